/*
 * Drives the transport screens under Robolectric against the shared backend store. Each test opens
 * a list or form, types into fields, taps save or delete, and then checks two things: the rows the
 * screen draws and the record the backend keeps. Tests that add a record follow one order. They
 * wait for a seeded row so the list has finished its first load, follow the add button to the form
 * and save. They then wait for the form to finish, read the stored record, bring the list back and
 * delete. The refusal tests stay on one form and check each error in the order the form validates
 * fields.
 */
package com.ant.jashpackaging.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.AddNewConductorActivity;
import com.ant.jashpackaging.activity.transport.AddNewDriverActivity;
import com.ant.jashpackaging.activity.transport.AddNewDriverSalaryDetailActivity;
import com.ant.jashpackaging.activity.transport.AddNewRepairByActivity;
import com.ant.jashpackaging.activity.transport.ConductorListActivitiy;
import com.ant.jashpackaging.activity.transport.DriverListActivity;
import com.ant.jashpackaging.activity.transport.DriverSalaryDetailListActivitiy;
import com.ant.jashpackaging.activity.transport.DriverShareDocumentListActivity;
import com.ant.jashpackaging.activity.transport.FuelRefillCategoryListActivity;
import com.ant.jashpackaging.activity.transport.FuelStockHistoryListActivitiy;
import com.ant.jashpackaging.activity.transport.RepairByListActivitiy;
import com.ant.jashpackaging.activity.transport.TransportListActivity;
import com.ant.jashpackaging.activity.transport.TyreListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleMaintenanceListNewActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleTollTaxActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** The transport menu, drivers with their documents and salary, conductors and repairers. */
public class DriverJobsTest extends DriverTestBase {

    /**
     * The vehicle count is compared with the size of the backend's vehicles table, not with a
     * fixed number. The map is a LinkedHashMap, so the rows are tapped in the order they were put.
     * The map has nine entries, and waiting for the recycler to hold exactly that many children
     * shows that no menu row is missing or extra before any tap.
     */
    @Test
    public void transportMenuShowsTheVehicleCountsAndOpensEachScreen() {
        TransportListActivity menu = open(TransportListActivity.class);
        assertTrue(waitForText(menu, "Total Vehicles : " + backend.store().table("vehicles").size()));
        Map<String, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put("Driver List", DriverListActivity.class);
        screens.put("Conductor List", ConductorListActivitiy.class);
        screens.put("Vehicle List", VehicleListActivitiy.class);
        screens.put("Tyre List", TyreListActivitiy.class);
        screens.put("Fuel Refill", FuelRefillCategoryListActivity.class);
        screens.put("Fuel Stock", FuelStockHistoryListActivitiy.class);
        screens.put("Vehicle Maintenance", VehicleMaintenanceListNewActivitiy.class);
        screens.put("Repair By List", RepairByListActivitiy.class);
        screens.put("Toll Tax", VehicleTollTaxActivity.class);
        RecyclerView entries = list(menu, R.id.recyclerview);
        assertTrue(waitFor(() -> entries.getChildCount() == screens.size()));
        screens.forEach((name, screen) -> {
            tap(row(entries, name).findViewById(R.id.ll_MainView));
            started(menu, screen);
        });

        // The planned-vehicle count opens the maintenance screen directly. Its FromPosition extra
        // must be 0, the position the planning tab takes in that screen's pager. The -1 default
        // turns a missing extra into a failed check.
        click(menu.findViewById(R.id.txtPlannedVehicleCount));
        assertEquals(0, started(menu, VehicleMaintenanceListNewActivitiy.class).getIntExtra("FromPosition", -1));
    }

    /**
     * The seeded Driver List row is awaited first. That way an empty list after the pull comes
     * from the emptied transport_menu table and not from a menu that never loaded.
     */
    @Test
    public void transportMenuDropsItsRowsWhenAPullBringsNoEntries() throws Exception {
        TransportListActivity menu = open(TransportListActivity.class);
        assertTrue(waitFor(() -> row(list(menu, R.id.recyclerview), "Driver List") != null));
        assertTrue(drawsNoRowsAfterAPullOnAnEmptied(menu, "transport_menu"));
    }

    /**
     * The add flow covers text fields, a licence-type chip, two spinners, a photo returned through
     * an activity result and bank details. The save must store ids and an uploaded file name.
     * After that, the list must show the driver and then drop it again on delete.
     */
    @Test
    public void driverIsAddedWithLicenceAndBankDetailsListedAndDeleted() throws Exception {
        ActivityController<DriverListActivity> list = screen(DriverListActivity.class, intent(DriverListActivity.class));
        RecyclerView drivers = list(list.get(), R.id.driverRecyclerList);
        // Waiting for a seeded driver ensures the list's first load is done, so a later reload can
        // only be caused by the new save.
        assertTrue(waitFor(() -> row(drivers, "Ramesh Yadav") != null));
        AddNewDriverActivity form = follow(list.get(), list.get().findViewById(R.id.txtNewDriver), AddNewDriverActivity.class);
        type(form, R.id.edtDriverName, "Vikram Solanki");
        type(form, R.id.edtMobileNumber, "9898000031");
        type(form, R.id.edtLicenseNumber, "GJ06 20190011223");
        type(form, R.id.txtLicenseExpiry, "31-12-2030");
        RecyclerView licences = form.findViewById(R.id.rvLicenseToDrive);
        // The licence types arrive after the form opens, so the HMV row is awaited before its chip
        // is tapped.
        assertTrue(waitFor(() -> row(licences, "HMV") != null));
        click(row(licences, "HMV").findViewById(R.id.chip));
        pick(form.findViewById(R.id.spnState), "Gujarat");
        pick(form.findViewById(R.id.spnCity), "Vadodara");
        click(form.findViewById(R.id.btnLicensePhoto));
        // The photo button starts an activity for a result. The test answers it with a file URI as
        // a picker would, which gives the form a real file to upload on save.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("licence.jpg"))));
        type(form, R.id.edtUpiID, "vikram@upi");
        type(form, R.id.edtBankName, "Bank of Baroda");
        type(form, R.id.edtAccountNo, "11223344556");
        type(form, R.id.edtIfcCode, "BARB0VADODA");
        click(form.findViewById(R.id.btnSave));
        // The latest toast is the assertion message, so a save the app refuses reports why the
        // form stayed open.
        assertTrue(latestToast(), waitFor(form::isFinishing));
        Map<String, Object> driver = backend.store().find("drivers", "Mobile", "9898000031");
        // The record holds ids rather than labels: the HMV chip and the Vadodara city are each
        // stored as "2". The licence photo field must name a file that reached the upload store.
        assertEquals("2", driver.get("LicenseToDrive"));
        assertEquals("2", driver.get("CityId"));
        assertEquals("BARB0VADODA", driver.get("IfscCode"));
        assertTrue(uploaded(driver.get("DrivingLicenseFrontPhoto")));

        // Pausing and resuming the controller runs the list's resume path. The new driver can only
        // appear if that path reloads from the backend.
        list.pause().resume();
        assertTrue(waitFor(() -> row(drivers, "Vikram Solanki") != null));
        assertTrue(texts(row(drivers, "Vikram Solanki")).contains(": HMV"));
        click(row(drivers, "Vikram Solanki").findViewById(R.id.btnDelete));
        // Delete first asks for confirmation. Only after confirm() must the row and the stored
        // record both be gone.
        confirm();
        assertTrue(waitFor(() -> row(drivers, "Vikram Solanki") == null));
        assertNull(backend.store().find("drivers", "Mobile", "9898000031"));
    }

    /**
     * Editing starts from a seeded driver's row. The form must come back filled with the stored
     * city and UPI id. Saving after changing only the salary and bank name must leave the
     * untouched city id 1 and licence type 2 as they were.
     */
    @Test
    public void driverIsEditedFromItsRowKeepingWhatWasNotChanged() {
        DriverListActivity list = open(DriverListActivity.class);
        RecyclerView drivers = list(list, R.id.driverRecyclerList);
        assertTrue(waitFor(() -> row(drivers, "Suresh Thakor") != null));
        AddNewDriverActivity form = follow(list, row(drivers, "Suresh Thakor").findViewById(R.id.btnEdit), AddNewDriverActivity.class);
        Spinner city = form.findViewById(R.id.spnCity);
        // The city spinner is filled after the cities load, so its selection is polled rather than
        // read at once.
        assertTrue(waitFor(() -> "Ahmedabad".equals(city.getSelectedItem())));
        assertEquals("suresh@upi", ((EditText) form.findViewById(R.id.edtUpiID)).getText().toString());
        type(form, R.id.edtSalary, "17500");
        type(form, R.id.edtBankName, "Bank of India");
        click(form.findViewById(R.id.btnSave));
        assertTrue(latestToast(), waitFor(form::isFinishing));
        Map<String, Object> driver = backend.store().find("drivers", "DriverId", "2");
        assertEquals("17500", driver.get("SalaryAmt"));
        assertEquals("Bank of India", driver.get("BankName"));
        assertEquals("1", driver.get("CityId"));
        assertEquals("2", driver.get("LicenseToDrive"));
    }

    @Test
    public void checkedDriverDocumentsAreSharedAsLinks() {
        // The two attachment fields are written straight into the stored driver before the list
        // opens, so the share screen has documents to offer.
        Map<String, Object> ramesh = backend.store().find("drivers", "DriverId", "1");
        ramesh.put("DrivingLicenseFrontPhoto", "licence_ramesh.jpg");
        ramesh.put("AggrementAttachements", "agreement_ramesh.pdf");
        DriverListActivity list = open(DriverListActivity.class);
        RecyclerView drivers = list(list, R.id.driverRecyclerList);
        assertTrue(waitFor(() -> row(drivers, "Ramesh Yadav") != null));
        DriverShareDocumentListActivity screen = follow(list, row(drivers, "Ramesh Yadav").findViewById(R.id.btnShare), DriverShareDocumentListActivity.class);
        RecyclerView documents = screen.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> row(documents, "Driver Agreement") != null));
        click(screen.findViewById(R.id.btnPrintNow));
        // Sharing with nothing checked is refused with a toast before any intent is started.
        assertEquals("Please Select atleast one item(s)", latestToast());

        click(row(documents, "Driver License").findViewById(R.id.chkProblems));
        click(screen.findViewById(R.id.btnPrintNow));
        // The started intent is a chooser. The text that would be shared is read from the intent
        // it wraps under EXTRA_INTENT.
        String text = nextStarted(screen).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Only the checked licence is in the text, as a path under /files/. The unchecked
        // agreement file must be absent.
        assertTrue(text, text.contains("/files/licence_ramesh.jpg"));
        assertFalse(text, text.contains("agreement_ramesh.pdf"));
    }

    @Test
    public void driverSalaryIsAddedListedAndDeleted() {
        DriverListActivity drivers = open(DriverListActivity.class);
        RecyclerView rows = list(drivers, R.id.driverRecyclerList);
        assertTrue(waitFor(() -> row(rows, "Ramesh Yadav") != null));
        click(row(rows, "Ramesh Yadav").findViewById(R.id.btnSalaryInfo));
        // The salary button starts the salary list. The intent it started is reused to build that
        // list, so the list gets the same extras as in the app.
        ActivityController<DriverSalaryDetailListActivitiy> list = screen(DriverSalaryDetailListActivitiy.class, started(drivers, DriverSalaryDetailListActivitiy.class));
        RecyclerView salaries = list(list.get(), R.id.recyclerView);
        assertTrue(waitFor(() -> row(salaries, "01-04-2024") != null));
        AddNewDriverSalaryDetailActivity form = follow(list.get(), list.get().findViewById(R.id.btnAddNewInquiry), AddNewDriverSalaryDetailActivity.class);
        type(form, R.id.txtIncrementDate, "01-04-2026");
        type(form, R.id.edtSalary, "19500");
        type(form, R.id.edtRemarks, "Increment 2026");
        click(form.findViewById(R.id.btnSave));
        assertTrue(latestToast(), waitFor(form::isFinishing));
        // The amount typed into the salary field is stored under PerHourSalary for the new
        // increment date.
        assertEquals("19500", backend.store().find("driver_salaries", "IncrementDate", "01-04-2026").get("PerHourSalary"));

        // No pause or resume happens here, so the new row can only appear if the list reloads by
        // itself once the form saves.
        assertTrue(waitFor(() -> row(salaries, "01-04-2026") != null));
        click(row(salaries, "01-04-2026").findViewById(R.id.btnDelete));
        confirm();
        assertTrue(waitFor(() -> row(salaries, "01-04-2026") == null));
        assertNull(backend.store().find("driver_salaries", "IncrementDate", "01-04-2026"));
        // The list reloads after the delete: the remaining row comes back with the reply.
        assertTrue(waitFor(() -> row(salaries, "01-04-2024") != null));
    }

    /**
     * The conductor flow mirrors the driver one. Picking Surat must store CityId 3, and the row
     * must show the city name as ": Surat".
     */
    @Test
    public void conductorIsAddedWithBankDetailsListedAndDeleted() {
        ActivityController<ConductorListActivitiy> list = screen(ConductorListActivitiy.class, intent(ConductorListActivitiy.class));
        assertTrue(waitFor(() -> row(list.get(), "Mahesh Parmar") != null));
        AddNewConductorActivity form = follow(list.get(), list.get().findViewById(R.id.txtNewAdd), AddNewConductorActivity.class);
        type(form, R.id.edtConductorName, "Jignesh Rathod");
        type(form, R.id.edtMobileNumber, "9898000041");
        type(form, R.id.txtJoinDate, "01-02-2026");
        pick(form.findViewById(R.id.spnState), "Gujarat");
        pick(form.findViewById(R.id.spnCity), "Surat");
        type(form, R.id.edtUpiID, "jignesh@upi");
        type(form, R.id.edtAccountNo, "55667788990");
        click(form.findViewById(R.id.saveConductor));
        assertTrue(latestToast(), waitFor(form::isFinishing));
        Map<String, Object> conductor = backend.store().find("conductors", "Mobile", "9898000041");
        assertEquals("3", conductor.get("CityId"));
        assertEquals("jignesh@upi", conductor.get("UpiId"));

        list.pause().resume();
        assertTrue(waitFor(() -> row(list.get(), "Jignesh Rathod") != null));
        assertTrue(texts(row(list.get(), "Jignesh Rathod")).contains(": Surat"));
        click(row(list.get(), "Jignesh Rathod").findViewById(R.id.btnDelete));
        confirm();
        assertTrue(waitFor(() -> row(list.get(), "Jignesh Rathod") == null));
        assertNull(backend.store().find("conductors", "Mobile", "9898000041"));
    }

    /**
     * The repairer list picks up the new entry without a resume, and the delete must remove both
     * the row and the record.
     */
    @Test
    public void repairerIsAddedListedAndDeleted() {
        ActivityController<RepairByListActivitiy> list = screen(RepairByListActivitiy.class, intent(RepairByListActivitiy.class));
        RecyclerView repairers = list(list.get(), R.id.recyclerView);
        assertTrue(waitFor(() -> row(repairers, "Shree Ganesh Motors") != null));
        AddNewRepairByActivity form = follow(list.get(), list.get().findViewById(R.id.btnAddNewInquiry), AddNewRepairByActivity.class);
        type(form, R.id.edtName, "Mehta Diesel Service");
        type(form, R.id.edtContactNo, "9825000003");
        type(form, R.id.edtEmail, "mehta.diesel@example.com");
        type(form, R.id.edtAddress, "Odhav, Ahmedabad");
        click(form.findViewById(R.id.btnSave));
        assertTrue(latestToast(), waitFor(form::isFinishing));
        assertEquals("9825000003", backend.store().find("repairers", "Name", "Mehta Diesel Service").get("ContactNumber"));

        assertTrue(waitFor(() -> row(repairers, "Mehta Diesel Service") != null));
        click(row(repairers, "Mehta Diesel Service").findViewById(R.id.btnDelete));
        confirm();
        assertTrue(waitFor(() -> row(repairers, "Mehta Diesel Service") == null));
        assertNull(backend.store().find("repairers", "Name", "Mehta Diesel Service"));
    }

    /**
     * The checks fire in order. A five-digit mobile sets an error on the field itself. With a
     * valid mobile, the missing licence expiry is reported by a toast. Only with every field
     * filled does the backend refuse 9898000011 as taken.
     */
    @Test
    public void driverFormRefusesAShortMobileAMissingLicenceExpiryAndATakenMobile() {
        AddNewDriverActivity form = open(AddNewDriverActivity.class);
        type(form, R.id.edtDriverName, "Vikram Solanki");
        type(form, R.id.edtMobileNumber, "98980");
        click(form.findViewById(R.id.btnSave));
        assertEquals("Enter valid Mobile Number", ((EditText) form.findViewById(R.id.edtMobileNumber)).getError().toString());

        type(form, R.id.edtMobileNumber, "9898000011");
        type(form, R.id.edtLicenseNumber, "GJ06 20190011223");
        click(form.findViewById(R.id.btnSave));
        assertEquals("Please Select License Expiry Date", latestToast());

        type(form, R.id.txtLicenseExpiry, "31-12-2030");
        click(form.findViewById(R.id.btnSave));
        // The duplicate check comes back from the backend, so its toast is polled. The two checks
        // above answer at once and are read directly.
        assertTrue(waitFor(() -> "A driver with this mobile number already exists".equals(latestToast())));
        assertFalse(form.isFinishing());
        // Exactly one driver still has that mobile, so the refused save added nothing.
        assertEquals(1, rows("drivers", "Mobile", "9898000011").size());
    }

    @Test
    public void salaryWithoutIncrementDateOrAmountIsRefused() {
        // The salary form is opened on its own with an EmployeeId extra, as the salary list would
        // pass.
        AddNewDriverSalaryDetailActivity form = open(AddNewDriverSalaryDetailActivity.class, intent(AddNewDriverSalaryDetailActivity.class).putExtra("EmployeeId", "1"));
        type(form, R.id.edtSalary, "19500");
        click(form.findViewById(R.id.btnSave));
        // The increment date is checked before the amount, so the first save stops there even
        // though a salary was typed.
        assertEquals("Please Select Increment Date", latestToast());

        type(form, R.id.txtIncrementDate, "01-04-2026");
        // Typing an empty string clears the earlier amount, so the second save reaches the salary
        // check.
        type(form, R.id.edtSalary, "");
        click(form.findViewById(R.id.btnSave));
        assertEquals("Enter Salary", ((EditText) form.findViewById(R.id.edtSalary)).getError().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void conductorWithoutStateIsRefused() {
        AddNewConductorActivity form = open(AddNewConductorActivity.class);
        type(form, R.id.edtConductorName, "Jignesh Rathod");
        type(form, R.id.edtMobileNumber, "9898000041");
        click(form.findViewById(R.id.saveConductor));
        assertEquals("Please Select State", latestToast());
        // A save stopped at the missing state must not reach the backend, so no conductor with
        // that mobile is stored.
        assertNull(backend.store().find("conductors", "Mobile", "9898000041"));
    }

    @Test
    public void repairerWithAWrongEmailOrShortNumberIsRefused() {
        AddNewRepairByActivity form = open(AddNewRepairByActivity.class);
        type(form, R.id.edtName, "Mehta Diesel Service");
        type(form, R.id.edtContactNo, "98250");
        click(form.findViewById(R.id.btnSave));
        assertEquals("Enter valid Contact No", ((EditText) form.findViewById(R.id.edtContactNo)).getError().toString());

        type(form, R.id.edtContactNo, "9825000003");
        type(form, R.id.edtEmail, "mehta.diesel");
        click(form.findViewById(R.id.btnSave));
        assertEquals("Enter valid Email", ((EditText) form.findViewById(R.id.edtEmail)).getError().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void repairerListStopsRefreshingOnceAPullHasReloadedIt() throws Exception {
        RepairByListActivitiy screen = open(RepairByListActivitiy.class);
        RecyclerView repairers = list(screen, R.id.recyclerView);
        assertTrue(waitFor(() -> row(repairers, "Shree Ganesh Motors") != null));
        // The repairer is written to the store after the list has loaded, so only a reload
        // triggered by the pull can show it.
        Map<String, Object> repairer = new LinkedHashMap<>();
        repairer.put("Id", "9");
        repairer.put("Name", "Mehta Diesel Service");
        backend.store().table("repairers").add(repairer);

        // a pull: the layout shows its spinner and calls the screen's listener
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = screen.findViewById(R.id.srLayout);
        // A real pull shows the spinner before calling the listener, and setting it by hand does
        // the same. The last check therefore proves that the screen turns the spinner off after
        // its reload.
        swipe.setRefreshing(true);
        pull(swipe);
        assertTrue(waitFor(() -> row(repairers, "Mehta Diesel Service") != null));
        assertTrue(waitFor(() -> !swipe.isRefreshing()));
    }
}
