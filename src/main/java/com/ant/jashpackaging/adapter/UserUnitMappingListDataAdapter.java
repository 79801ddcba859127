/*
 * Lists users with their mobile number and the names of their mapped units, with a search filter
 * over name and mobile. mList keeps the full set and mFilterArrayList holds the rows on screen.
 * Both start as the same list, and the filter's publishResults swaps in a new shown list that
 * getItemCount and onBindViewHolder then read. Each row's edit button opens
 * AddUserUnitMappingActivitiy with that row's model as the "DataDetail" extra, behind a one-second
 * click debounce.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.settings.AddUserUnitMappingActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.UserUnitListMappingModel;

import java.io.Serializable;
import java.util.ArrayList;

public class UserUnitMappingListDataAdapter extends RecyclerView.Adapter<UserUnitMappingListDataAdapter.ViewHolder> implements Filterable {
    private LayoutInflater viewinflater = null;
    private Activity mContext;
    /**
     * Full list from the caller. mFilterArrayList is the shown subset and starts as this same
     * object.
     */
    private ArrayList<UserUnitListMappingModel.DataList> mList = new ArrayList<>();
    private ArrayList<UserUnitListMappingModel.DataList> mFilterArrayList = new ArrayList<>();
    /**
     * Time of the last accepted edit click, taken from SystemClock.elapsedRealtime. It is one
     * adapter field shared by every row, so the one-second debounce spans the whole list, not each
     * row.
     */
    private long mLastClickTime = 0;
    private DeleteDataListner mDeleteItem;
    /**
     * Scratch string for the joined unit names. It is reset at the start of each bind that has
     * units, so names never carry over between rows.
     */
    private String mUnit = "";

    public void deleteCartItemListner(DeleteDataListner deleteItem) {
        mDeleteItem = deleteItem;
    }

    public UserUnitMappingListDataAdapter(Activity context, ArrayList<UserUnitListMappingModel.DataList> arrayList) {
        this.mContext = context;
        this.mList = arrayList;
        this.mFilterArrayList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_unit_mapping_list_raw_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            if (mFilterArrayList != null) {
                // Position indexes the filtered list, the same one getItemCount reports.
                UserUnitListMappingModel.DataList data = mFilterArrayList.get(position);
                // Name and mobile are rendered as HTML. A null or empty value hides its TextView
                // so the row collapses.
                if (data.getUsername() != null && !data.getUsername().isEmpty()) {
                    holder.txtMainTitle.setText(Html.fromHtml(data.getUsername()));
                    holder.txtMainTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.txtMainTitle.setText("");
                    holder.txtMainTitle.setVisibility(View.GONE);
                }

                if (data.getMobile() != null && !data.getMobile().isEmpty()) {
                    holder.txtMobileNumber.setText(Html.fromHtml(data.getMobile()));
                    holder.txtMobileNumber.setVisibility(View.VISIBLE);
                } else {
                    holder.txtMobileNumber.setText("");
                    holder.txtMobileNumber.setVisibility(View.GONE);
                }
                // Unit names are joined with a comma after each non-empty name. For units "A",
                // null and "B" the loop builds "A,B,", which goes through
                // BaseActivity.removeLastComma before display. A user with no units has the unit
                // line hidden.
                if (data.getDataUnitList() != null && data.getDataUnitList().size() > 0) {
                    mUnit = "";
                    for (int i = 0; i < data.getDataUnitList().size(); i++) {
                        if (data.getDataUnitList().get(i).getUnitName() != null && !data.getDataUnitList().get(i).getUnitName().isEmpty()) {
                            mUnit = mUnit + data.getDataUnitList().get(i).getUnitName() + ",";
                        }
                    }
                    holder.txtUnit.setText(Html.fromHtml(BaseActivity.removeLastComma(mUnit)));
                    holder.txtUnit.setVisibility(View.VISIBLE);
                } else {
                    holder.txtUnit.setText("");
                    holder.txtUnit.setVisibility(View.GONE);
                }
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Prevent multiple clicks within 1 second
                            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            // The row's model is cast to Serializable for the "DataDetail" extra.
                            // If the cast fails, the exception is caught below and no screen
                            // opens.
                            Intent intent = new Intent(mContext, AddUserUnitMappingActivitiy.class);
                            // position is the value captured at bind time, looked up in whichever
                            // list is shown when the click happens.
                            intent.putExtra("DataDetail", (Serializable) mFilterArrayList.get(position));
                            // The transition animation runs after the screen starts. mContext must
                            // be a BaseActivity, otherwise the cast throws and is caught and
                            // logged.
                            mContext.startActivity(intent);
                            ((BaseActivity) mContext).onClickAnimation();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding is logged with its message, leaving the row as far as
            // binding got.
            Common.writelog("UserUnitMappingListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mFilterArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // The default result is the current shown list, kept if the loop throws.
                ArrayList<UserUnitListMappingModel.DataList> resultList = mFilterArrayList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<UserUnitListMappingModel.DataList> listFilter = new ArrayList<>();
                        for (UserUnitListMappingModel.DataList data : mList) {
                            // A row matches when its username or its mobile contains the query,
                            // ignoring case. Null or empty fields are skipped rather than
                            // compared, so the query "98" keeps a row whose mobile contains "98"
                            // even when it has no username.
                            if (((data.getUsername() != null && !data.getUsername().isEmpty())
                                    && data.getUsername().toLowerCase().contains(charString.toLowerCase())) || ((data.getMobile() != null && !data.getMobile().isEmpty())
                                    && data.getMobile().toLowerCase().contains(charString.toLowerCase()))) {
                                listFilter.add(data);
                            }
                        }
                        resultList = listFilter;
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the result and rebinds every row. An empty query makes this mList
                // itself again.
                mFilterArrayList = (ArrayList<UserUnitListMappingModel.DataList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtMainTitle, txtMobileNumber, txtUnit,btnEdit;
        View ll_MainView;

        /**
         * Views are found once per holder. btnEdit is a TextView used as the edit button, and the
         * title gets the bold typeface from BaseActivity.
         */
        ViewHolder(final View mView) {
            super(mView);
            txtMainTitle = mView.findViewById(R.id.txtdate);
            txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
            txtMobileNumber = mView.findViewById(R.id.txtMobileNumber);
            txtUnit = mView.findViewById(R.id.txtUnit);
            btnEdit = mView.findViewById(R.id.btnEdit);
            ll_MainView = mView.findViewById(R.id.ll_MainView);
        }
    }
}
