/*
 * Shows manufacturer records as list rows with name, contact number, address, email and GST
 * number; any line whose value is null or empty is hidden. Edit opens AddNewMenuFacture with the
 * row's model. Delete asks for confirmation, then calls the delete service while the progress bar
 * from the passed binding is shown. On success it asks the hosting activity to reload, which
 * requires the context to be a DieManufactureListActivitiy; the other calls only need a
 * BaseActivity.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.settings.AddNewMenuFacture;
import com.ant.jashpackaging.activity.settings.DieManufactureListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.model.ManufactureListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManufactureListAdapter extends RecyclerView.Adapter<ManufactureListAdapter.ViewHolder> {
    /**
     * Holds the caller's list reference, not a copy, so the caller's changes show after it calls
     * notify.
     */
    public List<ManufactureListModel.DataList> mList = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Used only to show and hide its Progressbar around the delete request.
     */
    ActivityVehicleListActivitiyBinding mRecyclerListViewActivity;


    public ManufactureListAdapter(Activity context, List<ManufactureListModel.DataList> list, ActivityVehicleListActivitiyBinding pRecyclerListViewActivity) {
        mContext = context;
        mList = list;
        mRecyclerListViewActivity = pRecyclerListViewActivity;
        // Created once from the activity and reused for every row inflation.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.row_layout_manufacture_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Unlike the other adapters, mList is not null-checked here, so a null list fails at
        // getItemCount first.
        ManufactureListModel.DataList tmp = mList.get(position);

        // Each of the five fields follows the same rule: a non-empty value is HTML-parsed and
        // shown after ": ", while null or empty sets ": -" and hides the line.
        if (tmp.getName() != null && !tmp.getName().isEmpty()) {
            holder.mTxtManufactureName.setText(": " + Html.fromHtml(tmp.getName()));
            holder.mllName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtManufactureName.setText(": -");
            holder.mllName.setVisibility(View.GONE);

        }


        if (tmp.getContactnumber() != null && !tmp.getContactnumber().isEmpty()) {
            holder.mTxtNumber.setText(": " + Html.fromHtml(tmp.getContactnumber()));
            holder.mLlNumber.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtNumber.setText(": -");
            holder.mLlNumber.setVisibility(View.GONE);

        }


        if (tmp.getAddress() != null && !tmp.getAddress().isEmpty()) {
            holder.mTxtAddress.setText(": " + Html.fromHtml(tmp.getAddress()));
            holder.mLLAddress.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtAddress.setText(": -");
            holder.mLLAddress.setVisibility(View.GONE);

        }


        if (tmp.getEmail() != null && !tmp.getEmail().isEmpty()) {
            holder.mTxtEmail.setText(": " + Html.fromHtml(tmp.getEmail()));
            holder.mLLEmail.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtEmail.setText(": -");
            holder.mLLEmail.setVisibility(View.GONE);
        }


        if (tmp.getGstnumber() != null && !tmp.getGstnumber().isEmpty()) {
            holder.mTxtGst.setText(": " + Html.fromHtml(tmp.getGstnumber()));
            holder.mLLGst.setVisibility(View.VISIBLE);

        } else {
            holder.mTxtGst.setText(": -");
            holder.mLLGst.setVisibility(View.GONE);
        }


        // Puts Constants.IS_EDIT = "1" and the model under "ManufactureList", read from mList at
        // click time; any exception is printed and no screen opens.
        holder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, AddNewMenuFacture.class);
                    intent.putExtra(Constants.IS_EDIT, "1");
                    intent.putExtra("ManufactureList", mList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // The dialog cannot be cancelled by tapping outside, so the user has to choose Yes or No.
        // No closes it without doing anything.
        holder.mTxtDlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the id of the model captured when this row was bound.
                            getDeleteManufacture(tmp.getId());
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing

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
     * Sends the delete for one manufacturer id with the current user id. On success it toasts the
     * server message and reloads through the host activity; otherwise it only toasts.
     */
    private void getDeleteManufacture(String pId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                // Shown before the request and hidden in onResponse, in onFailure, or in the catch
                // below, so every path that starts the request hides it again.
                mRecyclerListViewActivity.Progressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServices().getDeletedManufacture(((BaseActivity) mContext).getUserId_2(), pId).enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                        ManufactureListModel model = response.body();
                        // Success when Response equals "1", ignoring case. The reload then fetches
                        // a fresh list instead of removing the row locally.
                        if (model != null && model.getResponse() != null && !model.getResponse().equalsIgnoreCase("") && model.getResponse().equalsIgnoreCase("1")) {
                            Common.showToast(mContext, model.getMessage());
                            ((DieManufactureListActivitiy) mContext).getMenuFactureList();

                        } else if (model != null) {
                            Common.showToast(mContext, model.getMessage());
                        }
                        mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        Common.writelog("getDeleteManufacture 440", t.getMessage());
                        mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                // Offline shows the connection toast; the progress bar was never shown.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never recycles a
     * holder from one position to another and inflates one holder per distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtManufactureName, mTxtNumber, mTxtEmail, mTxtGst, mTxtAddress, mTxtEdit, mTxtDlt;
        View mllName, mLlNumber, mLLAddress, mLLEmail, mLLGst;

        /**
         * Lookup failures are logged; the affected fields stay null and any later setText on them
         * throws in onBindViewHolder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                mTxtManufactureName = itemView.findViewById(R.id.txtManuFactureName);
                mTxtNumber = itemView.findViewById(R.id.txtNumber);
                mTxtEmail = itemView.findViewById(R.id.txtEmail);
                mTxtGst = itemView.findViewById(R.id.txtGstNo);
                mTxtAddress = itemView.findViewById(R.id.txtAddress);
                mTxtEdit = itemView.findViewById(R.id.btnEdit);
                mTxtDlt = itemView.findViewById(R.id.btnDelete);
                mllName = itemView.findViewById(R.id.llManuFactureName);
                mLlNumber = itemView.findViewById(R.id.llNumber);
                mLLAddress = itemView.findViewById(R.id.llAddress);
                mLLEmail = itemView.findViewById(R.id.llEmail);
                mLLGst = itemView.findViewById(R.id.llGst);
            } catch (Exception mE) {
                Common.writelog("SchoolClassListAdapter 75", mE.getMessage());
            }
        }
    }
}
