/*
 * The caller creates the fragment with newInstance, may set limits with setMinDate and setMaxDate,
 * and then shows it. onCreateDialog reads the stored date and limits, and onDateSet writes the
 * chosen date back through targetFormat.
 */
package com.ant.jashpackaging.fragment.datetime;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ant.jashpackaging.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog that shows and sets a "dd-MM-yyyy" date in the given TextView. The picker opens on the
 * date passed in, or on today when that text does not parse. The other date pickers extend it.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    TextView edtDate;
    /**
     * One format serves for parsing the input and the limits and for formatting the result, so all
     * of them use dd-MM-yyyy.
     */
    public DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    Date date = null;
    Date minDate = null;
    Date maxDate = null;

    /**
     * Returns a new fragment and leaves the receiver unchanged. The Bundle must be set before
     * setInput, which writes into it.
     */
    public DatePickerFragment newInstance(TextView view, String text) {
        DatePickerFragment mFragment = new DatePickerFragment();
        mFragment.setArguments(new Bundle());
        mFragment.setInput(view, text);
        return mFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        // Calendar and DatePickerDialog both count months from 0, so the month passes through
        // unchanged.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.appCompatDialog, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The limits are read only here, so setMinDate and setMaxDate must be called before the
        // dialog is created.
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        return dialog;
    }

    public void setInput(TextView edtDate, String text) {
        this.edtDate = edtDate;
        this.date = parse(text);
        // The screen's field is named in the arguments, so a fragment recreated after a rotation
        // finds it again; a field of a row or a dialog is not.
        if (edtDate.getContext() instanceof Activity && ((Activity) edtDate.getContext()).findViewById(edtDate.getId()) == edtDate) {
            getArguments().putInt("viewId", edtDate.getId());
        }
    }

    /**
     * Text that is not a date (such as "Select Date") leaves the picker without a lower limit.
     */
    public void setMinDate(String text) {
        this.minDate = parse(text);
    }

    public void setMaxDate(String text) {
        this.maxDate = parse(text);
    }

    Date parse(String text) {
        try {
            // Null or unparsable text lands in the catch and gives null. The format is lenient by
            // default, so an out-of-range day rolls over instead of failing.
            return targetFormat.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Only the date fields change; the time of day stays at the current time but is not
        // printed.
        c.set(year, month, day);
        if (edtDate == null) {
            // edtDate is null after the fragment is recreated, and the id saved in setInput finds
            // the field again; when no id was saved, getInt gives 0.
            edtDate = getActivity().findViewById(getArguments().getInt("viewId"));
        }
        if (edtDate == null) {
            return;
        }
        edtDate.setText(targetFormat.format(c.getTime()));
    }
}
