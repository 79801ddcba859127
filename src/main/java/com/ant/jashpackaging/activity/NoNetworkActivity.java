/*
 * Offers a retry from a no-connection screen. When the device is online again, retry sends the
 * user to HomeActivity if a stored user id exists, or to LoginActivity otherwise, and finishes
 * this screen. Back and the action-bar up arrow close it with the back transition.
 */
package com.ant.jashpackaging.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.HomeActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;

public class NoNetworkActivity extends BaseActivity implements View.OnClickListener {
    private Button mBtnRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nonetwork_activity);
        init();
        initListner();
    }


    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            setTitle(getString(R.string.app_name));
        }

        mBtnRetry = findViewById(R.id.retry);
        mBtnRetry.setTypeface(sRobotoRegular);

        TextView txtNoInternet = findViewById(R.id.txtNoInternet);
        txtNoInternet.setTypeface(sRobotoRegular);

        TextView txtCheckConnection = findViewById(R.id.txtcheckconnection);
        txtCheckConnection.setTypeface(sRobotoRegular);
    }

    private void initListner() {
        mBtnRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // If still offline, the user stays here and sees the connection message. Otherwise the
            // target depends on getUserId_2(): null or empty goes to login.
            if (v.getId() == R.id.retry) {
                if (isOnline()) {
                    if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                        startActivity(new Intent(NoNetworkActivity.this, HomeActivity.class));
                        onBackClickAnimation();
                        finish();
                    }else{
                        startActivity(new Intent(NoNetworkActivity.this, LoginActivity.class));
                        onBackClickAnimation();
                        finish();
                    }

                } else {
                    Common.showToast(NoNetworkActivity.this, getResources().getString(R.string.msg_connection));
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first drops any existing items before the base class builds the menu.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow goes through onBackPressed so it gets the same animation and finish as the
        // hardware back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back transition is applied after the default back handling.
        onBackClickAnimation();
        finish();
    }
}
