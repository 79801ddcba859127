/*
 * Robolectric tests for the customer screens: adding a customer with a logo picked from the
 * gallery, editing and deleting customers and their locations, form validation, and copying a
 * product development to another location of the same customer. Tests that add their own rows to
 * the backend store remove them in a finally block, so other tests find the store unchanged. Each
 * screen is reached by clicking a button and following the activity that click starts, with a
 * check that it is the expected class. The package-visible static helpers build rows, read field
 * text, find a list row by its text, and confirm dialogs.
 */
package com.ant.jashpackaging.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.customer.AddNewCustomerActivity;
import com.ant.jashpackaging.activity.customer.AddNewLocationActivity;
import com.ant.jashpackaging.activity.customer.CustomerListActivity;
import com.ant.jashpackaging.activity.customer.CustomerLocationListActivity;
import com.ant.jashpackaging.activity.development.CopytoOtherLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** Customers with their logo, their locations, and copying a product development to another location. */
@Config(qualifiers = "w400dp-h6000dp")
public class CustomersTest extends AppTestBase {

    @Before
    public void signIn() {
        // Runs before every test, so each test starts signed in as the same user.
        loginAsRavi();
    }

    @Test
    public void customerIsAddedWithALogoUploadedByFtpAndListed() throws Exception {
        CustomerListActivity list = open(CustomerListActivity.class);
        // A customer already in the store must be listed before the add button is used.
        assertNotNull(row(list, R.id.recyclerView, "Shree Foods Pvt Ltd"));
        AddNewCustomerActivity form = follow(list, list.findViewById(R.id.btnAddNewInquiry), AddNewCustomerActivity.class);
        type(form, R.id.edtCompanyName, "Kisan Dairy");
        type(form, R.id.edtPhoneNumber, "9825000077");
        type(form, R.id.edtEmailId, "buy@kisandairy.example");
        // pickLogo fakes the gallery and media store so that the form receives a real JPEG file.
        pickLogo(form);
        // On these customer and location forms, btnAddNewInquiry is the save button.
        click(form.findViewById(R.id.btnAddNewInquiry));
        // The toast text is given as the failure message, so a refused save reports why.
        assertTrue(latestToast(), waitFor(form::isFinishing));

        Map<String, Object> customer = backend.store().find("customers", "CompanyCustomerName", "Kisan Dairy");
        try {
            String logo = Store.str(customer.get("Logo"));
            // Only the part of the stored Logo path after its last '/' is used to find the
            // uploaded file; for "a/b/logo.jpg" it looks for "logo.jpg" in BackendServer.FILES.
            assertTrue(logo, new File(BackendServer.FILES, logo.substring(logo.lastIndexOf('/') + 1)).isFile());
            assertNotNull(row(list, R.id.recyclerView, "Kisan Dairy"));
        } finally {
            // The new customer is removed even when a check fails, so it does not appear in later
            // tests.
            backend.store().table("customers").remove(customer);
        }
    }

    @Test
    public void customerIsEditedAndDeletedFromItsRow() {
        // The customer is inserted straight into the store, so it is listed without using the add
        // form; the address key is spelled "adress" here.
        Map<String, Object> customer = backend.store().insert("customers", "CompanyCustomerId",
                map("CompanyCustomerName", "Rang Textiles", "Phone", "9825000088", "Email", "", "adress", "Surat", "Logo", ""));
        CustomerListActivity list = open(CustomerListActivity.class);
        AddNewCustomerActivity form = follow(list, row(list, R.id.recyclerView, "Rang Textiles").findViewById(R.id.btnEdit), AddNewCustomerActivity.class);
        // The edit form opens filled with the stored values.
        assertEquals("9825000088", text(form, R.id.edtPhoneNumber));
        type(form, R.id.edtAddress, "Ring Road, Surat");
        click(form.findViewById(R.id.btnAddNewInquiry));
        assertTrue(waitFor(form::isFinishing));
        // The stored map itself was changed by the save, so the edit updated the existing row.
        assertEquals("Ring Road, Surat", customer.get("adress"));
        // The list refreshes on its own and shows the new address.
        assertTrue(waitFor(() -> row(list, R.id.recyclerView, "Ring Road, Surat") != null));

        click(row(list, R.id.recyclerView, "Rang Textiles").findViewById(R.id.btnDelete));
        // Delete asks for confirmation first, and nothing is removed until YES is tapped.
        answerYes();
        assertTrue(waitFor(() -> row(list, R.id.recyclerView, "Rang Textiles") == null));
        assertNull(backend.store().find("customers", "CompanyCustomerName", "Rang Textiles"));
    }

    @Test
    public void customerFormRefusesMissingOrWrongValues() {
        AddNewCustomerActivity form = open(AddNewCustomerActivity.class);
        click(form.findViewById(R.id.btnAddNewInquiry));
        // Checks run in order and only the first failure is shown: name, then phone, then email.
        assertEquals("Please enter company name", latestToast());
        type(form, R.id.edtCompanyName, "Shree Foods Pvt Ltd");
        click(form.findViewById(R.id.btnAddNewInquiry));
        assertEquals("Please enter phone number", latestToast());
        type(form, R.id.edtPhoneNumber, "9825000099");
        type(form, R.id.edtEmailId, "not-an-email");
        click(form.findViewById(R.id.btnAddNewInquiry));
        assertEquals("Please enter valid EmailId", latestToast());
        // An empty email passes the form's checks, because the next save gets past validation.
        type(form, R.id.edtEmailId, "");
        click(form.findViewById(R.id.btnAddNewInquiry));
        // The name matches an existing customer, so this refusal arrives only after a wait, and
        // the form stays open.
        assertTrue(waitFor(() -> "A customer with this name already exists".equals(latestToast())));
        assertFalse(form.isFinishing());
    }

    @Test
    public void locationIsAddedEditedAndDeleted() {
        CustomerListActivity customers = open(CustomerListActivity.class);
        // btnViewLocation opens the locations of the chosen customer.
        CustomerLocationListActivity list = follow(customers, row(customers, R.id.recyclerView, "Aqua Pure Beverages").findViewById(R.id.btnViewLocation),
                CustomerLocationListActivity.class);
        assertTrue(waitFor(() -> row(list, R.id.recyclerView, "Sanand Unit") != null));
        AddNewLocationActivity form = follow(list, list.findViewById(R.id.btnAddNewLocation), AddNewLocationActivity.class);
        type(form, R.id.edtLocationname, "Changodar Store");
        type(form, R.id.edtAddress, "Changodar GIDC");
        type(form, R.id.edtName1, "Neha Joshi");
        click(form.findViewById(R.id.btnAddNewInquiry));
        assertTrue(waitFor(form::isFinishing));
        Map<String, Object> saved = backend.store().find("customer_locations", "CompanyCustomerLocationName", "Changodar Store");
        // The new location is stored under the customer it was opened for, id "2".
        assertEquals("2", Store.str(saved.get("CompanyCustomerId")));
        // After saving, the form starts the location list again with the same customer id.
        assertEquals("2", started(form, CustomerLocationListActivity.class).getStringExtra("Customerid"));

        // A fresh location list for customer "2" is opened to reach the new row's edit button.
        CustomerLocationListActivity again = open(CustomerLocationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerLocationListActivity.class).putExtra("Customerid", "2"));
        AddNewLocationActivity edit = follow(again, row(again, R.id.recyclerView, "Changodar Store").findViewById(R.id.btnEdit), AddNewLocationActivity.class);
        assertEquals("Changodar GIDC", text(edit, R.id.edtAddress));
        type(edit, R.id.edtTollTaxAmt, "80");
        click(edit.findViewById(R.id.btnAddNewInquiry));
        assertTrue(waitFor(edit::isFinishing));
        // The toll tax is written onto the same stored location row.
        assertEquals("80", saved.get("TollTaxAmount"));
        assertTrue(waitFor(() -> row(again, R.id.recyclerView, ": 80") != null));

        click(row(again, R.id.recyclerView, "Changodar Store").findViewById(R.id.btnDelete));
        answerYes();
        assertTrue(waitFor(() -> row(again, R.id.recyclerView, "Changodar Store") == null));
        assertNull(backend.store().find("customer_locations", "CompanyCustomerLocationName", "Changodar Store"));
    }

    @Test
    public void locationFormRefusesMissingNameAndWrongEmail() {
        AddNewLocationActivity form = open(AddNewLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddNewLocationActivity.class).putExtra("Customerid", "2"));
        click(form.findViewById(R.id.btnAddNewInquiry));
        assertEquals("Please enter Location name", latestToast());
        type(form, R.id.edtLocationname, "Changodar Store");
        // "qc@" fails the email check for the second contact, which the message calls the QC
        // email.
        type(form, R.id.edtEmail2, "qc@");
        click(form.findViewById(R.id.btnAddNewInquiry));
        assertEquals("Please enter valid QC EmailId", latestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void productDevelopmentIsCopiedToAnotherLocationOfTheCustomer() {
        // A development at location "3" and a second location for the same customer are inserted
        // for this test only.
        Map<String, Object> development = backend.store().insert("product_developments", "ProductDevId", map("ProductId", "102", "CustomerId", "2",
                "CustomerName", "Aqua Pure Beverages", "CustomerLocationId", "3", "ProductName", "Juice Carton 6", "StatusId", "10"));
        Map<String, Object> location = backend.store().insert("customer_locations", "CompanyCustomerLocationId",
                map("CompanyCustomerId", "2", "CompanyCustomerLocationName", "Bavla Warehouse", "address", "Bavla"));
        // The new location's id is kept for the lookup and for the cleanup.
        String locationId = Store.str(location.get("CompanyCustomerLocationId"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopytoOtherLocationActivity.class).putExtra("CustomerId", "2")
                    .putExtra("CustomerName", "Aqua Pure Beverages").putExtra("CustLocation", "Sanand Unit").putExtra("CustLocationId", "3")
                    .putExtra("ProductDevId", Store.str(development.get("ProductDevId"))).putExtra("ProductName", "Juice Carton 6")
                    .putExtra("TypeofBox", "Corrugated Box").putExtra("TypeofBoxId", "2").putExtra("SubTypeofBox", "3").putExtra("ProductId", "102");
            CopytoOtherLocationActivity screen = open(CopytoOtherLocationActivity.class, intent);
            RecyclerView locations = screen.findViewById(R.id.recyclerViewHistory);
            assertTrue(waitFor(() -> row(locations, "Bavla Warehouse") != null));
            // The list offers the new location but not "Sanand Unit", which is the development's
            // current location.
            assertNull(row(locations, "Sanand Unit"));
            click(row(locations, "Bavla Warehouse").findViewById(R.id.llSelectView));
            click(screen.findViewById(R.id.btnSave));
            // The copy happens only after the confirmation is answered with YES.
            answerYes();
            assertTrue(latestToast(), waitFor(screen::isFinishing));
            assertEquals("Copied to Bavla Warehouse", latestToast());
            // A development with the same product name now exists at the new location.
            assertEquals("Juice Carton 6", backend.store().find("product_developments", "CustomerLocationId", locationId).get("ProductName"));
        } finally {
            // Removes the inserted development and any copy made at the new location, even if a
            // check failed.
            backend.store().table("product_developments").removeIf(row -> row == development || locationId.equals(Store.str(row.get("CustomerLocationId"))));
            backend.store().table("customer_locations").remove(location);
        }
    }

    // ---------------------------------------------------------------- steps shared with MastersTest

    static Map<String, Object> map(String... pairs) {
        // Keys and values alternate and insertion order is kept; an odd number of arguments throws
        // ArrayIndexOutOfBoundsException when it reads pairs[i + 1].
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    static String text(Activity screen, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks a view and opens the screen it starts, checking it is the expected one. */
    <T extends Activity> T follow(Activity from, View view, Class<T> next) {
        click(view);
        // started(...) fails the test if the click started nothing or started a different
        // activity.
        return open(next, started(from, next));
    }

    static Intent started(Activity from, Class<? extends Activity> next) {
        Intent intent = nextStarted(from);
        assertNotNull("nothing started from " + from, intent);
        // The started activity's class name must match exactly; a subclass would fail.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The shown row of a list that holds the text, waiting for the list to load it (null if it never shows). */
    static View row(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        // Waits for a matching row, then searches once more; null means the row never showed
        // before waitFor gave up.
        waitFor(() -> row(list, text) != null);
        return row(list, text);
    }

    static View row(RecyclerView list, String text) {
        // A list that is hidden never matches, even if it still holds rows.
        if (!list.isShown()) {
            return null;
        }
        // Only rows currently laid out as children are searched, and the first whose texts contain
        // the text as a substring is returned; "Rang" would match a row showing "Rang Textiles".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the positive button ("YES") of the confirmation shown last. */
    static void answerYes() {
        android.app.Dialog dialog = latestDialog();
        // The latest dialog may be either AlertDialog class, so the positive button is fetched
        // through whichever one it is; any other dialog type throws ClassCastException.
        Button yes = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        click(yes);
    }

    static File photo(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 60 × 40 bitmap as a JPEG at quality 90 into the app's cache directory,
            // giving the form a real image file.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /**
     * The logo tap, "gallery" in the chooser, and a picture handed back; the form copies it into the media store
     * (its first row there) and reads that row's file path back.
     */
    private static void pickLogo(AddNewCustomerActivity form) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first, so the form does not have to ask for storage access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = photo("logo.jpg");
        // The media-store row that the form's copy is expected to land in.
        Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        // Writes to that row go into memory, so the copy succeeds.
        shadowOf(app.getContentResolver()).registerOutputStream(stored, new ByteArrayOutputStream());
        // Every query on that row answers with the picture's path: moveToFirst succeeds and any
        // column resolves to index 0.
        shadowOf(app.getContentResolver()).setCursor(stored, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return picture.getPath();
            }
        });
        click(form.findViewById(R.id.imgProfile));
        // Chooses the gallery option in the chooser dialog that the logo tap opened.
        click(latestDialog().findViewById(R.id.llgallery));
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // Hands the picture back as the gallery's result to the activity the form started for a
        // result.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Runs the queued main-thread work so that the form handles the result before the test
        // goes on.
        idle();
    }
}
