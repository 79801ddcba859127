/*
 * Builds the home screen's menu grid from a list of HomeListModel.MenuList entries and routes taps
 * to the screen each entry stands for. onCreateViewHolder inflates a row and ViewHolder looks up
 * its views once; onBindViewHolder then fills the title, an optional subtitle and an image, and
 * attaches a click listener for that entry. The hosting Activity is cast to BaseActivity for
 * fonts, blinking, image loading, the online check and the transition animation. The balance and
 * pending amounts given to the constructor are shown only on the entry whose menu id is "17".
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.Inquiry.InquiryListActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.customer.CustomerListActivity;
import com.ant.jashpackaging.activity.development.ProductDevelopmentListActivity;
import com.ant.jashpackaging.activity.employee.EmployeeListActivity;
import com.ant.jashpackaging.activity.employee.EmployeeListForGateAttandanceActivitiy;
import com.ant.jashpackaging.activity.hr.HRListMenuActivity;
import com.ant.jashpackaging.activity.orderBooking.OrderBookingMainActivity;
import com.ant.jashpackaging.activity.payExpense.PayExpenseListMenuActivity;
import com.ant.jashpackaging.activity.settings.SettingsListActivity;
import com.ant.jashpackaging.activity.store.StoreListMenuActivity;
import com.ant.jashpackaging.activity.transport.TransportListActivity;
import com.ant.jashpackaging.activity.trip.TripListMainActivity;
import com.ant.jashpackaging.activity.voucher.VoucherHistoryListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.HomeListModel;

import java.util.ArrayList;

public class HomeListDataAdapter extends RecyclerView.Adapter<HomeListDataAdapter.ViewHolder> {
    /**
     * Must be a BaseActivity subclass, because binding and click handling cast it; a failed cast
     * throws inside the surrounding try blocks and is only logged.
     */
    private Activity mContext;
    /**
     * Replaced by the constructor's list reference, so this empty list is used only until
     * construction finishes; the list may be null, which onBindViewHolder checks.
     */
    private ArrayList<HomeListModel.MenuList> mList = new ArrayList<>();
    private LayoutInflater viewinflater = null;
    private String mBalance = "";
    private String mPendingAmount = "";

    /**
     * Stores the caller's list reference as given rather than a copy, so later changes to that
     * list appear only after the caller notifies the adapter.
     */
    public HomeListDataAdapter(Activity mContext, ArrayList<HomeListModel.MenuList> jList, String mBalance, String mPendingAmount) {
        this.mContext = mContext;
        this.mList = jList;
        this.mBalance = mBalance;
        this.mPendingAmount = mPendingAmount;
    }
    /**
     * Caches each row's views and sets the two fonts once per holder instead of on every bind; the
     * font fields are static on BaseActivity and must be set before the first row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle,txtSubTitle;
        ImageView imgMenuItems;
        View ll_MainView;
        View llSubView;
        public ViewHolder(View itemView) {
            super(itemView);
            txtMainTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            txtSubTitle = (TextView) itemView.findViewById(R.id.txtSubTitle);
            txtSubTitle.setTypeface(BaseActivity.sRobotoMedium);
            imgMenuItems = (ImageView) itemView.findViewById(R.id.imgMenuItems);
            ll_MainView = itemView.findViewById(R.id.llMainView);
            llSubView = itemView.findViewById(R.id.llSubView);
        }
    }
    @Override
    public HomeListDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve against the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_row_menu_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new HomeListDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomeListDataAdapter.ViewHolder holder, final int position) {
        try {
            if (mList != null) {
                final HomeListModel.MenuList tmp = mList.get(position);
                // Html.fromHtml lets menu names carry simple markup; a null or empty name clears
                // the text so a recycled row does not keep an old title.
                if (tmp.getMenuName() != null && !tmp.getMenuName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getMenuName()));
                } else {
                    holder.txtMainTitle.setText("");
                }
                // Menu id "17" gets the money subtitle and a blinking title; equalsIgnoreCase
                // behaves like equals for these digit strings.
                if (tmp.getMenuId() != null && !tmp.getMenuId().isEmpty() && tmp.getMenuId().equalsIgnoreCase("17")) {
                    holder.txtSubTitle.setVisibility(View.VISIBLE);
                    // The "<br>" tag puts the pending and balance amounts on two lines, for
                    // example "Pending Amt : 500" over "Balance Amt : 1200" when the constructor
                    // got "1200" and "500".
                    holder.txtSubTitle.setText(Html.fromHtml("Pending Amt : "+mPendingAmount+"<br> Balance Amt : "+mBalance));
                    ((BaseActivity)mContext).blinkTextView(holder.txtMainTitle);
                }else{
                    // INVISIBLE rather than GONE keeps the subtitle's space in the layout, and the
                    // text is reset because this holder may have been bound to entry "17" before.
                    holder.txtSubTitle.setVisibility(View.INVISIBLE);
                    holder.txtSubTitle.setText("  ");
                }
                if (tmp.getMenuImagePath() != null && !tmp.getMenuImagePath().isEmpty()) {
                   // Image loading has its own catch so a failure there does not skip setting up
                   // the click listener below.
                   try {
                       ((BaseActivity) mContext).LoadImageFromURL(holder.imgMenuItems, mContext, tmp.getMenuImagePath(), true);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                }
                // The listener is set on every bind and captures the final tmp, so a recycled row
                // opens the entry it now shows rather than the one it showed before.
                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // With no connection none of the routes run and a toast is shown
                            // instead.
                            if(((BaseActivity)mContext).isOnline()) {
                                // The web route is checked first: an entry with isNative "0" and a
                                // non-empty url opens WebViewActivity, whatever its menu id.
                                if(tmp.getIsNative() != null && !tmp.getIsNative().isEmpty() && tmp.getIsNative().equalsIgnoreCase("0") &&
                                        tmp.getUrl() != null && !tmp.getUrl().isEmpty()) {
                                    // The extras give WebViewActivity the page to load, the title
                                    // to show and "home" as the source screen.
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("isFromActivity","home");
                                    intent.putExtra("url",tmp.getUrl());
                                    intent.putExtra("HTitle",tmp.getMenuName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }else if(tmp.getMenuId() != null && !tmp.getMenuId().isEmpty()) {
                                    // Each native screen gets the menu name as its "HTitle" extra,
                                    // and onClickAnimation runs after startActivity in every
                                    // branch.
                                    if (tmp.getMenuId().equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(mContext, InquiryListActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getMenuId().equalsIgnoreCase("2")) {
                                        Intent intent = new Intent(mContext, CustomerListActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if (tmp.getMenuId().equalsIgnoreCase("3")) {
                                        Intent intent = new Intent(mContext, ProductDevelopmentListActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getMenuId().equalsIgnoreCase("7")) {
                                        Intent intent = new Intent(mContext, SettingsListActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if (tmp.getMenuId().equalsIgnoreCase("12")) {
                                        Intent intent = new Intent(mContext, TransportListActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if (tmp.getMenuId().equalsIgnoreCase("13")) {
                                        Intent intent = new Intent(mContext, OrderBookingMainActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }else if (tmp.getMenuId().equalsIgnoreCase("14")) {
                                        Intent intent = new Intent(mContext, TripListMainActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    else if (tmp.getMenuId().equalsIgnoreCase("15")) {
                                        Intent intent = new Intent(mContext, EmployeeListActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    else if (tmp.getMenuId().equalsIgnoreCase("16")) {
                                        Intent intent = new Intent(mContext, VoucherHistoryListActivitiy.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    else if (tmp.getMenuId().equalsIgnoreCase("17")) {
                                        Intent intent = new Intent(mContext, PayExpenseListMenuActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    else if (tmp.getMenuId().equalsIgnoreCase("18")) {
                                        Intent intent = new Intent(mContext, StoreListMenuActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    else if (tmp.getMenuId().equalsIgnoreCase("19")) {
                                        Intent intent = new Intent(mContext, HRListMenuActivity.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    else if (tmp.getMenuId().equalsIgnoreCase("20")) {
                                        // Id "20" is the only route that also passes the entry's
                                        // user access value, under the "UserAccess" key.
                                        Intent intent = new Intent(mContext, EmployeeListForGateAttandanceActivitiy.class);
                                        intent.putExtra("HTitle",tmp.getMenuName());
                                        intent.putExtra("UserAccess",tmp.getIsUserAccess());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            // Errors while routing a tap are printed and the tap is dropped, so
                            // the home screen stays open.
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // A failing bind is logged with the exception message and the row keeps whatever was
            // set before the failure.
            Common.writelog("AllMessageListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Reads the same list that onBindViewHolder indexes, so the row count and the bound
        // positions match.
        return mList.size();
    }
}
