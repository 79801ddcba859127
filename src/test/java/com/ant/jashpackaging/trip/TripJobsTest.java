/*
 * Walks the trip module's screens end to end: menu counts, the trip list tabs, moving trips
 * between statuses, assigning vehicles, creating a trip with a product pick, stoppages, reports
 * and the completed-trip filters. Data comes from the backend store and its registered request
 * handlers. Some tests replace a handler through backend.on to force a failing reply and register
 * the normal API again in finally. Others save tables with keep and put them back with restore, so
 * later tests see the same data. Several tests send the app's local broadcasts for trip updates
 * and check that the tabs reload and their counts change; results are awaited with waitFor before
 * asserting.
 */
package com.ant.jashpackaging.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.multipleLocationTrip.AddNewStoppageTripActivity;
import com.ant.jashpackaging.activity.multipleLocationTrip.DownTripStoppageListActivity;
import com.ant.jashpackaging.activity.multipleLocationTrip.UpTripStoppageListActivity;
import com.ant.jashpackaging.activity.trip.AssignVehicleListActivity;
import com.ant.jashpackaging.activity.trip.ChangeAddressMapsActivity;
import com.ant.jashpackaging.activity.trip.CreateTripActivity;
import com.ant.jashpackaging.activity.trip.DriverAdvanceReportListActivity;
import com.ant.jashpackaging.activity.trip.TripCustomerProductListActivity;
import com.ant.jashpackaging.activity.trip.TripListMainActivity;
import com.ant.jashpackaging.activity.trip.TripListVehicleCompletedActivity;
import com.ant.jashpackaging.activity.trip.TripListViewActivity;
import com.ant.jashpackaging.activity.trip.TripLoadingUnLoadingReportActivity;
import com.ant.jashpackaging.activity.trip.TripPendingVehicleListActivity;
import com.ant.jashpackaging.activity.trip.TripVehicleListActivity;
import com.ant.jashpackaging.activity.trip.TripVehicleStoppingReportActivity;
import com.ant.jashpackaging.activity.trip.VehicleSearchListActivitiy;
import com.ant.jashpackaging.fragment.trip.TripVehicleCompletedFragment;
import com.ant.jashpackaging.model.CustomerProductPlanListModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.CoreListsApi;
import backend.Replies;
import backend.Store;
import backend.TripApi;

/** Trips overview, vehicle assignment, creating trips, stoppages and the trip reports. */
public class TripJobsTest extends TripTestBase {

    @Test
    public void tripMenuShowsCountsAndOpensTheTripListByStatus() {
        TripListMainActivity menu = open(TripListMainActivity.class);
        // The counts are read from rendered text, so the test waits for the total before reading
        // the unassigned count.
        assertTrue(waitForText(menu, "Total Vehicles : 2"));
        assertTrue(texts(menu.getWindow().getDecorView()).contains("Trip Unassigned : 1"));
        assertTrue(row(menu, "Driver Advance Report") != null);
        later();
        click(row(menu, "Trip List"));
        // follow picks up the trip list started by the menu row's click.
        TripListViewActivity trips = follow(menu, TripListViewActivity.class);

        TabLayout tabs = trips.findViewById(R.id.id_tabs);
        // Each tab title carries its status count: index 0 is requested, 1 assigned and 2 started;
        // the test waits until both awaited titles are updated.
        assertTrue(waitFor(() -> "Vehicle Requested (1)".contentEquals(tabs.getTabAt(0).getText())
                && "Trip Started (1)".contentEquals(tabs.getTabAt(2).getText())));
        assertEquals("Vehicle Assign (0)", String.valueOf(tabs.getTabAt(1).getText()));
        // tripRow finds a row by trip id, and each row shows its product or customer after a ": "
        // prefix.
        assertTrue(texts(tripRow(trips, "2")).contains(": Mineral Water Carton"));
        assertTrue(texts(tripRow(trips, "1")).contains(": Shree Foods Pvt Ltd"));
    }

    @Test
    public void tripMenuDropsItsRowsWhenAPullBringsNoEntries() throws Exception {
        // The trip_menu table is saved before it is cleared and restored in finally, so later
        // tests still get the menu rows.
        Map<String, List<Map<String, Object>>> kept = keep("trip_menu");
        try {
            TripListMainActivity menu = open(TripListMainActivity.class);
            assertTrue(waitFor(() -> row(menu, "Driver Advance Report") != null));
            backend.store().table("trip_menu").clear();
            // A swipe refresh that brings back no entries must remove the rows already shown, not
            // keep the previous ones.
            pull(menu.findViewById(R.id.swipeRefreshView));
            assertTrue(waitFor(() -> row(menu, "Driver Advance Report") == null));
        } finally {
            restore(kept);
        }
    }

    @Test
    public void tripMovesOnThroughItsStatusesAndBack() {
        // tripAction opens the list on trip 2's action and chooses Reached At Destination; saving
        // the dialog applies it.
        TripListViewActivity trips = tripAction("2", "Reached At Destination");
        click(inDialog(R.id.btnSave));
        assertTrue(waitFor(() -> "Trip status changed to Trip Reached".equals(latestToast())));
        // After this change the store records status "4" for trip 2, and the trip is listed under
        // tab index 3.
        assertEquals("4", trip("2").get("TripStatus"));

        TabLayout tabs = trips.findViewById(R.id.id_tabs);
        assertTrue(waitFor(() -> "Trip Reached (1)".contentEquals(tabs.getTabAt(3).getText())));
        later();
        click(tripRow(trips, "2").findViewById(R.id.btnAction));
        // The reverse action needs a confirmation; afterwards the status returns to "2" and the
        // reached time is cleared to null.
        chooseAction("Reverse To Trip Started");
        confirm();
        assertTrue(waitFor(() -> "2".equals(trip("2").get("TripStatus"))));
        assertNull(trip("2").get("TripReachedTime"));
    }

    @Test
    public void assignedTripIsCancelledOnlyWithARemark() {
        // The returned map is watched directly for the status change, since it is trip 1's row.
        Map<String, Object> trip = tripOneAssigned();
        TripListViewActivity trips = tripAction("1", "Cancel Trip");
        View save = inDialog(R.id.btnSave);
        EditText remarks = (EditText) inDialog(R.id.edtRemarks);
        // A first save with empty remarks is refused by toast; only after a remark is typed does
        // the same button cancel the trip.
        click(save);
        assertEquals("Please enter remarks", latestToast());
        remarks.setText("Customer postponed the order");
        click(save);
        // A cancelled trip gets status "6", keeps the remark as CancelReason and drops off the
        // list.
        assertTrue(waitFor(() -> "6".equals(trip.get("TripStatus"))));
        assertEquals("Customer postponed the order", trip.get("CancelReason"));
        assertTrue(waitFor(() -> tripRow(trips, "1") == null));
    }

    @Test
    public void completedTripsAreFoundByASearchedVehicle() {
        TripListVehicleCompletedActivity completed = open(TripListVehicleCompletedActivity.class);
        // The vehicle box opens the search list; picking a row finishes it and writes the
        // registration number back into the completed screen.
        click(completed.findViewById(R.id.llVehicleView));
        VehicleSearchListActivitiy search = follow(completed, VehicleSearchListActivitiy.class);
        assertTrue(waitFor(() -> row(search, "GJ01AB1234") != null));
        click(row(search, "GJ01AB1234"));
        assertTrue(search.isFinishing());
        assertEquals("GJ01AB1234", ((TextView) completed.findViewById(R.id.txtVehicle)).getText().toString());
        // With the range set to All, searching must list trip 3 but not trip 2.
        pick(completed.findViewById(R.id.spnTripType), "All");
        click(completed.findViewById(R.id.btnSearch));
        assertTrue(waitFor(() -> tripRow(completed, "3") != null));
        assertNull(tripRow(completed, "2"));
    }

    @Test
    public void vehicleSearchKeepsOnlyItsPlaceholderWhenAPullIsRefused() throws Exception {
        VehicleSearchListActivitiy search = open(VehicleSearchListActivitiy.class);
        assertTrue(waitFor(() -> row(search, "GJ01AB1234") != null));
        // The vehicle details handler is replaced by one that always fails; finally registers the
        // core list handlers again so other tests get normal replies.
        backend.on("Vehicle/GetVehicleBasicDetails", req -> Replies.fail("No vehicle found"));
        try {
            pull(search.findViewById(R.id.srLayout));
            // A refused pull clears the vehicles loaded earlier and leaves only the placeholder
            // row.
            assertTrue(waitFor(() -> row(search, "GJ01AB1234") == null));
            assertTrue(row(search, "Select Vehicle") != null);
        } finally {
            new CoreListsApi().register(backend);
        }
    }

    @Test
    public void pendingTripGetsAFreeVehicleAssigned() {
        TripPendingVehicleListActivity free = open(TripPendingVehicleListActivity.class);
        assertTrue(waitFor(() -> row(free, "GJ01AB1234") != null));
        assertNull(row(free, "GJ01CD5678"));
        // noneMatch checks that none of the free vehicle's texts equals one of the timing
        // captions.
        assertTrue(texts(row(free, "GJ01AB1234")).stream().noneMatch(List.of("Reach Time", "At Unit From", "Approx KM Remain")::contains));

        AssignVehicleListActivity assign = open(AssignVehicleListActivity.class);
        assertTrue(waitFor(() -> row(assign, "Biscuit Carton 5 Ply") != null));
        later();
        click(row(assign, "Biscuit Carton 5 Ply").findViewById(R.id.btnAction));
        chooseAction("Assign Vehicle");
        TripVehicleListActivity vehicles = follow(assign, TripVehicleListActivity.class);
        assertTrue(waitFor(() -> row(vehicles, "GJ01AB1234") != null));
        assertTrue(texts(row(vehicles, "GJ01AB1234")).stream().noneMatch(List.of("Reach Time", "Approx KM", "Approx Time")::contains));
        click(row(vehicles, "GJ01AB1234").findViewById(R.id.btnAction));
        // This vehicle's PUC warning is shown first; the save button is clicked twice, once past
        // the warning and once more before the list finishes.
        assertTrue(waitFor(() -> dialogText().contains("PUC has expired")));
        click(inDialog(R.id.btnSave));
        click(inDialog(R.id.btnSave));
        assertTrue(waitFor(vehicles::isFinishing));
        assertEquals("GJ01AB1234 assigned to trip 1", latestToast());
        // The assignment sets trip 1 to status "1" with vehicle id "1", and one trip moves from
        // the pending tab count to the assigned one.
        assertEquals("1", trip("1").get("TripStatus"));
        assertEquals("1", Store.str(trip("1").get("VehicleId")));
        TabLayout tabs = assign.findViewById(R.id.id_tabs);
        assertTrue(waitFor(() -> "Pending Vehicle (0)".contentEquals(tabs.getTabAt(0).getText())
                && "Assign Vehicle (1)".contentEquals(tabs.getTabAt(1).getText())));
    }

    @Test
    public void oneAssignmentReloadsEachAssignTabOnceAfterTheScreenWasLeftAndReturnedTo() throws Exception {
        // setup() runs the activity through create, start and resume, so the lifecycle can then be
        // driven step by step.
        ActivityController<AssignVehicleListActivity> screen = Robolectric.buildActivity(AssignVehicleListActivity.class).setup();
        TabLayout tabs = screen.get().findViewById(R.id.id_tabs);
        assertTrue(waitFor(() -> "Pending Vehicle (1)".contentEquals(tabs.getTabAt(0).getText())
                && "Assign Vehicle (0)".contentEquals(tabs.getTabAt(1).getText())));
        // The broadcast action is the trip-assign update string from the app's resources.
        Intent update = new Intent(screen.get().getString(R.string.broadcast_Trip_Assign_Update));
        // The app-wide local broadcast manager also reaches tabs other tests left open, so what one
        // update asks for before the screen was left is the measure.
        List<String> once = reloadsAfter(update);
        // Left for a vehicle list and back, then left again for the one that assigns a vehicle.
        screen.pause().stop().restart().resume().pause().stop();
        // One update must cause the same reloads after the screen was left and returned to; a
        // longer list would mean each return added more reloads per update.
        assertEquals(once, reloadsAfter(update));
    }

    /** The trip statuses the stand-in is asked to list, sorted, after the tabs hear the update once. */
    private static List<String> reloadsAfter(Intent update) throws InterruptedException {
        List<String> reloads = Collections.synchronizedList(new ArrayList<>());
        // The handler records each requested TripStatus and answers with a failure, so the tabs
        // reload without any data changing.
        backend.on("Trip/GetTripListForAssignUnAssignVehicle", req -> {
            reloads.add(req.get("TripStatus"));
            return Replies.fail("No Trip Available");
        });
        try {
            ((MyApplication) RuntimeEnvironment.getApplication()).getLocalBroadcastInstance().sendBroadcast(update);
            // The wait ends once at least two requests have arrived.
            waitForReloads(() -> reloads.size() >= 2);
            List<String> sorted = new ArrayList<>(reloads);
            // Sorting makes the result independent of which tab asked first.
            Collections.sort(sorted);
            return sorted;
        } finally {
            // The normal trip handlers are registered again even if the wait throws.
            new TripApi().register(backend);
        }
    }

    @Test
    public void vehicleWithExpiredInsuranceCannotBeAssigned() {
        // The first insurance row's end date is changed so that the list treats this vehicle's
        // insurance as expired.
        backend.store().table("vehicle_insurance").get(0).put("EndDate", "31-03-2026");
        // The intent supplies the trip id, weight and length that the vehicle list is opened with.
        TripVehicleListActivity vehicles = open(TripVehicleListActivity.class, intent(TripVehicleListActivity.class)
                .putExtra("TripId", "1").putExtra("weight", "0.9").putExtra("Length", "20"));
        assertTrue(waitFor(() -> row(vehicles, "GJ01AB1234") != null));
        click(row(vehicles, "GJ01AB1234").findViewById(R.id.btnAction));
        assertTrue(waitFor(() -> dialogText().contains("Insurance of this vehicle has expired")));
        // The dialog hides its save button, so the vehicle cannot be assigned and trip 1 stays at
        // status "0".
        assertEquals(View.GONE, inDialog(R.id.btnSave).getVisibility());
        assertEquals("0", trip("1").get("TripStatus"));
    }

    @Test
    public void createdTripIsListedAsRequested() throws Exception {
        TripListViewActivity trips = open(TripListViewActivity.class);
        TabLayout tabs = trips.findViewById(R.id.id_tabs);
        // The requested count must read 1 before the create button is used, so the later change to
        // 2 can be checked.
        assertTrue(waitFor(() -> "Vehicle Requested (1)".contentEquals(tabs.getTabAt(0).getText())));
        click(withText(trips, "Create New Trip"));
        CreateTripActivity form = follow(trips, CreateTripActivity.class);
        pick(form.findViewById(R.id.spnSourceLocation), "Unit 1 - Main Plant");

        click(form.findViewById(R.id.btnDestinationAddress));
        Intent request = nextStarted(form);
        // The request started by the form is opened by hand, so its result can be passed back to
        // the form below.
        TripCustomerProductListActivity products = open(TripCustomerProductListActivity.class, request);
        // As a user would, let what the screen loads for its first (empty) choice land before each pick;
        // a reply for that choice arriving after the picked one's would put back the empty choice's list.
        letRepliesLand();
        pick(products.findViewById(R.id.spnCompanyName), "Shree Foods Pvt Ltd");
        letRepliesLand();
        pick(products.findViewById(R.id.spnLocation), "Vadodara Depot");
        assertTrue(waitFor(() -> row(products, "Namkeen Tray 3 Ply") != null));
        // Ticking the product and typing a quantity of 1000 selects it; save then finishes the
        // product list.
        click(row(products, "Namkeen Tray 3 Ply").findViewById(R.id.chkProblems));
        ((EditText) row(products, "Namkeen Tray 3 Ply").findViewById(R.id.edtQty)).setText("1000");
        click(products.findViewById(R.id.btnSave));
        assertTrue(products.isFinishing());
        // receiveResult returns the product list's result intent to the form with request code
        // 10001, the way onActivityResult would.
        shadowOf(form).receiveResult(request, 10001, shadowOf(products).getResultIntent());
        idle();
        // The form fills the tons from the returned products (0.18 for 1000 of this product), then
        // fills the total distance asynchronously.
        assertEquals("0.18", ((EditText) form.findViewById(R.id.edtWeightInTons)).getText().toString());
        assertTrue(waitFor(() -> ((EditText) form.findViewById(R.id.edtTotalKM)).getText().length() > 0));

        click(form.findViewById(R.id.btnCreateTrip));
        assertTrue(waitFor(form::isFinishing));
        assertEquals("Trip created successfully", latestToast());
        List<Map<String, Object>> all = backend.store().table("trips");
        // The new trip is taken as the last row of the trips table.
        Map<String, Object> created = all.get(all.size() - 1);
        // The destination id is "2", the location id the product list was opened for, and status
        // "0" puts the trip under the requested tab.
        assertEquals("2", created.get("DestinationLocationId"));
        assertEquals("0", created.get("TripStatus"));
        String id = Store.str(created.get("TripId"));
        // The requested count grows from 1 to 2, and the new trip's row lists the picked product.
        assertTrue(waitFor(() -> "Vehicle Requested (2)".contentEquals(tabs.getTabAt(0).getText())));
        assertTrue(waitFor(() -> tripRow(trips, id) != null));
        assertTrue(texts(tripRow(trips, id)).contains(": Namkeen Tray 3 Ply"));
    }

    @Test
    public void changeAddressScreenListensForLocationOnlyWhileInFront() {
        // Both location permissions are granted first, so the map screen can register for location
        // updates during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<ChangeAddressMapsActivity> screen = Robolectric.buildActivity(ChangeAddressMapsActivity.class, intent(ChangeAddressMapsActivity.class)
                .putExtra("Address", "Makarpura GIDC, Vadodara").putExtra("Lat", "22.3072").putExtra("Long", "73.1812")).setup();
        // ShadowLocationManager exposes the registered listeners, so the test can check whether
        // the activity itself is one of them.
        ShadowLocationManager locations = shadowOf((LocationManager) screen.get().getSystemService(Context.LOCATION_SERVICE));
        assertTrue(locations.getLocationUpdateListeners().contains(screen.get()));
        // Stopping must unregister the activity, resuming must register it again, and destroy must
        // leave it unregistered.
        screen.pause().stop();
        assertFalse(locations.getLocationUpdateListeners().contains(screen.get()));
        screen.restart().resume();
        assertTrue(locations.getLocationUpdateListeners().contains(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(locations.getLocationUpdateListeners().contains(screen.get()));
    }

    @Test
    public void tripNeedsSourceAndProducts() {
        CreateTripActivity form = open(CreateTripActivity.class);
        // The source spinner has to be loaded before its empty first choice is tested.
        assertTrue(waitFor(() -> ((Spinner) form.findViewById(R.id.spnSourceLocation)).getCount() > 1));
        click(form.findViewById(R.id.btnDestinationAddress));
        assertEquals("Please select Source Location", latestToast());
        // nextStarted gives null because no product screen was started without a source.
        assertNull(nextStarted(form));

        pick(form.findViewById(R.id.spnSourceLocation), "Unit 1 - Main Plant");
        // With a source but no products, creating the trip is refused and the form stays open.
        click(form.findViewById(R.id.btnCreateTrip));
        assertTrue(waitFor(() -> "Please select Destination Location".equals(latestToast())));
        assertFalse(form.isFinishing());

        // Opened directly for customer 1 and location 2, the product list must not offer a product
        // that is already on trip 1.
        TripCustomerProductListActivity products = open(TripCustomerProductListActivity.class, intent(TripCustomerProductListActivity.class)
                .putExtra("CustomerId", "1").putExtra("LocationId", "2").putExtra("IsManual", "0"));
        assertTrue(waitFor(() -> row(products, "Namkeen Tray 3 Ply") != null));
        assertNull("a product already on trip 1 is not offered again", row(products, "Biscuit Carton 5 Ply"));
        ((EditText) row(products, "Namkeen Tray 3 Ply").findViewById(R.id.edtQty)).setText("6000");
        assertEquals("Please enter qty lessthen or equal to 5000", latestToast());
        // A typed quantity alone does not select a row, so saving with nothing ticked is refused.
        click(products.findViewById(R.id.btnSave));
        assertEquals("Please select product", latestToast());
    }

    @Test
    public void loneDecimalPointAsWeightLeavesTheTotalEmptyUntilANumberFollows() {
        TripCustomerProductListActivity products = open(TripCustomerProductListActivity.class, intent(TripCustomerProductListActivity.class)
                .putExtra("CustomerId", "1").putExtra("LocationId", "2").putExtra("IsManual", "0"));
        assertTrue(waitFor(() -> row(products, "Namkeen Tray 3 Ply") != null));
        View row = row(products, "Namkeen Tray 3 Ply");
        // The adapter's rows are read by reflection from mProductArrayList, so each computed total
        // weight can be checked directly.
        List<CustomerProductPlanListModel.DataList> rows = ReflectionHelpers.getField(products, "mProductArrayList");
        CustomerProductPlanListModel.DataList product = rows.get(0);
        ((EditText) row.findViewById(R.id.edtQty)).setText("1000");
        // A quantity of 1000 first gives 0.18. A lone "." clears the total to "" instead of
        // failing. Then "250" gives 1000 × 250 / 1,000,000 = 0.25.
        assertTrue(waitFor(() -> "0.18".equals(product.getTotalWeight())));
        ((EditText) row.findViewById(R.id.edtWeight)).setText(".");
        assertTrue(waitFor(() -> "".equals(product.getTotalWeight())));
        ((EditText) row.findViewById(R.id.edtWeight)).setText("250");
        assertTrue(waitFor(() -> "0.25".equals(product.getTotalWeight())));
        // With "." left in the weight box, a ticked row can still be saved and the list finishes.
        click(row.findViewById(R.id.chkProblems));
        ((EditText) row(products, "Namkeen Tray 3 Ply").findViewById(R.id.edtWeight)).setText(".");
        click(products.findViewById(R.id.btnSave));
        assertTrue(products.isFinishing());
    }

    @Test
    public void typedWeightStaysWhenATickRedrawsTheRows() {
        TripCustomerProductListActivity products = open(TripCustomerProductListActivity.class, intent(TripCustomerProductListActivity.class)
                .putExtra("CustomerId", "1").putExtra("LocationId", "2").putExtra("IsManual", "0"));
        assertTrue(waitFor(() -> row(products, "Namkeen Tray 3 Ply") != null));
        ((EditText) row(products, "Namkeen Tray 3 Ply").findViewById(R.id.edtQty)).setText("1000");
        ((EditText) row(products, "Namkeen Tray 3 Ply").findViewById(R.id.edtWeight)).setText("250");
        // Ticking redraws the rows, and the redrawn weight box must still hold the typed 250.
        click(row(products, "Namkeen Tray 3 Ply").findViewById(R.id.chkProblems));
        assertEquals("250", ((EditText) row(products, "Namkeen Tray 3 Ply").findViewById(R.id.edtWeight)).getText().toString());
        click(products.findViewById(R.id.btnSave));
        // The ProductList extra carries the rows sent back, and the first one must total 0.25 from
        // 1000 pieces at weight 250.
        List<CustomerProductPlanListModel.DataList> sent = (List<CustomerProductPlanListModel.DataList>) shadowOf(products).getResultIntent().getSerializableExtra("ProductList");
        assertEquals("0.25", sent.get(0).getTotalWeight());
    }

    @Test
    public void stoppageIsAddedToTheUpTripAndDeleted() {
        TripListViewActivity trips = open(TripListViewActivity.class);
        assertTrue(waitFor(() -> tripRow(trips, "1") != null));
        // The up-trip stoppage button on trip 1's row opens its stop list.
        click(tripRow(trips, "1").findViewById(R.id.btnUpTripStoppage));
        UpTripStoppageListActivity stops = follow(trips, UpTripStoppageListActivity.class);
        assertTrue(waitFor(() -> row(stops, "Plot 12, GIDC, Ahmedabad") != null));
        assertTrue(texts(row(stops, "Plot 12, GIDC, Ahmedabad")).contains("Unloading (Hrs)"));
        assertFalse("the first stop hides its unloading box and caption", texts(row(stops, "Naroda GIDC, Ahmedabad")).contains("Unloading (Hrs)"));

        // Adding from the first stop's row places the new stop after it.
        click(row(stops, "Naroda GIDC, Ahmedabad").findViewById(R.id.btnAddNew));
        AddNewStoppageTripActivity form = follow(stops, AddNewStoppageTripActivity.class);
        pick(form.findViewById(R.id.spnCompanyName), "Aqua Pure Beverages");
        pick(form.findViewById(R.id.spnLocation), "Sanand Unit");
        type(form, R.id.edtLoadingUnloading, "1.5");
        click(form.findViewById(R.id.btnSave));
        assertTrue(waitFor(form::isFinishing));
        assertEquals("Stoppage added successfully", latestToast());
        Map<String, Object> added = backend.store().find("trip_stoppages", "StoppageAddress", "Survey 44, Sanand");
        // The new stop gets sort number 1 and the stop with id 1 moves to sort number 2, so
        // inserting renumbers the stops after it.
        assertEquals("1", added.get("SortNo"));
        assertEquals("2", backend.store().find("trip_stoppages", "Trip_Multiple_Stoppage_Location_Id", "1").get("SortNo"));

        assertTrue(waitFor(() -> row(stops, "Survey 44, Sanand") != null));
        click(row(stops, "Survey 44, Sanand").findViewById(R.id.btnDelete));
        // Delete needs the confirmation accepted, and the stop must then be gone from both the
        // list and the store.
        confirm();
        assertTrue(waitFor(() -> row(stops, "Survey 44, Sanand") == null));
        assertNull(backend.store().find("trip_stoppages", "StoppageAddress", "Survey 44, Sanand"));
    }

    @Test
    public void downStoppageListOpenedWithoutATripShowsNoRecord() {
        DownTripStoppageListActivity stops = open(DownTripStoppageListActivity.class);
        // Opened without a TripId, the down list shows its no-data text.
        assertTrue(waitFor(() -> stops.findViewById(R.id.nodatatxt).getVisibility() == View.VISIBLE));
    }

    @Test
    public void stoppageNeedsCustomerAndHours() {
        // The intent places the new stop for trip 1 between stop ids 0 and 1, with
        // IsUPDownStoppage set to "1".
        AddNewStoppageTripActivity form = open(AddNewStoppageTripActivity.class, intent(AddNewStoppageTripActivity.class)
                .putExtra("TripId", "1").putExtra("IsUPDownStoppage", "1").putExtra("BeforeStopId", "0").putExtra("AfterStopId", "1"));
        assertTrue(waitFor(() -> ((Spinner) form.findViewById(R.id.spnCompanyName)).getCount() > 1));
        // Saving checks the customer first; once a customer and location are picked, the next
        // refusal is the message checked below, and the form stays open.
        click(form.findViewById(R.id.btnSave));
        assertEquals("Please select customer", latestToast());
        pick(form.findViewById(R.id.spnCompanyName), "Aqua Pure Beverages");
        pick(form.findViewById(R.id.spnLocation), "Sanand Unit");
        click(form.findViewById(R.id.btnSave));
        assertEquals("Please Enter Product Name", latestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void reportsShowLateTripsLongStopsAndDriverAdvances() {
        TripVehicleStoppingReportActivity stopping = open(TripVehicleStoppingReportActivity.class);
        click(stopping.findViewById(R.id.btnSearch));
        // The stopping report must list trip 2 but not trip 3.
        assertTrue(waitFor(() -> tripRow(stopping, "2") != null));
        assertNull(tripRow(stopping, "3"));

        TripLoadingUnLoadingReportActivity late = open(TripLoadingUnLoadingReportActivity.class);
        // With 2 typed as the stoppage time, the loading report lists trip 3 and shows a total
        // count of 1.
        type(late, R.id.edtStoppageTime, "2");
        click(late.findViewById(R.id.btnSearch));
        assertTrue(waitFor(() -> tripRow(late, "3") != null));
        assertTrue(texts(late.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Total Count : 1")));

        DriverAdvanceReportListActivity advances = open(DriverAdvanceReportListActivity.class);
        click(advances.findViewById(R.id.btnSearch));
        assertTrue(waitFor(() -> row(advances, "Suresh Thakor") != null && row(advances, "Ramesh Yadav") != null));
        // Each advance row's texts are joined with "|", so the amount may appear inside any one of
        // them.
        assertTrue(String.join("|", texts(row(advances, "Suresh Thakor"))).contains("1200"));
        assertTrue(String.join("|", texts(row(advances, "Ramesh Yadav"))).contains("500"));
    }

    @Test
    public void reopenedCustomRangeKeepsThePickedDates() {
        TripListVehicleCompletedActivity completed = open(TripListVehicleCompletedActivity.class);
        Spinner range = completed.findViewById(R.id.spnTripType);
        // Custom Range opens a sheet whose date boxes each open a DatePickerDialog; updateDate
        // takes a zero-based month, so 11 shows up as 12 in the label.
        pick(range, "Custom Range");
        View sheet = latestDialog().getWindow().getDecorView();
        click(sheet.findViewById(R.id.llDate));
        DatePickerDialog start = (DatePickerDialog) latestDialog();
        start.updateDate(2026, 11, 1);
        click(start.getButton(DialogInterface.BUTTON_POSITIVE));
        click(sheet.findViewById(R.id.llEndDate));
        DatePickerDialog end = (DatePickerDialog) latestDialog();
        end.updateDate(2026, 11, 12);
        click(end.getButton(DialogInterface.BUTTON_POSITIVE));
        click(sheet.findViewById(R.id.search));
        // Switching away and back to Custom Range reopens the sheet, and its search must keep the
        // dates picked before.
        pick(range, "All");
        pick(range, "Custom Range");
        click(inDialog(R.id.search));
        assertTrue(texts(completed.getWindow().getDecorView()).contains("Date : From 1-12-2026 to 12-12-2026"));
        click(completed.findViewById(R.id.btnSearch));
        assertTrue(waitFor(() -> tripRow(completed, "3") != null));
    }

    @Test
    public void settledTripsStayListedAfterATripUpdate() {
        // Setting driver_advance_statusId to "1" on trip 3 makes it appear under the settled
        // filter picked below.
        trip("3").put("driver_advance_statusId", "1");
        TripListViewActivity trips = open(TripListViewActivity.class, intent(TripListViewActivity.class).putExtra("HTitle", "Trip List"));
        // page finds the completed fragment inside the trip list, so its own spinner can be set.
        pick(page(trips, TripVehicleCompletedFragment.class).findViewById(R.id.spnTripType), "Show Driver Advance Completed Settlement");
        assertTrue(waitFor(() -> tripRow(trips, "3") != null));
        later();
        ((MyApplication) trips.getApplication()).getLocalBroadcastInstance()
                .sendBroadcast(new Intent(trips.getString(R.string.broadcast_Trip_list_Update)));
        // idle lets the broadcast's receivers run before checking that the completed list still
        // holds only the settled trip and that its tab shows a count of 1.
        idle();
        TabLayout tabs = trips.findViewById(R.id.id_tabs);
        assertTrue(waitFor(() -> ((RecyclerView) page(trips, TripVehicleCompletedFragment.class).findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1
                && "Trip Completed (1)".contentEquals(tabs.getTabAt(5).getText())));
        assertTrue(waitFor(() -> tripRow(trips, "3") != null));
    }
}
