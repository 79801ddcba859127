/*
 * Shows the signed-in user's inquiries for one location as a single-column list loaded from the
 * web service, with a search box that filters it and a button that opens the add-inquiry screen.
 * onCreate reads the launch extras, init wires the views and listeners, and getInquiryList fetches
 * the rows. The same fetch runs again on swipe refresh, after the adapter reports a delete, and
 * when the add-new broadcast arrives. mInquiryArrayList is passed to the adapter once, and every
 * fetch clears and refills that same instance. The reload receiver is registered on each resume,
 * unregisters itself after one online reload, and is unregistered again in onDestroy.
 */
package com.ant.jashpackaging.activity.Inquiry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.InquiryListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.InquiryListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryListActivity extends BaseActivity {

  static final String tag = "InquiryListActivity";
  private RecyclerView mRecycleView;
  private InquiryListAdapter mAdapter;
  private GridLayoutManager mGridLayoutManager;
  private SwipeRefreshLayout mSwipeLayout;
  private TextView mBtnAddNewInquiry;
  private LocalBroadcastManager mInquiryBroadcastManager;
  private TextView mNoRecord;
  private ProgressBar mProgressbar;
  /**
   * Handed to the adapter at creation; fetches clear and refill this instance instead of assigning
   * a new list, then call notifyDataSetChanged.
   */
  private ArrayList<InquiryListModel.InquiryList> mInquiryArrayList = new ArrayList<>();
  /**
   * Any non-empty value makes back navigation open the home screen before this screen closes.
   */
  private String mIsFromNotification = "";
  private String mTitle = "";
  /**
   * Sent as the location filter of the list request; stays empty when the extra is absent.
   */
  private String mLocationId = "";
  private TextView mTxtStatusTitle;
  private String mCompanyName = "", mLocationName = "", mIsFrom = "";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.inquiry_list_layout);
    MyApplication.mActivityList.add(this);
    // Each extra falls back to an empty string, so later isEmpty checks never see null from a
    // missing key.
    if (getIntent() != null && getIntent().getExtras() != null) {
      mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
      mTitle = getIntent().getExtras().getString("HTitle", "");
      mLocationId = getIntent().getExtras().getString("LocationId", "");
      // Passed on to the Add New Inquiry screen
      mCompanyName = getIntent().getExtras().getString("CompanyName", "");
      // Forwarded to the add screen under the key Location, not LocationName.
      mLocationName = getIntent().getExtras().getString("LocationName", "");
      mIsFrom = getIntent().getExtras().getString("IsFrom", "");
    }
    init();
    // Runs after init because the fetch uses the progress bar, swipe layout and adapter that init
    // sets up.
    getInquiryList();
  }

  /*************************************************************
   *                      Getting Reference of the Common UI
   **********************************************************/
  private void init() {
    try {
      if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (mTitle != null && !mTitle.isEmpty()) {
          setTitle("Total Inquiry");
        } else {
          setTitle("Total Inquiry");
        }
      }

      // Event for Inquiry List Screen
      setFirebaseEventTrack(this, getString(R.string.inquiryList_Screen_event));

      // Taken from the application so the same manager registers the receiver in onResume and
      // unregisters it in the receiver and in onDestroy.
      mInquiryBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();

      mProgressbar = findViewById(R.id.Progressbar);
      mSwipeLayout = findViewById(R.id.srLayout);
      mRecycleView = findViewById(R.id.recyclerView);
      mNoRecord = findViewById(R.id.nodatatxt);
      // A span count of 1 lays the grid out as a plain one-column list.
      mGridLayoutManager = new GridLayoutManager(this, 1);
      mRecycleView.setLayoutManager(mGridLayoutManager);

      mAdapter = new InquiryListAdapter(this, mInquiryArrayList);
      mRecycleView.setAdapter(mAdapter);

      mBtnAddNewInquiry = findViewById(R.id.btnAddNewInquiry);
      mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Offline taps show a toast and stay on this screen instead of opening the add form.
          if (isOnline()) {
            Intent intent = new Intent(InquiryListActivity.this, AddNewInquiryActivity.class);
            intent.putExtra("CompanyName", mCompanyName);
            intent.putExtra("Location", mLocationName);
            intent.putExtra("IsFrom", mIsFrom);
            startActivity(intent);
            onClickAnimation();

          } else {
            Common.showToast(InquiryListActivity.this, getString(R.string.msg_connection));
          }
        }
      });

      mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          try {

            if (isOnline()) {
              getInquiryList();
            } else {
              // getInquiryList is skipped here, so this branch has to stop the refresh spinner
              // itself.
              noNetworkActivity(InquiryListActivity.this, "Home");
              mSwipeLayout.setRefreshing(false);
            }

          } catch (Exception e) {
            Common.writelog("InquiryListActivity", "InitListioner 150::" + e.getMessage());
          }

        }
      });

      // Reload the list after an item is deleted in the adapter
      mAdapter.deleteCartItemListner(new DeleteDataListner() {
        @Override
        public void onDeleteItem(boolean isDeleted) {
          if (isDeleted) {
            getInquiryList();
          }
        }
      });

    } catch (Exception ex) {
      Common.showLog("InquiryListActivity" + "init()", ex.getMessage());
    }

  }

  /*************************************************************
   *                      Set the  Menu Bar Search and Filter
   **********************************************************/
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.request_list_menu, menu);

    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchView queryTextView =
            (SearchView)
                    MenuItemCompat.getActionView(searchItem);

    // Every keystroke re-filters the adapter; returning false on submit leaves the SearchView's
    // default submit handling.
    queryTextView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      public boolean onQueryTextChange(String newText) {
        mAdapter.getFilter().filter(newText);
        return true;
      }

      public boolean onQueryTextSubmit(String query) {
        return false;
      }

    });
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    try {

      switch (item.getItemId()) {
        case android.R.id.home:
          // The toolbar up arrow goes through onBackPressed so the notification check also applies
          // to it.
          onBackPressed();
          break;
      }
    } catch (Exception ex) {
      Common.writelog("InquiryListActivity", "onOptionsItemSelected() 589: Error: " + ex.getMessage());
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows the progress bar, sends an asynchronous list request, and on reply replaces the rows and
   * toggles between the list and the no-record text; offline it only shows a toast.
   */
  private void getInquiryList() {
    try {
      if (isOnline()) {
        mProgressbar.setVisibility(View.VISIBLE);
        // Company and date range are sent empty, so only the user and location narrow the request.
        String lCompany = "", lFromDt = "", lToDt = "";
        // enqueue returns at once, so the finally block stops the swipe spinner right away while
        // the progress bar stays until onResponse or onFailure hides it.
        callRetrofitServices().GetInquiryList(getUserId_2(), lCompany, lFromDt, lToDt, mLocationId).enqueue(new Callback<InquiryListModel>() {
          @Override
          public void onResponse(Call<InquiryListModel> call, Response<InquiryListModel> response) {

            InquiryListModel objModel = response.body();

            try {
              // Cleared before the response is checked, so a null body, a non-"1" code or a parse
              // exception all end with an empty list and the no-record message.
              mInquiryArrayList.clear();
              if (objModel != null && objModel.getResponse() != null && !objModel.getResponse().isEmpty()) {
                // Success Response String
                if (objModel.getResponse().equalsIgnoreCase("1")) {
                  if (objModel.getData() != null && objModel.getData().getInquiryList() != null) {
                    mInquiryArrayList.addAll(objModel.getData().getInquiryList());
                  }
                  mAdapter.notifyDataSetChanged();
                }
              }


            } catch (Exception ex) {
              Common.printStackTrace(ex);
            }
            // Show the list, or the no-record message when it is empty
            if (mInquiryArrayList.size() > 0) {
              mRecycleView.setVisibility(View.VISIBLE);
              mNoRecord.setVisibility(View.GONE);
            } else {
              // A server message is rendered as HTML in the empty view; without one the view keeps
              // whatever text it already had.
              if (objModel != null && objModel.getMessage() != null && !objModel.getMessage().isEmpty()) {
                mNoRecord.setText(Html.fromHtml(objModel.getMessage()));
              }
              mRecycleView.setVisibility(View.GONE);
              mNoRecord.setVisibility(View.VISIBLE);
            }
            mProgressbar.setVisibility(View.GONE);
          }

          @Override
          public void onFailure(Call<InquiryListModel> call, Throwable t) {
            mProgressbar.setVisibility(View.GONE);
            // A failed call hides the progress bar and hands off to the shared error screen; the
            // current rows are left as they were.
            webServicesNotWorkingActivity(InquiryListActivity.this);
          }
        });
      } else {
        Common.showToast(this, getString(R.string.msg_connection));
      }
    } catch (Exception ex) {
      Common.printStackTrace(ex);
    } finally {
      mSwipeLayout.setRefreshing(false);
    }
  }

  @Override
  public void onBackPressed() {
    // Coming from a notification, the home screen is opened first so the user still has a screen
    // to return to.
    if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
      HomePage(InquiryListActivity.this);
    }
    super.onBackPressed();
      finish();
      onBackClickAnimation();

  }

  @Override
  public void onResume() {
    try {
      super.onResume();
      // The action comes from a string resource, so the add screen must broadcast that exact
      // string for the reload to fire.
      if (mReceiverFilter != null) {
        mInquiryBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_inquiry_add_new_Update)));
      }

    } catch (Exception ex) {
      Common.printStackTrace(ex);
    }
  }

  /*******************************************************
   *                     Broadcast Manager Inquiry Reload Recevier
   ***********************************************************/

  private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      try {
        // Offline broadcasts are ignored and the receiver stays registered for the next one.
        if (isOnline()) {
          mInquiryArrayList.clear();
          mAdapter.notifyDataSetChanged();
          getInquiryList();
          if (mInquiryBroadcastManager != null) {
            // Unregisters after one reload; the next onResume registers it again.
            mInquiryBroadcastManager.unregisterReceiver(mReceiverFilter);
          }
        }

      } catch (Exception ex) {
        Common.printStackTrace(ex);
      }


    }
  };


  /*******************************************************
   *                     Recevier  OnDestroy
   ***********************************************************/
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters when the screen is destroyed, whether or not the receiver already removed itself
    // after a reload.
    if (mReceiverFilter != null) {
      mInquiryBroadcastManager.unregisterReceiver(mReceiverFilter);
    }
  }

}
