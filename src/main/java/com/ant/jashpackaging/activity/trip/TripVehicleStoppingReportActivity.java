/*
 * Builds a report of trips whose stoppage exceeded a number of hours, filtered by trip direction
 * and an optional date range. init wires the date pickers, the hours field, the up/down spinner,
 * the search button and swipe-to-refresh. All of them lead to getTripList, which sends the current
 * filters and rebuilds the list adapter from the answer. The date range is kept in mStrDate and
 * only changes when Search is pressed. The hours and direction are read fresh on every load.
 */
package com.ant.jashpackaging.activity.trip;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.TripStoppingLoadingListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerReport1Fragment;
import com.ant.jashpackaging.fragment.datetime.DatePickerReportFragment;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Trips whose up or down leg stopped longer than the hours entered, in a date range; each row
 * opens its stoppages (TripStoppingLoadingListAdapter with the stoppage block, "1").
 */
public class TripVehicleStoppingReportActivity extends BaseActivity {

    private ProgressBar mProgressbar;
    private TextView mTxtNoData, mTxtCount, mTxtStartDate, mTxtEndDate;
    private EditText mEdtStoppageTime;
    private Spinner mSpnTripType;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    /**
     * Ids sent to the server, matched by position to the spinner labels: position 0 "Up Trip"
     * sends "1", position 1 "Down Trip" sends "0".
     */
    private final List<String> mTripTypeIdArray = Arrays.asList("1", "0");
    /**
     * mStrDate is "" for no date range, or "start#end" once both dates have been picked and Search
     * pressed.
     */
    private String mTitle = "", mStrDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_report_list_layout);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTitle = getIntent().getExtras().getString("HTitle", "");
        }
        init();
        // The first load runs before any search, with an empty date range, 2 hours and the up
        // direction, since the spinner starts at position 0.
        getTripList();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle(mTitle != null && !mTitle.isEmpty() ? mTitle : "Trip Stoppage Report");
            }
            mProgressbar = findViewById(R.id.progressbar);
            mTxtNoData = findViewById(R.id.nodatatxt);
            mTxtCount = findViewById(R.id.txtCount);
            mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
            mRecyclerView = findViewById(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ((TextView) findViewById(R.id.txtName)).setText("Stoppage Time (In Hrs)");
            mEdtStoppageTime = findViewById(R.id.edtStoppageTime);
            // Prefilled default of 2 hours, so the first load has a threshold.
            mEdtStoppageTime.setText("2");
            mSpnTripType = findViewById(R.id.spnTripType);
            mSpnTripType.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, Arrays.asList("Up Trip", "Down Trip")));
            mTxtStartDate = findViewById(R.id.txtDate);
            mTxtEndDate = findViewById(R.id.txtEndDate);
            findViewById(R.id.llStartDate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker writes the chosen date back into mTxtStartDate; the field's
                    // current text is passed in as the starting value.
                    new DatePickerReportFragment().newInstance(mTxtStartDate, mTxtStartDate.getText().toString()).show(getSupportFragmentManager(), "");
                }
            });
            findViewById(R.id.llEndDate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerReport1Fragment picker = new DatePickerReport1Fragment().newInstance(mTxtEndDate, mTxtEndDate.getText().toString());
                    // Bounds the end picker by the start field's text, so the end date cannot fall
                    // before the chosen start.
                    picker.setMinDate(mTxtStartDate.getText().toString().trim());
                    picker.show(getSupportFragmentManager(), "");
                }
            });
            findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(TripVehicleStoppingReportActivity.this);
                    String start = mTxtStartDate.getText().toString();
                    String end = mTxtEndDate.getText().toString();
                    // The range is sent only when both fields hold a picked date; if either is
                    // empty or still reads "Select Date", mStrDate becomes "" and no range is
                    // sent.
                    mStrDate = !start.isEmpty() && !start.equalsIgnoreCase("Select Date") && !end.isEmpty() && !end.equalsIgnoreCase("Select Date")
                            ? start + "#" + end : "";
                    // Only the hours are checked for emptiness; the dates are optional.
                    if (mEdtStoppageTime.getText().toString().trim().isEmpty()) {
                        Common.showToast(TripVehicleStoppingReportActivity.this, "Please enter stopping hours");
                    } else {
                        getTripList();
                    }
                }
            });
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh reuses the mStrDate from the last Search. It reads the hours and
                    // direction as they stand now, even if they changed without Search being
                    // pressed.
                    getTripList();
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getTripList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                // getSelectedItemPosition gives -1 when nothing is selected; clamping to 0 makes
                // that case send "1", the up direction.
                String isUp = mTripTypeIdArray.get(Math.max(mSpnTripType.getSelectedItemPosition(), 0));
                callRetrofitServices().getTripStoppingReport(getUserId_2(), mStrDate, mEdtStoppageTime.getText().toString().trim(), isUp).enqueue(new Callback<TripListModel>() {
                    @Override
                    public void onResponse(Call<TripListModel> call, Response<TripListModel> response) {
                        TripListModel model = response.body();
                        // Cleared before the response is checked, so a failed answer shows the
                        // empty state, not old rows.
                        mTripArrayList.clear();
                        if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                            mTripArrayList.addAll(model.getData().getDataList());
                        }
                        // A new adapter is built on every answer, including an empty one, rather
                        // than the existing adapter being notified.
                        mRecyclerView.setAdapter(new TripStoppingLoadingListAdapter(TripVehicleStoppingReportActivity.this, mTripArrayList, "1", ""));
                        if (mTripArrayList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTxtNoData.setVisibility(View.GONE);
                            mTxtCount.setVisibility(View.VISIBLE);
                            mTxtCount.setText(Html.fromHtml("<b>Total Count : </b>" + mTripArrayList.size()));
                        } else {
                            // With no server message, the no-data text keeps whatever it held
                            // before, from the layout or an earlier load.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                mTxtNoData.setText(Html.fromHtml(model.getMessage()));
                            }
                            mRecyclerView.setVisibility(View.GONE);
                            mTxtNoData.setVisibility(View.VISIBLE);
                            mTxtCount.setVisibility(View.GONE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TripListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network or parse failure hides the progress bar and opens the base
                        // activity's error screen.
                        webServicesNotWorkingActivity(TripVehicleStoppingReportActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        } finally {
            // Runs as soon as the call is queued, so the swipe indicator stops at once while the
            // progress bar shows the wait.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}
