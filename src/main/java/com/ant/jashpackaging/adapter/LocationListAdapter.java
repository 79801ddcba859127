/*
 * Shows a scrollable list of customer locations in a RecyclerView and lets the user edit or delete
 * each one. The adapter keeps two lists: mList holds every location, and mFilterList holds the
 * rows currently displayed. Both start as the same list object, and the filter swaps mFilterList
 * for a narrowed copy or back to mList. Each bound row hides any line whose value is null or
 * empty, and its edit button opens AddNewLocationActivity with the location's values as extras.
 * Delete asks for confirmation and calls the delete web service through Retrofit. On a success
 * flag it only notifies the registered DeleteDataListner, so refreshing the list is left to that
 * listener.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.ant.jashpackaging.activity.customer.AddNewLocationActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustometLocationListModel.CompanyCustomerLocationsList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Lists customer locations with edit and delete actions; filterable by location name or address. */
public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.ViewHolder> implements Filterable {

    /**
     * Must be a BaseActivity at run time, because the click handlers and the delete call cast it
     * to reach isOnline, onClickAnimation, getUserId_2 and the Retrofit service.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Set through deleteCartItemListner. When it is null, a successful delete shows the server
     * message but nothing refreshes the rows.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * The full, unfiltered list; the filter searches this one, not the rows currently shown.
     */
    private ArrayList<CompanyCustomerLocationsList> mList = new ArrayList<>();
    /**
     * The rows actually shown. getItemCount and onBindViewHolder read positions from this list, so
     * it must change only together with notifyDataSetChanged.
     */
    private ArrayList<CompanyCustomerLocationsList> mFilterList = new ArrayList<>();
    /**
     * CustomerId is the value the add-location button sends as the Customerid extra.
     */
    private String CustomerId = "",Address="";

    /**
     * Caches the views of one row so binding does not search the layout again. Each txt view shows
     * a value, and the matching ll view is the container hidden when that value is missing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtLocation,txtAddress,txtPurchaseName,txtPurchaseContact,txtPruchaseEmail,txtQCName,txtQCNumber,txtQCEmail,txtStoreName,txtStoreNumber,txtStoreEmail,txtTollTaxAmount;
        View llLocation,llAddress,llPurchaseName,llPurchaseContact,llPurchaseEmail,llQCName,llQCNumber,llQCEmail,llStoreName,llStoreNumber,llStoreEmail,llTollTaxAmount;
        View mainview;
        TextView mBtnAddLocation,btnEdit,btnDelete;

        public ViewHolder(View view) {
            super(view);
            txtLocation = view.findViewById(R.id.txtLocation);
            // Each value text view gets the shared BaseActivity.sRobotoRegular typeface once, when
            // the holder is created, not on every bind.
            txtLocation.setTypeface(BaseActivity.sRobotoRegular);

            txtAddress = view.findViewById(R.id.txtAddress);
            txtAddress.setTypeface(BaseActivity.sRobotoRegular);

            txtPurchaseName = view.findViewById(R.id.txtPurchaseName);
            txtPurchaseName.setTypeface(BaseActivity.sRobotoRegular);

            txtPurchaseContact = view.findViewById(R.id.txtPurchaseContact);
            txtPurchaseContact.setTypeface(BaseActivity.sRobotoRegular);

            txtPruchaseEmail = view.findViewById(R.id.txtPruchaseEmail);
            txtPruchaseEmail.setTypeface(BaseActivity.sRobotoRegular);

            txtQCName = view.findViewById(R.id.txtQCName);
            txtQCName.setTypeface(BaseActivity.sRobotoRegular);

            txtQCNumber = view.findViewById(R.id.txtQCNumber);
            txtQCNumber.setTypeface(BaseActivity.sRobotoRegular);

            txtQCEmail = view.findViewById(R.id.txtQCEmail);
            txtQCEmail.setTypeface(BaseActivity.sRobotoRegular);

            txtStoreName = view.findViewById(R.id.txtStoreName);
            txtStoreName.setTypeface(BaseActivity.sRobotoRegular);

            txtStoreNumber = view.findViewById(R.id.txtStoreNumber);
            txtStoreNumber.setTypeface(BaseActivity.sRobotoRegular);

            txtStoreEmail = view.findViewById(R.id.txtStoreEmail);
            txtStoreEmail.setTypeface(BaseActivity.sRobotoRegular);

            txtTollTaxAmount = view.findViewById(R.id.txtTollTaxAmount);
            txtTollTaxAmount.setTypeface(BaseActivity.sRobotoRegular);

            // These containers are the views onBindViewHolder shows or hides, together with
            // setting the matching text view's value.
            llLocation = view.findViewById(R.id.llLocation);
            llAddress = view.findViewById(R.id.llAddress);
            llPurchaseName = view.findViewById(R.id.llPurchaseName);
            llPurchaseContact = view.findViewById(R.id.llPurchaseContact);
            llPurchaseEmail = view.findViewById(R.id.llPurchaseEmail);
            llQCName = view.findViewById(R.id.llQCName);
            llQCNumber = view.findViewById(R.id.llQCNumber);
            llQCEmail = view.findViewById(R.id.llQCEmail);
            llStoreName = view.findViewById(R.id.llStoreName);
            llStoreNumber = view.findViewById(R.id.llStoreNumber);
            llStoreEmail = view.findViewById(R.id.llStoreEmail);
            llTollTaxAmount = view.findViewById(R.id.llTollTaxAmount);

            mBtnAddLocation = view.findViewById(R.id.btnAddLocation);

            btnEdit = view.findViewById(R.id.btnEdit);
            btnDelete = view.findViewById(R.id.btnDelete);

            mainview = view.findViewById(R.id.ll_MainView);
        }
    }

    /**
     * The list is kept by reference, not copied, and mFilterList starts as that same object, so
     * later changes the caller makes to it show after notifyDataSetChanged. The list must not be
     * null, because getItemCount calls size on it without a check.
     */
    public LocationListAdapter(Activity context, ArrayList<CompanyCustomerLocationsList> list, String id,String address) {
        mContext = context;
        mList = list;
        mFilterList = mList;
        CustomerId = id;
        Address = address;
    }

    /**
     * Registers the callback told about a successful delete. It is read when the server answers,
     * so it should be set before the user can press delete.
     */
    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @NonNull
    @Override
    public LocationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_location_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new LocationListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationListAdapter.ViewHolder holder, int pos) {
        // Any exception while binding is caught and only logged, so a bad item leaves that row
        // partly filled rather than crashing the list.
        try {
            if (mFilterList != null) {
                // pos indexes the filtered list, which is the list whose size getItemCount
                // reports.
                final CompanyCustomerLocationsList tmp = mFilterList.get(pos);
                // Each field follows the same pattern: a non-empty value is shown after ": " and
                // its line is made visible. Otherwise the text is set to ": -" and the line is
                // GONE. Both branches set visibility because holders are recycled; for example, a
                // line hidden for a location with no QC email would stay hidden for the next
                // location bound to that holder if only the empty case touched it.
                if(tmp.getCompanyCustomerLocationName()!=null && !tmp.getCompanyCustomerLocationName().isEmpty()) {
                    // Html.fromHtml turns entities and tags into a Spanned, but concatenating it
                    // with ": " turns it back into a plain String. Entities such as &amp; show
                    // decoded, but styling like bold is lost.
                    holder.txtLocation.setText(": " + Html.fromHtml(tmp.getCompanyCustomerLocationName()));
                    holder.llLocation.setVisibility(View.VISIBLE);
                }else{
                    holder.txtLocation.setText(": -");
                    holder.llLocation.setVisibility(View.GONE);
                }

                if(tmp.getAddress()!=null && !tmp.getAddress().isEmpty()) {
                    holder.txtAddress.setText(": " + Html.fromHtml(tmp.getAddress()));
                    holder.llAddress.setVisibility(View.VISIBLE);
                }else{
                    holder.txtAddress.setText(": -");
                    holder.llAddress.setVisibility(View.GONE);
                }

                if(tmp.getPurchasename()!=null && !tmp.getPurchasename().isEmpty()) {
                    holder.txtPurchaseName.setText(": " + Html.fromHtml(tmp.getPurchasename()));
                    holder.llPurchaseName.setVisibility(View.VISIBLE);
                }else{
                    holder.txtPurchaseName.setText(": -");
                    holder.llPurchaseName.setVisibility(View.GONE);
                }

                if(tmp.getPurchasecontact()!=null && !tmp.getPurchasecontact().isEmpty()) {
                    holder.txtPurchaseContact.setText(": " + Html.fromHtml(tmp.getPurchasecontact()));
                    holder.llPurchaseContact.setVisibility(View.VISIBLE);
                }else{
                    holder.txtPurchaseContact.setText(": -");
                    holder.llPurchaseContact.setVisibility(View.GONE);
                }

                if(tmp.getPurchaseemail()!=null && !tmp.getPurchaseemail().isEmpty()) {
                    holder.txtPruchaseEmail.setText(": " + Html.fromHtml(tmp.getPurchaseemail()));
                    holder.llPurchaseEmail.setVisibility(View.VISIBLE);
                }else{
                    holder.txtPruchaseEmail.setText(": -");
                    holder.llPurchaseEmail.setVisibility(View.GONE);
                }

                if(tmp.getQcname()!=null && !tmp.getQcname().isEmpty()) {
                    holder.txtQCName.setText(": " + Html.fromHtml(tmp.getQcname()));
                    holder.llQCName.setVisibility(View.VISIBLE);
                }else{
                    holder.txtQCName.setText(": -");
                    holder.llQCName.setVisibility(View.GONE);
                }

                if(tmp.getQccontact()!=null && !tmp.getQccontact().isEmpty()) {
                    holder.txtQCNumber.setText(": " + Html.fromHtml(tmp.getQccontact()));
                    holder.llQCNumber.setVisibility(View.VISIBLE);
                }else{
                    holder.txtQCNumber.setText(": -");
                    holder.llQCNumber.setVisibility(View.GONE);
                }

                if(tmp.getQcemail()!=null && !tmp.getQcemail().isEmpty()) {
                    holder.txtQCEmail.setText(": " + Html.fromHtml(tmp.getQcemail()));
                    holder.llQCEmail.setVisibility(View.VISIBLE);
                }else{
                    holder.txtQCEmail.setText(": -");
                    holder.llQCEmail.setVisibility(View.GONE);
                }

                if(tmp.getStorename()!=null && !tmp.getStorename().isEmpty()) {
                    holder.txtStoreName.setText(": " + Html.fromHtml(tmp.getStorename()));
                    holder.llStoreName.setVisibility(View.VISIBLE);
                }else{
                    holder.txtStoreName.setText(": -");
                    holder.llStoreName.setVisibility(View.GONE);
                }

                if(tmp.getStorecontact()!=null && !tmp.getStorecontact().isEmpty()) {
                    holder.txtStoreNumber.setText(": " + Html.fromHtml(tmp.getStorecontact()));
                    holder.llStoreNumber.setVisibility(View.VISIBLE);
                }else{
                    holder.txtStoreNumber.setText(": -");
                    holder.llStoreNumber.setVisibility(View.GONE);
                }

                if(tmp.getStoreemail()!=null && !tmp.getStoreemail().isEmpty()) {
                    holder.txtStoreEmail.setText(": " + Html.fromHtml(tmp.getStoreemail()));
                    holder.llStoreEmail.setVisibility(View.VISIBLE);
                }else{
                    holder.txtStoreEmail.setText(": -");
                    holder.llStoreEmail.setVisibility(View.GONE);
                }

                // TollTaxAmount is a string here, so the check and the display treat it as text,
                // with no number formatting.
                if(tmp.getTollTaxAmount()!=null && !tmp.getTollTaxAmount().isEmpty()) {
                    holder.txtTollTaxAmount.setText(": " + Html.fromHtml(tmp.getTollTaxAmount()));
                    holder.llTollTaxAmount.setVisibility(View.VISIBLE);
                }else{
                    holder.txtTollTaxAmount.setText(": -");
                    holder.llTollTaxAmount.setVisibility(View.GONE);
                }

                // The add-location button is hidden on every row. Its listener would open
                // AddNewLocationActivity for the adapter's CustomerId with an empty Address.
                holder.mBtnAddLocation.setVisibility(View.GONE);
                holder.mBtnAddLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // An offline device gets the connection message toast instead of a new
                            // screen.
                            if (((BaseActivity) mContext).isOnline()) {
                                Intent mIntent = new Intent(mContext, AddNewLocationActivity.class);
                                mIntent.putExtra("Customerid", CustomerId);
                                mIntent.putExtra("Address", "");
                                mContext.startActivity(mIntent);
                                ((BaseActivity) mContext).onClickAnimation();
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                // tmp is captured when the row is bound, and each bind replaces this listener, so
                // the button edits the location currently shown in that row.
                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (((BaseActivity) mContext).isOnline()) {
                                Intent mIntent = new Intent(mContext, AddNewLocationActivity.class);
                                // In edit mode the Customerid key carries the location id rather
                                // than the adapter's CustomerId. mIsEdit is "1" only on this path;
                                // the add button sends no mIsEdit extra.
                                mIntent.putExtra("Customerid", tmp.getCompanyCustomerLocationId());
                                mIntent.putExtra("Address", tmp.getAddress());
                                mIntent.putExtra("GstNo", tmp.getGstNo());
                                mIntent.putExtra("LocationName", tmp.getCompanyCustomerLocationName());
                                mIntent.putExtra("mIsEdit", "1");
                                mIntent.putExtra("mPurchaseName", tmp.getPurchasename());
                                mIntent.putExtra("mPurchaseNumber", tmp.getPurchasecontact());
                                mIntent.putExtra("mPurchaseEmail", tmp.getPurchaseemail());
                                mIntent.putExtra("mQcName", tmp.getQcname());
                                mIntent.putExtra("mQcNumber", tmp.getQccontact());
                                mIntent.putExtra("mQcEmail", tmp.getQcemail());
                                mIntent.putExtra("mStoreName", tmp.getStorename());
                                mIntent.putExtra("mStoreNumber", tmp.getStorecontact());
                                mIntent.putExtra("mStoreEmail", tmp.getStoreemail());
                                mIntent.putExtra("Latitude", tmp.getLatitude());
                                mIntent.putExtra("Longitude", tmp.getLongitude());
                                // Values that are null are still put, so the receiving activity
                                // reads null for those extras.
                                mIntent.putExtra("TollTaxAmount", tmp.getTollTaxAmount());
                                mContext.startActivity(mIntent);
                                ((BaseActivity) mContext).onClickAnimation();
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The dialog uses the activity as its context. The server call happens
                            // only after YES, and NO just dismisses.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete Customer Location ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try {
                                        // The id comes from the captured item, so a filter change
                                        // between showing the dialog and answering it does not
                                        // change which location is deleted.
                                        getDeleteCustomerLocation(tmp.getCompanyCustomerLocationId());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // The log tag is fixed text, and the message carries only the exception text, not the
            // failing position.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Reports the filtered count, so while a query is active RecyclerView sees only the
        // matching rows.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. Each one reads mList and writes mFilterList of this
        // adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs performFiltering on a background thread, so this method only reads
                // the lists and builds a result.
                String charString = charSequence.toString();
                // Starts as the rows already shown, so if matching throws, the displayed list
                // stays as it was.
                ArrayList<CompanyCustomerLocationsList> resultList = mFilterList;
                if (charString.isEmpty()) {
                    // An empty query restores mList itself, so mFilterList again aliases the full
                    // list.
                    resultList = mList;
                } else {
                    try {
                        ArrayList<CompanyCustomerLocationsList> filteredList = new ArrayList<>();
                        for (CompanyCustomerLocationsList row : mList) {
                            // Matching is a case-insensitive substring search on name or address;
                            // for example, the query "road" keeps an address "12 MG Road". A null
                            // name or address throws inside the loop, the exception is caught
                            // below, and the partial list is dropped.
                            if (row.getCompanyCustomerLocationName().toLowerCase().contains(charString.toLowerCase()) || row.getAddress().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        // mFilterList is assigned only on the UI thread, in publishResults.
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
                // Runs on the UI thread, so replacing the shown list and notifying here keeps
                // getItemCount and binding consistent.
                mFilterList = (ArrayList<CompanyCustomerLocationsList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Deletes one location on the server. It does not remove the row itself and leaves any refresh
     * to mDeleteItem.
     */
    private void getDeleteCustomerLocation(String companyCustomerLocationId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                // A non-cancelable progress dialog blocks further taps until a response or a
                // failure dismisses it.
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();

                // Sends the user id from getUserId_2 along with the location id. enqueue makes the
                // call asynchronous, and on Android Retrofit delivers the callbacks on the main
                // thread, where the toasts and dialog calls below must run.
                Call<CommonStringModel> mCall = ((BaseActivity) mContext).callRetrofitServices().GetDeleteCustomerLocation(((BaseActivity) mContext).getUserId_2(), companyCustomerLocationId);
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mResult = response.body();
                        // Only a resultflag equal to "1", ignoring case, counts as success. A null
                        // body, as Retrofit returns for a non-2xx response, falls to the else
                        // branch.
                        if (mResult != null && mResult.getResultflag() != null && !mResult.getResultflag().isEmpty() && mResult.getResultflag().equalsIgnoreCase("1")) {
                            if (mResult.getMessage() != null && !mResult.getMessage().isEmpty()) {
                                Common.showToast(mContext, mResult.getMessage());
                            }
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                        } else {
                            // On a reported failure the server message is shown if there is one.
                            // Otherwise the user sees only the dialog closing.
                            if (mResult != null && mResult.getMessage() != null && !mResult.getMessage().isEmpty()) {
                                Common.showToast(mContext, mResult.getMessage());
                            }
                        }
                        // The isShowing check avoids dismissing a dialog that is no longer shown.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network or parsing failure only closes the dialog and shows the user
                        // no message.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                // When offline, no dialog is shown and no request is sent; only the connection
                // toast appears.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}
