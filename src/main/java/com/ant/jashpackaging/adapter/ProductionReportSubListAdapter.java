/*
 * Shows production work entries as rows in an Android list, with a button on each row to edit it
 * and a button to delete it. getView builds each row from one ProductionListModel.DataList item.
 * It hides each label row whose value is empty. Edit opens AddNewProductionWorkActivity with the
 * item and the host screen's own "DataDetail" extra. Delete asks for confirmation and then calls
 * the delete service through Retrofit. On success it sends the production-work-update broadcast;
 * the adapter never changes mList itself. The host Activity must be a BaseActivity, because the
 * network, online-check and animation helpers are reached by casting to it.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.hr.AddNewProductionWorkActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.ProductionListModel;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductionReportSubListAdapter extends BaseAdapter {
    /**
     * Must be a BaseActivity at run time. getView's edit handler and getDeleteProductionWork both
     * cast it, and a plain Activity would throw ClassCastException.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;
    private DeleteDataListner mDeleteItem;
    private ArrayList<ProductionListModel.DataList> mList = new ArrayList<>();
    /**
     * These view fields are reassigned on every getView call, so they only point at the most
     * recently built row. The click handlers work from position and tmp, not from these fields.
     */
    private View llOperatorName, llProductName, llStartTime, llEmployee, llEndTime, llTotalProduction, llUnit,llJDFNumber;
    private TextView txtProductName, txtStartTime, txtOperator, txtTotalProduction, txtEndTime,txtUnitName,txtJDFNumber;
    private TextView btnDelete, btnEdit, btnViewAttechment;
    private View llDataMainView;

    /**
     * Keeps the caller's list reference, so changes the caller makes show up on the next redraw. A
     * null list makes getCount throw, because only getView checks for null.
     */
    public ProductionReportSubListAdapter(Activity mContext, ArrayList<ProductionListModel.DataList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void deleteCartItemListner(DeleteDataListner mDeleteItem) {
        this.mDeleteItem = mDeleteItem;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so an item's id cannot tell rows apart. Use position with
        // getItem instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh row on every call and ignores the recycled convertView. Every label and
        // listener is therefore set up again for each visible position.
        convertView = inflater.inflate(R.layout.production_work_list_row_layout, parent, false);
        txtProductName = (TextView) convertView.findViewById(R.id.txtName);
        txtJDFNumber = (TextView) convertView.findViewById(R.id.txtMachineCode);
        txtStartTime = (TextView) convertView.findViewById(R.id.txtMachineType);
        txtTotalProduction = (TextView) convertView.findViewById(R.id.txtNumber);
        txtEndTime = (TextView) convertView.findViewById(R.id.txtEndTime);
        txtUnitName = (TextView) convertView.findViewById(R.id.txtUnitName);
        txtOperator = (TextView) convertView.findViewById(R.id.txtOperator);
        llOperatorName = convertView.findViewById(R.id.llOperatorName);
        llProductName = convertView.findViewById(R.id.llMachineName);
        llStartTime = convertView.findViewById(R.id.llMachineType);
        llJDFNumber = convertView.findViewById(R.id.llMachineCode);
        llTotalProduction = convertView.findViewById(R.id.llShift);
        llEmployee = convertView.findViewById(R.id.llEmployee);
        llEndTime = convertView.findViewById(R.id.llEndTime);
        llUnit = convertView.findViewById(R.id.llUnit);

        btnViewAttechment = (TextView) convertView.findViewById(R.id.btnViewAttechment);
        btnEdit = (TextView) convertView.findViewById(R.id.btnEdit);

        btnDelete = (TextView) convertView.findViewById(R.id.btnDelete);
        llDataMainView = convertView.findViewById(R.id.ll_MainView);
        try {
            if (mList != null) {
                // tmp is also captured by the delete handler, so the ids sent to the server are
                // the ones from when this row was bound.
                ProductionListModel.DataList tmp = mList.get(position);
                // Two getters are tried in order, and the first non-empty one fills the text. The
                // row is made visible only in the getProductName branch; when the value comes from
                // getProductname the row stays GONE.
                if (tmp.getProductName() != null && !tmp.getProductName().isEmpty()) {
                    llProductName.setVisibility(View.VISIBLE);
                    // Joining the Spanned from Html.fromHtml onto a String keeps only its plain
                    // text. For example, "<b>Box A</b>" shows as ": Box A" with the bold lost.
                    txtProductName.setText(": " + Html.fromHtml(tmp.getProductName()));
                } else if (tmp.getProductname() != null && !tmp.getProductname().isEmpty()) {
                    llProductName.setVisibility(View.GONE);
                    txtProductName.setText(": " + Html.fromHtml(tmp.getProductname()));
                } else {
                    txtProductName.setText(":-");
                    llProductName.setVisibility(View.GONE);
                }
                // Every field below follows the same pattern: a non-empty value shows its row with
                // ": value", and a null or empty value sets ":-" and hides the row.
                if (tmp.getOperatorname() != null && !tmp.getOperatorname().isEmpty()) {
                    llOperatorName.setVisibility(View.VISIBLE);
                    txtOperator.setText(": " + Html.fromHtml(tmp.getOperatorname()));
                } else {
                    txtOperator.setText(":-");
                    llOperatorName.setVisibility(View.GONE);
                }
                if (tmp.getJDFNumber() != null && !tmp.getJDFNumber().isEmpty()) {
                    llJDFNumber.setVisibility(View.VISIBLE);
                    txtJDFNumber.setText(": " + Html.fromHtml(tmp.getJDFNumber()));
                } else {
                    txtJDFNumber.setText(":-");
                    llJDFNumber.setVisibility(View.GONE);
                }
                if (tmp.getTime() != null && !tmp.getTime().isEmpty()) {
                    llStartTime.setVisibility(View.VISIBLE);
                    txtStartTime.setText(": " + Html.fromHtml(tmp.getTime()));
                } else {
                    txtStartTime.setText(":-");
                    llStartTime.setVisibility(View.GONE);
                }
                if (tmp.getEndTime() != null && !tmp.getEndTime().isEmpty()) {
                    llEndTime.setVisibility(View.VISIBLE);
                    txtEndTime.setText(": " + Html.fromHtml(tmp.getEndTime()));
                } else {
                    txtEndTime.setText(":-");
                    llEndTime.setVisibility(View.GONE);
                }
                if (tmp.getTotalProduction() != null && !tmp.getTotalProduction().isEmpty()) {
                    llTotalProduction.setVisibility(View.VISIBLE);
                    txtTotalProduction.setText(": " + Html.fromHtml(tmp.getTotalProduction()));
                } else {
                    txtTotalProduction.setText(":-");
                    llTotalProduction.setVisibility(View.GONE);
                }
                if (tmp.getUnitName() != null && !tmp.getUnitName().isEmpty()) {
                    llUnit.setVisibility(View.VISIBLE);
                    txtUnitName.setText(": " + Html.fromHtml(tmp.getUnitName()));
                } else {
                    txtUnitName.setText(":-");
                    llUnit.setVisibility(View.GONE);
                }

                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(mContext, AddNewProductionWorkActivity.class);
                        mIntent.putExtra("mIsEdit", "1");
                        // Read from mList by position when the button is clicked, not when the row
                        // was bound, so it reflects the list's contents at click time.
                        mIntent.putExtra("DataDetail", (Serializable) mList.get(position));
                        // The machine shift row this report was opened with, read there as "DataDetailAll".
                        mIntent.putExtra("DataDetailAll", mContext.getIntent().getSerializableExtra("DataDetail"));
                        mContext.startActivity(mIntent);
                        ((BaseActivity) mContext).onClickAnimation();
                    }
                });

                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle(R.string.msg_alert);
                        builder.setMessage("Are you sure you want to Delete Production Work ?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // An exception here is only printed. Pressing the positive
                                    // button of an AlertDialog closes the dialog either way.
                                    getDeleteProductionWork(tmp.getProductionWorkId(), tmp.getUnitId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding is logged under the "onBindViewHolder::" tag. The partly
            // filled row is still returned, so the list keeps drawing.
            Common.writelog("ProductionReportSubListAdapter", "onBindViewHolder::" + e.getMessage());
        }
        return convertView;
    }

    /**
     * Deletes one production work entry on the server by its id and its unit id. Offline, it shows
     * the connection message and sends no request.
     */
    private void getDeleteProductionWork(String ProductionWorkId, String unitId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.setMessage("Please Wait...");
                // The dialog cannot be cancelled, so the user waits until onResponse or onFailure
                // closes it.
                dialog.setCancelable(false);
                dialog.show();
                // The arguments go in the order the service method takes them: user id from
                // BaseActivity, then unit id, then production work id. This differs from this
                // method's own parameter order.
                Call<CommonStringModel> mProvinceList = ((BaseActivity) mContext).callRetrofitServices().GetDeleteProductionWorkDetail(((BaseActivity) mContext).getUserId_2(), unitId, ProductionWorkId);
                mProvinceList.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mData = response.body();
                        // Success means resultflag equals "1", ignoring case. For example, a body
                        // with resultflag "0" and message "Not allowed" only shows that toast and
                        // sends no broadcast.
                        if (mData != null && mData.getResultflag() != null && !mData.getResultflag().isEmpty() && mData.getResultflag().equalsIgnoreCase("1")) {
                            if (mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                                Common.showToast(mContext, mData.getMessage());
                            }
                            Intent broadCastIntent = new Intent();
                            // Sets FLAG_INCLUDE_STOPPED_PACKAGES on the broadcast, which lets it
                            // also reach packages in the stopped state.
                            broadCastIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            broadCastIntent.setAction((mContext).getString(R.string.broadcast_Production_Work_Update));
                            // This broadcast is the only sign of success that leaves the adapter;
                            // the deleted row stays in mList.
                            mContext.sendBroadcast(broadCastIntent);
                        } else if (mData != null && mData.getMessage() != null && !mData.getMessage().isEmpty()) {
                            Common.showToast(mContext, mData.getMessage());
                        }
                        // Runs after both branches, including a null body, so the progress dialog
                        // never stays up after a response.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        // A network failure closes the dialog without showing any message.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                // No dialog has been shown on this path, so there is nothing to dismiss.
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the call are reported through Common
            // and are not rethrown to the click handler.
            Common.printStackTrace(e);
        }
    }
}
