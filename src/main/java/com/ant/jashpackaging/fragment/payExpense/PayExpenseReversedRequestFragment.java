/*
 * Shows a searchable, pull-to-refresh list of reversed payment entries, lets the user print the
 * checked ones, and opens the screen for adding a payment. onCreateView reads the Id argument and
 * a stored filter date. init then binds the views, the adapter over the shared list
 * mPayExpenseArrayList, the refresh listener, the receiver and both bottom buttons, and starts the
 * first fetch. getPendingList refills that list through getAllPaymentDetail and writes its size
 * into the fourth tab of PayExpenseRequestListActivity. The receiver is attached through
 * BaseActivity in onResume and released in onDestroyView; a broadcast received while online clears
 * the list and fetches again.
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

public class PayExpenseReversedRequestFragment extends Fragment {
    private View mParentView;
    private RecyclerView mRecyclerView;
    private PayExpenseListAdapter mAdapter;
    /**
     * Id argument from the bundle, passed as the second parameter of getAllPaymentDetail; stays
     * empty when there are no arguments.
     */
    private String mId = "";
    /**
     * Filter date, read from Constants.getPayExpFilterDate rather than from the bundle, and passed
     * as the last request parameter.
     */
    private String mStrDate = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    /**
     * Shared by reference with PayExpenseListAdapter. It is only cleared and refilled in place, so
     * the adapter, the search filter and onClickPrint all see the same rows.
     */
    private ArrayList<PayExpenseListModel.DataList> mPayExpenseArrayList=new ArrayList<>();
    private BroadcastReceiver mRecevier;
    private TextView mBtnPrintNow;
    private TextView mBtnAddNewInquiry;

    /**
     * Returns a new fragment whose two-entry bundle holds Id and SelectedDate; the instance it is
     * called on is not changed.
     */
    public final PayExpenseReversedRequestFragment newInstance(String id,String date) {
        PayExpenseReversedRequestFragment fragment = new PayExpenseReversedRequestFragment();
        Bundle bundle = new Bundle(2);
        bundle.putString("Id", id);
        bundle.putString("SelectedDate",date);
        fragment.setArguments(bundle);
        return fragment;
    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);

        try {
            // Fields are set only for a non-empty bundle; with no arguments the request goes out
            // with empty Id and date strings.
            if (getArguments()!=null && !getArguments().isEmpty()){
                mId = getArguments().getString("Id");
                mStrDate = Constants.getPayExpFilterDate(getActivity());
            }
            // init reads views from mParentView, so it has to follow the inflate; a failure is
            // logged and the view is returned anyway.
            init();
        }catch (Exception e){
            Common.printStackTrace(e);
        }
        return mParentView;
    }


    public void init(){
        try {
            // Makes the fragment take part in the options menu, which is where the search box is
            // attached.
            setHasOptionsMenu(true); // Initlise Menu

            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new PayExpenseListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);

            //First Init Pull to Referesh
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try{
                        // The swipe spinner is switched off right away; mProgressbar shows loading
                        // during the request, and getPendingList also clears refreshing in its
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

            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try{
                        // Connectivity here is checked with Common.isOnline on the activity rather
                        // than the BaseActivity method used elsewhere in this class; broadcasts
                        // that arrive while offline change nothing.
                        if (Common.isOnline(getActivity())){
                            mPayExpenseArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingList();
                        }
                    }catch (Exception ex){
                        Common.printStackTrace(ex);
                    }
                }
            };

            // Shows the bottom bar with both buttons. The add button is not hidden here; it keeps
            // the layout's visibility and is relabelled to "Add New Payment".
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setText("Add New Payment");

            mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the add screen needs a connection; offline, only the connection
                    // toast is shown.
                    if (((BaseActivity)getActivity()).isOnline()){
                        Intent mIntent=new Intent(getActivity(),AddNewPayExpenseActivity.class);
                        // mIsEdit is passed as the string "0". No result is awaited, so this list
                        // changes only through a later fetch.
                        mIntent.putExtra("mIsEdit","0");
                        startActivity(mIntent);
                        ((BaseActivity)getActivity()).onClickAnimation();
                    }else {
                        Common.showToast(getActivity(),getString(R.string.msg_connection));
                    }
                }
            });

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
            // Expects the search item's action view to be the androidx SearchView; any cast or
            // lookup error is logged and the menu stays without a search listener.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false hands submit back to the SearchView's default handling; the
                    // filter already runs on every change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Passes each new query text to the adapter's filter and reports the change as
                    // handled.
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
            // Offline, only a toast is shown and no request is queued, so the earlier rows stay.
            if (((BaseActivity)getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<PayExpenseListModel> call = ((BaseActivity)getActivity()).callRetrofitServices().
                        getAllPaymentDetail(((BaseActivity)getActivity()).getUserId_2(), mId, "0", "0", mStrDate);
                call.enqueue(new Callback<PayExpenseListModel>() {
                    @Override
                    public void onResponse(Call<PayExpenseListModel> call, Response<PayExpenseListModel> response) {
                        PayExpenseListModel mModel = response.body();
                        try {
                            // Emptied first, so a null body or a response field other than "1"
                            // (compared ignoring case) leaves zero rows, and the tab title and
                            // empty view then show that.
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

                        // Writes the count into tab index 3; for example 2 rows give "Reversed
                        // (2)". The static tabLayout is null-checked because this fragment does
                        // not set it.
                        if (PayExpenseRequestListActivity.tabLayout != null) {
                            PayExpenseRequestListActivity.tabLayout.getTabAt(3).setText("Reversed (" + mPayExpenseArrayList.size() + ")");
                        }

                        if (mPayExpenseArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            // When the list is empty, a non-empty server message is rendered as
                            // HTML into the no-data text; otherwise the text shown before stays.
                            if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(mModel.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<PayExpenseListModel> call, Throwable t) {
                        // A failed call only hides the progress bar; rows, tab title and empty
                        // view are left as they were.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            }else {
                Common.showToast(getActivity(),getString(R.string.msg_connection));
            }
        }catch(Exception e){
            Common.printStackTrace(e);
        }finally {
            // Runs right after enqueue returns, before the response, as well as after the offline
            // branch or a caught exception.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            // super.onResume sits inside the try, so a failure there is only logged; the filter
            // matches the broadcast_Pay_Expense_Add_Update action string from resources.
            super.onResume();
            // custom notification receiver
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Add_Update));
            // Listens for the add/update broadcast; it is registered once per view and
            // unregistered in onDestroyView.
            ((BaseActivity) getActivity()).registerReceiverOnce(mRecevier, filter);

        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the receiver through BaseActivity before the view is torn down. Any exception
        // from the release is logged, and super.onDestroyView still runs after it.
        try {
            ((BaseActivity) getActivity()).releaseReceiver(mRecevier);
        }catch (Exception e){
            Common.printStackTrace(e);
        }
        super.onDestroyView();
    }


    public void onClickPrint() {
        if (((BaseActivity)getActivity()).isOnline()) {
            try {
                String StrUrl;
                String strId = "";
                // Builds a comma-terminated string of getPayExpenseId values for rows whose
                // isCheck string equals "true", ignoring case; for example checked ids 7 and 9
                // give "7,9,".
                for (int i = 0; i < mPayExpenseArrayList.size(); i++) {
                    if (mPayExpenseArrayList.get(i).getIsCheck() != null && !mPayExpenseArrayList.get(i).getIsCheck().isEmpty()) {
                        if (mPayExpenseArrayList.get(i).getIsCheck().equalsIgnoreCase("true")) {
                            strId += mPayExpenseArrayList.get(i).getPayExpenseId() + ",";
                        }
                    }
                }
                // The base URL depends on the parsed user id: 4 or less selects URL_TEST and
                // anything higher selects URL_LIVE. A non-numeric id throws NumberFormatException,
                // which the catch below prints, and nothing opens.
                if (((BaseActivity)getActivity()).getUserId_2() != null && !((BaseActivity)getActivity()).getUserId_2().isEmpty()
                        && Integer.parseInt(((BaseActivity)getActivity()).getUserId_2()) <= 4) {
                    StrUrl = Constants.URL_TEST + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + ((BaseActivity)getActivity()).removeLastComma(strId);
                } else {
                    StrUrl = Constants.URL_LIVE + "ReportDetail/PrintAcceptedExpense?PaymentIds=" +((BaseActivity)getActivity()).removeLastComma(strId);
                }
                Common.showLog("URL:: ", StrUrl);

                // The URL is built even when nothing is checked, but WebViewActivity starts only
                // if at least one id was collected; otherwise a toast asks for a selection.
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
