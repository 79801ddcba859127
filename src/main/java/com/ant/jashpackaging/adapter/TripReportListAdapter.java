/*
 * Lists source locations and opens a web report for the tapped one. Each row shows the location
 * name rendered as HTML. A tap, debounced by one second across all rows, builds a report URL from
 * the location's id, picks one of two hosts by the current user's id, and starts the web view with
 * the location name as its title.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.SourceLocationListModel;

import java.util.ArrayList;

public class TripReportListAdapter extends RecyclerView.Adapter<TripReportListAdapter.ViewHolder> {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Held by reference, not copied, and must not be null, because getItemCount reads its size
     * directly.
     */
    private ArrayList<SourceLocationListModel.DataList> mList = new ArrayList<>();
    private ArrayList<SourceLocationListModel.DataList> mFileArray = new ArrayList<>();
    private AlertDialog mShowActionDialog;
    /**
     * Time of the last accepted tap; a tap less than 1000 ms after it is dropped without moving it
     * forward.
     */
    private long mLastClickTime = 0;
    private DeleteDataListner mDeleteItem;


    public TripReportListAdapter(Activity mContext, ArrayList<SourceLocationListModel.DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner event) {
        this.mDeleteItem = event;
    }

    @Override
    public TripReportListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mCtx = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripReportListAdapter.ViewHolder holder, int position) {
        try {
            if (mList != null) {
                final SourceLocationListModel.DataList tmp = mList.get(position);
                // A null or empty name clears the text so a recycled row does not keep an old
                // title.
                if (tmp.getSourceLocationName() != null && !tmp.getSourceLocationName().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getSourceLocationName()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                // A new listener is set on every bind and captures the entry itself, so recycled
                // rows always open the report for the location they show.
                holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            try {
                                // Host choice example: a user id of "3" parses to 3 and takes the
                                // first branch, and "12" takes the second. A null or empty id also
                                // takes the second, while a non-numeric id throws
                                // NumberFormatException, which is caught below so no screen opens.
                                String url = "";
                                // User ids up to 4 are sent to the test server
                                if (((BaseActivity) mContext).getUserId_2() != null && !((BaseActivity) mContext).getUserId_2().isEmpty() &&
                                        Integer.parseInt(((BaseActivity) mContext).getUserId_2()) <= 4) {
                                    url = "https://testapi.tripportal.example/TripDetails/UnitTripReport?UnitId=" + tmp.getSourceLocationId();
                                } else {
                                    url = "https://api.tripportal.example/TripDetails/UnitTripReport?UnitId=" + tmp.getSourceLocationId();
                                }
                                if (!url.isEmpty()) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    // The origin tag "other" differs from the "Trip" and
                                    // "Settings" tags used by the menu adapter's web entries.
                                    intent.putExtra("isFromActivity", "other");
                                    intent.putExtra("url", url);
                                    intent.putExtra("HTitle", tmp.getSourceLocationName());
                                    mContext.startActivity(intent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (
                Exception e) {
            Common.writelog("TripReportListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the constructor's list, so that list must not be null even
        // though binding checks for null.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle;
        View ll_MainView;
        TextView btnViewAttechment, btnDeleteAttechment;
        ImageView imgMenuItems;

        /**
         * Finds the title, which is the layout's txtdate view, and the clickable row container
         * once per inflated row, and gives the title the shared bold typeface.
         */
        public ViewHolder(View view) {
            super(view);
            txtMainTitle = (TextView) view.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            ll_MainView = view.findViewById(R.id.ll_MainView);
        }
    }

}
