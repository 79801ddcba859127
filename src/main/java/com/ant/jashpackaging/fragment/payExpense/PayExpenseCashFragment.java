/*
 * Shows a searchable list of cash expense entries for the id in mId and a filter date read from
 * Constants, and lets the user print the checked ones. onCreateView reads the arguments and calls
 * init, which wires the views, adapter, swipe refresh, broadcast receiver and print button, then
 * makes the first fetch through getPendingList. getPendingList refills the shared
 * mPayExpenseArrayList shown by the adapter, writes the row count into the fifth tab of
 * AcceptRejectViewActivity, and switches between the list and the no-data text. The receiver is
 * active between onResume and onPause and refetches on each accept/reject update broadcast, while
 * onClickPrint reads the same list to build a print URL.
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
import com.ant.jashpackaging.activity.payExpense.AcceptRejectViewActivity;
import com.ant.jashpackaging.adapter.PayExpenseAcceptRejectListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.AcceptRejectExpenseListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayExpenseCashFragment extends Fragment {
    private View mParentView;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Sent with every list request; it stays empty when the fragment has no arguments.
     */
    private String mId = "";
    /**
     * Single list instance shared with the adapter; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps the same object and only needs notifyDataSetChanged.
     */
    private ArrayList<AcceptRejectExpenseListModel.DataList> mPayExpenseArrayList = new ArrayList<>();
    private PayExpenseAcceptRejectListAdapter mAdapter;
    /**
     * Created in init and registered in onResume; onResume runs after onCreateView, so the
     * receiver already exists by then.
     */
    private BroadcastReceiver mRecevier;
    private TextView mBtnAddNewInquiry, mBtnPrintNow;
    /**
     * Filter date sent as the last request parameter; it is filled from
     * Constants.getPayExpAcceptFilterDate only when arguments are present.
     */
    private String mStrDate = "";

    /**
     * Puts Id and SelectedDate into the arguments bundle of a new fragment. This is an instance
     * method, so callers need an existing instance to call it; onCreateView reads Id back but
     * takes the date from Constants.
     */
    public final PayExpenseCashFragment newInstance(String mId, String mSelDate) {
        PayExpenseCashFragment fragment = new PayExpenseCashFragment();
        Bundle args = new Bundle(2);
        args.putString("Id", mId);
        args.putString("SelectedDate", mSelDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated before the try block, so it is returned even if reading the
        // arguments or init throws.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // Without arguments, mId and mStrDate keep their empty defaults and the request is
            // sent with those.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
                mStrDate = Constants.getPayExpAcceptFilterDate(getActivity());
            }
            init();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Needed so that onCreateOptionsMenu is called and the search action gets its
            // listener.
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter and this fragment share mPayExpenseArrayList, and later fetches change
            // it in place.
            mAdapter = new PayExpenseAcceptRejectListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            // The swipe spinner is turned off at once; progress during the reload
                            // is shown by mProgressbar inside getPendingList.
                            if (mSwipeRefreshLayout.isRefreshing())
                                mSwipeRefreshLayout.setRefreshing(false);
                        }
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
                        // When offline the receiver does nothing, so the list keeps its current
                        // rows rather than being emptied.
                        if (((BaseActivity) getActivity()).isOnline()) {
                            // Clearing before the fetch empties the screen at once; the rows
                            // reappear once onResponse refills the list.
                            mPayExpenseArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingList();
                        }
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            };
            // The bottom bar shows only the print button on this screen; the add button is hidden.
            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setVisibility(View.GONE);
            mBtnPrintNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPrint();
                }
            });
            // The first load runs as soon as the views and listeners are wired.
            getPendingList();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu must be inflated before action_search is looked up, otherwise findItem has
        // nothing to find.
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to SearchView; filtering already
                    // happens on every text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each keystroke passes the current text to the adapter's filter; the backing
                    // list is not changed here.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Loads the list asynchronously; the result arrives in the Retrofit callback, and all view
     * updates for it happen there.
     */
    private void getPendingList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // The parameters go in this order: the user id from BaseActivity, mId, the fixed
                // values "1" and "0", and the filter date.
                Call<AcceptRejectExpenseListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getPendingExpense(((BaseActivity) getActivity()).getUserId_2(), mId, "1", "0", mStrDate);
                call.enqueue(new Callback<AcceptRejectExpenseListModel>() {
                    @Override
                    public void onResponse(Call<AcceptRejectExpenseListModel> call, Response<AcceptRejectExpenseListModel> response) {
                        AcceptRejectExpenseListModel resModel = response.body();
                        try {
                            // The list is cleared before any check, so a null body or a response
                            // code other than "1" leaves it empty and the no-data branch below
                            // runs.
                            mPayExpenseArrayList.clear();
                            if (resModel != null) {
                                if (resModel.getResponse() != null && !resModel.getResponse().isEmpty()) {
                                    // Only the response code "1" counts as success, compared
                                    // ignoring case.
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
                        // tabLayout is a static field of the activity, and the null check skips
                        // the label when it is not set. Index 4 is the fifth tab; for example, 3
                        // rows give the label "Cash (3)".
                        if (AcceptRejectViewActivity.tabLayout != null)
                            AcceptRejectViewActivity.tabLayout.getTabAt(4).setText("Cash (" + mPayExpenseArrayList.size() + ")");
                        if (mPayExpenseArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            if (resModel != null) {
                                // The server message replaces the no-data text only when it is
                                // non-empty, and it is parsed as HTML; otherwise the text from
                                // before stays.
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
                    public void onFailure(Call<AcceptRejectExpenseListModel> call, Throwable t) {
                        // On failure only the progress bar is hidden; the list, tab label and
                        // no-data text keep their previous state.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else
                Common.showToast(getActivity(), getString(R.string.msg_connection));
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // finally runs as soon as enqueue returns, before any response, so the swipe spinner
            // stops right away; it also runs on the offline path and after exceptions.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The receiver listens only for the accept/reject update action named by this string
            // resource.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Accept_Reject_Update));
            getActivity().registerReceiver(mRecevier, filter);
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onPause() {
        try {
            // Unregistering here pairs with the registration in onResume, so broadcasts reach this
            // fragment only while it is resumed.
            getActivity().unregisterReceiver(mRecevier);
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        // super.onPause is outside the try, so it still runs if unregistering throws.
        super.onPause();
    }

    /**
     * Collects the checked rows from mPayExpenseArrayList and opens the print report for them in
     * WebViewActivity.
     */
    public void onClickPrint() {
        if (((BaseActivity) getActivity()).isOnline()) {
            try {
                String mExpenseId = "";
                for (int i = 0; i < mPayExpenseArrayList.size(); i++) {
                    // A row counts as checked only when getIsCheck is non-null, non-empty and
                    // equals "true" ignoring case. Ids are joined with a trailing comma; for
                    // example, ids 12 and 15 give "12,15,".
                    if (mPayExpenseArrayList.get(i).getIsCheck() != null && !mPayExpenseArrayList.get(i).getIsCheck().isEmpty() && mPayExpenseArrayList.get(i).getIsCheck().equalsIgnoreCase("true"))
                        mExpenseId = mExpenseId + mPayExpenseArrayList.get(i).getExpenseId() + ",";
                }

                String mStrURL = "";
                // A numeric user id of 4 or less selects Constants.URL_TEST and any other selects
                // Constants.URL_LIVE. A non-numeric id makes parseInt throw, so the catch below is
                // reached and nothing opens. The joined ids pass through
                // BaseActivity.removeLastComma first.
                if (((BaseActivity) getActivity()).getUserId_2() != null && !((BaseActivity) getActivity()).getUserId_2().isEmpty() && Integer.parseInt(((BaseActivity) getActivity()).getUserId_2()) <= 4)
                    mStrURL = Constants.URL_TEST + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(mExpenseId);
                else
                    mStrURL = Constants.URL_LIVE + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(mExpenseId);

                Common.showLog("URL:: ", mStrURL);

                // The URL is built even with nothing selected, but the web view opens only if at
                // least one id was collected; otherwise a toast asks for a selection.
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
                // Any exception here, including a user id that is not a number, only prints the
                // stack trace.
                e.printStackTrace();
            }
        } else {
            Common.showToast(getActivity(), getString(R.string.msg_connection));
        }
    }
}
