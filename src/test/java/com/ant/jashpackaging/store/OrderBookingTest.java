/*
 * Drives the order booking screens the way a user would and checks each result against the
 * backend's store. Every test starts from `OrderBookingMainActivity` or opens a form directly,
 * then moves from screen to screen with `follow`, which takes the intent the current screen just
 * started. It fills fields, taps save, waits with `await` until the form finishes, and reads the
 * saved row back from `backend.store()`. Expected tab labels and counts are computed from the
 * store when the test runs, so they keep matching whatever rows it holds. The shared steps come
 * from `StoreTest`'s static helpers.
 */
package com.ant.jashpackaging.store;

import static com.ant.jashpackaging.store.StoreTest.await;
import static com.ant.jashpackaging.store.StoreTest.count;
import static com.ant.jashpackaging.store.StoreTest.follow;
import static com.ant.jashpackaging.store.StoreTest.pickContaining;
import static com.ant.jashpackaging.store.StoreTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.orderBooking.AddNewOrderDispatchActivity;
import com.ant.jashpackaging.activity.orderBooking.AddOrderBookingActivity;
import com.ant.jashpackaging.activity.orderBooking.AddOrderPlanActivity;
import com.ant.jashpackaging.activity.orderBooking.OrderBookingActivity;
import com.ant.jashpackaging.activity.orderBooking.OrderBookingListActivity;
import com.ant.jashpackaging.activity.orderBooking.OrderBookingMainActivity;
import com.ant.jashpackaging.activity.orderBooking.OrderDispatchListActivitiy;
import com.ant.jashpackaging.activity.orderBooking.OrderPlanningListActivity;
import com.ant.jashpackaging.fragment.orderBooking.FutureOrderPlanFragment;
import com.ant.jashpackaging.fragment.orderBooking.OrderInProductionFragment;
import com.ant.jashpackaging.fragment.orderBooking.OrderReceivedFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** Order booking: the status tabs, searching orders, adding and editing an order, planning it and dispatching. */
@Config(qualifiers = "w400dp-h3000dp")
public class OrderBookingTest extends AppTestBase {

    /**
     * Runs before every test, so each screen opens with a signed-in session and no test depends on
     * another having logged in.
     */
    @Before
    public void login() {
        loginAsRavi();
    }

    /**
     * `follow` fails right here if the button starts any screen other than `OrderBookingActivity`,
     * so a broken menu link shows up before any list assertion runs.
     */
    private OrderBookingActivity openOrders() {
        OrderBookingMainActivity main = open(OrderBookingMainActivity.class);
        tap(main.findViewById(R.id.btnOrderBooking));
        return follow(main, OrderBookingActivity.class);
    }

    /**
     * Fails if an order lands in the wrong status tab, or if a plan-date or status search returns
     * the wrong orders.
     */
    @Test
    public void ordersAreSplitByStatusIntoTabsAndCanBeSearchedByPlanDate() {
        OrderBookingActivity orders = openOrders();
        // Received is computed as the remainder, so any status other than "2", "3" and "4" counts
        // there. With 10 orders, of which 3 have status 2, 2 have status 3 and 1 has status 4, the
        // first label must read "Received (4)".
        long total = backend.store().table("orders").size(), production = count("orders", "statusId", "2"),
                completed = count("orders", "statusId", "3"), closed = count("orders", "statusId", "4");
        List<String> tabs = Arrays.asList("Received (" + (total - production - completed - closed) + ")", "In Production (" + production + ")",
                "Completed (" + completed + ")", "Closed (" + closed + ")");
        // `await` advances the main looper in 100 ms steps until all four labels appear anywhere
        // on screen, so a label is only found once its counts have loaded.
        assertTrue(await(() -> texts(root(orders)).containsAll(tabs)));
        assertNotNull(row(page(orders, OrderReceivedFragment.class), "AP/2026/331"));
        assertNotNull(row(page(orders, OrderInProductionFragment.class), "SF/PO/7781"));

        // The date fields are set directly, skipping the date picker. This search takes
        // dd/MM/yyyy, while the add-order form below uses dd-MM-yyyy.
        tap(orders.findViewById(R.id.btnSearchOrder));
        OrderBookingListActivity search = follow(orders, OrderBookingListActivity.class);
        pickContaining(search.findViewById(R.id.spnSearchBy), "Plan Date");
        ((TextView) search.findViewById(R.id.txtStartDate)).setText("01/12/2026");
        ((TextView) search.findViewById(R.id.txtEndDate)).setText("31/12/2026");
        tap(search.findViewById(R.id.btnSearch));
        // SF/PO/7702 dropping out is the sign that the filtered reply has replaced the full list,
        // so the next two checks can read the list without waiting again.
        assertTrue(await(() -> row(root(search), "SF/PO/7702") == null));
        assertNotNull(row(root(search), "SF/PO/7781"));
        assertNotNull(row(root(search), "AP/2026/331"));
        // Status is picked on top of the same December range, so AP/2026/331 disappearing shows
        // that both filters apply together.
        pickContaining(search.findViewById(R.id.spnStatus), "In Production");
        tap(search.findViewById(R.id.btnSearch));
        assertTrue(await(() -> row(root(search), "AP/2026/331") == null));
        assertNotNull(row(root(search), "SF/PO/7781"));
    }

    /**
     * Fails if a new order is not saved with its attachment, its fields and status "1", or is not
     * listed on the Received page.
     */
    @Test
    public void anAddedOrderIsSavedWithItsAttachmentAndListedAsReceived() throws Exception {
        OrderBookingActivity orders = openOrders();
        // Waits for the Received page to exist and hold its first load before the add form is
        // opened over it.
        assertTrue(await(() -> row(page(orders, OrderReceivedFragment.class), "AP/2026/331") != null));
        tapText(root(orders), "Add New Order");
        AddOrderBookingActivity add = follow(orders, AddOrderBookingActivity.class);
        fill(add, "Aqua Pure Beverages", "Sanand Unit", "3 Ply Tray 18x12");
        type(root(add), R.id.edtQty, "2500");
        ((TextView) add.findViewById(R.id.txtPlanDate)).setText("20-12-2026");
        ((TextView) add.findViewById(R.id.txtDeliveryDate)).setText("28-12-2026");
        type(root(add), R.id.edtPoNumber, "AP/2026/400");
        // Must run before save, because the attachment is uploaded as part of saving the order.
        attach(add, "po_scan.pdf");
        tap(add.findViewById(R.id.btnSave));
        // The form finishes only when saving succeeds. If a check rejects the input, it stays open
        // and this wait fails.
        assertTrue(await(add::isFinishing));
        assertEquals("Order booked successfully", latestToast());
        Map<String, Object> saved = backend.store().find("orders", "customer_ponumber", "AP/2026/400");
        String docs = Store.str(saved.get("docs_string"));
        // The stored name is not the picked "po_scan.pdf" but one the app builds. The test pins
        // its prefix and requires digits before ".pdf".
        assertTrue(docs, docs.matches("OrderFile_5_0_\\d+\\.pdf"));
        // The file has to exist under `BackendServer.FILES`, which proves the upload itself ran
        // and not just the database write.
        assertTrue(new File(BackendServer.FILES, docs).isFile());
        // A new order starts at status "1", which the tab arithmetic in the first test counts as
        // Received.
        assertEquals("1", Store.str(saved.get("statusId")));
        assertEquals("2500", Store.str(saved.get("qty")));
        assertEquals("3 Ply Tray 18x12", Store.str(saved.get("productname")));
        assertEquals("Sanand Unit", Store.str(saved.get("customerlocationname")));
        assertTrue(await(() -> row(page(orders, OrderReceivedFragment.class), "AP/2026/400") != null));
    }

    /**
     * Fails if editing the quantity does not reach the same order row or leaves its PO number
     * changed.
     */
    @Test
    public void editingAnOrderUpdatesIt() {
        OrderBookingActivity orders = openOrders();
        assertTrue(await(() -> row(page(orders, OrderReceivedFragment.class), "AP/2026/331") != null));
        // `btnAction` on a row opens a choice dialog. `StoreTest.dialog()` settles first and then
        // returns the newest dialog's view so its options can be tapped.
        tap(row(page(orders, OrderReceivedFragment.class), "AP/2026/331").findViewById(R.id.btnAction));
        tapText(StoreTest.dialog(), "Edit Order");
        AddOrderBookingActivity edit = follow(orders, AddOrderBookingActivity.class);
        // Waiting for the stored product to show in the spinner proves the edit form has loaded
        // the order before the quantity is overwritten.
        assertTrue(await(() -> "3 Ply Tray 18x12".equals(((Spinner) edit.findViewById(R.id.spnProduct)).getSelectedItem())));
        type(root(edit), R.id.edtQty, "9000");
        tap(edit.findViewById(R.id.btnSave));
        assertTrue(await(edit::isFinishing));
        assertEquals("Order updated successfully", latestToast());
        // Row "2" is AP/2026/331's order, as the PO number check on the next line confirms; only
        // the quantity was meant to change.
        Map<String, Object> order = backend.store().find("orders", "OrderId", "2");
        assertEquals("9000", Store.str(order.get("qty")));
        assertEquals("AP/2026/331", Store.str(order.get("customer_ponumber")));
        // The list shows values after ": ", so the updated quantity is matched with that prefix.
        assertTrue(await(() -> row(page(orders, OrderReceivedFragment.class), ": 9000") != null));
    }

    @Test
    public void aPlanOfAnOrderIsSavedAndShownInThePlanningTabs() {
        OrderBookingActivity orders = openOrders();
        assertTrue(await(() -> row(page(orders, OrderReceivedFragment.class), "AP/2026/331") != null));
        tap(row(page(orders, OrderReceivedFragment.class), "AP/2026/331").findViewById(R.id.btnAction));
        tapText(StoreTest.dialog(), "Add Plan");
        AddOrderPlanActivity plan = follow(orders, AddOrderPlanActivity.class);
        TextView jobCard = plan.findViewById(R.id.edtJobCardNo);
        // The screen fills in the job card number itself. The test only fixes its prefix and later
        // reuses the full text to find the saved plan.
        assertTrue(await(() -> jobCard.getText().toString().startsWith("JC/2/")));
        type(root(plan), R.id.edtPlanQty, "2000");
        ((TextView) plan.findViewById(R.id.txtProductionDate)).setText("15-06-2030");
        ((TextView) plan.findViewById(R.id.txtDeliveryDate)).setText("20-06-2030");
        tap(plan.findViewById(R.id.btnSave));
        assertTrue(await(plan::isFinishing));
        assertEquals("Order plan saved successfully", latestToast());
        Map<String, Object> saved = backend.store().find("orderPlans", "jobcardnumber", jobCard.getText().toString());
        assertEquals("2", Store.str(saved.get("OrderId")));
        assertEquals("2000", Store.str(saved.get("plan_qty")));

        OrderBookingMainActivity main = open(OrderBookingMainActivity.class);
        tap(main.findViewById(R.id.btnOrderPlanned));
        OrderPlanningListActivity planning = follow(main, OrderPlanningListActivity.class);
        TabLayout tabs = planning.findViewById(R.id.id_tabs);
        // `getTabAt(2)` returns null until three tabs exist, so the count is awaited first.
        assertTrue(await(() -> tabs.getTabCount() == 3));
        tabs.getTabAt(2).select();
        assertTrue(await(() -> row(page(planning, FutureOrderPlanFragment.class), jobCard.getText().toString()) != null));
    }

    /**
     * Fails if a dispatch on plan JC/1/1 is not saved with its vehicle, quantity and invoice
     * number, or not listed.
     */
    @Test
    public void aDispatchOfAPlanInProductionIsSavedAndListed() {
        OrderBookingMainActivity main = open(OrderBookingMainActivity.class);
        tap(main.findViewById(R.id.btnOrderPlanned));
        OrderPlanningListActivity planning = follow(main, OrderPlanningListActivity.class);
        assertTrue(await(() -> row(root(planning), "JC/1/1") != null));
        tap(row(root(planning), "JC/1/1").findViewById(R.id.btnAction));
        tapText(StoreTest.dialog(), "Dispatch");
        OrderDispatchListActivitiy dispatches = follow(planning, OrderDispatchListActivitiy.class);
        tap(dispatches.findViewById(R.id.btnAddNewInquiry));
        AddNewOrderDispatchActivity add = follow(dispatches, AddNewOrderDispatchActivity.class);
        // The vehicle is chosen on the spinner with id `spnEmployee`. The checks below show it
        // saved as VehicleNumber.
        pickContaining(add.findViewById(R.id.spnEmployee), "GJ01CD5678");
        // As the checks below show, `edtVoucherAmount` is saved as DispatchQty and `edtRemarks` as
        // InvoiceNumber.
        type(root(add), R.id.edtVoucherAmount, "1200");
        type(root(add), R.id.edtRemarks, "INV-4501");
        tap(add.findViewById(R.id.btnCreateTrip));
        assertTrue(await(add::isFinishing));
        assertEquals("Dispatch saved successfully", latestToast());
        Map<String, Object> saved = backend.store().find("orderDispatches", "InvoiceNumber", "INV-4501");
        assertEquals("1", Store.str(saved.get("OrderPlanId")));
        assertEquals("1200", Store.str(saved.get("DispatchQty")));
        assertEquals("GJ01CD5678", Store.str(saved.get("VehicleNumber")));
        assertTrue(await(() -> row(root(dispatches), "INV-4501") != null));
    }

    /**
     * Each save stops at the first missing input, so the toasts come in a fixed order: customer,
     * then quantity, then both dates.
     */
    @Test
    public void anOrderNeedsCustomerLocationProductQtyAndDates() {
        AddOrderBookingActivity add = open(AddOrderBookingActivity.class);
        // Taken before any tap, so the final check proves no refused save wrote a row.
        int rows = backend.store().table("orders").size();
        tap(add.findViewById(R.id.btnSave));
        assertEquals("Please select Customer", latestToast());
        fill(add, "Shree Foods Pvt Ltd", "Ahmedabad Plant", "5 Ply Carton 12x10x8");
        tap(add.findViewById(R.id.btnSave));
        assertEquals("Please enter Qty", latestToast());
        type(root(add), R.id.edtQty, "100");
        tap(add.findViewById(R.id.btnSave));
        assertEquals("Please select Plan Date and Delivery Date", latestToast());
        assertFalse(add.isFinishing());
        assertEquals(rows, backend.store().table("orders").size());
    }

    /** Picks a file for the order's attachments, as the document picker hands it back; it goes to the FTP stand-in on save. */
    private static void attach(AddOrderBookingActivity add, String name) throws Exception {
        // The file goes in the app's own files directory so that `Uri.fromFile` points at a path
        // the activity can open.
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), name);
        // Only the four bytes of the PDF header are written, enough to stand as a file.
        Files.write(file.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        tap(add.findViewById(R.id.btnAddAttachment));
        // The attach tap starts a picker for a result, and Robolectric records that intent.
        // `getNextStartedActivityForResult` takes it off the queue, so it has to come right after
        // the tap. The result is then delivered as `RESULT_OK` with the file's Uri.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertEquals(name, ((TextView) add.findViewById(R.id.txtAttachments)).getText().toString());
    }

    /**
     * Each pick waits for its own spinner to fill, so a list that loads only after the previous
     * pick is still found; keep the order customer, location, product.
     */
    private static void fill(AddOrderBookingActivity add, String customer, String location, String product) {
        pickContaining(add.findViewById(R.id.spnCustomer), customer);
        pickContaining(add.findViewById(R.id.spnLocation), location);
        pickContaining(add.findViewById(R.id.spnProduct), product);
    }
}
