/*
 * Acts as an uncaught-exception handler that builds a plain-text crash report with the time,
 * locale, app version, device fields and full stack trace, then shows a dialog offering to send it
 * by email. uncaughtException assembles the report, using deviceInformation for the device lines,
 * and passes it to sendErrorMail, which shows the dialog from a new thread with its own Looper.
 * Both dialog buttons end by calling System.exit, and start the home screen instead if that
 * throws.
 */
package com.ant.jashpackaging.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;

public class CrashLog implements Thread.UncaughtExceptionHandler{
/**
 * Context used for package lookups, for building the dialog and for starting the email and home
 * activities.
 */
private Context mContext;
	
	/**
	 * The only address placed in the email's EXTRA_EMAIL field.
	 */
	private static final String RECIPIENT = "crashreports@mail.example";
	public CrashLog(Context context) {
		mContext = context;
	}

	
	/**
	 * Appends one labelled line per item: locale, app version, then model, release, brand, device
	 * and product from Build.
	 */
	private void deviceInformation (StringBuilder text){
	    text.append("Phone Locale: ");
	    text.append((Locale.getDefault()));
	    text.append('\n');
	    try {
	        String versionName = mContext.getPackageManager()
	                .getPackageInfo(mContext.getPackageName(), 0).versionName;
	        text.append("App Version: ");
	        text.append(versionName);
	        text.append('\n');
	    } catch (Exception e2) {
	        // When the version lookup fails the package name is written instead, with no newline,
	        // so the next label continues on the same line.
	        text.append("Could not get Version information for ");
	        text.append(mContext.getPackageName());
	    }
	    text.append("Phone Model: ");
	    text.append(Build.MODEL);
	    text.append('\n');
	    text.append("Android Version: ");
	    text.append(Build.VERSION.RELEASE);
	    text.append('\n');
	    text.append("Phone Brand: ");
	    text.append(Build.BRAND);
	    text.append('\n');
	    text.append("Device: ");
	    text.append(Build.DEVICE);
	    text.append('\n');
	    text.append("Product: ");
	    text.append(Build.PRODUCT);
	    text.append('\n');
	}

	
	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
	    try {
	        Date CurDate = new Date();
	        StringBuilder text = new StringBuilder();
	        text.append("Error Report Start : ");
	        text.append(CurDate.toString());
	        text.append('\n');
	        text.append('\n');

	        text.append("Informations :");
	        text.append('\n');
	        deviceInformation(text);
	        text.append('\n');

	        text.append('\n');
	        text.append("Stack:\n");
	        // Printing into a StringWriter turns the whole trace, causes included, into text for
	        // the report.
	        StringWriter sw = new StringWriter();
	        PrintWriter printWriter = new PrintWriter(sw);
	        exception.printStackTrace(printWriter);

	        text.append(sw.toString());
	        printWriter.close();

	        text.append('\n');
	        text.append("**** Error Report End ***");
	        Common.showLog(CrashLog.class.getName(), "Error while sendErrorMail"+text);
	        sendErrorMail(text);

	    } catch (Throwable ex) {
	        // Any Throwable raised while building the report or starting the dialog thread ends
	        // here and is only logged, so the handler itself never throws.
	        Log.e(CrashLog.class.getName(),
	                "Error while sending error e-mail", ex);
	    }

	}


	/**
	 * Shows the report dialog from a new thread, so it does not depend on the crashed thread's
	 * message loop; errorContent is captured for the Report button.
	 */
	public void sendErrorMail(final StringBuilder errorContent) {

	    try {
	        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	        new Thread() {
	            @Override
	            public void run() {
	                // A dialog needs a Looper on the thread that shows it, so this thread prepares
	                // one before configuring and showing the builder.
	                Looper.prepare();
	                builder.setTitle("Sorry...!");
	                builder.create();
	                builder.setNegativeButton("Cancel",
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int id) {
	                                try {
	                                    // Ends the process after the crash; if exit throws, the
	                                    // home screen is started as a fallback.
	                                    System.exit(0);
	                                }catch (Exception ex) {
	                                	
	                                	Common.printStackTrace(ex);
										Intent startMain = new Intent(Intent.ACTION_MAIN);
										startMain.addCategory(Intent.CATEGORY_HOME);
										startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										mContext.startActivity(startMain);
									}
	                                

	                            }
	                        });
	                builder.setPositiveButton("Report",
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int id) {
	                                try {
	                                    final Intent emailIntent = new Intent(
	                                            android.content.Intent.ACTION_SEND);


	                                    // Construct error message
	                                    final StringBuilder body =
	                                            new StringBuilder();
	                                    // The body starts with a fixed header line and a blank
	                                    // line before the report text.
	                                    body.append("Yoddle");

	                                    body.append('\n');
	                                    body.append('\n');

	                                    body.append(errorContent);
	                                    body.append('\n');
	                                    body.append('\n');

	                                    emailIntent.putExtra(
	                                            android.content.Intent.EXTRA_EMAIL,
	                                            new String[]{RECIPIENT});
	                                    emailIntent
	                                            .putExtra(
	                                                    android.content.Intent.EXTRA_TEXT,
	                                                    body.toString());
	                                    emailIntent
	                                            .putExtra(
	                                                    android.content.Intent.EXTRA_SUBJECT,
	                                                    "Your App crashed! Fix it!");
	                                    // The message/rfc822 type asks for apps that handle email.
	                                    emailIntent.setType("message/rfc822");
	                                    // The mail app is launched before the process exits below.
	                                    mContext.startActivity(emailIntent);
	                                    try {
	                                        System.exit(0);
	                                    }catch (Exception ex) {
	                                    	
	                                    	Common.printStackTrace(ex);
											Intent startMain = new Intent(Intent.ACTION_MAIN);
											startMain.addCategory(Intent.CATEGORY_HOME);
											startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											mContext.startActivity(startMain);
										}
	                                   

	                                } catch (Exception ex) {
	                                    Common.printStackTrace(ex);
	                                }
	                            }
	                        });
	                builder.setMessage("Unfortunately,This application has stopped");
	                builder.show();// Shows alert dialog with the email prompt
	                // Looper.loop blocks this thread and dispatches the dialog's events until the
	                // process ends.
	                Looper.loop();

	            }
	        }.start(); // Starts new Thread
	    } catch (Exception ex) {
	    	Common.printStackTrace(ex);
	    }
	}
}
