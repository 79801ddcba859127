/*
 * Shows product-development records as rows in a RecyclerView that can be filtered by text, and
 * gives each row an Action button that opens a dialog of the actions the server sent for that
 * record. The constructor's list is kept as the full list (mList) and as the displayed list
 * (mFilterList). getFilter swaps in a new displayed list, and onBindViewHolder reads only the
 * displayed list. A tap on Action copies the record's status list into the shared mActionArray,
 * and showActionDialog binds that list with the nested ActionListDataAdpter. Choosing an entry
 * either starts another screen or, after a confirmation, calls the delete or restart endpoint,
 * which reports success through the DeleteDataListner. Both adapters share mLastClickTime for tap
 * debouncing and mShowActionDialog for dismissal.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.development.ApprovedActionActivity;
import com.ant.jashpackaging.activity.development.CopytoOtherLocationActivity;
import com.ant.jashpackaging.activity.development.ProductDevAttachmentActivity;
import com.ant.jashpackaging.activity.development.ProductDevelopmentActivity;
import com.ant.jashpackaging.activity.development.RejectActionActivity;
import com.ant.jashpackaging.activity.development.SendForApprovalActionActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ProductDevelopmentListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps two list references: the full list that filtering searches and the displayed list that
 * binding and item count read. Every row and every dialog entry acts on the record captured when
 * it was bound.
 */
public class ProductDevelopmentListAdapter extends RecyclerView.Adapter<ProductDevelopmentListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    /**
     * Cast to BaseActivity wherever connectivity, Retrofit services, the user id or the click
     * animation are needed, so the activity given to the constructor must extend BaseActivity;
     * otherwise those casts throw and the surrounding catch blocks swallow the error.
     */
    private Activity mContext;
    /**
     * Holds the most recently built action dialog, so the close icon and the inner adapter's item
     * clicks dismiss the one currently on screen; showActionDialog replaces it on every call.
     */
    private AlertDialog mShowActionDialog;
    /**
     * The unfiltered records; performFiltering always searches this list, never the filtered one,
     * so narrowing a query does not lose rows.
     */
    private ArrayList<ProductDevelopmentListModel.ProductDevList> mList = new ArrayList<>();
    /**
     * The records actually displayed. It starts as the same object as mList and is replaced, not
     * modified, by publishResults.
     */
    private ArrayList<ProductDevelopmentListModel.ProductDevList> mFilterList = new ArrayList<>();
    /**
     * One list reused for every action dialog: it is cleared and refilled from the tapped record
     * just before the dialog is built, and the dialog's adapter reads this same object.
     */
    private ArrayList<ProductDevelopmentListModel.ProductDevStatusList> mActionArray = new ArrayList<>();
    /**
     * elapsedRealtime in milliseconds of the last accepted tap. It is shared by the row Action
     * buttons and the dialog entries, so both count against the same one-second window.
     */
    private long mLastClickTime = 0;
    /**
     * Optional callback; while it is null, a successful delete or restart only shows the server's
     * message.
     */
    private DeleteDataListner mDeleteItem;

    /**
     * Both fields refer to the caller's list without copying, so later changes the caller makes to
     * that list appear here until a filter result replaces mFilterList; the caller must still
     * notify the adapter itself.
     */
    public ProductDevelopmentListAdapter(Activity mContext, ArrayList<ProductDevelopmentListModel.ProductDevList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFilterList = mList;
    }

    /**
     * Registers the listener that receives true after the server confirms either a delete or a
     * restart; both operations report through this one callback.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false so the row gets layout params from the RecyclerView while the
        // RecyclerView itself attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inquiry_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (new ViewHolder(v));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                final ProductDevelopmentListModel.ProductDevList tmp = mFilterList.get(position);

                // Status ids "0" to "5" each pick a background and white status text; a missing or
                // empty id uses the header background with black text. An id outside that range,
                // such as "7", sets neither color, so the row keeps the colors from its previous
                // binding.
                if (tmp.getCurrentStatusId() != null && !tmp.getCurrentStatusId().isEmpty()) {
                    if (tmp.getCurrentStatusId().equalsIgnoreCase("0")) {
                        holder.mLlDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color44));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                    } else if (tmp.getCurrentStatusId().equalsIgnoreCase("1")) {
                        holder.mLlDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                    } else if (tmp.getCurrentStatusId().equalsIgnoreCase("2")) {
                        holder.mLlDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.bluenew));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                    } else if (tmp.getCurrentStatusId().equalsIgnoreCase("3")) {
                        holder.mLlDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.greennew));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                    } else if (tmp.getCurrentStatusId().equalsIgnoreCase("4")) {
                        holder.mLlDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.bluecolor));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                    } else if (tmp.getCurrentStatusId().equalsIgnoreCase("5")) {
                        holder.mLlDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
                        holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.white_bg));
                    }
                } else {
                    holder.mLlDataMainView.setBackgroundColor(mContext.getResources().getColor(R.color.header_top));
                    holder.txtStatus.setTextColor(mContext.getResources().getColor(R.color.black_bg));
                }

                // Html.fromHtml parses markup from the server (for example "&amp;" becomes "&"),
                // but concatenating with ": " converts the result to a plain String, so any
                // styling is dropped and only the text after the colon prefix is shown.
                if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getProductName());
                    holder.txtProduct.setText(content);
                    holder.llProduct.setVisibility(View.VISIBLE);
                } else {
                    holder.txtProduct.setText("");
                    holder.llProduct.setVisibility(View.GONE);
                }

                // Same show-or-hide pattern as the product name: an empty or missing code hides
                // the whole container instead of leaving a bare label.
                if (tmp.getProductCode() != null && !tmp.getProductCode().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getProductCode());
                    holder.txtProductCode.setText(content);
                    holder.llProductCode.setVisibility(View.VISIBLE);
                } else {
                    holder.txtProductCode.setText("");
                    holder.llProductCode.setVisibility(View.GONE);
                }

                // The second product code gets its own container, so either code can be hidden
                // independently of the other.
                if (tmp.getJashProductCode() != null && !tmp.getJashProductCode().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getJashProductCode());
                    holder.txtJashProductCode.setText(content);
                    holder.llJashProductCode.setVisibility(View.VISIBLE);
                } else {
                    holder.txtJashProductCode.setText("");
                    holder.llJashProductCode.setVisibility(View.GONE);
                }

                // Customer name and location below are hidden separately; a record with a name but
                // no location shows only the name line.
                if (tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getCustomerName());
                    holder.txtName.setText(content);
                    holder.llCompanyName.setVisibility(View.VISIBLE);
                } else {
                    holder.txtName.setText("");
                    holder.llCompanyName.setVisibility(View.GONE);
                }

                if (tmp.getCustomerLocation() != null && !tmp.getCustomerLocation().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getCustomerLocation());
                    holder.txtLocation.setText(content);
                    holder.llCompanyLocation.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLocation.setText("");
                    holder.llCompanyLocation.setVisibility(View.GONE);
                }

                // The date has no colon prefix, and its view is never hidden; a missing date just
                // leaves the text blank.
                if (tmp.getSentDate() != null && !tmp.getSentDate().isEmpty()) {
                    CharSequence content = Html.fromHtml(tmp.getSentDate());
                    holder.txtdate.setText(content);
                } else {
                    holder.txtdate.setText("");
                }

                // Here the markup is built locally and passed to setText as a Spanned, so the bold
                // label survives. For example, status "Approved" shows "Status : Approved" with
                // the label in bold.
                if (tmp.getCurrentStatus() != null && !tmp.getCurrentStatus().isEmpty()) {
                    String content = "<b>Status : </b> " + tmp.getCurrentStatus();
                    holder.txtStatus.setText(Html.fromHtml(content));
                } else {
                    holder.txtStatus.setText("");
                }

                // The ply detail "2", "3" or "5" appends the ply count, plus " - Tray" when isTray
                // is "1"; any other or missing ply detail appends "(Mono Carton)". Example: type
                // "RSC", ply "5", tray "1" gives ": RSC (5 Ply - Tray)"; type "RSC", ply "7" gives
                // ": RSC(Mono Carton)".
                if (tmp.getTypeOfBox() != null && !tmp.getTypeOfBox().isEmpty()) {
                    if (tmp.getPlydetails() != null && !tmp.getPlydetails().isEmpty()) {
                        if (tmp.getPlydetails().equalsIgnoreCase("3")) {
                            if (tmp.getIsTray() != null && !tmp.getIsTray().isEmpty() && tmp.getIsTray().equalsIgnoreCase("1"))
                                holder.txtbox.setText(": " + Html.fromHtml(tmp.getTypeOfBox() + " (3 Ply - Tray)"));
                            else
                                holder.txtbox.setText(": " + Html.fromHtml(tmp.getTypeOfBox() + " (3 Ply)"));
                        } else if (tmp.getPlydetails().equalsIgnoreCase("5")) {
                            if (tmp.getIsTray() != null && !tmp.getIsTray().isEmpty() && tmp.getIsTray().equalsIgnoreCase("1"))
                                holder.txtbox.setText(": " + Html.fromHtml(tmp.getTypeOfBox() + " (5 Ply - Tray)"));
                            else
                                holder.txtbox.setText(": " + Html.fromHtml(tmp.getTypeOfBox() + " (5 Ply)"));
                        } else if (tmp.getPlydetails().equalsIgnoreCase("2")) {
                            if (tmp.getIsTray() != null && !tmp.getIsTray().isEmpty() && tmp.getIsTray().equalsIgnoreCase("1"))
                                holder.txtbox.setText(": " + Html.fromHtml(tmp.getTypeOfBox() + " (2 Ply - Tray)"));
                            else
                                holder.txtbox.setText(": " + Html.fromHtml(tmp.getTypeOfBox() + " (2 Ply)"));
                        } else {
                            holder.txtbox.setText(": " + Html.fromHtml(tmp.getTypeOfBox() + "(Mono Carton)"));
                        }
                    } else {
                        holder.txtbox.setText(": " + Html.fromHtml(tmp.getTypeOfBox() + "(Mono Carton)"));
                    }
                    holder.llboxType.setVisibility(View.VISIBLE);
                } else {
                    holder.txtbox.setText("");
                    holder.llboxType.setVisibility(View.GONE);
                }

                // The three rejection fields and the three approval fields below are hidden or
                // shown one by one, so a record may show any subset of them.
                if (tmp.getRejectBy() != null && !tmp.getRejectBy().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getRejectBy());
                    holder.txtRejectedBy.setText(content);
                    holder.llRejectedBy.setVisibility(View.VISIBLE);
                } else {
                    holder.txtRejectedBy.setText("");
                    holder.llRejectedBy.setVisibility(View.GONE);
                }

                if (tmp.getRejectReason() != null && !tmp.getRejectReason().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getRejectReason());
                    holder.txtRejectedReason.setText(content);
                    holder.llRejectedreason.setVisibility(View.VISIBLE);
                } else {
                    holder.txtRejectedReason.setText("");
                    holder.llRejectedreason.setVisibility(View.GONE);
                }

                if (tmp.getRejectDate() != null && !tmp.getRejectDate().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getRejectDate());
                    holder.txtRejectedDate.setText(content);
                    holder.llRejectedDate.setVisibility(View.VISIBLE);
                } else {
                    holder.txtRejectedDate.setText("");
                    holder.llRejectedDate.setVisibility(View.GONE);
                }

                if (tmp.getApprovedBy() != null && !tmp.getApprovedBy().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getApprovedBy());
                    holder.txtApprovedBy.setText(content);
                    holder.llApprovedBy.setVisibility(View.VISIBLE);
                } else {
                    holder.txtApprovedBy.setText("");
                    holder.llApprovedBy.setVisibility(View.GONE);
                }

                if (tmp.getApprovedDesc() != null && !tmp.getApprovedDesc().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getApprovedDesc());
                    holder.txtApprovedReason.setText(content);
                    holder.llApprovedreason.setVisibility(View.VISIBLE);
                } else {
                    holder.txtApprovedReason.setText("");
                    holder.llApprovedreason.setVisibility(View.GONE);
                }

                if (tmp.getApprovedDate() != null && !tmp.getApprovedDate().isEmpty()) {
                    String content = ": " + Html.fromHtml(tmp.getApprovedDate());
                    holder.txtApprovedDate.setText(content);
                    holder.llApprovedDate.setVisibility(View.VISIBLE);
                } else {
                    holder.txtApprovedDate.setText("");
                    holder.llApprovedDate.setVisibility(View.GONE);
                }


                // The listener is attached again on every bind and captures tmp, so a recycled row
                // always opens actions for the record it currently shows.
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // ignore repeated taps within one second
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }

                            // The time is recorded before the connectivity check, so even a tap
                            // made while offline starts a new one-second window.
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // When offline, only the connection message appears and no dialog is
                            // built.
                            if (((BaseActivity) mContext).isOnline()) {
                                // Clearing first means the dialog lists only this record's
                                // actions. If the record's status list is null, addAll throws, the
                                // catch below logs it, and no dialog opens.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getProductDevStatusList());
                                showActionDialog(tmp);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Logged under the tag shown, together with the exception message only.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Reads the displayed list without a null check, so the list given to the constructor must
        // not be null.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A match is a case-insensitive substring of the customer name, product name or
                // customer location. For example, the query "pun" keeps a row whose location is
                // "Pune".
                String charString = charSequence.toString();
                // Starts as the current displayed list. If matching throws, for example on a row
                // with a null name, product or location, the result is this list and the display
                // stays as it was.
                ArrayList<ProductDevelopmentListModel.ProductDevList> resultList = mFilterList;
                // An empty query restores the full list rather than filtering everything out.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<ProductDevelopmentListModel.ProductDevList> filteredList = new ArrayList<>();
                        for (ProductDevelopmentListModel.ProductDevList row : mList) {
                            if (row.getCustomerName().toLowerCase().contains(charString.toLowerCase()) ||
                                    row.getProductName().toLowerCase().contains(charString.toLowerCase()) ||
                                    row.getCustomerLocation().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        // mFilterList is assigned only in publishResults, together with
                        // notifyDataSetChanged.
                        resultList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                FilterResults filterResults = new FilterResults();
                // The result is a list object handed to publishResults; its count field is not
                // set.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list and redraws every row, because the filter does not
                // say which positions changed.
                mFilterList = (ArrayList<ProductDevelopmentListModel.ProductDevList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds a new dialog on each call. setCancelable(false) blocks back-press and outside-tap
     * dismissal, so the dialog closes only from the close icon or after an action entry is chosen.
     */
    public void showActionDialog(final ProductDevelopmentListModel.ProductDevList tmp) {
        try {
            AlertDialog.Builder mbuilBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View mView = inflater.inflate(R.layout.development_action_dialog_layout, null, false);
            mbuilBuilder.setView(mView);
            mbuilBuilder.setCancelable(false);
            mShowActionDialog = mbuilBuilder.create();

            RecyclerView recyclerView = mView.findViewById(R.id.recyclerViewYear);
            // A one-column grid, so the actions stack vertically.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The adapter receives mActionArray itself plus the record; its constructor keeps only
            // the context, the list and the record, and item clicks read the record's fields from
            // it.
            ActionListDataAdpter adapter = new ActionListDataAdpter(mContext, mActionArray, tmp, tmp.getCustomerName(), tmp.getCustomerLocation(), tmp.getId(), tmp.getProductName(), tmp.getTypeOfBox(), tmp.getCurrentStatusId());
            recyclerView.setAdapter(adapter);

            ImageView mImgClose = mView.findViewById(R.id.btnClose);

            mImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // The animation style is set before show() so it applies when the window appears and
            // when it is dismissed.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Calls the delete endpoint with the user id and the record id. A non-cancelable progress
     * dialog blocks the screen until either callback dismisses it.
     */
    private void getDeleteProductDevelopment(String mId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final android.app.ProgressDialog mProgressDialog = new android.app.ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // The call runs asynchronously; Retrofit on Android delivers both callbacks on the
                // main thread, so they can update the UI directly.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().GetDeleteProductDevelopment(((BaseActivity) mContext).getUserId_2(), mId);

                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mData = response.body();
                        // A result flag of "1" counts as success: the server message is toasted
                        // and the listener is told true. Any other non-empty flag shows only the
                        // message. A missing body, as with a non-2xx response, or a missing flag
                        // shows a message only if one is present.
                        if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty()) {
                            if (mData.getResultflag().equalsIgnoreCase("1")) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mData.getMessage());
                                }

                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }
                            } else {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mData.getMessage());
                                }
                            }
                        } else {
                            if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                Common.showToast(mContext, mData.getMessage());
                            }
                        }

                        // Reached on every parsed-response path, so the progress dialog closes
                        // whatever the result flag was.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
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
     * Mirrors the delete call but hits the restart endpoint; success is also reported through the
     * same listener with true.
     */
    private void getRestartProductDevelopment(String mId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final android.app.ProgressDialog mProgressDialog = new android.app.ProgressDialog(mContext);
                mProgressDialog.setMessage("Please Wait...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().GetRestartDevelopment(((BaseActivity) mContext).getUserId_2(), mId);

                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mData = response.body();
                        // Same result-flag rules as the delete response: "1" toasts and notifies,
                        // any other flag only toasts.
                        if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty()) {
                            if (mData.getResultflag().equalsIgnoreCase("1")) {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mData.getMessage());
                                }

                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }
                            } else {
                                if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mData.getMessage());
                                }
                            }
                        } else {
                            if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                Common.showToast(mContext, mData.getMessage());
                            }
                        }

                        // Closes the progress dialog on every response path, matching the delete
                        // call.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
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
     * Looks up every row view once when the holder is created. Roboto Regular is applied only to
     * the main text views and the Action button; the rejection and approval texts keep the
     * layout's typeface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView txtdate, txtName, txtLocation, txtStatus, txtbox, txtProduct, txtProductCode, txtJashProductCode;
        protected TextView txtRejectedBy, txtRejectedReason, txtRejectedDate, txtApprovedBy, txtApprovedReason, txtApprovedDate;
        protected TextView btnAction;
        /**
         * Each container wraps a label and its value, so hiding the container hides both.
         */
        protected View llProduct, llProductCode, llJashProductCode, llboxType, llCompanyName, llCompanyLocation, llRemarks, llRejectedBy, llRejectedDate, llRejectedreason, llApprovedBy, llApprovedreason, llApprovedDate;

        protected View mainview, mLlDataMainView;

        public ViewHolder(View v) {
            super(v);

            txtdate = v.findViewById(R.id.txtdate);
            txtdate.setTypeface(BaseActivity.sRobotoRegular);

            txtStatus = v.findViewById(R.id.txtStatus);
            txtStatus.setTypeface(BaseActivity.sRobotoRegular);

            txtProduct = v.findViewById(R.id.txtProduct);
            txtProduct.setTypeface(BaseActivity.sRobotoRegular);

            txtProductCode = v.findViewById(R.id.txtProductCode);
            txtProductCode.setTypeface(BaseActivity.sRobotoRegular);

            txtJashProductCode = v.findViewById(R.id.txtJashProductCode);
            txtJashProductCode.setTypeface(BaseActivity.sRobotoRegular);

            txtbox = v.findViewById(R.id.txtbox);
            txtbox.setTypeface(BaseActivity.sRobotoRegular);

            txtName = v.findViewById(R.id.txtName);
            txtName.setTypeface(BaseActivity.sRobotoRegular);

            txtLocation = v.findViewById(R.id.txtLocation);
            txtLocation.setTypeface(BaseActivity.sRobotoRegular);

            btnAction = v.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);

            llProduct = v.findViewById(R.id.llProduct);
            llProductCode = v.findViewById(R.id.llProductCode);
            llJashProductCode = v.findViewById(R.id.llJashProductCode);
            llboxType = v.findViewById(R.id.llboxType);
            llCompanyName = v.findViewById(R.id.llCompanyName);
            llCompanyLocation = v.findViewById(R.id.llCompanyLocation);
            llRemarks = v.findViewById(R.id.llRemarks);
            // The remarks container is hidden when the holder is created, and nothing in this
            // adapter shows it again.
            llRemarks.setVisibility(View.GONE);
            llRejectedBy = v.findViewById(R.id.llRejectedBy);
            txtRejectedBy = v.findViewById(R.id.txtRejectedBy);
            llRejectedreason = v.findViewById(R.id.llRejectedreason);
            txtRejectedReason = v.findViewById(R.id.txtRejectedReason);
            llRejectedDate = v.findViewById(R.id.llRejectedDate);
            txtRejectedDate = v.findViewById(R.id.txtRejectedDate);
            llApprovedBy = v.findViewById(R.id.llApprovedBy);
            txtApprovedBy = v.findViewById(R.id.txtApprovedBy);
            llApprovedreason = v.findViewById(R.id.llApprovedreason);
            txtApprovedReason = v.findViewById(R.id.txtApprovedReason);
            llApprovedDate = v.findViewById(R.id.llApprovedDate);
            txtApprovedDate = v.findViewById(R.id.txtApprovedDate);

            mainview = v.findViewById(R.id.ll_MainView);

            // The view whose background onBindViewHolder colors by status.
            mLlDataMainView = v.findViewById(R.id.llDataMainView);
        }

    }

    /**
     * A non-static inner class, so its click handlers use the outer adapter's mLastClickTime,
     * mShowActionDialog and its delete and restart calls.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private Activity mContext;
        private ArrayList<ProductDevelopmentListModel.ProductDevStatusList> mList = new ArrayList<>();
        private ProductDevelopmentListModel.ProductDevList mData;

        /**
         * Keeps the outer adapter's shared action list by reference along with the tapped record;
         * the remaining string arguments are not stored.
         */
        public ActionListDataAdpter(Activity mContext, ArrayList<ProductDevelopmentListModel.ProductDevStatusList> mList, ProductDevelopmentListModel.ProductDevList mData, String Name, String Location, String Id, String Product, String typeofBox, String currentstatus) {
            this.mContext = mContext;
            this.mList = mList;
            this.mData = mData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Row layout for one action entry; as in the outer adapter, the RecyclerView attaches
            // it.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return (new ViewHolder(v));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                // Guards against a null action list.
                if (mList != null) {
                    final ProductDevelopmentListModel.ProductDevStatusList tmp = mList.get(position);

                    if (tmp.getStatusName() != null && !tmp.getStatusName().isEmpty()) {
                        CharSequence content = Html.fromHtml(tmp.getStatusName());
                        holder.txtMainTitle.setText(content);
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    // Captures both the action (tmp) and the record (mData) for the dispatch
                    // below.
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Shares the outer timestamp, so an entry tapped within one second
                                // of the Action button that opened this dialog is ignored.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();

                                // Dispatches on the action's status id. An empty or missing id
                                // does nothing, and even leaves the dialog open.
                                if (tmp.getStatusId() != null && !tmp.getStatusId().isEmpty()) {
                                    if (tmp.getStatusId().equalsIgnoreCase("0")) {
                                        // "0" opens the send-for-approval screen with the record
                                        // id under the key "ProductId".
                                        final Intent i = new Intent(mContext, SendForApprovalActionActivity.class);
                                        i.putExtra("HTitle", "Product Development");
                                        i.putExtra("ProductId", mData.getId());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("1")) {
                                        // "1" opens the approve screen for this record.
                                        final Intent i = new Intent(mContext, ApprovedActionActivity.class);
                                        i.putExtra("ProductId", mData.getId());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("2")) {
                                        // "2" opens the reject screen for this record.
                                        final Intent i = new Intent(mContext, RejectActionActivity.class);
                                        i.putExtra("ProductId", mData.getId());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("3")) {
                                        // "3" asks for confirmation and, on YES, calls the restart
                                        // endpoint; on NO it closes only the confirmation.
                                        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                                        dialog.setIcon(R.mipmap.ic_launcher);
                                        dialog.setTitle(R.string.msg_alert);
                                        dialog.setMessage("Are you sure you want to Restart inquiry ?");
                                        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    getRestartProductDevelopment(mData.getId());
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("4")) {
                                        // "4" needs a non-empty record id and opens the
                                        // development screen with IsFromView "1"; that extra is
                                        // the only difference from the "8" branch, which also
                                        // skips the id check.
                                        if (mData.getId() != null && !mData.getId().isEmpty()) {
                                            Common.showToastLong(mContext, "Please Wait...");
                                            final Intent i = new Intent(mContext, ProductDevelopmentActivity.class);
                                            i.putExtra("HTitle", "Product Development");
                                            i.putExtra("CustomerName", mData.getCustomerName());
                                            i.putExtra("CustLocation", mData.getCustomerLocation());
                                            i.putExtra("ProductDevId", mData.getId());
                                            i.putExtra("ProductName", mData.getProductName());
                                            i.putExtra("TypeofBox", mData.getTypeOfBox());
                                            i.putExtra("TypeofBoxId", mData.getTypeOfBoxId());
                                            i.putExtra("SubTypeofBox", mData.getPlydetails());
                                            i.putExtra("CurrentStatus", mData.getCurrentStatusId());
                                            i.putExtra("ProductId", mData.getProductid());
                                            i.putExtra("IsFromView", "1");
                                            mContext.startActivity(i);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else if (tmp.getStatusId().equalsIgnoreCase("5")) {
                                        // "5" asks for confirmation and, on YES, calls the delete
                                        // endpoint for this record.
                                        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                                        dialog.setIcon(R.mipmap.ic_launcher);
                                        dialog.setTitle(R.string.msg_alert);
                                        dialog.setMessage("Are you sure you want to Delete inquiry ?");
                                        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    getDeleteProductDevelopment(mData.getId());
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("6")) {
                                        // "6" asks first and, on YES, opens the same screen as "0"
                                        // with IsForReminder "1" and no title extra.
                                        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(mContext);
                                        dialog.setIcon(R.mipmap.ic_launcher);
                                        dialog.setTitle(R.string.msg_alert);
                                        dialog.setMessage("Are you sure you want to Send Reminder for this inquiry ?");
                                        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    final Intent i = new Intent(mContext, SendForApprovalActionActivity.class);
                                                    i.putExtra("ProductId", mData.getId());
                                                    i.putExtra("IsForReminder", "1");
                                                    mContext.startActivity(i);
                                                    ((BaseActivity) mContext).onClickAnimation();
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        });
                                        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("8")) {
                                        // "8" passes the same record fields as "4" but without
                                        // IsFromView and without checking the id.
                                        Common.showToastLong(mContext, "Please Wait....");
                                        final Intent i = new Intent(mContext, ProductDevelopmentActivity.class);
                                        i.putExtra("HTitle", "Product Development");
                                        i.putExtra("CustomerName", mData.getCustomerName());
                                        i.putExtra("CustLocation", mData.getCustomerLocation());
                                        i.putExtra("ProductDevId", mData.getId());
                                        i.putExtra("ProductName", mData.getProductName());
                                        i.putExtra("TypeofBox", mData.getTypeOfBox());
                                        i.putExtra("TypeofBoxId", mData.getTypeOfBoxId());
                                        i.putExtra("SubTypeofBox", mData.getPlydetails());
                                        i.putExtra("CurrentStatus", mData.getCurrentStatusId());
                                        i.putExtra("ProductId", mData.getProductid());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("9")) {
                                        // "9" opens the attachment screen, passing the record id
                                        // under "ProductDevId".
                                        final Intent i = new Intent(mContext, ProductDevAttachmentActivity.class);
                                        i.putExtra("ProductDevId", mData.getId());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getStatusId().equalsIgnoreCase("10")) {
                                        // "10" adds the customer id, location id and tray flag to
                                        // the usual fields; here CurrentStatus carries the status
                                        // text instead of the status id that the "4" and "8"
                                        // branches send.
                                        final Intent i = new Intent(mContext, CopytoOtherLocationActivity.class);
                                        i.putExtra("HTitle", "Product Development");
                                        i.putExtra("CustomerId", mData.getCustomerId());
                                        i.putExtra("CustomerName", mData.getCustomerName());
                                        i.putExtra("CustLocation", mData.getCustomerLocation());
                                        i.putExtra("CustLocationId", mData.getCustomerLocationId());
                                        i.putExtra("ProductDevId", mData.getId());
                                        i.putExtra("ProductName", mData.getProductName());
                                        i.putExtra("TypeofBox", mData.getTypeOfBox());
                                        i.putExtra("TypeofBoxId", mData.getTypeOfBoxId());
                                        i.putExtra("SubTypeofBox", mData.getPlydetails());
                                        i.putExtra("CurrentStatus", mData.getCurrentStatus());
                                        i.putExtra("ProductId", mData.getProductid());
                                        i.putExtra("IsTray", mData.getIsTray());
                                        mContext.startActivity(i);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    // Runs for every non-empty status id, including ids with no
                                    // branch such as "7". For "3", "5" and "6" it runs while the
                                    // confirmation is still showing, so the action dialog closes
                                    // before the user answers.
                                    if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                        mShowActionDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });

                }
            } catch (Exception e) {
                // Any exception leaves this entry partly bound and is only logged.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        /**
         * Action names use Roboto Bold, unlike the regular text in the list rows.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            protected TextView txtMainTitle;
            protected View ll_MainView;

            public ViewHolder(View v) {
                super(v);
                txtMainTitle = v.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = v.findViewById(R.id.ll_MainView);
            }

        }

        @Override
        public int getItemCount() {
            // The shared action list as it stood at the last refill; an Action tap on another row
            // changes it.
            return mList.size();
        }
    }
}
