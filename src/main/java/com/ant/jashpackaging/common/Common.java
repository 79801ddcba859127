/*
 * Static helpers shared by the app: short and long toasts, forcing the soft keyboard for a focused
 * view, reading ANDROID_ID, appending timestamped entries to a log text file, creating storage
 * folders from Constants paths, checking connectivity, saving a bitmap as a JPEG capped at 800 px
 * per side, reformatting dd/MM/yyyy dates and giving a seconds timestamp. The log writers get
 * their directory from CreateFolder. Most helpers catch their own exceptions instead of passing
 * them to callers.
 */
package com.ant.jashpackaging.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Time;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ant.jashpackaging.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Common {
    public static void showToast(Context con, String msg) {
        try {
            Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    public static void showToastLong(Context con, String msg) {
        try {
            Toast.makeText(con, msg, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    public static void requestFocus(Activity ac, View v) {
        try {
            // The keyboard is forced visible only when the view actually took focus.
            if (v.requestFocus()) {
                ac.getWindow()
                        .setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    public static void showLog(String tag, String msg) {
    }

    public static String getDeviceId(Context ctx) {
        String id = "";
        try {
            // ANDROID_ID is read through the content resolver; if this throws, the initial value
            // is returned.
            id = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Writes the same entry format to the same log file as writelog.
     */
    public static void writeContactlog(String filename, String log) {

        try {
            File root;

            root = CreateFolder();
            File logFile = new File(root, "logJashPackagingApp.txt");

            PrintWriter pright = null;

            try {
                Time today = new Time();
                today.setToNow();
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                // Append mode keeps earlier entries; the file was created just above if it did not
                // exist.
                pright = new PrintWriter(new FileOutputStream(logFile, true));
                // Each entry records the tag, message, day:month:year and hour:minute:second, then
                // a blank line; Time.month is zero-based, hence the +1.
                pright.write("File  : " + filename + "\n" + "Log  : " + log
                        + "\n" + "Date:" + today.monthDay + ":"
                        + (today.month + 1) + ":" + (today.year) + "  \n"
                        + "Time  : " + today.hour + ":" + today.minute + ":"
                        + today.second + "\n" + "\n");

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Flushing and closing in finally releases the file even when the write throws.
                if (pright != null) {
                    pright.flush();
                    pright.close();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Appends one entry to the log file in the folder from CreateFolder; IOExceptions and other
     * errors are printed, not thrown, so logging never fails the caller.
     */
    public static void writelog(String filename, String log) {

        try {
            File root;

            root = CreateFolder();
            File logFile = new File(root, "logJashPackagingApp.txt");

            PrintWriter pright = null;

            try {
                Time today = new Time();
                today.setToNow();
                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
                pright = new PrintWriter(new FileOutputStream(logFile, true));
                pright.write("File  : " + filename + "\n" + "Log  : " + log
                        + "\n" + "Date:" + today.monthDay + ":"
                        + (today.month + 1) + ":" + (today.year) + "  \n"
                        + "Time  : " + today.hour + ":" + today.minute + ":"
                        + today.second + "\n" + "\n");

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (pright != null) {
                    pright.flush();
                    pright.close();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Returns the File for Constants.FILE_PATH after creating it and any missing parents; the File
     * is returned whether or not mkdirs succeeded.
     */
    public static File CreateFolder() {
        File root = null;

        try {
            if (CheckExternalSdCardPresent()) {
                root = new File(Constants.FILE_PATH);
            } else {
                root = new File(Constants.FILE_PATH);
            }

            if (!root.exists()) {
                root.mkdirs();
            }

        } catch (Exception e) {

            Common.writelog("Common",
                    "CreateFolder() 102 From:Ex:" + e.getMessage());
        }
        return root;
    }

    /**
     * Works as CreateFolder does, but for Constants.DOWNLOAD_FILE_PATH.
     */
    public static File CreateDownloadFolder() {
        File root = null;

        try {
            if (CheckExternalSdCardPresent()) {
                root = new File(Constants.DOWNLOAD_FILE_PATH);
            } else {
                root = new File(Constants.DOWNLOAD_FILE_PATH);
            }

            if (!root.exists()) {
                root.mkdirs();
            }

        } catch (Exception e) {

            Common.writelog("Common",
                    "CreateDownloadFolder() 102 From:Ex:" + e.getMessage());
        }
        return root;
    }

    /**
     * Works as CreateFolder does, but for Constants.SIGN_FILE_PATH.
     */
    public static File CreateSignFolder() {
        File root = null;

        try {
            if (CheckExternalSdCardPresent()) {
                root = new File(Constants.SIGN_FILE_PATH);
            } else {
                root = new File(Constants.SIGN_FILE_PATH);
            }

            if (!root.exists()) {
                root.mkdirs();
            }

        } catch (Exception e) {

            Common.writelog("Common",
                    "CreateDownloadFolder() 203 From:Ex:" + e.getMessage());
        }
        return root;
    }

    /**
     * Works as CreateFolder does, but for Constants.FILE_SHARE_PATH.
     */
    public static File CreateShareFolder() {
        File root = null;

        try {
            if (CheckExternalSdCardPresent()) {
                root = new File(Constants.FILE_SHARE_PATH);
            } else {
                root = new File(Constants.FILE_SHARE_PATH);
            }

            if (!root.exists()) {
                root.mkdirs();
            }

        } catch (Exception e) {

            Common.writelog("Common",
                    "CreateDownloadFolder() 203 From:Ex:" + e.getMessage());
        }
        return root;
    }

    public static Boolean CheckExternalSdCardPresent() {
        // Defaults to true, so if reading the state throws, storage is treated as present.
        Boolean bRet = true;
        try {
            String state = Environment.getExternalStorageState();
            // Only the MEDIA_MOUNTED state counts; any other state, such as a read-only mount,
            // gives false.
            bRet = state.equals(Environment.MEDIA_MOUNTED);
        } catch (Exception ex) {
            Common.writelog("Common",
                    "CheckExternalSdCardPresent() 120 From:Ex:" + ex.getMessage());
        }

        return bRet;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = mgr.getActiveNetworkInfo();

        // A network that is only connecting passes this check but fails isConnected below, so the
        // result is true only for an active, available, connected network.
        if (ni != null && ni.isConnectedOrConnecting()) {
            return mgr.getActiveNetworkInfo().isAvailable()
                    && mgr.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    public static File savepic(Bitmap b, String strFileName) {

        // Images over 800 px on either side are shrunk first; smaller ones are saved at their own
        // size.
        if (b.getWidth() > 800 || b.getHeight() > 800) {
            b = scaleDown(b);
        }

        File sd = new File(Constants.FILE_PATH);
        // Saves into Constants.FILE_PATH, creating it if needed; a file with the same name is
        // overwritten because the stream is not opened in append mode.
        sd.mkdirs();

        File dest = new File(sd, strFileName);

        FileOutputStream out = null;
        try {
            dest.createNewFile();
            out = new FileOutputStream(dest);
            // JPEG at quality 100; any failure while creating or writing returns null instead of
            // the file.
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return dest;
    }

    public static Bitmap scaleDown(Bitmap realImage) {
        double ratio;
        // The smaller ratio keeps the aspect while fitting both sides within 800: a 1600x1200
        // image gives min(0.5, 0.667) = 0.5 and becomes 800x600. If both sides are under 800 the
        // ratio exceeds 1 and the image is enlarged.
        ratio = Math.min((double) 800 / realImage.getWidth(),
                (double) 800 / realImage.getHeight());
        int width = (int) Math.round(ratio * (double) realImage.getWidth());
        int height = (int) Math.round(ratio * (double) realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height,
                true);
    }

    public static void printStackTrace(Exception ex) {
    }

    /**
     * Reformats a dd/MM/yyyy string as day, abbreviated month name and year in the default locale;
     * input that does not parse is returned unchanged.
     */
    public static String ConvertDate(String dateone) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy",
                Locale.getDefault());
        SimpleDateFormat formatterdefault = new SimpleDateFormat("dd MMM yyyy",
                Locale.getDefault());
        Date d = null;
        String dateReturn = "";
        try {
            d = formatter.parse(dateone);
        } catch (ParseException e) {
            e.printStackTrace();
            dateReturn = dateone;
        }
        if (d != null) {
            dateReturn = formatterdefault.format(d);
        }
        return dateReturn;
    }

    public static Long GetTimeTicks() {
        // Integer division drops the milliseconds, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;

    }

}
