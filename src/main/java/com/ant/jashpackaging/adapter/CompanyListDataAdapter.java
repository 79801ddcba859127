/*
 * Binds one row per customer and, on a tap, fetches that customer's locations over Retrofit before
 * deciding where to go. The flow runs from onBindViewHolder's click listener to getLocationList,
 * whose callback counts the usable locations and either shows a toast, calls openDashboard
 * directly, or shows an AlertDialog whose choice calls openDashboard. mContext is cast to
 * BaseActivity for image loading, the online check, the service client, the failure screen and the
 * transition animation.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ComPanyWiseDashBoardActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.CustometLocationListModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer strip on Home: each customer's logo and name. Tapping one loads its locations; a
 * single location opens that location's dashboard at once, several are offered in a list first.
 * The Activity passed in must be a BaseActivity.
 */
public class CompanyListDataAdapter extends RecyclerView.Adapter<CompanyListDataAdapter.ViewHolder> {
    /**
     * Kept as an Activity but cast to BaseActivity at every use, so any other Activity type throws
     * ClassCastException at the first cast.
     */
    private Activity mContext;
    /**
     * Held by reference, so the caller's list and this adapter see the same items.
     */
    private ArrayList<CustometListModel.CompanyCustomerList> mList;

    public CompanyListDataAdapter(Activity mContext, ArrayList<CustometListModel.CompanyCustomerList> jList) {
        this.mContext = mContext;
        this.mList = jList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView imgLogo;
        View llMainView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            // The shared typeface is applied once per holder, not on every bind.
            txtName.setTypeface(BaseActivity.sRobotoRegular);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            llMainView = itemView.findViewById(R.id.llMainView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_list_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            // Final so the click listener captures this row's item; the listener is set again on
            // every bind, so a recycled holder never opens the previous customer.
            final CustometListModel.CompanyCustomerList tmp = mList.get(position);
            // A null name shows empty text, and Html.fromHtml renders any markup or entities in
            // the name.
            holder.txtName.setText(tmp.getCompanyCustomerName() != null ? Html.fromHtml(tmp.getCompanyCustomerName()) : "");
            // The else branch resets a recycled holder to the placeholder, so it cannot keep the
            // logo of the row it showed before.
            if (tmp.getLogo() != null && !tmp.getLogo().isEmpty()) {
                ((BaseActivity) mContext).LoadImageFromURLRound(holder.imgLogo, mContext, tmp.getLogo(), true);
            } else {
                holder.imgLogo.setImageResource(R.drawable.user_bg_image);
            }
            holder.llMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection no request is sent and only the toast appears.
                    if (((BaseActivity) mContext).isOnline()) {
                        getLocationList(tmp.getCompanyCustomerId(), tmp.getCompanyCustomerName());
                    } else {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }
                }
            });
        } catch (Exception e) {
            // A failing bind is logged and the row stays partly filled.
            Common.writelog("CompanyListDataAdapter", "onBindViewHolder::" + e.getMessage());
        }
    }

    /**
     * Both values are final because the Retrofit callback and the dialog listener capture them.
     */
    private void getLocationList(final String customerId, final String customerName) {
        final BaseActivity activity = (BaseActivity) mContext;
        // The request sends the user id, the tapped customer id, the device id, an empty string,
        // the app version code and the platform.
        activity.callRetrofitServices().GetCustomerLocationList(activity.getUserId_2(), customerId, Common.getDeviceId(mContext), "",
                Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm).enqueue(new Callback<CustometLocationListModel>() {
            @Override
            public void onResponse(Call<CustometLocationListModel> call, Response<CustometLocationListModel> response) {
                // body() is null for a non-2xx reply, and that case then counts as no locations.
                CustometLocationListModel model = response.body();
                final List<CustometLocationListModel.CompanyCustomerLocationsList> locations = new ArrayList<>();
                // Locations are accepted only when the response code is "1" (any case) and both
                // data and its list are non-null; every other case leaves the list empty.
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null
                        && model.getData().getCompanyCustomerLocationsList() != null) {
                    locations.addAll(model.getData().getCompanyCustomerLocationsList());
                }
                if (locations.isEmpty()) {
                    // The server message wins when present, for example a non-"1" reply with
                    // message "Blocked" shows "Blocked"; a null body or an empty message shows the
                    // fixed text.
                    Common.showToast(mContext, model != null && model.getMessage() != null && !model.getMessage().isEmpty()
                            ? model.getMessage() : "No location found for this customer");
                } else if (locations.size() == 1) {
                    // Exactly one location opens the dashboard directly, with no dialog.
                    openDashboard(customerId, customerName, locations.get(0));
                } else {
                    // Names are built in the same order as locations, so the dialog's index maps
                    // straight back: tapping the second name gives which = 1 and opens
                    // locations.get(1).
                    String[] names = new String[locations.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = locations.get(i).getCompanyCustomerLocationName();
                    }
                    new AlertDialog.Builder(mContext)
                            .setTitle(customerName)
                            .setItems(names, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openDashboard(customerId, customerName, locations.get(which));
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Call<CustometLocationListModel> call, Throwable t) {
                // Network or parsing failures go to BaseActivity's shared handler instead of a
                // toast.
                activity.webServicesNotWorkingActivity(activity);
            }
        });
    }

    /**
     * Customer id and name come from the tapped row, while location id and name come from the
     * chosen location, all under the extra keys below.
     */
    private void openDashboard(String customerId, String customerName, CustometLocationListModel.CompanyCustomerLocationsList location) {
        Intent intent = new Intent(mContext, ComPanyWiseDashBoardActivity.class);
        intent.putExtra("CustomerId", customerId);
        intent.putExtra("CustomerName", customerName);
        intent.putExtra("LocationId", location.getCompanyCustomerLocationId());
        intent.putExtra("LocationName", location.getCompanyCustomerLocationName());
        mContext.startActivity(intent);
        ((BaseActivity) mContext).onClickAnimation();
    }

    @Override
    public int getItemCount() {
        // The count follows the live list, so the caller must notify the adapter after changing
        // it.
        return mList.size();
    }
}
