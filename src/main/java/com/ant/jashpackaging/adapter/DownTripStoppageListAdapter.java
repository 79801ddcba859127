/*
 * Shows the stops of a multi-stop trip in order, each with its address, approximate km, unloading
 * hours and actual reach and down date-times. The first and last rows are fixed ends: middle rows
 * can be deleted, and every row except the last can launch AddNewStoppageTripActivity to insert a
 * stop after itself. Deleting asks for confirmation, then getDeleteStoppage calls the server
 * through the host BaseActivity's Retrofit service. On success it broadcasts that the stoppage and
 * trip lists changed instead of editing mList itself. The host must be a BaseActivity, because
 * each action casts the context to it.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.multipleLocationTrip.AddNewStoppageTripActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.listner.UpdateDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.TripMultipleStoppageListModel;

import java.util.ArrayList;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownTripStoppageListAdapter extends RecyclerView.Adapter<DownTripStoppageListAdapter.ViewHolder> {

    private DeleteDataListner mDeleteItem;
    private UpdateDataListner mUpdateItem;
    private LayoutInflater viewinflater = null;
    private Activity mContext;
    private ArrayList<TripMultipleStoppageListModel.DataList> mList = new ArrayList<>();
    private Timer timer = new Timer();
    private String mTripStatusId = "";

    public DownTripStoppageListAdapter(Activity mContext, ArrayList<TripMultipleStoppageListModel.DataList> mList, String mTripStatusId) {
        this.mContext = mContext;
        this.mList = mList;
        this.mTripStatusId = mTripStatusId;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    public void updateItemListner(UpdateDataListner updateItem) {
        this.mUpdateItem = updateItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_trip_stoppage_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {

            if (mList != null) {
                holder.edtQty.setTag(position);
                holder.edtWeight.setTag(position);
                holder.edtTotal.setTag(position);
                // Holders are never reused for other positions, so the per-row visibility,
                // background and text set below cannot carry over to a different stop while
                // scrolling.
                holder.setIsRecyclable(false);
                final TripMultipleStoppageListModel.DataList tmp = mList.get(position);
                if (tmp.getStoppageAddress() != null && !tmp.getStoppageAddress().isEmpty()) {
                    // The address goes through Html.fromHtml, so server markup is rendered as
                    // formatting; a null or empty address clears the text.
                    holder.txtMainTitle.setText(Html.fromHtml(tmp.getStoppageAddress()));
                } else {
                    holder.txtMainTitle.setText("");
                }

                // Unloading hours fill edtWeight and Google approximate km fill edtQty; an empty
                // value clears the field.
                if (tmp.getUnloadingTime_In_Hours() != null && !tmp.getUnloadingTime_In_Hours().isEmpty()) {
                    holder.edtWeight.setText(tmp.getUnloadingTime_In_Hours());
                } else {
                    holder.edtWeight.setText("");
                }

                if (tmp.getGoogleApproxKm() != null && !tmp.getGoogleApproxKm().isEmpty()) {
                    holder.edtQty.setText(tmp.getGoogleApproxKm());
                } else {
                    holder.edtQty.setText("");
                }

                // A missing actual time shows "-" rather than a blank, unlike the other fields.
                if (tmp.getActualReachDateTime() != null && !tmp.getActualReachDateTime().isEmpty()) {
                    holder.edtActualReachDateTime.setText(tmp.getActualReachDateTime());
                } else {
                    holder.edtActualReachDateTime.setText("-");
                }

                if (tmp.getActualDownDateTime() != null && !tmp.getActualDownDateTime().isEmpty()) {
                    holder.edtActualDownDateTime.setText(tmp.getActualDownDateTime());
                } else {
                    holder.edtActualDownDateTime.setText("-");
                }
                // First and last stops are fixed; only middle stops can be deleted
                if (position == 0) {
                    // First row: it may add a stop after itself, but it hides delete and the
                    // unloading-time field and uses the summary background.
                    holder.btnAddNew.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.INVISIBLE);
                    holder.edtWeight.setVisibility(View.INVISIBLE);
                    holder.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.input_summary));
                } else if (position == mList.size() - 1) {
                    // Last row: no add button, since adding reads the following row's sort number
                    // and no row follows the last.
                    holder.btnAddNew.setVisibility(View.INVISIBLE);
                    holder.btnDelete.setVisibility(View.INVISIBLE);
                    holder.edtWeight.setVisibility(View.INVISIBLE);
                    holder.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.input_summary));
                } else {
                    // Middle rows get both actions, the unloading-time field and a white
                    // background.
                    holder.btnAddNew.setVisibility(View.VISIBLE);
                    holder.btnDelete.setVisibility(View.VISIBLE);
                    holder.edtWeight.setVisibility(View.VISIBLE);
                    holder.llMainView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                // The caption copies the unloading field's visibility, so the label and its field
                // always appear or hide together.
                holder.itemView.findViewById(R.id.txtWeightCaption).setVisibility(holder.edtWeight.getVisibility());

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirmation step; nothing is sent to the server unless YES is pressed.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                        dialog.setIcon(R.mipmap.ic_launcher);
                        dialog.setTitle(R.string.msg_alert);
                        dialog.setMessage("Are you sure you want to delete location ?");
                        dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try {
                                    // The delete proceeds only when the row has a stoppage
                                    // location id, but the id sent to the server is the trip
                                    // multiple stoppage location id.
                                    if (tmp.getStoppageLocationId() != null && !tmp.getStoppageLocationId().isEmpty()) {
                                        getDeleteStoppage(tmp.getTrip_Multiple_Stoppage_Location_Id());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });


                holder.btnAddNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The new stop's place is given by the sort numbers of this row and
                            // the next one, e.g. rows with sort numbers 2 and 3 pass BeforeStopId
                            // 2 and AfterStopId 3.
                            Intent intent = new Intent(mContext, AddNewStoppageTripActivity.class);
                            intent.putExtra("BeforeStopId", tmp.getSortNo());
                            intent.putExtra("AfterStopId", mList.get(position + 1).getSortNo());
                            intent.putExtra("TripId", tmp.getTripId());
                            intent.putExtra("StoppageLocationId", tmp.getTrip_Multiple_Stoppage_Location_Id());
                            intent.putExtra("IsUPDownStoppage", "0");
                            // Request code 11112 lets the host activity recognise this screen's
                            // result in onActivityResult.
                            mContext.startActivityForResult(intent, 11112);
                            ((BaseActivity) mContext).onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // A binding failure is logged and the row keeps whatever was set before the exception.
            Common.writelog("CustomerProductListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMainTitle;
        TextView txtPlanQty;
        TextView txtJobCardNo;
        TextView btnDelete;
        TextView btnAddNew;
        TextView edtActualReachDateTime;
        TextView edtActualDownDateTime;
        EditText edtWeight;
        EditText edtQty;
        EditText edtTotal;
        View ll_MainView;
        View llMainView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMainTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtPlanQty = itemView.findViewById(R.id.txtPlanQty);
            txtJobCardNo = itemView.findViewById(R.id.txtJobCardNo);
            edtWeight = itemView.findViewById(R.id.edtWeight);
            edtQty = itemView.findViewById(R.id.edtQty);
            edtTotal = itemView.findViewById(R.id.edtTotal);
            edtActualReachDateTime = itemView.findViewById(R.id.edtActualReachDateTime);
            edtActualDownDateTime = itemView.findViewById(R.id.edtActualDownDateTime);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnAddNew = itemView.findViewById(R.id.btnAddNew);
            ll_MainView = itemView.findViewById(R.id.llSelectView);
            llMainView = itemView.findViewById(R.id.llMainView);
        }
    }

    /**
     * Deletes one stop on the server by id. When offline it only shows the connection message.
     * When online it blocks the screen with a non-cancelable progress dialog until the call
     * returns or fails, and both callbacks dismiss that dialog.
     */
    private void getDeleteStoppage(String mId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog progressDoalog = new ProgressDialog(mContext);
                progressDoalog.setMessage("Please Wait...");
                progressDoalog.setCancelable(false);
                progressDoalog.show();

                // Sends the user id from getUserId_2 together with the stop id; enqueue runs the
                // request in the background and delivers the callbacks on the main thread, where
                // toasts and dialog calls are allowed.
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().GetDeleteTripMultipleStoppage(((BaseActivity) mContext).getUserId_2(), mId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {
                        CommonStringModel post = response.body();
                        if (post != null) {
                            // Success means the result flag is "1", compared case-insensitively;
                            // any other flag only shows the server message, if there is one.
                            if (post.getResultflag() != null && !post.getResultflag().isEmpty() && post.getResultflag().equalsIgnoreCase("1")) {
                                if (post != null && post.getMessage() != null && !post.getMessage().isEmpty()) {
                                    Common.showToast(mContext, post.getMessage());
                                }

                                // The adapter does not remove the row itself; the refresh depends
                                // on receivers of two broadcasts, a system-wide one for the down
                                // stoppage list and a local one for the trip list.
                                Intent intent = new Intent();
                                // Lets the system broadcast also reach receivers in apps that are
                                // in the stopped state.
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_Down_Stoppage_List_Update));
                                mContext.sendBroadcast(intent);
                                ((MyApplication) mContext.getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(mContext.getResources().getString(R.string.broadcast_Trip_list_Update))));

                            } else if (post != null && post.getMessage() != null && !post.getMessage().isEmpty()) {
                                Common.showToast(mContext, post.getMessage());
                            }

                        }
                        // The dialog is closed even when the body is null, e.g. on an HTTP error
                        // status, which shows no message to the user.
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        // A network failure closes the dialog without telling the user anything.
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }
                });
            } else {
                // Offline: no progress dialog and no call, only the connection message.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}
