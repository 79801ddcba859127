/*
 * Shows a 12-hour time picker for a text field and writes the chosen time back into it as
 * two-digit hours, two-digit minutes and an AM or PM marker. newInstance builds the fragment,
 * keeps a reference to the field and stores the field's view id in the arguments. The dialog opens
 * at the time already in the field, or at the current time when that text cannot be parsed. When
 * the user confirms, onTimeSet formats the result; if the field reference is null, it looks the
 * field up again by the stored id.
 */
package com.ant.jashpackaging.fragment.datetime;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.ant.jashpackaging.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePicker12HrsFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

    TextView edtTime;
    public DateFormat targetFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    Date date = null;

    public TimePicker12HrsFragment newInstance(TextView view, String text) {

        Bundle bundle = new Bundle();
        // newInstance configures a fresh fragment, not this one. The arguments bundle must be set
        // before setInput, because setInput writes the view id into it and would fail on null
        // arguments.
        TimePicker12HrsFragment mFragment = new TimePicker12HrsFragment();
        mFragment.setArguments(bundle);
        mFragment.setInput(view, text);
        mFragment.setDateFormat("hh:mm a");
        return mFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /* Use the current date as the default date in the dialog picker */
        Calendar c = Calendar.getInstance();
        try {
            // Parsing yields only a time of day, so only the hour and minute read below come from
            // the text. For example, "02:30 PM" gives HOUR_OF_DAY 14 and MINUTE 30. Empty or
            // malformed text, or an unset field, throws; the exception is caught and the calendar
            // keeps the current time.
            c.setTime(targetFormat.parse(edtTime.getText().toString()));
        }catch (Exception e){
            e.printStackTrace();
        }

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The final false asks the dialog for the 12-hour clock face, although the listener still
        // receives hours 0 to 23.
        return new TimePickerDialog(getActivity(),R.style.appCompatDialog,this, hour, minute, false);
    }
    public void setDateFormat(String dateFormat){
        targetFormat= new SimpleDateFormat(dateFormat,Locale.getDefault());
    }
    public void setInput(TextView edtTime,String text){
        this.edtTime=edtTime;
        // The screen's field is named in the arguments, so a fragment recreated after a rotation
        // finds it again.
        getArguments().putInt("viewId", edtTime.getId());
        try {
            this.date=targetFormat.parse(text);
        }catch (Exception e){
            this.date=null;
        }
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
        if (edtTime == null) {
            edtTime = getActivity().findViewById(getArguments().getInt("viewId"));
        }
        String minuteString = minutes < 10 ? "0"+minutes : ""+minutes;
        // For example, hour 13 and minute 7 give "PM", then hour 1, and the field reads "01:07
        // PM".
        String amPm = hour > 11 ? "PM" : "AM";
        // Noon and midnight map to hour 12, so 12:05 becomes "12:05 PM" or "12:05 AM", and
        // single-digit hours are zero-padded.
        hour = hour % 12 == 0 ? 12 : hour % 12;
        String hourString = hour < 10 ? "0"+hour : ""+hour;
        edtTime.setText(hourString+":"+minuteString+" "+amPm);
    }
}
