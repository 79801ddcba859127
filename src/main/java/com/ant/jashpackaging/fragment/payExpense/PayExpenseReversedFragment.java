/*
 * Shows a searchable, pull-to-refresh list of reversed expense entries and lets the user print the
 * ones that are checked. onCreateView reads the Id argument and a stored filter date. init then
 * wires the views, the adapter over the shared list mPayExpenseArrayList, the refresh listener and
 * the broadcast receiver, and starts the first fetch. getPendingList fills that same list from a
 * Retrofit call and writes its size into the fourth tab of AcceptRejectViewActivity; the adapter,
 * the search filter and onClickPrint all read that list. The receiver is attached in onResume and
 * detached in onPause, and each broadcast it gets while online clears the list and fetches again.
 */
package com.ant.jashpackaging.fragment.payExpense;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.payExpense.AcceptRejectViewActivity;
import com.ant.jashpackaging.adapter.PayExpenseAcceptRejectListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.AcceptRejectExpenseListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayExpenseReversedFragment extends Fragment {
    private View mParentView;
    private RecyclerView mRecyclerView;
    private PayExpenseAcceptRejectListAdapter mAdapter;
    /**
     * Id argument from the bundle, sent as the second parameter of getPendingExpense; stays empty
     * when the fragment has no arguments.
     */
    private String mId = "";
    /**
     * Filter date sent as the last parameter of getPendingExpense; it is set only when arguments
     * are present, so without them it stays empty.
     */
    private String mStrDate = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    /**
     * One list object shared by reference with the adapter: getPendingList changes it in place and
     * then calls notifyDataSetChanged, so assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<AcceptRejectExpenseListModel.DataList> mPayExpenseArrayList=new ArrayList<>();

    private BroadcastReceiver mRecevier;
    private TextView mBtnPrintNow;
    private TextView mBtnAddNewInquiry;

    /**
     * Builds a fresh fragment with a two-entry bundle holding Id and SelectedDate; the returned
     * fragment, not the instance it is called on, carries the arguments.
     */
    public final PayExpenseReversedFragment newInstance(String id,String date) {
        PayExpenseReversedFragment fragment = new PayExpenseReversedFragment();
        Bundle bundle = new Bundle(2);
        bundle.putString("Id", id);
        bundle.putString("SelectedDate",date);
        fragment.setArguments(bundle);
        return fragment;
    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);

        try {
            // Both fields are filled only when a non-empty bundle was attached; the date comes
            // from the Constants helper for the current activity, not from the bundle.
            if (getArguments()!=null && !getArguments().isEmpty()){
                mId = getArguments().getString("Id");
                mStrDate = Constants.getPayExpAcceptFilterDate(getActivity());
            }
            // init needs mParentView, so it must run after the inflate; any exception is logged
            // and the inflated view is still returned.
            init();
        }catch (Exception e){
            Common.printStackTrace(e);
        }
        return mParentView;
    }


    public void init(){
        try {
            // Without this, onCreateOptionsMenu is not called and the search box is never
            // installed.
            setHasOptionsMenu(true); // Initlise Menu

            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new PayExpenseAcceptRejectListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);

            //First Init Pull to Referesh
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try{
                        // The swipe spinner is stopped at once because loading is shown by
                        // mProgressbar inside getPendingList, which also stops refreshing in its
                        // finally block.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getPendingList();

                    }catch (Exception ex){
                        Common.printStackTrace(ex);
                    }
                }
            });

            // Created here, registered in onResume and unregistered in onPause, so only one
            // registration is active while the fragment is resumed.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try{
                        // Broadcasts that arrive while offline are ignored and the current rows
                        // stay. When online, the list is emptied and redrawn before the fetch, so
                        // old rows disappear while the request runs.
                        if (((BaseActivity)getActivity()).isOnline()){
                            mPayExpenseArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingList();
                        }

                    }catch (Exception ex){
                        Common.printStackTrace(ex);
                    }
                }
            };

            // Shows the bottom bar with only the print button; the add button is hidden on this
            // screen.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);

            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickPrint();
                }
            });

            // Fetch Out Pending List
            getPendingList();

        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu); // Search Bar
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // The cast expects the menu item's action view to be the androidx SearchView; if it is
            // not, the exception is only logged and no search is available.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering already happens on each change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each change of text runs the adapter's filter with the current query;
                    // returning true marks the change as handled.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });

        } catch (Exception e) {
            Common.printStackTrace(e); // Only Print Logs
        }
    }

    private void getPendingList(){
        try {
            // When offline no request is made and only a toast is shown, so the list keeps its
            // previous contents.
            if (((BaseActivity)getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<AcceptRejectExpenseListModel> call = ((BaseActivity)getActivity()).callRetrofitServices().
                        getPendingExpense(((BaseActivity)getActivity()).getUserId_2(), mId, "1", "0", mStrDate);
                call.enqueue(new Callback<AcceptRejectExpenseListModel>() {
                    @Override
                    public void onResponse(Call<AcceptRejectExpenseListModel> call, Response<AcceptRejectExpenseListModel> response) {
                        AcceptRejectExpenseListModel mModel = response.body();
                        try {
                            // Cleared before the result is checked, so the tab count and the empty
                            // view below reflect only this response. A null body, or a response
                            // field other than "1" (ignoring case), leaves the list empty.
                            mPayExpenseArrayList.clear();
                            if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty()
                                    && mModel.getResponse().equalsIgnoreCase("1")) {
                                if (mModel.getData() != null && mModel.getData().getDataList() != null)
                                    mPayExpenseArrayList.addAll(mModel.getData().getDataList());

                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // Tab index 3 shows the row count; for example 5 rows give "Reversed (5)".
                        // The static tabLayout is null-checked because it is set outside this
                        // fragment.
                        if (AcceptRejectViewActivity.tabLayout != null) {
                            AcceptRejectViewActivity.tabLayout.getTabAt(3).setText("Reversed (" + mPayExpenseArrayList.size() + ")");
                        }

                        if (mPayExpenseArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            // With no rows, the server message, if there is one, is rendered as
                            // HTML into the empty-view text; otherwise the earlier text stays.
                            if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(mModel.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<AcceptRejectExpenseListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden; the list, tab title and
                        // empty view keep their earlier state.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            }else {
                Common.showToast(getActivity(),getString(R.string.msg_connection));
            }
        }catch(Exception e){
            Common.printStackTrace(e);
        }finally {
            // Runs as soon as the call is queued, before any response arrives, and also after the
            // offline branch or a caught exception.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // custom notification receiver
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Accept_Reject_Update));
            // The action string comes from a resource, so a sender must use the same
            // broadcast_Pay_Expense_Accept_Reject_Update value for this list to reload.
            getActivity().registerReceiver(mRecevier, filter);

        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, for
            // example when registration in onResume failed; the catch only logs it.
            getActivity().unregisterReceiver(mRecevier);
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }


    public void onClickPrint() {
        if (((BaseActivity)getActivity()).isOnline()) {
            try {
                String StrUrl;
                String strId = "";
                // Collects the ids of checked rows into a string with a trailing comma. isCheck is
                // a string, so only a value equal to "true" in any letter case counts; with rows
                // 12 and 15 checked this gives "12,15,".
                for (int i = 0; i < mPayExpenseArrayList.size(); i++) {
                    if (mPayExpenseArrayList.get(i).getIsCheck() != null && !mPayExpenseArrayList.get(i).getIsCheck().isEmpty()) {
                        if (mPayExpenseArrayList.get(i).getIsCheck().equalsIgnoreCase("true")) {
                            strId += mPayExpenseArrayList.get(i).getExpenseId() + ",";
                        }
                    }
                }

                // User ids that parse to 4 or less use the URL_TEST base and all others use
                // URL_LIVE; for example "3" goes to URL_TEST and "27" to URL_LIVE. A non-numeric
                // id throws NumberFormatException, which is caught below, so nothing opens.
                if (((BaseActivity)getActivity()).getUserId_2() != null && !((BaseActivity)getActivity()).getUserId_2().isEmpty()
                        && Integer.parseInt(((BaseActivity)getActivity()).getUserId_2()) <= 4) {
                    StrUrl = Constants.URL_TEST + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + ((BaseActivity)getActivity()).removeLastComma(strId);
                } else {
                    StrUrl = Constants.URL_LIVE + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + ((BaseActivity)getActivity()).removeLastComma(strId);
                }
                Common.showLog("URL:: ", StrUrl);

                // The URL is built even with nothing selected, but the web view opens only when at
                // least one id was collected; otherwise a toast asks the user to select items.
                if (strId != null && !strId.isEmpty()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("isFromActivity", "Other");
                    intent.putExtra("url", StrUrl);
                    intent.putExtra("HTitle", "PrintView");
                    getActivity().startActivity(intent);
                    ((BaseActivity)getActivity()).onClickAnimation();
                } else
                    Common.showToast(getActivity(), "Please Select atleast one item(s)");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else
            Common.showToast(getActivity(), getString(R.string.msg_connection));
    }
}
