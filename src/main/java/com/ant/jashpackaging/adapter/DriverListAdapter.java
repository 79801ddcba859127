/*
 * Binds a list of driver records into RecyclerView cards, lets a search box narrow them, and wires
 * each card's buttons to screens for the photo, print page, notices, salary, editing, sharing and
 * agreement attachments, plus a server-side delete. The full list passed to the constructor stays
 * in mList, while the displayed subset lives in mFilterList; getItemCount and onBindViewHolder
 * read only the subset, and getFilter swaps it. Deleting a driver goes through a confirmation
 * dialog and then an asynchronous Retrofit call; on success it asks the hosting DriverListActivity
 * to reload. Agreement attachments are copied into the shared mActionArray and shown in a dialog.
 * That dialog's nested adapter reads the same list and opens each file in a PDF or image viewer,
 * chosen by its extension. The hosting Activity must be a BaseActivity, because binding casts it
 * to that type for image loading, connectivity checks and services without any guard.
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
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.Notice.NoticeListActivitiy;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewDriverActivity;
import com.ant.jashpackaging.activity.transport.DriverListActivity;
import com.ant.jashpackaging.activity.transport.DriverSalaryDetailListActivitiy;
import com.ant.jashpackaging.activity.transport.DriverShareDocumentListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.DriverListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search box can call getFilter().filter(query); the results replace
 * mFilterList on the main thread and trigger a full rebind.
 */
public class DriverListAdapter extends RecyclerView.Adapter<DriverListAdapter.ViewHolder> implements Filterable {

    /**
     * Hosting screen. It is cast to BaseActivity throughout, and to DriverListActivity after a
     * successful delete, so the delete refresh only works when that activity hosts the list.
     */
    private Activity mContext;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Unfiltered source list. It is public and is the very list passed in, so later changes the
     * caller makes to that list are seen here, although nothing tells the adapter to rebind.
     */
    public ArrayList<DriverListModel.DataList> mList = new ArrayList<DriverListModel.DataList>();
    /**
     * Rows actually shown. It starts as the same list object as mList. A non-empty query replaces
     * it with a new list, and an empty query points it back at mList.
     */
    private ArrayList<DriverListModel.DataList> mFilterList = new ArrayList<DriverListModel.DataList>();

    /**
     * Time of the last accepted agreement-button click, in elapsedRealtime milliseconds. It is
     * shared by every row, so a click on one card also blocks clicks on other cards for one
     * second.
     */
    private long mLastClickTime = 0;

    /**
     * Attachment entries shown in the dialog. They are cleared and refilled on each agreement
     * click and handed by reference to the nested adapter, so the list must be filled before
     * showAttachmentDialog builds that adapter.
     */
    private ArrayList<DriverListModel.AggrementAttachementList> mActionArray = new ArrayList<DriverListModel.AggrementAttachementList>();
    /**
     * Last attachment dialog built. It is kept so the close button and the nested adapter's delete
     * callback can dismiss it.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Keeps the given list without copying and uses it as both the full list and the initial
     * displayed list, so the first layout shows every row.
     */
    public DriverListAdapter(Activity Context, ArrayList<DriverListModel.DataList> TransportList) {
        super();
        this.mContext = Context;
        this.mList = TransportList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mFilterList = TransportList;


    }

    /**
     * Returning the position as the view type gives RecyclerView a separate pool per position. A
     * holder is therefore only reused at the position it was created for, and each new position
     * inflates its own card.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the parent's layout params while
        // leaving the actual attaching to RecyclerView. The viewType is ignored because every type
        // uses the same layout.
        View view = mLayoutInflater.inflate(R.layout.driver_list_layout, parent, false);
        return new ViewHolder(view);
    }

    // Replace card in position
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Reads from the filtered list, because adapter positions index the displayed rows, not
        // mList.
        final DriverListModel.DataList mDistData = mFilterList.get(position);

        // Each text field below follows one pattern. A non-empty value is shown after a colon
        // prefix and its row is made visible. A null or empty value shows ': -' and hides the row
        // with GONE, so no blank gap remains. Concatenating the Spanned from Html.fromHtml onto a
        // String keeps only its plain text, so entities and tags are resolved but no styling
        // survives; for example 'A&amp;B' displays as ': A&B'.
        if(mDistData.getDriverName()!=null && !mDistData.getDriverName().isEmpty()) {
            holder.mTxtDriverName.setText(": "+ Html.fromHtml(mDistData.getDriverName()));
            holder.mllName.setVisibility(View.VISIBLE);
        }
        else{
            holder.mTxtDriverName.setText(": -");
            holder.mllName.setVisibility(View.GONE);
        }

        if(mDistData.getMobile()!=null && !mDistData.getMobile().isEmpty()) {
            holder.mTxtNumber.setText(": "+ Html.fromHtml(mDistData.getMobile()));
            holder.mLlNumber.setVisibility(View.VISIBLE);
        }
        else{
            holder.mTxtNumber.setText(": -");
            holder.mLlNumber.setVisibility(View.GONE);
        }

        if(mDistData.getAddress()!=null && !mDistData.getAddress().isEmpty()) {
            holder.mTxtAddress.setText(": "+ Html.fromHtml(mDistData.getAddress()));
            holder.mLLAddress.setVisibility(View.VISIBLE);
        }
        else{
            holder.mTxtAddress.setText(": -");
            holder.mLLAddress.setVisibility(View.GONE);
        }


        if(mDistData.getSalaryAmt()!=null && !mDistData.getSalaryAmt().isEmpty()) {
            holder.txtSalary.setText(": "+ Html.fromHtml(mDistData.getSalaryAmt()));
            holder.llSalary.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtSalary.setText(": -");
            holder.llSalary.setVisibility(View.GONE);
        }

        if(mDistData.getPf_details()!=null && !mDistData.getPf_details().isEmpty()) {
            holder.txtPFAmount.setText(": "+ Html.fromHtml(mDistData.getPf_details()));
            holder.llPfAmount.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtPFAmount.setText(": -");
            holder.llPfAmount.setVisibility(View.GONE);
        }

        if(mDistData.getBhathaAmt()!=null && !mDistData.getBhathaAmt().isEmpty()) {
            holder.txtBhatha.setText(": "+ Html.fromHtml(mDistData.getBhathaAmt()));
            holder.llBhatha.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtBhatha.setText(": -");
            holder.llBhatha.setVisibility(View.GONE);
        }

        if(mDistData.getLicense_types()!=null && !mDistData.getLicense_types().isEmpty()) {
            holder.txtLicense.setText(": "+ Html.fromHtml(mDistData.getLicense_types()));
            holder.llLiceanseType.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtLicense.setText(": -");
            holder.llLiceanseType.setVisibility(View.GONE);
        }

        if(mDistData.getJoiningdate()!=null && !mDistData.getJoiningdate().isEmpty()) {
            holder.mTxtJoinDate.setText(": "+ Html.fromHtml(mDistData.getJoiningdate()));
            holder.llJoinDate.setVisibility(View.VISIBLE);
        }
        else{
            holder.mTxtJoinDate.setText(": -");
            holder.llJoinDate.setVisibility(View.GONE);
        }

        if(mDistData.getDrivingLicenseExpiryDate()!=null && !mDistData.getDrivingLicenseExpiryDate().isEmpty()) {
            holder.txtLiceanceExpireDate.setText(": "+ Html.fromHtml(mDistData.getDrivingLicenseExpiryDate()));
            holder.llLiceanceExpireDate.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtLiceanceExpireDate.setText(": -");
            holder.llLiceanceExpireDate.setVisibility(View.GONE);
        }

        if(mDistData.getAssignedVehicleName()!=null && !mDistData.getAssignedVehicleName().isEmpty()) {
            holder.txtVehicle.setText(": "+ Html.fromHtml(mDistData.getAssignedVehicleName()));
            holder.llVehicle.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtVehicle.setText(": -");
            holder.llVehicle.setVisibility(View.GONE);
        }

        if(mDistData.getRemarks()!=null && !mDistData.getRemarks().isEmpty()) {
            holder.txtRemarks.setText(": "+ Html.fromHtml(mDistData.getRemarks()));
            holder.llRemarks.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtRemarks.setText(": -");
            holder.llRemarks.setVisibility(View.GONE);
        }


        if(mDistData.getVoucherAmount()!=null && !mDistData.getVoucherAmount().isEmpty()) {
            holder.txtVoucherAmount.setText(": "+ Html.fromHtml(mDistData.getVoucherAmount()));
            holder.llVoucher.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtVoucherAmount.setText(": -");
            holder.llVoucher.setVisibility(View.GONE);
        }

        if(mDistData.getUpaadAmount()!=null && !mDistData.getUpaadAmount().isEmpty()) {
            holder.txtUpaadAmount.setText(": "+ Html.fromHtml(mDistData.getUpaadAmount()));
            holder.llUpaad.setVisibility(View.VISIBLE);
        }
        else{
            holder.txtUpaadAmount.setText(": -");
            holder.llUpaad.setVisibility(View.GONE);
        }

        // The print button appears only when the record carries a print link; the click handler
        // checks the link again before using it.
        if(mDistData.getPrintLink()!=null && !mDistData.getPrintLink().isEmpty()) {
            holder.btnPrint.setVisibility(View.VISIBLE);
        }
        else{
            holder.btnPrint.setVisibility(View.GONE);
        }

        // The agreement button appears only for a non-null, non-empty attachment list, which the
        // click handler later copies without its own null check.
        if(mDistData.getAggrementAttachementList() != null && mDistData.getAggrementAttachementList().size()>0){
            holder.btnAggrement.setVisibility(View.VISIBLE);
        }
        else{
            holder.btnAggrement.setVisibility(View.GONE);
        }



        // Card status: a licence pending/expired flag of '1' wins over the active flag, so a
        // record with both set gets the color222 background. A '1' in either flag shows
        // llExpireView. Otherwise the view is made INVISIBLE, which unlike GONE keeps its space in
        // the layout. Flags are compared as strings, ignoring case.
        if(mDistData.getIsDriverLicensePendingOrExpired()!=null && !mDistData.getIsDriverLicensePendingOrExpired().isEmpty()
                && mDistData.getIsDriverLicensePendingOrExpired().equalsIgnoreCase("1")){
            holder.llExpireView.setVisibility(View.VISIBLE);
            holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.color222));
        }
        else if(mDistData.getIsActive()!=null && !mDistData.getIsActive().isEmpty()
                && mDistData.getIsActive().equalsIgnoreCase("1")){
            holder.llExpireView.setVisibility(View.VISIBLE);
            holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.white_trans1));
        }
        else{
            holder.llExpireView.setVisibility(View.INVISIBLE);
            holder.ll_MainView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }



        // Loads the round profile image, passing an empty URL when there is no photo path; what an
        // empty URL displays is decided inside LoadImageFromURLRound.
        if(mDistData.getDriverphotoPath()!=null && !mDistData.getDriverphotoPath().isEmpty()){
            ((BaseActivity) mContext).LoadImageFromURLRound(holder.imgview,mContext,mDistData.getDriverphotoPath(),true);
        }
        else{
            ((BaseActivity) mContext).LoadImageFromURLRound(holder.imgview,mContext,"",true);
        }

        // Tapping the photo opens the full-screen image viewer only when a path exists; on a card
        // without a photo the tap does nothing.
        holder.imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if (mDistData.getDriverphotoPath() != null && !mDistData.getDriverphotoPath().isEmpty()) {
                        Intent in1 = new Intent(mContext, ImageViewActivity.class);
                        in1.putExtra("Name","");
                        in1.putExtra("Url",mDistData.getDriverphotoPath());
                        mContext.startActivity(in1);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                }
                catch (Exception e){
                    Common.printStackTrace(e);
                }
            }
        });


        // The checkbox state lives in the model as the string 'true' or 'false', so a rebound card
        // restores it. Any other value, including null, shows unchecked.
        if(mDistData.getIsCheck()!=null && !mDistData.getIsCheck().isEmpty() && mDistData.getIsCheck().equalsIgnoreCase("true")){
            holder.chkProblems.setChecked(true);
        }
        else{
            holder.chkProblems.setChecked(false);
        }

        // When onClick runs, the CheckBox has already toggled itself, so isChecked gives the new
        // state, which is written back to the model. notifyDataSetChanged then rebinds every card
        // from the model.
        holder.chkProblems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(holder.chkProblems.isChecked()){
                    mDistData.setIsCheck("true");
                    holder.chkProblems.setChecked(true);
                    notifyDataSetChanged();
                }else{
                    mDistData.setIsCheck("false");
                    holder.chkProblems.setChecked(false);
                    notifyDataSetChanged();
                }

            }
        });

        // Print requires a connection. When online and a link exists, it opens WebViewActivity
        // with the link, a fixed 'Driver Detail' title and 'home' as the source marker. When
        // online without a link, nothing happens.
        holder.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((BaseActivity) mContext).isOnline()) {
                    if (mDistData.getPrintLink() != null && !mDistData.getPrintLink().isEmpty()) {


                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("isFromActivity", "home");
                        intent.putExtra("url", mDistData.getPrintLink());
                        intent.putExtra("HTitle", "Driver Detail");
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                } else {
                    // Offline it shows msg_no_connection, a different string from the
                    // msg_connection used by the other handlers.
                    Common.showToast(mContext, mContext.getString(R.string.msg_no_connection));
                }
            }
        });


        // Opens the notice list for this driver, passing the driver's name and id plus the fixed
        // string values '1' for GivenToTypeId and '0' for UnitId.
        holder.btnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(mContext, NoticeListActivitiy.class);
                    mIntent.putExtra("HTitle", "Driver Notice");
                    mIntent.putExtra("Name", mDistData.getDriverName());
                    mIntent.putExtra("GivenToTypeId", "1");
                    mIntent.putExtra("GivenToId", mDistData.getDriverId());
                    mIntent.putExtra("UnitId", "0");
                    mContext.startActivity(mIntent);
                    ((BaseActivity)mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Opens the salary details with the driver id and the whole record. The record is read
        // again from mFilterList at the position captured when this card was bound.
        holder.btnSalaryInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent in1 = new Intent(mContext, DriverSalaryDetailListActivitiy.class);
                    in1.putExtra("EmployeeId", mDistData.getDriverId());
                    in1.putExtra("EmployeeDetails", mFilterList.get(position));
                    mContext.startActivity(in1);
                    ((BaseActivity)mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The edit button and the view button below start the same AddNewDriverActivity with
        // IS_EDIT set to '1' and the record as 'DriverDetails', so both open the record in edit
        // mode.
        holder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(mContext, AddNewDriverActivity.class);
                    mIntent.putExtra(Constants.IS_EDIT, "1");
                    mIntent.putExtra("DriverDetails", mFilterList.get(position));
                    mContext.startActivity(mIntent);
                    ((BaseActivity)mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Deletion asks first. The dialog cannot be cancelled with back or an outside tap; only
        // Yes calls getDeleteDriver with this driver's id, and No just closes it.
        holder.mTxtDlt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                    alert.setTitle(mContext.getString(R.string.app_name));
                    alert.setCancelable(false);
                    alert.setMessage("Are you sure you want to Delete ?");
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            getDeleteDriver(mDistData.getDriverId());

                        }
                    });

                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same intent as the edit button above.
        holder.mbtnView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(mContext, AddNewDriverActivity.class);
                    mIntent.putExtra(Constants.IS_EDIT, "1");
                    mIntent.putExtra("DriverDetails", mFilterList.get(position));
                    mContext.startActivity(mIntent);
                    ((BaseActivity)mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Sharing passes the bound record object itself together with an empty HTitle.
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, DriverShareDocumentListActivity.class);
                mIntent.putExtra("DriverDetail", mDistData);
                mIntent.putExtra("HTitle", "");
                mContext.startActivity(mIntent);
                ((BaseActivity)mContext).onClickAnimation();
            }
        });


        // Agreement click: debounced, and then requires a connection before showing the attachment
        // dialog.
        holder.btnAggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Prevent DoubleClick
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (((BaseActivity) mContext).isOnline()) {

                        // Clearing first ensures the dialog shows only this driver's attachments,
                        // not the ones left from the previously tapped card.
                        mActionArray.clear();
                        // The button is only visible when this list was non-null and non-empty at
                        // bind time, which is what addAll relies on.
                        mActionArray.addAll(mDistData.getAggrementAttachementList());

                        showAttachmentDialog(mDistData);

                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });

    }
    /**
     * Counts the displayed rows, so a filter that matches nothing yields zero cards.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }


    /**
     * Each call builds a new Filter over the current mList; filter(query) runs performFiltering on
     * a worker thread and publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list by pointing mFilterList back at mList
                // itself, not at a copy.
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    mFilterList = mList;
                } else {
                    try {
                        // Case-insensitive substring match on name, licence number and mobile,
                        // plus AdharCardNumber only when present. For example, query 'RA' matches
                        // a driver named 'Ravi' because both are lowercased to 'ra' and 'ravi'. A
                        // null licence number or mobile reached by the || chain throws, and the
                        // catch then leaves mFilterList as it was before this call.
                        ArrayList<DriverListModel.DataList> filteredList = new ArrayList<>();
                        for (DriverListModel.DataList row : mList) {
                            if (row.getDriverName().toLowerCase().contains(charString.toLowerCase())
                                    || row.getDrivingLicenseNumber().toLowerCase().contains(charString.toLowerCase())
                                    || row.getMobile().toLowerCase().contains(charString.toLowerCase())
                                    || (row.getAdharCardNumber() !=null && !row.getAdharCardNumber().isEmpty() &&
                                    row.getAdharCardNumber().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                filteredList.add(row);
                            }
                        }
                        mFilterList = filteredList;
                    }
                    catch (Exception e){
                        Common.printStackTrace(e);
                    }
                }

                // Returns whatever mFilterList now holds. The field is also assigned here on the
                // worker thread, before publishResults assigns it again on the main thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast matches what performFiltering stores, which is always an ArrayList. A
                // full rebind is used because rows can appear or vanish at any position.
                mFilterList = (ArrayList<DriverListModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches each view of one card once, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTxtDriverName, mTxtNumber, mTxtAddress,
                txtPFAmount, txtSalary, txtBhatha, txtLicense, mTxtEdit, mTxtDlt, mbtnView;
        View mllName, mLlNumber, mLLAddress, llPfAmount, llSalary, llBhatha, llLiceanseType,llJoinDate;
        TextView mTxtJoinDate;

        ImageView imgview;
        View llExpireView,llLiceanceExpireDate;
        TextView txtLiceanceExpireDate;

        View llVehicle;
        TextView txtVehicle;
        View llRemarks;
        TextView txtRemarks;

        TextView btnPrint;
        CheckBox chkProblems;
        View ll_MainView;

        View llVoucher;
        TextView txtVoucherAmount;
        View llUpaad;
        TextView txtUpaadAmount;
        TextView btnSalaryInfo;

        TextView btnShare;
        TextView btnNotice;

        TextView btnAggrement;

        /**
         * Looks up each view by id. If a lookup returns null and a later setVisibility call on it
         * throws, the exception is written to the log and every field after that line stays null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            try {

                mTxtDriverName = (TextView) itemView.findViewById(R.id.txtDriverName);
                mTxtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
                mTxtAddress = (TextView) itemView.findViewById(R.id.txtAddress);
                txtPFAmount = (TextView) itemView.findViewById(R.id.txtPFAmount);
                txtSalary = (TextView) itemView.findViewById(R.id.txtSalary);
                txtBhatha = (TextView) itemView.findViewById(R.id.txtBhatha);
                txtLicense = (TextView) itemView.findViewById(R.id.txtLicense);
                mTxtEdit = (TextView) itemView.findViewById(R.id.btnEdit);
                mTxtDlt = (TextView) itemView.findViewById(R.id.btnDelete);
                mbtnView = (TextView) itemView.findViewById(R.id.btnView);

                mllName = itemView.findViewById(R.id.llName);
                mLlNumber = itemView.findViewById(R.id.llNumber);
                mLLAddress = itemView.findViewById(R.id.llAddress);
                llPfAmount = itemView.findViewById(R.id.llPfAmount);
                llSalary =  itemView.findViewById(R.id.llSalary);
                llBhatha =  itemView.findViewById(R.id.llBhatha);
                llLiceanseType =  itemView.findViewById(R.id.llLiceanseType);

                llJoinDate = itemView.findViewById(R.id.llJoinDate);
                mTxtJoinDate = (TextView) itemView.findViewById(R.id.txtJoinDate);

                imgview = itemView.findViewById(R.id.imgProfile);

                llExpireView  = itemView.findViewById(R.id.llExpireView);
                llLiceanceExpireDate = itemView.findViewById(R.id.llLiceanceExpireDate);
                txtLiceanceExpireDate = (TextView) itemView.findViewById(R.id.txtLiceanceExpireDate);

                llVehicle = itemView.findViewById(R.id.llVehicle);
                txtVehicle = (TextView) itemView.findViewById(R.id.txtVehicle);

                llRemarks = itemView.findViewById(R.id.llRemarks);
                txtRemarks = (TextView) itemView.findViewById(R.id.txtRemarks);

                btnPrint = (TextView) itemView.findViewById(R.id.btnPrint);
                chkProblems = (CheckBox) itemView.findViewById(R.id.chkProblems);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);

                llVoucher = itemView.findViewById(R.id.llVoucher);
                txtVoucherAmount = (TextView) itemView.findViewById(R.id.txtVoucherAmount);

                llUpaad = itemView.findViewById(R.id.llUpaad);
                txtUpaadAmount = (TextView) itemView.findViewById(R.id.txtUpaadAmount);

                btnSalaryInfo = (TextView) itemView.findViewById(R.id.btnSalaryInfo);
                // Salary, share and notice buttons are forced visible on every card regardless of
                // the layout default; the print and agreement buttons get their visibility per
                // record in onBindViewHolder.
                btnSalaryInfo.setVisibility(View.VISIBLE);

                btnShare = (TextView) itemView.findViewById(R.id.btnShare);
                btnShare.setVisibility(View.VISIBLE);

                btnNotice = (TextView) itemView.findViewById(R.id.btnNotice);
                btnNotice.setVisibility(View.VISIBLE);


                btnAggrement = (TextView) itemView.findViewById(R.id.btnAggrement);

            } catch (Exception e) {
                Common.writelog("DriverListAdapter 75", e.getMessage());
            }
        }

    }

    /**
     * Builds and shows a non-cancelable dialog listing mActionArray, which callers must fill
     * first. Only the close button or a successful attachment delete dismisses it.
     */
    public void showAttachmentDialog(DriverListModel.DataList mDistData) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            // Inflated with a null root because the dialog provides its own window.
            // builder.create() is used rather than show() so the window can be configured before
            // it appears.
            View view = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(view);
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            TextView txtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
            txtTitle.setText("Attachment List");


            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewYear);
            // A one-column grid lays the attachments out as a plain vertical list.
            RecyclerView.LayoutManager recyce = new GridLayoutManager(mContext, 1);
            recyclerView.setLayoutManager(recyce);
            // The nested adapter gets mActionArray by reference, plus the driver record, which
            // holds the combined attachment string used when deleting.
            ActionListDataAdpter pAdapter = new ActionListDataAdpter(mContext, mActionArray,mDistData);
            recyclerView.setAdapter(pAdapter);


            ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });


            // The animation style is set on the window attributes before show so that it applies
            // to the opening transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }


    /**
     * Deletes a driver on the server and refreshes the host list. It shows a blocking progress
     * dialog, enqueues the Retrofit call asynchronously, and dismisses the progress dialog in both
     * onResponse and onFailure. When offline it only shows a toast.
     */
    private void getDeleteDriver(String DriverId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pDialog = new ProgressDialog(mContext);
                pDialog.setMessage("Please Wait...");
                pDialog.setCancelable(false);
                pDialog.show();


                // Sends the user id from getUserId_2 together with the driver id.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().
                        getDeleteDriver(((BaseActivity) mContext).getUserId_2(), DriverId);

                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        // A null body, as Retrofit returns for a non-2xx status, skips both toasts
                        // but still reaches the dismissal below.
                        CommonStringModel mDistModel = response.body();
                        if (mDistModel != null) {
                            // Only a resultflag of '1' counts as success. The host is then cast to
                            // DriverListActivity and asked to reload via getDriverList, which is
                            // how the deleted card disappears, since this adapter's lists are not
                            // edited here.
                            if (mDistModel.getResultflag() != null && !mDistModel.getResultflag().equalsIgnoreCase("")
                                    && mDistModel.getResultflag().equalsIgnoreCase("1")) {

                                Common.showToast(mContext, mDistModel.getMessage());
                                ((DriverListActivity)mContext).getDriverList();



                            } else {
                                // Any other flag shows the server message and leaves the list
                                // unchanged.
                                Common.showToast(mContext, mDistModel.getMessage());

                            }
                        }

                        // Runs after both branches, including a null body, so the progress dialog
                        // is never left open after a response.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // Network or conversion failures are only logged; apart from the progress
                        // dialog closing, the user sees nothing.
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ///-------------------Action List Data Adapter----------------------------------------------------
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        /**
         * Lists one driver's agreement attachments inside the dialog; each row opens its file in a
         * PDF or image viewer. Its mList and mContext shadow the outer adapter's fields with the
         * same names.
         */
        private LayoutInflater viewinflater = null;
        /**
         * The same list object as the outer mActionArray, so clearing that array also empties this
         * adapter.
         */
        private ArrayList<DriverListModel.AggrementAttachementList> mList = new ArrayList<DriverListModel.AggrementAttachementList>();
        private Activity mContext;
        private String mAttachmentFile = "";
        /**
         * Driver record that owns these attachments; the constructor replaces this placeholder.
         */
        private DriverListModel.DataList mData = new DriverListModel().new DataList();

        public ActionListDataAdpter(Activity context, ArrayList<DriverListModel.AggrementAttachementList> list, DriverListModel.DataList data) {
            super();
            this.mContext = context;
            this.mList = list;
            this.mData = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            Context context = parent.getContext();
            viewinflater = (LayoutInflater) context.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            try {
                if (mList != null) {

                    // Rows come straight from the shared list. Any exception during binding is
                    // written to the log instead of being thrown.
                    final DriverListModel.AggrementAttachementList mExpence = mList.get(position);

                    // Rows with a path get a 1-based label, so position 0 shows 'Attachment File
                    // 1'; rows without a path get a blank title.
                    if(mExpence.getAggrementAttachement() != null && !mExpence.getAggrementAttachement().isEmpty()) {
                        viewHolder.txtMainTitle.setText("Attachment File " + (position + 1));
                    }else{
                        viewHolder.txtMainTitle.setText("");
                    }

                    viewHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                if(mExpence.getAggrementAttachement() != null && !mExpence.getAggrementAttachement().isEmpty()){
                                    String AttachmentList = mExpence.getAggrementAttachement();
                                    // Finds the extension by turning dots into commas and taking
                                    // the last comma-separated piece. For example,
                                    // 'docs/deal.v2.pdf' becomes 'docs/deal,v2,pdf', which yields
                                    // 'pdf', matched ignoring case, so PdfViewActivity opens. A
                                    // path with no dot yields the whole string, and anything other
                                    // than 'pdf' goes to the image viewer.
                                    AttachmentList = AttachmentList.replace(".", ",");

                                    String[] ImagArrayRev = AttachmentList.split(",");
                                    String FileStr = ImagArrayRev[ImagArrayRev.length - 1];
                                    if (FileStr != null && FileStr.equalsIgnoreCase("pdf")) {
                                        Intent in1 = new Intent(mContext, PdfViewActivity.class);
                                        in1.putExtra("Name", "");
                                        in1.putExtra("Url", mExpence.getAggrementAttachement());
                                        mContext.startActivity(in1);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                    else{
                                        Intent in1 = new Intent(mContext, ImageViewActivity.class);
                                        in1.putExtra("Name", "");
                                        in1.putExtra("Url", mExpence.getAggrementAttachement());
                                        mContext.startActivity(in1);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }

                                }
                            }
                            catch (Exception e){
                                Common.printStackTrace(e);
                            }

                        }
                    });


                    // Confirms before rebuilding the record's attachment string without this row's
                    // file.
                    viewHolder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");

                            // Add the buttons
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    try {
                                        // Removes the entry at the position captured when this row
                                        // was bound, which assumes the comma-joined string lists
                                        // files in the same order as the rows. For example,
                                        // 'a.jpg,b.pdf,c.png' with position 1 leaves [a.jpg,
                                        // c.png] and FilePath 'a.jpg,c.png,', whose trailing comma
                                        // removeLastComma trims for the log. A position beyond the
                                        // split count throws IndexOutOfBoundsException, which the
                                        // catch prints.
                                        mAttachmentFile = mData.getAggrementAttachements();
                                        String array[] = mAttachmentFile.split(",");
                                        List<String> fileNameList = new ArrayList<String>(Arrays.asList(array));
                                        fileNameList.remove(position);
                                        String FilePath = "";

                                        // When the only file is removed, the list is empty, the
                                        // loop is skipped and FilePath stays empty.
                                        if (fileNameList.size() > 0) {
                                            for (int i = 0; i < fileNameList.size(); i++) {
                                                FilePath += fileNameList.get(i) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::",((BaseActivity)mContext).removeLastComma(FilePath));


                                        if (FilePath != null && !FilePath.isEmpty()) {

                                            ((BaseActivity)mContext).removeLastComma(FilePath);
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });


                            // No closes the confirmation without touching the record.
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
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
            // Row count is the current size of the shared attachment list.
            return mList.size();
        }

        /**
         * Holds one attachment row; the title uses the BaseActivity.sRobotoBold typeface.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            TextView  btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = (TextView) itemView.findViewById(R.id.btnDeleteAttechment);
                // Hidden on every row when it is created; onBindViewHolder never changes its
                // visibility.
                btnDeleteAttechment.setVisibility(View.GONE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);

            }
        }


        /**
         * Sends the remaining file list for a salary record to the server. On a '1' result it
         * shows a non-empty message, casts the host to DriverSalaryDetailListActivitiy to reload
         * its data, and dismisses the outer attachment dialog. The progress dialog is closed on
         * every response or failure.
         */
        private void getDeleteAttachment(String FilePath,String DriverSalaryId) {
            try {
                if (((BaseActivity) mContext).isOnline()) {
                    final ProgressDialog pDialog = new ProgressDialog(mContext);
                    pDialog.setMessage("Please Wait...");
                    pDialog.setCancelable(false);
                    pDialog.show();


                    // Arguments go as the user id from getUserId_2, then DriverSalaryId, then
                    // FilePath.
                    Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteDriverSalaryAllAttachment(((BaseActivity) mContext).getUserId_2(), DriverSalaryId, FilePath);

                    call.enqueue(new Callback<CommonStringModel>() {
                        @Override
                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                            CommonStringModel mDistModel = response.body();
                            if (mDistModel != null) {

                                if (mDistModel.getResultflag() != null && !mDistModel.getResultflag().isEmpty() &&
                                        mDistModel.getResultflag().equalsIgnoreCase("1")
                                ) {

                                    if (mDistModel.getMessage() != null && !mDistModel.getMessage().isEmpty()){
                                        Common.showToast(mContext, mDistModel.getMessage());
                                    }

                                    ((DriverSalaryDetailListActivitiy) mContext).getDriverSalaryData();
                                    // The dialog is only dismissed if it exists and is still open,
                                    // since the close button may already have closed it.
                                    if(mShowActionDialog !=null && mShowActionDialog.isShowing()){
                                        mShowActionDialog.dismiss();
                                    }


                                }
                                else {
                                    // A non-success flag only shows the server message when there
                                    // is one; the dialog and data are left as they are.
                                    if (mDistModel != null  && mDistModel.getMessage() != null && !mDistModel.getMessage().isEmpty()){
                                        Common.showToast(mContext, mDistModel.getMessage());
                                    }

                                }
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
}
