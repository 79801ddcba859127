/*
 * Shows a searchable, pull-to-refresh list of payment entries loaded through getAllPaymentDetail,
 * with buttons to add a new payment and to print the checked entries. onCreateView reads the Id
 * argument and the stored pay-expense filter date, then init wires the views, adapter, refresh
 * listener, receiver and both buttons, and starts the first load. getPendingList refills the
 * fragment's one list in place and writes the row count into the third tab of
 * PayExpenseRequestListActivity. The receiver reloads the list on the add/update broadcast. It is
 * registered through BaseActivity.registerReceiverOnce in onResume and released in onDestroyView.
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
import com.ant.jashpackaging.activity.payExpense.AddNewPayExpenseActivity;
import com.ant.jashpackaging.activity.payExpense.PayExpenseRequestListActivity;
import com.ant.jashpackaging.adapter.PayExpenseListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.PayExpenseListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayExpenseRejectedRequestFragment extends Fragment {
    private View mParentView;
    private String mId="",mStrDate="";
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTxtNoData,mBtnPrintNow,mBtnAddNewInquiry;
    private ProgressBar mProgressbar;
    private PayExpenseListAdapter mAdapter;
    /**
     * This field is never reassigned. Each load clears and refills this same instance, which was
     * passed to the PayExpenseListAdapter constructor, and then calls notifyDataSetChanged.
     */
    private ArrayList<PayExpenseListModel.DataList> mPayExpenseArrayList=new ArrayList<>();
    private BroadcastReceiver mRecevier;
    /**
     * This is an instance method, not a static one, so it is called on an existing fragment. It
     * returns a new fragment carrying Id and SelectedDate in a two-entry Bundle.
     */
    public final PayExpenseRejectedRequestFragment newInstance(String mId, String mStrDate) {
        PayExpenseRejectedRequestFragment fragment = new PayExpenseRejectedRequestFragment();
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
            // Arguments are read only when present and non-empty. Otherwise mId and mStrDate stay
            // "", and those values go into the request.
            if (getArguments()!=null && !getArguments().isEmpty()){
                mId = getArguments().getString("Id");
                // The date comes from Constants.getPayExpFilterDate, not from the SelectedDate
                // entry in the bundle, and not from the accept filter that the accept/reject
                // screen uses.
                mStrDate = Constants.getPayExpFilterDate(getActivity());
            }
            // init runs even without arguments. Any exception is only logged, and the inflated
            // view is returned anyway.
            init();
        }catch (Exception e){
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    /**
     * Views are looked up before the adapter and listeners are attached, and getPendingList runs
     * last because it uses the progress bar and the swipe layout.
     */
    public void init(){
        try {
            // This flag is needed for onCreateOptionsMenu to be called and the search box to be
            // added.
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView =  mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            mAdapter=new PayExpenseListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try{
                        // The swipe spinner is stopped at once, and getPendingList's finally block
                        // stops it too. The progress bar shows loading instead.
                        if(mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        getPendingList();
                    }catch (Exception e){
                        Common.printStackTrace(e);
                    }
                }
            });

            // The receiver is only created here. It uses Common.isOnline, while getPendingList
            // then checks BaseActivity.isOnline, so both must report online for the reload to
            // happen. Clearing and notifying first removes old rows while the new request runs.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if(Common.isOnline(getActivity())) {
                            mPayExpenseArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingList();
                        }
                    }catch (Exception e){
                        Common.printStackTrace(e);
                    }
                }
            };
            // Both bottom buttons are used here: print is made visible, and the add button keeps
            // its layout visibility and gets new text.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow =  mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry =  mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setText("Add New Payment");
            mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When online, AddNewPayExpenseActivity opens with mIsEdit "0". When offline,
                    // only a toast is shown.
                    if(((BaseActivity)getActivity()).isOnline()) {
                        Intent mIntent = new Intent(getActivity(), AddNewPayExpenseActivity.class);
                        mIntent.putExtra("mIsEdit", "0");
                        startActivity(mIntent);
                        ((BaseActivity)getActivity()).onClickAnimation();
                    }else
                        Common.showToast(getActivity(),getString(R.string.msg_connection));
                }
            });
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
            // Each text change runs the adapter's filter. Submit returns false, so SearchView's
            // default submit handling still applies.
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
     * When offline, a toast is shown and no request is sent. When online, the request is enqueued
     * asynchronously with mId, "0", "0" and mStrDate, so the finally block clears the refresh
     * state before any reply arrives.
     */
    private void getPendingList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).callRetrofitServices().getAllPaymentDetail(((BaseActivity) getActivity()).getUserId_2(),
                        mId,"0","0",mStrDate).enqueue(new Callback<PayExpenseListModel>() {
                    @Override
                    public void onResponse(Call<PayExpenseListModel> call, Response<PayExpenseListModel> response) {
                        PayExpenseListModel mExpenseListModel = response.body();
                        try {
                            // The list is emptied before the reply is checked, so a null body or a
                            // Response other than "1" leaves no rows. Rows are added only when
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
                        // tabLayout is a static field of PayExpenseRequestListActivity and is used
                        // only when non-null. Tab index 2 shows the count; for example, 5 rows
                        // gives "Rejected (5)".
                        if (PayExpenseRequestListActivity.tabLayout!=null) {
                            PayExpenseRequestListActivity.tabLayout.getTabAt(2).setText("Rejected (" + mPayExpenseArrayList.size() + ")");
                        }
                        // A non-empty list shows the RecyclerView. An empty one shows the no-data
                        // text, which the server message (rendered as HTML) replaces only when
                        // that message is non-empty.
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
                    public void onFailure(Call<PayExpenseListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden, and the list and tab label
                        // stay as they were.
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
            filter.addAction(getString(R.string.broadcast_Pay_Expense_Add_Update));
            // This fragment listens for the add/update action, not the accept/reject action. The
            // receiver is registered once per view and unregistered when the view is destroyed.
            ((BaseActivity) getActivity()).registerReceiverOnce(mRecevier, filter);
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroyView() {
        // This pairs with registerReceiverOnce in onResume. Any exception from releasing is
        // logged, and super.onDestroyView still runs.
        try {
            ((BaseActivity) getActivity()).releaseReceiver(mRecevier);
        }catch (Exception e){
            Common.printStackTrace(e);
        }
        super.onDestroyView();
    }

    /**
     * Joins the PayExpenseId of each row whose IsCheck equals "true" (case ignored), each followed
     * by a comma. For example, checked ids 4 and 9 give "4,9,", which removeLastComma then
     * processes inside the URL.
     */
    public void onClickPrint(){
        if(((BaseActivity)getActivity()).isOnline()) {
            try {
                String mPaymentIds="";
                for (int i=0;i<mPayExpenseArrayList.size();i++){
                    if (mPayExpenseArrayList.get(i).getIsCheck()!=null && !mPayExpenseArrayList.get(i).getIsCheck().isEmpty() &&
                            mPayExpenseArrayList.get(i).getIsCheck().equalsIgnoreCase("true")){
                        mPaymentIds+=mPayExpenseArrayList.get(i).getPayExpenseId()+",";
                    }
                }
                // The base URL is URL_TEST when getUserId_2 is non-empty and parses to 4 or less,
                // and URL_LIVE otherwise. For example, "2" gives test, while "10" or "" gives
                // live. A non-numeric id throws NumberFormatException, which is caught below. The
                // URL is always built before the selection is checked.
                String mPrintUrl = ((BaseActivity)getActivity()).getUserId_2()!=null && !((BaseActivity)getActivity()).getUserId_2().isEmpty()
                        && Integer.parseInt(((BaseActivity)getActivity()).getUserId_2())<=4?Constants.URL_TEST+"ReportDetail/PrintAcceptedExpense?PaymentIds="+((BaseActivity)getActivity()).removeLastComma(mPaymentIds):Constants.URL_LIVE+"ReportDetail/PrintAcceptedExpense?PaymentIds="+((BaseActivity)getActivity()).removeLastComma(mPaymentIds);
                Common.showLog("URL:: ",mPrintUrl);
                // With no checked rows, a toast replaces the WebViewActivity launch. Otherwise the
                // print URL and title are passed as extras.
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
                // Exceptions are printed through e.printStackTrace rather than
                // Common.printStackTrace, and the user gets no message.
                e.printStackTrace();
            }
        }else
            Common.showToast(getActivity(),getString(R.string.msg_connection));
    }
}
