/*
 * Shows a searchable, pull-to-refresh list of expense entries loaded through getPendingExpense,
 * and lets the user print the entries they have checked. onCreateView reads the Id argument and
 * the stored accept filter date, then calls init. init wires the views, adapter, refresh listener,
 * broadcast receiver and print button, and starts the first load. getPendingList refills the
 * fragment's one list in place and writes the row count into the third tab of
 * AcceptRejectViewActivity. The receiver is registered in onResume and unregistered in onPause;
 * when the accept/reject update broadcast arrives while online, it clears the list and reloads.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PayExpenseRejectedFragment extends Fragment {
    private View mParentView;
    private String mId="",mStrDate="";
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTxtNoData,mBtnPrintNow,mBtnAddNewInquiry;
    private ProgressBar mProgressbar;
    private PayExpenseAcceptRejectListAdapter mAdapter;
    /**
     * This field is never reassigned. Each load clears and refills this same instance, which was
     * handed to the adapter's constructor, and then calls notifyDataSetChanged.
     */
    private ArrayList<AcceptRejectExpenseListModel.DataList> mPayExpenseArrayList=new ArrayList<>();
    private BroadcastReceiver mRecevier;
    /**
     * This is an instance method, not a static one, so a caller needs an existing fragment to use
     * it. It returns a new fragment whose two-entry Bundle holds Id and SelectedDate.
     */
    public final PayExpenseRejectedFragment newInstance(String mId, String mStrDate) {
        PayExpenseRejectedFragment fragment = new PayExpenseRejectedFragment();
        Bundle args = new Bundle(2);
        args.putString("Id", mId);
        args.putString("SelectedDate", mStrDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout,container,false);
        try {
            // Arguments are read only when present and non-empty. Otherwise mId and mStrDate keep
            // their "" defaults, and the request is sent with those values.
            if (getArguments()!=null && !getArguments().isEmpty()){
                mId = getArguments().getString("Id");
                // The date is taken from the stored filter through
                // Constants.getPayExpAcceptFilterDate, not from the SelectedDate entry in the
                // bundle.
                mStrDate = Constants.getPayExpAcceptFilterDate(getActivity());
            }
            // init runs whether or not arguments exist. Any exception here is only logged, and the
            // inflated view is still returned, possibly only partly wired.
            init();
        }catch (Exception e){
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    /**
     * The order matters: views are looked up before the adapter and listeners are attached.
     * getPendingList runs last because it touches the progress bar and the swipe layout.
     */
    public void init(){
        try {
            // Without this flag, onCreateOptionsMenu is not called and the search box never
            // appears.
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView =  mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            mAdapter=new PayExpenseAcceptRejectListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try{
                        // The swipe spinner is stopped at once, and getPendingList's finally block
                        // stops it again. Loading is shown by the progress bar instead.
                        if(mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getPendingList();
                    }catch (Exception e){
                        Common.printStackTrace(e);
                    }
                }
            });

            // The receiver is only created here and registered in onResume. It clears the list and
            // notifies the adapter before reloading, so old rows disappear while the request is
            // running. When offline, the broadcast is ignored and the current rows stay.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if(((BaseActivity)getActivity()).isOnline()) {
                            mPayExpenseArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingList();
                        }
                    }catch (Exception e){
                        Common.printStackTrace(e);
                    }
                }
            };
            // In the bottom bar only the print button is shown; the add button is hidden.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow =  mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry =  mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);
            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPrint();
                }
            });
            getPendingList();
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        try {
            // Each text change runs the adapter's filter. Submit returns false, so SearchView
            // keeps its default submit handling.
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * When offline, a toast is shown and no request is made. When online, the call is enqueued
     * asynchronously, so the finally block clears the refresh state right after enqueueing, not
     * after the reply arrives.
     */
    private void getPendingList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).callRetrofitServices().getPendingExpense(((BaseActivity) getActivity()).getUserId_2(),
                        mId,"1","0",mStrDate).enqueue(new Callback<AcceptRejectExpenseListModel>() {
                    @Override
                    public void onResponse(Call<AcceptRejectExpenseListModel> call, Response<AcceptRejectExpenseListModel> response) {
                        AcceptRejectExpenseListModel mExpenseListModel = response.body();
                        try {
                            // The list is cleared before the reply is checked, so any reply,
                            // including a null body, leaves it empty. Rows are added only when
                            // Response equals "1" (case ignored) and the data list is non-null.
                            mPayExpenseArrayList.clear();
                            if (mExpenseListModel != null && mExpenseListModel.getResponse() != null && !mExpenseListModel.getResponse().isEmpty()) {
                                if (mExpenseListModel.getResponse().equalsIgnoreCase("1")) {
                                    if (mExpenseListModel.getData()!=null && mExpenseListModel.getData().getDataList()!=null){
                                        mPayExpenseArrayList.addAll(mExpenseListModel.getData().getDataList());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }
                        // tabLayout is a static field of AcceptRejectViewActivity and is used only
                        // when non-null. Tab index 2 gets the count; for example, 3 rows gives
                        // "Rejected (3)".
                        if (AcceptRejectViewActivity.tabLayout!=null) {
                            AcceptRejectViewActivity.tabLayout.getTabAt(2).setText("Rejected (" + mPayExpenseArrayList.size() + ")");
                        }
                        // A non-empty list shows the RecyclerView. An empty list shows the no-data
                        // text, which is replaced by the server message rendered as HTML when that
                        // message is non-empty; otherwise the earlier text stays.
                        if (mPayExpenseArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            if (mExpenseListModel != null && mExpenseListModel.getMessage() != null && !mExpenseListModel.getMessage().isEmpty())
                                mTxtNoData.setText(Html.fromHtml(mExpenseListModel.getMessage()));
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailure(Call<AcceptRejectExpenseListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden, and the list and tab label
                        // keep their previous state.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            }else
                Common.showToast(getActivity(),getString(R.string.msg_connection));
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            IntentFilter filter = new IntentFilter();
            filter.addAction(getString(R.string.broadcast_Pay_Expense_Accept_Reject_Update));
            // The receiver is registered on every resume and unregistered again in onPause.
            getActivity().registerReceiver(mRecevier, filter);
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onPause() {
        try {
            // This pairs with the registration in onResume. If unregistering throws, for example
            // because the receiver is not registered, the error is logged and super.onPause still
            // runs.
            getActivity().unregisterReceiver(mRecevier);
        }catch (Exception e){
            Common.printStackTrace(e);
        }
        super.onPause();
    }

    /**
     * Builds a comma-joined string of ExpenseIds for rows whose IsCheck equals "true" (case
     * ignored). For example, checked ids 12 and 15 give "12,15,", which is then passed through
     * removeLastComma when the URL is built.
     */
    public void onClickPrint(){
        if(((BaseActivity)getActivity()).isOnline()) {
            try {
                String mPaymentIds="";
                for (int i=0;i<mPayExpenseArrayList.size();i++){
                    if (mPayExpenseArrayList.get(i).getIsCheck()!=null && !mPayExpenseArrayList.get(i).getIsCheck().isEmpty() &&
                            mPayExpenseArrayList.get(i).getIsCheck().equalsIgnoreCase("true")){
                        mPaymentIds+=mPayExpenseArrayList.get(i).getExpenseId()+",";
                    }
                }
                // The base URL is URL_TEST when getUserId_2 is non-empty and parses to 4 or less;
                // otherwise it is URL_LIVE. For example, "3" gives test, while "7" or "" gives
                // live. A non-numeric id throws NumberFormatException, which is caught below, and
                // nothing opens. The URL is built before the empty-selection check.
                String mPrintUrl = ((BaseActivity)getActivity()).getUserId_2()!=null && !((BaseActivity)getActivity()).getUserId_2().isEmpty()
                && Integer.parseInt(((BaseActivity)getActivity()).getUserId_2())<=4?Constants.URL_TEST+"ReportDetail/PrintAcceptedExpense?PaymentIds="+((BaseActivity)getActivity()).removeLastComma(mPaymentIds):Constants.URL_LIVE+"ReportDetail/PrintAcceptedExpense?PaymentIds="+((BaseActivity)getActivity()).removeLastComma(mPaymentIds);
                Common.showLog("URL:: ",mPrintUrl);
                // When nothing is checked, a toast is shown instead of opening WebViewActivity
                // with the print URL.
                if (mPaymentIds!=null && !mPaymentIds.isEmpty()) {
                    //  call activity
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    mIntent.putExtra("isFromActivity", "Other");
                    mIntent.putExtra("url", mPrintUrl);
                    mIntent.putExtra("HTitle", "PrintView");
                    getActivity().startActivity(mIntent);
                    ((BaseActivity)getActivity()).onClickAnimation();
                }else{
                    Common.showToast(getActivity(),"Please Select atleast one item(s)");
                }
            } catch (Exception e) {
                // Errors here go to e.printStackTrace rather than Common.printStackTrace, and the
                // user sees no message.
                e.printStackTrace();
            }
        }else
            Common.showToast(getActivity(),getString(R.string.msg_connection));
    }
}
