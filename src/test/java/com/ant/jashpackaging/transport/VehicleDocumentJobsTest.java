/*
 * Robolectric tests that drive the transport screens for one bus's documents and check the backend
 * tables behind them. Most document kinds go through addListDelete. It opens the list from the bus
 * row, follows the add action to the form and lets a lambda fill that form. It then saves, checks
 * the table row, reloads the list, finds the entry by its end date and deletes it. The end date
 * passes through the shared endDate field: dates() sets it inside the fill lambda before
 * addListDelete reads it. savedWithPhoto checks the uploaded file name and restores the table
 * afterwards, and the remaining tests check that incomplete forms are refused with the expected
 * message.
 */
package com.ant.jashpackaging.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.AddNewInsuranceDetailsActivity;
import com.ant.jashpackaging.activity.transport.AddNewPucActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleAMCActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleBatteryActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleGPActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleLoanActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleNPActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleParsingActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleRCActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleServiceActivity;
import com.ant.jashpackaging.activity.transport.VehicleAMCListActivity;
import com.ant.jashpackaging.activity.transport.VehicleBatteryListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleGujaratPermitListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleInsuranceListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleLoanListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleNationalPermitListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleParsingListActivitiy;
import com.ant.jashpackaging.activity.transport.VehiclePucListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleRCListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleServiceListActivitiy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import backend.Store;

/** The bus's documents: each kind is added through its form, listed, and deleted from its row. */
public class VehicleDocumentJobsTest extends TransportTestBase {

    @Test
    public void pucIsAddedListedAndDeleted() {
        // The end date given to dates() is the text later used to find the PUC entry in its list.
        addListDelete(R.id.btnPuc, VehiclePucListActivitiy.class, AddNewPucActivity.class, "vehicle_puc", "VehicleId",
                form -> dates(form, R.id.txtPucStartDate, R.id.txtPucNextDate, "30-06-2027"));
    }

    @Test
    public void passingIsAddedListedAndDeleted() {
        addListDelete(R.id.btnPassing, VehicleParsingListActivitiy.class, AddNewVehicleParsingActivity.class, "vehicle_passing", "VehicleId",
                form -> dates(form, R.id.txtFirstPassingDate, R.id.txtNextPassingDate, "14-02-2028"));
    }

    @Test
    public void insuranceIsAddedListedAndDeleted() {
        // Name and amount are typed before dates(), which records the end date that this insurance
        // entry is located by.
        addListDelete(R.id.btnInsurance, VehicleInsuranceListActivitiy.class, AddNewInsuranceDetailsActivity.class, "vehicle_insurance", "VehicleId", form -> {
            type(form, R.id.edtInsuranceName, "United India");
            type(form, R.id.edtInsuranceAmount, "38000");
            dates(form, R.id.txtInsuranceStartDate, R.id.txtInsuranceEndDate, "31-03-2029");
        });
    }

    @Test
    public void insurancePhotoIsUploadedByFtp() throws Exception {
        // Uses the same fill as the insurance add test, but opens the form directly and checks the
        // Insurance_Documents_string column instead of the list.
        savedWithPhoto(AddNewInsuranceDetailsActivity.class, "vehicle_insurance", "Insurance_Documents_string", form -> {
            type(form, R.id.edtInsuranceName, "United India");
            type(form, R.id.edtInsuranceAmount, "38000");
            dates(form, R.id.txtInsuranceStartDate, R.id.txtInsuranceEndDate, "31-03-2029");
        });
    }

    @Test
    public void loanIsAddedListedAndDeleted() {
        addListDelete(R.id.btnLoan, VehicleLoanListActivitiy.class, AddNewVehicleLoanActivity.class, "vehicle_loan", "VehicleId", form -> {
            type(form, R.id.edtLoanCompany, "HDFC Bank");
            type(form, R.id.edtLoanAmount, "1500000");
            dates(form, R.id.txtLoanStartDate, R.id.txtLoanEndDate, "01-05-2030");
        });
    }

    @Test
    public void serviceIsAddedListedAndDeleted() {
        addListDelete(R.id.btnService, VehicleServiceListActivitiy.class, AddNewVehicleServiceActivity.class, "vehicle_service", "VehicleId",
                form -> dates(form, R.id.txtServiceStartDate, R.id.txtNextServiceDate, "10-09-2026"));
    }

    @Test
    public void batteryIsAddedListedAndDeleted() {
        // The battery form reuses the service date field ids, and so do the national and Gujarat
        // permit forms below.
        addListDelete(R.id.btnBattery, VehicleBatteryListActivitiy.class, AddNewVehicleBatteryActivity.class, "vehicle_battery", "VehicleId",
                form -> dates(form, R.id.txtServiceStartDate, R.id.txtNextServiceDate, "20-11-2027"));
    }

    @Test
    public void nationalPermitIsAddedListedAndDeleted() {
        addListDelete(R.id.btnNp, VehicleNationalPermitListActivitiy.class, AddNewVehicleNPActivity.class, "vehicle_national_permit", "VehicleId",
                form -> dates(form, R.id.txtServiceStartDate, R.id.txtNextServiceDate, "05-04-2028"));
    }

    @Test
    public void gujaratPermitIsAddedListedAndDeleted() {
        addListDelete(R.id.btnGp, VehicleGujaratPermitListActivitiy.class, AddNewVehicleGPActivity.class, "vehicle_gujarat_permit", "VehicleId",
                form -> dates(form, R.id.txtServiceStartDate, R.id.txtNextServiceDate, "06-04-2028"));
    }

    @Test
    public void gujaratPermitPhotoIsUploadedByFtp() throws Exception {
        // For the Gujarat permit the uploaded name is read from the ServiceDocuments_String
        // column.
        savedWithPhoto(AddNewVehicleGPActivity.class, "vehicle_gujarat_permit", "ServiceDocuments_String",
                form -> dates(form, R.id.txtServiceStartDate, R.id.txtNextServiceDate, "06-04-2028"));
    }

    @Test
    public void amcIsAddedListedAndDeleted() {
        // The AMC table keys rows by "Vehicle_Id" rather than "VehicleId". A repairer must be
        // picked first, or saving is refused as amcWithoutRepairerIsRefused shows.
        addListDelete(R.id.btnAmc, VehicleAMCListActivity.class, AddNewVehicleAMCActivity.class, "vehicle_amc", "Vehicle_Id", form -> {
            pickRepairer(form);
            type(form, R.id.edtAmount, "18000");
            dates(form, R.id.txtFirstPassingDate, R.id.txtNextPassingDate, "15-08-2027");
        });
    }

    @Test
    public void rcBookIsUploadedByFtpListedAndItsAttachmentDeleted() throws Exception {
        // RC is handled by hand instead of through addListDelete, because it needs an attachment
        // and its list deletes the attachment, not the record.
        ActivityController<VehicleRCListActivitiy> list = fromVehicleRow(BUS, R.id.btnRc, VehicleRCListActivitiy.class);
        AddNewVehicleRCActivity form = follow(list.get(), list.get().findViewById(R.id.txtNewAdd), AddNewVehicleRCActivity.class);
        // Only the first passing date is typed; that date is the text the RC entry is found by
        // below.
        type(form, R.id.txtFirstPassingDate, "12-01-2026");
        attachPhoto("rc_book.jpg");
        click(form.findViewById(R.id.saveBtn));
        // The latest toast is the failure message, so a refused save shows why.
        assertTrue(latestToast(), waitFor(form::isFinishing));
        String uploaded = Store.str(backend.store().find("vehicle_rc", "VehicleId", BUS_ID).get("RCDocuments_string"));
        // The saved column must name a real file under target/ftp-uploads.
        assertTrue(uploaded, new File("target/ftp-uploads", uploaded).isFile());

        // Pausing and resuming the list screen is what makes it show the new entry on return.
        list.pause().resume();
        assertTrue(waitFor(() -> row(list.get(), "12-01-2026") != null));
        later();
        click(row(list.get(), "12-01-2026").findViewById(R.id.btnViewAttechment));
        // The attachment dialog's list is expected to hold exactly one item, the photo just saved.
        RecyclerView attachments = ((AlertDialog) latestDialog()).findViewById(R.id.recyclerViewYear);
        assertTrue(waitFor(() -> attachments.getChildCount() == 1));
        click(attachments.getChildAt(0).findViewById(R.id.btnDeleteAttechment));
        confirm();
        // Only the RC column is expected to become empty; the record itself is still found by
        // VehicleId.
        assertTrue(waitFor(() -> Store.str(backend.store().find("vehicle_rc", "VehicleId", BUS_ID).get("RCDocuments_string")).isEmpty()));
    }

    @Test
    public void documentWithoutStartDateIsRefused() {
        // The form is opened directly with the bus's VehicleId extra, without going through the
        // list.
        AddNewPucActivity form = open(AddNewPucActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddNewPucActivity.class).putExtra("VehicleId", BUS_ID));
        // Only the next date is filled, so the missing start date is what gets refused.
        type(form, R.id.txtPucNextDate, "30-06-2027");
        click(form.findViewById(R.id.saveBtn));
        assertEquals("Please Select PUC Start Date", latestToast());
        // A refused save must leave the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void rcBookWithoutAttachmentIsRefused() {
        AddNewVehicleRCActivity form = open(AddNewVehicleRCActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddNewVehicleRCActivity.class).putExtra("VehicleId", BUS_ID));
        type(form, R.id.txtFirstPassingDate, "12-01-2026");
        click(form.findViewById(R.id.saveBtn));
        // The date is filled but no photo is attached, so the attachment check is the one that
        // fires.
        assertEquals("Please Attach RC Book", latestToast());
    }

    @Test
    public void loanWithoutCompanyIsRefused() {
        AddNewVehicleLoanActivity form = open(AddNewVehicleLoanActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddNewVehicleLoanActivity.class).putExtra("VehicleId", BUS_ID));
        type(form, R.id.edtLoanAmount, "1500000");
        click(form.findViewById(R.id.saveBtn));
        // The missing loan company is reported as an error on its EditText, not as a toast.
        assertEquals("Please Enter Loan Company", ((EditText) form.findViewById(R.id.edtLoanCompany)).getError().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void amcWithoutRepairerIsRefused() {
        AddNewVehicleAMCActivity form = open(AddNewVehicleAMCActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddNewVehicleAMCActivity.class).putExtra("VehicleId", BUS_ID));
        // The spinner's options must be loaded before saving. Its selection is left at position 0,
        // which the form treats as no repairer chosen.
        assertTrue(waitFor(() -> ((Spinner) form.findViewById(R.id.spnRepairBy)).getCount() > 1));
        type(form, R.id.edtAmount, "18000");
        dates(form, R.id.txtFirstPassingDate, R.id.txtNextPassingDate, "15-08-2027");
        click(form.findViewById(R.id.saveBtn));
        assertEquals("Please Select Repair By", latestToast());
    }

    /**
     * The job of one document kind: from the bus's row open the list, add through its form, see
     * the entry listed on coming back, delete it from its row.
     */
    private <L extends Activity, F extends Activity> void addListDelete(int action, Class<L> listScreen, Class<F> formScreen,
                                                                        String table, String vehicleKey, Consumer<F> fill) {
        // action is the id of the button on the bus's row that opens this document kind's list.
        ActivityController<L> list = fromVehicleRow(BUS, action, listScreen);
        F form = follow(list.get(), list.get().findViewById(R.id.txtNewAdd), formScreen);
        fill.accept(form);
        click(form.findViewById(R.id.saveBtn));
        // Waiting for the form to finish confirms the save went through; the toast text explains a
        // failure.
        assertTrue(latestToast(), waitFor(form::isFinishing));
        // Exactly one row is expected, so the table must hold none for BUS_ID before the test.
        assertEquals(1, rows(table, vehicleKey, BUS_ID).size());
        // The field is copied into an effectively final local for the lambdas below; fill has
        // already set it through dates().
        String end = endDate;

        // The list screen reloads on resume, so the new entry can be found by its end date.
        list.pause().resume();
        assertTrue(waitFor(() -> row(list.get(), end) != null));
        click(row(list.get(), end).findViewById(R.id.btnDelete));
        confirm();
        // Both the table and the on-screen list must lose the entry before the wait succeeds.
        assertTrue(waitFor(() -> rows(table, vehicleKey, BUS_ID).isEmpty() && row(list.get(), end) == null));
    }

    /** Saves a bus document through its form with a gallery photo attached; the name saved is a file the FTP stand-in took. */
    private <F extends Activity> void savedWithPhoto(Class<F> formScreen, String table, String filesKey, Consumer<F> fill) throws Exception {
        // The table's rows are kept and restored in finally, so the saved row is undone even when
        // an assertion fails.
        Map<String, List<Map<String, Object>>> kept = keep(table);
        try {
            F form = open(formScreen, new Intent(RuntimeEnvironment.getApplication(), formScreen).putExtra("VehicleId", BUS_ID));
            fill.accept(form);
            attachPhoto("document.jpg");
            click(form.findViewById(R.id.saveBtn));
            assertTrue(latestToast(), waitFor(form::isFinishing));
            // Rows are looked up by "VehicleId", so only forms whose table uses that key fit this
            // helper.
            String uploaded = Store.str(backend.store().find(table, "VehicleId", BUS_ID).get(filesKey));
            assertTrue(uploaded, new File("target/ftp-uploads", uploaded).isFile());
        } finally {
            restore(kept);
        }
    }

    /** The end date the form was filled with: what its list shows of the entry. */
    private String endDate;

    /**
     * Every start date is 01-01-2026; only the end date varies, and it is stored for addListDelete
     * to find the row.
     */
    private void dates(Activity form, int startId, int endId, String end) {
        type(form, startId, "01-01-2026");
        type(form, endId, end);
        // This must run inside the fill lambda, before addListDelete reads endDate after saving.
        endDate = end;
    }

    private static void pickRepairer(AddNewVehicleAMCActivity form) {
        Spinner repairer = form.findViewById(R.id.spnRepairBy);
        // Waiting for more than one entry ensures index 1 exists. Index 0 is the position that
        // amcWithoutRepairerIsRefused shows the form treats as no repairer.
        assertTrue(waitFor(() -> repairer.getCount() > 1));
        repairer.setSelection(1);
        // idle() is called right after the selection, before the rest of the form is filled.
        idle();
    }

    @Test
    public void gujaratPermitCameraRequestInterruptedIsDeniedAndTheFormStaysOpen() {
        AddNewVehicleGPActivity form = open(AddNewVehicleGPActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddNewVehicleGPActivity.class).putExtra("VehicleId", BUS_ID));
        // Browse opens a dialog that offers the camera option clicked next.
        click(form.findViewById(R.id.btnBrowse));
        click(latestDialog().findViewById(R.id.llcameracapture));
        // An interrupted permission request is answered with empty arrays.
        form.onRequestPermissionsResult(1, new String[0], new int[0]);
        // The denial is reported as a toast, and the form is not closed.
        assertEquals("Permission Denied", latestToast());
        assertFalse(form.isFinishing());
    }
}
