/*
 * Shows one editable row per salary-sheet entry and keeps each row's derived pay figures in step
 * with what the user types. Every edit watcher first writes the raw text into the row's model
 * object. After a pause of mDelayRequest milliseconds it recomputes the intermediate totals on the
 * UI thread, and mDelayRequest1 milliseconds later it recomputes the total payable salary. Two
 * signature dialogs save drawn signatures as JPEG files and record them in the model as temporary
 * paths. Saving a row uploads any such files over FTPS, employee first and authorization second,
 * and only then posts the whole row to the Retrofit service; mRawData and indexPosition carry the
 * row across those asynchronous steps. A Filter narrows mFilterList, the list every position
 * refers to, by name, Aadhaar number or payable amount.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.ListPositionListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.SalarySheetSummaryListModel;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every position handed to binding, watchers, dialogs and save callbacks is an index into
 * mFilterList, not into the full mList. The two lists differ only after a filter has run.
 */
public class SalarySheetSummarytListAdapter extends RecyclerView.Adapter<SalarySheetSummarytListAdapter.ViewHolder>
        implements Filterable {
    /**
     * Refreshed from the parent's context each time a holder is created. The rows themselves are
     * inflated through LayoutInflater.from instead.
     */
    private LayoutInflater viewinflater = null;
    /**
     * Must be a BaseActivity at runtime. It is cast to BaseActivity for image loading,
     * connectivity checks, FTP settings, the user id and Retrofit services, so any other Activity
     * would throw ClassCastException at those casts.
     */
    private Activity mContext;
    private ListPositionListner mDeleteItem;
    /**
     * Full list supplied by the caller. The filter searches it and falls back to it when the query
     * is empty.
     */
    private ArrayList<SalarySheetSummaryListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently shown. It starts as the same list object as mList, so edits made before any
     * filter runs land directly in the caller's list. After filtering it is a new list holding the
     * same row objects, so edits still reach the shared rows.
     */
    private ArrayList<SalarySheetSummaryListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * Month and year sent with every save request; fixed for the adapter's lifetime.
     */
    private String mMonthId = "";
    private String mYear = "";
    /**
     * Debounce delay in milliseconds. Each keystroke in a watched field cancels the pending task
     * and restarts this wait, so recalculation runs only once typing has paused for a full second.
     */
    private int mDelayRequest = 1000;
    /**
     * Second, shorter wait in milliseconds before total payable is recalculated. It starts only
     * after the first-stage totals have been written into the row model, so the payable figure
     * reads the fresh values.
     */
    private int mDelayRequest1 = 100;
    /**
     * Bare file names sent to the server for the two signatures. They come either from the last
     * path segment of the stored sign URL or from the name of the uploaded local file. These
     * fields are adapter-wide, so they hold whatever the most recent row or upload set.
     */
    private String empSignStorefilename = "";
    /**
     * Local path of a newly drawn employee signature waiting for FTPS upload. A non-empty value
     * makes the save flow start with UploadImageFileTask.
     */
    private String empSignStoreImagefile = "";
    private String authoSignStorefilename = "";
    /**
     * Local path of a newly drawn authorization signature waiting for upload by
     * UploadImageFileTask1.
     */
    private String authoSignStoreImagefile = "";
    /**
     * Time of the last accepted signature tap, read from SystemClock.elapsedRealtime. Both
     * signature areas of every row share it, so a second tap anywhere within 1000 ms of it is
     * ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Row being saved. It is set before the upload tasks start and read in their onPostExecute to
     * build the save request once the uploads finish.
     */
    private SalarySheetSummaryListModel.DataList mRawData;
    private DriverAttendanceVehicleAdapter galleryAdapter;
    /**
     * Kept as fields so the dialogs' save and close handlers, which run later, can dismiss them.
     */
    private AlertDialog alertDialog;
    private AlertDialog alertDialogAuthorization;
    /**
     * Index in mFilterList of the row held in mRawData; passed to getSaveAttendance after the
     * uploads.
     */
    private int indexPosition = 0;

    /**
     * The list is kept by reference, not copied. mFilterList starts as the same object, so the
     * caller's list and the shown list are one until a filter runs.
     */
    public SalarySheetSummarytListAdapter(Activity context, ArrayList<SalarySheetSummaryListModel.DataList> mList, String monthId, String year) {
        this.mContext = context;
        this.mList = mList;
        this.mFilterList = this.mList;
        this.mMonthId = monthId;
        this.mYear = year;
    }


    public void deleteCartItemListner(ListPositionListner deleteItem) {
        this.mDeleteItem = deleteItem;
    }

    /**
     * Inflates the row layout against the parent without attaching it, since RecyclerView adds the
     * view itself. The viewType argument is ignored because all rows share one layout.
     */
    @NonNull
    @Override
    public SalarySheetSummarytListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.salary_sheet_summary_list_row_layout, viewGroup, false);

        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new SalarySheetSummarytListAdapter.ViewHolder(view);
    }

    /**
     * Fills every view of the row from its model, then attaches watchers and click handlers that
     * capture holder, position and tmp. The whole body runs inside one try, so an exception is
     * logged and leaves the row bound only up to the failing step.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            if (mFilterList != null) {
                // tmp is the row object that the delayed watcher tasks and dialogs mutate.
                // mFilterList.get(position) returns the same object unless the shown list is
                // replaced later.
                final SalarySheetSummaryListModel.DataList tmp = mFilterList.get(position);
                holder.edtNoOfHours.setTag(position);
                holder.edtPerHoursRate.setTag(position);
                holder.edtGetPassHours.setTag(position);
                holder.edtDeductPfAmount.setTag(position);
                holder.mEdtOpeaningUppad.setTag(position);
                holder.mEdtCurrentMonthUpaad.setTag(position);
                holder.edtTotalUpaad.setTag(position);
                holder.edtCurrentMonthUpaadDed.setTag(position);
                holder.edtClosingUpaad.setTag(position);
                holder.edtVoucherAmount.setTag(position);
                // Keeps this holder out of RecyclerView's reuse pool. This stops it from being
                // rebound to a different position while still carrying the TextWatchers and timers
                // added for this row.
                holder.setIsRecyclable(false);
                // Background encodes the row state: "1" (set after a successful save) uses
                // color555, "2" (set by any edit) uses color222, and "0", null, empty or any other
                // value falls back to white.
                if (tmp.getIsUpdated() != null && !tmp.getIsUpdated().isEmpty()) {
                    if (tmp.getIsUpdated().equalsIgnoreCase("0")) {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    } else if (tmp.getIsUpdated().equalsIgnoreCase("1")) {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color555));
                    } else if (tmp.getIsUpdated().equalsIgnoreCase("2")) {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                    } else {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                } else {
                    holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                // The PF, ESI and tax block is shown only when isPF is "1". This matches
                // totalPayableSalaryAmount, which subtracts those three amounts only in that case.
                if (tmp.getIsPF() != null && !tmp.getIsPF().isEmpty() && tmp.getIsPF().equalsIgnoreCase("1")) {
                    holder.llMainPFDetail.setVisibility(View.VISIBLE);
                } else {
                    holder.llMainPFDetail.setVisibility(View.GONE);
                }
                if (tmp.getDriverName() != null && !tmp.getDriverName().isEmpty()) {
                    holder.txtName.setVisibility(View.VISIBLE);
                    // Concatenating the Spanned from Html.fromHtml calls its toString, so markup
                    // is dropped and entities decoded; for example "A &amp; B" displays as "A &
                    // B".
                    holder.txtName.setText("Name : " + Html.fromHtml(tmp.getDriverName()));
                } else {
                    holder.txtName.setVisibility(View.GONE);
                    holder.txtName.setText("Name :" + "-");
                }
                // The machine-name line is always hidden in this list.
                holder.txtMachineName.setVisibility(View.GONE);
                if (tmp.getAdharCardNumber() != null && !tmp.getAdharCardNumber().isEmpty()) {
                    holder.txtAAdharNumber.setVisibility(View.VISIBLE);
                    holder.txtAAdharNumber.setText("AadharCard No : " + Html.fromHtml(tmp.getAdharCardNumber()));
                } else {
                    holder.txtAAdharNumber.setVisibility(View.GONE);
                    holder.txtAAdharNumber.setText("AadharCard No :" + "-");
                }
                // The attendance summary lines are blanked rather than hidden when their value is
                // missing, so the layout keeps its spacing.
                if (tmp.getPresentDays() != null && !tmp.getPresentDays().isEmpty()) {
                    holder.txtPresentDays.setText("Present Days : " + tmp.getPresentDays());
                } else {
                    holder.txtPresentDays.setText("");
                }
                if (tmp.getAbsentDays() != null && !tmp.getAbsentDays().isEmpty()) {
                    holder.txtAbsentDays.setText("Absent Days : " + tmp.getAbsentDays());
                } else {
                    holder.txtAbsentDays.setText("");
                }
                if (tmp.getLeaveDays() != null && !tmp.getLeaveDays().isEmpty()) {
                    holder.txtLeaveDays.setText("P.L Days : " + tmp.getLeaveDays());
                } else {
                    holder.txtLeaveDays.setText("");
                }
                if (tmp.getCompanyLeaveDays() != null && !tmp.getCompanyLeaveDays().isEmpty()) {
                    holder.txtCompanyLeaveDays.setText("C.L Days : " + tmp.getCompanyLeaveDays());
                } else {
                    holder.txtCompanyLeaveDays.setText("");
                }
                if (tmp.getGatePassHoursCompany() != null && !tmp.getGatePassHoursCompany().isEmpty()) {
                    holder.txtCompanyGetpassHours.setText("Company Getpass Hrs : " + tmp.getGatePassHoursCompany());
                } else {
                    holder.txtCompanyGetpassHours.setText("");
                }
                // Editable numeric fields show "0" when the model value is null or empty, but the
                // model itself stays empty. On a first bind the watchers are attached only further
                // down, so these setText calls do not write back or trigger any recalculation.
                if (tmp.getNoOfWorkingHrs() != null && !tmp.getNoOfWorkingHrs().isEmpty()) {
                    holder.edtNoOfHours.setText(tmp.getNoOfWorkingHrs());
                } else {
                    holder.edtNoOfHours.setText("0");
                }
                if (tmp.getGetPassHours() != null && !tmp.getGetPassHours().isEmpty()) {
                    holder.edtGetPassHours.setText(tmp.getGetPassHours());
                } else {
                    holder.edtGetPassHours.setText("0");
                }
                if (tmp.getTotalHours() != null && !tmp.getTotalHours().isEmpty()) {
                    holder.edtTotalHours.setText(tmp.getTotalHours());
                } else {
                    holder.edtTotalHours.setText("0");
                }
                if (tmp.getSalaryPerHrs() != null && !tmp.getSalaryPerHrs().isEmpty()) {
                    holder.edtPerHoursRate.setText(tmp.getSalaryPerHrs());
                } else {
                    holder.edtPerHoursRate.setText("0");
                }
                // Total salary comes from the model as sent by the server. It is recomputed only
                // when hours, gate pass or rate are edited.
                if (tmp.getTotalSalary() != null && !tmp.getTotalSalary().isEmpty()) {
                    holder.edtTotalSalary.setText(Html.fromHtml(tmp.getTotalSalary()));
                } else {
                    holder.edtTotalSalary.setText("0");
                }
                if (tmp.getOpening_Upaad() != null && !tmp.getOpening_Upaad().isEmpty()) {
                    holder.mEdtOpeaningUppad.setText(Html.fromHtml(tmp.getOpening_Upaad()));
                } else {
                    holder.mEdtOpeaningUppad.setText("0");
                }
                if (tmp.getCurrrent_Month_Upaad() != null && !tmp.getCurrrent_Month_Upaad().isEmpty()) {
                    holder.mEdtCurrentMonthUpaad.setText(Html.fromHtml(tmp.getCurrrent_Month_Upaad()));
                } else {
                    holder.mEdtCurrentMonthUpaad.setText("0");
                }

                //Calculating Total Of Opening Upaad and Current Month Upaad
                String mTotalAmount = totalUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad());
                // Total upaad is derived here rather than read from the model, for example opening
                // 5000 plus current 2000 shows "7000.0". It is only displayed, never stored in the
                // row.
                holder.edtTotalUpaad.setText(mTotalAmount);

                // The deduction is shown twice: in the editable field and in the read-only summary
                // txtCMDeduction. Its watcher keeps both in step.
                if (tmp.getCurrrent_Month_Upaad_Deduction() != null && !tmp.getCurrrent_Month_Upaad_Deduction().isEmpty()) {
                    holder.edtCurrentMonthUpaadDed.setText(Html.fromHtml(tmp.getCurrrent_Month_Upaad_Deduction()));
                    holder.txtCMDeduction.setText(tmp.getCurrrent_Month_Upaad_Deduction());
                } else {
                    holder.edtCurrentMonthUpaadDed.setText("");
                    holder.txtCMDeduction.setText("");
                }
                if (tmp.getClosing_Upaad() != null && !tmp.getClosing_Upaad().isEmpty()) {
                    holder.edtClosingUpaad.setText(Html.fromHtml(tmp.getClosing_Upaad()));
                } else {
                    holder.edtClosingUpaad.setText("0");
                }
                // The voucher amount is mirrored the same way, into the editable field and the
                // read-only deduction summary.
                if (tmp.getVoucherAmount() != null && !tmp.getVoucherAmount().isEmpty()) {
                    holder.edtVoucherAmount.setText(tmp.getVoucherAmount());
                    holder.txtDeductVoucherAmount.setText(tmp.getVoucherAmount());
                } else {
                    holder.edtVoucherAmount.setText("");
                    holder.txtDeductVoucherAmount.setText("");
                }

                // Per-day PF, ESI and tax rates go into the editable fields. The computed totals
                // stored in pf_Deduct, pFESIAmount and pFPTAXAmount are shown in the deduction
                // fields below.
                if (tmp.getPfDeductPerDay() != null && !tmp.getPfDeductPerDay().isEmpty()) {
                    holder.edtDeductPfAmount.setText(tmp.getPfDeductPerDay());
                } else {
                    holder.edtDeductPfAmount.setText("");
                }
                if (tmp.getpFESIAmountPerDay() != null && !tmp.getpFESIAmountPerDay().isEmpty()) {
                    holder.edtDeductPfESIAmount.setText(tmp.getpFESIAmountPerDay());
                } else {
                    holder.edtDeductPfESIAmount.setText("");
                }
                if (tmp.getpFPTAXAmountPerDay() != null && !tmp.getpFPTAXAmountPerDay().isEmpty()) {
                    holder.edtDeductPfTaxAmount.setText(tmp.getpFPTAXAmountPerDay());
                } else {
                    holder.edtDeductPfTaxAmount.setText("");
                }


                if (tmp.getPf_Deduct() != null && !tmp.getPf_Deduct().isEmpty()) {
                    holder.txtDeductPfAmount.setText(tmp.getPf_Deduct());
                } else {
                    holder.txtActualPFAmount.setText("");
                }

                if (tmp.getpFESIAmount() != null && !tmp.getpFESIAmount().isEmpty()) {
                    holder.txtDeductPfESIAmount.setText(tmp.getpFESIAmount());
                } else {
                    holder.txtDeductPfESIAmount.setText("");
                }
                if (tmp.getpFPTAXAmount() != null && !tmp.getpFPTAXAmount().isEmpty()) {

                    holder.txtDeductPfTaxAmount.setText(tmp.getpFPTAXAmount());
                } else {
                    holder.txtDeductPfTaxAmount.setText("");
                }

                // Lunch, room rent and petrol day counts copy the present days. The PF, ESI and
                // tax day fields show "1" in both branches, matching the multiplier of 1 fixed
                // inside totalPFAmount, totalPFESIAmount and totalPFTaxAmount.
                if (tmp.getPresentDays() != null && !tmp.getPresentDays().isEmpty()) {
                    holder.edtLunchPresentDay.setText(tmp.getPresentDays());
                    holder.edtRoomRentPresentDay.setText(tmp.getPresentDays());
                    holder.edtPetrolAllowancePresentDay.setText(tmp.getPresentDays());
                    holder.mEdtPFPresentDay.setText("1");
                    holder.mEdtPFESIPresentDay.setText("1");
                    holder.mEdtPFTAXPresentDay.setText("1");
                } else {
                    holder.edtLunchPresentDay.setText("");
                    holder.edtRoomRentPresentDay.setText("");
                    holder.edtPetrolAllowancePresentDay.setText("");
                    holder.mEdtPFPresentDay.setText("1");
                    holder.mEdtPFESIPresentDay.setText("1");
                    holder.mEdtPFTAXPresentDay.setText("1");
                }

                // Each allowance shows its per-day rate beside its stored total. The total is
                // recomputed only when the per-day field changes, not when present days change.
                if (tmp.getLunchPerDayAmount() != null && !tmp.getLunchPerDayAmount().isEmpty()) {
                    holder.edtLunchPerDayAmount.setText(tmp.getLunchPerDayAmount());
                } else {
                    holder.edtLunchPerDayAmount.setText("");
                }

                if (tmp.getLunchAmount() != null && !tmp.getLunchAmount().isEmpty()) {
                    holder.edtDeductLunchAmount.setText(tmp.getLunchAmount());
                } else {
                    holder.edtDeductLunchAmount.setText("");
                }

                if (tmp.getRoomPerDayRent() != null && !tmp.getRoomPerDayRent().isEmpty()) {
                    holder.edtRoomRentPerDayAmount.setText(tmp.getRoomPerDayRent());
                } else {
                    holder.edtRoomRentPerDayAmount.setText("");
                }

                if (tmp.getRoomRent() != null && !tmp.getRoomRent().isEmpty()) {
                    holder.edtAddRoomRentAmount.setText(tmp.getRoomRent());
                } else {
                    holder.edtAddRoomRentAmount.setText("");
                }

                if (tmp.getPetrolPerDayAllowance() != null && !tmp.getPetrolPerDayAllowance().isEmpty()) {
                    holder.edtPetrolAllowancePerDayAmount.setText(tmp.getPetrolPerDayAllowance());
                } else {
                    holder.edtPetrolAllowancePerDayAmount.setText("");
                }

                if (tmp.getPetrolAllowance() != null && !tmp.getPetrolAllowance().isEmpty()) {
                    holder.edtAddPetrolAllowanceAmount.setText(tmp.getPetrolAllowance());
                } else {
                    holder.edtAddPetrolAllowanceAmount.setText("");
                }

                // Total payable comes from the model unchanged until some edit recomputes it
                // through totalPayableSalaryAmount.
                if (tmp.getTotal_Payable_Salary() != null && !tmp.getTotal_Payable_Salary().isEmpty()) {
                    holder.txtTotalPayable.setText(Html.fromHtml(tmp.getTotal_Payable_Salary()));
                } else {
                    holder.txtTotalPayable.setText("");
                }

                if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgEmpSign, mContext, tmp.getEmployeeSign(), true);
                }
                if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgAuthoSign, mContext, tmp.getAuthorizeSign(), true);
                }

                // Recomputes the hours chain when working hours change: total hours = working
                // hours − gate-pass hours, then salary = rate × total hours, then payable. For
                // example, 9 working hours, 0.5 gate pass and rate 120 give total hours "8.5" and
                // salary "1020.0".
                holder.edtNoOfHours.addTextChangedListener(new TextWatcher() {
                    // These timers belong to this watcher instance, so debouncing is separate for
                    // each field of each row. Cancelling a Timer drops its pending task and ends
                    // its thread.
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The model is updated on every change, before the debounce, so the typed
                        // value is kept even if the delayed recalculation is later cancelled by
                        // another keystroke.
                        mFilterList.get(position).setNoOfWorkingHrs(holder.edtNoOfHours.getText().toString().trim());
                        try {
                            // Typing "1" and then "2" within a second cancels the first task, so
                            // only one recalculation runs, using "12".
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask runs on the Timer's own background thread. The
                                    // work is posted to the UI thread because it changes views.
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Marks the row as edited and paints it at once,
                                            // without waiting for a rebind.
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Total Hours
                                            String mTotalHours = totalHours(tmp.getNoOfWorkingHrs(), tmp.getGetPassHours());
                                            // Stored in the model so the save request and the
                                            // salary step below use it.
                                            tmp.setTotalHours(mTotalHours);
                                            holder.edtTotalHours.setText(mTotalHours);
                                            //Calculating Total Total Salary
                                            String mTotalSalary = totalSalaryPerDay(holder.edtPerHoursRate.getText().toString().trim(), holder.edtTotalHours.getText().toString().trim());
                                            tmp.setTotalSalary(mTotalSalary);
                                            holder.edtTotalSalary.setText(tmp.getTotalSalary());

                                            // Any payable calculation still pending from an
                                            // earlier run of this watcher is cancelled, so only
                                            // the latest totals feed it.
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            // Stored in the model so that getSaveAttendance
                                                            // sends it and the filter can match on it.
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Same hours chain as the working-hours watcher, triggered by gate-pass hours. For
                // example, 10 working and 2 gate-pass hours give total hours "8.0".
                holder.edtGetPassHours.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The raw gate-pass value is written immediately, so totalHours in the
                        // delayed task reads the latest text.
                        mFilterList.get(position).setGetPassHours(holder.edtGetPassHours.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Total Hours
                                            String mTotalHours = totalHours(tmp.getNoOfWorkingHrs(), tmp.getGetPassHours());
                                            tmp.setTotalHours(mTotalHours);
                                            holder.edtTotalHours.setText(mTotalHours);
                                            //Calculating Total Total Salary
                                            String mTotalSalary = totalSalaryPerDay(holder.edtPerHoursRate.getText().toString().trim(), holder.edtTotalHours.getText().toString().trim());
                                            tmp.setTotalSalary(mTotalSalary);
                                            holder.edtTotalSalary.setText(tmp.getTotalSalary());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Rate changes skip the total-hours step, since the rate does not affect it.
                // Salary = rate × the hours shown in edtTotalHours; for example, 150 × 8.0 gives
                // "1200.0", then payable follows.
                holder.edtPerHoursRate.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The raw rate is stored immediately, although the salary step reads the
                        // rate from the view rather than from this model value.
                        mFilterList.get(position).setSalaryPerHrs(holder.edtPerHoursRate.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Total Total Salary
                                            String mTotalSalary = totalSalaryPerDay(holder.edtPerHoursRate.getText().toString().trim(), holder.edtTotalHours.getText().toString().trim());
                                            tmp.setTotalSalary(mTotalSalary);
                                            holder.edtTotalSalary.setText(tmp.getTotalSalary());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Opening-upaad changes recompute the displayed total upaad and the stored closing
                // upaad = opening + current − deduction. Payable is recomputed afterwards as well,
                // even though it reads only the deduction from this group.
                holder.mEdtOpeaningUppad.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setOpening_Upaad(holder.mEdtOpeaningUppad.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Total:: Openning Upaad + Current Month Upaad
                                            String mTotalUpaad = totalUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad());
                                            // Display only; the total upaad is not written back
                                            // into the row.
                                            holder.edtTotalUpaad.setText(mTotalUpaad);

                                            //Calculating Closing Upaad:: Total Upaad - Deduction Amount
                                            String mClosingUpadd = closingUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad(), tmp.getCurrrent_Month_Upaad_Deduction());
                                            // Closing upaad is stored so the save request sends
                                            // the recalculated balance.
                                            tmp.setClosing_Upaad(mClosingUpadd);
                                            holder.edtClosingUpaad.setText(tmp.getClosing_Upaad());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Same upaad chain as the opening-upaad watcher, triggered by the current month's
                // advance.
                holder.mEdtCurrentMonthUpaad.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The raw current-month value is stored before the debounce, so
                        // closingUpaadAmount reads the latest text.
                        mFilterList.get(position).setCurrrent_Month_Upaad(holder.mEdtCurrentMonthUpaad.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Total:: Openning Upaad + Current Month Upaad
                                            String mTotalUpaad = totalUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad());
                                            holder.edtTotalUpaad.setText(mTotalUpaad);

                                            //Calculating Closing Upaad:: Total Upaad - Deduction Amount
                                            String mClosingUpadd = closingUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad(), tmp.getCurrrent_Month_Upaad_Deduction());
                                            tmp.setClosing_Upaad(mClosingUpadd);
                                            holder.edtClosingUpaad.setText(tmp.getClosing_Upaad());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // The deduction feeds two results: closing upaad, and payable, where it is
                // subtracted directly. For example, opening 3000, current 1000 and deduction 1500
                // give closing "2500.0" and lower payable by 1500.
                holder.edtCurrentMonthUpaadDed.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setCurrrent_Month_Upaad_Deduction(holder.edtCurrentMonthUpaadDed.getText().toString().trim());
                        // The summary text is mirrored immediately on each keystroke, ahead of the
                        // debounced calculations.
                        holder.txtCMDeduction.setText(mFilterList.get(position).getCurrrent_Month_Upaad_Deduction());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Closing Upaad:: Total Upaad - Deduction Amount
                                            String mClosingUpadd = closingUpaadAmount(tmp.getOpening_Upaad()
                                                    , tmp.getCurrrent_Month_Upaad()
                                                    , tmp.getCurrrent_Month_Upaad_Deduction());
                                            tmp.setClosing_Upaad(mClosingUpadd);
                                            holder.edtClosingUpaad.setText(tmp.getClosing_Upaad());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // The PF total ignores present days because totalPFAmount multiplies by a fixed 1,
                // so the stored pf_Deduct equals the rounded per-day figure; for example, "250"
                // becomes "250.0". Payable subtracts it only when isPF is "1".
                holder.edtDeductPfAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The per-day PF figure is stored at once; the derived total waits for the
                        // debounce.
                        mFilterList.get(position).setPfDeductPerDay(holder.edtDeductPfAmount.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Total PF Amount
                                            String mPFAmount = totalPFAmount(tmp.getPresentDays(), tmp.getPfDeductPerDay());
                                            tmp.setPf_Deduct(mPFAmount);
                                            holder.txtDeductPfAmount.setText(tmp.getPf_Deduct());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // ESI follows the same pattern as PF, with a fixed multiplier of 1. For example,
                // "75.456" is stored as pFESIAmount "75.46", and it counts against payable only
                // when isPF is "1".
                holder.edtDeductPfESIAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setpFESIAmountPerDay(holder.edtDeductPfESIAmount.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Total ESI PF Amount
                                            String mPFESIAmount = totalPFESIAmount(tmp.getPresentDays(),
                                                    tmp.getpFESIAmountPerDay());
                                            tmp.setpFESIAmount(mPFESIAmount);
                                            holder.txtDeductPfESIAmount.setText(tmp.getpFESIAmount());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Tax follows the same pattern, with a fixed multiplier of 1. The rounded per-day
                // figure becomes pFPTAXAmount, which payable subtracts only when isPF is "1".
                holder.edtDeductPfTaxAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setpFPTAXAmountPerDay(holder.edtDeductPfTaxAmount.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Total PF TAX Amount
                                            String mPFTAXAmount = totalPFTaxAmount(tmp.getPresentDays(),
                                                    tmp.getpFPTAXAmountPerDay());
                                            tmp.setpFPTAXAmount(mPFTAXAmount);
                                            holder.txtDeductPfTaxAmount.setText(tmp.getpFPTAXAmount());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // The voucher has no intermediate total, so this watcher uses a single timer and
                // recomputes payable directly after the debounce. The voucher amount is subtracted
                // in full.
                holder.edtVoucherAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setVoucherAmount(holder.edtVoucherAmount.getText().toString().trim());
                        // Reads back through tmp right after writing through
                        // mFilterList.get(position); both refer to the same row object while the
                        // shown list is unchanged.
                        holder.txtDeductVoucherAmount.setText(tmp.getVoucherAmount());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Total Payable Salary
                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Lunch amount = present days × per-day lunch rate; for example, 26 × 45 gives
                // "1170.0". Payable treats lunch as a deduction.
                holder.edtLunchPerDayAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setLunchPerDayAmount(holder.edtLunchPerDayAmount.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Lunch Amount
                                            String lunchAmount = totalLunchAmount(tmp.getPresentDays(), tmp.getLunchPerDayAmount());
                                            tmp.setLunchAmount(lunchAmount);
                                            holder.edtDeductLunchAmount.setText(tmp.getLunchAmount());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Room rent = present days × per-day rent; for example, 26 × 20 gives "520.0".
                // Payable adds room rent to the salary.
                holder.edtRoomRentPerDayAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setRoomPerDayRent(holder.edtRoomRentPerDayAmount.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Room Rent Amount
                                            String mRoomRentAmount = totalRoomRentAmount(tmp.getPresentDays(), tmp.getRoomPerDayRent());
                                            tmp.setRoomRent(mRoomRentAmount);
                                            holder.edtAddRoomRentAmount.setText(tmp.getRoomRent());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Petrol allowance = present days × per-day allowance; for example, 22 × 30 gives
                // "660.0". Payable adds it to the salary.
                holder.edtPetrolAllowancePerDayAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setPetrolPerDayAllowance(holder.edtPetrolAllowancePerDayAmount.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            //Calculating Petrol Allowance Amount
                                            String mTotalPetrolAllowance = totalPetrolAllowanceAmount(tmp.getPresentDays(), tmp.getPetrolPerDayAllowance());
                                            tmp.setPetrolAllowance(mTotalPetrolAllowance);
                                            holder.edtAddPetrolAllowanceAmount.setText(tmp.getPetrolAllowance());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //Calculating Total Payable Salary
                                                            String mPayableSalary = totalPayableSalaryAmount(tmp.getTotalSalary()
                                                                    , tmp.getCurrrent_Month_Upaad_Deduction()
                                                                    , tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                    , tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                    , tmp.getIsPF(), tmp.getLunchAmount(), tmp.getRoomRent(), tmp.getPetrolAllowance());
                                                            tmp.setTotal_Payable_Salary(mPayableSalary);
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Salary());
                                                        }
                                                    });
                                                }
                                            }, mDelayRequest1);
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Save asks for confirmation first. After YES, both signatures must be non-empty;
                // either a server URL or a freshly drawn file path counts. Otherwise a toast names
                // the missing one and nothing is sent.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                        alertDialogBuilder.setTitle(R.string.msg_alert);
                        alertDialogBuilder.setMessage("Are you sure you want to save Attendance ?");
                        alertDialogBuilder.setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {
                                                if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                                                    // The row is flagged "2" and painted color555 before
                                                    // any upload starts. A successful save later sets
                                                    // "1" and rebinds the row.
                                                    mFilterList.get(position).setIsUpdated("2");
                                                    holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color555));
                                                    // The row and its index are stashed in adapter
                                                    // fields because the upload tasks' onPostExecute
                                                    // needs them to send the save request.
                                                    mRawData = tmp;
                                                    indexPosition = position;
                                                    // A non-empty temporary path means a newly drawn
                                                    // signature file that must reach the FTP server
                                                    // before the row is saved.
                                                    if (tmp.getTmpAuthorizeSign() != null && !tmp.getTmpAuthorizeSign().isEmpty()) {
                                                        authoSignStoreImagefile = tmp.getTmpAuthorizeSign();
                                                    }
                                                    if (tmp.getTmpEmployeeSign() != null && !tmp.getTmpEmployeeSign().isEmpty()) {
                                                        empSignStoreImagefile = tmp.getTmpEmployeeSign();
                                                    }
                                                    // Three routes: upload the employee file first (its
                                                    // task then uploads the authorization file if
                                                    // needed, then saves); upload only the authorization
                                                    // file; or save directly. In the direct case server
                                                    // file names come from the last URL segment, for
                                                    // example ".../sign/abc.jpg" gives "abc.jpg".
                                                    if (empSignStoreImagefile != null && !empSignStoreImagefile.isEmpty()) {
                                                        new UploadImageFileTask().execute("");
                                                    } else if (authoSignStoreImagefile != null && !authoSignStoreImagefile.isEmpty()) {
                                                        new UploadImageFileTask1().execute("");
                                                    } else {
                                                        if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                                                            authoSignStorefilename = tmp.getAuthorizeSign().substring(tmp.getAuthorizeSign().lastIndexOf('/') + 1);
                                                        }
                                                        if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {
                                                            empSignStorefilename = tmp.getEmployeeSign().substring(tmp.getEmployeeSign().lastIndexOf('/') + 1);
                                                        }
                                                        // The driver id is passed for both driver
                                                        // parameters, and the adapter's month and year
                                                        // complete the request.
                                                        getSaveAttendance(position, tmp.getDriverId(), tmp.getDriverId(), mMonthId, tmp.getTotalHours()
                                                                , tmp.getPresentDays(), tmp.getSalaryPerHrs(), tmp.getTotalSalary()
                                                                , tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad(), tmp.getCurrrent_Month_Upaad_Deduction()
                                                                , tmp.getClosing_Upaad(), tmp.getPf_Deduct(), tmp.getVoucherAmount()
                                                                , tmp.getTotal_Payable_Salary(), tmp.getUnitId(), tmp.getDriverAttendanceSalaryId(), mYear
                                                                , tmp.getNoOfWorkingHrs(), tmp.getGetPassHours(), tmp.getpFESIAmount(), tmp.getpFPTAXAmount()
                                                                , empSignStorefilename, authoSignStorefilename, tmp.getLunchAmount(), tmp.getLunchPerDayAmount()
                                                                , tmp.getRoomRent(), tmp.getRoomPerDayRent(), tmp.getPetrolAllowance(), tmp.getPetrolPerDayAllowance()
                                                                , tmp.getPfDeductPerDay(), tmp.getpFESIAmountPerDay(), tmp.getpFPTAXAmountPerDay());
                                                    }
                                                } else {
                                                    Common.showToast(mContext, "Please Take Authorization Signature.");
                                                }
                                            } else {
                                                Common.showToast(mContext, "Please Take Employee Signature.");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                        alertDialogBuilder.setNegativeButton("NO",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialogBuilder.show();
                    }
                });
                // A tap within 1000 ms of any earlier signature tap is dropped. The existing
                // server file name is set up front so a save without redrawing still sends it.
                holder.llAuthorizationSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                            authoSignStorefilename = tmp.getAuthorizeSign().substring(tmp.getAuthorizeSign().lastIndexOf('/') + 1);
                        }
                        // The dialog receives the position and row so its save button can write
                        // the new paths into that row.
                        showAuthoSignatureDialog(position, tmp);
                    }
                });
                // Same tap guard and file-name presetting as the authorization signature, for the
                // employee signature.
                holder.llEmployeeSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {
                            empSignStorefilename = tmp.getEmployeeSign().substring(tmp.getEmployeeSign().lastIndexOf('/') + 1);
                        }
                        showSignatureDialog(position, tmp);
                    }
                });
            }
        } catch (Exception e) {
            // The log keeps the exception message only.
            Common.writelog("DriverAttendanceReportListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after filtering RecyclerView asks only for the matching rows.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Both methods replace or read the adapter's lists,
        // not a copy.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // The current shown list is the fallback result, kept if the search loop throws.
                ArrayList<SalarySheetSummaryListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list, undoing any earlier filter.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<SalarySheetSummaryListModel.DataList> filteredList = new ArrayList<>();
                        for (SalarySheetSummaryListModel.DataList row : mList) {
                            // Case-insensitive substring match on any of three fields. For
                            // example, query "ram" matches name "Ramesh", and "1234" matches an
                            // Aadhaar number containing it or a payable value such as "11234.0".
                            if ((row.getDriverName() != null && !row.getDriverName().isEmpty() && row.getDriverName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getAdharCardNumber() != null && !row.getAdharCardNumber().isEmpty() && row.getAdharCardNumber().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getTotal_Payable_Salary() != null && !row.getTotal_Payable_Salary().isEmpty() && row.getTotal_Payable_Salary().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and rebinds every row. Positions captured by earlier
                // binds now index this new list.
                mFilterList = (ArrayList<SalarySheetSummaryListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each view once per holder so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtMachineName, txtAAdharNumber, txtPresentDays;
        EditText edtNoOfHours, edtGetPassHours, edtTotalHours, edtPerHoursRate, edtTotalSalary, mEdtOpeaningUppad, mEdtCurrentMonthUpaad;
        TextView txtCMDeduction;
        EditText edtClosingUpaad;
        TextView txtActualPFAmount;
        /**
         * Declared types must match the widget classes in the layout. findViewById casts to the
         * field's type, so a mismatch throws ClassCastException when the holder is created.
         */
        EditText txtDeductPfAmount;
        TextView txtDeductPfESIAmount;
        TextView txtDeductPfTaxAmount;
        EditText txtDeductVoucherAmount;
        TextView txtTotalPayable;
        EditText edtCurrentMonthUpaadDed, edtDeductPfAmount, edtDeductPfESIAmount, edtDeductPfTaxAmount, mEdtPFPresentDay, mEdtPFESIPresentDay
                , mEdtPFTAXPresentDay, edtTotalUpaad, edtVoucherAmount;
        TextView btnViewAttechment, btnEdit, btnDelete;
        View llDataMainView, llBgView, llVehicleList;
        ExpandableHeightGridView mVehicleGridView;
        View llEmployeeSign, llAuthorizationSign;
        ImageView imgEmpSign, imgAuthoSign;
        View llMainPFDetail;
        TextView txtAbsentDays, txtLeaveDays, txtCompanyLeaveDays, txtCompanyGetpassHours;
        EditText edtLunchPresentDay, edtLunchPerDayAmount, edtDeductLunchAmount;
        EditText edtRoomRentPresentDay, edtRoomRentPerDayAmount, edtAddRoomRentAmount;
        EditText edtPetrolAllowancePresentDay, edtPetrolAllowancePerDayAmount, edtAddPetrolAllowanceAmount;

        public ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            txtMachineName = view.findViewById(R.id.txtMachineName);
            txtAAdharNumber = view.findViewById(R.id.txtAAdharNumber);
            txtPresentDays = view.findViewById(R.id.txtPresentDays);

            edtNoOfHours = view.findViewById(R.id.edtNoOfHours);
            edtGetPassHours = view.findViewById(R.id.edtGetPassHours);
            edtTotalHours = view.findViewById(R.id.edtTotalHours);
            edtPerHoursRate = view.findViewById(R.id.edtPerHoursRate);
            edtTotalSalary = view.findViewById(R.id.edtTotalSalary);
            mEdtOpeaningUppad = view.findViewById(R.id.edtOpeaningUppad);
            mEdtCurrentMonthUpaad = view.findViewById(R.id.edtCurrentMonthUpaad);
            txtCMDeduction = view.findViewById(R.id.txtCMDeduction);
            edtClosingUpaad = view.findViewById(R.id.edtClosingUpaad);

            txtActualPFAmount = view.findViewById(R.id.txtActualPFAmount);
            txtDeductPfAmount = view.findViewById(R.id.txtDeductPfAmount);
            txtDeductPfESIAmount = view.findViewById(R.id.txtDeductPfESIAmount);
            txtDeductPfTaxAmount = view.findViewById(R.id.txtDeductPfTaxAmount);

            txtDeductVoucherAmount = view.findViewById(R.id.txtDeductVoucherAmount);
            txtTotalPayable = view.findViewById(R.id.txtTotalPayable);

            edtCurrentMonthUpaadDed = view.findViewById(R.id.edtCurrentMonthUpaadDed);
            edtDeductPfAmount = view.findViewById(R.id.edtDeductPfAmount);
            edtDeductPfESIAmount = view.findViewById(R.id.edtDeductPfESIAmount);
            edtDeductPfTaxAmount = view.findViewById(R.id.edtDeductPfTaxAmount);

            mEdtPFPresentDay = view.findViewById(R.id.edtPFPresentDay);
            mEdtPFESIPresentDay = view.findViewById(R.id.edtPFESIPresentDay);
            mEdtPFTAXPresentDay = view.findViewById(R.id.edtPFTAXPresentDay);
            edtTotalUpaad = view.findViewById(R.id.edtTotalUpaad);
            edtVoucherAmount = view.findViewById(R.id.edtVoucherAmount);

            btnViewAttechment = view.findViewById(R.id.btnViewAttechment);
            btnEdit = view.findViewById(R.id.btnEdit);
            btnDelete = view.findViewById(R.id.btnDelete);
            llDataMainView = view.findViewById(R.id.llDataMainView);
            llBgView = view.findViewById(R.id.llBgView);
            llVehicleList = view.findViewById(R.id.llVehicleList);
            mVehicleGridView = view.findViewById(R.id.VehicleGridView);
            // Set once here for the row's grid view.
            mVehicleGridView.setExpanded(true);
            llEmployeeSign = view.findViewById(R.id.llEmployeeSign);
            imgEmpSign = view.findViewById(R.id.imgEmpSign);
            llAuthorizationSign = view.findViewById(R.id.llAuthorizationSign);
            imgAuthoSign = view.findViewById(R.id.imgAuthoSign);
            llMainPFDetail = view.findViewById(R.id.llMainPFDetail);
            txtAbsentDays = view.findViewById(R.id.txtAbsentDays);
            txtLeaveDays = view.findViewById(R.id.txtLeaveDays);
            txtCompanyLeaveDays = view.findViewById(R.id.txtCompanyLeaveDays);
            txtCompanyGetpassHours = view.findViewById(R.id.txtCompanyGetpassHours);

            edtLunchPresentDay = view.findViewById(R.id.edtLunchPresentDay);
            edtLunchPerDayAmount = view.findViewById(R.id.edtLunchPerDayAmount);
            edtDeductLunchAmount = view.findViewById(R.id.edtDeductLunchAmount);

            edtRoomRentPresentDay = view.findViewById(R.id.edtRoomRentPresentDay);
            edtRoomRentPerDayAmount = view.findViewById(R.id.edtRoomRentPerDayAmount);
            edtAddRoomRentAmount = view.findViewById(R.id.edtAddRoomRentAmount);


            edtPetrolAllowancePresentDay = view.findViewById(R.id.edtPetrolAllowancePresentDay);
            edtPetrolAllowancePerDayAmount = view.findViewById(R.id.edtPetrolAllowancePerDayAmount);
            edtAddPetrolAllowanceAmount = view.findViewById(R.id.edtAddPetrolAllowanceAmount);
        }
    }

    /**
     * Rounds a decimal string to two places with HALF_UP through BigDecimal, so the rounding
     * follows the typed digits. A null or empty input is returned unchanged.
     */
    private String RoundValue(String mValue) {
        String mResultValue = mValue;
        try {
            if (mResultValue != null && !mResultValue.isEmpty()) {
                BigDecimal bigDecimal = new BigDecimal(mResultValue);
                BigDecimal roundedWithScale = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                // Converting back through double drops trailing zeros: "5" gives "5.0", and
                // "7.125" gives "7.13". Values of 10 million or more print in exponent form, for
                // example "1.0E7", which Double.parseDouble still reads.
                mResultValue = String.valueOf(roundedWithScale.doubleValue());
            }
        } catch (Exception e) {
            // On unparsable input, such as "12a", the original string is returned unrounded.
            Common.printStackTrace(e);
        }
        return mResultValue;
    }

    /**
     * Total hours = working hours − gate-pass hours, where a null or empty input counts as 0. The
     * result can be negative: 2 working and 3 gate-pass hours give "-1.0".
     */
    private String totalHours(String noofHours, String getPassHours) {
        Double mTotalHours = 0.000;//result after calculation
        Double mNoOfHours = 0.000;
        Double mGetPassHours = 0.000;
        String mTotalAttendance = "";
        try {
            if (noofHours != null && !noofHours.isEmpty()) {
                mNoOfHours = Double.parseDouble(noofHours);
            }
            if (getPassHours != null && !getPassHours.isEmpty()) {
                mGetPassHours = Double.parseDouble(getPassHours);
            }
            mTotalHours = mNoOfHours - mGetPassHours;

            mTotalAttendance = RoundValue(String.valueOf(mTotalHours));

        } catch (Exception e) {
            // A non-numeric input lands here and the method returns "", which callers then store
            // and display as total hours.
            Common.printStackTrace(e);
        }
        return mTotalAttendance;
    }

    /**
     * Salary = hourly rate × total hours, rounded to two places. For example, 125.5 × 8 gives
     * "1004.0". A null or empty input counts as 0, and an unparsable one yields "".
     */
    private String totalSalaryPerDay(String salaryPerHours, String totalHours) {
        Double mSalaryPerHours = 0.000;
        Double mTotalHours = 0.000;
        Double mTotalSalaryPerDay = 0.000;
        String mTotalAttendance = "";
        try {
            if (salaryPerHours != null && !salaryPerHours.isEmpty()) {
                mSalaryPerHours = Double.parseDouble(salaryPerHours);
            }
            if (totalHours != null && !totalHours.isEmpty()) {
                mTotalHours = Double.parseDouble(totalHours);
            }
            mTotalSalaryPerDay = mSalaryPerHours * mTotalHours;
            mTotalAttendance = RoundValue(String.valueOf(mTotalSalaryPerDay));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mTotalAttendance;
    }

    /**
     * Sums opening and current-month upaad, with a null or empty input counted as 0. For example,
     * 1200.25 + 300 gives "1500.25".
     */
    private String totalUpaadAmount(String opUpaadAmount, String cUpaadAmount) {
        Double mOpUpaadAmount = 0.000;
        Double mCUpaadAmount = 0.000;
        Double mTotalMonthlyUpaad = 0.000;
        String mMonthlyUpaad = "";
        try {
            if (opUpaadAmount != null && !opUpaadAmount.isEmpty()) {
                mOpUpaadAmount = Double.parseDouble(opUpaadAmount);
            }
            if (cUpaadAmount != null && !cUpaadAmount.isEmpty()) {
                mCUpaadAmount = Double.parseDouble(cUpaadAmount);
            }
            mTotalMonthlyUpaad = mOpUpaadAmount + mCUpaadAmount;
            mMonthlyUpaad = RoundValue(String.valueOf(mTotalMonthlyUpaad));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mMonthlyUpaad;
    }

    /**
     * Closing upaad = (opening + current month) − deduction. For example, 5000 + 2000 − 1500 gives
     * "5500.0". A deduction larger than the total gives a negative balance.
     */
    private String closingUpaadAmount(String openingUpaad, String currentMonthUpaad, String upaadDeductAmount) {
        Double mOpUpaadAmount = 0.000;
        Double mCUpaadAmount = 0.000;
        Double mUpaadDeductAmount = 0.000;
        Double mTotalUpaad = 0.000;
        String mTotalAmount = "";
        try {
            if (openingUpaad != null && !openingUpaad.isEmpty()) {
                mOpUpaadAmount = Double.parseDouble(openingUpaad);
            }
            if (currentMonthUpaad != null && !currentMonthUpaad.isEmpty()) {
                mCUpaadAmount = Double.parseDouble(currentMonthUpaad);
            }
            if (upaadDeductAmount != null && !upaadDeductAmount.isEmpty()) {
                mUpaadDeductAmount = Double.parseDouble(upaadDeductAmount);
            }
            mTotalUpaad = mOpUpaadAmount + mCUpaadAmount;
            mTotalAmount = String.valueOf(mTotalUpaad - mUpaadDeductAmount);
            // mTotalAmount is already a string here, so String.valueOf returns it unchanged before
            // rounding.
            mTotalAmount = RoundValue(String.valueOf(mTotalAmount));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mTotalAmount;
    }

    /**
     * Lunch total = present days × per-day amount, rounded to two places. Fractional days are
     * accepted: 25.5 × 40 gives "1020.0".
     */
    private String totalLunchAmount(String presentDay, String lunchPerDayAmount) {
        Double mPresentDay = 0.000;
        Double mLunchPerDayAmount = 0.000;
        Double mTotalLunchAmount = 0.000;
        String mTotalAmount = "";
        try {
            if (presentDay != null && !presentDay.isEmpty()) {
                mPresentDay = Double.parseDouble(presentDay);
            }
            if (lunchPerDayAmount != null && !lunchPerDayAmount.isEmpty()) {
                mLunchPerDayAmount = Double.parseDouble(lunchPerDayAmount);
            }
            mTotalLunchAmount = mPresentDay * mLunchPerDayAmount;
            mTotalAmount = RoundValue(String.valueOf(mTotalLunchAmount));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mTotalAmount;
    }

    /**
     * Room rent total = present days × per-day rent, with a null or empty input counted as 0; for
     * example, 30 × 15.75 gives "472.5".
     */
    private String totalRoomRentAmount(String presentDay, String roomPerDayRent) {
        Double mPresentDay = 0.000;
        Double mRoomPerDayRent = 0.000;
        Double mTotalRoomAmount = 0.000;
        String mTotalAmount = "";
        try {
            if (presentDay != null && !presentDay.isEmpty()) {
                mPresentDay = Double.parseDouble(presentDay);
            }
            if (roomPerDayRent != null && !roomPerDayRent.isEmpty()) {
                mRoomPerDayRent = Double.parseDouble(roomPerDayRent);
            }
            mTotalRoomAmount = mPresentDay * mRoomPerDayRent;
            mTotalAmount = RoundValue(String.valueOf(mTotalRoomAmount));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mTotalAmount;
    }

    /**
     * The day count is fixed at 1 and the presentDay argument is not read, so the result is the
     * per-day figure rounded. For example, "12.345" gives "12.35".
     */
    private String totalPFAmount(String presentDay, String pfDeductPerDay) {
        Double mPresentDay = 0.000;
        Double mPFDeductPerDay = 0.000;
        Double mTotaPF = 0.000;
        String mTotalAmount = "";
        try {
            mPresentDay = Double.parseDouble("1");
            if (pfDeductPerDay != null && !pfDeductPerDay.isEmpty()) {
                mPFDeductPerDay = Double.parseDouble(pfDeductPerDay);
            }
            mTotaPF = mPresentDay * mPFDeductPerDay;
            mTotalAmount = RoundValue(String.valueOf(mTotaPF));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mTotalAmount;
    }

    /**
     * Same calculation as totalPFAmount: a multiplier of 1 and two-place HALF_UP rounding of the
     * per-day ESI figure.
     */
    private String totalPFESIAmount(String presentDay, String pfDeductPerDay) {
        Double mPresentDay = 0.000;
        Double mPFDeductPerDay = 0.000;
        Double mTotaPF = 0.000;
        String mTotalAmount = "";
        try {
            mPresentDay = Double.parseDouble("1");
            if (pfDeductPerDay != null && !pfDeductPerDay.isEmpty()) {
                mPFDeductPerDay = Double.parseDouble(pfDeductPerDay);
            }
            mTotaPF = mPresentDay * mPFDeductPerDay;
            mTotalAmount = RoundValue(String.valueOf(mTotaPF));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mTotalAmount;
    }

    /**
     * Same calculation as totalPFAmount, applied to the per-day tax figure.
     */
    private String totalPFTaxAmount(String presentDay, String pfDeductPerDay) {
        Double mPresentDay = 0.000;
        Double mPFDeductPerDay = 0.000;
        Double mTotaPF = 0.000;
        String mTotalAmount = "";
        try {
            mPresentDay = Double.parseDouble("1");
            if (pfDeductPerDay != null && !pfDeductPerDay.isEmpty()) {
                mPFDeductPerDay = Double.parseDouble(pfDeductPerDay);
            }
            mTotaPF = mPresentDay * mPFDeductPerDay;
            mTotalAmount = RoundValue(String.valueOf(mTotaPF));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mTotalAmount;
    }

    /**
     * Petrol total = present days × per-day allowance, with a null or empty input counted as 0;
     * for example, 22 × 30 gives "660.0".
     */
    private String totalPetrolAllowanceAmount(String presentDay, String petrolAllowanceAmount) {
        Double mPresentDay = 0.000;
        Double mPetrolAllowanceAmount = 0.000;
        Double mTotaPetrol = 0.000;
        String mTotalAmount = "";
        try {
            if (presentDay != null && !presentDay.isEmpty()) {
                mPresentDay = Double.parseDouble(presentDay);
            }
            if (petrolAllowanceAmount != null && !petrolAllowanceAmount.isEmpty()) {
                mPetrolAllowanceAmount = Double.parseDouble(petrolAllowanceAmount);
            }
            mTotaPetrol = mPresentDay * mPetrolAllowanceAmount;
            mTotalAmount = RoundValue(String.valueOf(mTotaPetrol));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mTotalAmount;
    }

    private String totalPayableSalaryAmount(String totalSalaryAmount, String upaadDeductAmount
            , String pfDeductAmount, String voucherAmount, String esiAmount, String taxAmount
            , String isPf, String lunchAmount, String roomRentAmount, String petrolAmount) {
        //Payable:: (Total Salary + Room Rent + Petrol Allowance) - (Upaad Deduction + PF + ESI + Tax + Voucher + Lunch)
        //PF, ESI and Tax only count when isPf is "1"
        Double mTotalSalaryAmount = 0.000;
        // Example: salary 10000, room 500, petrol 300, upaad deduction 1000, voucher 200 and lunch
        // 600, with PF 800, ESI 100 and tax 200 and isPf "1", give 10800 − 2900 = "7900.0". With
        // isPf "0" the result is 10800 − 1800 = "9000.0".
        Double mUpaadDeductAmount = 0.000;
        Double mPfDeductAmount = 0.000;
        Double mVoucherAmount = 0.000;
        Double mEsiAmount = 0.000;
        Double mTaxAmount = 0.000;
        Double mPfAmount = 0.000;
        Double mTotalAmount = 0.000;
        Double mLunchAmount = 0.000;
        Double mRoomRentAmount = 0.000;
        Double mPetrolAmount = 0.000;
        String mPayableAmount = "";
        try {
            if (totalSalaryAmount != null && !totalSalaryAmount.isEmpty()) {
                mTotalSalaryAmount = Double.parseDouble(totalSalaryAmount);
            }
            if (upaadDeductAmount != null && !upaadDeductAmount.isEmpty()) {
                mUpaadDeductAmount = Double.parseDouble(upaadDeductAmount);
            }
            if (isPf != null && !isPf.isEmpty() && isPf.equalsIgnoreCase("1")) {
                if (pfDeductAmount != null && !pfDeductAmount.isEmpty()) {
                    mPfDeductAmount = Double.parseDouble(pfDeductAmount);
                }
                if (esiAmount != null && !esiAmount.isEmpty()) {
                    mEsiAmount = Double.parseDouble(esiAmount);
                }
                if (taxAmount != null && !taxAmount.isEmpty()) {
                    mTaxAmount = Double.parseDouble(taxAmount);
                }
            }
            if (voucherAmount != null && !voucherAmount.isEmpty()) {
                mVoucherAmount = Double.parseDouble(voucherAmount);
            }
            if (lunchAmount != null && !lunchAmount.isEmpty()) {
                mLunchAmount = Double.parseDouble(lunchAmount);
            }
            if (roomRentAmount != null && !roomRentAmount.isEmpty()) {
                mRoomRentAmount = Double.parseDouble(roomRentAmount);
            }
            if (petrolAmount != null && !petrolAmount.isEmpty()) {
                mPetrolAmount = Double.parseDouble(petrolAmount);
            }
            // mPfAmount holds every deduction, not only PF. PF, ESI and tax are still 0 here
            // unless isPf was "1".
            mPfAmount = mUpaadDeductAmount + mPfDeductAmount + mEsiAmount + mTaxAmount + mVoucherAmount + mLunchAmount;
            mTotalAmount = (mTotalSalaryAmount + mRoomRentAmount + mPetrolAmount) - mPfAmount;
            mPayableAmount = RoundValue(String.valueOf(mTotalAmount));
        } catch (Exception e) {
            // One unparsable argument makes the whole result "", which callers store as the
            // payable salary.
            Common.printStackTrace(e);
        }
        return mPayableAmount;
    }

    /**
     * Posts one row to the salary-summary service and, on success, updates that row in mFilterList
     * by position. The mDriverId argument is not forwarded; callers pass the same id for both
     * driver parameters.
     */
    private void getSaveAttendance(int position, String mDriverId, String mDriverRefId, String mMonthId, String mTotalHours
            , String presentDays, String mSalaryPerHrs, String mTotalSalary, String mOpeaningUppad, String mCurrentMonthUpaad, String mCurrentMonthUpaadDed
            , String mClosingUpaad, String mDeductPfAmount, String mVoucherAmount, String mTotalPayableSalary
            , String mUnitId, String mAttendnaceId, String year, String mNoOfWorkingHours, String mGetPassHours, String pFESIAmount, String pFTAXAmount
            , String employeeSignFile, String authorizeSignFile, String LunchAmount, String LunchPerDayAmount, String RoomRent, String RoomPerDayRent
            , String PetrolAllowance, String PetrolPerDayAllowance, String PFDeductPerDay, String PFESIAmountPerDay, String PFTAXAmountPerDay) {
        try {
            // When offline only a toast is shown. No request is made and the row keeps its edited
            // state.
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Please Wait...");
                // The non-cancelable progress dialog blocks further input until one of the
                // callbacks dismisses it.
                pDialog.setCancelable(false);
                pDialog.show();
                // The unit id and opening upaad default to "0" when missing. The other arguments
                // are sent as they are, including nulls or empty strings.
                if (mUnitId == null || mUnitId.isEmpty()) {
                    mUnitId = "0";
                }
                if (mOpeaningUppad == null || mOpeaningUppad.isEmpty()) {
                    mOpeaningUppad = "0";
                }
                // The user id comes from BaseActivity.getUserId_2(). The remaining arguments are
                // forwarded in the order the service method declares.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().GetSaveSalarySummary(((BaseActivity) mContext).getUserId_2()
                        , mDriverRefId, mMonthId, year, mTotalHours, presentDays, mSalaryPerHrs, mTotalSalary
                        , mOpeaningUppad, mCurrentMonthUpaad, mCurrentMonthUpaadDed, mClosingUpaad
                        , mDeductPfAmount, mVoucherAmount, mTotalPayableSalary, mUnitId, mNoOfWorkingHours
                        , mGetPassHours, mAttendnaceId, pFESIAmount, pFTAXAmount, employeeSignFile, authorizeSignFile
                        , LunchAmount, LunchPerDayAmount, RoomRent, RoomPerDayRent, PetrolAllowance, PetrolPerDayAllowance
                        , PFDeductPerDay, PFESIAmountPerDay, PFTAXAmountPerDay);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mResponseModel = response.body();
                        // Success requires a body whose resultflag is "1", ignoring case. A null
                        // body or any other flag falls through to the message-only branch.
                        if (mResponseModel != null && mResponseModel.getResultflag() != null && !mResponseModel.getResultflag().isEmpty() && mResponseModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mResponseModel.getMessage() != null && !mResponseModel.getMessage().isEmpty())
                                Common.showToast(mContext, mResponseModel.getMessage());
                            try {
                                Common.showLog("Position::", " " + position);
                                // The returned id is stored as the row's attendance-salary id and
                                // is sent as mAttendnaceId on the next save of this row.
                                if (mResponseModel.getId() != null && !mResponseModel.getId().isEmpty()) {
                                    mFilterList.get(position).setDriverAttendanceSalaryId(mResponseModel.getId());
                                }
                                // Marking the row "1" and clearing both temporary sign paths makes
                                // the next save skip the uploads and derive names from the stored
                                // sign values instead.
                                mFilterList.get(position).setIsUpdated("1");
                                mFilterList.get(position).setTmpAuthorizeSign("");
                                mFilterList.get(position).setTmpEmployeeSign("");
                                notifyDataSetChanged();
                            } catch (IndexOutOfBoundsException e) {
                                Common.printStackTrace(e);
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        } else {
                            if (mResponseModel != null && mResponseModel.getMessage() != null && !mResponseModel.getMessage().isEmpty())
                                Common.showToast(mContext, mResponseModel.getMessage());
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Common.showToast(mContext, "Please Try Again.");
                        notifyDataSetChanged();
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Scales by separate x and y factors, so the aspect ratio is not kept. Note the
     * height-then-width argument order: a 400×200 image with newHeight 100 and newWidth 200 is
     * scaled by 0.5 on both axes.
     */
    public Bitmap getResizedBitmap(Bitmap image, int newHeight, int newWidth) {
        int width = image.getWidth();
        int height = image.getHeight();

        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                image, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Opens the signature pad for the employee signature, prefilled with the current signature
     * when one exists. Saving writes a JPEG file and points the row at it.
     */
    public void showSignatureDialog(int position, SalarySheetSummaryListModel.DataList tmp) {
        try {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(mContext);
            View customLayout = mContext.getLayoutInflater().inflate(R.layout.signature_dialog_layout, null);
            builder.setView(customLayout);
            alertDialog = builder.create();
            final SignaturePad mSignaturePad = customLayout.findViewById(R.id.signature_pad);
            final Button mClearButton = customLayout.findViewById(R.id.clear_button);
            final Button mSaveButton = customLayout.findViewById(R.id.save_button);
            if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {
                try {
                    // The existing signature is fetched on a separate thread because network reads
                    // must not run on Android's main thread. If the plain connection read fails, a
                    // second attempt uses an explicit HttpURLConnection.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bitmap = BitmapFactory.decodeStream(new URL(tmp.getEmployeeSign()).openConnection().getInputStream());
                                mSignaturePad.setSignatureBitmap(bitmap);
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                                try {
                                    URL url = new URL(tmp.getEmployeeSign());
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                                    mSignaturePad.setSignatureBitmap(bitmap);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    });
                    thread.start();
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
            // Save and Clear are enabled only while the pad holds strokes or a loaded bitmap, and
            // are disabled again on clear.
            mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {

                }

                @Override
                public void onSigned() {
                    mSaveButton.setEnabled(true);
                    mClearButton.setEnabled(true);
                }

                @Override
                public void onClear() {
                    mSaveButton.setEnabled(false);
                    mClearButton.setEnabled(false);
                }
            });
            mClearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.clear();
                }
            });
            // Ensures the signature folder exists, then writes the pad bitmap as a JPEG at quality
            // 100. The file name is "EmployeeSignature_", the employee mobile, an underscore and
            // the current time in epoch seconds, then ".jpg".
            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Common.CreateSignFolder();
                        Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        File photoFile = new File(Constants.SIGN_FILE_PATH + File.separator + "EmployeeSignature_" + tmp.getEmployeeMobile() + "_" + System.currentTimeMillis() / 1000 + ".jpg");
                        photoFile.createNewFile();
                        FileOutputStream fo = new FileOutputStream(photoFile);
                        fo.write(bytes.toByteArray());
                        fo.close();
                        try {
                            String path = "file://" + photoFile.getPath();
                            mFilterList.get(position).setEmployeeSign(path);
                            mFilterList.get(position).setTmpEmployeeSign(photoFile.getPath());
                            notifyDataSetChanged();
                            // The dialog closes only after the model is updated. If writing the
                            // file throws, it stays open.
                            alertDialog.dismiss();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });
            ImageView mBtnClose = customLayout.findViewById(R.id.btnClose);
            mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            // Sets the window animation on the dialog's window before it is shown.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Same flow as the employee dialog but for the authorization signature. The saved file is
     * named "Authorization_Signature__" plus epoch seconds, with no mobile number, and it updates
     * the row's authorize and temporary-authorize values.
     */
    public void showAuthoSignatureDialog(int position, SalarySheetSummaryListModel.DataList tmp) {
        try {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(mContext);
            View customLayout = mContext.getLayoutInflater().inflate(R.layout.signature_dialog_layout, null);
            builder.setView(customLayout);
            alertDialogAuthorization = builder.create();
            final SignaturePad mSignaturePad = customLayout.findViewById(R.id.signature_pad);
            final Button mClearButton = customLayout.findViewById(R.id.clear_button);
            final Button mSaveButton = customLayout.findViewById(R.id.save_button);
            if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                try {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bitmap = BitmapFactory.decodeStream(new URL(tmp.getAuthorizeSign()).openConnection().getInputStream());
                                mSignaturePad.setSignatureBitmap(bitmap);
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                                try {
                                    URL url = new URL(tmp.getAuthorizeSign());
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                                    mSignaturePad.setSignatureBitmap(bitmap);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    });
                    thread.start();
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
            mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {
                }

                @Override
                public void onSigned() {
                    mSaveButton.setEnabled(true);
                    mClearButton.setEnabled(true);
                }

                @Override
                public void onClear() {
                    mSaveButton.setEnabled(false);
                    mClearButton.setEnabled(false);
                }
            });
            mClearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePad.clear();
                }
            });
            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Common.CreateSignFolder();
                        Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        File photoFile = new File(Constants.SIGN_FILE_PATH + File.separator + "Authorization_Signature__" + System.currentTimeMillis() / 1000 + ".jpg");
                        photoFile.createNewFile();
                        FileOutputStream fo = new FileOutputStream(photoFile);
                        fo.write(bytes.toByteArray());
                        fo.close();
                        try {
                            String path = "file://" + photoFile.getPath();
                            mFilterList.get(position).setTmpAuthorizeSign(photoFile.getPath());
                            mFilterList.get(position).setAuthorizeSign(path);
                            notifyDataSetChanged();
                            alertDialogAuthorization.dismiss();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });
            ImageView mBtnClose = customLayout.findViewById(R.id.btnClose);
            mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialogAuthorization.dismiss();
                }
            });
            alertDialogAuthorization.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialogAuthorization.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Uploads the authorization signature file and, on success, sends the save request for
     * mRawData. It is the last step of the save chain whether it starts directly or after the
     * employee upload.
     */
    private class UploadImageFileTask1 extends AsyncTask<String, Void, String> {
        ProgressDialog dialog;
        boolean result = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                // FTPS session: connect, log in, then PBSZ 0 and PROT P so the data channel is
                // protected too, then passive mode and binary transfer so the JPEG bytes are not
                // altered.
                FTPSClient ftpClient = new FTPSClient();
                ftpClient.connect(InetAddress.getByName(((BaseActivity) mContext).getFTPHost()));
                boolean f = ftpClient.login(((BaseActivity) mContext).getFTPUserId(),
                        ((BaseActivity) mContext).getFTPPassword());
                // A failed login skips the transfer, leaving result false and producing the retry
                // toast.
                if (f) {
                    ftpClient.execPBSZ(0);
                    ftpClient.execPROT("P");
                    ftpClient.enterLocalPassiveMode();
                    // An empty folder setting keeps the login directory as the upload target.
                    if (!((BaseActivity) mContext).getFTPFolder().equalsIgnoreCase("")) {
                        ftpClient.changeWorkingDirectory(((BaseActivity) mContext).getFTPFolder());
                    }
                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                    authoSignStorefilename = authoSignStoreImagefile.substring(authoSignStoreImagefile.lastIndexOf('/') + 1);
                    FileInputStream mFileInputStream = new FileInputStream(new File(authoSignStoreImagefile));
                    result = ftpClient.storeFile(authoSignStorefilename, mFileInputStream);
                    if (result) {
                        Log.e("upload result", String.valueOf(result));
                    }
                    mFileInputStream.close();
                    ftpClient.logout();
                    ftpClient.disconnect();
                }
            } catch (Exception e) {
                Log.e("count", "error");
                e.printStackTrace();
            }
            // Returns "true" only when storeFile succeeded. A failed login or any exception yields
            // "false".
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // On failure nothing is saved. The row keeps its temporary paths, so pressing save
            // again repeats the upload.
            if (result.equalsIgnoreCase("true") && mRawData != null) {
                if (mRawData.getAuthorizeSign() != null && !mRawData.getAuthorizeSign().isEmpty()) {
                    authoSignStorefilename = mRawData.getAuthorizeSign().substring(mRawData.getAuthorizeSign().lastIndexOf('/') + 1);
                }
                if (mRawData.getEmployeeSign() != null && !mRawData.getEmployeeSign().isEmpty()) {
                    empSignStorefilename = mRawData.getEmployeeSign().substring(mRawData.getEmployeeSign().lastIndexOf('/') + 1);
                }
                // Uses the stashed row and index because this callback runs after the click
                // handler that started the chain has returned.
                getSaveAttendance(indexPosition, mRawData.getDriverId(), mRawData.getDriverId(), mMonthId, mRawData.getTotalHours()
                        , mRawData.getPresentDays(), mRawData.getSalaryPerHrs(), mRawData.getTotalSalary()
                        , mRawData.getOpening_Upaad(), mRawData.getCurrrent_Month_Upaad(), mRawData.getCurrrent_Month_Upaad_Deduction()
                        , mRawData.getClosing_Upaad(), mRawData.getPf_Deduct(), mRawData.getVoucherAmount()
                        , mRawData.getTotal_Payable_Salary(), mRawData.getUnitId(), mRawData.getDriverAttendanceSalaryId(), mYear
                        , mRawData.getNoOfWorkingHrs(), mRawData.getGetPassHours(), mRawData.getpFESIAmount(), mRawData.getpFPTAXAmount()
                        , empSignStorefilename, authoSignStorefilename, mRawData.getLunchAmount(), mRawData.getLunchPerDayAmount()
                        , mRawData.getRoomRent(), mRawData.getRoomPerDayRent(), mRawData.getPetrolAllowance(), mRawData.getPetrolPerDayAllowance()
                        , mRawData.getPfDeductPerDay(), mRawData.getpFESIAmountPerDay(), mRawData.getpFPTAXAmountPerDay());
            } else {
                Common.showToast(mContext, "Please Try Again.");
            }
        }
    }

    /**
     * Uploads the employee signature file first. On success it either chains to the authorization
     * upload or saves the row directly.
     */
    private class UploadImageFileTask extends AsyncTask<String, Void, String> {
        ProgressDialog dialog;
        boolean result = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                FTPSClient ftpClient = new FTPSClient();
                ftpClient.connect(InetAddress.getByName(((BaseActivity) mContext).getFTPHost()));
                boolean f = ftpClient.login(((BaseActivity) mContext).getFTPUserId(),
                        ((BaseActivity) mContext).getFTPPassword());
                if (f) {
                    ftpClient.execPBSZ(0);
                    ftpClient.execPROT("P");
                    ftpClient.enterLocalPassiveMode();
                    if (!((BaseActivity) mContext).getFTPFolder().equalsIgnoreCase("")) {
                        ftpClient.changeWorkingDirectory(((BaseActivity) mContext).getFTPFolder());
                    }
                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                    // The server receives the file under its local base name, for example
                    // "EmployeeSignature_9000000000_123.jpg".
                    empSignStorefilename = empSignStoreImagefile.substring(empSignStoreImagefile.lastIndexOf('/') + 1);
                    FileInputStream mFileInputStream = new FileInputStream(new File(empSignStoreImagefile));
                    result = ftpClient.storeFile(empSignStorefilename, mFileInputStream);
                    if (result) {
                        Log.e("upload result", String.valueOf(result));
                    }
                    mFileInputStream.close();
                    ftpClient.logout();
                    ftpClient.disconnect();
                }
            } catch (Exception e) {
                Log.e("count", "error");
                e.printStackTrace();
            }
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result.equalsIgnoreCase("true")) {
                // The authorization path is refreshed from the stashed row before deciding whether
                // a second upload is needed.
                if (mRawData.getTmpAuthorizeSign() != null && !mRawData.getTmpAuthorizeSign().isEmpty()) {
                    authoSignStoreImagefile = mRawData.getTmpAuthorizeSign();
                }
                // A pending authorization file starts UploadImageFileTask1, whose onPostExecute
                // performs the save. Otherwise the save is sent from here with names taken from
                // the row's sign values.
                if (authoSignStoreImagefile != null && !authoSignStoreImagefile.isEmpty()) {
                    new UploadImageFileTask1().execute("");
                } else {
                    if (mRawData != null) {
                        if (mRawData.getAuthorizeSign() != null && !mRawData.getAuthorizeSign().isEmpty()) {
                            authoSignStorefilename = mRawData.getAuthorizeSign().substring(mRawData.getAuthorizeSign().lastIndexOf('/') + 1);
                        }
                        if (mRawData.getEmployeeSign() != null && !mRawData.getEmployeeSign().isEmpty()) {
                            empSignStorefilename = mRawData.getEmployeeSign().substring(mRawData.getEmployeeSign().lastIndexOf('/') + 1);
                        }
                        getSaveAttendance(indexPosition, mRawData.getDriverId(), mRawData.getDriverId(), mMonthId, mRawData.getTotalHours()
                                , mRawData.getPresentDays(), mRawData.getSalaryPerHrs(), mRawData.getTotalSalary()
                                , mRawData.getOpening_Upaad(), mRawData.getCurrrent_Month_Upaad(), mRawData.getCurrrent_Month_Upaad_Deduction()
                                , mRawData.getClosing_Upaad(), mRawData.getPf_Deduct(), mRawData.getVoucherAmount()
                                , mRawData.getTotal_Payable_Salary(), mRawData.getUnitId(), mRawData.getDriverAttendanceSalaryId(), mYear
                                , mRawData.getNoOfWorkingHrs(), mRawData.getGetPassHours(), mRawData.getpFESIAmount(), mRawData.getpFPTAXAmount()
                                , empSignStorefilename, authoSignStorefilename, mRawData.getLunchAmount(), mRawData.getLunchPerDayAmount()
                                , mRawData.getRoomRent(), mRawData.getRoomPerDayRent(), mRawData.getPetrolAllowance(), mRawData.getPetrolPerDayAllowance()
                                , mRawData.getPfDeductPerDay(), mRawData.getpFESIAmountPerDay(), mRawData.getpFPTAXAmountPerDay());
                    }
                }
            } else {
                // A failed employee upload stops the chain before the authorization upload and
                // before any save request.
                Common.showToast(mContext, "Please Try Again.");
            }
        }
    }
}
