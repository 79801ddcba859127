/*
 * Shows one vehicle's position on a map, with its address and coordinates written under the map.
 * onCreate reads the extras, fills the text views and builds the marker. It then asks the map
 * fragment for the map asynchronously. onMapReady places that marker and centres the camera on it,
 * so it depends on onCreate having built mMarker first.
 */
package com.ant.jashpackaging.activity.trip;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows where a vehicle is: a marker at "Lat"/"Long" titled with "Address", the address and the
 * coordinates written under the map.
 */
public class VehicleDetailMapsActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * All three stay "" when the screen is opened without extras; the text views then show empty
     * values.
     */
    private String mAddress = "", mStrLat = "", mStrLong = "";
    private MarkerOptions mMarker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_address_maps_view);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mAddress = getIntent().getExtras().getString("Address", "");
            mStrLat = getIntent().getExtras().getString("Lat", "");
            mStrLong = getIntent().getExtras().getString("Long", "");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Vehicle Location");
        }
        ((TextView) findViewById(R.id.txtAddress)).setText(mAddress);
        ((TextView) findViewById(R.id.txtLatLong)).setText("Latitude :: " + mStrLat + " ," + "Longitude :: " + mStrLong);
        // Hidden because this screen only views a location; the layout's save button is not used.
        findViewById(R.id.btnSave).setVisibility(View.GONE);
        try {
            // If either coordinate is empty or not a number, parseDouble throws before getMapAsync
            // is reached. The catch logs it, the map is never requested, and onMapReady does not
            // run with a null marker.
            mMarker = new MarkerOptions().position(new LatLng(Double.parseDouble(mStrLat), Double.parseDouble(mStrLong))).title(mAddress);
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // showInfoWindow opens the marker's popup at once, so the address title is visible without
        // a tap.
        googleMap.addMarker(mMarker).showInfoWindow();
        // Zoom level 14 centred on the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMarker.getPosition(), 14.0f));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}
