/*
 * Shows a 24-hour time picker for a text field and writes the chosen time back as "HH:mm".
 * newInstance creates the fragment, keeps the field and stores its view id in the arguments. The
 * dialog starts from the time already in the field, or from the current time when that text does
 * not parse. On confirm, onTimeSet pads both parts to two digits; if the field reference is null,
 * it first looks the field up again by the stored id.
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

public class TimePicker24HrsFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

    TextView edtTime;
    public DateFormat targetFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    Date date = null;

    public TimePicker24HrsFragment newInstance(TextView view, String text) {

        Bundle bundle = new Bundle();
        // The empty bundle has to be attached before setInput, which puts the view id into
        // getArguments().
        TimePicker24HrsFragment mFragment = new TimePicker24HrsFragment();
        mFragment.setArguments(bundle);
        mFragment.setInput(view, text);
        mFragment.setDateFormat("HH:mm");
        return mFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /* Use the current date as the default date in the dialog picker */
        Calendar c = Calendar.getInstance();
        try {
            // For example, "18:45" sets hour 18 and minute 45. Empty or malformed text, or a null
            // field, throws; the exception is caught, so the current time is used instead.
            c.setTime(targetFormat.parse(edtTime.getText().toString()));
        }catch (Exception e){
            e.printStackTrace();
        }

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // true selects the 24-hour clock face, matching the "HH:mm" text written back.
        return new TimePickerDialog(getActivity(),R.style.appCompatDialog,this, hour, minute, true);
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
        // The listener's hour is already 0 to 23, so it is only padded: hour 9 and minute 5 give
        // "09:05".
        String hourofDay = hour < 10 ? "0"+hour : ""+hour;
        String minuteString = minutes < 10 ? "0"+minutes : ""+minutes;
        edtTime.setText(hourofDay+":"+minuteString);
    }
}
