/*
 * Robolectric tests drive the product development screens: the filtered list, developing an
 * inquiry, key line, costing and estimate entry, quotations, attachments, and the
 * send-for-approval, approve, reject, restart and delete actions. Each test logs in first. Screens
 * are either opened directly with extras or followed from the intent the previous screen started;
 * the helpers then type, tap, confirm dialogs and wait with waitFor for the backend's replies. The
 * backend store is shared by all tests, so a test that adds or changes rows removes or restores
 * them in finally. The very tall screen qualifier lets RecyclerViews lay out every row, so the row
 * lookups can find entries that would otherwise sit below the fold.
 */
package com.ant.jashpackaging.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.HomeActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.Inquiry.InquiryListActivity;
import com.ant.jashpackaging.activity.development.ApprovedActionActivity;
import com.ant.jashpackaging.activity.development.CoastingDetailActivity;
import com.ant.jashpackaging.activity.development.GenerateQuotationActivity;
import com.ant.jashpackaging.activity.development.ProductDevAttachmentActivity;
import com.ant.jashpackaging.activity.development.ProductDevelopmentActivity;
import com.ant.jashpackaging.activity.development.ProductDevelopmentListActivity;
import com.ant.jashpackaging.activity.development.RejectActionActivity;
import com.ant.jashpackaging.activity.development.SendForApprovalActionActivity;
import com.ant.jashpackaging.fragment.development.DuplexBoardFragment;
import com.ant.jashpackaging.fragment.development.FivePlyFragment;
import com.ant.jashpackaging.fragment.development.ThreePlyFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Store;

/** Product development: the list and its filters, developing, costing, quotations, attachments and approval. */
@Config(qualifiers = "w400dp-h6000dp")
public class DevelopmentTest extends AppTestBase {

    /**
     * Every screen here expects a stored user, so each test starts logged in.
     */
    @Before
    public void logIn() {
        loginAsRavi();
    }

    @Test
    public void developmentListFiltersByApprovalStatusAndDate() {
        HomeActivity home = open(HomeActivity.class);
        // The home menu is loaded asynchronously, so the row must appear before it can be tapped.
        assertTrue(waitFor(() -> row(home.findViewById(R.id.recyclerView), "Product Development") != null));
        tapText(home.findViewById(R.id.recyclerView), "Product Development");
        ProductDevelopmentListActivity list = follow(home, ProductDevelopmentListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Spinner status = list.findViewById(R.id.spnStatus);
        // Takes the expected count from the store, so the test follows the seeded data rather than
        // a fixed number.
        int all = backend.store().table("product_developments").size();
        // Each status label carries its count, for example All (n) where n is the row total.
        assertTrue(waitFor(() -> rows.getChildCount() == all && ("All (" + all + ")").equals(status.getSelectedItem())));
        assertFalse(rows.getChildAt(0).findViewById(R.id.btnViewAttechment).isShown());

        // Rows with StatusId 3 are the ones the Approved label counts, and StatusId 1 rows are the
        // ones In Development counts.
        long approved = count("product_developments", "StatusId", "3");
        pick(status, "Approved (" + approved + ")");
        assertTrue(waitFor(() -> rows.getChildCount() == approved && statuses(rows).stream().allMatch(s -> s.endsWith("Approved"))));
        assertTrue(texts(row(rows, "Juice Carton 1L")).contains(": Rate agreed"));

        ((TextView) list.findViewById(R.id.txtDate)).setText("05/12/2026");
        ((TextView) list.findViewById(R.id.txtDate1)).setText("05/12/2026");
        // The date search keeps the Approved status selected, which the next wait checks, so the
        // two filters together leave exactly one row.
        tap(list.findViewById(R.id.btnSearch));
        assertTrue(waitFor(() -> String.valueOf(status.getSelectedItem()).startsWith("Approved (") && rows.getChildCount() == 1
                && row(rows, "Juice Carton 1L") != null && list.findViewById(R.id.Progressbar).getVisibility() == View.GONE));
        // The same date range with In Development matches nothing, so the list is hidden and the
        // no-data text shows.
        pick(status, "In Development (" + count("product_developments", "StatusId", "1") + ")");
        assertTrue(waitFor(() -> "No product development found".contentEquals(((TextView) list.findViewById(R.id.nodatatxt)).getText())
                && rows.getVisibility() == View.GONE));
    }

    @Test
    public void inquirySentForEstimateIsDevelopedWithKeyLineThreePlyCostingAndEstimate() {
        // A copy of the inquiry row is kept because the flow changes the live map; the finally
        // block restores it in place.
        Map<String, Object> inquiry = backend.store().find("inquiries", "Id", "1");
        Map<String, Object> before = new LinkedHashMap<>(inquiry);
        try {
            InquiryListActivity inquiries = open(InquiryListActivity.class);
            assertTrue(waitFor(() -> row(root(inquiries), "Biscuit Carton 24 Pack") != null));
            tap(row(root(inquiries), "Biscuit Carton 24 Pack").findViewById(R.id.btnGenerateQuotation));
            confirm();
            ProductDevelopmentActivity develop = follow(inquiries, ProductDevelopmentActivity.class);
            // The development row is the store's own map, so values saved by later requests, such
            // as PaperSheetSize and Grand_Total, show up in it without another lookup.
            Map<String, Object> saved = backend.store().find("product_developments", "ProductId", "1");
            assertEquals("1", Store.str(saved.get("StatusId")));
            assertTrue(texts(root(develop)).contains("Type Of Box : Corrugated Box (3 Ply)"));
            assertTrue(waitFor(() -> develop.findViewById(R.id.Progressbar).getVisibility() == View.GONE));

            type(root(develop), R.id.edtNumberOfUps, "2");
            type(root(develop), R.id.edtKeyLineSize, "250*180*120");
            type(root(develop), R.id.edtSheetSize, "500*700");
            tap(develop.findViewById(R.id.btnSaveKeyLine));
            assertTrue(waitFor(() -> "Key line saved".equals(latestToast())));
            assertEquals("500*700", saved.get("PaperSheetSize"));

            tapText(develop.findViewById(R.id.recyclerViewMenu), "(2) Costing");
            View costing = page(develop, ThreePlyFragment.class);
            assertNotNull(costing);
            // The three-ply costing tab opens with the paper-board option unchecked.
            assertFalse(((CompoundButton) costing.findViewById(R.id.rBtnpaperBoard)).isChecked());
            assertTrue(waitFor(() -> costing.findViewById(R.id.Progressbar).getVisibility() == View.GONE));
            type(costing, R.id.edtKeyNoUps, "2");
            type(costing, R.id.edtKeyPaperSize, "500*700");
            type(costing, R.id.edtTopGSM, "300");
            type(costing, R.id.edtTopPerKg, "50");
            // The expected values agree with a 110.25 g weight at 50 a kg, which is 5.5125 and
            // rounds to 5.513.
            assertTrue(waitFor(() -> "5.513".contentEquals(((TextView) costing.findViewById(R.id.edtTopPaperCoast)).getText())));
            assertEquals("110.25", ((TextView) costing.findViewById(R.id.edtTopWeight)).getText().toString());
            tap(costing.findViewById(R.id.btnSave));
            assertTrue(waitFor(() -> "Quotation saved".equals(latestToast())));
            Map<String, Object> quote = backend.store().find("quotations", "productid", "1");
            assertEquals("500*700", quote.get("sheetsize"));
            // The saved layer details begin with a leading 1 followed by the typed GSM, the
            // computed weight, the typed rate and the computed cost, ending with the $$ separator.
            assertTrue(Store.str(quote.get("gsmdetails")), Store.str(quote.get("gsmdetails")).startsWith("1,300,110.25,50,5.513$$"));

            tapText(develop.findViewById(R.id.recyclerViewMenu), "(3) Estimate Cost");
            type(root(develop), R.id.edtTotalCost, "20");
            type(root(develop), R.id.edtProfitPercent, "10");
            type(root(develop), R.id.edtGstPercent, "18");
            // 20 plus 10% profit is 22, and over the 2 ups saved with the key line that is 11.00
            // per mono.
            assertTrue(String.join("|", texts(root(develop))).contains("Per Mono Cost : 11.00"));
            tap(develop.findViewById(R.id.btnSaveEstimate));
            assertTrue(waitFor(() -> "Estimate saved".equals(latestToast())));
            // The expected figures agree with 22 plus 18% GST giving 25.96, and with a profit of
            // 10% of 20 giving 2.00.
            assertEquals("25.96", saved.get("Grand_Total"));
            assertEquals("2.00", saved.get("PerSheet_Profit"));
        } finally {
            // Removes the development and quotation created for product 1 and puts the inquiry
            // back, so other tests see the seeded state.
            backend.store().table("product_developments").removeIf(row -> "1".equals(row.get("ProductId")));
            backend.store().table("quotations").removeIf(row -> "1".equals(row.get("productid")));
            inquiry.clear();
            inquiry.putAll(before);
        }
    }

    @Test
    public void quickCostingWorksOutTheCostOfAMonoCarton() {
        GenerateQuotationActivity quotation = open(GenerateQuotationActivity.class);
        tap(quotation.findViewById(R.id.btnAddNewInquiry));
        CoastingDetailActivity costing = follow(quotation, CoastingDetailActivity.class);
        View form = root(costing);
        type(form, R.id.edtKeyNoUps, "2");
        type(form, R.id.edtKeyPaperSize, "1000*1000");
        type(form, R.id.edtTopGSM, "200");
        type(form, R.id.edtTopPerKg, "50");
        type(form, R.id.edtPrintingCoast, "1.5");
        type(form, R.id.edtProfitValue, "10");
        type(form, R.id.edtGstPercentage, "5");
        // The expected values agree with 210 g at 50 a kg (10.5), plus 1.5 printing (12.0), plus
        // 10% profit over 2 ups (6.6 per mono), plus 5% GST (6.93).
        assertTrue(waitFor(() -> "6.93".contentEquals(((TextView) costing.findViewById(R.id.edtGroundTotal)).getText())));
        assertEquals("210.0", ((TextView) costing.findViewById(R.id.edtTopWeight)).getText().toString());
        assertEquals("12.0", ((TextView) costing.findViewById(R.id.edtTotal1)).getText().toString());
        assertEquals("6.6", ((TextView) costing.findViewById(R.id.edtperMonoCost)).getText().toString());

        // Choosing 3 ply shows its detail section and loads the flute types; the test expects 5
        // entries with B Flute at position 2.
        costing.findViewById(R.id.rBtnCorugatedBox3Ply).performClick();
        idle();
        assertEquals(View.VISIBLE, costing.findViewById(R.id.ll3PlayDetail).getVisibility());
        Spinner flutes = costing.findViewById(R.id.spn3PlyFluteType);
        assertTrue(waitFor(() -> flutes.getCount() == 5 && "B Flute".equals(flutes.getItemAtPosition(2))));
    }

    @Test
    public void quotationFromHomeIsSavedFromItsFivePlyTab() {
        try {
            HomeActivity home = open(HomeActivity.class);
            ((NavigationView) home.findViewById(R.id.nav_view2)).getMenu().performIdentifierAction(R.id.nav_Coasting, 0);
            idle();
            GenerateQuotationActivity quotation = follow(home, GenerateQuotationActivity.class);
            assertTrue(texts(quotation.findViewById(R.id.id_tabs)).containsAll(List.of("Duplex Board", "3 Ply", "5 Ply")));
            ((ViewPager) quotation.findViewById(R.id.viewpager)).setCurrentItem(2);
            idle();
            View fivePly = page(quotation, FivePlyFragment.class);
            assertTrue(waitFor(() -> fivePly.findViewById(R.id.Progressbar).getVisibility() == View.GONE));
            typeOneUpWithATopLayer(fivePly);
            assertTrue(waitFor(() -> "10.5".contentEquals(((TextView) fivePly.findViewById(R.id.edtTopPaperCoast)).getText())));
            tap(fivePly.findViewById(R.id.btnSave));
            assertTrue(waitFor(() -> "Quotation saved".equals(latestToast())));
            // A quotation saved without a development is stored with an empty productid, which is
            // also what the finally block removes.
            Map<String, Object> quote = backend.store().find("quotations", "productid", "");
            assertEquals("1000*1000", quote.get("sheetsize"));
            assertTrue(Store.str(quote.get("gsmdetails")).startsWith("1,200,210.0,50,10.5$$"));
        } finally {
            backend.store().table("quotations").removeIf(row -> "".equals(row.get("productid")));
        }
    }

    @Test
    public void attachmentIsAddedToADevelopmentListedAndDeleted() throws Exception {
        // The list is built through a controller so tests can pause and resume it later to reload
        // it.
        ActivityController<ProductDevelopmentListActivity> list = developments();
        act(list.get(), "Namkeen Pouch Box", "Attachments");
        ProductDevAttachmentActivity attachments = follow(list.get(), ProductDevAttachmentActivity.class);
        pick(attachments.findViewById(R.id.spnAttachmentType), "Artwork");
        type(root(attachments), R.id.edtAttachmentName, "Front panel artwork");
        attachPhoto("artwork.jpg");
        tap(attachments.findViewById(R.id.btnSave));
        RecyclerView rows = attachments.findViewById(R.id.recyclerView);
        assertTrue(latestToast(), waitFor(() -> row(rows, "Front panel artwork") != null));
        assertEquals("Attachment saved", latestToast());
        // ProductDevId 3 is the development whose row the attachment was added from, and exactly
        // one attachment is expected for it.
        List<Map<String, Object>> saved = backend.store().where("development_attachments", "ProductDevId", "3");
        assertEquals(1, saved.size());
        assertEquals("1", Store.str(saved.get(0).get("AttachmentTypeId")));
        // The uploaded file is expected under target/ftp-uploads with the name stored in the row.
        assertTrue(new File("target/ftp-uploads", Store.str(saved.get(0).get("AttachmentFile"))).isFile());

        tap(row(rows, "Front panel artwork").findViewById(R.id.btnDeleteAttechment));
        confirm();
        // Deletion is asynchronous, so the test waits until the row is gone from the store and the
        // empty text shows.
        assertTrue(waitFor(() -> backend.store().where("development_attachments", "ProductDevId", "3").isEmpty()
                && attachments.findViewById(R.id.nodatatxt).getVisibility() == View.VISIBLE));
    }

    @Test
    public void developmentSentForApprovalIsApproved() {
        ActivityController<ProductDevelopmentListActivity> list = developments();
        act(list.get(), "Spice Jar Carton", "Send For Approval");
        SendForApprovalActionActivity send = follow(list.get(), SendForApprovalActionActivity.class);
        assertTrue(waitFor(() -> "Approval for Spice Jar Carton".contentEquals(((TextView) send.findViewById(R.id.edtTitle)).getText())));
        assertEquals("purchase@shreefoods.example", ((TextView) send.findViewById(R.id.edtSendTo)).getText().toString());
        type(root(send), R.id.edtDescription, "Please approve the 3 ply estimate.");
        tap(send.findViewById(R.id.btnSend));
        // On success the action screen finishes itself; its toast and the store changes are
        // checked afterwards.
        assertTrue(waitFor(send::isFinishing));
        assertEquals("Sent for approval", latestToast());
        Map<String, Object> development = backend.store().find("product_developments", "ProductDevId", "2");
        // Sending for approval sets StatusId to 2; the mail text is stored in a separate table
        // under the same development id.
        assertEquals("2", development.get("StatusId"));
        assertEquals("Please approve the 3 ply estimate.", backend.store().where("development_mails", "ProductDevId", "2").get(0).get("Description"));

        // Pausing and resuming the list makes it reload, which the next wait relies on to see the
        // new status.
        list.pause().resume();
        assertTrue(waitFor(() -> shows(list.get(), "Spice Jar Carton", "Sent For Approval")));
        act(list.get(), "Spice Jar Carton", "Approve");
        ApprovedActionActivity approve = follow(list.get(), ApprovedActionActivity.class);
        type(root(approve), R.id.edtDescription, "Sample passed QC");
        tap(approve.findViewById(R.id.btnAddNewInquiry));
        assertTrue(waitFor(approve::isFinishing));
        assertEquals("Product development approved", latestToast());
        // Approval sets StatusId to 3 and records the approver's name, and the description then
        // shows in the row after a reload.
        assertEquals("3", development.get("StatusId"));
        assertEquals("Ravi Patel", development.get("ApprovedBy"));
        list.pause().resume();
        assertTrue(waitFor(() -> shows(list.get(), "Spice Jar Carton", "Approved") && shows(list.get(), "Spice Jar Carton", ": Sample passed QC")));
    }

    @Test
    public void rejectedDevelopmentIsRestartedThenDeleted() {
        ActivityController<ProductDevelopmentListActivity> list = developments();
        act(list.get(), "Water Bottle Shipper 12", "Reject");
        RejectActionActivity reject = follow(list.get(), RejectActionActivity.class);
        type(root(reject), R.id.edtDescription, "Board too costly");
        tap(reject.findViewById(R.id.btnAddNewInquiry));
        assertTrue(waitFor(reject::isFinishing));
        assertEquals("Product development rejected", latestToast());
        Map<String, Object> development = backend.store().find("product_developments", "ProductDevId", "1");
        // Rejection sets StatusId to 4, and the reason is then shown in the row.
        assertEquals("4", development.get("StatusId"));
        list.pause().resume();
        assertTrue(waitFor(() -> shows(list.get(), "Water Bottle Shipper 12", ": Board too costly")));

        act(list.get(), "Water Bottle Shipper 12", "Restart");
        confirm();
        // Restart, after confirmation, sets the development back to StatusId 1 and In Development.
        assertTrue(waitFor(() -> shows(list.get(), "Water Bottle Shipper 12", "In Development")));
        assertEquals("1", development.get("StatusId"));
        act(list.get(), "Water Bottle Shipper 12", "Delete");
        confirm();
        // Delete removes both the list row and the store row, so find returns null.
        assertTrue(waitFor(() -> row(root(list.get()), "Water Bottle Shipper 12") == null));
        assertEquals("Product development deleted", latestToast());
        assertNull(backend.store().find("product_developments", "ProductDevId", "1"));
    }

    @Test
    public void approvalNeedsADescriptionRejectionAReasonAndSendingValidMail() {
        // A copy of the row lets the last assertion prove that none of the refused actions changed
        // it.
        Map<String, Object> development = backend.store().find("product_developments", "ProductDevId", "4");
        Map<String, Object> before = new LinkedHashMap<>(development);
        ApprovedActionActivity approve = open(ApprovedActionActivity.class, intent(ApprovedActionActivity.class).putExtra("ProductId", "4"));
        tap(approve.findViewById(R.id.btnAddNewInquiry));
        assertEquals("Please enter description", latestToast());
        RejectActionActivity reject = open(RejectActionActivity.class, intent(RejectActionActivity.class).putExtra("ProductId", "4"));
        tap(reject.findViewById(R.id.btnAddNewInquiry));
        assertEquals("Please enter reject reason", latestToast());

        SendForApprovalActionActivity send = open(SendForApprovalActionActivity.class, intent(SendForApprovalActionActivity.class).putExtra("ProductId", "4"));
        assertTrue(waitFor(() -> "Approval for Juice Carton 1L".contentEquals(((TextView) send.findViewById(R.id.edtTitle)).getText())));
        // The second address has no domain, so the whole field fails the e-mail check.
        type(root(send), R.id.edtSendTo, "purchase@shreefoods.example, accounts");
        tap(send.findViewById(R.id.btnSend));
        assertEquals("Please enter valid e-mail", latestToast());
        type(root(send), R.id.edtSendTo, "purchase@shreefoods.example");
        // A title of one space counts as empty, so sending is refused.
        type(root(send), R.id.edtTitle, " ");
        tap(send.findViewById(R.id.btnSend));
        assertEquals("Please enter title", latestToast());
        assertFalse(approve.isFinishing() || reject.isFinishing() || send.isFinishing());
        assertEquals(before, development);
    }

    @Test
    public void keyLineAndEstimateNeedSheetSizeUpsAndCostAndAViewIsReadOnly() {
        // IsFromView 1 opens the development read-only: its saved sheet size loads, but both save
        // buttons are gone.
        ProductDevelopmentActivity view = open(ProductDevelopmentActivity.class, intent(ProductDevelopmentActivity.class)
                .putExtra("ProductDevId", "4").putExtra("SubTypeofBox", "5").putExtra("IsFromView", "1"));
        assertTrue(waitFor(() -> "1040*520".contentEquals(((TextView) view.findViewById(R.id.edtSheetSize)).getText())));
        assertEquals(View.GONE, view.findViewById(R.id.btnSaveKeyLine).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btnSaveEstimate).getVisibility());

        ProductDevelopmentActivity develop = open(ProductDevelopmentActivity.class, intent(ProductDevelopmentActivity.class).putExtra("ProductDevId", "3"));
        assertTrue(waitFor(() -> develop.findViewById(R.id.Progressbar).getVisibility() == View.GONE));
        // A sheet size without the * separator is refused first; with it fixed, 0 ups is refused
        // next.
        type(root(develop), R.id.edtSheetSize, "520");
        type(root(develop), R.id.edtNumberOfUps, "2");
        tap(develop.findViewById(R.id.btnSaveKeyLine));
        assertEquals("Please enter sheet size as length*width", latestToast());
        type(root(develop), R.id.edtSheetSize, "520*400");
        type(root(develop), R.id.edtNumberOfUps, "0");
        tap(develop.findViewById(R.id.btnSaveKeyLine));
        assertEquals("Please enter number of ups", latestToast());
        tapText(develop.findViewById(R.id.recyclerViewMenu), "(3) Estimate Cost");
        tap(develop.findViewById(R.id.btnSaveEstimate));
        assertEquals("Please enter per sheet cost", latestToast());
        // None of the refused saves wrote a sheet size, so PaperSheetSize stays null.
        assertNull(backend.store().find("product_developments", "ProductDevId", "3").get("PaperSheetSize"));
    }

    @Test
    public void attachmentNeedsANameAndAFile() {
        ProductDevAttachmentActivity attachments = open(ProductDevAttachmentActivity.class,
                intent(ProductDevAttachmentActivity.class).putExtra("ProductDevId", "3"));
        // The attachment types load asynchronously; four entries mean the form is ready before the
        // validation checks begin.
        assertTrue(waitFor(() -> ((Spinner) attachments.findViewById(R.id.spnAttachmentType)).getCount() == 4));
        tap(attachments.findViewById(R.id.btnSave));
        assertEquals("Please enter attachment name", latestToast());
        type(root(attachments), R.id.edtAttachmentName, "Die line");
        tap(attachments.findViewById(R.id.btnSave));
        assertEquals("Please select attachment", latestToast());
        assertTrue(backend.store().where("development_attachments", "ProductDevId", "3").isEmpty());
    }

    // ---- steps a user takes, shared with PayExpenseTest

    /** One up of a 1000*1000 sheet with a 200 GSM top layer at 50 a kg: 10.5 of top layer cost. */
    private static void typeOneUpWithATopLayer(View form) {
        // The helper overwrites the ups, sheet, GSM and rate fields in any costing form that has
        // these ids, so callers can add other fields after it.
        type(form, R.id.edtKeyNoUps, "1");
        type(form, R.id.edtKeyPaperSize, "1000*1000");
        type(form, R.id.edtTopGSM, "200");
        type(form, R.id.edtTopPerKg, "50");
    }

    private static ActivityController<ProductDevelopmentListActivity> developments() {
        // setup runs create, start and resume, and idle lets the first load run before callers
        // look for rows.
        ActivityController<ProductDevelopmentListActivity> list = Robolectric.buildActivity(ProductDevelopmentListActivity.class).setup();
        idle();
        return list;
    }

    /** Opens the action list of the development's row and picks the action. */
    private static void act(Activity list, String product, String action) {
        // Waits for the development's row, taps its action button, then waits for the chosen
        // action to appear in the dialog's list before tapping it.
        assertTrue(waitFor(() -> row(root(list), product) != null));
        tap(row(root(list), product).findViewById(R.id.btnAction));
        View actions = latestDialog().findViewById(R.id.recyclerViewYear);
        assertTrue(waitFor(() -> row(actions, action) != null));
        tapText(actions, action);
    }

    private static boolean shows(Activity list, String product, String text) {
        View row = row(root(list), product);
        // False when the product's row is not shown at all, so callers keep waiting through
        // reloads.
        return row != null && texts(row).stream().anyMatch(t -> t.contains(text));
    }

    private static List<String> statuses(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // Reads only rows that are laid out; every row must have a txtStatus TextView, or the cast
        // or getText fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.txtStatus)).getText().toString());
        }
        return out;
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The shown row of a list under root holding the text, or null. */
    static View row(View root, String text) {
        // Only visible RecyclerViews are searched, and the match returned is the whole row, the
        // direct child, rather than the view holding the text.
        if (root instanceof RecyclerView && root.getVisibility() == View.VISIBLE) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                    return list.getChildAt(i);
                }
            }
        }
        // Recurses depth-first through all children, so a list nested inside a layout or a
        // fragment is still found.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen the activity starts (once it does), opened. */
    static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent[] started = new Intent[1];
        // Unlike started in the login tests, this takes the first intent that appears, whether or
        // not it names a screen, and the next line then requires the expected class.
        assertTrue("nothing started from " + from.getClass().getSimpleName(), waitFor(() -> (started[0] = nextStarted(from)) != null));
        assertEquals(next.getName(), started[0].getComponent().getClassName());
        // Builds the next screen from the started intent itself, so the extras the previous screen
        // put in reach it.
        T screen = Robolectric.buildActivity(next, started[0]).setup().get();
        idle();
        return screen;
    }

    /** Answers yes in the confirmation dialog shown last. */
    static void confirm() {
        Dialog dialog = latestDialog();
        // Accepts both AppCompat and framework alert dialogs; any other dialog type fails the
        // cast.
        View yes = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        yes.performClick();
        idle();
    }

    static long count(String table, String key, String value) {
        // Counts the store rows whose key equals the value.
        return backend.store().where(table, key, value).size();
    }

    @Test
    public void duplexBoardCostingCountsTheMetPetLayerInItsTotals() {
        try {
            ActivityController<ProductDevelopmentListActivity> list = developments();
            act(list.get(), "Namkeen Pouch Box", "Develop");
            ProductDevelopmentActivity develop = follow(list.get(), ProductDevelopmentActivity.class);
            tapText(develop.findViewById(R.id.recyclerViewMenu), "(2) Costing");
            View costing = page(develop, DuplexBoardFragment.class);
            assertTrue(waitFor(() -> costing.findViewById(R.id.Progressbar).getVisibility() == View.GONE));
            typeOneUpWithATopLayer(costing);
            type(costing, R.id.edtMetPetGSM, "100");
            type(costing, R.id.edtMetPetPerKg, "100");
            // The expected values agree with the top layer's 10.5 plus a 100 GSM layer at 100 a kg
            // on the same sheet, another 10.5, for 21.0.
            assertTrue(waitFor(() -> "21.0".contentEquals(((TextView) costing.findViewById(R.id.edtTotalPaperCoast)).getText())));
            assertEquals("21.0", ((TextView) costing.findViewById(R.id.edtTotal1)).getText().toString());
            tap(costing.findViewById(R.id.btnSave));
            assertTrue(waitFor(() -> "Quotation saved".equals(latestToast())));
            // Quotations saved from a development carry its product id, here 103, which is also
            // what the finally block removes.
            assertEquals("21.0", backend.store().find("quotations", "productid", "103").get("grandtotal"));
        } finally {
            backend.store().table("quotations").removeIf(row -> "103".equals(row.get("productid")));
        }
    }

    @Test
    public void savedQuotationReopensWithItsTransportRateOnEveryTab() {
        try {
            GenerateQuotationActivity quotation = open(GenerateQuotationActivity.class);
            View duplex = page(quotation, DuplexBoardFragment.class);
            assertTrue(waitFor(() -> duplex.findViewById(R.id.Progressbar).getVisibility() == View.GONE));
            typeOneUpWithATopLayer(duplex);
            type(duplex, R.id.edtTransportPerKg, "2");
            // 2 a kg on the 210 g sheet weight gives 0.42 in transport.
            assertTrue(waitFor(() -> "0.42".contentEquals(((TextView) duplex.findViewById(R.id.edtTotalTransportCharges)).getText())));
            tap(duplex.findViewById(R.id.btnSave));
            assertTrue(waitFor(() -> "Quotation saved".equals(latestToast())));

            // A new screen loads the saved quotation, and every tab, not only the duplex one it
            // was saved from, must show the rate of 2 and the 0.42 total.
            GenerateQuotationActivity reopened = open(GenerateQuotationActivity.class);
            for (Class<? extends Fragment> tab : List.of(DuplexBoardFragment.class, ThreePlyFragment.class, FivePlyFragment.class)) {
                View form = page(reopened, tab);
                assertTrue(tab.getSimpleName(), waitFor(() -> form.findViewById(R.id.Progressbar).getVisibility() == View.GONE
                        && "0.42".contentEquals(((TextView) form.findViewById(R.id.edtTotalTransportCharges)).getText())));
                assertEquals(tab.getSimpleName(), "2", ((TextView) form.findViewById(R.id.edtTransportPerKg)).getText().toString());
            }
        } finally {
            backend.store().table("quotations").removeIf(row -> "".equals(row.get("productid")));
        }
    }

    @Test
    public void changingTheUpsOfAPlyQuotationUpdatesItsGrandTotal() {
        GenerateQuotationActivity quotation = open(GenerateQuotationActivity.class);
        for (Class<? extends Fragment> tab : List.of(ThreePlyFragment.class, FivePlyFragment.class)) {
            View form = page(quotation, tab);
            assertTrue(waitFor(() -> form.findViewById(R.id.Progressbar).getVisibility() == View.GONE));
            typeOneUpWithATopLayer(form);
            type(form, R.id.edtGstPercentage, "20");
            // With no profit typed, 10.5 plus 20% GST is 12.6 for one up.
            assertTrue(tab.getSimpleName(), waitFor(() -> "12.6".contentEquals(((TextView) form.findViewById(R.id.edtGroundTotal)).getText())));
            type(form, R.id.edtKeyNoUps, "2");
            // Two ups halve the per-mono cost to 5.25, and the grand total follows to 6.3.
            assertTrue(tab.getSimpleName(), waitFor(() -> "5.25".contentEquals(((TextView) form.findViewById(R.id.edtperMonoCost)).getText())));
            assertEquals(tab.getSimpleName(), "6.3", ((TextView) form.findViewById(R.id.edtGroundTotal)).getText().toString());
        }
    }

    @Test
    public void leavingASavedQuotationBeforeItLoadsIsNoCrash() throws InterruptedException {
        // A quotation with an empty productid is what GenerateQuotationActivity loads on open, so
        // this row makes it fetch saved values.
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("productid", "");
        quote.put("sheetsize", "1000*1000");
        quote.put("noofups", "1");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            backend.store().insert("quotations", "ProductQuoteId", quote);
            // the stand-in answers only once back has been pressed (its store is held till then)
            synchronized (backend.store()) {
                // Set up while the store is locked, so the screen's request is still pending when
                // it is torn down.
                ActivityController<GenerateQuotationActivity> screen = Robolectric.buildActivity(GenerateQuotationActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), GenerateQuotationActivity.class)).setup();
                // what reaches the app's crash handler (a worker thread's exception never reaches the test)
                Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
                screen.pause().stop().destroy();
            }
            // the loaded values start the forms' 600 ms recalculation timer
            for (long end = System.currentTimeMillis() + 3000; crashes.isEmpty() && System.currentTimeMillis() < end; ) {
                Thread.sleep(30);
                idle();
            }
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Restores the previous handler and removes the inserted quotation even if the test
            // fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
            backend.store().table("quotations").removeIf(row -> "".equals(row.get("productid")));
        }
    }
}
