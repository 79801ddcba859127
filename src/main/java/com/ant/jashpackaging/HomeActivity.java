/*
 * Runs the dashboard screen. On creation it sets up the toolbar, the navigation drawer and two
 * grids: menu tiles and company customers. It then starts four asynchronous requests: S3 settings,
 * FTP settings, the home menu list and the customer list. Responses refill the shared lists behind
 * the adapters, or save settings through Constants. The notification count is fetched on each
 * resume and drawn on the toolbar icon, as a badge layer or as a rendered bitmap depending on API
 * level. A local broadcast, or a return from another app, reloads the menu list.
 */
package com.ant.jashpackaging;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ant.jashpackaging.activity.NotificationListActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.customer.CustomerListActivity;
import com.ant.jashpackaging.activity.development.GenerateQuotationActivity;
import com.ant.jashpackaging.activity.development.ProductDevelopmentListActivity;
import com.ant.jashpackaging.activity.payExpense.GooglePayListActivity;
import com.ant.jashpackaging.activity.trip.TripMapsViewActivity;
import com.ant.jashpackaging.activity.voucher.VoucherHistoryListActivitiy;
import com.ant.jashpackaging.adapter.CompanyListDataAdapter;
import com.ant.jashpackaging.adapter.HomeListDataAdapter;
import com.ant.jashpackaging.common.BadgeDrawable;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.HomeListModel;
import com.ant.jashpackaging.model.S3UploadDataModel;
import com.ant.jashpackaging.model.TotalKmModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles both drawer item selection and view clicks for the dashboard, and owns every view
 * reference and backing list used by the request callbacks below.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Prefix passed to Common.writelog so log lines from this screen can be told apart.
     */
    static final String tag = "HomeActivity";
    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;
    private ImageView mImgUserBg;
    private TextView mTxtName;
    private TextView mTxtmob;
    private View mRlMainView;
    private ProgressBar mProgressbar;
    private LayerDrawable mNotificationIcon;
    private Menu mNavMenu, mMenu;
    private MenuItem mNotificationItems;
    private Toolbar mToolbar;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecycleView, mRecycleView1;
    private HomeListDataAdapter mAdapter;
    private CompanyListDataAdapter mCompanyAdapter;
    private LocalBroadcastManager mBroadcastManager;
    private GridLayoutManager mGridLayoutManager, mGridLayoutManager1;
    /**
     * Backing list shared with mAdapter. getHomeListData clears and refills this same instance, so
     * the adapter always reads from this object.
     */
    private ArrayList<HomeListModel.MenuList> mHomeListDataArray = new ArrayList<>();
    /**
     * Backing list shared with mCompanyAdapter. getCustomerList clears it on every response before
     * refilling it.
     */
    private ArrayList<CustometListModel.CompanyCustomerList> mCustomerArrayList = new ArrayList<>();
    private TextView mNoRecord, mTxtChangeAccount;
    private View mRlProfileView, mLlCompanyDetail;
    private AlertDialog mShowChangeYearDialog, mChangeAccountDialog;
    /**
     * mBalanceAmount and mPendingAmount start empty and are overwritten only by non-empty values
     * from the home list response, so a later blank value keeps the previous amount.
     */
    private String mStripUrl = "", mPendingAmount = "", mBalanceAmount = "";
    /**
     * Set in onPause only when another app's activity is on top. onResume reads it to decide
     * whether to reload the menu list, then resets it.
     */
    public boolean wasPaused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_new);
        // init must run first: the four requests below use mProgressbar, the adapters and the
        // views it looks up.
        init();
        initListner();
        // The four requests are enqueued back to back, complete in any order and share the single
        // progress bar.
        getS3Detail();
        getFTPDetail();
        getHomeListData();
        getCustomerList();
    }

    private void init() {
        try {
            mToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            setTitle("Dashboard");
            mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
            mDrawerLayout = findViewById(R.id.drawer_layout2);
            getNavigationBar();
            mBroadcastManager = ((MyApplication) getApplicationContext()).getLocalBroadcastInstance();
            mProgressbar = findViewById(R.id.progressbar);
            mSwipeLayout = findViewById(R.id.srLayout);

            // ---------------------- Home menu list Bind -------------------------
            mRecycleView = findViewById(R.id.recyclerView);
            // Menu tiles are laid out three per row.
            mGridLayoutManager = new GridLayoutManager(this, 3);
            mRecycleView.setLayoutManager(mGridLayoutManager);
            // Starts with the still-empty list and blank amounts. The real adapter is created
            // again once the home list arrives.
            mAdapter = new HomeListDataAdapter(HomeActivity.this, mHomeListDataArray, mBalanceAmount, mPendingAmount);
            mRecycleView.setAdapter(mAdapter);
            // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
            // own.
            mRecycleView.setNestedScrollingEnabled(false);

            mRlMainView = findViewById(R.id.rlMianView);

            // ---------------------- Customer List  Bind -------------------------
            mRecycleView1 = findViewById(R.id.recyclerView1);
            // Tablets show five customer tiles per row, other devices three.
            if (isTablet(this))
                mGridLayoutManager1 = new GridLayoutManager(this, 5);
            else
                mGridLayoutManager1 = new GridLayoutManager(this, 3);

            mRecycleView1.setLayoutManager(mGridLayoutManager1);
            mCompanyAdapter = new CompanyListDataAdapter(HomeActivity.this, mCustomerArrayList);
            mRecycleView1.setAdapter(mCompanyAdapter);
            mRecycleView1.setNestedScrollingEnabled(false);
            mLlCompanyDetail = findViewById(R.id.llCompanyDetail);

            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        // The pull spinner is stopped at once; progress for the reload is shown by
                        // mProgressbar instead.
                        mSwipeLayout.setRefreshing(false);
                        // A pull to refresh reloads only the menu and customer lists; S3 and FTP
                        // settings are fetched only in onCreate.
                        if (isOnline()) {
                            getHomeListData();
                            getCustomerList();
                        } else {
                            // Offline refreshes open the no-network screen, tagged with "Home" as
                            // the caller.
                            noNetworkActivity(HomeActivity.this, "Home");
                        }
                    } catch (Exception ex) {
                        Common.writelog(tag, "InitListioner 101::" + ex.getMessage());
                    }
                }
            });

            try {
                // Fetches the Firebase instance token asynchronously; the listener runs later,
                // after init has returned.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public void onSuccess(InstanceIdResult instanceIdResult) {
                                String strTokenId = instanceIdResult.getToken();
                                Common.showLog("FCMID : ", strTokenId);
                                // Only a non-empty token is saved locally and registered with the
                                // backend, along with device id, user id and mobile number.
                                if (strTokenId != null && !strTokenId.isEmpty()) {
                                    // register token with web service.
                                    Constants.setTokenId(HomeActivity.this, strTokenId);
                                    registerDeviceToken(mContext, Common.getDeviceId(mContext), strTokenId, getUserId_2(), getUserMobileNumber());
                                }
                            }
                        });
            } catch (Exception ee) {
                Common.writelog(tag, "init() Ex 241:" + ee.getMessage());
            }
            // Records that the home screen was shown as a Firebase analytics event.
            setFirebaseEventTrack(this, getString(R.string.home_Screen_event));
        } catch (Exception ex) {
            Common.showLog("HomeActivityinit()", ex.getMessage());
        }

    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void supportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();
    }

    /**
     * Wires the drawer to the toolbar, fills the drawer header with profile data and app version,
     * and adjusts menu item visibility by user id.
     */
    private void getNavigationBar() {
        try {
            // The toggle turns the toolbar navigation icon into the drawer open/close control,
            // using the two strings for accessibility announcements.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(HomeActivity.this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

            if (null != mDrawerLayout) {
                mDrawerLayout.setDrawerListener(toggle);
            }
            // syncState makes the toolbar indicator match the drawer's current open or closed
            // state.
            toggle.syncState();

            navigationView = findViewById(R.id.nav_view2);

            if (null != navigationView) {
                navigationView.setNavigationItemSelectedListener(HomeActivity.this);
            }


            // The header is the first header view of the drawer; the name, mobile and profile
            // views all live inside it.
            View header = navigationView.getHeaderView(0);
            mImgUserBg = header.findViewById(R.id.imgUserBg);
            mTxtName = header.findViewById(R.id.txtname);
            mTxtmob = header.findViewById(R.id.txtmob);
            // When the saved base URL equals the test URL, the header name and mobile are tinted
            // with the primary colour.
            if (getBaseUrl().equalsIgnoreCase(Constants.BASE_URL_TEST)) {
                mTxtName.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTxtmob.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            mTxtChangeAccount = (TextView) header.findViewById(R.id.txtChangeAccount);

            // The handler only closes the drawer and shows a connection toast when offline; it
            // starts no other action.
            mTxtChangeAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                    }
                    if (!isOnline()) {
                        Common.showToast(HomeActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
            // ----------- set profile view Id ---------------------

            mRlProfileView = header.findViewById(R.id.rlProfileView);
            mRlProfileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        mDrawerLayout.closeDrawer(GravityCompat.START);
                    }
                    if (!isOnline()) {
                        Common.showToast(HomeActivity.this, getString(R.string.msg_connection));
                    }
                }
            });

            // ----------- get App Version -------------------------
            TextView mTxtVersion = navigationView.findViewById(R.id.txtAppVersion);

            PackageInfo pInfo;
            try {
                // Reads versionName from the installed package. If the lookup fails, the fallback
                // below shows Constants.sVersion instead.
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = "Version : " + pInfo.versionName;
                mTxtVersion.setText(version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                mTxtVersion.setText("Version : " + Constants.sVersion);
            }

            // Called after the header views are found, because it writes into them.
            setSliderAccountData();

            mNavMenu = navigationView.getMenu();
            if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                // The user id is parsed as an integer: "3" switches the base URL to the test URL
                // and shows the Task Schedular item, "12" does neither. A non-numeric id throws
                // here; the outer catch then logs it and skips the visibility rules below.
                if (Integer.parseInt(getUserId_2()) <= 5) {
                    Constants.setBaseUrl(HomeActivity.this, Constants.BASE_URL_TEST);
                    mNavMenu.findItem(R.id.nav_TaskSchedular).setVisible(true);
                }
            }

            if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                // For user id "30" the Inquiry, Customer and Product Development drawer items are
                // hidden.
                if (getUserId_2().equalsIgnoreCase("30")) {
                    mNavMenu.findItem(R.id.nav_Inquiry).setVisible(false);
                    mNavMenu.findItem(R.id.nav_Customer).setVisible(false);
                    mNavMenu.findItem(R.id.nav_ProductDevelopment).setVisible(false);
                }
            }

        } catch (Exception e) {
            Common.writelog(tag, "getNavigationBar() 292: Error: " + e.getMessage());
        }
    }

    /**
     * Public so the header can be refilled after the stored profile changes; each field is hidden
     * when its stored value is null or empty.
     */
    public void setSliderAccountData() {
        try {
            // --------------set profile image ---------------------
            if (getUserProfile() != null && !getUserProfile().isEmpty()) {
                ((BaseActivity) mContext).LoadImageFromURLRound(mImgUserBg, mContext, getUserProfile(), true);
            } else {
                mImgUserBg.setBackgroundResource(R.drawable.user_bg_image);
            }

            if (getUserMobileNumber() != null && !getUserMobileNumber().isEmpty()) {
                mTxtmob.setText(getUserMobileNumber());
                mTxtmob.setVisibility(View.VISIBLE);
            } else {
                mTxtmob.setVisibility(View.GONE);
            }
            if (getUserName() != null && !getUserName().isEmpty()) {
                mTxtName.setVisibility(View.VISIBLE);
                // Html.fromHtml renders any markup or entities in the stored name rather than
                // showing them raw.
                mTxtName.setText(Html.fromHtml(getUserName()));
            } else {
                mTxtName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);

        }

    }


    @Override
    public void onClick(View v) {
        try {
            if (isOnline()) {
                switch (v.getId()) {


                    default:
                        break;
                }
            } else {
                Common.showToast(HomeActivity.this, getString(R.string.msg_connection));
            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The notification item is kept in a field so onResume, onPause and the count callback can
        // redraw its badge later.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        mNotificationItems = menu.findItem(R.id.nav_Notification);
        // The notification item is hidden only for user id "30"; with no user id, or any other id,
        // it is shown.
        if (getUserId_2() != null && !getUserId_2().isEmpty()) {
            if (getUserId_2().equalsIgnoreCase("30")) {
                mNotificationItems.setVisible(false);
            } else {
                mNotificationItems.setVisible(true);
            }
        } else {
            mNotificationItems.setVisible(true);
        }
        // On API level 15 or lower the icon is replaced by a rendered bitmap. Newer levels cast
        // the menu icon to LayerDrawable and update its badge layer instead.
        if (android.os.Build.VERSION.SDK_INT <= 15) {
            mNotificationItems.setIcon(NotificationCounterDrawable(HomeActivity.this, getNotificationCount()));
        } else {
            mNotificationIcon = (LayerDrawable) mNotificationItems.getIcon();
            setBadgeCount(HomeActivity.this, mNotificationIcon, getNotificationCount());
        }
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            // The notification list opens only when online; in every case the call still falls
            // through to the superclass.
            if (item.getItemId() == R.id.nav_Notification) {
                if (isOnline()) {
                    Intent notificationList = new Intent(HomeActivity.this, NotificationListActivity.class);
                    startActivity(notificationList);
                    onClickAnimation();
                } else {
                    Common.showToast(HomeActivity.this, getString(R.string.msg_connection));
                }
            }
        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        try {
            if (isOnline()) {
                // Each case starts its screen followed by the shared transition animation. Logout
                // only shows a confirmation dialog.
                switch (menuItem.getItemId()) {
                    case R.id.nav_Customer:
                        Intent customerList = new Intent(HomeActivity.this, CustomerListActivity.class);
                        startActivity(customerList);
                        onClickAnimation();
                        break;

                    case R.id.nav_Voucher:
                        Intent voucherList = new Intent(mContext, VoucherHistoryListActivitiy.class);
                        startActivity(voucherList);
                        onClickAnimation();
                        break;
                    case R.id.nav_Inquiry:
                        Intent inquiryList = new Intent(HomeActivity.this, TripMapsViewActivity.class);
                        startActivity(inquiryList);
                        onClickAnimation();
                        break;

                    case R.id.nav_GooglePay:
                        Intent googleList = new Intent(mContext, GooglePayListActivity.class);
                        startActivity(googleList);
                        onClickAnimation();
                        break;

                    case R.id.nav_Logout:
                        logOutDialog(HomeActivity.this);
                        break;
                    case R.id.nav_ProductDevelopment:
                        Intent product = new Intent(HomeActivity.this, ProductDevelopmentListActivity.class);
                        startActivity(product);
                        onClickAnimation();
                        break;

                    case R.id.nav_Coasting:
                        Intent coasting = new Intent(HomeActivity.this, GenerateQuotationActivity.class);
                        startActivity(coasting);
                        onClickAnimation();
                        break;

                    case R.id.nav_TaskSchedular:

                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        // The web view receives three extras: the calling screen, the page URL and
                        // the header title.
                        intent.putExtra("isFromActivity", "Home");
                        intent.putExtra("url", "https://api.company.example/ReportDetail/TaskSchedular");
                        intent.putExtra("HTitle", "Task Schedular");
                        startActivity(intent);
                        onClickAnimation();
                        break;
                    default:
                        break;
                }
            } else {
                Common.showToast(HomeActivity.this, getString(R.string.msg_connection));
            }

            // The drawer is closed after every selection, online or not.
            mDrawerLayout.closeDrawer(GravityCompat.START);


        } catch (Exception e) {
            Common.printStackTrace(e);
        }


        // Returning false means the tapped item is not shown as the selected drawer item.
        return false;
    }


    /**
     * Loads the dashboard menu for the current user. On a response flag of "1" it stores the
     * supervisor id, updates the amounts and rebuilds the grid; otherwise the current list stays
     * as it is.
     */
    private void getHomeListData() {
        try {
            if (isOnline()) {

                mProgressbar.setVisibility(View.VISIBLE);
                // The second argument is sent as an empty string.
                Call<HomeListModel> callback1 = callRetrofitServices().GetHomeListData(getUserId_2(), "");
                callback1.enqueue(new Callback<HomeListModel>() {
                    @Override
                    public void onResponse(Call<HomeListModel> call, Response<HomeListModel> response) {
                        HomeListModel listModel = response.body();

                        // Only a body whose response field equals "1" (case-insensitive) changes
                        // the list; a null body or any other flag just hides the progress bar.
                        if (listModel != null && listModel.getResponse() != null && !listModel.getResponse().isEmpty() && listModel.getResponse().equalsIgnoreCase("1")) {
                            try {
                                // Cleared before refilling so repeated loads do not duplicate
                                // tiles.
                                mHomeListDataArray.clear();

                                if (listModel.getEmpId() != null && !listModel.getEmpId().isEmpty()) {
                                    // Without an employee id, "0" is stored as the supervisor user
                                    // id.
                                    Constants.setSuperVisiorUserId(HomeActivity.this, listModel.getEmpId());
                                } else {
                                    Constants.setSuperVisiorUserId(HomeActivity.this, "0");
                                }

                                if (listModel.getBalanceAmount() != null && !listModel.getBalanceAmount().isEmpty()) {
                                    mBalanceAmount = listModel.getBalanceAmount();
                                }

                                if (listModel.getPendingAmount() != null && !listModel.getPendingAmount().isEmpty()) {
                                    mPendingAmount = listModel.getPendingAmount();
                                }

                                // A missing data block or menu list counts as an empty result.
                                if (listModel.getData() != null && listModel.getData().getMenuList() != null && listModel.getData().getMenuList().size() > 0) {
                                    mHomeListDataArray.addAll(listModel.getData().getMenuList());
                                    // A new adapter is built because the balance and pending
                                    // amounts reach it only through its constructor.
                                    mAdapter = new HomeListDataAdapter(HomeActivity.this, mHomeListDataArray, mBalanceAmount, mPendingAmount);
                                    mRecycleView.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                    mRecycleView.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty or missing menu hides the grid, but the cleared
                                    // list is left in place.
                                    mRecycleView.setVisibility(View.GONE);
                                }
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<HomeListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        // A network failure opens the screen shown when web services are not
                        // working.
                        webServicesNotWorkingActivity(HomeActivity.this);
                    }
                });
            } else {
                noNetworkActivity(this, "Home");
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it ask for
        // confirmation before finishing the activity.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.msg_alert);
            builder.setMessage(R.string.msg_exit);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setPositiveButton(getString(R.string.msg_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton(getString(R.string.msg_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // Starts an asynchronous count request; the lines below first redraw the badge with
            // the count already stored.
            getNotificationCounts();

            if (android.os.Build.VERSION.SDK_INT <= 15) {
                // The menu may not be created yet on the first resume, so the icon fields are
                // checked for null.
                if (mNotificationItems != null) {
                    mNotificationItems.setIcon(NotificationCounterDrawable(HomeActivity.this, getNotificationCount()));
                }
            } else {
                if (mNotificationIcon != null) {
                    setBadgeCount(HomeActivity.this, mNotificationIcon, getNotificationCount());
                }
            }
            // Registered on every resume for the broadcast named by
            // broadcast_inquiry_add_new_Update; the receiver unregisters itself after handling one
            // broadcast while online.
            if (mReceiverFilter != null) {
                mBroadcastManager.registerReceiver(mReceiverFilter,
                        new IntentFilter(getResources().getString(R.string.broadcast_inquiry_add_new_Update)));
            }

            // Reloads the menu only after the user came back from another app, and only when
            // online.
            if (wasPaused) {
                if (isOnline()) {
                    getHomeListData();
                }
            }
            wasPaused = false;

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the local broadcast registration when the screen is destroyed.
        if (mReceiverFilter != null) {
            mBroadcastManager.unregisterReceiver(mReceiverFilter);
        }
    }

    /**
     * When online it empties the menu grid, starts a reload and unregisters itself, so it handles
     * one broadcast per registration. When offline it changes nothing and stays registered.
     */
    private BroadcastReceiver mReceiverFilter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (isOnline()) {
                    mHomeListDataArray.clear();
                    mAdapter.notifyDataSetChanged();
                    getHomeListData();
                    if (mBroadcastManager != null) {
                        mBroadcastManager.unregisterReceiver(mReceiverFilter);
                    }
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
    };

    private void initListner() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {

            // Marks a pause only when another package now owns the top activity; moving to screens
            // of this app leaves wasPaused false.
            if (isApplicationBroughtToBackground()) {
                wasPaused = true;
            }
            // The badge is redrawn from the stored count before the screen goes to the background.
            if (android.os.Build.VERSION.SDK_INT <= 15) {
                mNotificationItems.setIcon(NotificationCounterDrawable(HomeActivity.this, getNotificationCount()));
            } else {
                if (mNotificationIcon != null) {
                    setBadgeCount(HomeActivity.this, mNotificationIcon, getNotificationCount());
                }
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Returns true only when the top activity of the first running task belongs to another
     * package; an empty task list or any exception gives false.
     */
    private boolean isApplicationBroughtToBackground() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) asks for at most one task, the most recent.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return false;
    }


    /**
     * Fetches S3 upload settings and saves the access key, secret key and bucket one by one. A
     * blank field keeps its previously saved value, and offline nothing happens.
     */
    private void getS3Detail() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getS3UploadData(getUserId_2()).enqueue(new Callback<S3UploadDataModel>() {
                    @Override
                    public void onResponse(Call<S3UploadDataModel> call, Response<S3UploadDataModel> response) {
                        S3UploadDataModel modelList = response.body();
                        // Proceeds only when the result flag is "1" (case-insensitive); the
                        // progress bar is hidden for any body that arrives.
                        if (modelList != null && modelList.getResultflag() != null && !modelList.getResultflag().isEmpty()
                                && modelList.getResultflag().equalsIgnoreCase("1")) {
                            try {
                                if (modelList.getData() != null) {
                                    if (modelList.getData().getAccesskeyID() != null && !modelList.getData().getAccesskeyID().isEmpty()) {
                                        Constants.setS3AccessKey(HomeActivity.this, modelList.getData().getAccesskeyID());
                                    }
                                    if (modelList.getData().getSecretKey() != null && !modelList.getData().getSecretKey().isEmpty()) {
                                        Constants.setS3SecretKey(HomeActivity.this, modelList.getData().getSecretKey());
                                    }
                                    if (modelList.getData().getBucket() != null && !modelList.getData().getBucket().isEmpty()) {
                                        Constants.setS3Bucket(HomeActivity.this, modelList.getData().getBucket());
                                    }
                                }
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<S3UploadDataModel> call, Throwable t) {

                    }
                });
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Same pattern as getS3Detail for FTP settings: host name, user name and password are saved
     * only when non-empty. It uses the same response model type.
     */
    private void getFTPDetail() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getFTPUploadData(getUserId_2()).enqueue(new Callback<S3UploadDataModel>() {
                    @Override
                    public void onResponse(Call<S3UploadDataModel> call, Response<S3UploadDataModel> response) {
                        S3UploadDataModel modelList = response.body();
                        if (modelList != null && modelList.getResultflag() != null && !modelList.getResultflag().isEmpty()
                                && modelList.getResultflag().equalsIgnoreCase("1")) {
                            try {
                                if (modelList.getData() != null) {
                                    if (modelList.getData().getHostName() != null && !modelList.getData().getHostName().isEmpty()) {
                                        Constants.setFTPHostName(HomeActivity.this, modelList.getData().getHostName());
                                    }
                                    if (modelList.getData().getUsername() != null && !modelList.getData().getUsername().isEmpty()) {
                                        Constants.setFTPUserId(HomeActivity.this, modelList.getData().getUsername());
                                    }
                                    if (modelList.getData().getPassword() != null && !modelList.getData().getPassword().isEmpty()) {
                                        Constants.setFTPPassword(HomeActivity.this, modelList.getData().getPassword());
                                    }
                                }
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<S3UploadDataModel> call, Throwable t) {

                    }
                });
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Loads the company customer list shown under the menu grid. It sends user id, device id, an
     * empty string, the app version code and the platform constant.
     */
    private void getCustomerList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetCustomerList(getUserId_2(), Common.getDeviceId(HomeActivity.this), ""
                        , Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm).enqueue(new Callback<CustometListModel>() {
                    @Override
                    public void onResponse(Call<CustometListModel> call, Response<CustometListModel> response) {
                        CustometListModel listModel = response.body();
                        // The list is cleared before the flag is checked, so any response removes
                        // the old customers.
                        mCustomerArrayList.clear();
                        if (listModel != null && listModel.getResponse() != null && !listModel.getResponse().isEmpty() && listModel.getResponse().equalsIgnoreCase("1")) {
                            if (listModel.getData() != null && listModel.getData().getCompanyCustomerList() != null) {
                                mCustomerArrayList.addAll(listModel.getData().getCompanyCustomerList());
                            }
                            // On a flag of "1" the section is shown even when the list came back
                            // empty or missing.
                            mCompanyAdapter.notifyDataSetChanged();
                            mLlCompanyDetail.setVisibility(View.VISIBLE);
                        } else {
                            // Any other flag, or a null body, hides the whole company section.
                            mLlCompanyDetail.setVisibility(View.GONE);
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CustometListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                // Unlike the menu list, being offline here only shows a toast.
                Common.showToast(this, getString(R.string.msg_connection));
            }

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Requests the unread notification count. On a flag of "1" it saves the count when non-empty,
     * then redraws the badge from the saved value.
     */
    private void getNotificationCounts() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getNotificationCount(getUserId_2(), Common.getDeviceId(HomeActivity.this), getUserMobileNumber()).enqueue(new Callback<TotalKmModel>() {
                    @Override
                    public void onResponse(Call<TotalKmModel> call, Response<TotalKmModel> response) {
                        TotalKmModel listModel = response.body();
                        if (listModel != null && listModel.getResultflag() != null && !listModel.getResultflag().isEmpty()
                                && listModel.getResultflag().equalsIgnoreCase("1")) {
                            try {
                                if (listModel.getData() != null) {
                                    // An empty count is not saved, so the redraw below shows the
                                    // previous count.
                                    if (listModel.getData() != null && !listModel.getData().isEmpty()) {
                                        Constants.setNotificationCount(HomeActivity.this, listModel.getData());
                                    }

                                    if (Build.VERSION.SDK_INT <= 15) {
                                        mNotificationItems.setIcon(NotificationCounterDrawable(HomeActivity.this, getNotificationCount()));
                                    } else {
                                        // The icon is read again from the menu item, because the
                                        // menu may have been created after onResume ran.
                                        mNotificationIcon = (LayerDrawable) mNotificationItems.getIcon();
                                        setBadgeCount(HomeActivity.this, mNotificationIcon, getNotificationCount());
                                    }

                                }
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<TotalKmModel> call, Throwable t) {

                    }
                });
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Puts a count badge into the icon's ic_badge layer. A null icon is ignored, and exceptions
     * are logged rather than thrown.
     */
    public static void setBadgeCount(Activity context, LayerDrawable icon, String count) throws NullPointerException {
        if (icon != null) {
            try {
                BadgeDrawable badge;

                // Reuse drawable if possible
                Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
                if (reuse != null && reuse instanceof BadgeDrawable) {
                    badge = (BadgeDrawable) reuse;
                } else {
                    badge = new BadgeDrawable(context);
                }

                badge.setCount(count);
                // mutate gives this icon its own drawable state, so changing the layer does not
                // affect other users of the same drawable resource.
                icon.mutate();
                icon.setDrawableByLayerId(R.id.ic_badge, badge);
            } catch (NullPointerException e) {
                Common.printStackTrace(e);

            } catch (Exception e) {
                Common.printStackTrace(e);

            }
        }
    }

    /**
     * Renders the notification layout to a bitmap for the icon on API level 15 or lower. "4" shows
     * 4 in the counter; "0" hides the counter panel; null or empty sets that text on the counter
     * as is.
     */
    public static Drawable NotificationCounterDrawable(Context ctx, String count) {
        // inflate the notification counter layout and render it to a bitmap
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.menu_item_notification_layout, null);
        view.setBackgroundResource(R.drawable.notification_icon);
        //get the textview
        if (count != null && !count.isEmpty()) {
            if (count.equalsIgnoreCase("0")) {
                view.findViewById(R.id.counterValuePanel).setVisibility(View.GONE);
            } else {
                TextView counterTextPanel = (TextView) view.findViewById(R.id.count);
                counterTextPanel.setText(count);
            }
        } else {
            TextView counterTextPanel = (TextView) view.findViewById(R.id.count);
            counterTextPanel.setText(count);
        }

        // Measuring with UNSPECIFIED lets the view take its natural size, and layout then sizes it
        // to that measurement so it can be drawn off-screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The cache bitmap is copied before caching is turned off, because disabling the drawing
        // cache releases the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return new BitmapDrawable(ctx.getResources(), bitmap);
    }

}
