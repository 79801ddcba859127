/*
 * Shows vehicle document groups in a RecyclerView list, each row with a header, a check box and a
 * tappable name area, and lets the list be narrowed by header text through getFilter. mList holds
 * every group and mFilterList holds the rows shown; both start as the caller's list, and filtering
 * swaps mFilterList. Tapping a row copies that group's documents into the shared mActionArray and
 * opens a dialog whose inner ActionListDataAdpter lists them. Tapping a document there opens a
 * PDF, spreadsheet or image viewer, chosen by the file extension in its URL.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.UpdatePositionListListner;
import com.ant.jashpackaging.model.VehicleDocumentListModel;

import java.util.ArrayList;

public class VehicleShareDocumentListAdapter extends RecyclerView.Adapter<VehicleShareDocumentListAdapter.ViewHolder> implements Filterable {

    private LayoutInflater mLayoutInflater = null;
    /**
     * Holds every group passed to the constructor; the filtered rows are the same item objects, so
     * check states written on a row are visible here too.
     */
    public ArrayList<VehicleDocumentListModel.VehicleDocumentList> mList = new ArrayList<>();
    /**
     * Rows actually displayed; getItemCount and onBindViewHolder index into this list, never into
     * mList.
     */
    private ArrayList<VehicleDocumentListModel.VehicleDocumentList> mFilterList = new ArrayList<>();
    private UpdatePositionListListner mDeleteItem;
    private Activity mContext;
    /**
     * Time of the last accepted row tap from SystemClock.elapsedRealtime, used to ignore taps less
     * than 1000 ms apart.
     */
    private long mLastClickTime = 0;
    private AlertDialog mShowActionDialog;
    /**
     * One list reused for every dialog: it is cleared and refilled on each row tap and handed by
     * reference to the dialog's adapter.
     */
    private ArrayList<VehicleDocumentListModel.DocumentList> mActionArray = new ArrayList<>();
    private AlertDialog mCancelShowRequestActionDialog;

    /**
     * mList and mFilterList both refer to the caller's list, so until a filter runs, changes the
     * caller makes to it show up after a notify.
     */
    public VehicleShareDocumentListAdapter(Activity mContext, ArrayList<VehicleDocumentListModel.VehicleDocumentList> mArrayList) {
        this.mContext = mContext;
        this.mList = mArrayList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mFilterList = mArrayList;

    }

    public void deleteCartItemListner(UpdatePositionListListner deleteItem) {
        this.mDeleteItem = deleteItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.vehicle_documentshare_list_raw_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // position indexes the filtered list, so a bound row reflects what the filter left
        // visible.
        final VehicleDocumentListModel.VehicleDocumentList tmpData = mFilterList.get(position);
        try {
            if (tmpData.getDocumentHeader() != null && !tmpData.getDocumentHeader().isEmpty()) {
                // The header is rendered as HTML; a null or empty header hides the view so the row
                // has no header line.
                holder.txtHeader.setText(Html.fromHtml(tmpData.getDocumentHeader()));
                holder.txtHeader.setVisibility(View.VISIBLE);
            } else {
                holder.txtHeader.setVisibility(View.GONE);
            }

            // The checked state is kept as a string: only a value equal to "true", ignoring case,
            // ticks the box, and anything else, including null, clears it.
            if (tmpData.getIsChacked() != null && !tmpData.getIsChacked().isEmpty() && tmpData.getIsChacked().equalsIgnoreCase("true")) {
                holder.chkProblems.setChecked(true);
            } else {
                holder.chkProblems.setChecked(false);
            }

            // The click writes the box's new state back into the model item so it survives
            // rebinding; notifyDataSetChanged then redraws every row from the models.
            holder.chkProblems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.chkProblems.isChecked() == true){
                        tmpData.setIsChacked("true");
                        holder.chkProblems.setChecked(true);
                        notifyDataSetChanged();
                    } else {
                        tmpData.setIsChacked("false");
                        holder.chkProblems.setChecked(false);
                        notifyDataSetChanged();
                    }
                }
            });
            holder.llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Taps within 1000 ms of the last accepted one return early, e.g. taps at
                        // 5000 ms and 5600 ms open only one dialog.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // Clearing before addAll makes the dialog show only this group's
                        // documents, not those of the previously tapped group.
                        mActionArray.clear();
                        mActionArray.addAll(tmpData.getDocumentList());
                        showAttachmentDialog(tmpData);
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            });

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list; otherwise each group whose header
                // contains the query, ignoring case, is kept in its original order, e.g. "ins"
                // matches "Insurance".
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    mFilterList = mList;
                } else {
                    try {
                        ArrayList<VehicleDocumentListModel.VehicleDocumentList> getfdTaskData = new ArrayList<>();
                        for (VehicleDocumentListModel.VehicleDocumentList data : mList) {
                            if (data.getDocumentHeader().toLowerCase().contains(charString.toLowerCase())) {
                                getfdTaskData.add(data);
                            }
                        }
                        mFilterList = getfdTaskData;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // The results carry mFilterList itself, which publishResults assigns back before
                // redrawing.
                filterResults.values = mFilterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (ArrayList<VehicleDocumentListModel.VehicleDocumentList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds a new non-cancelable dialog on each call and keeps it in mShowActionDialog so the
     * close button can dismiss it; back presses and outside taps do not close it.
     */
    public void showAttachmentDialog(VehicleDocumentListModel.VehicleDocumentList tmpData) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = mContext.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.development_action_dialog_layout, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);

            mShowActionDialog = dialogBuilder.create();

            TextView txtDialogTitle = (TextView) dialogView.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView recyclerViewYear = dialogView.findViewById(R.id.recyclerViewYear);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(mLayoutManager);
            // The inner adapter shares mActionArray, which the row tap filled just before this
            // call.
            ActionListDataAdpter mAdapter = new ActionListDataAdpter(mContext, mActionArray);
            recyclerViewYear.setAdapter(mAdapter);

            ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });

            // show dialog
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // The animation style is set on the window before show() so that it applies when the
            // dialog appears.
            mShowActionDialog.show();

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtHeader;
        View llName, ll_MainView;
        CheckBox chkProblems;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);
                llName =  itemView.findViewById(R.id.llName);
                ll_MainView =  itemView.findViewById(R.id.ll_MainView);
                chkProblems = (CheckBox) itemView.findViewById(R.id.chkProblems);
            } catch (Exception ex) {
                Common.writelog("VehicleShareDocumentListAdapter 137", ex.getMessage());
            }
        }
    }

    /**
     * Lists the documents of one group inside the attachment dialog and opens each one in a viewer
     * chosen by its extension.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {

        private LayoutInflater viewinflater = null;
        private ArrayList<VehicleDocumentListModel.DocumentList> mList = new ArrayList<>();
        private String mAttachmentFile = "";
        private Activity mContext;

        public ActionListDataAdpter(Activity context, ArrayList<VehicleDocumentListModel.DocumentList> mArrayList) {
            mContext = context;
            mList = mArrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    final VehicleDocumentListModel.DocumentList tmpArrayData = mList.get(position);

                    if (tmpArrayData.getDocumentName() != null && !tmpArrayData.getDocumentName().isEmpty()) {
                        holder.txtMainTitle.setText(tmpArrayData.getDocumentName());
                    } else {
                        // Empty text is set explicitly so that a reused row does not keep another
                        // document's name.
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (tmpArrayData.getDocumentURL() != null && !tmpArrayData.getDocumentURL().isEmpty()) {
                                    // The extension is the text after the last dot: dots become
                                    // commas and the last split part is taken, e.g. "scan.v2.PDF"
                                    // gives "PDF", which matches ignoring case; a URL with no dot
                                    // yields the whole URL and falls to the image branch.
                                    String imgExt = tmpArrayData.getDocumentURL().replace(".", ",");
                                    String[] strData = imgExt.split(",");
                                    String extensionInString = strData[strData.length - 1];
                                    if (extensionInString != null && extensionInString.equalsIgnoreCase("pdf")) {
                                        // PDFs open in the in-app PdfViewActivity with the URL and
                                        // an empty name as extras; each cast to BaseActivity after
                                        // a start needs the host to be a BaseActivity, otherwise
                                        // the exception is printed after the viewer has started.
                                        Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmpArrayData.getDocumentURL());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (extensionInString != null && (extensionInString.equalsIgnoreCase("xls") || extensionInString.equalsIgnoreCase("xlsx"))) {
                                        // Both xls and xlsx first go to any installed app that
                                        // handles ACTION_VIEW for the Excel MIME type; if none
                                        // exists, ActivityNotFoundException switches to the in-app
                                        // ExcelViewActivity.
                                        Uri path = Uri.parse(tmpArrayData.getDocumentURL());
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(path, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent excelIntent = new Intent(mContext, ExcelViewActivity.class);
                                            excelIntent.putExtra("Name", "");
                                            excelIntent.putExtra("Url", tmpArrayData.getDocumentURL());
                                            mContext.startActivity(excelIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        // Anything else is treated as an image, and unlike the
                                        // other branches the URL passes through
                                        // BaseActivity.removeLastComma first.
                                        Intent mIntent = new Intent(mContext, ImageViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", BaseActivity.removeLastComma(tmpArrayData.getDocumentURL()));
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception ex) {
                                Common.printStackTrace(ex);
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                // The title font is set once per holder rather than on each bind, and the delete
                // button is always hidden in this list.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = (TextView) view.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.GONE);
                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }
}
