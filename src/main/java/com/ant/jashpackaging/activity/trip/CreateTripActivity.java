/*
 * Builds, edits or displays one trip as a form and sends it to the server in a single create call.
 * onCreate reads the edit and view flags and the trip passed in, init wires the views and
 * listeners, setData fills the form when editing, and then two async requests fill the
 * source-location and vehicle-length spinners, restoring the edited trip's choices by id and by
 * name. The destination, its coordinates and the product list come back from a picker screen
 * through onActivityResult, which replaces the shared mDesLocationArrayList and rebuilds the
 * adapter around it. Changing source or destination calls getEstimatedTime to refill distance and
 * time fields, and the save button packs the products into one delimited string before
 * getCreateTrip submits everything.
 */
package com.ant.jashpackaging.activity.trip;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.multipleLocationTrip.DownTripStoppageListActivity;
import com.ant.jashpackaging.activity.multipleLocationTrip.UpTripStoppageListActivity;
import com.ant.jashpackaging.adapter.TripCustomerSelectProductListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePicker12HrsFragment;
import com.ant.jashpackaging.listner.UpdateDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustomerProductPlanListModel;
import com.ant.jashpackaging.model.PaperTypeSupplierListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.ant.jashpackaging.model.TripEstimatedTimeModel;
import com.ant.jashpackaging.model.TripListModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
 * Screen to create, update or view a trip
 */

public class CreateTripActivity extends BaseActivity {

    /**
     * Log tag passed to Common.writelog when handling an action bar item fails.
     */
    static final String tag = "AddNewCustomerActivity";
    /**
     * Source location spinner; its choice sets mSelectedLocationId, mIsManual and the source
     * address text.
     */
    private Spinner mSpnSourceLocation;

    /**
     * mTxtChangeAddress is made visible by setData and by both destination results, once a
     * destination address is known.
     */
    private TextView mTxtSourceAddress, mBtnDestinationAddress, mTxtDestinationAddress, mTxtChangeAddress;
    private EditText mEdtTotalKMDown, mEdtReachTimeDown, mEdtTotalKM, mEdtReachTime, mEdtUnLoadingTime, mEdtWeightInTons, mEdtRemarks;
    /**
     * Product list view, bound first to the adapter built in init and later to a new adapter after
     * each picker result.
     */
    private RecyclerView mRecyclerViewProduct;
    private TextView mBtnAddEditProduct, mBtnCreateTrip;
    private TextView mTxtDate, mTxtTime;
    /**
     * Container for the product list, made visible only once at least one product is present.
     */
    private View mLlProductList;
    private ProgressBar mProgressbar;
    private TextView mNoRecord;
    private View mllDate, mLlTime;
    /**
     * Picker fragments are rebuilt on every tap, and each writes its choice into the TextView it
     * is given.
     */
    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePicker12HrsFragment timePickerFragment;

    //Trip
    private String mIsEdit = "";
    /**
     * Both flags are compared case-insensitively to "1": mIsEdit "1" means an existing trip is
     * loaded, and mIsHideSave "1" also switches the screen to a read-only view.
     */
    private String mIsHideSave = "";

    // Spinner Source Location
    private ArrayAdapter<String> mLocationAdapter;
    /**
     * The three lists are parallel: index i in each describes the same location, and after a
     * successful load index 0 is the "Select Location" placeholder with id "0".
     */
    private ArrayList<SourceLocationListModel.DataList> mLocationArrayList = new ArrayList<>();
    private List<String> mSpnLocationNameArray = new ArrayList<>();
    private List<String> mSpnLocationIdArray = new ArrayList<>();
    /**
     * Last spinner position the listener handled; starting at 0 means the spinner's first callback
     * for the placeholder is ignored.
     */
    private int selectedIndex = 0;
    /**
     * Index restored in the source spinner after loading; it stays 0 unless edit mode finds the
     * trip's source id.
     */
    private int mLocationSelection = 0;
    private String mSelectedLocation = "";
    /**
     * Current source id; empty or "0" counts as no source chosen when the destination button is
     * tapped.
     */
    private String mSelectedLocationId = "";
    private TripCustomerSelectProductListAdapter mProductListAdapter;
    /**
     * Destination customer, location, address and coordinates, filled by setData or by the picker
     * and map results; the coordinates are what getEstimatedTime sends.
     */
    private String mDesCustomerId = "", mDesLocationId = "", mDesAddress = "", mDesLatitude = "", mDesLongitude = "";
    /**
     * Products chosen for the trip; the adapter holds this list, and onActivityResult swaps in a
     * new list object, so a new adapter is built there.
     */
    private ArrayList<CustomerProductPlanListModel.DataList> mDesLocationArrayList = new ArrayList<>();

    // Api calling Parameter
    private String mSourceLocationId = "";
    private String mDestinationLocationId = "";
    private String mTotalReachTime = "";
    private String mTotalReachKM = "";
    private String mUnLoadingTime = "";
    private String mRequireDateTime = "";
    private String mRemarks = "";
    private String mProductDetail = "";
    private String mTotalWeightInTons = "";
    /**
     * "1" when the chosen source location is manual, which switches the product string from
     * product ids to product names.
     */
    private String mIsManual = "";
    /**
     * "0" marks a new trip; setData replaces it with the edited trip's id, which getCreateTrip and
     * the picker receive.
     */
    private String mTripId = "0";
    /**
     * Trip passed in by the caller; it stays null when none was sent or the cast failed, and then
     * setData leaves the form at its defaults.
     */
    private TripListModel.DataList mDataDetail;

    /**
     * Vehicle length name copied from mSelectedExpenseMode at save and joined with the weight in
     * getCreateTrip.
     */
    private String mLengthInFeet = "";
    // Vehicle length
    private Spinner mSpnExpenseMode;
    /**
     * Vehicle length spinner adapter backed by mSpnExpenseModeNameArray; the id list runs parallel
     * to the name list.
     */
    private ArrayAdapter<String> mExpenseModeAdapter;
    private ArrayList<PaperTypeSupplierListModel.DataList> mExpenseModeArrayList = new ArrayList<>();
    private List<String> mSpnExpenseModeNameArray = new ArrayList<>();
    private List<String> mSpnExpenseModeIdArray = new ArrayList<>();
    /**
     * Starts at 0, so the spinner's first callback at position 0 changes nothing; getVehicleLength
     * sets mSelectedExpenseMode itself for that case.
     */
    private int mSelectedIndexExpenseMode = 0;
    private int mExpenseModeSelection = 0;
    /**
     * Extra up time, extra down time and loading time fields, read as text at save and zeroed when
     * a location change forces new estimates.
     */
    private EditText mEdtExtraUPTime, mEdtDOwnTripTime, mEdtRequireLoadingTime;
    private String mExtraDownTime = "";
    private String mExtraUpTime = "";
    private String mRequireLoadingTime = "";
    private String mSelectedExpenseMode = "";
    private String mTotalReachTimeDown = "";
    private String mTotalReachKMDown = "";
    /**
     * mLlBtnStoppage is shown by setData in edit mode and hidden again when a source or
     * destination change triggers new estimates.
     */
    private TextView mBtnUpTripStoppage, mBtnDownTripStoppage;
    private View mLlBtnStoppage;
    /**
     * Distances, reach times and extra times returned by the up and down stoppage screens; each
     * non-empty value overwrites the matching field.
     */
    private String mGoogleApproxKmUp = "";
    private String mGoogleReachTimeUp = "";
    private String mGoogleApproxKmDown = "";
    private String mGoogleReachTimeDown = "";
    private String mExtraUpTripTime = "";
    private String mExtraDownTripTime = "";

    /**
     * Captured when the activity is built, so the default time and the time picker's fallback show
     * that moment, not the moment of the tap.
     */
    private Date date = new Date();
    /**
     * 12-hour pattern with an am/pm marker; callers uppercase the result, e.g. "09:05 PM".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    /**
     * Set by the save button when the current ids differ from the trip's originals;
     * mIsSourceLocationChange is only ever set to true, while the destination flag is also
     * overwritten by picker and map results.
     */
    private boolean mIsSourceLocationChange = false;
    private boolean mIsDestinationLocationIsChange = false;
    /**
     * Source and destination ids of the trip as loaded, kept by setData; they stay empty in create
     * mode, which turns off every change check.
     */
    private String mSourceOldLocationId = "";
    private String mDestinationOldLocationId = "";

    /**
     * Order matters: extras are read before init because init uses mIsEdit and mIsHideSave for the
     * title and read-only state; setData needs the views from init; the two loads run last because
     * they match the id and name setData stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createtrip_layout);
        // Add this activity in Activity List
        MyApplication.mActivityList.add(CreateTripActivity.this);

        // Without extras the screen opens in create mode with empty flags.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mIsHideSave = getIntent().getExtras().getString("IsHideSave", "");
            try {
                // A missing or wrong-typed extra leaves mDataDetail null; the exception is only
                // logged.
                mDataDetail = (TripListModel.DataList) getIntent().getSerializableExtra("DataList");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }

        // All views and listeners must exist before setData writes into them.
        init();
        // Only edit mode pre-fills the form from mDataDetail.
        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }
        // Both loads are asynchronous; their responses may arrive in either order, and each one
        // touches only its own spinner and lists.
        getSourceLocation();
        getVehicleLength();
    }

    /**
     * Initialize
     */
    private void init() {
        // One try covers all setup, so an exception partway through leaves the later views and
        // listeners unset.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // set Title
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    // Edit plus hide-save gives "View Trip", edit alone "Update Trip", and
                    // anything else "Create Trip".
                    if (mIsHideSave != null && !mIsHideSave.isEmpty() && mIsHideSave.equalsIgnoreCase("1")) {
                        setTitle("View Trip");

                    } else {
                        setTitle("Update Trip");

                    }
                } else {
                    setTitle("Create Trip");
                }
            }
            // Logs a screen event through the base class's analytics helper.
            setFirebaseEventTrack(this, getString(R.string.tripList_Screen_event));
            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);

            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);
            mTxtSourceAddress = findViewById(R.id.txtSourceAddress);
            mBtnDestinationAddress = findViewById(R.id.btnDestinationAddress);
            mTxtDestinationAddress = findViewById(R.id.txtDestinationAddress);
            mTxtChangeAddress = findViewById(R.id.txtChangeAddress);

            mEdtTotalKMDown = findViewById(R.id.edtTotalKMDown);
            mEdtReachTimeDown = findViewById(R.id.edtReachTimeDown);
            mEdtTotalKM = findViewById(R.id.edtTotalKM);
            mEdtReachTime = findViewById(R.id.edtReachTime);
            mEdtUnLoadingTime = findViewById(R.id.edtUnLoadingTime);

            mEdtWeightInTons = findViewById(R.id.edtWeightInTons);
            mEdtRemarks = findViewById(R.id.edtRemarks);
            mEdtExtraUPTime = findViewById(R.id.edtExtraUPTime);
            mEdtDOwnTripTime = findViewById(R.id.edtDOwnTripTime);
            mEdtRequireLoadingTime = findViewById(R.id.edtRequireLoadingTime);

            mRecyclerViewProduct = findViewById(R.id.recyclerViewProduct);
            // One-column grid, so products stack as a plain vertical list.
            mRecyclerViewProduct.setLayoutManager(new GridLayoutManager(CreateTripActivity.this, 1));
            // The adapter holds mDesLocationArrayList as it is now; the weight listener registered
            // below is attached to this adapter instance.
            mProductListAdapter = new TripCustomerSelectProductListAdapter(CreateTripActivity.this, mDesLocationArrayList);
            mRecyclerViewProduct.setAdapter(mProductListAdapter);
            // Turns off the list's own nested scrolling, so the products scroll with the
            // surrounding layout instead of separately.
            mRecyclerViewProduct.setNestedScrollingEnabled(false);
            mLlProductList = findViewById(R.id.llProductList);

            mBtnAddEditProduct = findViewById(R.id.btnAddEditProduct);
            mBtnCreateTrip = findViewById(R.id.btnCreateTrip);
            mBtnUpTripStoppage = findViewById(R.id.btnUpTripStoppage);
            mBtnDownTripStoppage = findViewById(R.id.btnDownTripStoppage);
            mLlBtnStoppage = findViewById(R.id.llBtnStoppage);

            mllDate = findViewById(R.id.llStartDate);
            mTxtDate = findViewById(R.id.txtDate);
            mLlTime = findViewById(R.id.llTime);
            mTxtTime = findViewById(R.id.txtTime);

            // Calendar months are zero-based, so 1 is added: MONTH 2 becomes 3.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            int second = c.get(Calendar.SECOND);

            String d, m, h, mi, s;
            // Single-digit values get a leading zero: day 7 gives "07" and month 3 gives "03", so
            // the date text reads dd-MM-yyyy.
            if (day <= 9) {
                d = "0" + day;
            } else {
                d = String.valueOf(day);
            }
            if (month <= 9) {
                m = "0" + month;
            } else {
                m = String.valueOf(month);
            }
            if (hour <= 9) {
                h = "0" + hour;
            } else {
                h = String.valueOf(hour);
            }
            if (minute <= 9) {
                mi = "0" + minute;
            } else {
                mi = String.valueOf(minute);
            }
            if (second <= 9) {
                s = "0" + second;
            } else {
                s = String.valueOf(second);
            }
            // Default required date is today, in the same dd-MM-yyyy form setData may later
            // overwrite.
            mTxtDate.setText(d + "-" + m + "-" + year);
            // Time text comes from the date field through timeFormat, not from the Calendar fields
            // above.
            mTxtTime.setText(timeFormat.format(date).toUpperCase());

            mllDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picker at the shown date when there is one; otherwise it falls
                    // back to today.
                    if (mTxtDate.getText() != null && !mTxtDate.getText().toString().isEmpty() && !mTxtDate.getText().equals("Select Date")) {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, mTxtDate.getText().toString());
                    } else {
                        // The fallback string uses the unpadded values, e.g. day 7 and month 3
                        // give "7-3-" followed by the year.
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(mTxtDate, (day + "-" + month + "-" + year));
                    }
                    // The picker writes its choice back into mTxtDate, which the save button
                    // reads.
                    dtPickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            mLlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same logic for time: reopen at the shown time, otherwise at the formatted
                    // time held in date.
                    if (mTxtTime.getText() != null && !mTxtTime.getText().toString().isEmpty() && !mTxtTime.getText().equals("Select Time")) {
                        timePickerFragment = new TimePicker12HrsFragment().newInstance(mTxtTime, mTxtTime.getText().toString());
                    } else {
                        timePickerFragment = new TimePicker12HrsFragment().newInstance(mTxtTime, timeFormat.format(date).toUpperCase());
                    }
                    timePickerFragment.show(getSupportFragmentManager(), "");
                }
            });

            // Styles each closed-spinner view with black 15sp Roboto text; the adapter reads
            // mSpnLocationNameArray directly, so getSourceLocation must call notifyDataSetChanged
            // after editing that list.
            mLocationAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnLocationNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(CreateTripActivity.this, android.R.color.black));
                    tv.setTextSize(15);
                    tv.setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnSourceLocation.setAdapter(mLocationAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Handles only a position different from the last handled one. Edit trace:
                    // setSelection(3) after loading fires position 3, which stores the id but
                    // matches mSourceOldLocationId, so no estimate is requested.
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedLocation = "";
                        mSelectedLocation = mSpnLocationNameArray.get(position);
                        // Name, id and location object are taken at the same index from the
                        // parallel lists.
                        mSelectedLocationId = mSpnLocationIdArray.get(position);
                        // The manual flag follows the source location and decides the product
                        // string format at save.
                        mIsManual = mLocationArrayList.get(position).getIsManual();
                        // Address is rendered as HTML after an "Address :" prefix.
                        mTxtSourceAddress.setText(Html.fromHtml("Address :" + mLocationArrayList.get(position).getAddress()));
                        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                            // In edit mode, only a source different from the trip's original
                            // requests new estimates, hides the stoppage buttons and zeros both
                            // extra times, matching the save warning that up and down stoppages
                            // are removed.
                            if (mSourceOldLocationId != null && !mSourceOldLocationId.isEmpty() && !mSourceOldLocationId.equalsIgnoreCase(mSelectedLocationId)) {
                                getEstimatedTime();
                                mLlBtnStoppage.setVisibility(View.GONE);
                                mEdtDOwnTripTime.setText("0");
                                mEdtExtraUPTime.setText("0");

                            }
                        } else {
                            // Create mode always asks; getEstimatedTime does nothing until
                            // destination coordinates exist.
                            getEstimatedTime();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

            // Vehicle length
            mSpnExpenseMode = (Spinner) findViewById(R.id.spnIncomeMode);
            // Same styling as the source spinner, with 14sp text.
            mExpenseModeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mSpnExpenseModeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView) v;
                    tv.setTextColor(ContextCompat.getColor(CreateTripActivity.this, android.R.color.black));
                    tv.setTextSize(14);
                    tv.setTypeface(sRobotoRegular);
                    return v;
                }
            };
            mSpnExpenseMode.setAdapter(mExpenseModeAdapter);
            mSpnExpenseMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the name, not the id; that name is what getCreateTrip sends as the
                    // vehicle length.
                    if (position != mSelectedIndexExpenseMode) {
                        mSelectedIndexExpenseMode = position;
                        mSelectedExpenseMode = "";
                        mSelectedExpenseMode = mSpnExpenseModeNameArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

            mBtnDestinationAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refuses to open the picker until a real source is chosen; the placeholder's
                    // id "0" fails this check.
                    if (mSelectedLocationId != null && !mSelectedLocationId.isEmpty() && !mSelectedLocationId.equalsIgnoreCase("0")) {
                        // Passes the current destination, manual flag and trip id so the picker
                        // opens with the present state.
                        Intent intent = new Intent(mContext, TripCustomerProductListActivity.class);
                        intent.putExtra("HTitle", "Plan Product List");
                        intent.putExtra("CustomerId", mDesCustomerId);
                        intent.putExtra("LocationId", mDesLocationId);
                        intent.putExtra("Address", mDesAddress);
                        intent.putExtra("Lat", mDesLatitude);
                        intent.putExtra("Long", mDesLongitude);
                        intent.putExtra("IsManual", mIsManual);
                        intent.putExtra("TripId", mTripId);
                        // Current products go along so the picker can show them; its result
                        // returns under request code 10001.
                        intent.putExtra("ProductList", mDesLocationArrayList);
                        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                            intent.putExtra("IsEdit", mIsEdit);
                        }
                        startActivityForResult(intent, 10001);
                        // Base class transition animation for opening a screen.
                        onClickAnimation();
                    } else {
                        // Without a source the tap only shows a toast.
                        Common.showToast(CreateTripActivity.this, "Please select Source Location");
                    }
                }
            });
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Snapshots every form value into the API fields right before building the
                        // request, so later edits are not sent until the next save.
                        mSourceLocationId = mSelectedLocationId;
                        mDestinationLocationId = mDesLocationId;

                        mTotalReachKM = mEdtTotalKM.getText().toString();
                        mTotalReachTime = mEdtReachTime.getText().toString();
                        mTotalReachKMDown = mEdtTotalKMDown.getText().toString();
                        mTotalReachTimeDown = mEdtReachTimeDown.getText().toString();
                        mUnLoadingTime = mEdtUnLoadingTime.getText().toString();
                        // Joins the date text and time text with one space, e.g. the date then
                        // "09:05 PM".
                        mRequireDateTime = mTxtDate.getText().toString() + " " + mTxtTime.getText().toString();
                        // Remarks and weight are trimmed; distance and time fields are sent as
                        // typed.
                        mRemarks = mEdtRemarks.getText().toString().trim();
                        mTotalWeightInTons = mEdtWeightInTons.getText().toString().trim();
                        mLengthInFeet = mSelectedExpenseMode;
                        mExtraDownTime = mEdtDOwnTripTime.getText().toString();
                        mExtraUpTime = mEdtExtraUPTime.getText().toString();
                        mRequireLoadingTime = mEdtRequireLoadingTime.getText().toString();

                        // Fields are separated by "@@", each product ends with "##@@"
                        mProductDetail = "";
                        // Two manual products A (weight 500, qty 10) and B (weight 200, qty 4)
                        // give "A@@500@@10##@@B@@200@@4##@@"; the non-manual form uses the product
                        // id and appends the planning id as a fourth field.
                        if (mIsManual != null && !mIsManual.isEmpty() && mIsManual.equalsIgnoreCase("1")) {
                            for (int i = 0; i < mDesLocationArrayList.size(); i++) {
                                mProductDetail = mProductDetail + mDesLocationArrayList.get(i).getProductName() + "@@" + mDesLocationArrayList.get(i).getWeight() + "@@" + mDesLocationArrayList.get(i).getQty() + "##@@";
                            }
                        } else {
                            for (int i = 0; i < mDesLocationArrayList.size(); i++) {
                                mProductDetail = mProductDetail + mDesLocationArrayList.get(i).getProductId() + "@@" + mDesLocationArrayList.get(i).getWeight() + "@@" + mDesLocationArrayList.get(i).getQty() + "@@" + mDesLocationArrayList.get(i).getPlanningId() + "##@@";
                            }
                        }
                        // removeLast2Hash is applied both to this log and to the value sent in
                        // getCreateTrip.
                        Common.showLog("SelectedProduct::", "" + removeLast2Hash(mProductDetail));
                        // In create mode the old ids are empty, so neither flag is set and the
                        // trip is submitted at once.
                        if (mSourceOldLocationId != null && !mSourceOldLocationId.isEmpty() && !mSourceOldLocationId.equalsIgnoreCase(mSourceLocationId)) {
                            mIsSourceLocationChange = true;
                        }

                        // Compared against mDesLocationId as snapshotted above, so a picker result
                        // with a new location id sets this flag.
                        if (mDestinationOldLocationId != null && !mDestinationOldLocationId.isEmpty() && !mDestinationOldLocationId.equalsIgnoreCase(mDestinationLocationId)) {
                            mIsDestinationLocationIsChange = true;
                        }
                        // Any source or destination change asks for confirmation first; YES
                        // submits, NO closes the dialog and keeps the form as it is.
                        if (!mIsSourceLocationChange && !mIsDestinationLocationIsChange) {
                            getCreateTrip();
                        } else {
                            try {
                                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                alert.setIcon(R.mipmap.ic_launcher);
                                alert.setTitle(R.string.msg_alert);
                                alert.setMessage("If you change (Source/Destination) Location All Up and Down Stoppage Remove.");
                                alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Submit runs before dismiss; getCreateTrip returns at
                                            // once because the request is queued.
                                            getCreateTrip();
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                            Common.printStackTrace(e);
                                        }
                                    }
                                });
                                alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                // Dialog errors are only logged, so nothing is submitted if
                                // showing it fails.
                                alert.show();
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // Recalculate total weight when a product changes
            mProductListAdapter.updateItemListner(new UpdateDataListner() {
                @Override
                public void onUpdateItem(boolean onSelectItem) {
                    try {
                        Double myTotalWeightInTones = 0.0;
                        for (int i = 0; i < mDesLocationArrayList.size(); i++) {
                            if (mDesLocationArrayList.get(i).getTotalWeight() != null && !mDesLocationArrayList.get(i).getTotalWeight().isEmpty()) {
                                Double d = Double.parseDouble(mDesLocationArrayList.get(i).getTotalWeight());
                                myTotalWeightInTones = myTotalWeightInTones + d;
                            }
                        }
                        // RoundValue keeps at most three decimals, so 0.1 + 0.2 shows as "0.3".
                        mEdtWeightInTons.setText(RoundValue(String.valueOf(myTotalWeightInTones)));
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // Opens the same picker as the destination button but without checking for a source
            // first.
            mBtnAddEditProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TripCustomerProductListActivity.class);
                    intent.putExtra("HTitle", "Plan Product List");
                    intent.putExtra("CustomerId", mDesCustomerId);
                    intent.putExtra("LocationId", mDesLocationId);
                    intent.putExtra("Address", mDesAddress);
                    intent.putExtra("Lat", mDesLatitude);
                    intent.putExtra("Long", mDesLongitude);
                    intent.putExtra("IsManual", mIsManual);
                    intent.putExtra("TripId", mTripId);
                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                        intent.putExtra("IsEdit", mIsEdit);
                    }
                    // Same request code as the destination button, so both share the 10001 result
                    // branch.
                    intent.putExtra("ProductList", mDesLocationArrayList);
                    startActivityForResult(intent, 10001);
                    onClickAnimation();
                }
            });

            mTxtChangeAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requires address and both coordinates; otherwise the tap does nothing.
                    if (mDesAddress != null && !mDesAddress.isEmpty() && mDesLatitude != null && !mDesLatitude.isEmpty() && mDesLongitude != null && !mDesLongitude.isEmpty()) {
                        Intent intent = new Intent(mContext, ChangeAddressMapsActivity.class);
                        intent.putExtra("Address", mDesAddress);
                        intent.putExtra("Lat", mDesLatitude);
                        intent.putExtra("Long", mDesLongitude);
                        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                            intent.putExtra("IsEdit", mIsEdit);
                        }
                        // The map screen's result returns under request code 11001 and updates
                        // only the address and coordinates.
                        startActivityForResult(intent, 11001);
                        onClickAnimation();
                    }
                }
            });

            // Read-only view: disables the location, destination, product, date, time, vehicle
            // length and unloading time controls; the save button is hidden only when the trip
            // status is "3".
            if (mIsHideSave != null && !mIsHideSave.isEmpty() && mIsHideSave.equalsIgnoreCase("1")) {
                if (mDataDetail != null && mDataDetail.getTripStatus() != null && !mDataDetail.getTripStatus().isEmpty() && mDataDetail.getTripStatus().equalsIgnoreCase("3")) {
                    mBtnCreateTrip.setVisibility(View.GONE);
                }
                mSpnSourceLocation.setEnabled(false);
                mSpnSourceLocation.setFocusable(false);
                mBtnDestinationAddress.setEnabled(false);
                mBtnDestinationAddress.setFocusable(false);
                mTxtChangeAddress.setFocusable(false);
                mTxtChangeAddress.setEnabled(false);
                mBtnAddEditProduct.setEnabled(false);
                mBtnAddEditProduct.setEnabled(false);
                mllDate.setEnabled(false);
                mllDate.setClickable(false);
                mLlTime.setEnabled(false);
                mLlTime.setClickable(false);
                mSpnExpenseMode.setEnabled(false);
                mSpnExpenseMode.setFocusable(false);
                mEdtUnLoadingTime.setFocusable(false);
                mEdtUnLoadingTime.setEnabled(false);
            }

            mBtnUpTripStoppage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CreateTripActivity.this, UpTripStoppageListActivity.class);
                    // Stoppage screens receive the trip as passed in, and return distances and
                    // times under 11111 or 11112.
                    intent.putExtra("DataList", mDataDetail);
                    startActivityForResult(intent, 11111);
                    onClickAnimation();
                }
            });

            mBtnDownTripStoppage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CreateTripActivity.this, DownTripStoppageListActivity.class);
                    intent.putExtra("DataList", mDataDetail);
                    startActivityForResult(intent, 11112);
                    onClickAnimation();
                }
            });
        } catch (Exception e) {
            // Logged only; the screen stays open with whatever setup completed.
            Common.printStackTrace(e);
        }
    }

    /***
     * Fill the form from the trip being edited
     */
    private void setData() {
        try {
            // Nothing is filled when mDataDetail is null.
            if (mDataDetail != null) {
                // Stoppage buttons appear only for an existing trip.
                mLlBtnStoppage.setVisibility(View.VISIBLE);
                // Originals are kept so the save button and the source listener can detect a later
                // change of source or destination.
                mDestinationOldLocationId = mDataDetail.getDestinationLocationId();
                mSourceOldLocationId = mDataDetail.getSourceLocationId();
                mTripId = mDataDetail.getTripId();
                mSelectedLocation = mDataDetail.getSourceLocation();
                // Stored before getSourceLocation runs, so its response can find this id and
                // select it.
                mSelectedLocationId = mDataDetail.getSourceLocationId();
                mDesLocationId = mDataDetail.getDestinationLocationId();
                mDesCustomerId = mDataDetail.getCustomerId();
                mTxtChangeAddress.setVisibility(View.VISIBLE);

                // Destination coordinates enable the change-address button and the estimate
                // request.
                mDesLatitude = mDataDetail.getDestinationLatitude();
                mDesLongitude = mDataDetail.getDestinationLongitude();
                mDesAddress = mDataDetail.getDestinationLocation();

                // Source address is shown as plain text here, while the spinner path adds the
                // "Address :" prefix.
                if (mDataDetail.getSourceAddress() != null && !mDataDetail.getSourceAddress().isEmpty()) {
                    mTxtSourceAddress.setText(mDataDetail.getSourceAddress());
                }
                if (mDataDetail.getDestinationLocation() != null && !mDataDetail.getDestinationLocation().isEmpty()) {
                    mTxtDestinationAddress.setText(mDataDetail.getDestinationLocation());
                }
                // Each text field gets the server value when present, otherwise an empty string.
                if (mDataDetail.getTripTotalKM_UP() != null && !mDataDetail.getTripTotalKM_UP().isEmpty()) {
                    mEdtTotalKM.setText(mDataDetail.getTripTotalKM_UP());
                } else {
                    mEdtTotalKM.setText("");
                }
                if (mDataDetail.getTotalReachTime_Up() != null && !mDataDetail.getTotalReachTime_Up().isEmpty()) {
                    mEdtReachTime.setText(mDataDetail.getTotalReachTime_Up());
                } else {
                    mEdtReachTime.setText("");
                }

                if (mDataDetail.getTripTotalKM_Down() != null && !mDataDetail.getTripTotalKM_Down().isEmpty()) {
                    mEdtTotalKMDown.setText(mDataDetail.getTripTotalKM_Down());
                } else {
                    mEdtTotalKMDown.setText("");
                }
                if (mDataDetail.getTotalReachTime_Down() != null && !mDataDetail.getTotalReachTime_Down().isEmpty()) {
                    mEdtReachTimeDown.setText(mDataDetail.getTotalReachTime_Down());
                } else {
                    mEdtReachTimeDown.setText("");
                }

                if (mDataDetail.getUnloadingTime() != null && !mDataDetail.getUnloadingTime().isEmpty()) {
                    mEdtUnLoadingTime.setText(mDataDetail.getUnloadingTime());
                } else {
                    mEdtUnLoadingTime.setText("");
                }
                // Date and time keep today's defaults from init when the trip has none.
                if (mDataDetail.getRequiredDate() != null && !mDataDetail.getRequiredDate().isEmpty()) {
                    mTxtDate.setText(mDataDetail.getRequiredDate());
                }
                if (mDataDetail.getRequiredTimeAMPM() != null && !mDataDetail.getRequiredTimeAMPM().isEmpty()) {
                    mTxtTime.setText(mDataDetail.getRequiredTimeAMPM());
                }
                if (mDataDetail.getWeightInTons() != null && !mDataDetail.getWeightInTons().isEmpty()) {
                    // Weight shown rounded to at most three decimals.
                    mEdtWeightInTons.setText(RoundValue(mDataDetail.getWeightInTons()));
                } else {
                    mEdtWeightInTons.setText("");
                }
                if (mDataDetail.getTripRemarks() != null && !mDataDetail.getTripRemarks().isEmpty()) {
                    mEdtRemarks.setText(mDataDetail.getTripRemarks());
                } else {
                    mEdtRemarks.setText("");
                }
                if (mDataDetail.getVehicleLength() != null && !mDataDetail.getVehicleLength().isEmpty()) {
                    // Only the name is kept here; getVehicleLength selects it once the list loads.
                    mSelectedExpenseMode = mDataDetail.getVehicleLength();
                } else {
                    mSelectedExpenseMode = "";
                }
                if (mDataDetail.getExtraDownTimeRequire() != null && !mDataDetail.getExtraDownTimeRequire().isEmpty()) {
                    mEdtDOwnTripTime.setText(mDataDetail.getExtraDownTimeRequire());
                } else {
                    mEdtDOwnTripTime.setText("");
                }
                if (mDataDetail.getExtraUpTimeRequire() != null && !mDataDetail.getExtraUpTimeRequire().isEmpty()) {
                    mEdtExtraUPTime.setText(mDataDetail.getExtraUpTimeRequire());
                } else {
                    mEdtExtraUPTime.setText("");
                }
                if (mDataDetail.getRequireLoadingTime() != null && !mDataDetail.getRequireLoadingTime().isEmpty()) {
                    mEdtRequireLoadingTime.setText(mDataDetail.getRequireLoadingTime());
                } else {
                    mEdtRequireLoadingTime.setText("");
                }

                if (mDataDetail.getProductList() != null && mDataDetail.getProductList().size() > 0) {
                    for (int i = 0; i < mDataDetail.getProductList().size(); i++) {
                        // Each saved product becomes a picker item marked checked, with a blank
                        // job card number, so the picker shows it as selected.
                        CustomerProductPlanListModel model = new CustomerProductPlanListModel();
                        CustomerProductPlanListModel.DataList subModel = model.new DataList();
                        subModel.setProductName(mDataDetail.getProductList().get(i).getProductName());
                        subModel.setProductId(mDataDetail.getProductList().get(i).getProductId());
                        // The saved planned id becomes the planning id used in the non-manual
                        // product string.
                        subModel.setPlanningId(mDataDetail.getProductList().get(i).getPlannedId());
                        subModel.setPlannedQty(mDataDetail.getProductList().get(i).getPlannedQty());
                        subModel.setJobCardNumber("");
                        subModel.setIsCheck("true");
                        subModel.setQty(mDataDetail.getProductList().get(i).getBoxQty());
                        subModel.setWeight(mDataDetail.getProductList().get(i).getPerBoxWeight());
                        // Total weight is set only when both quantity and per-box weight are
                        // present; items without it are skipped by the weight sums.
                        if (mDataDetail.getProductList().get(i).getBoxQty() != null && !mDataDetail.getProductList().get(i).getBoxQty().isEmpty() && mDataDetail.getProductList().get(i).getPerBoxWeight() != null && !mDataDetail.getProductList().get(i).getPerBoxWeight().isEmpty()) {
                            Double pWeight = Double.parseDouble(mDataDetail.getProductList().get(i).getPerBoxWeight());
                            // Quantity times per-box weight divided by 1,000,000: 200 boxes of
                            // 2500 give 500000 / 1000000 = 0.5.
                            Double totalWeight = Double.valueOf(Double.parseDouble(mDataDetail.getProductList().get(i).getBoxQty())) * pWeight / 1000000;
                            subModel.setTotalWeight(RoundValue(String.valueOf(totalWeight)));
                        }
                        mDesLocationArrayList.add(subModel);
                    }
                    // Refreshes the adapter from init, which holds this same list object.
                    mProductListAdapter.notifyDataSetChanged();
                    if (mDesLocationArrayList != null && mDesLocationArrayList.size() > 0) {
                        mLlProductList.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The Up button behaves like Back; super is still called afterwards.
            switch (item.getItemId()) {
                // Respond to the action bar's Up/Home button
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            // Errors here are written to the log with the tag rather than rethrown.
            Common.writelog(tag, "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Load source locations into the spinner
     */
    private void getSourceLocation() {
        // Offline, only a toast is shown and the spinner stays empty.
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<SourceLocationListModel> call;
                // Locations are requested for the current user id from the base class.
                call = callRetrofitServices().getSourceLocation(getUserId_2());
                call.enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, retrofit2.Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel model = response.body();
                            // All three lists are cleared first so a repeated load does not
                            // duplicate entries.
                            mLocationArrayList.clear();
                            mSpnLocationNameArray.clear();
                            mSpnLocationIdArray.clear();
                            // On success the placeholder with id "0" is placed before the server's
                            // locations.
                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {

                                SourceLocationListModel.DataList SourceModel = new SourceLocationListModel().new DataList();
                                SourceModel.setSourceLocationId("0");
                                SourceModel.setSourceLocationName("Select Location");
                                mLocationArrayList.add(SourceModel);
                                mLocationArrayList.addAll(model.getData().getDataList());

                                for (int i = 0; i < mLocationArrayList.size(); i++) {
                                    // In edit mode the index whose id matches the trip's source is
                                    // remembered; with no match the index stays 0.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1") && mSelectedLocationId.equalsIgnoreCase(mLocationArrayList.get(i).getSourceLocationId())) {
                                        mLocationSelection = i;
                                        mSelectedLocation = mLocationArrayList.get(i).getSourceLocationName();
                                    }
                                    // Names and ids are added in the same order as
                                    // mLocationArrayList, keeping the three lists parallel.
                                    mSpnLocationNameArray.add(mLocationArrayList.get(i).getSourceLocationName());
                                    mSpnLocationIdArray.add(mLocationArrayList.get(i).getSourceLocationId());

                                }
                                // Must run before setSelection so the spinner sees the new
                                // entries.
                                mLocationAdapter.notifyDataSetChanged();
                                // Set Selected Location
                                mSpnSourceLocation.setSelection(mLocationSelection);
                                // The id is read back from the list at the chosen index, so in
                                // create mode it becomes the placeholder's "0".
                                mSelectedLocationId = mSpnLocationIdArray.get(mLocationSelection);
                                mIsManual = mLocationArrayList.get(mLocationSelection).getIsManual();
                                // The placeholder has no address, so the address text is cleared.
                                if (mLocationSelection == 0) {
                                    mTxtSourceAddress.setText("");
                                } else {
                                    mTxtSourceAddress.setText(Html.fromHtml("Address :" + mLocationArrayList.get(mLocationSelection).getAddress()));
                                }
                            } else {
                                // On an unsuccessful response only the placeholder is shown, and
                                // mLocationArrayList stays empty.
                                mSpnLocationNameArray.add("Select Location");
                                mSpnLocationIdArray.add("0");
                                mLocationAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Progress is hidden even when parsing threw.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        // Network failure only hides the progress bar.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else
                Common.showToast(this, getString(R.string.msg_connection));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String productName = "";
        if (resultCode == 10001 && requestCode == 10001) {
            try {
                // The old list is cleared and then replaced by the one the picker returns, which
                // is why a fresh adapter is built below.
                mDesLocationArrayList.clear();
                mDesLocationArrayList = (ArrayList<CustomerProductPlanListModel.DataList>) data.getExtras().getSerializable("ProductList");
                mDesCustomerId = data.getExtras().getString("CustomerId", "");
                mDesLocationId = data.getExtras().getString("LocationId", "");
                mDesAddress = data.getExtras().getString("Address", "");
                mDesLatitude = data.getExtras().getString("Lat", "");
                mDesLongitude = data.getExtras().getString("Long", "");
                // The picker reports whether the destination changed; this overwrites any earlier
                // value of the flag.
                mIsDestinationLocationIsChange = data.getExtras().getBoolean("IsDestinationLocationIsChange", false);

                // Edit mode re-estimates, hides the stoppage buttons and zeros the extra times
                // only after a flagged change; create mode always re-estimates.
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    if (mIsSourceLocationChange || mIsDestinationLocationIsChange) {
                        getEstimatedTime();
                        mLlBtnStoppage.setVisibility(View.GONE);
                        mEdtDOwnTripTime.setText("0");
                        mEdtExtraUPTime.setText("0");

                    }
                } else {
                    getEstimatedTime();
                }
                // The adapter from init still holds the cleared list, so a new one is bound to the
                // returned list.
                mProductListAdapter = new TripCustomerSelectProductListAdapter(CreateTripActivity.this, mDesLocationArrayList);
                mRecyclerViewProduct.setAdapter(mProductListAdapter);
                mProductListAdapter.notifyDataSetChanged();

                // Same summation as the adapter listener, so the weight field matches the returned
                // products.
                Double myTotalWeightInTones = 0.0;
                for (int i = 0; i < mDesLocationArrayList.size(); i++) {
                    if (mDesLocationArrayList.get(i).getPlanningId() != null && !mDesLocationArrayList.get(i).getPlanningId().isEmpty()) {
                        productName = productName + mDesLocationArrayList.get(i).getProductName() + ",";
                    }
                    if (mDesLocationArrayList.get(i).getTotalWeight() != null && !mDesLocationArrayList.get(i).getTotalWeight().isEmpty()) {
                        Double d = Double.parseDouble(mDesLocationArrayList.get(i).getTotalWeight());
                        myTotalWeightInTones = myTotalWeightInTones + d;
                    }
                }
                mEdtWeightInTons.setText(RoundValue(String.valueOf(myTotalWeightInTones)));
                // The product container is shown once the returned list has items; it is not
                // hidden again when the list is empty.
                if (mDesLocationArrayList != null && mDesLocationArrayList.size() > 0) {
                    mLlProductList.setVisibility(View.VISIBLE);
                }
                // Address is shown with an "Address : " prefix rendered as HTML.
                if (mDesAddress != null && !mDesAddress.isEmpty()) {
                    mTxtDestinationAddress.setText(Html.fromHtml("Address : " + mDesAddress));
                }
                mTxtChangeAddress.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        } else if (resultCode == 11001 && requestCode == 11001) {

            // The map result changes only the address and coordinates; destination id and products
            // stay.
            mDesAddress = data.getExtras().getString("Address", "");
            mDesLatitude = data.getExtras().getString("Lat", "");
            mDesLongitude = data.getExtras().getString("Long", "");
            mIsDestinationLocationIsChange = data.getExtras().getBoolean("IsDestinationLocationIsChange", false);

            if (mDesAddress != null && !mDesAddress.isEmpty()) {
                mTxtDestinationAddress.setText(Html.fromHtml("Address : " + mDesAddress));
            }

            mTxtChangeAddress.setVisibility(View.VISIBLE);
            // Same re-estimate rule as the product-picker result.
            if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                if (mIsSourceLocationChange || mIsDestinationLocationIsChange) {
                    getEstimatedTime();
                    mLlBtnStoppage.setVisibility(View.GONE);
                    mEdtDOwnTripTime.setText("0");
                    mEdtExtraUPTime.setText("0");
                }
            } else {
                getEstimatedTime();
            }
        } else if ((resultCode == 11111 && requestCode == 11111) || (resultCode == 11112 && requestCode == 11112)) {

            // Both stoppage screens use this branch; each field is overwritten only by a non-empty
            // returned value.
            mGoogleApproxKmDown = data.getExtras().getString("GoogleApproxKmDown", "");
            mGoogleApproxKmUp = data.getExtras().getString("GoogleApproxKmUp", "");
            mGoogleReachTimeDown = data.getExtras().getString("GoogleReachTimeDown", "");
            mGoogleReachTimeUp = data.getExtras().getString("GoogleReachTimeUp", "");
            mExtraUpTripTime = data.getExtras().getString("ExtraUpTime", "");
            mExtraDownTripTime = data.getExtras().getString("ExtraDownTime", "");
            if (mExtraUpTripTime != null && !mExtraUpTripTime.isEmpty()) {
                mEdtExtraUPTime.setText(mExtraUpTripTime);
            }
            if (mExtraDownTripTime != null && !mExtraDownTripTime.isEmpty()) {
                mEdtDOwnTripTime.setText(mExtraDownTripTime);
            }
            if (mGoogleApproxKmUp != null && !mGoogleApproxKmUp.isEmpty()) {
                mEdtTotalKM.setText(mGoogleApproxKmUp);
            }
            if (mGoogleReachTimeUp != null && !mGoogleReachTimeUp.isEmpty()) {
                mEdtReachTime.setText(mGoogleReachTimeUp);
            }
            if (mGoogleApproxKmDown != null && !mGoogleApproxKmDown.isEmpty()) {
                mEdtTotalKMDown.setText(mGoogleApproxKmDown);
            }
            if (mGoogleReachTimeDown != null && !mGoogleReachTimeDown.isEmpty()) {
                mEdtReachTimeDown.setText(mGoogleReachTimeDown);
            }
        }
        // Passed to the superclass after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Submit the trip to the server
     */
    private void getCreateTrip() {
        // Sends the values the save button's listener stored in the API fields just before calling
        // this.
        try {
            if (isOnline()) {
                // Weight and vehicle length share one parameter joined by "@@", e.g. "1.75@@20".
                String type = mTotalWeightInTons + "@@" + mLengthInFeet;
                mProgressbar.setVisibility(View.VISIBLE);
                Call<CommonStringModel> call;
                // Arguments are positional and must follow the service method's parameter order.
                call = callRetrofitServices().getCreateTrip(getUserId_2(), mSourceLocationId, mDestinationLocationId, mTotalReachTime, mTotalReachTimeDown, mUnLoadingTime, mRequireDateTime, mRemarks, removeLast2Hash(mProductDetail), type, mIsManual, mTripId, mTotalReachKM, mTotalReachKMDown, mDesLatitude, mDesLongitude, mDesAddress, mExtraDownTime, mExtraUpTime, mRequireLoadingTime);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, retrofit2.Response<CommonStringModel> response) {

                        CommonStringModel model = response.body();
                        try {
                            // Result flag "1" shows any message, broadcasts a trip-list update and
                            // closes the screen; otherwise the server message is shown and the
                            // form stays for another try.
                            if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(CreateTripActivity.this, model.getMessage());
                                }

                                ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_Trip_list_Update))));
                                // Closing comes after the broadcast, so receivers are told before
                                // the screen finishes.
                                finish();
                                onBackClickAnimation();
                            } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(CreateTripActivity.this, model.getMessage());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // Progress is hidden whether the save succeeded, failed or threw while
                        // parsing.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // Network failure only hides the progress bar; no message is shown.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else
                Common.showToast(this, getString(R.string.msg_connection));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Load vehicle length list
     */
    private void getVehicleLength() {
        // Shows no progress bar itself but hides it when done.
        try {
            if (isOnline()) {
                Call<PaperTypeSupplierListModel> call;
                call = callRetrofitServices().getVehicleLengthList(getUserId_2());
                call.enqueue(new Callback<PaperTypeSupplierListModel>() {
                    @Override
                    public void onResponse(Call<PaperTypeSupplierListModel> call, retrofit2.Response<PaperTypeSupplierListModel> response) {

                        try {
                            PaperTypeSupplierListModel model = response.body();
                            // All three lists are cleared first so a repeated load does not
                            // duplicate entries.
                            mExpenseModeArrayList.clear();
                            mSpnExpenseModeIdArray.clear();
                            mSpnExpenseModeNameArray.clear();

                            if (model != null && model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1")) {
                                mExpenseModeArrayList.addAll(model.getData().getDataList());

                                for (int i = 0; i < mExpenseModeArrayList.size(); i++) {
                                    // Matches by name against mSelectedExpenseMode, which setData
                                    // filled in edit mode; a later match replaces an earlier one,
                                    // and with no match the index keeps its previous value.
                                    if (mSelectedExpenseMode.equalsIgnoreCase(mExpenseModeArrayList.get(i).getName())) {
                                        mExpenseModeSelection = i;
                                        mSelectedExpenseMode = mExpenseModeArrayList.get(i).getName();
                                    }
                                    // Names and ids are added in matching order, keeping the two
                                    // lists parallel.
                                    mSpnExpenseModeNameArray.add(mExpenseModeArrayList.get(i).getName());
                                    mSpnExpenseModeIdArray.add(mExpenseModeArrayList.get(i).getId());
                                }
                                mExpenseModeAdapter.notifyDataSetChanged();
                                // Set Selected Vehicle Length
                                mSpnExpenseMode.setSelection(mExpenseModeSelection);
                                // Read back so mSelectedExpenseMode names the shown entry, e.g.
                                // the first entry in create mode, because the listener ignores
                                // position 0.
                                mSelectedExpenseMode = mSpnExpenseModeNameArray.get(mExpenseModeSelection);
                            } else {
                                // An unsuccessful response shows one entry "32" with id "0", and
                                // mSelectedExpenseMode is not updated.
                                mSpnExpenseModeNameArray.add("32");
                                mSpnExpenseModeIdArray.add("0");
                                mExpenseModeAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<PaperTypeSupplierListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // Network failure also opens the base class's service-unavailable screen.
                        webServicesNotWorkingActivity(CreateTripActivity.this);
                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /***
     * Get Estimated Time
     */
    private void getEstimatedTime() {
        try {

            // Copies the current source and destination ids into the same API fields the save
            // button fills.
            mSourceLocationId = mSelectedLocationId;
            mDestinationLocationId = mDesLocationId;

            // Needs a source id and destination coordinates; the placeholder id "0" still passes
            // the non-empty check. Offline, nothing happens and no toast is shown.
            if (mSourceLocationId != null && !mSourceLocationId.isEmpty() && mDesLatitude != null && !mDesLatitude.isEmpty() && mDesLongitude != null && !mDesLongitude.isEmpty()) {
                if (isOnline()) {
                    // Guarded because the listener may call this before or after the progress view
                    // exists.
                    if (mProgressbar != null)
                        mProgressbar.setVisibility(View.VISIBLE);
                    Call<TripEstimatedTimeModel> call;
                    // Sends the source id and destination coordinates, not the destination id.
                    call = callRetrofitServices().getEstimatedTime(getUserId_2(), mSourceLocationId, mDesLatitude, mDesLongitude);
                    call.enqueue(new Callback<TripEstimatedTimeModel>() {
                        @Override
                        public void onResponse(Call<TripEstimatedTimeModel> call, retrofit2.Response<TripEstimatedTimeModel> response) {

                            TripEstimatedTimeModel model = response.body();
                            if (model != null) {
                                try {
                                    // One estimate fills both the up and down distance and time
                                    // fields; empty values leave those fields as they were.
                                    if (model.getResponse() != null && !model.getResponse().isEmpty() && model.getResponse().equalsIgnoreCase("1") && model.getData() != null) {
                                        if (model.getData().getEstimatedKMs() != null && !model.getData().getEstimatedKMs().isEmpty()) {
                                            mEdtTotalKM.setText(model.getData().getEstimatedKMs());
                                        }
                                        if (model.getData().getEstimatedTime() != null && !model.getData().getEstimatedTime().isEmpty()) {
                                            mEdtReachTime.setText(model.getData().getEstimatedTime());
                                        }

                                        if (model.getData().getEstimatedKMs() != null && !model.getData().getEstimatedKMs().isEmpty()) {
                                            mEdtTotalKMDown.setText(model.getData().getEstimatedKMs());
                                        }
                                        if (model.getData().getEstimatedTime() != null && !model.getData().getEstimatedTime().isEmpty()) {
                                            mEdtReachTimeDown.setText(model.getData().getEstimatedTime());
                                        }
                                    }
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                            }
                            // Progress is hidden whether or not the response parsed.
                            if (mProgressbar != null)
                                mProgressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<TripEstimatedTimeModel> call, Throwable t) {
                            if (mProgressbar != null)
                                mProgressbar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /***
     * Round a number to three decimal places
     */
    private String RoundValue(String qty) {
        // Rounds to three places half-up, then converts through Double so trailing zeros drop:
        // "1.23456" gives "1.235", "2.5" gives "2.5", "0.0005" gives "0.001". Null or empty input,
        // and text BigDecimal cannot parse, are returned unchanged.
        try {
            if (qty != null && !qty.isEmpty()) {
                BigDecimal bd;
                bd = new BigDecimal(qty);
                bd = bd.setScale(3, RoundingMode.HALF_UP);
                // Double.toString switches to exponent form for large values, e.g. 12345678.9
                // gives "1.23456789E7".
                Double myTaxAmount = Double.valueOf(bd.doubleValue());
                qty = String.valueOf(myTaxAmount);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        // Returns the rounded text, or the input itself when it was empty, null or unparseable.
        return qty;
    }
}
