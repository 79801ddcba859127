package com.ant.jashpackaging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The app's host: starts the stand-ins, launches the manifest's launcher activity under
 * Robolectric and walks the steps of -Dsteps=FILE (one a line: type ID TEXT, otp ID... (one id: the whole
 * code; several: a digit each), click ID|TEXT,
 * back, wait, screenshot FILE), printing each screen that comes up, its texts, toasts and dialogs.
 * Run: mvn -q test -Dtest=AppHost [-Dsteps=FILE]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppHost extends AppTestBase {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private int toastsSeen;
    private Dialog dialogSeen;
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        screens.push(Robolectric.buildActivity(SplashActivity.class).setup().get());
        show();
        String steps = System.getProperty("steps");
        List<String> lines = steps == null ? new ArrayList<>() : Files.readAllLines(new File(steps).toPath());
        for (String line : lines) {
            String[] step = line.trim().split("\\s+", 3);
            if (step[0].isEmpty() || step[0].startsWith("#")) {
                continue;
            }
            System.out.println("[host] > " + line.trim());
            switch (step[0]) {
                case "type": ((EditText) view(step[1])).setText(step[2]); break;
                case "otp": otp(line.trim().substring(4).trim().split("\\s+")); break;
                case "click": view(line.trim().substring(6)).performClick(); break;
                case "back": screens.peek().onBackPressed(); break;
                case "screenshot": screenshot(step[1]); break;
                default: break;
            }
            show();
        }
        screenshot("target/host/screen.png");
    }

    /** Lets the app settle as a device would: replies arrive, timers fire, started screens open. */
    private void show() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Activity top = screens.peek();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                // The host grants what the app asks for, as a user tapping Allow would.
                shadowOf(top.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                answered = asked;
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Activity opened = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    screens.push(opened);
                    System.out.println("[host] screen " + opened.getClass().getSimpleName());
                    print(opened.getWindow().getDecorView());
                } catch (ClassNotFoundException e) {
                    System.out.println("[host] cannot open " + next.getComponent().getClassName());
                }
            }
            while (screens.size() > 1 && screens.peek().isFinishing()) {
                screens.pop();
            }
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                System.out.println("[host] toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (next == null) {
                sleep();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != dialogSeen) {
            dialogSeen = dialog;
            System.out.println("[host] dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        Activity top = screens.peek();
        System.out.println("[host] now on " + top.getClass().getSimpleName() + ": " + texts(top.getWindow().getDecorView()));
    }

    /** The OTP the stand-in last sent, whole into one field or a digit a field. */
    private void otp(String[] ids) {
        String otp = backend.lastOtp();
        for (int i = 0; i < ids.length; i++) {
            ((EditText) view(ids[i])).setText(ids.length == 1 ? otp : otp.substring(i, i + 1));
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
    }

    private static void print(View root) {
        System.out.println("[host]   " + texts(root));
    }

    /** A view by id name or by its text, in the showing dialog first, then on the top screen. */
    private View view(String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(screens.peek().getWindow().getDecorView());
        for (View root : roots) {
            int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
            View found = id == 0 ? null : root.findViewById(id);
            if (found == null) {
                found = byText(root, key);
            }
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view " + key + " on " + screens.peek().getClass().getSimpleName());
    }

    private static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void screenshot(String path) throws Exception {
        View root = screens.peek().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] screenshot " + file.getAbsolutePath());
    }
}
