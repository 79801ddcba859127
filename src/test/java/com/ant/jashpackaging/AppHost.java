/*
 * Drives the app as a scripted user inside a Robolectric test. run() opens SplashActivity, reads
 * one step per line from the file named by the steps property, acts on the top screen, and after
 * every step calls show() to let the main looper run and report what appeared. The screens deque
 * is the shared back stack: show() pushes activities the top one started, and close() pops a
 * finishing one and delivers its result using the request code kept in requests. Every view lookup
 * goes through windows(), which puts dialogs and drop-downs ahead of the screen, so lookups prefer
 * what a user would see on top.
 */
package com.ant.jashpackaging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.core.HomeAndListsTest.PrintingWebView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's host: starts the stand-ins, launches the manifest's launcher activity under
 * Robolectric and walks the steps of -Dsteps=FILE (one a line: type ID TEXT, otp ID... (one id: the whole
 * code; several: a digit each), click ID|TEXT, pick SPINNER TEXT, menu ID, search TEXT, date YYYY-MM-DD,
 * time HH:MM, sign ID, photo NAME, back, wait, screenshot FILE; an ID may be LIST:N:ID, a view in row N of a
 * list), printing each screen that comes up, its texts, toasts, dialogs and notifications, and what it hands other
 * apps (a share chooser). Screens live as on a device: the one beneath an opened screen is paused and stopped,
 * and resumed (with its result) when that one finishes.
 * Run: mvn -q test -Dtest=AppHost [-Dsteps=FILE]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// WebViews print their page as a device's do (Robolectric's hand out no print adapter).
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = PrintingWebView.class)
public class AppHost extends AppTestBase {
    /**
     * Back stack with the top screen at the head. close() pops only while more than one screen is
     * held, so the last screen stays even if it finishes.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The request code each opened screen was started with (-1: no result asked for). */
    private final Map<Activity, Integer> requests = new HashMap<>();
    /**
     * How many toasts ShadowToast had counted at the last report; a higher count means there is
     * something new to print. Only the latest toast's text is printed, so two toasts within one
     * round are reported once.
     */
    private int toastsSeen;
    /**
     * The dialog last reported, so a dialog that stays up across several steps is printed only
     * once.
     */
    private Dialog dialogSeen;
    /**
     * Notifications already printed. Set.add returns false for these, so each notification gives a
     * single line.
     */
    private final Set<Notification> notified = new HashSet<>();
    /**
     * The permission request last granted. getLastRequestedPermission keeps returning that same
     * object, so this identity check stops it being answered again every round.
     */
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so the first screen is live
        // before the first show().
        screens.push(Robolectric.buildActivity(SplashActivity.class).setup());
        show();
        String steps = System.getProperty("steps");
        // Without the steps property the list is empty, and the run only reports the first screen
        // and saves the final screenshot.
        List<String> lines = steps == null ? new ArrayList<>() : Files.readAllLines(new File(steps).toPath());
        for (String line : lines) {
            // Splits into at most three tokens so a typed text keeps its inner spaces; for example
            // "type name John Smith" gives type, name and "John Smith".
            String[] step = line.trim().split("\\s+", 3);
            // A blank line splits into one empty token; such lines and lines starting with # are
            // skipped.
            if (step[0].isEmpty() || step[0].startsWith("#")) {
                continue;
            }
            System.out.println("[host] > " + line.trim());
            // Everything after the command word, used where the argument may itself hold spaces,
            // such as a view's text in click or several field ids in otp.
            String rest = line.trim().substring(step[0].length()).trim();
            switch (step[0]) {
                case "type": ((EditText) view(step[1])).setText(step[2]); break;
                case "otp": otp(rest.split("\\s+")); break;
                case "click": press(view(rest)); break;
                case "pick": select((Spinner) view(step[1]), step[2]); break;
                case "menu": menu(step[1]); break;
                // The literal "" becomes an empty query.
                case "search": search(rest.equals("\"\"") ? "" : rest); break;
                // LocalDate.parse takes ISO year-month-day; a malformed value throws
                // DateTimeParseException and ends the run.
                case "date": date(LocalDate.parse(step[1])); break;
                // ISO hour and minute in 24-hour form; a malformed value throws
                // DateTimeParseException.
                case "time": time(LocalTime.parse(step[1])); break;
                case "sign": sign(view(step[1])); break;
                case "photo": attachPhoto(step[1]); break;
                case "back": back(); break;
                case "screenshot": screenshot(step[1]); break;
                // Unknown commands, wait among them, do nothing here; time passes in the show()
                // that follows every step.
                default: break;
            }
            show();
        }
        screenshot("target/host/screen.png");
    }

    /** Lets the app settle as a device would: replies arrive, timers fire, started screens open. */
    private void show() {
        // Fifty rounds of 200 ms of looper time give the app ten seconds per step, however fast
        // the host itself runs.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Activity top = top();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                // The host grants what the app asks for, as a user tapping Allow would.
                shadowOf(top.getApplication()).grantPermissions(asked.requestedPermissions);
                // One granted entry per requested name, since onRequestPermissionsResult takes the
                // two arrays in parallel.
                int[] granted = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                answered = asked;
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            // getNextStartedActivityForResult takes the intent off Robolectric's list, so each
            // started screen is opened once.
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            // An intent that names a component is one of the app's screens and is opened here; one
            // without a component is passed to the other branch.
            if (next != null && next.intent.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                    // The order follows a device: the current top pauses, the new screen is
                    // created through resume, and only then does the old one stop.
                    screens.peek().pause();
                    // The new screen gets a parcelled copy of the intent, so changes it makes to
                    // the extras never reach the sender's intent.
                    ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, parcelled(next.intent)).setup();
                    screens.peek().stop();
                    requests.put(opened.get(), next.requestCode);
                    screens.push(opened);
                    System.out.println("[host] screen " + type.getSimpleName());
                    print(opened.get().getWindow().getDecorView());
                } catch (ClassNotFoundException e) {
                    // A component class that can't be loaded is reported and skipped, and the host
                    // stays on the current screen.
                    System.out.println("[host] cannot open " + next.intent.getComponent().getClassName());
                }
            } else if (next != null) {
                // An intent for another app (a chooser, a viewer), which a device would show over the screen.
                Intent inner = next.intent.getParcelableExtra(Intent.EXTRA_INTENT);
                // For a chooser, EXTRA_INTENT holds the wrapped intent, whose extras (the shared
                // text or file) are printed as well.
                System.out.println("[host] other app: " + next.intent + " " + next.intent.getExtras() + (inner == null ? "" : " " + inner.getExtras()));
            }
            // Screens below the top that have finished are removed and destroyed without
            // delivering any result. The loop runs over a copy because removing from an ArrayDeque
            // while iterating it would throw ConcurrentModificationException. With one screen,
            // subList(1, 1) is empty.
            for (ActivityController<? extends Activity> beneath : new ArrayList<>(screens).subList(1, screens.size())) {
                if (beneath.get().isFinishing()) {
                    screens.remove(beneath);
                    beneath.destroy();
                }
            }
            // A finishing top is closed only when a screen lies beneath it.
            if (screens.size() > 1 && top().isFinishing()) {
                close();
            }
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                System.out.println("[host] toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Read from the top screen's NotificationManager every round, so a notification posted
            // during any round is caught.
            for (Notification posted : shadowOf((NotificationManager) top.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                if (notified.add(posted)) {
                    System.out.println("[host] notification: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + posted.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
            }
            // A round that opened a screen moves straight on to the next; other rounds sleep 20 ms
            // of real time, so threads outside the looper can post their replies to it.
            if (next == null) {
                sleep();
            }
        }
        // Drawing a frame first lets any scroll under way land before the dialog and the texts are
        // read.
        frame();
        Dialog dialog = dialog();
        if (dialog != null && dialog != dialogSeen) {
            dialogSeen = dialog;
            System.out.println("[host] dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        Activity top = top();
        System.out.println("[host] now on " + top.getClass().getSimpleName() + ": " + texts(top.getWindow().getDecorView()));
    }

    /** The OTP the stand-in last sent, whole into one field or a digit a field. */
    private void otp(String[] ids) {
        String otp = backend.lastOtp();
        // With one id the whole code goes into that field; with several, field i gets character i.
        // For example, code 4821 across four ids fills 4, 8, 2, 1. More ids than digits throws
        // StringIndexOutOfBoundsException.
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

    /** The finished top screen closes: the one beneath restarts, gets the result it asked for, and resumes. */
    private void close() {
        // The order follows a device: the closing screen pauses, the one beneath restarts,
        // receives onActivityResult and resumes, and only then is the closed one stopped and
        // destroyed.
        ActivityController<? extends Activity> closed = screens.pop(), back = screens.peek();
        closed.pause();
        back.restart();
        // Every screen pushed by show() has an entry, and close() only pops while a screen lies
        // beneath, so the popped screen always has a stored code to unbox.
        int request = requests.remove(closed.get());
        // A negative code means a plain start, so no result is delivered.
        if (request >= 0) {
            shadowOf(back.get()).callOnActivityResult(request, shadowOf(closed.get()).getResultCode(),
                    parcelled(shadowOf(closed.get()).getResultIntent()));
        }
        back.resume();
        closed.stop().destroy();
        System.out.println("[host] back on " + back.get().getClass().getSimpleName());
    }

    /** The intent as a device hands it over: through a parcel, so the receiver's extras are its own copies. */
    private static Intent parcelled(Intent intent) {
        // A closed screen that set no result data gives a null intent, which passes through as
        // null.
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before it can read back what was just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private Activity top() {
        return screens.peek().get();
    }

    /** The uppermost dialog showing over the top screen, or null. */
    private Dialog dialog() {
        List<View> windows = windows();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the most recently shown dialog backwards, so the uppermost wins. A dismissed
        // dialog, or one over a screen that is no longer on top, is skipped because its decor view
        // is not among windows().
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && windows.contains(shown.get(i).getWindow().getDecorView())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * The top screen's windows, uppermost first: its dialogs (their token is the screen's) and drop-downs
     * (their token is a window's of the screen), latest first, then the screen itself.
     */
    private List<View> windows() {
        View screen = top().getWindow().getDecorView();
        List<View> windows = new ArrayList<>(Collections.singletonList(screen));
        // Window tokens that mark a window as belonging to the screen. The token of each window
        // accepted below is added too, so a drop-down opened from a dialog is found as well.
        List<IBinder> tokens = new ArrayList<>(Arrays.asList(params(screen).token, screen.getWindowToken()));
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window != screen && window.isShown() && tokens.contains(params(window).token)) {
                // Inserting at the front reverses the order in which windows are met; for example,
                // windows A then B give B, A, screen.
                windows.add(0, window);
                tokens.add(window.getWindowToken());
            }
        }
        return windows;
    }

    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    /** A view by id name (LIST:N:ID: in row N of that list) or by its text, uppermost window first. */
    private View view(String key) {
        // LIST:N:ID needs three word-character parts joined by colons, for example orders:2:name
        // for the view name in row 2 of list orders. Any other key, including text with spaces, is
        // looked up whole.
        Matcher inRow = Pattern.compile("(\\w+):(\\d+):(\\w+)").matcher(key);
        for (View root : windows()) {
            // A missing list or row gives null, find returns null for a null root, and the next
            // window is tried.
            View found = inRow.matches() ? find(row(find(root, inRow.group(1)), Integer.parseInt(inRow.group(2))), inRow.group(3)) : find(root, key);
            if (found != null) {
                return found;
            }
        }
        // Throwing here ends the run, naming the screen that lacked the view.
        throw new IllegalArgumentException("no view " + key + " on " + top().getClass().getSimpleName());
    }

    /** Under root, the view with that id name, else the one showing that text; of several, one in sight, then one a finger can tap. */
    private static View find(View root, String key) {
        if (root == null) {
            return null;
        }
        // getIdentifier returns 0 for an unknown name, and the id != 0 test then stops any view
        // from matching by id, so the key falls through to a text match.
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        List<View> found = all(root, view -> view.isShown() && id != 0 && view.getId() == id);
        if (found.isEmpty()) {
            // contentEquals compares the whole text exactly, so partial or differently cased text
            // does not match.
            found = all(root, view -> view.isShown() && view instanceof TextView && key.contentEquals(((TextView) view).getText()));
        }
        // Both sort keys are booleans, and false sorts before true: views with a visible rectangle
        // come first, then among those, views with a tappable holder. List.sort is stable, so tree
        // order breaks ties.
        found.sort(Comparator.comparing((View view) -> !view.getGlobalVisibleRect(new Rect())).thenComparing(view -> tappable(view) == null));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The views under view that match. */
    private static List<View> all(View view, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        // Pre-order: a parent is listed before its children.
        if (match.test(view)) {
            out.add(view);
        }
        // The loop tests for ViewGroup on every pass, so a plain View adds nothing beyond itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i), match));
        }
        return out;
    }

    /** Row n of a RecyclerView or ListView, scrolled into sight as a finger would. */
    private static View row(View list, int n) {
        // Scrolls to position n and lets layout run, then reads the holder; null when position n
        // has no holder, such as n past the end of the adapter.
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
            return holder == null ? null : holder.itemView;
        }
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(n);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A ListView's children are only its visible rows, so the child index is n minus the
            // first visible position; for example, first visible 3 and n 5 give child 2. An index
            // out of range gives null.
            return ((AbsListView) list).getChildAt(n - ((AbsListView) list).getFirstVisiblePosition());
        }
        // Any other kind of view has no rows, so the lookup yields null.
        return null;
    }

    /** The view a finger on this one taps: the nearest clickable one holding it, or its row in a list; null if none. */
    private static View tappable(View view) {
        // Climbs parents until it reaches a clickable view or a direct child of a list, and ends
        // with null at the root, whose parent is not a View.
        while (view != null && !view.isClickable() && !(view.getParent() instanceof AbsListView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** A finger on the view: taps the nearest clickable view holding it; a row of a list or drop-down is item-clicked. */
    private static void press(View view) {
        view = tappable(view);
        if (view == null) {
            // When nothing can be tapped, the step does nothing and reports nothing.
            return;
        }
        // A list row with no click listener of its own goes through performItemClick, so the
        // list's item listener fires with that row's position and id; any other view is clicked
        // directly.
        if (view.getParent() instanceof AbsListView && !view.hasOnClickListeners()) {
            AbsListView list = (AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** Selects the spinner's item that shows the text, as its drop-down row would; prints the items when none does. */
    private static void select(Spinner spinner, String text) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // Each item's drop-down view is built fresh with no view to reuse, and its texts are
            // compared exactly; the first match is selected.
            List<String> shown = texts(spinner.getAdapter().getDropDownView(i, null, spinner));
            if (shown.contains(text)) {
                spinner.setSelection(i);
                return;
            }
            items.add(String.join(" ", shown));
        }
        // Unlike a missing view, a missing item does not throw; the run goes on with the selection
        // unchanged.
        System.out.println("[host] no " + text + " among " + items);
    }

    /** The menus of the top screen's toolbars (its options menu) and drawers, closed ones too. */
    private List<Menu> menus() {
        List<Menu> menus = new ArrayList<>();
        for (View root : windows()) {
            // all() does not check isShown, so menus of closed drawers and collapsed toolbars are
            // included.
            for (View view : all(root, view -> view instanceof Toolbar || view instanceof NavigationView)) {
                menus.add(view instanceof Toolbar ? ((Toolbar) view).getMenu() : ((NavigationView) view).getMenu());
            }
        }
        return menus;
    }

    private void menu(String key) {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        for (Menu menu : menus()) {
            if (menu.findItem(id) != null) {
                // The first menu holding the id wins, and performIdentifierAction runs the item's
                // handling as a tap would.
                menu.performIdentifierAction(id, 0);
                return;
            }
        }
        throw new IllegalArgumentException("no menu item " + key + " on " + top().getClass().getSimpleName());
    }

    /** Expands the toolbar's search item and types the query. */
    private void search(String query) {
        for (Menu menu : menus()) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getActionView() instanceof SearchView) {
                    // The item is expanded before its SearchView gets the query; passing false
                    // sets the text without submitting it.
                    menu.getItem(i).expandActionView();
                    ((SearchView) menu.getItem(i).getActionView()).setQuery(query, false);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no search on " + top().getClass().getSimpleName());
    }

    private void date(LocalDate date) {
        // Whatever dialog() returns is cast, so the step needs a date picker on top; otherwise
        // ClassCastException or NullPointerException ends the run.
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from 0 and LocalDate's from 1, hence the -1; for example, month
        // 3 becomes 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void time(LocalTime time) {
        TimePickerDialog picker = (TimePickerDialog) dialog();
        // LocalTime gives the hour in 24-hour form, which updateTime takes as it stands.
        picker.updateTime(time.getHour(), time.getMinute());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A finger's stroke across the signature pad. */
    private static void sign(View pad) {
        long start = SystemClock.uptimeMillis();
        // Six events 30 ms apart: down at i 0, moves at 1 to 4, up at 5. x steps through sevenths
        // of the width and y alternates between one and two thirds of the height, a zigzag; for
        // example, a 700 by 300 pad gets x 100 to 600 and y 100, 200, 100 and so on.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(start, start + 30 * i, action,
                    pad.getWidth() * (i + 1) / 7f, pad.getHeight() * (i % 2 + 1) / 3f, 0));
        }
    }

    /** The back key: a showing dialog takes it first, else the top screen. */
    private void back() {
        // A showing dialog takes the key first, as on a device.
        if (dialog() != null) {
            dialog().onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    private void screenshot(String path) throws Exception {
        // A relative path resolves against the working directory the test runs in.
        File file = new File(path);
        save(frame(), file);
        System.out.println("[host] screenshot " + file.getAbsolutePath());
    }

    /** The top screen drawn as a device draws a frame, which also brings scrolls under way (a ViewPager's) to where they go. */
    private Bitmap frame() {
        View root = top().getWindow().getDecorView();
        // Width and height are at least 1, because createBitmap rejects zero sizes, as a decor
        // view not yet laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        // Missing parent folders are created before the file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality value of 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
