/*
 * Shows a searchable list of expense rows fetched from the server for the id in the fragment
 * arguments, and opens a print view for the rows the user has checked. onCreateView reads the id
 * and a saved filter date, then init wires the views and starts the first load through
 * getPendingList. Each load clears and refills the single list the adapter was built on. It then
 * writes the row count into tab 1 of AcceptRejectViewActivity's static tabLayout and switches
 * between the list and the no-data text. Loads also run on swipe-to-refresh and on a broadcast
 * heard between onResume and onPause, and onClickPrint reads the check flags from that same list.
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

public class PayExpenseAcceptFragment extends Fragment {
    private View mParentView;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData,mBtnPrintNow,mBtnAddNewInquiry;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Both stay empty strings when the fragment has no arguments, and are then sent unchanged as
     * request parameters.
     */
    private String mId = "";
    private String mStrDate = "";

    private BroadcastReceiver mRecevier;
    private PayExpenseAcceptRejectListAdapter mAdapter;
    /**
     * Holds the shown rows. getPendingList refills it in place, the receiver empties it, and
     * onClickPrint scans it for checked rows.
     */
    private ArrayList<AcceptRejectExpenseListModel.DataList> mPayExpenseArrayList = new ArrayList<>();


    /**
     * An instance method, not static, so a caller needs a fragment to build another; it stores the
     * two values under the keys "Id" and "SelectedDate".
     */
    public final PayExpenseAcceptFragment newInstance(String param1, String param2) {
        PayExpenseAcceptFragment fragment = new PayExpenseAcceptFragment();
        Bundle args = new Bundle(2);
        args.putString("Id", param1);
        args.putString("SelectedDate", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated before the try so the view is still returned if reading arguments or init
        // throws.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
                // The date is not read from "SelectedDate" in the bundle but from
                // Constants.getPayExpAcceptFilterDate, once, when the view is created.
                mStrDate = Constants.getPayExpAcceptFilterDate(getActivity());
            }
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        return mParentView;
    }

    public void init() {
        try {
            // Required for onCreateOptionsMenu to run, which is where the search field is
            // attached.
            setHasOptionsMenu(true);
            mProgressbar = (ProgressBar) mParentView.findViewById(R.id.progressbar);
            mTxtNoData = (TextView) mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The list handed to the adapter is the one getPendingList clears and refills before
            // calling notifyDataSetChanged.
            mAdapter = new PayExpenseAcceptRejectListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            // Stops the swipe spinner at once; the progress bar set in
                            // getPendingList shows the loading instead.
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        getPendingList();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // Reloads only when online; a broadcast received offline is ignored and
                        // the current rows stay.
                        if (((BaseActivity) getActivity()).isOnline()) {
                            // Clearing and notifying first removes the old rows from screen before
                            // the new request returns.
                            mPayExpenseArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            // The layout is shared, so this screen shows the print button and hides the add
            // button.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow=mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry=mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);

            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPrint();
                }
            });
            getPendingList();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // Each text change filters the adapter's rows; returning false on submit leaves the
            // SearchView's default handling in place.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getPendingList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // Sends the user id from BaseActivity, mId, the fixed flags "1" and "0" and the
                // saved date; the call runs asynchronously and its callback does all UI updates.
                Call<AcceptRejectExpenseListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getPendingExpense(((BaseActivity) getActivity()).getUserId_2(),mId,"1","0",mStrDate);
                call.enqueue(new Callback<AcceptRejectExpenseListModel>() {
                    @Override
                    public void onResponse(Call<AcceptRejectExpenseListModel> call, Response<AcceptRejectExpenseListModel> response) {
                        AcceptRejectExpenseListModel mModelAllPayment = response.body();
                        try {
                            // Cleared on every response, so a response whose code is not "1" or
                            // that has no data list leaves the list empty.
                            mPayExpenseArrayList.clear();
                            if (mModelAllPayment != null && mModelAllPayment.getResponse() != null && !mModelAllPayment.getResponse().isEmpty() && mModelAllPayment.getResponse().equalsIgnoreCase("1")) {
                                if (mModelAllPayment.getData()!=null && mModelAllPayment.getData().getDataList()!=null)
                                    mPayExpenseArrayList.addAll(mModelAllPayment.getData().getDataList());
                                mAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        if (AcceptRejectViewActivity . tabLayout != null) {
                            // The label carries the new count, e.g. 3 rows give "Accepted (3)";
                            // skipped while the activity's static tabLayout is null.
                            AcceptRejectViewActivity . tabLayout.getTabAt(1).setText("Accepted (" + mPayExpenseArrayList.size() + ")");
                        }

                        if (mPayExpenseArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            // The server message is shown as HTML only when present; otherwise the
                            // no-data text keeps what it already holds.
                            if (mModelAllPayment != null && mModelAllPayment.getMessage() != null && !mModelAllPayment.getMessage().isEmpty())
                                mTxtNoData.setText(Html.fromHtml(mModelAllPayment.getMessage()));
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<AcceptRejectExpenseListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden; the rows, tab label and
                        // empty state stay as they were.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // Runs as soon as the request is queued, not when it completes, and also runs when
            // offline or when an exception was caught.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registered here and unregistered in onPause, so broadcasts arrive only while the
            // fragment is resumed.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Accept_Reject_Update));
            getActivity().registerReceiver(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }

    @Override
    public void onPause() {
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // onResume failed; the catch lets onPause still reach super.onPause.
            getActivity().unregisterReceiver(mRecevier);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        super.onPause();
    }

    public void onClickPrint() {
        if (((BaseActivity)getActivity()).isOnline()) {
            try {
                String strAccptedId = "";
                // Collects ids of rows whose isCheck is "true" in any letter case, each followed
                // by a comma: checked ids 12 and 15 give "12,15,", and removeLastComma trims that
                // before it joins the URL.
                for (int i = 0; i < mPayExpenseArrayList.size(); i++) {
                    if (mPayExpenseArrayList.get(i).getIsCheck() != null && !mPayExpenseArrayList.get(i).getIsCheck().isEmpty() && mPayExpenseArrayList.get(i).getIsCheck().equalsIgnoreCase("true")) {
                        strAccptedId = strAccptedId + mPayExpenseArrayList.get(i).getExpenseId() + ",";
                    }
                }
                String strURL="";
                // A numeric user id of 4 or less selects URL_TEST; any larger id, or a null or
                // empty id, selects URL_LIVE. A non-numeric id makes parseInt throw, the catch
                // prints it and no page opens.
                if (((BaseActivity)getActivity()).getUserId_2()!=null && !((BaseActivity)getActivity()).getUserId_2().isEmpty() && Integer.parseInt(((BaseActivity)getActivity()).getUserId_2())<=4) {
                    strURL = Constants.URL_TEST + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(strAccptedId);
                }else {
                    strURL = Constants.URL_LIVE + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(strAccptedId);
                }

                Common.showLog("URL:: ",strURL);

                // With no checked rows the id string is empty, so a toast asks for a selection
                // instead of opening the print page.
                if (strAccptedId != null && !strAccptedId.isEmpty()) {
                    Intent mIntent = new Intent(getActivity(), WebViewActivity.class);
                    mIntent.putExtra("isFromActivity", "Other");
                    mIntent.putExtra("url", strURL);
                    mIntent.putExtra("HTitle", "PrintView");
                    getActivity().startActivity(mIntent);
                    ((BaseActivity)getActivity()).onClickAnimation();
                } else {
                    Common.showToast(getActivity(),"Please Select atleast one item(s)");
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        } else {
            Common.showToast(getActivity(), getString(R.string.msg_connection));
        }
    }
}
