/*
 * Shows a list of employee attendance records as RecyclerView rows. Each row carries the photo,
 * name, mobile and id, the day's IN and OUT times, and up to three gate-pass entries, with buttons
 * to record or revert those times. onBindViewHolder reads each record's fields to decide which
 * labels and buttons are visible. Each button opens a confirmation dialog, and for users whose
 * access flag is "1" a 24-hour time picker as well, before calling one of four private methods
 * that post to the server through the host activity's Retrofit service. On a success flag of "1"
 * those methods broadcast the employee id under one shared action; they do not edit the adapter's
 * own list. getFilter narrows mList into mFilterList, which is the list that the rows and the item
 * count read.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.EmployeeListForGetAttendanceModel;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RecyclerView adapter that also implements Filterable, so a search box can narrow the rows. It
 * keeps the full list and the currently shown list in separate fields. Every click handler works
 * on the model object that was bound to the row when the listener was attached.
 */
public class EmployeeListForGatePassAttendanceAdapter extends RecyclerView.Adapter<EmployeeListForGatePassAttendanceAdapter.ViewHolder> implements Filterable {
    /**
     * Declared as an Activity but cast to BaseActivity for image loading, the online check, the
     * user id and the Retrofit service. Passing any other Activity type makes those casts throw
     * ClassCastException, which the surrounding try blocks catch and only log or print.
     */
    private Activity mContext;
    /**
     * Set in onCreateViewHolder from the parent's context. The row itself is inflated with
     * LayoutInflater.from instead.
     */
    private LayoutInflater viewinflater = null;
    /**
     * Full list supplied by the caller. A non-empty query is searched against this list, and an
     * empty query restores it as the shown list.
     */
    private ArrayList<EmployeeListForGetAttendanceModel.DataList> mList = new ArrayList<>();
    /**
     * List the rows actually display: getItemCount and onBindViewHolder both read it, and
     * publishResults replaces it. It starts as the very same object as mList, so until a filter
     * publishes a result, changes the caller makes to its list show up here directly.
     */
    private ArrayList<EmployeeListForGetAttendanceModel.DataList> mFilterList = new ArrayList<>();
    private String mAttandanceDate = "";
    private String mUnitId = "";
    /**
     * Attendance date sent with every save and revert request made by the four network methods at
     * the end of the class.
     */
    private String mDate = "";
    /**
     * Access flag. When it equals "1" in any letter case, the dialogs for recording a time gain a
     * NO button that opens a time picker, so a time other than the current one can be sent.
     */
    private String mUserAcccess = "";
    /**
     * Calendar created together with the adapter. Every time-picker callback writes the chosen
     * hour and minute into it.
     */
    private Calendar myCalender = Calendar.getInstance();
    /**
     * Hour and minute are read from myCalender once, when the adapter is constructed, and every
     * time picker opens at that clock time. Later picks update myCalender but leave these two
     * fields unchanged. For example, an adapter created at 08:15 opens every picker at 8:15, even
     * hours later.
     */
    int hour = myCalender.get(Calendar.HOUR_OF_DAY);
    int minute = myCalender.get(Calendar.MINUTE);

    private DeleteDataListner mDeleteItem;

    /**
     * Stores the given listener in mDeleteItem, replacing any earlier one. A null argument is
     * stored as given.
     */
    public void deleteCartItemListner(DeleteDataListner listner) {
        this.mDeleteItem = listner;
    }

    /**
     * Keeps references to the caller's list and strings exactly as passed, with no copying or
     * validation. UnitId, Date and UserAccess are read later by the click handlers and the network
     * methods. The Activity must be a BaseActivity for those handlers to work.
     */
    public EmployeeListForGatePassAttendanceAdapter(Activity context, ArrayList<EmployeeListForGetAttendanceModel.DataList> list, String AttandanceDate, String UnitId, String Date, String UserAccess) {
        this.mContext = context;
        this.mList = list;
        // Both fields now refer to one ArrayList. Before any filtering, the row count equals
        // list.size() and rows appear in the caller's order.
        this.mFilterList = mList;
        this.mAttandanceDate = AttandanceDate;
        this.mUnitId = UnitId;
        this.mDate = Date;
        this.mUserAcccess = UserAccess;
    }

    /**
     * Inflates one row from employee_list_for_gate_pass_attendance_raw_layout with attachToRoot
     * set to false, because RecyclerView attaches the row view itself. viewType is ignored, so
     * every row uses this one layout and this one ViewHolder type.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_list_for_gate_pass_attendance_raw_layout, parent, false);
        // Refreshes the cached system inflater from the parent's context each time a holder is
        // created. Binding does not use it.
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    /**
     * Fills one row from mFilterList.get(position) and re-attaches every click listener. Holders
     * are recycled, so without this a reused row would keep the listeners of the record it showed
     * before. Each listener captures tmp, so a click acts on the record bound to the row at that
     * moment. The whole body sits in a single try: an exception part-way through is logged, and
     * any views not yet reached keep whatever state the recycled holder carried.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // When mFilterList is null the row is left exactly as it was; no view is touched and
            // no listener is set.
            if (mFilterList != null) {
                // Final so the anonymous listeners can capture it. It is the same model object
                // held in the list, not a copy, so setIsCheck in the check-box listener changes
                // the list entry itself and survives rebinding.
                final EmployeeListForGetAttendanceModel.DataList tmp = mFilterList.get(position);
                // Loads the employee photo as a rounded image through the host BaseActivity. A
                // null or empty url is passed on as an empty string rather than skipped, so the
                // load call runs for every bound row.
                if (tmp.getEmpImageUrl() != null && !tmp.getEmpImageUrl().isEmpty()) {
                    ((BaseActivity) mContext).LoadImageFromURLRound(holder.imgview, mContext, tmp.getEmpImageUrl(), true);
                } else {
                    ((BaseActivity) mContext).LoadImageFromURLRound(holder.imgview, mContext, "", true);
                }
                // Each text field below follows one pattern. A non-empty value is shown through
                // Html.fromHtml, so markup and entities such as &amp; are rendered, and its view
                // or container is made visible. A null or empty value clears the text and hides
                // the view. Both branches set visibility because a recycled row may still carry
                // the opposite state.
                if (tmp.getEmployeeName() != null && !tmp.getEmployeeName().isEmpty()) {
                    holder.llName.setVisibility(View.VISIBLE);
                    // Joining the Spanned from Html.fromHtml to a String keeps only its plain
                    // text. For example, a name stored as "A &amp; B" shows as ": A & B".
                    holder.txtName.setText(": " + Html.fromHtml((tmp.getEmployeeName())));
                } else {
                    // The ":-" placeholder is set, but the container is hidden on the next line,
                    // so it is not visible in the row.
                    holder.txtName.setText(":-");
                    holder.llName.setVisibility(View.GONE);
                }

                // Mobile number uses the same ": " prefix and hides its whole container when the
                // number is missing.
                if (tmp.getMobile() != null && !tmp.getMobile().isEmpty()) {
                    holder.llNumber.setVisibility(View.VISIBLE);
                    holder.txtNumber.setText(": " + Html.fromHtml((tmp.getMobile())));
                } else {
                    holder.txtNumber.setText("");
                    holder.llNumber.setVisibility(View.GONE);
                }

                // The employee id is shown without the ": " prefix used for name and mobile, and
                // its own TextView is hidden rather than a container.
                if (tmp.getEmpId() != null && !tmp.getEmpId().isEmpty()) {
                    holder.txtEmpId.setVisibility(View.VISIBLE);
                    holder.txtEmpId.setText(Html.fromHtml((tmp.getEmpId())));
                } else {
                    holder.txtEmpId.setText(":-");
                    holder.txtEmpId.setVisibility(View.GONE);
                }
                // The "IN : " prefix is part of the string passed to Html.fromHtml. For example,
                // an in-time of "09:30" shows as "IN : 09:30".
                if (tmp.getIntime() != null && !tmp.getIntime().isEmpty()) {
                    holder.txtInTime.setVisibility(View.VISIBLE);
                    holder.txtInTime.setText(Html.fromHtml(("IN : " + tmp.getIntime())));
                } else {
                    holder.txtInTime.setText("");
                    holder.txtInTime.setVisibility(View.GONE);
                }
                // OUT label, same rule. For example, "18:05" shows as "OUT : 18:05".
                if (tmp.getOutTime() != null && !tmp.getOutTime().isEmpty()) {
                    holder.txtOutTime.setVisibility(View.VISIBLE);
                    holder.txtOutTime.setText(Html.fromHtml(("OUT : " + tmp.getOutTime())));
                } else {
                    holder.txtOutTime.setText("");
                    holder.txtOutTime.setVisibility(View.GONE);
                }
                // Current status chooses which day-time button appears. "0" shows btnInTime, and
                // "1" shows btnOutTime in the next check. Any other value, including empty or
                // null, hides both. The two checks are independent, but one string cannot equal
                // both values, so at most one button is visible.
                if (tmp.getCurrentStatus() != null && !tmp.getCurrentStatus().isEmpty() && tmp.getCurrentStatus().equalsIgnoreCase("0")) {
                    holder.btnInTime.setVisibility(View.VISIBLE);
                } else {
                    holder.btnInTime.setVisibility(View.GONE);
                }

                if (tmp.getCurrentStatus() != null && !tmp.getCurrentStatus().isEmpty() && tmp.getCurrentStatus().equalsIgnoreCase("1")) {
                    holder.btnOutTime.setVisibility(View.VISIBLE);
                } else {
                    holder.btnOutTime.setVisibility(View.GONE);
                }

                // Gate-pass area. The check box and the slots can appear only when the record has
                // at least one gate entry. Slot k (k = 0, 1, 2) is shown when the list holds more
                // than k entries and the employee has a day in-time. Without a day in-time every
                // slot stays hidden even when gate data exists, and entries past the third are
                // never displayed.
                if (tmp.getGatedataList() != null && tmp.getGatedataList().size() > 0) {
                    holder.chkOut.setVisibility(View.VISIBLE);
                    // The size check repeats the outer one. What actually decides the first slot
                    // here is the employee's day in-time.
                    if (tmp.getGatedataList().size() > 0 && tmp.getIntime() != null && !tmp.getIntime().isEmpty()) {
                        holder.llGetpassOne.setVisibility(View.VISIBLE);
                        // Each slot shows its own gate-pass IN and OUT labels, with the same
                        // show-or-hide rule as the day times. For example, an IN time of "14:10"
                        // reads "GatePass IN : 14:10".
                        if (tmp.getGatedataList().get(0).getInTime() != null && !tmp.getGatedataList().get(0).getInTime().isEmpty()) {
                            holder.txtGatePassInTime.setVisibility(View.VISIBLE);
                            holder.txtGatePassInTime.setText(Html.fromHtml(("GatePass IN : " + tmp.getGatedataList().get(0).getInTime())));
                        } else {
                            holder.txtGatePassInTime.setText("");
                            holder.txtGatePassInTime.setVisibility(View.GONE);
                        }

                        // Slot OUT label, same rule, prefixed "GatePass OUT : ".
                        if (tmp.getGatedataList().get(0).getOutTime() != null && !tmp.getGatedataList().get(0).getOutTime().isEmpty()) {
                            holder.txtGateOutTime.setVisibility(View.VISIBLE);
                            holder.txtGateOutTime.setText(Html.fromHtml(("GatePass OUT : " + tmp.getGatedataList().get(0).getOutTime())));
                        } else {
                            holder.txtGateOutTime.setText("");
                            holder.txtGateOutTime.setVisibility(View.GONE);
                        }

                        // The GatePass IN button appears when this slot already has an OUT time,
                        // has no IN time yet, and the employee has no day out-time. Example: slot
                        // OUT "11:00", slot IN empty and day OUT empty shows the button. Once the
                        // day OUT is recorded, the button hides even if the slot never got its IN.
                        if (tmp.getGatedataList().get(0).getOutTime() != null && !tmp.getGatedataList().get(0).getOutTime().isEmpty() && (tmp.getGatedataList().get(0).getInTime() == null || tmp.getGatedataList().get(0).getInTime().isEmpty())  && (tmp.getOutTime() == null || tmp.getOutTime().isEmpty())) {
                            holder.btnGatePassInTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnGatePassInTime.setVisibility(View.GONE);
                        }

                        // The GatePass OUT button appears only while the slot has neither time.
                        // Together with the check above, this gives the order OUT first, then IN.
                        // Once OUT is filled, this button hides and the IN button rule decides
                        // what the slot offers.
                        if ((tmp.getGatedataList().get(0).getOutTime() == null || tmp.getGatedataList().get(0).getOutTime().isEmpty()) && (tmp.getGatedataList().get(0).getInTime() == null || tmp.getGatedataList().get(0).getInTime().isEmpty())) {
                            holder.btnGatePassOutTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnGatePassOutTime.setVisibility(View.GONE);
                        }

                        // Revert buttons for the slot require IsDisplayDelete to equal "1". When
                        // it does, each button appears only for a time that is filled in;
                        // otherwise both buttons are hidden. Slots 2 and 3 and the day-time revert
                        // buttons further down use the same rule.
                        if (tmp.getIsDisplayDelete() != null && !tmp.getIsDisplayDelete().isEmpty() && tmp.getIsDisplayDelete().equalsIgnoreCase("1")) {
                            if (tmp.getGatedataList().get(0).getInTime() != null && !tmp.getGatedataList().get(0).getInTime().isEmpty()) {
                                holder.btnDeleteGatePassInTime.setVisibility(View.VISIBLE);
                            } else {
                                holder.btnDeleteGatePassInTime.setVisibility(View.GONE);
                            }

                            if (tmp.getGatedataList().get(0).getOutTime() != null && !tmp.getGatedataList().get(0).getOutTime().isEmpty()) {
                                holder.btnDeleteGatePassOutTime.setVisibility(View.VISIBLE);
                            } else {
                                holder.btnDeleteGatePassOutTime.setVisibility(View.GONE);
                            }
                        } else {
                            holder.btnDeleteGatePassInTime.setVisibility(View.GONE);
                            holder.btnDeleteGatePassOutTime.setVisibility(View.GONE);
                        }

                    } else {
                        // Only the container is hidden. The views inside keep the text and
                        // visibility from an earlier bind, but they are not displayed while their
                        // parent is gone.
                        holder.llGetpassOne.setVisibility(View.GONE);
                    }

                    // Second slot, entry 1. It follows the same rules as the first and is shown
                    // only when at least two gate entries exist and the day in-time is set.
                    if (tmp.getGatedataList().size() > 1 && tmp.getIntime() != null && !tmp.getIntime().isEmpty()) {
                        holder.llGetpassTwo.setVisibility(View.VISIBLE);
                        if (tmp.getGatedataList().get(1).getInTime() != null && !tmp.getGatedataList().get(1).getInTime().isEmpty()) {
                            holder.txtGatePassInTime2.setVisibility(View.VISIBLE);
                            holder.txtGatePassInTime2.setText(Html.fromHtml(("GatePass IN : " + tmp.getGatedataList().get(1).getInTime())));
                        } else {
                            holder.txtGatePassInTime2.setText("");
                            holder.txtGatePassInTime2.setVisibility(View.GONE);
                        }

                        if (tmp.getGatedataList().get(1).getOutTime() != null && !tmp.getGatedataList().get(1).getOutTime().isEmpty()) {
                            holder.txtGateOutTime2.setVisibility(View.VISIBLE);
                            holder.txtGateOutTime2.setText(Html.fromHtml(("GatePass OUT : " + tmp.getGatedataList().get(1).getOutTime())));
                        } else {
                            holder.txtGateOutTime2.setText("");
                            holder.txtGateOutTime2.setVisibility(View.GONE);
                        }
                        // Same condition as the first slot's IN button, read from entry 1 and
                        // still tied to the employee's day out-time.
                        if (tmp.getGatedataList().get(1).getOutTime() != null && !tmp.getGatedataList().get(1).getOutTime().isEmpty() && (tmp.getGatedataList().get(1).getInTime() == null || tmp.getGatedataList().get(1).getInTime().isEmpty())  && (tmp.getOutTime() == null || tmp.getOutTime().isEmpty())) {
                            holder.btnGatePassInTime2.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnGatePassInTime2.setVisibility(View.GONE);
                        }

                        // OUT button for entry 1: visible only while both of its times are empty.
                        if ((tmp.getGatedataList().get(1).getOutTime() == null || tmp.getGatedataList().get(1).getOutTime().isEmpty()) && (tmp.getGatedataList().get(1).getInTime() == null || tmp.getGatedataList().get(1).getInTime().isEmpty())) {
                            holder.btnGatePassOutTime2.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnGatePassOutTime2.setVisibility(View.GONE);
                        }

                        // Revert buttons for entry 1, again conditioned on IsDisplayDelete equal
                        // to "1" and on the matching time being present.
                        if (tmp.getIsDisplayDelete() != null && !tmp.getIsDisplayDelete().isEmpty() && tmp.getIsDisplayDelete().equalsIgnoreCase("1")) {
                            if (tmp.getGatedataList().get(1).getInTime() != null && !tmp.getGatedataList().get(1).getInTime().isEmpty()) {
                                holder.btnDeleteGatePassInTime2.setVisibility(View.VISIBLE);
                            } else {
                                holder.btnDeleteGatePassInTime2.setVisibility(View.GONE);
                            }

                            if (tmp.getGatedataList().get(1).getOutTime() != null && !tmp.getGatedataList().get(1).getOutTime().isEmpty()) {
                                holder.btnDeleteGatePassOutTime2.setVisibility(View.VISIBLE);
                            } else {
                                holder.btnDeleteGatePassOutTime2.setVisibility(View.GONE);
                            }
                        } else {
                            holder.btnDeleteGatePassInTime2.setVisibility(View.GONE);
                            holder.btnDeleteGatePassOutTime2.setVisibility(View.GONE);
                        }
                    } else {
                        holder.llGetpassTwo.setVisibility(View.GONE);
                    }

                    // Third slot, entry 2. It needs at least three entries plus the day in-time;
                    // its rules match the first two slots.
                    if (tmp.getGatedataList().size() > 2 && tmp.getIntime() != null && !tmp.getIntime().isEmpty()) {
                        holder.llGetpassThree.setVisibility(View.VISIBLE);
                        if (tmp.getGatedataList().get(2).getInTime() != null && !tmp.getGatedataList().get(2).getInTime().isEmpty()) {
                            holder.txtGatePassInTime3.setVisibility(View.VISIBLE);
                            holder.txtGatePassInTime3.setText(Html.fromHtml(("GatePass IN : " + tmp.getGatedataList().get(2).getInTime())));
                        } else {
                            holder.txtGatePassInTime3.setText("");
                            holder.txtGatePassInTime3.setVisibility(View.GONE);
                        }

                        if (tmp.getGatedataList().get(2).getOutTime() != null && !tmp.getGatedataList().get(2).getOutTime().isEmpty()) {
                            holder.txtGateOutTime3.setVisibility(View.VISIBLE);
                            holder.txtGateOutTime3.setText(Html.fromHtml(("GatePass OUT : " + tmp.getGatedataList().get(2).getOutTime())));
                        } else {
                            holder.txtGateOutTime3.setText("");
                            holder.txtGateOutTime3.setVisibility(View.GONE);
                        }
                        // IN button for entry 2: its OUT is set, its IN is empty, and the day OUT
                        // is empty.
                        if (tmp.getGatedataList().get(2).getOutTime() != null && !tmp.getGatedataList().get(2).getOutTime().isEmpty() && (tmp.getGatedataList().get(2).getInTime() == null || tmp.getGatedataList().get(2).getInTime().isEmpty())  && (tmp.getOutTime() == null || tmp.getOutTime().isEmpty())) {
                            holder.btnGatePassInTime3.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnGatePassInTime3.setVisibility(View.GONE);
                        }

                        // OUT button for entry 2: visible only while both of its times are empty.
                        if ((tmp.getGatedataList().get(2).getOutTime() == null || tmp.getGatedataList().get(2).getOutTime().isEmpty()) && (tmp.getGatedataList().get(2).getInTime() == null || tmp.getGatedataList().get(2).getInTime().isEmpty())) {
                            holder.btnGatePassOutTime3.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnGatePassOutTime3.setVisibility(View.GONE);
                        }

                        if (tmp.getIsDisplayDelete() != null && !tmp.getIsDisplayDelete().isEmpty() && tmp.getIsDisplayDelete().equalsIgnoreCase("1")) {
                            if (tmp.getGatedataList().get(2).getInTime() != null && !tmp.getGatedataList().get(2).getInTime().isEmpty()) {
                                holder.btnDeleteGatePassInTime3.setVisibility(View.VISIBLE);
                            } else {
                                holder.btnDeleteGatePassInTime3.setVisibility(View.GONE);
                            }

                            if (tmp.getGatedataList().get(2).getOutTime() != null && !tmp.getGatedataList().get(2).getOutTime().isEmpty()) {
                                holder.btnDeleteGatePassOutTime3.setVisibility(View.VISIBLE);
                            } else {
                                holder.btnDeleteGatePassOutTime3.setVisibility(View.GONE);
                            }
                        } else {
                            holder.btnDeleteGatePassInTime3.setVisibility(View.GONE);
                            holder.btnDeleteGatePassOutTime3.setVisibility(View.GONE);
                        }
                    } else {
                        holder.llGetpassThree.setVisibility(View.GONE);
                    }
                } else {
                    // No gate data: all three slots and the check box are hidden. The checked
                    // state below is still applied, so the hidden box keeps reflecting the
                    // record's IsCheck value.
                    holder.llGetpassOne.setVisibility(View.GONE);
                    holder.llGetpassTwo.setVisibility(View.GONE);
                    holder.llGetpassThree.setVisibility(View.GONE);
                    holder.chkOut.setVisibility(View.GONE);
                }

                // The check box state comes only from the model. IsCheck equal to "true" in any
                // letter case ticks it; anything else, including null, clears it. Setting it on
                // every bind stops a recycled row from showing another employee's tick.
                if (tmp.getIsCheck() != null && !tmp.getIsCheck().isEmpty() && tmp.getIsCheck().equalsIgnoreCase("true")) {
                    holder.chkOut.setChecked(true);
                } else {
                    holder.chkOut.setChecked(false);
                }

                // An OnClickListener is used rather than an OnCheckedChangeListener, so the
                // setChecked calls made during binding do not trigger it. By the time onClick
                // runs, the box has already toggled, so isChecked reports the new state, which is
                // stored in the model as "true" or "false".
                holder.chkOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.chkOut.isChecked()) {
                            tmp.setIsCheck("true");
                            holder.chkOut.setChecked(true);
                            // notifyDataSetChanged rebinds every visible row, and the rebind reads
                            // IsCheck back from the model. The setChecked call just before it
                            // repeats the state the click already produced.
                            notifyDataSetChanged();
                        } else {
                            tmp.setIsCheck("false");
                            holder.chkOut.setChecked(false);
                            notifyDataSetChanged();
                        }
                    }
                });

                // Day-time revert buttons follow the gate-pass rule: IsDisplayDelete must be "1",
                // and the matching in-time or out-time must be filled in.
                if (tmp.getIsDisplayDelete() != null && !tmp.getIsDisplayDelete().isEmpty() && tmp.getIsDisplayDelete().equalsIgnoreCase("1")) {
                    if (tmp.getIntime() != null && !tmp.getIntime().isEmpty()) {
                        holder.btnDeleteInTime.setVisibility(View.VISIBLE);
                    } else {
                        holder.btnDeleteInTime.setVisibility(View.GONE);
                    }
                    if (tmp.getOutTime() != null && !tmp.getOutTime().isEmpty()) {
                        holder.btnDeleteOutTime.setVisibility(View.VISIBLE);
                    } else {
                        holder.btnDeleteOutTime.setVisibility(View.GONE);
                    }
                } else {
                    holder.btnDeleteInTime.setVisibility(View.GONE);
                    holder.btnDeleteOutTime.setVisibility(View.GONE);
                }

                // Tapping the photo opens ImageViewActivity with an empty "Name" extra and the
                // image url under "Url". Without a url nothing happens. onClickAnimation runs on
                // the host after startActivity, and any exception is printed and otherwise
                // ignored.
                holder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (tmp.getEmpImageUrl() != null && !tmp.getEmpImageUrl().isEmpty()) {
                                Intent intent = new Intent(mContext, ImageViewActivity.class);
                                intent.putExtra("Name", "");
                                intent.putExtra("Url", tmp.getEmpImageUrl());
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                // Day IN button. It opens a confirmation dialog: YES sends a current-time request
                // (type "0" with an empty time), NO opens a 24-hour picker and sends the chosen
                // time (only for access "1"), and Cancel just closes. The OUT button and every
                // gate-pass button below build this same dialog with different request arguments.
                holder.btnInTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new builder for each click. The dialog is built on mContext, so it is
                        // shown over the host Activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        // The name is joined as-is, so a null name appears as the text "null" in
                        // the message.
                        builder.setMessage("Are you sure you want to current Time IN Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // An empty time string marks a current-time request; the
                                    // manual path sends an "H:m" string instead.
                                    getSaveInOutTime(tmp.getEmpId(), mUnitId, "0", "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Without access "1" no NO button is added, so the dialog offers only YES
                        // and Cancel and no time can be entered.
                        if (mUserAcccess != null && !mUserAcccess.isEmpty() && mUserAcccess.equalsIgnoreCase("1")) {
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Inside onTimeSet, the minute parameter shadows the
                                        // adapter's minute field. That field is used only as the
                                        // picker's starting value.
                                        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                // The request is sent only when the picker view is
                                                // still shown at the time the callback runs;
                                                // otherwise the chosen time is dropped and nothing
                                                // is sent.
                                                if (view.isShown()) {
                                                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    myCalender.set(Calendar.MINUTE, minute);
                                                    // Hour and minute are joined without zero padding.
                                                    // Picking 9 and 5 sends "9:5", and 14 and 30 sends
                                                    // "14:30".
                                                    getSaveInOutTime(tmp.getEmpId(), mUnitId, "0", (hourOfDay + ":" + minute));
                                                }
                                            }
                                        };
                                        // Holo light dialog theme with is24HourView set to true,
                                        // opened at the hour and minute stored when the adapter
                                        // was created, not at the last time picked.
                                        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true);
                                        timePickerDialog.setTitle("Choose Time (24 Hours Format)");
                                        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        timePickerDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // The neutral button just closes the dialog. AlertDialog buttons also
                        // dismiss the dialog after their handlers run, so YES and NO close it too.
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // Day OUT button. It builds the same dialog as the IN button, but both request
                // paths send type "1".
                holder.btnOutTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to current Time OUT Click for " + tmp.getEmployeeName() + "?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Type "1" with an empty time records the current time as OUT.
                                    // This button is visible only when the current status is "1".
                                    getSaveInOutTime(tmp.getEmpId(), mUnitId, "1", "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The manual path again depends on access "1"; other users get only YES
                        // and Cancel.
                        if (mUserAcccess != null && !mUserAcccess.isEmpty() && mUserAcccess.equalsIgnoreCase("1")) {
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                if (view.isShown()) {
                                                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    myCalender.set(Calendar.MINUTE, minute);
                                                    // Manual OUT time, formatted like the IN path. For
                                                    // example, 18 and 0 gives "18:0".
                                                    getSaveInOutTime(tmp.getEmpId(), mUnitId, "1", (hourOfDay + ":" + minute));
                                                }
                                            }
                                        };
                                        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true);
                                        timePickerDialog.setTitle("Choose Time (24 Hours Format)");
                                        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        timePickerDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // GatePass IN for slot 0. Both paths call getSaveInOutGatePassTime with type "3",
                // the slot's gate-pass id and the literal "False", which that method turns into a
                // check flag of "0".
                holder.btnGatePassInTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Current Time GatePass IN Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // The gate-pass id is read from the record's gate list when
                                    // YES is pressed, taken from entry 0.
                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "3", tmp.getGatedataList().get(0).getGetPassId(), "False", "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The manual-time path is controlled by the same access flag as the day
                        // buttons.
                        if (mUserAcccess != null && !mUserAcccess.isEmpty() && mUserAcccess.equalsIgnoreCase("1")) {
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                if (view.isShown()) {
                                                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    myCalender.set(Calendar.MINUTE, minute);
                                                    // Same call as YES, but with the picked time in
                                                    // place of the empty string.
                                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "3", tmp.getGatedataList().get(0).getGetPassId(), "False", (hourOfDay + ":" + minute));
                                                }
                                            }
                                        };
                                        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true);
                                        timePickerDialog.setTitle("Choose Time (24 Hours Format)");
                                        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        timePickerDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // GatePass IN for slot 1. It matches slot 0 except that it reads entry 1's
                // gate-pass id.
                holder.btnGatePassInTime2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Current Time GatePass IN Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Type "3" with entry 1's id and a check flag that resolves to
                                    // "0".
                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "3", tmp.getGatedataList().get(1).getGetPassId(), "False", "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        if (mUserAcccess != null && !mUserAcccess.isEmpty() && mUserAcccess.equalsIgnoreCase("1")) {
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                if (view.isShown()) {
                                                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    myCalender.set(Calendar.MINUTE, minute);
                                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "3", tmp.getGatedataList().get(1).getGetPassId(), "False", (hourOfDay + ":" + minute));
                                                }
                                            }
                                        };
                                        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true);
                                        timePickerDialog.setTitle("Choose Time (24 Hours Format)");
                                        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        timePickerDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // GatePass IN for slot 2, reading entry 2's gate-pass id.
                holder.btnGatePassInTime3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Current Time GatePass IN Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Type "3" with entry 2's id and a check flag that resolves to
                                    // "0".
                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "3", tmp.getGatedataList().get(2).getGetPassId(), "False", "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        if (mUserAcccess != null && !mUserAcccess.isEmpty() && mUserAcccess.equalsIgnoreCase("1")) {
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                if (view.isShown()) {
                                                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    myCalender.set(Calendar.MINUTE, minute);
                                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "3", tmp.getGatedataList().get(2).getGetPassId(), "False", (hourOfDay + ":" + minute));
                                                }
                                            }
                                        };
                                        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true);
                                        timePickerDialog.setTitle("Choose Time (24 Hours Format)");
                                        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        timePickerDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // GatePass OUT for slot 0. It sends type "1" with the slot's gate-pass id and
                // passes the record's IsCheck through, so the check box state when the request is
                // made decides whether "1" or "0" is sent as the check flag.
                holder.btnGatePassOutTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Current Time GatePass OUT Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // IsCheck "true" becomes "1"; "false", null or empty becomes
                                    // "0". The conversion happens inside getSaveInOutGatePassTime.
                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "1", tmp.getGatedataList().get(0).getGetPassId(), tmp.getIsCheck(), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        if (mUserAcccess != null && !mUserAcccess.isEmpty() && mUserAcccess.equalsIgnoreCase("1")) {
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                if (view.isShown()) {
                                                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    myCalender.set(Calendar.MINUTE, minute);
                                                    // Manual OUT time for the slot, with the same "H:m"
                                                    // formatting and the same IsCheck value.
                                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "1", tmp.getGatedataList().get(0).getGetPassId(), tmp.getIsCheck(), (hourOfDay + ":" + minute));
                                                }
                                            }
                                        };
                                        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true);
                                        timePickerDialog.setTitle("Choose Time (24 Hours Format)");
                                        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        timePickerDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // GatePass OUT for slot 1, using entry 1's id. The check box belongs to the
                // record, not to a slot, so a single tick applies to whichever slot's OUT is
                // pressed.
                holder.btnGatePassOutTime2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Current Time GatePass OUT Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "1", tmp.getGatedataList().get(1).getGetPassId(), tmp.getIsCheck(), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        if (mUserAcccess != null && !mUserAcccess.isEmpty() && mUserAcccess.equalsIgnoreCase("1")) {
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                if (view.isShown()) {
                                                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    myCalender.set(Calendar.MINUTE, minute);
                                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "1", tmp.getGatedataList().get(1).getGetPassId(), tmp.getIsCheck(), (hourOfDay + ":" + minute));
                                                }
                                            }
                                        };
                                        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true);
                                        timePickerDialog.setTitle("Choose Time (24 Hours Format)");
                                        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        timePickerDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // GatePass OUT for slot 2: same arguments, with entry 2's gate-pass id.
                holder.btnGatePassOutTime3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Current Time GatePass OUT Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "1", tmp.getGatedataList().get(2).getGetPassId(), tmp.getIsCheck(), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        if (mUserAcccess != null && !mUserAcccess.isEmpty() && mUserAcccess.equalsIgnoreCase("1")) {
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        TimePickerDialog.OnTimeSetListener myTimeListener = new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                if (view.isShown()) {
                                                    myCalender.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    myCalender.set(Calendar.MINUTE, minute);
                                                    getSaveInOutGatePassTime(tmp.getEmpId(), mUnitId, "1", tmp.getGatedataList().get(2).getGetPassId(), tmp.getIsCheck(), (hourOfDay + ":" + minute));
                                                }
                                            }
                                        };
                                        TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, myTimeListener, hour, minute, true);
                                        timePickerDialog.setTitle("Choose Time (24 Hours Format)");
                                        timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                        timePickerDialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // Revert day IN. The dialog has only YES and NO, with no time picker and no access
                // check. YES calls getDeleteInOutTime with type "1".
                holder.btnDeleteInTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Revert IN Time Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteInOutTime(tmp.getEmpId(), mUnitId, "1");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // NO only closes the dialog. The access flag does not change any revert
                        // dialog.
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

                // Revert day OUT sends type "2". For day reverts, "1" means IN and "2" means OUT.
                holder.btnDeleteOutTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Revert OUT Time Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Type "2" with the employee id and unit; the date comes from
                                    // mDate inside the method.
                                    getDeleteInOutTime(tmp.getEmpId(), mUnitId, "2");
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

                // Revert gate-pass IN for slot 0 sends type "2" with the slot's id. Gate-pass
                // reverts use "2" for IN and "1" for OUT, the reverse of the day-revert codes.
                holder.btnDeleteGatePassInTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Revert GatePass IN Time Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // The id comes from entry 0 of the record's gate list, read
                                    // when YES is pressed.
                                    getDeleteInOutGatePassTime(tmp.getEmpId(), mUnitId, "2", tmp.getGatedataList().get(0).getGetPassId());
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

                // Revert gate-pass IN for slot 1: type "2" with entry 1's gate-pass id.
                holder.btnDeleteGatePassInTime2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Revert GatePass IN Time Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteInOutGatePassTime(tmp.getEmpId(), mUnitId, "2", tmp.getGatedataList().get(1).getGetPassId());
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

                // Revert gate-pass IN for slot 2: type "2" with entry 2's gate-pass id.
                holder.btnDeleteGatePassInTime3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Revert GatePass IN Time Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteInOutGatePassTime(tmp.getEmpId(), mUnitId, "2", tmp.getGatedataList().get(2).getGetPassId());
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

                // Revert gate-pass OUT for slot 0 sends type "1" with entry 0's id.
                holder.btnDeleteGatePassOutTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Revert GatePass OUT Time Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteInOutGatePassTime(tmp.getEmpId(), mUnitId, "1", tmp.getGatedataList().get(0).getGetPassId());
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

                // Revert gate-pass OUT for slot 1: type "1" with entry 1's id.
                holder.btnDeleteGatePassOutTime2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Revert GatePass OUT Time Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteInOutGatePassTime(tmp.getEmpId(), mUnitId, "1", tmp.getGatedataList().get(1).getGetPassId());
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

                // Revert gate-pass OUT for slot 2: type "1" with entry 2's id.
                holder.btnDeleteGatePassOutTime3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Revert GatePass OUT Time Click for " + tmp.getEmployeeName() + " ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteInOutGatePassTime(tmp.getEmpId(), mUnitId, "1", tmp.getGatedataList().get(2).getGetPassId());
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
            }
        } catch (Exception e) {
            // Binding errors are written with the adapter name and the exception message only; the
            // stack trace is not passed to the log.
            Common.writelog("EmployeeListForGatePassAttendanceAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Counts the shown list rather than the full one, so after filtering the RecyclerView sees
     * only matching rows, which are also the rows onBindViewHolder indexes.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Builds a new Filter on every call. Each one reads mList and writes mFilterList, so the last
     * result published wins. As android.widget.Filter arranges, performFiltering runs on a worker
     * thread and publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Calling toString assumes the query is not null. An empty query resets the rows
                // to the full list.
                String charString = charSequence.toString();
                ArrayList<EmployeeListForGetAttendanceModel.DataList> resultList = mFilterList;
                // An empty query publishes mList itself, not a copy, so the rows again share the
                // caller's list object.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<EmployeeListForGetAttendanceModel.DataList> filteredList = new ArrayList<>();
                        // Every search starts from the full list, so a longer query is not
                        // narrowed from the previous result.
                        for (EmployeeListForGetAttendanceModel.DataList row : mList) {
                            // A row matches when its name, employee id, email, mobile, in-time or
                            // out-time contains the query, ignoring case; null or empty fields
                            // never match. Example: the query "st" matches a name containing "St"
                            // and also an id such as "EST12", because every field is a plain
                            // substring test. Matching rows keep their order from mList.
                            if ((row.getEmployeeName() != null && !row.getEmployeeName().isEmpty() && row.getEmployeeName().toLowerCase().contains(charString.toLowerCase())) || (row.getEmpId() != null && !row.getEmpId().isEmpty() && row.getEmpId().toLowerCase().contains(charString.toLowerCase())) || (row.getEmail() != null && !row.getEmail().isEmpty() && row.getEmail().toLowerCase().contains(charString.toLowerCase())) || (row.getMobile() != null && !row.getMobile().isEmpty() && row.getMobile().toLowerCase().contains(charString.toLowerCase())) || (row.getIntime() != null && !row.getIntime().isEmpty() && row.getIntime().toLowerCase().contains(charString.toLowerCase())) || (row.getOutTime() != null && !row.getOutTime().isEmpty() && row.getOutTime().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        // If the loop throws, mFilterList keeps its earlier value and that value is what
                        // gets published.
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                // Only values is filled; count is left unset because publishResults reads nothing
                // but values.
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            // Replaces the shown list as a whole and rebinds all rows. The unchecked cast holds
            // because performFiltering stores only ArrayList values of DataList.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (ArrayList<EmployeeListForGetAttendanceModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up every view of the row once by id when the holder is created, so binding does not
     * repeat the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtNumber, txtEmpId, txtInTime, txtOutTime;
        /**
         * Name and mobile have containers that are hidden as a whole, while the id and the day
         * times hide the TextView itself.
         */
        View llName, llNumber;
        ImageView imgview;

        /**
         * Each of the three gate-pass groups has a container, IN and OUT labels, IN and OUT action
         * buttons, and IN and OUT revert buttons. Groups 2 and 3 use the ids of group 1 with a 2
         * or 3 suffix.
         */
        View llGetpassOne;
        TextView txtGatePassInTime, btnGatePassInTime, txtGateOutTime, btnGatePassOutTime, btnDeleteGatePassInTime, btnDeleteGatePassOutTime;

        View llGetpassTwo;
        TextView txtGatePassInTime2, btnGatePassInTime2, txtGateOutTime2, btnGatePassOutTime2, btnDeleteGatePassInTime2, btnDeleteGatePassOutTime2;

        View llGetpassThree;
        TextView txtGatePassInTime3, btnGatePassInTime3, txtGateOutTime3, btnGatePassOutTime3, btnDeleteGatePassInTime3, btnDeleteGatePassOutTime3;
        TextView btnInTime, btnOutTime;
        TextView btnDeleteInTime, btnDeleteOutTime;
        CheckBox chkOut;
        TextView btnEdit, btnDelete;
        View llDataMainView;

        /**
         * Runs once for each holder. The ids must exist in the row layout, because
         * onBindViewHolder calls methods on these fields without null checks.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtEmpName);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtEmpId = itemView.findViewById(R.id.txtEmpId);
            txtInTime = itemView.findViewById(R.id.txtInTime);
            txtOutTime = itemView.findViewById(R.id.txtOutTime);
            llName = itemView.findViewById(R.id.llName);
            llNumber = itemView.findViewById(R.id.llNumber);
            imgview = itemView.findViewById(R.id.imgProfile);

            llGetpassOne = itemView.findViewById(R.id.llGetpassOne);
            txtGatePassInTime = itemView.findViewById(R.id.txtGatePassInTime);
            btnGatePassInTime = itemView.findViewById(R.id.btnGatePassInTime);
            txtGateOutTime = itemView.findViewById(R.id.txtGateOutTime);
            btnGatePassOutTime = itemView.findViewById(R.id.btnGatePassOutTime);
            btnDeleteGatePassInTime = itemView.findViewById(R.id.btnDeleteGatePassInTime);
            btnDeleteGatePassOutTime = itemView.findViewById(R.id.btnDeleteGatePassOutTime);

            llGetpassTwo = itemView.findViewById(R.id.llGetpassTwo);
            txtGatePassInTime2 = itemView.findViewById(R.id.txtGatePassInTime2);
            btnGatePassInTime2 = itemView.findViewById(R.id.btnGatePassInTime2);
            txtGateOutTime2 = itemView.findViewById(R.id.txtGateOutTime2);
            btnGatePassOutTime2 = itemView.findViewById(R.id.btnGatePassOutTime2);
            btnDeleteGatePassInTime2 = itemView.findViewById(R.id.btnDeleteGatePassInTime2);
            btnDeleteGatePassOutTime2 = itemView.findViewById(R.id.btnDeleteGatePassOutTime2);

            llGetpassThree = itemView.findViewById(R.id.llGetpassThree);
            txtGatePassInTime3 = itemView.findViewById(R.id.txtGatePassInTime3);
            btnGatePassInTime3 = itemView.findViewById(R.id.btnGatePassInTime3);
            txtGateOutTime3 = itemView.findViewById(R.id.txtGateOutTime3);
            btnGatePassOutTime3 = itemView.findViewById(R.id.btnGatePassOutTime3);
            btnDeleteGatePassInTime3 = itemView.findViewById(R.id.btnDeleteGatePassInTime3);
            btnDeleteGatePassOutTime3 = itemView.findViewById(R.id.btnDeleteGatePassOutTime3);

            btnInTime = itemView.findViewById(R.id.btnInTime);
            btnOutTime = itemView.findViewById(R.id.btnOutTime);
            btnDeleteInTime = itemView.findViewById(R.id.btnDeleteInTime);
            btnDeleteOutTime = itemView.findViewById(R.id.btnDeleteOutTime);
            chkOut = itemView.findViewById(R.id.chkOut);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            llDataMainView = itemView.findViewById(R.id.ll_MainView);
        }
    }

    /**
     * Records a day IN (type "0") or OUT (type "1") for employee id at unit unitid on mDate. time
     * is "" for the current time or "H:m" from the picker. A request is queued only when the
     * BaseActivity reports that the device is online.
     */
    private void getSaveInOutTime(String id, String unitid, String type, String time) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                // The progress dialog is modal and not cancelable, so the list cannot be used for
                // another action until a response or failure closes it.
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Please Wait...");
                pDialog.setCancelable(false);
                // Arguments go out in this order: the logged-in user id from getUserId_2, unit,
                // employee id, type, mDate, then time. Since they are positional, the order has to
                // match the service method's parameter list.
                pDialog.show();
                ((BaseActivity) mContext).callRetrofitServices().getSaveInOutAttendance(((BaseActivity) mContext).getUserId_2(), unitid, id, type, mDate, time).enqueue(new Callback<CommonStringModel>() {
                    // On Android, Retrofit delivers this callback on the main thread, so the
                    // toast, the broadcast and the dialog dismissal all run there.
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        // body() is null for a non-2xx response. In that case neither toast branch
                        // shows anything and only the dialog closes.
                        CommonStringModel res = response.body();
                        // Success means a Resultflag of "1" in any letter case. Any other value,
                        // or a missing flag, goes to the else branch, which only shows the
                        // server's message if there is one.
                        if (res != null && res.getResultflag() != null && !res.getResultflag().isEmpty() && res.getResultflag().equalsIgnoreCase("1")) {
                            if (res.getMessage() != null && !res.getMessage().isEmpty()) {
                                Common.showToast(mContext, res.getMessage());
                            }
                            // On success the employee id is broadcast under the action from
                            // R.string.broadcast_gate_pass_attendance_Edit_Update. This adapter
                            // changes none of its own rows in response to the save.
                            Intent intent = new Intent();
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach
                            // receivers in applications that are in the stopped state.
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.putExtra("EmployeeId", id);
                            intent.setAction(mContext.getString(R.string.broadcast_gate_pass_attendance_Edit_Update));
                            mContext.sendBroadcast(intent);
                        } else {
                            if (res != null && res.getMessage() != null && !res.getMessage().isEmpty()) {
                                Common.showToast(mContext, res.getMessage());
                            }
                        }
                        // Whatever the result flag, the dialog is closed once any response
                        // arrives.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        // A network failure closes the dialog and tells the user; the row stays
                        // as it was.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Every transport failure shows the same generic retry message, and the
                        // Throwable is neither shown nor logged.
                        Common.showToast(mContext, "Please Try Again.");
                    }
                });
            } else {
                // Offline case: only a connection toast is shown, the progress dialog never
                // appears, and no request is queued.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Exceptions while preparing the request, such as a failed BaseActivity cast, are
            // printed and the action is dropped.
            Common.printStackTrace(e);
        }
    }

    /**
     * Records a gate-pass time for one gate entry. Type "3" comes from the GatePass IN buttons and
     * "1" from the GatePass OUT buttons. It sends user id, unit, employee id, gate-pass id, type,
     * mDate, the check flag and the optional time, in that order. Response handling matches
     * getSaveInOutTime.
     */
    private void getSaveInOutGatePassTime(String id, String unitid, String type, String getpassid, String IsCheck, String time) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Please Wait...");
                pDialog.setCancelable(false);
                pDialog.show();
                // IsCheck is folded to "1" or "0": "True" in any letter case gives "1"; anything
                // else, including null, empty or "False", gives "0". The GatePass IN buttons pass
                // "False", so they always send "0".
                String IsChk = "";
                if (IsCheck != null && !IsCheck.isEmpty() && IsCheck.equalsIgnoreCase("True")) {
                    IsChk = "1";
                } else {
                    IsChk = "0";
                }

                ((BaseActivity) mContext).callRetrofitServices().getSaveGetPassInOutAttendance(((BaseActivity) mContext).getUserId_2(), unitid, id, getpassid, type, mDate, IsChk, time).enqueue(new Callback<CommonStringModel>() {
                    // Same success test and broadcast action as getSaveInOutTime, so a single
                    // receiver of that action hears about both day and gate-pass updates.
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        CommonStringModel res = response.body();
                        if (res != null && res.getResultflag() != null && !res.getResultflag().isEmpty() && res.getResultflag().equalsIgnoreCase("1")) {
                            if (res.getMessage() != null && !res.getMessage().isEmpty()) {
                                Common.showToast(mContext, res.getMessage());
                            }
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.putExtra("EmployeeId", id);
                            intent.setAction(mContext.getString(R.string.broadcast_gate_pass_attendance_Edit_Update));
                            mContext.sendBroadcast(intent);
                        } else {
                            if (res != null && res.getMessage() != null && !res.getMessage().isEmpty()) {
                                Common.showToast(mContext, res.getMessage());
                            }
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    // A network failure closes the dialog and shows the generic retry toast.
                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Common.showToast(mContext, "Please Try Again.");
                    }
                });
            } else {
                // Offline: connection toast only, with no dialog and no request.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Reverts a day time: type "1" comes from the revert IN button and "2" from revert OUT. The
     * argument order differs from the save call: mDate comes before type, and no time is sent.
     */
    private void getDeleteInOutTime(String id, String unitid, String type) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Please Wait...");
                pDialog.setCancelable(false);
                // Request order: user id, unit, employee id, mDate, type.
                pDialog.show();
                ((BaseActivity) mContext).callRetrofitServices().getUpdateInOutAttendance(((BaseActivity) mContext).getUserId_2(), unitid, id, mDate, type).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        CommonStringModel res = response.body();
                        // Same success rule as the save methods: a Resultflag of "1" triggers the
                        // toast and the shared broadcast.
                        if (res != null && res.getResultflag() != null && !res.getResultflag().isEmpty() && res.getResultflag().equalsIgnoreCase("1")) {
                            if (res.getMessage() != null && !res.getMessage().isEmpty()) {
                                Common.showToast(mContext, res.getMessage());
                            }
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.putExtra("EmployeeId", id);
                            intent.setAction(mContext.getString(R.string.broadcast_gate_pass_attendance_Edit_Update));
                            mContext.sendBroadcast(intent);
                        } else {
                            if (res != null && res.getMessage() != null && !res.getMessage().isEmpty()) {
                                Common.showToast(mContext, res.getMessage());
                            }
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    // On a transport failure this method only closes the dialog; no toast is shown
                    // here.
                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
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
     * Reverts one gate-pass time. Type "2" comes from the IN revert buttons and "1" from the OUT
     * revert buttons, with the slot's gate-pass id sent last.
     */
    private void getDeleteInOutGatePassTime(String id, String unitid, String type, String getpassid) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Please Wait...");
                pDialog.setCancelable(false);
                // Request order: user id, unit, employee id, mDate, type, then gate-pass id.
                pDialog.show();
                ((BaseActivity) mContext).callRetrofitServices().getUpdateGetPassInOutAttendance(((BaseActivity) mContext).getUserId_2(), unitid, id, mDate, type, getpassid).enqueue(new Callback<CommonStringModel>() {
                    // Success and error handling match the other three methods, including the
                    // shared broadcast carrying the employee id.
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        CommonStringModel res = response.body();
                        if (res != null && res.getResultflag() != null && !res.getResultflag().isEmpty() && res.getResultflag().equalsIgnoreCase("1")) {
                            if (res.getMessage() != null && !res.getMessage().isEmpty()) {
                                Common.showToast(mContext, res.getMessage());
                            }
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.putExtra("EmployeeId", id);
                            intent.setAction(mContext.getString(R.string.broadcast_gate_pass_attendance_Edit_Update));
                            mContext.sendBroadcast(intent);
                        } else {
                            if (res != null && res.getMessage() != null && !res.getMessage().isEmpty()) {
                                Common.showToast(mContext, res.getMessage());
                            }
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    // As in getDeleteInOutTime, a failure only closes the dialog.
                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}
