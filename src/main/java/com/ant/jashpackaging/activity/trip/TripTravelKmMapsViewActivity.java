/*
 * Shows a trip's recorded GPS points on a Google Map as two routes: the down leg as red-linked
 * markers and the up leg as green-linked markers. onCreate reads the trip id, type and title from
 * the intent extras, asks for the map asynchronously and starts the down-leg request. A down-leg
 * response, but not a network failure, starts the up-leg request, so the two calls run one after
 * the other. The map and the responses can arrive in either order, so both point lists are kept in
 * fields and drawn by whichever comes second: the response handler when mMap is set, or
 * onMapReady. Drawing the down leg clears the map first, while drawing the up leg only adds to it.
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

public class TripTravelKmMapsViewActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs; both response handlers test it to decide whether to draw now or
     * leave drawing to onMapReady.
     */
    private GoogleMap mMap;
    private Geocoder geocoder;
    private ProgressBar mProgressbar;
    public static final int REQUEST_LOCATION = 101;
    static final String tag = "TripTravelKmMapsViewActivity";
    /**
     * Zero until onMapReady sets it; the draw methods only run once mMap exists, so they never see
     * the zero.
     */
    private float zoomLevel;
    /**
     * Down-leg points from the last successful response; filled by the down handler and read by
     * addMarker, possibly later from onMapReady.
     */
    private ArrayList<TripUpDownRouteModel.DataList> mTripArrayList = new ArrayList<>();
    /**
     * Up-leg points, filled by the up handler and read by addMarkerUp.
     */
    private ArrayList<TripUpDownRouteModel.DataList> mTripArrayUpList = new ArrayList<>();
    /**
     * Empty defaults keep init's equalsIgnoreCase calls working when no extras were passed.
     */
    private String mTripId = "", mTripType = "", mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_address_maps_view);
        // Each missing key falls back to "", so a bare intent gives the generic title and a
        // request with an empty trip id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                mTripId = getIntent().getExtras().getString("TripId", "");
                mTripType = getIntent().getExtras().getString("TripType", "");
                mTitle = getIntent().getExtras().getString("HTitle", "");
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
        // init must run first: it assigns mProgressbar, which the request shows right away. A null
        // bar would throw inside the request's try and skip the network call.
        init();
        getAllTripDownReport();
    }


    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // An explicit HTitle wins. Otherwise type "0" gives the down title, "1" gives the
                // up title, and anything else, including "", gives the generic one.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    if (mTripType.equalsIgnoreCase("0")) {
                        setTitle("Down Trip Detail View");
                    } else if (mTripType.equalsIgnoreCase("1")) {
                        setTitle("Up Trip Detail View");
                    } else {
                        setTitle("Trip Detail View");
                    }
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        try {
            geocoder = new Geocoder(this, Locale.getDefault());
            // The shared layout's bottom panel has no use on this screen, so it is hidden.
            findViewById(R.id.llBottomView).setVisibility(View.GONE);
            mProgressbar = findViewById(R.id.Progressbar);

            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            // Returns at once; onMapReady is called later, possibly after the down response has
            // already been stored.
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show; no items are added here.
        super.onCreateOptionsMenu(menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The action-bar home arrow acts as Back; the super call still runs and supplies the
            // return value.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        // Set before the drawing below because addMarker and addMarkerUp zoom the camera to this
        // level at every point.
        zoomLevel = 14.0f;
        // Routes that arrived before the map was ready are drawn now.
        if (!mTripArrayList.isEmpty()) {
            mMap.clear();
            addMarker();
        }
        // Needs no guard: addMarkerUp does nothing on an empty list and never clears, so green is
        // drawn over any red already placed.
        addMarkerUp();
    }

    protected Marker createMarker(double latitude, double longitude, String title, String snippet) {
        // The 0.5/0.5 anchor centres the icon on the point. The title is the location, and the
        // snippet joins speed and GPS time for the info window.
        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet)
                .icon(bitmapDescriptorFromVector(this, R.drawable.mapview_marker_icon)));
    }

    /**
     * Builds a bitmap the size of the red marker drawable, paints that drawable, then paints
     * vectorResId over it at the same origin. The caller passes the same resource, so it is drawn
     * twice in place. A drawable with no intrinsic size reports -1, and createBitmap rejects that.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable background = ContextCompat.getDrawable(context, R.drawable.mapview_marker_icon);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        // ARGB_8888 keeps the transparent area around the marker shape.
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    /**
     * Points whose latitude or longitude is null, empty, zero or negative are skipped, so
     * coordinates south of the equator or west of Greenwich never show. A value that is not a
     * number throws, and the outer catch abandons the rest of the loop.
     */
    private void addMarker() {
        try {
            if (mTripArrayList != null && mTripArrayList.size() > 0) {
                mProgressbar.setVisibility(View.VISIBLE);
                LatLng previous = null;
                for (int i = 0; i < mTripArrayList.size(); i++) {
                    // Example: points A(22.3, 70.8), B(0, 70.8) and C(22.4, 70.9) give markers at
                    // A and C and one red segment A–C, because B fails the > 0 test.
                    if (mTripArrayList.get(i).getLatitude() != null && !mTripArrayList.get(i).getLatitude().isEmpty()
                            && Double.parseDouble(mTripArrayList.get(i).getLatitude()) > 0 && mTripArrayList.get(i).getLongitude() != null &&
                            !mTripArrayList.get(i).getLongitude().isEmpty() && Double.parseDouble(mTripArrayList.get(i).getLongitude()) > 0) {

                        String mVDLocation = mTripArrayList.get(i).getLocation(),
                                mSpeed = mTripArrayList.get(i).getSpeed(),
                                mActualTime = mTripArrayList.get(i).getGPSActualTime();
                        createMarker(Double.parseDouble(mTripArrayList.get(i).getLatitude()),
                                Double.parseDouble(mTripArrayList.get(i).getLongitude()),
                                mVDLocation, "Speed : " + mSpeed + ",  GPS Actual Time : " + mActualTime);

                        LatLng coordinate = new LatLng(Double.parseDouble(mTripArrayList.get(i).getLatitude()),
                                Double.parseDouble(mTripArrayList.get(i).getLongitude()));
                        // The camera jumps to every drawn point in turn, so it ends centred on the
                        // last valid point of the list.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, zoomLevel));

                        // Connect this point with the previous one
                        if (previous != null) {
                            // Each segment joins this point to the last drawn one, so a run of
                            // skipped points is bridged by one straight line.
                            mMap.addPolyline(new PolylineOptions()
                                    .add(coordinate, previous)
                                    .width(3)
                                    .color(Color.RED));
                        }
                        // Updated only for drawn points; skipped rows leave the chain's last point
                        // unchanged.
                        previous = coordinate;
                    }
                }
                // Reached only when the loop finishes; a parse exception jumps past it to the
                // catch.
                mProgressbar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    ///////////////////UP//////
    protected Marker createMarkerUp(double latitude, double longitude, String title, String snippet) {
        // Same as createMarker, but uses the green marker so the up route stands apart from the
        // red down route.
        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title(title)
                .snippet(snippet)
                .icon(bitmapDescriptorFromVectorUp(this, R.drawable.mapview_marker_icon_green)));
    }

    /**
     * Same layering as bitmapDescriptorFromVector, but on the green background, and the overlay is
     * shifted right and down before painting.
     */
    private BitmapDescriptor bitmapDescriptorFromVectorUp(Context context, int vectorResId) {
        Drawable background = ContextCompat.getDrawable(context, R.drawable.mapview_marker_icon_green);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        // The overlay starts 48 px from the left and 25 px from the top. The bitmap keeps the
        // background's size, so any part past its edge is cut off: on a 100 px wide background, a
        // 100 px overlay shows only its first 52 px.
        vectorDrawable.setBounds(48, 25, vectorDrawable.getIntrinsicWidth() + 48, vectorDrawable.getIntrinsicHeight() + 25);
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);

    }

    /**
     * Same filtering, skipping and bridging rules as addMarker, with green segments. It never
     * clears, so the red route stays, and the camera ends on the last valid up point.
     */
    private void addMarkerUp() {
        try {
            if (mTripArrayUpList != null && mTripArrayUpList.size() > 0) {
                mProgressbar.setVisibility(View.VISIBLE);
                LatLng previous = null;
                for (int i = 0; i < mTripArrayUpList.size(); i++) {
                    if (mTripArrayUpList.get(i).getLatitude() != null && !mTripArrayUpList.get(i).getLatitude().isEmpty()
                            && Double.parseDouble(mTripArrayUpList.get(i).getLatitude()) > 0 && mTripArrayUpList.get(i).getLongitude() != null &&
                            !mTripArrayUpList.get(i).getLongitude().isEmpty() && Double.parseDouble(mTripArrayUpList.get(i).getLongitude()) > 0) {

                        String mVDLocation = mTripArrayUpList.get(i).getLocation(),
                                mSpeed = mTripArrayUpList.get(i).getSpeed(),
                                mActualTime = mTripArrayUpList.get(i).getGPSActualTime();
                        createMarkerUp(Double.parseDouble(mTripArrayUpList.get(i).getLatitude()),
                                Double.parseDouble(mTripArrayUpList.get(i).getLongitude()),
                                mVDLocation, "Speed : " + mSpeed + ",  GPS Actual Time : " + mActualTime);

                        LatLng coordinate = new LatLng(Double.parseDouble(mTripArrayUpList.get(i).getLatitude()),
                                Double.parseDouble(mTripArrayUpList.get(i).getLongitude()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, zoomLevel));

                        // Connect this point with the previous one
                        if (previous != null) {
                            mMap.addPolyline(new PolylineOptions()
                                    .add(coordinate, previous)
                                    .width(3)
                                    .color(Color.GREEN));
                        }
                        previous = coordinate;
                    }
                }
                mProgressbar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Requests route type "0" for the current user and trip. When offline it only shows a toast,
     * so the up request is never made either.
     */
    private void getAllTripDownReport() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<TripUpDownRouteModel> call = callRetrofitServices().getTripUPDownReport(getUserId_2(), mTripId, "0");
                call.enqueue(new Callback<TripUpDownRouteModel>() {
                    @Override
                    public void onResponse(Call<TripUpDownRouteModel> call, Response<TripUpDownRouteModel> response) {
                        try {
                            TripUpDownRouteModel responseBody = response.body();
                            // Only a response code of "1" counts as success; any other code falls
                            // through to the message check.
                            if (responseBody != null && responseBody.getResponse() != null && !responseBody.getResponse().isEmpty() && responseBody.getResponse().equalsIgnoreCase("1")) {
                                // Cleared before refilling so a repeat response does not duplicate
                                // points. A success with no points empties the list but leaves the
                                // map as it was.
                                mTripArrayList.clear();
                                if (responseBody.getData() != null && responseBody.getData().getDataList() != null && responseBody.getData().getDataList().size() > 0) {
                                    mTripArrayList.addAll(responseBody.getData().getDataList());
                                    // Clearing the map here removes anything already drawn before
                                    // the red down-trip route is added. The up handler adds to the
                                    // map without clearing, so both routes stay visible together.
                                    // Before onMapReady, drawing is left to onMapReady.
                                    if (mMap != null) {
                                        mMap.clear();
                                        addMarker();
                                    }
                                }
                            } else if (responseBody != null && responseBody.getMessage() != null && !responseBody.getMessage().isEmpty()) {
                                // A non-success response with a message shows that message; with
                                // no message, nothing is shown.
                                Common.showToast(TripTravelKmMapsViewActivity.this, responseBody.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // This runs after the try, so the bar is hidden and the up request started
                        // even when the down response failed or its parsing threw.
                        mProgressbar.setVisibility(View.GONE);
                        // Chaining here keeps the two requests in order, so the up route is drawn
                        // after the down handler's clear and survives it.
                        getAllTripUPReport();
                    }

                    @Override
                    public void onFailure(Call<TripUpDownRouteModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network-level failure goes to BaseActivity's handler, and the up
                        // request is not started.
                        webServicesNotWorkingActivity(TripTravelKmMapsViewActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Same flow as the down request with route type "1", but nothing follows it in the chain.
     */
    private void getAllTripUPReport() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<TripUpDownRouteModel> call = callRetrofitServices().getTripUPDownReport(getUserId_2(), mTripId, "1");
                call.enqueue(new Callback<TripUpDownRouteModel>() {
                    @Override
                    public void onResponse(Call<TripUpDownRouteModel> call, Response<TripUpDownRouteModel> response) {
                        try {
                            TripUpDownRouteModel responseBody = response.body();
                            if (responseBody != null && responseBody.getResponse() != null && !responseBody.getResponse().isEmpty() && responseBody.getResponse().equalsIgnoreCase("1")) {
                                // Cleared only on success, so a failed refresh keeps the earlier
                                // up points for onMapReady.
                                mTripArrayUpList.clear();
                                if (responseBody.getData() != null && responseBody.getData().getDataList() != null && responseBody.getData().getDataList().size() > 0) {
                                    mTripArrayUpList.addAll(responseBody.getData().getDataList());
                                    // With no map yet, onMapReady draws these points through its
                                    // unconditional addMarkerUp call.
                                    if (mMap != null) {
                                        addMarkerUp();
                                    }
                                }
                            } else if (responseBody != null && responseBody.getMessage() != null && !responseBody.getMessage().isEmpty()) {
                                Common.showToast(TripTravelKmMapsViewActivity.this, responseBody.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Hidden here even if addMarkerUp already hid it; the down request and
                        // both draw methods share this one bar.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripUpDownRouteModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(TripTravelKmMapsViewActivity.this);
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
