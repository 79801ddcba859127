/*
 * These Robolectric tests drive the app's store screens against an in-process back end, then read
 * and change its Store tables directly to check what each screen saved. Each test opens a screen
 * with open or follow and finds list rows by the text they show. It taps and types into those
 * rows, then waits with await, which advances the main looper between polls. It asserts on toasts,
 * dialogs, tab labels and back-end rows. Tests that change shared tables snapshot them with keep
 * and put them back with restore in a finally block, so later tests see the original data.
 */
package com.ant.jashpackaging.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.store.AddNewReceivedPOMaterialActivity;
import com.ant.jashpackaging.activity.store.AddNewRejectionStockActivity;
import com.ant.jashpackaging.activity.store.BookOrderMainListActivity;
import com.ant.jashpackaging.activity.store.BookedOrdersReportListActivitiy;
import com.ant.jashpackaging.activity.store.PendingPOMainListActivity;
import com.ant.jashpackaging.activity.store.ProductWisePendingPOReportListActivitiy;
import com.ant.jashpackaging.activity.store.QCCheckReceivedPOMaterialActivity;
import com.ant.jashpackaging.activity.store.ReceivedMaterialListActivitiy;
import com.ant.jashpackaging.activity.store.ReceivedPOGRNForReelActivity;
import com.ant.jashpackaging.activity.store.ReceivedPOGRNForSheetActivity;
import com.ant.jashpackaging.activity.store.ReceivedViewPOGRNForSheetActivity;
import com.ant.jashpackaging.activity.store.RejectionStockListActivitiy;
import com.ant.jashpackaging.activity.store.StockIssueReelReportListActivitiy;
import com.ant.jashpackaging.activity.store.StockIssueSheetBundleReportListActivitiy;
import com.ant.jashpackaging.activity.store.StoreListMenuActivity;
import com.ant.jashpackaging.fragment.store.BookedOrdersFragment;
import com.ant.jashpackaging.fragment.store.CancelledPOFragment;
import com.ant.jashpackaging.fragment.store.CompletedPOFragment;
import com.ant.jashpackaging.fragment.store.IssueOrdersFragment;
import com.ant.jashpackaging.fragment.store.PendingPOFragment;
import com.ant.jashpackaging.model.PoPendingListModel;
import com.ant.jashpackaging.model.PoReceivedItemListModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Store;

/** Store jobs: the store menu, purchase orders with receiving, QC and GRN, bookings, stock issue reports, rejected stock. */
@Config(qualifiers = "w400dp-h3000dp")
public class StoreTest extends AppTestBase {

    @Before
    public void login() {
        // Runs before every test, so each screen opens for a logged-in user and its back-end calls
        // are answered for that user.
        loginAsRavi();
    }

    @Test
    public void storeMenuFromTheBackEndOpensItsScreens() {
        // The menu entries come from the back end, so the test waits for the last expected label
        // before tapping anything. HTitle carries the header text into the menu.
        StoreListMenuActivity menu = open(StoreListMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreListMenuActivity.class).putExtra("HTitle", "Store"));
        assertTrue(await(() -> texts(menu).contains("Ready Stock Rejection")));
        // Each pair is a menu label and the activity it must start. The loop checks that the
        // started intent names that class and forwards the label itself under HTitle.
        Object[][] entries = {{"Pending PO", PendingPOMainListActivity.class}, {"Booking Orders", BookOrderMainListActivity.class},
                {"Booked Orders Report", BookedOrdersReportListActivitiy.class}, {"Stock Issue Reel Report", StockIssueReelReportListActivitiy.class},
                {"Stock Issue Sheet Bundle Report", StockIssueSheetBundleReportListActivitiy.class},
                {"Ready Stock Rejection", RejectionStockListActivitiy.class}};
        for (Object[] entry : entries) {
            tapText(root(menu), (String) entry[0]);
            Intent next = nextStarted(menu);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            assertEquals(entry[0], next.getStringExtra("HTitle"));
        }
        // This entry opens a dialog rather than a screen, so its check reads the texts of the
        // latest dialog's decor view.
        tapText(root(menu), "Die Management");
        assertTrue(await(() -> texts(dialog()).contains("Die Master")));
    }

    @Test
    public void storeMenuEmptiedOnTheBackEndShowsNoEntriesAfterAPull() throws Exception {
        StoreListMenuActivity menu = open(StoreListMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreListMenuActivity.class).putExtra("HTitle", "Store"));
        // Waiting for a filled menu first means a later empty list shows the rows went away, not
        // that they never loaded.
        assertTrue(await(() -> texts(menu).contains("Ready Stock Rejection")));
        assertTrue(drawsNoRowsAfterAPullOnAnEmptied(menu, "storeMenu"));
    }

    @Test
    public void purchaseOrdersAreSplitIntoPendingCompletedAndCancelledTabs() {
        PendingPOMainListActivity screen = open(PendingPOMainListActivity.class);
        // Tab labels are built from back-end counts by POStatusId, with 0 for Pending, 1 for
        // Completed and 2 for Cancelled. For example, two status-0 orders must show "Pending (2)".
        List<String> tabs = Arrays.asList("Pending (" + count("purchaseOrders", "POStatusId", "0") + ")",
                "Completed (" + count("purchaseOrders", "POStatusId", "1") + ")", "Cancelled (" + count("purchaseOrders", "POStatusId", "2") + ")");
        assertTrue(await(() -> texts(screen).containsAll(tabs)));
        // page picks one tab's fragment view, so each order number is looked for only in the tab
        // its status belongs to. The last check proves a cancelled order is not listed under
        // Pending.
        assertNotNull(row(page(screen, PendingPOFragment.class), "PO/2026/102"));
        assertNotNull(row(page(screen, CompletedPOFragment.class), "PO/2026/095"));
        assertNotNull(row(page(screen, CancelledPOFragment.class), "PO/2026/090"));
        assertNull(row(page(screen, PendingPOFragment.class), "PO/2026/090"));
    }

    @Test
    public void receivingAllMaterialSavesItAndCompletesThePurchaseOrder() {
        PendingPOMainListActivity screen = open(PendingPOMainListActivity.class);
        assertTrue(await(() -> row(page(screen, PendingPOFragment.class), "PO/2026/101") != null));
        // Tapping the booked-qty text of the order row opens that order's product-wise item list.
        tap(row(page(screen, PendingPOFragment.class), "PO/2026/101").findViewById(R.id.txtBookedQty));
        ProductWisePendingPOReportListActivitiy items = follow(screen, ProductWisePendingPOReportListActivitiy.class);
        assertTrue(await(() -> row(root(items), "Kraft 120 GSM 18 BF") != null));
        tap(row(root(items), "Kraft 120 GSM 18 BF").findViewById(R.id.txtTotalReceivedQty));
        AddNewReceivedPOMaterialActivity receive = follow(items, AddNewReceivedPOMaterialActivity.class);
        // Lets the item rows of the receive screen load before typing into them, since row only
        // finds laid-out rows.
        settle();
        // Only two of the order's items get a quantity, and only the first gets a weight. This is
        // why exactly two receipts for POId 1 are expected below.
        type(row(root(receive), "Kraft 120 GSM 18 BF"), R.id.edtQty, "4");
        type(row(root(receive), "Kraft 120 GSM 18 BF"), R.id.edtWeight, "3180");
        type(row(root(receive), "Kraft 150 GSM 20 BF"), R.id.edtQty, "2");
        type(root(receive), R.id.edtLRNo, "LR-7001");
        tap(receive.findViewById(R.id.btnSave));
        assertTrue(await(receive::isFinishing));
        assertEquals("Material received successfully", latestToast());
        assertEquals(2, count("poReceipts", "POId", "1"));
        // POItemId 1 is the first item typed above, so its stored receive weight must be the 3180
        // entered for it.
        assertEquals("3180", Store.str(backend.store().where("poReceipts", "POItemId", "1").get(0).get("ReceiveItemWeight")));
        // Receiving these quantities must move the order to status 1. Both the still-open items
        // screen and the Completed tab of the list beneath must then show it without being
        // reopened.
        assertEquals("1", Store.str(backend.store().find("purchaseOrders", "POId", "1").get("POStatusId")));
        assertTrue(await(() -> texts(items).contains("Status : Completed")));
        assertTrue(await(() -> row(page(screen, CompletedPOFragment.class), "PO/2026/101") != null));
    }

    @Test
    public void receivingTheRestFromTheReceiptListShowsTheOrderCompletedThere() {
        // Snapshots both tables this test changes, so the finally block can return them to their
        // seeded state even when an assertion fails.
        Map<String, List<Map<String, Object>>> kept = keep("purchaseOrders", "poReceipts");
        try {
            ReceivedMaterialListActivitiy received = open(ReceivedMaterialListActivitiy.class, new Intent(RuntimeEnvironment.getApplication(),
                    ReceivedMaterialListActivitiy.class).putExtra("DataDetailList", model(backend.store().find("purchaseOrders", "POId", "2"), PoPendingListModel.DataList.class)));
            tap(received.findViewById(R.id.btnAddNewInquiry));
            AddNewReceivedPOMaterialActivity receive = follow(received, AddNewReceivedPOMaterialActivity.class);
            type(row(root(receive), "Duplex Board 300 GSM"), R.id.edtQty, "2");
            type(root(receive), R.id.edtLRNo, "LR-7004");
            tap(receive.findViewById(R.id.btnSave));
            assertTrue(await(receive::isFinishing));
            // The receipt list must refresh on its own after the save and report the order as
            // completed.
            assertTrue(await(() -> texts(received).contains("Status : Completed")));
            // Once the order is completed, the add button is hidden, so no more material can be
            // received against it.
            assertEquals(View.GONE, received.findViewById(R.id.btnAddNewInquiry).getVisibility());
        } finally {
            restore(kept);
        }
    }

    @Test
    public void qcCheckOfReceivedMaterialApprovesIt() {
        PendingPOMainListActivity screen = open(PendingPOMainListActivity.class);
        assertTrue(await(() -> row(page(screen, PendingPOFragment.class), "PO/2026/102") != null));
        // The action button of a row opens a choice dialog, and tapText picks an entry from that
        // dialog.
        tap(row(page(screen, PendingPOFragment.class), "PO/2026/102").findViewById(R.id.btnAction));
        tapText(dialog(), "Received Material");
        ReceivedMaterialListActivitiy received = follow(screen, ReceivedMaterialListActivitiy.class);
        // The receipt row is found by its QC status text, which stays unique only while this one
        // receipt is pending.
        assertTrue(await(() -> row(root(received), "QC Pending") != null));
        tap(row(root(received), "QC Pending").findViewById(R.id.btnAction));
        tapText(dialog(), "QC Check");
        QCCheckReceivedPOMaterialActivity qc = follow(received, QCCheckReceivedPOMaterialActivity.class);
        // On this screen spnVehicleList holds the QC status and edtLRNumber holds the checker's
        // name. The asserts on QCStatusId and QcCheckBy below show this.
        pickContaining(qc.findViewById(R.id.spnVehicleList), "Approved");
        type(root(qc), R.id.edtLRNumber, "Kamlesh");
        tap(qc.findViewById(R.id.btnCreateTrip));
        assertTrue(await(qc::isFinishing));
        assertEquals("QC check saved successfully", latestToast());
        // Choosing Approved stores QCStatusId 1 on receipt 2 and writes a separate qcChecks row
        // carrying the checker's name.
        assertEquals("1", Store.str(backend.store().find("poReceipts", "ReceivePOItemId", "2").get("QCStatusId")));
        assertEquals("Kamlesh", Store.str(backend.store().find("qcChecks", "ReceivePOItemId", "2").get("QcCheckBy")));
        assertTrue(await(() -> row(root(received), ": Approved") != null));
    }

    @Test
    public void aSheetGrnOfQcPassedMaterialIsSavedAndViewed() {
        PendingPOMainListActivity screen = open(PendingPOMainListActivity.class);
        assertTrue(await(() -> row(page(screen, PendingPOFragment.class), "PO/2026/102") != null));
        tap(row(page(screen, PendingPOFragment.class), "PO/2026/102").findViewById(R.id.btnAction));
        tapText(dialog(), "Received Material");
        ReceivedMaterialListActivitiy received = follow(screen, ReceivedMaterialListActivitiy.class);
        assertTrue(await(() -> row(root(received), "GJ05EF9012") != null));
        tap(row(root(received), "GJ05EF9012").findViewById(R.id.btnAction));
        tapText(dialog(), "GRN Entry");
        ReceivedPOGRNForSheetActivity grn = follow(received, ReceivedPOGRNForSheetActivity.class);
        // pickContaining waits for each spinner to load from the back end before selecting, so the
        // order of these two calls does not matter.
        pickContaining(grn.findViewById(R.id.spnVehicleList), "Kg");
        pickContaining(grn.findViewById(R.id.spnRejectedLocation), "Sheet Godown");
        // Fields and values are typed pairwise by index. One bundle of 10 reams of 100 sheets
        // gives 1000 sheets, which is the Total_Sheet asserted later. Ten reams of 24 give the
        // weight of 240, and 240 at a rate of 42 gives 10080.
        int[] fields = {R.id.edtNoOfBundle, R.id.edtNoOfReemsBundle, R.id.edtSheetsReem, R.id.edtReemWeight, R.id.edtWeight, R.id.edtRate, R.id.edtTotalAmount};
        String[] values = {"1", "10", "100", "24", "240", "42", "10080"};
        for (int i = 0; i < fields.length; i++) {
            type(root(grn), fields[i], values[i]);
        }
        tap(grn.findViewById(R.id.btnCreateTrip));
        assertTrue(await(grn::isFinishing));
        assertEquals("GRN saved successfully", latestToast());
        // Receipt 3 is the row the GRN was entered for. The first sheet GRN stored for it is read
        // back.
        Map<String, Object> saved = backend.store().where("sheetGrns", "ReceivePOItemId", "3").get(0);
        assertEquals("1000", Store.str(saved.get("Total_Sheet")));
        assertEquals("Sheet Godown", Store.str(saved.get("LocationName")));

        // A fresh list built from the same intent reloads the receipts, so the action dialog now
        // offers the GRN that was just saved.
        ReceivedMaterialListActivitiy again = open(ReceivedMaterialListActivitiy.class, received.getIntent());
        assertTrue(await(() -> row(root(again), "GJ05EF9012") != null));
        tap(row(root(again), "GJ05EF9012").findViewById(R.id.btnAction));
        tapText(dialog(), "View GRN");
        ReceivedViewPOGRNForSheetActivity view = follow(again, ReceivedViewPOGRNForSheetActivity.class);
        // The view screen must show the barcode the back end assigned on save, read from the saved
        // row rather than typed by the test.
        assertTrue(await(() -> row(root(view), ": " + saved.get("SheetBarcode")) != null));
    }

    @Test
    public void aReelGrnIsViewedWithItsJashReelNumbers() {
        ReceivedPOGRNForReelActivity view = reelGrn("View GRN");
        assertTrue(await(() -> row(root(view), "R-2190") != null));
        // The view screen fills each reel row's Jash reel number field from the stored reel GRN.
        assertEquals("JR1", ((TextView) row(root(view), "R-2190").findViewById(R.id.edtJashReelNo)).getText().toString());
    }

    @Test
    public void aReelGrnEntryPromptsForEachReelsUnitAndLocation() {
        // Removing the stored reel GRN leaves the receipt without one, so the entry screen starts
        // with blank reel rows whose unit and location fields show only their hints.
        backend.store().delete("reelGrns", "GRNREELID", "1");
        ReceivedPOGRNForReelActivity grn = reelGrn("GRN Entry");
        assertTrue(await(() -> row(root(grn), "Sr. No") != null));
        assertEquals("Select Unit", String.valueOf(((TextView) row(root(grn), "Sr. No").findViewById(R.id.edtUnit)).getHint()));
        assertEquals("Select Location", String.valueOf(((TextView) row(root(grn), "Sr. No").findViewById(R.id.edtLocation)).getHint()));
    }

    @Test
    public void bookingsAreSplitIntoBookedIssuedAndCancelledTabsAndOneIsIssued() {
        BookOrderMainListActivity screen = open(BookOrderMainListActivity.class);
        // Booking tabs count StatusId 0 as Booked, 1 as Issued and 3 as Cancelled. The first two
        // counts are kept so the labels after issuing can be checked as one fewer booked and one
        // more issued.
        long booked = count("storeBookings", "StatusId", "0"), issued = count("storeBookings", "StatusId", "1");
        List<String> tabs = Arrays.asList("Booked (" + booked + ")", "Issued (" + issued + ")", "Cancelled (" + count("storeBookings", "StatusId", "3") + ")");
        assertTrue(await(() -> texts(screen).containsAll(tabs)));
        assertNotNull(row(page(screen, IssueOrdersFragment.class), "BK-0998"));
        // BK-1001 is the booking with IssueId 1, whose StatusId is asserted after the issue.
        tap(row(page(screen, BookedOrdersFragment.class), "BK-1001").findViewById(R.id.btnAction));
        tapText(dialog(), "Issue");
        // The issue form opens as a new dialog, so its view is fetched again after the choice
        // dialog.
        View issue = dialog();
        type(issue, R.id.edtIssueBy, "Kamlesh");
        tap(issue.findViewById(R.id.btnSave));
        // The save reply arrives later on the main looper, so the toast is polled rather than read
        // at once.
        assertTrue(await(() -> "Booking issued successfully".equals(latestToast())));
        assertEquals("1", Store.str(backend.store().find("storeBookings", "IssueId", "1").get("StatusId")));
        assertTrue(await(() -> texts(screen).containsAll(Arrays.asList("Booked (" + (booked - 1) + ")", "Issued (" + (issued + 1) + ")"))));
        assertNotNull(row(page(screen, IssueOrdersFragment.class), "BK-1001"));
    }

    @Test
    public void stockIssueReportsListTheIssuedReelsAndSheetBundles() {
        StockIssueReelReportListActivitiy reels = open(StockIssueReelReportListActivitiy.class);
        // The reel report must list the issued reel's barcode and leave out both another reel
        // barcode and a sheet bundle's barcode. The sheet report is checked the other way round
        // below.
        assertTrue(await(() -> texts(reels).contains("Barcode No : RB-2190")));
        assertFalse(texts(reels).contains("Barcode No : RB-2150"));
        assertFalse(texts(reels).contains("Barcode No : SB-0909"));
        StockIssueSheetBundleReportListActivitiy sheets = open(StockIssueSheetBundleReportListActivitiy.class);
        assertTrue(await(() -> texts(sheets).contains("Barcode No : SB-0909")));
        assertFalse(texts(sheets).contains("Barcode No : RB-2190"));
    }

    @Test
    public void rejectedStockIsAddedAgainstAnOrderPlanAndListed() {
        RejectionStockListActivitiy list = open(RejectionStockListActivitiy.class);
        assertTrue(await(() -> row(root(list), "INV-4410") != null));
        tap(list.findViewById(R.id.btnAddNewInquiry));
        AddNewRejectionStockActivity add = follow(list, AddNewRejectionStockActivity.class);
        // Customer, location and order plan lists load from the back end. Each pick waits for its
        // list and lets the selection's effects run before the next pick.
        pickContaining(add.findViewById(R.id.spnCustomer), "Shree Foods Pvt Ltd");
        pickContaining(add.findViewById(R.id.spnLocation), "Ahmedabad Plant");
        pickContaining(add.findViewById(R.id.spnOrderPlan), "JC/1/1");
        type(root(add), R.id.edtBoxQty, "40");
        type(root(add), R.id.edtInvoiceNo, "INV-5001");
        tap(add.findViewById(R.id.btnSave));
        assertTrue(await(add::isFinishing));
        assertEquals("Rejected stock added successfully", latestToast());
        Map<String, Object> saved = backend.store().find("rejections", "InvoiceNumber", "INV-5001");
        assertEquals("40", Store.str(saved.get("BoxQty")));
        // Choosing the plan labelled JC/1/1 must store OrderPlanId 1 on the new rejection, along
        // with the chosen customer's name.
        assertEquals("1", Store.str(saved.get("OrderPlanId")));
        assertEquals("Shree Foods Pvt Ltd", Store.str(saved.get("CustomerName")));
        assertTrue(await(() -> row(root(list), "INV-5001") != null));
    }

    // ---- rules and refusals

    @Test
    public void cancellingAPurchaseOrderNeedsRemarks() {
        PendingPOMainListActivity screen = open(PendingPOMainListActivity.class);
        assertTrue(await(() -> row(page(screen, PendingPOFragment.class), "PO/2026/102") != null));
        tap(row(page(screen, PendingPOFragment.class), "PO/2026/102").findViewById(R.id.btnAction));
        tapText(dialog(), "Cancel PO");
        // Saving the cancel dialog with blank remarks must be refused. The dialog stays open and
        // the order keeps POStatusId 0.
        tap(dialog().findViewById(R.id.btnSave));
        assertEquals("Please enter remarks", latestToast());
        assertTrue(latestDialog().isShowing());
        assertEquals("0", Store.str(backend.store().find("purchaseOrders", "POId", "2").get("POStatusId")));
    }

    @Test
    public void receivingNeedsAQtyAndAnLrNumber() {
        AddNewReceivedPOMaterialActivity receive = open(AddNewReceivedPOMaterialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddNewReceivedPOMaterialActivity.class).putExtra("DataDetailList", model(backend.store().find("purchaseOrders", "POId", "2"), PoPendingListModel.DataList.class)));
        // The receipt count is taken before any save, so the last assert shows that neither
        // refused save wrote a row.
        int receipts = backend.store().table("poReceipts").size();
        // The first save has no quantity. The second has a quantity but no LR number. Each is
        // refused with its own message, showing the quantity check runs before the LR check.
        tap(receive.findViewById(R.id.btnSave));
        assertEquals("Please enter received qty of at least one item", latestToast());
        type(row(root(receive), "Duplex Board 300 GSM"), R.id.edtQty, "1");
        tap(receive.findViewById(R.id.btnSave));
        assertEquals("Please enter LR Number", latestToast());
        assertFalse(receive.isFinishing());
        assertEquals(receipts, backend.store().table("poReceipts").size());
    }

    @Test
    public void qcCheckNeedsACheckerAndAQcStatus() {
        Map<String, Object> receipt = backend.store().find("poReceipts", "ReceivePOItemId", "2");
        // The status is read before the screen opens, so the final assert shows the refused saves
        // left it unchanged.
        String status = Store.str(receipt.get("QCStatusId"));
        QCCheckReceivedPOMaterialActivity qc = open(QCCheckReceivedPOMaterialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QCCheckReceivedPOMaterialActivity.class).putExtra("DataDetail", model(receipt, PoReceivedItemListModel.DataList.class))
                .putExtra("DataDetailList", model(backend.store().find("purchaseOrders", "POId", "2"), PoPendingListModel.DataList.class)));
        // A location list with more than one item means the screen's lists have loaded, so the
        // checks below test validation rather than loading.
        assertTrue(await(() -> ((Spinner) qc.findViewById(R.id.spnRejectedLocation)).getCount() > 1));
        tap(qc.findViewById(R.id.btnCreateTrip));
        // The checker name is checked before the QC status, so only after typing a name does the
        // status message appear.
        assertEquals("Please enter check by name.", latestToast());
        type(root(qc), R.id.edtLRNumber, "Kamlesh");
        tap(qc.findViewById(R.id.btnCreateTrip));
        assertTrue(await(() -> "Please select QC Status".equals(latestToast())));
        assertFalse(qc.isFinishing());
        assertEquals(status, Store.str(receipt.get("QCStatusId")));
    }

    @Test
    public void qcCheckOpenedForUpdateShowsTheStoredQcStatus() {
        // mIsEdit "1" opens the QC screen in update mode for receipt 3. Its stored status must
        // come up selected as Approved.
        QCCheckReceivedPOMaterialActivity qc = open(QCCheckReceivedPOMaterialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QCCheckReceivedPOMaterialActivity.class).putExtra("mIsEdit", "1")
                .putExtra("DataDetail", model(backend.store().find("poReceipts", "ReceivePOItemId", "3"), PoReceivedItemListModel.DataList.class))
                .putExtra("DataDetailList", model(backend.store().find("purchaseOrders", "POId", "2"), PoPendingListModel.DataList.class)));
        assertTrue(await(() -> ((Spinner) qc.findViewById(R.id.spnRejectedLocation)).getCount() > 1));
        assertEquals("Approved", ((Spinner) qc.findViewById(R.id.spnVehicleList)).getSelectedItem());
    }

    @Test
    public void issuingABookingNeedsWhoIssuedIt() {
        BookOrderMainListActivity screen = open(BookOrderMainListActivity.class);
        assertTrue(await(() -> row(page(screen, BookedOrdersFragment.class), "BK-1002") != null));
        tap(row(page(screen, BookedOrdersFragment.class), "BK-1002").findViewById(R.id.btnAction));
        tapText(dialog(), "Issue");
        // Saving the issue dialog with no issuer is refused, and booking 2 stays at StatusId 0.
        tap(dialog().findViewById(R.id.btnSave));
        assertEquals("Please enter issue By", latestToast());
        assertEquals("0", Store.str(backend.store().find("storeBookings", "IssueId", "2").get("StatusId")));
    }

    @Test
    public void rejectedStockNeedsAnOrderPlan() {
        // Only a box quantity is typed and no order plan is picked, so the save is refused and the
        // rejections table keeps its size.
        AddNewRejectionStockActivity add = open(AddNewRejectionStockActivity.class);
        int rows = backend.store().table("rejections").size();
        type(root(add), R.id.edtBoxQty, "10");
        tap(add.findViewById(R.id.btnSave));
        assertEquals("Please select Order Plan", latestToast());
        assertEquals(rows, backend.store().table("rejections").size());
    }

    // ---- steps a user takes, shared with OrderBookingTest

    /** Lets time pass as on a device: replies arrive, layout runs and the screens' one-second double-tap guards expire. */
    static void settle() {
        // 1100 ms is just over one second, so a tap right after settle is not swallowed by a guard
        // that drops taps within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static boolean await(BooleanSupplier condition) {
        // Each poll advances the main looper by 100 ms before checking. waitFor from the base
        // class decides how often to poll and when to give up.
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits for the spinner's list to load, then picks the first item containing the text. */
    static void pickContaining(Spinner spinner, String text) {
        // position stays -1 until the loaded list holds a matching item. The failure message names
        // the missing text.
        assertTrue("no " + text, await(() -> position(spinner, text) >= 0));
        // Selecting by index fires the spinner's item-selected handling, and settle then lets any
        // loads it starts finish.
        spinner.setSelection(position(spinner, text));
        settle();
    }

    /** The reel GRN screen that ACTION opens on PO/2026/095's reel receipt (Completed tab > Received Material). */
    private ReceivedPOGRNForReelActivity reelGrn(String action) {
        // Reaches the reel receipt through the Completed tab, then Received Material, then the
        // action dialog of the receipt row. action chooses between entering and viewing the GRN.
        PendingPOMainListActivity screen = open(PendingPOMainListActivity.class);
        assertTrue(await(() -> row(page(screen, CompletedPOFragment.class), "PO/2026/095") != null));
        tap(row(page(screen, CompletedPOFragment.class), "PO/2026/095").findViewById(R.id.btnAction));
        tapText(dialog(), "Received Material");
        ReceivedMaterialListActivitiy received = follow(screen, ReceivedMaterialListActivitiy.class);
        assertTrue(await(() -> row(root(received), "GJ01AB1234") != null));
        tap(row(root(received), "GJ01AB1234").findViewById(R.id.btnAction));
        tapText(dialog(), action);
        return follow(received, ReceivedPOGRNForReelActivity.class);
    }

    private static int position(Spinner spinner, String text) {
        // Returns the first item whose string form contains the text, or -1 when none matches. A
        // null item reads as "null".
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The row of a list on screen that shows the text, or null. */
    static View row(View root, String text) {
        if (root == null) {
            return null;
        }
        // A RecyclerView's children are only its laid-out rows, so rows below the visible area are
        // not searched. The tall w400dp-h3000dp screen set on the class keeps more rows laid out.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                // A child counts as a match when any text anywhere inside it contains the text, so
                // the whole row view is returned, not the inner text view.
                if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    return list.getChildAt(i);
                }
            }
        }
        // Depth-first search of every child, including a RecyclerView's children when none of them
        // matched directly. Text outside any list is never returned as a row.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View dialog() {
        // Settling first lets a dialog opened by the last tap appear, so latestDialog returns it
        // and not an older one. The decor view serves as the root for row, texts and tapText.
        settle();
        return latestDialog().getWindow().getDecorView();
    }

    static List<String> texts(Activity screen) {
        return texts(root(screen));
    }

    /** Opens the screen the given one started, checking it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = nextStarted(from);
        // The first check fails with a readable message when the tap started nothing. The second
        // catches a tap that opened the wrong screen.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building the activity from the started intent itself passes on every extra the previous
        // screen attached.
        return openScreen(expected, next);
    }

    private static <T extends Activity> T openScreen(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume. idle then runs the work those
        // steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static long count(String table, String key, String value) {
        // Counts the rows of the table whose key equals value, as used for tab labels and receipt
        // totals.
        return backend.store().where(table, key, value).size();
    }

    /** A row of the stand-in as the app's model of it, as a screen hands it to the next one. */
    static Serializable model(Map<String, Object> row, Class<? extends Serializable> type) {
        // A round trip through JSON fills the model's fields whose names match the row's keys.
        // Keys the model lacks are dropped, and missing fields keep their defaults.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(row), type);
    }

    @Test
    public void aReceivedQtyTypedAndClearedAgainIsNotReceived() {
        AddNewReceivedPOMaterialActivity receive = open(AddNewReceivedPOMaterialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddNewReceivedPOMaterialActivity.class).putExtra("DataDetailList", model(backend.store().find("purchaseOrders", "POId", "2"), PoPendingListModel.DataList.class)));
        int receipts = backend.store().table("poReceipts").size();
        type(row(root(receive), "Duplex Board 300 GSM"), R.id.edtQty, "1");
        // Clearing the field after typing 1 must leave the item with no quantity, so the save is
        // refused even with an LR number present.
        type(row(root(receive), "Duplex Board 300 GSM"), R.id.edtQty, "");
        type(root(receive), R.id.edtLRNo, "LR-7002");
        tap(receive.findViewById(R.id.btnSave));
        assertEquals("Please enter received qty of at least one item", latestToast());
        assertFalse(receive.isFinishing());
        assertEquals(receipts, backend.store().table("poReceipts").size());
    }

    @Test
    public void aQcActualValueTypedAndClearedAgainIsSavedAsZero() {
        Map<String, List<Map<String, Object>>> kept = keep("poReceipts", "qcChecks");
        try {
            QCCheckReceivedPOMaterialActivity qc = open(QCCheckReceivedPOMaterialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    QCCheckReceivedPOMaterialActivity.class).putExtra("DataDetail", model(backend.store().find("poReceipts", "ReceivePOItemId", "2"),
                    PoReceivedItemListModel.DataList.class)).putExtra("DataDetailList", model(backend.store().find("purchaseOrders", "POId", "2"),
                    PoPendingListModel.DataList.class)));
            // Typing 118 and then clearing it must not keep 118. The first sheet's stored
            // ActualGSM must come out as "0".
            type(row(root(qc), "Sheet No.  1"), R.id.edtActualGSM, "118");
            type(row(root(qc), "Sheet No.  1"), R.id.edtActualGSM, "");
            pickContaining(qc.findViewById(R.id.spnVehicleList), "Approved");
            type(root(qc), R.id.edtLRNumber, "Kamlesh");
            tap(qc.findViewById(R.id.btnCreateTrip));
            assertTrue(await(qc::isFinishing));
            List<?> sheets = (List<?>) backend.store().find("qcChecks", "ReceivePOItemId", "2").get("QCCheckItemList");
            assertEquals("0", Store.str(((Map<?, ?>) sheets.get(0)).get("ActualGSM")));
        } finally {
            restore(kept);
        }
    }

    @Test
    public void leavingThePurchaseOrdersBeforeAnEmptyCancelledListArrivesIsNoCrash() {
        Map<String, List<Map<String, Object>>> kept = keep("purchaseOrders");
        try {
            // Deleting every status-2 order makes the Cancelled tab's reply an empty list.
            backend.store().delete("purchaseOrders", "POStatusId", "2");
            ActivityController<PendingPOMainListActivity> screen;
            // the stand-in answers only once back has been pressed (its store is held till then)
            synchronized (backend.store()) {
                screen = Robolectric.buildActivity(PendingPOMainListActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), PendingPOMainListActivity.class)).setup();
                // The screen is destroyed while the store is still locked. The list replies are
                // delivered only afterwards, to a destroyed activity.
                screen.pause().stop().destroy();
            }
            // A label of Cancelled (0) on the destroyed screen shows the empty reply was handled
            // without throwing.
            assertTrue(await(() -> texts(screen.get()).contains("Cancelled (0)")));
        } finally {
            restore(kept);
        }
    }

    @Test
    public void thePurchaseOrderListBeneathTheReceiptListensOnceAndReloads() {
        Map<String, List<Map<String, Object>>> kept = keep("purchaseOrders", "poReceipts");
        try {
            ActivityController<PendingPOMainListActivity> screen = Robolectric.buildActivity(PendingPOMainListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PendingPOMainListActivity.class)).setup();
            assertTrue(await(() -> row(page(screen.get(), PendingPOFragment.class), "PO/2026/102") != null));
            // a PO's items looked at and closed, then the screen stays beneath while its material is received
            screen.pause().stop().restart().resume();
            // Stops the screen again after the full restart cycle, so it is beneath while another
            // screen saves a receipt for order 2.
            screen.pause().stop();
            AddNewReceivedPOMaterialActivity receive = open(AddNewReceivedPOMaterialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    AddNewReceivedPOMaterialActivity.class).putExtra("DataDetailList", model(backend.store().find("purchaseOrders", "POId", "2"), PoPendingListModel.DataList.class)));
            type(row(root(receive), "Duplex Board 300 GSM"), R.id.edtQty, "2");
            type(root(receive), R.id.edtLRNo, "LR-7003");
            tap(receive.findViewById(R.id.btnSave));
            assertTrue(await(receive::isFinishing));
            // On returning, the list must have reloaded, and the fully received order 2 must now
            // be in the Completed tab.
            screen.restart().resume();
            assertTrue(await(() -> row(page(screen.get(), CompletedPOFragment.class), "PO/2026/102") != null));
            Intent update = new Intent(screen.get().getString(R.string.broadcast_Pending_PO_Add_Update));
            // After two stop and restart cycles, the update broadcast still has 3 receivers, so
            // coming back does not register another set each time.
            assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(update).size());
        } finally {
            restore(kept);
        }
    }

    @Test
    public void aReelWeightTypedAndClearedAgainIsNotSavedAsTheOldWeight() {
        Map<String, List<Map<String, Object>>> kept = keep("reelGrns");
        try {
            // Removes the stored reel GRN so the entry screen opens with blank reel rows.
            backend.store().delete("reelGrns", "GRNREELID", "1");
            ReceivedPOGRNForReelActivity grn = reelGrn("GRN Entry");
            assertTrue(await(() -> row(root(grn), "Sr. No") != null));
            type(row(root(grn), "Sr. No"), R.id.edtReelNo, "R-3001");
            type(row(root(grn), "Sr. No"), R.id.edtWeight, "760");
            // The weight is cleared after typing 760, while unit and location are picked below, so
            // the only gap in the row is the net weight.
            type(row(root(grn), "Sr. No"), R.id.edtWeight, "");
            tap(row(root(grn), "Sr. No").findViewById(R.id.edtUnit));
            tapText(dialog(), "Kg");
            tap(row(root(grn), "Sr. No").findViewById(R.id.edtLocation));
            tapText(dialog(), "Reel Godown");
            tap(grn.findViewById(R.id.btnCreateTrip));
            // Save must be refused for the blank weight instead of storing 760, and no reel GRN
            // may be written for receipt 1.
            assertTrue(await(() -> "Please enter reel number and net weight of every reel".equals(latestToast())));
            assertFalse(grn.isFinishing());
            assertTrue(backend.store().where("reelGrns", "ReceivePOItemId", "1").isEmpty());
        } finally {
            restore(kept);
        }
    }
}
