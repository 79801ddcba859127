/*
 * Shows one editable salary row per driver for a single month and year, recalculates that row's
 * salary and Upaad amounts as the user types, captures employee and authorization signatures, and
 * saves each row to the server. onBindViewHolder fills a row from its DataList object and attaches
 * text watchers. The watchers write each edit straight back into that object and recompute the
 * derived amounts after a pause in typing. The save button checks both signatures and stores the
 * row in mRawData and indexPosition. It uploads any locally captured signature files over FTPS,
 * employee first, then calls getSaveAttendance, whose success marks the row saved. getFilter
 * switches mFilterList between the full list and rows matching on name, mobile or total salary.
 */
package com.ant.jashpackaging.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.ListPositionListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.DriverAttandanceSummaryListModel;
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
 * Rows on screen are always read from mFilterList, which starts as the same list object as mList.
 * The filter only replaces mFilterList with the full list or a new list of matching rows. Both
 * lists therefore hold the same row objects, and an edit made while filtered is still in the row
 * after the filter is cleared.
 */
public class DriverAttendanceReportListAdapter extends RecyclerView.Adapter<DriverAttendanceReportListAdapter.ViewHolder> implements Filterable {
    /**
     * Full list passed in by the caller. The filter searches it and returns it for an empty query.
     * The list itself is never reassigned or resized in this class, though its row objects are
     * edited in place.
     */
    private ArrayList<DriverAttandanceSummaryListModel.DataList> mList = new ArrayList<>();
    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * Rows currently displayed. getItemCount, onBindViewHolder, the signature dialogs and the save
     * callback all treat their position as an index into this list.
     */
    private ArrayList<DriverAttandanceSummaryListModel.DataList> mFilterList = new ArrayList<>();

    private ListPositionListner mDeleteItem;
    /**
     * Month and year for the whole report, fixed at construction and sent unchanged with every
     * save.
     */
    private String mMonthId = "";
    private String mYear = "";
    /**
     * Pause in milliseconds after the last keystroke before a watcher recalculates its amounts
     * (1000 ms). Each keystroke restarts it.
     */
    private int mDelayRequest = 1000;
    /**
     * Delay of the nested second stage that recalculates the payable amount (100 ms). That stage
     * is scheduled only from inside the first stage, so it always reads the TotalSalary or
     * Closing_Upaad the first stage has just stored.
     */
    private int mDelayRequest1 = 100;

    /**
     * Bare file name, the text after the last '/', of the employee signature sent with a save. It
     * is set by the upload task and rebuilt from the row's EmployeeSign URL just before each save
     * call.
     */
    private String empSignStorefilename = "";
    /**
     * Kept in a field so the save and close listeners created in showSignatureDialog can dismiss
     * it. Each opening of the dialog replaces it.
     */
    private AlertDialog alertDialog;
    /**
     * Authorization counterpart of alertDialog, used by the listeners in showAuthoSignatureDialog.
     */
    private AlertDialog alertDialogAuthorization;
    /**
     * Local path of a newly captured employee signature waiting for upload. When it is non-empty
     * at save time, the save starts with UploadImageFileTask instead of calling the server
     * directly.
     */
    private String empSignStoreImagefile = "";

    /**
     * Authorization counterparts of the two employee fields: the bare name sent with the save, and
     * the local path that UploadImageFileTask1 opens and uploads.
     */
    private String authoSignStorefilename = "";
    private String authoSignStoreImagefile = "";
    /**
     * Time of the last accepted tap on either signature button. It is shared by both buttons in
     * every row, so it limits taps across the whole list, not per row.
     */
    private long mLastClickTime = 0;

    /**
     * Position and row object of the save in progress. The upload tasks read them in
     * onPostExecute, after the confirm handler has returned, to know which row to save. A later
     * save overwrites both.
     */
    private int indexPosition = 0;
    private DriverAttandanceSummaryListModel.DataList mRawData;
    /**
     * Vehicle grid adapter of the most recently bound row that has vehicles. Each such bind
     * creates a new adapter and replaces this one.
     */
    private DriverAttendanceVehicleAdapter galleryAdapter;


    /**
     * Both mList and mFilterList hold the caller's list by reference, so no copy is made. Rows
     * edited here are the caller's own objects.
     */
    public DriverAttendanceReportListAdapter(Activity context, ArrayList<DriverAttandanceSummaryListModel.DataList> list, String mMonthId, String mYear) {
        mContext = context;
        mList = list;
        mFilterList = mList;
        this.mMonthId = mMonthId;
        this.mYear = mYear;

    }

    public void deleteCartItemListner(ListPositionListner listner) {
        mDeleteItem = listner;
    }

    /**
     * Inflates one row with attachToRoot false, because RecyclerView adds the returned view to the
     * parent itself.
     */
    @Override
    public DriverAttendanceReportListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_attendance_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new DriverAttendanceReportListAdapter.ViewHolder(view);
    }

    /**
     * Fills the row from mFilterList.get(position) and wires its watchers and buttons. Any
     * exception during binding is only written to the log, so a row that fails partway stays
     * partly filled instead of stopping the list.
     */
    @Override
    public void onBindViewHolder(DriverAttendanceReportListAdapter.ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {

                // mTemp is the row object itself, not a copy. Setters called on it from the
                // listeners below change the same data that getFilter, the signature dialogs and
                // the save read.
                final DriverAttandanceSummaryListModel.DataList mTemp = mFilterList.get(position);

                holder.edtSalaryPerDay.setTag(position);
                holder.edtPresentDay.setTag(position);
                holder.edtDeductPfAmount.setTag(position);
                holder.mEdtOpeaningUppad.setTag(position);
                holder.mEdtCurrentMonthUpaad.setTag(position);
                holder.edtTotalUpaad.setTag(position);
                holder.edtCurrentMonthUpaadDed.setTag(position);
                holder.edtClosingUpaad.setTag(position);
                holder.edtVoucherAmount.setTag(position);

                // Marks the holder non-recyclable, so RecyclerView does not hand it to another row
                // through its recycled-view pool. The watchers and click listeners added below
                // capture this row's position and object.
                holder.setIsRecyclable(false);

                // Outer colour: 'yes' in any case gives color44 on both container views. 'no', any
                // other value, null or empty all give colorPrimary.
                if (mTemp.getIsAvailableInCurrentMonth() != null && !mTemp.getIsAvailableInCurrentMonth().isEmpty()) {
                    if (mTemp.getIsAvailableInCurrentMonth().equalsIgnoreCase("yes")) {
                        holder.rlMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color44));
                        holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.color44));
                    } else if (mTemp.getIsAvailableInCurrentMonth().equalsIgnoreCase("no")) {
                        holder.rlMainView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                        holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                    } else {
                        holder.rlMainView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                        holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    holder.rlMainView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                    holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                }

                // Inner background follows IsUpdated. '1' is set after a successful save and '2'
                // by any edit in the watchers below; '0', other values, null or empty show white.
                if (mTemp.getIsUpdated() != null && !mTemp.getIsUpdated().isEmpty()) {
                    if (mTemp.getIsUpdated().equalsIgnoreCase("0")) {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    } else if (mTemp.getIsUpdated().equalsIgnoreCase("1")) {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color555));
                    } else if (mTemp.getIsUpdated().equalsIgnoreCase("2")) {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                    } else {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                } else {
                    holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                // Html.fromHtml parses markup in the value. Concatenating it with the label calls
                // toString, so tags are dropped and only the text is shown. An absent value hides
                // the label view entirely.
                if (mTemp.getDriverName() != null && !mTemp.getDriverName().isEmpty()) {
                    holder.txtDriverName.setVisibility(View.VISIBLE);
                    holder.txtDriverName.setText("Driver Name : " + Html.fromHtml(mTemp.getDriverName()));
                } else {
                    holder.txtDriverName.setVisibility(View.GONE);
                    holder.txtDriverName.setText("Driver Name :-");
                }

                if (mTemp.getMobile() != null && !mTemp.getMobile().isEmpty()) {
                    holder.txtDriverNumber.setVisibility(View.VISIBLE);
                    holder.txtDriverNumber.setText("Driver Number : " + Html.fromHtml(mTemp.getMobile()));
                } else {
                    holder.txtDriverNumber.setVisibility(View.GONE);
                    holder.txtDriverNumber.setText("Driver Number :-");
                }

                if (mTemp.getAdharCardNumber() != null && !mTemp.getAdharCardNumber().isEmpty()) {
                    holder.txtAAdharNumber.setVisibility(View.VISIBLE);
                    holder.txtAAdharNumber.setText("Driver AadharCard No : " + Html.fromHtml(mTemp.getAdharCardNumber()));
                } else {
                    holder.txtAAdharNumber.setVisibility(View.GONE);
                    holder.txtAAdharNumber.setText("Driver AadharCard No :-");
                }

                // Present days and salary per day are shown as raw text, so the watchers read
                // exactly what the row holds. Null or empty shows an empty field.
                if (mTemp.getPresentDays() != null && !mTemp.getPresentDays().isEmpty()) {
                    holder.edtPresentDay.setText(mTemp.getPresentDays());
                } else {
                    holder.edtPresentDay.setText("");
                }

                if (mTemp.getSalaryPerDay() != null && !mTemp.getSalaryPerDay().isEmpty()) {
                    holder.edtSalaryPerDay.setText(mTemp.getSalaryPerDay());
                } else {
                    holder.edtSalaryPerDay.setText("");
                }

                // A missing total salary shows '-' while the row value stays null or empty.
                // totalSalaryPerDay would throw on '-', so it only ends up as an empty result if
                // this text is ever parsed.
                if (mTemp.getTotalSalary() != null && !mTemp.getTotalSalary().isEmpty()) {
                    holder.edtTotalSalary.setText(Html.fromHtml(mTemp.getTotalSalary()));
                } else {
                    holder.edtTotalSalary.setText("-");
                }

                // Missing opening or current-month Upaad shows '0' on screen. The row value itself
                // stays null or empty until the user types.
                if (mTemp.getOpening_Upaad() != null && !mTemp.getOpening_Upaad().isEmpty()) {
                    holder.mEdtOpeaningUppad.setText(Html.fromHtml(mTemp.getOpening_Upaad()));
                } else {
                    holder.mEdtOpeaningUppad.setText("0");
                }

                if (mTemp.getCurrrent_Month_Upaad() != null && !mTemp.getCurrrent_Month_Upaad().isEmpty()) {
                    holder.mEdtCurrentMonthUpaad.setText(Html.fromHtml(mTemp.getCurrrent_Month_Upaad()));
                } else {
                    holder.mEdtCurrentMonthUpaad.setText("0");
                }

                // Total Upaad is not stored on the row and is recalculated on every bind from
                // opening plus current month. For example, '500' and '200' give '700.0', and a
                // missing side counts as 0.
                holder.edtTotalUpaad.setText(totalUpaadAmount(mTemp.getOpening_Upaad(), mTemp.getCurrrent_Month_Upaad()));

                // The deduction is shown twice, in its editable field and in txtCMDeduction. The
                // deduction watcher keeps the second copy in step on every keystroke.
                if (mTemp.getCurrrent_Month_Upaad_Deduction() != null && !mTemp.getCurrrent_Month_Upaad_Deduction().isEmpty()) {
                    holder.edtCurrentMonthUpaadDed.setText(Html.fromHtml(mTemp.getCurrrent_Month_Upaad_Deduction()));
                    holder.txtCMDeduction.setText(mTemp.getCurrrent_Month_Upaad_Deduction());
                } else {
                    holder.edtCurrentMonthUpaadDed.setText("");
                    holder.txtCMDeduction.setText("");
                }

                if (mTemp.getClosing_Upaad() != null && !mTemp.getClosing_Upaad().isEmpty()) {
                    holder.edtClosingUpaad.setText(Html.fromHtml(mTemp.getClosing_Upaad()));
                } else {
                    holder.edtClosingUpaad.setText("0");
                }

                // Voucher amount is mirrored the same way into txtDeductVoucherAmount, and the
                // voucher watcher updates that mirror on every keystroke.
                if (mTemp.getVoucherAmount() != null && !mTemp.getVoucherAmount().isEmpty()) {
                    holder.edtVoucherAmount.setText(mTemp.getVoucherAmount());
                    holder.txtDeductVoucherAmount.setText(mTemp.getVoucherAmount());
                } else {
                    holder.edtVoucherAmount.setText("");
                    holder.txtDeductVoucherAmount.setText("");
                }

                // When present, the PF deduction is mirrored into txtDeductPfAmount. When absent,
                // the PF field and txtActualPFAmount are cleared.
                if (mTemp.getPf_Deduct() != null && !mTemp.getPf_Deduct().isEmpty()) {
                    holder.edtDeductPfAmount.setText(mTemp.getPf_Deduct());
                    holder.txtDeductPfAmount.setText(mTemp.getPf_Deduct());
                } else {
                    holder.edtDeductPfAmount.setText("");
                    holder.txtActualPFAmount.setText("");
                }

                // Payable salary is only displayed here. The watchers recompute and store it on
                // the row, and the save sends the stored value.
                if (mTemp.getTotal_Payable_Salary() != null && !mTemp.getTotal_Payable_Salary().isEmpty()) {
                    holder.txtTotalPayable.setText(Html.fromHtml(mTemp.getTotal_Payable_Salary()));
                } else {
                    holder.txtTotalPayable.setText("");
                }

                if (mTemp.getEmployeeSign() != null && !mTemp.getEmployeeSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgEmpSign, mContext, mTemp.getEmployeeSign(), true);
                }

                if (mTemp.getAuthorizeSign() != null && !mTemp.getAuthorizeSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgAuthoSign, mContext, mTemp.getAuthorizeSign(), true);
                }

                // Each field recalculates the totals once typing has paused (debounced with the timers).
                holder.edtSalaryPerDay.addTextChangedListener(new TextWatcher() {
                    // Each watcher owns its own two timers: timer for the 1000 ms pause after
                    // typing, and timer1 for the follow-up payable recalculation. Cancelling the
                    // old timer on every keystroke means only the task from the last keystroke
                    // runs.
                    private Timer timer, timer1;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The typed text is written into the row at once, before the pause. A save
                        // pressed during the pause still sends the new value, but the derived
                        // totals may not yet reflect it.
                        mFilterList.get(position).setSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim());
                        try {
                            // Cancel before rescheduling. For example, keystrokes at 0, 300 and
                            // 700 ms leave only the task from 700 ms, which runs near 1700 ms.
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            // Timer runs its task on its own background thread, so the row and
                            // view updates are posted back to the main thread through
                            // runOnUiThread.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // '2' flags the row as edited since its last save. The
                                            // matching background colour is applied right away.
                                            mTemp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            // Salary per day times present days, both read from
                                            // the views. For example, '350' and '26' give
                                            // '9100.0', which is stored on the row and shown; the
                                            // helper is called once for each.
                                            mTemp.setTotalSalary(totalSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim(), holder.edtPresentDay.getText().toString().trim()));
                                            holder.edtTotalSalary.setText(totalSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim(), holder.edtPresentDay.getText().toString().trim()));
                                            // The payable stage is nested here so that it runs
                                            // only after TotalSalary has been stored on the line
                                            // above.
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Payable is total salary minus the sum of
                                                            // deduction, PF and voucher, all read from the row.
                                                            // See totalPayableSalaryAmount.
                                                            mTemp.setTotal_Payable_Salary(totalPayableSalaryAmount(mTemp.getTotalSalary(), mTemp.getCurrrent_Month_Upaad_Deduction(), mTemp.getPf_Deduct(), mTemp.getVoucherAmount()));
                                                            holder.txtTotalPayable.setText(mTemp.getTotal_Payable_Salary());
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
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Same two-stage recalculation as the salary watcher, started from present days.
                // Both factors are read from the views, so a change in either field gives the same
                // product.
                holder.edtPresentDay.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setPresentDays(holder.edtPresentDay.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTemp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            mTemp.setTotalSalary(totalSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim(), holder.edtPresentDay.getText().toString().trim()));
                                            holder.edtTotalSalary.setText(totalSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim(), holder.edtPresentDay.getText().toString().trim()));
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mTemp.setTotal_Payable_Salary(totalPayableSalaryAmount(mTemp.getTotalSalary(), mTemp.getCurrrent_Month_Upaad_Deduction(), mTemp.getPf_Deduct(), mTemp.getVoucherAmount()));
                                                            holder.txtTotalPayable.setText(mTemp.getTotal_Payable_Salary());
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
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Opening Upaad changes total and closing Upaad, and then payable salary. Closing
                // is opening plus current month minus deduction.
                holder.mEdtOpeaningUppad.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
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
                                            mTemp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            // Total Upaad is only shown, while closing is stored
                                            // so the save sends it. For example, opening 500,
                                            // current 200 and deduction 300 give total '700.0' and
                                            // closing '400.0'.
                                            holder.edtTotalUpaad.setText(totalUpaadAmount(mTemp.getOpening_Upaad(), mTemp.getCurrrent_Month_Upaad()));
                                            mTemp.setClosing_Upaad(closingUpaadAmount(mTemp.getOpening_Upaad(), mTemp.getCurrrent_Month_Upaad(), mTemp.getCurrrent_Month_Upaad_Deduction()));
                                            holder.edtClosingUpaad.setText(mTemp.getClosing_Upaad());
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mTemp.setTotal_Payable_Salary(totalPayableSalaryAmount(mTemp.getTotalSalary(), mTemp.getCurrrent_Month_Upaad_Deduction(), mTemp.getPf_Deduct(), mTemp.getVoucherAmount()));
                                                            holder.txtTotalPayable.setText(mTemp.getTotal_Payable_Salary());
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
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Current-month Upaad takes the same path as the opening watcher, because both
                // feed total and closing Upaad.
                holder.mEdtCurrentMonthUpaad.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                                            mTemp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            holder.edtTotalUpaad.setText(totalUpaadAmount(mTemp.getOpening_Upaad(), mTemp.getCurrrent_Month_Upaad()));
                                            mTemp.setClosing_Upaad(closingUpaadAmount(mTemp.getOpening_Upaad(), mTemp.getCurrrent_Month_Upaad(), mTemp.getCurrrent_Month_Upaad_Deduction()));
                                            holder.edtClosingUpaad.setText(mTemp.getClosing_Upaad());
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mTemp.setTotal_Payable_Salary(totalPayableSalaryAmount(mTemp.getTotalSalary(), mTemp.getCurrrent_Month_Upaad_Deduction(), mTemp.getPf_Deduct(), mTemp.getVoucherAmount()));
                                                            holder.txtTotalPayable.setText(mTemp.getTotal_Payable_Salary());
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
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // The deduction changes closing Upaad and payable salary but not total Upaad. Its
                // mirror in txtCMDeduction is updated on every keystroke, without waiting for the
                // pause.
                holder.edtCurrentMonthUpaadDed.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setCurrrent_Month_Upaad_Deduction(holder.edtCurrentMonthUpaadDed.getText().toString().trim());
                        // The mirror reads from mFilterList.get(position), which is the same
                        // object as mTemp while the list is unchanged since this bind.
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
                                            mTemp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            mTemp.setClosing_Upaad(closingUpaadAmount(mTemp.getOpening_Upaad(), mTemp.getCurrrent_Month_Upaad(), mTemp.getCurrrent_Month_Upaad_Deduction()));
                                            holder.edtClosingUpaad.setText(mTemp.getClosing_Upaad());
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mTemp.setTotal_Payable_Salary(totalPayableSalaryAmount(mTemp.getTotalSalary(), mTemp.getCurrrent_Month_Upaad_Deduction(), mTemp.getPf_Deduct(), mTemp.getVoucherAmount()));
                                                            holder.txtTotalPayable.setText(mTemp.getTotal_Payable_Salary());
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
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // PF and voucher affect only the payable amount, so these two watchers have a
                // single 1000 ms stage and no timer1.
                holder.edtDeductPfAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setPf_Deduct(holder.edtDeductPfAmount.getText().toString().trim());
                        // The mirror is read from mTemp just after the same object was updated
                        // through mFilterList, so it shows the typed value at once.
                        holder.txtDeductPfAmount.setText(mTemp.getPf_Deduct());

                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTemp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            mTemp.setTotal_Payable_Salary(totalPayableSalaryAmount(mTemp.getTotalSalary(), mTemp.getCurrrent_Month_Upaad_Deduction(), mTemp.getPf_Deduct(), mTemp.getVoucherAmount()));
                                            holder.txtTotalPayable.setText(mTemp.getTotal_Payable_Salary());
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Voucher watcher: stores the value, mirrors it, and recalculates only the payable
                // amount after the pause.
                holder.edtVoucherAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        mFilterList.get(position).setVoucherAmount(holder.edtVoucherAmount.getText().toString().trim());
                        holder.txtDeductVoucherAmount.setText(mTemp.getVoucherAmount());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTemp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            mTemp.setTotal_Payable_Salary(totalPayableSalaryAmount(mTemp.getTotalSalary(), mTemp.getCurrrent_Month_Upaad_Deduction(), mTemp.getPf_Deduct(), mTemp.getVoucherAmount()));
                                            holder.txtTotalPayable.setText(mTemp.getTotal_Payable_Salary());
                                        }
                                    });
                                }
                            }, mDelayRequest);
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Save flow: after the user confirms, both signatures must be present, either
                // already on the server or captured on this device. If one is missing, a toast
                // names it and nothing is sent.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to save Attendance ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {

                                    if (mTemp.getEmployeeSign() != null && !mTemp.getEmployeeSign().isEmpty()) {
                                        if (mTemp.getAuthorizeSign() != null && !mTemp.getAuthorizeSign().isEmpty()) {

                                            // The row is marked '2' and given color555 before any
                                            // upload or request starts. The success callback later
                                            // sets '1'.
                                            mFilterList.get(position).setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color555));

                                            // Stored in fields because the upload tasks finish
                                            // after this handler returns and need to know which
                                            // row and position to save.
                                            mRawData = mTemp;
                                            indexPosition = position;

                                            // A non-empty Tmp path means the signature was
                                            // captured on this device and not yet uploaded. It is
                                            // copied into the field that the matching upload task
                                            // opens.
                                            if (mTemp.getTmpAuthorizeSign() != null && !mTemp.getTmpAuthorizeSign().isEmpty()) {
                                                authoSignStoreImagefile = mTemp.getTmpAuthorizeSign();
                                            }

                                            if (mTemp.getTmpEmployeeSign() != null && !mTemp.getTmpEmployeeSign().isEmpty()) {
                                                empSignStoreImagefile = mTemp.getTmpEmployeeSign();
                                            }

                                            // Locally captured signatures are uploaded first; the save follows the upload.
                                            if (empSignStoreImagefile != null && !empSignStoreImagefile.isEmpty()) {
                                                // The employee upload runs first. Its onPostExecute
                                                // starts the authorization upload if one is pending,
                                                // and otherwise sends the save itself.
                                                new UploadImageFileTask().execute("");
                                            } else if (authoSignStoreImagefile != null && !authoSignStoreImagefile.isEmpty()) {
                                                // Only an authorization capture is pending, so that
                                                // single upload comes before the save.
                                                new UploadImageFileTask1().execute("");
                                            } else {


                                                // No upload is needed, so both names are simply the
                                                // last path segment of the existing URLs. For
                                                // example, a URL ending in
                                                // '/sign/EmployeeSignature_15_123.jpg' yields
                                                // 'EmployeeSignature_15_123.jpg'.
                                                if (mTemp.getAuthorizeSign() != null && !mTemp.getAuthorizeSign().isEmpty()) {
                                                    authoSignStorefilename = mTemp.getAuthorizeSign().substring(mTemp.getAuthorizeSign().lastIndexOf('/') + 1);
                                                }

                                                if (mTemp.getEmployeeSign() != null && !mTemp.getEmployeeSign().isEmpty()) {
                                                    empSignStorefilename = mTemp.getEmployeeSign().substring(mTemp.getEmployeeSign().lastIndexOf('/') + 1);
                                                }

                                                // The driver id fills both user-id parameters. Every
                                                // figure comes from mRawData, the same object whose
                                                // fields the watchers have been updating.
                                                getSaveAttendance(position,
                                                        mRawData.getDriverId(),
                                                        mRawData.getDriverId(),
                                                        mMonthId,
                                                        mRawData.getPresentDays(),
                                                        mRawData.getTotalSalary(),
                                                        mRawData.getOpening_Upaad(),
                                                        mRawData.getCurrrent_Month_Upaad(),
                                                        mRawData.getCurrrent_Month_Upaad_Deduction(),
                                                        mRawData.getClosing_Upaad(),
                                                        mRawData.getPf_Deduct(),
                                                        mRawData.getTotal_Payable_Salary(),
                                                        mRawData.getDriverAttendanceSalaryId(),
                                                        mRawData.getVoucherAmount(),
                                                        mYear,
                                                        mRawData.getUnitId(),
                                                        mRawData.getpFESIAmount(),
                                                        mRawData.getpFPTAXAmount(),
                                                        empSignStorefilename,
                                                        authoSignStorefilename);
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
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }

                });

                // Both signature buttons share mLastClickTime, so a tap within 1000 ms of the last
                // accepted tap on either button, in any row, is ignored. For example, accepted at
                // 5000 ms, then 5600 is ignored and 6100 is accepted.
                holder.llAuthorizationSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        if (mTemp.getAuthorizeSign() != null && !mTemp.getAuthorizeSign().isEmpty()) {
                            authoSignStorefilename = mTemp.getAuthorizeSign().substring(mTemp.getAuthorizeSign().lastIndexOf('/') + 1);
                        }
                        showAuthoSignatureDialog(position, mTemp);
                    }
                });

                holder.llEmployeeSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        if (mTemp.getEmployeeSign() != null && !mTemp.getEmployeeSign().isEmpty()) {
                            empSignStorefilename = mTemp.getEmployeeSign().substring(mTemp.getEmployeeSign().lastIndexOf('/') + 1);
                        }
                        showSignatureDialog(position, mTemp);
                    }
                });

                // The vehicle grid is shown only for a non-empty vehicle list. A null or empty
                // list hides its section.
                if (mTemp.getDriverVehicleList() != null && mTemp.getDriverVehicleList().size() > 0) {
                    holder.llVehicleList.setVisibility(View.VISIBLE);
                    galleryAdapter = new DriverAttendanceVehicleAdapter(mContext, mTemp.getDriverVehicleList());
                    holder.mVehicleGridView.setAdapter(galleryAdapter);

                    // Row spacing is set equal to column spacing, and the same value becomes the
                    // grid's top margin, so the first row is spaced like the ones below it.
                    holder.mVehicleGridView.setVerticalSpacing(holder.mVehicleGridView.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.mVehicleGridView.getLayoutParams();
                    mlp.setMargins(0, holder.mVehicleGridView.getHorizontalSpacing(), 0, 0);
                    galleryAdapter.notifyDataSetChanged();
                } else {
                    holder.llVehicleList.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            Common.writelog("DriverAttendanceReportListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Counts the displayed rows, so the count follows the current filter result.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Per the Filter contract, performFiltering runs on a worker thread and publishResults runs on
     * the main thread. The adapter's list is therefore only swapped on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise the result starts as the
                // current list, so an exception while matching leaves the display as it was.
                String charString = charSequence.toString();
                ArrayList<DriverAttandanceSummaryListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<DriverAttandanceSummaryListModel.DataList> filteredList = new ArrayList<>();
                        for (DriverAttandanceSummaryListModel.DataList row : mList) {
                            // Case-insensitive substring match on driver name, mobile or total
                            // salary text. For example, the query '91' matches a row whose total
                            // salary is '9100.0'. Null or empty fields never match.
                            if (row.getDriverName() != null && !row.getDriverName().isEmpty() && row.getDriverName().toLowerCase().contains(charString.toLowerCase())
                                    || (row.getMobile() != null && !row.getMobile().isEmpty() && row.getMobile().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getTotalSalary() != null && !row.getTotalSalary().isEmpty() && row.getTotalSalary().toLowerCase().contains(charString.toLowerCase()))
                            ) {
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
                // The list reference is replaced, not changed in place, so mList and its row
                // objects remain intact for the next query.
                mFilterList = (ArrayList<DriverAttandanceSummaryListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Looks up every view of the row once when the holder is created, so binding does not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDriverName, txtDriverNumber, txtAAdharNumber, txtTotalPayable, txtActualPFAmount;
        EditText edtTotalSalary, mEdtOpeaningUppad, mEdtCurrentMonthUpaad, edtClosingUpaad, edtPresentDay, edtSalaryPerDay,
                edtCurrentMonthUpaadDed, edtDeductPfAmount, txtDeductPfAmount, txtDeductVoucherAmount, edtTotalUpaad, edtVoucherAmount;
        TextView btnViewAttechment, btnEdit, txtCMDeduction,btnDelete;
        View llDataMainView, llVehicleList;
        ExpandableHeightGridView mVehicleGridView;
        View llBgView, llMainPFDetail, rlMainView, ll_MainView;

        View llEmployeeSign, llAuthorizationSign;
        ImageView imgEmpSign, imgAuthoSign;

        public ViewHolder(View v) {
            super(v);

            txtDriverName = (TextView) v.findViewById(R.id.txtDriverName);
            txtDriverNumber = (TextView) v.findViewById(R.id.txtDriverNumber);
            txtAAdharNumber = (TextView) v.findViewById(R.id.txtAAdharNumber);
            edtTotalSalary = (EditText) v.findViewById(R.id.edtTotalSalary);
            mEdtOpeaningUppad = (EditText) v.findViewById(R.id.edtOpeaningUppad);
            mEdtCurrentMonthUpaad = (EditText) v.findViewById(R.id.edtCurrentMonthUpaad);
            txtCMDeduction = (TextView) v.findViewById(R.id.txtCMDeduction);
            edtClosingUpaad = (EditText) v.findViewById(R.id.edtClosingUpaad);
            txtActualPFAmount = (TextView) v.findViewById(R.id.txtActualPFAmount);
            // These two are declared as EditText and show copies of the PF and voucher amounts
            // taken from their editable fields.
            txtDeductPfAmount = (EditText) v.findViewById(R.id.txtDeductPfAmount);
            txtDeductVoucherAmount = (EditText) v.findViewById(R.id.txtDeductVoucherAmount);
            txtTotalPayable = (TextView) v.findViewById(R.id.txtTotalPayable);
            edtPresentDay = (EditText) v.findViewById(R.id.edtPresentDay);
            edtSalaryPerDay = (EditText) v.findViewById(R.id.edtSalaryPerDay);
            edtCurrentMonthUpaadDed = (EditText) v.findViewById(R.id.edtCurrentMonthUpaadDed);
            edtDeductPfAmount = (EditText) v.findViewById(R.id.edtDeductPfAmount);
            edtTotalUpaad = (EditText) v.findViewById(R.id.edtTotalUpaad);
            edtVoucherAmount = (EditText) v.findViewById(R.id.edtVoucherAmount);
            btnViewAttechment = (TextView) v.findViewById(R.id.btnViewAttechment);
            btnEdit = (TextView) v.findViewById(R.id.btnEdit);
            btnDelete = (TextView) v.findViewById(R.id.btnDelete);
            llDataMainView = v.findViewById(R.id.llDataMainView);
            llVehicleList = v.findViewById(R.id.llVehicleList);
            mVehicleGridView = (ExpandableHeightGridView) v.findViewById(R.id.VehicleGridView);
            mVehicleGridView.setExpanded(true);
            llBgView = v.findViewById(R.id.llBgView);
            llEmployeeSign = v.findViewById(R.id.llEmployeeSign);
            imgEmpSign = (ImageView) v.findViewById(R.id.imgEmpSign);
            llAuthorizationSign = v.findViewById(R.id.llAuthorizationSign);
            imgAuthoSign = (ImageView) v.findViewById(R.id.imgAuthoSign);
            llMainPFDetail = v.findViewById(R.id.llMainPFDetail);
            rlMainView = v.findViewById(R.id.rlMainView);
            ll_MainView = v.findViewById(R.id.ll_MainView);
        }

    }

    /**
     * Rounds to two decimals with HALF_UP, then returns the double's string form, so trailing
     * zeros vanish. For example, '12.345' gives '12.35', '9100' gives '9100.0', and
     * '0.30000000000000004' gives '0.3'. Values of 10,000,000 or more come back in exponent form,
     * such as '1.0E7'. Null, empty or unparsable text is returned unchanged.
     */
    private String RoundValue(String val) {
        try {
            if (val != null && !val.isEmpty()) {
                BigDecimal bd1 = new BigDecimal(val).setScale(2, RoundingMode.HALF_UP);
                val = String.valueOf(bd1.doubleValue());
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return val;
    }

    /**
     * Product of the two values, each treated as 0 when null or empty. For example, '350' times
     * '26.5' gives '9275.0'. Text that is not a number, such as '1a' or a lone '.', makes
     * parseDouble throw, and the method returns an empty string.
     */
    private String totalSalaryPerDay(String salaryPerDay, String presentDay) {

        Double mSalaryPerDayValue = 0.00, mPresentDay = 0.00, mTotalSalary = 0.00;
        try {
            mSalaryPerDayValue = (salaryPerDay != null && !salaryPerDay.isEmpty()) ? Double.parseDouble(salaryPerDay) : 0.00;
            mPresentDay = (presentDay != null && !presentDay.isEmpty()) ? Double.parseDouble(presentDay) : 0.00;
            mTotalSalary = mSalaryPerDayValue * mPresentDay;
            return RoundValue(String.valueOf(mTotalSalary));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return "";
    }

    /**
     * Sum of opening and current-month Upaad, using the same rules: empty counts as zero and
     * unparsable input gives an empty result. For example, '500' and '' give '500.0'.
     */
    private String totalUpaadAmount(String Opening_Upaad, String CurrrentMonth_Upaad) {

        Double mOpeningUpaad = 0.00, mCurrrentMonth_Upaad = 0.00, mTotalUpaad = 0.00;
        try {
            mOpeningUpaad = (Opening_Upaad != null && !Opening_Upaad.isEmpty()) ? Double.parseDouble(Opening_Upaad) : 0.00;
            mCurrrentMonth_Upaad = (CurrrentMonth_Upaad != null && !CurrrentMonth_Upaad.isEmpty()) ? Double.parseDouble(CurrrentMonth_Upaad) : 0.00;
            mTotalUpaad = mOpeningUpaad + mCurrrentMonth_Upaad;
            return RoundValue(String.valueOf(mTotalUpaad));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return "";
    }

    /**
     * Opening plus current month minus deduction, which can go negative. For example, 100 + 0 -
     * 250 gives '-150.0'. Any unparsable input makes the whole result an empty string.
     */
    private String closingUpaadAmount(String Opening_Upaad, String CurrrentMonth_Upaad, String CurrrentMonth_Upaad_Deductionday) {

        Double mOpeningUpaad = 0.00, mCurrrentMonth_Upaad = 0.00, mTotalUpaad = 0.00, mTotalClosingAmount = 0.00;
        try {
            mOpeningUpaad = (Opening_Upaad != null && !Opening_Upaad.isEmpty()) ? Double.parseDouble(Opening_Upaad) : 0.00;
            mCurrrentMonth_Upaad = (CurrrentMonth_Upaad != null && !CurrrentMonth_Upaad.isEmpty()) ? Double.parseDouble(CurrrentMonth_Upaad) : 0.00;
            double mDeductionAmount = (CurrrentMonth_Upaad_Deductionday != null && !CurrrentMonth_Upaad_Deductionday.isEmpty()) ? Double.parseDouble(CurrrentMonth_Upaad_Deductionday) : 0.00;
            mTotalUpaad = mOpeningUpaad + mCurrrentMonth_Upaad;
            mTotalClosingAmount = mTotalUpaad - mDeductionAmount;
            return RoundValue(String.valueOf(mTotalClosingAmount));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return "";
    }

    /**
     * Total salary minus the sum of the second argument, PF and voucher. Every caller in this file
     * passes the current-month Upaad deduction as that second argument. For example, 9100 - (300 +
     * 1000 + 200) gives '7600.0'.
     */
    private String totalPayableSalaryAmount(String TotalSalary, String CurrrentMonth_Upaad, String pfAmount, String voucherAmount) {

        Double mTotalSalary = 0.00, mCurrrentMonth_Upaad = 0.00, mTotalPayableSalary = 0.00, mPFAmount = 0.00, mVoucherAmount = 0.00, mTotalToppend = 0.00;
        try {
            mTotalSalary = (TotalSalary != null && !TotalSalary.isEmpty()) ? Double.parseDouble(TotalSalary) : 0.00;
            mCurrrentMonth_Upaad = (CurrrentMonth_Upaad != null && !CurrrentMonth_Upaad.isEmpty()) ? Double.parseDouble(CurrrentMonth_Upaad) : 0.00;
            mPFAmount = (pfAmount != null && !pfAmount.isEmpty()) ? Double.parseDouble(pfAmount) : 0.00;
            mVoucherAmount = (voucherAmount != null && !voucherAmount.isEmpty()) ? Double.parseDouble(voucherAmount) : 0.00;
            mTotalToppend = mCurrrentMonth_Upaad + mPFAmount + mVoucherAmount;
            mTotalPayableSalary = mTotalSalary - mTotalToppend;
            return RoundValue(String.valueOf(mTotalPayableSalary));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return "";
    }

    // mUserId is not sent; the service receives mTempUserId, and pFESIAmount / pFPTAXAmount are not sent either.
    private void getSaveAttendance(final int position, String mUserId, final String mTempUserId, String mMonthId, String mPresentDay, String mTotalSlary, String Opening_Upaad, String CurrentMonth_Upaad,
                                   String CurrentMonthUpaadDeduction, String ClosingUpaamount, String pfDeductAmount, String TotalPayableSalary, String mDriverAttendanceSalaryId,
                                   String voucherAmount, String mYear, String mUnitId, String pFESIAmount, String pFPTAXAmount, String empSignPath, String authoSignPath) {
        // Sends the row's figures and the two signature file names to
        // GetSaveDriverAttandanceSummary asynchronously. With no connection it only shows the
        // connection message, and nothing is sent or changed.
        try {

            if (((BaseActivity) mContext).isOnline()) {

                // A non-cancelable progress dialog blocks further taps until one of the two
                // callbacks dismisses it.
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                ((BaseActivity) mContext).callRetrofitServices().
                        GetSaveDriverAttandanceSummary(((BaseActivity) mContext).getUserId_2(), mTempUserId, mMonthId, mPresentDay, mTotalSlary, Opening_Upaad, CurrentMonth_Upaad, CurrentMonthUpaadDeduction,
                                ClosingUpaamount, pfDeductAmount, TotalPayableSalary, mDriverAttendanceSalaryId, voucherAmount, mYear, mUnitId, empSignPath, authoSignPath).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        // Retrofit delivers both callbacks on the main thread, so the list and
                        // dialog are used directly. Success needs a non-null body with resultflag
                        // '1' in any case. Otherwise the server message, if there is one, is shown
                        // and the row keeps its '2' state.
                        CommonStringModel model = response.body();
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {

                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            try {
                                Common.showLog("Position::", " " + position);
                                // The returned id is stored as DriverAttendanceSalaryId, so the
                                // next save of this row sends it along with the data.
                                if (model.getId() != null && !model.getId().isEmpty()) {
                                    mFilterList.get(position).setDriverAttendanceSalaryId(model.getId());
                                }
                                // '1' marks the row saved. Clearing both Tmp paths stops a later
                                // save of this row from uploading the same files again.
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

                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // The dialog is dismissed after both the success and the error branch,
                        // once any toast has been queued.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // Network or conversion failure: the dialog is closed, a retry prompt is
                    // shown, and the list is rebound so the row shows its current state.
                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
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

    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    public void showSignatureDialog(final int position, final DriverAttandanceSummaryListModel.DataList mTemp) {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.signature_dialog_layout, null);
            builder.setView(dialogView);
            // Stored in the field so the save and close listeners below can dismiss this dialog.
            alertDialog = builder.create();

            final SignaturePad mSignaturePad = (SignaturePad) dialogView.findViewById(R.id.signature_pad);
            final Button mClearButton = (Button) dialogView.findViewById(R.id.clear_button);
            final Button mSaveButton = (Button) dialogView.findViewById(R.id.save_button);

            // The existing image is fetched on a separate thread, keeping the network read off the
            // main thread. If the first read through URL.openConnection fails, a second try opens
            // an HttpURLConnection with input enabled. If that also fails, the pad stays blank.
            if (mTemp.getEmployeeSign() != null && !mTemp.getEmployeeSign().isEmpty()) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bmp = BitmapFactory.decodeStream(new URL(mTemp.getEmployeeSign()).openConnection().getInputStream());
                                mSignaturePad.setSignatureBitmap(bmp);
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                                try {
                                    URL url = new URL(mTemp.getEmployeeSign());
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap bmp = BitmapFactory.decodeStream(input);
                                    mSignaturePad.setSignatureBitmap(bmp);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }


            // Save and Clear are enabled once a stroke is drawn, and disabled again when the pad
            // is cleared, so an empty pad cannot be saved through these listeners.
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
                        // Makes sure the signature folder exists before the file is created inside
                        // it.
                        Common.CreateSignFolder();
                        Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Compressed as JPEG at quality 100 into memory, then written to the file
                        // in a single write.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // File name pattern is EmployeeSignature_<driverId>_<seconds since
                        // epoch>.jpg. The upload later reuses this exact name on the server.
                        File imgFile = new File(Constants.SIGN_FILE_PATH + File.separator + "EmployeeSignature_" + mTemp.getDriverId() + "_" + System.currentTimeMillis() / 1000 + ".jpg");
                        imgFile.createNewFile();
                        FileOutputStream fo = new FileOutputStream(imgFile);
                        fo.write(bytes.toByteArray());
                        fo.close();

                        String ImageURLNew = "file://" + imgFile.getPath();

                        // Writes go to mFilterList at the position given when the dialog opened.
                        // notifyDataSetChanged then rebinds the rows so the new image shows.
                        mFilterList.get(position).setEmployeeSign(ImageURLNew);
                        mFilterList.get(position).setTmpEmployeeSign(imgFile.getPath());
                        notifyDataSetChanged();
                        alertDialog.dismiss();

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });
            // The animation style is set on the dialog's window before show, so it applies when
            // the dialog opens.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Same flow as showSignatureDialog, but for the authorization signature. The dialog is kept in
     * alertDialogAuthorization, and the save writes AuthorizeSign and TmpAuthorizeSign.
     */
    public void showAuthoSignatureDialog(final int position, final DriverAttandanceSummaryListModel.DataList mTemp) {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.signature_dialog_layout, null);
            builder.setView(dialogView);
            alertDialogAuthorization = builder.create();

            final SignaturePad mSignaturePad = (SignaturePad) dialogView.findViewById(R.id.signature_pad);
            final Button mClearButton = (Button) dialogView.findViewById(R.id.clear_button);
            final Button mSaveButton = (Button) dialogView.findViewById(R.id.save_button);

            if (mTemp.getAuthorizeSign() != null && !mTemp.getAuthorizeSign().isEmpty()) {
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bmp = BitmapFactory.decodeStream(new URL(mTemp.getAuthorizeSign()).openConnection().getInputStream());
                                mSignaturePad.setSignatureBitmap(bmp);
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                                try {
                                    URL url = new URL(mTemp.getAuthorizeSign());
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap bmp = BitmapFactory.decodeStream(input);
                                    mSignaturePad.setSignatureBitmap(bmp);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }).start();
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
                        Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // The name holds only the prefix, an empty part between two underscores,
                        // and the seconds value: Authorization_Signature__<seconds>.jpg, with no
                        // driver id.
                        File imgFile = new File(Constants.SIGN_FILE_PATH + File.separator + "Authorization_Signature_" + "_" + System.currentTimeMillis() / 1000 + ".jpg");
                        imgFile.createNewFile();
                        FileOutputStream fo = new FileOutputStream(imgFile);
                        fo.write(bytes.toByteArray());
                        fo.close();

                        String ImageURLNew = "file://" + imgFile.getPath();
                        mFilterList.get(position).setTmpAuthorizeSign(imgFile.getPath());
                        mFilterList.get(position).setAuthorizeSign(ImageURLNew);
                        notifyDataSetChanged();
                        alertDialogAuthorization.dismiss();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Uploads the locally captured authorization signature over FTPS and, on success, saves the
     * row held in mRawData. It is always the last upload before the save, started either by the
     * save button or after the employee upload.
     */
    private class UploadImageFileTask1 extends AsyncTask<String, Void, String> {

        boolean result = false;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the main thread before doInBackground, so the dialog is already
            // showing while the upload runs.
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strParam) {

            try {
                // Connection details come from BaseActivity. After login, PBSZ 0 and then PROT P
                // request an encrypted data channel, which FTPS expects in that order. Passive
                // mode has the client open the data connection.
                FTPSClient con = new FTPSClient();

                con.connect(InetAddress.getByName(((BaseActivity) mContext).getFTPHost()));

                // If login fails, nothing is stored, result stays false, and onPostExecute shows
                // the retry toast instead of saving.
                if (con.login(((BaseActivity) mContext).getFTPUserId(), ((BaseActivity) mContext).getFTPPassword())) {
                    con.execPBSZ(0);
                    con.execPROT("P");
                    con.enterLocalPassiveMode();
                    // An empty folder setting keeps the directory the login starts in.
                    if (!((BaseActivity) mContext).getFTPFolder().equalsIgnoreCase("")) {
                        con.changeWorkingDirectory(((BaseActivity) mContext).getFTPFolder());
                    }
                    // Binary mode keeps the JPEG bytes unchanged during transfer.
                    con.setFileType(FTP.BINARY_FILE_TYPE);
                    authoSignStorefilename = authoSignStoreImagefile.substring(authoSignStoreImagefile.lastIndexOf('/') + 1);
                    String data = authoSignStoreImagefile;

                    FileInputStream in = new FileInputStream(new File(data));

                    result = con.storeFile(authoSignStorefilename, in);
                    if (result) {
                        Log.e("upload result", String.valueOf(result));
                    }
                    in.close();
                    con.logout();
                    con.disconnect();
                }
            } catch (Exception e) {
                Log.e("count", "error");
                e.printStackTrace();
            }
            // Returns 'true' or 'false' as text. Any exception, such as a missing local file or a
            // refused connection, leaves it 'false'.
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Both names are rebuilt from mRawData's URLs before saving, so the employee name is
            // correct whether or not that signature was uploaded in this chain.
            if (result.equalsIgnoreCase("true") && mRawData != null) {

                if (mRawData.getAuthorizeSign() != null && !mRawData.getAuthorizeSign().isEmpty()) {
                    authoSignStorefilename = mRawData.getAuthorizeSign().substring(mRawData.getAuthorizeSign().lastIndexOf('/') + 1);
                }

                if (mRawData.getEmployeeSign() != null && !mRawData.getEmployeeSign().isEmpty()) {
                    empSignStorefilename = mRawData.getEmployeeSign().substring(mRawData.getEmployeeSign().lastIndexOf('/') + 1);
                }

                getSaveAttendance(indexPosition,
                        mRawData.getDriverId(),
                        mRawData.getDriverId(),
                        mMonthId,
                        mRawData.getPresentDays(),
                        mRawData.getTotalSalary(),
                        mRawData.getOpening_Upaad(),
                        mRawData.getCurrrent_Month_Upaad(),
                        mRawData.getCurrrent_Month_Upaad_Deduction(),
                        mRawData.getClosing_Upaad(),
                        mRawData.getPf_Deduct(),
                        mRawData.getTotal_Payable_Salary(),
                        mRawData.getDriverAttendanceSalaryId(),
                        mRawData.getVoucherAmount(),
                        mYear,
                        mRawData.getUnitId(),
                        mRawData.getpFESIAmount(),
                        mRawData.getpFPTAXAmount(),
                        empSignStorefilename,
                        authoSignStorefilename);
            } else {
                Common.showToast(mContext, "Please Try Again.");
            }
        }
    }

    /**
     * Uploads the locally captured employee signature over FTPS. It is always first in the chain
     * when an employee capture is pending, and it decides in onPostExecute whether the
     * authorization upload or the save comes next.
     */
    private class UploadImageFileTask extends AsyncTask<String, Void, String> {

        boolean result = false;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strParam) {

            try {
                FTPSClient con = new FTPSClient();

                con.connect(InetAddress.getByName(((BaseActivity) mContext).getFTPHost()));

                if (con.login(((BaseActivity) mContext).getFTPUserId(), ((BaseActivity) mContext).getFTPPassword())) {
                    con.execPBSZ(0);
                    con.execPROT("P");
                    con.enterLocalPassiveMode();
                    if (!((BaseActivity) mContext).getFTPFolder().equalsIgnoreCase("")) {
                        con.changeWorkingDirectory(((BaseActivity) mContext).getFTPFolder());
                    }
                    con.setFileType(FTP.BINARY_FILE_TYPE);
                    empSignStorefilename = empSignStoreImagefile.substring(empSignStoreImagefile.lastIndexOf('/') + 1);
                    String data = empSignStoreImagefile;

                    FileInputStream in = new FileInputStream(new File(data));

                    result = con.storeFile(empSignStorefilename, in);
                    if (result) {
                        Log.e("upload result", String.valueOf(result));
                    }
                    in.close();
                    con.logout();
                    con.disconnect();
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
            // After success, a pending authorization file is uploaded next and the save waits for
            // it; otherwise the save is sent now. A failed upload ends the chain with a retry
            // toast and no save.
            if (result.equalsIgnoreCase("true")) {

                // When the row being saved has its own TmpAuthorizeSign, that path replaces the
                // field, so the authorization capture from this row is the one uploaded.
                if (mRawData.getTmpAuthorizeSign() != null && !mRawData.getTmpAuthorizeSign().isEmpty()) {
                    authoSignStoreImagefile = mRawData.getTmpAuthorizeSign();
                }


                // A non-empty path here hands the save to UploadImageFileTask1, whose own
                // onPostExecute sends it once the authorization file is stored.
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

                        getSaveAttendance(indexPosition,
                                mRawData.getDriverId(),
                                mRawData.getDriverId(),
                                mMonthId,
                                mRawData.getPresentDays(),
                                mRawData.getTotalSalary(),
                                mRawData.getOpening_Upaad(),
                                mRawData.getCurrrent_Month_Upaad(),
                                mRawData.getCurrrent_Month_Upaad_Deduction(),
                                mRawData.getClosing_Upaad(),
                                mRawData.getPf_Deduct(),
                                mRawData.getTotal_Payable_Salary(),
                                mRawData.getDriverAttendanceSalaryId(),
                                mRawData.getVoucherAmount(),
                                mYear,
                                mRawData.getUnitId(),
                                mRawData.getpFESIAmount(),
                                mRawData.getpFPTAXAmount(),
                                empSignStorefilename,
                                authoSignStorefilename);
                    }
                }

            } else {
                Common.showToast(mContext, "Please Try Again.");
            }
        }
    }
}
