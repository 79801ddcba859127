/*
 * Start-date picker that adds one step to DatePickerFragment: after the base class has handled the
 * date, it notifies listening screens through the application's local broadcast manager.
 */
package com.ant.jashpackaging.fragment.datetime;

import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;

/**
 * Start-date picker of the report screens. After a date is set it sends the local
 * broadcast_Production_date_Update, on which the screens reload for the new date or clear the end
 * date that may now lie before it.
 */
public class DatePickerReportFragment extends DatePickerFragment {

    @Override
    public DatePickerReportFragment newInstance(TextView view, String text) {
        DatePickerReportFragment mFragment = new DatePickerReportFragment();
        mFragment.setArguments(new Bundle());
        mFragment.setInput(view, text);
        return mFragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The base handling runs first, so broadcast receivers see its result rather than the old
        // date.
        super.onDateSet(datePicker, year, month, day);
        // A detached fragment has no activity, and getString would throw, so a date set after
        // detach sends nothing.
        if (getActivity() != null) {
            ((MyApplication) getActivity().getApplicationContext()).getLocalBroadcastInstance()
                    .sendBroadcast(new Intent(getString(R.string.broadcast_Production_date_Update)));
        }
    }
}
