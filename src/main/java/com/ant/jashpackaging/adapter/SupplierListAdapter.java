/*
 * Shows suppliers in a RecyclerView, one row per SpinnerModel.DataList entry, each with an edit
 * and a delete button. Edit opens AddPaperAndSupplierMasterActivity with the row's item. Delete
 * asks for confirmation, then calls the remote delete service through Retrofit while the binding's
 * progress bar is visible. The host Activity is cast to BaseActivity for the network check,
 * service access, user id and click animation. After a successful delete it is also cast to
 * RecyclerListViewActivity so the supplier list can be reloaded.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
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
import com.ant.jashpackaging.activity.settings.AddPaperAndSupplierMasterActivity;
import com.ant.jashpackaging.activity.settings.RecyclerListViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityDriverListBinding;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.ant.jashpackaging.model.SpinnerModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplierListAdapter extends RecyclerView.Adapter<SupplierListAdapter.ViewHolder> {


    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's own list instance;
     * changes to it appear only after the adapter is notified.
     */
    public List<SpinnerModel.DataList> mList = new ArrayList<>();
    private Activity mContext;
    /**
     * Binding of the host screen; only its Progressbar is used, shown while a delete request runs
     * and hidden when it ends.
     */
    private ActivityDriverListBinding recyclerListViewActivity;


    public SupplierListAdapter(Activity context, List<SpinnerModel.DataList> list, ActivityDriverListBinding recyclerListViewActivity) {
        this.mContext = context;
        this.mList = list;
        this.recyclerListViewActivity = recyclerListViewActivity;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public SupplierListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.row_supplier_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupplierListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Captured by the click listeners below, so the delete dialog acts on the item that was
        // bound here.
        final SpinnerModel.DataList tmp = mList.get(position);

        // A null or empty name hides the supplier container, yet the text is still set to ": -" so
        // a recycled row never keeps an old name.
        if (tmp.getName() != null && !tmp.getName().isEmpty()) {
            // Html.fromHtml turns markup into styled text, but concatenating it with ": " calls
            // toString, so only the plain text is shown; for example "<b>Acme</b>" becomes ":
            // Acme".
            holder.mTxtSupplier.setText(": " + Html.fromHtml(tmp.getName()));
            holder.mllSupplier.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtSupplier.setText(": -");
            holder.mllSupplier.setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind so that they capture the current position and
        // item.
        holder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, AddPaperAndSupplierMasterActivity.class);
                    intent.putExtra(Constants.IS_EDIT, "1");
                    intent.putExtra("isFrom", "isFromAddSupplier");
                    // The whole item travels as an extra, so DataList must be Serializable or
                    // Parcelable for this putExtra overload to apply.
                    intent.putExtra("List", mList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mTxtDlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                    builder.setTitle(mContext.getString(R.string.app_name));
                    // Not cancelable, so the dialog closes only through Yes or No and the back key
                    // does nothing.
                    builder.setCancelable(false);
                    builder.setMessage("Are you sure you want to Delete ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            getDeleteSupplier(tmp.getId());
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
                    builder.show();

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
            }
        });

    }

    /**
     * Sends the delete request for one supplier id, paired with the user id from BaseActivity.
     * When the device is offline it only shows a toast and never touches the progress bar.
     */
    private void getDeleteSupplier(String id) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                recyclerListViewActivity.Progressbar.setVisibility(View.VISIBLE);
                Call<ManufactureListModel> ManufactureListCall = ((BaseActivity) mContext).callRetrofitServices().getDeletedSupplierType(id,
                        ((BaseActivity) mContext).getUserId_2());
                ManufactureListCall.enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                        ManufactureListModel model = response.body();
                        if (model != null) {
                            // A toast with the server message is shown in every branch where a
                            // body exists. A null body shows nothing but still hides the progress
                            // bar below.
                            if (model.getResponse() != null && !model.getResponse().equalsIgnoreCase("")) {
                                // Only a response of "1" (case ignored) reloads the list through
                                // the host activity; other values leave the rows as they were.
                                if (model.getResponse().equalsIgnoreCase("1")) {
                                    Common.showToast(mContext, model.getMessage());
                                    (( RecyclerListViewActivity)mContext).getSupplierMasterList();
                                } else {
                                    Common.showToast(mContext, model.getMessage());
                                }
                            } else {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }

                        recyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        // On a network failure the error is only written to the log; no message is
                        // shown to the user.
                        Common.writelog("getDeleteManufacture 440", t.getMessage());
                        recyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Hides the progress bar in case the exception was thrown after it had been made
            // visible.
            recyclerListViewActivity.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtSupplier,mTxtEdit,mTxtDlt;
        View mllSupplier;

        public ViewHolder(View itemView) {
            super(itemView);
            try {

                mTxtSupplier = itemView.findViewById(R.id.txtSupplierName);
                mTxtEdit = itemView.findViewById(R.id.btnEdit);
                mTxtDlt = itemView.findViewById(R.id.btnDelete);
                mllSupplier = itemView.findViewById(R.id.llSupplier);
            } catch (Exception e) {
                // A failed lookup is logged and leaves the field null, which the bind step later
                // dereferences.
                Common.writelog("SupplierListAdapter 114", e.getMessage());
            }

        }
    }

}
