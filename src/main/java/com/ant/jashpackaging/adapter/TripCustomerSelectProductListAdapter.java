/*
 * Shows the chosen trip products, one row each, with product name, planned qty, job card number,
 * qty, weight and total weight read from the row models. Binding only copies model values into the
 * views and attaches no text listeners, so edits typed into these fields are not written back to
 * the model. Each row's delete button asks for confirmation, then removes that row from the list
 * given to the constructor and rebinds every row.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.listner.UpdateDataListner;
import com.ant.jashpackaging.model.CustomerProductPlanListModel;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Stores update and delete listeners when set, but uses neither in its shown methods.
 */
public class TripCustomerSelectProductListAdapter extends RecyclerView.Adapter<TripCustomerSelectProductListAdapter.ViewHolder> {

    private LayoutInflater viewinflater = null;
    private ArrayList<CustomerProductPlanListModel.DataList> mList = new ArrayList<>();

    private Activity mContext;
    private DeleteDataListner mDeleteItem;
    private UpdateDataListner mUpdateItem;
    private Timer timer = new Timer();


    /**
     * The list is kept by reference, so a confirmed delete removes the row from the caller's list
     * too.
     */
    public TripCustomerSelectProductListAdapter(Activity mContext, ArrayList<CustomerProductPlanListModel.DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner mTest) {
        this.mDeleteItem = mTest;
    }

    public void updateItemListner(UpdateDataListner mTest) {
        this.mUpdateItem = mTest;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trip_product_list_raw_layout, viewGroup, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(
                view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Any exception while binding is caught and logged under the tag shown, leaving that row
        // partly filled.
        try {
            if (mList != null) {
                holder.edtQty.setTag(Integer.valueOf(position));
                holder.edtWeight.setTag(Integer.valueOf(position));
                holder.edtTotal.setTag(Integer.valueOf(position));
                // The delete listener captures this position, so the holder is kept from being
                // recycled into another row while it still refers to this one.
                holder.setIsRecyclable(false);
                final CustomerProductPlanListModel.DataList tmp = mList.get(position);
                if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
                    // Unlike the product-entry list, these labels are plain text with no bold
                    // tags.
                    holder.txtMainTitle.setText(Html.fromHtml("Product : " + tmp.getProductName()));
                } else {
                    holder.txtMainTitle.setText("");
                }
                if (tmp.getPlannedQty() != null && !tmp.getPlannedQty().isEmpty()) {

                    holder.txtPlanQty.setText(Html.fromHtml("Planned Qty : " + tmp.getPlannedQty()));
                } else {
                    holder.txtPlanQty.setText("");
                }
                if (tmp.getJobCardNumber() != null && !tmp.getJobCardNumber().isEmpty()) {
                    holder.txtJobCardNo.setText(Html.fromHtml("JobCard No : " + tmp.getJobCardNumber()));
                } else {
                    holder.txtJobCardNo.setText("");
                }
                if (tmp.getQty() != null && !tmp.getQty().isEmpty()) {
                    holder.edtQty.setText(tmp.getQty());
                } else {
                    holder.edtQty.setText("");
                }
                if (tmp.getWeight() != null && !tmp.getWeight().isEmpty()) {
                    holder.edtWeight.setText(tmp.getWeight());
                } else {
                    holder.edtWeight.setText("");
                }
                // The total weight is shown as stored in the model; this adapter never
                // recalculates it.
                if (tmp.getTotalWeight() != null && !tmp.getTotalWeight().isEmpty()) {
                    holder.edtTotal.setText(tmp.getTotalWeight());
                } else {
                    holder.edtTotal.setText("");
                }

                // Each bind installs a new click listener that refers to the row's current
                // position.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to delete product ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener()

                        {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Removes by the position captured at bind time.
                                    // notifyDataSetChanged then rebinds every row, so the rows
                                    // after it get their new, lower positions. An exception here,
                                    // such as an index out of range, is only printed.
                                    mList.remove(position);
                                    notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener()

                        {
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing NO only closes the dialog; the list is left unchanged.
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });

            }
        } catch (Exception e) {
            Common.writelog("CustomerProductListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // The row count always follows the list, so it drops by one after each confirmed delete.
        return mList.size();
    }

    /**
     * Holds the row's views, found once by id when the row view is created; the delete control is
     * a TextView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View ll_MainView;
        TextView txtMainTitle, txtPlanQty, txtJobCardNo;
        EditText edtWeight, edtQty, edtTotal;
        TextView btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMainTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtPlanQty = (TextView) itemView.findViewById(R.id.txtPlanQty);
            txtJobCardNo = (TextView) itemView.findViewById(R.id.txtJobCardNo);
            edtWeight = itemView.findViewById(R.id.edtWeight);
            edtQty = itemView.findViewById(R.id.edtQty);
            edtTotal = itemView.findViewById(R.id.edtTotal);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            ll_MainView = itemView.findViewById(R.id.llSelectView);
        }
    }

}
