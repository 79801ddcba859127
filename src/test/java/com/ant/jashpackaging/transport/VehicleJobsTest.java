/*
 * Drives the vehicle list, the vehicle form, document sharing, toll tax, fuel and tyre screens
 * under Robolectric the way a user would, then checks both what the screens show and what the
 * backend store holds. Each test opens a screen directly, by intent, or by following a button on a
 * list row. It then types and clicks, and waits for the asynchronous result before asserting. The
 * vehicle and tyre add tests delete what they add through the UI, and the fuel test removes the
 * refill it inserted in a finally block. pickTypeAndBrand is the shared step that chooses the
 * first real entry in both vehicle spinners.
 */
package com.ant.jashpackaging.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.AddNewTyreActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleActivity;
import com.ant.jashpackaging.activity.transport.TyreListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleFuelListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleShareDocumentListActivity;
import com.ant.jashpackaging.activity.transport.VehicleTollTaxActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

/** Vehicles, their documents shared, toll tax, fuel use per vehicle and tyres. */
public class VehicleJobsTest extends TransportTestBase {

    @Test
    public void vehicleListShowsTheVehiclesAndFiltersThemByType() {
        VehicleListActivitiy screen = open(VehicleListActivitiy.class);
        // Both vehicles must be listed before any filter is applied, and the print button is
        // expected to stay hidden on this list.
        assertTrue(waitFor(() -> row(screen, TRUCK) != null && row(screen, BUS) != null));
        assertFalse(screen.findViewById(R.id.btnPrint).isShown());

        // Tapping the maintenance count narrows the list: the truck row must disappear while the
        // bus row stays.
        click(screen.findViewById(R.id.txtMaintenanceVehicleCount));
        assertTrue(waitFor(() -> row(screen, TRUCK) == null));
        assertTrue(row(screen, BUS) != null);
    }

    @Test
    public void alertOpensTheListFilteredToVehiclesWithThatDocumentPending() {
        // With the ModuleId extra set, the list opens with the filter spinner already on Insurance
        // and only the bus listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleListActivitiy.class).putExtra("ModuleId", "1");
        VehicleListActivitiy screen = open(VehicleListActivitiy.class, intent);
        assertTrue(waitFor(() -> row(screen, BUS) != null));
        assertNull(row(screen, TRUCK));
        assertEquals("Insurance", ((Spinner) screen.findViewById(R.id.spnFilterBy)).getSelectedItem());
    }

    @Test
    public void vehicleIsAddedListedAndDeleted() {
        // A controller is kept instead of a plain activity so the list can be paused and resumed
        // later, which makes it load again after the form closes.
        ActivityController<VehicleListActivitiy> list = screen(VehicleListActivitiy.class, new Intent(RuntimeEnvironment.getApplication(), VehicleListActivitiy.class));
        AddNewVehicleActivity form = follow(list.get(), list.get().findViewById(R.id.txtNewAdd), AddNewVehicleActivity.class);
        pickTypeAndBrand(form);
        type(form, R.id.edt_Vehicle_registrationNo, "GJ05ZZ4321");
        click(form.findViewById(R.id.saveBtn));
        // Saving finishes the form, and the store must then hold the new registration number with
        // the type picked at index 1 saved as Truck.
        assertTrue(waitFor(form::isFinishing));
        assertEquals("Truck", backend.store().find("vehicles", "RegistrationNumber", "GJ05ZZ4321").get("VehicleType"));

        // Without this pause and resume the list would not reload, so the new row would not be
        // looked for in fresh data.
        list.pause().resume();
        assertTrue(waitFor(() -> row(list.get(), "GJ05ZZ4321") != null));
        click(row(list.get(), "GJ05ZZ4321").findViewById(R.id.btnDelete));
        // Delete only goes through after the confirmation is accepted, and the row must then be
        // gone from both the list and the store.
        confirm();
        assertTrue(waitFor(() -> row(list.get(), "GJ05ZZ4321") == null));
        assertNull(backend.store().find("vehicles", "RegistrationNumber", "GJ05ZZ4321"));
    }

    @Test
    public void vehicleIsEditedFromItsRow() {
        // The form is reached through the truck row's edit button, so it opens loaded with that
        // vehicle.
        AddNewVehicleActivity form = fromVehicleRow(TRUCK, R.id.btnEdit, AddNewVehicleActivity.class).get();
        Spinner vehicleType = form.findViewById(R.id.spnVehicle_type), brand = form.findViewById(R.id.spnVehiclebrand);
        // The edit form fills its spinners asynchronously, so the test waits until both have moved
        // past position 0 before changing anything.
        assertTrue(waitFor(() -> vehicleType.getSelectedItemPosition() > 0 && brand.getSelectedItemPosition() > 0));
        assertEquals(TRUCK, ((EditText) form.findViewById(R.id.edt_Vehicle_registrationNo)).getText().toString());
        type(form, R.id.edt_Vehicle_model, "LPT 1613 HD");
        click(form.findViewById(R.id.saveBtn));
        assertTrue(waitFor(form::isFinishing));
        Map<String, Object> vehicle = backend.store().find("vehicles", "RegistrationNumber", TRUCK);
        assertEquals("LPT 1613 HD", vehicle.get("VehicleModel"));
        // Only the model was changed, so the stored type id must still be "1", the type the truck
        // already had.
        assertEquals("1", Store.str(vehicle.get("VehicleTypeId")));
    }

    @Test
    public void vehicleWithoutRegistrationNumberIsRefused() {
        AddNewVehicleActivity form = open(AddNewVehicleActivity.class);
        pickTypeAndBrand(form);
        click(form.findViewById(R.id.saveBtn));
        // With no registration number, the form shows the message as the field's error and stays
        // open.
        assertEquals("Please Enter Registration No", ((EditText) form.findViewById(R.id.edt_Vehicle_registrationNo)).getError().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void checkedDocumentsAreSharedAsLinks() {
        // Opening from the truck row's share button makes the screen list that vehicle's
        // documents.
        VehicleShareDocumentListActivity screen = fromVehicleRow(TRUCK, R.id.btnShareAttechment, VehicleShareDocumentListActivity.class).get();
        RecyclerView documents = screen.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> row(documents, "Insurance") != null));
        click(row(documents, "Insurance").findViewById(R.id.chkProblems));
        click(screen.findViewById(R.id.btnPrintNow));

        // The share button starts a chooser, and the intent it wraps under EXTRA_INTENT carries
        // the text; that text must contain the insurance file's path.
        Intent share = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/files/insurance_GJ01AB1234.pdf"));
    }

    @Test
    public void sharingWithNothingCheckedIsRefused() {
        VehicleShareDocumentListActivity screen = fromVehicleRow(TRUCK, R.id.btnShareAttechment, VehicleShareDocumentListActivity.class).get();
        assertTrue(waitFor(() -> row((RecyclerView) screen.findViewById(R.id.recyclerview), "Insurance") != null));
        click(screen.findViewById(R.id.btnPrintNow));
        // With no row ticked, the share button only shows this toast.
        assertEquals("Please Select atleast one item(s)", latestToast());
    }

    @Test
    public void tollTaxOfTheMonthIsSavedPerVehicle() {
        VehicleTollTaxActivity screen = open(VehicleTollTaxActivity.class);
        RecyclerView vehicles = screen.findViewById(R.id.recyclerView);
        // Typing 1250 into the truck row's amount box is the only input before saving the month.
        assertTrue(waitFor(() -> row(vehicles, TRUCK) != null));
        ((EditText) row(vehicles, TRUCK).findViewById(R.id.edtAmount)).setText("1250");
        click(screen.findViewById(R.id.btnAddNewInquiry));
        assertTrue(waitFor(() -> "Toll tax saved successfully".equals(latestToast())));
        // The truck's vehicle id is "1"; anyMatch lets other toll rows for that vehicle exist, as
        // long as one holds 1250.
        assertTrue(rows("toll_tax", "VehicleId", "1").stream().anyMatch(tax -> "1250".equals(tax.get("Amount"))));
    }

    @Test
    public void fuelUseIsShownPerVehicle() {
        // A 40 litre refill for the bus is put straight into the store, so the fuel list has
        // something to total for that vehicle.
        Map<String, Object> refill = new LinkedHashMap<>();
        refill.put("Vehicle_Id", BUS_ID);
        refill.put("Fuel_Quantity_In_Litre", "40");
        refill.put("Is_Fuel_Refill_OutSide_Jash", "0");
        backend.store().table("fuel_refills").add(refill);
        // The finally block removes the same map again, so the fuel table returns to its earlier
        // state even when an assertion fails.
        try {
            VehicleFuelListActivitiy screen = open(VehicleFuelListActivitiy.class);
            assertTrue(waitFor(() -> row(screen, BUS) != null));
            // The text "40" is shown as ": 40.0", so the list reads the quantity as a number.
            assertTrue(texts(row(screen, BUS)).contains(": 40.0"));
        } finally {
            backend.store().table("fuel_refills").remove(refill);
        }
    }

    @Test
    public void tyreIsAddedWithItsBillUploadedListedAndDeleted() throws Exception {
        // Waiting for the existing tyre row ensures the list finished its first load before the
        // add button is used.
        ActivityController<TyreListActivitiy> list = screen(TyreListActivitiy.class, new Intent(RuntimeEnvironment.getApplication(), TyreListActivitiy.class));
        assertTrue(waitFor(() -> row(list.get(), "MRF12345") != null));
        AddNewTyreActivity form = follow(list.get(), list.get().findViewById(R.id.txtNewAdd), AddNewTyreActivity.class);
        Spinner brand = form.findViewById(R.id.spnTyreBrand);
        // The brand spinner must hold more than two entries before index 2 can be selected; the
        // brand name stored for that entry is checked after saving.
        assertTrue(waitFor(() -> brand.getCount() > 2));
        brand.setSelection(2);
        type(form, R.id.edtTyreModel, "Endurace");
        type(form, R.id.edtSeriealNumber, "APL-777");
        type(form, R.id.edtTyreSize, "295/80 R22.5");
        type(form, R.id.edtAgeKm, "90000");
        attachPhoto("tyre_bill.jpg");
        // idle lets pending work run, so the attached bill is in place before the save is clicked.
        idle();
        click(form.findViewById(R.id.saveTyre));
        // The latest toast becomes the failure message if the form never finishes.
        assertTrue(latestToast(), waitFor(form::isFinishing));
        assertEquals("Apollo", backend.store().find("tyres", "serialnumber", "APL-777").get("tyrebrandname"));
        // No purchase date was entered, so the stored value must be an empty string.
        assertEquals("", backend.store().find("tyres", "serialnumber", "APL-777").get("purchase_date"));
        String uploaded = Store.str(backend.store().find("tyres", "serialnumber", "APL-777").get("DocFiles"));
        // DocFiles holds the uploaded name, and that file must exist under target/ftp-uploads,
        // which shows the bill was actually sent and not just named.
        assertTrue(uploaded, new File("target/ftp-uploads", uploaded).isFile());

        list.pause().resume();
        assertTrue(waitFor(() -> row(list.get(), "APL-777") != null));
        click(row(list.get(), "APL-777").findViewById(R.id.btnDelete));
        confirm();
        // After the delete only the store is checked, with a wait because removal completes
        // asynchronously.
        assertTrue(waitFor(() -> backend.store().find("tyres", "serialnumber", "APL-777") == null));
    }

    @Test
    public void tyreWithoutBrandIsRefused() {
        AddNewTyreActivity form = open(AddNewTyreActivity.class);
        type(form, R.id.edtTyreModel, "Endurace");
        // With a model typed but no brand chosen, saving is refused by toast and the form stays
        // open.
        click(form.findViewById(R.id.saveTyre));
        assertEquals("Please Select Tyre Brand", latestToast());
        assertFalse(form.isFinishing());
    }

    /**
     * Waits until both spinners hold more than their first entry, then selects index 1 in each;
     * the add test expects index 1 of the type spinner to be Truck. The trailing idle lets the
     * selection listeners run before the caller types or saves.
     */
    private static void pickTypeAndBrand(AddNewVehicleActivity form) {
        Spinner vehicleType = form.findViewById(R.id.spnVehicle_type);
        Spinner brand = form.findViewById(R.id.spnVehiclebrand);
        assertTrue(waitFor(() -> vehicleType.getCount() > 1 && brand.getCount() > 1));
        vehicleType.setSelection(1);
        brand.setSelection(1);
        idle();
    }
}
