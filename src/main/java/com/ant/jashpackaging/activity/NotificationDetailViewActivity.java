/*
 * Shows one notification's title, date and description, rendering the title and description from
 * HTML. When a NotificationId is passed, markAsRead asks the server to mark it read, and only a
 * result flag of "1" sends the count-refresh broadcast through the app's local broadcast instance.
 * Marking as read runs in the background: offline it is skipped, a failure is ignored, and the
 * screen shows the same content either way.
 */
package com.ant.jashpackaging.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One notification in full ("Title", "Date", "Description" extras). An unread one arrives with a
 * "NotificationId": it is marked read on the server, and the notification list is told to reload.
 */
public class NotificationDetailViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        // Defaults of "" leave the fields blank when extras are missing and make the empty id skip
        // markAsRead.
        String title = "", date = "", description = "", notificationId = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("Title", "");
            date = getIntent().getExtras().getString("Date", "");
            description = getIntent().getExtras().getString("Description", "");
            notificationId = getIntent().getExtras().getString("NotificationId", "");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle("Notification");
        ((TextView) findViewById(R.id.txtTitle)).setText(title != null ? Html.fromHtml(title) : "");
        ((TextView) findViewById(R.id.txtDate)).setText(date);
        ((TextView) findViewById(R.id.txtDescription)).setText(description != null ? Html.fromHtml(description) : "");
        // An empty id means there is nothing to mark, so no request is made.
        if (notificationId != null && !notificationId.isEmpty()) {
            markAsRead(notificationId);
        }
    }

    private void markAsRead(String notificationId) {
        try {
            // Offline it returns silently; the notification stays unread on the server, and
            // nothing here tries again.
            if (!isOnline()) {
                return;
            }
            callRetrofitServices().getReadNotification(getUserId_2(), notificationId).enqueue(new Callback<CommonStringModel>() {
                @Override
                public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                    CommonStringModel model = response.body();
                    // Only a confirmed read refreshes the count; any other flag or a null body
                    // changes nothing.
                    if (model != null && model.getResultflag() != null && model.getResultflag().equalsIgnoreCase("1")) {
                        ((MyApplication) getApplicationContext()).getLocalBroadcastInstance()
                                .sendBroadcast(new Intent(getString(R.string.broadcast_Add_Update_NotificationCount)));
                    }
                }

                @Override
                public void onFailure(Call<CommonStringModel> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or enqueueing the call, not the request's
            // own failure.
            Common.printStackTrace(e);
        }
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
