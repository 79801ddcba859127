/*
 * Binds trip stoppages to RecyclerView rows, showing start, end and total stop time, the location
 * and an up or down trip label, and opens a map screen for a stoppage that has coordinates. The
 * adapter holds a full list and a currently shown list. The constructor points both at the
 * caller's list, and the Filter from getFilter replaces only the shown list. getItemCount and
 * onBindViewHolder read from the shown list, so the position they receive indexes the filtered
 * rows, not the original ones.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.VehicleDetailMapsActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripListModel;

import java.util.ArrayList;

public class StoppageListAdapter extends RecyclerView.Adapter<StoppageListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered stoppages; each filter pass searches this list, and an empty query brings
     * it back as the shown list.
     */
    private ArrayList<TripListModel.StoppageUpDownList> mList = new ArrayList<>();
    /**
     * Rows currently displayed; getItemCount and onBindViewHolder index into this list, and
     * publishResults replaces it.
     */
    private ArrayList<TripListModel.StoppageUpDownList> mFilterList = new ArrayList<>();
    private long mLastClickTime = 0;
    private DeleteDataListner mDeleteItem;

    public void deleteCartItemListner(DeleteDataListner listner) {
        mDeleteItem = listner;
    }

    public StoppageListAdapter(Activity context, ArrayList<TripListModel.StoppageUpDownList> pList) {
        mContext = context;
        mList = pList;
        // Both fields now refer to the same list object, so until a filter runs, changes the
        // caller makes to that list appear here once the adapter is notified.
        mFilterList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stoppage_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Here we use a View Holder Pattern
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                final TripListModel.StoppageUpDownList tmp = mFilterList.get(position);
                // Each of the four optional fields follows one rule: a non-empty value shows its
                // row with a ": " prefix, while null or empty hides the row and resets the text to
                // ":-". The reset matters because holders are recycled, and a hidden row would
                // otherwise still carry the previous stoppage's text.
                if (tmp.getStopStartTime() != null && !tmp.getStopStartTime().isEmpty()) {
                    holder.llStopStartTime.setVisibility(View.VISIBLE);
                    holder.txtStopStartTime.setText(Html.fromHtml(": " + tmp.getStopStartTime()));
                } else {
                    holder.txtStopStartTime.setText(":-");
                    holder.llStopStartTime.setVisibility(View.GONE);
                }
                if (tmp.getStopEndTime() != null && !tmp.getStopEndTime().isEmpty()) {
                    holder.llStopEndTime.setVisibility(View.VISIBLE);
                    holder.txtStopEndTime.setText(Html.fromHtml(": " + tmp.getStopEndTime()));
                } else {
                    holder.txtStopEndTime.setText(":-");
                    holder.llStopEndTime.setVisibility(View.GONE);
                }
                if (tmp.getTotalStopTime() != null && !tmp.getTotalStopTime().isEmpty()) {
                    holder.llTotalStopeTime.setVisibility(View.VISIBLE);
                    holder.txtTotalStopTime.setText(Html.fromHtml(": " + tmp.getTotalStopTime()));
                } else {
                    holder.llTotalStopeTime.setVisibility(View.GONE);
                    holder.txtTotalStopTime.setText(":-");
                }
                if (tmp.getLocationName() != null && !tmp.getLocationName().isEmpty()) {
                    holder.llLocation.setVisibility(View.VISIBLE);
                    holder.txtLocation.setText(Html.fromHtml(": " + tmp.getLocationName()));
                } else {
                    holder.llLocation.setVisibility(View.GONE);
                    holder.txtLocation.setText(":-");
                }

                // Status "0" (ignoring case) labels a down trip and "1" an up trip; any other
                // value, or null or empty, clears the label so a recycled row shows nothing stale.
                if (tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty()) {
                    if (tmp.getTripStatus().equalsIgnoreCase("0")) {
                        holder.txtStatus.setText(Html.fromHtml("Down Trip Stoppage"));
                    } else if (tmp.getTripStatus().equalsIgnoreCase("1")) {
                        holder.txtStatus.setText(Html.fromHtml("Up Trip Stoppage"));
                    } else {
                        holder.txtStatus.setText("");
                    }
                } else {
                    holder.txtStatus.setText("");
                }

                // The listener captures this row's stoppage and is replaced on every bind, so a
                // tap refers to the stoppage currently shown in the holder.
                holder.btnViewOnMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Latitude and longitude must both be non-empty strings, otherwise the
                            // tap does nothing; they are passed as strings under "Lat" and "Long",
                            // with the location name under "Address".
                            if (tmp.getLatitude() != null && !tmp.getLatitude().isEmpty() && tmp.getLongitude() != null && !tmp.getLongitude().isEmpty()) {
                                Intent mIntent = new Intent(mContext, VehicleDetailMapsActivity.class);
                                mIntent.putExtra("Address", tmp.getLocationName());
                                mIntent.putExtra("Lat", tmp.getLatitude());
                                mIntent.putExtra("Long", tmp.getLongitude());
                                // mContext is cast to BaseActivity right after this call for the
                                // transition animation, so the adapter expects a BaseActivity as
                                // its host.
                                mContext.startActivity(mIntent);
                                ((BaseActivity) mContext).onClickAnimation();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception while binding is logged here instead of propagating out of
            // onBindViewHolder.
            Common.writelog("StoppageListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // The query is matched as a case-insensitive substring against only the end, start
                // and total stop times; location and status are not searched. For example, the
                // query "10:" keeps a stoppage whose start time is "10:30 AM". resultList starts
                // as the current shown list, so if the loop throws, the display stays as it was.
                String charString = charSequence.toString();
                ArrayList<TripListModel.StoppageUpDownList> resultList = mFilterList;
                // An empty query returns the full list object itself, undoing any earlier filter.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<TripListModel.StoppageUpDownList> filteredList = new ArrayList<>();
                        for (final TripListModel.StoppageUpDownList pRow : mList) {
                            if ((pRow.getStopEndTime() != null && pRow.getStopEndTime().toLowerCase().contains(charString.toLowerCase())) || (pRow.getStopStartTime() != null && pRow.getStopStartTime().toLowerCase().contains(charString.toLowerCase())) || (pRow.getTotalStopTime() != null && pRow.getTotalStopTime().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(pRow);
                            }
                        }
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
                // Per the Filter contract this runs on the UI thread; the shown list is swapped
                // first and then the change is announced, so item count and bound rows agree.
                mFilterList = (ArrayList<TripListModel.StoppageUpDownList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtStopStartTime, txtStopEndTime, txtTotalStopTime, txtLocation, btnViewOnMap, txtStatus;
        View mainview, llStopStartTime, llStopEndTime, llTotalStopeTime, llLocation;

        /**
         * Each row view is looked up once per holder, so binding only sets text and visibility.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtStopStartTime = itemView.findViewById(R.id.txtStopStartTime);
            txtStopEndTime = itemView.findViewById(R.id.txtStopEndTime);
            txtTotalStopTime = itemView.findViewById(R.id.txtTotalStopTime);
            txtLocation = itemView.findViewById(R.id.txtLocation);
            btnViewOnMap = itemView.findViewById(R.id.btnViewOnMap);
            llStopStartTime = itemView.findViewById(R.id.llStopStartTime);
            llStopEndTime = itemView.findViewById(R.id.llStopEndTime);
            llTotalStopeTime = itemView.findViewById(R.id.llTotalStopeTime);
            llLocation = itemView.findViewById(R.id.llLocation);
            mainview = itemView.findViewById(R.id.ll_MainView);
        }
    }
}
