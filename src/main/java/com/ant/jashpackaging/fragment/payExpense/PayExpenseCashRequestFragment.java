/*
 * Shows a searchable list of cash payment requests for the id in mId and a filter date read from
 * Constants, with buttons to add a new payment and to print the checked ones. onCreateView reads
 * the arguments and calls init, which wires the views, adapter, swipe refresh, receiver and
 * buttons, then makes the first fetch through getPendingList. getPendingList refills the shared
 * mPayExpenseArrayList shown by the adapter and writes the count into the fifth tab of
 * PayExpenseRequestListActivity. The receiver is registered through BaseActivity in onResume and
 * released in onDestroyView, and it clears and refetches the list on each add/update broadcast.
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

public class PayExpenseCashRequestFragment extends Fragment {
    private View mParentView;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Sent with every list request; it stays empty when no arguments are set.
     */
    private String mId = "";
    /**
     * Shared with PayExpenseListAdapter and refilled in place by getPendingList and the receiver,
     * so the adapter keeps the same object.
     */
    private ArrayList<PayExpenseListModel.DataList> mPayExpenseArrayList = new ArrayList<>();
    private PayExpenseListAdapter mAdapter;
    /**
     * Created in init and handed to BaseActivity for registration in onResume.
     */
    private BroadcastReceiver mRecevier;
    private TextView mBtnAddNewInquiry, mBtnPrintNow;
    /**
     * Filter date sent as the last request parameter, taken from Constants.getPayExpFilterDate
     * when arguments exist.
     */
    private String mStrDate = "";
    /**
     * Reset to empty before the initial load and before each swipe refresh.
     */
    private String SelectedPositionPayExpenseId = "";
    private int positions = 0;

    /**
     * Puts Id and SelectedDate into the arguments of a new fragment. It is an instance method, so
     * callers need an existing instance; onCreateView reads Id back and takes the date from
     * Constants.
     */
    public final PayExpenseCashRequestFragment newInstance(String mId, String mSelDate) {
        PayExpenseCashRequestFragment fragment = new PayExpenseCashRequestFragment();
        Bundle args = new Bundle(2);
        args.putString("Id", mId);
        args.putString("SelectedDate", mSelDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated outside the try, so the view is returned even if init throws.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // With no arguments, mId and mStrDate stay empty and the request is sent with those
            // values.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
                mStrDate = Constants.getPayExpFilterDate(getActivity());
            }
            init();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Without this the options menu holding the search action is not created for this
            // fragment.
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter reads the same list object that getPendingList clears and refills.
            mAdapter = new PayExpenseListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            // The spinner is stopped at once; mProgressbar inside getPendingList
                            // shows the reload instead.
                            if (mSwipeRefreshLayout.isRefreshing())
                                mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The value is cleared before reloading, so no earlier value carries into
                        // the fresh list.
                        SelectedPositionPayExpenseId = "";
                        getPendingList();
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            });
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // This check uses Common.isOnline with the activity; offline broadcasts
                        // are ignored and the current rows stay on screen.
                        if (Common.isOnline(getActivity())) {
                            mPayExpenseArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingList();
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            };
            // Unlike the accept/reject screen, both bottom buttons are wired here.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            // Only the label changes; this button's visibility comes from the layout.
            mBtnAddNewInquiry.setText("Add New Payment");
            mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When offline, a tap shows the connection toast instead of opening the form.
                    if (((BaseActivity) getActivity()).isOnline()) {
                        Intent intent = new Intent(getActivity(), AddNewPayExpenseActivity.class);
                        // The form is opened with mIsEdit set to "0".
                        intent.putExtra("mIsEdit", "0");
                        startActivity(intent);
                        ((BaseActivity) getActivity()).onClickAnimation();
                    } else
                        Common.showToast(getActivity(), getString(R.string.msg_connection));
                }
            });
            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPrint();
                }
            });
            // The value is cleared before the first fetch after wiring the views.
            SelectedPositionPayExpenseId = "";
            getPendingList();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated first so that action_search can be found below.
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // false lets SearchView handle submit itself; filtering is driven by text
                    // changes.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each text change passes the query to the adapter's filter;
                    // mPayExpenseArrayList itself is not touched.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Asynchronous load; the list and all view updates change only inside the Retrofit callback.
     */
    private void getPendingList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // This calls getAllPaymentDetail with the user id, mId, the fixed values "0" and
                // "0", and the filter date.
                Call<PayExpenseListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getAllPaymentDetail(((BaseActivity) getActivity()).getUserId_2(), mId, "0", "0", mStrDate);
                call.enqueue(new Callback<PayExpenseListModel>() {
                    @Override
                    public void onResponse(Call<PayExpenseListModel> call, Response<PayExpenseListModel> response) {
                        PayExpenseListModel resModel = response.body();
                        try {
                            // Cleared before checking the body, so a null body or a response code
                            // other than "1" ends with an empty list and the no-data view.
                            mPayExpenseArrayList.clear();
                            if (resModel != null) {
                                if (resModel.getResponse() != null && !resModel.getResponse().isEmpty()) {
                                    if (resModel.getResponse().equalsIgnoreCase("1")) {
                                        if (resModel.getData() != null && resModel.getData().getDataList() != null) {
                                            mPayExpenseArrayList.addAll(resModel.getData().getDataList());
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        // Updates the static tab layout of the request list activity; for example,
                        // 5 rows label the fifth tab (index 4) "Cash (5)".
                        if (PayExpenseRequestListActivity.tabLayout != null)
                            PayExpenseRequestListActivity.tabLayout.getTabAt(4).setText("Cash (" + mPayExpenseArrayList.size() + ")");
                        if (mPayExpenseArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            if (resModel != null) {
                                // A non-empty server message is shown as HTML; an empty one leaves
                                // the earlier no-data text.
                                if (resModel.getMessage() != null && !resModel.getMessage().isEmpty()) {
                                    mTxtNoData.setText(Html.fromHtml(resModel.getMessage()));
                                }
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<PayExpenseListModel> call, Throwable t) {
                        // A failed call only hides the progress bar and leaves the list and tab
                        // label as they were.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else
                Common.showToast(getActivity(), getString(R.string.msg_connection));
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // Runs right after enqueue, not after the response, and also on the offline path, so
            // the swipe spinner never waits for the network.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The filter matches the add/update action from the string resource, not the
            // accept/reject one.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Add_Update));
            // Registered once per view, listening for the add/update action.
            ((BaseActivity) getActivity()).registerReceiverOnce(mRecevier, filter);
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * The receiver is released when the view is destroyed, pairing with the registerReceiverOnce
     * call in onResume, rather than on pause.
     */
    @Override
    public void onDestroyView() {
        try {
            ((BaseActivity) getActivity()).releaseReceiver(mRecevier);
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        // Called outside the try, so the view is torn down even if releasing the receiver throws.
        super.onDestroyView();
    }

    /**
     * Builds the list of checked payment ids and opens the print report in WebViewActivity.
     */
    public void onClickPrint() {
        if (((BaseActivity) getActivity()).isOnline()) {
            try {
                String mExpenseId = "";
                for (int i = 0; i < mPayExpenseArrayList.size(); i++) {
                    // A row is included only if getIsCheck equals "true" ignoring case;
                    // getPayExpenseId values are joined with a trailing comma, e.g. "7,9,".
                    if (mPayExpenseArrayList.get(i).getIsCheck() != null && !mPayExpenseArrayList.get(i).getIsCheck().isEmpty() && mPayExpenseArrayList.get(i).getIsCheck().equalsIgnoreCase("true"))
                        mExpenseId = mExpenseId + mPayExpenseArrayList.get(i).getPayExpenseId() + ",";
                }

                String mStrURL = "";
                // A numeric user id of 4 or less uses Constants.URL_TEST and any other uses
                // Constants.URL_LIVE; a non-numeric id throws in parseInt and ends in the catch
                // below. The ids pass through BaseActivity.removeLastComma first.
                if (((BaseActivity) getActivity()).getUserId_2() != null && !((BaseActivity) getActivity()).getUserId_2().isEmpty() && Integer.parseInt(((BaseActivity) getActivity()).getUserId_2()) <= 4)
                    mStrURL = Constants.URL_TEST + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(mExpenseId);
                else
                    mStrURL = Constants.URL_LIVE + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(mExpenseId);

                Common.showLog("URL:: ", mStrURL);

                // The web view opens only when at least one id was collected; otherwise a toast
                // asks the user to select an item.
                if (mExpenseId != null && !mExpenseId.isEmpty()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("isFromActivity", "Other");
                    intent.putExtra("url", mStrURL);
                    intent.putExtra("HTitle", "PrintView");
                    getActivity().startActivity(intent);
                    ((BaseActivity) getActivity()).onClickAnimation();
                } else
                    Common.showToast(getActivity(), "Please Select atleast one item(s)");

            } catch (Exception e) {
                // Any exception, including a user id that is not a number, is only printed and
                // nothing opens.
                e.printStackTrace();
            }
        } else {
            Common.showToast(getActivity(), getString(R.string.msg_connection));
        }
    }
}
