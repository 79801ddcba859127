/*
 * Shows a non-cancellable alert whose only button ends the process with System.exit(0). The
 * launching intent must carry extras, because they are read without a null check. Device info and
 * report detail fall back to fixed strings when their keys are missing.
 */
package com.ant.jashpackaging.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;

public class CrashReportActivity extends BaseActivity {

    private String mErrorDetail;
    private String mDeviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exception_pop_up_layout);

        // These values are stored in fields but are not shown in the dialog.
        mDeviceInfo = getIntent().getExtras().getString("DeviceInfo", "DevieInfo");
        mErrorDetail = getIntent().getExtras().getString("ReportDetail", "reportDetail");

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.msg_alert));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.error_dialog_text));
            builder.setCancelable(false);
            builder.setNegativeButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Terminates the whole process rather than just closing this activity.
                    System.exit(0);
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {

            Common.printStackTrace(e);
        }
        isOnline();
    }

}
