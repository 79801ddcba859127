/*
 * Robolectric tests that drive the trip money screens and the voucher book through their views,
 * then check what the shared backend holds in its store and trip records. Most tests follow one
 * path: an action on the trip list opens a list screen, its add button opens a form, the form is
 * filled and submitted, and the test waits for the form to finish, reads the latest toast, finds
 * the new record in the store by the amount typed and waits for its row in the list. Validation
 * tests submit half-filled forms and expect a toast naming the first missing field. The last test
 * swaps one backend route and restores the trip routes afterwards.
 */
package com.ant.jashpackaging.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.AddDriverAdvanceExpenseActivity;
import com.ant.jashpackaging.activity.trip.AddDriverAdvanceExpenseSettleActivity;
import com.ant.jashpackaging.activity.trip.AddDriverAdvanceExpenseWithVoucherActivity;
import com.ant.jashpackaging.activity.trip.AddExpenseActivity;
import com.ant.jashpackaging.activity.trip.AddIncomeActivity;
import com.ant.jashpackaging.activity.trip.AdvanceExpenseListActivity;
import com.ant.jashpackaging.activity.trip.ExpenseListActivity;
import com.ant.jashpackaging.activity.trip.IncomeListActivity;
import com.ant.jashpackaging.activity.trip.TripListViewActivity;
import com.ant.jashpackaging.activity.voucher.AddNewVoucherActivity;
import com.ant.jashpackaging.activity.voucher.VoucherHistoryListActivitiy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Replies;
import backend.Store;
import backend.TripApi;

/** A trip's expenses, incomes and driver advance (given, spent, settled with a voucher) and the voucher book. */
public class TripMoneyAndVoucherTest extends TripTestBase {

    @Test
    public void expenseIsAddedToTheTripAndListed() {
        TripListViewActivity trips = tripAction("2", "Trip Expense");
        ExpenseListActivity expenses = follow(trips, ExpenseListActivity.class);
        // Trip 2 already has a Diesel expense, so seeing that row shows the list has loaded before
        // the add button is used.
        assertTrue(waitFor(() -> row(expenses, "Diesel") != null));
        click(expenses.findViewById(R.id.btnAddNewInquiry));
        AddExpenseActivity form = follow(expenses, AddExpenseActivity.class);
        pick(form.findViewById(R.id.spnExpenseFor), "Vehicle");
        pick(form.findViewById(R.id.spnExpenseType), "Toll Tax");
        pick(form.findViewById(R.id.spnIncomeMode), "Cash");
        type(form, R.id.edtAmount, "250");
        click(form.findViewById(R.id.btnAddNew));
        assertTrue(waitFor(form::isFinishing));
        assertEquals("Expense added successfully", latestToast());
        // The saved record is found by the amount typed. TripID must be the trip the action was
        // taken on, and ExpenseTypeId "2" is the id the test expects for Toll Tax.
        Map<String, Object> saved = backend.store().find("trip_expenses", "Amount", "250");
        assertEquals("2", saved.get("TripID"));
        assertEquals("2", saved.get("ExpenseTypeId"));
        // The list must refresh on its own after the form closes, because the test never reopens
        // it.
        assertTrue(waitFor(() -> row(expenses, "Toll Tax") != null));
    }

    @Test
    public void expenseNeedsItsTypeAndModeAndAmount() {
        // The form is opened directly with a TripId extra, skipping the trip list.
        AddExpenseActivity form = open(AddExpenseActivity.class, intent(AddExpenseActivity.class).putExtra("TripId", "2"));
        pick(form.findViewById(R.id.spnExpenseFor), "Vehicle");
        // Each click adds one field. The toast names the first field still empty, in the order
        // type, payment mode and amount.
        click(form.findViewById(R.id.btnAddNew));
        assertEquals("Please select Expense Type", latestToast());
        pick(form.findViewById(R.id.spnExpenseType), "Diesel");
        click(form.findViewById(R.id.btnAddNew));
        assertEquals("Please select Payment Mode", latestToast());
        pick(form.findViewById(R.id.spnIncomeMode), "Online");
        click(form.findViewById(R.id.btnAddNew));
        assertEquals("Please enter amount", latestToast());
        // A failed check must leave the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void incomeIsAddedToTheTripAndListed() {
        TripListViewActivity trips = tripAction("3", "Trip Income");
        IncomeListActivity incomes = follow(trips, IncomeListActivity.class);
        assertTrue(waitFor(() -> row(incomes, "Shree Foods Pvt Ltd") != null));
        click(incomes.findViewById(R.id.btnAddNewInquiry));
        AddIncomeActivity form = follow(incomes, AddIncomeActivity.class);
        // Submitting the empty form shows that Income Type is checked first.
        click(form.findViewById(R.id.btnAddNew));
        assertEquals("Please select Income Type", latestToast());
        pick(form.findViewById(R.id.spnExpenseType), "Detention Charge");
        pick(form.findViewById(R.id.spnIncomeMode), "Cash");
        type(form, R.id.edtAmount, "1500");
        type(form, R.id.edtPartyName, "Aqua Pure Beverages");
        click(form.findViewById(R.id.btnAddNew));
        assertTrue(waitFor(form::isFinishing));
        assertEquals("Income added successfully", latestToast());
        // Detention Charge must be stored as income type id 2.
        assertEquals("2", backend.store().find("trip_incomes", "Amount", "1500").get("TripIncomeTypeID"));
        assertTrue(waitFor(() -> row(incomes, "Aqua Pure Beverages") != null));
    }

    @Test
    public void driverOfAnAssignedTripGetsAnAdvance() {
        // The test reads this map after the submit, so it relies on it being the record the
        // backend updates.
        Map<String, Object> trip = tripOneAssigned();
        TripListViewActivity trips = tripAction("1", "Driver Advance");
        AddDriverAdvanceExpenseActivity form = follow(trips, AddDriverAdvanceExpenseActivity.class);
        type(form, R.id.edtAmount, "2500");
        click(form.findViewById(R.id.btnAddNew));
        // Amount alone is not enough, because payment mode is checked next.
        assertEquals("Please select Payment Mode", latestToast());
        pick(form.findViewById(R.id.spnIncomeMode), "Cash");
        click(form.findViewById(R.id.btnAddNew));
        assertTrue(waitFor(form::isFinishing));
        assertEquals("2500", trip.get("driver_advance_amount"));
        // Cash must be stored as payment mode id 1.
        assertEquals("1", trip.get("driver_advance_PModeId"));
    }

    @Test
    public void driverSpendsFromTheAdvance() {
        TripListViewActivity trips = tripAction("2", "Driver Advance Expense");
        AdvanceExpenseListActivity spent = follow(trips, AdvanceExpenseListActivity.class);
        assertTrue(waitFor(() -> row(spent, "Diesel") != null));
        click(spent.findViewById(R.id.btnAddNewInquiry));
        AddDriverAdvanceExpenseSettleActivity form = follow(spent, AddDriverAdvanceExpenseSettleActivity.class);
        // The settle form is given no payment mode, yet the saved expense must carry mode 4.
        pick(form.findViewById(R.id.spnExpenseFor), "Driver");
        pick(form.findViewById(R.id.spnExpenseType), "Driver Bhatha");
        type(form, R.id.edtAmount, "400");
        click(form.findViewById(R.id.btnAddNew));
        assertTrue(waitFor(form::isFinishing));
        assertEquals("4", backend.store().find("trip_expenses", "Amount", "400").get("PaymentModeID"));
        assertTrue(waitFor(() -> row(spent, "Driver Bhatha") != null));
    }

    @Test
    public void advanceIsSettledWithAVoucherAndItsAttachment() throws Exception {
        TripListViewActivity trips = tripAction("3", "Settle Driver Advance");
        AddDriverAdvanceExpenseWithVoucherActivity form = follow(trips, AddDriverAdvanceExpenseWithVoucherActivity.class);
        EditText amount = form.findViewById(R.id.edtAmount);
        // Trip 3's form fills in its advance of 500 after a backend reply, so the test waits for
        // it before clicking.
        assertTrue(waitFor(() -> "500".contentEquals(amount.getText())));
        click(form.findViewById(R.id.btnAddNew));
        assertEquals("Please enter voucher number", latestToast());

        type(form, R.id.edtChequeNumber, "V-0077");
        // The photo is attached before the submit, and the submit then raises a prompt that
        // confirm() accepts.
        attachPhoto("voucher.jpg");
        click(form.findViewById(R.id.btnAddNew));
        confirm();
        // If the form never finishes, the latest toast becomes the failure message.
        assertTrue(latestToast(), waitFor(form::isFinishing));
        Map<String, Object> trip = trip("3");
        // Settling sets the trip's advance status to 1 and stores the voucher number that was
        // typed.
        assertEquals("1", trip.get("driver_advance_statusId"));
        assertEquals("V-0077", trip.get("driver_advance_voucher_num"));
        String uploaded = Store.str(trip.get("driver_advance_voucher_attachment"));
        // The stored attachment is a file name. The file must exist under the upload folder, which
        // proves that the upload happened and not just that the name was saved.
        assertTrue(uploaded, new File("target/ftp-uploads", uploaded).isFile());
    }

    @Test
    public void settledAdvanceTakesNoMoreExpenses() {
        // Marks the advance as settled directly in the trip record before the form opens.
        trip("3").put("driver_advance_statusId", "1");
        AddDriverAdvanceExpenseSettleActivity form = open(AddDriverAdvanceExpenseSettleActivity.class,
                intent(AddDriverAdvanceExpenseSettleActivity.class).putExtra("TripId", "3"));
        pick(form.findViewById(R.id.spnExpenseFor), "Driver");
        pick(form.findViewById(R.id.spnExpenseType), "Driver Bhatha");
        type(form, R.id.edtAmount, "100");
        click(form.findViewById(R.id.btnAddNew));
        // The refusal comes after a backend round trip, so the toast is polled rather than read
        // once.
        assertTrue(waitFor(() -> "Driver advance of this trip is already settled".equals(latestToast())));
        assertFalse(form.isFinishing());
        // The refused expense must not reach the store.
        assertNull(backend.store().find("trip_expenses", "Amount", "100"));
    }

    @Test
    public void voucherBookFiltersAndTakesANewVoucher() {
        VoucherHistoryListActivitiy vouchers = open(VoucherHistoryListActivitiy.class);
        // Dates are typed in dd-MM-yyyy form.
        type(vouchers, R.id.txtDate, "01-12-2026");
        type(vouchers, R.id.txtEndDate, "31-12-2026");
        pick(vouchers.findViewById(R.id.spnTypeOfEmployee), "All");
        click(vouchers.findViewById(R.id.btnSearch));
        // With All selected, December's vouchers total 2500 and include a Bhatha and a Salary
        // Advance.
        assertTrue(waitForText(vouchers, "Total Voucher Amount : 2500"));
        assertTrue(row(vouchers, "Bhatha") != null && row(vouchers, "Salary Advance") != null);
        pick(vouchers.findViewById(R.id.spnTypeOfEmployee), "Driver");
        click(vouchers.findViewById(R.id.btnSearch));
        // The Driver filter must drop the Salary Advance but keep the Bhatha.
        assertTrue(waitFor(() -> row(vouchers, "Salary Advance") == null && row(vouchers, "Bhatha") != null));

        click(vouchers.findViewById(R.id.btnAddNewInquiry));
        AddNewVoucherActivity form = follow(vouchers, AddNewVoucherActivity.class);
        pick(form.findViewById(R.id.spnSourceLocation), "Unit 1 - Main Plant");
        pick(form.findViewById(R.id.spnTypeOfEmployee), "Driver");
        pick(form.findViewById(R.id.spnVoucherCategory), "Bhatha");
        type(form, R.id.edtVoucherAmount, "300");
        click(form.findViewById(R.id.btnSave));
        // With Driver picked as the type, the missing-person toast says Driver.
        assertEquals("Please select Driver", latestToast());
        pick(form.findViewById(R.id.spnPerson), "Suresh Thakor");
        click(form.findViewById(R.id.btnSave));
        assertTrue(waitFor(form::isFinishing));
        Map<String, Object> saved = backend.store().find("vouchers", "VoucherAmount", "300");
        // Suresh Thakor must be stored as driver id 2.
        assertEquals("2", saved.get("Driver_Emp_Id"));
        // The book must show the new voucher after the form closes, without a new search.
        assertTrue(waitFor(() -> row(vouchers, "Suresh Thakor") != null));
        pick(vouchers.findViewById(R.id.spnTypeOfEmployee), "Employee");
        pick(vouchers.findViewById(R.id.spnVoucherCategory), "Salary Advance");
    }

    @Test
    public void voucherBookBackOnTheDriverTypeSearchesForTheDriverItShows() throws Exception {
        VoucherHistoryListActivitiy vouchers = open(VoucherHistoryListActivitiy.class);
        Spinner type = vouchers.findViewById(R.id.spnTypeOfEmployee);
        Spinner driver = vouchers.findViewById(R.id.spnDriver);
        type(vouchers, R.id.txtDate, "01-12-2026");
        type(vouchers, R.id.txtEndDate, "31-12-2026");
        pick(type, "Driver");
        pick(driver, "Suresh Thakor");
        // Switching to Employee and back to Driver makes the screen fetch the driver list again.
        pick(type, "Employee");
        waitForReloads(() -> true);
        pick(type, "Driver");
        // the driver list is asked for again; let it land
        waitForReloads(() -> true);
        // Whatever driver the spinner shows after the reload is the one the search must use.
        String shown = String.valueOf(driver.getSelectedItem());
        click(vouchers.findViewById(R.id.btnSearch));
        assertTrue(waitForText(vouchers, "Total Voucher Amount"));
        // Either outcome passes as long as the search matches the display. If Suresh Thakor is
        // shown, no Bhatha may be listed. If another driver is shown, the Bhatha row must be
        // there.
        assertEquals(shown + " is shown, Ramesh Yadav's bhatha listed", "Suresh Thakor".equals(shown), row(vouchers, "Bhatha") == null);
    }

    @Test
    public void voucherEmployeesFollowTheUnitPickedAfterTheType() {
        AddNewVoucherActivity form = open(AddNewVoucherActivity.class);
        Spinner person = form.findViewById(R.id.spnPerson);
        pick(form.findViewById(R.id.spnTypeOfEmployee), "Employee");
        // The employee list loads after the type is picked, and a count above one means it has
        // loaded.
        assertTrue(waitFor(() -> person.getCount() > 1));
        // Keeps the count for all units before a unit narrows the list.
        int everyUnit = person.getCount();
        pick(form.findViewById(R.id.spnSourceLocation), "Unit 2 - Corrugation");
        // A unit picked after the type must reload the employees for that unit only, so the list
        // shrinks.
        assertTrue("Unit 2 still offers every unit's employees", waitFor(() -> person.getCount() < everyUnit));
        pick(form.findViewById(R.id.spnVoucherCategory), "Salary Advance");
        type(form, R.id.edtVoucherAmount, "700");
        click(form.findViewById(R.id.btnSave));
        // No person was chosen, so the save is refused with Employee in the message and nothing is
        // stored.
        assertEquals("Please select Employee", latestToast());
        assertNull(backend.store().find("vouchers", "VoucherAmount", "700"));
    }

    @Test
    public void oneSavedVoucherReloadsTheVoucherBookOnceAfterTheBookWasLeftAndReturnedTo() throws Exception {
        // setup() creates, starts and resumes the book, as when it is first shown.
        ActivityController<VoucherHistoryListActivitiy> book = Robolectric.buildActivity(VoucherHistoryListActivitiy.class).setup();
        // The intent carries only the broadcast action that the book listens for.
        Intent saved = new Intent(book.get().getString(R.string.broadcast_Voucher_Add_Update));
        // The voucher form opened over the book sends the update while the book is paused.
        book.pause().stop();
        // While the book is stopped, one broadcast must lead to exactly one voucher fetch.
        assertEquals(1, reloadsAfter(book.get(), saved));
        book.restart().resume();
        // After the book restarts and resumes, one broadcast must still give exactly one fetch, so
        // returning to the book must not make it load twice.
        assertEquals(1, reloadsAfter(book.get(), saved));
    }

    /** How often the book asks the stand-in for its vouchers after hearing the broadcast once. */
    private static int reloadsAfter(VoucherHistoryListActivitiy book, Intent update) throws InterruptedException {
        // The route callback may run off the test thread, hence an atomic counter.
        AtomicInteger reloads = new AtomicInteger();
        // Replaces the voucher-details route so that each fetch is counted. It answers with a
        // failure, and the count does not depend on the reply.
        backend.on("Voucher/GetVoucherDetails", req -> {
            reloads.incrementAndGet();
            return Replies.fail("No Voucher Available");
        });
        try {
            book.sendBroadcast(update);
            // The wait ends once the first fetch is counted, and then the total is read.
            waitForReloads(() -> reloads.get() >= 1);
            return reloads.get();
        } finally {
            // Registering the trip routes again in finally keeps the counting route from carrying
            // into later tests, even when the wait throws.
            new TripApi().register(backend);
        }
    }
}
