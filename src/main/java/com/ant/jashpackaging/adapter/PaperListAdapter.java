/*
 * Lists paper types with their name and price, and offers edit and delete actions on each row.
 * Edit opens the add/edit paper screen with the row's item and edit flags in the intent. Delete
 * asks for confirmation and then sends a delete request with the item id and the user id. The
 * screen's progress bar stays visible while that request runs, and the list is reloaded on
 * success. The hosting activity must be a BaseActivity, and for the reload also a
 * RecyclerListViewActivity, because the code casts to both.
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

public class PaperListAdapter extends RecyclerView.Adapter<PaperListAdapter.ViewHolder> {

    /**
     * Public and set to the caller's list object, so callers can change the rows directly and must
     * then notify the adapter.
     */
    public List<SpinnerModel.DataList> mList = new ArrayList<>();
    private Activity mContext;
    /**
     * Binding of the hosting screen; this adapter uses only its Progressbar, to show and hide
     * progress around the delete request.
     */
    private ActivityDriverListBinding recyclerListViewActivity;
    private LayoutInflater mLayoutInflater;


    public PaperListAdapter(Activity context, List<SpinnerModel.DataList> clientsModelArrayList, ActivityDriverListBinding activityDriverListBinding) {
        this.mContext = context;
        this.mList = clientsModelArrayList;
        this.recyclerListViewActivity = activityDriverListBinding;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.raw_paper_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Captured for the listeners below, so the delete action uses this row's id even if it
        // runs later.
        final SpinnerModel.DataList tmp = mList.get(position);
        if (tmp.getName() != null && !tmp.getName().isEmpty()) {
            // Html.fromHtml turns entities and tags into text, but joining it with a string keeps
            // only the plain text, so styling is dropped; a name that is null or empty hides the
            // whole name row.
            holder.mTxtPaperName.setText(": " + Html.fromHtml(tmp.getName()));
            holder.mllPaper.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtPaperName.setText(": -");
            holder.mllPaper.setVisibility(View.GONE);
        }

        if (tmp.getPaperTypeMasterPrice() != null && !tmp.getPaperTypeMasterPrice().isEmpty()) {
            holder.mTxtPrice.setText(": " + Html.fromHtml(tmp.getPaperTypeMasterPrice()));
            holder.mLlPrice.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtPrice.setText(": -");
            holder.mLlPrice.setVisibility(View.GONE);
        }
        // Opens the add/edit screen in edit mode, with the IS_EDIT flag set to "1" and "isFrom"
        // set to "isFromAddPaper".
        holder.mTxtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(mContext, AddPaperAndSupplierMasterActivity.class);
                    intent.putExtra(Constants.IS_EDIT, "1");
                    intent.putExtra("isFrom", "isFromAddPaper");
                    // The item object itself travels in the intent, so the DataList type has to be
                    // Serializable or Parcelable for this putExtra overload to compile.
                    intent.putExtra("List", mList.get(position));
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Deletion only happens after the user picks Yes; No closes the dialog and changes
        // nothing.
        holder.mTxtDlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    AlertDialog.Builder alertDailog = new AlertDialog.Builder(mContext);
                    alertDailog.setTitle(mContext.getString(R.string.app_name));
                    // Not cancelable, so tapping outside or pressing back cannot dismiss it; the
                    // user has to choose a button.
                    alertDailog.setCancelable(false);
                    alertDailog.setMessage("Are you sure you want to Delete ?");
                    alertDailog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getDeletePaper(tmp.getId());
                        }
                    });
                    alertDailog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        } // do nothing
                    });
                    alertDailog.show();
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception ex1) {
                        ex1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends the delete request asynchronously. Without a connection it only shows a message and
     * makes no request.
     */
    private void getDeletePaper(String mId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                recyclerListViewActivity.Progressbar.setVisibility(View.VISIBLE);
                // The request carries the paper type id and the user id taken from the hosting
                // BaseActivity.
                Call<ManufactureListModel> listCall = ((BaseActivity) mContext).callRetrofitServices().getDeletedpaperType(mId, ((BaseActivity) mContext).getUserId_2());
                listCall.enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                        ManufactureListModel clientModel = response.body();
                        // A missing body, for example from an error response that Retrofit does
                        // not convert, just hides the progress bar and shows no message.
                        if (clientModel == null) {
                            recyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                            return;
                        }
                        // Only a response code of "1" counts as success, which shows the server
                        // message and asks the activity to fetch the paper list again; any other
                        // code only shows the message.
                        if (clientModel.getResponse() != null && !clientModel.getResponse().equalsIgnoreCase("") && clientModel.getResponse().equalsIgnoreCase("1")) {
                            Common.showToast(mContext, clientModel.getMessage());
                            ((RecyclerListViewActivity) mContext).getPaperList();
                        } else {
                            Common.showToast(mContext, clientModel.getMessage());
                        }
                        recyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        // A network or conversion failure is logged and the progress bar hidden,
                        // with no message to the user.
                        Common.writelog("getDeleteManufacture 440", t.getMessage());

                        recyclerListViewActivity.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            // Hides the progress bar if anything throws while the request is being built or
            // queued, so the spinner does not stay on screen.
            recyclerListViewActivity.Progressbar.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is never reused for a different
        // position; onCreateViewHolder ignores the type and inflates the same layout every time.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTxtPaperName, mTxtPrice, mTxtEdit, mTxtDlt;
        View mllPaper, mLlPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                mTxtPaperName = itemView.findViewById(R.id.txtPaperName);
                mTxtPrice = itemView.findViewById(R.id.txtPrice);
                mTxtEdit = itemView.findViewById(R.id.btnEdit);
                mTxtDlt = itemView.findViewById(R.id.btnDelete);
                mllPaper = itemView.findViewById(R.id.llPaper);
                mLlPrice = itemView.findViewById(R.id.llPrice);
            } catch (Exception ex) {
                Common.writelog("PaperListAdapter 114", ex.getMessage());
            }
        }

    }

}
