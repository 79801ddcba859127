/*
 * Robolectric tests for the settings menu and its masters: designations edited in dialogs, die
 * manufacturers, dies with their products, machines and issues, paper types, suppliers and their
 * mappings, and user units. follow clicks a button and opens the screen it started. Lists that
 * must reload after a form closes are built with controller, so the test can pause and resume
 * them. Pickers started for a result hand their answer back through returnResult, and dates are
 * set with pickDate. Tests change the shared store, so those that edit seeded rows copy and
 * restore them, or remove added rows, in finally blocks.
 */
package com.ant.jashpackaging.settings;

import static com.ant.jashpackaging.settings.CustomersTest.answerYes;
import static com.ant.jashpackaging.settings.CustomersTest.map;
import static com.ant.jashpackaging.settings.CustomersTest.photo;
import static com.ant.jashpackaging.settings.CustomersTest.row;
import static com.ant.jashpackaging.settings.CustomersTest.started;
import static com.ant.jashpackaging.settings.CustomersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.settings.AddDieMasterActivity;
import com.ant.jashpackaging.activity.settings.AddNewMenuFacture;
import com.ant.jashpackaging.activity.settings.AddPaperAndSupplierMasterActivity;
import com.ant.jashpackaging.activity.settings.AddUserUnitMappingActivitiy;
import com.ant.jashpackaging.activity.settings.CustomerProductListActivity;
import com.ant.jashpackaging.activity.settings.CustomerProductListNewActivity;
import com.ant.jashpackaging.activity.settings.CustomerProductListSelectActivity;
import com.ant.jashpackaging.activity.settings.DesignationMasterListActivitiy;
import com.ant.jashpackaging.activity.settings.DieManufactureListActivitiy;
import com.ant.jashpackaging.activity.settings.DieMasterListActivitiy;
import com.ant.jashpackaging.activity.settings.IssueDieAndListActivity;
import com.ant.jashpackaging.activity.settings.MachineListSelectActivity;
import com.ant.jashpackaging.activity.settings.PaperTypeSupplierMappingActivity;
import com.ant.jashpackaging.activity.settings.RecyclerListViewActivity;
import com.ant.jashpackaging.activity.settings.SettingsListActivity;
import com.ant.jashpackaging.activity.settings.UserUnitMappingListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.SettingsApi;
import backend.Store;

/** The settings menu and its masters: designations, die manufacturers, dies and their issues, papers and suppliers, user units. */
@Config(qualifiers = "w400dp-h6000dp")
public class MastersTest extends AppTestBase {

    @Before
    public void signIn() {
        loginAsRavi();
    }

    @Test
    public void settingsMenuOpensScreensAndSubMenus() {
        SettingsListActivity menu = open(SettingsListActivity.class);
        View designations = row(menu, R.id.recyclerview, "Designation Master");
        assertNotNull(row(menu, R.id.recyclerview, "User Unit Mapping"));
        later();
        // The menu row's main view starts the screen and passes the row title as the HTitle extra.
        click(designations.findViewById(R.id.ll_MainView));
        assertEquals("Designation Master", started(menu, DesignationMasterListActivitiy.class).getStringExtra("HTitle"));

        later();
        // "Paper Master" opens a dialog sub-menu instead of a screen. Its list is awaited because
        // it fills after the dialog shows.
        click(row(menu, R.id.recyclerview, "Paper Master").findViewById(R.id.ll_MainView));
        RecyclerView subMenu = latestDialog().findViewById(R.id.recyclerViewYear);
        assertTrue(waitFor(() -> row(subMenu, "Paper Supplier Mapping") != null));
        click(row(subMenu, "Paper Supplier").findViewById(R.id.ll_MainView));
        // The sub-menu entry starts the shared list screen with isFrom "isFromSupplier", the same
        // value controller passes when the supplier test opens that screen.
        assertEquals("isFromSupplier", started(menu, RecyclerListViewActivity.class).getStringExtra("isFrom"));
    }

    @Test
    public void settingsMenuEmptiedOnTheBackEndShowsNoRowsAfterAPull() throws Exception {
        SettingsListActivity menu = open(SettingsListActivity.class);
        assertNotNull(row(menu, R.id.recyclerview, "Designation Master"));
        // The menu rows come from the store table "settings_menu", which is passed to the helper
        // to empty before the pull.
        assertTrue(drawsNoRowsAfterAPullOnAnEmptied(menu, "settings_menu"));
    }

    @Test
    public void designationIsAddedEditedAndDeleted() {
        DesignationMasterListActivitiy list = open(DesignationMasterListActivitiy.class);
        // Waiting for a seeded designation confirms the list has loaded.
        assertNotNull(row(list, R.id.recyclerView, "Machine Operator"));
        // Add opens a dialog, not a screen; saveDesignation fills and saves it.
        click(list.findViewById(R.id.btnAddNewInquiry));
        saveDesignation("Quality Inspector");
        assertNotNull(row(list, R.id.recyclerView, "Quality Inspector"));

        later();
        // Edit opens the same dialog, filled in with the row's name.
        click(row(list, R.id.recyclerView, "Quality Inspector").findViewById(R.id.btnEdit));
        assertEquals("Quality Inspector", ((EditText) latestDialog().findViewById(R.id.edtRemarks)).getText().toString());
        saveDesignation("QC Inspector");
        assertTrue(waitFor(() -> row(list, R.id.recyclerView, "QC Inspector") != null));
        // After renaming, the old name is gone from the store, so the edit changed the row instead
        // of adding one.
        assertNull(backend.store().find("designations", "Name", "Quality Inspector"));

        click(row(list, R.id.recyclerView, "QC Inspector").findViewById(R.id.btnDelete));
        // answerYes confirms the delete prompt; the row then disappears from the store.
        answerYes();
        assertTrue(waitFor(() -> backend.store().find("designations", "Name", "QC Inspector") == null));
    }

    @Test
    public void designationWithoutNameOrAlreadyThereIsRefused() {
        DesignationMasterListActivitiy list = open(DesignationMasterListActivitiy.class);
        click(list.findViewById(R.id.btnAddNewInquiry));
        // An empty name is refused on the dialog, before any request.
        click(latestDialog().findViewById(R.id.btnSave));
        assertEquals("Please enter name", latestToast());
        ((EditText) latestDialog().findViewById(R.id.edtRemarks)).setText("Helper");
        click(latestDialog().findViewById(R.id.btnSave));
        // "Helper" is already seeded, so the server refuses it and the store still holds exactly
        // one "Helper".
        assertTrue(waitFor(() -> "This designation already exists".equals(latestToast())));
        assertEquals(1, backend.store().where("designations", "Name", "Helper").size());
    }

    @Test
    public void dieManufacturerIsAddedListedAndDeleted() {
        // controller keeps the list's lifecycle handle, so it can be paused and resumed later as
        // returning from the form would.
        ActivityController<DieManufactureListActivitiy> list = controller(DieManufactureListActivitiy.class);
        assertNotNull(row(list.get(), R.id.RecyclerList, "Precision Dies"));
        // txtNewAdd starts the add form, and follow opens it from the started intent.
        AddNewMenuFacture form = follow(list.get(), list.get().findViewById(R.id.txtNewAdd), AddNewMenuFacture.class);
        fillManufacturer(form, "9825100002");
        click(form.findViewById(R.id.saveMenuFacture));
        assertTrue(waitFor(form::isFinishing));
        // The manufacturer is stored under its name with the typed address.
        assertEquals("Vapi GIDC", backend.store().find("die_manufacturers", "menufecturename", "Sharp Cut Dies").get("address"));

        // Pausing and resuming the list makes it load again, and the new manufacturer then
        // appears.
        list.pause().resume();
        assertTrue(waitFor(() -> row(list.get(), R.id.RecyclerList, "Sharp Cut Dies") != null));
        click(row(list.get(), R.id.RecyclerList, "Sharp Cut Dies").findViewById(R.id.btnDelete));
        answerYes();
        assertTrue(waitFor(() -> backend.store().find("die_manufacturers", "menufecturename", "Sharp Cut Dies") == null));
    }

    @Test
    public void dieManufacturerWithShortNumberOrWithDiesIsRefused() {
        AddNewMenuFacture form = open(AddNewMenuFacture.class);
        // Five digits are refused on the contact field itself: the error sits on the field, and
        // the form stays open.
        fillManufacturer(form, "98251");
        click(form.findViewById(R.id.saveMenuFacture));
        assertEquals("Enter valid Contact No", ((EditText) form.findViewById(R.id.edtContactNo)).getError().toString());
        assertFalse(form.isFinishing());

        DieManufactureListActivitiy list = open(DieManufactureListActivitiy.class);
        click(row(list, R.id.RecyclerList, "Precision Dies").findViewById(R.id.btnDelete));
        answerYes();
        // Precision Dies is the manufacturer of the seeded die, so its delete is refused and its
        // row remains.
        assertTrue(waitFor(() -> "This manufacturer has dies and cannot be deleted".equals(latestToast())));
        assertNotNull(backend.store().find("die_manufacturers", "menufecturename", "Precision Dies"));
    }

    @Test
    public void dieIsAddedWithProductsAndMachinesPickedThenListedAndDeleted() {
        ActivityController<DieMasterListActivitiy> list = controller(DieMasterListActivitiy.class);
        // Waiting for the seeded die confirms the list has loaded.
        assertNotNull(row(list.get(), R.id.RecyclerList, "JP1-1"));
        AddDieMasterActivity form = follow(list.get(), list.get().findViewById(R.id.txtNewAdd), AddDieMasterActivity.class);
        pick(form, R.id.spnManufacture, "Precision Dies");
        pick(form, R.id.spnCustomer, "Aqua Pure Beverages");
        // Picking the customer fills edtJashCode with the next code for that customer; "JP2-1" is
        // awaited because it does not appear at once.
        assertTrue(waitFor(() -> "JP2-1".equals(text(form, R.id.edtJashCode))));

        click(form.findViewById(R.id.btnAddProduct));
        // The product picker is started for a result. Its intent is taken from the form's shadow
        // and the picker is opened by hand.
        ShadowActivity.IntentForResult forProducts = shadowOf(form).getNextStartedActivityForResult();
        CustomerProductListSelectActivity products = open(CustomerProductListSelectActivity.class, forProducts.intent);
        tick(products, "3 Ply Tray 18x12");
        // returnResult saves the picker and passes its result back, after which the form lists the
        // ticked product.
        returnResult(form, forProducts, products);
        assertNotNull(row((RecyclerView) form.findViewById(R.id.recyclerViewProduct), "3 Ply Tray 18x12"));

        click(form.findViewById(R.id.btnAddMachine));
        ShadowActivity.IntentForResult forMachines = shadowOf(form).getNextStartedActivityForResult();
        MachineListSelectActivity machines = open(MachineListSelectActivity.class, forMachines.intent);
        tick(machines, "Flexo Printer");
        returnResult(form, forMachines, machines);

        type(form, R.id.edtManuDieNumber, "PD-202");
        // pickDate takes a one-based month.
        pickDate(form, R.id.llManuFactureDate, 2026, 2, 5);
        click(form.findViewById(R.id.saveDieMaster));
        assertTrue(latestToast(), waitFor(form::isFinishing));
        Map<String, Object> die = backend.store().find("die_masters", "jashcode", "JP2-1");
        // Four fields are joined with "|" so one assertion shows them all. The ids are expected as
        // "2" each, and the date is stored day first as dd/MM/yyyy.
        assertEquals("2|2|2|05/02/2026", die.get("custId") + "|" + die.get("ProductIds") + "|" + die.get("machineId") + "|" + die.get("menufacturedate"));

        // Pausing and resuming reloads the list, which then shows the new die with its machine
        // name.
        list.pause().resume();
        assertTrue(waitFor(() -> row(list.get(), R.id.RecyclerList, "JP2-1") != null));
        assertTrue(texts(row(list.get(), R.id.RecyclerList, "JP2-1")).contains(": Flexo Printer"));
        click(row(list.get(), R.id.RecyclerList, "JP2-1").findViewById(R.id.btnDelete));
        answerYes();
        assertTrue(waitFor(() -> backend.store().find("die_masters", "jashcode", "JP2-1") == null));
    }

    @Test
    public void dieFormAndPickersRefuseMissingChoices() {
        AddDieMasterActivity form = open(AddDieMasterActivity.class);
        // The product picker needs a customer, so pressing it first is refused.
        click(form.findViewById(R.id.btnAddProduct));
        assertEquals("Please select customer", latestToast());
        // Save checks manufacturer, then customer, then products, in that order; each toast names
        // the first gap.
        click(form.findViewById(R.id.saveDieMaster));
        assertEquals("Please select manufacturer", latestToast());
        pick(form, R.id.spnManufacture, "Precision Dies");
        click(form.findViewById(R.id.saveDieMaster));
        assertEquals("Please select customer", latestToast());
        pick(form, R.id.spnCustomer, "Shree Foods Pvt Ltd");
        click(form.findViewById(R.id.saveDieMaster));
        assertEquals("Please select atleast one product", latestToast());

        // The machine picker opens without a customer chosen and lists the seeded machines.
        click(form.findViewById(R.id.btnAddMachine));
        MachineListSelectActivity machines = open(MachineListSelectActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
        assertNotNull(row(machines, R.id.recyclerViewHistory, "Corrugator 5 Ply"));
        // Saving the picker with nothing ticked is refused, and the picker stays open.
        click(machines.findViewById(R.id.btnSave));
        assertEquals("Please Select atleast one Machine", latestToast());
        assertFalse(machines.isFinishing());
    }

    @Test
    public void dieIsEditedFromItsRow() {
        ActivityController<DieMasterListActivitiy> list = controller(DieMasterListActivitiy.class);
        // The die's edit button opens the form, which loads the saved die; its spinners are
        // awaited.
        AddDieMasterActivity form = follow(list.get(), row(list.get(), R.id.RecyclerList, "JP1-1").findViewById(R.id.btnEdit), AddDieMasterActivity.class);
        Spinner customer = form.findViewById(R.id.spnCustomer), manufacturer = form.findViewById(R.id.spnManufacture);
        assertTrue(waitFor(() -> "Shree Foods Pvt Ltd".equals(customer.getSelectedItem()) && "Precision Dies".equals(manufacturer.getSelectedItem())));
        assertEquals("PD-101", text(form, R.id.edtManuDieNumber));
        assertNotNull(row((RecyclerView) form.findViewById(R.id.recyclerViewMachine), "Corrugator 5 Ply"));
        type(form, R.id.edtDieAge, "3");
        // die is the stored row itself, and seeded is a copy of it. The save changes the row in
        // place, so the finally block puts the seeded values back.
        Map<String, Object> die = backend.store().find("die_masters", "master_die_details_Id", "1"), seeded = new LinkedHashMap<>(die);
        try {
            click(form.findViewById(R.id.saveDieMaster));
            assertTrue(waitFor(form::isFinishing));
            // Code, product, machine and amount keep their seeded values "JP1-1", "1", "1" and
            // "12000"; only the age becomes "3".
            assertEquals("JP1-1|3|1|1|12000", die.get("jashcode") + "|" + die.get("dieage") + "|" + die.get("ProductIds") + "|" + die.get("machineId") + "|" + die.get("amount"));
            list.pause().resume();
            // Once reloaded by pause and resume, the list shows the new age on the die's row.
            assertTrue(waitFor(() -> texts(row(list.get(), R.id.RecyclerList, "JP1-1")).contains(": 3")));
        } finally {
            die.putAll(seeded);
        }
    }

    @Test
    public void dieIsIssuedWithAnAttachmentAndItsHistoryEditedAndDeleted() throws Exception {
        DieMasterListActivitiy list = open(DieMasterListActivitiy.class);
        // The issue button on the die row opens the issue screen, whose history lists the seeded
        // issue.
        IssueDieAndListActivity screen = follow(list, row(list, R.id.RecyclerList, "JP1-1").findViewById(R.id.btnIssueDetails), IssueDieAndListActivity.class);
        assertNotNull(row(screen, R.id.recyclerViewHistory, "15/01/2026"));
        pickDate(screen, R.id.llDate, 2026, 2, 20);
        type(screen, R.id.edtAmount, "650");
        click(screen.findViewById(R.id.btnBrowse));
        // Browse starts a chooser for a result. The test answers it with a file Uri from photo(),
        // and idle lets the screen handle the answer.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("die_issue.jpg"))));
        idle();
        click(screen.findViewById(R.id.btnIssue));
        assertTrue(waitFor(() -> row(screen, R.id.recyclerViewHistory, "20/02/2026") != null));
        Map<String, Object> issue = backend.store().find("die_issues", "menufecturedate", "20/02/2026");
        assertEquals("650", issue.get("amount"));
        // The attachment was saved under BackendServer.FILES with the name stored in docfile.
        assertTrue(new File(BackendServer.FILES, Store.str(issue.get("docfile"))).isFile());
        // A history row with an attachment shows its view button.
        assertTrue(row(screen, R.id.recyclerViewHistory, "20/02/2026").findViewById(R.id.btnViewAttechment).isShown());

        click(row(screen, R.id.recyclerViewHistory, "20/02/2026").findViewById(R.id.btnEdit));
        // Edit opens a dialog over the screen. The new amount shows in the history and in the same
        // stored row.
        Dialog edit = latestDialog();
        ((EditText) edit.findViewById(R.id.edtAmount)).setText("700");
        click(edit.findViewById(R.id.btnSave));
        assertTrue(waitFor(() -> row(screen, R.id.recyclerViewHistory, ": 700") != null));
        assertEquals("700", issue.get("amount"));

        // The view button opens a dialog that lists the attachments. Deleting "Attachment File 1"
        // clears docfile to "" and hides the row's view button.
        tap(row(screen, R.id.recyclerViewHistory, "20/02/2026").findViewById(R.id.btnViewAttechment));
        click(row((RecyclerView) latestDialog().findViewById(R.id.recyclerViewYear), "Attachment File 1").findViewById(R.id.btnDeleteAttechment));
        answerYes();
        assertTrue(waitFor(() -> !row(screen, R.id.recyclerViewHistory, "20/02/2026").findViewById(R.id.btnViewAttechment).isShown()));
        assertEquals("", issue.get("docfile"));

        // Deleting the issue removes both its history row and its stored row.
        click(row(screen, R.id.recyclerViewHistory, "20/02/2026").findViewById(R.id.btnDelete));
        answerYes();
        assertTrue(waitFor(() -> row(screen, R.id.recyclerViewHistory, "20/02/2026") == null));
        assertNull(backend.store().find("die_issues", "menufecturedate", "20/02/2026"));
    }

    @Test
    public void issueWithoutDateIsRefused() {
        DieMasterListActivitiy list = open(DieMasterListActivitiy.class);
        IssueDieAndListActivity screen = follow(list, row(list, R.id.RecyclerList, "JP1-1").findViewById(R.id.btnIssueDetails), IssueDieAndListActivity.class);
        type(screen, R.id.edtAmount, "650");
        // Without a date the issue is refused, and the die still has only its one seeded issue.
        click(screen.findViewById(R.id.btnIssue));
        assertEquals("Please select date", latestToast());
        assertEquals(1, backend.store().where("die_issues", "die_master_Id", "1").size());
    }

    @Test
    public void dieProductsAreShownAndChanged() {
        // A second product for customer "1" is added so there is one to tick. The product is
        // removed, and the die's ProductIds restored, in finally.
        Map<String, Object> product = backend.store().insert("customer_products", "ProductId", map("ProductName", "Cream Biscuit Box", "CompanyCustomerId", "1"));
        Map<String, Object> die = backend.store().find("die_masters", "master_die_details_Id", "1");
        Object before = die.get("ProductIds");
        try {
            DieMasterListActivitiy list = open(DieMasterListActivitiy.class);
            IssueDieAndListActivity screen = follow(list, row(list, R.id.RecyclerList, "JP1-1").findViewById(R.id.btnIssueDetails), IssueDieAndListActivity.class);
            // txtDieDetail opens a list showing the die's current products.
            CustomerProductListActivity shown = follow(screen, screen.findViewById(R.id.txtDieDetail), CustomerProductListActivity.class);
            assertNotNull(row(shown, R.id.RecyclerList, "5 Ply Carton 12x10x8"));

            // btnProducts opens a checkable list with the die's current products already ticked.
            CustomerProductListNewActivity products = follow(screen, screen.findViewById(R.id.btnProducts), CustomerProductListNewActivity.class);
            assertTrue(((CheckBox) row(products, R.id.recyclerViewHistory, "5 Ply Carton 12x10x8").findViewById(R.id.chkProblems)).isChecked());
            tick(products, "Cream Biscuit Box");
            click(products.findViewById(R.id.btnSave));
            assertTrue(waitFor(products::isFinishing));
            // Saving stores the ticked product ids joined by commas: the seeded "1" followed by
            // the new id.
            assertEquals("1," + product.get("ProductId"), die.get("ProductIds"));
        } finally {
            die.put("ProductIds", before);
            backend.store().table("customer_products").remove(product);
        }
    }

    @Test
    public void dieProductsCannotAllBeUnticked() {
        DieMasterListActivitiy list = open(DieMasterListActivitiy.class);
        IssueDieAndListActivity screen = follow(list, row(list, R.id.RecyclerList, "JP1-1").findViewById(R.id.btnIssueDetails), IssueDieAndListActivity.class);
        CustomerProductListNewActivity products = follow(screen, screen.findViewById(R.id.btnProducts), CustomerProductListNewActivity.class);
        // Tapping the only ticked product unticks it, leaving none.
        tick(products, "5 Ply Carton 12x10x8");
        click(products.findViewById(R.id.btnSave));
        // Saving with nothing ticked is refused, and ProductIds stays "1".
        assertEquals("Please Select atleast one Product", latestToast());
        assertEquals("1", backend.store().find("die_masters", "master_die_details_Id", "1").get("ProductIds"));
    }

    @Test
    public void paperTypeIsAddedListedAndDeletedUnlessMapped() {
        // RecyclerListViewActivity serves paper types, suppliers and mappings, and the isFrom
        // extra chooses which; here it shows paper types.
        ActivityController<RecyclerListViewActivity> list = controller(RecyclerListViewActivity.class, "isFromPaperMaster");
        assertNotNull(row(list.get(), R.id.driverRecyclerList, "Kraft"));
        AddPaperAndSupplierMasterActivity form = follow(list.get(), list.get().findViewById(R.id.txtNewDriver), AddPaperAndSupplierMasterActivity.class);
        type(form, R.id.edtPaperName, "Golden Kraft");
        // A missing price shows as an error on the price field rather than as a toast.
        click(form.findViewById(R.id.Submit));
        assertEquals("Please Enter Paper Price", ((EditText) form.findViewById(R.id.edtPrice)).getError().toString());
        type(form, R.id.edtPrice, "40");
        click(form.findViewById(R.id.Submit));
        assertTrue(waitFor(form::isFinishing));
        // The price is stored as PaperTypeMasterPrice.
        assertEquals("40", backend.store().find("paper_types", "Name", "Golden Kraft").get("PaperTypeMasterPrice"));

        list.pause().resume();
        assertTrue(waitFor(() -> row(list.get(), R.id.driverRecyclerList, "Golden Kraft") != null));
        click(row(list.get(), R.id.driverRecyclerList, "Golden Kraft").findViewById(R.id.btnDelete));
        answerYes();
        assertTrue(waitFor(() -> row(list.get(), R.id.driverRecyclerList, "Golden Kraft") == null));

        // The seeded row is matched by its ": Kraft" label. Because that type is mapped to a
        // supplier, its delete is refused.
        click(row(list.get(), R.id.driverRecyclerList, ": Kraft").findViewById(R.id.btnDelete));
        answerYes();
        assertTrue(waitFor(() -> "This paper type is mapped to a supplier and cannot be deleted".equals(latestToast())));
    }

    @Test
    public void supplierIsAddedAndEdited() {
        ActivityController<RecyclerListViewActivity> list = controller(RecyclerListViewActivity.class, "isFromSupplier");
        assertNotNull(row(list.get(), R.id.driverRecyclerList, "Shakti Papers"));
        AddPaperAndSupplierMasterActivity form = follow(list.get(), list.get().findViewById(R.id.txtNewDriver), AddPaperAndSupplierMasterActivity.class);
        type(form, R.id.edtSupplierName, "Om Paper Mart");
        click(form.findViewById(R.id.Submit));
        assertTrue(waitFor(form::isFinishing));
        // supplier is the stored row. It is removed in finally so the added supplier does not stay
        // in the store.
        Map<String, Object> supplier = backend.store().find("paper_suppliers", "Name", "Om Paper Mart");
        try {
            list.pause().resume();
            // After the reload, the row's edit button opens the form filled with the supplier's
            // name.
            AddPaperAndSupplierMasterActivity edit = follow(list.get(), row(list.get(), R.id.driverRecyclerList, "Om Paper Mart").findViewById(R.id.btnEdit),
                    AddPaperAndSupplierMasterActivity.class);
            assertEquals("Om Paper Mart", text(edit, R.id.edtSupplierName));
            type(edit, R.id.edtSupplierName, "Om Paper Mart LLP");
            click(edit.findViewById(R.id.Submit));
            assertTrue(waitFor(edit::isFinishing));
            // The rename changes the same stored row.
            assertEquals("Om Paper Mart LLP", supplier.get("Name"));
            list.pause().resume();
            assertTrue(waitFor(() -> row(list.get(), R.id.driverRecyclerList, "Om Paper Mart LLP") != null));
        } finally {
            backend.store().table("paper_suppliers").remove(supplier);
        }
    }

    @Test
    public void paperSupplierMappingIsAddedEditedAndDeleted() {
        // The same list screen opened for mappings, whose rows show mill names.
        ActivityController<RecyclerListViewActivity> list = controller(RecyclerListViewActivity.class, "isFromPaperMasterBinding");
        assertNotNull(row(list.get(), R.id.driverRecyclerList, "Narmada Mill"));
        PaperTypeSupplierMappingActivity form = follow(list.get(), list.get().findViewById(R.id.txtNewDriver), PaperTypeSupplierMappingActivity.class);
        pick(form, R.id.spnPaperType, "Duplex");
        // A paper type without a supplier is refused.
        click(form.findViewById(R.id.btnAdd));
        assertEquals("Please Select Supplier", latestToast());
        pick(form, R.id.spnSupplier, "Shakti Papers");
        type(form, R.id.edtMillName, "Sabarmati Mill");
        click(form.findViewById(R.id.btnAdd));
        assertTrue(waitFor(form::isFinishing));
        // The new mapping shows without pausing the list, unlike the other lists here.
        assertTrue(waitFor(() -> row(list.get(), R.id.driverRecyclerList, "Sabarmati Mill") != null));
        Map<String, Object> mapping = backend.store().find("paper_supplier_mappings", "Name", "Sabarmati Mill");
        // Duplex and Shakti Papers are expected to be stored as ids "2" and "2".
        assertEquals("2|2", mapping.get("PaperTypeId") + "|" + mapping.get("SupplierId"));

        list.pause().resume();
        PaperTypeSupplierMappingActivity edit = follow(list.get(), row(list.get(), R.id.driverRecyclerList, "Sabarmati Mill").findViewById(R.id.btnEdit),
                PaperTypeSupplierMappingActivity.class);
        Spinner supplier = edit.findViewById(R.id.spnSupplier);
        // The edit form selects the mapping's supplier once it has loaded.
        assertTrue(waitFor(() -> "Shakti Papers".equals(supplier.getSelectedItem())));
        type(edit, R.id.edtMillName, "Sabarmati Board Mill");
        click(edit.findViewById(R.id.btnAdd));
        assertTrue(waitFor(edit::isFinishing));
        // The mill name changes while the paper type id stays "2".
        assertEquals("Sabarmati Board Mill|2", mapping.get("Name") + "|" + mapping.get("PaperTypeId"));

        assertTrue(waitFor(() -> row(list.get(), R.id.driverRecyclerList, "Sabarmati Board Mill") != null));
        // The row is found under its new name, deleted after confirming, and removed from the
        // store.
        click(row(list.get(), R.id.driverRecyclerList, "Sabarmati Board Mill").findViewById(R.id.btnDelete));
        answerYes();
        assertTrue(waitFor(() -> row(list.get(), R.id.driverRecyclerList, "Sabarmati Board Mill") == null));
        assertNull(backend.store().find("paper_supplier_mappings", "Name", "Sabarmati Board Mill"));
    }

    @Test
    public void userUnitsAreMappedFromTheUsersRow() {
        try {
            UserUnitMappingListActivity list = open(UserUnitMappingListActivity.class);
            later();
            // "Former Staff" is a user row; its edit button opens the unit mapping form.
            AddUserUnitMappingActivitiy form = follow(list, row(list, R.id.recyclerview, "Former Staff").findViewById(R.id.btnEdit), AddUserUnitMappingActivitiy.class);
            assertNotNull(row(form, R.id.RecyclerList, "Unit 2 - Corrugation"));
            click(form.findViewById(R.id.txtNewAdd));
            // Saving with no unit selected is refused.
            assertEquals("Please Select atleast one item(s)", latestToast());

            // Tapping a unit row selects it.
            click(row(form, R.id.RecyclerList, "Unit 2 - Corrugation").findViewById(R.id.ll_MainViews));
            click(form.findViewById(R.id.txtNewAdd));
            assertTrue(waitFor(form::isFinishing));
            // The mapping is stored for user "6" with UnitId "2", and the users list then shows
            // the unit on that user's row.
            assertEquals("2", backend.store().where("user_units", "UserId", "6").get(0).get("UnitId"));
            assertTrue(waitFor(() -> texts(row(list, R.id.recyclerview, "Former Staff")).contains("Unit 2 - Corrugation")));
        } finally {
            // Every mapping of user "6" is removed afterwards. Store.str turns the stored id into
            // a string before comparing.
            backend.store().table("user_units").removeIf(row -> "6".equals(Store.str(row.get("UserId"))));
        }
    }

    @Test
    public void userUnitMappingsEmptiedOnTheBackEndShowNoRowsAfterAPull() throws Exception {
        UserUnitMappingListActivity list = open(UserUnitMappingListActivity.class);
        assertTrue(waitFor(() -> row(list, R.id.recyclerview, "Former Staff") != null));
        // The users table feeds this list, so emptying it should leave no rows after a pull.
        assertTrue(drawsNoRowsAfterAPullOnAnEmptied(list, "users"));
    }

    // ---------------------------------------------------------------- steps

    private static Intent intent(Class<? extends Activity> screen) {
        // An explicit intent from the application context, used to open a screen directly.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A list screen whose controller can pause and resume it, as going to a form and back does. */
    private static <T extends Activity> ActivityController<T> controller(Class<T> screen, String... isFrom) {
        // Only the first isFrom value is used; with none given, no extra is put.
        Intent intent = intent(screen);
        if (isFrom.length > 0) {
            intent.putExtra("isFrom", isFrom[0]);
        }
        // setup runs the screen through create, start and resume, and idle then lets posted work
        // run before the test reads the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    private <T extends Activity> T follow(Activity from, View view, Class<T> next) {
        // Clicks the view, checks that from started next, and opens next with that intent.
        click(view);
        return open(next, started(from, next));
    }

    /**
     * Shared by the add and edit dialogs. It waits until the store has the name, so callers go on
     * only after the save has reached the back end.
     */
    private static void saveDesignation(String name) {
        ((EditText) latestDialog().findViewById(R.id.edtRemarks)).setText(name);
        click(latestDialog().findViewById(R.id.btnSave));
        assertTrue(waitFor(() -> backend.store().find("designations", "Name", name) != null));
    }

    private static void fillManufacturer(AddNewMenuFacture form, String contact) {
        // Name and address are the same every time; only the contact number changes between tests.
        type(form, R.id.edtMenuFactureName, "Sharp Cut Dies");
        type(form, R.id.edtContactNo, contact);
        type(form, R.id.edtEmail, "info@sharpcut.example");
        type(form, R.id.edtGstNo, "24AAPCS2222E1Z2");
        type(form, R.id.edtAddress, "Vapi GIDC");
    }

    /** Taps the card of a checkable list (R.id.recyclerViewHistory), which toggles its tick. */
    private static void tick(Activity picker, String name) {
        click(row(picker, R.id.recyclerViewHistory, name).findViewById(R.id.llSelectView));
    }

    /** Saves a picker screen and hands what it returned back to the form that started it. */
    private static void returnResult(Activity form, ShadowActivity.IntentForResult request, Activity picker) {
        // The picker must finish on save. Its result code and intent are then handed to the form
        // by hand, since Robolectric does not pass results between activities itself.
        click(picker.findViewById(R.id.btnSave));
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * month is one-based while DatePickerDialog counts months from zero, so month 2 is set as 1.
     * The positive button then delivers the date to the screen.
     */
    private static void pickDate(Activity screen, int fieldId, int year, int month, int day) {
        click(screen.findViewById(fieldId));
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void dieEditGetsItsOwnCodeAndProductsBackWhenItsCustomerIsPickedAgain() {
        DieMasterListActivitiy list = open(DieMasterListActivitiy.class);
        AddDieMasterActivity form = follow(list, row(list, R.id.RecyclerList, "JP1-1").findViewById(R.id.btnEdit), AddDieMasterActivity.class);
        Spinner customer = form.findViewById(R.id.spnCustomer);
        assertTrue(waitFor(() -> "Shree Foods Pvt Ltd".equals(customer.getSelectedItem())));
        // Picking another customer changes the code to one starting "JP2-".
        pick(customer, "Aqua Pure Beverages");
        assertTrue(waitFor(() -> text(form, R.id.edtJashCode).startsWith("JP2-")));
        // Picking the die's own customer again restores "JP1-1" and its product at once, without a
        // wait.
        pick(customer, "Shree Foods Pvt Ltd");
        assertEquals("JP1-1", text(form, R.id.edtJashCode));
        assertNotNull(row((RecyclerView) form.findViewById(R.id.recyclerViewProduct), "5 Ply Carton 12x10x8"));
    }

    @Test
    public void manufacturerSaveAnsweredWithAServerErrorKeepsTheFormOpen() {
        // The manufacturer save handler throws, so the request fails on the back end. The form
        // hides its progress bar and stays open.
        backend.on("admin/AddUpdateDieMenufacture", req -> {
            throw new IllegalStateException("database offline");
        });
        try {
            AddNewMenuFacture form = open(AddNewMenuFacture.class);
            fillManufacturer(form, "9825100002");
            click(form.findViewById(R.id.saveMenuFacture));
            assertTrue(waitFor(() -> form.findViewById(R.id.Progressbar).getVisibility() == View.GONE));
            assertFalse(form.isFinishing());
        } finally {
            // The usual settings handlers are registered again even if the test fails.
            new SettingsApi().register(backend);
        }
    }
}
