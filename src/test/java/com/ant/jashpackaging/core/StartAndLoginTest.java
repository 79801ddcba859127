/*
 * Drives the splash screen, mobile-number login, OTP entry and the offline and service-down
 * screens under Robolectric, checking which activity each step starts and what user data the app
 * keeps. Tests use helpers from AppTestBase (open, latestDialog, nextStarted, backend,
 * loginAsRavi) and local ones. toOtp walks the login screen to an OtpActivity, and typeOtp fills
 * its six code boxes. settle advances the main looper in 100 ms steps until a condition holds or
 * ten seconds pass, and started builds on it to wait for the next launched screen. Some tests
 * change shared state (the stored app version, the active network, the service address) and set it
 * back before they end.
 */
package com.ant.jashpackaging.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.HomeActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.SplashActivity;
import com.ant.jashpackaging.activity.LoginActivity;
import com.ant.jashpackaging.activity.NoNetworkActivity;
import com.ant.jashpackaging.activity.OtpActivity;
import com.ant.jashpackaging.activity.WebServicesNotWorkingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Start (splash), log in with an OTP, and the no-network / service-down screens with their retry. */
public class StartAndLoginTest extends AppTestBase {
    /**
     * Write permission first: the splash test checks that STORAGE[0] is the first permission
     * requested, and the same array is passed to grantStorage and to the simulated permission
     * result.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void firstStartAsksForStorageOnceThenOpensLogin() {
        SplashActivity splash = open(SplashActivity.class);
        // The positive button of the splash prompt leads to the runtime permission request checked
        // on the next line.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORAGE[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with both results granted simulates the user accepting; only after this
        // is LoginActivity expected.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The prompt is remembered so the second launch can be checked by identity: a new prompt
        // would be a different Dialog object, while started still requires that the second launch
        // opens a screen.
        Dialog asked = latestDialog();
        started(open(SplashActivity.class));
        assertTrue(latestDialog() == asked);
    }

    @Test
    public void storedActiveUserGoesStraightHome() {
        // Storage is granted up front so no permission prompt stands between the splash and its
        // stored-user check.
        grantStorage();
        loginAsRavi();
        assertEquals(HomeActivity.class.getName(), started(open(SplashActivity.class)).getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersUpdateAndNotNowGoesOn() {
        grantStorage();
        // Setting the stored version row to "2" makes the version check report a newer release;
        // the finally block puts "1" back whether or not the assertions pass.
        Map<String, Object> version = backend.store().table("appversion").get(0);
        version.put("Version", "2");
        try {
            SplashActivity splash = open(SplashActivity.class);
            // The version reply arrives asynchronously, so the test waits until the dialog is both
            // present and showing.
            assertTrue(settle(() -> latestDialog() != null && latestDialog().isShowing()));
            assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(
                    "Download the latest version for an improved and enhanced experience with added features"));
            // While the update dialog is open nothing may be started; only the negative button
            // continues to the login screen.
            assertNull(nextStarted(splash));
            press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
            assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        } finally {
            version.put("Version", "1");
        }
    }

    @Test
    public void inactiveUserIsToldAndSignedOut() {
        grantStorage();
        // A stored user with id "6" whom the splash check reports as not active.
        loginAs("6", "Former Staff", "9000000006", "former@example.com");
        SplashActivity splash = open(SplashActivity.class);
        assertTrue(settle(() -> latestDialog() != null && latestDialog().isShowing()));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("User Not Active Try Again Later."));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        // After OK the stored id is emptied and checkUserLogin is false, i.e. the user was signed
        // out, and no further screen is opened.
        assertEquals("", splash.getUserId_2());
        assertFalse(splash.checkUserLogin());
        assertNull(nextStarted(splash));
    }

    @Test
    public void loginWithOtpStoresUserAndOpensHome() {
        // backend.lastOtp returns the code issued for the login just made, typed here as the user
        // would.
        OtpActivity otp = toOtp("9876543210");
        typeOtp(otp, backend.lastOtp());
        assertEquals(HomeActivity.class.getName(), started(otp).getComponent().getClassName());
        // These are the details of the user with id "5" as returned for this mobile number.
        assertEquals("5", otp.getUserId_2());
        assertEquals("Ravi Patel", otp.getUserName());
        assertEquals("9876543210", otp.getUserMobileNumber());
        assertEquals("ravi.patel@example.com", otp.getUserEmail());
        assertTrue(otp.checkUserLogin());
    }

    @Test
    public void loginRefusesEmptyInvalidAndUnknownNumbers() {
        LoginActivity login = open(LoginActivity.class);
        // The empty field and the five-digit number are refused on the device, so their toasts are
        // immediate. The unknown ten-digit number is refused only after the server replies, hence
        // settle.
        login.findViewById(R.id.loginbtn).performClick();
        assertEquals("Enter mobile number or Email", latestToast());
        ((EditText) login.findViewById(R.id.mobileedittxt)).setText("98765");
        login.findViewById(R.id.loginbtn).performClick();
        assertEquals("Enter valid mobile number", latestToast());
        ((EditText) login.findViewById(R.id.mobileedittxt)).setText("9123456789");
        login.findViewById(R.id.loginbtn).performClick();
        assertTrue(settle(() -> "No user is registered with this mobile number or email".equals(latestToast())));
        assertNull(nextStarted(login));
    }

    @Test
    public void otpRefusesShortAndWrongCodes() {
        OtpActivity otp = toOtp("9876543210");
        String sent = backend.lastOtp();
        ((EditText) otp.findViewById(R.id.otp1)).setText(sent.substring(0, 1));
        otp.findViewById(R.id.btnVerify).performClick();
        assertEquals("Please Enter OTP Number.", latestToast());
        // Whichever of "000000" and "111111" differs from the sent code is typed, so the real code
        // is never entered by chance; for example, a sent "000000" leads to "111111".
        typeOtp(otp, sent.equals("000000") ? "111111" : "000000");
        assertTrue(settle(() -> "Invalid OTP".equals(latestToast())));
        assertNull(nextStarted(otp));
        assertEquals("", otp.getUserId_2());
    }

    @Test
    public void noNetworkScreenRetriesOnceOnline() {
        grantStorage();
        // The current network is kept so it can be restored before the second retry.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the splash opens NoNetworkActivity, passing Location "Splash";
        // the retry later leads on to LoginActivity.
        shadowOf(network).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class);
        Intent intent = nextStarted(splash);
        assertEquals(NoNetworkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Splash", intent.getStringExtra("Location"));

        // The captured intent is reused so NoNetworkActivity receives the extras the splash gave
        // it.
        NoNetworkActivity noNetwork = open(NoNetworkActivity.class, intent);
        // A retry while still offline only repeats the connection message; the second retry, after
        // the network is restored, moves on.
        noNetwork.findViewById(R.id.retry).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_connection), latestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        noNetwork.findViewById(R.id.retry).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(noNetwork).getComponent().getClassName());
    }

    @Test
    public void serviceDownScreenRetriesBackHome() throws Exception {
        // With the app pointed at a closed port its service calls fail to connect, so
        // HomeActivity's first load opens WebServicesNotWorkingActivity.
        loginAsRavi();
        pointAppAtAClosedPort();
        HomeActivity home = open(HomeActivity.class);
        Intent intent = started(home);
        assertEquals(WebServicesNotWorkingActivity.class.getName(), intent.getComponent().getClassName());

        // The app is pointed back at working services before the error screen opens, so its retry
        // can reach Home.
        pointAppAtStandIns();
        WebServicesNotWorkingActivity down = open(WebServicesNotWorkingActivity.class, intent);
        assertTrue(texts(down.getWindow().getDecorView()).contains("Service Not Available"));
        down.findViewById(R.id.retry).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(down).getComponent().getClassName());
    }

    private OtpActivity toOtp(String mobile) {
        // No "Otp" extra is added to the intent, so the OTP screen gets only what the login screen
        // sent.
        return toOtp(mobile, null);
    }

    /** As toOtp(mobile); a non-null otpFromLogin is the code the login reply handed on (its "data"). */
    private OtpActivity toOtp(String mobile, String otpFromLogin) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.mobileedittxt)).setText(mobile);
        // The login click must start OtpActivity; that intent is captured so it can be changed and
        // reopened.
        login.findViewById(R.id.loginbtn).performClick();
        Intent intent = started(login);
        assertEquals(OtpActivity.class.getName(), intent.getComponent().getClassName());
        // Only a non-null code overwrites the intent's extra.
        if (otpFromLogin != null) {
            intent.putExtra("Otp", otpFromLogin);
        }
        return open(OtpActivity.class, intent);
    }

    /** One digit a box, as the user types them; the sixth box sends the code. */
    private static void typeOtp(OtpActivity otp, String code) {
        // Box ids in typing order; code must have at least six characters or substring throws
        // StringIndexOutOfBoundsException, and characters past the sixth are ignored.
        int[] boxes = {R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    private static void grantStorage() {
        // Grants both permissions for the whole application, so activities see them as already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** Lets replies arrive and timers run, as on a device, until the condition holds. */
    static boolean settle(BooleanSupplier condition) {
        // Ten-second wall-clock limit. Each round runs 100 ms of looper time (posted work and
        // timers), checks the condition, then sleeps 20 ms so work on other threads can post its
        // results. An app timer of 2 s is reached after at most 20 rounds. An interrupt ends the
        // wait with false.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    /** The next screen the activity starts, once it does (a permission request is no screen). */
    static Intent started(Activity activity) {
        // The one-element array lets the lambda keep the intent it read. An intent with no
        // component does not end the wait, and assertNotNull fails with the activity's name if
        // nothing arrives within ten seconds.
        Intent[] next = new Intent[1];
        settle(() -> (next[0] = nextStarted(activity)) != null && next[0].getComponent() != null);
        assertNotNull("nothing started from " + activity.getClass().getSimpleName(), next[0]);
        return next[0];
    }

    static void press(Dialog dialog, int which) {
        // Works for the AndroidX and framework AlertDialog only; any other Dialog fails the cast.
        // idle then runs the work the click posted.
        Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }

    static View withText(View root, String text) {
        // Depth-first: returns the first TextView in the tree whose text contains the given
        // substring, or null when none does.
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void codeTypedAfterARejectedLoginOtpLogsIn() {
        // "000000" is handed to the OTP screen as the code from the login reply. If the backend
        // issued exactly that code, the flow is repeated with "111111", so the handed-on code
        // always differs from the real one.
        OtpActivity otp = toOtp("9876543210", "000000");
        String sent = backend.lastOtp();
        if (sent.equals("000000")) {
            otp = toOtp("9876543210", "111111");
            sent = backend.lastOtp();
        }
        // The OTP screen checks the handed-on code without any typing and rejects it; typing the
        // real code afterwards must still log in.
        assertTrue(settle(() -> "Invalid OTP".equals(latestToast())));
        typeOtp(otp, sent);
        assertEquals(HomeActivity.class.getName(), started(otp).getComponent().getClassName());
        assertEquals("5", otp.getUserId_2());
    }
}
