/*
 * Acts as a menu screen for order work. It reads an optional header title from the launching
 * intent, shows it in the action bar (or a fixed default title), and wires three cards to open the
 * booking screen, the order planning list and a web view for machine work planning. The received
 * title is forwarded only to the booking screen; the other two screens get fixed titles. The
 * completed-order card is hidden during setup, and both Up navigation and back close the screen
 * with the back animation.
 */
package com.ant.jashpackaging.activity.orderBooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.common.Common;

public class OrderBookingMainActivity extends BaseActivity {


    static final String tag = "OrderBookingMainActivity";
    private TextView mNoRecord;
    private ProgressBar mProgressbar;
    private CardView mBtnOrderBooking, mBtnOrderPlanned, mBtnCompletedOrder,mBtnMachineWorkPlanning;
    /**
     * Order id from the "OrderId" extra. It stays empty when the activity is started without
     * extras.
     */
    private String mId = "";
    /**
     * Header title from the "HTitle" extra. An empty value makes init fall back to the default
     * title, and the empty value is still passed on to the booking screen.
     */
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_booking_main_layout);
        MyApplication.mActivityList.add(this);
      // Both checks are needed because getExtras() returns null when no extras were put. The ""
      // defaults keep the fields non-null when a key is missing.
      if (getIntent() != null && getIntent().getExtras() != null) {
            mId = getIntent().getExtras().getString("OrderId", "");
            mTitle = getIntent().getExtras().getString("HTitle", "");

       }
        // init runs after the extras are read so that the title choice sees the received mTitle.
        init();
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mTitle != null && !mTitle.isEmpty()) {
                    setTitle(mTitle);
                } else {
                    setTitle("Order Booking");
                }
            }
            // Logs a screen event through the BaseActivity helper, using the order entry event
            // name from resources.
            setFirebaseEventTrack(this, getString(R.string.OrderEntry_Screen_event));
            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mNoRecord = (TextView) findViewById(R.id.nodatatxt);
            mBtnOrderBooking = (CardView) findViewById(R.id.btnOrderBooking);
            mBtnOrderPlanned = (CardView) findViewById(R.id.btnOrderPlanned);
            mBtnCompletedOrder = (CardView) findViewById(R.id.btnCompletedOrder);
            mBtnMachineWorkPlanning = (CardView) findViewById(R.id.btnMachineWorkPlanning);



            // Hiding the card means its listener below can never be reached by a tap.
            mBtnCompletedOrder.setVisibility(View.GONE);
            mBtnOrderBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title this screen received is passed on unchanged, so the booking screen
                    // shows the same header.
                    Intent intent = new Intent(mContext, OrderBookingActivity.class);
                    intent.putExtra("HTitle", mTitle);
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                }
            });
            mBtnOrderPlanned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, OrderPlanningListActivity.class);
                    intent.putExtra("HTitle", "Order Planning");
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                }
            });

            mBtnMachineWorkPlanning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Users with an id up to 4 are sent to the test server
                    String mMainUrl = (getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 4) ? "https://testapi.orders-portal.example/home/GetMachineListWithDetail":
                            "https://api.orders-portal.example/home/GetMachineListWithDetail";

                    // The chosen URL and a fixed header are handed to the web view screen as
                    // extras, together with the "Trip" marker.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("isFromActivity", "Trip");
                    intent.putExtra("url", mMainUrl);
                    intent.putExtra("HTitle", "Machine Work Planning");
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                }
            });

            mBtnCompletedOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } catch (Exception e) {
            // A failure anywhere in setup is only logged, so views and listeners after the failing
            // step remain unset.
            Common.showLog("OrderBookingMainActivityinit()", e.getMessage());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu adds no items of its own. Returning true still lets the options menu be
        // displayed.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The Up arrow is routed through onBackPressed so it gets the same keyboard
                    // hiding, finish and exit animation as the back key.
                    this.onBackPressed();
                    break;

            }

        } catch (Exception e) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden and the exit animation played after the default back handling has
        // run.
        hideKeyboard(OrderBookingMainActivity.this);
        finish();
        onBackClickAnimation();
    }

}
