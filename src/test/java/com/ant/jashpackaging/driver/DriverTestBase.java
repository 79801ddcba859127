/*
 * Shared set-up and UI steps for the fuel, maintenance and driver screen tests, built on the
 * transport test helpers. Before each test the rows of every table these screens write are
 * captured, and after it they are written back, so each test starts from the same seeded data. The
 * helpers wait out the screens' tap guard, attach a PDF through the form's browse dialog and the
 * system picker result, check that named files reached the backend's upload folder, and find rows
 * in action dialogs, lists and fragment tabs.
 */
package com.ant.jashpackaging.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.transport.TransportTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * Steps the drivers, fuel and maintenance tests share: the app logged in to the FTP stand-in, a
 * PDF picked in a form, taps past the screens' one-second guards; the tables they change are put back.
 */
public abstract class DriverTestBase extends TransportTestBase {
    /**
     * Every table a subclass test may add to or delete from; a table written by a test but missing
     * here would keep that test's rows for the tests that run after it.
     */
    private static final String[] TABLES = {"drivers", "conductors", "driver_salaries", "repairers", "fuel_stock", "fuel_refills", "maintenances"};
    private Map<String, List<Map<String, Object>>> seeded;

    @Before
    public void keepTables() {
        // The snapshot is taken before any screen opens, so it holds only the seeded rows.
        seeded = keep(TABLES);
    }

    @After
    public void restoreTables() {
        // JUnit runs this even when the test fails, so a failed assertion still puts the seeded
        // rows back.
        restore(seeded);
    }

    /** Taps once the one-tap-a-second guard of the screen lets the tap through. */
    protected static void tap(View view) {
        // Advancing the main looper by 1100 ms moves the shadow clock past the one-second guard,
        // so the click below is not dropped as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        click(view);
    }

    protected static File file(String name) throws Exception {
        // The app's cache directory is used and any earlier file with the same name is
        // overwritten, so tests may reuse a name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{'%', 'P', 'D', 'F', '-', '1'});
        return file;
    }

    /** Browse, choose PDF in the dialog and pick the file in the system picker the form starts. */
    protected static void attachPdf(Activity form, String name) throws Exception {
        click(form.findViewById(R.id.btnBrowse));
        click(latestDialog().findViewById(R.id.llcamera));
        // The picker intent is taken off the form's queue and answered with RESULT_OK and the
        // file's Uri, as the system picker would answer it; idle() then lets the form finish
        // handling the result before the caller submits.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name))));
        idle();
    }

    /** Every comma separated name arrived in the FTP stand-in's folder. */
    protected static boolean uploaded(Object names) {
        // A null argument becomes the text "null" here, so it is looked up as a file with that
        // name.
        String list = String.valueOf(names);
        for (String name : list.split(",")) {
            // Leading or doubled commas give an empty name and fail; a trailing comma does not,
            // because split drops trailing empty strings. For example "a.pdf,b.pdf" passes only
            // when both files exist in BackendServer.FILES.
            if (name.isEmpty() || !new File(BackendServer.FILES, name).isFile()) {
                return false;
            }
        }
        return !list.isEmpty();
    }

    /** The action of the last shown action dialog (development_action_dialog_layout) naming the text. */
    protected static View dialogRow(String text) {
        RecyclerView actions = latestDialog().findViewById(R.id.recyclerViewYear);
        // The dialog's list fills after it is shown, so this polls for the row; the text is the
        // failure message.
        assertTrue(text, waitFor(() -> row(actions, text) != null));
        return row(actions, text).findViewById(R.id.ll_MainView);
    }

    protected static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** The list of the screen's fragment of that type (a maintenance tab). */
    protected static RecyclerView tab(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Fragments that are attached but have no view yet are skipped, so a tab that is still
            // being built is not returned.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        // Null means no fragment of that type has a view yet; callers poll until this changes.
        return null;
    }
}
