/*
 * Turns incoming Firebase data messages into system notifications for the user whose id is stored
 * in the app's private shared preferences. onMessageReceived copies the payload into static fields
 * and uses the "typeid" value to choose a path: "1" posts a text notification that opens a screen
 * chosen by the module id, "2" downloads an image through MyTaskGetImage, and "3" posts a
 * store-update notification, with or without an image through GetImageUpdateNotification. Both
 * AsyncTask subclasses are static and read mContext, msg, Header, mTypeId, notificaitonImgUrl and
 * img when they run, not values captured at launch. General messages go to one notification
 * channel and update messages to another.
 */
package com.ant.jashpackaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.ant.jashpackaging.activity.Inquiry.InquiryListActivity;
import com.ant.jashpackaging.activity.NotificationListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URL;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static String mRedirectId = "";
    private static String mTypeId = "";
    private static String mUserId = "";

    /**
     * Set from the application context at the start of every onMessageReceived, so the static task
     * classes can reach resources and system services after the service call has returned.
     */
    private static Context mContext;
    /**
     * Two channels, general and update, are each created before their notification is posted; on
     * Android O and later the channel's lights, vibration and importance apply, not the builder's.
     */
    private static String CHANNEL_ID = "General_channel_id";
    private static String CHANNEL_NAME = "General";
    private static String CHANNEL_DESCRIPTION = "General Notification";
    private static String CHANNEL_ID_UPDATE = "Update_channel_id";
    private static String CHANNEL_NAME_UPDATE = "Update";
    private static String CHANNEL_UPDATE_DESCRIPTION = "Update Notification";

    /**
     * Payload fields shared by the send methods and the two image tasks; each new message
     * overwrites them, so they always hold the latest message's values.
     */
    private static String notificaitonImgUrl = "";
    private static String msg = "";
    private static String Header = "";
    /**
     * Written on the background thread in doInBackground and read in onPostExecute on the main
     * thread; null means the notification uses plain big-text style.
     */
    private static Bitmap img;
    private static String type = "";
    private static String notificationId = "0";
    private static String notificationBatchId = "";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Calls the base implementation before doing any work of its own.
        super.onMessageReceived(message);
        try {
            // The application context is used, not the service, so the stored reference is not
            // tied to this service instance.
            mContext = getApplicationContext();
            Common.showLog(TAG, "From: " + message.getFrom());
            // Check if message contains a data payload.

            String collapesKey = message.getCollapseKey();
            // A collapse key of "jashpackagingltd", compared ignoring case, selects the targeted
            // branch, which needs the payload's UserId to equal the stored id; every other message
            // only needs some id to be stored.
            if (collapesKey != null && collapesKey.equalsIgnoreCase("jashpackagingltd")) {
                // These fields are static. The type and image url are cleared for each message.
                // The other fields are overwritten only by a non-empty value, so a key that is
                // missing or empty keeps the previous message's value.
                type = "";
                notificaitonImgUrl = "";
                if (message.getData().get("message") != null && !message.getData().get("message").isEmpty()) {
                    msg = message.getData().get("message");
                }
                if (message.getData().get("header") != null && !message.getData().get("header").isEmpty()) {
                    Header = message.getData().get("header");
                }
                if (message.getData().get("typeid") != null && !message.getData().get("typeid").isEmpty()) {
                    type = message.getData().get("typeid");
                }
                if (message.getData().get("moduleid") != null && !message.getData().get("moduleid").isEmpty()) {
                    mTypeId = message.getData().get("moduleid");
                }
                if (message.getData().get("UserId") != null && !message.getData().get("UserId").isEmpty()) {
                    mUserId = message.getData().get("UserId");
                }
                if (message.getData().get("url") != null && !message.getData().get("url").isEmpty()) {
                    notificaitonImgUrl = message.getData().get("url");
                }
                // Example: with a stored id "42", a message whose UserId is "17" is dropped here,
                // while the same message without that collapse key would be shown. With no stored
                // id, nothing is shown in either branch.
                if (getUserId_2() != null && !getUserId_2().isEmpty() && mUserId != null && mUserId.equals(getUserId_2())) {
                    // Any typeid other than "1", "2" or "3", including a missing one, which leaves
                    // type empty, posts no notification.
                    if (type.equals("1")) {
                        sendNotification(mTypeId, msg, Header);
                    } else if (type.equals("2")) {
                        sendImageNotification(msg, Header);
                    }else if (type.equals("3")){
                        // Type "3" downloads the image only when this message carries a url.
                        if (notificaitonImgUrl != null && !notificaitonImgUrl.isEmpty()) {
                            sendUpdateImageNotification();
                        } else {
                            sendUpdateNotification();
                        }
                    }
                }
            } else {

                type = "";
                notificaitonImgUrl = "";
                if (message.getData().get("message") != null && !message.getData().get("message").isEmpty()) {
                    msg = message.getData().get("message");
                }
                if (message.getData().get("header") != null && !message.getData().get("header").isEmpty()) {
                    Header = message.getData().get("header");
                }
                if (message.getData().get("typeid") != null && !message.getData().get("typeid").isEmpty()) {
                    type = message.getData().get("typeid");
                }
                if (message.getData().get("moduleid") != null && !message.getData().get("moduleid").isEmpty()) {
                    mTypeId = message.getData().get("moduleid");
                }
                if (message.getData().get("UserId") != null && !message.getData().get("UserId").isEmpty()) {
                    mUserId = message.getData().get("UserId");
                }
                if (message.getData().get("url") != null && !message.getData().get("url").isEmpty()) {
                    notificaitonImgUrl = message.getData().get("url");
                }
                // Here the payload's UserId is parsed but not compared, so any device with a
                // stored user id shows the notification.
                if (getUserId_2() != null && !getUserId_2().isEmpty()) {
                    if (type.equals("1")) {
                        sendNotification(mTypeId, msg, Header);
                    } else if (type.equals("2")) {
                        sendImageNotification(msg, Header);
                    }else if (type.equals("3")){
                        if (notificaitonImgUrl != null && !notificaitonImgUrl.isEmpty()) {
                            sendUpdateImageNotification();
                        } else {
                            sendUpdateNotification();
                        }
                    }
                }
            }
        } catch (Exception Ex) {
            // Any exception drops the message after it is written to the app's log, so a malformed
            // payload never reaches the system as a crash.
            Common.writelog("MessagingService", "onMessageReceived() 112 Ex:" + Ex.getMessage());
        }
    }
    /**
     * Posts a text-only update notification on the update channel, using the current Header and
     * msg; tapping it opens the app's store listing through ACTION_VIEW.
     */
    private void sendUpdateNotification() {
        try {

            // we create the pending intent in order to create the action for the notification
            // so when we click on it something is going to happen
            Intent resultIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.ant.jashpackaging"));
            // Random Generator for NotificationID
            Random rand = new Random();
            // nextInt(999999) gives 0 to 999998, so successive notifications almost always get
            // different ids and do not replace one another.
            int notificationID = rand.nextInt(999999);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Uri soundUri = RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION);
            // The same random value is used as the request code, so each notification gets its own
            // PendingIntent and does not reuse an earlier one's intent. FLAG_ONE_SHOT lets it fire
            // once, and FLAG_IMMUTABLE fixes its intent and extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O; creating a channel that already exists does not
            // change its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_UPDATE, CHANNEL_NAME_UPDATE, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(CHANNEL_UPDATE_DESCRIPTION);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
            // The launcher icon is decoded as the large icon on every post.
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            // We build the notification and give it the respected attributes
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID_UPDATE)
                    .setLargeIcon(largeIcon)
                    .setColor(mContext.getResources().getColor(R.color.colorPrimaryDark))
                    .setContentTitle(Header)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(Html.fromHtml(msg))
                    .setAutoCancel(true)
                    .setLights(Color.RED, 1000, 1000)
                    .setSound(soundUri)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(msg)))
                    .setContentIntent(pendingIntent);
            notificationManager.notify(notificationID, notificationBuilder.build());
        } catch (Exception ex) {
            Common.writelog("MessagingService", "sendUpdateNotification() 129 Ex:" + ex.getMessage());
        }
    }
    /**
     * Starts GetImageUpdateNotification and returns at once; the notification is posted later,
     * after the download finishes or fails.
     */
    private void sendUpdateImageNotification() {
        try {
            new GetImageUpdateNotification().execute();
        } catch (Exception ex) {
            Common.writelog("MessagingService", "sendUpdateImageNotification() 320 Ex:" + ex.getMessage());
        }
    }
    /**
     * Posts a text notification on the general channel whose tap target depends on redirectId,
     * which the caller passes as the payload's "moduleid".
     */
    private void sendNotification(String redirectId, String body, String title) {
        try {
            Intent intent = null;
            // Both comparisons ignore case; a module id matching neither constant, such as an
            // empty one, falls through to HomeActivity.
            if (redirectId.equalsIgnoreCase(Constants.MESSAGE_DETAIL_ID_1)) {
                intent = new Intent(this, NotificationListActivity.class);
                // Only the message-detail route carries the title and body, so
                // NotificationListActivity can show them without fetching them again.
                intent.putExtra("Title", title);
                intent.putExtra("Description", body);
                intent.putExtra("IsFromNotification", getString(R.string.isFromNotification));
            } else if (redirectId.equalsIgnoreCase(Constants.INQUIRY_LIST_ID_2)) {
                intent = new Intent(this, InquiryListActivity.class);
                intent.putExtra("IsFromNotification", getString(R.string.isFromNotification));
            } else {
                intent = new Intent(this, HomeActivity.class);
            }
            // Added on every route, including HomeActivity, so the opened screen can tell it was
            // started from a notification.
            intent.putExtra("IsNotification", "1");
            // Random Generator for NotificationID
            Random rand = new Random();
            int notificationID = rand.nextInt(999999);
            // Together these flags ask the system to clear existing activities and not stack a
            // second copy of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(CHANNEL_DESCRIPTION);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setLargeIcon(largeIcon)
                    .setColor(mContext.getResources().getColor(R.color.colorPrimaryDark))
                    .setContentTitle(title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(Html.fromHtml(body))
                    .setAutoCancel(true)
                    .setLights(Color.RED, 1000, 1000)
                    .setSound(soundUri)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(body)))
                    .setContentIntent(pendingIntent);
            // Sets only the default vibration; the sound and lights were already set explicitly
            // above.
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            notificationManager.notify(notificationID, notificationBuilder.build());
        } catch (Exception Ex) {
            Common.writelog("MessagingService", "sendNotification() 168 Ex:" + Ex.getMessage());
        }
    }

    /**
     * Both parameters are ignored; MyTaskGetImage builds the notification from the static msg,
     * Header, mTypeId and notificaitonImgUrl.
     */
    private void sendImageNotification(String message, String messageTitle) {
        try {
            new MyTaskGetImage().execute();
        } catch (Exception Ex) {
            Common.writelog("MessagingService", "sendImageNotification() 238 Ex:" + Ex.getMessage());
        }
    }

    /**
     * Reads "Useridkey" from the app's private preferences file, whose name comes from a string
     * resource, and returns an empty string when no id has been saved.
     */
    public String getUserId_2() {
        String Userid = "";
        SharedPreferences sharedPrefs_1 = getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE);
        Userid = sharedPrefs_1.getString("Useridkey", "");
        return Userid;
    }

    /**
     * Returns true only when the stored "loginkey" equals the loggedin string resource; a missing
     * key defaults to notloggedin, and any other value also yields false.
     */
    public boolean checkUserLogin() {
        boolean loginkey = false;
        String checkloginkey = "";
        SharedPreferences sharedPrefs_1 = getSharedPreferences(mContext.getString(R.string.app_sharepref), MODE_PRIVATE);
        checkloginkey = sharedPrefs_1.getString("loginkey", getString(R.string.notloggedin));
        if (checkloginkey.equals(getString(R.string.loggedin))) {
            loginkey = true;
        } else if (checkloginkey.equals(getString(R.string.notloggedin))) {
            loginkey = false;
        }
        return loginkey;
    }

    /**
     * Downloads the image for a type "2" message on a background thread, then posts a
     * general-channel notification on the main thread that routes by mTypeId in the same way as
     * sendNotification.
     */
    public static class MyTaskGetImage extends AsyncTask<Object, String, String> {
        @Override
        protected String doInBackground(Object... objects) {
            try {
                // An empty url skips the download and leaves img null, so the notification falls
                // back to text.
                if (notificaitonImgUrl != null && !notificaitonImgUrl.isEmpty()) {
                    URL url = new URL(notificaitonImgUrl);
                    // img is cleared before decoding, so a failed connection or stream leaves null
                    // and not the previous message's bitmap; decodeStream returning null for data
                    // it cannot decode has the same effect.
                    img = null;
                    img = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                } else {
                    img = null;
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
            // The result is always "true"; onPostExecute decides what to show from img alone.
            return "true";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Intent resultIntent = null;
                // mTypeId is read when the task finishes, so it holds the value of the latest
                // message parsed at that moment.
                if (mTypeId.equalsIgnoreCase(Constants.MESSAGE_DETAIL_ID_1)) {
                    resultIntent = new Intent(mContext, NotificationListActivity.class);
                    resultIntent.putExtra("Title", Header);
                    resultIntent.putExtra("Description",msg);
                    resultIntent.putExtra("IsFromNotification", mContext.getString(R.string.isFromNotification));
                } else if (mTypeId.equalsIgnoreCase(Constants.INQUIRY_LIST_ID_2)) {
                    resultIntent = new Intent(mContext, InquiryListActivity.class);
                    resultIntent.putExtra("IsFromNotification", mContext.getString(R.string.isFromNotification));
                } else {
                    resultIntent = new Intent(mContext, HomeActivity.class);
                }
                // Random Generator for NotificationID
                Random rand = new Random();
                // Each notification gets its own random id and request code, for the same reason
                // as in sendUpdateNotification.
                int notificationID = rand.nextInt(999999);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Uri soundUri = RingtoneManager.getDefaultUri(
                        RingtoneManager.TYPE_NOTIFICATION);
                // mContext is used in place of the service because this static task has no
                // reference to the service instance.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, notificationID, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription(CHANNEL_DESCRIPTION);
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);
                    // Unlike the channel setup in the other methods, this one also enables the
                    // launcher badge.
                    mChannel.setShowBadge(true);
                    mChannel.enableVibration(true);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(mChannel);
                    }
                }
                Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                        .setLargeIcon(largeIcon)
                        .setColor(mContext.getResources().getColor(R.color.colorPrimaryDark))
                        .setContentTitle(Header)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText(Html.fromHtml(msg))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 1000, 1000)
                        .setSound(soundUri)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentIntent(resultPendingIntent);
                // The builder holds a single style, so a picture style set here replaces the
                // big-text style, and msg moves into the summary line under the picture.
                if (img != null) {
                    NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(img);
                    s.setSummaryText(msg);
                    notificationBuilder.setStyle(s);
                }
                notificationManager.notify(notificationID, notificationBuilder.build());
                // Called after notify, so the base method runs only when no exception was thrown
                // above.
                super.onPostExecute(result);
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
    }

    /**
     * Works like MyTaskGetImage but posts on the update channel and opens the store listing; it
     * runs only when the message's url was non-empty, so a null img here means the download or
     * decode failed.
     */
    public static class GetImageUpdateNotification extends AsyncTask<Object, String, String> {
        @Override
        protected String doInBackground(Object... objects) {
            try {
                // The url is read on the worker thread, so a newer message that changes
                // notificaitonImgUrl before this runs determines which image is fetched.
                if (notificaitonImgUrl != null && !notificaitonImgUrl.isEmpty()) {
                    URL url = new URL(notificaitonImgUrl);
                    // Cleared before decoding so a failure leaves null, not an earlier message's
                    // image.
                    img = null;
                    img = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                } else {
                    img = null;
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
            return "true";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // we create the pending intent in order to create the action for the notification
                // so when we click on it something is going to happen
                Intent resultIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.ant.jashpackaging"));

                // Random Generator for NotificationID
                Random rand = new Random();
                // Random id and request code keep update notifications from replacing each other
                // or sharing a PendingIntent.
                int notificationID = rand.nextInt(999999);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // One-shot and immutable, as in the other methods, so the store link opens once
                // from this notification.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, notificationID, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //creating a NotificationChannel for the higher Android versions
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_UPDATE, CHANNEL_NAME_UPDATE, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription(CHANNEL_UPDATE_DESCRIPTION);
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);
                    mChannel.enableVibration(true);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(mChannel);
                    }
                }
                Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                //creating the Notification and giving it the attributes that we like
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID_UPDATE)
                        .setLargeIcon(largeIcon)
                        .setColor(mContext.getResources().getColor(R.color.colorPrimaryDark))
                        .setContentTitle(Header)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText(Html.fromHtml(msg))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 1000, 1000)
                        .setSound(soundUri)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(msg)))
                        .setContentIntent(resultPendingIntent);

                // When the image loaded, the picture style replaces the big-text style and msg is
                // kept as the summary text; otherwise the notification stays text-only.
                if (img != null) {
                    NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(img);
                    s.setSummaryText(msg);
                    notificationBuilder.setStyle(s);
                }
                // Any exception while building or posting is caught below and only its stack trace
                // is printed, so this update is then not shown.
                notificationManager.notify(notificationID, notificationBuilder.build());

            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
    }
}
