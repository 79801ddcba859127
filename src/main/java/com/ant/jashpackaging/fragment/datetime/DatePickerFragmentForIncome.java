/*
 * Factory-only subclass of DatePickerFragment; it overrides nothing else, so picking a date does
 * only what the base class does.
 */
package com.ant.jashpackaging.fragment.datetime;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The "dd-MM-yyyy" date picker of the entry forms and their list rows (income, expense, trip,
 * order and store dates, birth dates).
 */
public class DatePickerFragmentForIncome extends DatePickerFragment {

    @Override
    public DatePickerFragmentForIncome newInstance(TextView view, String text) {
        DatePickerFragmentForIncome mFragment = new DatePickerFragmentForIncome();
        // Set while the fragment is still new, because setArguments fails once a fragment's state
        // has been saved.
        mFragment.setArguments(new Bundle());
        mFragment.setInput(view, text);
        return mFragment;
    }
}
