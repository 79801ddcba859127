/*
 * Shows the paper type, supplier and mill mappings the user has added on the mapping screen, held
 * only in a local list. Edit passes the row's values back to the hosting
 * PaperTypeSupplierMappingActivity so its spinners show them. Delete removes the row from the list
 * and asks that activity to set the adapter on its RecyclerView again. The host must be that
 * activity, since both actions cast to it.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.settings.PaperTypeSupplierMappingActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.PaperMasterBindingModel;

import java.util.ArrayList;
import java.util.List;

public class PaperTypeAddedListAdapter extends RecyclerView.Adapter<PaperTypeAddedListAdapter.ViewHolder> {

    /**
     * Holds the caller's list object, so a row removed here is also gone from the activity's list.
     */
    public List<PaperMasterBindingModel> mList = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mLayoutInflater;


    public PaperTypeAddedListAdapter(Activity context, List<PaperMasterBindingModel> clientsModelArrayList) {
        this.mContext = context;
        this.mList = clientsModelArrayList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.row_title_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Captured so the edit action sends the values of the row bound here.
        final PaperMasterBindingModel tmp = mList.get(position);
        if (tmp.getPaperTypeName() != null && !tmp.getPaperTypeName().isEmpty()) {
            // Joining the Html.fromHtml result with a string keeps plain text only; a missing
            // paper type name hides its row.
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

        // Unlike name and supplier, a missing mill name shows ": -" but its row stays visible.
        if (tmp.getMillName() != null && !tmp.getMillName().isEmpty()) {
            holder.mTxtMillName.setText(": " + Html.fromHtml(tmp.getMillName()));
        } else {
            holder.mTxtMillName.setText(": -");
        }

        // Edit does not change the list; it loads the paper type name, supplier, mill and paper
        // type id into the activity's selectors.
        holder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((PaperTypeSupplierMappingActivity) mContext).setSelectedSpinner(tmp.getPaperTypeName(),tmp.getSupplierName(),tmp.getMillName(),tmp.getPaperTypeId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        holder.mTxtDlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                   // Removes by the position captured at bind time; after a refresh every row is
                   // bound again, so those positions match the list again.
                   mList.remove(position);
                   notifyDataSetChanged();
                   ((PaperTypeSupplierMappingActivity) mContext).setAdapterToRecycler();
                } catch (Exception ex) {
                   ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are not shared between positions.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTxtProductName, mTxtSupplierName, mTxtMillName, mTxtEdit, mTxtDlt;
        View mllName, mLlNumber;
        public ViewHolder(View itemView) {
            super(itemView);
            try {
                mTxtProductName = itemView.findViewById(R.id.txtProductName);
                mTxtSupplierName = itemView.findViewById(R.id.txtSupplierName);
                mTxtMillName = itemView.findViewById(R.id.txtMillName);
                mTxtEdit = itemView.findViewById(R.id.btnEdit);
                mTxtDlt = itemView.findViewById(R.id.btnDelete);
                mllName = itemView.findViewById(R.id.llPrductType);
                mLlNumber = itemView.findViewById(R.id.llSupplier);
            } catch (Exception ex) {
                Common.writelog("DriverListAdapter 75", ex.getMessage());
            }
        }

    }

}
