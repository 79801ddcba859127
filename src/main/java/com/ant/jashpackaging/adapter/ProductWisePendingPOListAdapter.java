/*
 * Displays pending purchase-order items in a RecyclerView, one row per item, showing paper, mill,
 * supplier, size and quantity values and hiding each labelled row whose value is null or empty.
 * The constructor makes mFilterList the same list object as mList. getFilter later replaces
 * mFilterList with a subset of mList, or with mList itself for an empty query, and both
 * getItemCount and onBindViewHolder read only mFilterList. Tapping a row's received-quantity text
 * opens one of two store activities, passing the shared order record mData as an extra. A private
 * helper posts a delete request through the host BaseActivity's Retrofit service and broadcasts a
 * refresh action on success.
 */
package com.ant.jashpackaging.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.store.AddNewReceivedPOMaterialActivity;
import com.ant.jashpackaging.activity.store.ReceivedMaterialListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragmentForIncome;
import com.ant.jashpackaging.fragment.datetime.TimePickerFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.BookingReportListModel;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PoPendingListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductWisePendingPOListAdapter extends RecyclerView.Adapter<ProductWisePendingPOListAdapter.ViewHolder> implements Filterable {

    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * mList is the full set the filter searches, and mFilterList is what rows are counted and
     * bound from.
     */
    private ArrayList<PoPendingListModel.POItemList> mList = new ArrayList<>();
    private ArrayList<PoPendingListModel.POItemList> mFilterList = new ArrayList<>();

    private DatePickerFragmentForIncome dtPickerFragment;
    private TimePickerFragment timePickerFragment;
    private long mLastClickTime = 0;

    private AlertDialog mShowActionDialog;
    private AlertDialog mShowAttachmentDialog;

    private ArrayList<BookingReportListModel.ActionList> mActionArray = new ArrayList<>();

    private DeleteDataListner mDeleteItem;
    /**
     * One order-level record shared by every row: the click handler tests its status id and passes
     * it whole, so every row opens the same order whichever item was tapped.
     */
    private PoPendingListModel.DataList mData = new PoPendingListModel().new DataList();

    private AlertDialog mShowStatusActionDialog;

    /**
     * No copy is made: both list fields refer to the caller's list, so changes the caller makes to
     * it show up in the adapter until a filter publishes a different list.
     */
    public ProductWisePendingPOListAdapter(Activity mMainView, ArrayList<PoPendingListModel.POItemList> mList, PoPendingListModel.DataList mData) {
        this.mContext = mMainView;
        this.mList = mList;
        this.mFilterList = this.mList;
        this.mData = mData;
    }

    public void deleteCartItemListner(DeleteDataListner deletecartitemlistner) {
        this.mDeleteItem = deletecartitemlistner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // The row is inflated against the parent with attachToRoot false because RecyclerView
        // attaches the view itself; viewinflater is reassigned on every call.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_wise_pendingpo_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Any exception from a getter or from HTML parsing is only logged, and the recycled holder
        // then keeps whatever it showed for its previous item.
        try {
            if (mFilterList != null) {

                // Declared final because the click listener below captures it to read this item's
                // received quantity.
                final PoPendingListModel.POItemList tmp = mFilterList.get(position);

                // Each field follows one pattern: a non-empty value is parsed as HTML and prefixed
                // with ": ", otherwise its container is hidden. Both branches set visibility
                // because holders are reused, and a container hidden for one item would stay
                // hidden for the next without the VISIBLE call. Concatenating the Spanned result
                // with a String keeps only its text, so "Kraft &amp; Liner" shows as ": Kraft
                // &amp; Liner" decoded to ": Kraft & Liner" with no styling.
                if (tmp.getPaperUsedFor() != null && !tmp.getPaperUsedFor().isEmpty()) {
                    holder.llPaperUsedFor.setVisibility(View.VISIBLE);
                    holder.txtPaperUsedFor.setText(": " + Html.fromHtml(tmp.getPaperUsedFor()));
                } else {
                    holder.txtPaperUsedFor.setText("");
                    holder.llPaperUsedFor.setVisibility(View.GONE);
                }

                // The mill name has no container to hide, so an empty value shows the ":-"
                // placeholder instead; it is written into the txtLocationName view.
                if (tmp.getPaperMillName() != null && !tmp.getPaperMillName().isEmpty()) {
                    holder.txtLocationName.setText(": " + Html.fromHtml(tmp.getPaperMillName()));
                } else {
                    holder.txtLocationName.setText(":-");
                }

                // The paper name feeds both this product-name text and the paper-type row below.
                if (tmp.getPaperName() != null && !tmp.getPaperName().isEmpty()) {
                    holder.txtProductName.setText(": " + Html.fromHtml(tmp.getPaperName()));
                } else {
                    holder.txtProductName.setText(":-");
                }
                if (tmp.getSupplierName() != null && !tmp.getSupplierName().isEmpty()) {
                    holder.llSupplierName.setVisibility(View.VISIBLE);
                    holder.txtSupplierName.setVisibility(View.VISIBLE);
                    holder.txtSupplierName.setText(": " + Html.fromHtml(tmp.getSupplierName()));
                } else {
                    holder.txtSupplierName.setVisibility(View.GONE);
                    holder.llSupplierName.setVisibility(View.GONE);
                }
                if (tmp.getPaperSize() != null && !tmp.getPaperSize().isEmpty()) {
                    holder.llPaperSize.setVisibility(View.VISIBLE);
                    holder.txtPaperSize.setText(": " + Html.fromHtml(tmp.getPaperSize()));
                } else {
                    holder.llPaperSize.setVisibility(View.GONE);
                    holder.txtPaperSize.setText(":-");
                }
                if (tmp.getPaperName() != null && !tmp.getPaperName().isEmpty()) {
                    holder.llPaperType.setVisibility(View.VISIBLE);
                    holder.txtPaperType.setText(": " + Html.fromHtml(tmp.getPaperName()));
                } else {
                    holder.llPaperType.setVisibility(View.GONE);
                    holder.txtPaperType.setText(":-");
                }
                // Only the container is hidden when the booked quantity is empty; the text view
                // keeps its earlier content, out of sight.
                if (tmp.getpOItemQty() != null && !tmp.getpOItemQty().isEmpty()) {
                    holder.llBookedQty.setVisibility(View.VISIBLE);
                    holder.txtBookedQty.setText(": " + Html.fromHtml(tmp.getpOItemQty()));
                } else {
                    holder.llBookedQty.setVisibility(View.GONE);
                }
                if (tmp.getpOItemTotalQty() != null && !tmp.getpOItemTotalQty().isEmpty()) {
                    holder.llTotalQty.setVisibility(View.VISIBLE);
                    holder.txtTotalQty.setVisibility(View.VISIBLE);
                    holder.txtTotalQty.setText(": " + Html.fromHtml(tmp.getpOItemTotalQty()));
                } else {
                    holder.llTotalQty.setVisibility(View.GONE);
                    holder.txtTotalQty.setVisibility(View.GONE);
                }
                if (tmp.getTotalReceiveQty() != null && !tmp.getTotalReceiveQty().isEmpty()) {
                    holder.llTotalReceivedQty.setVisibility(View.VISIBLE);
                    holder.txtTotalReceivedQty.setVisibility(View.VISIBLE);
                    holder.txtTotalReceivedQty.setText(": " + Html.fromHtml(tmp.getTotalReceiveQty()));
                } else {
                    holder.llTotalReceivedQty.setVisibility(View.GONE);
                    holder.txtTotalReceivedQty.setVisibility(View.GONE);
                }
                if (tmp.getTotalReceiveWeight() != null && !tmp.getTotalReceiveWeight().isEmpty()) {
                    holder.llTotalReceivedWeight.setVisibility(View.VISIBLE);
                    holder.txtTotalReceivedWeight.setVisibility(View.VISIBLE);
                    holder.txtTotalReceivedWeight.setText(": " + Html.fromHtml(tmp.getTotalReceiveWeight()));
                } else {
                    holder.llTotalReceivedWeight.setVisibility(View.GONE);
                    holder.txtTotalReceivedWeight.setVisibility(View.GONE);
                }

                // The listener is set again on every bind so that it captures this item's tmp. It
                // sits on a view that is GONE when the received quantity is empty, so it can only
                // be tapped when a value is shown.
                holder.txtTotalReceivedQty.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        try {

                            // The add-received-material screen opens only when the item's total
                            // received quantity is the string "0" and the order's status id is
                            // also "0". Every other case opens the received-material list:
                            // quantity "0" with status "1", or quantity "5" with any status. The
                            // comparison is textual, so "0.0" does not count as zero.
                            if (tmp.getTotalReceiveQty() != null && !tmp.getTotalReceiveQty().isEmpty() && tmp.getTotalReceiveQty().equalsIgnoreCase("0")) {
                                if (mData.getpOStatusId() != null && !mData.getpOStatusId().isEmpty() && mData.getpOStatusId().equalsIgnoreCase("0")) {
                                    // All three branches put the same mData under the
                                    // "DataDetailList" key; only the target activity differs. The
                                    // cast for onClickAnimation comes after startActivity, so a
                                    // host that is not a BaseActivity still opens the screen, and
                                    // the cast exception is caught below.
                                    Intent mIntent = new Intent(mContext, AddNewReceivedPOMaterialActivity.class);
                                    mIntent.putExtra("DataDetailList", mData);
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else {
                                    Intent mIntent = new Intent(mContext, ReceivedMaterialListActivitiy.class);
                                    mIntent.putExtra("DataDetailList", mData);
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                }
                            } else {
                                Intent mIntent = new Intent(mContext, ReceivedMaterialListActivitiy.class);
                                mIntent.putExtra("DataDetailList", mData);
                                mContext.startActivity(mIntent);
                                ((BaseActivity) mContext).onClickAnimation();
                            }

                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

            }
        } catch (Exception e) {
            Common.writelog("VoucherListAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Counts the displayed list, which must be the same list onBindViewHolder indexes into.
     */
    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a background thread and only builds the result;
                // publishResults assigns mFilterList before notifyDataSetChanged.
                String charString = charSequence.toString();
                // The result starts as the current displayed list and stays so only if the
                // matching loop throws, so a failed search leaves the view unchanged. An empty
                // query restores the full mList instance.
                ArrayList<PoPendingListModel.POItemList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        // A row matches when the query is a case-insensitive substring of its
                        // total quantity, paper name, used-for text, mill name, supplier name or
                        // paper size. For example, "kraft" matches an item whose paper name is
                        // "Brown Kraft". Matching always scans mList rather than the previous
                        // result, so widening a query brings rows back; booked and received
                        // quantities are not searched.
                        ArrayList<PoPendingListModel.POItemList> filteredList = new ArrayList<>();
                        for (PoPendingListModel.POItemList tmp : mList) {
                            if ((tmp.getpOItemTotalQty() != null && !tmp.getpOItemTotalQty().isEmpty() && tmp.getpOItemTotalQty().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmp.getPaperName() != null && !tmp.getPaperName().isEmpty() && tmp.getPaperName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmp.getPaperUsedFor() != null && !tmp.getPaperUsedFor().isEmpty() && tmp.getPaperUsedFor().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmp.getPaperMillName() != null && !tmp.getPaperMillName().isEmpty() && tmp.getPaperMillName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmp.getSupplierName() != null && !tmp.getSupplierName().isEmpty() && tmp.getSupplierName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmp.getPaperName() != null && !tmp.getPaperName().isEmpty() && tmp.getPaperName().toLowerCase().contains(charString.toLowerCase())) ||
                                    (tmp.getPaperSize() != null && !tmp.getPaperSize().isEmpty() && tmp.getPaperSize().toLowerCase().contains(charString.toLowerCase()))
                            ) {
                                filteredList.add(tmp);
                            }
                        }
                        resultList = filteredList;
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
                mFilterList = (ArrayList<PoPendingListModel.POItemList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each row's views once per holder. txtdate, txtStatus, btnViewAttechment,
     * llProductName and llDataMainView are found here but never set during bind, so they show
     * whatever the layout defines.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View llPaperUsedFor, llBookedQty, llPaperType, llPaperSize, llSupplierName, llProductName, llTotalQty, llTotalReceivedQty, llTotalReceivedWeight;
        TextView txtPaperUsedFor, txtLocationName, txtProductName, txtSupplierName, txtPaperSize, txtPaperType, txtBookedQty, txtTotalQty, txtTotalReceivedQty, txtTotalReceivedWeight;
        TextView txtdate, txtStatus, btnAction, btnViewAttechment;
        View llDataMainView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtdate = itemView.findViewById(R.id.txtdate);
            txtStatus = itemView.findViewById(R.id.txtStatus);

            // The paper-used-for pair is bound to the layout's customer-name ids.
            txtPaperUsedFor = itemView.findViewById(R.id.txtCustomerName);
            txtLocationName = itemView.findViewById(R.id.txtLocationName);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtSupplierName = itemView.findViewById(R.id.txtSupplierName);
            txtPaperSize = itemView.findViewById(R.id.txtPaperSize);
            txtPaperType = itemView.findViewById(R.id.txtPaperType);
            txtBookedQty = itemView.findViewById(R.id.txtBookedQty);
            txtTotalQty = itemView.findViewById(R.id.txtTotalQty);
            txtTotalReceivedQty = itemView.findViewById(R.id.txtTotalReceivedQty);
            txtTotalReceivedWeight = itemView.findViewById(R.id.txtTotalReceivedWeight);

            btnAction = itemView.findViewById(R.id.btnAction);
            // Hidden once per holder, and bind never changes it, so the action button stays hidden
            // on every row.
            btnAction.setVisibility(View.GONE);

            btnViewAttechment = itemView.findViewById(R.id.btnViewAttechment);
            llPaperUsedFor = itemView.findViewById(R.id.llCustomerName);
            llBookedQty = itemView.findViewById(R.id.llBookedQty);
            llPaperType = itemView.findViewById(R.id.llPaperType);
            llPaperSize = itemView.findViewById(R.id.llPaperSize);
            llSupplierName = itemView.findViewById(R.id.llSupplierName);
            llProductName = itemView.findViewById(R.id.llProductName);
            llTotalQty = itemView.findViewById(R.id.llTotalQty);
            llTotalReceivedQty = itemView.findViewById(R.id.llTotalReceivedQty);
            llTotalReceivedWeight = itemView.findViewById(R.id.llTotalReceivedWeight);

            llDataMainView = itemView.findViewById(R.id.llDataMainView);

        }
    }

    /**
     * When offline, only a connection toast is shown and no request is sent. When online, a
     * non-cancelable progress dialog covers the screen while the call runs asynchronously with the
     * user id and the item id. The request counts as successful only when the result flag equals
     * "1", ignoring case. Otherwise the server message is toasted if present, and a null body, as
     * on an HTTP error, shows nothing.
     */
    private void getDeleteBookedOrder(String pPOItemId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pd = new ProgressDialog(mContext);
                pd.setMessage("Please Wait...");
                pd.setCancelable(false);
                pd.show();

                Call<CommonStringModel> loginCall = ((BaseActivity) mContext).callRetrofitServices().getDeleteBookedOrder(((BaseActivity) mContext).getUserId_2(), pPOItemId);
                loginCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {

                        CommonStringModel loginObj = response.body();

                        if (loginObj != null && loginObj.getResultflag() != null && !loginObj.getResultflag().isEmpty() && loginObj.getResultflag().equalsIgnoreCase("1")) {
                            if (loginObj.getMessage() != null && !loginObj.getMessage().isEmpty()) {
                                Common.showToast(mContext, loginObj.getMessage());
                            }

                            // On success, an action broadcast tells any registered screen to
                            // reload booked orders; the flag lets it reach receivers in stopped
                            // packages too.
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            broadcastIntent.setAction(mContext.getString(R.string.broadcast_BookedOrder_Add_Update));
                            mContext.sendBroadcast(broadcastIntent);

                        } else {
                            if (loginObj != null && loginObj.getMessage() != null && !loginObj.getMessage().isEmpty()) {
                                Common.showToast(mContext, loginObj.getMessage());
                            }
                        }

                        // The dialog is dismissed after the response is handled and also in
                        // onFailure, which shows the user no message.
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        if (pd.isShowing()) {
                            pd.dismiss();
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

}
