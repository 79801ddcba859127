/*
 * Shows the store menu as a single-column list loaded from a web service for the current user.
 * onCreate reads an optional title, init builds the views and an adapter around mImageArrayList,
 * and getAllMenuList then fills that list. Pulling to refresh runs the same request again. A
 * successful response refills the shared list in place and notifies the adapter.
 */
package com.ant.jashpackaging.activity.store;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.StoreMenuListDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.SettingsListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreListMenuActivity extends BaseActivity {
    private RecyclerView mRecyclerview;
    private StoreMenuListDataAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private ProgressBar mProgressbar;
    private SwipeRefreshLayout mSwipeRefreshView;
    /**
     * This list is handed to the adapter in init and is refilled in place by getAllMenuList.
     */
    private ArrayList<SettingsListModel.DataList> mImageArrayList = new ArrayList<>();
    /**
     * An empty title makes init use "Store".
     */
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);
        MyApplication.mActivityList.add(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        init();
        // init must run before the request, because the callback uses the progress bar and adapter
        // that init sets.
        getAllMenuList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty())
                    setTitle(mTitle);
                else
                    setTitle("Store");
            }

            mProgressbar = findViewById(R.id.Progressbar);
            mSwipeRefreshView = findViewById(R.id.swipeRefreshView);
            mRecyclerview = findViewById(R.id.recyclerview);
            // A span count of 1 gives one menu entry per row.
            mGridLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerview.setLayoutManager(mGridLayoutManager);

            mAdapter = new StoreMenuListDataAdapter(this, mImageArrayList);
            mRecyclerview.setAdapter(mAdapter);

            mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (isOnline()) {
                            // When online, the swipe spinner is stopped at once, and the progress
                            // bar shows the load instead.
                            if (mSwipeRefreshView.isRefreshing()) {
                                mSwipeRefreshView.setRefreshing(false);
                            }
                            getAllMenuList();
                        } else {
                            // When offline, a toast is shown and the spinner is stopped, and the
                            // current rows stay.
                            Common.showToast(StoreListMenuActivity.this, getString(R.string.msg_connection));
                            mSwipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        Common.writelog("StoreListMenuActivity", "InitListioner 91::" + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            Common.showLog("StoreListMenuActivityinit()", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returns true after calling super and inflates no menu of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The up arrow goes through onBackPressed, so it also hides the keyboard and plays the
            // back animation.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("StoreListMenuActivity","onOptionsItemSelected() 589: Error: "+e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after super.onBackPressed and before finish.
        hideKeyboard(StoreListMenuActivity.this);
        finish();
        onBackClickAnimation();
    }

    /**
     * When online, this shows the progress bar and queues GetStoreMenuList for the current user
     * id. When offline, it only shows a toast. Any exception thrown while queuing is printed and
     * not rethrown.
     */
    private void getAllMenuList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                callRetrofitServices().GetStoreMenuList(getUserId_2())
                        .enqueue(new Callback<SettingsListModel>() {
                            @Override
                            public void onResponse(@NonNull Call<SettingsListModel> call, @NonNull Response<SettingsListModel> response) {
                                SettingsListModel model = response.body();
                                // The list is replaced only when the response field equals "1"
                                // (any case). A null body or any other response leaves the current
                                // rows unchanged, and only the progress bar is hidden.
                                if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                    mImageArrayList.clear();
                                    if (model.getData() != null && model.getData().getDataList() != null && model.getData().getDataList().size() > 0) {
                                        mImageArrayList.addAll(model.getData().getDataList());
                                    }
                                    // Notified also when a "1" response carries no entries, so
                                    // the old rows leave the screen.
                                    mAdapter.notifyDataSetChanged();
                                }
                                mProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(@NonNull Call<SettingsListModel> call, @NonNull Throwable t) {
                                // On failure the current rows stay, and the screen for unavailable
                                // web services is opened.
                                mProgressbar.setVisibility(View.GONE);
                                webServicesNotWorkingActivity(StoreListMenuActivity.this);
                            }
                        });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
