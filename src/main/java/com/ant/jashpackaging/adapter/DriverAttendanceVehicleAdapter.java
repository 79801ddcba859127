/*
 * Lists a driver's vehicles for an AdapterView, each shown as its name followed by its day count
 * in brackets; getView builds each row from the list passed to the constructor.
 */
package com.ant.jashpackaging.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.model.DriverAttandanceSummaryListModel;

import java.util.ArrayList;

public class DriverAttendanceVehicleAdapter extends BaseAdapter {

    private Context ctx;
    private TextView txtVehicleName;
    private LayoutInflater inflater;
    /**
     * Holds the constructor's list itself, so the adapter shows whatever that list contains when
     * it is redrawn.
     */
    ArrayList<DriverAttandanceSummaryListModel.DriverVehicleList> mVehicleArray = new ArrayList<DriverAttandanceSummaryListModel.DriverVehicleList>();
    private int pos;

    public DriverAttendanceVehicleAdapter(Context context, ArrayList<DriverAttandanceSummaryListModel.DriverVehicleList> list) {
        ctx = context;
        mVehicleArray=list;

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
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        pos = position;
        View vi = view;
        inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and the recycled view passed in is not reused.
        vi = inflater.inflate(R.layout.driver_attendance_vehicle_item_row, parent, false);

        txtVehicleName = (TextView) vi.findViewById(R.id.txtVehicleName);
        // For example, a vehicle named V with a day count of 3 reads 'V (3)'.
        txtVehicleName.setText(mVehicleArray.get(pos).getVehicleName()+" ("+mVehicleArray.get(pos).getDayCount()+")");

        return vi;
    }
}
