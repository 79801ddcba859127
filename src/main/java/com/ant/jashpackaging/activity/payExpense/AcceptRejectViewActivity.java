/*
 * Shows an expense list split into five tabs (Pending, Accepted, Rejected, Reversed and Cash), and
 * lets the user change the date range all five share from a spinner. Each tab is a fragment built
 * with a status code from "0" to "4" and the same range string. onCreate reads an optional title,
 * initComponent wires the spinner, and setSpinnerData fills it and picks Last 7 Day before the
 * first init(). Every range change computes mStrDate as "start#end" in dd-MM-yyyy (empty means all
 * dates) and calls init(), which saves it through Constants and rebuilds the pager and tabs.
 * Custom Range goes through a bottom sheet with two date pickers, and a broadcast receiver
 * registered in onResume records the selected tab so the next rebuild reopens it.
 */
package com.ant.jashpackaging.activity.payExpense;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseAcceptFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseCashFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpensePendingFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseRejectedFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseReversedFragment;
import com.ant.jashpackaging.model.TripListModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AcceptRejectViewActivity extends BaseActivity {

    private String Tag = "AcceptRejectViewActivity";

    /**
     * Static, so it holds the tab view of the most recently initialised instance; init() reassigns
     * it and the receiver reads its selected position.
     */
    public static TabLayout tabLayout;
    private ViewPager mViewPager;
    private AppBarLayout appBarLayout;
    private ListPagerAdapter adapter;
    private String mTitle = "";
    private BroadcastReceiver mRecevier;
    /**
     * init() builds a new mRecevier on each range change; only the one there at the first resume
     * is registered, and BaseActivity's onDestroy unregisters it.
     */
    private boolean mIsReceiverRegistered = false;
    /**
     * Tab index that init() reopens after each rebuild; only the broadcast receiver updates it,
     * and only while online.
     */
    private int selectedPosition = 0;
    private TextView mBtnAddNewInquiry;
    private ProgressBar mProgressbar;

    //Calender
    private DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private DatePickerDialog datePickerDialog;
    /**
     * Created anew by each showBottomSheet() call; setDate(7, ...) dismisses it, so it must exist
     * before a custom range is applied.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private TextView mTxtDate, mTxtEndDate;
    private View mllDate, mllEndDate;
    private TextView mTxtSelectedDateRange;

    private String mId = "";
    private View llSpinnerView;
    private Spinner mSpnTripType;
    private ArrayAdapter<String> mTripTypeAdapter;
    /**
     * Range id passed to getCustomFormatedDate; "7" matches the default spinner position 3 (Last 7
     * Day). Picking Custom Range leaves it unchanged.
     */
    private String mSelectedTripTypeId = "7";
    private String mSelectedTypeName = "";
    /**
     * Parallel to mTripTypeIdArray: index i holds the label and the id of spinner position i, both
     * filled in setSpinnerData.
     */
    private List<String> mTripTypeNameArray = new ArrayList<>();
    private List<String> mTripTypeIdArray = new ArrayList<>();
    /**
     * Last spinner position acted on. It starts at 0 although setSpinnerData selects 3, so a
     * selection event for position 3 still passes the check in the listener.
     */
    private int selectedIndex = 0;
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    private TextView mTxtDateTitle;
    /**
     * Current filter, either "dd-MM-yyyy#dd-MM-yyyy" or empty for All; init() hands it to every
     * fragment and to Constants.
     */
    private String mStrDate = "";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_expense_activity);
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                // Optional screen title; initComponent uses a fixed title when it is missing or
                // empty.
                mTitle = getIntent().getExtras().getString("HTitle", "");
            }
            initComponent();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    public void initComponent() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (mTitle != null && !mTitle.isEmpty()) {
                setTitle(mTitle);
            } else {
                setTitle("Accept/Reject Expense List");
            }
        }

        setFirebaseEventTrack(this, getString(R.string.accept_reject_pay_expense_list_Screen_event));

        mProgressbar = (ProgressBar) findViewById(R.id.progressbar);
        mBtnAddNewInquiry = (TextView) findViewById(R.id.btnAddNewInquiry);
        // Labelled Pay Now but kept hidden; its click handler only warns when the device is
        // offline.
        mBtnAddNewInquiry.setText("Pay Now");
        mBtnAddNewInquiry.setVisibility(View.GONE);
        mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOnline()) {
                    Common.showToast(AcceptRejectViewActivity.this, getString(R.string.msg_connection));
                    return;
                }
            }
        });

        llSpinnerView = findViewById(R.id.llSpinnerView);
        llSpinnerView.setVisibility(View.VISIBLE);
        mTxtDateTitle = (TextView) findViewById(R.id.txtDateTitle);
        mSpnTripType = (Spinner) findViewById(R.id.spnTripType);
        mTripTypeAdapter = new ArrayAdapter<String>(AcceptRejectViewActivity.this,
                R.layout.spinner_item_raw_layout, mTripTypeNameArray) {
            // Styles only the closed spinner's text as black 16sp Roboto; dropdown rows come from
            // getDropDownView, which is not overridden.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setTextColor(ContextCompat.getColor(AcceptRejectViewActivity.this, android.R.color.black));
                tv.setTextSize(16);
                tv.setTypeface(sRobotoRegular);
                return v;
            }
        };
        mSpnTripType.setAdapter(mTripTypeAdapter);

        mSpnTripType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection equal to the last one handled is ignored, so it causes no extra
                // rebuild.
                if (position != selectedIndex) {
                    selectedIndex = position;
                    mSelectedTypeName = "";
                    mSelectedTypeName = mTripTypeNameArray.get(position);
                    // "Custom Range" asks for the dates in a bottom sheet
                    if (position == 7) {
                        showBottomSheet();
                    } else {
                        // Ids are looked up by position, so position 3 gives "7", which
                        // getCustomFormatedDate turns into the seven days back to today.
                        mSelectedTripTypeId = mTripTypeIdArray.get(position);
                        mSelectedTypeId = position;
                        setDate(position, "", "");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Runs after the adapter and listener are in place because it fills the shared lists,
        // selects the default position and triggers the first init().
        setSpinnerData();
    }

    public void init() {
        try {
            appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            tabLayout = (TabLayout) findViewById(R.id.id_tabs);

            mViewPager = (ViewPager) findViewById(R.id.viewpager);
            // A new adapter on every call, so all fragments are recreated with the new date; the
            // old tabs and pager views are cleared first.
            adapter = new ListPagerAdapter(getSupportFragmentManager());
            tabLayout.removeAllTabs();
            mViewPager.removeAllViews();
            adapter.notifyDataSetChanged();

            // Saves the current filter through Constants; onBackPressed resets it to empty.
            Constants.setPayExpAcceptFilterDate(this, mStrDate);
            // Each fragment gets its status code and the same date string. This order fixes the
            // tab order that changeTabsFont colours by index.
            adapter.addFragment(new PayExpensePendingFragment().newInstance("0", mStrDate), "Pending");
            adapter.addFragment(new PayExpenseAcceptFragment().newInstance("1", mStrDate), "Accepted");
            adapter.addFragment(new PayExpenseRejectedFragment().newInstance("2", mStrDate), "Rejected");
            adapter.addFragment(new PayExpenseReversedFragment().newInstance("3", mStrDate), "Reversed");
            adapter.addFragment(new PayExpenseCashFragment().newInstance("4", mStrDate), "Cash");

            mViewPager.setAdapter(adapter);

            // Tabs are generated from getPageTitle, so this must follow setAdapter and come before
            // changeTabsFont, which styles the tab views it creates.
            tabLayout.setupWithViewPager(mViewPager);
            changeTabsFont();

            // Reopens the tab last recorded by the receiver; this is 0 on the first build.
            mViewPager.setCurrentItem(selectedPosition, true);
            // With five pages, a limit of 5 keeps every page alive instead of recreating pages
            // while swiping.
            mViewPager.setOffscreenPageLimit(5);

            // Only records which tab is selected and does not rebuild the pager; onResume
            // registers it.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            try {
                                if (tabLayout != null && tabLayout.getSelectedTabPosition() != -1) {
                                    selectedPosition = tabLayout.getSelectedTabPosition();
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            };
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment keeps the same length, so
     * getItem and getPageTitle index them alike.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private ListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleNames.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleNames.get(position);
        }

    }

    private void changeTabsFont() {
        // The TabLayout's first child is the strip holding one ViewGroup per tab, and each tab's
        // children include its title TextView.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        vg.setPadding(0, 0, 0, 6);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);

            // Colours follow the order set in init(): Pending, Accepted, Rejected, Reversed, Cash.
            if (j == 0) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color44));
            }

            if (j == 1) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color55));
            }

            if (j == 2) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color22));
            }

            if (j == 3) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color11));
            }

            if (j == 4) {
                vgTab.setBackgroundColor(getResources().getColor(R.color.color66));
            }

            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Titles are shown as written rather than upper-cased, in bold Roboto.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTypeface(sRobotoRegular, Typeface.BOLD);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu mMenu) {
        // Clears any existing items, so the menu holds only what the superclass adds, if anything.
        mMenu.clear();
        super.onCreateOptionsMenu(mMenu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Empties the stored filter date so it does not carry over after this screen closes.
        Constants.setPayExpAcceptFilterDate(this, "");
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's Up arrow takes the same path as Back, which also clears the
                // stored date.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            IntentFilter iff = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Accept_Reject_Update));
            // This registers, once, the receiver object init() created before the first resume. The
            // filter is the action named by the string resource.
            if (!mIsReceiverRegistered) {
                registerReceiverOnce(mRecevier, iff);
                mIsReceiverRegistered = true;
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    // Fills the date range dropdown and loads the tabs for the default range
    public void setSpinnerData() {
        try {
            // Order matters: positions 0 to 7 map to ids "", "0", "1", "7", "30", "2", "3", "4".
            // The listener and setDate test positions, while getCustomFormatedDate tests ids.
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
            mTripTypeNameArray.add("Custom Range");
            mTripTypeIdArray.add("4");

            mTripTypeAdapter.notifyDataSetChanged();
            // Selects the default position 3, so the first load uses id "7" and covers the last
            // seven days up to today.
            mSpnTripType.setSelection(mSelectedTypeId);
            mSelectedTripTypeId = mTripTypeIdArray.get(mSelectedTypeId);
            mSelectedTypeName = mTripTypeNameArray.get(mSelectedTypeId);
            mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
            setDateTitle(mStrDate);
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Spinner position selected at start-up (3 is Last 7 Day); the listener updates it on every
     * pick other than Custom Range.
     */
    private int mSelectedTypeId = 3;

    /**
     * Positions 1 to 6 derive the range from mSelectedTripTypeId, which the listener set just
     * before. Position 0 and any unknown position clear the filter, and 7 uses the picked dates.
     */
    private void setDate(int position, String startDate, String endDate) {
        try {
            // All has id "", which parseInt cannot read, so this branch clears the filter without
            // calling getCustomFormatedDate.
            if (position == 0) {
                mStrDate = "";
                mTxtDateTitle.setText("Date Range :: All");
                init();
            } else if (position == 1) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (position == 2) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                String day = mStrDate.split("-")[0];
                setDateTitle(mStrDate);
                init();
            } else if (position == 3) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (position == 4) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (position == 5) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (position == 6) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (position == 7) {
                // The custom dates are joined with '#' like the computed ranges, and the sheet is
                // closed before the rebuild.
                mStrDate = startDate + "#" + endDate;
                setDateTitle(mStrDate);
                mBottomSheetDialog.dismiss();
                init();
            } else {
                mStrDate = "";
                mTxtDateTitle.setText("Date Range :: All");
                init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects "start#end". With no '#', arr[1] throws and the catch shows the raw string instead,
     * so an empty string gives "Date Range : ".
     */
    public void setDateTitle(String strDate) {
        try {
            String[] arr = strDate.split("#");
            mTxtDateTitle.setText("Date : From " + arr[0] + " to " + arr[1]);
        } catch (Exception e) {
            Common.printStackTrace(e);
            mTxtDateTitle.setText("Date Range : " + strDate);
        }
    }

    // Returns "start#end" for the given range id
    public String getCustomFormatedDate(int DATE_GET) {
        String date = "";
        try {
            Calendar calendarFromDate = Calendar.getInstance();

            // Id 0 gives today to today and 1 gives yesterday to yesterday. Ids 7 and 30 count
            // that many days back to today, so with today on the 15th, id 7 gives the 8th to the
            // 15th. Id 2 runs from the 1st of this month to today.
            if (DATE_GET == 0) {
                date = getTodayDate() + "#" + getTodayDate();
            } else if (DATE_GET == 1) {
                calendarFromDate.add(Calendar.DATE, -DATE_GET);
                Date currentDate = calendarFromDate.getTime();
                date = targetFormat.format(currentDate);
                date = date + "#" + date;
            } else if (DATE_GET == 7) {
                calendarFromDate.add(Calendar.DATE, -DATE_GET);
                Date currentDate = calendarFromDate.getTime();
                date = targetFormat.format(currentDate);
                date = date + "#" + getTodayDate();
            } else if (DATE_GET == 30) {
                calendarFromDate.add(Calendar.DATE, -DATE_GET);
                Date currentDate = calendarFromDate.getTime();
                date = targetFormat.format(currentDate);
                date = date + "#" + getTodayDate();
            } else if (DATE_GET == 2) {
                date = getCurrentMonthfirstDate() + "#" + getTodayDate();
            } else if (DATE_GET == 3) {
                // Last month: step back one month, then set day 1 and then the month's actual
                // maximum, e.g. 1 to 28 or 29 for February. Any other id, including the custom
                // "4", returns "".
                calendarFromDate.add(Calendar.MONTH, -1);
                calendarFromDate.set(Calendar.DATE, 1);
                Date startDateOfPreviousMonth = calendarFromDate.getTime();
                calendarFromDate.set(Calendar.DATE, calendarFromDate.getActualMaximum(Calendar.DATE));
                Date endDateOfPreviousMonth = calendarFromDate.getTime();
                date = targetFormat.format(startDateOfPreviousMonth) + "#" + targetFormat.format(endDateOfPreviousMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Common.showLog("Base Activity Date Selectet 342 :", date);
        return date;
    }


    public String getTodayDate() {
        String date = "";

        try {
            // A fresh formatter on each call, with the same dd-MM-yyyy pattern as targetFormat.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            date = sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    public String getCurrentMonthfirstDate() {
        Calendar cal = null;
        try {
            cal = Calendar.getInstance();
            // Keeps today's month and year and sets the day to 1.
            cal.set(Calendar.DATE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetFormat.format(cal.getTime());
    }


    public void showBottomSheet() {
        // A new sheet and layout on each call. The start and end fields are seeded from the saved
        // day, month and year fields, so the sheet reopens on the last picked dates.
        View bottomSheetLayout = getLayoutInflater().inflate(R.layout.bottom_sheet_calender, null);
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        // Touching outside does not close it; Search closes it through setDate.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);

        mllDate = bottomSheetLayout.findViewById(R.id.llDate);
        mllEndDate = bottomSheetLayout.findViewById(R.id.llEndDate);
        mTxtDate = (TextView) bottomSheetLayout.findViewById(R.id.txtDate);
        mTxtEndDate = (TextView) bottomSheetLayout.findViewById(R.id.txtEndDate);
        TextView mBtnSearch = (TextView) bottomSheetLayout.findViewById(R.id.search);

        // Calendar months are zero-based, hence the + 1 in the shown text.
        mTxtDate.setText(daytoday + "-" + (monthtoday + 1) + "-" + yeartoday);
        mTxtEndDate.setText(daytodayEnd + "-" + (monthtodayEnd + 1) + "-" + yeartodayEnd);

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String start = mTxtDate.getText().toString();
                String end = mTxtEndDate.getText().toString();
                if (start != null && !start.isEmpty()) {
                    if (end != null && !end.isEmpty()) {
                        // setDate's position 7 branch stores this range, dismisses the sheet and
                        // rebuilds the tabs.
                        setDate(7, start, end);
                    } else {
                        Common.showToast(AcceptRejectViewActivity.this, "Please select End Date");
                    }
                } else {
                    Common.showToast(AcceptRejectViewActivity.this, "Please select Start Date");
                }
            }
        });

        mllDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the last saved start date, with the month kept zero-based as
                // DatePickerDialog expects.
                datePickerDialog = new DatePickerDialog(
                        AcceptRejectViewActivity.this, R.style.appCompatDialog,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker paramDatePicker, int year, int month, int day) {
                                // Reuses the shared cal, moved to midnight of the picked day. The
                                // saved fields make the next picker and sheet open on this date.
                                cal.set(year, month, day, 0, 0, 0);
                                Date date = cal.getTime();
                                yeartoday = year;
                                monthtoday = month;
                                daytoday = day;
                                mTxtDate.setText(targetFormat.format(date));

                            }
                        }, yeartoday, monthtoday, daytoday);
                Common.showLog("Year 581", yeartoday + " " + monthtoday + " " + daytoday);
                datePickerDialog.show();
            }
        });

        mllEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the start picker but reads and writes the separate end-date fields.
                datePickerDialog = new DatePickerDialog(
                        AcceptRejectViewActivity.this, R.style.appCompatDialog,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker paramDatePicker, int year, int month, int day) {
                                cal.set(year, month, day, 0, 0, 0);
                                Date date = cal.getTime();
                                daytodayEnd = day;
                                yeartodayEnd = year;
                                monthtodayEnd = month;
                                mTxtEndDate.setText(targetFormat.format(date));
                            }
                        }, yeartodayEnd, monthtodayEnd, daytodayEnd);
                Common.showLog("Year 602", yeartodayEnd + " " + monthtodayEnd + " " + daytodayEnd);
                datePickerDialog.show();
            }
        });

        mBottomSheetDialog.setContentView(bottomSheetLayout);
        // The white navigation bar layer relies on setLayerInsetTop and is applied only on API 27
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setWhiteNavigationBar(mBottomSheetDialog);
        }
        mBottomSheetDialog.show();
    }

    /**
     * Shared by both pickers. It also seeds the start and end fields, which all begin at today and
     * are initialised after cal because fields initialise in declaration order.
     */
    private Calendar cal = Calendar.getInstance();
    private int daytoday = cal.get(Calendar.DATE);
    private int monthtoday = cal.get(Calendar.MONTH);
    private int yeartoday = cal.get(Calendar.YEAR);

    private int daytodayEnd = cal.get(Calendar.DATE);
    private int monthtodayEnd = cal.get(Calendar.MONTH);
    private int yeartodayEnd = cal.get(Calendar.YEAR);

    // Gives the bottom sheet a white navigation bar area
    public void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The empty first layer draws nothing, so the upper part of the window stays
            // unpainted.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // Pushes the white layer down by the display height in pixels, so only the window area
            // past that height, where the navigation bar sits, is painted white.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }

    }

}
