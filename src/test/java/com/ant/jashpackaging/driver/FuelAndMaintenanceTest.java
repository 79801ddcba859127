/*
 * Exercises the fuel stock list and form, the refill category, vehicle and history screens, the
 * refill form in its vehicle, outside-pump and own-stock modes, and the three-tab maintenance
 * screen from plan through start and end to history. Tests check both the computed totals the
 * forms show and the records the backend keeps, including uploaded bill names. Three private
 * helpers support them. reloadsAfter temporarily replaces the backend handlers for the two refill
 * lists to count reloads after a broadcast. showTab selects a pager tab and waits for the bus to
 * be listed in it. planAfterPickingTheRepairer saves a maintenance plan after a chosen sequence of
 * location picks.
 */
package com.ant.jashpackaging.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewFuelStockActivity;
import com.ant.jashpackaging.activity.transport.AddNewMaintenanceActivity;
import com.ant.jashpackaging.activity.transport.AddNewRefillFuelActivity;
import com.ant.jashpackaging.activity.transport.FuelRefillCategoryListActivity;
import com.ant.jashpackaging.activity.transport.FuelRefillHistoryListActivitiy;
import com.ant.jashpackaging.activity.transport.FuelRefillHistoryListOtherActivitiy;
import com.ant.jashpackaging.activity.transport.FuelStockHistoryListActivitiy;
import com.ant.jashpackaging.activity.transport.MaintenanceEndActivity;
import com.ant.jashpackaging.activity.transport.MaintenanceHistoryListNewActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleFuelListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleMaintenanceListNewActivitiy;
import com.ant.jashpackaging.fragment.transport.VehicleCompletedHistoryFragment;
import com.ant.jashpackaging.fragment.transport.VehicleMaintenanceCompletedFragment;
import com.ant.jashpackaging.fragment.transport.VehicleMaintenanceFragment;
import com.ant.jashpackaging.fragment.transport.VehiclePlanFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.DriverApi;
import backend.Replies;

/** Fuel stock, fuel refills by category and vehicle, and a vehicle's maintenance from plan to history. */
public class FuelAndMaintenanceTest extends DriverTestBase {

    /**
     * The stock header must move from 1000 to 1500 litres when the 500-litre entry is saved.
     * Saving uploads the attached PDF, and its file name is stored in docfile.
     */
    @Test
    public void fuelStockIsAddedWithItsBillUploadedListedAndDeleted() throws Exception {
        ActivityController<FuelStockHistoryListActivitiy> list = screen(FuelStockHistoryListActivitiy.class, intent(FuelStockHistoryListActivitiy.class));
        RecyclerView stock = list(list.get(), R.id.recyclerView);
        assertTrue(waitFor(() -> row(stock, "INV-1001") != null));
        assertTrue(waitForText(list.get(), "Fuel In Stock (In Ltr) : 1000"));
        AddNewFuelStockActivity form = follow(list.get(), list.get().findViewById(R.id.btnAddNewInquiry), AddNewFuelStockActivity.class);
        pick(form.findViewById(R.id.spnPricePerLiter), "Diesel");
        type(form, R.id.edtFuelQty, "500");
        TextView total = form.findViewById(R.id.edtFuelTotalPrice);
        // The total is quantity times the Diesel price. The generator test shows 20 litres come to
        // 1846, which is 92.3 a litre. Here 500 litres give 46150, which starts with 4615. The
        // prefix check does not depend on how many decimals the field prints.
        assertTrue(waitFor(() -> total.getText().toString().startsWith("4615")));
        type(form, R.id.edtInvoiceNumber, "INV-2002");
        type(form, R.id.edtPartyName, "Shiv Fuels");
        attachPdf(form, "fuel_bill.pdf");
        click(form.findViewById(R.id.btnCreateTrip));
        assertTrue(latestToast(), waitFor(form::isFinishing));
        Map<String, Object> added = backend.store().find("fuel_stock", "invoicenum", "INV-2002");
        // Picking Diesel in the price spinner must store FuelId 2 with the new stock entry.
        assertEquals("2", added.get("FuelId"));
        assertTrue(String.valueOf(added.get("docfile")), uploaded(added.get("docfile")));

        assertTrue(waitFor(() -> row(stock, "INV-2002") != null));
        assertTrue(waitForText(list.get(), "Fuel In Stock (In Ltr) : 1500"));
        click(row(stock, "INV-2002").findViewById(R.id.btnDelete));
        confirm();
        assertTrue(waitFor(() -> row(stock, "INV-2002") == null));
        assertNull(backend.store().find("fuel_stock", "invoicenum", "INV-2002"));
    }

    @Test
    public void fuelStockWithoutQuantityIsRefused() {
        AddNewFuelStockActivity form = open(AddNewFuelStockActivity.class);
        // The price is awaited first, so the save reaches the quantity check instead of meeting a
        // form that is still loading.
        assertTrue(waitFor(() -> !((TextView) form.findViewById(R.id.edtPricePerLiter)).getText().toString().isEmpty()));
        click(form.findViewById(R.id.btnCreateTrip));
        assertEquals("Please enter Fuel Quantity.", latestToast());
        assertFalse(form.isFinishing());
    }

    /**
     * Category rows are routed by kind. Vehicle opens the vehicle list and Generator opens that
     * category's own refill history. Each screen receives the tapped category's id as its Id
     * extra.
     */
    @Test
    public void refillCategoriesOpenTheVehiclesOrTheCategoryHistory() {
        FuelRefillCategoryListActivity categories = open(FuelRefillCategoryListActivity.class);
        RecyclerView rows = list(categories, R.id.recyclerview);
        assertTrue(waitFor(() -> row(rows, "Generator") != null));
        tap(row(rows, "Vehicle").findViewById(R.id.ll_MainView));
        assertEquals("1", started(categories, VehicleFuelListActivitiy.class).getStringExtra("Id"));
        tap(row(rows, "Generator").findViewById(R.id.ll_MainView));
        assertEquals("2", started(categories, FuelRefillHistoryListOtherActivitiy.class).getStringExtra("Id"));
    }

    @Test
    public void refillCategoriesEmptiedOnTheBackEndLeaveNoRowsAfterAPull() throws Exception {
        FuelRefillCategoryListActivity categories = open(FuelRefillCategoryListActivity.class);
        assertTrue(waitFor(() -> row(list(categories, R.id.recyclerview), "Generator") != null));
        // The seeded Generator row is awaited first, so an empty list after the pull comes from
        // the emptied fuel_refill_categories table.
        assertTrue(drawsNoRowsAfterAPullOnAnEmptied(categories, "fuel_refill_categories"));
    }

    /**
     * A refill at an outside pump uses its own quantity and price fields. For example, 60 litres
     * at 94.5 give 5670. The record must flag the refill as outside with "1", keep the pump name
     * and hold an uploaded bill.
     */
    @Test
    public void vehicleRefillAtAPetrolPumpIsAddedWithItsBillListedAndDeleted() throws Exception {
        // The vehicle list is opened as the Vehicle category, id 1, the same extras the category
        // screen passes.
        VehicleFuelListActivitiy vehicles = open(VehicleFuelListActivitiy.class, intent(VehicleFuelListActivitiy.class).putExtra("Id", "1").putExtra("Name", "Vehicle"));
        assertTrue(waitFor(() -> row(vehicles, BUS) != null));
        click(row(vehicles, BUS).findViewById(R.id.ll_MainView));
        ActivityController<FuelRefillHistoryListActivitiy> list = screen(FuelRefillHistoryListActivitiy.class, started(vehicles, FuelRefillHistoryListActivitiy.class));
        RecyclerView refills = list(list.get(), R.id.recyclerView);
        AddNewRefillFuelActivity form = follow(list.get(), list.get().findViewById(R.id.btnAddNewInquiry), AddNewRefillFuelActivity.class);
        pick(form.findViewById(R.id.spnRefillLocation), "Outside Petrol Pump");
        pick(form.findViewById(R.id.spnPumpName), "HP - Aslali Highway");
        type(form, R.id.edtFuelQtyOutSide, "60");
        type(form, R.id.edtPricePerLiterOutside, "94.5");
        TextView total = form.findViewById(R.id.edtFuelTotalPriceOutside);
        assertTrue(waitFor(() -> total.getText().toString().startsWith("5670")));
        attachPdf(form, "pump_bill.pdf");
        click(form.findViewById(R.id.btnCreateTrip));
        assertTrue(latestToast(), waitFor(form::isFinishing));
        Map<String, Object> refill = backend.store().find("fuel_refills", "Vehicle_Id", BUS_ID);
        assertEquals("1", refill.get("Is_Fuel_Refill_OutSide_Jash"));
        assertEquals("HP - Aslali Highway", refill.get("Petrol_Pump_Name_Location"));
        assertTrue(String.valueOf(refill.get("Bill_Attachement")), uploaded(refill.get("Bill_Attachement")));

        assertTrue(waitFor(() -> row(refills, "HP - Aslali Highway") != null));
        click(row(refills, "HP - Aslali Highway").findViewById(R.id.btnDelete));
        confirm();
        assertTrue(waitFor(() -> row(refills, "HP - Aslali Highway") == null));
        assertNull(backend.store().find("fuel_refills", "Vehicle_Id", BUS_ID));
    }

    /**
     * One refill-update broadcast is sent before and after both refill lists are stopped and
     * restarted, and the reloads it triggers must be the same both times. A change would mean the
     * screens registered for the update more than once after returning.
     */
    @Test
    public void oneSavedRefillReloadsEachRefillListOnceAfterTheListsWereLeftAndReturnedTo() throws Exception {
        ActivityController<FuelRefillCategoryListActivity> categories = screen(FuelRefillCategoryListActivity.class, intent(FuelRefillCategoryListActivity.class));
        assertTrue(waitFor(() -> row(list(categories.get(), R.id.recyclerview), "Generator") != null));
        VehicleFuelListActivitiy vehicles = open(VehicleFuelListActivitiy.class, intent(VehicleFuelListActivitiy.class).putExtra("Id", "1").putExtra("Name", "Vehicle"));
        assertTrue(waitFor(() -> row(vehicles, BUS) != null));
        click(row(vehicles, BUS).findViewById(R.id.ll_MainView));
        ActivityController<FuelRefillHistoryListActivitiy> refills = screen(FuelRefillHistoryListActivitiy.class, started(vehicles, FuelRefillHistoryListActivitiy.class));
        // The empty-history text marks the end of the list's first load, before any broadcast is
        // sent.
        assertTrue(waitForText(refills.get(), "No fuel refill found"));
        // The broadcast action is read from the app's string resource, so the test sends the same
        // action the screens listen for.
        Intent update = new Intent(refills.get().getString(R.string.broadcast_Add_Update_Refill_History));
        // The app-wide local broadcast manager also reaches lists other tests left open, so what one
        // update asks for before the lists were left is the measure.
        List<String> once = reloadsAfter(update);
        // Each list was left for a screen opened over it and came back before a refill is saved.
        categories.pause().stop().restart().resume();
        // Stop followed by restart is the path an activity takes when a screen is opened over it
        // and then closed.
        refills.pause().stop().restart().resume();
        assertEquals(once, reloadsAfter(update));
    }

    /** The refill lists the stand-in is asked for, sorted, after the app hears the update once. */
    private static List<String> reloadsAfter(Intent update) throws InterruptedException {
        // The handlers can add from threads other than the test's own, so the list is
        // synchronized.
        List<String> reloads = Collections.synchronizedList(new ArrayList<>());
        for (String path : List.of("trip/GetFuelFillCategoryList", "Trip/GetVehicleFuelRefillHistory_V1")) {
            // Each handler records its path and replies with a failure. The lists therefore reload
            // without receiving new rows, and only the requests are counted.
            backend.on(path, req -> {
                reloads.add(path);
                return Replies.fail("No fuel refill found");
            });
        }
        try {
            ((MyApplication) RuntimeEnvironment.getApplication()).getLocalBroadcastInstance().sendBroadcast(update);
            // At least one reload per path is awaited. Lists still open from other tests may add
            // more, which is why only equal counts are compared.
            waitForReloads(() -> reloads.size() >= 2);
            List<String> sorted = new ArrayList<>(reloads);
            // Sorting makes the comparison independent of the order in which the requests arrive.
            Collections.sort(sorted);
            return sorted;
        } finally {
            // The normal driver handlers are registered again in finally, so later requests get
            // proper replies even if the wait fails.
            new DriverApi().register(backend);
        }
    }

    @Test
    public void generatorRefillFromOwnStockIsListedUnderItsCategory() {
        // Opening the form from the Generator history makes own stock the default location. The
        // saved refill must name Generator as the receiver and carry Vehicle_Id 0, since no
        // vehicle is involved.
        ActivityController<FuelRefillHistoryListOtherActivitiy> list = screen(FuelRefillHistoryListOtherActivitiy.class,
                intent(FuelRefillHistoryListOtherActivitiy.class).putExtra("Id", "2").putExtra("Name", "Generator"));
        RecyclerView refills = list(list.get(), R.id.recyclerView);
        AddNewRefillFuelActivity form = follow(list.get(), list.get().findViewById(R.id.btnAddNewInquiry), AddNewRefillFuelActivity.class);
        assertTrue(waitFor(() -> "Own Fuel Stock".equals(((Spinner) form.findViewById(R.id.spnRefillLocation)).getSelectedItem())));
        pick(form.findViewById(R.id.spnPricePerLiter), "Diesel");
        type(form, R.id.edtFuelQty, "20");
        TextView total = form.findViewById(R.id.edtFuelTotalPrice);
        // 20 litres at the 92.3 Diesel price give 1846.
        assertTrue(waitFor(() -> total.getText().toString().startsWith("1846")));
        click(form.findViewById(R.id.btnCreateTrip));
        assertTrue(latestToast(), waitFor(form::isFinishing));
        Map<String, Object> refill = backend.store().find("fuel_refills", "FeulRefillCategoryId", "2");
        assertEquals("Generator", refill.get("Fuel_Given_To"));
        assertEquals("0", refill.get("Vehicle_Id"));

        // The history row is matched on the quantity as listed, ": 20".
        assertTrue(waitFor(() -> row(refills, ": 20") != null));
    }

    @Test
    public void refillWithoutQuantityOrWhomItWasGivenToIsRefused() {
        // The vehicle form is refused at the quantity check. The Other form, id 3, gets past
        // quantity and is then refused because nobody is named in Given To.
        AddNewRefillFuelActivity vehicle = open(AddNewRefillFuelActivity.class, intent(AddNewRefillFuelActivity.class).putExtra("VehicleId", BUS_ID).putExtra("Id", "1"));
        assertTrue(waitFor(() -> !((TextView) vehicle.findViewById(R.id.edtPricePerLiter)).getText().toString().isEmpty()));
        click(vehicle.findViewById(R.id.btnCreateTrip));
        assertEquals("Please enter Fuel Quantity.", latestToast());

        AddNewRefillFuelActivity other = open(AddNewRefillFuelActivity.class, intent(AddNewRefillFuelActivity.class).putExtra("Id", "3").putExtra("Name", "Other"));
        assertTrue(waitFor(() -> !((TextView) other.findViewById(R.id.edtPricePerLiter)).getText().toString().isEmpty()));
        type(other, R.id.edtFuelQty, "5");
        TextView total = other.findViewById(R.id.edtFuelTotalPrice);
        // Waiting for a total shows the typed quantity was processed before the save is tapped.
        assertTrue(waitFor(() -> !total.getText().toString().isEmpty()));
        click(other.findViewById(R.id.btnCreateTrip));
        assertEquals("Please enter Given To.", latestToast());
        assertFalse(other.isFinishing());
    }

    /**
     * The maintenance screen has three tabs: 0 lists planned work, 1 running work and 2 vehicles
     * ready for a new plan. The bus is planned from tab 2 and started from tab 0, where the start
     * dialog's save sets IsActive to "1". It is ended from tab 1 on the end form, which sets
     * IsActive to "2" and stores the bill. It then appears in tab 2 with its amount and in the
     * vehicle's history.
     */
    @Test
    public void maintenanceIsPlannedStartedAndEndedThenShownInTheVehicleHistory() throws Exception {
        VehicleMaintenanceListNewActivitiy list = screen(VehicleMaintenanceListNewActivitiy.class, intent(VehicleMaintenanceListNewActivitiy.class)).get();
        RecyclerView ready = showTab(list, 2, VehicleMaintenanceCompletedFragment.class);
        // The ready row must carry exactly one Action label, so there is a single action button to
        // tap.
        assertEquals(1, texts(row(ready, BUS)).stream().filter("Action"::equals).count());
        tap(row(ready, BUS).findViewById(R.id.btnActionView));
        tap(dialogRow("Add New Maintenance"));
        AddNewMaintenanceActivity plan = open(AddNewMaintenanceActivity.class, started(list, AddNewMaintenanceActivity.class));
        pick(plan.findViewById(R.id.spnPricePerLiter), "Registered Repairer");
        pick(plan.findViewById(R.id.spnRepairBy), "Patel Auto Works");
        type(plan, R.id.edtNoOfHours, "6");
        type(plan, R.id.edtRemarks, "Brake check");
        click(plan.findViewById(R.id.btnCreateTrip));
        assertTrue(latestToast(), waitFor(plan::isFinishing));
        Map<String, Object> maintenance = backend.store().find("maintenances", "Vehicle_Id", BUS_ID);
        assertEquals("Patel Auto Works", maintenance.get("RepairByName"));

        RecyclerView planned = showTab(list, 0, VehiclePlanFragment.class);
        List<String> plannedTexts = texts(row(planned, BUS));
        assertTrue(plannedTexts.containsAll(Arrays.asList("Maintenance Count", "Expected Hours", ": 6", "Remarks", ": Brake check", "Action")));
        assertFalse(plannedTexts.contains("Refill Count"));
        tap(row(planned, BUS).findViewById(R.id.btnAction));
        tap(dialogRow("Start Maintenance"));
        click(latestDialog().findViewById(R.id.btnSave));
        // The map found earlier is read again rather than fetched anew. The checks here and after
        // the end form rely on it reflecting later saves.
        assertTrue(waitFor(() -> "1".equals(maintenance.get("IsActive"))));

        RecyclerView running = showTab(list, 1, VehicleMaintenanceFragment.class);
        tap(row(running, BUS).findViewById(R.id.btnAction));
        tap(dialogRow("End Maintenance"));
        MaintenanceEndActivity end = open(MaintenanceEndActivity.class, started(list, MaintenanceEndActivity.class));
        // The field with the invoice-number id takes the maintenance amount. The refusal test
        // below reports it empty as a missing amount, and 8500 is shown in the rows later.
        type(end, R.id.edtInvoiceNumber, "8500");
        type(end, R.id.edtPartyName, "Patel Auto Works");
        type(end, R.id.edtRemarks, "Brake pads replaced");
        click(end.findViewById(R.id.chkEngineOil));
        attachPdf(end, "maintenance_bill.pdf");
        click(end.findViewById(R.id.btnCreateTrip));
        assertTrue(latestToast(), waitFor(end::isFinishing));
        assertEquals("2", maintenance.get("IsActive"));
        assertEquals("1", maintenance.get("IsEngineOilChanged"));
        assertTrue(String.valueOf(maintenance.get("Attachment")), uploaded(maintenance.get("Attachment")));

        RecyclerView readyAgain = showTab(list, 2, VehicleMaintenanceCompletedFragment.class);
        assertTrue(waitFor(() -> row(readyAgain, BUS) != null && texts(row(readyAgain, BUS)).contains(": 8500")));
        // Tapping the amount-to-date opens the history screen for that vehicle.
        click(row(readyAgain, BUS).findViewById(R.id.MaintenanceAmountTillDate));
        MaintenanceHistoryListNewActivitiy history = open(MaintenanceHistoryListNewActivitiy.class, started(list, MaintenanceHistoryListNewActivitiy.class));
        // The history tabs are created after the screen loads, so the completed tab is polled
        // before its rows are read.
        assertTrue(waitFor(() -> tab(history, VehicleCompletedHistoryFragment.class) != null));
        RecyclerView done = tab(history, VehicleCompletedHistoryFragment.class);
        assertTrue(waitFor(() -> row(done, ": Brake pads replaced") != null));
        assertTrue(texts(row(done, ": Brake pads replaced")).containsAll(Arrays.asList("Status : Maintenance Completed", ": 8500", ": Patel Auto Works")));
    }

    @Test
    public void maintenanceAtOwnWorkshopSendsTheWorkshopAndNoRepairer() {
        Map<String, Object> maintenance = planAfterPickingTheRepairer("2", "Oil top-up", "Own Workshop");
        assertEquals("Own Workshop", maintenance.get("Maintenance_Location_Name"));
        assertEquals("", maintenance.get("RepairByName"));
        assertEquals("0", maintenance.get("RepairById"));

        // A new maintenance screen is opened so the planned tab reads the plan that was just
        // saved.
        VehicleMaintenanceListNewActivitiy list = screen(VehicleMaintenanceListNewActivitiy.class, intent(VehicleMaintenanceListNewActivitiy.class)).get();
        List<String> planned = texts(row(showTab(list, 0, VehiclePlanFragment.class), BUS));
        assertTrue(planned.contains("Location Name : Own Workshop"));
        assertFalse(planned.contains(": Select Repair By"));
    }

    @Test
    public void maintenanceWithoutHoursOrEndAmountIsRefused() {
        AddNewMaintenanceActivity plan = open(AddNewMaintenanceActivity.class, intent(AddNewMaintenanceActivity.class).putExtra("VehicleId", BUS_ID));
        // More than one location choice means the choices have loaded, so the save reaches the
        // hours check.
        assertTrue(waitFor(() -> ((Spinner) plan.findViewById(R.id.spnPricePerLiter)).getCount() > 1));
        type(plan, R.id.edtRemarks, "Brake check");
        click(plan.findViewById(R.id.btnCreateTrip));
        assertEquals("Please enter No Of Hours.", latestToast());
        // The missing hours stop the plan before the backend, so no maintenance is stored for the
        // bus.
        assertNull(backend.store().find("maintenances", "Vehicle_Id", BUS_ID));

        MaintenanceEndActivity end = open(MaintenanceEndActivity.class);
        type(end, R.id.edtPartyName, "Patel Auto Works");
        click(end.findViewById(R.id.btnCreateTrip));
        assertEquals("Please enter Maintenance Amount.", latestToast());
        assertFalse(end.isFinishing());
    }

    /**
     * Each tab's print button opens a web view on its own report. The report at each array index
     * belongs to the pager position with that number, and every URL ends with UserId=5.
     */
    @Test
    public void eachMaintenanceTabPrintsItsReport() {
        VehicleMaintenanceListNewActivitiy list = screen(VehicleMaintenanceListNewActivitiy.class, intent(VehicleMaintenanceListNewActivitiy.class)).get();
        ViewPager pager = list.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        String[] reports = {"VehicleUnderMaintenancePlanningPrint", "VehicleUnderMaintenancePrint", "VehicleDetailsPrint"};
        for (int position = 0; position < reports.length; position++) {
            // Selecting the item and then idling lets the pager create that tab's fragment view
            // before its button is looked up.
            pager.setCurrentItem(position);
            idle();
            click(((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.btnPrintNow));
            String url = started(list, WebViewActivity.class).getStringExtra("url");
            assertTrue(url, url.endsWith("/ReportDetail/" + reports[position] + "?UserId=5"));
        }
    }

    /** Shows a tab of the maintenance screen, as tapping it does, and waits for the bus in its list. */
    private static RecyclerView showTab(VehicleMaintenanceListNewActivitiy screen, int position, Class<? extends Fragment> type) {
        // The adapter is only set once the screen has loaded, so the tab is selected again on each
        // poll. The wait ends when a fragment of the given type exists and lists the bus.
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> {
            if (pager.getAdapter() != null) {
                pager.setCurrentItem(position);
            }
            return tab(screen, type) != null && row(tab(screen, type), BUS) != null;
        }));
        return tab(screen, type);
    }

    @Test
    public void maintenanceSwitchedBackToRegisteredRepairerSendsTheRepairerStillShown() {
        Map<String, Object> maintenance = planAfterPickingTheRepairer("3", "Clutch plate", "Own Workshop", "Registered Repairer");
        assertEquals("Shree Ganesh Motors", maintenance.get("RepairByName"));
    }

    /**
     * Plans a maintenance for the bus: from the default Own Workshop, Registered Repairer with Shree
     * Ganesh Motors is picked, then each of the given locations in turn; returns the saved row.
     */
    private Map<String, Object> planAfterPickingTheRepairer(String hours, String remarks, String... locationsThen) {
        AddNewMaintenanceActivity plan = open(AddNewMaintenanceActivity.class, intent(AddNewMaintenanceActivity.class).putExtra("VehicleId", BUS_ID));
        // The repairer choices load after the form opens. The default location is checked before
        // any pick, so the later picks start from Own Workshop.
        assertTrue(waitFor(() -> ((Spinner) plan.findViewById(R.id.spnRepairBy)).getCount() > 1));
        assertEquals("Own Workshop", ((Spinner) plan.findViewById(R.id.spnPricePerLiter)).getSelectedItem());
        pick(plan.findViewById(R.id.spnPricePerLiter), "Registered Repairer");
        pick(plan.findViewById(R.id.spnRepairBy), "Shree Ganesh Motors");
        // The extra locations are picked after the repairer, so the saved plan reflects the last
        // location picked.
        for (String location : locationsThen) {
            pick(plan.findViewById(R.id.spnPricePerLiter), location);
        }
        type(plan, R.id.edtNoOfHours, hours);
        type(plan, R.id.edtRemarks, remarks);
        click(plan.findViewById(R.id.btnCreateTrip));
        assertTrue(latestToast(), waitFor(plan::isFinishing));
        return backend.store().find("maintenances", "Vehicle_Id", BUS_ID);
    }

    @Test
    public void fuelStockBillRefusedByTheUploadServerClosesTheDialogAndTheRetrySavesOnlyTheRetriedBill() throws Exception {
        AddNewFuelStockActivity form = open(AddNewFuelStockActivity.class);
        assertTrue(waitFor(() -> !((TextView) form.findViewById(R.id.edtPricePerLiter)).getText().toString().isEmpty()));
        type(form, R.id.edtFuelQty, "200");
        TextView total = form.findViewById(R.id.edtFuelTotalPrice);
        assertTrue(waitFor(() -> !total.getText().toString().isEmpty()));
        type(form, R.id.edtInvoiceNumber, "INV-3003");
        attachPdf(form, "retry_bill.pdf");
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The password is set to a value the upload refuses. The save must then close its dialog,
        // show the upload toast and store nothing.
        com.ant.jashpackaging.constants.Constants.setFTPPassword(context, "expired");
        click(form.findViewById(R.id.btnCreateTrip));
        assertTrue(waitFor(() -> !latestDialog().isShowing()));
        assertEquals("Unable to upload files. Please try again.", latestToast());
        assertNull(backend.store().find("fuel_stock", "invoicenum", "INV-3003"));

        // Setting the working password and saving again must store a single bill name. The refused
        // attempt must not leave a second name behind.
        com.ant.jashpackaging.constants.Constants.setFTPPassword(context, "upload123");
        click(form.findViewById(R.id.btnCreateTrip));
        assertTrue(latestToast(), waitFor(form::isFinishing));
        String docfile = String.valueOf(backend.store().find("fuel_stock", "invoicenum", "INV-3003").get("docfile"));
        // docfile is split on commas, so a length of 1 means exactly one stored file name.
        assertEquals(docfile, 1, docfile.split(",").length);
        assertTrue(docfile, uploaded(docfile));
    }

    @Test
    public void maintenanceTimeIsPickedInThePickerReopenedByARotation() {
        // The activity is built with its own controller so it can be recreated while the time
        // picker is open.
        ActivityController<AddNewMaintenanceActivity> plan = org.robolectric.Robolectric.buildActivity(AddNewMaintenanceActivity.class,
                intent(AddNewMaintenanceActivity.class).putExtra("VehicleId", BUS_ID)).setup();
        idle();
        plan.get().findViewById(R.id.llTime).performClick();
        idle();
        // Recreation destroys and rebuilds the activity. The dialog shown afterwards must be the
        // time picker opened again for the new instance.
        plan.recreate();
        idle();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) latestDialog();
        picker.updateTime(7, 5);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The picked 7:05 must be written zero-padded as "07:05" into the field of the recreated
        // activity, read through plan.get().
        assertEquals("07:05", ((TextView) plan.get().findViewById(R.id.txtTime)).getText().toString());
    }
}
