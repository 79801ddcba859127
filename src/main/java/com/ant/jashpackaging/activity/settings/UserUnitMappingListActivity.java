/*
 * Lists the unit mappings for the current user. It takes its title from the launching intent,
 * filters the adapter through a search box as text is typed, and reloads through swipe-to-refresh
 * or a broadcast receiver. onCreate reads the "HTitle" extra, builds the views in init, then
 * fetches with getUserUnitMappingList, which refills the list shared with the adapter in place.
 * onResume registers the receiver built in init, so init has to run before the first onResume. The
 * activity also adds itself to the application-wide MyApplication.mActivityList.
 */
package com.ant.jashpackaging.activity.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.UserUnitMappingListDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.UserUnitListMappingModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserUnitMappingListActivity extends BaseActivity {
    private RecyclerView mRecyclerview;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Shared with the adapter from init on; both the fetch and the broadcast receiver clear and
     * refill this same object.
     */
    private ArrayList<UserUnitListMappingModel.DataList> mMappingArrayList = new ArrayList<UserUnitListMappingModel.DataList>();
    private UserUnitMappingListDataAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshView;
    private ProgressBar mProgressbar;
    private BroadcastReceiver mRecevier;
    /**
     * Starts empty, so init falls back to the default title when no extra is present.
     */
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);
        MyApplication.mActivityList.add(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Defaults to "" when the key is absent. For example, a launch with extras but no
            // "HTitle" leaves mTitle empty, and the title becomes "User Unit Mapping List".
            mTitle = getIntent().getExtras().getString("HTitle", "");

        }

        // This has to follow the read of the extra, because init picks the action bar title from
        // mTitle.
        init();
        getUserUnitMappingList();

    }

    private void init() {
        try {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Both null and empty fall back to the default text.
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("User Unit Mapping List");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);

            mSwipeRefreshView = findViewById(R.id.swipeRefreshView);

            mRecyclerview = findViewById(R.id.recyclerview);

            // A span count of 1 gives a single-column, list-like layout.
            mGridLayoutManager = new GridLayoutManager(this, 1);

            mRecyclerview.setLayoutManager(mGridLayoutManager);
            mAdapter = new UserUnitMappingListDataAdapter(this, mMappingArrayList);
            mRecyclerview.setAdapter(mAdapter);

            mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {

                    try {
                        if (isOnline()) {
                            // The swipe spinner is stopped immediately, and the progress bar from
                            // getUserUnitMappingList shows the load instead.
                            if (mSwipeRefreshView.isRefreshing()) {
                                mSwipeRefreshView.setRefreshing(false);
                            }
                            getUserUnitMappingList();
                        } else {
                            Common.showToast(UserUnitMappingListActivity.this, getString(R.string.msg_connection));
                            mSwipeRefreshView.setRefreshing(false);
                        }
                    } catch (Exception ex) {
                        Common.writelog("HRListMenuActivity", "InitListioner 91::" + ex.getMessage());
                    }
                }
            });


            // Built here but registered in onResume. On each matching broadcast it empties the
            // screen first and then fetches again.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    try {

                        // When offline, the broadcast is ignored entirely, so the old rows stay
                        // and no toast is shown.
                        if (isOnline()) {

                            // Clearing and notifying before the request leaves the list empty
                            // until the reply arrives. If the reply is not code "1", or the call
                            // fails, the list stays empty.
                            mMappingArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getUserUnitMappingList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

        } catch (Exception ex) {
            Common.showLog("HRListMenuActivityinit()", ex.getMessage());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Supplies the search item; the SearchView lookup below expects action_search to be in
        // request_list_menu.
        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering has already happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change, including clearing the box to an empty string, is passed to the
                // adapter's Filter. The Filter does its filtering off the main thread and
                // publishes the result back.
                mAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            // Only the up arrow is handled here; every item, handled or not, is then passed to
            // super after the switch.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    break;
            }

        } catch (Exception ex) {
            Common.writelog("HRListMenuActivity", "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the soft keyboard that the search box may have left open while the activity
        // closes.
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }


    private void getUserUnitMappingList() {

        try {

            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);

                // Retrofit delivers these callbacks on the main thread, so views and the adapter
                // are updated directly.
                callRetrofitServices().getUserUnitMapping(getUserId_2()).enqueue(new Callback<UserUnitListMappingModel>() {
                    @Override
                    public void onResponse(Call<UserUnitListMappingModel> call, Response<UserUnitListMappingModel> response) {
                        // body() is null for non-2xx HTTP replies, and those replies only hide the
                        // progress bar.
                        UserUnitListMappingModel historyModel = response.body();

                        if (historyModel != null) {
                            if (historyModel.getResponse() != null && !historyModel.getResponse().isEmpty()) {
                                // Only code "1", compared ignoring case, replaces the rows; any
                                // other, empty or missing code leaves the list as it is.
                                if (historyModel.getResponse().equalsIgnoreCase("1")) {
                                    // Cleared before the size check and notified after it, so a
                                    // success response with no rows empties the screen.
                                    mMappingArrayList.clear();
                                    if (historyModel.getData() != null && historyModel.getData().getDataList() != null && historyModel.getData().getDataList().size() > 0) {
                                        mMappingArrayList.addAll(historyModel.getData().getDataList());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                        // Hidden for every reply that reaches onResponse, whatever its code.
                        mProgressbar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<UserUnitListMappingModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Failures open the shared error screen and leave the list as it stands,
                        // which after a broadcast-triggered reload is the already emptied list.
                        webServicesNotWorkingActivity(UserUnitMappingListActivity.this);

                    }
                });
            } else {
                Common.showToast(UserUnitMappingListActivity.this, getString(R.string.msg_connection));
            }

        } catch (Exception e1) {
            Common.printStackTrace(e1);
        }
    }




    @Override
    protected void onResume() {
        // Each resume builds an IntentFilter for the broadcast_User_Unit_Add_Update action string
        // from resources and passes it to registerReceiverOnce; a broadcast must carry that same
        // action to reach mRecevier.
        super.onResume();
        // Register broadcast
        IntentFilter filter = new IntentFilter(getString(R.string.broadcast_User_Unit_Add_Update));
        // Registered once and kept while paused, as the mapping screen opened above sends it.
        registerReceiverOnce(mRecevier, filter);
    }


}
