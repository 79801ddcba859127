/*
 * Binds the menu entries of one location's dashboard and turns a tap into an Intent chosen by
 * fixed rules checked in order. Location id, customer name and location name are fixed at
 * construction and forwarded only to the screens that take them. A tap that matches no rule builds
 * no Intent and shows a toast instead. mContext is cast to BaseActivity for image loading, the
 * online check and the animation.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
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
import com.ant.jashpackaging.activity.development.ProductDevelopmentListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.HomeListModel;

import java.util.ArrayList;

/**
 * The menu grid of one customer location's dashboard. Web entries open in WebViewActivity;
 * inquiries (menu id "1") and product development ("3") open filtered to this location. The
 * other modules are not kept per location and are opened from Home.
 */
public class CompanyWiseDataAdapter extends RecyclerView.Adapter<CompanyWiseDataAdapter.ViewHolder> {
    private Activity mContext;
    private ArrayList<HomeListModel.MenuList> mList;
    /**
     * These stay fixed for the adapter's life; inquiries receive all three, and product
     * development receives only mLocationId.
     */
    private String mLocationId, mCustomerName, mLocationName;

    public CompanyWiseDataAdapter(Activity mContext, ArrayList<HomeListModel.MenuList> jList, String mLocationId, String mCustomerName, String mLocationName) {
        this.mContext = mContext;
        this.mList = jList;
        this.mLocationId = mLocationId;
        this.mCustomerName = mCustomerName;
        this.mLocationName = mLocationName;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle, txtSubTitle;
        ImageView imgMenuItems;
        View ll_MainView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMainTitle = itemView.findViewById(R.id.txtTitle);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            txtSubTitle = itemView.findViewById(R.id.txtSubTitle);
            imgMenuItems = itemView.findViewById(R.id.imgMenuItems);
            ll_MainView = itemView.findViewById(R.id.llMainView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_row_menu_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            final HomeListModel.MenuList tmp = mList.get(position);
            holder.txtMainTitle.setText(tmp.getMenuName() != null ? Html.fromHtml(tmp.getMenuName()) : "");
            // INVISIBLE keeps the subtitle's space, so rows keep the same height while the text is
            // hidden.
            holder.txtSubTitle.setVisibility(View.INVISIBLE);
            // An image is loaded only when a non-empty path is given.
            if (tmp.getMenuImagePath() != null && !tmp.getMenuImagePath().isEmpty()) {
                ((BaseActivity) mContext).LoadImageFromURL(holder.imgMenuItems, mContext, tmp.getMenuImagePath(), true);
            }
            holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When offline, the early return skips building any Intent.
                    if (!((BaseActivity) mContext).isOnline()) {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                        return;
                    }
                    // Stays null when no rule below matches, which the check after the chain
                    // relies on.
                    Intent intent = null;
                    // The web rule is checked first: an entry with menu id "1" but isNative "0"
                    // and a non-empty URL opens the web view, not inquiries.
                    if ("0".equalsIgnoreCase(tmp.getIsNative()) && tmp.getUrl() != null && !tmp.getUrl().isEmpty()) {
                        intent = new Intent(mContext, WebViewActivity.class);
                        // The page is opened with the "home" origin value even from this
                        // dashboard.
                        intent.putExtra("isFromActivity", "home");
                        intent.putExtra("url", tmp.getUrl());
                        intent.putExtra("HTitle", tmp.getMenuName());
                    } else if ("1".equalsIgnoreCase(tmp.getMenuId())) {
                        intent = new Intent(mContext, InquiryListActivity.class);
                        intent.putExtra("HTitle", tmp.getMenuName());
                        intent.putExtra("LocationId", mLocationId);
                        intent.putExtra("CompanyName", mCustomerName);
                        intent.putExtra("LocationName", mLocationName);
                        intent.putExtra("IsFrom", "CompanyWise");
                    } else if ("3".equalsIgnoreCase(tmp.getMenuId())) {
                        intent = new Intent(mContext, ProductDevelopmentListActivity.class);
                        intent.putExtra("HTitle", tmp.getMenuName());
                        intent.putExtra("LocationId", mLocationId);
                    }
                    if (intent != null) {
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    } else {
                        // Concatenation uses the text of the Spanned, so markup is dropped; a null
                        // name yields "Please open  from the Dashboard".
                        Common.showToast(mContext, "Please open " + (tmp.getMenuName() != null ? Html.fromHtml(tmp.getMenuName()) : "") + " from the Dashboard");
                    }
                }
            });
        } catch (Exception e) {
            // A failing bind is logged and the row stays partly filled.
            Common.writelog("CompanyWiseDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list.
        return mList.size();
    }
}
