/*
 * Shows pay expense requests in five tabs (Pending, Accepted, Rejected, Reversed, Cash), all
 * filtered by one shared date range. onCreate reads an optional title, then initComponent sets up
 * the add button and range spinner and calls setSpinnerData. That method fills the eight range
 * choices, applies "Last 7 Day" and calls init to build the pager. Each later range choice goes
 * through setDate, which sets mStrDate to "start#end" in dd-MM-yyyy (or "" for all), updates the
 * title line and rebuilds the tabs through init. "Custom Range" instead opens a bottom sheet with
 * two date pickers, and its Search button feeds setDate.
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
import com.ant.jashpackaging.fragment.payExpense.PayExpenseAcceptedRequestFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseCashRequestFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpensePendingRequestFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseRejectedRequestFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseReversedRequestFragment;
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

/**
 * Uses BaseActivity members such as isOnline, registerReceiverOnce, sRobotoRegular, the click
 * animations and hideKeyboard. Its state lives in fields that the spinner, the pager and the
 * bottom sheet all read and write.
 */
public class PayExpenseRequestListActivity extends BaseActivity {


    /**
     * Display names for the range spinner, kept in step with mTripTypeIdArray so index n in one
     * list matches index n in the other. setSpinnerData only appends, so a second call would
     * duplicate every entry.
     */
    private List<String> mTripTypeNameArray = new ArrayList<>();
    /**
     * Range codes for getCustomFormatedDate: "" for All, then 0, 1, 7, 30, 2, 3 and 4. setDate
     * branches on the spinner position; it uses this code only to compute the dates.
     */
    private List<String> mTripTypeIdArray = new ArrayList<>();

    /**
     * Built anew by each init; its handler only records the selected tab into selectedPosition, so
     * the next rebuild reopens that tab.
     */
    private BroadcastReceiver mRecevier;
    /**
     * init() builds a new mRecevier on each range change; only the one there at the first resume
     * is registered, and BaseActivity's onDestroy unregisters it.
     */
    private boolean mIsReceiverRegistered = false;
    private ProgressBar mProgressbar;
    private TextView mTxtDateTitle;
    private TextView mBtnAddNewInquiry;
    private ArrayAdapter<String> mTripTypeAdapter;
    private View llSpinnerView;
    private View mllDate,mllEndDate;
    private TextView mTxtDate,mTxtEndDate;


    /**
     * Static, so it holds the tab strip of whichever instance ran init last; init reassigns it on
     * every rebuild.
     */
    public static TabLayout tabLayout;
    private ViewPager mViewPager;
    private String Tag = "PayExpenseRequestListActivity";
    private String mTitle = "";
    private Spinner mSpnTripType;
    /**
     * Spinner position last acted on, and onItemSelected ignores a callback for that same
     * position. It starts at 0 while setSpinnerData selects position 3, so a callback for position
     * 3 still passes the check.
     */
    private int selectedIndex = 0;
    private ArrayList<TripListModel.DataList> mTripArrayList = new ArrayList<>();
    /**
     * Replaced by a fresh adapter on every init, so no fragment list survives a range change.
     */
    private ListPagerAdapter adapter;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Shared by both date pickers: each onDateSet overwrites it with the chosen day, so after the
     * first pick it no longer holds the current time.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Start-date picker state, seeded with today and updated on each pick, so reopening the picker
     * or the sheet starts from the last chosen start date. month is zero-based, as in Calendar.
     */
    private int day = cal.get(Calendar.DAY_OF_MONTH);
    private int month = cal.get(Calendar.MONTH);
    private int year = cal.get(Calendar.YEAR);
    /**
     * End-date picker state, seeded and updated the same way as the start fields but only by the
     * end picker.
     */
    private int dayEnd = cal.get(Calendar.DAY_OF_MONTH);
    private int monthEnd = cal.get(Calendar.MONTH);
    private int yearEnd = cal.get(Calendar.YEAR);
    private DatePickerDialog datePickerDialog;
    /**
     * Tab index that init restores after rebuilding. Only the broadcast receiver sets it, so it
     * stays 0 until a broadcast arrives.
     */
    private int selectedPosition = 0;
    /**
     * Formats every computed range end with zero padding, e.g. the fifth day of the third month
     * becomes 05-03-yyyy.
     */
    private DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private String mId= "";
    /**
     * Range code for the current choice. It defaults to "7", matching mSelectedTypeId 3 (Last 7
     * Day), and is left unchanged when Custom Range is chosen.
     */
    private String mSelectedTripTypeId = "7";
    private String mSelectedTypeName = "";
    private int mSelectedTypeId = 3;
    /**
     * Filter passed to every fragment and saved through Constants: "start#end" with both dates, or
     * "" for All. An unmatched code in getCustomFormatedDate also gives "".
     */
    public String mStrDate = "";
    private AppBarLayout appBarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initComponent, which looks up every view in this layout.
        setContentView(R.layout.pay_expense_activity);
        try {
            // The HTitle extra is optional; without it initComponent uses a fixed title.
            if (getIntent() != null && getIntent().getExtras() != null) {
                mTitle = getIntent().getExtras().getString("HTitle", "");
            }
            // Any exception during setup is logged and swallowed, which can leave the screen
            // partly built.
            initComponent();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sets up the action bar, the add button and the range spinner, then calls setSpinnerData,
     * which in turn builds the pager. The spinner adapter must exist before setSpinnerData fills
     * the list behind it.
     */
    public void initComponent() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (mTitle != null && !mTitle.isEmpty()) {
                setTitle(mTitle);
            } else {
                setTitle("Pay Expense List");
            }
        }
        setFirebaseEventTrack(this, getString(R.string.pay_expense_list_Screen_event));
        mProgressbar = findViewById(R.id.progressbar);
        View bottomView = findViewById(R.id.llBottomView);
        bottomView.setVisibility(View.GONE);
        mBtnAddNewInquiry = findViewById(R.id.btnAddNewInquiry);
        mBtnAddNewInquiry.setText("Add New Payment");
        mBtnAddNewInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add form in create mode (mIsEdit "0") only when online; otherwise it
                // shows the connection message and stays on this screen.
                if (isOnline()) {
                    Intent addExpense = new Intent(PayExpenseRequestListActivity.this, AddNewPayExpenseActivity.class);
                    addExpense.putExtra("mIsEdit", "0");
                    startActivity(addExpense);
                    onClickAnimation();
                } else {
                    Common.showToast(PayExpenseRequestListActivity.this, getString(R.string.msg_connection));
                }
            }
        });
        llSpinnerView = findViewById(R.id.llSpinnerView);
        llSpinnerView.setVisibility(View.VISIBLE);
        mTxtDateTitle = findViewById(R.id.txtDateTitle);
        mSpnTripType = findViewById(R.id.spnTripType);
        // The adapter reads mTripTypeNameArray directly, so appending to that list and calling
        // notifyDataSetChanged updates the spinner. getView restyles only the closed spinner's
        // item, because getDropDownView is not overridden.
        mTripTypeAdapter= new ArrayAdapter<String>(this, R.layout.spinner_item_raw_layout, mTripTypeNameArray) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setTextColor(ContextCompat.getColor(PayExpenseRequestListActivity.this,android.R.color.black));
                    ((TextView) view).setTextSize(16f);
                    ((TextView) view).setTypeface(sRobotoRegular);
                return view;
            }
        };
        mSpnTripType.setAdapter(mTripTypeAdapter);
        mSpnTripType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Repeats of the last handled position are skipped, so they do not rebuild the
                // tabs again.
                if (position != selectedIndex) {
                    selectedIndex = position;
                    mSelectedTypeName = "";
                    mSelectedTypeName = mTripTypeNameArray.get(position);
                    // Position 7 is Custom Range: no code is stored, and the range is applied only
                    // when the sheet's Search calls setDate(7, ...). For positions 0 to 6 the code
                    // is stored first because setDate reads mSelectedTripTypeId.
                    if (position == 7) {
                        showBottomSheet();
                    } else {
                        mSelectedTripTypeId = mTripTypeIdArray.get(position);
                        mSelectedTypeId = position;
                        // Passes the position, not the code, as the type. For example, position 4
                        // (Last 30 Day) stores code "30", and setDate's type 4 branch computes
                        // thirty days back to today from that code.
                        setDate(position, "", "");
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after the listener is attached, and its init call builds the first pager.
        setSpinnerData();


    }

    /**
     * Rebuilds the pager from scratch for the current mStrDate. It saves the filter through
     * Constants, creates five new fragments with status codes 0 to 4, attaches them to the tabs,
     * styles the tabs and reopens selectedPosition. Called at start-up and after every range
     * change, each time with a new adapter and a new receiver object.
     */
    public  void init() {
        try {
            appBarLayout = findViewById(R.id.appBarLayout);
            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            tabLayout = findViewById(R.id.id_tabs);
            mViewPager = findViewById(R.id.viewpager);

            adapter = new ListPagerAdapter(getSupportFragmentManager());
            // Clears the previous tabs and pages before the new adapter is attached.
            tabLayout.removeAllTabs();
            mViewPager.removeAllViews();
            adapter.notifyDataSetChanged();

            // The range is saved through Constants as well as passed to each fragment;
            // onBackPressed resets this saved value to empty.
            Constants.setPayExpFilterDate(this, mStrDate);
            // The first argument is each tab's status code: 0 Pending, 1 Accepted, 2 Rejected, 3
            // Reversed, 4 Cash. This matches the tab order and the colors in changeTabsFont.
            adapter.addFragment((new PayExpensePendingRequestFragment()).newInstance("0", mStrDate), "Pending");
            adapter.addFragment((new PayExpenseAcceptedRequestFragment()).newInstance("1", mStrDate), "Accepted");
            adapter.addFragment((new PayExpenseRejectedRequestFragment()).newInstance("2", mStrDate), "Rejected");
            adapter.addFragment((new PayExpenseReversedRequestFragment()).newInstance("3", mStrDate), "Reversed");
            adapter.addFragment((new PayExpenseCashRequestFragment()).newInstance("4", mStrDate), "Cash");
            mViewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(mViewPager);
            // Must follow setupWithViewPager, because the tab views that changeTabsFont styles are
            // created there.
            changeTabsFont();
            mViewPager.setCurrentItem(selectedPosition, true);
            // With five pages, a limit of 5 keeps every fragment attached while the user switches
            // tabs.
            mViewPager.setOffscreenPageLimit(5);

            // Only remembers the selected tab, and only when online; it does not reload any data
            // itself.
            mRecevier = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (isOnline()) {
                            try {
                                // -1 means no tab is selected, and in that case the previous
                                // position is kept.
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
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * Treats the TabLayout's first child as the strip that holds one ViewGroup per tab, in tab
     * order. Tabs 0 to 4 each get a fixed background color, and every TextView inside a tab is set
     * bold and not all caps. A sixth tab would get the font but no color.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        vg.setPadding(0, 0, 0, 6);
        int tabsCount = vg.getChildCount();

        for (int j = 0; j < tabsCount; j++) {
            if (j == 0) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                vgTab.setBackgroundColor(getResources().getColor(R.color.color44));
            }
            if (j == 1) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                vgTab.setBackgroundColor(getResources().getColor(R.color.color55));
            }
            if (j == 2) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                vgTab.setBackgroundColor(getResources().getColor(R.color.color22));
            }
            if (j == 3) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                vgTab.setBackgroundColor(getResources().getColor(R.color.color11));
            }
            if (j == 4) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                vgTab.setBackgroundColor(getResources().getColor(R.color.color66));
            }
            ViewGroup tabViewChild = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = tabViewChild.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChildChild = tabViewChild.getChildAt(i);
                if (tabViewChildChild instanceof TextView) {
                    ((TextView) tabViewChildChild).setAllCaps(false);
                    ((TextView) tabViewChildChild).setTypeface(sRobotoRegular, Typeface.BOLD);

                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears existing items first, so the menu holds only what super adds.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Resets the range that init saved through Constants to empty when leaving this screen.
        Constants.setPayExpFilterDate(PayExpenseRequestListActivity.this, "");

        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow goes through onBackPressed, so the saved filter is cleared the same way.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            IntentFilter iff = new IntentFilter(getString(R.string.broadcast_Pay_Expense_Add_Update));
            // Registration happens once, kept while paused, using the action string from
            // resources. Broadcasts that do not use that exact action are ignored.
            if (!mIsReceiverRegistered) {
                // Registers the receiver from the first init only; later receivers built by init
                // are never registered.
                registerReceiverOnce(mRecevier, iff);
                mIsReceiverRegistered = true;
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Appends the eight range choices in spinner order, then applies position mSelectedTypeId.
     * With 3, that is Last 7 Day with code "7", which gives seven days ago to today; the range is
     * shown and used to build the pager.
     */
    public void setSpinnerData() {
        try {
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
            mSpnTripType.setSelection(mSelectedTypeId);
            mSelectedTripTypeId = mTripTypeIdArray.get(mSelectedTypeId);
            mSelectedTypeName = mTripTypeNameArray.get(mSelectedTypeId);
            // Needs a non-empty code: at position 0 the empty All code would make parseInt throw,
            // and the catch would skip setDateTitle and init.
            mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
            setDateTitle(mStrDate);
            init();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Applies a range chosen by spinner position. Position 0, and any value outside 0 to 7, means
     * All: empty mStrDate and a fixed title. Positions 1 to 6 recompute the range from
     * mSelectedTripTypeId, which the caller sets first. Type 7 joins the two custom dates with '#'
     * and closes the sheet. Every branch ends with init, so the tabs reload with the new range.
     */
    private void setDate(int type, String strDate, String strEndDate) {
        try {
            if (type == 0) {
                mStrDate = "";
                mTxtDateTitle.setText("Date Range :: All");
                init();
            } else if (type == 1) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (type == 2) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                String[] strArry = mStrDate.split("-");
                String mStrMonth = strArry[0];
                setDateTitle(mStrDate);
                init();
            } else if (type == 3) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (type == 4) {
                 mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (type == 5) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (type == 6) {
                mStrDate = getCustomFormatedDate(Integer.parseInt(mSelectedTripTypeId));
                setDateTitle(mStrDate);
                init();
            } else if (type == 7) {
                // Custom dates are joined exactly as the fields show them. A field that was never
                // picked keeps its unpadded seed form, such as 5-3-yyyy instead of 05-03-yyyy.
                mStrDate = strDate + "#" + strEndDate;
                setDateTitle(mStrDate);
                // mBottomSheetDialog must already exist here; type 7 is reached only from the
                // sheet's Search button.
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
     * Expects "start#end" and shows both dates. An empty string splits into one element, so
     * strArry[1] throws, and the catch shows "Date Range : " followed by the raw string.
     */
    public void setDateTitle(String strDate) {
        try {
            String[] strArry = strDate.split("#");
            mTxtDateTitle.setText("Date : From " + strArry[0] + " to " + strArry[1]);
        } catch (Exception e) {
            Common.printStackTrace(e);
            mTxtDateTitle.setText("Date Range : " + strDate);
        }
    }

    /**
     * Turns a range code into "start#end" in dd-MM-yyyy, counted from the current day. Code 1 uses
     * yesterday for both ends. Codes 7 and 30 go back that many days and end today, so Last 7 Day
     * spans eight calendar days. Code 2 runs from the 1st of this month to today. Any other code,
     * such as 4, returns "".
     */
    public String getCustomFormatedDate(int mSelectedTripTypeId) {
        String mCal = "";
        try {
            Calendar calendar = Calendar.getInstance();

            if (mSelectedTripTypeId == 0) {
                mCal = getTodayDate() + "#" + getTodayDate();
            } else if (mSelectedTripTypeId == 1) {
                // Negating the code moves the calendar back one day for yesterday.
                calendar.add(Calendar.DATE, -mSelectedTripTypeId);
                mCal = targetFormat.format(calendar.getTime()) + "#" + targetFormat.format(calendar.getTime());

            } else if (mSelectedTripTypeId == 7) {// Last 7 day
                calendar.add(Calendar.DATE, -mSelectedTripTypeId);
                mCal = targetFormat.format(calendar.getTime()) + "#" + getTodayDate();
            } else if (mSelectedTripTypeId == 30) {// Last 30 day
                calendar.add(Calendar.DATE, -mSelectedTripTypeId);
                mCal = targetFormat.format(calendar.getTime()) + "#" + getTodayDate();
            } else if (mSelectedTripTypeId == 2) {// This month
                mCal = getCurrentMonthfirstDate() + "#" + getTodayDate();

            } else if (mSelectedTripTypeId == 3) {// last month
                // Moves back one month before pinning day 1, so a start on the 31st still lands in
                // the previous month. getActualMaximum then gives that month's length, e.g. 28 or
                // 29 for February.
                calendar.add(Calendar.MONTH, -1);
                calendar.set(Calendar.DATE, 1);
                // get a date to represent the first day of the previous month
                Date firstOfPreviousMonth = calendar.getTime();
                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                // this represents the last day of the previous month
                Date lastOfPreviousMonth = calendar.getTime();
                mCal = targetFormat.format(firstOfPreviousMonth) + "#" + targetFormat.format(lastOfPreviousMonth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Common.showLog("Base Activity Date Selectet 342 :", mCal);
        return mCal;
    }

    /**
     * Uses the same pattern as targetFormat, but builds a new formatter on each call.
     */
    public String getTodayDate() {
        String startDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date mCurrentDatesrt = new Date();
            startDate = dateFormat.format(mCurrentDatesrt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startDate;
    }

    /**
     * First day of the current month; the time of day is kept from now, but the format drops it.
     */
    public String getCurrentMonthfirstDate() {
        Calendar firstDate = null;
        try {
            firstDate = Calendar.getInstance();
            firstDate.set(Calendar.DATE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetFormat.format(firstDate.getTime());
    }

    /**
     * Pager adapter backed by two parallel lists; addFragment must run before setAdapter, because
     * getCount reads the list size. getItem returns the instance stored at a position and does not
     * create one.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleNames = new ArrayList<>();

        private ListPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Call order sets both the tab order and the index that getItem and getPageTitle use.
         */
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

    /**
     * Builds a new bottom sheet each time Custom Range is chosen, with start and end fields, two
     * date pickers and a Search button. Tapping outside does not close it; Search closes it
     * through setDate(7, ...).
     */
    public void showBottomSheet() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_calender, null);
        mBottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mllDate = view.findViewById(R.id.llDate);
        mllEndDate = view.findViewById(R.id.llEndDate);
        mTxtDate = view.findViewById(R.id.txtDate);
        mTxtEndDate = view.findViewById(R.id.txtEndDate);
        TextView btnSearch = view.findViewById(R.id.search);
        // Each field starts from its own day, month and year fields, joined with '-'. Once a date is
        // picked, the picker replaces that text with a "dd-MM-yyyy" value.
        mTxtDate.setText(day+"-"+(month + 1)+"-"+year);
        mTxtEndDate.setText(dayEnd+"-"+(monthEnd + 1)+"-"+yearEnd);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads whatever text the fields show. The empty checks guard only against blank
                // text, not against the date format.
                String strDate = mTxtDate.getText().toString();
                String strEndDate = mTxtEndDate.getText().toString();
                if (strDate != null && !strDate.isEmpty()) {
                    if (strEndDate != null && !strEndDate.isEmpty()) {
                        setDate(7, strDate, strEndDate);
                    } else {
                        Common.showToast(PayExpenseRequestListActivity.this, "Please select End Date");
                    }
                } else {
                    Common.showToast(PayExpenseRequestListActivity.this, "Please select Start Date");
                }
            }
        });
        mllDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on the last chosen start date (today at first) and writes the result back
                // to year, month and day, so the next opening starts there.
                datePickerDialog = new DatePickerDialog(PayExpenseRequestListActivity.this, R.style.appCompatDialog, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year1, int monthOfYear, int dayOfMonth) {
                        // Overwrites the shared cal with the chosen day at midnight before
                        // formatting it into the start field.
                        cal.set(year1,
                                monthOfYear,
                                dayOfMonth, 0, 0, 0);
                        Date chosenDate = cal.getTime();
                        year = year1;
                        month = monthOfYear;

                        day = dayOfMonth;
                        String myDate = targetFormat.format(chosenDate);
                        mTxtDate.setText(myDate);
                    }
                }, year, month, day);
                Common.showLog("Year 581",year +" "+month +" "+day);
                datePickerDialog.show();
            }
        });
        mllEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the start picker but reads and updates only the end fields, so the
                // two dates are remembered separately.
                datePickerDialog = new DatePickerDialog(PayExpenseRequestListActivity.this, R.style.appCompatDialog, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year1, int monthOfYear, int dayOfMonth) {
                        cal.set(year1,
                                monthOfYear,
                                dayOfMonth, 0, 0, 0);
                        Date chosenDate = cal.getTime();
                        dayEnd = dayOfMonth;
                        yearEnd = year1;
                        monthEnd = monthOfYear;

                        String myDate = targetFormat.format(chosenDate);
                        mTxtEndDate.setText(myDate);
                    }
                }, yearEnd, monthEnd, dayEnd);
                Common.showLog("Year 602",yearEnd +" "+monthEnd +" "+dayEnd);
                datePickerDialog.show();
            }
        });

        mBottomSheetDialog.setContentView(view);
        // setWhiteNavigationBar runs only on API 27 (O_MR1) and later; older versions keep the
        // dialog's default window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setWhiteNavigationBar(mBottomSheetDialog);
        }
        mBottomSheetDialog.show();
    }

    /**
     * Replaces the dialog window background with two layers: an empty GradientDrawable that draws
     * nothing, and a white rectangle pushed down by the display height from getMetrics. On a
     * display reported as 2000 pixels high, the white layer starts 2000 pixels down, so it shows
     * only in window area below that height.
     */
    public void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
}
