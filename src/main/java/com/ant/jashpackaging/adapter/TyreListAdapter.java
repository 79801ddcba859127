/*
 * Shows tyre records in a RecyclerView, with a text filter, per-row edit and delete actions, and a
 * dialog listing each row's attached files. The adapter casts its Activity to BaseActivity for the
 * network check, the Retrofit service, the user id and the click animation; a successful row
 * delete also casts it to TyreListActivitiy so the list can be reloaded. Rows are bound from
 * mFilterList, which the Filter replaces with a matching subset of mList, or with mList itself
 * when the query is empty. Tapping a row's attachment button copies that row's docs into
 * mActionArray and opens a dialog backed by the nested ActionListDataAdpter. Deleting an
 * attachment there sends the remaining file list to the server, and success is reported through
 * the DeleteDataListner set with deleteCartItemListner.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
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

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewTyreActivity;
import com.ant.jashpackaging.activity.transport.TyreListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.TyreListLayoutBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.TyreListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for the tyre list; it also implements Filterable so the host screen can narrow the rows
 * by a search string.
 */
public class TyreListAdapter extends RecyclerView.Adapter<TyreListAdapter.ViewHolder> implements Filterable {
    /**
     * Host activity, used both as a Context and, by casting, as a BaseActivity; any other Activity
     * type makes the casts in the click handlers throw.
     */
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private DeleteDataListner mDeleteItem;
    /**
     * Time of the last accepted attachment tap, from SystemClock.elapsedRealtime(). It is shared
     * by every row, so a tap on one row also blocks taps on other rows for the next second.
     */
    private long mLastClickTime = 0;
    /**
     * Binding of the host screen, used only to show and hide its Progressbar while a whole tyre
     * record is being deleted.
     */
    ActivityVehicleListActivitiyBinding mTyreAdapterListBinding;
    /**
     * Full unfiltered data set; filtering always searches this list, never the current subset.
     */
    public ArrayList<TyreListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently shown; getItemCount and onBindViewHolder read this list, and publishResults
     * replaces it.
     */
    private ArrayList<TyreListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * Docs of the row whose attachment dialog was last opened; the same list object is handed to
     * ActionListDataAdpter, so it is cleared and refilled before each dialog rather than replaced.
     */
    private ArrayList<TyreListModel.Doc> mActionArray = new ArrayList<>();
    /**
     * Attachment dialog currently or last shown; kept so the close button and a successful
     * attachment delete can dismiss it.
     */
    private AlertDialog mShowActionDialog;

    public TyreListAdapter(Activity context, ArrayList<TyreListModel.DataList> objects, ActivityVehicleListActivitiyBinding tyreAdapterListBinding) {
        this.mContext = context;
        this.mList = objects;
        this.mTyreAdapterListBinding = tyreAdapterListBinding;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // Both fields point to the same list object here, so until a filter result is published,
        // changes the caller makes to its list appear in the shown rows as well.
        this.mFilterList = mList;
    }

    /**
     * Registers the callback that is told, with true, after an attachment has been deleted on the
     * server.
     */
    public void deleteCartItemListner(DeleteDataListner deletelistner) {
        this.mDeleteItem = deletelistner;
    }

    @Override
    public TyreListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Fallback for when the inflater is unset; the constructor normally creates it from the
        // host activity.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        // Inflates tyre_list_layout through data binding and keeps the binding in the holder, so
        // all views are reached through generated fields rather than findViewById.
        TyreListLayoutBinding mTyreAdapterLayoutBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.tyre_list_layout, viewGroup, false);
        return new ViewHolder(mTyreAdapterLayoutBinding);
    }

    @Override
    public void onBindViewHolder(TyreListAdapter.ViewHolder mViewholder, final int position) {
        // Position indexes the filtered list, not mList, so with an active query position 0 is the
        // first match.
        final TyreListModel.DataList data = mFilterList.get(position);

        // Each field below follows one pattern: a non-null, non-empty value is shown after ": "
        // and its row is made visible; otherwise the text is set to ": -" and the row is hidden.
        // Both branches set text and visibility so a view never keeps a value from an earlier
        // record.
        if (data.getTyrebrandname() != null && !data.getTyrebrandname().isEmpty()) {
            // Html.fromHtml parses the value, but joining it with ": " turns the result back into
            // a plain String, so tags are dropped and entities decoded while any styling is lost.
            mViewholder.mTyreListLayoutBinding.txtBrandName.setText(": " + Html.fromHtml(data.getTyrebrandname()));
            mViewholder.mTyreListLayoutBinding.llBrandName.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtBrandName.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llBrandName.setVisibility(View.GONE);
        }

        if (data.getModel() != null && !data.getModel().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtModel.setText(": " + Html.fromHtml(data.getModel()));
            mViewholder.mTyreListLayoutBinding.llModel.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtModel.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llModel.setVisibility(View.GONE);
        }

        if (data.getSerialnumber() != null && !data.getSerialnumber().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtSerialNumber.setText(": " + Html.fromHtml(data.getSerialnumber()));
            mViewholder.mTyreListLayoutBinding.llSerialNumber.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtSerialNumber.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llSerialNumber.setVisibility(View.GONE);
        }

        if (data.getSize() != null && !data.getSize().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtTyreSize.setText(": " + Html.fromHtml(data.getSize()));
            mViewholder.mTyreListLayoutBinding.llTyreSize.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtTyreSize.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llTyreSize.setVisibility(View.GONE);
        }

        // The condition is a numeric code mapped to a string resource: "0" to newType, "1" to
        // old_type, "2" to repaired. Any other non-empty code leaves mStausString empty, so the
        // row stays visible and shows just ": ".
        if (data.getTyrecondition() != null && !data.getTyrecondition().isEmpty()) {
            String mStausString = "";
            if (data.getTyrecondition().equalsIgnoreCase("0")) {
                mStausString = mContext.getString(R.string.newType);
            } else if (data.getTyrecondition().equalsIgnoreCase("1")) {
                mStausString = mContext.getString(R.string.old_type);
            } else if (data.getTyrecondition().equalsIgnoreCase("2")) {
                mStausString = mContext.getString(R.string.repaired);
            }
            mViewholder.mTyreListLayoutBinding.txtTyreCondi.setText(": " + Html.fromHtml(mStausString));
            mViewholder.mTyreListLayoutBinding.llTyreCondi.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtTyreCondi.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llTyreCondi.setVisibility(View.GONE);
        }

        if (data.getAge() != null && !data.getAge().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtAgeKm.setText(": " + Html.fromHtml(data.getAge()));
            mViewholder.mTyreListLayoutBinding.llAgeKm.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtAgeKm.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llAgeKm.setVisibility(View.GONE);
        }

        if (data.getInvoicenum() != null && !data.getInvoicenum().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtInvoiceNo.setText(": " + Html.fromHtml(data.getInvoicenum()));
            mViewholder.mTyreListLayoutBinding.llInvoiceNo.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtInvoiceNo.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llInvoiceNo.setVisibility(View.GONE);
        }

        if (data.getInvoiceamount() != null && !data.getInvoiceamount().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtInvoiceAmt.setText(": " + Html.fromHtml(data.getInvoiceamount()));
            mViewholder.mTyreListLayoutBinding.llInvoiceAmt.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtInvoiceAmt.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llInvoiceAmt.setVisibility(View.GONE);
        }

        if (data.getPurchase_date() != null && !data.getPurchase_date().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtPurchaseDate.setText(": " + Html.fromHtml(data.getPurchase_date()));
            mViewholder.mTyreListLayoutBinding.llPurchaseDate.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtPurchaseDate.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llPurchaseDate.setVisibility(View.GONE);
        }

        if (data.getTyreusedfor() != null && !data.getTyreusedfor().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtUsedFor.setText(": " + Html.fromHtml(data.getTyreusedfor()));
            mViewholder.mTyreListLayoutBinding.llUsedFor.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtUsedFor.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llUsedFor.setVisibility(View.GONE);
        }

        if (data.getWarrentycond() != null && !data.getWarrentycond().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtwarrantyCon.setText(": " + Html.fromHtml(data.getWarrentycond()));
            mViewholder.mTyreListLayoutBinding.llwarrantyCon.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtwarrantyCon.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llwarrantyCon.setVisibility(View.GONE);
        }

        if (data.getAssignedVehicleName() != null && !data.getAssignedVehicleName().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtAssignVehicleName.setText(": " + Html.fromHtml(data.getAssignedVehicleName()));
            mViewholder.mTyreListLayoutBinding.llAssignVehiclename.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtAssignVehicleName.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llAssignVehiclename.setVisibility(View.GONE);
        }

        if (data.getTyreRemainAge() != null && !data.getTyreRemainAge().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtTyreRemaningAge.setText(": " + Html.fromHtml(data.getTyreRemainAge()));
            mViewholder.mTyreListLayoutBinding.llTyreRemaningAge.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtTyreRemaningAge.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llTyreRemaningAge.setVisibility(View.GONE);
        }

        if (data.getTyreTravelled() != null && !data.getTyreTravelled().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtTyreTravelled.setText(": " + Html.fromHtml(data.getTyreTravelled()));
            mViewholder.mTyreListLayoutBinding.llTyreTravelled.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtTyreTravelled.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llTyreTravelled.setVisibility(View.GONE);
        }

        if (data.getTyreAssignDate() != null && !data.getTyreAssignDate().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtTyreAssignDate.setText(": " + Html.fromHtml(data.getTyreAssignDate()));
            mViewholder.mTyreListLayoutBinding.llTyreAssignDate.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtTyreAssignDate.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llTyreAssignDate.setVisibility(View.GONE);
        }

        if (data.getAxleId() != null && !data.getAxleId().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtAxleNo.setText(": " + Html.fromHtml(data.getAxleId()));
            mViewholder.mTyreListLayoutBinding.llAxleNo.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtAxleNo.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llAxleNo.setVisibility(View.GONE);
        }

        if (data.getTyreNo() != null && !data.getTyreNo().isEmpty()) {
            mViewholder.mTyreListLayoutBinding.txtTyreNo.setText(": " + Html.fromHtml(data.getTyreNo()));
            mViewholder.mTyreListLayoutBinding.llTyreNo.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.txtTyreNo.setText(": " + "-");
            mViewholder.mTyreListLayoutBinding.llTyreNo.setVisibility(View.GONE);
        }

        // The assign status code chooses the card background: "1" color555, "2" white_trans1, "3"
        // color222. Anything else, including null or empty, falls back to white, so a reused view
        // never keeps an older colour.
        if (data.getTyreAssignStatus() != null && !data.getTyreAssignStatus().isEmpty()) {
            if (data.getTyreAssignStatus().equalsIgnoreCase("1")) {
                mViewholder.mTyreListLayoutBinding.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color555));
            } else if (data.getTyreAssignStatus().equalsIgnoreCase("2")) {
                mViewholder.mTyreListLayoutBinding.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.white_trans1));
            } else if (data.getTyreAssignStatus().equalsIgnoreCase("3")) {
                mViewholder.mTyreListLayoutBinding.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
            } else {
                mViewholder.mTyreListLayoutBinding.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            mViewholder.mTyreListLayoutBinding.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }

        // The attachment button appears only when the record has at least one doc; a null doc list
        // counts the same as an empty one.
        if (data.getDocs() != null && data.getDocs().size() > 0) {
            mViewholder.mTyreListLayoutBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        } else {
            mViewholder.mTyreListLayoutBinding.btnViewAttechment.setVisibility(View.GONE);
        }

        mViewholder.mTyreListLayoutBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Ignores taps less than 1000 ms after the previous accepted one; for example,
                    // a second tap 400 ms later returns here without opening another dialog.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // The dialog is opened only when online, because the attachments are opened by
                    // URL; offline the user gets the connection message instead.
                    if (((BaseActivity) mContext).isOnline()) {
                        // mActionArray is refilled in place, not reassigned, because an earlier
                        // ActionListDataAdpter may still hold a reference to this same list.
                        mActionArray.clear();
                        mActionArray.addAll(data.getDocs());
                        showAttachmentDialog(data);
                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });

        mViewholder.mTyreListLayoutBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Opens the tyre form in edit mode. The record is passed as a Serializable
                    // extra, so TyreListModel.DataList must implement Serializable, or the cast
                    // throws and is caught below.
                    Intent in = new Intent(mContext, AddNewTyreActivity.class);
                    in.putExtra(Constants.IS_EDIT, "1");
                    // Reads mFilterList again at click time using the position captured when the
                    // row was bound.
                    in.putExtra("TyreMasterList", (Serializable) mFilterList.get(position));
                    mContext.startActivity(in);
                    ((BaseActivity) mContext).onClickAnimation();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mViewholder.mTyreListLayoutBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Asks for confirmation before deleting; the dialog cannot be cancelled by
                    // tapping outside it, so the user must choose Yes or No.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the tyre id goes to the server; the row is not removed locally,
                            // since the list is reloaded once the server confirms the delete.
                            getDeleteDie(data.getTyreid());
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds a non-cancelable dialog whose RecyclerView lists mActionArray, which the caller must
     * fill before calling. The dialog is stored in mShowActionDialog so the close button and a
     * successful attachment delete can dismiss it.
     */
    public void showAttachmentDialog(final TyreListModel.DataList data) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            // Inflated with a null parent because the view is handed to the dialog builder, which
            // supplies the window it is shown in.
            View mView = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            mBuilder.setView(mView);
            mBuilder.setCancelable(false);
            mShowActionDialog = mBuilder.create();

            TextView txtDialogTitle = mView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView recyclerViewYear = mView.findViewById(R.id.recyclerViewYear);
            // A GridLayoutManager with one column lays the attachments out as a single vertical
            // list.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(layoutManager);
            // The tapped record is passed along so the nested adapter can read its tyre id and
            // comma-separated file string when an attachment is deleted.
            ActionListDataAdpter mDateAdapter = new ActionListDataAdpter(mContext, mActionArray, data);
            recyclerViewYear.setAdapter(mDateAdapter);

            ImageView btnClose = mView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });

            // The animation style is set on the window attributes before show(), so it also
            // applies to the dialog's entrance.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Deletes a whole tyre record through the getDeleteTyre endpoint, sending the user id from
     * getUserId_2 and the tyre id. The host Progressbar stays visible until the asynchronous call
     * returns or fails.
     */
    private void getDeleteDie(String mTyreId) {

        try {
            if (((BaseActivity) mContext).isOnline()) {
                // Shown before enqueue and hidden in every callback path, and also in the catch
                // block, so it is not left spinning when the call fails or throws.
                mTyreAdapterListBinding.Progressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServices().getDeleteTyre(((BaseActivity) mContext).getUserId_2(),
                        mTyreId).enqueue(new Callback<TyreListModel>() {
                    @Override
                    public void onResponse(Call<TyreListModel> call, Response<TyreListModel> response) {
                        TyreListModel mTyreListModel = response.body();
                        if (mTyreListModel != null) {
                            // The server signals success with the response code "1"; any other
                            // code shows the server's message and leaves the list as it is.
                            if (mTyreListModel.getResponse() != null &&
                                    !mTyreListModel.getResponse().equalsIgnoreCase("") &&
                                    mTyreListModel.getResponse().equalsIgnoreCase("1")
                            ) {

                                // After a successful delete the host reloads the whole list, which
                                // requires it to be a TyreListActivitiy or the cast throws.
                                Common.showToast(mContext, mTyreListModel.getMessage());
                                ((TyreListActivitiy) mContext).getTyreList();

                            } else {
                                Common.showToast(mContext, mTyreListModel.getMessage());
                            }
                        }

                        // Runs even when the body is null, for example on an HTTP error response,
                        // in which case no toast is shown.
                        mTyreAdapterListBinding.Progressbar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFailure(Call<TyreListModel> call, Throwable t) {
                        // Network or parsing failures are only logged; the user sees no message,
                        // just the progress bar disappearing.
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        mTyreAdapterListBinding.Progressbar.setVisibility(View.GONE);

                    }
                });
            } else {
                // Offline, nothing is sent and the progress bar was never shown, so there is
                // nothing to hide.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Reached if a cast or the service setup throws before a callback exists, so the
            // progress bar shown earlier is hidden here.
            mTyreAdapterListBinding.Progressbar.setVisibility(View.GONE);

            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so an empty search result shows no rows even when mList has
        // items.
        return mFilterList.size();
    }

    /**
     * Returns a new Filter on each call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread, so only publishResults touches the adapter's shown list.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // A null query would throw here, so callers must pass a non-null CharSequence such
                // as the search box text.
                String charString = charSequence.toString();
                // Starts from the current subset, so if filtering throws below, the previously
                // shown rows stay in place.
                ArrayList<TyreListModel.DataList> resultList = mFilterList;
                // An empty query restores the full list; for example, clearing the search box
                // shows every tyre again.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {

                    try {
                        ArrayList<TyreListModel.DataList> filteredList = new ArrayList<>();

                        // Each row is kept when any of five text fields contains the query,
                        // ignoring case and skipping null fields; for example, "mrf" matches a
                        // brand "MRF Zapper" and a model "xMRF".
                        for (TyreListModel.DataList row : mList) {
                            // match on brand, model, serial number, used-for or assigned vehicle name

                            if (((row.getTyrebrandname() != null && row.getTyrebrandname().toLowerCase().contains(charString.toLowerCase())) ||
                                    (row.getModel() != null && row.getModel().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getSerialnumber() != null && row.getSerialnumber().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getTyreusedfor() != null && row.getTyreusedfor().toLowerCase().contains(charString.toLowerCase()))
                                    || (row.getAssignedVehicleName() != null && row.getAssignedVehicleName().toLowerCase().contains(charString.toLowerCase())))) {
                                filteredList.add(row);

                            }

                        }

                        // Only replaces the result once every row has been checked, so an
                        // exception part way through falls back to the old subset instead of a
                        // partial list.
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
                // The unchecked cast is valid because performFiltering always stores an ArrayList
                // of DataList; notifyDataSetChanged then rebinds every visible row.
                mFilterList = (ArrayList<TyreListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Lists one record's attachments inside the dialog. A tap opens the file in a PDF or image
     * viewer chosen by its extension, and the delete button rebuilds the record's comma-separated
     * file list without that entry and sends it to the server.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        /**
         * Shadows the outer mList; here it is the outer mActionArray, passed by reference, so it
         * changes whenever another row's dialog is opened.
         */
        private ArrayList<TyreListModel.Doc> mList = new ArrayList<>();
        private Activity mContext;
        /**
         * Holds the record's comma-separated file string read when a delete is confirmed.
         */
        private String mAttachmentFile = "";
        /**
         * Default record so the field is never null; the constructor replaces it with the tapped
         * record.
         */
        private TyreListModel.DataList mData = new TyreListModel().new DataList();

        public ActionListDataAdpter(Activity context, ArrayList<TyreListModel.Doc> mList,
                                    TyreListModel.DataList mData) {

            this.mContext = context;
            this.mList = mList;
            this.mData = mData;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Row layout for one attachment; the parent is given only for layout params, and the
            // view is not attached here.
            View view = inflater.inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            return new ActionListDataAdpter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ActionListDataAdpter.ViewHolder holder, final int position) {

            try {
                // The list comes from mActionArray and is never null in practice, but the guard
                // keeps a null list from throwing inside the bind.
                if (mList != null) {
                    final TyreListModel.Doc doc = mList.get(position);

                    // Titles are numbered from the position, so the first attachment reads
                    // "Attachment File 1"; a doc without a URL gets an empty title but still takes
                    // a row.
                    if (doc.getFileUrl() != null && !doc.getFileUrl().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {

                                // Entries without a URL do nothing when tapped, because there is
                                // nothing to open.
                                if (doc.getFileUrl() != null && !doc.getFileUrl().isEmpty()) {

                                    // Dots become commas so the split below can isolate the
                                    // extension; for example, "files/bill.PDF" becomes
                                    // "files/bill,PDF" and its last part "PDF".
                                    String mUrl = doc.getFileUrl().replace(".", ",");

                                    String s[] = mUrl.split(",");
                                    // The last segment is taken as the extension; a URL with no
                                    // dot yields the whole URL here, which is not "pdf", so it
                                    // goes to the image viewer.
                                    String mType = s[s.length - 1];

                                    // The comparison ignores case, so "PDF" and "pdf" both open
                                    // PdfViewActivity; every other extension goes to
                                    // ImageViewActivity.
                                    if (mType != null && mType.equalsIgnoreCase("pdf")) {
                                        Intent in = new Intent(mContext, PdfViewActivity.class);
                                        in.putExtra("Name", "");
                                        in.putExtra("Url", doc.getFileUrl());
                                        mContext.startActivity(in);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        Intent in = new Intent(mContext, ImageViewActivity.class);
                                        in.putExtra("Name", "");
                                        in.putExtra("Url", doc.getFileUrl());
                                        mContext.startActivity(in);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }

                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                    // Deleting an attachment is confirmed first; unlike the tyre delete dialog,
                    // this one can be cancelled by tapping outside it.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Called when YES is clicked
                                    try {

                                        // The file list is rebuilt from the record's docFiles
                                        // string, not from the Doc objects, so the entry at this
                                        // position must be the same file as the row shown; the two
                                        // lists must share order.
                                        mAttachmentFile = mData.getDocFiles();
                                        String[] mFiles = mAttachmentFile.split(",");
                                        // Arrays.asList gives a fixed-size list, so it is copied
                                        // into an ArrayList to allow remove(position).
                                        List<String> mFileList = new ArrayList<String>(Arrays.asList(mFiles));
                                        // Removes by index, which calls remove(int), not
                                        // remove(Object), so the entry at this row's position is
                                        // dropped.
                                        mFileList.remove(position);
                                        String mLastChar = "";
                                        // Each remaining file is joined with a trailing comma; for
                                        // example, "a.jpg,b.pdf,c.png" with position 1 removed
                                        // gives "a.jpg,c.png,", which removeLastComma then trims
                                        // before sending.
                                        if (mFileList.size() > 0) {
                                            for (int i = 0; i < mFileList.size(); i++) {
                                                mLastChar = mLastChar + mFileList.get(i) + ",";
                                            }
                                        }


                                        Common.showLog("FilePath::", ((BaseActivity) mContext).removeLastComma(mLastChar));

                                        // When the last file has been removed mLastChar stays
                                        // empty, so an empty file list is sent and removeLastComma
                                        // is not called for the request.
                                        getDeleteAttachment(mData.getTyreid(),
                                                (mLastChar == null || mLastChar.isEmpty()) ? "" : ((BaseActivity) mContext).removeLastComma(mLastChar));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            // No only closes the dialog; nothing is sent and the list is
                            // unchanged.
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
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }

        }

        @Override
        public int getItemCount() {
            // Row count follows the shared docs list, so it reflects whatever mActionArray holds
            // when the list is laid out.
            return mList.size();
        }

        /**
         * Looks up the attachment row's views once per holder, applies the bold typeface, and
         * makes the delete button visible.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            TextView btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);

                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = itemView.findViewById(R.id.btnDeleteAttechment);
                // The delete button is forced visible here, whatever visibility the row layout
                // declares.
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Holds the data binding of one tyre row, so onBindViewHolder reaches every view through its
     * generated fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TyreListLayoutBinding mTyreListLayoutBinding;

        public ViewHolder(TyreListLayoutBinding mTyreListLayoutBinding) {
            super(mTyreListLayoutBinding.getRoot());
            this.mTyreListLayoutBinding = mTyreListLayoutBinding;
        }
    }

    /**
     * Sends the remaining file list for a tyre through getDeleteTyreAttachment, along with the
     * user id from getUserId_2. A blocking, non-cancelable ProgressDialog is shown until the
     * response or failure arrives.
     */
    private void getDeleteAttachment(String mTyreId, String mDocs) {
        try {

            if (((BaseActivity) mContext).isOnline()) {
                // Created per call and captured by the callback, so each request dismisses its own
                // dialog.
                final ProgressDialog mLoading = new ProgressDialog(mContext);
                mLoading.setMessage("Please Wait...");
                mLoading.setCancelable(false);
                mLoading.show();
                ((BaseActivity) mContext).callRetrofitServices().getDeleteTyreAttachment(((BaseActivity) mContext).getUserId_2(),
                        mDocs, mTyreId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mCommonModel = response.body();
                        // Success requires a body whose result flag is "1"; a null body, a missing
                        // flag or any other value takes the else branch.
                        if (mCommonModel != null && mCommonModel.getResultflag() != null &&
                                !mCommonModel.getResultflag().isEmpty() &&
                                mCommonModel.getResultflag().equalsIgnoreCase("1")) {

                            if (mCommonModel.getMessage() != null && !mCommonModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mCommonModel.getMessage());
                            }
                            // The listener gets true, which lets the host refresh after the
                            // change; with no listener set, only the toast and dialog dismissal
                            // happen.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            // Closes the attachment dialog after success, because its list still
                            // shows the deleted entry; on failure it stays open.
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }

                        } else {
                            // Shows the server's message only when one is present, so a null body
                            // or empty message leaves the user without feedback.
                            if (mCommonModel != null && mCommonModel.getMessage() != null && !mCommonModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mCommonModel.getMessage());
                            }
                        }
                        // Dismissed after handling either branch, and only if still showing, so a
                        // second dismiss is avoided.
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {

                        // Failures only close the loading dialog; no message is shown and the
                        // attachment dialog stays open.
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }

                    }
                });
            } else {
                // Offline, no request is made and the loading dialog is never created.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}
