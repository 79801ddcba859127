/*
 * Shows trip records as recycler rows, filters them by free text, and runs each trip's action
 * workflow through dialogs and Retrofit calls. The row's Action button copies that trip's actions
 * into a shared list and opens a dialog. That dialog's nested adapter dispatches on action id to
 * vehicle assignment, a change request, a default-vehicle lookup, or a document check that leads
 * to a date/time assignment dialog. Network results either update row objects in place and rebind,
 * or report success through the DeleteDataListner and a local broadcast. mList holds every trip
 * and mFilterList the shown subset, and both share the same row objects.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.trip.TripVehicleListActivity;
import com.ant.jashpackaging.activity.trip.VehicleDetailMapsActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CommonStringNewModel;
import com.ant.jashpackaging.model.TripListModel;
import com.ant.jashpackaging.model.VehicleForTripAutoModel;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Filterable so a search box can call getFilter(). Every position this adapter receives
 * or stores indexes mFilterList, not mList.
 */
public class TripAssignListAdapter extends RecyclerView.Adapter<TripAssignListAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    /**
     * Full, unfiltered trip list as handed to the constructor. performFiltering always searches
     * this list, and an empty query restores it.
     */
    private ArrayList<TripListModel.DataList> mList = new ArrayList<>();
    /**
     * List the recycler actually shows. getItemCount, onBindViewHolder, getDefaultVehicle and
     * getRemainVehicleFuel all index into it, and publishResults replaces it as a whole.
     */
    private ArrayList<TripListModel.DataList> mFilterList = new ArrayList<>();
    /**
     * One list instance shared with the ActionListDataAdpter built in showActionDialog. Each
     * Action tap clears and refills it in place, so the dialog adapter sees the tapped trip's
     * actions through the same reference.
     */
    private ArrayList<TripListModel.ActionList> mActionArray = new ArrayList<>();

    /**
     * Must be a BaseActivity at run time, because nearly every handler casts it to reach isOnline,
     * callRetrofitServices, getUserId_2 and the fragment manager. With another Activity those
     * casts throw inside the surrounding try blocks, and the catch only logs.
     */
    private Activity mContext;
    private ProgressBar mProgressbar;
    private DatePickerFragmentForIncome dtPickerFragment;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. The row Action button and
     * the action-list rows share it, so a tap within 1000 ms of the last accepted one is ignored.
     * For example, with taps at 5000 and 5600 ms the gap is 600 < 1000, so the second tap is
     * dropped.
     */
    private long mLastClickTime = 0;
    private TimePickerFragment timePickerFragment;
    /**
     * Handles that let network callbacks close the open dialog: mShowActionDialog for the action
     * list, mShowRequestActionDialog for the change request, and mShowConfirmAutoDialog for the
     * assignment date/time dialog.
     */
    private AlertDialog mShowActionDialog, mShowConfirmAutoDialog, mShowRequestActionDialog, mShowStatusActionDialog;
    private AlertDialog alertDialog;
    /**
     * Row index in mFilterList recorded when the Action button is tapped. getDefaultVehicle later
     * writes its result to this row, so it must still point at the same trip when that response
     * arrives.
     */
    private int mSelectedPosition = 0;

    /**
     * Keeps the caller's list by reference, with no copy, and points mFilterList at that same
     * object. Until a filter result is published, both fields are one list, so a change through
     * either shows in both.
     */
    public TripAssignListAdapter(Activity context, ArrayList<TripListModel.DataList> list) {
        mContext = context;
        mList = list;
        mFilterList = mList;
    }

    /**
     * Optional callback that receives onDeleteItem(true) after a change request or a vehicle
     * assignment succeeds. When it is null, no callback is made.
     */
    private DeleteDataListner mDeleteItem;

    /**
     * Stores the listener in mDeleteItem. A later call replaces the earlier listener, so only one
     * is kept.
     */
    public void deleteCartItemListner(DeleteDataListner listner) {
        mDeleteItem = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final Context context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trip_assign_list_row_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                // tmp is final so the click listeners below capture this exact row object. They
                // act on it later, while position stays the index it had at bind time.
                final TripListModel.DataList tmp = mFilterList.get(position);

                // Start date, end date, days, kilometres, unload time, total reach time and source
                // location keep their row visible and show ":-" when the value is null or empty.
                if (tmp.getTripStartDate() != null && !tmp.getTripStartDate().isEmpty()) {
                    // Concatenating ": " with the Spanned from Html.fromHtml calls its toString.
                    // Markup in the server value is parsed into plain text, and any styling it
                    // describes does not reach the view.
                    holder.txtStartDate.setText(": " + Html.fromHtml(tmp.getTripStartDate()));
                } else {
                    holder.txtStartDate.setText(":-");
                }
                if (tmp.getTripEndDate() != null && !tmp.getTripEndDate().isEmpty()) {
                    holder.txtEndDate.setText(": " + Html.fromHtml(tmp.getTripEndDate()));
                } else {
                    holder.txtEndDate.setText(":-");
                }
                if (tmp.getNoOfDays() != null && !tmp.getNoOfDays().isEmpty()) {
                    holder.txtDays.setText(": " + Html.fromHtml(tmp.getNoOfDays()));
                } else {
                    holder.txtDays.setText(":-");
                }
                if (tmp.getTripTotalKM() != null && !tmp.getTripTotalKM().isEmpty()) {
                    holder.txtKM.setText(": " + Html.fromHtml(tmp.getTripTotalKM()));
                } else {
                    holder.txtKM.setText(":-");
                }
                if (tmp.getUnloadingTime() != null && !tmp.getUnloadingTime().isEmpty()) {
                    holder.txtUnloadTime.setText(": " + Html.fromHtml(tmp.getUnloadingTime()));
                } else {
                    holder.txtUnloadTime.setText(":-");
                }
                if (tmp.getTotalReachTiime() != null && !tmp.getTotalReachTiime().isEmpty()) {
                    holder.txtReachTime.setText(": " + Html.fromHtml(tmp.getTotalReachTiime()));
                } else {
                    holder.txtReachTime.setText(":-");
                }
                if (tmp.getSourceLocation() != null && !tmp.getSourceLocation().isEmpty()) {
                    holder.txtSourceLocation.setText(": " + Html.fromHtml(tmp.getSourceLocation()));
                } else {
                    holder.txtSourceLocation.setText(":-");
                }
                String strProductCode = "";
                // Joins every product name with a trailing comma, so names A and B give "A,B,".
                // The result goes through BaseActivity.removeLastComma before display. A null or
                // empty product list clears the text and hides the product row.
                if (tmp.getProductList() != null && tmp.getProductList().size() > 0) {
                    for (int i = 0; i < tmp.getProductList().size(); i++) {
                        strProductCode = strProductCode + tmp.getProductList().get(i).getProductName() + ",";
                    }
                    holder.txtProduct.setText(": " + Html.fromHtml(BaseActivity.removeLastComma(strProductCode)));
                    holder.llProduct.setVisibility(View.VISIBLE);
                } else {
                    holder.txtProduct.setText("");
                    holder.llProduct.setVisibility(View.GONE);
                }
                // Customer name, destination, weight, required length, approximate reach time,
                // remaining kilometres and remarks work the other way: an empty value clears the
                // text and hides the whole container with GONE.
                if (tmp.getCustomerName() != null && !tmp.getCustomerName().isEmpty()) {
                    holder.txtName.setText(": " + Html.fromHtml(tmp.getCustomerName()));
                    holder.llCompanyName.setVisibility(View.VISIBLE);
                } else {
                    holder.txtName.setText("");
                    holder.llCompanyName.setVisibility(View.GONE);
                }
                if (tmp.getDestinationLocation() != null && !tmp.getDestinationLocation().isEmpty()) {
                    holder.txtLocation.setText(": " + Html.fromHtml(tmp.getDestinationLocation()));
                    holder.llCompanyLocation.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLocation.setText("");
                    holder.llCompanyLocation.setVisibility(View.GONE);
                }
                if (tmp.getWeightInTons() != null && !tmp.getWeightInTons().isEmpty()) {
                    holder.txtWeightInTons.setText(": " + Html.fromHtml(tmp.getWeightInTons()));
                    holder.llWeightInTons.setVisibility(View.VISIBLE);
                } else {
                    holder.txtWeightInTons.setText("");
                    holder.llWeightInTons.setVisibility(View.GONE);
                }

                if (tmp.getRequiredDateTime() != null && !tmp.getRequiredDateTime().isEmpty()) {
                    // The label sits inside the fromHtml call here, so "Requested Date :" is
                    // rendered bold before the raw value. An empty value blanks the text, but the
                    // view stays visible.
                    holder.txtdate.setText(Html.fromHtml("<b>Requested Date : </b> " + tmp.getRequiredDateTime()));
                } else {
                    holder.txtdate.setText("");
                }
                // Vehicle details come only from the first entry of getVehicleForTripList. Each
                // block checks that the list is non-null and non-empty before reading index 0, so
                // a trip with no vehicles falls through to the else branches.
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    if (tmp.getVehicleForTripList().get(0).getVehicleAssignDate() != null && !tmp.getVehicleForTripList().get(0).getVehicleAssignDate().isEmpty()) {
                        // Assign date and assign time are joined with one space and rendered as
                        // HTML with a bold label. Only the date is checked for emptiness before
                        // the time is appended.
                        holder.txtAssignDate.setText(Html.fromHtml("<b>Assign Date : </b> " + tmp.getVehicleForTripList().get(0).getVehicleAssignDate() + " " + tmp.getVehicleForTripList().get(0).getVehicleAssignTime()));
                    } else {
                        holder.txtAssignDate.setText("");
                    }
                } else {
                    holder.txtAssignDate.setText("");
                }
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    if (tmp.getVehicleForTripList().get(0).getVehicleName() != null && !tmp.getVehicleForTripList().get(0).getVehicleName().isEmpty()) {
                        holder.txtVehicleNo.setText(": " + Html.fromHtml(tmp.getVehicleForTripList().get(0).getVehicleName()));
                    } else {
                        holder.txtVehicleNo.setText(":-");
                    }

                } else {
                    holder.txtVehicleNo.setText(":-");
                }
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    if (tmp.getVehicleForTripList().get(0).getVehicleCurrentAddress() != null && !tmp.getVehicleForTripList().get(0).getVehicleCurrentAddress().isEmpty()) {
                        // The address is set as plain text, without Html.fromHtml. The View on Map
                        // button shares the address row's visibility, so a first vehicle with no
                        // address offers no map button.
                        holder.mTxtVehicleAddress.setText(": " + tmp.getVehicleForTripList().get(0).getVehicleCurrentAddress());
                        holder.mLlVehicleCurrentAddress.setVisibility(View.VISIBLE);
                        holder.btnViewOnMap.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTxtVehicleAddress.setText(":-");
                        holder.mLlVehicleCurrentAddress.setVisibility(View.GONE);
                        holder.btnViewOnMap.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTxtVehicleAddress.setText(":-");
                    holder.mLlVehicleCurrentAddress.setVisibility(View.GONE);
                    holder.btnViewOnMap.setVisibility(View.GONE);
                }
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    if (tmp.getVehicleForTripList().get(0).getDriverNumber() != null && !tmp.getVehicleForTripList().get(0).getDriverNumber().isEmpty()) {
                        holder.llDriverNumber.setVisibility(View.VISIBLE);
                        // The prefix "+91" is prepended to the stored driver number before
                        // display. The driver number row is hidden when the number is empty.
                        holder.txtDriverNumber.setText(": " + Html.fromHtml("+91" + tmp.getVehicleForTripList().get(0).getDriverNumber()));
                    } else {
                        holder.txtDriverNumber.setText(":-");
                        holder.llDriverNumber.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtDriverNumber.setText(":-");
                    holder.llDriverNumber.setVisibility(View.GONE);
                }
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    if (tmp.getVehicleForTripList().get(0).getDriverName() != null && !tmp.getVehicleForTripList().get(0).getDriverName().isEmpty()) {
                        holder.llDriverName.setVisibility(View.VISIBLE);
                        holder.txtDriverName.setText(": " + Html.fromHtml(tmp.getVehicleForTripList().get(0).getDriverName()));
                    } else {
                        holder.txtDriverName.setText(":-");
                        holder.llDriverName.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtDriverName.setText(":-");
                    holder.llDriverName.setVisibility(View.GONE);
                }
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    if (tmp.getVehicleForTripList().get(0).getVehicleLengthInFeet() != null && !tmp.getVehicleForTripList().get(0).getVehicleLengthInFeet().isEmpty()) {
                        holder.mLlVehicleInFeet.setVisibility(View.VISIBLE);
                        holder.mTxtVehicleLength.setText(": " + Html.fromHtml(tmp.getVehicleForTripList().get(0).getVehicleLengthInFeet()));
                    } else {
                        holder.mTxtVehicleLength.setText(":-");
                        holder.mLlVehicleInFeet.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTxtVehicleLength.setText(":-");
                    holder.mLlVehicleInFeet.setVisibility(View.GONE);
                }

                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    if (tmp.getVehicleForTripList().get(0).getIsNationalPermit() != null && !tmp.getVehicleForTripList().get(0).getIsNationalPermit().isEmpty()) {
                        // Only the string "1", compared case-insensitively, shows Yes. Any other
                        // non-empty value, such as "0" or "2", shows No, and a null or empty value
                        // hides the permit row.
                        if (tmp.getVehicleForTripList().get(0).getIsNationalPermit().equalsIgnoreCase("1")) {
                            holder.txtNationalPermit.setText(": Yes");
                        } else {
                            holder.txtNationalPermit.setText(": No");
                        }
                        holder.llNationalPermit.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtNationalPermit.setText(":-");
                        holder.llNationalPermit.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtNationalPermit.setText(":-");
                    holder.llNationalPermit.setVisibility(View.GONE);
                }

                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    if (tmp.getVehicleForTripList().get(0).getVehicleAssignDate() != null && !tmp.getVehicleForTripList().get(0).getVehicleAssignDate().isEmpty()) {
                        holder.txtAssignDate.setText(Html.fromHtml("<b>Assign Date : </b> " + tmp.getVehicleForTripList().get(0).getVehicleAssignDate() + " " + tmp.getVehicleForTripList().get(0).getVehicleAssignTime()));
                    } else {
                        holder.txtAssignDate.setText("");
                    }
                } else {
                    holder.txtAssignDate.setText("");
                }
                if (tmp.getVehicleLength() != null && !tmp.getVehicleLength().isEmpty()) {
                    holder.txtRequiredVehicleLength.setText(": " + Html.fromHtml(tmp.getVehicleLength()));
                    holder.llRequireVehicleLength.setVisibility(View.VISIBLE);
                } else {
                    holder.txtRequiredVehicleLength.setText("");
                    holder.llRequireVehicleLength.setVisibility(View.GONE);
                }
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    // Approximate reach time and remaining kilometres also come from the first
                    // vehicle. Either one is hidden on its own when its value is missing.
                    if (tmp.getVehicleForTripList().get(0).getGoogleApproxReachTime() != null && !tmp.getVehicleForTripList().get(0).getGoogleApproxReachTime().isEmpty()) {
                        holder.txtApproxReachTime.setText(": " + Html.fromHtml(tmp.getVehicleForTripList().get(0).getGoogleApproxReachTime()));
                        holder.llApproxReachTime.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtApproxReachTime.setText("");
                        holder.llApproxReachTime.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtApproxReachTime.setText("");
                    holder.llApproxReachTime.setVisibility(View.GONE);
                }
                if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                    if (tmp.getVehicleForTripList().get(0).getGoogleApproxKMRemain() != null && !tmp.getVehicleForTripList().get(0).getGoogleApproxKMRemain().isEmpty()) {
                        holder.txtApproxKMRemain.setText(": " + Html.fromHtml(tmp.getVehicleForTripList().get(0).getGoogleApproxKMRemain()));
                        holder.llApproxKMRemain.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtApproxKMRemain.setText("");
                        holder.llApproxKMRemain.setVisibility(View.GONE);
                    }
                } else {
                    holder.txtApproxKMRemain.setText("");
                    holder.llApproxKMRemain.setVisibility(View.GONE);
                }

                if (tmp.getTripRemarks() != null && !tmp.getTripRemarks().isEmpty()) {
                    holder.mTxtRemarks.setText(": " + Html.fromHtml(tmp.getTripRemarks()));
                    holder.llRemarks.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtRemarks.setText("");
                    holder.llRemarks.setVisibility(View.GONE);
                }

                // The remaining-fuel row stays hidden until getRemainVehicleFuel stores a value on
                // this trip and rebinds. The else branch only changes visibility, not the text.
                if (tmp.getVehicleRemainFuel() != null && !tmp.getVehicleRemainFuel().isEmpty()) {
                    holder.llVehicleFuel.setVisibility(View.VISIBLE);
                    holder.txtVehicleFuel.setText(": " + Html.fromHtml(tmp.getVehicleRemainFuel()));
                } else {
                    holder.llVehicleFuel.setVisibility(View.GONE);
                }

                // The view-fuel tap needs a first vehicle with a non-empty id, and otherwise does
                // nothing. It passes the bind-time position, so the reply is written into
                // mFilterList at that index.
                holder.btnViewfuel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                            if (tmp.getVehicleForTripList().get(0).getVehicleId() != null && !tmp.getVehicleForTripList().get(0).getVehicleId().isEmpty()) {
                                TripAssignListAdapter.this.getRemainVehicleFuel(tmp.getVehicleForTripList().get(0).getVehicleId(), position);
                            }
                        }
                    }
                });

                // Opens the map screen only when the first vehicle has both a non-empty latitude
                // and a non-empty longitude. Address, coordinates as strings and vehicle id go in
                // as the extras Address, Lat, Long and VehicleId, and onClickAnimation runs after
                // startActivity.
                holder.btnViewOnMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                                if (tmp.getVehicleForTripList().get(0).getVehicleCurrentLatitude() != null && !tmp.getVehicleForTripList().get(0).getVehicleCurrentLatitude().isEmpty()) {
                                    if (tmp.getVehicleForTripList().get(0).getVehicleCurrentLongitude() != null && !tmp.getVehicleForTripList().get(0).getVehicleCurrentLongitude().isEmpty()) {
                                        Intent in = new Intent(TripAssignListAdapter.this.mContext, VehicleDetailMapsActivity.class);
                                        in.putExtra("Address", tmp.getVehicleForTripList().get(0).getVehicleCurrentAddress());
                                        in.putExtra("Lat", tmp.getVehicleForTripList().get(0).getVehicleCurrentLatitude());
                                        in.putExtra("Long", tmp.getVehicleForTripList().get(0).getVehicleCurrentLongitude());
                                        in.putExtra("VehicleId", tmp.getVehicleForTripList().get(0).getVehicleId());
                                        mContext.startActivity(in);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                // Action tap: after the shared 1000 ms debounce and an online check, copies this
                // trip's actions into mActionArray and records the position for getDefaultVehicle,
                // then opens the action dialog. When offline it shows the msg_connection toast and
                // opens nothing.
                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                mActionArray.clear();
                                // addAll is given tmp.getActionList() directly. A null action list
                                // throws a NullPointerException here, the catch below logs it, and
                                // no dialog opens.
                                mActionArray.addAll(tmp.getActionList());
                                mSelectedPosition = position;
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
            // An exception stops binding at the failing field. Fields after it keep whatever this
            // holder showed for its previous trip.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Looks up every row view once per inflated row. Several fields read ids with other names:
     * txtAssignDate comes from txtStatus, txtWeightInTons from txtbox and llWeightInTons from
     * llboxType, so layout edits must keep those ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtProductCode, txtVehicleNo, txtStartDate, txtEndDate, txtDays, txtKM, txtUnloadTime, txtReachTime, txtSourceLocation,
                txtdate, txtAssignDate, txtProduct, txtWeightInTons, txtName, txtLocation, btnAction, mTxtRemarks, txtDriverName, txtDriverNumber, mTxtVehicleLength,
                txtNationalPermit, mTxtVehicleAddress, txtRequiredVehicleLength, txtApproxReachTime, txtApproxKMRemain, btnViewOnMap, btnViewfuel,
                txtVehicleFuel;

        View llProduct, llWeightInTons, llCompanyName, llCompanyLocation, llRemarks, llDriverName, llDriverNumber, mLlVehicleInFeet,
                llNationalPermit, mLlVehicleCurrentAddress, llRequireVehicleLength, llApproxReachTime, llApproxKMRemain, llVehicleFuel;
        View mainview;

        public ViewHolder(View itemView) {
            super(itemView);
            txtVehicleNo = (TextView) itemView.findViewById(R.id.txtVehicleNo);
            txtStartDate = (TextView) itemView.findViewById(R.id.txtStartDate);
            txtEndDate = (TextView) itemView.findViewById(R.id.txtEndDate);
            txtDays = (TextView) itemView.findViewById(R.id.txtDays);
            txtKM = (TextView) itemView.findViewById(R.id.txtKM);
            txtUnloadTime = (TextView) itemView.findViewById(R.id.txtUnloadTime);
            txtReachTime = (TextView) itemView.findViewById(R.id.txtReachTime);
            txtSourceLocation = (TextView) itemView.findViewById(R.id.txtSourceLocation);
            txtdate = (TextView) itemView.findViewById(R.id.txtdate);
            // Typefaces are set here once per holder from BaseActivity's static fonts, not on
            // every bind.
            txtdate.setTypeface(BaseActivity.sRobotoRegular);
            txtAssignDate = (TextView) itemView.findViewById(R.id.txtStatus);
            txtAssignDate.setTypeface(BaseActivity.sRobotoRegular);
            txtProduct = (TextView) itemView.findViewById(R.id.txtProduct);
            txtProduct.setTypeface(BaseActivity.sRobotoRegular);
            txtWeightInTons = (TextView) itemView.findViewById(R.id.txtbox);
            txtWeightInTons.setTypeface(BaseActivity.sRobotoRegular);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtName.setTypeface(BaseActivity.sRobotoRegular);
            txtLocation = (TextView) itemView.findViewById(R.id.txtLocation);
            txtLocation.setTypeface(BaseActivity.sRobotoRegular);
            btnAction = (TextView) itemView.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);
            llProduct = itemView.findViewById(R.id.llProduct);
            llWeightInTons = itemView.findViewById(R.id.llboxType);
            llCompanyName = itemView.findViewById(R.id.llCompanyName);
            llCompanyLocation = itemView.findViewById(R.id.llCompanyLocation);
            llRemarks = itemView.findViewById(R.id.llRemarks);
            mTxtRemarks = (TextView) itemView.findViewById(R.id.txtRemarks);
            llDriverName = itemView.findViewById(R.id.llDriverName);
            txtDriverName = (TextView) itemView.findViewById(R.id.txtDriverName);
            llDriverNumber = itemView.findViewById(R.id.llDriverNumber);
            txtDriverNumber = (TextView) itemView.findViewById(R.id.txtDriverNumber);
            mLlVehicleInFeet = itemView.findViewById(R.id.llVehicleInFeet);
            mTxtVehicleLength = (TextView) itemView.findViewById(R.id.txtVehicleLength);
            txtNationalPermit = (TextView) itemView.findViewById(R.id.txtNationalPermit);
            llNationalPermit = itemView.findViewById(R.id.llNationalPermit);
            mLlVehicleCurrentAddress = itemView.findViewById(R.id.llVehicleCurrentAddress);
            mTxtVehicleAddress = (TextView) itemView.findViewById(R.id.txtVehicleAddress);
            llRequireVehicleLength = itemView.findViewById(R.id.llRequireVehicleLength);
            txtRequiredVehicleLength = (TextView) itemView.findViewById(R.id.txtRequiredVehicleLength);
            llApproxReachTime = itemView.findViewById(R.id.llApproxReachTime);
            txtApproxReachTime = (TextView) itemView.findViewById(R.id.txtApproxReachTime);
            llApproxKMRemain = itemView.findViewById(R.id.llApproxKMRemain);
            txtApproxKMRemain = (TextView) itemView.findViewById(R.id.txtApproxKMRemain);
            btnViewOnMap = itemView.findViewById(R.id.btnViewOnMap);
            btnViewOnMap.setTypeface(BaseActivity.sRobotoRegular);
            btnViewfuel = itemView.findViewById(R.id.btnViewfuel);
            llVehicleFuel = itemView.findViewById(R.id.llVehicleFuel);
            txtVehicleFuel = (TextView) itemView.findViewById(R.id.txtVehicleFuel);
            mainview = itemView.findViewById(R.id.ll_MainView);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is matched as a case-insensitive substring. An empty query returns
                // mList itself, which shows every trip again.
                String charString = charSequence.toString();
                // The default result is the list currently shown. If matching throws for any row,
                // the catch leaves resultList here and the display stays as it was.
                ArrayList<TripListModel.DataList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<TripListModel.DataList> filteredList = new ArrayList<>();
                        for (TripListModel.DataList row : mList) {
                            // A row matches when the lowercased query appears in the customer
                            // name, destination or trip status, or in the first vehicle's name,
                            // driver name or driver number. For example, query "ab" matches
                            // customer "ABC". The vehicle fields are tested only when a first
                            // vehicle and that field exist.
                            if (row.getCustomerName().toLowerCase().contains(charString.toLowerCase()) ||
                                    row.getDestinationLocation().toLowerCase().contains(charString.toLowerCase()) ||
                                    row.getTripStatus().toLowerCase().contains(charString.toLowerCase())
                                    ||
                                    (row.getVehicleForTripList() != null &&
                                            row.getVehicleForTripList().size() > 0 &&
                                            row.getVehicleForTripList().get(0).getVehicleName() != null &&
                                            row.getVehicleForTripList().get(0).getVehicleName().toLowerCase().contains(charString.toLowerCase()))
                                    ||
                                    (row.getVehicleForTripList() != null &&
                                            row.getVehicleForTripList().size() > 0 &&
                                            row.getVehicleForTripList().get(0).getDriverName() != null &&
                                            row.getVehicleForTripList().get(0).getDriverName().toLowerCase().contains(charString.toLowerCase()))
                                    ||
                                    (row.getVehicleForTripList() != null &&
                                            row.getVehicleForTripList().size() > 0 &&
                                            row.getVehicleForTripList().get(0).getDriverNumber() != null &&
                                            row.getVehicleForTripList().get(0).getDriverNumber().toLowerCase().contains(charString.toLowerCase()))) {
                                filteredList.add(row);
                            }
                        }
                        // Assigned to mFilterList only in publishResults, together with the UI
                        // notification.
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
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering only ever stores mList, mFilterList or
                // filteredList, each an ArrayList of rows. The rows are the same objects as in
                // mList.
                mFilterList = (ArrayList<TripListModel.DataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Shows a non-cancelable dialog that lists mActionArray in a one-column grid. It closes
     * through btnClose or after an action row with an id is tapped. The close listener reads
     * mShowActionDialog when tapped, so it dismisses the most recently created action dialog.
     */
    public void showActionDialog(final TripListModel.DataList tmp) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            mShowActionDialog = alertDialog.create();

            RecyclerView recyclerViewYear = (RecyclerView) view.findViewById(R.id.recyclerViewYear);
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            ActionListDataAdpter mAdapter = new ActionListDataAdpter(mContext, mActionArray, tmp);
            recyclerViewYear.setAdapter(mAdapter);

            final ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            // The animation style is written to the window attributes before show(), so it applies
            // when the dialog first appears.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Lists one trip's actions and dispatches a tapped action by its id. As a non-static inner
     * class it uses the outer mLastClickTime and mShowActionDialog and calls the outer network and
     * dialog methods. Its own mContext is the same Activity that was passed in.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        /**
         * Holds the outer mActionArray reference, not a copy, so its contents change when the next
         * Action tap refills that list.
         */
        private ArrayList<TripListModel.ActionList> mList = new ArrayList<>();

        private Activity mContext;
        /**
         * The trip these actions belong to. Every action reads its ids, weight, length, time and
         * locations from here.
         */
        private TripListModel.DataList mData;

        public ActionListDataAdpter(Activity context, ArrayList<TripListModel.ActionList> list, TripListModel.DataList data) {
            mContext = context;
            mList = list;
            mData = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            final Context context = viewGroup.getContext();
            // Inflates one action row without attaching it, because RecyclerView attaches it
            // itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.development_action_list_raw_layout, viewGroup, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    final TripListModel.ActionList tmp = mList.get(position);
                    // Action names are rendered as HTML, so markup in them keeps its formatting. A
                    // null or empty name shows a blank title.
                    if (tmp.getActionName() != null && !tmp.getActionName().isEmpty()) {
                        holder.txtMainTitle.setText(Html.fromHtml(tmp.getActionName()));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Uses the outer adapter's mLastClickTime, so a tap here within
                                // 1000 ms of the Action tap that opened the dialog is ignored.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();

                                // Dispatches on the action id string. Ids other than 1, 2, 3 and 5
                                // do nothing except close the action dialog below, while a null or
                                // empty id leaves the dialog open.
                                if (tmp.getActionId() != null && !tmp.getActionId().isEmpty()) {
                                    if (tmp.getActionId().equalsIgnoreCase("1")) { // Assign Vehicle
                                        Intent intent = new Intent(mContext, TripVehicleListActivity.class);
                                        // Extras carry the trip's id, weight, required length,
                                        // required date-time and both locations under the keys
                                        // shown, plus HTitle as a fixed title string.
                                        intent.putExtra("HTitle", "Assign Vehicle List");
                                        intent.putExtra("TripId", mData.getTripId());
                                        intent.putExtra("weight", mData.getWeightInTons());
                                        intent.putExtra("Length", mData.getVehicleLength());
                                        intent.putExtra("RequireDateTime", mData.getRequiredDateTime());
                                        intent.putExtra("SourceLocation", mData.getSourceLocation());
                                        intent.putExtra("DestinationLocation", mData.getDestinationLocation());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (tmp.getActionId().equalsIgnoreCase("2")) { // Request for Change in Default Vehicle

                                        // A change request sends the first vehicle's id, so one
                                        // must exist. Without one, a toast asks the user to use
                                        // the get-default-vehicle action first.
                                        if (mData.getVehicleForTripList() != null && mData.getVehicleForTripList().size() > 0) {
                                            showRequestChangeDialog(mData);
                                        } else {
                                            Common.showToast(mContext, "Please select get default vehicle in action list");
                                        }
                                    } else if (tmp.getActionId().equalsIgnoreCase("3")) { // Get default vehicle
                                        // The trip weight in tons is sent as the capacity
                                        // argument. The result is written to the row at
                                        // mSelectedPosition, which the Action tap that opened this
                                        // dialog set.
                                        getDefaultVehicle(mData.getTripId(), mData.getWeightInTons());
                                    } else if (tmp.getActionId().equalsIgnoreCase("5")) { // Confirm auto selection
                                        // Needs a first vehicle with a non-empty id, for example
                                        // one filled in by action 3. The document check then
                                        // decides whether the assignment dialog opens.
                                        if (mData.getVehicleForTripList() != null && mData.getVehicleForTripList().size() > 0
                                                && mData.getVehicleForTripList().get(0).getVehicleId() != null && !mData.getVehicleForTripList().get(0).getVehicleId().isEmpty()) {
                                            getExpiredDocOfVehicle(mData.getVehicleForTripList().get(0).getVehicleId(), mData.getTripId());
                                        } else {
                                            Common.showToast(mContext, "Require at least one default vehicle for Confim Auto Selection.");
                                        }
                                    }
                                    // The dialog closes right after dispatch, before any network
                                    // reply arrives, so progress dialogs and follow-up dialogs
                                    // appear over the list rather than over this one.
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
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared mActionArray as it is when the recycler asks.
            return mList.size();
        }

        /**
         * Holds the action title, in bold font, and the row container that receives the tap.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Collects remarks for a change request in a non-cancelable dialog. The dialog stays open
     * until getChangeTripRequest receives a success flag, so after a rejection or a failed call
     * the user can edit the remarks and save again.
     */
    public void showRequestChangeDialog(final TripListModel.DataList tmp) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.trip_request_dialog_layout, null);
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            mShowRequestActionDialog = alertDialog.create();

            final EditText edtRemarks = (EditText) view.findViewById(R.id.edtRemarks);
            final TextView btnSave = (TextView) view.findViewById(R.id.btnSave);
            final ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mShowRequestActionDialog.dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strRemarks = edtRemarks.getText().toString();
                    // Empty remarks get a toast and nothing is sent. Otherwise Save sends the trip
                    // id, the first vehicle's id and the remarks.
                    if (strRemarks == null || strRemarks.isEmpty()) {
                        Common.showToast(mContext, "Please enter remarks");
                    } else {
                        // With no first vehicle, Save does nothing and shows no message.
                        if (tmp.getVehicleForTripList() != null && tmp.getVehicleForTripList().size() > 0) {
                            getChangeTripRequest(tmp.getTripId(), tmp.getVehicleForTripList().get(0).getVehicleId(), strRemarks);
                        }
                    }
                }
            });

            mShowRequestActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowRequestActionDialog.show();
        } catch (
                Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Posts a change request through the Retrofit service, with getUserId_2 as the first argument.
     * A non-cancelable progress dialog blocks the screen until the callback. Retrofit delivers
     * callbacks on the Android main thread, so the toasts and dismissals below run there.
     */
    private void getChangeTripRequest(String tripId, String vehicleId, String remarks) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog;
                dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                ((BaseActivity) mContext).callRetrofitServices().GetChangeTripRequest(((BaseActivity) mContext).getUserId_2(), tripId, vehicleId, remarks).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // A result flag of "1" counts as success and leads to a message toast,
                        // mDeleteItem.onDeleteItem(true), a local broadcast with the
                        // broadcast_Trip_Assign_Update action, and closing the request dialog. Any
                        // other flag, or a missing body, only toasts the server message if there
                        // is one.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()) {
                            if (model.getResultflag().equalsIgnoreCase("1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_Assign_Update))));

                                // showRequestChangeDialog is the only caller of this method, and
                                // it sets mShowRequestActionDialog before Save can be tapped.
                                if (mShowRequestActionDialog.isShowing()) {
                                    mShowRequestActionDialog.dismiss();
                                }
                            } else {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                            }
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // The progress dialog closes on every response path. onFailure only closes
                        // it and shows no message to the user.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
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
     * Asks the server for a vehicle for this trip and weight. It then replaces the vehicle list of
     * the row at mSelectedPosition with a single entry built from the first vehicle returned. The
     * success check compares getResponse() with the boxed Integer 1.
     */
    private void getDefaultVehicle(String tripId, String capacityInTons) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog;
                dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                ((BaseActivity) mContext).callRetrofitServices().getVehicleListForAssignAuto(((BaseActivity) mContext).getUserId_2(), tripId, capacityInTons).enqueue(new Callback<VehicleForTripAutoModel>() {
                    @Override
                    public void onResponse(Call<VehicleForTripAutoModel> call, Response<VehicleForTripAutoModel> response) {
                        try {
                            VehicleForTripAutoModel model = response.body();
                            if (model != null && model.getResponse() != null && model.getResponse().equals(1)) {
                                // The old list is cleared in place before it is replaced, so
                                // anything else holding that list object also sees it empty. mList
                                // and mFilterList share row objects, so the new vehicle appears in
                                // both.
                                if (mFilterList.get(mSelectedPosition).getVehicleForTripList() != null) {
                                    mFilterList.get(mSelectedPosition).getVehicleForTripList().clear();
                                }
                                ArrayList<TripListModel.VehicleForTripList> list = new ArrayList<>();
                                TripListModel tripListModel = new TripListModel();
                                // VehicleForTripList is an inner class of TripListModel, so a new
                                // TripListModel is created only to instantiate it. Id, name,
                                // capacity, category and distance are copied. Driver, address,
                                // permit and assign-date fields are not set here.
                                TripListModel.VehicleForTripList vehicleForTripList = tripListModel.new VehicleForTripList();
                                // Reads only the first vehicle of the response.
                                vehicleForTripList.setVehicleId(model.getVehicleListForTrip().get(0).getVehicleId());
                                vehicleForTripList.setVehicleName(model.getVehicleListForTrip().get(0).getVehicleName());
                                vehicleForTripList.setCapacityInTons(model.getVehicleListForTrip().get(0).getCapacityInTons());
                                vehicleForTripList.setVehicleCategory(model.getVehicleListForTrip().get(0).getVehicleCategory());
                                vehicleForTripList.setVehicleDistaneinKM(model.getVehicleListForTrip().get(0).getVehicleDistaneinKM());
                                list.add(vehicleForTripList);
                                mFilterList.get(mSelectedPosition).setVehicleForTripList(list);
                                // The rebind redraws every row, including the one whose vehicle
                                // name and related fields just changed.
                                notifyDataSetChanged();
                            } else if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<VehicleForTripAutoModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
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
     * Opens the non-cancelable assignment dialog, pre-filled with the current date and time. On
     * Save it sends the trip, the vehicle and the chosen date-time to getAssignVehicle. The dialog
     * is stored in mShowConfirmAutoDialog, which getAssignVehicle closes on success.
     */
    public void showStatusChangeDialog(final String vehicelId, final String tripId) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.trip_action_dialog_layout, null);
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            mShowConfirmAutoDialog = alertDialog.create();

            TextView txtDialogTitle = (TextView) view.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText("Assign Vehicle");

            View llDate = view.findViewById(R.id.llDate);
            final TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
            View llTime = view.findViewById(R.id.llTime);
            final TextView txtTime = (TextView) view.findViewById(R.id.txtTime);
            Calendar c = Calendar.getInstance();
            int mSelectYear = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added; for example, index 2 becomes month 3.
            int mSelectMonth = c.get(Calendar.MONTH) + 1;
            int mSelectDay = c.get(Calendar.DAY_OF_MONTH);
            int mSelectedHour = c.get(Calendar.HOUR_OF_DAY);
            int mSelectedMinute = c.get(Calendar.MINUTE);

            int mSelectedSecond = c.get(Calendar.SECOND);
            String strSelectDay = "", strSelectMonth = "", strSelectedHour = "", strSelectedMinute = "", strSelectedSecond = "";
            // Each part under 10 gets a leading zero. Day 5 and month 3 give "05-03-" followed by
            // the four-digit year, and hour 9 with minute 7 gives "09:07". Seconds are padded too,
            // but the time text shows only hours and minutes.
            if (mSelectDay <= 9) {
                strSelectDay = "0" + mSelectDay;
            } else {
                strSelectDay = mSelectDay + "";
            }
            if (mSelectMonth <= 9) {
                strSelectMonth = "0" + mSelectMonth;
            } else {
                strSelectMonth = mSelectMonth + "";
            }
            if (mSelectedHour <= 9) {
                strSelectedHour = "0" + mSelectedHour;
            } else {
                strSelectedHour = mSelectedHour + "";
            }
            if (mSelectedMinute <= 9) {
                strSelectedMinute = "0" + mSelectedMinute;
            } else {
                strSelectedMinute = mSelectedMinute + "";
            }
            if (mSelectedSecond <= 9) {
                strSelectedSecond = "0" + mSelectedSecond;
            } else {
                strSelectedSecond = mSelectedSecond + "";
            }
            txtDate.setText(strSelectDay + "-" + strSelectMonth + "-" + mSelectYear);
            txtTime.setText(strSelectedHour + ":" + strSelectedMinute);

            final TextView btnSave = (TextView) view.findViewById(R.id.btnSave);
            final ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mShowConfirmAutoDialog.dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save sends the date text, one space and the time text as the assign
                    // date-time, for example "05-03-" plus the year, then " 09:07".
                    String strSelectedDate = txtDate.getText().toString();
                    String strSelectedTime = txtTime.getText().toString();

                    if (strSelectedDate.equalsIgnoreCase("select date")) {
                        Common.showToast(mContext, "Please select date");
                    } else if (strSelectedDate.equalsIgnoreCase("select time")) {
                        Common.showToast(mContext, "Please select time");
                    } else {
                        getAssignVehicle(tripId, vehicelId, strSelectedDate + " " + strSelectedTime);
                    }
                }
            });

            llDate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (txtDate.getText() == null || txtDate.getText().toString().isEmpty()
                            || txtDate.getText().equals("Select Date")) {

                        // When the date text is empty, the picker starts from the unpadded current
                        // values, such as "5-3-" plus the year. Otherwise it starts from whatever
                        // the text shows. The fragment receives txtDate itself along with that
                        // start value.
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, mSelectDay + "-" + mSelectMonth + "-" + mSelectYear);
                    } else {
                        dtPickerFragment = new DatePickerFragmentForIncome().newInstance(txtDate, txtDate.getText().toString());
                    }
                    dtPickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            llTime.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (txtTime.getText() == null || txtTime.getText().toString().isEmpty()
                            || txtTime.getText().equals("Select Time")) {
                        // The time picker gets txtTime and either the unpadded current time, such
                        // as "9:7:30" for hour 9, minute 7 and second 30, or the text already
                        // shown.
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, mSelectedHour + ":" + mSelectedMinute + ":" + mSelectedSecond);
                    } else {
                        timePickerFragment = new TimePickerFragment().newInstance(txtTime, txtTime.getText().toString());
                    }
                    timePickerFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                }
            });

            mShowConfirmAutoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowConfirmAutoDialog.show();
        } catch (
                Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the assignment with the date-time string built in the dialog. Flag "1" produces the
     * same toast, listener call and local broadcast as getChangeTripRequest and closes
     * mShowConfirmAutoDialog. That dialog is always set before Save can call this method.
     */
    private void getAssignVehicle(String tripId, String vehicleId, String assignDateTime) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog;
                dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                ((BaseActivity) mContext).callRetrofitServices().getAssignVehicleToTrip(((BaseActivity) mContext).getUserId_2(), tripId, vehicleId, assignDateTime).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()) {
                            if (model.getResultflag().equalsIgnoreCase("1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_Assign_Update))));

                                if (mShowConfirmAutoDialog.isShowing()) {
                                    mShowConfirmAutoDialog.dismiss();
                                }
                            } else {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                            }
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // Closes the progress dialog after any response. On failure, only the
                        // progress dialog closes and the assignment dialog stays open for another
                        // try.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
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
     * Fetches the vehicle's remaining fuel. On flag "1" it stores getData() on the row at index
     * pos in mFilterList and rebinds everything, which shows the fuel row when the value is
     * non-empty. pos indexes mFilterList as it stands when the reply arrives.
     */
    private void getRemainVehicleFuel(String vehicleId, final int pos) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog;
                dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                ((BaseActivity) mContext).callRetrofitServices().GetVehicleRemainFuel(((BaseActivity) mContext).getUserId_2(), vehicleId).enqueue(new Callback<CommonStringNewModel>() {
                    @Override
                    public void onResponse(Call<CommonStringNewModel> call, Response<CommonStringNewModel> response) {
                        CommonStringNewModel model = response.body();
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()) {
                            if (model.getResultflag().equalsIgnoreCase("1")) {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                                mFilterList.get(pos).setVehicleRemainFuel(model.getData());
                                notifyDataSetChanged();
                            } else {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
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
                    public void onFailure(Call<CommonStringNewModel> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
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
     * Checks the vehicle's documents before assignment and branches on the result flag. "0" opens
     * the assignment dialog directly, "1" shows the server message in a dialog with Save hidden,
     * "2" shows it with Save visible, and "-1" or any other flag only toasts the message.
     */
    private void getExpiredDocOfVehicle(final String vehicelId, final String tripId) {
        try {
            // When offline, nothing is sent and only the connection toast shows. The caller still
            // closes the action dialog right afterwards.
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog;
                dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                ((BaseActivity) mContext).callRetrofitServices().getExpiredDocumentOfVehicle(((BaseActivity) mContext).getUserId_2(), vehicelId).enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty()) {
                            // With a flag present, the progress dialog closes first, before the
                            // next dialog or toast appears. Without a flag, it closes in the else
                            // branch further down.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (model.getResultflag().equalsIgnoreCase("0")){
                                showStatusChangeDialog(vehicelId, tripId);
                            } else if (model.getResultflag().equalsIgnoreCase("1")) {
                                try {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                    View view = mContext.getLayoutInflater().inflate(R.layout.vehicle_document_action_dialog_layout, null);
                                    alertDialog.setView(view);
                                    alertDialog.setCancelable(false);
                                    // A local dialog with the same name as the field. The close
                                    // button in this branch dismisses this document dialog, not
                                    // the action-list dialog held in the field.
                                    final AlertDialog mShowActionDialog = alertDialog.create();

                                    TextView txtDialogTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
                                    txtDialogTitle.setText("Assign Vehicle Document Detail");

                                    TextView txtMessage = (TextView) view.findViewById(R.id.txtMessage);
                                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                        // The server message is set through Html.fromHtml as a
                                        // whole, so its markup keeps its formatting, unlike the ":
                                        // "-prefixed row fields.
                                        txtMessage.setText(Html.fromHtml(model.getMessage()));
                                    }
                                    final TextView btnSave = (TextView) view.findViewById(R.id.btnSave);
                                    btnSave.setVisibility(View.GONE);
                                    final ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);
                                    btnClose.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            mShowActionDialog.dismiss();
                                        }
                                    });
                                    btnSave.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showStatusChangeDialog(vehicelId, tripId);
                                        }
                                    });

                                    mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    mShowActionDialog.show();
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                            } else if (model.getResultflag().equalsIgnoreCase("2")) {
                                try {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                    View view = mContext.getLayoutInflater().inflate(R.layout.vehicle_document_action_dialog_layout, null);
                                    alertDialog.setView(view);
                                    alertDialog.setCancelable(false);
                                    final AlertDialog mShowActionDialog = alertDialog.create();

                                    TextView txtDialogTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
                                    txtDialogTitle.setText("Assign Vehicle Document Detail");

                                    TextView txtMessage = (TextView) view.findViewById(R.id.txtMessage);
                                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                        txtMessage.setText(Html.fromHtml(model.getMessage()));
                                    }
                                    final TextView btnSave = (TextView) view.findViewById(R.id.btnSave);
                                    // Save is visible in this branch, so the user can read the
                                    // message and still go on to the assignment dialog.
                                    btnSave.setVisibility(View.VISIBLE);
                                    final ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);
                                    btnClose.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            mShowActionDialog.dismiss();
                                        }
                                    });
                                    // Save opens the assignment dialog without dismissing this
                                    // document dialog, which stays behind it until its close
                                    // button is tapped.
                                    btnSave.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showStatusChangeDialog(vehicelId, tripId);
                                        }
                                    });

                                    mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    mShowActionDialog.show();
                                } catch (Exception e) {
                                    Common.printStackTrace(e);
                                }
                            } else if (model.getResultflag().equalsIgnoreCase("-1")) {
                                // A flag of "-1" only toasts the message, like any unlisted flag,
                                // so no dialog opens and assignment does not continue.
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                            } else {
                                if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                                    Common.showToast(mContext, model.getMessage());
                                }
                            }
                        } else {
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A failed call only closes the progress dialog, and no dialog or message
                        // follows.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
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
