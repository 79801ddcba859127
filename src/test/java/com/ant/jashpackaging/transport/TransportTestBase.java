/*
 * Shared steps for the transport screen tests, built on the AppTestBase helpers. A test logs in,
 * then opens a screen either as a bare activity or through a controller that can later pause and
 * resume it. It then finds a list row by the text it shows, clicks a view inside that row, and
 * checks which screen that click starts. Rows are only found among the views the RecyclerView has
 * laid out, so the class's tall-screen qualifier keeps whole lists in view.
 */
package com.ant.jashpackaging.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.VehicleListActivitiy;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** Steps the transport tests share; the tall screen lays out every row of the lists. */
@Config(qualifiers = "w400dp-h6000dp")
public abstract class TransportTestBase extends AppTestBase {
    /** Seeded vehicles: the truck has documents, the bus has none. */
    protected static final String TRUCK = "GJ01AB1234", BUS = "GJ01CD5678", BUS_ID = "2";

    @Before
    public void logIn() {
        // Runs before every test in the subclasses, so each one starts logged in.
        loginAsRavi();
    }

    /** A screen whose controller can pause and resume it, as going to a form and back does. */
    protected static <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume; idle() then lets queued
        // work settle before the caller reads the screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Clicks a view and opens the screen it starts, checking it is the expected one. */
    protected <T extends Activity> T follow(Activity from, View view, Class<T> next) {
        click(view);
        // Returns the opened activity, not its controller, so the screen that follows cannot be
        // paused and resumed later.
        return open(next, started(from, next));
    }

    protected static Intent started(Activity from, Class<? extends Activity> next) {
        Intent intent = nextStarted(from);
        // Expects an explicit intent that names its component; the class names must match exactly.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** From the vehicle list: clicks an action of the vehicle's row and opens the screen it starts. */
    protected <T extends Activity> ActivityController<T> fromVehicleRow(String regNo, int action, Class<T> next) {
        VehicleListActivitiy vehicles = open(VehicleListActivitiy.class);
        // Waits for the row before clicking, since the list fills after the screen opens; the row
        // is then looked up again rather than kept from inside the lambda.
        assertTrue(waitFor(() -> row(vehicles, regNo) != null));
        click(row(vehicles, regNo).findViewById(action));
        // Returns the controller so callers can pause and resume the screen after coming back from
        // a form.
        return screen(next, started(vehicles, next));
    }

    /** The shown row of the screen's list (R.id.RecyclerList) holding the text, or null. */
    protected static View row(Activity screen, String text) {
        return row((RecyclerView) screen.findViewById(R.id.RecyclerList), text);
    }

    protected static View row(RecyclerView list, String text) {
        // A list that is not VISIBLE counts as having no rows, so a wait for a row to vanish also
        // succeeds once the list is hidden.
        if (list.getVisibility() != View.VISIBLE) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches on a substring of any text in the row and returns the first such row, so the
            // search text must be unique among the shown rows.
            if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Answers "Yes" in the confirmation dialog shown last. */
    protected static void confirm() {
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected static List<Map<String, Object>> rows(String table, String key, String value) {
        // Each row comes back as a map from column name to value, matched where the key column
        // equals the value.
        return backend.store().where(table, key, value);
    }
}
