/*
 * Shows a searchable list of company customers: each row has name, phone, address, email and a
 * logo, plus edit, add-location, view-location and delete actions. The constructor stores the
 * caller's list as both the full list and the shown list. getFilter later replaces only the shown
 * list with customers that match by name or phone, and every bind and count reads that shown list.
 * Edit and the two location actions open other screens with the customer's fields as extras.
 * Delete asks for confirmation, calls the delete service through the host activity, then notifies
 * the listener set by deleteCartItemListner.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.customer.AddNewCustomerActivity;
import com.ant.jashpackaging.activity.customer.AddNewLocationActivity;
import com.ant.jashpackaging.activity.customer.CustomerLocationListActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustometListModel.CompanyCustomerList;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.ViewHolder> implements Filterable {

    /**
     * Host screen used to start activities, build dialogs and load images, and cast to
     * BaseActivity for connectivity checks, logo loading and the delete service call.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    /**
     * Full unfiltered list; every search runs over this list, never over the shown list.
     */
    private ArrayList<CompanyCustomerList> mList = new ArrayList<>();
    /**
     * Rows currently on screen; getItemCount and onBindViewHolder read only this list.
     */
    private ArrayList<CompanyCustomerList> mFilterList = new ArrayList<>();
    private DeleteDataListner mDeleteItem;

    public CustomerListAdapter(Activity mContext, ArrayList<CompanyCustomerList> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Both fields now hold the same list object, so until a filter result is published, the
        // shown rows are exactly the caller's list.
        mFilterList = this.mList;
    }

    /**
     * Registers the callback fired after a successful delete; if none is set, the server delete
     * still runs but nothing is told.
     */
    public void deleteCartItemListner(DeleteDataListner deletePoListner) {
        this.mDeleteItem = deletePoListner;
    }


    /**
     * Looks up the row views once per inflated layout and applies the regular Roboto typeface to
     * the four text fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtProduct, txtName, txtbox, txtLocation, btnEdit, btnDelete,mBtnAddLocation,mBtnViewLocation;
        View mainview, llProduct, llCompanyName, llCompanyLocation, llboxType;
        ImageView imgview;

        public ViewHolder(View view) {
            super(view);
            txtProduct = (TextView) view.findViewById(R.id.txtProduct);
            txtProduct.setTypeface(BaseActivity.sRobotoRegular);
            txtbox = (TextView) view.findViewById(R.id.txtbox);
            txtbox.setTypeface(BaseActivity.sRobotoRegular);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtName.setTypeface(BaseActivity.sRobotoRegular);
            txtLocation = (TextView) view.findViewById(R.id.txtLocation);
            txtLocation.setTypeface(BaseActivity.sRobotoRegular);

            llProduct = view.findViewById(R.id.llProduct);
            llboxType = view.findViewById(R.id.llboxType);
            llCompanyName = view.findViewById(R.id.llCompanyName);
            llCompanyLocation = view.findViewById(R.id.llCompanyLocation);

            mBtnAddLocation = (TextView)view.findViewById(R.id.btnAddLocation);
            mBtnViewLocation = (TextView)view.findViewById(R.id.btnViewLocation);

            btnEdit = (TextView) view.findViewById(R.id.btnEdit);
            btnDelete = (TextView) view.findViewById(R.id.btnDelete);
            imgview = (ImageView) view.findViewById(R.id.imgProfile);
            mainview = view.findViewById(R.id.ll_MainView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            if (mFilterList != null) {
                final CompanyCustomerList tmp = mFilterList.get(position);

                // Each of the four text fields follows the same rule: a non-empty value is shown
                // after ": " and its label row is visible; otherwise the row is hidden and the
                // text reset to ": -", so a reused holder shows no stale value. Joining the
                // Html.fromHtml result to a String keeps only its plain text.
                if(tmp.getCompanyCustomerName() != null && !tmp.getCompanyCustomerName().isEmpty()){
                    holder.txtProduct.setText(": " + Html.fromHtml(tmp.getCompanyCustomerName()));
                    holder.llProduct.setVisibility(View.VISIBLE);
                }else{
                    holder.txtProduct.setText(": -");
                    holder.llProduct.setVisibility(View.GONE);
                }

                if(tmp.getPhone() != null && !tmp.getPhone().isEmpty()){
                    holder.txtName.setText(": " + Html.fromHtml(tmp.getPhone()));
                    holder.llCompanyName.setVisibility(View.VISIBLE);
                }else{
                    holder.txtName.setText(": -");
                    holder.llCompanyName.setVisibility(View.GONE);
                }

                if(tmp.getAdress() != null && !tmp.getAdress().isEmpty()){
                    holder.txtLocation.setText(": " + Html.fromHtml(tmp.getAdress()));
                    holder.llCompanyLocation.setVisibility(View.VISIBLE);
                }else{
                    holder.txtLocation.setText(": -");
                    holder.llCompanyLocation.setVisibility(View.GONE);
                }

                if(tmp.getEmail() != null && !tmp.getEmail().isEmpty()){
                    holder.txtbox.setText(": " + Html.fromHtml(tmp.getEmail()));
                    holder.llboxType.setVisibility(View.VISIBLE);
                }else{
                    holder.txtbox.setText(": -");
                    holder.llboxType.setVisibility(View.GONE);
                }

                // When there is no logo, the image is cleared so a recycled holder does not
                // show the previous customer's image.
                if(tmp.getLogo() != null && !tmp.getLogo().isEmpty()){
                    // The cast assumes the host is a BaseActivity; any other host throws here, and
                    // the outer catch logs it.
                    BaseActivity baseActivity = (BaseActivity)mContext;
                    baseActivity.LoadImageFromURLRound(holder.imgview,mContext,tmp.getLogo(),true);
                }else{
                    Glide.with(mContext).clear(holder.imgview);
                    holder.imgview.setImageResource(R.drawable.placeholder);
                }

                holder.imgview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // The full-view screen opens only when a logo URL exists, so tapping
                            // the placeholder does nothing.
                            if(tmp.getLogo() != null && !tmp.getLogo().isEmpty()){
                                Intent i = new Intent(mContext, ImageViewActivity.class);
                                i.putExtra("Name", "");
                                i.putExtra("Url",tmp.getLogo());
                                mContext.startActivity(i);
                                ((BaseActivity) mContext).onClickAnimation();
                            }
                        }catch (Exception ex){
                            Common.printStackTrace(ex);
                        }
                    }
                });

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Editing opens only while online; offline it shows the connection
                            // message instead.
                            if (((BaseActivity) mContext).isOnline()) {

                                // The edit screen receives the customer's fields as extras, with
                                // "mIsEdit" set to "1", so the keys here must match the ones
                                // AddNewCustomerActivity reads.
                                Intent intent = new Intent(mContext, AddNewCustomerActivity.class);
                                intent.putExtra("Customerid",tmp.getCompanyCustomerId());
                                intent.putExtra("Address",tmp.getAdress());
                                intent.putExtra("mIsEdit","1");
                                intent.putExtra("Name",tmp.getCompanyCustomerName());
                                intent.putExtra("Number",tmp.getPhone());
                                intent.putExtra("Email",tmp.getEmail());

                                intent.putExtra("perName",tmp.getConatactperson1());
                                intent.putExtra("perNumber",tmp.getConatactnumber1());
                                intent.putExtra("perName1",tmp.getConatactperson2());
                                intent.putExtra("perNumber1",tmp.getConatactnumber2());
                                intent.putExtra("perName2",tmp.getConatactperson3());
                                intent.putExtra("perNumber2",tmp.getConatactnumber3());
                                intent.putExtra("GstNo",tmp.getGstnumber());
                                intent.putExtra("Logo",tmp.getLogo());
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }
                });

                holder.mBtnAddLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (((BaseActivity) mContext).isOnline()) {

                                // A new location starts from the customer id and an empty address.
                                Intent intent = new Intent(mContext, AddNewLocationActivity.class);
                                intent.putExtra("Customerid",tmp.getCompanyCustomerId());
                                intent.putExtra("Address","");
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }
                });

                holder.mBtnViewLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (((BaseActivity) mContext).isOnline()) {

                                // The location list is opened for this customer's id, with its
                                // main address passed along.
                                Intent intent = new Intent(mContext, CustomerLocationListActivity.class);
                                intent.putExtra("Customerid",tmp.getCompanyCustomerId());
                                intent.putExtra("Address",tmp.getAdress());
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).onClickAnimation();
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception ex) {
                            Common.printStackTrace(ex);
                        }
                    }
                });

                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Nothing is deleted until YES is pressed; NO only dismisses the
                            // dialog.
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                            builder1.setIcon(R.mipmap.ic_launcher);
                            builder1.setTitle(R.string.msg_alert);
                            builder1.setMessage("Are you sure you want to delete Customer ?");
                            builder1.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // The id comes from the customer captured at bind time, so
                                        // the delete targets the row the user tapped.
                                        getDeleteCustomer(tmp.getCompanyCustomerId());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            builder1.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert11 = builder1.create();
                            alert11.show();
                        } catch (Exception ex){
                            Common.printStackTrace(ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // After a filter is published, this count equals the number of matches.
        return mFilterList.size();
    }

    /**
     * Each call builds a new Filter whose result depends only on mList and the pattern. Example:
     * with "Acme" (phone "98100") and "Zeta" (phone "22100"), the pattern "100" keeps both by
     * phone, while "ac" keeps only Acme.
     */
    public Filter getFilter() {
        return new Filter() {
            // The filter runs off the UI thread and only builds a result.
            // publishResults then assigns mFilterList on the UI thread.
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String pattern = charSequence.toString();
                // If the matching loop throws, for example on a customer with a null name or
                // phone, the exception is logged and result keeps the current shown list, so the
                // screen does not change.
                ArrayList<CompanyCustomerList> result = mFilterList;
                // An empty pattern publishes mList itself rather than a copy, which restores the
                // full list.
                if (pattern.isEmpty()) {
                    result = mList;
                } else {
                    try {
                        // Match on customer name or phone number
                        ArrayList<CompanyCustomerList> mFilteredList = new ArrayList<>();
                        for (CompanyCustomerList model : mList) {
                            // Matching is a case-insensitive substring test on name or phone only;
                            // address and email are not searched.
                            if (model.getCompanyCustomerName().toLowerCase().contains(pattern.toLowerCase()) ||
                                    model.getPhone().toLowerCase().contains(pattern.toLowerCase())) {
                                mFilteredList.add(model);
                            }
                        }
                        result = mFilteredList;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast relies on performFiltering always putting an ArrayList of customers
                // into values.
                mFilterList = (ArrayList<CompanyCustomerList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Sends the delete for one customer id together with the host's user id, showing a
     * non-cancelable progress dialog until the call returns. When offline it only shows the
     * connection message and sends nothing.
     */
    private void getDeleteCustomer(String companycustomerid){
        try{
            if(((BaseActivity) mContext).isOnline()){
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                dialog.setCancelable(false);
                dialog.show();
                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().GetDeleteCustomer(((BaseActivity) mContext).getUserId_2(),companycustomerid);
                // enqueue runs the request in the background; on Android, Retrofit delivers these
                // callbacks on the main thread, which is why they can show toasts and dismiss the
                // dialog directly.
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel model = response.body();
                        // Success means a result flag of "1" in any case, and only then is the
                        // listener called with true. Nothing in this class removes the customer
                        // from mList or mFilterList.
                        if(model != null && model.getResultflag() != null && !model.getResultflag().isEmpty() && model.getResultflag().equalsIgnoreCase("1")){
                            if(model.getMessage() != null && !model.getMessage().isEmpty()){
                                Common.showToast(mContext,model.getMessage());
                            }
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                        }else{
                            // For any other flag, or a null body, the server message is shown only
                            // if one exists, and the listener is not called.
                            if(model != null && model.getMessage() != null && !model.getMessage().isEmpty()){
                                Common.showToast(mContext,model.getMessage());
                            }
                        }
                        // The dialog is dismissed on every response, whether the delete succeeded
                        // or not.
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // On a network or parsing failure the dialog is dismissed, with no message
                        // and no listener call.
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }
                });
            }else{
                Common.showToast(mContext,mContext.getString(R.string.msg_connection));
            }
        }catch (Exception ex){
            Common.printStackTrace(ex);
        }
    }
}
