/*
 * Handles uncaught exceptions by packing the trimmed exception message and the device details into
 * two strings, with a "@#$$#@" marker between entries. It starts CrashReportActivity in a cleared
 * new task, with the strings as the "ReportDetail" and "DeviceInfo" extras, and then kills the
 * process. Any failure along this path is swallowed.
 */
package com.ant.jashpackaging.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ant.jashpackaging.activity.CrashReportActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class CrashReport implements Thread.UncaughtExceptionHandler {

	private final Context mContext;

	public CrashReport(Context context) {
		mContext = context;
	}

	/**
	 * Appends version, locale, model, release, brand, device and product, each followed by the
	 * marker; if the package lookup fails, none of them are added.
	 */
	private void deviceInformation (StringBuilder text){

		try{
			PackageManager manager = mContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
			String versionName = info.versionName;
			text.append("App Version: "+versionName);
			text.append("@#$$#@");
			text.append("Phone Locale: ");
			text.append((Locale.getDefault()));
			text.append("@#$$#@");
			text.append("Phone Model: ");
			text.append(Build.MODEL);
			text.append("@#$$#@");
			text.append("Android Version: ");
			text.append(Build.VERSION.RELEASE);
			text.append("@#$$#@");
			text.append("Phone Brand: ");
			text.append(Build.BRAND);
			text.append("@#$$#@");
			text.append("Device: ");
			text.append(Build.DEVICE);
			text.append("@#$$#@");
			text.append("Product: ");
			text.append(Build.PRODUCT);
			text.append("@#$$#@");
		}catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
	}

	public Context getmContext() {
		return mContext;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {

		try {
			StringBuilder ReportText = new StringBuilder();
			ReportText.append("@#$$#@");
			ReportText.append("@#$$#@");
			ReportText.append("Stack:@#$$#@");

			// The message is added only when it is non-null and has text after trimming; otherwise
			// ReportText ends at the "Stack:" header.
			if(exception!=null && (exception.getMessage())!=null && !exception.getMessage().isEmpty() && exception.getMessage().trim().length()>0)
			{
			ReportText.append(exception.getMessage().trim());
			}


			StringBuilder DeviceInfoReport = new StringBuilder();
			DeviceInfoReport.append("Device Detail :");
			DeviceInfoReport.append("@#$$#@");
			deviceInformation(DeviceInfoReport);
			StringWriter sw = new StringWriter();
			PrintWriter printWriter = new PrintWriter(sw);
			DeviceInfoReport.append(sw.toString());
			printWriter.close();

			DeviceInfoReport.append("@#$$#@");

			Intent intent = new Intent(CrashReport.this.getmContext(), CrashReportActivity.class);
			// NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK with CLEAR_TOP
			// leaves the report activity alone in its task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("DeviceInfo",DeviceInfoReport.toString());
			intent.putExtra("ReportDetail", ReportText.toString());
			getmContext().startActivity(intent);

			// Kills the current process once the activity start has been requested, so the crashed
			// state does not continue.
			android.os.Process.killProcess(android.os.Process.myPid());

		} catch (Throwable ex) {

		}
	}
}
