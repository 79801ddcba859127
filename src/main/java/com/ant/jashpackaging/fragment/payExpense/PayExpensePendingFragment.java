/*
 * Shows the user's pending expenses from the getPendingExpense service as a searchable list, and
 * opens a print page in WebViewActivity for the rows the user has ticked. onCreateView takes the
 * Id argument and the stored accept filter date, then init wires the views, adapter, swipe
 * refresh, update receiver and print button, and starts the first load. getPendingList is the one
 * loader. Swipe refresh and the update broadcast both call it, and each response replaces the
 * contents of mPayExpenseArrayList, which the adapter shows. The adapter reports a row position
 * into positions, and the next load uses it to scroll back near that row.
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
import com.ant.jashpackaging.listner.UpdatePositionListListner;
import com.ant.jashpackaging.model.AcceptRejectExpenseListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayExpensePendingFragment extends Fragment {
    private View mParentView;
    /**
     * mStrDate stays empty when the fragment has no arguments, because it is only filled in
     * onCreateView when a bundle is present; it is then sent as the date filter of every request.
     */
    private String mId = "", mStrDate = "";
    private RecyclerView mRecyclerView;
    private TextView mBtnPrintNow, mBtnAddNewInquiry, mTxtNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private PayExpenseAcceptRejectListAdapter mAdapter;
    /**
     * The adapter is built over this same list instance, so the loader clears and refills it in
     * place instead of replacing it, and then calls notifyDataSetChanged.
     */
    private ArrayList<AcceptRejectExpenseListModel.DataList> mPayExpenseArrayList = new ArrayList<>();
    private BroadcastReceiver mRecevier;
    /**
     * Holds the last position reported by the adapter listener; after a reload the list scrolls to
     * positions - 1.
     */
    private int positions = 0;

    /**
     * This is an instance method that returns a new fragment rather than configuring this one.
     * "SelectedDate" is stored in the bundle, but onCreateView reads the date from Constants
     * instead.
     */
    public final PayExpensePendingFragment newInstance(String id, String selectedDate) {
        PayExpensePendingFragment fragment = new PayExpensePendingFragment();
        Bundle args = new Bundle(2);
        args.putString("Id", id);
        args.putString("SelectedDate", selectedDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);

        try {
            if (getArguments() != null && !getArguments().isEmpty()) {
                this.mId = getArguments().getString("Id");
                // The date comes from the saved pay-expense accept filter, not from the
                // "SelectedDate" argument, so it reflects whatever filter was stored when the view
                // was created.
                this.mStrDate = Constants.getPayExpAcceptFilterDate(getActivity());
            }
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            // Needed so that onCreateOptionsMenu is called and the search box appears.
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new PayExpenseAcceptRejectListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The spinner is stopped right away, and getPendingList shows its own
                        // progress bar while the request runs.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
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
                        // The cast assumes the host is a BaseActivity; any other host throws, and
                        // the catch below only logs it.
                        if (((BaseActivity) getActivity()).isOnline()) {
                            // Clearing and notifying before the reload drops the stale rows at
                            // once, so a row that was just accepted or rejected disappears while
                            // the new data loads.
                            mPayExpenseArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            // The bottom bar is shared with other screens. Here only the print button is shown,
            // and the add button is hidden.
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

            // The adapter calls back with a row position, which is only stored here and used by
            // the next getPendingList response to restore the scroll.
            mAdapter.deleteCartItemListner(new UpdatePositionListListner() {
                @Override
                public void onUpdatePosition(int pos) {
                    try {
                        positions = pos;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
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
            // The search action view comes from request_list_menu. If that item has no SearchView,
            // the cast or the call throws and is logged.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filtering is left to the adapter's Filter, which runs on each keystroke.
                    // Submit returns false, so the SearchView keeps its default behaviour.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Called from init, swipe refresh and the broadcast receiver. Each call sends a new request,
     * and the response overwrites the list regardless of earlier calls.
     */
    private void getPendingList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                (((BaseActivity) getActivity()).callRetrofitServices().getPendingExpense(((BaseActivity) getActivity()).getUserId_2(), mId, "1", "0", mStrDate))
                        .enqueue(new Callback<AcceptRejectExpenseListModel>() {
                            @Override
                            public void onResponse(Call<AcceptRejectExpenseListModel> call, Response<AcceptRejectExpenseListModel> response) {
                                AcceptRejectExpenseListModel mModel = response.body();
                                try {
                                    // The list is cleared before the response code is checked, so
                                    // a reply that is not "1" or has no body leaves the list empty
                                    // and shows the no-data text.
                                    mPayExpenseArrayList.clear();
                                    if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                        if (mModel.getData() != null && mModel.getData().getDataList() != null)
                                            mPayExpenseArrayList.addAll(mModel.getData().getDataList());

                                        mAdapter.notifyDataSetChanged();
                                    }

                                    // Scrolling only happens when positions is at least 2. For
                                    // example, positions 5 scrolls to index 4, while positions 0
                                    // or 1 leaves the list where it is.
                                    if (positions > 0 && (positions - 1) > 0) {
                                        if (mRecyclerView != null) {
                                            // Posting defers the scroll until after the
                                            // RecyclerView has laid out the new data, so the
                                            // target index exists when smoothScrollToPosition
                                            // runs.
                                            mRecyclerView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mAdapter != null && mAdapter.getItemCount() > 0)
                                                        mRecyclerView.smoothScrollToPosition(positions - 1);
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }

                                // tabLayout is a static field on AcceptRejectViewActivity. The
                                // first tab shows the count, so three rows give "Pending (3)".
                                if (AcceptRejectViewActivity.tabLayout != null)
                                    AcceptRejectViewActivity.tabLayout.getTabAt(0).setText("Pending (" + mPayExpenseArrayList.size() + ")");

                                // These visibility updates run outside the try block, so they also
                                // run when the list handling above throws.
                                if (mPayExpenseArrayList.size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mTxtNoData.setVisibility(View.GONE);
                                } else {
                                    // The server message can contain HTML and is rendered with
                                    // Html.fromHtml. Without a message, the no-data view keeps its
                                    // existing text.
                                    if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                                        mTxtNoData.setText(Html.fromHtml(mModel.getMessage()));
                                    mRecyclerView.setVisibility(View.GONE);
                                    mTxtNoData.setVisibility(View.VISIBLE);
                                }
                                mProgressbar.setVisibility(View.GONE);
                            }

                            // On a network failure only the progress bar is hidden, and the list
                            // keeps whatever it held before.
                            @Override
                            public void onFailure(Call<AcceptRejectExpenseListModel> call, Throwable t) {
                                mProgressbar.setVisibility(View.GONE);
                            }
                        });
            } else
                Common.showToast(getActivity(), getString(R.string.msg_connection));
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // enqueue returns at once, so this runs as soon as the request is queued, before any
            // response arrives.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            IntentFilter localIntentFilter = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Accept_Reject_Update));
            // The receiver is registered on every resume and unregistered in onPause.
            getActivity().registerReceiver(mRecevier, localIntentFilter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onPause() {
        try {
            // Paired with the registration in onResume. If the receiver was never registered,
            // unregisterReceiver throws and the catch logs it.
            getActivity().unregisterReceiver(mRecevier);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        super.onPause();
    }

    /**
     * Builds the report URL from the ticked rows and opens it only when at least one row is
     * ticked.
     */
    public void onClickPrint() {
        if (((BaseActivity) getActivity()).isOnline()) {
            try {
                String finalUrl, strExpensesIds = "";

                // Collects the ids of rows whose isCheck string equals "true" in any case. For
                // example, ticked ids 12 and 15 give "12,15,", which BaseActivity.removeLastComma
                // processes before it is appended to the URL.
                for (int i = 0; i < mPayExpenseArrayList.size(); i++) {
                    if (mPayExpenseArrayList.get(i).getIsCheck() != null && !mPayExpenseArrayList.get(i).getIsCheck().isEmpty()
                            && mPayExpenseArrayList.get(i).getIsCheck().equalsIgnoreCase("true"))
                        strExpensesIds = strExpensesIds + mPayExpenseArrayList.get(i).getExpenseId() + ",";
                }

                // The user id is parsed as an integer; values up to 4 select the URL_TEST base,
                // and all others select URL_LIVE. A non-numeric id throws, the catch below logs
                // it, and nothing opens.
                if (((BaseActivity) getActivity()).getUserId_2() != null && !((BaseActivity) getActivity()).getUserId_2().isEmpty() && Integer.parseInt(((BaseActivity) getActivity()).getUserId_2()) <= 4)
                    finalUrl = Constants.URL_TEST + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(strExpensesIds);
                else
                    finalUrl = Constants.URL_LIVE + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(strExpensesIds);

                Common.showLog("URL:: ", finalUrl);

                // The emptiness check runs after the URL is built, so with nothing ticked the URL
                // is only logged and a toast is shown.
                if (strExpensesIds != null && !strExpensesIds.isEmpty()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("isFromActivity", "Other");
                    intent.putExtra("url", finalUrl);
                    intent.putExtra("HTitle", "PrintView");
                    getActivity().startActivity(intent);
                    ((BaseActivity) getActivity()).onClickAnimation();
                } else
                    Common.showToast(getActivity(), "Please Select atleast one item(s)");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else
            Common.showToast(getActivity(), getString(R.string.msg_connection));
    }
}
