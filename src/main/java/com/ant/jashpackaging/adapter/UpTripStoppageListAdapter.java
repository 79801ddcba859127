/*
 * Lists the stoppages of a multi-stop trip in order and lets the user insert a new stop between
 * two rows or delete an intermediate one. Row position decides which controls appear: the first
 * and last rows act as fixed end points and are shown shaded, while only rows between them can be
 * deleted or show unloading hours. Deletion passes through a confirmation dialog and then an
 * asynchronous Retrofit call; on success the adapter sends broadcasts instead of editing mList, so
 * the shown rows change when a receiver reloads them. Adding a stop hands off to
 * AddNewStoppageTripActivity, whose result returns to the hosting activity.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.multipleLocationTrip.AddNewStoppageTripActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.listner.UpdateDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.TripMultipleStoppageListModel.DataList;

import java.util.ArrayList;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpTripStoppageListAdapter extends RecyclerView.Adapter<UpTripStoppageListAdapter.ViewHolder> {

    private Timer timer = new Timer();
    /**
     * In practice this must be a BaseActivity: the adapter casts it to reach the online check,
     * Retrofit services, user id and click animation, and starts activities for a result from it.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Caller's list, kept by reference; row order matters because position 0 and the last index
     * are treated as the trip's end points.
     */
    private ArrayList<DataList> mList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;
    private UpdateDataListner mUpdateItem;
    private String mTripStatusId = "";

    public UpTripStoppageListAdapter(Activity context,ArrayList<DataList> list,String mTripStatusId) {
        mContext = context;
        mList = list;
        this.mTripStatusId = mTripStatusId;
    }

    public void deleteCartItemListner(DeleteDataListner mCartListner){
        mDeleteItem = mCartListner;
    }

    public void updateItemListner(UpdateDataListner mCartListner){
        mUpdateItem = mCartListner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.up_trip_stoppage_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            if (mList != null) {
                // The position is stored as each input's tag, making the row readable from the
                // view alone.
                holder.edtApproxKm.setTag(position);
                holder.edtUnloadingHours.setTag(position);
                holder.edtTotal.setTag(position);
                // Marked not recyclable, so RecyclerView does not hand this row's views, with
                // their tags, text and listeners, to another position.
                holder.setIsRecyclable(false);
                final DataList tmp = mList.get(position);
                // The address is parsed with Html.fromHtml, so markup in it is rendered; the other
                // fields are set as plain text.
                if(tmp.getStoppageAddress() != null && !tmp.getStoppageAddress().isEmpty()){
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getStoppageAddress()));
                }else{
                    holder.txtMainTitle.setText(""); 
                }
                if(tmp.getUnloadingTime_In_Hours() != null && !tmp.getUnloadingTime_In_Hours().isEmpty()){
                    holder.edtUnloadingHours.setText(tmp.getUnloadingTime_In_Hours());
                }else{
                    holder.edtUnloadingHours.setText(""); 
                }
                if(tmp.getGoogleApproxKm() != null && !tmp.getGoogleApproxKm().isEmpty()){
                    holder.edtApproxKm.setText(tmp.getGoogleApproxKm());
                }else{
                    holder.edtApproxKm.setText(""); 
                }
                // Missing reach and down times show "-", while missing hours and kilometres leave
                // the editable fields empty.
                if(tmp.getActualReachDateTime() != null && !tmp.getActualReachDateTime().isEmpty()){
                    holder.edtActualReachDateTime.setText(tmp.getActualReachDateTime());
                }else{
                    holder.edtActualReachDateTime.setText("-"); 
                }
                if(tmp.getActualDownDateTime() != null && !tmp.getActualDownDateTime().isEmpty()){
                    holder.edtActualDownDateTime.setText(tmp.getActualDownDateTime());
                }else{
                    holder.edtActualDownDateTime.setText("-"); 
                }

                // Controls depend on position. Example with four rows: row 0 shows only the add
                // button, rows 1 and 2 show add, delete and the hours field on white, and row 3
                // shows neither button; rows 0 and 3 get the input_summary background. With a
                // single row, the position 0 branch is taken first, so that row shows the add
                // button.
                if (position == 0) {
                    holder.btnAddNew.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.INVISIBLE);
                    holder.edtUnloadingHours.setVisibility(View.INVISIBLE);
                    holder.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.input_summary));
                } else if(position == mList.size()-1){
                    holder.btnAddNew.setVisibility(View.INVISIBLE);
                    holder.btnDelete.setVisibility(View.INVISIBLE);
                    holder.edtUnloadingHours.setVisibility(View.INVISIBLE);
                    holder.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.input_summary));
                } else {
                    holder.btnAddNew.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.VISIBLE);
                    holder.edtUnloadingHours.setVisibility(View.VISIBLE);
                    holder.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                // The caption beside the hours field is looked up on each bind and copies that
                // field's visibility, so the two appear and disappear together.
                holder.itemView.findViewById(R.id.txtWeightCaption).setVisibility(holder.edtUnloadingHours.getVisibility());

                // Listeners are reattached on each bind and capture tmp, so the dialog acts on the
                // record shown in this row.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to delete location ?");
                        builder.setPositiveButton("YES",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // YES does nothing unless the row has a stoppage location id;
                                    // the request itself sends the row's multiple-stoppage
                                    // location id.
                                    if(tmp.getStoppageLocationId() != null && !tmp.getStoppageLocationId().isEmpty()){
                                        getDeleteStoppage(tmp.getTrip_Multiple_Stoppage_Location_Id());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        builder.setNegativeButton("NO",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.show();
                    }
                });

                holder.btnAddNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent intent = new Intent(mContext, AddNewStoppageTripActivity.class);
                            intent.putExtra("BeforeStopId", tmp.getSortNo());
                            // The new stop's bounds are the sort numbers of this row and the next,
                            // so it is placed between them; the add button is hidden on the last
                            // row, where there is no next row.
                            intent.putExtra("AfterStopId", mList.get(position+1).getSortNo());
                            intent.putExtra("TripId", tmp.getTripId());
                            intent.putExtra("StoppageLocationId", tmp.getTrip_Multiple_Stoppage_Location_Id());
                            intent.putExtra("IsUPDownStoppage", "1");
                            // Request code 11111 routes the new screen's result to the hosting
                            // activity's result handler; the adapter itself does not read the
                            // result.
                            mContext.startActivityForResult(intent, 11111);
                            ((BaseActivity) mContext).onClickAnimation();
                        }catch (Exception e){
                            Common.printStackTrace(e);
                        }
                    }
                });

            }
        } catch (Exception e) {
            // Binding failures are logged under the tag "CustomerProductListAdapter" with the
            // exception message only.
            Common.writelog("CustomerProductListAdapter","onBindViewHolder::"+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Deletes one stoppage on the server and returns nothing; success is reported through
     * broadcasts and a toast.
     */
    private void getDeleteStoppage(String mStoppageLocationId){
        try {
            // When offline, a connection toast is shown and no request is made.
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                // The progress dialog cannot be cancelled by the user, so it stays up until a
                // callback dismisses it.
                dialog.setCancelable(false);
                dialog.show();

                Call<CommonStringModel> mCall = ((BaseActivity) mContext).callRetrofitServices().GetDeleteTripMultipleStoppage(((BaseActivity) mContext).getUserId_2(), mStoppageLocationId);
                // enqueue runs the request in the background and, on Android, delivers onResponse
                // or onFailure on the main thread, where the toasts and dialog calls run.
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        final CommonStringModel data = response.body();

                        // Success needs a body whose result flag equals "1", ignoring case; any
                        // other flag, or a null body such as from an HTTP error, falls to the
                        // message branch.
                        if (data != null && data.getResultflag() != null && !data.getResultflag().isEmpty()
                                && data.getResultflag().equalsIgnoreCase("1")){
                            if(data.getMessage() != null && !data.getMessage().isEmpty()){
                                Common.showToast(mContext, data.getMessage());
                            }
                            Intent intent=new Intent();
                            // FLAG_INCLUDE_STOPPED_PACKAGES lets this global broadcast reach
                            // receivers in stopped packages; its action comes from a string
                            // resource.
                            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            intent.setAction(mContext.getString(R.string.broadcast_Up_Stoppage_List_Update));
                            mContext.sendBroadcast(intent);

                            // A second, app-local broadcast tells the trip list to update; the
                            // LocalBroadcastManager comes from the application object, so
                            // mContext's application must be MyApplication.
                            LocalBroadcastManager localBroadcastManager = ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance();
                            Intent broadCastIntent = new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_list_Update)));
                            localBroadcastManager.sendBroadcast(broadCastIntent);
                        }else if(data != null && data.getMessage() != null && !data.getMessage().isEmpty()){
                            Common.showToast(mContext, data.getMessage());
                        }

                        // The dialog is closed after the toasts on every response, success or not.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure only closes the dialog; no message is shown.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle,txtPlanQty,txtJobCardNo,edtActualReachDateTime,edtActualDownDateTime,btnDelete,btnAddNew;
        /**
         * ll_MainView is bound to R.id.llSelectView and llMainView to R.id.llMainView; only the
         * second gets the position-based background.
         */
        View ll_MainView,llMainView;
        /**
         * Field names differ from their ids: edtUnloadingHours uses R.id.edtWeight and edtApproxKm
         * uses R.id.edtQty.
         */
        EditText edtUnloadingHours,edtApproxKm,edtTotal;

        public ViewHolder(View v) {
            super(v);
            txtMainTitle = (TextView) v.findViewById(R.id.txtTitle);
            txtPlanQty = (TextView) v.findViewById(R.id.txtPlanQty);
            txtJobCardNo = (TextView) v.findViewById(R.id.txtJobCardNo);
            edtUnloadingHours = (EditText) v.findViewById(R.id.edtWeight);
            edtApproxKm = (EditText) v.findViewById(R.id.edtQty);
            edtTotal = (EditText) v.findViewById(R.id.edtTotal);
            edtActualReachDateTime = (TextView) v.findViewById(R.id.edtActualReachDateTime);
            edtActualDownDateTime = (TextView) v.findViewById(R.id.edtActualDownDateTime);
            btnDelete = (TextView) v.findViewById(R.id.btnDelete);
            btnAddNew = (TextView) v.findViewById(R.id.btnAddNew);
            ll_MainView = v.findViewById(R.id.llSelectView);
            llMainView = v.findViewById(R.id.llMainView);
        }
    }
}
