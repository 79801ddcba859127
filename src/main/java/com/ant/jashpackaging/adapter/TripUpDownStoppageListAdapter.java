/*
 * Shows trip stoppage records as RecyclerView rows and lets the user narrow them by typing text
 * that is matched against the stop times. The adapter keeps two lists: mList holds every record
 * and mFilterList holds the records currently shown, and both start as the same list passed in.
 * getItemCount and onBindViewHolder read only mFilterList, so the rows on screen change when the
 * filter's publishResults replaces it. Each row can open a map screen with that stop's
 * coordinates.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.VehicleDetailMapsActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.TripUpDownStopListModel.DataList;

import java.util.ArrayList;

public class TripUpDownStoppageListAdapter extends RecyclerView.Adapter<TripUpDownStoppageListAdapter.ViewHolder> implements Filterable {

    /**
     * Held as an Activity rather than a plain Context because the map click starts an activity
     * from it and casts it to BaseActivity for the transition animation.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full record list supplied by the caller; the filter searches this list, never the narrowed
     * one.
     */
    private ArrayList<DataList> mList = new ArrayList<>();
    /**
     * Rows currently displayed; it is the same object as mList until a non-empty search replaces
     * it with a new list.
     */
    private ArrayList<DataList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    private long mLastClickTime = 0;

    public TripUpDownStoppageListAdapter(Activity context, ArrayList<DataList> list) {
        mContext = context;
        mList = list;
        // Sharing one reference lets an empty search hand mList back and show every record again.
        mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner mCartListner){
        mDeleteItem = mCartListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stoppage_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is logged under the tag "StoppageListAdapter", and the row
        // keeps whatever was set before the failure.
        try {
            if (mFilterList != null) {
                final DataList tmp = mFilterList.get(position);
                // Each of the four detail lines follows the same rule: a non-empty value is shown
                // after a ": " prefix and parsed with Html.fromHtml, so markup in the data is
                // rendered; a null or empty value hides the whole line and leaves ":-" in the
                // hidden text.
                if(tmp.getStopStartTime() != null && !tmp.getStopStartTime().isEmpty()){
                    holder.llStopStartTime.setVisibility(View.VISIBLE);
                    String mStopStartTime = ": "+tmp.getStopStartTime();
                    holder.txtStopStartTime.setText(Html.fromHtml(mStopStartTime));
                }else{
                    holder.txtStopStartTime.setText(":-"); 
                    holder.llStopStartTime.setVisibility(View.GONE);
                }
                if(tmp.getStopEndTime() != null && !tmp.getStopEndTime().isEmpty()){
                    holder.llStopEndTime.setVisibility(View.VISIBLE);
                    String mStopEndTime = ": "+tmp.getStopEndTime();
                    holder.txtStopEndTime.setText(Html.fromHtml(mStopEndTime));
                }else{
                    holder.txtStopEndTime.setText(":-"); 
                    holder.llStopEndTime.setVisibility(View.GONE);
                }
                if(tmp.getTotalStopTime() != null && !tmp.getTotalStopTime().isEmpty()){
                    holder.llTotalStopeTime.setVisibility(View.VISIBLE);
                    String mTotalStopTime = ": "+tmp.getTotalStopTime();
                    holder.txtTotalStopTime.setText(Html.fromHtml(mTotalStopTime));
                }else{
                    holder.llTotalStopeTime.setVisibility(View.GONE);
                    holder.txtTotalStopTime.setText(":-"); 
                }
                if(tmp.getLocationName() != null && !tmp.getLocationName().isEmpty()){
                    holder.llLocation.setVisibility(View.VISIBLE);
                    String mAddress = ": "+tmp.getLocationName();
                    holder.txtLocation.setText(Html.fromHtml(mAddress));
                }else{
                    holder.llLocation.setVisibility(View.GONE);
                    holder.txtLocation.setText(":-"); 
                }

                // Status codes are compared as strings: "0" labels the row a down trip stoppage,
                // "1" an up trip stoppage, and any other value, null or empty clears the label.
                if(tmp.getTripStatus() != null && !tmp.getTripStatus().isEmpty()){
                    if(tmp.getTripStatus().equalsIgnoreCase("0")){
                        holder.txtStatus.setText(Html.fromHtml("Down Trip Stoppage"));
                    }else if(tmp.getTripStatus().equalsIgnoreCase("1")){
                        holder.txtStatus.setText(Html.fromHtml("Up Trip Stoppage"));
                    }else{
                        holder.txtStatus.setText("");
                    }
                }else{
                    holder.txtStatus.setText("");
                }

                // The listener is set again on every bind so it captures the record now at this
                // position, not the one a reused holder showed before.
                holder.btnViewOnMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Nothing happens unless both latitude and longitude are non-empty;
                            // the strings are passed through unparsed as the "Lat" and "Long"
                            // extras, with the location name as "Address".
                            if(tmp.getLatitude() != null && !tmp.getLatitude().isEmpty() && tmp.getLongitude() != null && !tmp.getLongitude().isEmpty()){
                                Intent intent = new Intent(mContext, VehicleDetailMapsActivity.class);
                                intent.putExtra("Address", tmp.getLocationName());
                                intent.putExtra("Lat",tmp.getLatitude());
                                intent.putExtra("Long", tmp.getLongitude());
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                            }
                        }catch (Exception e){
                            // This also catches a failed cast to BaseActivity; by then the map
                            // screen has already been started, so only the animation is skipped.
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Common.writelog("StoppageListAdapter","onBindViewHolder::"+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the number of rows drops as soon as a search narrows it.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; it holds no state of its own and works only through
        // mList and mFilterList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Android calls this off the main thread with the typed text; an empty string
                // selects the full list.
                String charString = constraint.toString();
                // Starts as the list now shown, so if the search loop throws, the result is the
                // current view unchanged.
                ArrayList<DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<DataList> filteredList = new ArrayList<>();
                        for (DataList row : mList) {
                            // The match is a case-insensitive substring test against end, start
                            // and total stop time; a row is kept if any one contains the text, and
                            // location name and status are not searched. Example: typing "10:3"
                            // keeps a row whose start time is "10:30 AM" even if its other times
                            // differ.
                            if ((row.getStopEndTime() != null && row.getStopEndTime().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getStopStartTime() != null && row.getStopStartTime().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getTotalStopTime() != null && row.getTotalStopTime().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        // mFilterList is written only by publishResults, on the main thread.
                        resultList = filteredList;
                    }catch (Exception e){
                        Common.printStackTrace(e);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast is unchecked; the value is one of the ArrayList objects chosen in
                // performFiltering. notifyDataSetChanged then rebinds every row, as no per-item
                // change information is kept.
                mFilterList = (ArrayList<DataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds one row's views, looked up once when the row is inflated so binding does not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtStopStartTime,txtStopEndTime,txtTotalStopTime,txtLocation,btnViewOnMap,txtStatus;
        /**
         * The ll views are containers toggled to hide a whole label-and-value line when the value
         * is missing.
         */
        View llStopStartTime,llStopEndTime,llTotalStopeTime,llLocation,mainview;

        public ViewHolder(View v) {
            super(v);
            txtStatus = (TextView) v.findViewById(R.id.txtStatus);
            txtStopStartTime = (TextView) v.findViewById(R.id.txtStopStartTime);
            txtStopEndTime = (TextView) v.findViewById(R.id.txtStopEndTime);
            txtTotalStopTime = (TextView) v.findViewById(R.id.txtTotalStopTime);
            txtLocation = (TextView) v.findViewById(R.id.txtLocation);
            btnViewOnMap = (TextView) v.findViewById(R.id.btnViewOnMap);
            llStopStartTime = v.findViewById(R.id.llStopStartTime);
            llStopEndTime = v.findViewById(R.id.llStopEndTime);
            llTotalStopeTime = v.findViewById(R.id.llTotalStopeTime);
            llLocation = v.findViewById(R.id.llLocation);
            mainview = v.findViewById(R.id.ll_MainView);
        }
    }
}
