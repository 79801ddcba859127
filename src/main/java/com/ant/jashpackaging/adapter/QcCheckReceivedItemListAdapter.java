/*
 * Shows the QC check rows for one received purchase-order item in a RecyclerView, each row holding
 * a reel/sheet name and expected and actual decle, cutting, GSM and BF values. onBindViewHolder
 * copies each model's fields into EditTexts and then attaches TextWatchers that write the user's
 * edits back into the same model objects, so the objects in the caller's list end up holding what
 * was typed. The two cutting containers are hidden when the detail item's paper type id is "0".
 * getFilter narrows the shown rows by a substring match on the measurement fields, and mFilterList
 * is the list that counting, binding and write-back all read, so a row's position always refers to
 * the filtered view.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.BookingReportListModel;
import com.ant.jashpackaging.model.PoReceivedItemListModel;
import com.ant.jashpackaging.model.QCItemCheckListModel;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Adapter that binds editable QC rows and filters them; it shares its row objects with the caller,
 * with no copies made.
 */
public class QcCheckReceivedItemListAdapter extends RecyclerView.Adapter<QcCheckReceivedItemListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    private DeleteDataListner mDeleteItem;
    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    /**
     * The full, unfiltered list, which is the caller's own list object as passed to the
     * constructor.
     */
    private ArrayList<QCItemCheckListModel.DataList> mList = new ArrayList<>();
    /**
     * Rows currently shown; it starts as the very same object as mList and is replaced by the
     * filter, and getItemCount, binding and the watchers all index into it.
     */
    private ArrayList<QCItemCheckListModel.DataList> mFilterList = new ArrayList<>();
    private long mLastClickTime = 0;
    private AlertDialog mShowActionDialog,mShowAttachmentDialog,mShowStatusActionDialog;
    private ArrayList<BookingReportListModel.ActionList> mActionArray = new ArrayList<>();
    private Timer timer = new Timer();
    /**
     * The received item whose paper type id decides whether the cutting fields appear on every
     * row.
     */
    private PoReceivedItemListModel.DataList mDataDetail;

    /**
     * Keeps the caller's list by reference, so rows edited here are the caller's objects.
     * planningShadeList must not be null, since every bind reads its paper type id and a null
     * would make each bind throw into the logging catch.
     */
    public QcCheckReceivedItemListAdapter(Activity ctx, ArrayList<QCItemCheckListModel.DataList> modelist, PoReceivedItemListModel.DataList planningShadeList) {
        this.mContext = ctx;
        this.mList = modelist;
        this.mFilterList = mList;
        this.mDataDetail = planningShadeList;
    }

    /**
     * Stores the delete listener for later use by the adapter.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteListner) {
        this.mDeleteItem = mDeleteListner;
    }

    /**
     * Caches the views of one qc_check_item_list_row_layout row so binding does not look them up
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private EditText edtName, edtExpDecle, edtActualDecle, edtExpCutting, edtActualCutting, edtExpGSM, edtActualGSM, edtExpBF, edtActualBF;
        /**
         * llExpCutting and llActualCutting are shown or hidden together according to the paper
         * type.
         */
        private View llActualCutting,llExpCutting,llDataMainView;

        public ViewHolder(View view) {
            super(view);

            edtName = view.findViewById(R.id.edtName);
            edtExpDecle = view.findViewById(R.id.edtExpDecle);
            edtActualDecle = view.findViewById(R.id.edtActualDecle);
            edtExpCutting = view.findViewById(R.id.edtExpCutting);
            edtActualCutting = view.findViewById(R.id.edtActualCutting);
            edtExpGSM = view.findViewById(R.id.edtExpGSM);
            edtActualGSM = view.findViewById(R.id.edtActualGSM);
            edtExpBF = view.findViewById(R.id.edtExpBF);
            edtActualBF = view.findViewById(R.id.edtActualBF);
            llExpCutting = view.findViewById(R.id.llExpCutting);
            llActualCutting = view.findViewById(R.id.llActualCutting);
            llDataMainView = view.findViewById(R.id.llDataMainView);
        }
    }

    /**
     * Inflates a row with attachToRoot false because RecyclerView attaches the row to the parent
     * itself.
     */
    @NonNull
    @Override
    public QcCheckReceivedItemListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qc_check_item_list_row_layout, parent,
                        false);
        // Caches the system layout inflater in a field.
        viewinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new QcCheckReceivedItemListAdapter.ViewHolder(view);
    }

    /**
     * Fills one row from mFilterList at position, sets cutting visibility from mDataDetail, then
     * adds one watcher per editable field; any exception is caught and logged, which may leave the
     * row only partly filled.
     */
    @Override
    public void onBindViewHolder(@NonNull QcCheckReceivedItemListAdapter.ViewHolder holder, final int position) {
        try {
            if (mFilterList != null) {
                final QCItemCheckListModel.DataList maList = mFilterList.get(position);

                // Each actual-value field is tagged with the row position it was bound for.
                holder.edtActualBF.setTag(position);
                holder.edtActualCutting.setTag(position);
                holder.edtActualDecle.setTag(position);
                holder.edtActualGSM.setTag(position);
                // Text watchers are added on every bind, so rows are kept out of recycling
                holder.setIsRecyclable(false);

                // Only a paper type id equal to "0" (any case) hides the cutting fields; for
                // example "0" gives GONE, while "1", an empty string or null gives VISIBLE.
                if (mDataDetail.getPaperTypeId() != null && !mDataDetail.getPaperTypeId().isEmpty() && mDataDetail.getPaperTypeId().equalsIgnoreCase("0")){
                    holder.llExpCutting.setVisibility(View.GONE);
                    holder.llActualCutting.setVisibility(View.GONE);

                }else {
                    holder.llExpCutting.setVisibility(View.VISIBLE);
                    holder.llActualCutting.setVisibility(View.VISIBLE);
                }

                // Each field is copied as is, and a null or empty value is shown as blank.
                if (maList.getReelSheetName() != null && !maList.getReelSheetName().isEmpty()){
                    holder.edtName.setText(maList.getReelSheetName());
                }else {
                    holder.edtName.setText("");
                }
                // Expected values also treat the literal text "null" in any case as blank, so
                // "NULL" shows an empty box. Actual values get no such check, so a stored "null"
                // would appear as text.
                if (maList.getExpectedDecle() != null && !maList.getExpectedDecle().isEmpty() && !maList.getExpectedDecle().equalsIgnoreCase("null")){
                    holder.edtExpDecle.setText(maList.getExpectedDecle());
                }else {
                    holder.edtExpDecle.setText("");
                }
                if (maList.getActualDecle() != null && !maList.getActualDecle().isEmpty()){
                    holder.edtActualDecle.setText(maList.getActualDecle());
                }else {
                    holder.edtActualDecle.setText("");
                }
                if (maList.getExpectedCutting() != null && !maList.getExpectedCutting().isEmpty() && !maList.getExpectedCutting().equalsIgnoreCase("null")){
                    holder.edtExpCutting.setText(maList.getExpectedCutting());
                }else {
                    holder.edtExpCutting.setText("");
                }
                if (maList.getActualCutting() != null && !maList.getActualCutting().isEmpty()){
                    holder.edtActualCutting.setText(maList.getActualCutting());
                }else {
                    holder.edtActualCutting.setText("");
                }
                if (maList.getExpectedGSM() != null && !maList.getExpectedGSM().isEmpty() && !maList.getExpectedGSM().equalsIgnoreCase("null")){
                    holder.edtExpGSM.setText(maList.getExpectedGSM());
                }else {
                    holder.edtExpGSM.setText("");
                }
                if (maList.getActualGSM() != null && !maList.getActualGSM().isEmpty()){
                    holder.edtActualGSM.setText(maList.getActualGSM());
                }else {
                    holder.edtActualGSM.setText("");
                }
                if (maList.getExpectedBF() != null && !maList.getExpectedBF().isEmpty() && !maList.getExpectedBF().equalsIgnoreCase("null")){
                    holder.edtExpBF.setText(maList.getExpectedBF());
                }else {
                    holder.edtExpBF.setText("");
                }
                if (maList.getActualBF() != null && !maList.getActualBF().isEmpty()){
                    holder.edtActualBF.setText(maList.getActualBF());
                }else {
                    holder.edtActualBF.setText("");
                }

                // The watchers are added only after every setText above, so filling the row does
                // not itself trigger a write-back.
                holder.edtName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        try {
                            // Only non-empty text is written for the name, so clearing the box
                            // keeps the last stored name rather than saving an empty one.
                            if (holder.edtName.getText() != null && !holder.edtName.getText().toString().isEmpty()) {
                                // position is the value captured when this row was bound, used as
                                // an index into whatever mFilterList holds at the moment of
                                // typing.
                                mFilterList.get(position).setReelSheetName(holder.edtName.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // A similar write-back pattern, which also writes empty text, is used for each
                // editable actual field. Expected fields get no watcher, so edits to them are never saved.
                holder.edtActualDecle.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        try {
                            if (holder.edtActualDecle.getText() != null) {
                                // Stores the trimmed text, including an empty string, so " 12.5 "
                                // is saved as "12.5" and a cleared box saves "".
                                mFilterList.get(position).setActualDecle(holder.edtActualDecle.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                holder.edtActualCutting.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        try {
                            if (holder.edtActualCutting.getText() != null) {
                                // Writes the trimmed cutting text back even while the cutting
                                // fields are hidden for paper type "0", though a hidden box cannot
                                // be edited.
                                mFilterList.get(position).setActualCutting(holder.edtActualCutting.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                holder.edtActualGSM.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        try {
                            if (holder.edtActualGSM.getText() != null) {
                                // Same write-back for GSM, with the trimmed text stored into the
                                // model at the bound position.
                                mFilterList.get(position).setActualGSM(holder.edtActualGSM.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                holder.edtActualBF.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        try {
                            if (holder.edtActualBF.getText() != null) {
                                // Same write-back for BF, with the trimmed text stored into the
                                // model at the bound position.
                                mFilterList.get(position).setActualBF(holder.edtActualBF.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            }
        } catch (Exception e) {
            // Logs under the adapter name with the exception message only, with no stack trace.
            Common.writelog("QcCheckReceivedItemListAdapter", "onBindViewHolder::"+e.getMessage());
        }
    }


    /**
     * Counts the filtered rows, so a filter with no matches shows an empty list.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Builds a new Filter on each call. Filtering always runs over the full mList, never over a
     * previous result, so queries do not narrow each other cumulatively.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // An empty query restores mList itself as the shown list, rather than a copy.
                if (charString.isEmpty()) {
                    mFilterList = mList;
                } else {
                    try {
                        ArrayList<QCItemCheckListModel.DataList> filteredList = new ArrayList<>();
                        for (QCItemCheckListModel.DataList chatRoom : mList) {
                            // Case-insensitive substring match across eight measurement fields;
                            // the reel/sheet name is not searched. For example, the query "12"
                            // keeps a row whose actual GSM is "120". A stored literal "null" is
                            // matched as plain text, so "nu" would keep such a row.
                            if ((chatRoom.getExpectedBF() != null && !chatRoom.getExpectedBF().isEmpty() && chatRoom.getExpectedBF().toLowerCase().contains(charString.toLowerCase())
                                    || (chatRoom.getActualGSM() != null && !chatRoom.getActualGSM().isEmpty() && chatRoom.getActualGSM().toLowerCase().contains(charString.toLowerCase())))
                                    || (chatRoom.getActualBF() != null && !chatRoom.getActualBF().isEmpty() && chatRoom.getActualBF().toLowerCase().contains(charString.toLowerCase()))
                                    || (chatRoom.getExpectedGSM() != null && !chatRoom.getExpectedGSM().isEmpty() && chatRoom.getExpectedGSM().toLowerCase().contains(charString.toLowerCase()))
                                    || (chatRoom.getExpectedCutting() != null && !chatRoom.getExpectedCutting().isEmpty() && chatRoom.getExpectedCutting().toLowerCase().contains(charString.toLowerCase()))
                                    || (chatRoom.getExpectedDecle() != null && !chatRoom.getExpectedDecle().isEmpty() && chatRoom.getExpectedDecle().toLowerCase().contains(charString.toLowerCase()))
                                    || (chatRoom.getActualDecle() != null && !chatRoom.getActualDecle().isEmpty() && chatRoom.getActualDecle().toLowerCase().contains(charString.toLowerCase()))
                                    || (chatRoom.getActualCutting() != null && !chatRoom.getActualCutting().isEmpty() && chatRoom.getActualCutting().toLowerCase().contains(charString.toLowerCase()))

                            ) {
                                filteredList.add(chatRoom);
                            }
                        }
                        // mFilterList is set here and set again in publishResults from
                        // results.values, which refers to this same list.
                        mFilterList = filteredList;
                    } catch (Exception i) {
                        Common.printStackTrace(i);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. notifyDataSetChanged rebinds every visible row, so new
                // watchers capture positions in the new filtered list.
                mFilterList = (ArrayList<QCItemCheckListModel.DataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
