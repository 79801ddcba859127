/*
 * Shows one editable card per conductor for a month's attendance and salary summary, recalculates
 * the derived amounts as the user types, captures two signatures and saves a row to the server.
 * onBindViewHolder fills a card from a ConductorAttandanceSummaryListModel.DataList item and
 * attaches debounced TextWatchers. These write each edit back into the item and recompute total
 * salary, total and closing Upaad and total payable through the private arithmetic helpers. Saving
 * first uploads any newly captured signature images over FTPS through UploadImageFileTask and
 * UploadImageFileTask1, which chain into getSaveAttendance. The row being saved reaches those
 * tasks through the shared fields mRawData and indexPosition. mList holds every row and
 * mFilterList the rows on screen, which getFilter replaces.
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
import com.ant.jashpackaging.model.ConductorAttandanceSummaryListModel;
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
 * Implements Filterable so a search query can narrow the rows. Binding, item counts and saving all
 * read mFilterList, while mList is only read as the source of a filter pass.
 */
public class ConductorAttendanceReportListAdapter extends RecyclerView.Adapter<ConductorAttendanceReportListAdapter.ViewHolder> implements Filterable {

    /**
     * Kept as an Activity but cast to BaseActivity for image loading, the online check, the
     * Retrofit service, the user id and the FTP host, folder and login values, so the adapter
     * assumes its host is a BaseActivity.
     */
    private Activity mContext;
    /**
     * Set through deleteCartItemListner.
     */
    private ListPositionListner mDeleteItem;
    private LayoutInflater viewinflater = null;
    /**
     * Complete row list passed to the constructor; every non-empty filter query searches this
     * list.
     */
    private ArrayList<ConductorAttandanceSummaryListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently displayed. The positions handed to onBindViewHolder, getSaveAttendance and
     * the two signature dialogs are indexes into this list, not into mList.
     */
    private ArrayList<ConductorAttandanceSummaryListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * Held as fields because the save and close buttons built inside showSignatureDialog and
     * showAuthoSignatureDialog must dismiss the dialog that contains them.
     */
    private AlertDialog alertDialog, alertDialogAuthorization;
    /**
     * Month id and year given to the constructor and sent unchanged with every save request.
     */
    private String mMonthId = "", mYear = "";
    /**
     * Milliseconds of typing pause before a watcher recomputes the derived amounts; each keystroke
     * restarts this wait.
     */
    private int mDelayRequest = 1000;
    /**
     * Milliseconds between writing total salary or closing Upaad back to the item and recomputing
     * total payable from the item.
     */
    private int mDelayRequest1 = 100;
    /**
     * Row chosen by the last save click, kept here because the upload tasks run after the click
     * handler has returned and read the row in onPostExecute.
     */
    private ConductorAttandanceSummaryListModel.DataList mRawData;
    /**
     * Bare file name of the employee signature as sent to the server: the text after the last '/'
     * of either the uploaded local path or the item's sign URL.
     */
    private String empSignStorefilename = "";
    /**
     * Local path of a newly captured employee signature image that UploadImageFileTask uploads;
     * set from the item's temporary path when the user saves.
     */
    private String empSignStoreImagefile = "";
    /**
     * Bare file name of the authorization signature sent to the server, derived the same way as
     * empSignStorefilename.
     */
    private String authoSignStorefilename = "";
    /**
     * Local path of a newly captured authorization signature image that UploadImageFileTask1
     * uploads.
     */
    private String authoSignStoreImagefile = "";
    /**
     * Time of the last accepted tap on either signature button. One value serves every row, so a
     * tap anywhere within a second of the previous one is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Position in mFilterList of the row being saved, read by the upload tasks when they call
     * getSaveAttendance.
     */
    private int indexPosition = 0;
    /**
     * Grid adapter for the vehicles of the row most recently bound; it is replaced on every bind
     * of a row that has vehicles.
     */
    private ConductorAttendanceVehicleAdapter galleryAdapter;

    /**
     * mFilterList starts as the same list object as mList, so until a filter runs both names refer
     * to one list and edits land in the same items.
     */
    public ConductorAttendanceReportListAdapter(Activity mContext, ArrayList<ConductorAttandanceSummaryListModel.DataList> mList, String month, String year) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFilterList = this.mList;
        this.mMonthId = month;
        this.mYear = year;
    }

    /**
     * Stores the caller's ListPositionListner in mDeleteItem.
     */
    public void deleteCartItemListner(ListPositionListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conductor_attendance_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                final ConductorAttandanceSummaryListModel.DataList tmp = mFilterList.get(position);
                // Each editable amount field is tagged with this row's adapter position.
                holder.edtSalaryPerDay.setTag(position);
                holder.edtPresentDay.setTag(position);
                holder.edtDeductPfAmount.setTag(position);

                holder.mEdtOpeaningUppad.setTag(position);
                holder.mEdtCurrentMonthUpaad.setTag(position);
                holder.edtTotalUpaad.setTag(position);
                holder.edtCurrentMonthUpaadDed.setTag(position);
                holder.edtClosingUpaad.setTag(position);
                holder.edtVoucherAmount.setTag(position);
                // Keeps RecyclerView from handing this holder to another row, so the watchers
                // added below, which hold this position and item, are not carried onto different
                // data.
                holder.setIsRecyclable(false);

                // Rows whose IsAvailableInCurrentMonth is "yes" in any letter case get color44 on
                // both main views. "no", any other text, null and empty all get colorPrimary.
                if (tmp.getIsAvailableInCurrentMonth() != null && !tmp.getIsAvailableInCurrentMonth().isEmpty()) {
                    if (tmp.getIsAvailableInCurrentMonth().equalsIgnoreCase("yes")) {
                        holder.rlMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color44));
                        holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.color44));
                    } else if (tmp.getIsAvailableInCurrentMonth().equalsIgnoreCase("no")) {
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

                // IsUpdated drives the card background: "0" white, "1" color555, "2" color222, and
                // anything else, null or empty, white. The watchers set "2" after an edit and a
                // successful save sets "1".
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

                // Html.fromHtml decodes markup and entities in the name, but concatenating the
                // result with a String keeps only its plain text. Empty names hide the line.
                if (tmp.getDriverName() != null && !tmp.getDriverName().isEmpty()) {
                    holder.txtDriverName.setVisibility(View.VISIBLE);
                    // For example, a name of "A &amp; B" shows as "Conductor Name : A & B".
                    holder.txtDriverName.setText("Conductor Name : " + (Html.fromHtml(tmp.getDriverName())));
                } else {
                    holder.txtDriverName.setVisibility(View.GONE);
                    holder.txtDriverName.setText("Conductor Name :-");
                }

                if (tmp.getMobile() != null && !tmp.getMobile().isEmpty()) {
                    holder.txtDriverNumber.setVisibility(View.VISIBLE);
                    holder.txtDriverNumber.setText("Conductor Number : " + (Html.fromHtml(tmp.getMobile())));
                } else {
                    holder.txtDriverNumber.setVisibility(View.GONE);
                    holder.txtDriverNumber.setText("Conductor Number :-");
                }

                if (tmp.getAdharCardNumber() != null && !tmp.getAdharCardNumber().isEmpty()) {
                    holder.txtAAdharNumber.setVisibility(View.VISIBLE);
                    holder.txtAAdharNumber.setText("Conductor AadharCard No : " + (Html.fromHtml(tmp.getAdharCardNumber())));
                } else {
                    holder.txtAAdharNumber.setVisibility(View.GONE);
                    holder.txtAAdharNumber.setText("Conductor AadharCard No :-");
                }

                // Present days and salary per day are shown as stored, without Html decoding,
                // because the watchers parse these fields as numbers.
                if (tmp.getPresentDays() != null && !tmp.getPresentDays().isEmpty()) {
                    holder.edtPresentDay.setText(tmp.getPresentDays());
                } else {
                    holder.edtPresentDay.setText("");
                }

                if (tmp.getSalaryPerDay() != null && !tmp.getSalaryPerDay().isEmpty()) {
                    holder.edtSalaryPerDay.setText(tmp.getSalaryPerDay());
                } else {
                    holder.edtSalaryPerDay.setText("");
                }

                // A missing total salary shows "-". The watchers never read this field; they
                // rebuild the total from the salary per day and present days fields.
                if (tmp.getTotalSalary() != null && !tmp.getTotalSalary().isEmpty()) {
                    holder.edtTotalSalary.setText(Html.fromHtml(tmp.getTotalSalary()));
                } else {
                    holder.edtTotalSalary.setText("-");
                }

                // Missing opening and current month Upaad display "0", while the item keeps its
                // null or empty value; the helpers treat empty as zero, so the sums agree.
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
                // Total Upaad is recomputed from the item on every bind and is never stored on the
                // item. For example, opening "1000" and current "500" show "1500.0".
                holder.edtTotalUpaad.setText(totalUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad()));

                // The deduction is also copied into txtCMDeduction, which the deduction watcher
                // keeps in step with every keystroke.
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

                // The voucher amount is copied into txtDeductVoucherAmount, kept in step by the
                // voucher watcher.
                if (tmp.getVoucherAmount() != null && !tmp.getVoucherAmount().isEmpty()) {
                    holder.edtVoucherAmount.setText(tmp.getVoucherAmount());
                    holder.txtDeductVoucherAmount.setText(tmp.getVoucherAmount());
                } else {
                    holder.edtVoucherAmount.setText("");
                    holder.txtDeductVoucherAmount.setText("");
                }

                // The PF deduction is copied into txtDeductPfAmount, kept in step by the PF
                // watcher.
                if (tmp.getPf_Deduct() != null && !tmp.getPf_Deduct().isEmpty()) {
                    holder.edtDeductPfAmount.setText(tmp.getPf_Deduct());
                    holder.txtDeductPfAmount.setText(tmp.getPf_Deduct());
                } else {
                    holder.edtDeductPfAmount.setText("");
                    holder.txtActualPFAmount.setText("");
                }

                // Total payable is shown as stored until an edit makes a watcher recompute it.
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

                // Salary per day watcher. Each keystroke writes the trimmed text into the item at
                // once. A one-second pause then recomputes total salary, and 100 ms after that
                // total payable, so the payable amount always uses the total salary that was just
                // written.
                holder.edtSalaryPerDay.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, final int count) {
                        // Writing on every keystroke keeps the item current, so a save tapped
                        // before the debounce fires still sends the typed value.
                        mFilterList.get(position).setSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim());

                        try {
                            // Cancelling the pending Timer and starting a new one means only the
                            // last keystroke within a second triggers the recomputation.
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask runs on the Timer's own thread, so all view and
                                    // item updates are posted to the UI thread.
                                    mContext.runOnUiThread(new Runnable() {
                                        public void run() {

                                            // Marks the row as edited and shows it with color222
                                            // at once, before any save.
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));


                                            // Total salary is salary per day times present days,
                                            // read from both fields; 350 and 26 give 9100.0,
                                            // stored as "9100.0". An empty field counts as zero.
                                            tmp.setTotalSalary(totalSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim(), holder.edtPresentDay.getText().toString().trim()));
                                            holder.edtTotalSalary.setText(totalSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim(), holder.edtPresentDay.getText().toString().trim()));

                                            // The second timer is cancelled and restarted the same
                                            // way, so overlapping edits leave one payable
                                            // recomputation.
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            // Total payable reads the values stored on the item,
                                                            // including the total salary written above, not the
                                                            // text in the fields.
                                                            tmp.setTotal_Payable_Salary(totalPayableSalaryAmount(tmp.getTotalSalary(), tmp.getCurrrent_Month_Upaad_Deduction(), tmp.getPf_Deduct(), tmp.getVoucherAmount()));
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

                // Present days watcher, the same two-stage flow as salary per day: store the text,
                // then after a pause recompute total salary from both fields and then total
                // payable.
                holder.edtPresentDay.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, final int count) {
                        // Stored through mFilterList at the captured position, so it reaches the
                        // item shown when this row was bound.
                        mFilterList.get(position).setPresentDays(holder.edtPresentDay.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        public void run() {

                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));

                                            tmp.setTotalSalary(totalSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim(), holder.edtPresentDay.getText().toString().trim()));
                                            holder.edtTotalSalary.setText(totalSalaryPerDay(holder.edtSalaryPerDay.getText().toString().trim(), holder.edtPresentDay.getText().toString().trim()));
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            tmp.setTotal_Payable_Salary(totalPayableSalaryAmount(tmp.getTotalSalary(), tmp.getCurrrent_Month_Upaad_Deduction(), tmp.getPf_Deduct(), tmp.getVoucherAmount()));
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


                // Opening Upaad watcher. After the pause it refreshes total Upaad on screen only,
                // stores the new closing Upaad on the item and then recomputes total payable.
                holder.mEdtOpeaningUppad.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, final int count) {
                        // The raw text is stored first; the helpers below read the item, so they
                        // depend on this write.
                        mFilterList.get(position).setOpening_Upaad(holder.mEdtOpeaningUppad.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));

                                            // Total Upaad is only displayed and is not written to
                                            // the item, so a save does not send it.
                                            holder.edtTotalUpaad.setText(totalUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad()));
                                            // Closing Upaad is opening plus current month minus
                                            // deduction; 1000, 500 and 300 give "1200.0".
                                            tmp.setClosing_Upaad(closingUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad(), tmp.getCurrrent_Month_Upaad_Deduction()));
                                            holder.edtClosingUpaad.setText(tmp.getClosing_Upaad());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            tmp.setTotal_Payable_Salary(totalPayableSalaryAmount(tmp.getTotalSalary(), tmp.getCurrrent_Month_Upaad_Deduction(), tmp.getPf_Deduct(), tmp.getVoucherAmount()));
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

                // Current month Upaad watcher, identical in flow to the opening Upaad watcher,
                // since both amounts feed total and closing Upaad.
                holder.mEdtCurrentMonthUpaad.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, final int count) {
                        // Stores the text before the debounced recomputation reads it back from
                        // the item.
                        mFilterList.get(position).setCurrrent_Month_Upaad(holder.mEdtCurrentMonthUpaad.getText().toString().trim());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));

                                            holder.edtTotalUpaad.setText(totalUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad()));
                                            tmp.setClosing_Upaad(closingUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad(), tmp.getCurrrent_Month_Upaad_Deduction()));
                                            holder.edtClosingUpaad.setText(tmp.getClosing_Upaad());


                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            tmp.setTotal_Payable_Salary(totalPayableSalaryAmount(tmp.getTotalSalary(), tmp.getCurrrent_Month_Upaad_Deduction(), tmp.getPf_Deduct(), tmp.getVoucherAmount()));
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

                // Deduction watcher. The deduction changes closing Upaad and total payable but not
                // total Upaad, so only those two are recomputed.
                holder.edtCurrentMonthUpaadDed.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, final int count) {
                        mFilterList.get(position).setCurrrent_Month_Upaad_Deduction(holder.edtCurrentMonthUpaadDed.getText().toString().trim());
                        // The mirror field is updated on every keystroke, not after the pause.
                        holder.txtCMDeduction.setText(mFilterList.get(position).getCurrrent_Month_Upaad_Deduction());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));

                                            tmp.setClosing_Upaad(closingUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrrent_Month_Upaad(), tmp.getCurrrent_Month_Upaad_Deduction()));
                                            holder.edtClosingUpaad.setText(tmp.getClosing_Upaad());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            tmp.setTotal_Payable_Salary(totalPayableSalaryAmount(tmp.getTotalSalary(), tmp.getCurrrent_Month_Upaad_Deduction(), tmp.getPf_Deduct(), tmp.getVoucherAmount()));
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

                // PF deduction watcher. PF only enters total payable, so one timer recomputes it
                // directly without a second stage.
                holder.edtDeductPfAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, final int count) {

                        mFilterList.get(position).setPf_Deduct(holder.edtDeductPfAmount.getText().toString().trim());
                        // Mirrors the PF value at once into txtDeductPfAmount.
                        holder.txtDeductPfAmount.setText(tmp.getPf_Deduct());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                                            tmp.setTotal_Payable_Salary(totalPayableSalaryAmount(tmp.getTotalSalary(), tmp.getCurrrent_Month_Upaad_Deduction(), tmp.getPf_Deduct(), tmp.getVoucherAmount()));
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

                // Voucher watcher, with the same single-stage flow as PF, because the voucher only
                // reduces total payable.
                holder.edtVoucherAmount.addTextChangedListener(new TextWatcher() {
                    private Timer timer;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, final int count) {

                        mFilterList.get(position).setVoucherAmount(holder.edtVoucherAmount.getText().toString().trim());
                        // Mirrors the voucher value at once into txtDeductVoucherAmount.
                        holder.txtDeductVoucherAmount.setText(tmp.getVoucherAmount());
                        try {
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mContext.runOnUiThread(new Runnable() {
                                        public void run() {
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));

                                            tmp.setTotal_Payable_Salary(totalPayableSalaryAmount(tmp.getTotalSalary(), tmp.getCurrrent_Month_Upaad_Deduction(), tmp.getPf_Deduct(), tmp.getVoucherAmount()));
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

                // Save button. After a YES confirmation, the row must carry both signatures. Any
                // newly captured image is then uploaded, employee first and authorization second,
                // and the attendance is saved. Each step starts the next only on success, and a
                // failed upload shows "Please Try Again." without saving.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to save Attendance ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // A signature counts as present when its URL or file path is
                                    // non-empty, whether it came from the server or from the
                                    // signature dialog.
                                    if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {
                                        if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                                            // The row is marked "2" and shown in color555 while
                                            // the request is in flight; a successful save later
                                            // changes it to "1".
                                            mFilterList.get(position).setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color555));

                                            // Stored in fields because the upload tasks finish
                                            // after this handler returns and then need the row and
                                            // its position.
                                            mRawData = tmp;
                                            indexPosition = position;

                                            // Temporary paths are set only by the signature
                                            // dialogs' save buttons and are cleared on the item
                                            // after a successful save. A non-empty value therefore
                                            // means an image on the device that is not yet on the
                                            // server.
                                            if (tmp.getTmpAuthorizeSign() != null && !tmp.getTmpAuthorizeSign().isEmpty()) {
                                                authoSignStoreImagefile = tmp.getTmpAuthorizeSign();
                                            }

                                            if (tmp.getTmpEmployeeSign() != null && !tmp.getTmpEmployeeSign().isEmpty()) {
                                                empSignStoreImagefile = tmp.getTmpEmployeeSign();
                                            }

                                            // The employee upload runs first and its onPostExecute
                                            // decides whether the authorization upload follows. If
                                            // only the authorization image is new, that upload
                                            // runs alone.
                                            if (empSignStoreImagefile != null && !empSignStoreImagefile.isEmpty()) {
                                                new UploadImageFileTask().execute("");
                                            } else if (authoSignStoreImagefile != null && !authoSignStoreImagefile.isEmpty()) {
                                                new UploadImageFileTask1().execute("");
                                            } else {
                                                // With nothing to upload, the server receives the
                                                // existing file names. The text after the last '/'
                                                // of each stored URL is taken, so a value ending in
                                                // "/EmployeeSignature_7_123.jpg" yields
                                                // "EmployeeSignature_7_123.jpg", and a value without
                                                // '/' is used whole because lastIndexOf returns -1.
                                                if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                                                    authoSignStorefilename = tmp.getAuthorizeSign().substring(tmp.getAuthorizeSign().lastIndexOf('/') + 1);
                                                }

                                                if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {
                                                    empSignStorefilename = tmp.getEmployeeSign().substring(tmp.getEmployeeSign().lastIndexOf('/') + 1);
                                                }
                                                // The driver id fills both id parameters and is
                                                // followed by the month, the amounts stored on the
                                                // item and the server's attendance id for this row.
                                                getSaveAttendance(position, mRawData.getDriverId(), mRawData.getDriverId(), mMonthId, mRawData.getPresentDays(), mRawData.getTotalSalary(), mRawData.getOpening_Upaad(),
                                                        mRawData.getCurrrent_Month_Upaad(), mRawData.getCurrrent_Month_Upaad_Deduction(), mRawData.getClosing_Upaad(), mRawData.getPf_Deduct(), mRawData.getTotal_Payable_Salary(), mRawData.getDriverAttendanceSalaryId(), mRawData.getVoucherAmount(), mYear, mRawData.getUnitId(), mRawData.getpFESIAmount(), mRawData.getpFPTAXAmount(), empSignStorefilename, authoSignStorefilename);
                                            }
                                        } else {
                                            // With no authorization signature the save stops here
                                            // with a toast; nothing is uploaded or sent.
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
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // Opens the authorization signature dialog. Taps within one second of the last
                // accepted tap on either signature button, in any row, are ignored.
                holder.llAuthorizationSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // Sets the authorization file name from the current URL before the dialog
                        // opens, using the same last-'/' rule as the save path.
                        if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                            authoSignStorefilename = tmp.getAuthorizeSign().substring(tmp.getAuthorizeSign().lastIndexOf('/') + 1);
                        }
                        showAuthoSignatureDialog(position, tmp);
                    }
                });

                // Opens the employee signature dialog, with the same one-second tap guard shared
                // with the authorization button.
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

                // The vehicle grid is shown only when the row has at least one vehicle, and then
                // gets a new ConductorAttendanceVehicleAdapter for that list.
                if (tmp.getDriverVehicleList() != null && tmp.getDriverVehicleList().size() > 0) {
                    holder.llVehicleList.setVisibility(View.VISIBLE);

                    galleryAdapter = new ConductorAttendanceVehicleAdapter(mContext, tmp.getDriverVehicleList());
                    holder.mVehicleGridView.setAdapter(galleryAdapter);
                    // Vertical spacing is set equal to the horizontal spacing, and the same amount
                    // becomes the grid's top margin.
                    holder.mVehicleGridView.setVerticalSpacing(holder.mVehicleGridView.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.mVehicleGridView.getLayoutParams();
                    mlp.setMargins(0, holder.mVehicleGridView.getHorizontalSpacing(), 0, 0);
                    galleryAdapter.notifyDataSetChanged();
                } else {
                    holder.llVehicleList.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while binding is written to the log under this tag, leaving the views
            // filled only up to the failing step.
            Common.writelog("DriverAttendanceReportListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starts from the list on screen, so if matching throws, the display stays as it
                // is.
                ArrayList<ConductorAttandanceSummaryListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<ConductorAttandanceSummaryListModel.DataList> filteredList = new ArrayList<>();
                        for (ConductorAttandanceSummaryListModel.DataList row : mList) {
                            // Null and empty fields never match. For example "98" keeps a row
                            // whose mobile contains "98" or whose total salary is "2980.0".
                            if ((row.getDriverName() != null && !row.getDriverName().isEmpty() && row.getDriverName().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getMobile() != null && !row.getMobile().isEmpty() && row.getMobile().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getTotalSalary() != null && !row.getTotalSalary().isEmpty() && row.getTotalSalary().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getAdharCardNumber() != null && !row.getAdharCardNumber().isEmpty() && row.getAdharCardNumber().toLowerCase().contains(charString.toLowerCase()))) {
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
                // Replaces the displayed list and rebinds. Positions captured before this call,
                // including indexPosition, then refer to indexes in the new list.
                mFilterList = (ArrayList<ConductorAttandanceSummaryListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Rounds a numeric string to two decimals, half up, and returns it through doubleValue.
     * "123.456" becomes "123.46", and "12.50" becomes "12.5" because the double drops trailing
     * zeros. Null, empty or non-numeric input is returned unchanged.
     */
    private String RoundValue(String amount) {
        try {
            if (amount != null && !amount.isEmpty()) {
                amount = String.valueOf(new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).doubleValue());
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return amount;
    }

    /**
     * Multiplies salary per day by days, treating null or empty as zero; "350" and "26" give
     * "9100.0", and "" with "26" gives "0.0". Non-numeric input makes parseDouble throw, and the
     * method then returns "".
     */
    private String totalSalaryPerDay(String amount, String days) {
        Double totalAmount = 0.0, totalDays = 0.0;
        String finalValue = "";
        try {
            if (amount != null && !amount.isEmpty()) {
                totalAmount = Double.parseDouble((amount));
            }
            if (days != null && !days.isEmpty()) {
                totalDays = Double.parseDouble((days));
            }
            double finalAmount = totalAmount * totalDays;
            finalValue = RoundValue(String.valueOf(finalAmount));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return String.valueOf(finalValue);
    }

    /**
     * Adds opening and current month Upaad with empty counted as zero; "1000" and "500.255" give
     * 1500.255, rounded to "1500.26". Non-numeric input returns "".
     */
    private String totalUpaadAmount(String amount, String current) {
        Double totalAmount = 0.0, totalCurrentMonth = 0.0;
        String finalValue = "";
        try {
            if (amount != null && !amount.isEmpty()) {
                totalAmount = Double.parseDouble((amount));
            }

            if (current != null && !current.isEmpty()) {
                totalCurrentMonth = Double.parseDouble((current));
            }
            double finalAmount = totalAmount + totalCurrentMonth;
            finalValue = RoundValue(String.valueOf(finalAmount));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return String.valueOf(finalValue);
    }

    /**
     * Computes opening plus current month minus deduction, with empty inputs as zero. The result
     * can be negative; "100", "", "250" gives "-150.0". Non-numeric input returns "".
     */
    private String closingUpaadAmount(String opening, String currentmonth, String deducttion) {
        Double totalMonth = 0.0, totalCurrentMonth = 0.0, totalDeduction = 0.0;
        String finalValue = "";
        try {
            if (opening != null && !opening.isEmpty()) {
                totalMonth = Double.parseDouble((opening));
            }
            if (currentmonth != null && !currentmonth.isEmpty()) {
                totalCurrentMonth = Double.parseDouble((currentmonth));
            }
            if (deducttion != null && !deducttion.isEmpty()) {
                totalDeduction = Double.parseDouble((deducttion));
            }
            double finalAmount = (totalMonth + totalCurrentMonth) - totalDeduction;
            finalValue = RoundValue(String.valueOf(finalAmount));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return String.valueOf(finalValue);
    }

    /**
     * Subtracts the sum of Upaad deduction, PF and voucher from total salary. "9100.0", "300",
     * "200" and "100" give "8500.0". Empty inputs count as zero, the result may be negative and
     * non-numeric input returns "".
     */
    private String totalPayableSalaryAmount(String totalsalary, String deductMonth, String pf, String voucher) {
        Double totalSalary = 0.0, totalDeduction = 0.0, totalPf = 0.0, totalVoucher = 0.0;
        String finalValue = "";
        try {
            if (totalsalary != null && !totalsalary.isEmpty()) {
                totalSalary = Double.parseDouble((totalsalary));
            }
            if (deductMonth != null && !deductMonth.isEmpty()) {
                totalDeduction = Double.parseDouble((deductMonth));
            }
            if (pf != null && !pf.isEmpty()) {
                totalPf = Double.parseDouble((pf));
            }

            if (voucher != null && !voucher.isEmpty()) {
                totalVoucher = Double.parseDouble((voucher));
            }
            double finalTotalDeduction = totalDeduction + totalPf + totalVoucher;
            double finalAmount = totalSalary - finalTotalDeduction;
            finalValue = RoundValue(String.valueOf(finalAmount));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return String.valueOf(finalValue);
    }

    /**
     * Sends the attendance and salary values to GetSaveConductorAttandanceSummary with the user id
     * from the host activity, behind a progress dialog that cannot be cancelled. On a result flag
     * of "1" it updates the row at index in mFilterList and rebinds. Otherwise it only shows the
     * server's message, if any.
     */
    private void getSaveAttendance(final int index, String employeeId, String attendanceEmployeeId, String monthId, String totalPresentDays, String totalSalary, String totalOpeaningUppad, String totalCurrentMonthUpaad, String currentMonthUpaadddeduction,
                                   String closingUpaad, String deductPFAmount, String totalPayableAmount, String totalAttendanceId, String voucherAmount, String year, String unitId, String pfESICAmount, String pfPTAXAmount, String empSignFileName, String authorizationSignFileName) {
        try {
            // When offline, a toast is shown and nothing is sent; the row keeps the "2" marking
            // set by the save click.
            if (((BaseActivity) mContext).isOnline()) {
                // Final so both Retrofit callbacks can dismiss it; every path through the
                // callbacks closes it.
                final ProgressDialog dialog;
                dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                ((BaseActivity) mContext).callRetrofitServices().GetSaveConductorAttandanceSummary(((BaseActivity) mContext).getUserId_2(), attendanceEmployeeId, monthId, totalPresentDays, totalSalary, totalOpeaningUppad, totalCurrentMonthUpaad, currentMonthUpaadddeduction,
                        closingUpaad, deductPFAmount, totalPayableAmount, totalAttendanceId, voucherAmount, year, unitId, empSignFileName, authorizationSignFileName).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        // The body is null on an HTTP error, which falls into the else branch and
                        // shows no message.
                        final CommonStringModel model = response.body();

                        // Only the text "1", in any case, counts as success.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            try {
                                Common.showLog("Position::", " " + index);
                                // The id returned by the server is stored as
                                // DriverAttendanceSalaryId, which the next save of this row sends
                                // as totalAttendanceId.
                                if (model.getId() != null && !model.getId().isEmpty()) {
                                    mFilterList.get(index).setDriverAttendanceSalaryId(model.getId());
                                }
                                // Marks the row saved, which shows color555 on rebind, and clears
                                // the item's temporary signature paths so the next save click on
                                // this row does not take them from the item.
                                mFilterList.get(index).setIsUpdated("1");
                                mFilterList.get(index).setTmpAuthorizeSign("");
                                mFilterList.get(index).setTmpEmployeeSign("");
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
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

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

    /**
     * Scales a bitmap to exact dimensions without keeping its aspect ratio. Height comes before
     * width in the parameters; 400x200 resized to height 100 and width 200 scales both axes by
     * 0.5. The source bitmap is not recycled.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Opens a dialog with a signature pad for the employee signature. Save writes the drawing to a
     * JPEG under Constants.SIGN_FILE_PATH and records it on the row at position. Close discards
     * the drawing.
     */
    public void showSignatureDialog(final int position, final ConductorAttandanceSummaryListModel.DataList tmp) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View layout = mContext.getLayoutInflater().inflate(R.layout.signature_dialog_layout, null);
            dialogBuilder.setView(layout);
            alertDialog = dialogBuilder.create();

            final SignaturePad mSignaturePad = (SignaturePad) layout.findViewById(R.id.signature_pad);
            final Button mClearButton = (Button) layout.findViewById(R.id.clear_button);
            final Button mSaveButton = (Button) layout.findViewById(R.id.save_button);

            if (tmp.getEmployeeSign() != null && !tmp.getEmployeeSign().isEmpty()) {

                try {
                    new Thread(new Runnable() {
                        public void run() {
                            try {

                                // First attempt: decode straight from the URL's connection stream.
                                Bitmap bm = BitmapFactory.decodeStream(new java.net.URL(tmp.getEmployeeSign()).openConnection().getInputStream());
                                mSignaturePad.setSignatureBitmap(bm);
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                                // Second attempt after any failure: an explicit HttpURLConnection
                                // with input enabled. A failure here is only printed and the pad
                                // stays empty.
                                try {
                                    URL url = new URL(tmp.getEmployeeSign());
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap bmp = BitmapFactory.decodeStream(input);
                                    mSignaturePad.setSignatureBitmap(bmp);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }

            // Save and Clear are enabled once the pad holds a stroke and disabled when it is
            // cleared.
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
                public void onClick(View view) {
                    mSignaturePad.clear();
                }
            });

            // The saved file is named "EmployeeSignature_<driverId>_<epochSeconds>.jpg", for
            // example "EmployeeSignature_7_123.jpg" for driver 7, and is written at JPEG quality
            // 100.
            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Common.CreateSignFolder();
                        Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        File file = new File(Constants.SIGN_FILE_PATH + File.separator + "EmployeeSignature_" + tmp.getDriverId() + "_" + System.currentTimeMillis() / 1000 + ".jpg");
                        file.createNewFile();
                        FileOutputStream fo = new FileOutputStream(file);
                        fo.write(stream.toByteArray());
                        fo.close();
                        String localImageFileName = "file://" + file.getPath();
                        mFilterList.get(position).setEmployeeSign(localImageFileName);
                        mFilterList.get(position).setTmpEmployeeSign(file.getPath());
                        // Rebinding shows the new signature image on the card before the dialog
                        // closes.
                        notifyDataSetChanged();

                        alertDialog.dismiss();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            // Closing the dialog keeps the row's existing signature values.
            ImageView btnClose = (ImageView) layout.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            // Applies R.style.DialogAnimation to the dialog window before it is shown.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Authorization counterpart of showSignatureDialog, reading and writing AuthorizeSign and
     * TmpAuthorizeSign and using alertDialogAuthorization.
     */
    public void showAuthoSignatureDialog(final int position, final ConductorAttandanceSummaryListModel.DataList tmp) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View layout = mContext.getLayoutInflater().inflate(R.layout.signature_dialog_layout, null);
            dialogBuilder.setView(layout);
            alertDialogAuthorization = dialogBuilder.create();

            final SignaturePad mSignaturePad = (SignaturePad) layout.findViewById(R.id.signature_pad);
            final Button mClearButton = (Button) layout.findViewById(R.id.clear_button);
            final Button mSaveButton = (Button) layout.findViewById(R.id.save_button);

            // Existing authorization signature preloaded on a worker thread, with the same two
            // attempts as the employee dialog.
            if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {

                try {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Bitmap bm = BitmapFactory.decodeStream(new java.net.URL(tmp.getAuthorizeSign()).openConnection().getInputStream());
                                mSignaturePad.setSignatureBitmap(bm);
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                                try {
                                    URL url = new URL(tmp.getAuthorizeSign());
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap bmp = BitmapFactory.decodeStream(input);
                                    mSignaturePad.setSignatureBitmap(bmp);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }

            // Enables Save and Clear only while the pad holds a drawing.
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
                public void onClick(View view) {
                    mSignaturePad.clear();
                }
            });

            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Common.CreateSignFolder();
                        Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        // The name holds only the epoch seconds, for example
                        // "Authorization_Signature__123.jpg", and no driver id.
                        File file = new File(Constants.SIGN_FILE_PATH + File.separator + "Authorization_Signature__" + System.currentTimeMillis() / 1000 + ".jpg");
                        file.createNewFile();
                        FileOutputStream fo = new FileOutputStream(file);
                        fo.write(stream.toByteArray());
                        fo.close();
                        String localImageFileName = "file://" + file.getPath();
                        mFilterList.get(position).setTmpAuthorizeSign(file.getPath());
                        mFilterList.get(position).setAuthorizeSign(localImageFileName);
                        notifyDataSetChanged();
                        alertDialogAuthorization.dismiss();
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            ImageView btnClose = (ImageView) layout.findViewById(R.id.btnClose);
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
     * Uploads the employee signature file at empSignStoreImagefile over FTPS, behind a progress
     * dialog that cannot be cancelled. On success it either starts the authorization upload or
     * calls getSaveAttendance for mRawData.
     */
    private class UploadImageFileTask extends AsyncTask<String, Void, String> {
        ProgressDialog dialog;
        /**
         * Stays false unless storeFile reports success, so a failed login, connection or transfer
         * all end as "false".
         */
        boolean result = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        protected String doInBackground(String... params) {
            try {
                FTPSClient clientftp = new FTPSClient();
                // Host, user id, password and folder all come from the host BaseActivity.
                clientftp.connect(InetAddress.getByName(((BaseActivity) mContext).getFTPHost()));
                if (clientftp.login(((BaseActivity) mContext).getFTPUserId(), ((BaseActivity) mContext).getFTPPassword())) {
                    // PBSZ 0 followed by PROT P asks the server to protect the data connection as
                    // well as the control connection; passive mode lets the client open the data
                    // connection.
                    clientftp.execPBSZ(0);
                    clientftp.execPROT("P");
                    clientftp.enterLocalPassiveMode();
                    // Changes to the configured folder only when the folder setting is non-empty;
                    // otherwise the login directory is used.
                    if (!((BaseActivity) mContext).getFTPFolder().equalsIgnoreCase("")) {
                        clientftp.changeWorkingDirectory(((BaseActivity) mContext).getFTPFolder());
                    }
                    // Binary mode so the JPEG bytes are stored unchanged.
                    clientftp.setFileType(FTP.BINARY_FILE_TYPE);
                    // The remote name is the local file name; "/x/y/EmployeeSignature_7_123.jpg"
                    // is stored as "EmployeeSignature_7_123.jpg".
                    empSignStorefilename = empSignStoreImagefile.substring(empSignStoreImagefile.lastIndexOf('/') + 1);
                    FileInputStream in = null;
                    in = new FileInputStream(new File(empSignStoreImagefile));

                    // storeFile returns true only when the server confirms the transfer.
                    result = clientftp.storeFile(empSignStorefilename, in);
                    if (result) {
                        Log.e("upload result", String.valueOf(result));
                    }
                    in.close();
                    clientftp.logout();
                    clientftp.disconnect();


                }
            } catch (Exception e) {
                // Any exception ends the upload with result still false.
                Log.e("count", "error");
                e.printStackTrace();
            }
            // Returns "true" or "false" as text for onPostExecute to compare.
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result.equalsIgnoreCase("true")) {
                // A newly captured authorization image on the saved row is taken up here, so it is
                // uploaded next.
                if (mRawData.getTmpAuthorizeSign() != null && !mRawData.getTmpAuthorizeSign().isEmpty()) {
                    authoSignStoreImagefile = mRawData.getTmpAuthorizeSign();
                }
                // With an authorization image pending, the save is left to UploadImageFileTask1,
                // which calls getSaveAttendance itself.
                if (authoSignStoreImagefile != null && !authoSignStoreImagefile.isEmpty()) {
                    new UploadImageFileTask1().execute("");
                } else {
                    // With nothing more to upload, both file names are re-derived from the row's
                    // current sign values before saving, by the last-'/' rule.
                    if (mRawData != null) {
                        if (mRawData.getAuthorizeSign() != null && !mRawData.getAuthorizeSign().isEmpty()) {
                            authoSignStorefilename = mRawData.getAuthorizeSign().substring(mRawData.getAuthorizeSign().lastIndexOf('/') + 1);
                        }
                        if (mRawData.getEmployeeSign() != null && !mRawData.getEmployeeSign().isEmpty()) {
                            empSignStorefilename = mRawData.getEmployeeSign().substring(mRawData.getEmployeeSign().lastIndexOf('/') + 1);
                        }
                        getSaveAttendance(indexPosition, mRawData.getDriverId(), mRawData.getDriverId(), mMonthId, mRawData.getPresentDays(), mRawData.getTotalSalary(), mRawData.getOpening_Upaad(),
                                mRawData.getCurrrent_Month_Upaad(), mRawData.getCurrrent_Month_Upaad_Deduction(), mRawData.getClosing_Upaad(), mRawData.getPf_Deduct(), mRawData.getTotal_Payable_Salary(), mRawData.getDriverAttendanceSalaryId(), mRawData.getVoucherAmount(), mYear, mRawData.getUnitId(), mRawData.getpFESIAmount(), mRawData.getpFPTAXAmount(), empSignStorefilename, authoSignStorefilename);
                    }
                }
            } else {
                // Upload failed: only the retry toast is shown and getSaveAttendance is not
                // called.
                Common.showToast(mContext, "Please Try Again.");
            }
        }
    }

    /**
     * Uploads the authorization signature file at authoSignStoreImagefile the same way as
     * UploadImageFileTask, then saves the row without starting any further upload.
     */
    private class UploadImageFileTask1 extends AsyncTask<String, Void, String> {
        ProgressDialog dialog;
        /**
         * False until storeFile confirms the transfer.
         */
        boolean result = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        protected String doInBackground(String... params) {
            try {
                FTPSClient clientftp = new FTPSClient();
                clientftp.connect(InetAddress.getByName(((BaseActivity) mContext).getFTPHost()));
                if (clientftp.login(((BaseActivity) mContext).getFTPUserId(), ((BaseActivity) mContext).getFTPPassword())) {
                    clientftp.execPBSZ(0);
                    clientftp.execPROT("P");
                    clientftp.enterLocalPassiveMode();
                    if (!((BaseActivity) mContext).getFTPFolder().equalsIgnoreCase("")) {
                        clientftp.changeWorkingDirectory(((BaseActivity) mContext).getFTPFolder());
                    }
                    clientftp.setFileType(FTP.BINARY_FILE_TYPE);
                    // The remote name is the last path segment of the local authorization file.
                    authoSignStorefilename = authoSignStoreImagefile.substring(authoSignStoreImagefile.lastIndexOf('/') + 1);
                    FileInputStream in = null;
                    in = new FileInputStream(new File(authoSignStoreImagefile));

                    result = clientftp.storeFile(authoSignStorefilename, in);
                    if (result) {
                        Log.e("upload result", String.valueOf(result));
                    }
                    in.close();
                    clientftp.logout();
                    clientftp.disconnect();


                }
            } catch (Exception e) {
                Log.e("count", "error");
                e.printStackTrace();

            }
            // Reports the upload result as "true" or "false".
            return String.valueOf(result);
        }

        /**
         * Closes the progress dialog and, on a successful upload, saves mRawData at indexPosition.
         */
        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // The save also requires mRawData, which the save click sets before starting this
            // task.
            if (result.equalsIgnoreCase("true") && mRawData != null) {
                if (mRawData.getAuthorizeSign() != null && !mRawData.getAuthorizeSign().isEmpty()) {
                    authoSignStorefilename = mRawData.getAuthorizeSign().substring(mRawData.getAuthorizeSign().lastIndexOf('/') + 1);
                }
                if (mRawData.getEmployeeSign() != null && !mRawData.getEmployeeSign().isEmpty()) {
                    empSignStorefilename = mRawData.getEmployeeSign().substring(mRawData.getEmployeeSign().lastIndexOf('/') + 1);
                }

                getSaveAttendance(indexPosition, mRawData.getDriverId(), mRawData.getDriverId(), mMonthId, mRawData.getPresentDays(), mRawData.getTotalSalary(), mRawData.getOpening_Upaad(),
                        mRawData.getCurrrent_Month_Upaad(), mRawData.getCurrrent_Month_Upaad_Deduction(), mRawData.getClosing_Upaad(), mRawData.getPf_Deduct(), mRawData.getTotal_Payable_Salary(), mRawData.getDriverAttendanceSalaryId(), mRawData.getVoucherAmount(), mYear, mRawData.getUnitId(), mRawData.getpFESIAmount(), mRawData.getpFPTAXAmount(), empSignStorefilename, authoSignStorefilename);
            } else {
                // A failed upload ends with the retry toast and no save.
                Common.showToast(mContext, "Please Try Again.");
            }
        }
    }

    /**
     * Looks up the row's views once per holder so onBindViewHolder can fill and wire them without
     * repeated searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDriverName, txtDriverNumber, txtAAdharNumber, txtCMDeduction, txtActualPFAmount, txtTotalPayable, btnViewAttechment, btnEdit, btnDelete;
        /**
         * txtDeductPfAmount and txtDeductVoucherAmount are looked up as EditText despite their
         * names; the PF and voucher watchers write the mirrored values into them.
         */
        EditText edtTotalSalary, mEdtOpeaningUppad, mEdtCurrentMonthUpaad, edtClosingUpaad, txtDeductPfAmount, txtDeductVoucherAmount;
        EditText edtPresentDay, edtSalaryPerDay, edtCurrentMonthUpaadDed, edtDeductPfAmount, edtTotalUpaad, edtVoucherAmount;
        View llDataMainView, llVehicleList, llBgView, llEmployeeSign, llAuthorizationSign, llMainPFDetail, rlMainView, ll_MainView;
        ImageView imgEmpSign, imgAuthoSign;
        ExpandableHeightGridView mVehicleGridView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDriverName = (TextView) itemView.findViewById(R.id.txtDriverName);
            txtDriverNumber = (TextView) itemView.findViewById(R.id.txtDriverNumber);
            txtAAdharNumber = (TextView) itemView.findViewById(R.id.txtAAdharNumber);
            edtTotalSalary = (EditText) itemView.findViewById(R.id.edtTotalSalary);

            mEdtOpeaningUppad = (EditText) itemView.findViewById(R.id.edtOpeaningUppad);
            mEdtCurrentMonthUpaad = (EditText) itemView.findViewById(R.id.edtCurrentMonthUpaad);
            txtCMDeduction = (TextView) itemView.findViewById(R.id.txtCMDeduction);
            edtClosingUpaad = (EditText) itemView.findViewById(R.id.edtClosingUpaad);

            txtActualPFAmount = (TextView) itemView.findViewById(R.id.txtActualPFAmount);
            txtDeductPfAmount = (EditText) itemView.findViewById(R.id.txtDeductPfAmount);
            txtDeductVoucherAmount = (EditText) itemView.findViewById(R.id.txtDeductVoucherAmount);
            txtTotalPayable = (TextView) itemView.findViewById(R.id.txtTotalPayable);

            edtPresentDay = (EditText) itemView.findViewById(R.id.edtPresentDay);
            edtSalaryPerDay = (EditText) itemView.findViewById(R.id.edtSalaryPerDay);

            edtCurrentMonthUpaadDed = (EditText) itemView.findViewById(R.id.edtCurrentMonthUpaadDed);
            edtDeductPfAmount = (EditText) itemView.findViewById(R.id.edtDeductPfAmount);
            edtTotalUpaad = (EditText) itemView.findViewById(R.id.edtTotalUpaad);
            edtVoucherAmount = (EditText) itemView.findViewById(R.id.edtVoucherAmount);

            btnViewAttechment = (TextView) itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = (TextView) itemView.findViewById(R.id.btnEdit);
            btnDelete = (TextView) itemView.findViewById(R.id.btnDelete);

            llDataMainView = itemView.findViewById(R.id.llDataMainView);
            llVehicleList = itemView.findViewById(R.id.llVehicleList);
            mVehicleGridView = (ExpandableHeightGridView) itemView.findViewById(R.id.VehicleGridView);
            // Calls setExpanded(true) on the vehicle grid once, when the holder is created.
            mVehicleGridView.setExpanded(true);

            llBgView = itemView.findViewById(R.id.llBgView);
            llEmployeeSign = itemView.findViewById(R.id.llEmployeeSign);
            imgEmpSign = (ImageView) itemView.findViewById(R.id.imgEmpSign);

            llAuthorizationSign = itemView.findViewById(R.id.llAuthorizationSign);
            imgAuthoSign = (ImageView) itemView.findViewById(R.id.imgAuthoSign);
            llMainPFDetail = itemView.findViewById(R.id.llMainPFDetail);
            rlMainView = itemView.findViewById(R.id.rlMainView);
            ll_MainView = itemView.findViewById(R.id.ll_MainView);
        }
    }
}
