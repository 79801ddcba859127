/*
 * Application-wide helpers for the app. The application object obtains a LocalBroadcastManager in
 * onCreate and hands it out through a getter. A static list of activities lets clearStack finish
 * all of them at once. Two identical save methods shrink any bitmap wider or taller than 8000
 * pixels through scaleDown, then write it as a JPEG to external storage. A background thread
 * checks connectivity when a device id and user id are both present.
 */
package com.ant.jashpackaging;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.networkinterface.RetrofitInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MyApplication extends Application {


    /**
     * Set only in onCreate, so the getter returns null if it is called before the application is
     * created.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    public RetrofitInterface mRetrofitInterface;

    /**
     * Static and shared by the whole process; it holds whatever activities clearStack should
     * finish.
     */
    public static ArrayList<Activity> mActivityList = new ArrayList<Activity>();

    public static void clearStack() {

        for (Activity mActivity : mActivityList) {
            mActivity.finish();
        }

        // Emptying the list after finishing each activity means a second call does nothing instead
        // of finishing the same activities again.
        mActivityList.clear();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    public LocalBroadcastManager getLocalBroadcastInstance() {
        return mLocalBroadcastManager;
    }

    public synchronized void unRegisterDeviceToken(final Context context, final String deviceId, final String UserId) {

        // Runs on its own thread so the caller returns at once; the outcome never reaches the
        // caller.
        new Thread() {
            @Override
            public void run() {
                try {

                    // Connectivity is checked only when both ids are non-null and non-empty; any
                    // exception is logged and goes no further.
                    if (deviceId != null && !deviceId.isEmpty() &&
                            UserId != null && !UserId.isEmpty()) {
                        Common.isOnline(context);
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        }.start();
    }

    public File savepic(Bitmap bitmap) {
        Common.showLog("BeforeImageHeight:Width=", bitmap.getHeight() + " : " + bitmap.getWidth());
        // Only images above 8000 pixels on either side are scaled, so a 3000 by 9000 bitmap
        // becomes 667 by 2000 and a 4000 by 4000 one is kept as is.
        if (bitmap.getWidth() > 8000 || bitmap.getHeight() > 8000) {
            bitmap = scaleDown(bitmap);
        }
        Common.showLog("AfterImage Height:Width=", bitmap.getHeight() + " : " + bitmap.getWidth());
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard + File.separator + "JashPackagingApp" + File.separator + "UploadedCamera"
                + File.separator);
        dir.mkdirs();
        // Named by the current time in milliseconds, so each call normally makes a new file in the
        // same folder.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            try {
                Bitmap bitmap1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // Opening a new stream on the same file truncates it, so the copy's JPEG replaces
                // the first write.
                fOut = new FileOutputStream(file);
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            } catch (Exception exception1) {
                // A failure in this second write is only logged, and the file from the first write
                // is still returned.
                Common.printStackTrace(exception1);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // If the first stream cannot be opened or the first compress throws, the caller gets
            // null instead of a file.
            return null;
        } finally {
            if (fOut != null) {
                try {
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Produces the same result as savepic: the same size limit, folder, time-based name and JPEG
     * quality.
     */
    public File savepicNoDate(Bitmap bitmap) {
        Common.showLog("BeforeImageHeight:Width=", bitmap.getHeight() + " : " + bitmap.getWidth());
        if (bitmap.getWidth() > 8000 || bitmap.getHeight() > 8000) {
            bitmap = scaleDown(bitmap);
        }
        Common.showLog("AfterImage Height:Width=", bitmap.getHeight() + " : " + bitmap.getWidth());
        File sdCard = Environment
                .getExternalStorageDirectory();
        File dir = new File(sdCard + File.separator + "JashPackagingApp" + File.separator + "UploadedCamera"
                + File.separator);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            try {
                Bitmap bitmap1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                fOut = new FileOutputStream(file);
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            } catch (Exception exception1) {
                Common.printStackTrace(exception1);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        } finally {
            if (fOut != null) {
                try {
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    public Bitmap scaleDown(Bitmap realImage) {
        // Taking the smaller of the two ratios fits both sides within 2000 and keeps the aspect
        // ratio; for 9000 by 6000 the ratio is about 0.222, which gives 2000 by 1333.
        double ratio = Math.min((double) 2000 / realImage.getWidth(),
                (double) 2000 / realImage.getHeight());
        int width = (int) Math.round(ratio * (double) realImage.getWidth());
        int height = (int) Math.round(ratio * (double) realImage
                .getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, true);
        return newBitmap;
    }
}
