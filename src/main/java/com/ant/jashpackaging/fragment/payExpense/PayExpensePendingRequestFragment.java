/*
 * Shows the user's pending payment requests from the getAllPaymentDetail service as a searchable
 * list, with a button that opens AddNewPayExpenseActivity for a new payment. onCreateView takes
 * the Id argument and the stored pay-expense filter date, then init wires the views, adapter,
 * swipe refresh, add button and receiver, and starts the first load. getPendingList refills
 * mPayExpenseArrayList, which the adapter shares, and updates the Pending tab count. An add/update
 * broadcast can carry a "PositionId", and after the reload the list scrolls to the row with that
 * id. SelectedPositionPayExpenseId is the state that links the broadcast to the scroll in the
 * response handler.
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

public class PayExpensePendingRequestFragment extends Fragment {
    private View mParentView;
    /**
     * mStrDate stays empty when no arguments are supplied; otherwise it is taken from the stored
     * pay-expense filter date and sent with every request.
     */
    private String mId = "", mStrDate = "";
    private RecyclerView mRecyclerView;
    private PayExpenseListAdapter mAdapter;
    private BroadcastReceiver mRecevier;
    private TextView mBtnPrintNow, mBtnAddNewInquiry, mTxtNoData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    /**
     * The id of the row to scroll to after the next load. It is set from a broadcast and cleared
     * on refresh and on first load, so those loads do not scroll.
     */
    private String SelectedPositionPayExpenseId = "";
    /**
     * Index of the matching row from the last search. It is only assigned when a match is found.
     */
    private int positions = 0;
    private ArrayList<PayExpenseListModel.DataList> mPayExpenseArrayList = new ArrayList<>();

    /**
     * Returns a new fragment rather than configuring this one. "SelectedDate" is stored in the
     * bundle, but onCreateView reads the date from Constants.
     */
    public final PayExpensePendingRequestFragment newInstance(String id, String selectedDate) {
        PayExpensePendingRequestFragment fragment = new PayExpensePendingRequestFragment();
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
                // Uses getPayExpFilterDate, which differs from the accept-filter date that the
                // pending-expense screen reads.
                this.mStrDate = Constants.getPayExpFilterDate(getActivity());
            }
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    public void init() {
        try {
            setHasOptionsMenu(true);
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = mParentView.findViewById(R.id.recyclerview);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new PayExpenseListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Clearing the id keeps a manual refresh at the top instead of jumping to
                        // the last updated row.
                        SelectedPositionPayExpenseId = "";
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
                        if (intent != null && intent.getExtras() != null) {
                            // An intent without extras keeps the previous id. An empty
                            // "PositionId" turns the scroll off for this reload.
                            SelectedPositionPayExpenseId = intent.getExtras().getString("PositionId", "");
                        }

                        // This uses Common.isOnline directly rather than the BaseActivity check
                        // that getPendingList makes again before sending.
                        if (Common.isOnline(getActivity())) {
                            // Clearing first removes stale rows on screen while the updated list
                            // loads.
                            mPayExpenseArrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            getPendingList();
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };

            mParentView.findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
            mBtnPrintNow = mParentView.findViewById(R.id.btnPrintNow);
            // The print button is hidden on this screen, and the shared add button is relabelled
            // to create a payment.
            mBtnPrintNow.setVisibility(View.GONE);
            mBtnAddNewInquiry = mParentView.findViewById(R.id.btnAddNewInquiry);
            mBtnAddNewInquiry.setText("Add New Payment");

            mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((BaseActivity) getActivity()).isOnline()) {
                        Intent mIntentAddNew = new Intent(getActivity(), AddNewPayExpenseActivity.class);
                        // "0" is passed as mIsEdit, which opens AddNewPayExpenseActivity for a new
                        // entry rather than an edit.
                        mIntentAddNew.putExtra("mIsEdit", "0");
                        startActivity(mIntentAddNew);
                        ((BaseActivity) getActivity()).onClickAnimation();
                    } else
                        Common.showToast(getActivity(), getString(R.string.msg_connection));
                }
            });

            // Reset before the first load so it does not scroll.
            SelectedPositionPayExpenseId = "";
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
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Search text is handed to the adapter's Filter on each change; submit returns
                    // false, so the SearchView keeps its default behaviour.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Called from init, swipe refresh and the receiver. The "0", "0" arguments and mStrDate go to
     * getAllPaymentDetail along with the user id and mId.
     */
    private void getPendingList() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                (((BaseActivity) getActivity()).callRetrofitServices().getAllPaymentDetail(((BaseActivity) getActivity()).getUserId_2(), mId, "0", "0", mStrDate))
                        .enqueue(new Callback<PayExpenseListModel>() {
                            @Override
                            public void onResponse(Call<PayExpenseListModel> call, Response<PayExpenseListModel> response) {
                                PayExpenseListModel mModel = response.body();
                                try {
                                    // Cleared before the response check, so a reply other than "1"
                                    // or an empty body shows the no-data state.
                                    mPayExpenseArrayList.clear();
                                    if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().isEmpty() && mModel.getResponse().equalsIgnoreCase("1")) {
                                        if (mModel.getData() != null && mModel.getData().getDataList() != null)
                                            mPayExpenseArrayList.addAll(mModel.getData().getDataList());

                                        mAdapter.notifyDataSetChanged();
                                    }

                                    // The search only runs when a broadcast supplied an id. It
                                    // takes the first row whose PayExpenseId matches, ignoring
                                    // case; for example, id "42" at index 3 sets positions to 3.
                                    if (SelectedPositionPayExpenseId != null && !SelectedPositionPayExpenseId.isEmpty()) {
                                        for (int i = 0; i < mPayExpenseArrayList.size(); i++) {
                                            if (mPayExpenseArrayList.get(i).getPayExpenseId() != null
                                                    && !mPayExpenseArrayList.get(i).getPayExpenseId().isEmpty()
                                                    && mPayExpenseArrayList.get(i).getPayExpenseId().equalsIgnoreCase(SelectedPositionPayExpenseId)) {
                                                positions = i;
                                                break;
                                            }
                                        }
                                        // Index 0 needs no scroll because the list already starts
                                        // there.
                                        if (positions > 0) {
                                            if (mRecyclerView != null) {
                                                // Posted so the scroll runs after the new data has
                                                // been laid out.
                                                mRecyclerView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mAdapter != null && mAdapter.getItemCount() > 0)
                                                            mRecyclerView.smoothScrollToPosition(positions);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }

                                // tabLayout is a static field on PayExpenseRequestListActivity.
                                // The first tab shows the row count, for example "Pending (2)".
                                if (PayExpenseRequestListActivity.tabLayout != null)
                                    PayExpenseRequestListActivity.tabLayout.getTabAt(0).setText("Pending (" + mPayExpenseArrayList.size() + ")");

                                // These updates run outside the try block, so they still happen if
                                // the list handling above throws.
                                if (mPayExpenseArrayList.size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mTxtNoData.setVisibility(View.GONE);
                                } else {
                                    // The HTML server message is shown only when the list is
                                    // empty; without one, the previous no-data text stays.
                                    if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty())
                                        mTxtNoData.setText(Html.fromHtml(mModel.getMessage()));
                                    mRecyclerView.setVisibility(View.GONE);
                                    mTxtNoData.setVisibility(View.VISIBLE);
                                }
                                mProgressbar.setVisibility(View.GONE);
                            }

                            // A failed request only hides the progress bar and leaves the current
                            // rows in place.
                            @Override
                            public void onFailure(Call<PayExpenseListModel> call, Throwable t) {
                                mProgressbar.setVisibility(View.GONE);
                            }
                        });
            } else
                Common.showToast(getActivity(), getString(R.string.msg_connection));
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs as soon as the request is queued, so the refresh spinner stops before the
            // response arrives.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            IntentFilter localIntentFilter = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Add_Update));
            // This listens for the add/update broadcast. The receiver is registered once per view
            // and unregistered when the view is destroyed.
            ((BaseActivity) getActivity()).registerReceiverOnce(mRecevier, localIntentFilter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Any failure during release, such as the host not being a BaseActivity, is only logged.
        try {
            ((BaseActivity) getActivity()).releaseReceiver(mRecevier);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        super.onDestroyView();
    }
}
