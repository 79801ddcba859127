/*
 * Lists a driver's document groups, each row showing an HTML-rendered header and a checkbox whose
 * state is stored as a "true"/"false" string on the row's model. Tapping a row's name copies that
 * row's attachments into the shared mActionArray and shows a dialog listing them through the inner
 * ActionListDataAdpter. Tapping an attachment picks a viewer from the URL's extension: PDF viewer,
 * an external spreadsheet app with an in-app fallback, or the image viewer. getFilter narrows the
 * displayed rows by header text without changing the full list.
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
import com.ant.jashpackaging.model.DriverDocumentListModel.DocumentList;
import com.ant.jashpackaging.model.DriverDocumentListModel.DriverDocumentList;

import java.util.ArrayList;

public class DriverShareDocumentListAdapter extends RecyclerView.Adapter<DriverShareDocumentListAdapter.ViewHolder> implements Filterable{
    private LayoutInflater mLayoutInflater;
    /**
     * Full, unfiltered rows; the constructor stores the caller's list object itself, and filtering
     * reads from it.
     */
    public ArrayList<DriverDocumentList> mList = new ArrayList<>();
    /**
     * Rows actually displayed; every adapter position indexes this list, not mList.
     */
    private ArrayList<DriverDocumentList> mFilterList = new ArrayList<>();
    private Activity mContext;
    private AlertDialog mCancelShowRequestActionDialog;
    private AlertDialog mShowActionDialog;
    /**
     * One timestamp shared by all rows, so a tap on any row blocks taps on every other row for the
     * next second.
     */
    private long mLastClickTime = 0;
    private UpdatePositionListListner mDeleteItem;

    public DriverShareDocumentListAdapter(Activity mContext, ArrayList<DriverDocumentList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Starts as the same object as mList, so before any filtering the adapter shows the
        // caller's list directly.
        mFilterList = mList;
    }

    public void deleteCartItemListner(UpdatePositionListListner deleteItem) {
        mDeleteItem = deleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.vehicle_documentshare_list_raw_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position comes from the filtered list, so after filtering it differs from the row's
        // index in mList.
        final DriverDocumentList tmp = mFilterList.get(position);
        try {
            if (tmp.getDocumentHeader() != null && !tmp.getDocumentHeader().isEmpty()) {
                // Header may contain markup, so it is rendered with Html.fromHtml rather than set
                // as plain text.
                holder.txtHeader.setText(Html.fromHtml(tmp.getDocumentHeader()));
                holder.txtHeader.setVisibility(View.VISIBLE);
            } else {
                holder.txtHeader.setVisibility(View.GONE);
            }

            // Checked state lives on the model as a string because recycled holders must be reset
            // on every bind; any value other than "true" (ignoring case), including null, shows
            // unchecked.
            if (tmp.getIsChacked() != null
                    && !tmp.getIsChacked().isEmpty()
                    && tmp.getIsChacked().equalsIgnoreCase("true")) {
                holder.chkProblems.setChecked(true);
            } else {
                holder.chkProblems.setChecked(false);
            }

            holder.chkProblems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CheckBox toggles itself before onClick runs, so isChecked already reports
                    // the new state that is copied into the model here.
                    if (holder.chkProblems.isChecked()) {
                        tmp.setIsChacked("true");
                        holder.chkProblems.setChecked(true);
                        // Rebinds every row so each checkbox is redrawn from its model's flag.
                        notifyDataSetChanged();
                    } else {
                        tmp.setIsChacked("false");
                        holder.chkProblems.setChecked(false);
                        notifyDataSetChanged();
                    }
                }
            });

            holder.llName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // The dialog's adapter holds this same list object, so it must be refilled
                        // before showAttachmentDialog builds the dialog.
                        mActionArray.clear();
                        mActionArray.addAll(tmp.getDocumentList());
                        showAttachmentDialog(tmp);
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is only reused for
        // the same position.
        return position;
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
                String charString = charSequence.toString();
                // An empty query restores the displayed list to the full list object.
                if (charString.isEmpty()) {
                    mFilterList = mList;
                } else {
                    try {
                        ArrayList<DriverDocumentList> filteredList = new ArrayList<>();
                        for (DriverDocumentList row : mList) {
                            // Case-insensitive substring match on the header, e.g. query "ins"
                            // keeps a row headed "Insurance".
                            if (row.getDocumentHeader().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        mFilterList = filteredList;
                    } catch (Exception e) {
                        // If the loop throws, mFilterList is left as it was and that value is
                        // returned below.
                        Common.printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list with the filter's result and redraws all rows.
                mFilterList = (ArrayList<DriverDocumentList>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtHeader;
        CheckBox chkProblems;
        View llName, ll_MainView;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                // Row layout must supply txtHeader, llName, ll_MainView and chkProblems; a lookup
                // failure is only logged.
                txtHeader = itemView.findViewById(R.id.txtHeader);
                llName = itemView.findViewById(R.id.llName);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
                chkProblems = itemView.findViewById(R.id.chkProblems);
            } catch (Exception e) {
                Common.writelog("VehicleShareDocumentListAdapter 137", e.getMessage());
            }

        }
    }

    /**
     * Attachments of the most recently tapped row; cleared and refilled on each tap.
     */
    private ArrayList<DocumentList> mActionArray = new ArrayList<>();

    public void showAttachmentDialog(DriverDocumentList document) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            LayoutInflater inflater = mContext.getLayoutInflater();
            // Inflated without a parent because the dialog supplies its own window as the
            // container.
            View view = inflater.inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(view);
            // Non-cancelable, so back press and outside taps do not close it; only btnClose
            // dismisses it.
            builder.setCancelable(false);
            mShowActionDialog = builder.create();
            final TextView mtxtTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
            mtxtTitle.setText("Attachment List");
            RecyclerView recyclerViewYear = view.findViewById(R.id.recyclerViewYear);
            // One span, so attachments appear as a single-column list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            recyclerViewYear.setLayoutManager(mLayoutManager);
            ActionListDataAdpter mActionListAdapter = new ActionListDataAdpter(mContext, mActionArray);
            recyclerViewYear.setAdapter(mActionListAdapter);

            ImageView btnClose = view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            // Animation style is set on the window attributes before show so the opening
            // transition uses it.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();


        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Binds each DocumentList to a row showing its name and opens that document in a viewer chosen
     * by file extension when tapped.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;
        private ArrayList<DocumentList> mList = new ArrayList<>();
        private String mAttachmentFile = "";

        public ActionListDataAdpter(Activity mContext, ArrayList<DocumentList> list) {
            this.mContext = mContext;
            this.mList = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            Context context = parent.getContext();
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    // Reads from the list passed in, which is the outer adapter's mActionArray.
                    final DocumentList developmentAction = mList.get(position);

                    if (developmentAction.getDocumentName() != null && !developmentAction.getDocumentName().isEmpty()) {
                        holder.txtMainTitle.setText(developmentAction.getDocumentName());
                    } else {
                        // Clears the title on empty names so a reused holder does not keep a
                        // previous document's name.
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Rows without a URL do nothing when tapped.
                                if (developmentAction.getDocumentURL() != null && !developmentAction.getDocumentURL().isEmpty()) {
                                    String FileName = developmentAction.getDocumentURL().replace(".", ",");
                                    String[] separated = FileName.split(",");
                                    String ext = separated[separated.length - 1];
                                    if (ext != null && ext.equalsIgnoreCase("pdf")) {
                                        // Document name is passed empty; only the URL identifies
                                        // the document to the viewer.
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", developmentAction.getDocumentURL());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();

                                    } else if (ext != null && (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx"))) {
                                        Uri path = Uri.parse(developmentAction.getDocumentURL());
                                        Intent excelIntent = new Intent(Intent.ACTION_VIEW);
                                        // Both xls and xlsx are offered to other apps under the
                                        // "application/vnd.ms-excel" MIME type.
                                        excelIntent.setDataAndType(path, "application/vnd.ms-excel");
                                        excelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(excelIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            // When no installed app handles the view intent, the
                                            // in-app ExcelViewActivity opens the same URL instead.
                                            Intent intent = new Intent(mContext, ExcelViewActivity.class);
                                            intent.putExtra("Name", "");
                                            intent.putExtra("Url", developmentAction.getDocumentURL());
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        // Every other extension, including jpg, png and unknown
                                        // ones, is sent to the image viewer.
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        // Only this branch passes the URL through
                                        // BaseActivity.removeLastComma; the PDF and spreadsheet
                                        // branches pass it unchanged.
                                        intent.putExtra("Url", BaseActivity.removeLastComma(developmentAction.getDocumentURL()));
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle, btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(View itemView) {
                super(itemView);
                txtMainTitle = (TextView) itemView.findViewById(R.id.txtMainTitle);
                // Typeface is set once per holder, so binds only change the text.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = (TextView) itemView.findViewById(R.id.btnDeleteAttechment);
                // The shared row layout has a delete control, hidden here because this list only
                // opens attachments.
                btnDeleteAttechment.setVisibility(View.GONE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }
}
