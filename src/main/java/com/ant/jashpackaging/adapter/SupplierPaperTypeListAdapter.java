/*
 * Lists paper-type-to-supplier mappings, one row per PaperTypeSupplierListModel.DataList entry.
 * Each row shows the paper type, supplier, the item's name and the price. Edit opens
 * PaperTypeSupplierMappingActivity with the mapping's fields passed as separate extras. Delete
 * asks for confirmation, then calls getDeletedSupplierMapping behind a blocking ProgressDialog. On
 * success it notifies the DeleteDataListner registered through deleteCartItemListner, which lets
 * the owner reload the data; without a listener, a success only shows a toast.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import com.ant.jashpackaging.activity.settings.PaperTypeSupplierMappingActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PaperTypeSupplierListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplierPaperTypeListAdapter extends RecyclerView.Adapter<SupplierPaperTypeListAdapter.ViewHolder> {


    private LayoutInflater mLayoutInflater;
    public List<PaperTypeSupplierListModel.DataList> mList = new ArrayList<>();
    private Activity mContext;
    /**
     * Optional callback; it stays null until deleteCartItemListner is called, in which case a
     * successful delete is not reported to anyone.
     */
    private DeleteDataListner mDeleteItem;


    public SupplierPaperTypeListAdapter(Activity context, List<PaperTypeSupplierListModel.DataList> list) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * A later call replaces the earlier listener. It must be registered before a delete finishes
     * for that delete to be reported.
     */
    public void deleteCartItemListner(DeleteDataListner deleteItem) {
        mDeleteItem = deleteItem;
    }

    @NonNull
    @Override
    public SupplierPaperTypeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.row_title_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupplierPaperTypeListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Captured by the edit and delete listeners so that both act on the row bound at this
        // position.
        final PaperTypeSupplierListModel.DataList tmp = mList.get(position);

        // A missing paper type name hides its container, but the text is still reset to ": -" so a
        // reused row shows no stale value.
        if (tmp.getPaperTypeName() != null && !tmp.getPaperTypeName().isEmpty()) {
            holder.mTxtProductName.setText(": " + Html.fromHtml(tmp.getPaperTypeName()));
            holder.mllName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtProductName.setText(": -");
            holder.mllName.setVisibility(View.GONE);
        }
        if (tmp.getSupplierName() != null && !tmp.getSupplierName().isEmpty()) {
            holder.mTxtSupplierName.setText(": " + Html.fromHtml(tmp.getSupplierName()));
            holder.mLlNumber.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtSupplierName.setText(": -");
            holder.mLlNumber.setVisibility(View.GONE);
        }

        // Unlike the other fields, the name has no container toggled, so its row is always visible
        // and shows ": -" when empty.
        if (tmp.getName() != null && !tmp.getName().isEmpty()) {
            holder.mTxtMillName.setText(": " + Html.fromHtml(tmp.getName()));
        } else {
            holder.mTxtMillName.setText(": -");
        }

        // The price is handled as text, so an empty string hides the price container just as null
        // does.
        if (tmp.getPaperTypeMasterPrice() != null && !tmp.getPaperTypeMasterPrice().isEmpty()) {
            holder.llPaperPrice.setVisibility(View.VISIBLE);
            holder.txtPaperPrice.setText(": " + Html.fromHtml(tmp.getPaperTypeMasterPrice()));
        } else {
            holder.txtPaperPrice.setText(": -");
            holder.llPaperPrice.setVisibility(View.GONE);
        }

        holder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, PaperTypeSupplierMappingActivity.class);
                    // Each field is sent as its own extra rather than the whole item. The
                    // "SupplierName" key carries tmp.getSupplierId(), so the receiving screen gets
                    // an id under that key.
                    intent.putExtra("MappingId", tmp.getId());
                    intent.putExtra("PaperTypeName", tmp.getPaperTypeName());
                    intent.putExtra("SupplierName", tmp.getSupplierId());
                    intent.putExtra("MillName", tmp.getName());
                    intent.putExtra("PaperTypeId", tmp.getPaperTypeId());
                    // Passed as the string "1", not a boolean, so the reader must compare strings.
                    intent.putExtra("IsFromEdit", "1");
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mTxtDlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                    // No setCancelable call is made, so the dialog keeps the default and a back
                    // press closes it without deleting anything.
                    alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                    alertDialogBuilder.setTitle(R.string.msg_alert);
                    alertDialogBuilder.setMessage("Are you sure you want to delete Paper Supplier Mapping ?");
                    alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                               // Uses the id captured at bind time, so the mapping deleted is the
                               // one this row showed.
                               getDeletePaperSupplierMappingItems(tmp.getId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    alertDialogBuilder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }




    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Deletes one mapping by id for the current user. A new non-cancelable ProgressDialog is
     * created for each call and dismissed in both callbacks; each dismiss is guarded by isShowing
     * so it is safe to repeat. When offline, only a connection toast appears.
     */
    private void getDeletePaperSupplierMappingItems(String id) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                Call<CommonStringModel> supplierItemCall = ((BaseActivity) mContext).callRetrofitServices().getDeletedSupplierMapping(id
                        , ((BaseActivity) mContext).getUserId_2());

                supplierItemCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();

                        // Success requires a non-null body whose Resultflag equals "1" (case
                        // ignored). A null body, a missing flag or any other value takes the else
                        // branch.
                        if (model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")) {
                            // The server message is toasted only when it is non-empty, so a
                            // success with a blank message gives no visible feedback apart from
                            // the listener call.
                            if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                                Common.showToast(mContext, model.getMessage());
                            }
                            if (mDeleteItem != null) {
                                // Passing true is the only signal sent; the failure branch never
                                // calls the listener, so the owner hears only about successful
                                // deletes.
                                mDeleteItem.onDeleteItem(true);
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
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure just closes the dialog, with no toast or log, so the
                        // user sees no error.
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

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so holders are never shared
        // between positions.
        return position;
    }

    /**
     * Looks up all row views once per inflation; the bind step uses these references instead of
     * calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtProductName, mTxtSupplierName, mTxtEdit, mTxtDlt, mTxtMillName, txtPaperName, txtPaperPrice;
        View mllName, mLlNumber, llPaperName,llPaperPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                mTxtProductName = (TextView) itemView.findViewById(R.id.txtProductName);
                mTxtSupplierName = itemView.findViewById(R.id.txtSupplierName);
                mTxtMillName = itemView.findViewById(R.id.txtMillName);
                mTxtEdit = itemView.findViewById(R.id.btnEdit);
                mTxtDlt = itemView.findViewById(R.id.btnDelete);
                mllName = itemView.findViewById(R.id.llPrductType);
                mLlNumber = itemView.findViewById(R.id.llSupplier);
                llPaperName = itemView.findViewById(R.id.llPaperName);
                txtPaperName = itemView.findViewById(R.id.txtPaperName);
                txtPaperPrice = itemView.findViewById(R.id.txtPaperPrice);
                llPaperPrice = itemView.findViewById(R.id.llPaperPrice);
            } catch (Exception e) {
                // A lookup failure is logged and leaves the field null, which the bind step would
                // then dereference.
                Common.writelog("DriverListAdapter 75", e.getMessage());
            }
        }
    }

}
