/*
 * Reuses the dialog and text handling of DatePickerFragment and adds one step after a date is
 * chosen.
 */
package com.ant.jashpackaging.fragment.datetime;

import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ant.jashpackaging.R;

/**
 * Date picker of the gate-pass attendance list. After a date is set it sends
 * broadcast_gate_pass_attendance_Edit_Update, on which the list reloads for that date.
 */
public class DatePickerAttendanceFragment extends DatePickerFragment {

    @Override
    public DatePickerAttendanceFragment newInstance(TextView view, String text) {
        // Builds this subclass rather than the parent, so the picker that is shown includes the
        // broadcast in onDateSet.
        DatePickerAttendanceFragment mFragment = new DatePickerAttendanceFragment();
        mFragment.setArguments(new Bundle());
        mFragment.setInput(view, text);
        return mFragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // super writes the date to the field first, so the broadcast goes out after the text has
        // changed.
        super.onDateSet(datePicker, year, month, day);
        if (getActivity() != null) {
            Intent intent = new Intent(getString(R.string.broadcast_gate_pass_attendance_Edit_Update));
            // setPackage limits delivery to receivers in this app's package.
            intent.setPackage(getActivity().getPackageName());
            getActivity().sendBroadcast(intent);
        }
    }
}
