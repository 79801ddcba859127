/*
 * Binds a list of inquiries to a RecyclerView, showing each inquiry's optional fields and three
 * buttons per row, and supports text filtering of the list. The full list given to the constructor
 * is kept in mList, while mFilterList is what is displayed and counted; getFilter builds a new
 * displayed list from mList and publishResults swaps it in. Row buttons open other activities with
 * the inquiry's values as extras, or open an action dialog whose choices post a status change
 * through getCloseAndSendForDevelopment, or open attachments directly or through a dialog backed
 * by the nested adapter. The hosting Activity must be a BaseActivity, because the code reaches
 * online checks, the Retrofit service, the user id and the transition animation by casting to it.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ExcelViewActivity;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.Inquiry.AddNewInquiryActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.development.ProductDevelopmentActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.InquiryListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryListAdapter extends RecyclerView.Adapter<InquiryListAdapter.ViewHolder> implements Filterable {
    /**
     * Host activity. It is the context for dialogs and intents, and it is cast to BaseActivity
     * wherever the network, the user id or the transition animation is needed.
     */
    private Activity mContext;
    private LayoutInflater viewinflater = null;

    /**
     * Complete list given to the constructor. Filtering always searches this list, never the
     * displayed one, so a new query is not narrowed by the previous result.
     */
    private ArrayList<InquiryListModel.InquiryList> mList = new ArrayList<InquiryListModel.InquiryList>();
    /**
     * Rows currently displayed. getItemCount and onBindViewHolder read only this list, so adapter
     * positions refer to it and not to mList.
     */
    private ArrayList<InquiryListModel.InquiryList> mFilterList = new ArrayList<InquiryListModel.InquiryList>();

    /**
     * alertDialog holds the most recently built action menu so that a successful status change can
     * dismiss it. mShowActionDialog holds the attachment list dialog.
     */
    private AlertDialog alertDialog, mShowActionDialog;
    private ProgressBar mProgressbar;
    /**
     * Listener set through deleteCartItemListner. It is told onDeleteItem(true) after every
     * successful status change, whatever status was sent.
     */
    private DeleteDataListner mDeleteItem;
    /**
     * Shared scratch list holding the tapped inquiry's files. It is cleared and refilled on each
     * attachment tap, and showAttachmentDialog hands this same list object to the nested adapter.
     */
    private ArrayList<InquiryListModel.InquiryFileList> mActionArray = new ArrayList<InquiryListModel.InquiryFileList>();

    /**
     * Time of the last accepted button tap, in SystemClock.elapsedRealtime milliseconds. It is
     * shared by every row and by all three row buttons, so a tap on any of them within one second
     * of the previous accepted tap is ignored.
     */
    private long mLastClickTime = 0;

    /**
     * Holds the views of one inquiry row. Each label gets the regular Roboto typeface once here
     * rather than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdate, txtProduct, txtLocation, txtName, txtStatus, txtbox,txtProductCode;
        TextView btnAction, btnViewAttechment, btnGenerateQuotation;
        View llProduct, llProductCode,llboxType, llCompanyName, llCompanyLocation,llRemarks;
        TextView mTxtRemarks;
        View mainview;

        public ViewHolder(View view) {
            super(view);

            txtdate = view.findViewById(R.id.txtdate);
            txtdate.setTypeface(BaseActivity.sRobotoRegular);

            txtStatus = view.findViewById(R.id.txtStatus);
            txtStatus.setTypeface(BaseActivity.sRobotoRegular);

            txtProduct = view.findViewById(R.id.txtProduct);
            txtProduct.setTypeface(BaseActivity.sRobotoRegular);

            txtProductCode = view.findViewById(R.id.txtProductCode);
            txtProductCode.setTypeface(BaseActivity.sRobotoRegular);

            txtbox = view.findViewById(R.id.txtbox);
            txtbox.setTypeface(BaseActivity.sRobotoRegular);

            txtName = view.findViewById(R.id.txtName);
            txtName.setTypeface(BaseActivity.sRobotoRegular);

            txtLocation = view.findViewById(R.id.txtLocation);
            txtLocation.setTypeface(BaseActivity.sRobotoRegular);

            btnAction = view.findViewById(R.id.btnAction);
            btnAction.setTypeface(BaseActivity.sRobotoRegular);

            btnViewAttechment = view.findViewById(R.id.btnViewAttechment);
            btnViewAttechment.setTypeface(BaseActivity.sRobotoRegular);
            
            btnGenerateQuotation = view.findViewById(R.id.btnGenerateQuotation);
            btnGenerateQuotation.setTypeface(BaseActivity.sRobotoRegular);
            // The generate-quotation button is made visible once per holder and is never hidden on
            // bind, so every row shows it regardless of the inquiry's state.
            btnGenerateQuotation.setVisibility(View.VISIBLE);

            // These containers wrap a label and its value, so a missing value hides the whole line
            // rather than leaving a bare label.
            llProduct = view.findViewById(R.id.llProduct);
            llProductCode = view.findViewById(R.id.llProductCode);
            llboxType = view.findViewById(R.id.llboxType);
            llCompanyName = view.findViewById(R.id.llCompanyName);
            llCompanyLocation = view.findViewById(R.id.llCompanyLocation);
            llRemarks = view.findViewById(R.id.llRemarks);

            mTxtRemarks = view.findViewById(R.id.txtRemarks);

            mainview = itemView.findViewById(R.id.ll_MainView);
        }
    }

    /**
     * Both list fields refer to the same list object passed in. Until a filter result is
     * published, changes the caller makes to that list appear in the adapter after a notify call.
     */
    public InquiryListAdapter(Activity pContext, ArrayList<InquiryListModel.InquiryList> mInquiryList) {
        this.mContext = pContext;
        this.mList = mInquiryList;
        mFilterList = mList;
    }

    /**
     * Registers the listener notified after a successful status change. Without it, a status
     * change still runs, but nothing outside the adapter hears about it.
     */
    public void deleteCartItemListner(DeleteDataListner pDeleteItem) {
        mDeleteItem = pDeleteItem;
    }

    /**
     * Inflates one row with the parent supplied for layout parameters but not attached, leaving
     * attachment to the RecyclerView.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inquiry_list_row_layout, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    /**
     * Fills a row from mFilterList at the given position and attaches the three button listeners.
     * Any exception is logged, and the row keeps whatever was already set before the failure.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            if (mFilterList != null) {
                final InquiryListModel.InquiryList inquiry = mFilterList.get(position);
                // Every optional field writes empty text and hides its container when the value is
                // null or empty. Holders are reused, so without this a row would keep the previous
                // row's values.
                if (inquiry.getProductName() != null && !inquiry.getProductName().isEmpty()) {
                    // Concatenating the parsed HTML with a String keeps only its plain text. Tags
                    // in the value are stripped and entities are decoded, but no styling survives.
                    holder.txtProduct.setText(": " + Html.fromHtml(inquiry.getProductName()));
                    holder.llProduct.setVisibility(View.VISIBLE);
                } else {
                    holder.txtProduct.setText("");
                    holder.llProduct.setVisibility(View.GONE);
                }

                if (inquiry.getProductcode() != null && !inquiry.getProductcode().isEmpty()) {
                    holder.txtProductCode.setText(": " + Html.fromHtml(inquiry.getProductcode()));
                    holder.llProductCode.setVisibility(View.VISIBLE);
                } else {
                    holder.txtProductCode.setText("");
                    holder.llProductCode.setVisibility(View.GONE);
                }

                if (inquiry.getCustomerName() != null && !inquiry.getCustomerName().isEmpty()) {
                    holder.txtName.setText(": " + Html.fromHtml(inquiry.getCustomerName()));
                    holder.llCompanyName.setVisibility(View.VISIBLE);
                } else {
                    holder.txtName.setText("");
                    holder.llCompanyName.setVisibility(View.GONE);
                }

                if (inquiry.getCustomerLocation() != null && !inquiry.getCustomerLocation().isEmpty()) {
                    holder.txtLocation.setText(": " + Html.fromHtml(inquiry.getCustomerLocation()));
                    holder.llCompanyLocation.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLocation.setText("");
                    holder.llCompanyLocation.setVisibility(View.GONE);
                }

                if (inquiry.getDate() != null && !inquiry.getDate().isEmpty()) {
                    // Here the label and the value are parsed together and set as styled text, so
                    // the label stays bold. The date line is never hidden, only emptied.
                    holder.txtdate.setText(Html.fromHtml("<b>Inquiry Date : </b> " + inquiry.getDate()));
                } else {
                    holder.txtdate.setText("");
                }

                if (inquiry.getInquiryStatus() != null && !inquiry.getInquiryStatus().isEmpty()) {
                    // Like the date, the status keeps its bold label, and its line is emptied
                    // rather than hidden when there is no value.
                    holder.txtStatus.setText(Html.fromHtml("<b>Status : </b> " + inquiry.getInquiryStatus()));
                } else {
                    holder.txtStatus.setText("");
                }


                // Box type and ply details are combined as "type (ply)". For example, type A with
                // ply 3 shows ": A (3)". Ply details alone, without a box type, hide the whole
                // line.
                if (inquiry.getTypeOfBox() != null && !inquiry.getTypeOfBox().isEmpty()) {
                    if (inquiry.getPlydetails() != null && !inquiry.getPlydetails().isEmpty()) {
                        holder.txtbox.setText(": " + Html.fromHtml(inquiry.getTypeOfBox() + " (" + inquiry.getPlydetails() + ")"));
                    } else {
                        holder.txtbox.setText(": " + Html.fromHtml(inquiry.getTypeOfBox()));
                    }
                    holder.llboxType.setVisibility(View.VISIBLE);
                } else {
                    holder.txtbox.setText("");
                    holder.llboxType.setVisibility(View.GONE);
                }

                if (inquiry.getRemarks() != null && !inquiry.getRemarks().isEmpty()) {
                    holder.mTxtRemarks.setText(": " + Html.fromHtml(inquiry.getRemarks()));
                    holder.llRemarks.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtRemarks.setText("");
                    holder.llRemarks.setVisibility(View.GONE);
                }

                // The attachment button appears only when the file list is non-null and holds at
                // least one entry. A row with no files offers no way to reach the attachment
                // handler.
                if (inquiry.getInquiryFileList() != null && inquiry.getInquiryFileList().size() > 0) {
                    holder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    holder.btnViewAttechment.setVisibility(View.GONE);
                }

                // Listeners are recreated on every bind and capture this position's final inquiry,
                // so a recycled holder always acts on the row it currently shows.
                holder.btnGenerateQuotation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Double-tap guard. With an accepted tap at 5000 ms, a tap at 5600 ms
                            // returns here (600 < 1000) without updating the time. A tap at 6000
                            // ms passes, because the difference is exactly 1000.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // Only a ProductDevId of "0" asks for confirmation and then posts
                            // status "4". A null, empty or any other id skips the dialog and opens
                            // ProductDevelopmentActivity directly with the row's own values.
                            if (inquiry.getProductDevId() != null && !inquiry.getProductDevId().isEmpty() && inquiry.getProductDevId().equalsIgnoreCase("0")) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                alertDialog.setIcon(R.mipmap.ic_launcher);
                                alertDialog.setTitle(R.string.msg_alert);
                                alertDialog.setMessage("Are you sure you want to send for generate estimate of this inquiry ?");
                                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            getCloseAndSendForDevelopment(inquiry.getId(), "4");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            } else {
                                // The wait toast is shown before the online check, so it appears
                                // even when the connection message follows.
                                Common.showToastLong(mContext, "Please Wait....");
                                if (((BaseActivity) mContext).isOnline()) {
                                    // Extras here come from the row itself, whereas the success
                                    // path for statuses "2" and "4" builds the same screen's
                                    // extras from the server response.
                                    Intent mIntent = new Intent(mContext, ProductDevelopmentActivity.class);
                                    mIntent.putExtra("HTitle", "Product Development");
                                    mIntent.putExtra("CustomerName", inquiry.getCustomerName());
                                    mIntent.putExtra("CustLocation", inquiry.getCustomerLocation());
                                    mIntent.putExtra("ProductDevId", inquiry.getProductDevId());
                                    mIntent.putExtra("ProductCode", inquiry.getProductcode());
                                    mIntent.putExtra("ProductName", inquiry.getProductName());
                                    mIntent.putExtra("TypeofBox", inquiry.getTypeOfBox());
                                    mIntent.putExtra("TypeofBoxId", inquiry.getTypeOfBoxId());
                                    // The SubTypeofBox extra carries getPlydetailsvalue, not the
                                    // ply details text shown in the row.
                                    mIntent.putExtra("SubTypeofBox", inquiry.getPlydetailsvalue());
                                    mIntent.putExtra("CurrentStatus", "");
                                    mIntent.putExtra("ProductId", inquiry.getProductId());
                                    mContext.startActivity(mIntent);
                                    ((BaseActivity) mContext).onClickAnimation();
                                } else {
                                    Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                holder.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // The menu is offered only when online, because its delete, close and
                            // send choices post a status change to the server.
                            if (((BaseActivity) mContext).isOnline()) {
                                // The inquiry id is passed as the ProductId argument, and that id
                                // is what the status request later sends.
                                showActionDialog(inquiry.getId(), inquiry);
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });

                holder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (((BaseActivity) mContext).isOnline()) {
                                // Refilling the shared list is what supplies the attachment
                                // dialog, so this copy must happen before showAttachmentDialog is
                                // called.
                                mActionArray.clear();
                                mActionArray.addAll(inquiry.getInquiryFileList());
                                // Two or more files open the chooser dialog. Exactly one file
                                // opens its viewer directly. An empty list does nothing.
                                if (mActionArray.size() > 1) {
                                    showAttachmentDialog();
                                } else {
                                    if (mActionArray.size() > 0) {
                                        try {
                                            if (mActionArray.get(0).getFileUrl() != null && !mActionArray.get(0).getFileUrl().isEmpty()) {
                                                // file type is taken from the text after the last dot of the URL
                                                String input = mActionArray.get(0).getFileUrl().replace(".", ",");
                                                // String.split drops trailing empty pieces, so a URL
                                                // ending in a dot yields the text before that dot. A
                                                // comma already in the URL also splits. A URL with
                                                // neither character yields the whole URL, which
                                                // falls through to the image viewer.
                                                String[] items = input.split(",");
                                                String FType = items[items.length - 1];
                                                if (FType != null && FType.equalsIgnoreCase("pdf")) {
                                                    // A pdf extension in any letter case goes to the
                                                    // in-app PdfViewActivity with an empty Name extra
                                                    // and the file URL.
                                                    Intent intent = new Intent(mContext, PdfViewActivity.class);
                                                    intent.putExtra("Name", "");
                                                    intent.putExtra("Url", mActionArray.get(0).getFileUrl());
                                                    mContext.startActivity(intent);
                                                    ((BaseActivity) mContext).onClickAnimation();
                                                } else if (FType != null && (FType.equalsIgnoreCase("xls") || FType.equalsIgnoreCase("xlsx"))) {
                                                    // Spreadsheets are first offered to any installed
                                                    // app that views the Excel MIME type. If none
                                                    // exists, startActivity throws
                                                    // ActivityNotFoundException and the in-app
                                                    // ExcelViewActivity is used instead.
                                                    Uri path = Uri.parse(mActionArray.get(0).getFileUrl());
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setDataAndType(path, "application/vnd.ms-excel");
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    try {
                                                        mContext.startActivity(intent);
                                                        ((BaseActivity) mContext).onClickAnimation();
                                                    } catch (ActivityNotFoundException e) {
                                                        Intent mIntent = new Intent(mContext, ExcelViewActivity.class);
                                                        mIntent.putExtra("Name", "");
                                                        mIntent.putExtra("Url", mActionArray.get(0).getFileUrl());
                                                        mContext.startActivity(mIntent);
                                                        ((BaseActivity) mContext).onClickAnimation();
                                                    }
                                                } else {
                                                    // Any other extension, including a missing one, is
                                                    // treated as an image.
                                                    Intent intent = new Intent(mContext, ImageViewActivity.class);
                                                    intent.putExtra("Name", "");
                                                    intent.putExtra("Url", mActionArray.get(0).getFileUrl());
                                                    mContext.startActivity(intent);
                                                    ((BaseActivity) mContext).onClickAnimation();
                                                }
                                            }
                                        } catch (Exception e) {
                                            Common.printStackTrace(e);
                                        }
                                    }
                                }
                            } else {
                                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // Binding failures are written to the app log under this adapter's tag with the
            // exception message, rather than being printed as a stack trace.
            Common.writelog("InquiryListAdpter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the displayed rows, so after filtering the RecyclerView knows only about the
        // matches.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new Filter. performFiltering runs on the Filter's worker thread, and
        // publishResults runs on the UI thread, which is where mFilterList is replaced.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Starting from the displayed list means that if matching throws, the filter
                // publishes the current rows unchanged instead of clearing them.
                ArrayList<InquiryListModel.InquiryList> resultList = mFilterList;

                // An empty query restores the complete list held in mList.
                if (charString.isEmpty()) {
                    resultList = mList;
                } else {
                    try {
                        ArrayList<InquiryListModel.InquiryList> filteredList = new ArrayList<InquiryListModel.InquiryList>();
                        // Matching is a case-insensitive substring test over the full list. For
                        // example, the query "box" matches a customer named "BoxCo" and also a
                        // product named "Cardboard Box".
                        for (InquiryListModel.InquiryList row : mList) {
                            // match on product name, customer location or customer name
                            if (row.getProductName().toLowerCase().contains(charString.toLowerCase())
                                    || row.getCustomerLocation().toLowerCase().contains(charString.toLowerCase())
                                    || row.getCustomerName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        resultList = filteredList;
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The published list replaces the displayed one, and the whole RecyclerView is
                // rebound, so positions from before the filter no longer apply.
                mFilterList = (ArrayList<InquiryListModel.InquiryList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds and shows the menu dialog for one inquiry. ProductId is the inquiry id sent with any
     * status change chosen here, and the created dialog is stored in the alertDialog field for
     * later dismissal.
     */
    public void showActionDialog(final String ProductId, final InquiryListModel.InquiryList inquiry) {
        try {

            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            // The menu layout is inflated without a parent because the dialog supplies its own
            // window.
            View view = mContext.getLayoutInflater().inflate(R.layout.inquiry_action_dialog_layout, null);
            alert.setView(view);
            alertDialog = alert.create();
            mProgressbar = view.findViewById(R.id.Progressbar);

            TextView txtEdit = view.findViewById(R.id.txtEdit);
            TextView txtDelete = view.findViewById(R.id.txtDelete);
            TextView txtClose = view.findViewById(R.id.txtClose);
            TextView txtSendForDevelopment = view.findViewById(R.id.txtSendForDevelopment);

            // Send-for-development is offered only when Isquotationcompleted is "1", compared
            // ignoring case. Any other value, null or empty hides the choice.
            if (inquiry.getIsquotationcompleted() != null && !inquiry.getIsquotationcompleted().isEmpty() && inquiry.getIsquotationcompleted().equalsIgnoreCase("1")) {
                txtSendForDevelopment.setVisibility(View.VISIBLE);
            } else {
                txtSendForDevelopment.setVisibility(View.GONE);
            }

            TextView btnOK = view.findViewById(R.id.btnOk);
            btnOK.setTypeface(BaseActivity.sRobotoRegular);

            // Edit opens the inquiry form with mIsEdit set to "1" and the row's values as extras.
            // The menu is dismissed after the activity is started.
            txtEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, AddNewInquiryActivity.class);
                    mIntent.putExtra("mIsEdit", "1");
                    mIntent.putExtra("ProductId", inquiry.getId());
                    mIntent.putExtra("CompanyName", inquiry.getCustomerName());
                    mIntent.putExtra("Location", inquiry.getCustomerLocation());
                    mIntent.putExtra("ProductName", inquiry.getProductName());
                    mIntent.putExtra("ProductCode", inquiry.getProductcode());
                    mIntent.putExtra("TypeOfBox", inquiry.getTypeOfBox());
                    mIntent.putExtra("TypeOfBoxId", inquiry.getTypeOfBoxId());
                    mIntent.putExtra("TypeOfBoxId1", inquiry.getCorugatedtype());
                    mIntent.putExtra("Remarks", inquiry.getRemarks());

                    mIntent.putExtra("SelectedDate", inquiry.getDate());
                    mIntent.putExtra("DocFiles", inquiry.getDocFiles());
                    mIntent.putExtra("InquiryByName", inquiry.getInquiryByName());
                    mIntent.putExtra("InquiryByNumber", inquiry.getInquiryByNumber());
                    mIntent.putExtra("InquiryByEmail", inquiry.getInquiryByEmail());

                    mIntent.putExtra("IsTray", inquiry.getIsTray());

                    mContext.startActivity(mIntent);
                    ((BaseActivity) mContext).onClickAnimation();

                    alertDialog.dismiss();
                }
            });

            txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local builder, named alertDialog, hides the field of the same name
                    // inside this listener. The field still refers to the menu that a successful
                    // request dismisses.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle(R.string.msg_alert);
                    alertDialog.setMessage("Are you sure you want to delete inquiry ?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // A confirmed deletion posts status "3" for this inquiry id.
                                getCloseAndSendForDevelopment(ProductId, "3");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            txtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle(R.string.msg_alert);
                    alertDialog.setMessage("Are you sure you want to close inquiry ?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // A confirmed close posts status "1" for this inquiry id.
                                getCloseAndSendForDevelopment(ProductId, "1");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            txtSendForDevelopment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle(R.string.msg_alert);
                    alertDialog.setMessage("Are you sure you want to send for development this inquiry ?");
                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // A confirmed send posts status "2". On success, "2" and "4" are
                                // the only statuses that go on to open ProductDevelopmentActivity.
                                getCloseAndSendForDevelopment(ProductId, "2");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            // The close image and the OK button only dismiss the menu; neither posts anything.
            ImageView imgClose = view.findViewById(R.id.btnClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // The animation style is set on the window attributes before show, so the dialog opens
            // with it.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            alertDialog.show();

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Posts a status change for one inquiry asynchronously, with the current user id. Results
     * arrive in onResponse, and nothing is returned to the caller. When offline, only a connection
     * toast is shown and no request is made.
     */
    private void getCloseAndSendForDevelopment(String ProductId, final String StatusId) {
        try {
            // Service access, the user id and the animation come from the host cast to
            // BaseActivity. A host of any other type throws here, and the catch below prints the
            // exception.
            if (((BaseActivity) mContext).isOnline()) {
                ((BaseActivity) mContext).callRetrofitServices().GetChangeInquiryStatus(((BaseActivity) mContext).getUserId_2(), ProductId, StatusId)
                        .enqueue(new Callback<CommonStringModel>() {
                            @Override
                            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                                // Retrofit gives a null body for a non-success HTTP code. That
                                // case matches neither branch and shows nothing.
                                CommonStringModel mOBJ = response.body();
                                // Only a result flag of "1" counts as success. Any other flag
                                // shows the server's message, if it sent one.
                                if (mOBJ != null && mOBJ.getResultflag() != null && !mOBJ.getResultflag().isEmpty() && mOBJ.getResultflag().equalsIgnoreCase("1")) {
                                    if (mOBJ.getMessage() != null && !mOBJ.getMessage().isEmpty()) {
                                        Common.showToast(mContext, mOBJ.getMessage());
                                    }

                                    // Every successful status, not only deletion, notifies the
                                    // listener with true.
                                    if (mDeleteItem != null) {
                                        mDeleteItem.onDeleteItem(true);
                                    }

                                    // Dismisses the menu if it is still open. The confirmation
                                    // dialog has already closed, because its button was tapped.
                                    if (alertDialog != null && alertDialog.isShowing()) {
                                        alertDialog.dismiss();
                                    }

                                    // For status "2", the response data supplies the extras, and
                                    // the screen opens only when the data carries a non-empty
                                    // ProductDevId. Statuses "1" and "3" stop after the listener
                                    // call and the dismissal.
                                    if (StatusId != null && !StatusId.isEmpty() && StatusId.equalsIgnoreCase("2")) {
                                        if (mOBJ.getData().getProductDevId() != null && !mOBJ.getData().getProductDevId().isEmpty()) {
                                            Intent mIntent = new Intent(mContext, ProductDevelopmentActivity.class);
                                            mIntent.putExtra("HTitle", "Product Development");
                                            mIntent.putExtra("CustomerName", mOBJ.getData().getCustomerName());
                                            mIntent.putExtra("CustLocation", mOBJ.getData().getCustomerLocationName());
                                            mIntent.putExtra("ProductDevId", mOBJ.getData().getProductDevId());
                                            mIntent.putExtra("ProductName", mOBJ.getData().getProductName());
                                            mIntent.putExtra("TypeofBox", mOBJ.getData().getTypeofBox());
                                            mIntent.putExtra("TypeofBoxId", mOBJ.getData().getTypeofBoxId());
                                            mIntent.putExtra("SubTypeofBox", mOBJ.getData().getPlydetails());
                                            mIntent.putExtra("CurrentStatus", "");
                                            mIntent.putExtra("ProductId", mOBJ.getData().getProductId());
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else if (StatusId != null && !StatusId.isEmpty() && StatusId.equalsIgnoreCase("4")) {
                                        // Status "4", sent from the generate-quotation button,
                                        // opens the same screen with the same extras taken from
                                        // the response.
                                        if (mOBJ.getData().getProductDevId() != null && !mOBJ.getData().getProductDevId().isEmpty()) {
                                            Intent mIntent = new Intent(mContext, ProductDevelopmentActivity.class);
                                            mIntent.putExtra("HTitle", "Product Development");
                                            mIntent.putExtra("CustomerName", mOBJ.getData().getCustomerName());
                                            mIntent.putExtra("CustLocation", mOBJ.getData().getCustomerLocationName());
                                            mIntent.putExtra("ProductDevId", mOBJ.getData().getProductDevId());
                                            mIntent.putExtra("ProductName", mOBJ.getData().getProductName());
                                            mIntent.putExtra("TypeofBox", mOBJ.getData().getTypeofBox());
                                            mIntent.putExtra("TypeofBoxId", mOBJ.getData().getTypeofBoxId());
                                            mIntent.putExtra("SubTypeofBox", mOBJ.getData().getPlydetails());
                                            mIntent.putExtra("CurrentStatus", "");
                                            mIntent.putExtra("ProductId", mOBJ.getData().getProductId());
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    }
                                } else if (mOBJ != null && mOBJ.getMessage() != null && !mOBJ.getMessage().isEmpty()) {
                                    Common.showToast(mContext, mOBJ.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                            }
                        });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Shows the files currently held in mActionArray as a list inside a dialog.
     */
    public void showAttachmentDialog() {
        try {
            AlertDialog.Builder sBuilder = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            sBuilder.setView(view);
            // The dialog is not cancelable, so neither back nor an outside touch closes it; only
            // the close image dismisses it.
            sBuilder.setCancelable(false);
            mShowActionDialog = sBuilder.create();

            TextView txtTitle = view.findViewById(R.id.txtDialogTitle);
            txtTitle.setText("Attachment List");

            RecyclerView recyclerViewEnquiry = view.findViewById(R.id.recyclerViewYear);
            recyclerViewEnquiry.setLayoutManager(new GridLayoutManager(mContext, 1));
            // A single-column grid lays the files out as a plain list. The nested adapter receives
            // the shared list itself, so the dialog must be built after mActionArray is filled.
            recyclerViewEnquiry.setAdapter(new ActionListDataAdpter(mContext, mActionArray));

            ImageView imgClose = view.findViewById(R.id.btnClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });

            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Lists an inquiry's attachment files inside the attachment dialog and opens the tapped file
     * using the same extension rules as the single-file path above.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        private LayoutInflater viewinflater = null;

        private ArrayList<InquiryListModel.InquiryFileList> mList = new ArrayList<InquiryListModel.InquiryFileList>();

        public ActionListDataAdpter(Activity pContext, ArrayList<InquiryListModel.InquiryFileList> file) {
            this.mContext = pContext;
            this.mList = file;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        /**
         * Titles each row by its position and wires its tap to open that file's viewer.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            try {
                if (mList != null) {
                    final InquiryListModel.InquiryFileList file = mList.get(position);

                    if (file.getFileUrl() != null && !file.getFileUrl().isEmpty()) {
                        // Titles count from one, so position 0 shows "Attachment File 1" and
                        // position 2 shows "Attachment File 3". A file without a URL gets an empty
                        // title.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    // The tap handler captures this position's file. A tap on a row whose file has
                    // no URL does nothing.
                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (file.getFileUrl() != null && !file.getFileUrl().isEmpty()) {
                                    // The extension is the text after the last dot, as in the
                                    // outer adapter. For example, "scan.JPG" gives "JPG", which
                                    // matches neither pdf nor xls/xlsx and opens the image viewer.
                                    String input = file.getFileUrl().replace(".", ",");
                                    String[] items = input.split(",");
                                    String FType = items[items.length - 1];
                                    if (FType != null && FType.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", file.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else if (FType != null && (FType.equalsIgnoreCase("xls") || FType.equalsIgnoreCase("xlsx"))) {
                                        // As in the single-file path, an external spreadsheet app
                                        // is tried first, and ExcelViewActivity is the fallback
                                        // when none is installed.
                                        Uri path = Uri.parse(file.getFileUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(path, "application/vnd.ms-excel");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mContext.startActivity(intent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        } catch (ActivityNotFoundException e) {
                                            Intent mIntent = new Intent(mContext, ExcelViewActivity.class);
                                            mIntent.putExtra("Name", "");
                                            mIntent.putExtra("Url", file.getFileUrl());
                                            mContext.startActivity(mIntent);
                                            ((BaseActivity) mContext).onClickAnimation();
                                        }
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", file.getFileUrl());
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
            } catch (Exception ex) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list handed in, which is the shared mActionArray of the outer adapter.
            return mList.size();
        }

        /**
         * Row holder for one attachment. Its title uses the bold Roboto typeface, and the whole
         * row view receives the tap.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;

            public ViewHolder(View view) {
                super(view);
                this.txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                this.txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                this.ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }
}
