/*
 * Shows die master records as data-bound RecyclerView rows, each with nine optional text fields
 * whose containers are hidden when the field is empty. Each row's edit button opens
 * AddDieMasterActivity with the record, and its issue-details button opens IssueDieAndListActivity
 * with the record. Delete confirms with a dialog, then calls the delete service while the host
 * screen's progress bar shows. On success it asks the hosting DieMasterListActivitiy to reload its
 * list, so this adapter must be shown inside that activity. The product-list button is hidden on
 * every row.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.settings.AddDieMasterActivity;
import com.ant.jashpackaging.activity.settings.CustomerProductListNewActivity;
import com.ant.jashpackaging.activity.settings.DieMasterListActivitiy;
import com.ant.jashpackaging.activity.settings.IssueDieAndListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowDiemasterListBinding;
import com.ant.jashpackaging.model.DieMasterListModel;
import com.ant.jashpackaging.model.ManufactureListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DieMasterListAdapter extends RecyclerView.Adapter<DieMasterListAdapter.ViewHolder> {

    /**
     * The list is read by position both when binding and again when a button is clicked.
     */
    public List<DieMasterListModel.DataList> mList = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Binding of the host activity's layout, used here only to show and hide its Progressbar
     * during a delete.
     */
    ActivityVehicleListActivitiyBinding mRecyclerListViewActivity;


    public DieMasterListAdapter(Activity mContext, List<DieMasterListModel.DataList> mList, ActivityVehicleListActivitiyBinding mRecyclerListViewActivity) {
        this.mContext = mContext;
        this.mList = mList;
        this.mRecyclerListViewActivity = mRecyclerListViewActivity;
        // The inflater is created once from the activity; onCreateViewHolder falls back to the
        // parent's context if it is missing.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // DataBindingUtil returns the generated binding for the row layout; the holder keeps it so
        // binding reaches each view directly without findViewById.
        RowDiemasterListBinding rowDiemasterListBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.row_diemaster_list, parent, false);

        return new ViewHolder(rowDiemasterListBinding);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Kept final so the click listeners below can capture the record bound to this row.
        final DieMasterListModel.DataList tmp = mList.get(position);
        // Each field follows one rule: a non-empty value shows ": " plus the text with HTML tags
        // removed and makes its container visible, while a null or empty value sets ": -" and
        // hides the container. Both branches set visibility so a reused row never keeps the
        // previous bind's state.
        if (tmp.getMenufecturename() != null && !tmp.getMenufecturename().isEmpty()) {
            holder.mRowDiemasterListBinding.txtManuFactureName.setText(": " + Html.fromHtml(tmp.getMenufecturename()));
            holder.mRowDiemasterListBinding.llName.setVisibility(View.VISIBLE);
        } else {
            holder.mRowDiemasterListBinding.txtManuFactureName.setText(": -");
            holder.mRowDiemasterListBinding.llName.setVisibility(View.GONE);
        }

        if (tmp.getCustname() != null && !tmp.getCustname().isEmpty()) {
            holder.mRowDiemasterListBinding.txtCustomerName.setText(": " + Html.fromHtml(tmp.getCustname()));
            holder.mRowDiemasterListBinding.llCustomer.setVisibility(View.VISIBLE);
        } else {
            holder.mRowDiemasterListBinding.txtCustomerName.setText(": -");
            holder.mRowDiemasterListBinding.llCustomer.setVisibility(View.GONE);
        }

        if (tmp.getMenufacturedienumber() != null && !tmp.getMenufacturedienumber().isEmpty()) {
            holder.mRowDiemasterListBinding.txtDieNumber.setText(": " + Html.fromHtml(tmp.getMenufacturedienumber()));
            holder.mRowDiemasterListBinding.llNumber.setVisibility(View.VISIBLE);
        } else {
            holder.mRowDiemasterListBinding.txtDieNumber.setText(": -");
            holder.mRowDiemasterListBinding.llNumber.setVisibility(View.GONE);
        }
        if (tmp.getDieage() != null && !tmp.getDieage().isEmpty()) {
            holder.mRowDiemasterListBinding.txtAge.setText(": " + Html.fromHtml(tmp.getDieage()));
            holder.mRowDiemasterListBinding.llDieAge.setVisibility(View.VISIBLE);
        } else {
            holder.mRowDiemasterListBinding.txtAge.setText(": -");
            holder.mRowDiemasterListBinding.llDieAge.setVisibility(View.GONE);
        }
        if (tmp.getJashcode() != null && !tmp.getJashcode().isEmpty()) {
            holder.mRowDiemasterListBinding.txtJashCode.setText(": " + Html.fromHtml(tmp.getJashcode()));
            holder.mRowDiemasterListBinding.llJash.setVisibility(View.VISIBLE);
        } else {
            holder.mRowDiemasterListBinding.txtJashCode.setText(": -");
            holder.mRowDiemasterListBinding.llJash.setVisibility(View.GONE);
        }

        if (tmp.getNumberOfUps() != null && !tmp.getNumberOfUps().isEmpty()) {
            holder.mRowDiemasterListBinding.txtNoOfUps.setText(": " + Html.fromHtml(tmp.getNumberOfUps()));
            holder.mRowDiemasterListBinding.llUps.setVisibility(View.VISIBLE);
        } else {
            holder.mRowDiemasterListBinding.txtNoOfUps.setText(": -");
            holder.mRowDiemasterListBinding.llUps.setVisibility(View.GONE);
        }
        if (tmp.getMachinename() != null && !tmp.getMachinename().isEmpty()) {
            holder.mRowDiemasterListBinding.txtMachineName.setText(": " + Html.fromHtml(tmp.getMachinename()));
            holder.mRowDiemasterListBinding.llMachine.setVisibility(View.VISIBLE);
        } else {
            holder.mRowDiemasterListBinding.txtMachineName.setText(": -");
            holder.mRowDiemasterListBinding.llMachine.setVisibility(View.GONE);
        }

        if (tmp.getMenufacturedate() != null && !tmp.getMenufacturedate().isEmpty()) {
            holder.mRowDiemasterListBinding.txtDate.setText(": " + Html.fromHtml(tmp.getMenufacturedate()));
            holder.mRowDiemasterListBinding.llDate.setVisibility(View.VISIBLE);
        } else {
            holder.mRowDiemasterListBinding.txtDate.setText(": -");
            holder.mRowDiemasterListBinding.llDate.setVisibility(View.GONE);
        }

        if (tmp.getProductList_string() != null && !tmp.getProductList_string().isEmpty()) {
            holder.mRowDiemasterListBinding.txtProduct.setText(": " + Html.fromHtml(tmp.getProductList_string()));
            holder.mRowDiemasterListBinding.llProductDetail.setVisibility(View.VISIBLE);
        } else {
            holder.mRowDiemasterListBinding.txtProduct.setText(": -");
            holder.mRowDiemasterListBinding.llProductDetail.setVisibility(View.GONE);
        }

        // The record is fetched from mList again at click time, using the position captured at
        // bind, and passed whole as the "DieMasterList" extra.
        holder.mRowDiemasterListBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mList.get(position) != null) {
                        Intent intent = new Intent(mContext, AddDieMasterActivity.class);
                        intent.putExtra(Constants.IS_EDIT, "1");
                        intent.putExtra("DieMasterList", mList.get(position));
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.mRowDiemasterListBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(mContext.getString(R.string.app_name));
                    // The dialog cannot be dismissed by tapping outside it or by pressing back, so
                    // the user must pick Yes or No; No does nothing beyond closing it.
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete request is keyed by the record's master die details id.
                            getDeleteDie(tmp.getMasterDieDetailsId());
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

        // The button is hidden on every bind, so tapping it needs the view to be visible.
        holder.mRowDiemasterListBinding.btnPrdtList.setVisibility(View.GONE);
        holder.mRowDiemasterListBinding.btnPrdtList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, CustomerProductListNewActivity.class);
                    intent.putExtra("isFrom", "CustomerProductList");
                    intent.putExtra("HTitle", tmp.getCustname());
                    intent.putExtra("DieMasterList", mList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();

                } catch (Exception e) {
                    Common.printStackTrace(e);
                }
            }
        });

        holder.mRowDiemasterListBinding.btnIssueDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, IssueDieAndListActivity.class);
                    intent.putExtra("isFrom", "CustomerProductList");
                    intent.putExtra("HTitle", tmp.getCustname());
                    intent.putExtra("DieMasterList", mList.get(position));
                    // With FLAG_ACTIVITY_SINGLE_TOP, if IssueDieAndListActivity is already on top
                    // of the task it receives the intent in onNewIntent instead of a second copy
                    // being started.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only runs when online: the host progress bar shows while the asynchronous delete request for
     * the current user and this id runs, and every outcome below hides it again.
     */
    private void getDeleteDie(String mId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mRecyclerListViewActivity.Progressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).callRetrofitServices().getDeleteDie(((BaseActivity) mContext).getUserId_2(), mId).enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                        ManufactureListModel tmp = response.body();
                        // Only a response value of "1" (case ignored) counts as success. The
                        // reload then goes through a cast to DieMasterListActivitiy, which holds
                        // only when that activity hosts this adapter.
                        if (tmp != null && tmp.getResponse() != null && !tmp.getResponse().equalsIgnoreCase("") && tmp.getResponse().equalsIgnoreCase("1")) {
                            Common.showToast(mContext, tmp.getMessage());
                            ((DieMasterListActivitiy) mContext).getDieMasterList();
                        } else if (tmp != null) {
                            Common.showToast(mContext, tmp.getMessage());
                        }
                        // Hidden after either branch, including when the body is null.
                        mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        // Network failures are logged and not shown to the user.
                        Common.writelog("getDeleteManufacture 440", t.getMessage());
                        mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // If starting the request throws, the progress bar is hidden here so it does not stay
            // visible.
            mRecyclerListViewActivity.Progressbar.setVisibility(View.GONE);

            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position; a list of 50 records gives 50 view types, each
        // needing its own holder.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RowDiemasterListBinding mRowDiemasterListBinding;

        public ViewHolder(RowDiemasterListBinding mRowDiemasterListBinding) {
            super(mRowDiemasterListBinding.getRoot());
            this.mRowDiemasterListBinding = mRowDiemasterListBinding;
        }

    }
}
