/*
 * Robolectric tests that drive the HR machine, shift, attendance, production, contractor and
 * monthly salary screens. A list screen is opened, the intent it starts is read with nextStarted
 * and used to open the next screen, and fields are typed or picked before saving. Each save is
 * checked by its toast, by the row written to the back end's store (read with stored) and by the
 * row redrawn in the list that started the form. All tests share the signed-in user, the seeded
 * store rows and the MONTH and YEAR keys under which monthly rows are saved. Refusals made before
 * any request are asserted at once; refusals from the server are awaited with waitFor.
 */
package com.ant.jashpackaging.hr;

import static com.ant.jashpackaging.hr.EmployeesTest.TODAY;
import static com.ant.jashpackaging.hr.EmployeesTest.assertUploaded;
import static com.ant.jashpackaging.hr.EmployeesTest.intent;
import static com.ant.jashpackaging.hr.EmployeesTest.rowWith;
import static com.ant.jashpackaging.hr.EmployeesTest.sign;
import static com.ant.jashpackaging.hr.EmployeesTest.stored;
import static com.ant.jashpackaging.hr.EmployeesTest.storedNow;
import static com.ant.jashpackaging.hr.EmployeesTest.tapInRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebServicesNotWorkingActivity;
import com.ant.jashpackaging.activity.hr.AddNewContractorActivity;
import com.ant.jashpackaging.activity.hr.AddNewMachineActivity;
import com.ant.jashpackaging.activity.hr.AddNewProductionWorkActivity;
import com.ant.jashpackaging.activity.hr.AddNewShiftActivity;
import com.ant.jashpackaging.activity.hr.AssignNewMachineShiftActivity;
import com.ant.jashpackaging.activity.hr.ConductorAttendanceReportListActivity;
import com.ant.jashpackaging.activity.hr.ContractorCommissionEntryListActivity;
import com.ant.jashpackaging.activity.hr.ContractorMasterListActivitiy;
import com.ant.jashpackaging.activity.hr.DriverAttendanceReportListActivity;
import com.ant.jashpackaging.activity.hr.EmployeeListForAttendanceActivitiy;
import com.ant.jashpackaging.activity.hr.MachineListForSuperVisorActivitiy;
import com.ant.jashpackaging.activity.hr.MachineMasterListActivitiy;
import com.ant.jashpackaging.activity.hr.MachineShiftAssignListActivitiy;
import com.ant.jashpackaging.activity.hr.ProductionReportListActivitiy;
import com.ant.jashpackaging.activity.hr.SalarySheetSummaryListActivity;
import com.ant.jashpackaging.activity.hr.ShiftMasterListActivitiy;
import com.ant.jashpackaging.model.ProductionListModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.HrApi;
import backend.Replies;

/** Machines, shifts and their supervisors, daily attendance and production, contractors and the monthly sheets. */
@Config(qualifiers = "w400dp-h3000dp")
public class MachinesAndReportsTest extends AppTestBase {
    /**
     * Calendar.MONTH counts from zero, so one is added to get the month number that monthly rows
     * are saved with; March, for example, reads 2 and becomes "3". Both keys are read once, from
     * the device clock, when the class loads.
     */
    private static final String MONTH = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    private static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    /**
     * Runs before every test so each one starts signed in; no test here signs out.
     */
    @Before
    public void signIn() {
        loginAsRavi();
    }

    @Test
    public void machineIsAddedToTheSelectedUnit() {
        MachineMasterListActivitiy machines = open(MachineMasterListActivitiy.class);
        // Looking up a seeded machine first confirms the list has loaded before Add is pressed.
        // The later lookup of the new machine therefore shows a reload, not the first load.
        rowWith(machines, R.id.recyclerView, "Corrugator 5 Ply");
        machines.findViewById(R.id.btnAddNewInquiry).performClick();
        Intent started = nextStarted(machines);
        // The list hands the unit it shows to the add screen as the UnitId extra, and the saved
        // machine is checked below for that same unit.
        assertEquals("1", started.getStringExtra("UnitId"));
        AddNewMachineActivity add = open(AddNewMachineActivity.class, started);
        type(add, R.id.edtMachineName, "Die Punching Machine");
        type(add, R.id.edtMachineCode, "DPM-07");
        // pick chooses the spinner entry by its shown text. The stored row is expected to hold the
        // matching id, "3" for Punching, not the label.
        pick(add, R.id.spnMachineType, "Punching");
        add.findViewById(R.id.btnCreateTrip).performClick();

        // Saving is asynchronous, so the test waits for the form to finish before it reads the
        // toast and the store.
        assertTrue(waitFor(add::isFinishing));
        assertEquals("Machine added successfully", latestToast());
        Map<String, Object> saved = stored("machines", m -> "Die Punching Machine".equals(m.get("Machine_Name")));
        assertEquals("3", saved.get("Machine_Type_Id"));
        assertEquals("1", saved.get("UnitId"));
        // The new row appears in the list still open underneath, without reopening it, and shows
        // the type as ": Punching".
        assertTrue(texts(rowWith(machines, R.id.recyclerView, "Die Punching Machine")).contains(": Punching"));
    }

    @Test
    public void shiftIsAddedWithItsCategory() {
        ShiftMasterListActivitiy shifts = open(ShiftMasterListActivitiy.class);
        // Waiting for the seeded "Morning" row confirms the list has loaded before Add is pressed.
        rowWith(shifts, R.id.recyclerView, "Morning");
        shifts.findViewById(R.id.btnAddNewInquiry).performClick();
        AddNewShiftActivity add = open(AddNewShiftActivity.class, nextStarted(shifts));
        // The shift name goes into a field whose id is edtContractorName; the saved Shift_Name
        // checked below shows it is the name field on this form.
        type(add, R.id.edtContractorName, "Evening");
        pick(add, R.id.spnMachineShiftCategory, "Night");
        add.findViewById(R.id.btnCreateTrip).performClick();

        assertTrue(waitFor(add::isFinishing));
        assertEquals("Shift added successfully", latestToast());
        Map<String, Object> saved = stored("shifts", s -> "Evening".equals(s.get("Shift_Name")));
        // "Night" is stored as category id "2", and the shift gets the unit "1" that the list
        // passed in.
        assertEquals("2", saved.get("MachineShiftCategoryId"));
        assertEquals("1", saved.get("UnitId"));
        assertTrue(texts(rowWith(shifts, R.id.recyclerView, "Evening")).contains(": Night"));
    }

    @Test
    public void shiftIsAssignedToAMachineWithItsSupervisor() {
        MachineMasterListActivitiy machines = open(MachineMasterListActivitiy.class);
        // The assign button sits on the machine's own row, so the screen it starts is tied to that
        // machine.
        rowWith(machines, R.id.recyclerView, "Flexo Printer").findViewById(R.id.btnAssignShift).performClick();
        MachineShiftAssignListActivitiy assigned = open(MachineShiftAssignListActivitiy.class, nextStarted(machines));
        // The header names the machine with its type in brackets, which shows the screen received
        // the right machine.
        assertTrue(waitForText(assigned, "Machine Name : Flexo Printer (Printing)"));
        // "Night" is already assigned to this machine; finding it confirms the list has loaded
        // before "Morning" is added.
        rowWith(assigned, R.id.recyclerView, "Night");
        assigned.findViewById(R.id.btnAddNewInquiry).performClick();
        AssignNewMachineShiftActivity assign = open(AssignNewMachineShiftActivity.class, nextStarted(assigned));
        pick(assign, R.id.spnShift, "Morning");
        pick(assign, R.id.spnSuperVisor, "Ravi Patel");
        assign.findViewById(R.id.btnCreateTrip).performClick();

        assertTrue(waitFor(assign::isFinishing));
        assertEquals("Machine shift added successfully", latestToast());
        // The assignment is found by machine id "2" and shift id "1", the ids the test expects for
        // "Flexo Printer" and "Morning". The picked supervisor is saved as Supervisor_Id "1".
        Map<String, Object> saved = stored("machine_shifts", m -> "2".equals(m.get("Machine_Id")) && "1".equals(m.get("Shift_Id")));
        assertEquals("1", saved.get("Supervisor_Id"));
        // The assigned list shows the new "Morning" row, so it reloads after the save.
        rowWith(assigned, R.id.recyclerView, "Morning");
    }

    @Test
    public void supervisorTakesTodaysAttendanceOfAMachineShift() {
        MachineListForSuperVisorActivitiy machines = open(MachineListForSuperVisorActivitiy.class);
        // Both texts must be on the row, so this picks the Morning row of the machine. Its main
        // view opens attendance.
        rowWith(machines, R.id.recyclerView, "Corrugator 5 Ply", ": Morning").findViewById(R.id.ll_MainView).performClick();
        Intent started = nextStarted(machines);
        // The attendance screen is started for today's date, passed as the AttendanceDate extra.
        assertEquals(TODAY, started.getStringExtra("AttendanceDate"));
        EmployeeListForAttendanceActivitiy attendance = open(EmployeeListForAttendanceActivitiy.class, started);
        ((EditText) rowWith(attendance, R.id.recyclerView, "Suresh Thakor").findViewById(R.id.edtNOOfHours)).setText("11");
        // Ticking the row's check box marks the employee absent, and the row's text switches to
        // "Absent" before anything is saved.
        rowWith(attendance, R.id.recyclerView, "Ravi Patel").findViewById(R.id.chkProblems).performClick();
        assertTrue(texts(rowWith(attendance, R.id.recyclerView, "Ravi Patel")).contains("Absent"));
        attendance.findViewById(R.id.btnCreateTrip).performClick();

        // The latest toast is given as the failure message, so a refused save shows its reason.
        assertTrue(latestToast(), waitFor(attendance::isFinishing));
        assertEquals("Attendance saved successfully", latestToast());
        Map<String, Object> present = stored("work_attendance", a -> "2".equals(a.get("EmpId")) && TODAY.equals(a.get("AttendanceDate")));
        // In the stored rows "0" marks present and "1" marks absent. Employee "2" was given 11
        // hours and stays present; employee "1" was ticked and is saved absent.
        assertEquals("0", present.get("IsAbsentPresent"));
        assertEquals("11", present.get("NoOfHours"));
        assertEquals("1", stored("work_attendance", a -> "1".equals(a.get("EmpId")) && TODAY.equals(a.get("AttendanceDate"))).get("IsAbsentPresent"));
        // The supervisor list still open underneath now counts one present and one absent for the
        // machine.
        rowWith(machines, R.id.recyclerView, "Corrugator 5 Ply", "Present : 1", "Absent : 1");
    }

    @Test
    public void productionWorkIsAddedAndShownInTheMachinesReport() {
        MachineListForSuperVisorActivitiy machines = open(MachineListForSuperVisorActivitiy.class);
        // The edit button on a supervisor row opens the production report of that machine shift,
        // here the Night shift of "Flexo Printer".
        rowWith(machines, R.id.recyclerView, "Flexo Printer", ": Night").findViewById(R.id.btnEdit).performClick();
        ProductionReportListActivitiy report = open(ProductionReportListActivitiy.class, nextStarted(machines));
        report.findViewById(R.id.btnAddNewInquiry).performClick();
        AddNewProductionWorkActivity add = open(AddNewProductionWorkActivity.class, nextStarted(report));
        // The add form shows the shift of the row it was started from.
        assertTrue(waitForText(add, "Shift : Night"));
        type(add, R.id.edtProductName, "Printed Tray 10x8");
        type(add, R.id.edtJDFNumber, "JDF-2040");
        type(add, R.id.edtOpreatorName, "Suresh Thakor");
        type(add, R.id.edtTotalProduction, "1800");
        add.findViewById(R.id.btnCreateTrip).performClick();

        assertTrue(waitFor(add::isFinishing));
        assertEquals("Production added successfully", latestToast());
        // The saved work is tied to machine shift "2", today's entry date and supervisor "1", none
        // of which the form asked for.
        Map<String, Object> saved = stored("production_work", p -> "Printed Tray 10x8".equals(p.get("productname")));
        assertEquals("2", saved.get("Machine_Shift_Id"));
        assertEquals(TODAY, saved.get("EntryDate"));
        assertEquals("1", saved.get("Supervisor_Id"));
        // The report row shows the new work with its total and JDF number. Its edit button reopens
        // the same form for that work.
        rowWith(report, R.id.recyclerView, "Printed Tray 10x8", ": 1800", ": JDF-2040").findViewById(R.id.btnEdit).performClick();
        AddNewProductionWorkActivity edit = open(AddNewProductionWorkActivity.class, nextStarted(report));
        type(edit, R.id.edtTotalProduction, "1900");
        edit.findViewById(R.id.btnCreateTrip).performClick();
        assertTrue(latestToast(), waitFor(edit::isFinishing));
        // saved is the map read before the edit. This passes only if the edit updates that stored
        // row in place rather than adding another.
        assertEquals("1900", saved.get("TotalProduction"));
    }

    @Test
    public void contractorIsAddedAndListed() {
        ContractorMasterListActivitiy contractors = open(ContractorMasterListActivitiy.class);
        // Waiting for a seeded contractor confirms the list has loaded.
        rowWith(contractors, R.id.recyclerView, "Shiv Labour Services");
        contractors.findViewById(R.id.btnAddNewInquiry).performClick();
        AddNewContractorActivity add = open(AddNewContractorActivity.class, nextStarted(contractors));
        // The unit is picked by its label; the stored UnitId "2" below is what that label maps to.
        pick(add, R.id.spnSourceLocation, "Unit 2 - Corrugation");
        type(add, R.id.edtContractorName, "Mahadev Manpower");
        type(add, R.id.edtPhoneNumber, "9824000077");
        type(add, R.id.edtPerDayCommission, "25");
        add.findViewById(R.id.btnCreateTrip).performClick();

        assertTrue(waitFor(add::isFinishing));
        assertEquals("Contractor added successfully", latestToast());
        assertEquals("2", stored("contractors", c -> "Mahadev Manpower".equals(c.get("Contractor_Name"))).get("UnitId"));
        // The new contractor's row shows the typed phone number.
        assertTrue(texts(rowWith(contractors, R.id.recyclerView, "Mahadev Manpower")).contains(": 9824000077"));
    }

    @Test
    public void contractorCommissionIsSavedOnceBothHaveSigned() {
        ContractorCommissionEntryListActivity entries = open(ContractorCommissionEntryListActivity.class);
        // None of the commission row's texts may equal one of the listed salary labels.
        assertTrue(texts(rowWith(entries, R.id.recyclerView, "Shiv Labour Services")).stream()
                .noneMatch(List.of("Per Hour Rate", "Voucher Deduction", "PF Days", "Lunch Days", "Room Rent", "Petrol Allowance")::contains));
        // tapInRow presses the row's save button. With no signatures yet, the save is refused with
        // a toast.
        tapInRow(entries, "Shiv Labour Services", R.id.btnEdit);
        assertEquals("Please Take Contractor Signature.", latestToast());
        // Both pads are signed, the contractor's and then the authorising one, before the second
        // save.
        sign(entries, "Shiv Labour Services", R.id.llEmployeeSign);
        sign(entries, "Shiv Labour Services", R.id.llAuthorizationSign);
        tapInRow(entries, "Shiv Labour Services", R.id.btnEdit);

        assertTrue(waitFor(() -> "Commission saved successfully".equals(latestToast())));
        // The commission is stored per contractor and month, with the month key taken from MONTH
        // and the year from YEAR.
        Map<String, Object> saved = stored("contractor_commissions", c -> "1".equals(c.get("Contractor_Id")) && MONTH.equals(c.get("MonthId")));
        assertEquals(YEAR, saved.get("Year"));
        // The contractor signature is passed to assertUploaded together with the file-name prefix
        // the test expects.
        assertUploaded((String) saved.get("ContractorSign"), "EmployeeSignature_9824000001_");
        // The authorising signature only has to be non-empty here.
        assertFalse(saved.get("AuthorizeSign").toString().isEmpty());
        assertFalse(String.join(" ", texts(entries.findViewById(R.id.recyclerView))).contains("Ganesh Labour Contractors"));
    }

    @Test
    public void contractorCommissionListWhoseUnitsCannotBeFetchedOpensTheServiceDownScreen() throws Exception {
        // With requests going to a closed port, the commission list cannot fetch its units. It
        // finishes itself and starts the service-down screen.
        pointAppAtAClosedPort();
        ContractorCommissionEntryListActivity entries = open(ContractorCommissionEntryListActivity.class);
        assertTrue(waitFor(entries::isFinishing));
        // The started intent's component names the screen, so comparing class names checks which
        // screen opened.
        assertEquals(WebServicesNotWorkingActivity.class.getName(), nextStarted(entries).getComponent().getClassName());
    }

    @Test
    public void driverAndConductorMonthlySummariesAreSavedWithSignatures() {
        DriverAttendanceReportListActivity drivers = open(DriverAttendanceReportListActivity.class);
        // The driver row refuses to save until the employee has signed.
        tapInRow(drivers, "Ramesh Yadav", R.id.btnEdit);
        assertEquals("Please Take Employee Signature.", latestToast());
        signAndSave(drivers, "Ramesh Yadav");
        // Driver summaries are stored by PersonId, here "driver1", and by month number.
        Map<String, Object> driver = stored("staff_salary_summaries", s -> "driver1".equals(s.get("PersonId")) && MONTH.equals(s.get("MonthId")));
        assertEquals(YEAR, driver.get("Year"));
        assertUploaded((String) driver.get("EmployeeSign"), "");

        ConductorAttendanceReportListActivity conductors = open(ConductorAttendanceReportListActivity.class);
        // The conductor screen saves into the same table as drivers, and the two are told apart by
        // PersonId.
        signAndSave(conductors, "Mahesh Parmar");
        Map<String, Object> conductor = stored("staff_salary_summaries", s -> "conductor1".equals(s.get("PersonId")) && MONTH.equals(s.get("MonthId")));
        assertFalse(conductor.get("AuthorizeSign").toString().isEmpty());
    }

    @Test
    public void conductorMonthlySummarySignaturesAreUploadedByFtp() {
        ConductorAttendanceReportListActivity conductors = open(ConductorAttendanceReportListActivity.class);
        signAndSave(conductors, "Mahesh Parmar");
        Map<String, Object> conductor = stored("staff_salary_summaries", s -> "conductor1".equals(s.get("PersonId")) && MONTH.equals(s.get("MonthId")));
        // Both conductor signatures must pass assertUploaded, not only the employee one.
        assertUploaded((String) conductor.get("EmployeeSign"), "");
        assertUploaded((String) conductor.get("AuthorizeSign"), "");
    }

    @Test
    public void salarySheetSummaryIsSavedWithSignatures() {
        SalarySheetSummaryListActivity sheet = open(SalarySheetSummaryListActivity.class);
        signAndSave(sheet, "Kalpesh Vaghela");
        // Salary sheet rows go to a separate table keyed by EmpId, "3" for the employee signed
        // here.
        Map<String, Object> saved = stored("employee_salary_summaries", s -> "3".equals(s.get("EmpId")) && MONTH.equals(s.get("MonthId")));
        assertEquals(YEAR, saved.get("Year"));
        assertFalse(saved.get("EmployeeSign").toString().isEmpty());
    }

    @Test
    public void addFormsRefuseMissingOrClashingChoices() {
        // Add forms are opened directly with the UnitId extra their list would pass, so only the
        // form's own checks run.
        AddNewMachineActivity machine = open(AddNewMachineActivity.class, intent(AddNewMachineActivity.class).putExtra("UnitId", "1"));
        type(machine, R.id.edtMachineName, "Slotter");
        // With only the name typed, the check stops at the first empty field, the machine code.
        // Once the code is typed, the next refusal is the missing type.
        machine.findViewById(R.id.btnCreateTrip).performClick();
        assertEquals("Please enter Machine Code", latestToast());
        type(machine, R.id.edtMachineCode, "SLT-01");
        machine.findViewById(R.id.btnCreateTrip).performClick();
        assertEquals("Please select Machine Type", latestToast());

        AddNewShiftActivity shift = open(AddNewShiftActivity.class, intent(AddNewShiftActivity.class).putExtra("UnitId", "1"));
        type(shift, R.id.edtContractorName, "General");
        shift.findViewById(R.id.btnCreateTrip).performClick();
        // A shift name alone is refused until a category is picked.
        assertEquals("Please select Machine Shift Category", latestToast());

        // The first save is refused for the missing shift. The picked shift is already assigned to
        // machine "1", so once the local checks pass, the refusal comes back from the save and the
        // form stays open.
        AssignNewMachineShiftActivity assign = open(AssignNewMachineShiftActivity.class,
                intent(AssignNewMachineShiftActivity.class).putExtra("UnitId", "1").putExtra("MachineId", "1"));
        assign.findViewById(R.id.btnCreateTrip).performClick();
        assertEquals("Please select Shift", latestToast());
        pick(assign, R.id.spnShift, "Morning");
        pick(assign, R.id.spnSuperVisor, "Ravi Patel");
        assign.findViewById(R.id.btnCreateTrip).performClick();
        // That refusal arrives after a request, so it is awaited, unlike the toasts before it.
        assertTrue(waitFor(() -> "Shift is already assigned to this machine".equals(latestToast())));
        assertFalse(assign.isFinishing());

        // Opened with no extras, the contractor form must get its unit from its own spinner.
        AddNewContractorActivity contractor = open(AddNewContractorActivity.class);
        type(contractor, R.id.edtContractorName, "Om Labour");
        contractor.findViewById(R.id.btnCreateTrip).performClick();
        assertEquals("Please select Unit", latestToast());
        pick(contractor, R.id.spnSourceLocation, "Unit 1 - Main Plant");
        // An eight-digit number fails the mobile check.
        type(contractor, R.id.edtPhoneNumber, "98240001");
        contractor.findViewById(R.id.btnCreateTrip).performClick();
        assertEquals("Please enter valid Mobile number", latestToast());
        // storedNow is used here in place of stored; null means no contractor named "Om Labour"
        // was written.
        assertNull(storedNow("contractors", c -> "Om Labour".equals(c.get("Contractor_Name"))));
    }

    @Test
    public void attendanceAndProductionNeedTheirFigures() {
        MachineListForSuperVisorActivitiy machines = open(MachineListForSuperVisorActivitiy.class);
        // The row's main view opens attendance, while its edit button, used below, opens
        // production.
        rowWith(machines, R.id.recyclerView, "Flexo Printer", ": Night").findViewById(R.id.ll_MainView).performClick();
        EmployeeListForAttendanceActivitiy attendance = open(EmployeeListForAttendanceActivitiy.class, nextStarted(machines));
        rowWith(attendance, R.id.recyclerView, "Kalpesh Vaghela");
        attendance.findViewById(R.id.btnCreateTrip).performClick();
        // Save refuses the first row that has no hours and names that employee.
        assertEquals("Please enter No of Hours of Kalpesh Vaghela", latestToast());
        assertFalse(attendance.isFinishing());

        rowWith(machines, R.id.recyclerView, "Corrugator 5 Ply", ": Morning").findViewById(R.id.btnEdit).performClick();
        ProductionReportListActivitiy report = open(ProductionReportListActivitiy.class, nextStarted(machines));
        report.findViewById(R.id.btnAddNewInquiry).performClick();
        AddNewProductionWorkActivity add = open(AddNewProductionWorkActivity.class, nextStarted(report));
        type(add, R.id.edtProductName, "Plain Sheet");
        add.findViewById(R.id.btnCreateTrip).performClick();
        // With a product but no total, the form refuses before sending.
        assertEquals("Please enter Total Production", latestToast());
        // "0" passes the empty-field check, so the request goes out and the server refuses it; the
        // form stays open.
        type(add, R.id.edtTotalProduction, "0");
        add.findViewById(R.id.btnCreateTrip).performClick();
        assertTrue(waitFor(() -> "Product and total production are required".equals(latestToast())));
        assertFalse(add.isFinishing());
    }

    @Test
    public void mastersStillInUseAreNotDeleted() {
        ShiftMasterListActivitiy shifts = open(ShiftMasterListActivitiy.class);
        // Shift "Morning" is assigned to a machine, so its delete is refused.
        tapInRow(shifts, "Morning", R.id.btnDelete);
        assertTrue(waitFor(() -> "Shift is assigned to a machine".equals(latestToast())));
        ContractorMasterListActivitiy contractors = open(ContractorMasterListActivitiy.class);
        // The seeded contractor has employees, so its delete is refused too.
        tapInRow(contractors, "Shiv Labour Services", R.id.btnDelete);
        assertTrue(waitFor(() -> "Contractor has employees".equals(latestToast())));
        // Both seeded rows are still in the store under their names.
        assertEquals("Morning", stored("shifts", s -> "1".equals(s.get("Shift_Id"))).get("Shift_Name"));
        assertEquals("Shiv Labour Services", stored("contractors", c -> "1".equals(c.get("Contractor_Id"))).get("Contractor_Name"));
    }

    /** Both signatures on a monthly row, then save it. */
    private static void signAndSave(Activity screen, String rowText) {
        // Used by the driver, conductor and salary sheet tests, which rely on the same pad ids,
        // save button and success toast.
        sign(screen, rowText, R.id.llEmployeeSign);
        sign(screen, rowText, R.id.llAuthorizationSign);
        tapInRow(screen, rowText, R.id.btnEdit);
        assertTrue(waitFor(() -> "Salary summary saved successfully".equals(latestToast())));
    }

    @Test
    public void editedProductionWorkDropsItsLocationWhenAnotherCustomerIsPicked() {
        // The stored row is turned into JSON and back into ProductionListModel.DataList, the type
        // the edit form takes as DataDetail. The form is then opened as if from its report row.
        Gson gson = new Gson();
        Object work = gson.fromJson(gson.toJson(backend.store().find("production_work", "ProductionWorkId", "1")), ProductionListModel.DataList.class);
        AddNewProductionWorkActivity edit = open(AddNewProductionWorkActivity.class,
                intent(AddNewProductionWorkActivity.class).putExtra("mIsEdit", "1").putExtra("DataDetail", (Serializable) work));
        Spinner location = edit.findViewById(R.id.spnLocation);
        // The stored work's location is awaited because the spinner fills after the form loads.
        assertTrue(waitFor(() -> "Ahmedabad Plant".equals(location.getSelectedItem())));
        pick(edit, R.id.spnCompanyName, "Aqua Pure Beverages");
        // Picking another customer reloads the location spinner. It then holds two entries with
        // "Select Location" chosen, so the old location is dropped.
        assertTrue(waitFor(() -> location.getCount() == 2 && "Select Location".equals(location.getSelectedItem())));
    }

    @Test
    public void conductorTotalSalaryFollowsFieldsTypedWithinASecond() {
        ConductorAttendanceReportListActivity conductors = open(ConductorAttendanceReportListActivity.class);
        View row = rowWith(conductors, R.id.recyclerView, "Mahesh Parmar");
        type(row, R.id.edtSalaryPerDay, "400");
        long typed = System.currentTimeMillis();
        // waitFor is used only as a pause here, and its result is ignored. It lets more than 1.5 s
        // pass after the first field, before the next two fields are typed close together.
        waitFor(() -> System.currentTimeMillis() - typed > 1500);
        type(row, R.id.edtPresentDay, "20");
        type(row, R.id.edtOpeaningUppad, "300");
        assertTrue(waitFor(() -> "8000.0".equals(((TextView) row.findViewById(R.id.edtTotalSalary)).getText().toString())));
    }

    @Test
    public void driverTotalTypedJustBeforeASearchStaysWithItsRow() {
        DriverAttendanceReportListActivity drivers = open(DriverAttendanceReportListActivity.class);
        RecyclerView list = drivers.findViewById(R.id.recyclerView);
        View suresh = rowWith(drivers, R.id.recyclerView, "Suresh Thakor");
        type(suresh, R.id.edtSalaryPerDay, "400");
        type(suresh, R.id.edtPresentDay, "20");
        ((Filterable) list.getAdapter()).getFilter().filter("Ramesh");
        long typed = System.currentTimeMillis();
        // The wait ends once one row is left and more than 1.5 s have passed since the filter
        // began.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1 && System.currentTimeMillis() - typed > 1500));
        ((Filterable) list.getAdapter()).getFilter().filter("");
        // After the filter is cleared, Suresh's row shows 400 × 20 = 8000.0, so the total worked
        // out while the row was hidden stayed with that row.
        assertTrue(waitFor(() -> "8000.0".equals(((TextView) rowWith(drivers, R.id.recyclerView, "Suresh Thakor").findViewById(R.id.edtTotalSalary)).getText().toString())));
    }

    @Test
    public void oneMachineUpdateReloadsTheMachineListOnceAfterTheListWasLeftAndReturnedTo() throws Exception {
        // A controller is kept so the test can step the screen through pause, stop, restart and
        // resume.
        ActivityController<MachineMasterListActivitiy> screen = Robolectric.buildActivity(MachineMasterListActivitiy.class).setup();
        // Waiting for a seeded machine confirms the first load is done, so later requests count
        // only reloads.
        rowWith(screen.get(), R.id.recyclerView, "Corrugator 5 Ply");
        Intent update = new Intent(screen.get().getString(R.string.broadcast_Machine_master_Update));
        // A machine saved on the add/edit screen opened over the list is announced while the list is stopped.
        screen.pause().stop();
        // One broadcast while stopped must bring exactly one list request.
        assertEquals(1, reloadsAfter(screen.get(), update));
        screen.restart().resume();
        // After the screen is shown again, a further broadcast must also bring exactly one
        // request.
        assertEquals(1, reloadsAfter(screen.get(), update));
    }

    /** How often the stand-in is asked for the machine list after the screen hears the broadcast once. */
    private static int reloadsAfter(Activity screen, Intent update) throws InterruptedException {
        // A synchronized list, since the handler and the test may touch it from different threads.
        List<String> reloads = Collections.synchronizedList(new ArrayList<>());
        // The machine-list handler is replaced so that it records each request's UnitId and
        // answers with a failure.
        backend.on("HRAPI/GetMachineMasterList", req -> {
            reloads.add(req.get("UnitId"));
            return Replies.fail("No machine found");
        });
        try {
            screen.sendBroadcast(update);
            // The count is read once waitForReloads sees a request, so duplicates that arrive by
            // then make it larger than 1.
            waitForReloads(() -> !reloads.isEmpty());
            return reloads.size();
        } finally {
            // Registering HrApi again puts back the usual handlers, even when the wait fails, so
            // later tests get normal machine lists.
            new HrApi().register(backend);
        }
    }
}
