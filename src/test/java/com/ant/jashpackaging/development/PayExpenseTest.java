/*
 * Exercises the pay-expense screens against the backend's "pay_expenses" table. It covers the
 * menu, the five status tabs of the requester list, adding, editing, deleting and settling a
 * request, and accepting or rejecting one as approver. It also covers the UPI payment list, form
 * validation and how often the tabs reload after an update broadcast. Where it can, each test
 * computes its expected value from the table; a tab title, for example, is expected as "Pending
 * (n)" with n counted by own or pendingTab, so it follows the seeded data. The @Before step logs
 * in as the user whose id "5" the assertions look for as AddedById and ApprovedById. The very tall
 * screen qualifier lets the RecyclerViews lay out every row, which the row lookups and the child
 * count rely on.
 */
package com.ant.jashpackaging.development;

import static com.ant.jashpackaging.development.DevelopmentTest.confirm;
import static com.ant.jashpackaging.development.DevelopmentTest.follow;
import static com.ant.jashpackaging.development.DevelopmentTest.intent;
import static com.ant.jashpackaging.development.DevelopmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ant.jashpackaging.AppTestBase;
import com.ant.jashpackaging.HomeActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.payExpense.AcceptRejectViewActivity;
import com.ant.jashpackaging.activity.payExpense.AddNewPayExpenseActivity;
import com.ant.jashpackaging.activity.payExpense.CashAdvanceSettlementActivity;
import com.ant.jashpackaging.activity.payExpense.GooglePayListActivity;
import com.ant.jashpackaging.activity.payExpense.PayExpenseListMenuActivity;
import com.ant.jashpackaging.activity.payExpense.PayExpenseRequestListActivity;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseAcceptFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseAcceptedRequestFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseCashRequestFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpensePendingFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpensePendingRequestFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseRejectedFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseRejectedRequestFragment;
import com.ant.jashpackaging.fragment.payExpense.PayExpenseReversedRequestFragment;
import com.ant.jashpackaging.model.PayExpenseListModel;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.DevelopmentApi;
import backend.Replies;
import backend.Store;

/** Pay expense requests: the menu, the request tabs, adding, editing and settling a request, approving one, UPI payments. */
@Config(qualifiers = "w400dp-h6000dp")
public class PayExpenseTest extends AppTestBase {
    /**
     * Tab titles in tab order; the index is also the statusid counted for each tab, so "0" is
     * Pending and "4" is Cash.
     */
    private static final String[] TABS = {"Pending", "Accepted", "Rejected", "Reversed", "Cash"};

    @Before
    public void logIn() {
        loginAsRavi();
    }

    @Test
    public void payExpenseMenuOpensRequestsAndApprovals() {
        HomeActivity home = open(HomeActivity.class);
        // The home menu fills asynchronously, so its row is awaited before it is tapped.
        assertTrue(waitFor(() -> row(home.findViewById(R.id.recyclerView), "Pay Expense") != null));
        tapText(home.findViewById(R.id.recyclerView), "Pay Expense");
        PayExpenseListMenuActivity menu = follow(home, PayExpenseListMenuActivity.class);
        assertEquals("Pay Expense", menu.getTitle().toString());
        // The menu's entries also load asynchronously; both taps below are made on this same menu
        // screen.
        assertTrue(waitFor(() -> row(root(menu), "Accept / Reject Payment") != null));
        tapText(root(menu), "Payment Request");
        PayExpenseRequestListActivity requests = follow(menu, PayExpenseRequestListActivity.class);
        assertEquals("Payment Request", requests.getTitle().toString());
        tapText(root(menu), "Accept / Reject Payment");
        AcceptRejectViewActivity approvals = follow(menu, AcceptRejectViewActivity.class);
        assertEquals("Accept / Reject Payment", approvals.getTitle().toString());
    }

    @Test
    public void requestTabsListOwnRequestsByStatus() {
        PayExpenseRequestListActivity requests = requests();
        TabLayout tabs = requests.findViewById(R.id.id_tabs);
        for (int i = 0; i < TABS.length; i++) {
            // With, say, three statusid "0" rows added by user "5", the first tab must read
            // "Pending (3)". The loop index is copied to an effectively final local for the
            // lambda.
            String title = TABS[i] + " (" + own(String.valueOf(i)).size() + ")";
            int tab = i;
            assertTrue(title, waitFor(() -> title.contentEquals(tabs.getTabAt(tab).getText())));
        }
        View pending = row(page(requests, PayExpensePendingRequestFragment.class), "Ramesh Patel");
        // A pending request shows its edit button and an accepted one does not.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btnEdit).getVisibility());
        View accepted = row(page(requests, PayExpenseAcceptedRequestFragment.class), "Sunil Mehta");
        assertEquals(View.GONE, accepted.findViewById(R.id.btnEdit).getVisibility());
        // Row details are rendered as ": value", so the UPI id, reject reason and reverse reason
        // are matched with that prefix.
        assertTrue(texts(accepted).contains(": sunil@upi"));
        assertTrue(texts(row(page(requests, PayExpenseRejectedRequestFragment.class), "Anil Joshi")).contains(": Duplicate request"));
        assertTrue(texts(row(page(requests, PayExpenseReversedRequestFragment.class), "Shiv Hardware")).contains(": Bank rejected the transfer"));
        assertTrue(row(page(requests, PayExpenseCashRequestFragment.class), "Vijay Singh") != null);
        // Kiran Desai's request is pending for the approver but not the logged-in user's own, so
        // it must not appear anywhere on the requester list.
        assertNull(row(root(requests), "Kiran Desai"));
    }

    @Test
    public void newRequestWithAPhotoIsAddedListedAndDeleted() throws Exception {
        PayExpenseRequestListActivity requests = requests();
        View pending = page(requests, PayExpensePendingRequestFragment.class);
        tap(pending.findViewById(R.id.btnAddNewInquiry));
        AddNewPayExpenseActivity add = follow(requests, AddNewPayExpenseActivity.class);
        // The spinners are stored as codes: "Employee" is checked as given_to_type "2" and
        // "Reimbursement" as expensetype "4".
        pick(add.findViewById(R.id.spnGivenTo), "Employee");
        pick(add.findViewById(R.id.spnExpenseType), "Reimbursement");
        pick(add.findViewById(R.id.spnPaymentMode), "UPI");
        type(root(add), R.id.edtName, "Pooja Shah");
        type(root(add), R.id.edtMobile, "9824000099");
        type(root(add), R.id.edtUpiId, "pooja@upi");
        type(root(add), R.id.edtAmount, "450");
        type(root(add), R.id.edtRemarks, "Stationery");
        // The photo must end up as a file in target/ftp-uploads named by the saved row's
        // attachmentname.
        attachPhoto("bill.jpg");
        tap(add.findViewById(R.id.btnSave));
        assertTrue(latestToast(), waitFor(add::isFinishing));
        assertEquals("Payment request added", latestToast());
        Map<String, Object> saved = backend.store().find("pay_expenses", "Name", "Pooja Shah");
        // A new request starts as pending, statusid "0".
        assertEquals("0", saved.get("statusid"));
        assertEquals("2", saved.get("given_to_type"));
        assertEquals("4", saved.get("expensetype"));
        assertEquals("450", saved.get("Amount"));
        assertTrue(new File("target/ftp-uploads", Store.str(saved.get("attachmentname"))).isFile());

        assertTrue(waitFor(() -> row(pending, "Pooja Shah") != null));
        View added = row(pending, "Pooja Shah");
        assertEquals(View.VISIBLE, added.findViewById(R.id.btnView).getVisibility());
        TabLayout tabs = requests.findViewById(R.id.id_tabs);
        // Computed while the new row still counts in own("0"), so minus one is the count expected
        // after the delete.
        String left = "Pending (" + (own("0").size() - 1) + ")";
        tap(added.findViewById(R.id.btnDelete));
        // The delete is confirmed before it reaches the backend.
        confirm();
        // The row must be gone and the first tab's count updated in the same check, so a stale
        // title fails the wait.
        assertTrue(waitFor(() -> row(pending, "Pooja Shah") == null && left.contentEquals(tabs.getTabAt(0).getText())));
        assertEquals("Payment deleted", latestToast());
        assertNull(backend.store().find("pay_expenses", "Name", "Pooja Shah"));
    }

    @Test
    public void pendingRequestIsEdited() {
        PayExpenseRequestListActivity requests = requests();
        View pending = page(requests, PayExpensePendingRequestFragment.class);
        assertTrue(waitFor(() -> row(pending, "Ramesh Patel") != null));
        tap(row(pending, "Ramesh Patel").findViewById(R.id.btnEdit));
        AddNewPayExpenseActivity edit = follow(requests, AddNewPayExpenseActivity.class);
        // The edit form is prefilled from the stored request with Id "1".
        assertEquals("ramesh@upi", ((TextView) edit.findViewById(R.id.edtUpiId)).getText().toString());
        // Spinner options load asynchronously, so the preselected values are awaited rather than
        // read at once.
        assertTrue(waitFor(() -> "Driver".equals(selected(edit, R.id.spnGivenTo)) && "Trip Advance".equals(selected(edit, R.id.spnExpenseType))
                && "UPI".equals(selected(edit, R.id.spnPaymentMode))));
        // Row count taken so saving the edit can be shown to update Id "1" in place instead of
        // adding a row.
        int rows = backend.store().table("pay_expenses").size();
        type(root(edit), R.id.edtAmount, "1750");
        type(root(edit), R.id.edtRemarks, "Diesel and toll");
        tap(edit.findViewById(R.id.btnSave));
        assertTrue(latestToast(), waitFor(edit::isFinishing));
        assertEquals("Payment request updated", latestToast());
        Map<String, Object> request = backend.store().find("pay_expenses", "Id", "1");
        assertEquals("1750", request.get("Amount"));
        assertEquals("Diesel and toll", request.get("remarks"));
        assertEquals(rows, backend.store().table("pay_expenses").size());
        assertTrue(waitFor(() -> texts(row(pending, "Ramesh Patel")).contains(": 1750")));
    }

    @Test
    public void cashAdvanceIsSettled() {
        PayExpenseRequestListActivity requests = requests();
        View cash = page(requests, PayExpenseCashRequestFragment.class);
        assertTrue(waitFor(() -> row(cash, "Vijay Singh") != null));
        // btnHisabCashJama opens settlement for the cash advance with Id "4", shown with an
        // advance of 2000.
        tap(row(cash, "Vijay Singh").findViewById(R.id.btnHisabCashJama));
        CashAdvanceSettlementActivity settle = follow(requests, CashAdvanceSettlementActivity.class);
        assertTrue(texts(root(settle)).contains("Advance : 2000"));
        type(root(settle), R.id.edtSettleAmount, "1850");
        type(root(settle), R.id.edtRemarks, "Fuel and food bills");
        tap(settle.findViewById(R.id.btnSave));
        assertTrue(latestToast(), waitFor(settle::isFinishing));
        assertEquals("Cash advance settled", latestToast());
        Map<String, Object> advance = backend.store().find("pay_expenses", "Id", "4");
        // Settling marks IsSettled "1" and stores the amount spent (here 1850 of the 2000
        // advance).
        assertEquals("1", advance.get("IsSettled"));
        assertEquals("1850", advance.get("SettledAmount"));
        // After settling, the row shows the settled amount and its settle button is gone.
        assertTrue(waitFor(() -> texts(row(cash, "Vijay Singh")).contains(": 1850")
                && row(cash, "Vijay Singh").findViewById(R.id.btnHisabCashJama).getVisibility() == View.GONE));
    }

    @Test
    public void approverAcceptsAPendingRequest() {
        AcceptRejectViewActivity approvals = approvals();
        // The approver's pending tab lists every user's pending requests; Kiran Desai's has Id
        // "5".
        View pending = page(approvals, PayExpensePendingFragment.class);
        assertTrue(waitFor(() -> row(pending, "Kiran Desai") != null));
        // On the approver's list btnEdit accepts the request, after confirmation.
        tap(row(pending, "Kiran Desai").findViewById(R.id.btnEdit));
        confirm();
        // pendingTab counts pending rows of all users, unlike own, which counts only user "5".
        assertTrue(waitFor(() -> row(pending, "Kiran Desai") == null && pendingTab(approvals)));
        assertEquals("Payment accepted", latestToast());
        Map<String, Object> request = backend.store().find("pay_expenses", "Id", "5");
        assertEquals("1", request.get("statusid"));
        // ApprovedById records the logged-in approver.
        assertEquals("5", request.get("ApprovedById"));
        assertTrue(waitFor(() -> row(page(approvals, PayExpenseAcceptFragment.class), "Kiran Desai") != null));
        TabLayout tabs = approvals.findViewById(R.id.id_tabs);
        // Counted after the accept, so it includes the request just moved.
        String accepted = "Accepted (" + backend.store().where("pay_expenses", "statusid", "1").size() + ")";
        assertTrue(waitFor(() -> accepted.contentEquals(tabs.getTabAt(1).getText())));
    }

    @Test
    public void approverRejectsAPendingRequestOnlyWithARemark() {
        AcceptRejectViewActivity approvals = approvals();
        View pending = page(approvals, PayExpensePendingFragment.class);
        assertTrue(waitFor(() -> row(pending, "Mahesh Rana") != null));
        // btnDelete opens a reject dialog with a remarks field and its own save button.
        tap(row(pending, "Mahesh Rana").findViewById(R.id.btnDelete));
        View reject = latestDialog().findViewById(R.id.btnSave);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Reject Payment Request"));
        // An empty remark is refused with a toast and the request stays pending, statusid "0".
        tap(reject);
        assertEquals("Please enter remarks", latestToast());
        assertEquals("0", backend.store().find("pay_expenses", "Id", "6").get("statusid"));
        ((TextView) latestDialog().findViewById(R.id.edtRemarks)).setText("Not approved by accounts");
        tap(reject);
        assertTrue(waitFor(() -> row(pending, "Mahesh Rana") == null && pendingTab(approvals)));
        assertEquals("Payment rejected", latestToast());
        Map<String, Object> request = backend.store().find("pay_expenses", "Id", "6");
        assertEquals("2", request.get("statusid"));
        assertEquals("Not approved by accounts", request.get("rejectreason"));
        // The rejected tab shows the reason as ": reason".
        assertTrue(waitFor(() -> row(page(approvals, PayExpenseRejectedFragment.class), ": Not approved by accounts") != null));
    }

    @Test
    public void googlePayListsTheAcceptedUpiPayments() {
        HomeActivity home = open(HomeActivity.class);
        ((NavigationView) home.findViewById(R.id.nav_view2)).getMenu().performIdentifierAction(R.id.nav_GooglePay, 0);
        idle();
        GooglePayListActivity upi = follow(home, GooglePayListActivity.class);
        List<String> names = new ArrayList<>();
        // Expected rows are accepted requests (statusid "1") with paymode "1", kept as ": Name" to
        // match the row text.
        for (Map<String, Object> row : backend.store().where("pay_expenses", "statusid", "1")) {
            if ("1".equals(row.get("paymode"))) {
                names.add(": " + row.get("Name"));
            }
        }
        // Sunil Mehta must be expected, so the later checks cannot pass on an empty list.
        assertTrue(names.contains(": Sunil Mehta"));
        assertTrue(waitFor(() -> names.stream().allMatch(name -> row(root(upi), name) != null)));
        // Child count equal to the expected count means no extra rows are shown.
        assertEquals(names.size(), ((androidx.recyclerview.widget.RecyclerView) upi.findViewById(R.id.recyclerview)).getChildCount());
        assertNull(row(root(upi), "Shree Transport"));
    }

    @Test
    public void requestNeedsNamePaymentDetailsAndAmount() {
        // mIsEdit "0" opens the form as a new request without going through the list.
        AddNewPayExpenseActivity add = open(AddNewPayExpenseActivity.class, intent(AddNewPayExpenseActivity.class).putExtra("mIsEdit", "0"));
        int rows = backend.store().table("pay_expenses").size();
        pick(add.findViewById(R.id.spnPaymentMode), "UPI");
        // Expense types are awaited so the save presses below hit validation and not a half-loaded
        // form.
        assertTrue(waitFor(() -> ((Spinner) add.findViewById(R.id.spnExpenseType)).getCount() > 0));
        tap(add.findViewById(R.id.btnSave));
        // Checked in order: name, then the UPI id for UPI mode, then bank name, account number and
        // IFSC together, then amount.
        assertEquals("Please enter name", latestToast());
        type(root(add), R.id.edtName, "Hitesh Vora");
        tap(add.findViewById(R.id.btnSave));
        assertEquals("Please enter UPI Id", latestToast());
        pick(add.findViewById(R.id.spnPaymentMode), "Bank Transfer");
        assertEquals(View.VISIBLE, add.findViewById(R.id.llBank).getVisibility());
        type(root(add), R.id.edtBankName, "State Bank");
        tap(add.findViewById(R.id.btnSave));
        // A bank name alone is refused; all three bank fields are required.
        assertEquals("Please enter bank name, account number and IFSC code", latestToast());
        type(root(add), R.id.edtAccountNo, "30012345678");
        type(root(add), R.id.edtIfscCode, "SBIN0001234");
        type(root(add), R.id.edtAmount, "0");
        tap(add.findViewById(R.id.btnSave));
        // An amount of "0" counts as no amount.
        assertEquals("Please enter amount", latestToast());
        assertFalse(add.isFinishing());
        // Every refusal leaves the screen open and the table row count unchanged.
        assertEquals(rows, backend.store().table("pay_expenses").size());
    }

    @Test
    public void settlementNeedsTheAmountSpentAndRemarks() {
        Gson gson = new Gson();
        // The stored row is turned into JSON and read back as PayExpenseListModel.DataList,
        // matching row keys to model fields, to build the "PayExpDetails" extra the screen opens
        // with.
        PayExpenseListModel.DataList advance = gson.fromJson(gson.toJson(backend.store().find("pay_expenses", "Id", "4")), PayExpenseListModel.DataList.class);
        CashAdvanceSettlementActivity settle = open(CashAdvanceSettlementActivity.class,
                intent(CashAdvanceSettlementActivity.class).putExtra("PayExpDetails", advance));
        tap(settle.findViewById(R.id.btnSave));
        assertEquals("Please enter amount spent", latestToast());
        type(root(settle), R.id.edtSettleAmount, "1900");
        tap(settle.findViewById(R.id.btnSave));
        assertEquals("Please enter remarks", latestToast());
        assertFalse(settle.isFinishing());
        // SettledDate is still null, so the refused settlement stored nothing.
        assertNull(backend.store().find("pay_expenses", "Id", "4").get("SettledDate"));
    }

    // ---- steps

    /** The request list with every date ("All"). */
    private PayExpenseRequestListActivity requests() {
        PayExpenseRequestListActivity requests = open(PayExpenseRequestListActivity.class);
        pick(requests.findViewById(R.id.spnTripType), "All");
        return requests;
    }

    private AcceptRejectViewActivity approvals() {
        AcceptRejectViewActivity approvals = open(AcceptRejectViewActivity.class);
        // As for the request list, "All" is chosen so no date filter hides rows.
        pick(approvals.findViewById(R.id.spnTripType), "All");
        return approvals;
    }

    /**
     * Rows of the given status added by user "5", the requests the requester list shows; statuses
     * and ids are compared as strings.
     */
    private static List<Map<String, Object>> own(String status) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : backend.store().where("pay_expenses", "statusid", status)) {
            if ("5".equals(row.get("AddedById"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The pending tab counts the pending requests of every user. */
    private static boolean pendingTab(AcceptRejectViewActivity approvals) {
        String pending = "Pending (" + backend.store().where("pay_expenses", "statusid", "0").size() + ")";
        return pending.contentEquals(((TabLayout) approvals.findViewById(R.id.id_tabs)).getTabAt(0).getText());
    }

    private static String selected(Activity screen, int spinner) {
        // String.valueOf turns a missing selection into "null", so a comparison fails instead of
        // throwing.
        return String.valueOf(((Spinner) screen.findViewById(spinner)).getSelectedItem());
    }

    @Test
    public void oneUpdateReloadsEachRequestTabOnceAfterTheListWasLeftAndReturnedTo() throws Exception {
        // ActivityController lets the test stop, restart and resume the screen by hand.
        ActivityController<PayExpenseRequestListActivity> screen = Robolectric.buildActivity(PayExpenseRequestListActivity.class).setup();
        loaded(screen.get());
        Intent update = new Intent(screen.get().getString(R.string.broadcast_Pay_Expense_Add_Update));
        // A request saved or settled on a screen opened over the list reaches every tab once.
        screen.pause().stop();
        // Five is one reload per tab. The count is taken while the screen is stopped and again
        // after it resumes, so a duplicate delivery in either state shows up as more than five.
        assertEquals(5, reloadsAfter(screen.get(), update));
        screen.restart().resume();
        assertEquals(5, reloadsAfter(screen.get(), update));
    }

    @Test
    public void oneDecisionReloadsEachApprovalTabOnceAfterTheScreenWasLeftAndReturnedTo() throws Exception {
        ActivityController<AcceptRejectViewActivity> screen = Robolectric.buildActivity(AcceptRejectViewActivity.class).setup();
        loaded(screen.get());
        screen.pause().stop();
        screen.restart().resume();
        // Same check for the approval screen, after one stop and resume.
        assertEquals(5, reloadsAfter(screen.get(), new Intent(screen.get().getString(R.string.broadcast_Pay_Expense_Accept_Reject_Update))));
    }

    /** Waits until every tab shows its count, i.e. the first loads have landed. */
    private static void loaded(Activity screen) {
        // A tab reads "Name (" only once its count has arrived, so every tab matching means the
        // first loads are done.
        TabLayout tabs = screen.findViewById(R.id.id_tabs);
        assertTrue(waitFor(() -> {
            for (int i = 0; i < TABS.length; i++) {
                if (!String.valueOf(tabs.getTabAt(i).getText()).startsWith(TABS[i] + " (")) {
                    return false;
                }
            }
            return true;
        }));
    }

    /** How many tab lists the stand-in is asked for after the screen hears the broadcast once. */
    private static int reloadsAfter(Activity screen, Intent update) throws InterruptedException {
        // Synchronized because the handler may run on a thread other than the test's. Each call
        // records the requested statusid and answers with a failure, so the tabs get no rows back.
        List<String> reloads = Collections.synchronizedList(new ArrayList<>());
        backend.on("payment/GetRequestedPaymentDataV1", req -> {
            reloads.add(req.get("statusid"));
            return Replies.fail("No payment found");
        });
        try {
            screen.sendBroadcast(update);
            // Returns once at least five requests have arrived; any extra already recorded raises
            // the returned count.
            waitForReloads(() -> reloads.size() >= TABS.length);
            return reloads.size();
        } finally {
            // Registering DevelopmentApi again restores the backend's usual replies even if the
            // wait or broadcast fails.
            new DevelopmentApi().register(backend);
        }
    }
}
