/*
 * Lists the notices given to one recipient, picked by recipient type and id plus a unit, as a
 * one-column list with a record count, a search filter and an Add New Notice button. It uses the
 * contractor master list layout, relabels its btnAddNewInquiry button and shows the recipient name
 * in the txtMachineName header. onCreate reads the extras, init builds the views, listeners and
 * reload receiver, and getNoticeData fetches the rows. The same fetch runs on swipe refresh, after
 * an adapter delete and when the notice add/update broadcast arrives. mNoticeArrayList is handed
 * to the adapter once and is cleared and refilled in place on every fetch.
 */
package com.ant.jashpackaging.activity.Notice;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.NoticeListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.NoticeListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeListActivitiy extends BaseActivity {

  static final String tag = "NoticeListActivitiy";

  private RecyclerView mRecycleView;
  private NoticeListAdapter mAdapter;
  /**
   * Created in init and registered in onResume; unlike a one-shot receiver, it stays registered
   * after it fires.
   */
  private BroadcastReceiver mRecevier;
  private GridLayoutManager mGridLayoutManager;
  private SwipeRefreshLayout mSwipeLayout;
  private TextView mBtnAddNew;
  /**
   * The record count text is set only after a fetch and is blanked when no rows come back.
   */
  private TextView mNoRecord,mTxtRecordCount;
  private ProgressBar mProgressbar;
  private ArrayList<NoticeListModel.DataList> mNoticeArrayList = new ArrayList<>();
  /**
   * Any non-empty mIsFromNotification sends back navigation to the home screen first; a non-empty
   * mTitle replaces the default toolbar title.
   */
  private String mIsFromNotification = "", mTitle = "";
  private View mLlShiftHeader;
  private TextView mTxtGivenToName,mTxtUnitName;
  /**
   * The recipient type, recipient id and unit are sent as request filters and passed on to the add
   * screen.
   */
  private String mGivenToId = "",mGivenToTypeId="";
  /**
   * The recipient name is shown in the header, given to the adapter and forwarded to the add
   * screen.
   */
  private String mUnitId = "",mName="";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.contractor_master_list_layout);
    MyApplication.mActivityList.add(this);
    if (getIntent() != null && getIntent().getExtras() != null) {
      mIsFromNotification = getIntent().getExtras().getString("IsFromNotification", "");
      mTitle = getIntent().getExtras().getString("HTitle", "");
      mName = getIntent().getExtras().getString("Name", "");
      mGivenToId = getIntent().getExtras().getString("GivenToId", "");
      mGivenToTypeId = getIntent().getExtras().getString("GivenToTypeId", "");
      mUnitId = getIntent().getExtras().getString("UnitId", "");
    }
    init();
    // Called after init, since the fetch needs the progress bar, swipe layout and adapter built
    // there.
    getNoticeData();
  }

  /*************************************************************
   *                      Getting Reference of the Common UI   *
   **********************************************************/
  private void init() {
    try {

      if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (mTitle != null && !mTitle.isEmpty()) {
          setTitle(mTitle);
        } else {
          setTitle("Notice List");
        }
      }

      mProgressbar = findViewById(R.id.Progressbar);
      mSwipeLayout = findViewById(R.id.srLayout);
      mRecycleView = findViewById(R.id.recyclerView);
      mNoRecord = findViewById(R.id.nodatatxt);
      // A span count of 1 shows the grid as a single column.
      mGridLayoutManager = new GridLayoutManager(this, 1);
      mRecycleView.setLayoutManager(mGridLayoutManager);

      // The adapter receives the recipient name along with the shared list.
      mAdapter = new NoticeListAdapter(this, mNoticeArrayList, mName);
      mRecycleView.setAdapter(mAdapter);

      mTxtRecordCount = (TextView) findViewById(R.id.txtRecordCount);
      mBtnAddNew = (TextView) findViewById(R.id.btnAddNewInquiry);
      mBtnAddNew.setText("Add New Notice");

      mLlShiftHeader = findViewById(R.id.llShiftHeader);
      // The header row starts hidden in the layout and is shown here to hold the recipient name.
      mLlShiftHeader.setVisibility(View.VISIBLE);

      mTxtGivenToName = (TextView) findViewById(R.id.txtMachineName);
      // The name line is shown in the primary colour, for example "Name : " followed by the name,
      // only when a name came in; otherwise the row is hidden.
      if (mName != null && !mName.isEmpty()) {
        mTxtGivenToName.setVisibility(View.VISIBLE);
        mTxtGivenToName.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTxtGivenToName.setText("Name : " + mName);
      } else {
        mTxtGivenToName.setVisibility(View.GONE);
      }

      mTxtUnitName = (TextView) findViewById(R.id.txtUnitName);
      // The unit line is hidden in every case.
      mTxtUnitName.setVisibility(View.GONE);

      mBtnAddNew.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Offline, a toast is shown and the add screen is not opened.
          if (isOnline()) {
            Intent intent = new Intent(mContext, AddNewNoticeActivity.class);
            intent.putExtra("Name",mName);
            intent.putExtra("GivenToTypeId",mGivenToTypeId);
            intent.putExtra("GivenToId",mGivenToId);
            intent.putExtra("UnitId",mUnitId);
            mContext.startActivity(intent);
            onClickAnimation();
          } else {
            Common.showToast(NoticeListActivitiy.this, getString(R.string.msg_connection));
          }
        }
      });

      mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          try {

            if (isOnline()) {
              getNoticeData();
            } else {
              // getNoticeData is skipped offline, so the spinner is stopped here.
              noNetworkActivity(NoticeListActivitiy.this, "Home");
              mSwipeLayout.setRefreshing(false);
            }

          } catch (Exception e) {
            Common.writelog("NoticeListActivitiy", "InitListioner 150::" + e.getMessage());
          }

        }
      });

      // Reload the list after an item is deleted in the adapter
      mAdapter.deleteCartItemListner(new DeleteDataListner() {
        @Override
        public void onDeleteItem(boolean isDeleted) {
          if (isDeleted) {
            getNoticeData();
          }
        }
      });

      // Offline broadcasts are dropped without a reload.
      mRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          try {

            if (isOnline()) {
              // Clearing and notifying before the fetch empties the list on screen while the new
              // request is in flight.
              mNoticeArrayList.clear();
              mAdapter.notifyDataSetChanged();
              getNoticeData();
            }

          } catch (Exception ex) {
            Common.printStackTrace(ex);
          }

        }
      };

    } catch (Exception ex) {
      Common.showLog("NoticeListActivitiy" + "init()", ex.getMessage());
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

    // Each text change filters the adapter; submit returns false so the SearchView keeps its
    // default handling.
    queryTextView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override
      public boolean onQueryTextChange(String newText) {
        mAdapter.getFilter().filter(newText);
        return true;
      }

      @Override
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
          // Routes the up arrow through onBackPressed so the notification path is shared.
          onBackPressed();
          break;
      }
    } catch (Exception ex) {
      Common.writelog("NoticeListActivitiy", "onOptionsItemSelected() 589: Error: " + ex.getMessage());
    }

    return super.onOptionsItemSelected(item);
  }

  /*********************************************************************
   *                    Get Notice List  From API                       *
   * ******************************************************************/
  public void getNoticeData() {
    try {
      if (isOnline()) {
        mProgressbar.setVisibility(View.VISIBLE);
        // Arguments go in the order user, recipient type, recipient id, unit; an empty extra is
        // sent as an empty string.
        callRetrofitServices().GetNoticeList(getUserId_2(), mGivenToTypeId, mGivenToId, mUnitId).enqueue(new Callback<NoticeListModel>() {
          @Override
          public void onResponse(Call<NoticeListModel> call, Response<NoticeListModel> response) {
            NoticeListModel objModel = response.body();

            try {

              // Cleared first, so any reply other than a "1" response with data ends in the empty
              // state.
              mNoticeArrayList.clear();
              //checking Response param not NULL
              if (objModel != null && objModel.getResponse() != null && !objModel.getResponse().isEmpty()) {
                //checking Response are only 1 for Success
                if (objModel.getResponse().equalsIgnoreCase("1")) {
                  //Add List to Adapter for displaying in RecyclerView
                  if (objModel.getData() != null && objModel.getData().getDataList() != null) {
                    mNoticeArrayList.addAll(objModel.getData().getDataList());
                  }
                  mAdapter.notifyDataSetChanged();
                }
              }

            } catch (Exception ex) {
              Common.printStackTrace(ex);
            }

            //Checking ListItemCount
            if (mNoticeArrayList.size() > 0) {
              mRecycleView.setVisibility(View.VISIBLE);
              mNoRecord.setVisibility(View.GONE);
              // The count is the number of fetched rows, for example three rows give "Total Count
              // : 3".
              mTxtRecordCount.setText("Total Count : "+mNoticeArrayList.size());
            } else {
              if (objModel != null && objModel.getMessage() != null && !objModel.getMessage().isEmpty()) {
                // The server message is shown as HTML; if there is none, the earlier text stays.
                mNoRecord.setText(Html.fromHtml(objModel.getMessage()));
              }
              mRecycleView.setVisibility(View.GONE);
              mNoRecord.setVisibility(View.VISIBLE);
              mTxtRecordCount.setText("");
            }
            mProgressbar.setVisibility(View.GONE);
          }

          @Override
          public void onFailure(Call<NoticeListModel> call, Throwable t) {
            mProgressbar.setVisibility(View.GONE);
            // On failure the progress bar is hidden and the shared error screen opens; the list
            // keeps its current rows.
            webServicesNotWorkingActivity(NoticeListActivitiy.this);
          }
        });
      } else {
        Common.showToast(this, getString(R.string.msg_connection));
      }
    } catch (Exception ex) {
      Common.printStackTrace(ex);
    } finally {
      // enqueue does not wait for the reply, so this stops the swipe spinner as soon as the
      // request is queued.
      mSwipeLayout.setRefreshing(false);
    }
  }

  /**************************************************************************************************
   *          Finish The Current Activity, Going Home First When Opened From A Notification        *
   * ***********************************************************************************************/

  @Override
  public void onBackPressed() {
    // With a notification launch, the home screen is opened before this screen closes.
    if (mIsFromNotification != null && !mIsFromNotification.isEmpty()) {
      HomePage(NoticeListActivitiy.this);
    }
    super.onBackPressed();
    
      finish();
      onBackClickAnimation();

  }

  @Override
  public void onResume() {
    try {
      super.onResume();
      // The filter action comes from a string resource that the sender must use exactly.
      IntentFilter intentFilter = new IntentFilter(getString(R.string.broadcast_Notice_Add_Update));
      // Registered once, on the first resume, and kept while paused, as the add screen opened above
      // sends the broadcast; onDestroy unregisters it.
      registerReceiverOnce(mRecevier, intentFilter);
    } catch (Exception ex) {
      Common.printStackTrace(ex);
    }
  }

}
