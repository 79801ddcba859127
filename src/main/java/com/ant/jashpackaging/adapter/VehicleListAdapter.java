/*
 * Shows a list of vehicles as cards and lets the user search them, open per-vehicle document
 * screens, edit or delete a vehicle, and view or delete its attachments. The full list from the
 * host activity is held in mList. The rows shown on screen come from mFilterList, which getFilter
 * swaps between the full list and a search subset. Tapping the attachment button copies that
 * vehicle's files into the shared mActionArray and opens a dialog run by the inner
 * ActionListDataAdpter. Deletes go through Retrofit calls on the host BaseActivity. After a
 * vehicle delete the host VehicleListActivitiy reloads its list, and after an attachment delete
 * the DeleteDataListner is told and the dialog closes.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleActivity;
import com.ant.jashpackaging.activity.transport.VehicleAMCListActivity;
import com.ant.jashpackaging.activity.transport.VehicleBatteryListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleGujaratPermitListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleInsuranceListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleLoanListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleNationalPermitListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleParsingListActivitiy;
import com.ant.jashpackaging.activity.transport.VehiclePucListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleRCListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleServiceListActivitiy;
import com.ant.jashpackaging.activity.transport.VehicleShareDocumentListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowVehicleListBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.VehicleListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RecyclerView adapter that also implements Filterable, so the host can pass search text through
 * getFilter().filter(...) and the visible rows change without rebuilding the adapter.
 */
public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.ViewHolder> implements Filterable {
    /**
     * Complete, unfiltered vehicle list; it is the source that every search runs over, and an
     * empty query restores it.
     */
    public ArrayList<VehicleListModel.VehicleBasicDetail> mList = new ArrayList<>();
    /**
     * Rows actually displayed; getItemCount and onBindViewHolder read this list, so positions
     * always refer to it and never to mList.
     */
    private ArrayList<VehicleListModel.VehicleBasicDetail> mFilterList = new ArrayList<>();
    /**
     * Host activity; the code casts it to BaseActivity for the network service, user id, online
     * check and click animation, and to VehicleListActivitiy after a vehicle delete, so it must be
     * an instance of those classes.
     */
    private Activity mContext;
    /**
     * Callback told after an attachment is deleted on the server; it stays null until
     * deleteCartItemListner is called, and the null check in getDeleteAttachment then skips the
     * notification.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * Binding of the host screen, used only to show and hide its Progressbar while a vehicle
     * delete request is in flight.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;
    /**
     * Most recently created attachment dialog; it is kept as a field so the close button and a
     * successful attachment delete can dismiss it.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Time of the last accepted tap on the attachment button, in SystemClock.elapsedRealtime
     * milliseconds, used to ignore repeat taps within one second.
     */
    private long mLastClickTime = 0;
    /**
     * One list shared by every row: it is cleared and refilled with the tapped vehicle's files and
     * then handed to the dialog adapter, which keeps a reference to the same list.
     */
    private ArrayList<VehicleListModel.ImageFileList> mActionArray = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    /**
     * Keeps the given list object itself rather than a copy, so changes the host makes to that
     * list show up here once the adapter is notified.
     */
    public VehicleListAdapter(Activity mContext, ArrayList<VehicleListModel.VehicleBasicDetail> mList, ActivityVehicleListActivitiyBinding summaryBinding) {
        this.mContext = mContext;
        this.mList = mList;
        this.mVehicleListBinding = summaryBinding;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        // At first both fields point to the same list object; they only diverge after a search
        // publishes a filtered subset.
        mFilterList = mList;
    }

    /**
     * Returning the position gives each row its own view type, so the RecyclerView only reuses a
     * holder for a row at the same position and a new binding is inflated for every other
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Registers the listener that getDeleteAttachment notifies with true after the server accepts
     * an attachment delete.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Inflates the row through data binding with attachToParent false, because the
        // RecyclerView attaches the row view itself.
        RowVehicleListBinding rowVehicleListBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_vehicle_list, parent, false);
        return new ViewHolder(rowVehicleListBinding);
    }

    /**
     * Holds the data binding of one row, so onBindViewHolder reaches every view through generated
     * fields instead of findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RowVehicleListBinding mRowVehicleListBinding;

        public ViewHolder(RowVehicleListBinding rowVehicleListBinding) {
            super(rowVehicleListBinding.getRoot());
            mRowVehicleListBinding = rowVehicleListBinding;
        }
    }

    /**
     * Fills one card from mFilterList at the given position, sets each block's visibility and the
     * red or light background of each document button, and wires every button's click handler. All
     * of this runs again on each bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Row model captured at bind time; the share, tyre mapping, attachment and delete handlers
        // use this object, while the document and edit handlers look the row up again in
        // mFilterList when clicked.
        final VehicleListModel.VehicleBasicDetail tmp = mFilterList.get(position);

        // Each text field follows the same rule: a non-empty value is shown and its block made
        // visible, while a null or empty value hides the block. Joining ": " to the result of
        // Html.fromHtml turns it into a plain String, so HTML entities are decoded but any styling
        // such as bold is lost.
        if (tmp.getVehicleName() != null && !tmp.getVehicleName().isEmpty()) {
            holder.mRowVehicleListBinding.txtVehicleName.setText(": " + Html.fromHtml(tmp.getVehicleName()));
            holder.mRowVehicleListBinding.llVehicleName.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.txtVehicleName.setText(": -");
            holder.mRowVehicleListBinding.llVehicleName.setVisibility(View.GONE);
        }

        if (tmp.getVehicleBrand() != null && !tmp.getVehicleBrand().isEmpty()) {
            holder.mRowVehicleListBinding.txtVehcileBrand.setText(": " + Html.fromHtml(tmp.getVehicleBrand()));
            holder.mRowVehicleListBinding.llVehcileBrand.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.txtVehcileBrand.setText(": -");
            holder.mRowVehicleListBinding.llVehcileBrand.setVisibility(View.GONE);
        }

        if (tmp.getVehicleType() != null && !tmp.getVehicleType().isEmpty()) {
            holder.mRowVehicleListBinding.txtVehcileType.setText(": " + Html.fromHtml(tmp.getVehicleType()));
            holder.mRowVehicleListBinding.llVehcileType.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.txtVehcileType.setText(": -");
            holder.mRowVehicleListBinding.llVehcileType.setVisibility(View.GONE);
        }

        if (tmp.getRegistrationNumber() != null && !tmp.getRegistrationNumber().isEmpty()) {
            holder.mRowVehicleListBinding.txtVehcileNo.setText(": " + Html.fromHtml(tmp.getRegistrationNumber()));
            holder.mRowVehicleListBinding.llVehcileNo.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.txtVehcileNo.setText(": -");
            holder.mRowVehicleListBinding.llVehcileNo.setVisibility(View.GONE);
        }

        // The two tyre counts are shown without the ": " prefix the other fields get, so a count
        // of "6" displays as "6" while an empty value shows ": -" in a hidden block.
        if (tmp.getVehicleUnMappedNoOfTyre() != null && !tmp.getVehicleUnMappedNoOfTyre().isEmpty()) {
            holder.mRowVehicleListBinding.txtUnMappingTyre.setText(Html.fromHtml(tmp.getVehicleUnMappedNoOfTyre()));
            holder.mRowVehicleListBinding.llVehcileUnMapping.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.txtUnMappingTyre.setText(": -");
            holder.mRowVehicleListBinding.llVehcileUnMapping.setVisibility(View.GONE);
        }

        if (tmp.getVehicleTotalNoOfTyre() != null && !tmp.getVehicleTotalNoOfTyre().isEmpty()) {
            holder.mRowVehicleListBinding.txtMappingTyre.setText(Html.fromHtml(tmp.getVehicleTotalNoOfTyre()));
            holder.mRowVehicleListBinding.llVehcileMapping.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.txtMappingTyre.setText(": -");
            holder.mRowVehicleListBinding.llVehcileMapping.setVisibility(View.GONE);
        }

        // Here the prefix goes inside Html.fromHtml, so the colon and value are parsed together as
        // HTML before display.
        if (tmp.getVehicleAverage() != null && !tmp.getVehicleAverage().isEmpty()) {
            holder.mRowVehicleListBinding.txtVehicleAverage.setText(Html.fromHtml(": " + tmp.getVehicleAverage()));
            holder.mRowVehicleListBinding.llVehicleAverage.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.txtVehicleAverage.setText(": -");
            holder.mRowVehicleListBinding.llVehicleAverage.setVisibility(View.GONE);
        }

        // The attachment button appears only when the vehicle has at least one file; a null or
        // empty file list hides it, so its click handler only runs with a non-null list.
        if (tmp.getmImageFileList() != null && tmp.getmImageFileList().size() > 0) {
            holder.mRowVehicleListBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.btnViewAttechment.setVisibility(View.GONE);
        }

        // The tyre mapping button is shown only when a mapping URL is present, and the click
        // handler checks the URL again before opening it.
        if (tmp.getTyreMappingUrl() != null && !tmp.getTyreMappingUrl().isEmpty()) {
            holder.mRowVehicleListBinding.btnTyreMapping.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.btnTyreMapping.setVisibility(View.GONE);
        }

        // The national permit flag is compared with Integer 1, so only an integer value of 1 reads
        // "Yes"; any other number reads "No", and null hides the block.
        if (tmp.getIsNationalPermit() != null) {
            if (tmp.getIsNationalPermit().equals(1)) {
                holder.mRowVehicleListBinding.txtPermit.setText(": " + Html.fromHtml("Yes"));
            } else {
                holder.mRowVehicleListBinding.txtPermit.setText(": " + Html.fromHtml("No"));
            }
            holder.mRowVehicleListBinding.llVehcilePermit.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.txtPermit.setText(": -");
            holder.mRowVehicleListBinding.llVehcilePermit.setVisibility(View.GONE);
        }

        // Unlike the national permit, the Gujarat permit flag is a String compared with "1"
        // ignoring case, so "1" reads "Yes", any other non-null text such as "0" or "" reads "No",
        // and null hides the block.
        if (tmp.getIsGujaratPermit() != null) {
            if (tmp.getIsGujaratPermit().equalsIgnoreCase("1")) {
                holder.mRowVehicleListBinding.txtGujaratPermit.setText(": " + Html.fromHtml("Yes"));
            } else {
                holder.mRowVehicleListBinding.txtGujaratPermit.setText(": " + Html.fromHtml("No"));
            }
            holder.mRowVehicleListBinding.llVehcileGP.setVisibility(View.VISIBLE);
        } else {
            holder.mRowVehicleListBinding.txtGujaratPermit.setText(": -");
            holder.mRowVehicleListBinding.llVehcileGP.setVisibility(View.GONE);
        }

        // Each pending flag picks the button background: "1" gives the red drawable, while any
        // other value, null or empty gives the light one. Padding is set again after every
        // background change because a new background drawable can change the view's padding.
        if (tmp.getIsInsurancePending() != null && !tmp.getIsInsurancePending().isEmpty()) {
            if (tmp.getIsInsurancePending().equalsIgnoreCase("1")) {
                holder.mRowVehicleListBinding.btnInsurance.setBackgroundResource(R.drawable.round_corner_textview_bg_red);
                holder.mRowVehicleListBinding.btnInsurance.setPadding(5, 5, 5, 5);
            } else {
                holder.mRowVehicleListBinding.btnInsurance.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
                holder.mRowVehicleListBinding.btnInsurance.setPadding(5, 5, 5, 5);
            }
        } else {
            holder.mRowVehicleListBinding.btnInsurance.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
            holder.mRowVehicleListBinding.btnInsurance.setPadding(5, 5, 5, 5);
        }

        if (tmp.getIsPUCPending() != null && !tmp.getIsPUCPending().isEmpty()) {
            if (tmp.getIsPUCPending().equalsIgnoreCase("1")) {
                holder.mRowVehicleListBinding.btnPuc.setBackgroundResource(R.drawable.round_corner_textview_bg_red);
                holder.mRowVehicleListBinding.btnPuc.setPadding(5, 5, 5, 5);
            } else {
                holder.mRowVehicleListBinding.btnPuc.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
                holder.mRowVehicleListBinding.btnPuc.setPadding(5, 5, 5, 5);
            }
        } else {
            holder.mRowVehicleListBinding.btnPuc.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
            holder.mRowVehicleListBinding.btnPuc.setPadding(5, 5, 5, 5);
        }

        if (tmp.getIsRTOPassingPending() != null && !tmp.getIsRTOPassingPending().isEmpty()) {
            if (tmp.getIsRTOPassingPending().equalsIgnoreCase("1")) {
                holder.mRowVehicleListBinding.btnPassing.setBackgroundResource(R.drawable.round_corner_textview_bg_red);
                holder.mRowVehicleListBinding.btnPassing.setPadding(5, 5, 5, 5);
            } else {
                holder.mRowVehicleListBinding.btnPassing.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
                holder.mRowVehicleListBinding.btnPassing.setPadding(5, 5, 5, 5);
            }
        } else {
            holder.mRowVehicleListBinding.btnPassing.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
            holder.mRowVehicleListBinding.btnPassing.setPadding(5, 5, 5, 5);
        }

        if (tmp.getIsLoanPending() != null && !tmp.getIsLoanPending().isEmpty()) {
            if (tmp.getIsLoanPending().equalsIgnoreCase("1")) {
                holder.mRowVehicleListBinding.btnLoan.setBackgroundResource(R.drawable.round_corner_textview_bg_red);
                holder.mRowVehicleListBinding.btnLoan.setPadding(5, 5, 5, 5);
            } else {
                holder.mRowVehicleListBinding.btnLoan.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
                holder.mRowVehicleListBinding.btnLoan.setPadding(5, 5, 5, 5);
            }
        } else {
            holder.mRowVehicleListBinding.btnLoan.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
            holder.mRowVehicleListBinding.btnLoan.setPadding(5, 5, 5, 5);
        }

        if (tmp.getIsAMCPending() != null && !tmp.getIsAMCPending().isEmpty()) {
            if (tmp.getIsAMCPending().equalsIgnoreCase("1")) {
                holder.mRowVehicleListBinding.btnAmc.setBackgroundResource(R.drawable.round_corner_textview_bg_red);
                holder.mRowVehicleListBinding.btnAmc.setPadding(5, 5, 5, 5);
            } else {
                holder.mRowVehicleListBinding.btnAmc.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
                holder.mRowVehicleListBinding.btnAmc.setPadding(5, 5, 5, 5);
            }
        } else {
            holder.mRowVehicleListBinding.btnAmc.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
            holder.mRowVehicleListBinding.btnAmc.setPadding(5, 5, 5, 5);
        }

        // Because && binds tighter than ||, this reads as engine oil pending OR differential oil
        // pending OR gear oil pending; any one flag equal to "1" turns the service button red.
        if (tmp.getIsEngineOilPending() != null && !tmp.getIsEngineOilPending().isEmpty()
                && tmp.getIsEngineOilPending().equalsIgnoreCase("1")
                || (tmp.getIsDifrencorOilPending() != null && !tmp.getIsDifrencorOilPending().isEmpty() && tmp.getIsDifrencorOilPending().equalsIgnoreCase("1"))
                || (tmp.getIsGearOilPending() != null && !tmp.getIsGearOilPending().isEmpty() && tmp.getIsGearOilPending().equalsIgnoreCase("1"))) {
            holder.mRowVehicleListBinding.btnService.setBackgroundResource(R.drawable.round_corner_textview_bg_red);
            holder.mRowVehicleListBinding.btnService.setPadding(5, 5, 5, 5);
        } else {
            holder.mRowVehicleListBinding.btnService.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
            holder.mRowVehicleListBinding.btnService.setPadding(5, 5, 5, 5);
        }

        if (tmp.getIsRCPending() != null && !tmp.getIsRCPending().isEmpty()) {
            if (tmp.getIsRCPending().equalsIgnoreCase("1")) {
                holder.mRowVehicleListBinding.btnRc.setBackgroundResource(R.drawable.round_corner_textview_bg_red);
                holder.mRowVehicleListBinding.btnRc.setPadding(5, 5, 5, 5);
            } else {
                holder.mRowVehicleListBinding.btnRc.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
                holder.mRowVehicleListBinding.btnRc.setPadding(5, 5, 5, 5);
            }
        } else {
            holder.mRowVehicleListBinding.btnRc.setBackgroundResource(R.drawable.round_corner_textview_bg_light);
            holder.mRowVehicleListBinding.btnRc.setPadding(5, 5, 5, 5);
        }

        // The share button is always shown. It sends the vehicle id converted to a String, the
        // registration number and an empty title to the shared documents screen.
        holder.mRowVehicleListBinding.btnShareAttechment.setVisibility(View.VISIBLE);
        holder.mRowVehicleListBinding.btnShareAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VehicleShareDocumentListActivity.class);
                intent.putExtra("VehicleId", String.valueOf(tmp.getVehicleID()));
                intent.putExtra("VehicleNo", tmp.getRegistrationNumber());
                intent.putExtra("HTitle", "");
                mContext.startActivity(intent);
                ((BaseActivity) mContext).onClickAnimation();
            }
        });

        // Opens the tyre mapping page in the in-app web view under a fixed title; the "Transport"
        // tag tells WebViewActivity which section launched it.
        holder.mRowVehicleListBinding.btnTyreMapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (tmp.getTyreMappingUrl() != null && !tmp.getTyreMappingUrl().isEmpty()) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("isFromActivity", "Transport");
                        intent.putExtra("url", tmp.getTyreMappingUrl());
                        intent.putExtra("HTitle", "Vehicle Tyre Mapping");
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This and the other document buttons below pass the row model as a Serializable extra
        // under "VehicleData". They read mFilterList at click time using the position captured at
        // bind, so the lookup uses whichever list is displayed when the tap happens.
        holder.mRowVehicleListBinding.btnInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehicleInsuranceListActivitiy.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowVehicleListBinding.btnPuc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehiclePucListActivitiy.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowVehicleListBinding.btnPassing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehicleParsingListActivitiy.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowVehicleListBinding.btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehicleServiceListActivitiy.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowVehicleListBinding.btnLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehicleLoanListActivitiy.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowVehicleListBinding.btnBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehicleBatteryListActivitiy.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowVehicleListBinding.btnNp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehicleNationalPermitListActivitiy.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowVehicleListBinding.btnGp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehicleGujaratPermitListActivitiy.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowVehicleListBinding.btnAmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehicleAMCListActivity.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mRowVehicleListBinding.btnRc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, VehicleRCListActivitiy.class);
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Opens the attachment dialog for this vehicle, but only when online and at most once per
        // second.
        holder.mRowVehicleListBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A tap less than 1000 ms after the last accepted one is dropped; for example,
                    // taps at 5000 and 5600 ms open the dialog once, and the second tap leaves
                    // mLastClickTime at 5000.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (((BaseActivity) mContext).isOnline()) {
                        // Clearing before addAll matters because mActionArray is shared: without
                        // it, files from a vehicle tapped earlier would stay in the dialog list.
                        mActionArray.clear();
                        mActionArray.addAll(tmp.getmImageFileList());
                        showAttachmentDialog(tmp);
                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });

        // Reuses the add-vehicle screen in edit mode by setting Constants.IS_EDIT to "1" and
        // passing the current row as "VehicleData".
        holder.mRowVehicleListBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, AddNewVehicleActivity.class);
                    intent.putExtra(Constants.IS_EDIT, "1");
                    intent.putExtra("VehicleData", (Serializable) mFilterList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Asks for confirmation in a dialog that cannot be cancelled by tapping outside; only
        // "Yes" sends the delete request, and "No" just closes the dialog.
        holder.mRowVehicleListBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            getDeleteVehicle(tmp.getVehicleID().toString());
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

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
     * Counts the displayed rows, so during a search this is the size of the filtered subset and
     * not of mList.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Returns a new Filter on each call; performFiltering builds the matching subset and
     * publishResults installs it as mFilterList and redraws.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // performFiltering runs on a Filter worker thread and only builds the result;
                // publishResults assigns mFilterList on the main thread.
                ArrayList<VehicleListModel.VehicleBasicDetail> result = mFilterList;
                // Empty search text restores the full list, which is how clearing the search box
                // shows every vehicle again.
                if (charString.isEmpty()) {
                    result = mList;
                } else {
                    try {
                        ArrayList<VehicleListModel.VehicleBasicDetail> filteredList = new ArrayList<>();
                        for (VehicleListModel.VehicleBasicDetail data : mList) {
                            // A vehicle matches when the query appears anywhere, ignoring case, in
                            // its brand, model or registration number; for example "gj05" matches
                            // registration "GJ05AB1234". Null fields are skipped rather than
                            // treated as matches.
                            if ((data.getVehicleBrand() != null && data.getVehicleBrand().toLowerCase().contains(charString.toLowerCase())) ||
                                    (data.getVehicleModel() != null && data.getVehicleModel().toLowerCase().contains(charString.toLowerCase())) ||
                                    (data.getRegistrationNumber() != null && data.getRegistrationNumber().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                filteredList.add(data);
                            }
                        }
                        // On success the new subset replaces the fallback. If the loop throws,
                        // result still holds the previously displayed list, so the view stays
                        // unchanged.
                        result = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list with the filter result and redraws every row;
                // positions captured by earlier bindings now index this new list.
                mFilterList = (ArrayList<VehicleListModel.VehicleBasicDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds and shows the attachment dialog over the shared mActionArray; the close button and a
     * successful attachment delete dismiss the same dialog instance.
     */
    public void showAttachmentDialog(final VehicleListModel.VehicleBasicDetail stockData) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View v = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(v);
            builder.setCancelable(false);
            // The dialog is created and stored before the close listener is set, because that
            // listener and getDeleteAttachment dismiss it through mShowActionDialog.
            mShowActionDialog = builder.create();
            TextView tvDialogTitle = v.findViewById(R.id.txtDialogTitle);
            tvDialogTitle.setText("Attachment List");
            RecyclerView recyclerView = v.findViewById(R.id.recyclerViewYear);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            // The dialog adapter gets the shared mActionArray and the vehicle model; the model
            // supplies the comma-separated file names and the vehicle id used when an attachment
            // is deleted.
            ActionListDataAdpter actionListDataAdpter = new ActionListDataAdpter(mContext, mActionArray, stockData);
            recyclerView.setAdapter(actionListDataAdpter);
            ImageView btnClose = v.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();

                }
            });
            // The enter and exit animation is set on the window attributes before show, so the
            // dialog opens with the DialogAnimation style.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one vehicle's attachment files inside the dialog. Tapping a row opens a PDF or image
     * viewer, and its delete button rebuilds the vehicle's file name list without that entry and
     * sends it to the server.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private ArrayList<VehicleListModel.ImageFileList> mList = new ArrayList<>();
        private Activity mContext;
        private String mAttachmentFile = "";
        /**
         * Default model that the constructor replaces, so mData is not null when the delete
         * handler reads it.
         */
        private VehicleListModel.VehicleBasicDetail mData = new VehicleListModel().new VehicleBasicDetail();

        public ActionListDataAdpter(Activity context, ArrayList<VehicleListModel.ImageFileList> filelist, VehicleListModel.VehicleBasicDetail data) {
            mContext = context;
            mList = filelist;
            mData = data;
        }

        @Override
        public ActionListDataAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            return new ActionListDataAdpter.ViewHolder(view);
        }

        /**
         * Row views for one attachment; the title is set bold and the delete button is made
         * visible for every row.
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

        /**
         * Binds one attachment row, numbering titles from 1, and wires the open and delete actions
         * for that file.
         */
        public void onBindViewHolder(ActionListDataAdpter.ViewHolder holder, final int position) {
            try {
                if (mList != null) {
                    final VehicleListModel.ImageFileList tmp = mList.get(position);
                    // An attachment with a URL is titled by its position plus one, so position 0
                    // shows "Attachment File 1"; a missing URL leaves the title blank, and tapping
                    // that row does nothing.
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    // Dots are turned into commas and the string is split, so the
                                    // text after the last dot is treated as the extension; for
                                    // example "docs/file.v2.PDF" gives "PDF" and opens the PDF
                                    // viewer. A URL without a dot yields the whole URL and goes to
                                    // the image viewer.
                                    String[] fileType = tmp.getFileUrl().replace(".", ",").split(",");
                                    String fileExtension = fileType[fileType.length - 1];

                                    if (fileExtension != null && fileExtension.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });

                    // Asks for confirmation before removing this attachment; only "YES" builds the
                    // new file name list and calls the server.
                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder bulider = new AlertDialog.Builder(mContext);
                            bulider.setIcon(R.mipmap.ic_launcher);
                            bulider.setTitle(R.string.msg_alert);
                            bulider.setMessage("Are you sure you want to delete attachment ?");
                            bulider.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The vehicle's file names come as one comma-separated
                                        // string. The entry removed is the one at this row's
                                        // position, so that string must list files in the same
                                        // order as the attachment rows.
                                        mAttachmentFile = mData.getFileNames_String();

                                        String[] filearray = mAttachmentFile.split(",");
                                        // Wrapping in a new ArrayList is needed because the list
                                        // from Arrays.asList has a fixed size and throws on
                                        // remove.
                                        List<String> names = new ArrayList(Arrays.asList(filearray));
                                        // Removes by index, not by name; for example with
                                        // "a.jpg,b.pdf,c.png" and position 1, the list left is
                                        // a.jpg and c.png.
                                        names.remove(position);
                                        String updatedstring = "";
                                        // Each remaining name is followed by a comma, giving
                                        // "a.jpg,c.png," in the example. When the only file is
                                        // removed, the string stays empty and is sent as "".
                                        if (names.size() > 0) {
                                            for (int i = 0; i < names.size(); i++) {
                                                updatedstring = updatedstring + names.get(i) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(updatedstring));
                                        if (updatedstring != null && !updatedstring.isEmpty()) {
                                            updatedstring = BaseActivity.removeLastComma(updatedstring);
                                        }
                                        // Sends the vehicle id and the rebuilt file name list; the
                                        // server call replaces the vehicle's attachments with this
                                        // list.
                                        getDeleteAttachment(String.valueOf(mData.getVehicleID()), updatedstring);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            bulider.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            bulider.show();
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure while binding is written to the app log with the adapter name, so
                // the row is left as it stands.
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

    }

    /**
     * Deletes a vehicle on the server when online, showing the host Progressbar until the response
     * or failure arrives, and asks the host to reload its list when the server reports success.
     */
    private void getDeleteVehicle(String mID) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);
                // The request carries the user id from the host activity and the vehicle id as a
                // String.
                Call<VehicleListModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicle(((BaseActivity) mContext).getUserId_2(), mID);
                call.enqueue(new Callback<VehicleListModel>() {
                    @Override
                    public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                        VehicleListModel mVehicleListModel = response.body();
                        // A null body, such as a non-success HTTP response, shows no message and
                        // only hides the progress bar below.
                        if (mVehicleListModel != null) {
                            if (mVehicleListModel.getResponse() != null && !mVehicleListModel.getResponse().equalsIgnoreCase("")
                                    && mVehicleListModel.getResponse().equalsIgnoreCase("1")) {
                                // A Response of "1" is success: the server message is shown and
                                // the host VehicleListActivitiy reloads the vehicles, which
                                // replaces the displayed rows.
                                Common.showToast(mContext, mVehicleListModel.getMessage());
                                ((VehicleListActivitiy) mContext).getVehicleList();
                            } else {
                                Common.showToast(mContext, mVehicleListModel.getMessage());
                            }
                        }
                        // The progress bar is hidden after every response, whether the delete
                        // succeeded or not.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VehicleListModel> call, Throwable t) {
                        // Network failures are only logged and the progress bar hidden; the user
                        // gets no message in this case.
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // If building or queuing the request throws, the progress bar is hidden here so it
            // does not stay visible.
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Sends the updated attachment list for a vehicle while a blocking progress dialog is shown;
     * on success it notifies mDeleteItem and closes the attachment dialog.
     */
    private void getDeleteAttachment(String mID, String mAttachmentFilr) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                // The progress dialog cannot be cancelled, so the user waits until the response or
                // failure callback dismisses it.
                ProgressDialog mProgress = new ProgressDialog(mContext);
                mProgress.setMessage("Please Wait...");
                mProgress.setCancelable(false);
                mProgress.show();

                // Argument order for this call is user id, then the comma-separated file names,
                // then the vehicle id.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleAttachment(((BaseActivity) mContext).getUserId_2(), mAttachmentFilr, mID);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // Success requires a body whose Resultflag equals "1" ignoring case; a
                        // null body or any other flag is handled as failure.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                            if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            // After success the listener receives true, which lets the host react
                            // to the removed attachment.
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }

                            // The dialog is closed after a successful delete, so reopening it
                            // rebuilds the list from the vehicle's updated file data.
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // The progress dialog is dismissed after every response, on success and on
                        // failure alike.
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // On a network failure the progress dialog is only dismissed, and no
                        // message is shown to the user.
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }
                });
            } else {
                // When offline, no progress dialog is created and only the connection message is
                // shown.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}
