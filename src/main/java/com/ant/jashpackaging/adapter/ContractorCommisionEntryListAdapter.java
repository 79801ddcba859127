/*
 * Binds contractor commission rows into a RecyclerView where each row can be edited, signed twice
 * and saved to a server. onBindViewHolder fills a row from a ContractorListModel.DataList. It then
 * attaches debounced text watchers that write each keystroke into the model and recompute total
 * commission, total and closing Upaad, and total payable with the string-based arithmetic helpers.
 * The signature dialogs save a drawn signature as a local JPEG and store its path on the row. The
 * edit button then runs a chain: contractor-sign FTPS upload, authorization-sign upload, then
 * getSaveCommission, with mRawData and indexPosition carrying the row between these asynchronous
 * steps. getFilter narrows mFilterList, which every position lookup reads, while mList keeps the
 * full list.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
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
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.ListPositionListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ContractorListModel;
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
 * Filterable so a search box can call getFilter; the filter replaces mFilterList, so getItemCount,
 * binding and every click handler see only the matching rows.
 */
public class ContractorCommisionEntryListAdapter extends RecyclerView.Adapter<ContractorCommisionEntryListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    private Activity mContext;

    /**
     * Full unfiltered rows; the filter always searches this list, and an empty query restores it.
     */
    private ArrayList<ContractorListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently displayed; positions in onBindViewHolder, the watchers, the dialogs and the
     * save callback all index into this list. The constructor makes it the same instance as mList,
     * so until a filter runs, changes here are changes there. After filtering it is a separate
     * list holding the same DataList objects, so edits still reach mList's rows.
     */
    private ArrayList<ContractorListModel.DataList> mFilterList = new ArrayList<>();
    private ListPositionListner mDeleteItem;

    private DriverAttendanceVehicleAdapter galleryAdapter;
    /**
     * Hold the currently open authorization and contractor signature dialogs so their save and
     * close buttons can dismiss them; each new dialog overwrites its field.
     */
    private AlertDialog alertDialogAuthorization, alertDialog;
    /**
     * Month and financial year chosen by the caller, sent unchanged with every save request.
     */
    private String mMonthId = "";
    private String mYear = "";
    /**
     * Debounce for the text watchers: a recompute runs only after 1000 ms with no further
     * keystroke in the same field.
     */
    private int mDelayRequest = 1000;
    /**
     * Delay of the second stage: 100 ms after the main recompute, total payable is recalculated
     * from the values just stored in the model.
     */
    private int mDelayRequest1 = 100;
    /**
     * Server-side file names (last path segment) of the contractor and authorization signatures,
     * sent with the save request; set from the row's sign value or from the uploaded local file.
     */
    private String empSignStorefilename = "";
    /**
     * Local file paths of freshly drawn signatures that still need an FTPS upload; a non-empty
     * value is what makes the edit button start an upload instead of saving straight away.
     */
    private String empSignStoreImagefile = "";
    private String authoSignStorefilename = "";
    private String authoSignStoreImagefile = "";
    /**
     * Time of the last accepted tap, shared by all rows and by the sign and detail handlers, so
     * any two taps within 1000 ms of each other count once.
     */
    private long mLastClickTime = 0;
    /**
     * Row being saved while uploads run; the upload tasks read it in onPostExecute to build the
     * save request.
     */
    private ContractorListModel.DataList mRawData;
    /**
     * Position of that row in mFilterList, passed to getSaveCommission so the success callback can
     * mark it updated.
     */
    private int indexPosition = 0;

    /**
     * Stores the caller's list as is, not a copy, so the caller's ArrayList and this adapter share
     * rows and size; MonthId and finYear are fixed for the adapter's life.
     */
    public ContractorCommisionEntryListAdapter(Activity aContext, ArrayList<ContractorListModel.DataList> aArrayList, String MonthId, String finYear) {
        this.mContext = aContext;
        this.mList = aArrayList;
        this.mFilterList = this.mList;
        this.mMonthId = MonthId;
        this.mYear = finYear;
    }

    public void deleteCartItemListner(ListPositionListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup aParent, int viewType) {
        View lView;
        Context parent_ = aParent.getContext();
        // Inflated with attachToRoot false because RecyclerView adds the row itself; layout params
        // still come from aParent.
        lView = LayoutInflater.from(aParent.getContext()).inflate(R.layout.contractor_commission_entry_list_row_layout, aParent, false);
        viewinflater = (LayoutInflater) parent_.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(lView);
    }

    /**
     * Fills one row and wires all of its handlers. The handlers capture position and tmp as
     * finals, so they keep acting on the entry that was at this position when it was bound. Any
     * exception is written to the log and the row may be left partly bound.
     */
    @Override
    public void onBindViewHolder(final ContractorCommisionEntryListAdapter.ViewHolder holder, final int position) {

        try {
            if (mFilterList != null) {
                // tmp is the DataList object itself, not a copy, so the setters called by watchers
                // and buttons change the list entry directly.
                final ContractorListModel.DataList tmp = mFilterList.get(position);

                // Each editable field is tagged with its row position.
                holder.edtTotalHours.setTag(Integer.valueOf(position));
                holder.edtPerDayCommission.setTag(Integer.valueOf(position));
                holder.mEdtOpeaningUppad.setTag(Integer.valueOf(position));
                holder.mEdtCurrentMonthUpaad.setTag(Integer.valueOf(position));
                holder.edtTotalUpaad.setTag(Integer.valueOf(position));
                holder.edtCurrentMonthUpaadDed.setTag(Integer.valueOf(position));
                holder.edtClosingUpaad.setTag(Integer.valueOf(position));

                // Marks the holder non-recyclable, so RecyclerView will not hand it to a different
                // position while this flag is false; the watchers attached below are tied to this
                // row's position and model.
                holder.setIsRecyclable(false);

                // background color by update status

                if (tmp.getIsUpdated() != null && !tmp.getIsUpdated().isEmpty())
                {
                    // IsUpdated drives the row colour: "0" white, "1" color555, "2" color222 (set
                    // by any edit), and anything else, null or empty white.
                    if(tmp.getIsUpdated().equalsIgnoreCase("0"))
                    {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                    else if(tmp.getIsUpdated().equalsIgnoreCase("1"))
                    {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color555));
                    }
                    else if(tmp.getIsUpdated().equalsIgnoreCase("2"))
                    {
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
                    }
                    else{
                        holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }
                else {
                    holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }


                // Html.fromHtml turns markup into styled text, but concatenating it with a String
                // keeps only the plain characters, so tags in the name are removed and styling is
                // lost.
                if (tmp.getName() != null && !tmp.getName().isEmpty()) {
                    holder.txtName.setVisibility(View.VISIBLE);
                    holder.txtName.setText("Name : " + Html.fromHtml(tmp.getName()));
                } else {
                    holder.txtName.setVisibility(View.GONE);
                    holder.txtName.setText("Name :-");
                }

						// Machine name is always hidden in this list.
						holder.txtMachineName.setVisibility(View.GONE);


                if (tmp.getAdharCardNumber() != null && !tmp.getAdharCardNumber().isEmpty()) {
                    holder.txtAAdharNumber.setVisibility(View.VISIBLE);
                    holder.txtAAdharNumber.setText("AadharCard No : " + Html.fromHtml(tmp.getAdharCardNumber()));
                } else {
                    holder.txtAAdharNumber.setVisibility(View.GONE);
                    holder.txtAAdharNumber.setText("AadharCard No :-");
                }

                // Present days are shown in edtTotalHours, which is also the days factor that the
                // watchers pass to totalCommision.
                if (tmp.getTotal_Present_Days() != null && !tmp.getTotal_Present_Days().isEmpty()) {
                    holder.edtTotalHours.setText(tmp.getTotal_Present_Days());
                } else {
                    holder.edtTotalHours.setText("");
                }

                // Per-day commission is set as styled text; the watcher later stores its plain
                // trimmed text back into the model.
                if (tmp.getPerDayComission() != null && !tmp.getPerDayComission().isEmpty()) {
                    holder.edtPerDayCommission.setText(Html.fromHtml(tmp.getPerDayComission()));
                } else {
                    holder.edtPerDayCommission.setText("");
                }

                // Missing total commission shows "0", while missing present days and per-day
                // commission show blank.
                if (tmp.getTotal_Comission() != null && !tmp.getTotal_Comission().isEmpty()) {
                    holder.edtTotalSalary.setText(Html.fromHtml(tmp.getTotal_Comission()));
                } else {
                    holder.edtTotalSalary.setText("0");
                }


                // Missing opening and current month Upaad show "0", so these fields hold a number
                // for the totals.
                if (tmp.getOpening_Upaad() != null && !tmp.getOpening_Upaad().isEmpty()) {
                    holder.mEdtOpeaningUppad.setText(Html.fromHtml(tmp.getOpening_Upaad()));
                } else {
                    holder.mEdtOpeaningUppad.setText("0");
                }

                if (tmp.getCurrent_Month_Upaad() != null && !tmp.getCurrent_Month_Upaad().isEmpty()) {
                    holder.mEdtCurrentMonthUpaad.setText(Html.fromHtml(tmp.getCurrent_Month_Upaad()));
                } else {
                    holder.mEdtCurrentMonthUpaad.setText("0");
                }

                // Total Upaad is not stored in the model; it is recomputed here from opening plus
                // current month. For example, "1000" and "500" give "1500.0", and a null or empty
                // side counts as 0.
                holder.edtTotalUpaad.setText(totalUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrent_Month_Upaad()));

                // The deduction is shown twice: editable in edtCurrentMonthUpaadDed and read-only
                // in txtCMDeduction, which the deduction watcher keeps in step.
                if (tmp.getCurrent_Month_Upaad_Deduction() != null && !tmp.getCurrent_Month_Upaad_Deduction().isEmpty()) {
                    holder.edtCurrentMonthUpaadDed.setText(Html.fromHtml(tmp.getCurrent_Month_Upaad_Deduction()));
                    holder.txtCMDeduction.setText(tmp.getCurrent_Month_Upaad_Deduction());
                } else {
                    holder.edtCurrentMonthUpaadDed.setText("");
                    holder.txtCMDeduction.setText("");
                }

                // Closing Upaad and total payable are shown as stored; they are only recomputed
                // after an edit in this row.
                if (tmp.getClosing_Upaad() != null && !tmp.getClosing_Upaad().isEmpty()) {
                    holder.edtClosingUpaad.setText(Html.fromHtml(tmp.getClosing_Upaad()));
                } else {
                    holder.edtClosingUpaad.setText("0");
                }

                if (tmp.getTotal_Payable_Comission() != null && !tmp.getTotal_Payable_Comission().isEmpty()) {
                    holder.txtTotalPayable.setText(Html.fromHtml(tmp.getTotal_Payable_Comission()));
                } else {
                    holder.txtTotalPayable.setText("");
                }

                if (tmp.getContractorSign() != null && !tmp.getContractorSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgEmpSign, mContext, tmp.getContractorSign(), true);
                }

                if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURL(holder.imgAuthoSign, mContext, tmp.getAuthorizeSign(), true);
                }

                // Every keystroke writes the trimmed text into the model at once, while the
                // derived values wait for the debounce. Each watcher keeps its own pair of Timers,
                // so typing in this field cancels only this field's pending recompute.
                holder.edtTotalHours.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Stored before the debounce so a save pressed within the delay still
							// sends the latest present days.
							mFilterList.get(position).setTotal_Present_Days(holder.edtTotalHours.getText().toString().trim());

                        try {
                            // Cancel and recreate, because a cancelled java.util.Timer cannot
                            // schedule again. Typing "2" then "6" quickly leaves only the run
                            // scheduled after "6".
                            if (timer != null) timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {

                                @Override
                                public void run() {

                                    // A TimerTask runs on the Timer's background thread, and views
                                    // may only be touched on the UI thread, hence runOnUiThread.
                                    mContext.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Marks the row edited; bind maps "2" to color222,
                                            // which is applied here directly since the row is not
                                            // rebound.
                                            tmp.setIsUpdated("2");
                                            holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));

                                            // Total commission = per-day commission × present
                                            // days, read from the two fields rather than the
                                            // model; for example, "250" and "26" give "6500.0".
                                            tmp.setTotal_Comission(totalCommision(holder.edtPerDayCommission.getText().toString().trim(), holder.edtTotalHours.getText().toString().trim()));
                                            holder.edtTotalSalary.setText(tmp.getTotal_Comission());

                                            // Second stage: 100 ms later, total payable = stored
                                            // total commission − current month deduction; for
                                            // example, 6500.0 − 300 gives "6200.0".
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {

                                                @Override
                                                public void run() {

                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            tmp.setTotal_Payable_Comission(totalPayableCommisionAmount(tmp.getTotal_Comission(), tmp.getCurrent_Month_Upaad_Deduction()));
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Comission());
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

                // Same two-stage debounce as the present-days field; per-day commission is the
                // other factor of total commission, so both stages repeat unchanged.
                holder.edtPerDayCommission.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Stored immediately, like present days, so the model does not lag the
							// field when a save is pressed.
							mFilterList.get(position).setPerDayComission(holder.edtPerDayCommission.getText().toString().trim());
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

                                            // Reads both fields, so whichever of the two changed,
                                            // the product uses the current text of the other.
                                            tmp.setTotal_Comission(totalCommision(holder.edtPerDayCommission.getText().toString().trim(), holder.edtTotalHours.getText().toString().trim()));
                                            holder.edtTotalSalary.setText(tmp.getTotal_Comission());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {

                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            tmp.setTotal_Payable_Comission(totalPayableCommisionAmount(tmp.getTotal_Comission(), tmp.getCurrent_Month_Upaad_Deduction()));
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Comission());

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


                // Opening Upaad changes total and closing Upaad. Total is written only to the
                // view; closing is stored in the model so getSaveCommission sends it.
                holder.mEdtOpeaningUppad.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void onTextChanged(final CharSequence s, int start, int before, int count) {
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

                                            // Reads from the model, which onTextChanged already
                                            // updated, not from the field.
                                            holder.edtTotalUpaad.setText(totalUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrent_Month_Upaad()));
                                            // Closing = opening + current month − deduction; for
                                            // example, "1000", "500" and "300" give "1200.0".
                                            tmp.setClosing_Upaad((closingUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrent_Month_Upaad(), tmp.getCurrent_Month_Upaad_Deduction())));
                                            holder.edtClosingUpaad.setText(tmp.getClosing_Upaad());

                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {

                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            // Total payable depends only on total commission and
                                                            // the deduction, so this stage gives the same value
                                                            // unless one of those changed meanwhile.
                                                            tmp.setTotal_Payable_Comission(totalPayableCommisionAmount(tmp.getTotal_Comission(), tmp.getCurrent_Month_Upaad_Deduction()));
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Comission());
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

                // Current month Upaad follows the opening watcher: it refreshes total and closing
                // Upaad, then total payable.
                holder.mEdtCurrentMonthUpaad.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void onTextChanged(final CharSequence s, int start, int before, int count) {
							mFilterList.get(position).setCurrent_Month_Upaad(holder.mEdtCurrentMonthUpaad.getText().toString().trim());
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
                                            holder.edtTotalUpaad.setText(totalUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrent_Month_Upaad()));

                                            tmp.setClosing_Upaad((closingUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrent_Month_Upaad(), tmp.getCurrent_Month_Upaad_Deduction())));
                                            holder.edtClosingUpaad.setText(tmp.getClosing_Upaad());
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {

                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            tmp.setTotal_Payable_Comission(totalPayableCommisionAmount(tmp.getTotal_Comission(), tmp.getCurrent_Month_Upaad_Deduction()));
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Comission());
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

                // The deduction feeds both closing Upaad and total payable; total Upaad does not
                // use it, so that field is left alone.
                holder.edtCurrentMonthUpaadDed.addTextChangedListener(new TextWatcher() {
                    private Timer timer, timer1;
                    @Override
                    public void onTextChanged(final CharSequence s, int start, int before, int count) {
							mFilterList.get(position).setCurrent_Month_Upaad_Deduction(holder.edtCurrentMonthUpaadDed.getText().toString().trim());
							// The read-only copy updates on every keystroke, without waiting for
							// the debounce.
							holder.txtCMDeduction.setText(mFilterList.get(position).getCurrent_Month_Upaad_Deduction());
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

                                            // For example, opening "1000", current "500" and a
                                            // deduction of "1500" give "0.0"; a larger deduction
                                            // gives a negative closing, which is not clamped.
                                            tmp.setClosing_Upaad((closingUpaadAmount(tmp.getOpening_Upaad(), tmp.getCurrent_Month_Upaad(), tmp.getCurrent_Month_Upaad_Deduction())));
                                            holder.edtClosingUpaad.setText(tmp.getClosing_Upaad());
                                            if (timer1 != null) timer1.cancel();
                                            timer1 = new Timer();
                                            timer1.schedule(new TimerTask() {

                                                @Override
                                                public void run() {
                                                    mContext.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            tmp.setTotal_Payable_Comission(totalPayableCommisionAmount(tmp.getTotal_Comission(), tmp.getCurrent_Month_Upaad_Deduction()));
                                                            holder.txtTotalPayable.setText(tmp.getTotal_Payable_Comission());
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

                // Asks for confirmation, then saves this row. Both signatures must be present, and
                // the request waits until any freshly drawn signature has been uploaded.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                        builder1.setIcon(R.mipmap.ic_launcher);
                        builder1.setTitle(R.string.msg_alert);
                        builder1.setMessage("Are you sure you want to save Attendance ?");
                        builder1.setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        try {

                                            if (tmp.getContractorSign() != null && !tmp.getContractorSign().isEmpty()) {

                                                if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {

                                                    // The model is flagged "2" and the row is recoloured
                                                    // at once; on success the callback sets "1" and
                                                    // rebinds.
                                                    mFilterList.get(position).setIsUpdated("2");
                                                    holder.llBgView.setBackgroundColor(mContext.getResources().getColor(R.color.color555));

                                                    // Kept in fields because the upload tasks finish
                                                    // later and need the row and its position for the
                                                    // save request.
                                                    mRawData = tmp;
                                                    indexPosition = position;

                                                    // Tmp values are local paths of drawings not yet
                                                    // uploaded; getSaveCommission's success callback
                                                    // clears them.
                                                    if (tmp.getTmpAuthorizeSign() != null && !tmp.getTmpAuthorizeSign().isEmpty()) {
                                                        authoSignStoreImagefile = tmp.getTmpAuthorizeSign();
                                                    }

                                                    if (tmp.getTmpContractorSign() != null && !tmp.getTmpContractorSign().isEmpty()) {
                                                        empSignStoreImagefile = tmp.getTmpContractorSign();
                                                    }

                                                    // Order is contractor upload, which starts the
                                                    // authorization upload if one is pending, then save.
                                                    // With neither to upload, the save goes out
                                                    // directly.
                                                    if (empSignStoreImagefile != null && !empSignStoreImagefile.isEmpty()) {
                                                        new UploadImageFileTask().execute("");
                                                    } else if (authoSignStoreImagefile != null && !authoSignStoreImagefile.isEmpty()) {
                                                        new UploadImageFileTask1().execute("");
                                                    } else {

                                                        if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                                                            // The server file name is the part after the last
                                                            // '/'. ".../sign/a.jpg" gives "a.jpg", and a value
                                                            // with no '/' is kept whole, since lastIndexOf
                                                            // returns -1 and the substring starts at 0.
                                                            authoSignStorefilename = tmp.getAuthorizeSign().substring(tmp.getAuthorizeSign().lastIndexOf('/') + 1);
                                                        }

                                                        if (tmp.getContractorSign() != null && !tmp.getContractorSign().isEmpty()) {
                                                            empSignStorefilename = tmp.getContractorSign().substring(tmp.getContractorSign().lastIndexOf('/') + 1);
                                                        }

                                                        // All amounts are sent as the strings held in the
                                                        // model, as last written by the watchers and their
                                                        // delayed recomputes.
                                                        getSaveCommission(position, tmp.getId(), tmp.getId(), mMonthId, tmp.getTotal_Present_Days(), tmp.getTotal_Comission(), tmp.getOpening_Upaad(), tmp.getCurrent_Month_Upaad(), tmp.getCurrent_Month_Upaad_Deduction(), tmp.getClosing_Upaad(), tmp.getUnitId(), mYear, empSignStorefilename, authoSignStorefilename, tmp.getTotal_Payable_Comission(), tmp.getPerDayComission());
                                                    }


                                                } else {
                                                    Common.showToast(mContext, "Please Take Authorization Signature.");
                                                }
                                            } else {
                                                Common.showToast(mContext, "Please Take Contractor Signature.");
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                        // Cancelling leaves the row, its flag and its colour untouched.
                        builder1.setNegativeButton("NO",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog alert = builder1.create();
                        alert.show();
                    }
                });

                // Taps within 1000 ms of any earlier accepted tap are ignored, which keeps a
                // second dialog from opening.
                holder.llAuthorizationSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                            // Pre-sets the server file name from the current signature, so a save
                            // without a new drawing still sends it.
                            authoSignStorefilename = tmp.getAuthorizeSign().substring(tmp.getAuthorizeSign().lastIndexOf('/') + 1);
                        }

                        showAuthoSignatureDialog(position, tmp);
                    }
                });

                holder.llEmployeeSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        if (tmp.getContractorSign() != null && !tmp.getContractorSign().isEmpty()) {
                            empSignStorefilename = tmp.getContractorSign().substring(tmp.getContractorSign().lastIndexOf('/') + 1);
                        }

                        // A drawing saved in this dialog replaces ContractorSign with a local file
                        // URI and sets TmpContractorSign, which the edit button then uploads.
                        showSignatureDialog(position, tmp);
                    }
                });

							// Opens the row's cross-check URL in WebViewActivity. The tap guard
							// applies only when a URL exists, so taps on rows without one do
							// nothing and do not reset the timer.
							holder.llEmpDetail.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									try {
										if (tmp.getCommissionCrossCheckURL() != null && !tmp.getCommissionCrossCheckURL().isEmpty()) {
											if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
												return;
											}
											mLastClickTime = SystemClock.elapsedRealtime();
											Intent intent = new Intent(mContext, WebViewActivity.class);
											intent.putExtra("isFromActivity", "Other");
											intent.putExtra("url", tmp.getCommissionCrossCheckURL());
											intent.putExtra("HTitle", "PrintView");
											mContext.startActivity(intent);
											((BaseActivity) mContext).onClickAnimation();
										}
									} catch (Exception e) {
										Common.printStackTrace(e);
									}
								}
							});



            }
        } catch (Exception ex) {
            Common.writelog("DriverAttendanceReportListAdapter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    /**
     * Counts displayed rows, so it shrinks with the filter.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Returns a new Filter per call. Matching is a case-insensitive substring test on name, Aadhar
     * number or total payable; for example, "62" matches a payable of "6200.0".
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();
                // Starts from the shown list, so if building the matches throws, the display stays
                // as it was.
                ArrayList<ContractorListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {

                    // An empty query restores the full list instance.
                    resultList = mList;
                } else {
                    try {

                        ArrayList<ContractorListModel.DataList> filtered_data = new ArrayList<>();
                        for (ContractorListModel.DataList tm : mList) {
                            if ((tm.getName() != null && !tm.getName().isEmpty() && tm.getName().toLowerCase().contains(charString.toLowerCase()))
                                    || (tm.getAdharCardNumber() != null && !tm.getAdharCardNumber().isEmpty() && tm.getAdharCardNumber().toLowerCase().contains(charString.toLowerCase()))
                                    || (tm.getTotal_Payable_Comission() != null && !tm.getTotal_Payable_Comission().isEmpty() && tm.getTotal_Payable_Comission().toLowerCase().contains(charString.toLowerCase()))
                                    ) {

                                filtered_data.add(tm);
                            }
                        }

                        resultList = filtered_data;

                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the displayed list and rebinds every visible row.
                mFilterList = (ArrayList<ContractorListModel.DataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Rounds a decimal string to two places, half up, and returns it as Double text: "12.345"
     * gives "12.35" and "12.50" gives "12.5". Values of 10^7 or more come back in E notation, such
     * as "1.0E7", since Double.toString uses it there. Null or empty is returned as is, and text
     * BigDecimal cannot parse, such as "NaN", is logged and returned unchanged.
     */
    private String RoundValue(String aValue) {

        try {

            if (aValue != null && !aValue.isEmpty()) {
                BigDecimal a = new BigDecimal(aValue);
                BigDecimal roundOff = a.setScale(2, RoundingMode.HALF_UP);
                aValue = String.valueOf(roundOff.doubleValue());
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        return aValue;
    }

    /**
     * Multiplies per-day commission by days, treating null or empty as 0, and rounds through
     * RoundValue: "250" × "26" gives "6500.0", and "" × "26" gives "0.0". Non-numeric input makes
     * parseDouble throw, which is logged and yields "".
     */
    private String totalCommision(String perDayCommission, String totalDay) {
        Double fPerDayCommission = 0.0;
        Double fTotalDay = 0.0;
        String temp = "";

        try {
            if (perDayCommission != null && !perDayCommission.isEmpty()) {
                fPerDayCommission = Double.valueOf(Double.parseDouble(perDayCommission));
            }
            if (totalDay != null && !totalDay.isEmpty()) {
                fTotalDay = Double.valueOf(Double.parseDouble(totalDay));
            }

            Double fTotalCommission = Double.valueOf(fPerDayCommission.doubleValue() * fTotalDay.doubleValue());
            temp = RoundValue(String.valueOf(fTotalCommission));

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }

        return temp;
    }

    /**
     * Adds opening and current month Upaad under the same rules: "1000.5" + "" gives "1000.5";
     * unparseable input yields "".
     */
    private String totalUpaadAmount(String ope, String cuu) {
        Double fOpe = 0.0;
        Double fCuu = 0.0;
        String temp = "";

        try {
            if (ope != null && !ope.isEmpty()) {
                fOpe = Double.valueOf(Double.parseDouble(ope));
            }
            if (cuu != null && !cuu.isEmpty()) {
                fCuu = Double.valueOf(Double.parseDouble(cuu));
            }

            Double fTot = Double.valueOf(fOpe.doubleValue() + fCuu.doubleValue());
            temp = RoundValue(String.valueOf(fTot));

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }

        return temp;
    }

    /**
     * Opening + current − deduction, each defaulting to 0 when null or empty: "1000" + "500" −
     * "300" gives "1200.0". The result may be negative; unparseable input yields "".
     */
    private String closingUpaadAmount(String ope, String cuu, String cud) {
        Double fOpe = 0.0;
        Double fCuu = 0.0;
        Double fTot = 0.0;
        Double fcud = 0.0;
        String temp = "";

        try {
            if (ope != null && !ope.isEmpty()) {
                fOpe = Double.valueOf(Double.parseDouble(ope));
            }
            if (cuu != null && !cuu.isEmpty()) {
                fCuu = Double.valueOf(Double.parseDouble(cuu));
            }

            if (cud != null && !cud.isEmpty()) {
                fcud = Double.valueOf(Double.parseDouble(cud));
            }

            fTot = Double.valueOf(fOpe.doubleValue() + fCuu.doubleValue());
            fTot = Double.valueOf(fTot.doubleValue() - fcud.doubleValue());

            temp = RoundValue(String.valueOf(fTot));

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }

        return temp;
    }

    /**
     * Total commission minus deduction: "6500.0" − "300" gives "6200.0", and a deduction larger
     * than the commission gives a negative payable. Unparseable input yields "".
     */
    private String totalPayableCommisionAmount(String totalCommision, String cud) {
        Double fTotalCommision = 0.0;
        Double ftmpSalary = 0.0;
        Double fcud = 0.0;
        String temp = "";

        try {
            if (totalCommision != null && !totalCommision.isEmpty()) {
                fTotalCommision = Double.valueOf(Double.parseDouble(totalCommision));
            }

            if (cud != null && !cud.isEmpty()) {
                fcud = Double.valueOf(Double.parseDouble(cud));
            }
            ftmpSalary = Double.valueOf(fTotalCommision.doubleValue() - fcud.doubleValue());
            temp = RoundValue(String.valueOf(ftmpSalary));

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }

        return temp;
    }

    /**
     * Sends one row through the Retrofit service from BaseActivity and, when the server answers
     * with Resultflag "1", marks the row saved. position indexes mFilterList at response time.
     * Runs only when isOnline; otherwise it shows a toast and sends no request.
     */
    private void getSaveCommission(final int position, String employeeId, String contractorId, String monthNumber, String totalPresents, String totalCommision, String openingUpaad,
                                   String currentUpaad, String currentUpaadDeduction, String closingUpaad, String unitId, String finyear, String empSignFileName, String authoSignFileName, String TotalPayableCommission, String per_Day_Commission) {
        try {

            if (((BaseActivity) mContext).isOnline()) {

                // The non-cancelable dialog blocks further taps until the callback dismisses it on
                // success, error or failure.
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                // Empty unit id and opening Upaad are sent as "0"; other empty amounts are sent as
                // they are.
                if (unitId == null || unitId.isEmpty()) {
                    unitId = "0";
                }
                if (openingUpaad == null || openingUpaad.isEmpty()) {
                    openingUpaad = "0";
                }

						// Arguments go in the service's order, which differs from this method's:
						// per-day commission comes before present days, and a fixed "0" follows
						// total payable.
						Call<CommonStringModel> lCall = ((BaseActivity) mContext).callRetrofitServices().GetSaveContractorCommission(((BaseActivity) mContext).getUserId_2(), employeeId, monthNumber, per_Day_Commission, totalPresents,
								totalCommision, openingUpaad, currentUpaad, currentUpaadDeduction, closingUpaad, TotalPayableCommission, "0",
								finyear, unitId, empSignFileName, authoSignFileName);
                // enqueue runs the call off the main thread; Retrofit on Android delivers these
                // callbacks on the main thread, so views and dialogs are touched directly.
                lCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel aData = response.body();

                        // Success needs a body whose Resultflag equals "1", ignoring case. A null
                        // body, as on an HTTP error, shows no message but still closes the dialog.
                        if (aData != null && aData.getResultflag() != null && !aData.getResultflag().isEmpty() && aData.getResultflag().equalsIgnoreCase("1")) {

                            if (aData.getMessage() != null && !aData.getMessage().isEmpty()) {
                                Common.showToast(mContext, aData.getMessage());
                            }

                            try {
                                Common.showLog("Position::", " " + position);

                                // Flag "1" gives color555 on rebind. Clearing the Tmp paths means
                                // the next save of this row skips the upload unless a new
                                // signature is drawn.
                                mFilterList.get(position).setIsUpdated("1");
                                mFilterList.get(position).setTmpAuthorizeSign("");
                                mFilterList.get(position).setTmpContractorSign("");

                                notifyDataSetChanged();

                            } catch (IndexOutOfBoundsException ex) {
                                Common.printStackTrace(ex);
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        } else if (aData != null && aData.getMessage() != null && !aData.getMessage().isEmpty()) {
                            Common.showToast(mContext, aData.getMessage());
                        }

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // On network or conversion failure the row keeps the flag "2" set by the edit
                    // button, and the rebind recolours it to color222.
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
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Uploads the contractor signature at empSignStoreImagefile over explicit FTPS, then continues
     * the save chain on the main thread. result stays false unless login and storeFile both
     * succeed.
     */
    private class UploadImageFileTask extends AsyncTask<String, Void, String> {

        boolean result = false;
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown on the main thread before the background work starts, and dismissed first in
            // onPostExecute.
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Please Wait....");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                FTPSClient con = new FTPSClient();
                // Host, user, password and folder all come from BaseActivity; any failure to
                // resolve, connect, log in or open the file lands in the catch and leaves result
                // false.
                con.connect(InetAddress.getByName(((BaseActivity) mContext).getFTPHost()));

                // When login fails, the upload is skipped and the task reports "false".
                if (con.login(((BaseActivity) mContext).getFTPUserId(), ((BaseActivity) mContext).getFTPPassword())) {
                    // PBSZ 0 followed by PROT P is the FTPS sequence that makes the data channel
                    // encrypted as well; it comes after login and before any transfer.
                    con.execPBSZ(0);
                    con.execPROT("P");
                    // Passive mode makes the client open the data connection to the server.
                    con.enterLocalPassiveMode();

                    // An empty folder setting keeps the login directory.
                    if (!((BaseActivity) mContext).getFTPFolder().equalsIgnoreCase("")) {
                        con.changeWorkingDirectory(((BaseActivity) mContext).getFTPFolder());
                    }
                    // set the file type to be read as a binary file
                    con.setFileType(FTP.BINARY_FILE_TYPE);

                    // The remote name is the local file's last path segment:
                    // ".../EmployeeSignature_7_123.jpg" is stored as
                    // "EmployeeSignature_7_123.jpg", and the save request later sends this same
                    // name.
                    empSignStorefilename = empSignStoreImagefile.substring(empSignStoreImagefile.lastIndexOf('/') + 1);

                    // Create InputStream from File
                    FileInputStream in = new FileInputStream(new File(empSignStoreImagefile));
                    result = con.storeFile(empSignStorefilename, in);
                    if (result) {
                        Log.e("upload result", String.valueOf(result));
                    }
                    // The stream is closed, then the session ends; these steps run only when
                    // storeFile returned without throwing.
                    in.close();
                    con.logout();
                    con.disconnect();
                }
            } catch (Exception e) {
                Log.e("count", "error");
                e.printStackTrace();
            }

            // Returned as text for onPostExecute, which compares it to "true".
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String _resultStr) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // On "true" the chain continues with the authorization signature if one was drawn;
            // otherwise it saves.
            if (_resultStr.equalsIgnoreCase("true")) {

                // Re-reads the authorization path from the row; this task only sets the contractor
                // file name.
                if (mRawData.getTmpAuthorizeSign() != null && !mRawData.getTmpAuthorizeSign().isEmpty()) {
                    authoSignStoreImagefile = mRawData.getTmpAuthorizeSign();
                }


                if (authoSignStoreImagefile != null && !authoSignStoreImagefile.isEmpty()) {
                    new UploadImageFileTask1().execute("");
                } else {

                    if (mRawData != null) {
                        if (mRawData.getAuthorizeSign() != null && !mRawData.getAuthorizeSign().isEmpty()) {
                            authoSignStorefilename = mRawData.getAuthorizeSign().substring(mRawData.getAuthorizeSign().lastIndexOf('/') + 1);
                        }

                        if (mRawData.getContractorSign() != null && !mRawData.getContractorSign().isEmpty()) {
                            empSignStorefilename = mRawData.getContractorSign().substring(mRawData.getContractorSign().lastIndexOf('/') + 1);
                        }

                        getSaveCommission(indexPosition, mRawData.getId(), mRawData.getId(), mMonthId, mRawData.getTotal_Present_Days(), mRawData.getTotal_Comission(), mRawData.getOpening_Upaad(), mRawData.getCurrent_Month_Upaad(), mRawData.getCurrent_Month_Upaad_Deduction(), mRawData.getClosing_Upaad(), mRawData.getUnitId(), mYear, empSignStorefilename, authoSignStorefilename, mRawData.getTotal_Payable_Comission(), mRawData.getPerDayComission());
                    }
                }

            } else {
                // Upload failure stops the chain, and nothing is saved.
                Common.showToast(mContext, "Please Try Again.");
            }
        }
    }


    /**
     * Uploads the authorization signature at authoSignStoreImagefile with the same FTPS steps as
     * UploadImageFileTask, then ends the chain by saving the row if the upload succeeded.
     */
    private class UploadImageFileTask1 extends AsyncTask<String, Void, String> {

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
        protected String doInBackground(String... arg0) {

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

                    // set the file type to be read as a binary file
                    con.setFileType(FTP.BINARY_FILE_TYPE);

                    // Stored under the local file's last path segment, for example
                    // "Authorization_Signature__123.jpg".
                    authoSignStorefilename = authoSignStoreImagefile.substring(authoSignStoreImagefile.lastIndexOf('/') + 1);

                    // Create InputStream from File
                    FileInputStream in = new FileInputStream(new File(authoSignStoreImagefile));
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

            // Returned as text for onPostExecute, which compares it to "true".
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String _resultStr) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // Needs both a successful upload and the row held in mRawData; if either is missing,
            // the retry toast shows and nothing is saved.
            if (_resultStr.equalsIgnoreCase("true") && mRawData != null) {

                if (mRawData.getAuthorizeSign() != null && !mRawData.getAuthorizeSign().isEmpty()) {
                    authoSignStorefilename = mRawData.getAuthorizeSign().substring(mRawData.getAuthorizeSign().lastIndexOf('/') + 1);
                }

                if (mRawData.getContractorSign() != null && !mRawData.getContractorSign().isEmpty()) {
                    empSignStorefilename = mRawData.getContractorSign().substring(mRawData.getContractorSign().lastIndexOf('/') + 1);
                }

                // indexPosition is the position recorded when the edit button was confirmed.
                getSaveCommission(indexPosition, mRawData.getId(), mRawData.getId(), mMonthId, mRawData.getTotal_Present_Days(), mRawData.getTotal_Comission(), mRawData.getOpening_Upaad(), mRawData.getCurrent_Month_Upaad(), mRawData.getCurrent_Month_Upaad_Deduction(), mRawData.getClosing_Upaad(), mRawData.getUnitId(), mYear, empSignStorefilename, authoSignStorefilename, mRawData.getTotal_Payable_Comission(), mRawData.getPerDayComission());

            } else {
                Common.showToast(mContext, "Please Try Again.");
            }
        }
    }

    /**
     * Scales the bitmap to maxSize1 wide and maxSize high without keeping the aspect ratio: a
     * 400×200 image with maxSize 100 and maxSize1 300 becomes 300×100. With filter false there is
     * no smoothing. image must be non-null with nonzero width and height.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize, int maxSize1) {
        int width = image.getWidth();
        int height = image.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(((float) maxSize1) / ((float) width), ((float) maxSize) / ((float) height));

        return Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
    }


    /**
     * Looks up each view of the row layout by id once per holder, so binding does no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtName, txtMachineName, txtAAdharNumber, txtPresentDays;
        EditText edtPerDayCommission, edtTotalHours, edtPerHoursRate, edtTotalSalary, mEdtOpeaningUppad, mEdtCurrentMonthUpaad, mEdtPFPresentDay, mEdtPFESIPresentDay, mEdtPFTAXPresentDay, edtTotalUpaad;
        TextView txtCMDeduction;
        EditText edtClosingUpaad, txtDeductVoucherAmount;
        TextView txtTotalPayable;
        EditText edtCurrentMonthUpaadDed;
        TextView btnViewAttechment, btnEdit, btnDelete;
        View llDataMainView, llBgView, llVehicleList;
        ExpandableHeightGridView mVehicleGridView;
			View llEmployeeSign, llAuthorizationSign, llMainPFDetail, llEmpDetail;
			EditText edtLunchPresentDay, edtLunchPerDayAmount, edtDeductLunchAmount;
			EditText edtRoomRentPresentDay, edtRoomRentPerDayAmount, edtAddRoomRentAmount;
			EditText edtPetrolAllowancePresentDay, edtPetrolAllowancePerDayAmount, edtAddPetrolAllowanceAmount;

			ImageView imgEmpSign, imgAuthoSign;


        public ViewHolder(View itemView) {
            super(itemView);

            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtMachineName = (TextView) itemView.findViewById(R.id.txtMachineName);
            txtAAdharNumber = (TextView) itemView.findViewById(R.id.txtAAdharNumber);
            txtPresentDays = (TextView) itemView.findViewById(R.id.txtPresentDays);
            edtPerDayCommission = (EditText) itemView.findViewById(R.id.edtPerDayCommission);
            edtTotalHours = (EditText) itemView.findViewById(R.id.edtTotalHours);
            edtPerHoursRate = (EditText) itemView.findViewById(R.id.edtPerHoursRate);
            edtTotalSalary = (EditText) itemView.findViewById(R.id.edtTotalSalary);
            mEdtOpeaningUppad = (EditText) itemView.findViewById(R.id.edtOpeaningUppad);
            mEdtCurrentMonthUpaad = (EditText) itemView.findViewById(R.id.edtCurrentMonthUpaad);
            txtCMDeduction = (TextView) itemView.findViewById(R.id.txtCMDeduction);
            edtClosingUpaad = (EditText) itemView.findViewById(R.id.edtClosingUpaad);
            txtDeductVoucherAmount = (EditText) itemView.findViewById(R.id.txtDeductVoucherAmount);
            txtTotalPayable = (TextView) itemView.findViewById(R.id.txtTotalPayable);
            edtCurrentMonthUpaadDed = (EditText) itemView.findViewById(R.id.edtCurrentMonthUpaadDed);
            mEdtPFPresentDay = (EditText) itemView.findViewById(R.id.edtPFPresentDay);
            mEdtPFESIPresentDay = (EditText) itemView.findViewById(R.id.edtPFESIPresentDay);
            mEdtPFTAXPresentDay = (EditText) itemView.findViewById(R.id.edtPFTAXPresentDay);
            edtTotalUpaad = (EditText) itemView.findViewById(R.id.edtTotalUpaad);
            btnViewAttechment = (TextView) itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = (TextView) itemView.findViewById(R.id.btnEdit);
            btnDelete = (TextView) itemView.findViewById(R.id.btnDelete);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
            llBgView = itemView.findViewById(R.id.llBgView);
            llVehicleList = itemView.findViewById(R.id.llVehicleList);
            mVehicleGridView = (ExpandableHeightGridView) itemView.findViewById(R.id.VehicleGridView);
            mVehicleGridView.setExpanded(true);
            llEmployeeSign = itemView.findViewById(R.id.llEmployeeSign);
            imgEmpSign = (ImageView) itemView.findViewById(R.id.imgEmpSign);
            llAuthorizationSign = itemView.findViewById(R.id.llAuthorizationSign);
            imgAuthoSign = (ImageView) itemView.findViewById(R.id.imgAuthoSign);
            llMainPFDetail = itemView.findViewById(R.id.llMainPFDetail);
				llEmpDetail = itemView.findViewById(R.id.llEmpDetail);

				edtLunchPresentDay = (EditText) itemView.findViewById(R.id.edtLunchPresentDay);
				edtLunchPerDayAmount = (EditText) itemView.findViewById(R.id.edtLunchPerDayAmount);
				edtDeductLunchAmount = (EditText) itemView.findViewById(R.id.edtDeductLunchAmount);
				edtRoomRentPresentDay = (EditText) itemView.findViewById(R.id.edtRoomRentPresentDay);
				edtRoomRentPerDayAmount = (EditText) itemView.findViewById(R.id.edtRoomRentPerDayAmount);
				edtAddRoomRentAmount = (EditText) itemView.findViewById(R.id.edtAddRoomRentAmount);
				edtPetrolAllowancePresentDay = (EditText) itemView.findViewById(R.id.edtPetrolAllowancePresentDay);
				edtPetrolAllowancePerDayAmount = (EditText) itemView.findViewById(R.id.edtPetrolAllowancePerDayAmount);
				edtAddPetrolAllowanceAmount = (EditText) itemView.findViewById(R.id.edtAddPetrolAllowanceAmount);


        }
    }

    /**
     * Opens a signature pad for the contractor sign. An existing signature is downloaded on a
     * background thread and drawn on the pad. Saving writes the drawing as a JPEG under
     * Constants.SIGN_FILE_PATH and stores it on the row at position.
     */
    public void showSignatureDialog(final int position, final ContractorListModel.DataList tmp) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            // Inflated without a parent, since the dialog supplies its own window.
            View view = mContext.getLayoutInflater().inflate(R.layout.signature_dialog_layout, null);
            builder.setView(view);

            // Created before the buttons are wired, so their handlers can dismiss it through the
            // field.
            alertDialog = builder.create();

            final SignaturePad mSignaturePad = (SignaturePad) view.findViewById(R.id.signature_pad);
            Button mClearButton = (Button) view.findViewById(R.id.clear_button);
            Button mSaveButton = (Button) view.findViewById(R.id.save_button);

            if (tmp.getContractorSign() != null && !tmp.getContractorSign().isEmpty()) {
                try {
                    // Android does not allow network reads on the main thread, so the download
                    // runs on its own Thread; if the first attempt throws, a second try uses an
                    // explicit HttpURLConnection.
                    Thread thread1 = new Thread(new Runnable() {
                        public void run() {
                            try {
                                // decodeStream returns null, without throwing, for data it cannot
                                // decode, so the fallback runs only when opening or reading the
                                // stream fails.
                                Bitmap bitmap = BitmapFactory.decodeStream(new URL(tmp.getContractorSign()).openConnection().getInputStream());
                                mSignaturePad.setSignatureBitmap(bitmap);
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);

                                try {

                                    URL url = new URL(tmp.getContractorSign());
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                                    // Setting converted bitmap to the signature pad
                                    mSignaturePad.setSignatureBitmap(myBitmap);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    thread1.start();
                } catch (Exception ex) {
                    Common.printStackTrace(ex);
                }
            }

            // Save and clear buttons follow the pad: they are enabled once something is drawn and
            // disabled after clearing.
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
                    // Clearing fires onClear, which disables both buttons again.
                    mSignaturePad.clear();
                }
            });

            mSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Makes sure the sign folder exists before the file is created.
                        Common.CreateSignFolder();

                        Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Written as JPEG at quality 100; JPEG has no transparency channel.
                        signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // The file name carries the row's number and the epoch time in seconds,
                        // for example "EmployeeSignature_7_123.jpg". A second save for the same
                        // row within the same second uses the same name and overwrites the file.
                        File file = new File(Constants.SIGN_FILE_PATH + File.separator + "EmployeeSignature_" + tmp.getNumber() + "_" + System.currentTimeMillis() / 1000 + ".jpg");
                        file.createNewFile();
                        FileOutputStream fo = new FileOutputStream(file);

                        fo.write(bytes.toByteArray());
                        fo.close();

                        Uri uri = Uri.parse("file://" + file.getPath());

                        // ContractorSign now holds the local URI, which satisfies the edit
                        // button's signature check, and TmpContractorSign holds the plain path
                        // that triggers the upload.
                        mFilterList.get(position).setContractorSign(uri.toString());
                        mFilterList.get(position).setTmpContractorSign(file.getPath());


                        // Rebinds all rows so the new signature image appears.
                        notifyDataSetChanged();

                        alertDialog.dismiss();

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            ImageView lCloseButton = (ImageView) view.findViewById(R.id.btnClose);
            // Closing without saving leaves the row's signature as it was.
            lCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });

            // The window animation is set before show so it applies on opening.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.show();

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Same flow as showSignatureDialog for the authorization sign, writing AuthorizeSign and
     * TmpAuthorizeSign and keeping the dialog in alertDialogAuthorization.
     */
    public void showAuthoSignatureDialog(final int position, final ContractorListModel.DataList tmp) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            View view = mContext.getLayoutInflater().inflate(R.layout.signature_dialog_layout, null);
            builder.setView(view);

            alertDialogAuthorization = builder.create();

            final SignaturePad mSignaturePad = (SignaturePad) view.findViewById(R.id.signature_pad);
            Button mClearButton = (Button) view.findViewById(R.id.clear_button);
            Button mSaveButton = (Button) view.findViewById(R.id.save_button);

            if (tmp.getAuthorizeSign() != null && !tmp.getAuthorizeSign().isEmpty()) {
                try {
                    Thread thread1 = new Thread(new Runnable() {
                        public void run() {
                            try {
                                Bitmap bitmap = BitmapFactory.decodeStream(new URL(tmp.getAuthorizeSign()).openConnection().getInputStream());
                                mSignaturePad.setSignatureBitmap(bitmap);
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                                try {

                                    URL url = new URL(tmp.getAuthorizeSign());
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                                    // Setting converted bitmap to the signature pad
                                    mSignaturePad.setSignatureBitmap(myBitmap);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    thread1.start();
                } catch (Exception ex) {
                    Common.printStackTrace(ex);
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

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // This name has no row number, only epoch seconds, for example
                        // "Authorization_Signature__123.jpg".
                        File file = new File(Constants.SIGN_FILE_PATH + File.separator + "Authorization_Signature__" + System.currentTimeMillis() / 1000 + ".jpg");
                        file.createNewFile();
                        FileOutputStream fo = new FileOutputStream(file);

                        fo.write(bytes.toByteArray());
                        fo.close();

                        Uri uri = Uri.parse("file://" + file.getPath());
                        mFilterList.get(position).setTmpAuthorizeSign(file.getPath());
                        mFilterList.get(position).setAuthorizeSign(uri.toString());

                        notifyDataSetChanged();

                        alertDialogAuthorization.dismiss();

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            ImageView lCloseButton = (ImageView) view.findViewById(R.id.btnClose);
            lCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing without saving leaves the row's authorization signature as it was.
                    alertDialogAuthorization.dismiss();
                }
            });

            // The window animation is set before show so it applies on opening.
            alertDialogAuthorization.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialogAuthorization.show();

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

}
