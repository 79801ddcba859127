/*
 * Shows a one-column list of settings menu entries fetched from the server for the current user.
 * onCreate builds the views through init and then starts the first fetch, and swipe-to-refresh
 * calls the same fetch. The adapter is built over the activity's own list, and getAllSettingsList
 * refills that list in place and then notifies the adapter. Each network step first checks
 * isOnline and shows a connection toast instead when offline.
 */
package com.ant.jashpackaging.activity.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.SettingsListDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.SettingsListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsListActivity extends BaseActivity {

    private RecyclerView mRecyclerview;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Handed to the adapter in init; the fetch clears and refills this same list object rather
     * than assigning a new one.
     */
    private ArrayList<SettingsListModel.DataList> mImageArrayList = new ArrayList<SettingsListModel.DataList>();
    private SettingsListDataAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshView;
    private ProgressBar mProgressbar;

private CardView mBtnPaperTypeList,mBtnSupplierList,mBtnPaperSupplierMapping,mBtnDiaList,mBtnDiaManufactureList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);
        // init must run first, because getAllSettingsList uses mProgressbar and mAdapter, which
        // init assigns; called earlier, it would throw inside its try and the fetch would be
        // skipped.
        init();
        getAllSettingsList();

    }

    public void init() {

        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Settings");
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeRefreshView = findViewById(R.id.swipeRefreshView);
            mRecyclerview = findViewById(R.id.recyclerview);
            // A span count of 1 makes the grid lay its rows out as a plain vertical list.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerview.setLayoutManager(mGridLayoutManager);
            mAdapter = new SettingsListDataAdapter(this, mImageArrayList);
            mRecyclerview.setAdapter(mAdapter);
            mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {

                    try {
                        if (isOnline()) {
                            // The swipe spinner is stopped at once rather than when the reply
                            // comes, because the progress bar set by getAllSettingsList shows the
                            // load instead.
                            if (mSwipeRefreshView.isRefreshing()) {
                                mSwipeRefreshView.setRefreshing(false);
                            }
                            getAllSettingsList();
                        } else {
                            Common.showToast(SettingsListActivity.this, getString(R.string.msg_connection));
                            // When offline, the spinner is stopped here so it does not stay on
                            // with no request behind it.
                            mSwipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception ex) {
                        Common.writelog("TyreListActivitiy", "InitListioner 91::" + ex.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears any items before delegating, since this activity inflates no menu of its own;
        // returning true still lets the menu be shown.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow takes the same back path, so it gets the same finish and
            // animation; the item is still passed on to super afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    private void getAllSettingsList() {

        try {

            // When offline, the progress bar is left as it is and only a toast is shown.
            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);

                // This is an asynchronous call keyed by getUserId_2(). Retrofit on Android
                // delivers onResponse and onFailure on the main thread, which is why both touch
                // views directly.
                callRetrofitServices().GetSettingsMenuList(getUserId_2()).enqueue(new Callback<SettingsListModel>() {
                    @Override
                    public void onResponse(Call<SettingsListModel> call, Response<SettingsListModel> response) {
                        // body() is null for non-2xx HTTP replies, so those replies only hide the
                        // progress bar and leave the list unchanged.
                        SettingsListModel historyModel = response.body();

                        if (historyModel != null) {
                            if (historyModel.getResponse() != null && !historyModel.getResponse().isEmpty()) {
                                // Only response code "1", compared ignoring case, updates the
                                // list; any other code, or an empty or missing code, leaves the
                                // current rows on screen.
                                if (historyModel.getResponse().equalsIgnoreCase("1")) {
                                    // Cleared before the size check and notified after it, so a
                                    // success response with an empty or missing list empties the
                                    // screen.
                                    mImageArrayList.clear();
                                    if (historyModel.getData() != null && historyModel.getData().getDataList() != null && historyModel.getData().getDataList().size() > 0) {
                                        mImageArrayList.addAll(historyModel.getData().getDataList());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                        // This runs for every reply that reaches onResponse, whatever its code, so
                        // the bar does not stay visible after a server answer.
                        mProgressbar.setVisibility(View.GONE);

                    }
                    @Override
                    public void onFailure(Call<SettingsListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Network or parse failures hand off to the shared error screen, and the
                        // list keeps its current rows.
                        webServicesNotWorkingActivity(SettingsListActivity.this);

                    }
                });
            } else {
                Common.showToast(SettingsListActivity.this, getString(R.string.msg_connection));
            }

        } catch (Exception e1) {
            Common.printStackTrace(e1);
        }
    }



}
