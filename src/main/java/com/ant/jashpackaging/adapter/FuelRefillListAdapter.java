/*
 * Binds fuel refill history records into RecyclerView rows and lets the user view each record's
 * attachments or delete it on the server. onBindViewHolder fills each row from mFilterList. Empty
 * values either hide their section or show the placeholder ":-". When both the main and the
 * outside amounts exist, it also shows their sums. getFilter swaps mFilterList for a filtered
 * subset of mList, and both getItemCount and binding read from mFilterList. Tapping the attachment
 * button copies that row's attachments into the shared mActionArray and then opens
 * showAttachmentDialog, whose inner adapter opens a viewer chosen by file extension or removes one
 * file through getDeleteAttachment. Successful deletes report through the registered
 * DeleteDataListner, and mContext must be a BaseActivity because every handler casts it.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewRefillFuelActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.VehicleFuelRefillHistoryListModel.AttachmentList;
import com.ant.jashpackaging.model.VehicleFuelRefillHistoryListModel.VehicleBasicDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search field can narrow the rows through getFilter without touching
 * the full list in mList.
 */
public class FuelRefillListAdapter extends RecyclerView.Adapter<FuelRefillListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * Full, unfiltered data. Filtering always starts from this list, so a new query never narrows
     * an earlier result.
     */
    private ArrayList<VehicleBasicDetail> mList = new ArrayList<>();
    /**
     * Rows currently displayed. getItemCount and onBindViewHolder read only this list, and
     * publishResults replaces it.
     */
    private ArrayList<VehicleBasicDetail> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    /**
     * Value of SystemClock.elapsedRealtime at the last accepted attachment tap, compared against a
     * 1000 ms window to drop repeated taps.
     */
    private long mLastClickTime = 0;
    /**
     * Passed unchanged to the edit screen together with mId and mName.
     */
    private String mVehicleRgistrationNo = "";
    private String mId = "", mName = "";
    /**
     * Kept in a field so that getDeleteAttachment can dismiss the attachment dialog after a
     * successful delete.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Shared with the dialog's inner adapter by reference. The attachment click refills it just
     * before showing the dialog, so the dialog always lists the row that was tapped last.
     */
    private ArrayList<AttachmentList> mActionArray = new ArrayList<>();

    /**
     * mFilterList starts as the same list instance as mList, so before any filter runs, the
     * adapter shows exactly the caller's list.
     */
    public FuelRefillListAdapter(Activity _context, ArrayList<VehicleBasicDetail> _data, String VehicleRgistrationNo, String Id, String Name) {
        this.mContext = _context;
        mList = _data;
        mFilterList = mList;
        this.mId = Id;
        this.mName = Name;
        this.mVehicleRgistrationNo = VehicleRgistrationNo;
    }

    /**
     * Stores the callback that receives true after a successful refill or attachment delete. It
     * may stay null, because both callers check before invoking it.
     */
    public void deleteCartItemListner(DeleteDataListner listner) {
        mDeleteItem = listner;
    }

    @Override
    public FuelRefillListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();

        // Inflates with the parent but with attachToRoot false, so the row gets the RecyclerView's
        // layout params without being added to it here.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fuel_refill_list_row_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new FuelRefillListAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(FuelRefillListAdapter.ViewHolder holder, final int position) {
        // Any exception while binding is logged under the tag below, and the views not yet reached
        // keep whatever values they already had.
        try {
            if (mFilterList != null) {
                // Final so that the click listeners created below capture this row's record.
                final VehicleBasicDetail tmp = mFilterList.get(position);
                // Views are recycled, so each branch sets both text and visibility. Without the
                // else branches, a reused holder would keep the previous row's values.
                if (tmp.getVehicle_Fuel_Refill_History_Id() != null && !tmp.getVehicle_Fuel_Refill_History_Id().isEmpty()) {
                    holder.txtRefillId.setVisibility(View.VISIBLE);
                    holder.txtRefillId.setText(tmp.getVehicle_Fuel_Refill_History_Id());
                } else {
                    holder.txtRefillId.setText("");
                    holder.txtRefillId.setVisibility(View.GONE);
                }

                if (tmp.getFuelName() != null && !tmp.getFuelName().isEmpty()) {
                    holder.txtStatus.setVisibility(View.VISIBLE);
                    // Html.fromHtml decodes markup and entities in the server value, and
                    // concatenating with a String keeps only its plain text.
                    holder.txtStatus.setText("Fuel Type : " + Html.fromHtml(tmp.getFuelName()));
                } else {
                    holder.txtStatus.setText("");
                    holder.txtStatus.setVisibility(View.GONE);
                }
                // Date, quantity, total and per-liter rows never hide; an empty value shows ":-"
                // instead.
                if (tmp.getReFuelDateTime() != null && !tmp.getReFuelDateTime().isEmpty()) {
                    holder.txtdate.setText("Refill Datetime : " + Html.fromHtml(tmp.getReFuelDateTime()));
                } else {
                    holder.txtdate.setText(":-");
                }
                if (tmp.getFuelQty() != null && !tmp.getFuelQty().isEmpty()) {
                    holder.txtFuelQty.setText(": " + Html.fromHtml(tmp.getFuelQty()));
                } else {
                    holder.txtFuelQty.setText(":-");
                }
                if (tmp.getTotalPrice() != null && !tmp.getTotalPrice().isEmpty()) {
                    holder.txtTotalPrice.setText(": " + Html.fromHtml(tmp.getTotalPrice()));
                } else {
                    holder.txtTotalPrice.setText(":-");
                }
                if (tmp.getPerLiterPrice() != null && !tmp.getPerLiterPrice().isEmpty()) {
                    holder.txtPricePerLiter.setText(": " + Html.fromHtml(tmp.getPerLiterPrice()));
                } else {
                    holder.txtPricePerLiter.setText(":-");
                }
                // Optional sections such as remarks and given-to are hidden entirely when their
                // value is empty.
                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    holder.llRemarks.setVisibility(View.VISIBLE);
                    holder.txtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
                } else {
                    holder.llRemarks.setVisibility(View.GONE);
                    holder.txtRemarks.setText(":-");
                }
                if (tmp.getGivenTo() != null && !tmp.getGivenTo().isEmpty()) {
                    holder.llGivenTo.setVisibility(View.VISIBLE);
                    holder.txtGivenTo.setText(": " + Html.fromHtml(tmp.getGivenTo()));
                } else {
                    holder.llGivenTo.setVisibility(View.GONE);
                    holder.txtGivenTo.setText(":-");
                }
                // The average section shows only for a positive number: "12.5" shows it, while "0"
                // or "-1" hides it. A non-numeric value throws, and the outer catch ends binding
                // for this row.
                if (tmp.getVehicleAvg() != null && !tmp.getVehicleAvg().isEmpty() && (Double.parseDouble(tmp.getVehicleAvg())) > 0) {
                    holder.llAverageKM.setVisibility(View.VISIBLE);
                    holder.txtAverageKM.setText(": " + Html.fromHtml(tmp.getVehicleAvg()));
                } else {
                    holder.llAverageKM.setVisibility(View.GONE);
                    holder.txtAverageKM.setText(":-");
                }
                // Same positive-number rule as the average: "0" kilometres hides the section.
                if (tmp.getVehicleKM() != null && !tmp.getVehicleKM().isEmpty() && (Double.parseDouble(tmp.getVehicleKM())) > 0) {
                    holder.llVehicleKM.setVisibility(View.VISIBLE);
                    holder.txtVehicleKM.setText(": " + Html.fromHtml(tmp.getVehicleKM()));
                } else {
                    holder.llVehicleKM.setVisibility(View.GONE);
                    holder.txtVehicleKM.setText(":-");
                }

                if (tmp.getPetrol_Pump_Name_Location() != null && !tmp.getPetrol_Pump_Name_Location().isEmpty()) {
                    holder.llPumpLocation.setVisibility(View.VISIBLE);
                    holder.txtPumpLocation.setText(": " + Html.fromHtml(tmp.getPetrol_Pump_Name_Location()));
                } else {
                    holder.llPumpLocation.setVisibility(View.GONE);
                    holder.txtPumpLocation.setText(":-");
                }
                if (tmp.getIs_Fuel_Refill_Location() != null && !tmp.getIs_Fuel_Refill_Location().isEmpty()) {
                    holder.llRefillLocation.setVisibility(View.VISIBLE);
                    holder.txtFuelRefillLocation.setText(": " + Html.fromHtml(tmp.getIs_Fuel_Refill_Location()));
                } else {
                    holder.llRefillLocation.setVisibility(View.GONE);
                    holder.txtFuelRefillLocation.setText(":-");
                }

                // The three outside fields (quantity, total price, per-liter price) each follow
                // the same show-or-hide rule on their own.
                if (tmp.getFuelQtyOutside() != null && !tmp.getFuelQtyOutside().isEmpty()) {
                    holder.llFuelQtyOutSide.setVisibility(View.VISIBLE);
                    holder.txtFuelQtyOutSide.setText(": " + Html.fromHtml(tmp.getFuelQtyOutside()));
                } else {
                    holder.txtFuelQtyOutSide.setText(":-");
                    holder.llFuelQtyOutSide.setVisibility(View.GONE);
                }

                if (tmp.getTotalPriceOutside() != null && !tmp.getTotalPriceOutside().isEmpty()) {
                    holder.llTotalPriceOutSide.setVisibility(View.VISIBLE);
                    holder.txtTotalPriceOutSide.setText(": " + Html.fromHtml(tmp.getTotalPriceOutside()));
                } else {
                    holder.txtTotalPriceOutSide.setText(":-");
                    holder.llTotalPriceOutSide.setVisibility(View.GONE);
                }

                if (tmp.getPerLiterPriceOutside() != null && !tmp.getPerLiterPriceOutside().isEmpty()) {
                    holder.llPricePerLiterOutSide.setVisibility(View.VISIBLE);
                    holder.txtPricePerLiterOutSide.setText(": " + Html.fromHtml(tmp.getPerLiterPriceOutside()));
                } else {
                    holder.txtPricePerLiterOutSide.setText(":-");
                    holder.llPricePerLiterOutSide.setVisibility(View.GONE);
                }

                // The combined quantity appears only when both the main and outside quantities are
                // present. For example, "20" and "5.5" give 25.5. Because a Double is printed,
                // "20" and "5" show as "25.0".
                if (tmp.getFuelQty() != null && !tmp.getFuelQty().isEmpty() && tmp.getFuelQtyOutside() != null && !tmp.getFuelQtyOutside().isEmpty()) {
                    Double fuelQty = Double.parseDouble(tmp.getFuelQty()) + Double.parseDouble(tmp.getFuelQtyOutside());
                    holder.llTotalFuelQty.setVisibility(View.VISIBLE);
                    holder.txtTotalFuelQty.setText(": " + fuelQty);
                } else {
                    holder.txtTotalFuelQty.setText(":-");
                    holder.llTotalFuelQty.setVisibility(View.GONE);
                }
                // The combined price follows the same rule: "1500" plus "300" shows ": 1800.0". If
                // either value is missing, the whole section is hidden.
                if (tmp.getTotalPrice() != null && !tmp.getTotalPrice().isEmpty() && tmp.getTotalPriceOutside() != null && !tmp.getTotalPriceOutside().isEmpty()) {
                    Double fuelTotalPrice = Double.parseDouble(tmp.getTotalPrice()) + Double.parseDouble(tmp.getTotalPriceOutside());
                    holder.llFuelTotalPrice.setVisibility(View.VISIBLE);
                    holder.txtFuelTotalPrice.setText(": " + fuelTotalPrice);
                } else {
                    holder.txtFuelTotalPrice.setText(":-");
                    holder.llFuelTotalPrice.setVisibility(View.GONE);
                }


                // Deletion is offered only on the record whose IsLast flag equals "1", ignoring
                // case. Every other row hides the delete button.
                if (tmp.getIsLast() != null && !tmp.getIsLast().isEmpty() && tmp.getIsLast().equalsIgnoreCase("1")) {
                    holder.btnDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.btnDelete.setVisibility(View.GONE);
                }

                // The attachment button appears only when the record has at least one attachment
                // entry.
                if (tmp.getBill_Attachement_URLList() != null && tmp.getBill_Attachement_URLList().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // A new listener replaces the previous one on each bind, so a recycled view acts
                // on its current row.
                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Preventing multiple clicks, using threshold of 1 second
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            // The time is recorded only after passing the check, so the 1000 ms
                            // window counts from the last accepted tap.
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // Attachments open remote URLs, so the dialog opens only when the
                            // activity reports a connection; otherwise a toast explains why.
                            if (((BaseActivity) mContext).isOnline()) {
                                // The list is cleared before adding, so it holds only this row's
                                // attachments when the dialog's adapter reads it.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getBill_Attachement_URLList());
                                showAttachmentDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the refill form in edit mode. The record is passed as a
                        // Serializable extra, so VehicleBasicDetail must implement Serializable or
                        // the cast throws.
                        Intent intent = new Intent(mContext, AddNewRefillFuelActivity.class);
                        intent.putExtra("mIsEdit", "1");
                        intent.putExtra("VehicleId", tmp.getVehicleID());
                        intent.putExtra("VehicleRegNo", mVehicleRgistrationNo);
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        intent.putExtra("Id", mId);
                        intent.putExtra("Name", mName);
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });


                // Asks for confirmation first. Only YES sends the refill id and vehicle id to
                // getDeleteRefillHistory, while NO just closes the prompt.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                        alertDialogBuilder.setTitle(R.string.msg_alert);
                        alertDialogBuilder.setMessage("Are you sure you want to Delete Refill History ?");
                        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    getDeleteRefillHistory(tmp.getVehicle_Fuel_Refill_History_Id(), tmp.getVehicleID());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        });
                        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                        alertDialogBuilder.show();

                    }
                });


            }
        } catch (Exception ex) {
            // Errors from this method are logged under this tag.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the number of rows follows the last published filter
        // result.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // Builds a new Filter on every call. performFiltering runs off the main thread, and
        // publishResults runs on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This default is only kept when the matching loop below throws, which leaves the
                // visible rows as they were.
                ArrayList<VehicleBasicDetail> resultList = mFilterList;

                // An empty query restores every row from mList.
                if (charString.isEmpty()) {
                    resultList = mList;

                } else {

                    try {
                        ArrayList<VehicleBasicDetail> filteredList = new ArrayList<>();
                        for (VehicleBasicDetail row : mList) {
                            // Case-insensitive substring match on refill date, total price or
                            // quantity. For example, the query "50" matches quantity "50" and
                            // price "1500". A null field in any row throws, and the catch keeps
                            // the current rows.
                            if (row.getReFillDate().toLowerCase().contains(charString.toLowerCase()) || row.getTotalPrice().toLowerCase().contains(charString.toLowerCase()) || row.getFuelQty().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }

                        resultList = filteredList;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps the visible list and redraws everything, since rows can be added or
                // removed anywhere.
                mFilterList = (ArrayList<VehicleBasicDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Deletes one refill record on the server. A non-cancelable progress dialog blocks input until
     * the asynchronous call returns. Offline, it only shows a toast and makes no call.
     */
    private void getDeleteRefillHistory(String mRefillId, String mVehicleId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                //Show Dialog
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                // Data Send TO Server
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().GetDeleteFuelHistory(((BaseActivity) mContext).getUserId_2(), mRefillId, mVehicleId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel result = response.body();
                        if (result != null) {
                            // Success requires the result flag to equal "1". Any other flag only
                            // shows the server message, and the list is left unchanged.
                            if (result.getResultflag() != null && !result.getResultflag().isEmpty() && result.getResultflag().equalsIgnoreCase("1")) {
                                if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                                    Common.showToast(mContext, result.getMessage());
                                }
                                if (mDeleteItem != null) {
                                    // Tells the owner that the data changed so it can reload the
                                    // list.
                                    mDeleteItem.onDeleteItem(true);
                                }
                                Intent intent = new Intent();
                                // The broadcast uses a resource string as its action, so receivers
                                // registered with that same action through the app's local
                                // broadcast instance refresh as well.
                                intent.setAction(mContext.getResources().getString(R.string.broadcast_Add_Update_Refill_History));
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(intent);
                            } else {
                                if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                                    Common.showToast(mContext, result.getMessage());
                                }
                            }
                        }

                        // The progress dialog is dismissed on every response, including an empty
                        // body, so the screen is never left blocked.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    // A network failure only dismisses the progress dialog; no message is shown.
                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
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
     * Shows the attachment list as a non-cancelable dialog, which closes only through its close
     * button or a successful attachment delete. mActionArray must already hold the row's
     * attachments, because the inner adapter displays that list directly.
     */
    @SuppressLint({"SetTextI18n", "InflateParams"})
    public void showAttachmentDialog(VehicleBasicDetail tmp) {

        try {
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
            // Inflated with a null root because the dialog supplies the parent when it sets the
            // view.
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);
            // The dialog is created before the listeners are wired, so the close button and
            // getDeleteAttachment can reach it through mShowActionDialog.
            mShowActionDialog = dialogBuilder.create();

            ImageView btnClose = dialogView.findViewById(R.id.btnClose);
            TextView txtDialogTitle = dialogView.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText("Attachment List");
            ActionListDataAdpter mCommonAdpter;

            RecyclerView mRecyclerYearList = dialogView.findViewById(R.id.recyclerViewYear);
            // A span count of 1 makes the grid behave as a single vertical list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mRecyclerYearList.setLayoutManager(mLayoutManager);

            mCommonAdpter = new ActionListDataAdpter(mContext, mActionArray, tmp);
            mRecyclerYearList.setAdapter(mCommonAdpter);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            // The window animation is set before show so that it also applies to the opening of
            // the dialog.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Caches the row's views once per holder so that binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtRefillId, txtdate, txtStatus, txtFuelQty, txtPricePerLiter, txtTotalPrice,
                txtRemarks, txtGivenTo, btnEdit, txtAverageKM, txtVehicleKM, btnViewAttechment, btnDelete, txtFuelRefillLocation,
                txtPumpLocation, txtFuelQtyOutSide, txtPricePerLiterOutSide, txtTotalPriceOutSide, txtTotalFuelQty, txtFuelTotalPrice;
        View llGivenTo, llRemarks, llDataMainView, llAverageKM, llVehicleKM, llRefillLocation, llPumpLocation, llFuelQtyOutSide,
                llPricePerLiterOutSide, llTotalPriceOutSide, llTotalFuelQty, llFuelTotalPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            txtRefillId = itemView.findViewById(R.id.txtRefillId);
            txtdate = itemView.findViewById(R.id.txtdate);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtFuelQty = itemView.findViewById(R.id.txtFuelQty);
            txtPricePerLiter = itemView.findViewById(R.id.txtPricePerLiter);
            txtTotalPrice = itemView.findViewById(R.id.txtTotalPrice);
            txtRemarks = itemView.findViewById(R.id.txtRemarks);
            txtGivenTo = itemView.findViewById(R.id.txtGivenTo);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            // The edit button is hidden when each holder is created.
            btnEdit.setVisibility(View.GONE);
            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            llGivenTo = itemView.findViewById(R.id.llGivenTo);
            llRemarks = itemView.findViewById(R.id.llRemarks);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
            llAverageKM = itemView.findViewById(R.id.llAverageKM);
            txtAverageKM = itemView.findViewById(R.id.txtAverageKM);
            llVehicleKM = itemView.findViewById(R.id.llVehicleKM);
            txtVehicleKM = itemView.findViewById(R.id.txtVehicleKM);
            llRefillLocation = itemView.findViewById(R.id.llRefillLocation);
            txtFuelRefillLocation = itemView.findViewById(R.id.txtFuelRefillLocation);
            llPumpLocation = itemView.findViewById(R.id.llPumpLocation);
            txtPumpLocation = itemView.findViewById(R.id.txtPumpLocation);
            llFuelQtyOutSide = itemView.findViewById(R.id.llFuelQtyOutSide);
            txtFuelQtyOutSide = itemView.findViewById(R.id.txtFuelQtyOutSide);
            llPricePerLiterOutSide = itemView.findViewById(R.id.llPricePerLiterOutSide);
            txtPricePerLiterOutSide = itemView.findViewById(R.id.txtPricePerLiterOutSide);
            llTotalPriceOutSide = itemView.findViewById(R.id.llTotalPriceOutSide);
            txtTotalPriceOutSide = itemView.findViewById(R.id.txtTotalPriceOutSide);
            llTotalFuelQty = itemView.findViewById(R.id.llTotalFuelQty);
            txtTotalFuelQty = itemView.findViewById(R.id.txtTotalFuelQty);
            llFuelTotalPrice = itemView.findViewById(R.id.llFuelTotalPrice);
            txtFuelTotalPrice = itemView.findViewById(R.id.txtFuelTotalPrice);

        }
    }

    /**
     * Lists the attachments of one refill record. Tapping an entry opens a viewer chosen by file
     * extension, and the delete button rebuilds the record's comma-separated attachment string
     * without that file. It is a non-static inner class so it can call the outer
     * getDeleteAttachment.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<AttachmentList> mList = new ArrayList<>();
        private VehicleBasicDetail mData;
        private String mAttachmentFile = "";

        /**
         * _data is the outer mActionArray itself, so clearing or refilling that list changes what
         * this adapter shows.
         */
        public ActionListDataAdpter(Activity _context, ArrayList<AttachmentList> _data, VehicleBasicDetail mData) {
            this.mContext = _context;
            mList = _data;
            this.mData = mData;
        }


        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Context context = viewGroup.getContext();

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final AttachmentList tmp = mList.get(position);
                    // Titles are numbered from 1: position 0 shows "Attachment File 1".
                    if (tmp.getBill_Attachement_URL() != null && !tmp.getBill_Attachement_URL().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                            alertDialogBuilder.setTitle(R.string.msg_alert);
                            alertDialogBuilder.setMessage("Are you sure you want to delete attachment ?");
                            alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    try {
                                        // Rebuild the attachment list without the removed file
                                        mAttachmentFile = mData.getBill_Attachement();
                                        // The split result is copied into an ArrayList because the
                                        // list from Arrays.asList is fixed-size and cannot remove
                                        // entries.
                                        List<String> fileList = new ArrayList<String>(Arrays.asList(mAttachmentFile.split(",")));
                                        // Removes the entry at the tapped row's index, so the
                                        // order of the comma-separated string must match the order
                                        // of the attachment list. For example, "a.jpg,b.pdf,c.png"
                                        // with position 1 leaves a.jpg and c.png.
                                        fileList.remove(position);
                                        String mFilesPath = "";
                                        if (fileList.size() > 0) {
                                            // Joins the remaining names with a trailing comma, for
                                            // example "a.jpg,c.png,", which is then stripped
                                            // below.
                                            for (int i = 0; i < fileList.size(); i++) {
                                                mFilesPath = mFilesPath + fileList.get(i) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(mFilesPath));
                                        // The comma is stripped only when names remain. Deleting
                                        // the last file sends an empty string, meaning the record
                                        // keeps no attachments.
                                        if (mFilesPath != null && !mFilesPath.isEmpty()) {
                                            mFilesPath = BaseActivity.removeLastComma(mFilesPath);

                                        }
                                        // Sends the record id together with the rebuilt list of
                                        // remaining files.
                                        getDeleteAttachment(String.valueOf(mData.getVehicle_Fuel_Refill_History_Id()), mFilesPath);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }

                            });
                            alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            });
                            alertDialogBuilder.show();
                        }
                    });

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                if (tmp.getBill_Attachement_URL() != null && !tmp.getBill_Attachement_URL().isEmpty()) {
                                    // Takes the extension as the text after the last dot by
                                    // turning every dot into a comma and splitting. For example,
                                    // ".../bill.final.PDF" gives "PDF", which matches pdf ignoring
                                    // case.
                                    String[] str = tmp.getBill_Attachement_URL().replace(".", ",").split(",");
                                    String ext = str[str.length - 1];
                                    if (ext != null && ext.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getBill_Attachement_URL());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (ext != null && (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx"))) {
                                        Uri path = Uri.parse(tmp.getBill_Attachement_URL());
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(path, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {

                                            Intent intentExcel = new Intent(mContext, ExcelViewActivity.class);
                                            intentExcel.putExtra("Name", "");
                                            intentExcel.putExtra("Url", tmp.getBill_Attachement_URL());
                                            mContext.startActivity(intentExcel);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getBill_Attachement_URL());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    }
                                }

                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                    });

                }
            } catch (Exception ex) {
                // Errors while binding an attachment row are logged under this tag.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Uses a bold title and forces the delete button visible on every attachment row.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = itemView.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Updates a record's attachment list on the server to the remaining files. It follows the same
     * flow as getDeleteRefillHistory: an online check, a blocking progress dialog and an
     * asynchronous call. On success it also closes the attachment dialog, whose list no longer
     * matches the server.
     */
    private void getDeleteAttachment(String refillHistoryID, String attachmentLinks) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                //Show Dialog
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                // Data Send TO Server
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteRefillFuelAttachment(((BaseActivity) mContext).getUserId_2(), attachmentLinks, refillHistoryID);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel result = response.body();
                        if (result != null) {
                            if (result.getResultflag() != null && !result.getResultflag().isEmpty() && result.getResultflag().equalsIgnoreCase("1")) {
                                if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                                    Common.showToast(mContext, result.getMessage());
                                }
                                // Notifies the owner so the record can be reloaded with its new
                                // attachment list. Unlike the refill delete, no broadcast is sent
                                // here.
                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }

                                // The null check covers a delete that completes when no dialog has
                                // been created yet.
                                if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                    mShowActionDialog.dismiss();
                                }
                            } else {
                                if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                                    Common.showToast(mContext, result.getMessage());
                                }
                            }
                        }

                        // Dismissed on every response path, including an empty body.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }

                    // A network failure only dismisses the progress dialog, and the attachment
                    // dialog stays open.
                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                });

            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}
