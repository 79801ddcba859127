/*
 * Lets the user pick a point on a Google map and returns the chosen address and coordinates to the
 * calling screen. onCreate reads the Address, Lat, Long and IsEdit extras and asks for location
 * permission. init then parses the coordinates and loads the map only when both are nonzero.
 * Tapping the map or dragging the marker updates the shared fields Latitude, Longitude, mstrLat
 * and mstrLong, and updateAddress reverse-geocodes the point into mAddress and the two labels.
 * Save returns those fields as result code 11001. Network location updates start once permission
 * is granted and stop in onPause.
 */
package com.ant.jashpackaging.activity.trip;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChangeAddressMapsActivity extends BaseActivity implements OnMapReadyCallback, LocationListener {

    static final String tag = "ChangeAddressMapsActivity";
    private GoogleMap mMap;
    private TextView mTxtCustName, mTxtmob,mTxtVersion,mBtnSave;
    private TextView mtxtAddress,txtLatLong;
    Marker marker;
    /**
     * Both default to 0.0, and init skips loading the map while either one is 0.0.
     */
    private double Latitude=0.0,Longitude=0.0;
    /**
     * The text forms sent back on Save. Map taps, marker drags and updateAddress replace them.
     */
    private String mAddress = "",mstrLat="",mstrLong="";
    private ProgressBar mProgressbar;
    private Geocoder geocoder;
    private LocationManager locationManager;
    public static final int REQUEST_LOCATION = 101;
    /**
     * When this equals "1", Save adds the IsDestinationLocationIsChange flag to the result.
     */
    private String mIsEdit="";
    private List<Address> addresses = null;
    private boolean mIsDestinationLocationIsChange=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_address_maps_view);

        if (getIntent()!=null&&getIntent().getExtras()!=null){
            mAddress=getIntent().getExtras().getString("Address","");
            mstrLat=getIntent().getExtras().getString("Lat","");
            mstrLong=getIntent().getExtras().getString("Long","");
            mIsEdit=getIntent().getExtras().getString("IsEdit","");
        }
        // Requests any missing location permissions and returns false in that case. The result
        // then arrives in onRequestPermissionsResult.
        CheckPermission();
        init();

        // Location updates start here only when permission is already held and the device is
        // online. Otherwise onRequestPermissionsResult starts them after a grant.
        if (CheckPermission()) {
            if (isOnline()) {
                getLocation();
            }
        }
    }

    private void init(){
        try {
            try {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    setTitle("Change Address");
                }
            }catch (Exception e){
                Common.printStackTrace(e);
            }
            geocoder = new Geocoder(this, Locale.getDefault());
            mtxtAddress=(TextView) findViewById(R.id.txtAddress);
            txtLatLong=(TextView) findViewById(R.id.txtLatLong);
            mBtnSave=(TextView) findViewById(R.id.btnSave);
            mProgressbar=(ProgressBar) findViewById(R.id.progressbar);
            // Lat and Long must be numeric text. An empty or non-numeric extra throws here, and
            // the outer catch ends init before the map, labels and Save listener are set.
            Latitude= Double.parseDouble(mstrLat);
            Longitude= Double.parseDouble(mstrLong);
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // The map is requested only for nonzero coordinates. A point with latitude 0.0 or
            // longitude 0.0 leaves the map fragment without a marker or listeners.
            if (Latitude!=0.0&&Longitude!=0.0){
                mapFragment.getMapAsync(ChangeAddressMapsActivity.this);
            }
            mtxtAddress.setText(mAddress);
            // Shows the raw extra strings until a tap or drag replaces them with geocoded values.
            txtLatLong.setText("Latitude :: " + mstrLat + " ," +  "Longitude :: " + mstrLong  );
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIsDestinationLocationIsChange=true;
                    Intent intent=new Intent();
                    intent.putExtra("Address",mAddress);
                    intent.putExtra("Lat",mstrLat);
                    intent.putExtra("Long",mstrLong);
                    // IsEdit is compared ignoring case; any other value leaves the flag out of the
                    // result.
                    if (mIsEdit!=null&&!mIsEdit.isEmpty()&&mIsEdit.equalsIgnoreCase("1")){
                        intent.putExtra("IsDestinationLocationIsChange",mIsDestinationLocationIsChange);
                    }
                    // The caller receives result code 11001 with Address, Lat and Long, which hold
                    // the latest tapped or dragged point.
                    setResult(11001,intent);
                    finish();
                    onBackClickAnimation();
                }
            });
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        }catch (Exception e){
            // Errors from the Up handling are only logged; the default menu handling still runs
            // below.
            Common.writelog(tag,"onOptionsItemSelected() 248: Error: "+e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates stopped in onPause start again once they have been started.
        if (locationManager != null) {
            // locationManager is non-null only after getLocation or isLocationEnabled has run.
            // This restarts updates only once they have been started before.
            getLocation();
        }
    }

    @Override
    protected void onPause() {
        // The screen stops listening while it is left or closed, so it is not kept alive by them.
        if (locationManager != null) {
            locationManager.removeUpdates(ChangeAddressMapsActivity.this);
        }
        super.onPause();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        // The my-location layer is enabled only when fine location permission is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        LatLng latLng = new LatLng(Latitude, Longitude);
        // Removing the earlier marker keeps a single marker on the map.
        if (marker != null) {
            marker.remove();
        }

        marker = mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(mtxtAddress.getText().toString())
                .draggable(true));

        // Centres on the starting point at zoom level 15.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        // A tap moves the marker and sets both the numeric and text coordinates before geocoding.
        // Save therefore returns the tapped point even when no address is found.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                try{
                    if (marker != null) {
                        marker.remove();
                    }
                    marker = mMap.addMarker(new MarkerOptions()
                            .position(point)
                            .title(mtxtAddress.getText().toString())
                            .draggable(true));

                    mstrLat= String.valueOf(point.latitude);
                    mstrLong= String.valueOf(point.longitude);
                    Latitude= point.latitude;
                    Longitude= point.longitude;
                    updateAddress(Latitude,Longitude);

                }
                catch (Exception ex){
                    Common.printStackTrace(ex);
                }

            }
        });

        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDrag(Marker marker) {
                // The camera follows the marker while it is being dragged.
                mMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                try{

                    // Only the drop position is committed, and it is committed the same way as a
                    // map tap.
                    mstrLat= String.valueOf(marker.getPosition().latitude);
                    mstrLong= String.valueOf(marker.getPosition().longitude);
                    Latitude= marker.getPosition().latitude;
                    Longitude= marker.getPosition().longitude;
                    updateAddress(Latitude,Longitude);

                }
                catch (Exception ex){
                    Common.printStackTrace(ex);
                }
            }
        });
    }

    private void getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Network provider updates every 5000 ms or every 5 m moved, delivered to
            // onLocationChanged while the screen is in front (onPause removes them).
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5,ChangeAddressMapsActivity.this);
        } catch(SecurityException e) {
            // Thrown when location permission is missing; it is only printed, and no updates are
            // registered.
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {
        // Internet is checked before provider state. The GPS toast and dialog appear only when the
        // device is online and both the GPS and network providers are off.
        if(!isOnline())
        {
            Toast.makeText(this, "Please Enable Internet", Toast.LENGTH_SHORT).show();
        }
        else if(!isLocationEnabled())
        {
            Toast.makeText(this, "Please Enable GPS", Toast.LENGTH_SHORT).show();
            showSettingsAlert();
        }
    }

    /**
     * Yes opens the system location settings; No only dismisses the dialog.
     */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChangeAddressMapsActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is not Enabled!");

        // Setting Dialog Message
        alertDialog.setMessage("Do you want to turn on GPS?");

        // On pressing Yes, open the location settings
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    private boolean isLocationEnabled() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Checks fine and coarse location separately and requests only the missing ones under
     * REQUEST_LOCATION. Returns true only when both are already granted.
     */
    private boolean CheckPermission() {
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int locationCoursePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (locationCoursePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_LOCATION);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION: {
                // Only the first result is checked, and CheckPermission then rechecks both. If
                // coarse is still missing, CheckPermission requests it again instead of starting
                // updates.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (CheckPermission()) {
                        if (isOnline()) {
                            getLocation();
                        } else {
                            Toast.makeText(ChangeAddressMapsActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(this, "didn't accept permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Takes the first line of the first geocoder result as the address. An IOException is only
     * printed. An empty result list throws from get(0); the map listeners catch that, so the
     * labels keep their old text.
     */
    public void updateAddress(double Latitude, double Longitude){
        try {

            addresses = geocoder.getFromLocation(Latitude,Longitude, 1);
            mAddress = addresses.get(0).getAddressLine(0);
            mtxtAddress.setText(mAddress);
            txtLatLong.setText("Latitude :: " + Latitude + " ," +  "Longitude :: " + Longitude  );
            mstrLat= String.valueOf(Latitude);
            mstrLong= String.valueOf(Longitude);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
