/*
 * Shows vehicle AMC records as RecyclerView rows, with a text filter and edit and delete actions
 * on each row. The constructor stores the caller's list as both the full list and the visible
 * list. Binding and item count read the visible list, which the filter swaps for a matched subset
 * or resets to the full list. Delete asks for confirmation, then sends an async Retrofit request;
 * on success it calls the registered listener and sends a local broadcast. Edit opens
 * AddNewVehicleAMCActivity with the row's record. The hosting Activity must be a BaseActivity,
 * because clicks and the delete request cast the context to it.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.AddNewVehicleAMCActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.TripExpenseListModel;
import com.ant.jashpackaging.model.VehicleAMCListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleAMCListAdapter extends RecyclerView.Adapter<VehicleAMCListAdapter.ViewHolder> implements Filterable {

    /**
     * Held as an Activity so it can start activities and show dialogs. It is cast to BaseActivity
     * for the online check, the Retrofit service, the user id and the click animation, and its
     * application context is cast to MyApplication.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;

    /**
     * Set through deleteCartItemListner. If it stays null, a successful delete still shows its
     * toast and sends its broadcast, but no callback runs.
     */
    private DeleteDataListner mDeleteItem;
    private AlertDialog mShowActionDialog;


    /**
     * mList keeps every record and is the source for filtering. mFilterList is what the rows show.
     * After construction both point to the same list object.
     */
    private ArrayList<VehicleAMCListModel.DataList> mList =  new ArrayList<>();
    private ArrayList<VehicleAMCListModel.DataList> mFilterList = new ArrayList<>();

    private long mLastClickTime = 0;



    private ArrayList<TripExpenseListModel.FileList> mActionArray =  new ArrayList<>();
    /**
     * Sent unchanged as the vehicle id in every delete request this adapter makes.
     */
    private String mVehicleId="";

    /**
     * The list is stored by reference, not copied, so both fields share the caller's object until
     * a non-empty filter query replaces mFilterList with a new list.
     */
    public VehicleAMCListAdapter(Activity context, ArrayList<VehicleAMCListModel.DataList> list, String mVehicleId) {
        mContext = context;
        mList = list;
        mFilterList = mList;
        this.mVehicleId=mVehicleId;
    }

    public void deleteCartItemListner(DeleteDataListner mDelete) {
        this.mDeleteItem = mDelete;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // The row is inflated with attachToRoot set to false, because RecyclerView attaches the
        // returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_amc_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                // The position indexes the visible list, so after filtering, row 0 is the first
                // match, not the first record.
                final VehicleAMCListModel.DataList tmp = mFilterList.get(position);

                //Start date

                if (tmp.getStartDate()!= null && !tmp.getStartDate().isEmpty()) {
                    // Adding the Spanned result to a String uses its plain text, so markup is
                    // dropped. For example, "<b>01-05</b>" is shown as ": 01-05".
                    holder.txtStartDate.setText(": " + Html.fromHtml(tmp.getStartDate()));
                } else {
                    holder.txtStartDate.setText(":-");
                }

                //End date
                if (tmp.getEndDate() != null && !tmp.getEndDate().isEmpty()) {
                    holder.llEndDate.setVisibility(View.VISIBLE);
                    holder.txtEndDate.setText(": " + Html.fromHtml(tmp.getEndDate()));
                } else {
                    holder.txtEndDate.setText(":-");
                    holder.llEndDate.setVisibility(View.GONE);
                }

                //Amount
                if (tmp.getAmount() != null && !tmp.getAmount().isEmpty()) {
                    holder.txtAmount.setText(": " + Html.fromHtml(tmp.getAmount()));
                } else {
                    holder.txtAmount.setText(":-");
                }

                //Repaired by
                if (tmp.getVehicle_Repaired_By_Name()!= null && !tmp.getVehicle_Repaired_By_Name().isEmpty()) {
                    holder.llRepairedBy.setVisibility(View.VISIBLE);
                    holder.txtRepairedBy.setText(": " + Html.fromHtml(tmp.getVehicle_Repaired_By_Name()));
                } else {
                    holder.txtRepairedBy.setText(":-");
                    holder.llRepairedBy.setVisibility(View.GONE);
                }
                // Unlike the other fields, empty remarks clear the text to "" rather than ":-",
                // and the whole remarks section is hidden.
                if (tmp.getRemarks() != null && !tmp.getRemarks().isEmpty()) {
                    holder.mTxtRemarks.setText(": " + Html.fromHtml(tmp.getRemarks()));
                    holder.llRemarks.setVisibility(View.VISIBLE);
                }else{
                    holder.mTxtRemarks.setText("");
                    holder.llRemarks.setVisibility(View.GONE);
                }

                // The listeners are attached on every bind and capture the final tmp. Each click
                // therefore acts on the record bound most recently to this holder.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(mContext);
                        deleteDialog.setIcon(R.mipmap.ic_launcher);
                        deleteDialog.setTitle(R.string.msg_alert);
                        deleteDialog.setMessage("Are you sure you want to delete trip expense ?");
                        deleteDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                try {
                                    // The adapter's vehicle id is paired with this row's AMC id.
                                    // The list is refreshed only through the listener and the
                                    // broadcast sent once the server reports success.
                                    getDeleteAmc(mVehicleId,tmp.getVehicle_Amc_id());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        deleteDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        deleteDialog.show();
                    }
                });

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit screen gets the title, the string flag "1" for edit mode, and
                        // the record itself under "DataList". putExtra needs that record to be
                        // Serializable or Parcelable.
                        Intent updateAmc = new Intent(mContext, AddNewVehicleAMCActivity.class);
                        updateAmc.putExtra("HTitle", "Update AMC");
                        updateAmc.putExtra("mIsEdit", "1");
                        updateAmc.putExtra("DataList", tmp);
                        mContext.startActivity(updateAmc);
                        ((BaseActivity) mContext).onClickAnimation();

                    }
                });
            }
        } catch (Exception e) {
            // Any error during binding is logged, and the row keeps whatever it had already set.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the visible list, so the count matches the positions used in onBindViewHolder.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    mFilterList = mList;
                } else {
                    try {
                        ArrayList<VehicleAMCListModel.DataList> filteredList = new ArrayList<>();
                        for (VehicleAMCListModel.DataList row : mList) {

                            // match on amount, start date or end date

                            if (row.getAmount().toLowerCase().contains(charString.toLowerCase())
                                    || row.getStartDate().toLowerCase().contains(charString.toLowerCase())
                                    || row.getEndDate().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        mFilterList = filteredList;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilterList;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after filtering. It installs the result and redraws
                // every row, since no finer change set is computed.
                mFilterList = (ArrayList<VehicleAMCListModel.DataList>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }


    /**
     * When offline, it only shows the connection message. When online, it shows a progress dialog
     * the user cannot cancel and enqueues the delete call with the user id from BaseActivity, the
     * vehicle id and the AMC id. The callbacks run later, on the main thread.
     */
    private void getDeleteAmc(String mVehicleId, String mAmcId) {
        try {

            if (((BaseActivity) mContext).isOnline()) {

                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                Call<CommonStringModel> mCall = ((BaseActivity) mContext).callRetrofitServices().getDeleteAMC(((BaseActivity) mContext).getUserId_2(), mVehicleId, mAmcId);
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        try {
                            CommonStringModel mModel = response.body();
                            // The delete counts as done only when the result flag equals "1",
                            // ignoring case. Then any server message is shown as a toast.
                            if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                                if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mModel.getMessage());
                                }

                                if (mDeleteItem != null) {
                                    mDeleteItem.onDeleteItem(true);
                                }
                                // The broadcast action string comes from the
                                // broadcast_Add_Update_AMC resource, so any receiver registered on
                                // the app's LocalBroadcastManager for that action is told the AMC
                                // data changed.
                                MyApplication app = (MyApplication) mContext.getApplicationContext();
                                LocalBroadcastManager mBroadcastManager = app.getLocalBroadcastInstance();

                                Intent mIntent = new Intent(mContext.getResources().getString(R.string.broadcast_Add_Update_AMC));
                                // A copy of the intent is sent, not the one built on the line
                                // above.
                                Intent setMeeting = new Intent(mIntent);
                                mBroadcastManager.sendBroadcast(setMeeting);


                            }else if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }

                            // The progress dialog is dismissed after the result has been handled,
                            // whatever that result was.
                            if (dialog.isShowing())
                                dialog.dismiss();

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network or parsing failure only closes the progress dialog, with no
                        // message to the user.
                        if (dialog.isShowing())
                            dialog.dismiss();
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
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtdate, txtEndDate, txtMode, txtStatus, txtStartDate, txtAmount,mTxtRemarks, txtRepairedBy, txtChequeNumber, txtChequeDate, btnViewAttechment, btnEdit, btnDelete;
        View llCheckDate, llCheckNumber, llRepairedBy, llEndDate,llRemarks;
        View mainview;

        public ViewHolder(View vs) {
            super(vs);

            txtdate = vs.findViewById(R.id.txtdate);
            // Several fields are bound to layout ids with other names. End date uses txtFual and
            // llFuelQuantity, start date uses txtExpenseFor, and repaired-by uses txtTransId and
            // llTransactionId. Renaming those ids in the row layout means changing these lookups
            // too.
            txtEndDate = vs.findViewById(R.id.txtFual);
            txtMode = vs.findViewById(R.id.txtMode);
            txtStatus = vs.findViewById(R.id.txtStatus);
            txtStartDate = vs.findViewById(R.id.txtExpenseFor);
            txtAmount = vs.findViewById(R.id.txtAmount);
            txtRepairedBy = vs.findViewById(R.id.txtTransId);
            txtChequeNumber = vs.findViewById(R.id.txtChequeNumber);
            txtChequeDate = vs.findViewById(R.id.txtChequeDate);
            llRemarks = vs.findViewById(R.id.llRemarks);
            btnViewAttechment = vs.findViewById(R.id.btnViewAttechment);
            btnEdit = vs.findViewById(R.id.btnEdit);
            btnDelete = vs.findViewById(R.id.btnDelete);
            mTxtRemarks = vs.findViewById(R.id.txtRemarks);
            llCheckDate = vs.findViewById(R.id.llCheckDate);
            llCheckNumber = vs.findViewById(R.id.llCheckNumber);
            llRepairedBy = vs.findViewById(R.id.llTransactionId);
            llEndDate = vs.findViewById(R.id.llFuelQuantity);
            mainview = vs.findViewById(R.id.ll_MainView);
        }
    }
}
