// Stand-in for the searchable spinner library: a Spinner that opens its list as a titled pick dialog.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        this(context, null);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        // A plain dialog spinner with no search box, unlike the library's.
        super(context, attrs, defStyleAttr, MODE_DIALOG);
    }

    public void setTitle(String strTitle) {
        setPrompt(strTitle);
    }
}
