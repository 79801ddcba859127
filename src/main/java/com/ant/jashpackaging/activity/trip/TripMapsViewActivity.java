/*
 * Shows one trip's GPS route on a Google map. onCreate reads the trip id, type and title from the
 * intent extras, sets up the action bar, requests the map asynchronously and then fetches the
 * route points from the web service. The map callback and the network callback can finish in
 * either order, so they share mTripArrayList and mMap, and each one draws only when the other's
 * data is already present, by clearing the map and calling addMarker. addMarker puts a marker on
 * each point with positive coordinates, joins consecutive drawn points with red lines and leaves
 * the camera on the last one.
 */
package com.ant.jashpackaging.activity.trip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.TripUpDownRouteModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripMapsViewActivity extends BaseActivity implements OnMapReadyCallback {

    public static final int REQUEST_LOCATION = 101;
    static final String tag = "TripMapsViewActivity";
    /**
     * Zoom passed to every camera move in addMarker; it is set to 14 in onMapReady.
     */
    private float zoomLevel;
    private GoogleMap mMap;
    private ProgressBar mProgressbar;
    /**
     * Route points from the last successful response; onResponse refills it and addMarker reads
     * it.
     */
    private ArrayList<TripUpDownRouteModel.DataList> mTripArrayList = new ArrayList<>();
    private Geocoder geocoder;
    /**
     * The empty defaults keep the equalsIgnoreCase calls in init from failing when no extras are
     * passed.
     */
    private String mTripId = "", mTripType = "", mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_address_maps_view);
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                // A missing key yields the empty-string default rather than null.
                mTripId = getIntent().getExtras().getString("TripId", "");
                mTripType = getIntent().getExtras().getString("TripType", "");
                mTitle = getIntent().getExtras().getString("HTitle", "");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        // init must run first because getAllTripUPDownReport uses the mProgressbar that init looks
        // up.
        init();
        getAllTripUPDownReport();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // An explicit HTitle wins; otherwise TripType "0" gives the down title, "1" the up
                // title, and any other value, including empty, the generic one.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else if (mTripType.equalsIgnoreCase("0")) {
                    setTitle("Down Trip Detail View");
                } else if (mTripType.equalsIgnoreCase("1")) {
                    setTitle("Up Trip Detail View");
                } else {
                    setTitle("Trip Detail View");
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        try {
            geocoder = new Geocoder(this, Locale.getDefault());
            // The shared layout's bottom panel is hidden, leaving only the map and the progress
            // bar.
            findViewById(R.id.llBottomView).setVisibility(View.GONE);
            mProgressbar = findViewById(R.id.Progressbar);
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // onMapReady runs later, so the route request below is usually sent before mMap
            // exists.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true keeps the menu shown, though only the superclass adds items to it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The up arrow enabled in init behaves like the back button.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Configures the map type and UI controls once the map is available.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);

        // zoomLevel stays 0 until the map is ready; a response that arrived earlier is drawn here.
        zoomLevel = 14.0f;
        // An empty list means no points have been received yet, so drawing is left to onResponse.
        if (!mTripArrayList.isEmpty()) {
            mMap.clear();
            addMarker();
        }
    }

    protected Marker createMarker(double latitude, double longitude, String title,
                                  String snippet) {
        // The 0.5, 0.5 anchor centres the icon on the coordinate instead of placing its bottom
        // edge there.
        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet)
                .icon(bitmapDescriptorFromVector(this, R.drawable.mapview_marker_icon)));
    }

    private void addMarker() {
        try {
            if (mTripArrayList != null && mTripArrayList.size() > 0) {
                // The bar is shown and hidden within this one synchronous call.
                mProgressbar.setVisibility(View.VISIBLE);
                LatLng lastPoint = null;
                for (int i = 0; i < mTripArrayList.size(); i++) {
                    // A point is drawn only if both strings are non-empty and parse to values
                    // above 0, so "0" or "-1.5" is skipped. A non-numeric string throws
                    // NumberFormatException, which is caught below, so the remaining points are
                    // not drawn.
                    if (mTripArrayList.get(i).getLatitude() != null &&
                            !mTripArrayList.get(i).getLatitude().isEmpty() && Double.parseDouble(mTripArrayList.get(i).getLatitude())
                            > 0 &&
                            mTripArrayList.get(i).getLongitude() != null && !mTripArrayList.get(i).getLongitude().isEmpty()
                            && Double.parseDouble(mTripArrayList.get(i).getLongitude()) > 0) {
                        createMarker(Double.parseDouble(mTripArrayList.get(i).getLatitude()),
                                Double.parseDouble(mTripArrayList.get(i).getLongitude()),
                                mTripArrayList.get(i).getLocation(), "Speed : " + mTripArrayList.get(i).getSpeed()
                                        + ",  GPS Actual Time : " + mTripArrayList.get(i).getGPSActualTime());
                        LatLng point = new LatLng(Double.parseDouble(mTripArrayList.get(i).getLatitude()),
                                Double.parseDouble(mTripArrayList.get(i).getLongitude()));
                        // The camera moves on every drawn point, so it finishes centred on the
                        // last valid point at zoomLevel.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, zoomLevel));

                        // Connect this point to the previous valid one
                        if (lastPoint != null) {
                            // The segment joins point i to the last point that passed the filter
                            // above; skipped points are not linked.
                            mMap.addPolyline(new PolylineOptions()
                                    .add(point, lastPoint)
                                    .width(3).color(Color.RED));
                        }
                        // Only drawn points update lastPoint, so after points 2 and 3 are skipped,
                        // point 4 is joined to point 1.
                        lastPoint = point;
                    }
                }
                mProgressbar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        // Both drawables are scaled to their intrinsic sizes, and the bitmap takes the
        // background's size. createMarker passes the same resource used for the background, so
        // both layers are the same image.
        Drawable background = ContextCompat.getDrawable(context, R.drawable.mapview_marker_icon);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private void getAllTripUPDownReport() {
        try {
            // When offline, only a toast is shown and no request is made, so the map stays empty.
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<TripUpDownRouteModel> call = callRetrofitServices().getTripUPDownReport(getUserId_2(),
                        mTripId, mTripType);
                //asynchronous call:
                call.enqueue(new Callback<TripUpDownRouteModel>() {
                    @Override
                    public void onResponse(Call<TripUpDownRouteModel> call, Response<TripUpDownRouteModel> response) {
                        try {
                            TripUpDownRouteModel mTripUpDownRouteModel = response.body();
                            // A Response value of "1", compared case-insensitively, means success.
                            // Any other response that has a non-empty message is shown as a toast
                            // instead.
                            if (mTripUpDownRouteModel != null && mTripUpDownRouteModel.getResponse() != null &&
                                    !mTripUpDownRouteModel.getResponse().isEmpty() && mTripUpDownRouteModel.getResponse().equalsIgnoreCase("1")) {
                                // The list is emptied on every success, even when the new data
                                // list is empty. In that case the map itself is not cleared.
                                mTripArrayList.clear();
                                if (mTripUpDownRouteModel.getData() != null &&
                                        mTripUpDownRouteModel.getData().getDataList() != null &&
                                        mTripUpDownRouteModel.getData().getDataList().size() > 0) {
                                    mTripArrayList.addAll(mTripUpDownRouteModel.getData().getDataList());
                                    // Old markers and lines are removed before redrawing, so a
                                    // repeated response replaces the route instead of stacking on
                                    // it. If the response arrives before onMapReady, drawing is
                                    // left to onMapReady.
                                    if (mMap != null) {
                                        mMap.clear();
                                        addMarker();
                                    }
                                }
                            } else if (mTripUpDownRouteModel != null && mTripUpDownRouteModel.getMessage() != null &&
                                    !mTripUpDownRouteModel.getMessage().isEmpty()) {
                                Common.showToast(TripMapsViewActivity.this, mTripUpDownRouteModel.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Runs after any drawing and after a caught exception, so the bar is
                        // hidden for every response.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripUpDownRouteModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Reached on a network error or when the body cannot be converted. The
                        // handling is left to webServicesNotWorkingActivity from BaseActivity.
                        webServicesNotWorkingActivity(TripMapsViewActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}
