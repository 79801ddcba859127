/*
 * Shows notifications in a RecyclerView and lets the screen narrow them with a search text. The
 * adapter keeps two lists: mList, the full list handed in by the caller, and mFilterList, the list
 * that rows are bound from and counted in. Both start as the same list object, and the filter
 * replaces mFilterList with a new matching list or with mList again. Each row shows date, message
 * and title with a ": " prefix and an unread marker, and a tap opens either a web page or a detail
 * screen for that row. The host must be a BaseActivity, because the click handler casts it to run
 * the transition animation.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.NotificationDetailViewActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.NotificationListModel;

import java.util.ArrayList;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered source list; filtering always searches this list, never the shown one.
     */
    private ArrayList<NotificationListModel.DataList> mList = new ArrayList<>();
    /**
     * List that positions and the item count refer to; it is either mList itself or a list built
     * by the filter.
     */
    private ArrayList<NotificationListModel.DataList> mFilterList = new ArrayList<>();
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    private long mLastClickTime = 0;

    /**
     * Stores the caller's list reference as both the full and shown list, so changes the caller
     * makes to that list object show up in both until a filter replaces mFilterList.
     */
    public NotificationListAdapter(Activity mContext, ArrayList<NotificationListModel.DataList> arrayList) {
        this.mContext = mContext;
        this.mList = arrayList;
        this.mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner listner) {
        this.mDeleteItem = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            if (mFilterList != null) {
                // Positions index the filtered list, so after a search position 0 is the first
                // matching notification, not the first one overall.
                final NotificationListModel.DataList tmp = mFilterList.get(position);
                if (tmp.getDate() != null && !tmp.getDate().isEmpty()) {
                    // The date goes through Html.fromHtml, so markup in it is rendered; a null or
                    // empty date shows ":-" instead.
                    holder.txtdate.setText(Html.fromHtml(": " + tmp.getDate()));
                } else {
                    holder.txtdate.setText(":-");
                }

                if (tmp.getMessage() != null && !tmp.getMessage().isEmpty()) {
                    holder.txtMessage.setText(Html.fromHtml(": " + tmp.getMessage()));
                } else {
                    holder.txtMessage.setText(":-");
                }

                if (tmp.getTitle() != null && !tmp.getTitle().isEmpty()) {
                    // Here the title is parsed first and then joined to a String, so only the
                    // parsed plain text is kept and no styling is applied.
                    holder.txtTitle.setText(": " + Html.fromHtml(tmp.getTitle()));
                } else {
                    holder.txtTitle.setText(":-");
                }

                // The marker shows only when the read flag equals "0" (case ignored); null, empty
                // or any other value hides it, and setting it in both branches keeps recycled rows
                // from showing a stale marker.
                if (tmp.getIsRead() != null && !tmp.getIsRead().isEmpty() && tmp.getIsRead().equalsIgnoreCase("0")) {
                    holder.imgRead.setVisibility(View.VISIBLE);
                } else {
                    holder.imgRead.setVisibility(View.GONE);
                }

                // The listener captures tmp, the row bound now; each bind of this holder sets a
                // new listener for its current row.
                holder.mainview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A non-empty redirect URL sends the tap to the web view with fixed
                            // extras; otherwise the title, message and date go to the detail
                            // screen.
                            if (tmp.getRedirectUrl() != null && !tmp.getRedirectUrl().isEmpty()) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("isFromActivity", "Trip");
                                intent.putExtra("url", tmp.getRedirectUrl());
                                intent.putExtra("HTitle", "Report");
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                            } else {
                                Intent intent = new Intent(mContext, NotificationDetailViewActivity.class);
                                intent.putExtra("Title", tmp.getTitle());
                                intent.putExtra("Description", tmp.getMessage());
                                intent.putExtra("Date", tmp.getDate());
                                // The notification id is passed only for unread rows, so the
                                // detail screen receives it only when the notification was still
                                // marked "0".
                                if (tmp.getIsRead() != null && !tmp.getIsRead().isEmpty() && tmp.getIsRead().equalsIgnoreCase("0")) {
                                    intent.putExtra("NotificationId", tmp.getId());
                                }
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                            }
                        } catch (Exception e) {
                            // Failures while starting the screen are logged and the tap has no
                            // other effect.
                            Common.printStackTrace(e);
                        }
                    }
                });

            }
        } catch (Exception e) {
            // A failed bind is logged, and the row keeps whatever its views held before.
            Common.writelog("NotificationAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, matching the positions used in onBindViewHolder.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // On Android, performFiltering runs on a worker thread and publishResults on the main
        // thread, so only publishResults changes the adapter's state.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts from the currently shown list, so if matching throws, the result is that
                // list and the display does not change.
                ArrayList<NotificationListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<NotificationListModel.DataList> filteredList = new ArrayList<>();
                        for (NotificationListModel.DataList row : mList) {
                            // Case-insensitive substring match on title, message or date; for
                            // example "ord" matches the title "New Order". A null title, message
                            // or date throws, the catch below runs, and the currently shown list
                            // is kept.
                            if (row.getTitle().toLowerCase().contains(charString.toLowerCase()) ||
                                    row.getMessage().toLowerCase().contains(charString.toLowerCase()) ||
                                    row.getDate().toLowerCase().contains(charString.toLowerCase())
                            ) {
                                filteredList.add(row);
                            }
                        }
                        // The field is assigned only in publishResults, on the main thread.
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the new list and redraws every row, because the change is not reported
                // per item.
                mFilterList = (ArrayList<NotificationListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Finds each row's views once when the row is inflated and gives the three text views the
     * shared typeface held in BaseActivity.sRobotoRegular.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate, txtTitle, txtMessage;
        View llDate, llTitle, llMessage, mainview;
        ImageView imgRead;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtdate = itemView.findViewById(R.id.txtDate);
            txtdate.setTypeface(BaseActivity.sRobotoRegular);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtTitle.setTypeface(BaseActivity.sRobotoRegular);
            txtMessage = itemView.findViewById(R.id.txtMessage);
            txtMessage.setTypeface(BaseActivity.sRobotoRegular);
            imgRead = itemView.findViewById(R.id.imgRead);
            llDate = itemView.findViewById(R.id.llDate);
            llTitle = itemView.findViewById(R.id.llTitle);
            llMessage = itemView.findViewById(R.id.llMessage);
            mainview = itemView.findViewById(R.id.ll_MainView);
        }
    }


}
