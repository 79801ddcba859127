/*
 * Shows the completed trips for one id as a list, filtered by a date range and by whether the
 * driver advance is settled. init builds the range spinner, the refresh, the check-box and the
 * search handlers, then calls setSpinnerData, which makes the first request. Each spinner choice
 * goes through setDate. setDate turns it into a "start#end" string in mStrDate and calls
 * getTripList, or getTripListPendingSettle for the settlement choice. Both keep a subset of the
 * server list in the shared mTripArrayList. They update the RecyclerView, the empty-state text and
 * the count in tab 5 of TripListViewActivity. A local broadcast reloads the list once per
 * registration, and onResume registers it again.
 */
package com.ant.jashpackaging.fragment.trip;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.TripListViewActivity;
import com.ant.jashpackaging.adapter.TripListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.TripListModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views, spinner data and date fields are all instance state shared by the callbacks below. Those
 * callbacks run on the main thread: the spinner, the dialogs, the Retrofit responses and the
 * broadcast receiver.
 */
public class TripVehicleCompletedFragment extends Fragment {

    private TextView mTxtNoData;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * This is an instance method, not a static one, so it needs an existing fragment to call it
     * on. It returns a new fragment whose arguments hold the given value under "Id", which
     * onCreateView reads back into mId.
     */
    public final TripVehicleCompletedFragment newInstance(String Id) {
        TripVehicleCompletedFragment fragment = new TripVehicleCompletedFragment();
        Bundle args = new Bundle(1);
        args.putString("Id", Id);
        fragment.setArguments(args);
        return fragment;
    }
    private View mParentView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgressbar;
    private Spinner mSpnTripType;
    private TextView mTxtDateTitle;
    /**
     * When checked, it sets mFilterByTripId and stores "True" through Constants. Unchecking stores
     * "False". The adapter is then redrawn.
     */
    private CheckBox mFilterById;

    /**
     * All date strings sent to the server use this day-month-year pattern with dashes, such as the
     * two halves of mStrDate.
     */
    private DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    /**
     * Stays "" when no "Id" argument was given. It is sent unchanged as the last argument of every
     * getTripList service call.
     */
    private String mId="";
    /**
     * The "7" id pairs with the default mSelectedTypePosition of 3 ("Last 7 Day"). Keep the two
     * consistent so the first request matches the spinner's initial selection.
     */
    private String mSelectedTripTypeId="7";
    /**
     * Only compared with "Show Driver Advance Completed Settlement". That check lets a refresh or
     * a broadcast reload the settled list instead of the unsettled one.
     */
    private String mSelectedTypeName="";
    /**
     * Date filter sent to the server: "" for All, or the start and end dates joined by "#", each
     * in targetFormat.
     */
    private String mStrDate="";
    /**
     * Spinner labels. The matching range codes are at the same index in mTripTypeIdArray, so the
     * two lists must be filled in step.
     */
    private List<String> mTripTypeNameArray = new ArrayList<>();
    private ArrayAdapter<String> mTripTypeAdapter;
    /**
     * Range codes read by getCustomFormatedDate. "" (All) and "4"/"5" produce no date there, and
     * the empty code cannot be parsed as a number.
     */
    private List<String> mTripTypeIdArray = new ArrayList<>();
    /**
     * Last spinner position handled by onItemSelected, starting at 0. A callback for the position
     * already handled is ignored.
     */
    private int selectedIndex=0;

    private RecyclerView mRecyclerView;
    private TripListAdapter mAdapter;
    /**
     * The adapter is built on this list in init. Afterwards the code only clears and refills it in
     * place, never reassigns it, and then notifies the adapter.
     */
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();


    private View llSpinnerView;
    private View llDateView;
    private View llStartDate, mllDate, mllEndDate;
    /**
     * Replaced by a new dialog each time showBottomSheet runs. setDate(7) dismisses whichever one
     * is current.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private DatePickerDialog datePickerDialog;
    private TextView mTxtSelectedDateRange, mTxtDate, mTxtEndDate;

    /**
     * Shared by both date pickers. Each onDateSet overwrites its fields before formatting, and its
     * current date seeds the start and end fields below.
     */
    private Calendar cal = Calendar.getInstance();
    private int daytoday = cal.get(Calendar.DAY_OF_MONTH);
    // zero-based month, as used by DatePickerDialog
    private int monthtoday = cal.get(Calendar.MONTH);
    private int yeartoday = cal.get(Calendar.YEAR);
    /**
     * End-date fields. They start equal to the start-date fields and change only when the end
     * picker reports a date. The month is zero-based here too.
     */
    private int daytodayEnd = cal.get(Calendar.DAY_OF_MONTH);
    private int monthtodayEnd = (cal.get(Calendar.MONTH));
    private int yeartodayEnd = cal.get(Calendar.YEAR);
    /**
     * Index of the trip to scroll to after a load. It is read inside a posted Runnable and reset
     * to 0 there once the scroll is started.
     */
    private int selectedPosition=0;

    /**
     * Spinner position of the last preset range. It is not updated for Custom Range (7) or the
     * settlement choice (8), so it can lag behind the spinner.
     */
    private int mSelectedTypePosition=3;

    /**
     * Public flag mirrored into Constants by the check-box listener.
     */
    public boolean mFilterByTripId=false;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first because init looks up every view inside mParentView.
        mParentView = inflater.inflate(R.layout.order_bookingtype_list_layout, container, false);
        try {
            // Without arguments mId keeps its "" default.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mId = getArguments().getString("Id");
            }

            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        return mParentView;
    }


    public void init() {
        try {
            // Needed so that onCreateOptionsMenu is called and the search view gets wired up.
            setHasOptionsMenu(true);
            // The local broadcast manager comes from the application object. The same instance is
            // used to register and unregister mReceiverFilter.
            mBroadcastManager = ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = mParentView.findViewById(R.id.progressbar);
            mTxtNoData = mParentView.findViewById(R.id.nodatatxt);
            mSwipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);

            mRecyclerView = mParentView.findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter must exist before setSpinnerData runs below, because that call starts
            // the first load, which notifies mAdapter.
            mAdapter = new TripListAdapter(getActivity(), mTripArrayList);
            mRecyclerView.setAdapter(mAdapter);

            llSpinnerView = mParentView.findViewById(R.id.llSpinnerView);
            llSpinnerView.setVisibility(View.VISIBLE);

            mTxtDateTitle = mParentView.findViewById(R.id.txtDateTitle);
            mSpnTripType = mParentView.findViewById(R.id.spnTripType);

            mFilterById = mParentView.findViewById(R.id.filterById);
            // The box is unchecked before its listener is attached, so no callback fires here. The
            // stored flag is reset to "False" directly so it matches the box on every new view.
            mFilterById.setChecked(false);
            Constants.setTripFilterById(getActivity(),"False");

            // Only the closed spinner view is styled: black text, size 16, the shared Roboto
            // typeface. Dropdown rows keep the default look of the row layout.
            mTripTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mTripTypeNameArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) v).setTextSize(16);
                    ((TextView) v).setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };
            mSpnTripType.setAdapter(mTripTypeAdapter);



            mSpnTripType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                    // selectedIndex starts at 0, so a callback for position 3 after
                    // setSpinnerData's setSelection passes this check. That leads to setDate(3)
                    // and a second request for the same range.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedTypeName = "";
                        // The label is kept even for Custom Range. The settlement label is what
                        // later sends refreshes and broadcasts to setDate(8).
                        mSelectedTypeName = mTripTypeNameArray.get(position);
                        // Position 7 (Custom Range) only opens the date sheet. The request starts
                        // when its search button calls setDate(7), and the range code and
                        // mSelectedTypePosition stay unchanged.
                        if(position==7) {
                            showBottomSheet();
                        } else  {
                            // The code must be stored before setDate, because setDate reads
                            // mSelectedTripTypeId to build the date string. For position 8 the
                            // code is "5", which setDate ignores.
                            mSelectedTripTypeId = mTripTypeIdArray.get(position);
                            mSelectedTypePosition= position;
                            setDate(position, "", "");
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });




            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The swipe spinner is hidden at once. Progress is then shown by
                        // mProgressbar while the request runs.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        // The settlement view is rebuilt through setDate(8), which clears the
                        // date. Every other choice reloads with the current mStrDate.
                        if(mSelectedTypeName!=null && !mSelectedTypeName.isEmpty() && mSelectedTypeName.equalsIgnoreCase("Show Driver Advance Completed Settlement")) {
                            setDate(8, "", "");
                        } else {
                            getTripList();
                        }

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            mFilterById.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches redraw all rows, so the adapter sees the new flag right away
                    // without a new request.
                    if(isChecked) {
                        mFilterByTripId=true;
                        Constants.setTripFilterById(getActivity(),"True");
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mFilterByTripId=false;
                        Constants.setTripFilterById(getActivity(),"False");
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

            // Must run last: it fills the spinner lists, chooses the initial range and makes the
            // first request, so every view and listener above must already be set up.
            setSpinnerData();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.request_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // The search item must be inside R.menu.request_list_menu. A missing item or action
            // view ends up in the catch block.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the SearchView's default handling.
                    // Filtering already happens as the text changes.
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filtering on every keystroke goes through the adapter's own filter. The
                    // search text does not reach the server.
                    mAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }



    private void getTripList() {
        try {
            // When offline, no request is made, and the list and views keep their current
            // contents.
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                // Sends the user id from the activity, the "start#end" or empty date string, and
                // mId. The call runs asynchronously, and the callbacks below run when the server
                // answers.
                Call<TripListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getTripList(((BaseActivity) getActivity()).getUserId_2(),mStrDate,mId);
                call.enqueue(new Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel model = response.body();
                        try {
                            // The list is cleared on every response, even one that fails the
                            // checks below.
                            mTripArrayList.clear();

                            // Only a response field equal to "1" (case ignored) counts as success.
                            // Any other value leaves the list empty and shows the no-data view.
                            if (model != null && model.getResponse()!=null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {

                                if (model.getData() != null && model.getData().getDataList()!=null ) {
                                    for(int i =0;i<model.getData().getDataList().size();i++) {
                                        // Keeps only trips whose driver advance settle flag is
                                        // "0". For example, server rows flagged "0", "1" and ""
                                        // keep just the first. getTripListPendingSettle uses the
                                        // same test with "1".
                                        if((model.getData().getDataList().get(i).getDriver_advance_settle()!=null && !model.getData().getDataList().get(i).getDriver_advance_settle().isEmpty()) && (model.getData().getDataList().get(i).getDriver_advance_settle().equalsIgnoreCase("0"))) {
                                            mTripArrayList.add(model.getData().getDataList().get(i));
                                        }
                                    }
                                }
                                // Runs only for a successful response, after the loop, so the
                                // adapter redraws once per load.
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        if(TripListViewActivity.tabLayout!=null) {
                            // Tab 5 shows the filtered count, not the server's total. The same
                            // label is used for the settled list.
                            TripListViewActivity.tabLayout.getTabAt(5).setText("Trip Completed (" + mTripArrayList.size() + ")");
                        }
                        // When the list is empty, a server message, if one is given, replaces the
                        // no-data text and is parsed as HTML. Otherwise the previous text stays.
                        if (mTripArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }

                        try {

                            // A trip id stored through Constants asks for that trip to be scrolled
                            // into view after a load. It is matched case-insensitively against
                            // each trip id.
                            if (Constants.getSelectedTripId(getActivity()) != null && !Constants.getSelectedTripId(getActivity()).isEmpty()) {
                                if (mTripArrayList != null && mTripArrayList.size() > 0) {
                                    for (int i = 0; i < mTripArrayList.size(); i++) {
                                        try {
                                            if (Constants.getSelectedTripId(getActivity()).equalsIgnoreCase(mTripArrayList.get(i).getTripId())) {
                                                selectedPosition = i;
                                                if (mRecyclerView != null) {
                                                    // Posting lets the RecyclerView process the data
                                                    // change first. The Runnable reads selectedPosition
                                                    // when it runs, not when it is posted.
                                                    mRecyclerView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                                                mRecyclerView.smoothScrollToPosition(selectedPosition);
                                                                // The stored id is cleared after the first scroll,
                                                                // so later loads do not jump back to the same trip.
                                                                Constants.setTripId(getActivity(), "");
                                                                selectedPosition=0;
                                                            }
                                                        }
                                                    });
                                                }

                                            }
                                        } catch (Exception e) {
                                            Common.printStackTrace(e);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        // A failed call only hides the progress bar. The list and the empty-state
                        // views keep what they showed before.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                // getString needs the fragment to be attached. A detached fragment throws here,
                // and the outer catch handles it.
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // This runs right after enqueue returns, not after the response. It only ensures the
            // swipe indicator is off.
            mSwipeRefreshLayout.setRefreshing(false);

        }

    }


    /**
     * Same request as getTripList, also with an empty date from setDate(8). The only difference is
     * that it keeps trips whose driver advance settle flag is "1", so the list shows completed
     * settlements.
     */
    private void getTripListPendingSettle() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                Call<TripListModel> call = ((BaseActivity) getActivity()).callRetrofitServices().getTripList(((BaseActivity) getActivity()).getUserId_2(),mStrDate,mId);
                call.enqueue(new Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel model = response.body();
                        try {
                            mTripArrayList.clear();

                            if (model != null && model.getResponse()!=null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {

                                if (model.getData() != null && model.getData().getDataList()!=null ) {
                                    for(int i =0;i<model.getData().getDataList().size();i++) {
                                        // The complement of the "0" test in getTripList. A row
                                        // whose flag is empty or some other value appears in
                                        // neither list.
                                        if((model.getData().getDataList().get(i).getDriver_advance_settle()!=null && !model.getData().getDataList().get(i).getDriver_advance_settle().isEmpty()) && (model.getData().getDataList().get(i).getDriver_advance_settle().equalsIgnoreCase("1"))) {
                                            mTripArrayList.add(model.getData().getDataList().get(i));
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        if(TripListViewActivity.tabLayout!=null) {
                            // The tab label and count format are the same as for the unsettled
                            // list.
                            TripListViewActivity.tabLayout.getTabAt(5).setText("Trip Completed (" + mTripArrayList.size() + ")");
                        }
                        if (mTripArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                        }

                        try {

                            if (Constants.getSelectedTripId(getActivity()) != null && !Constants.getSelectedTripId(getActivity()).isEmpty()) {
                                if (mTripArrayList != null && mTripArrayList.size() > 0) {
                                    for (int i = 0; i < mTripArrayList.size(); i++) {
                                        try {
                                            if (Constants.getSelectedTripId(getActivity()).equalsIgnoreCase(mTripArrayList.get(i).getTripId())) {
                                                selectedPosition = i;
                                                if (mRecyclerView != null) {
                                                    mRecyclerView.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                                                                mRecyclerView.smoothScrollToPosition(selectedPosition);
                                                                Constants.setTripId(getActivity(), "");
                                                                selectedPosition=0;
                                                            }
                                                        }
                                                    });
                                                }

                                            }
                                        } catch (Exception e) {
                                            Common.printStackTrace(e);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            mSwipeRefreshLayout.setRefreshing(false);

        }

    }


    /**
     * Reloads the list when the trip-list update broadcast arrives and the device is online.
     * Otherwise the broadcast is dropped and the receiver stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            try {
                if (((BaseActivity) getActivity()).isOnline()) {
                    // The old rows are cleared and redrawn at once, so stale trips are not shown
                    // while the new request is pending.
                    mTripArrayList.clear();
                    mAdapter.notifyDataSetChanged();
                    // Same choice as the swipe refresh: the settlement view reloads through
                    // setDate(8), everything else through getTripList.
                    if(mSelectedTypeName!=null && !mSelectedTypeName.isEmpty() && mSelectedTypeName.equalsIgnoreCase("Show Driver Advance Completed Settlement")) {
                        setDate(8, "", "");
                    } else {
                        getTripList();
                    }

                    if (mBroadcastManager != null) {
                        // The receiver removes itself after one handled broadcast. It only hears
                        // the next one after onResume registers it again.
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }

        }
    };

    @Override
    public void onResume() {
        try {
            super.onResume();
            if (mReceiverFilter != null) {
                // The action string comes from resources and must match the one the senders
                // broadcast.
                mBroadcastManager.registerReceiver(mReceiverFilter, new IntentFilter(getResources().getString(R.string.broadcast_Trip_list_Update)));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiverFilter != null) {
            // Unregisters when the fragment is destroyed.
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }

    }
    /**
     * Rebuilds the nine spinner entries and selects mSelectedTypePosition, which defaults to 3. It
     * then computes the date for that entry and loads the list directly instead of going through
     * setDate.
     */
    public void setSpinnerData() {
        try {
            mTripTypeNameArray.clear();
            mTripTypeIdArray.clear();

            // The order sets the positions that onItemSelected and setDate test: 0 All through 6
            // Last Month, 7 Custom Range, 8 settlement.
            mTripTypeNameArray.add("All");
            mTripTypeIdArray.add("");

            mTripTypeNameArray.add("Today");
            mTripTypeIdArray.add("0");

            mTripTypeNameArray.add("Yesterday");
            mTripTypeIdArray.add("1");

            mTripTypeNameArray.add("Last 7 Day");
            mTripTypeIdArray.add("7");

            mTripTypeNameArray.add("Last 30 Day");
            mTripTypeIdArray.add("30");

            mTripTypeNameArray.add("This Month");
            mTripTypeIdArray.add("2");

            mTripTypeNameArray.add("Last Month");
            mTripTypeIdArray.add("3");

            // Code "4" is never passed to getCustomFormatedDate, because onItemSelected sends
            // position 7 to the bottom sheet instead.
            mTripTypeNameArray.add("Custom Range");
            mTripTypeIdArray.add("4");

            // Code "5" is not a date type. setDate(8) clears the date and loads the settled list.
            mTripTypeNameArray.add("Show Driver Advance Completed Settlement");
            mTripTypeIdArray.add("5");


            mTripTypeAdapter.notifyDataSetChanged();
            // setSelection needs the adapter notified first, so the position exists.
            mSpnTripType.setSelection(mSelectedTypePosition);
            mSelectedTripTypeId = mTripTypeIdArray.get(mSelectedTypePosition);
            mSelectedTypeName = mTripTypeNameArray.get(mSelectedTypePosition);

            // With the default position 3, this parses "7" and yields a range from seven days ago
            // to today. A saved position of 0 would parse "" and throw, which the catch below
            // swallows, so nothing loads.
            mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
            setDateTitle(mStrDate);
            getTripList();


        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
    /**
     * Maps a spinner position to mStrDate and the title, then starts the matching load. Positions
     * 1 to 6 rely on mSelectedTripTypeId having been set for the same position just before.
     */
    private void setDate(int position, String startdate, String enddate) {


        try {
            // All sends an empty date and a fixed title, because setDateTitle cannot split an
            // empty string into two dates.
            if (position == 0) {
                //All
                mStrDate = "";
                mTxtDateTitle.setText("Date Range :: All");
                getTripList();
            } else if (position == 1){
                //Today
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                // For Today the code is "0", so the string is today's date twice, joined by "#".
                setDateTitle(mStrDate);
                getTripList();

            } else if (position == 2){
                //Yesterday
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                String[] dateArrays = mStrDate.split("-");
                String startDate = dateArrays[0];
                setDateTitle(mStrDate);
                getTripList();
            } else if (position == 3){
                //Last 7 Days
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                getTripList();
            } else if (position == 4){
                //Last 30 Days
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                getTripList();
            } else if (position == 5){
                //This Month
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                getTripList();
            } else if (position == 6) {
                //Last Month
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                getTripList();
            } else if (position == 7){
                //Custom Dates
                mStrDate = startdate + "#" + enddate;
                // The dates come from the sheet's text views as typed or as picked. They are not
                // checked for order or format here.
                setDateTitle(mStrDate);
                // mBottomSheetDialog is set because position 7 is only reached from the sheet's
                // own search button.
                mBottomSheetDialog.dismiss();
                getTripList();
            } else if (position == 8){
                // The settlement view ignores any date range and always shows "All".
                mStrDate="";
                mTxtDateTitle.setText("Date Range :: All");
                getTripListPendingSettle();
            } else {
                //All
                mStrDate = "";
                mTxtDateTitle.setText("Date Range :: All");
                getTripList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows "from" and "to" for a "start#end" string. Anything without a "#" falls into the catch
     * block. For example, "" splits into a single element, so index 1 throws, and the title
     * becomes "Date Range : " with nothing after it.
     */
    public void setDateTitle(String strDate) {
        try {
            String[] mDateTime = strDate.split("#");
            mTxtDateTitle.setText("Date : From " + mDateTime[0] + " to " + mDateTime[1]);
        } catch (Exception e) {
            Common.printStackTrace(e);
            mTxtDateTitle.setText("Date Range : " + strDate);
        }

    }

    /**
     * Returns "start#end" in targetFormat for a range code. 0 is today, 1 yesterday, 7 or 30 that
     * many days back until today, 2 this month so far, and 3 all of last month. Any other code
     * returns "".
     */
    public String getCustomFormatedDate(int type) {

        String finalDate = "";
        try {
            Calendar calendar = Calendar.getInstance();

            Date date;
            // Each branch works on a fresh Calendar set to now, so earlier calls and the shared
            // cal field do not affect it.
            if (type == 0) {
                //Today
                finalDate = getTodayDate() + "#" + getTodayDate();

            } else if(type==1) {
                //Yesterday
                calendar.add(calendar.DAY_OF_MONTH, -(type));
                // Yesterday moves one day back, and the same date is used as start and end.
                date = calendar.getTime();
                String fromDateString = targetFormat.format(date);
                finalDate = fromDateString + "#" + fromDateString;

            } else if(type==7) {
                //Last 7 Days
                calendar.add(calendar.DAY_OF_MONTH, -(type));
                // For 7 and 30 the start is that many days before today and the end is today. On
                // the 10th of a month, Last 7 Day starts on the 3rd.
                date = calendar.getTime();
                String fromDateString = targetFormat.format(date);
                finalDate = fromDateString + "#" + getTodayDate();


            }else if(type==30) {
                //Last 30 Days
                calendar.add(calendar.DAY_OF_MONTH, -(type));
                date = calendar.getTime();
                String fromDateString = targetFormat.format(date);
                finalDate = fromDateString + "#" + getTodayDate();


            } else if(type==2) {
                //This Month
                finalDate = getCurrentMonthfirstDate() + "#" + getTodayDate();

            } else if(type==3) {
                //Last Month
                calendar.add(Calendar.MONTH, -1);
                // After going back one month, the day is set to the first. For example, in March
                // the start is the 1st of February.
                calendar.set(Calendar.DATE, 1);

                Date firstDateOfPreviousMonth = calendar.getTime();

                // The actual maximum accounts for month length and leap years. From March this
                // lands on the 28th or 29th of February.
                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));

                Date lastDateOfPreviousMonth = calendar.getTime();

                // Both ends of last month use the same pattern, joined by "#".
                finalDate = targetFormat.format(firstDateOfPreviousMonth)+"#" + targetFormat.format(lastDateOfPreviousMonth);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        Common.showLog("Base Activity Date Selectet 342 :", finalDate);
        // An exception inside the branches also leaves finalDate as "".
        return finalDate;
    }


    /**
     * Today's date in the same dd-MM-yyyy pattern as targetFormat. A new formatter is built on
     * each call.
     */
    public String getTodayDate() {
        String dateinString = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "dd-MM-yyyy",
                    Locale.getDefault());

            Date today = new Date();
            dateinString = formatter.format(today);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateinString;
    }

    /**
     * First day of the current month in targetFormat. It is the start of the This Month range.
     */
    public String getCurrentMonthfirstDate() {
        Calendar aCalendar = null;
        try {
            aCalendar = Calendar.getInstance();
            // set DATE to 1st of month
            aCalendar.set(Calendar.DAY_OF_MONTH, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The format call sits outside the try, so it runs even if the try block failed.
        return targetFormat.format(aCalendar.getTime());
    }



    /**
     * Builds a new custom-range sheet each time it is called, with two date rows and a search
     * button, and stores it in mBottomSheetDialog. Nothing loads until the search button passes
     * both checks and calls setDate(7).
     */
    public void showBottomSheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_calender, null);
        mBottomSheetDialog = new BottomSheetDialog(getActivity(),R.style.BottomSheetDialog);
        // Touching outside does not close the sheet. It is dismissed from setDate(7) after a
        // search.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);

        mllDate = sheetView.findViewById(R.id.llDate);
        mllEndDate = sheetView.findViewById(R.id.llEndDate);
        mTxtDate = sheetView.findViewById(R.id.txtDate);
        mTxtEndDate = sheetView.findViewById(R.id.txtEndDate);
        TextView mTxtSearch = sheetView.findViewById(R.id.search);

        // Prefilled from the stored fields, with month + 1 because Calendar months are zero-based.
        // This text is not zero-padded, unlike dates set by the pickers, so day 5 of month 3 shows
        // as 5-3-year.
        mTxtDate.setText(daytoday+"-"+(monthtoday + 1)+"-"+yeartoday);
        mTxtEndDate.setText(daytodayEnd+"-"+(monthtodayEnd + 1)+"-"+yeartodayEnd);

        mTxtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strStartDate = mTxtDate.getText().toString();
                String strEndDate = mTxtEndDate.getText().toString();

                // The text views are always prefilled above, so these checks only matter if the
                // layout or the prefill changes.
                if (strStartDate == null || strStartDate.isEmpty()) {
                    Common.showToast(getActivity(), "Please select Start Date");
                } else if(strEndDate == null || strEndDate.isEmpty()) {
                    Common.showToast(getActivity(), "Please select End Date");
                } else {
                    // Sends both texts as shown. setDate then joins them with "#" and closes the
                    // sheet.
                    setDate(7,strStartDate,strEndDate);
                }
            }
        });


        mllDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the last start date chosen, because onDateSet writes
                // yeartoday, monthtoday and daytoday back.
                datePickerDialog = new DatePickerDialog(getActivity(), R.style.appCompatDialog, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Writes into the shared cal field at midnight, then formats it. The end
                        // picker also writes into cal.
                        cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        Date newDate = cal.getTime();
                        // Saving the chosen date means the next opening of the start picker, and
                        // the next sheet's prefill, start from it.
                        yeartoday = year;
                        monthtoday = monthOfYear;
                        daytoday = dayOfMonth;
                        String startDate = targetFormat.format(newDate);
                        mTxtDate.setText(startDate);
                    }
                }, yeartoday, monthtoday, daytoday);
                Common.showLog("Year 581",yeartoday+" " + monthtoday+" " + daytoday);
                datePickerDialog.show();
            }
        });

        mllEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                datePickerDialog = new DatePickerDialog(getActivity(), R.style.appCompatDialog, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        Date newEndDate = cal.getTime();
                        daytodayEnd = dayOfMonth;
                        yeartodayEnd = year;
                        monthtodayEnd = monthOfYear;
                        String endDate = targetFormat.format(newEndDate);
                        mTxtEndDate.setText(endDate);
                    }
                }, yeartodayEnd, monthtodayEnd, daytodayEnd);
                Common.showLog("Year 602",yeartodayEnd+" " + monthtodayEnd+" " + daytodayEnd);
                datePickerDialog.show();
            }
        });

        // The content view must be set before setWhiteNavigationBar reads the dialog window and
        // before show.
        mBottomSheetDialog.setContentView(sheetView);

        // Only runs on API level 27 and above, which also covers the layer-inset call inside
        // setWhiteNavigationBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
            setWhiteNavigationBar(mBottomSheetDialog);
        }

        mBottomSheetDialog.show();

    }
    /**
     * Replaces the dialog window background with two layers: an empty GradientDrawable first, then
     * a white rectangle. The white layer is pushed down by the display height, so it only covers
     * the window area below that height.
     */
    public void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Has no color or shape set, so it draws nothing and the area above the white layer
            // shows no fill.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Layer 1 is the white rectangle. Its top inset equals the display height reported by
            // getMetrics.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }

}
