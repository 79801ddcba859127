package com.ant.jashpackaging;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ant.jashpackaging.constants.Constants;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.FtpStandIn;

/**
 * Starts the back-end and FTP stand-ins once per run, points the app's base URLs at the back end
 * (system property backend.url) and offers the steps a user takes: log in, open a screen, wait for
 * the reply to show, read the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @Before
    public void pointAppAtStandIns() throws Exception {
        synchronized (AppTestBase.class) {
            if (backend == null) {
                backend = BackendServer.start(0);
                System.setProperty("backend.url", backend.baseUrl());
                // The app connects to port 21 of the host GetFtPDetails names; -Dftp.host=127.0.0.N lets
                // two runs on one machine each have their own loopback address.
                String ftpHost = System.getProperty("ftp.host", "127.0.0.1");
                backend.store().table("ftpsettings").get(0).put("HostName", ftpHost);
                if (System.getProperty("ftp.started") == null) {
                    FtpStandIn.start(ftpHost, 21, BackendServer.FILES, "appupload", "upload123");
                    System.setProperty("ftp.started", "true");
                }
            }
        }
        // A device always has an ANDROID_ID (the app sends it as the DeviceId header); Robolectric has none.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f3c2a9e8b1d4c70");
        // The upload settings Home stores from GetFtPDetails, so no upload goes to the code's default host.
        java.util.Map<String, Object> ftp = backend.store().table("ftpsettings").get(0);
        android.content.Context context = RuntimeEnvironment.getApplication();
        Constants.setFTPHostName(context, String.valueOf(ftp.get("HostName")));
        Constants.setFTPUserId(context, String.valueOf(ftp.get("Username")));
        Constants.setFTPPassword(context, String.valueOf(ftp.get("Password")));
        // Each Robolectric sandbox has its own stand-in; the app is pointed at this one.
        Constants.BASE_URL = backend.baseUrl();
        Constants.BASE_URL_TEST = Constants.BASE_URL;
    }

    /** Points the app at a port nothing listens on, as when the back end cannot be reached. */
    protected static void pointAppAtAClosedPort() throws java.io.IOException {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            Constants.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api/";
        }
        Constants.BASE_URL_TEST = Constants.BASE_URL;
    }

    /** Replies still on their way belong to this test: they land here, not in the next test's set-up. */
    @After
    public void letRepliesLand() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
    }

    /** Stores a seeded user as OtpActivity does after a verified OTP. */
    protected void loginAs(String userId, String name, String mobile, String email) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Constants.setUserId(context, userId);
        Constants.setUserName(context, name);
        Constants.setUserNumber(context, mobile);
        Constants.setUserEmail(context, email);
        Constants.setUserLoggedIn(context, context.getString(R.string.loggedin));
    }

    protected void loginAsRavi() {
        loginAs("5", "Ravi Patel", "9876543210", "ravi.patel@example.com");
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies from the stand-in arrive until the condition holds (30 s at most). */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    protected static boolean waitForText(Activity activity, String text) {
        return waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
    }

    /** Every non-empty text of the visible TextViews under a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lets the screens' one-second double-tap guards expire, then taps. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue("not tappable: " + view, view.performClick());
        idle();
    }

    /** Taps the clickable view holding exactly the text (a menu row, a dialog action). */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Waits for the spinner to offer the item with exactly this text, selects it and lets the screen react. */
    protected static void pick(Spinner spinner, String item) {
        assertTrue("no " + item + " to pick", waitFor(() -> index(spinner, item) >= 0));
        spinner.setSelection(index(spinner, item));
        idle();
    }

    protected static void pick(Activity screen, int spinnerId, String item) {
        pick((Spinner) screen.findViewById(spinnerId), item);
    }

    private static int index(Spinner spinner, String item) {
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks a photo (a small real PNG) from the gallery, as its broadcast hands back the picks, for a form's
     * attachments; the FTP stand-in takes the upload.
     */
    protected static void attachPhoto(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        context.sendBroadcast(new Intent("ViewPhotos").setPackage(context.getPackageName())
                .putStringArrayListExtra("SelectedPhoto", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        idle();
    }

    /** Copies of the tables' rows, for restore() to put back after a test that changes them. */
    protected static Map<String, List<Map<String, Object>>> keep(String... tables) {
        Map<String, List<Map<String, Object>>> kept = new LinkedHashMap<>();
        for (String table : tables) {
            kept.put(table, copy(backend.store().table(table)));
        }
        return kept;
    }

    protected static void restore(Map<String, List<Map<String, Object>>> kept) {
        kept.forEach((table, rows) -> {
            backend.store().table(table).clear();
            backend.store().table(table).addAll(copy(rows));
        });
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copy = new ArrayList<>();
        rows.forEach(row -> copy.add(new LinkedHashMap<>(row)));
        return copy;
    }

    /** The view of a tab's fragment, or null while it has none. */
    protected static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    protected static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Lets more than a second pass, as between two taps of a user (screens and rows ignore quicker taps). */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A pull on the list: the layout calls the screen's refresh listener. */
    protected static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Empties the stand-in's table behind the screen's list (recyclerview), pulls the list (swipeRefreshView)
     * and tells whether it then draws no rows; the table comes back afterwards.
     */
    protected static boolean drawsNoRowsAfterAPullOnAnEmptied(Activity screen, String table) throws Exception {
        Map<String, List<Map<String, Object>>> kept = keep(table);
        try {
            backend.store().table(table).clear();
            pull(screen.findViewById(R.id.swipeRefreshView));
            RecyclerView rows = screen.findViewById(R.id.recyclerview);
            return waitFor(() -> rows.getChildCount() == 0);
        } finally {
            restore(kept);
        }
    }

    /** Waits until the first reloads have come, then a second longer, so that any further ones land too. */
    protected static void waitForReloads(BooleanSupplier started) throws InterruptedException {
        waitFor(started);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            idle();
        }
    }
}
