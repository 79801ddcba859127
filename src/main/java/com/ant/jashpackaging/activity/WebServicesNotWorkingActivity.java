/*
 * Reuses the no-network layout with its two texts replaced by a server-unavailable message. Retry
 * checks the connection first: when online it opens Home for a non-empty user id or Login
 * otherwise, then finishes; when offline it shows a toast and stays. Back simply closes the
 * screen.
 */
package com.ant.jashpackaging.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.HomeActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;

/**
 * Shown when a request to the server fails. Retry opens Home for a logged-in user, or Login, as
 * the no-network screen does.
 */
public class WebServicesNotWorkingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nonetwork_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle(getString(R.string.app_name));
        ((TextView) findViewById(R.id.txtNoInternet)).setText("Service Not Available");
        ((TextView) findViewById(R.id.txtcheckconnection)).setText("The server is not responding right now. Please try again.");
        Button btnRetry = findViewById(R.id.retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isOnline()) {
                        // A non-empty user id counts as logged in.
                        if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                            startActivity(new Intent(WebServicesNotWorkingActivity.this, HomeActivity.class));
                        } else {
                            startActivity(new Intent(WebServicesNotWorkingActivity.this, LoginActivity.class));
                        }
                        // The animation and finish run only after a new screen has started, so
                        // this screen never closes without one.
                        onBackClickAnimation();
                        finish();
                    } else {
                        // Offline, the screen stays, so the user can retry once connected.
                        Common.showToast(WebServicesNotWorkingActivity.this, getString(R.string.msg_connection));
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });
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
        // Back only closes, returning to whatever screen is below.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}
