/*
 * Shows a searchable list of payment rows fetched from the server for the id in the fragment
 * arguments, starts the add-payment screen, and opens a print view for checked rows. onCreateView
 * reads the id and a saved filter date, and init wires the views, both buttons and the first load
 * through getPendingList. Every load clears and refills the one list the adapter holds, writes its
 * size into tab 1 of PayExpenseRequestListActivity's static tabLayout and toggles the no-data
 * text. Swipe-to-refresh and a broadcast also trigger loads. The receiver is passed to
 * BaseActivity's registerReceiverOnce on each resume and to releaseReceiver when the view is
 * destroyed, and onClickPrint reads the check flags from the same list.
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

public class PayExpenseAcceptedRequestFragment extends Fragment {
    private View mParentView;
    private ProgressBar mProgressbar;
    private TextView mTxtNoData,mBtnAddNewInquiry,mBtnPrintNow;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Remain empty strings when no arguments were set, and are then sent unchanged in the list
     * request.
     */
    private String mId = "";
    private String mStrDate = "";

    private BroadcastReceiver mRecevier;
    private PayExpenseListAdapter mAdapter;
    /**
     * The rows on screen. The receiver empties it, getPendingList refills it in place, and
     * onClickPrint scans it for checked payments.
     */
    private ArrayList<PayExpenseListModel.DataList> mPayExpenseArrayList = new ArrayList<>();


    /**
     * Not static, so an existing fragment is needed to make a new one; the values go under the
     * keys "Id" and "SelectedDate".
     */
    public final PayExpenseAcceptedRequestFragment newInstance(String param1, String param2) {
        PayExpenseAcceptedRequestFragment fragment = new PayExpenseAcceptedRequestFragment();
        Bundle args = new Bundle(2);
        args.putString("Id", param1);
        args.putString("SelectedDate", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated outside the try so a view is returned even when reading arguments or init
        // fails.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
                // The date comes from Constants.getPayExpFilterDate when the view is created, not
                // from the "SelectedDate" argument.
                mStrDate = Constants.getPayExpFilterDate(getActivity());
            }
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        return mParentView;
    }

    public void init() {
        try {
            // Without this, onCreateOptionsMenu is not called and no search field is attached.
            setHasOptionsMenu(true);
            mProgressbar = (ProgressBar) mParentView.findViewById(R.id.progressbar);
            mTxtNoData = (TextView) mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = (SwipeRefreshLayout) mParentView.findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = (RecyclerView) mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Built on mPayExpenseArrayList, which getPendingList clears and refills before
            // notifying the adapter.
            mAdapter = new PayExpenseListAdapter(getActivity(), mPayExpenseArrayList);
            mRecyclerView.setAdapter(mAdapter);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        if (mSwipeRefreshLayout != null) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                // The swipe spinner is stopped straight away; the progress bar
                                // from getPendingList shows the load.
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
                        // Uses Common.isOnline with the activity as context rather than
                        // BaseActivity's own check; offline broadcasts are ignored.
                        if (Common.isOnline(getActivity())) {
                            // Empties the screen before reloading so old rows are not shown while
                            // the request is pending.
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
            mBtnPrintNow=mParentView.findViewById(R.id.btnPrintNow);
            mBtnPrintNow.setVisibility(View.VISIBLE);
            mBtnAddNewInquiry=mParentView.findViewById(R.id.btnAddNewInquiry);
            // Unlike the accepted-expense screen, the add button is relabelled here, and its
            // visibility is left as the layout sets it.
            mBtnAddNewInquiry.setText("Add New Payment");

            mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens AddNewPayExpenseActivity in create mode ("mIsEdit" set to "0") only
                    // when online; otherwise it shows the connection toast.
                    if (((BaseActivity)getActivity()).isOnline()) {
                        Intent mIntent = new Intent(getActivity(),AddNewPayExpenseActivity.class);
                        mIntent.putExtra("mIsEdit","0");
                        startActivity(mIntent);
                        ((BaseActivity)getActivity()).onClickAnimation();
                    } else {
                        Common.showToast(getActivity(), getString(R.string.msg_connection));
                    }
                }
            });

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
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {

                    // Each change in the search text filters the adapter; onQueryTextSubmit
                    // returns false, so the SearchView keeps its default submit behaviour.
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
                // Calls getAllPaymentDetail with the user id, mId, the flags "0" and "0" and the
                // saved date; the callback runs later and does all UI work.
                Call<PayExpenseListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getAllPaymentDetail(((BaseActivity) getActivity()).getUserId_2(),mId,"0","0",mStrDate);
                call.enqueue(new Callback<PayExpenseListModel>() {
                    @Override
                    public void onResponse(Call<PayExpenseListModel> call, Response<PayExpenseListModel> response) {
                        PayExpenseListModel mModelAllPayment = response.body();
                        try {
                            // Cleared on every response, so a response code other than "1" or a
                            // missing data list leaves the screen empty.
                            mPayExpenseArrayList.clear();
                            if (mModelAllPayment != null && mModelAllPayment.getResponse() != null && !mModelAllPayment.getResponse().isEmpty() && mModelAllPayment.getResponse().equalsIgnoreCase("1")) {
                                if (mModelAllPayment.getData()!=null && mModelAllPayment.getData().getDataList()!=null)
                                    mPayExpenseArrayList.addAll(mModelAllPayment.getData().getDataList());
                                mAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                        if (PayExpenseRequestListActivity.tabLayout != null) {
                            // The tab shows the fresh count, e.g. 5 rows give "Accepted (5)";
                            // skipped while that static tabLayout is null.
                            PayExpenseRequestListActivity.tabLayout.getTabAt(1).setText("Accepted (" + mPayExpenseArrayList.size() + ")");
                        }

                        if (mPayExpenseArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            // Shows the server message as HTML only when one is present; otherwise
                            // the no-data text keeps its current content.
                            if (mModelAllPayment != null && mModelAllPayment.getMessage() != null && !mModelAllPayment.getMessage().isEmpty())
                                mTxtNoData.setText(Html.fromHtml(mModelAllPayment.getMessage()));
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<PayExpenseListModel> call, Throwable t) {
                        // A failed call only hides the progress bar and leaves the rows, tab label
                        // and empty state unchanged.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        } finally {
            // Runs right after the request is queued, before any response, and also runs on the
            // offline path or after a caught exception.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Registration happens on every resume, and nothing releases the receiver in onPause;
            // it is passed to releaseReceiver only in onDestroyView.
            IntentFilter filter = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Add_Update));
            ((BaseActivity) getActivity()).registerReceiverOnce(mRecevier, filter);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }

    @Override
    public void onDestroyView() {
        // The cast needs the hosting activity to be a BaseActivity; a failure is printed so
        // super.onDestroyView still runs.
        try {
            ((BaseActivity) getActivity()).releaseReceiver(mRecevier);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        super.onDestroyView();
    }

    public void onClickPrint() {
        if (((BaseActivity)getActivity()).isOnline()) {
            try {
                String strAccptedId = "";
                // Joins the payment ids of rows whose isCheck equals "true" in any case, each with
                // a trailing comma: ids 7 and 9 give "7,9,", and removeLastComma trims that before
                // it joins the URL.
                for (int i = 0; i < mPayExpenseArrayList.size(); i++) {
                    if (mPayExpenseArrayList.get(i).getIsCheck() != null && !mPayExpenseArrayList.get(i).getIsCheck().isEmpty() && mPayExpenseArrayList.get(i).getIsCheck().equalsIgnoreCase("true")) {
                        strAccptedId = strAccptedId + mPayExpenseArrayList.get(i).getPayExpenseId() + ",";
                    }
                }
                String strURL="";
                // A numeric user id of 4 or less picks URL_TEST, while a larger, null or empty id
                // picks URL_LIVE. A non-numeric id throws in parseInt, the catch prints it and
                // nothing opens.
                if (((BaseActivity)getActivity()).getUserId_2()!=null && !((BaseActivity)getActivity()).getUserId_2().isEmpty() && Integer.parseInt(((BaseActivity)getActivity()).getUserId_2())<=4) {
                    strURL = Constants.URL_TEST + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(strAccptedId);
                }else {
                    strURL = Constants.URL_LIVE + "ReportDetail/PrintAcceptedExpense?PaymentIds=" + BaseActivity.removeLastComma(strAccptedId);
                }

                Common.showLog("URL:: ",strURL);

                // An empty id string means no row was checked, so a toast asks for a selection and
                // the print page is not opened.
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
