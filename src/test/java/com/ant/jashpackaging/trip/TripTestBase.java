/*
 * Provides the trip tests' setup and view helpers on top of AppTestBase. Before each test it logs
 * in and snapshots the listed backend tables, and after each test it restores them, so rows a test
 * edits in place come back as seeded. The finders walk only the visible view tree: lists collects
 * shown RecyclerViews, row and tripRow search their laid-out children, withText matches whole
 * texts, and the dialog helpers work on latestDialog. tripAction combines these into the usual
 * path of opening the trip list, finding a trip row and choosing an action.
 */
package com.ant.jashpackaging.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.TripListViewActivity;
import com.ant.jashpackaging.fragment.trip.TripVehicleCompletedFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Steps the trip tests share. Seeded trips: 1 requested (Vadodara), 2 started (Sanand, with a
 * driver advance), 3 completed (Ahmedabad, advance not settled). Each test gets the trip tables
 * back as seeded. The tall screen lays out every row of the lists.
 */
@Config(qualifiers = "w400dp-h6000dp")
public abstract class TripTestBase extends AppTestBase {
    /**
     * Every table a trip test may change is listed here, including vehicle_insurance, whose end
     * date one test edits.
     */
    private static final String[] TABLES = {"trips", "trip_stoppages", "trip_expenses", "trip_incomes", "vouchers",
            "trip_change_requests", "vehicle_insurance"};
    /**
     * Filled by keep before each test and handed back to restore after it.
     */
    private Map<String, List<Map<String, Object>>> seeded;

    @Before
    public void logInAndKeepTables() {
        loginAsRavi();
        seeded = keep(TABLES);
    }

    @After
    public void restoreTables() {
        restore(seeded);
    }

    protected static Map<String, Object> trip(String id) {
        // Tests write to the returned row directly and expect the app to see the change.
        return backend.store().find("trips", "TripId", id);
    }

    /** Trip 1 as if the truck and its driver had been assigned to it. */
    protected static Map<String, Object> tripOneAssigned() {
        Map<String, Object> trip = trip("1");
        trip.put("TripStatus", "1");
        trip.put("VehicleId", "1");
        trip.put("DriverId", "1");
        trip.put("VehicleAssignDateTime", "14-12-2026 08:00");
        return trip;
    }

    /** Lets a second pass so the app's one-tap-a-second guards accept the next tap. */
    protected static void later() {
        // 1100 ms is just over one second, enough for the tap guard to accept another tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        // Idling runs work that the text change posts, such as watchers that validate as the user
        // types.
        idle();
    }

    protected <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = nextStarted(from);
        // Fails at once if a different screen was started than the test expects.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // Reusing the started intent passes its extras on to the new screen.
        return open(next, intent);
    }

    protected static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The shown row of any list under the view whose texts include one containing the text, or null. */
    protected static View row(View root, String text) {
        // Matches by substring, and the first match wins in tree order. Only rows the list has
        // laid out are children, which the tall screen makes all of them.
        for (RecyclerView list : lists(root)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    protected static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    private static List<RecyclerView> lists(View view) {
        List<RecyclerView> out = new ArrayList<>();
        // GONE or INVISIBLE subtrees are skipped, so hidden pages and lists are never searched.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A RecyclerView is collected without descending into it, so lists nested inside its rows
        // are not gathered.
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown view under the screen whose whole text is the text (the screen's own button among same-id ones). */
    protected static View withText(Activity screen, String text) {
        return withText(screen.getWindow().getDecorView(), text);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals needs the whole text to match, unlike row.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of trip list showing the trip id. */
    protected static View tripRow(Activity screen, String tripId) {
        for (RecyclerView list : lists(screen.getWindow().getDecorView())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView id = list.getChildAt(i).findViewById(R.id.txtTripId);
                // Rows without a trip id view are skipped, and the id must match exactly.
                if (id != null && tripId.contentEquals(id.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Opens the trip list, taps the trip's Action button and the named action in its dialog. */
    protected TripListViewActivity tripAction(String tripId, String action) {
        TripListViewActivity trips = open(TripListViewActivity.class, intent(TripListViewActivity.class).putExtra("HTitle", "Trip List"));
        // Walks the pager's fragments to find the completed page and widen its range.
        for (Fragment page : trips.getSupportFragmentManager().getFragments()) {
            if (page instanceof TripVehicleCompletedFragment) {
                // Completed trips show the last 7 days at first; the seeded one may be older.
                pick(page.getView().findViewById(R.id.spnTripType), "All");
            }
        }
        // Waits for the trip row, since the lists load after the screen opens.
        assertTrue(waitFor(() -> tripRow(trips, tripId) != null));
        // Lets the tap guard pass before tapping the trip's Action button.
        later();
        click(tripRow(trips, tripId).findViewById(R.id.btnAction));
        chooseAction(action);
        return trips;
    }

    /** Taps the named entry of the action dialog shown last. */
    protected static void chooseAction(String action) {
        View entry = row(latestDialog().getWindow().getDecorView(), action);
        // Fails with the action's name when the dialog offers no such entry.
        assertTrue(action, entry != null);
        // A tap straight after the Action button would be dropped without this wait.
        later();
        click(entry);
    }

    protected static View inDialog(int id) {
        return latestDialog().findViewById(id);
    }

    protected static String dialogText() {
        return String.join("|", texts(latestDialog().getWindow().getDecorView()));
    }

    /** Answers "YES" in the confirmation shown last. */
    protected static void confirm() {
        Dialog dialog = latestDialog();
        // The framework and AndroidX AlertDialog are separate classes, so the positive button is
        // fetched from whichever kind was shown.
        click(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
