/*
 * A ListView adapter that inflates a row only when no recycled view is passed in, then fills that
 * row's single TextView from the list item at the same position.
 */
package com.ant.jashpackaging.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.model.ConductorAttandanceSummaryListModel;

import java.util.ArrayList;

/**
 * ListView adapter that lists each vehicle of a conductor with its day count in brackets.
 */
public class ConductorAttendanceVehicleAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * The initializer is replaced by the constructor's list, which is kept by reference.
     */
    ArrayList<ConductorAttandanceSummaryListModel.DriverVehicleList> mVehicleArray = new ArrayList<ConductorAttandanceSummaryListModel.DriverVehicleList>();

    public ConductorAttendanceVehicleAdapter(Context context, ArrayList<ConductorAttandanceSummaryListModel.DriverVehicleList> list) {
        ctx = context;
        mVehicleArray = list;
    }

    @Override
    public int getCount() {
        return mVehicleArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mVehicleArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;
        if (vi == null) {
            vi = LayoutInflater.from(ctx).inflate(R.layout.driver_attendance_vehicle_item_row, parent, false);
        }
        TextView txtVehicleName = (TextView) vi.findViewById(R.id.txtVehicleName);
        // For example, vehicle "Bus 7" with day count 12 shows "Bus 7 (12)"; a null value prints
        // as "null" through string concatenation.
        txtVehicleName.setText(mVehicleArray.get(position).getVehicleName() + " (" + mVehicleArray.get(position).getDayCount() + ")");
        return vi;
    }
}
