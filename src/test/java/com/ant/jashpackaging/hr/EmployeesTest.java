/*
 * Robolectric tests that drive the app's HR screens through their real activities. Each test opens
 * a screen with an intent, taps and types through the shared static helpers, then checks the
 * toasts, the list rows, the intents started and the rows the backend store holds afterwards. The
 * helpers idle the main looper between steps so that dialogs, bound list rows and replies exist
 * before they are read. Every test runs after signIn, and the tall screen qualifier gives long
 * forms and lists room to lay out. The package-visible helpers are shared with the other HR tests.
 */
package com.ant.jashpackaging.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.employee.AddNewEmployeeActivity;
import com.ant.jashpackaging.activity.employee.AddNewEmployeeSalaryDetailActivity;
import com.ant.jashpackaging.activity.employee.AddNewLeaveActivity;
import com.ant.jashpackaging.activity.employee.EmployeeLeaveListActivitiy;
import com.ant.jashpackaging.activity.employee.EmployeeListActivity;
import com.ant.jashpackaging.activity.employee.EmployeeListForGateAttandanceActivitiy;
import com.ant.jashpackaging.activity.employee.EmployeeSalaryDetailListActivitiy;
import com.ant.jashpackaging.activity.hr.AddNewShiftActivity;
import com.ant.jashpackaging.activity.hr.HRListMenuActivity;
import com.ant.jashpackaging.activity.hr.MachineListForSuperVisorActivitiy;
import com.ant.jashpackaging.activity.transport.AddNewDriverActivity;
import com.google.android.material.chip.Chip;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** HR menu, employees, their leaves and salary details, and the gate in/out register. */
@Config(qualifiers = "w400dp-h3000dp")
public class EmployeesTest extends AppTestBase {
    /**
     * Computed once when the class loads in the dd-MM-yyyy pattern, so every test compares stored
     * AttendanceDate values and started-intent dates against the same string.
     */
    static final String TODAY = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());

    /**
     * Runs before each test, so each screen opens with a signed-in session from the base class.
     */
    @Before
    public void signIn() {
        loginAsRavi();
    }

    @Test
    public void hrMenuShowsTheBackEndsEntriesAndOpensTheTappedScreen() {
        // The HTitle extra is what the screen uses as its title, as the assertion two lines below
        // checks.
        HRListMenuActivity menu = open(HRListMenuActivity.class, intent(HRListMenuActivity.class).putExtra("HTitle", "HR"));
        // Waiting for an entry that comes from the backend ensures the menu has loaded before the
        // summary panel is checked.
        assertTrue(waitForText(menu, "Conductor Attendance Report"));
        assertEquals("HR", menu.getTitle().toString());
        assertTrue(waitFor(() -> menu.findViewById(R.id.llHrSummaryView).getVisibility() == View.VISIBLE));
        // containsAll ignores order and any extra texts, so the panel may show counts beside these
        // labels.
        assertTrue(texts(menu.findViewById(R.id.llHrSummaryView)).containsAll(Arrays.asList("Total", "Present", "Leave", "Absent", "Unrecorded", "Day", "Night")));

        later();
        rowWith(menu, R.id.recyclerview, "Machine Attendance Entry").findViewById(R.id.ll_MainView).performClick();
        Intent opened = nextStarted(menu);
        assertEquals(MachineListForSuperVisorActivitiy.class.getName(), opened.getComponent().getClassName());
        assertEquals("Machine Attendance Entry", opened.getStringExtra("HTitle"));
        // TODAY.substring(2) drops the two day digits of dd-MM-yyyy and keeps "-MM-yyyy", so the
        // expected DefaultDate is the first day of the current month.
        assertEquals("01" + TODAY.substring(2), opened.getStringExtra("DefaultDate"));
        // a second tap within a second is dropped
        rowWith(menu, R.id.recyclerview, "Shift Master").findViewById(R.id.ll_MainView).performClick();
        // A null next-started intent means the second tap started nothing.
        assertNull(nextStarted(menu));
    }

    @Test
    public void hrMenuEmptiedOnTheBackEndShowsNoEntriesAfterAPull() throws Exception {
        HRListMenuActivity menu = open(HRListMenuActivity.class, intent(HRListMenuActivity.class).putExtra("HTitle", "HR"));
        assertTrue(waitForText(menu, "Conductor Attendance Report"));
        assertTrue(drawsNoRowsAfterAPullOnAnEmptied(menu, "hr_menu"));
    }

    @Test
    public void employeeIsAddedWithBothAadhaarPhotosUploaded() throws Exception {
        EmployeeListActivity list = open(EmployeeListActivity.class, intent(EmployeeListActivity.class).putExtra("HTitle", "Employees"));
        // Checked by exact text, so the seeded employee's row shows neither a "Shift" nor a
        // "Contractor" label text.
        assertTrue(texts(rowWith(list, R.id.driverRecyclerList, "Ravi Patel")).stream().noneMatch(Arrays.asList("Shift", "Contractor")::contains));
        assertFalse(list.findViewById(R.id.txtPrintNow).isShown());
        list.findViewById(R.id.txtNewDriver).performClick();
        // The intent the list started is opened as the add form, so the form receives whatever
        // extras the list put on it.
        AddNewEmployeeActivity add = open(AddNewEmployeeActivity.class, nextStarted(list));
        type(add, R.id.edtCompanyName, "Nilesh Chauhan");
        type(add, R.id.edtPhoneNumber, "9876512345");
        type(add, R.id.edtAadharCardNo, "555566667777");
        // pickDate takes a 1-based month and subtracts one for DatePickerDialog, so 5 is stored as
        // month 05 in Employee_DOB.
        pickDate(add, R.id.llDOB, 1996, 5, 14);
        pick(add, R.id.spnDesignation, "Helper");
        choosePhoto(add, R.id.txtSelectFrontAadhar);
        choosePhoto(add, R.id.txtSelectBackAdhar);
        add.findViewById(R.id.btnAddNewInquiry).performClick();

        // The form finishing is the signal that the save reply came back successful.
        assertTrue(waitFor(add::isFinishing));
        assertEquals("Employee added successfully", latestToast());
        Map<String, Object> saved = stored("employees", e -> "Nilesh Chauhan".equals(e.get("Name")));
        assertEquals("14-05-1996", saved.get("Employee_DOB"));
        // The designation picked by its label is stored by its id.
        assertEquals("2", saved.get("DesignationId"));
        // assertUploaded checks both the filename prefix and that a file of that name exists in
        // the upload folder.
        assertUploaded((String) saved.get("AdhaarCard_Attachement_Front"), "Employee_Aadhar_Front_5_");
        assertUploaded((String) saved.get("AdhaarCard_Attachement_Back"), "Employee_Aadhar_Back_5_");
        // The new employee appears in the list that started the form, with the designation shown
        // after ": ".
        assertTrue(texts(rowWith(list, R.id.driverRecyclerList, "Nilesh Chauhan")).contains(": Helper"));
    }

    @Test
    public void employeeIsEditedFromTheListAfterADuplicateMobileIsRefused() {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, a photo's URL is no bitmap file to decode
        // Seeded straight into the store, keyed by the "Id" column, before the list opens so its
        // first load includes this employee.
        backend.store().insert("employees", "Id", employee("Harsh Desai", "9876598765"));
        EmployeeListActivity list = open(EmployeeListActivity.class, intent(EmployeeListActivity.class));
        rowWith(list, R.id.driverRecyclerList, "Harsh Desai").findViewById(R.id.btnEdit).performClick();
        AddNewEmployeeActivity edit = open(AddNewEmployeeActivity.class, nextStarted(list));
        // The save button reads "Update" when the form is opened from a row's edit button.
        assertEquals("Update", ((TextView) edit.findViewById(R.id.btnAddNewInquiry)).getText().toString());
        assertEquals("Harsh Desai", text(edit, R.id.edtCompanyName));

        // A number another stored employee already has, so the save is refused and the form must
        // stay open.
        type(edit, R.id.edtPhoneNumber, "9876543210");
        edit.findViewById(R.id.btnAddNewInquiry).performClick();
        assertTrue(waitFor(() -> "Employee with this mobile number already exists".equals(latestToast())));
        assertFalse(edit.isFinishing());

        type(edit, R.id.edtCompanyName, "Harsh R Desai");
        // A number not yet taken, so the second attempt is accepted.
        type(edit, R.id.edtPhoneNumber, "9876598766");
        edit.findViewById(R.id.btnAddNewInquiry).performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("Employee updated successfully", latestToast());
        Map<String, Object> saved = stored("employees", e -> "9876598766".equals(e.get("Mobile")));
        assertEquals("Harsh R Desai", saved.get("Name"));
        // The Aadhaar attachments were not chosen again, so the stored front filename from the
        // seed row is kept.
        assertEquals("harsh_front.jpg", saved.get("AdhaarCard_Attachement_Front"));
        // rowWith asserts on its own, so finding the renamed row is the check.
        rowWith(list, R.id.driverRecyclerList, "Harsh R Desai");
    }

    @Test
    public void employeesViewShowsTheirDetailsOnTheDriverForm() {
        EmployeeListActivity list = open(EmployeeListActivity.class, intent(EmployeeListActivity.class));
        // The view button opens the driver form rather than the employee form.
        rowWith(list, R.id.driverRecyclerList, "Ravi Patel").findViewById(R.id.btnView).performClick();
        AddNewDriverActivity view = open(AddNewDriverActivity.class, nextStarted(list));
        assertEquals("Ravi Patel", text(view, R.id.edtDriverName));
        assertEquals("HDFC Bank", text(view, R.id.edtBankName));
        assertEquals("Employee Detail", view.getTitle().toString());
        // A hidden save button makes this form view-only.
        assertEquals(View.GONE, view.findViewById(R.id.btnSave).getVisibility());
    }

    @Test
    public void resignedEmployeeSearchedForIsListedOnceResignedIsTicked() {
        EmployeeListActivity list = open(EmployeeListActivity.class, intent(EmployeeListActivity.class));
        // Waits for the first load, so the search below filters a filled list.
        rowWith(list, R.id.driverRecyclerList, "Ravi Patel");
        // The search item sits in the menu of the Toolbar used as the support action bar.
        MenuItem search = ((Toolbar) list.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Solanki", false);
        RecyclerView rows = list.findViewById(R.id.driverRecyclerList);
        // No employee that is not resigned matches the query.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 0));
        // With the resigned box ticked and the query still set, the matching resigned employee
        // becomes the listed row.
        list.findViewById(R.id.ChkResign).performClick();
        rowWith(list, R.id.driverRecyclerList, "Jignesh Solanki");
    }

    @Test
    public void leaveIsAddedFromTheEmployeesLeaveList() {
        EmployeeListActivity list = open(EmployeeListActivity.class, intent(EmployeeListActivity.class));
        // The leave button opens the leave list of that employee.
        rowWith(list, R.id.driverRecyclerList, "Suresh Thakor").findViewById(R.id.btnLeave).performClick();
        EmployeeLeaveListActivitiy leaves = open(EmployeeLeaveListActivitiy.class, nextStarted(list));
        // Finding an existing leave confirms the leave list has loaded before the add button is
        // tapped.
        rowWith(leaves, R.id.recyclerView, "Family function");
        leaves.findViewById(R.id.btnAddNewInquiry).performClick();
        AddNewLeaveActivity add = open(AddNewLeaveActivity.class, nextStarted(leaves));
        pickDate(add, R.id.llStartDate, 2024, 3, 4);
        pickDate(add, R.id.llEndDate, 2024, 3, 5);
        // The company radio button is saved as LeaveTypeId "1" and listed as "Company Work".
        add.findViewById(R.id.rBtnCompany).performClick();
        type(add, R.id.edtRemarks, "Machine installation at customer site");
        add.findViewById(R.id.btnCreateTrip).performClick();

        assertTrue(waitFor(add::isFinishing));
        assertEquals("Leave added successfully", latestToast());
        // rowWith matches substrings, so part of the remark finds the row, and each date is shown
        // after ": ".
        assertTrue(texts(rowWith(leaves, R.id.recyclerView, "Machine installation")).containsAll(
                Arrays.asList(": 04-03-2024", ": 05-03-2024", ": Company Work")));
        Map<String, Object> saved = stored("employee_leaves", l -> "Machine installation at customer site".equals(l.get("LeaveRemarks")));
        // The leave is tied to the employee whose row was tapped, stored as EmpId "2".
        assertEquals("2", saved.get("EmpId"));
        assertEquals("1", saved.get("LeaveTypeId"));
    }

    @Test
    public void salaryDetailIsAddedFromTheEmployeesSalaryList() {
        EmployeeListActivity list = open(EmployeeListActivity.class, intent(EmployeeListActivity.class));
        rowWith(list, R.id.driverRecyclerList, "Kalpesh Vaghela").findViewById(R.id.btnSalaryInfo).performClick();
        EmployeeSalaryDetailListActivitiy salaries = open(EmployeeSalaryDetailListActivitiy.class, nextStarted(list));
        // The empty-state text shows this employee starts with no salary details.
        assertTrue(waitForText(salaries, "No salary detail found"));
        salaries.findViewById(R.id.btnAddNewInquiry).performClick();
        AddNewEmployeeSalaryDetailActivity add = open(AddNewEmployeeSalaryDetailActivity.class, nextStarted(salaries));
        pickDate(add, R.id.llStartDate, 2024, 4, 1);
        type(add, R.id.edtPerHrsSalary, "75");
        type(add, R.id.edtRoomRent, "1200");
        add.findViewById(R.id.btnCreateTrip).performClick();

        assertTrue(waitFor(add::isFinishing));
        assertEquals("Salary detail added successfully", latestToast());
        // The new row is found by its per-hour amount and must also show the chosen start date.
        assertTrue(texts(rowWith(salaries, R.id.recyclerView, ": 75")).contains(": 01-04-2024"));
        Map<String, Object> saved = stored("employee_salaries", s -> "3".equals(s.get("EmpId")));
        assertEquals("1200", saved.get("Room_Rent_Per_Month"));
        // The unit id is filled in without being typed on the form.
        assertEquals("1", saved.get("UnitId"));
    }

    @Test
    public void gateInGatePassAndOutAreRecordedForToday() {
        EmployeeListForGateAttandanceActivitiy gate = open(EmployeeListForGateAttandanceActivitiy.class,
                intent(EmployeeListForGateAttandanceActivitiy.class).putExtra("UserAccess", "1"));
        // tapInRow answers YES to the confirmation each tap opens, so each of these steps is
        // confirmed.
        tapInRow(gate, "Suresh Thakor", R.id.btnInTime);
        assertTrue(waitFor(() -> texts(rowWith(gate, R.id.recyclerView, "Suresh Thakor")).stream().anyMatch(t -> t.startsWith("IN : "))));
        tapInRow(gate, "Suresh Thakor", R.id.btnGatePassOutTime);
        // The gate-pass IN button only shows once a gate-pass OUT has been recorded.
        assertTrue(waitFor(() -> rowWith(gate, R.id.recyclerView, "Suresh Thakor").findViewById(R.id.btnGatePassInTime).isShown()));
        tapInRow(gate, "Suresh Thakor", R.id.btnGatePassInTime);
        assertTrue(waitFor(() -> texts(rowWith(gate, R.id.recyclerView, "Suresh Thakor")).stream().anyMatch(t -> t.startsWith("GatePass IN : "))));
        tapInRow(gate, "Suresh Thakor", R.id.btnOutTime);
        assertTrue(waitFor(() -> texts(rowWith(gate, R.id.recyclerView, "Suresh Thakor")).stream().anyMatch(t -> t.startsWith("OUT : "))));

        // Day in and out times go to gate_attendance while the gate pass is its own row in
        // gate_passes; both are keyed by employee and today's date.
        Map<String, Object> day = stored("gate_attendance", g -> "2".equals(g.get("EmpId")) && TODAY.equals(g.get("AttendanceDate")));
        assertFalse(day.get("Intime").toString().isEmpty());
        assertFalse(day.get("OutTime").toString().isEmpty());
        Map<String, Object> pass = stored("gate_passes", p -> "2".equals(p.get("EmpId")) && TODAY.equals(p.get("AttendanceDate")));
        assertFalse(pass.get("InTime").toString().isEmpty());
    }

    @Test
    public void employeeFormRefusesMissingFieldsInOrder() {
        // mIsEdit "0" opens the form for a new employee in unit 1.
        AddNewEmployeeActivity add = open(AddNewEmployeeActivity.class, intent(AddNewEmployeeActivity.class).putExtra("mIsEdit", "0").putExtra("UnitId", "1"));
        View save = add.findViewById(R.id.btnAddNewInquiry);
        // Each refusal is read right after the click without waiting, and the fields are filled in
        // the order the form checks them: name, Aadhaar number, DOB, phone, front photo.
        save.performClick();
        assertEquals("Please enter name", latestToast());
        type(add, R.id.edtCompanyName, "Pooja Rathod");
        save.performClick();
        assertEquals("Please enter AadharCard No", latestToast());
        type(add, R.id.edtAadharCardNo, "777788889999");
        save.performClick();
        assertEquals("Please select DOB date", latestToast());
        pickDate(add, R.id.llDOB, 1999, 1, 20);
        save.performClick();
        assertEquals("Please enter phone number", latestToast());
        type(add, R.id.edtPhoneNumber, "9876500099");
        save.performClick();
        assertEquals("Please select Employee Front Aadhar photo", latestToast());
        // storedNow does not wait, because nothing should have been written.
        assertNull(storedNow("employees", e -> "Pooja Rathod".equals(e.get("Name"))));
    }

    @Test
    public void leaveAndSalaryFormsRefuseWhatTheyCannotSave() {
        // Opened directly with EmployeeId "3", without going through the leave list.
        AddNewLeaveActivity leave = open(AddNewLeaveActivity.class, intent(AddNewLeaveActivity.class).putExtra("EmployeeId", "3"));
        leave.findViewById(R.id.btnCreateTrip).performClick();
        // Leave type is checked before the remarks.
        assertEquals("Please select Leave Type", latestToast());
        leave.findViewById(R.id.rBtnPersonal).performClick();
        leave.findViewById(R.id.btnCreateTrip).performClick();
        assertEquals("Please enter Leave Remarks", latestToast());
        type(leave, R.id.edtRemarks, "Back to village");
        pickDate(leave, R.id.llStartDate, 2024, 6, 10);
        // An end date two days before the start date.
        pickDate(leave, R.id.llEndDate, 2024, 6, 8);
        leave.findViewById(R.id.btnCreateTrip).performClick();
        // Unlike the field checks above, this refusal is awaited before it is read.
        assertTrue(waitFor(() -> "End date must not be before start date".equals(latestToast())));
        assertFalse(leave.isFinishing());
        assertNull(storedNow("employee_leaves", l -> "Back to village".equals(l.get("LeaveRemarks"))));

        AddNewEmployeeSalaryDetailActivity salary = open(AddNewEmployeeSalaryDetailActivity.class,
                intent(AddNewEmployeeSalaryDetailActivity.class).putExtra("EmployeeId", "3"));
        // With nothing entered, the per-hour salary is the first field refused.
        salary.findViewById(R.id.btnCreateTrip).performClick();
        assertEquals("Please enter Per Hour Salary", latestToast());
    }

    @Test
    public void gateInCannotBeRevertedWhileItsOutStands() {
        // A day with both IN and OUT recorded, so reverting IN must be refused until OUT is
        // reverted.
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("EmpId", "1");
        day.put("AttendanceDate", TODAY);
        day.put("UnitId", "1");
        day.put("Intime", "08:05 AM");
        day.put("OutTime", "08:10 PM");
        backend.store().insert("gate_attendance", "GateAttendanceId", day);
        EmployeeListForGateAttandanceActivitiy gate = open(EmployeeListForGateAttandanceActivitiy.class, intent(EmployeeListForGateAttandanceActivitiy.class));

        // The revert is tapped and confirmed, but the IN time must stay as seeded.
        tapInRow(gate, "Ravi Patel", R.id.btnDeleteInTime);
        assertTrue(waitFor(() -> "Please revert OUT time first".equals(latestToast())));
        assertEquals("08:05 AM", day.get("Intime"));
        tapInRow(gate, "Ravi Patel", R.id.btnDeleteOutTime);
        // Reverting OUT leaves an empty string rather than removing the field.
        assertTrue(waitFor(() -> "".equals(day.get("OutTime"))));
        // With OUT cleared, the row offers the OUT button again.
        assertTrue(waitFor(() -> rowWith(gate, R.id.recyclerView, "Ravi Patel").findViewById(R.id.btnOutTime).isShown()));
    }

    // ---------------------------------------------------------------- steps shared with the other HR tests

    static Intent intent(Class<? extends Activity> screen) {
        // Built against the application context, so it can be used before any activity exists.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The row of a list showing all the texts, scrolled into view; waits for the list to load. */
    static View rowWith(Activity screen, int listId, String... shown) {
        // A one-element array lets the lambda store the row it finds, since the lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        // The wait's own result is ignored; the assertion below reports the failure together with
        // every text on the screen.
        waitFor(() -> (found[0] = findRow(screen.findViewById(listId), shown)) != null);
        assertNotNull("no row with " + String.join(", ", shown) + " on " + texts(screen.getWindow().getDecorView()), found[0]);
        return found[0];
    }

    private static View findRow(RecyclerView list, String... shown) {
        // A list with no adapter yet counts as having no rows, so the wait keeps polling.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Scrolling then idling makes the RecyclerView bind that position;
            // findViewHolderForAdapterPosition returns null for a position that is not laid out.
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Every wanted string must be a substring of some text in the row, and different
            // strings may match different TextViews.
            if (holder != null && Arrays.stream(shown).allMatch(s -> texts(holder.itemView).stream().anyMatch(t -> t.contains(s)))) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Taps a button of a list row, then YES in the confirmation that follows. */
    static void tapInRow(Activity screen, String rowText, int buttonId) {
        // The list id is fixed to R.id.recyclerView, so this only works on screens whose list uses
        // that id.
        rowWith(screen, R.id.recyclerView, rowText).findViewById(buttonId).performClick();
        answer("YES");
    }

    static void answer(String button) {
        // Idling first lets the dialog opened by the previous tap be shown before it is looked up.
        idle();
        View view = withText(latestDialog().getWindow().getDecorView(), button);
        assertNotNull("no " + button + " button", view);
        view.performClick();
        idle();
    }

    private static View withText(View view, String text) {
        // Depth-first and case-insensitive on the whole text, so "YES" also finds a button reading
        // "Yes" and the first match wins.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void pickDate(Activity screen, int fieldId, int year, int month, int day) {
        screen.findViewById(fieldId).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePickerDialog counts months from zero, hence the minus one.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Browse, "select photo" in the chooser dialog, and a picture handed back by the picker. */
    static void choosePhoto(Activity screen, int browseId) throws Exception {
        screen.findViewById(browseId).performClick();
        idle();
        // Chooses the select-photo entry in the chooser dialog the browse tap opened.
        latestDialog().findViewById(R.id.llSelectPhotoCrop).performClick();
        idle();
        // A real 60 by 40 JPEG is written, so anything decoding the returned picture gets valid
        // image data.
        File picture = File.createTempFile("aadhaar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Takes the picker the screen launched for a result and answers it with RESULT_OK and the
        // file's Uri.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    /** Taps a row's signature area, draws a stroke on the pad and saves it. */
    static void sign(Activity screen, String rowText, int areaId) {
        later();
        rowWith(screen, R.id.recyclerView, rowText).findViewById(areaId).performClick();
        idle();
        Dialog dialog = latestDialog();
        View pad = dialog.findViewById(R.id.signature_pad);
        // All events share t as their down time; the stroke runs from (20,20) in six moves of 25
        // right and 12 down, 10 ms apart, so the sixth move and the up both land at (170,92).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 6; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 20 + 25 * i, 20 + 12 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 170, 92, 0));
        // Saving after the stroke stores the drawn signature from the pad.
        dialog.findViewById(R.id.save_button).performClick();
        idle();
    }

    /** The first stored row of a table that matches, waiting for the reply that writes it. */
    static Map<String, Object> stored(String table, Predicate<Map<String, Object>> match) {
        // The wait's result is ignored, so if no row appears in time the second lookup returns
        // null.
        waitFor(() -> storedNow(table, match) != null);
        return storedNow(table, match);
    }

    static Map<String, Object> storedNow(String table, Predicate<Map<String, Object>> match) {
        // Filters a new list built from the table, and findFirst gives the first match in the
        // table's order.
        return new ArrayList<>(backend.store().table(table)).stream().filter(match).findFirst().orElse(null);
    }

    static void assertUploaded(String name, String prefix) {
        assertTrue(name, name.startsWith(prefix));
        // The path is relative to the working directory the tests run in.
        assertTrue(name + " not on the FTP stand-in", new File("target/ftp-uploads", name).isFile());
    }

    private static Map<String, Object> employee(String name, String mobile) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Alternating keys and values; the loop steps by two, and LinkedHashMap keeps the columns
        // in this order.
        String[] pairs = {"Name", name, "Mobile", mobile, "Email", "", "Gender", "Male", "DOJ", "01-01-2023", "Employee_DOB", "09-09-1994",
                "AdhaarCardNo", "888899990000", "Isblacklist", "0", "IsResigned", "0", "Unitid", "1", "DesignationId", "2", "Contratorid", "0",
                "Machineshiftid", "0", "IsSalaryMode", "0", "IspfDeduct", "0", "IsSuperVisior", "0", "Isoperator", "0", "IsLunch", "0",
                "IsDinner", "0", "EmpImage", "", "AdhaarCard_Attachement_Front", "harsh_front.jpg", "AdhaarCard_Attachement_Back", "harsh_back.jpg"};
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    @Test
    public void leaveDateIsPickedInThePickerReopenedByARotation() {
        // Built with a controller instead of open so the activity can be recreated mid-test.
        ActivityController<AddNewLeaveActivity> leave = Robolectric.buildActivity(AddNewLeaveActivity.class,
                intent(AddNewLeaveActivity.class).putExtra("EmployeeId", "3")).setup();
        idle();
        leave.get().findViewById(R.id.llStartDate).performClick();
        idle();
        // Recreating while the start-date picker is open; the test expects the picker to be shown
        // again and its result to reach the new activity.
        leave.recreate();
        idle();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // Month 2 is March in DatePickerDialog's zero-based months, hence "04-03-2024" below.
        picker.updateDate(2024, 2, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("04-03-2024", text(leave.get(), R.id.txtStartDate));
    }

    @Test
    public void shiftStartingAtHalfPastNoonIsSavedAs1230PM() {
        AddNewShiftActivity shift = open(AddNewShiftActivity.class, intent(AddNewShiftActivity.class).putExtra("UnitId", "1"));
        type(shift, R.id.edtContractorName, "Lunch Shift");
        pick(shift, R.id.spnMachineShiftCategory, "Day");
        shift.findViewById(R.id.llTime).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // 12:30 in 24-hour time, which the screen must show as "12:30 PM", not "00:30 PM".
        picker.updateTime(12, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("12:30 PM", text(shift, R.id.txtTime));
        shift.findViewById(R.id.btnCreateTrip).performClick();
        // stored waits for the reply, so the StartTime is read only once the shift is saved.
        assertEquals("12:30 PM", stored("shifts", s -> "Lunch Shift".equals(s.get("Shift_Name"))).get("StartTime"));
    }

    @Test
    public void longPressOnALicenceChipShowsItsNameWithoutSelectingIt() {
        AddNewDriverActivity form = open(AddNewDriverActivity.class, intent(AddNewDriverActivity.class));
        View chip = rowWith(form, R.id.rvLicenseToDrive, "HMV").findViewById(R.id.chip);
        long down = SystemClock.uptimeMillis();
        // Holding the press by advancing the looper one second lets the chip's long-press handler
        // fire before the up event.
        chip.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chip.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals("HMV", latestToast());
        // The chip keeps the lightred background, so the long press showed its name without
        // selecting it.
        assertEquals(ContextCompat.getColor(form, R.color.lightred), ((Chip) chip).getChipBackgroundColor().getDefaultColor());
    }
}
