/*
 * Lists order dispatch records in a RecyclerView, with a text search and edit and delete actions
 * on each row. As with a filterable list, mList holds everything passed in and mFilterList holds
 * the rows shown; the filter swaps mFilterList between mList and a new list of matches. Edit opens
 * AddNewOrderDispatchActivity with the row's order ids and the row object. Delete asks for
 * confirmation, then sends a Retrofit request built by the host BaseActivity. On success it sends
 * a broadcast and does not change its own lists, so the screen reloads only if something receives
 * that broadcast. The host must be a BaseActivity, since every action casts it.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.orderBooking.AddNewOrderDispatchActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.OrderDispatchListModel;
import com.ant.jashpackaging.model.VoucherListModel;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDispatchListAdapter extends RecyclerView.Adapter<OrderDispatchListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater viewinflater = null;
    /**
     * Full source list that the search always runs against.
     */
    private ArrayList<OrderDispatchListModel.DataList> mList = new ArrayList<>();
    /**
     * List behind positions and the item count; it starts as the same object as mList.
     */
    private ArrayList<OrderDispatchListModel.DataList> mFilterList = new ArrayList<>();
    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    private long mLastClickTime = 0;
    private AlertDialog mShowActionDialog;
    private ArrayList<VoucherListModel.VoucherAttachementList> mActionArray = new ArrayList<>();

    /**
     * Keeps the caller's list reference rather than a copy, so both fields point at it until a
     * filter result replaces mFilterList.
     */
    public OrderDispatchListAdapter(Activity mContext, ArrayList<OrderDispatchListModel.DataList> arrayList) {
        this.mContext = mContext;
        this.mList = arrayList;
        this.mFilterList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner listner) {
        this.mDeleteItem = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_dispatch_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            if (mFilterList != null) {
                // Positions index the filtered list, so after a search each position refers to a
                // matching dispatch.
                final OrderDispatchListModel.DataList tmp = mFilterList.get(position);
                if (tmp.getDispatchDate() != null && !tmp.getDispatchDate().isEmpty()) {
                    // Joining the parsed HTML to a String keeps only its plain text; null or empty
                    // values show ":-", and the same pattern is used for quantity and invoice
                    // number below.
                    holder.txtDispatchDate.setText(": " + Html.fromHtml(tmp.getDispatchDate()));
                } else {
                    holder.txtDispatchDate.setText(":-");
                }

                if (tmp.getDispatchQty() != null && !tmp.getDispatchQty().isEmpty()) {
                    holder.txtDispatchQty.setText(": " + Html.fromHtml(tmp.getDispatchQty()));
                } else {
                    holder.txtDispatchQty.setText(":-");
                }

                if (tmp.getInvoiceNumber() != null && !tmp.getInvoiceNumber().isEmpty()) {
                    holder.txtInvoiceNumber.setText(": " + Html.fromHtml(tmp.getInvoiceNumber()));
                } else {
                    holder.txtInvoiceNumber.setText(":-");
                }
                // The vehicle number row is hidden entirely when the value
                // is empty, and visibility is reset on each bind for recycled holders.
                if (tmp.getVehicleNumber() != null && !tmp.getVehicleNumber().isEmpty()) {
                    holder.llVehicleNumber.setVisibility(View.VISIBLE);
                    holder.txtVehicleNumber.setText(": " + Html.fromHtml(tmp.getVehicleNumber()));
                } else {
                    holder.llVehicleNumber.setVisibility(View.GONE);
                    holder.txtVehicleNumber.setText(":-");
                }
                // A new edit listener is set on each bind, so a recycled holder always opens the
                // row it currently shows.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, AddNewOrderDispatchActivity.class);
                        intent.putExtra("mIsEdit", "1");
                        intent.putExtra("OrderId", tmp.getOrderId());
                        intent.putExtra("OrderPlannedId", tmp.getOrderPlannedId());
                        // The row is read again from mFilterList at the position captured at bind
                        // time, not from tmp. The cast to Serializable throws ClassCastException
                        // unless the DataList type implements it.
                        intent.putExtra("DataDetail", (Serializable) mFilterList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion happens only through the YES button; NO just closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete Order ?");

                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    // Uses the id of the row captured at bind time.
                                    getDeleteOrderDispatch(tmp.getId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            }
        } catch (Exception e) {
            // Bind errors are logged under the tag "VoucherListAdapter", so look for that tag in
            // the logs.
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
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
                // Defaults to the shown list, so a query whose matching throws leaves the display
                // as it was.
                ArrayList<OrderDispatchListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    // An empty query brings back every dispatch.
                    resultList = mList;
                } else {
                    try {
                        ArrayList<OrderDispatchListModel.DataList> filteredList = new ArrayList<>();
                        for (OrderDispatchListModel.DataList row : mList) {
                            // Because && binds tighter than ||, date and quantity are each checked
                            // for null and empty before matching, but the vehicle number is not. A
                            // null vehicle number on a row whose date and quantity did not match
                            // throws and keeps the current list. Invoice numbers are not searched;
                            // for example "12" matches a quantity of "120".
                            if (row.getDispatchDate() != null && !row.getDispatchDate().isEmpty() && row.getDispatchDate().toLowerCase().contains(charString.toLowerCase()) ||
                                    row.getDispatchQty() != null && !row.getDispatchQty().isEmpty() && row.getDispatchQty().toLowerCase().contains(charString.toLowerCase()) ||
                                    row.getVehicleNumber().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        // publishResults assigns this result to mFilterList on the main thread.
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
                // Replaces the shown list and redraws all rows.
                mFilterList = (ArrayList<OrderDispatchListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * When offline it only shows the connection message. When online it shows a non-cancelable
     * progress dialog and sends the delete asynchronously with the user id from getUserId_2 and
     * the dispatch id. On Android, Retrofit runs the callbacks on the main thread, so they can
     * show toasts and close the dialog.
     */
    private void getDeleteOrderDispatch(String mId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog progressDoalog = new ProgressDialog(mContext);
                progressDoalog.setMessage("Please Wait...");
                progressDoalog.setCancelable(false);
                progressDoalog.show();
                Call<CommonStringModel> call;
                call = ((BaseActivity) mContext).callRetrofitServices().getDeleteOrderDispatch(((BaseActivity) mContext).getUserId_2(), mId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> responce) {
                        CommonStringModel imageUploadModel = responce.body();
                        // Success needs a non-null body whose result flag equals "1" (case
                        // ignored); Retrofit gives a null body for unsuccessful HTTP responses, so
                        // those go to the else branch and show nothing.
                        if (imageUploadModel != null && imageUploadModel.getResultflag() != null &&
                                !imageUploadModel.getResultflag().isEmpty() &&
                                imageUploadModel.getResultflag().equalsIgnoreCase("1")) {

                            if (imageUploadModel.getMessage() != null && !imageUploadModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, imageUploadModel.getMessage());
                            }
                            Intent mUpdateDItaIntent = new Intent();
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in
                            // stopped packages. The intent carries only the action from the string
                            // resource and no data, so receivers learn only that dispatches
                            // changed.
                            mUpdateDItaIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            mUpdateDItaIntent.setAction(mContext.getString(R.string.broadcast_order_Plan_dispatch_Update));
                            mContext.sendBroadcast(mUpdateDItaIntent);

                        } else {
                            if (imageUploadModel != null && imageUploadModel.getMessage() != null &&
                                    !imageUploadModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, imageUploadModel.getMessage());
                            }
                        }
                        // The progress dialog is closed after either result branch, so it does not
                        // stay on screen after a response.
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network or conversion failure only closes the progress dialog; the
                        // user sees no message and the row stays listed.
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }
                });
            } else {
                // No request is made while offline.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * The dispatch fields are bound to views with other ids: the date to txtFuelQty, the quantity
     * to txtPricePerLiter, the invoice number to txtTotalPrice, the vehicle number to txtRemarks,
     * and the vehicle row to llRemarks. Any layout change must keep these ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDispatchDate, txtDispatchQty, txtInvoiceNumber, txtVehicleNumber, btnViewAttechment, btnEdit, btnDelete;
        View llDataMainView, llVehicleNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDispatchDate = itemView.findViewById(R.id.txtFuelQty);
            txtDispatchQty = itemView.findViewById(R.id.txtPricePerLiter);
            txtInvoiceNumber = itemView.findViewById(R.id.txtTotalPrice);
            txtVehicleNumber = itemView.findViewById(R.id.txtRemarks);
            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);

            llVehicleNumber = itemView.findViewById(R.id.llRemarks);
            llDataMainView = itemView.findViewById(R.id.llDataMainView);
        }
    }


}
