/*
 * Shows the units (source locations) returned by the server as a checklist and saves which of them
 * are mapped to the user passed in the "DataDetail" extra. onCreate reads that extra, then init
 * wires the views and listeners and calls getUnitList. The list response refills the shared
 * mLocationList, which was handed to the adapter in init, and checks the units already in the
 * user's mapping. The Save click reads the isCheck flags from that same list and calls
 * getSaveUserUnitMapping. On a result flag of "1", that call broadcasts an update action and
 * closes the screen, while search text is passed to the adapter's filter.
 */
package com.ant.jashpackaging.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.UserUnitMappingAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.ant.jashpackaging.model.UserUnitListMappingModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUserUnitMappingActivitiy extends BaseActivity {

    /**
     * Units fetched from the server. This same instance is given to the adapter in init, so it is
     * cleared and refilled in place, never reassigned, and the adapter is told with
     * notifyDataSetChanged.
     */
    private ArrayList<SourceLocationListModel.DataList> mLocationList = new ArrayList<>();
    /**
     * User whose mapping is being edited. It stays null when there is no extra or the cast fails,
     * and then Save never sends a request, even with items checked.
     */
    private UserUnitListMappingModel.DataList mDataDetail;
    private RecyclerView mRecyclerview;
    private ProgressBar mProgressbar;
    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshView;
    private UserUnitMappingAdapter mSourceLocationListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_list_activitiy);
        MyApplication.mActivityList.add(AddUserUnitMappingActivitiy.this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                // A wrong extra type throws here, is only logged, and leaves mDataDetail null.
                mDataDetail = (UserUnitListMappingModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        // Runs after the extra is read because init uses mDataDetail to fill the user header.
        init();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Update UserUnit Mapping");
        }
        mProgressbar = findViewById(R.id.Progressbar);
        mSwipeRefreshView = findViewById(R.id.srLayout);
        mRecyclerview = findViewById(R.id.RecyclerList);
        // Span count 1 gives a single-column list.
        mGridLayoutManager = new GridLayoutManager(AddUserUnitMappingActivitiy.this, 1);
        mRecyclerview.setLayoutManager(mGridLayoutManager);
        mSourceLocationListAdapter = new UserUnitMappingAdapter(AddUserUnitMappingActivitiy.this, mLocationList);
        mRecyclerview.setAdapter(mSourceLocationListAdapter);
        ((TextView) findViewById(R.id.txtNewAdd)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtNewAdd)).setText("Save");
        if (mDataDetail != null) {
            findViewById(R.id.llUserDetail).setVisibility(View.VISIBLE);
            if (mDataDetail.getUsername() != null && !mDataDetail.getUsername().isEmpty()) {
                ((TextView) findViewById(R.id.txtUserName)).setText(mDataDetail.getUsername());
            }
            if (mDataDetail.getMobile() != null && !mDataDetail.getMobile().isEmpty()) {
                ((TextView) findViewById(R.id.txtUserNumber)).setText(mDataDetail.getMobile());
            }
        } else {
            // The header block is shown even without a user, so its text views keep whatever the
            // layout gives them.
            findViewById(R.id.llUserDetail).setVisibility(View.VISIBLE);
        }
        mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                try {

                    // The swipe spinner is stopped before the request starts, and the progress bar
                    // shows the loading instead. When offline, the spinner is also stopped so it
                    // does not stay stuck.
                    if (isOnline()) {
                        if (mSwipeRefreshView.isRefreshing()) {
                            mSwipeRefreshView.setRefreshing(false);
                        }
                        getUnitList();
                    }
                    else {
                        Common.showToast(AddUserUnitMappingActivitiy.this, getString(R.string.msg_connection));
                        mSwipeRefreshView.setRefreshing(false);
                    }

                }
                catch (Exception e) {
                    Common.writelog("AddUserUnitMappingActivitiy", "InitListioner 91::" + e.getMessage());
                }
            }
        });
        ((TextView) findViewById(R.id.txtNewAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnline()) {
                    try {
                        // Every checked id is appended with a trailing comma, so checked ids "4"
                        // and "9" give "4,9,". That string goes through removeLastComma before it
                        // is sent.
                        String mStrSelectedIds = "";
                        for (int i = 0; i < mLocationList.size(); i++) {
                            // Only an isCheck value equal to "true", ignoring case, counts as
                            // selected. Null, empty or any other value counts as unchecked.
                            if (mLocationList.get(i).getIsCheck() != null && !mLocationList.get(i).getIsCheck().isEmpty() && mLocationList.get(i).getIsCheck().equalsIgnoreCase("true")) {
                                mStrSelectedIds = mStrSelectedIds + mLocationList.get(i).getSourceLocationId() + ",";
                            }
                        }

                        // The string starts as "" and is never null, so an empty string here means
                        // nothing was checked.
                        if (mStrSelectedIds != null && !mStrSelectedIds.isEmpty()) {
                            // Without a user id the click ends here with no request and no
                            // message.
                            if (mDataDetail != null && mDataDetail.getUserId() != null && !mDataDetail.getUserId().isEmpty()) {
                                getSaveUserUnitMapping(mDataDetail.getUserId(), removeLastComma(mStrSelectedIds));
                            }
                        }
                        else {
                            Common.showToast(AddUserUnitMappingActivitiy.this, "Please Select atleast one item(s)");
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Common.showToast(AddUserUnitMappingActivitiy.this, getString(R.string.msg_connection));
                }
            }
        });

        // First load when the screen opens. Swipe-to-refresh calls the same method again.
        getUnitList();
    }

    /**
     * Fetches the unit list for getUserId_2() asynchronously. The progress bar is shown first and
     * hidden in the callbacks, or in the catch if building the call throws. When offline, only a
     * toast is shown and the current list is left unchanged.
     */
    public void getUnitList() {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<SourceLocationListModel> mCall = callRetrofitServices().getUnitLocationList(
                        getUserId_2()
                );

                mCall.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<SourceLocationListModel> call, @NonNull Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel mSourceLocationListModel = response.body();

                            // The list is cleared before the body is checked. A null body or a
                            // flag other than "1" therefore leaves it empty rather than showing
                            // stale rows.
                            mLocationList.clear();
                            // Only a response flag of "1" with a non-empty data list fills the
                            // list. If the body is null, the user is asked to try again and the
                            // list stays empty.
                            if (mSourceLocationListModel == null) {
                                Common.showToast(AddUserUnitMappingActivitiy.this, "Please try again after sometime.");
                            }
                            else if (mSourceLocationListModel.getResponse() != null && mSourceLocationListModel.getResponse().equalsIgnoreCase("1")
                                    && mSourceLocationListModel.getData().getDataList() != null && mSourceLocationListModel.getData().getDataList().size() > 0) {
                                mLocationList.addAll(mSourceLocationListModel.getData().getDataList());
                            }

                            // Pre-select the units already mapped to this user
                            if (mDataDetail != null && mDataDetail.getDataUnitList() != null && mDataDetail.getDataUnitList().size() > 0) {
                                // Compares every list item with every mapped unit, ignoring case,
                                // and only ever sets "true", never "false". For example, list ids
                                // "3" and "5" with mapped unit "5" check only the second item,
                                // while "3" keeps whatever flag it arrived with.
                                for (int i = 0; i < mLocationList.size(); i++) {
                                    for (int j = 0; j < mDataDetail.getDataUnitList().size(); j++) {
                                        if (mDataDetail.getDataUnitList().get(j).getUnitId() != null && !mDataDetail.getDataUnitList().get(j).getUnitId().isEmpty()) {
                                            if (mLocationList.get(i).getSourceLocationId().equalsIgnoreCase(mDataDetail.getDataUnitList().get(j).getUnitId())) {
                                                mLocationList.get(i).setIsCheck("true");
                                            }
                                        }

                                    }
                                }
                            }
                            // Notified once, after both the refill and the pre-selection, so the
                            // rows are drawn with their final check states.
                            mSourceLocationListAdapter.notifyDataSetChanged();
                            mProgressbar.setVisibility(View.GONE);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SourceLocationListModel> call,
                                          @NonNull Throwable t) {
                        // A network failure does not touch mLocationList, so the rows from the
                        // last successful load stay visible.
                        Common.showToast(AddUserUnitMappingActivitiy.this, "Please try again after sometime.");
                        mProgressbar.setVisibility(View.GONE);
                        Common.writelog("getUnitList 216 :", t.getMessage());
                    }
                });
            }
            else {
                Common.showToast(AddUserUnitMappingActivitiy.this, getString(R.string.msg_connection));
            }
        }
        catch (Exception e) {
            Common.writelog("getUnitList 223 :", e.getMessage());
            mProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the mapping by sending getUserId_2(), the edited user's id and the comma-separated
     * unit ids. The progress bar covers the request in the same way as in getUnitList.
     */
    public void getSaveUserUnitMapping(String mStrUserId, String mStrUnitId) {

        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<CommonStringModel> mCall = callRetrofitServices().getSaveUserUnitMapping(
                        getUserId_2(),
                        mStrUserId,
                        mStrUnitId
                );

                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        try {
                            CommonStringModel mSourceLocationListModel = response.body();

                            // Success is a result flag of "1", compared ignoring case. Its
                            // message, if any, is shown before the screen closes.
                            if (mSourceLocationListModel != null && mSourceLocationListModel.getResultflag() != null
                                    && mSourceLocationListModel.getResultflag() != null && mSourceLocationListModel.getResultflag().equalsIgnoreCase("1")) {

                                if (mSourceLocationListModel.getMessage() != null && !mSourceLocationListModel.getMessage().isEmpty()) {
                                    Common.showToast(AddUserUnitMappingActivitiy.this, mSourceLocationListModel.getMessage());
                                }

                                // Broadcasts the action named by the string resource so any
                                // receivers registered for it can react to the change.
                                // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach
                                // packages in the stopped state, and then the screen finishes.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_User_Unit_Add_Update));
                                sendBroadcast(intent);
                                finish();
                                onBackClickAnimation();
                            }
                            else if(mSourceLocationListModel != null && mSourceLocationListModel.getMessage() != null && !mSourceLocationListModel.getMessage().isEmpty()){
                                Common.showToast(AddUserUnitMappingActivitiy.this,mSourceLocationListModel.getMessage() );
                            }

                            // Also runs after finish() on success, so the bar is hidden in every
                            // path that does not throw.
                            mProgressbar.setVisibility(View.GONE);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call,
                                          @NonNull Throwable t) {
                        Common.showToast(AddUserUnitMappingActivitiy.this, "Please try again after sometime.");
                        mProgressbar.setVisibility(View.GONE);
                        Common.writelog("getUnitList 216 :", t.getMessage());
                    }
                });
            }
            else {
                Common.showToast(AddUserUnitMappingActivitiy.this, getString(R.string.msg_connection));
            }
        }
        catch (Exception e) {
            Common.writelog("getUnitList 223 :", e.getMessage());
            mProgressbar.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.request_list_menu, menu);

        SearchView searchView;
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Relies on request_list_menu having an action_search item whose action view is a
        // SearchView, because searchView is used without a null check.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change re-filters the adapter. Submit returns false, so the SearchView
                // keeps its default submit handling.
                mSourceLocationListAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            switch (item.getItemId()) {
                // The up arrow goes through onBackPressed so it gets the same finish and exit
                // animation as the back key.
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            Common.writelog("AddUserUnitMappingActivitiy", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The exit animation is applied after finish so it plays on leaving this screen.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}
