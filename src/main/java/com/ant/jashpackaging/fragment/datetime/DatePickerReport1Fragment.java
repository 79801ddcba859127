/*
 * Factory-only subclass that keeps the base onDateSet, unlike DatePickerReportFragment, so a
 * picked end date triggers nothing beyond what DatePickerFragment does.
 */
package com.ant.jashpackaging.fragment.datetime;

import android.os.Bundle;
import android.widget.TextView;

/**
 * End-date picker of the report screens. It sends no broadcast, so picking the end date leaves
 * the start date and the list as they are until the user searches.
 */
public class DatePickerReport1Fragment extends DatePickerFragment {

    @Override
    public DatePickerReport1Fragment newInstance(TextView view, String text) {
        // Each call builds a new instance, and the instance it is called on keeps its own input
        // unchanged.
        DatePickerReport1Fragment mFragment = new DatePickerReport1Fragment();
        mFragment.setArguments(new Bundle());
        mFragment.setInput(view, text);
        return mFragment;
    }
}
