/*
 * Returns at once below Android 6.0, where storage permission comes with the install; from 6.0 up,
 * READ_EXTERNAL_STORAGE is checked at run time.
 */
package com.ant.jashpackaging.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage permission check used before a screen picks photos or files.
 */
public class Utility {

    /**
     * Request code sent with the request; the activity's permission result callback receives it
     * back.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * Returns true when storage can be read. Otherwise, for an activity context, it asks the user
     * for the permission and returns false; the screen goes on and the pickers work once granted.
     */
    public static boolean checkPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only an activity can show the system prompt, so any other context just gets false
            // with no request made.
            if (context instanceof Activity) {
                // Asks for write access too in the same prompt, although only read access is
                // checked above.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
            return false;
        }
        return true;
    }
}
