/*
 * Binds vehicle loan records into RecyclerView rows and wires each row's buttons to view
 * attachments, edit the loan or delete it. Each text field is shown with a ": " prefix when it has
 * a value, and its whole container is hidden when it is empty. The attachment button fills the
 * shared mActionArray with that row's documents and opens a dialog. That dialog holds a nested
 * adapter which opens PDFs or images in viewer screens, or deletes one document by rebuilding the
 * loan's comma-separated document string without it. Both delete paths send Retrofit calls through
 * the hosting activity, which the casts require to be a BaseActivity, and a
 * VehicleLoanListActivitiy for the list reload after a successful delete.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.activity.transport.AddNewVehicleLoanActivity;
import com.ant.jashpackaging.activity.transport.VehicleLoanListActivitiy;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityVehicleListActivitiyBinding;
import com.ant.jashpackaging.databinding.RowVehicleLoanBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.VehicleListModel;
import com.ant.jashpackaging.model.VehicleLoanModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleLoanListAdapter extends RecyclerView.Adapter<VehicleLoanListAdapter.ViewHolder> {

    private Activity mContext;
    /**
     * The constructor replaces this default with the caller's list reference, so the adapter and
     * caller share one list; getItemCount reads its size, so a null list throws when the
     * RecyclerView first counts items.
     */
    public List<VehicleLoanModel.DataList> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Binding of the hosting list screen; only its Progressbar is used here, shown while a loan
     * delete request is in flight.
     */
    ActivityVehicleListActivitiyBinding mVehicleListBinding;
    /**
     * Holds the most recently built attachment dialog; its close button and a successful
     * attachment delete both dismiss whatever dialog is stored here.
     */
    private AlertDialog mShowActionDialog;
    /**
     * Elapsed-realtime timestamp in milliseconds of the last accepted attachment tap, shared by
     * all rows, so a tap on any row within 1000 ms of the previous accepted tap is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Documents of the row whose attachment dialog was opened last; the nested adapter receives
     * this same list instance, not a copy.
     */
    private ArrayList<VehicleLoanModel.LoanDocument> mActionArray = new ArrayList<>();
    /**
     * Vehicle id handed unchanged to the edit screen as the "VehicleId" extra.
     */
    private String mStrVehicleId = "";

    public VehicleLoanListAdapter(Activity mContext, List<VehicleLoanModel.DataList> mTransportationGridList, ActivityVehicleListActivitiyBinding mVehicleListBinding,String mStrVehicleId) {
        this.mContext = mContext;
        this.mList = mTransportationGridList;
        this.mVehicleListBinding = mVehicleListBinding;
        this.mStrVehicleId = mStrVehicleId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Falls back to the parent's context if the constructor's inflater is missing, so
        // inflation always has an inflater.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        RowVehicleLoanBinding mVehicleLoanBinding = DataBindingUtil.inflate(
                mLayoutInflater, R.layout.row_vehicle_loan, viewGroup, false);
        return new VehicleLoanListAdapter.ViewHolder(mVehicleLoanBinding);
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only ever reused
     * for the same position and each new position inflates a fresh row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final VehicleLoanListAdapter.ViewHolder holder, final int position) {
        // Captured by the click listeners below, so each listener acts on the record bound at this
        // time.
        final VehicleLoanModel.DataList tmp = mList.get(position);

        // Each field follows the same pattern: a non-empty value is shown and its container made
        // visible, while null or empty sets ": -" and hides the container; both branches set state
        // so a rebound row keeps nothing from an earlier bind.
        if (tmp.getLoanCompany() != null && !tmp.getLoanCompany().isEmpty())
        {
            // Concatenating the Spanned from Html.fromHtml with a String converts it to plain
            // text, so entities and tags are resolved but styling is lost, e.g. "A&amp;B" is shown
            // as ": A&B".
            holder.rowVehicleLoanBinding.txtCompanyName.setText(": "+Html.fromHtml(tmp.getLoanCompany()));
            holder.rowVehicleLoanBinding.llCompanyName.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.rowVehicleLoanBinding.txtCompanyName.setText(": -");
            holder.rowVehicleLoanBinding.llCompanyName.setVisibility(View.GONE);
        }

        if (tmp.getLoanNumber() != null && !tmp.getLoanNumber().isEmpty())
        {
            holder.rowVehicleLoanBinding.txtLoanNo.setText(": "+Html.fromHtml(tmp.getLoanNumber()));
            holder.rowVehicleLoanBinding.llLoanNo.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.rowVehicleLoanBinding.txtLoanNo.setText(": -");
            holder.rowVehicleLoanBinding.llLoanNo.setVisibility(View.GONE);
        }

        if (tmp.getLoanAmount() != null && !tmp.getLoanAmount().isEmpty())
        {
            holder.rowVehicleLoanBinding.txtLoanAmt.setText(": "+Html.fromHtml(tmp.getLoanAmount()));
            holder.rowVehicleLoanBinding.llLoanAmt.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.rowVehicleLoanBinding.txtLoanAmt.setText(": -");
            holder.rowVehicleLoanBinding.llLoanAmt.setVisibility(View.GONE);
        }

        if (tmp.getLoanMonthlyAmount() != null && !tmp.getLoanMonthlyAmount().isEmpty())
        {
            holder.rowVehicleLoanBinding.txtLoanMonthly.setText(": "+Html.fromHtml(tmp.getLoanMonthlyAmount()));
            holder.rowVehicleLoanBinding.llLoanAmtMonthly.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.rowVehicleLoanBinding.txtLoanMonthly.setText(": -");
            holder.rowVehicleLoanBinding.llLoanAmtMonthly.setVisibility(View.GONE);
        }

        if (tmp.getLoanStartDate() != null && !tmp.getLoanStartDate().isEmpty())
        {
            holder.rowVehicleLoanBinding.txtLoanStartDate.setText(": "+Html.fromHtml(tmp.getLoanStartDate()));
            holder.rowVehicleLoanBinding.llLoanStartDate.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.rowVehicleLoanBinding.txtLoanStartDate.setText(": -");
            holder.rowVehicleLoanBinding.llLoanStartDate.setVisibility(View.GONE);
        }

        if (tmp.getLoanEndDate() != null && !tmp.getLoanEndDate().isEmpty())
        {
            // The loan end date is shown in the view named txtLoanNextDate.
            holder.rowVehicleLoanBinding.txtLoanNextDate.setText(": "+Html.fromHtml(tmp.getLoanEndDate()));
            holder.rowVehicleLoanBinding.llLoanEndDate.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.rowVehicleLoanBinding.txtLoanNextDate.setText(": -");
            holder.rowVehicleLoanBinding.llLoanEndDate.setVisibility(View.GONE);
        }

        // The attachment button appears only when the loan has at least one document, which keeps
        // the click handler from running with a null document list.
        if (tmp.getLoanDocuments() != null && tmp.getLoanDocuments().size() > 0)
        {
            holder.rowVehicleLoanBinding.btnViewAttechment.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.rowVehicleLoanBinding.btnViewAttechment.setVisibility(View.GONE);
        }

        holder.rowVehicleLoanBinding.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // Example: an accepted tap at 5000 ms makes a tap at 5600 ms return here,
                    // while a tap at 6100 ms passes because 1100 is not below 1000.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // When offline only a connection toast is shown and no dialog opens.
                    if (((BaseActivity) mContext).isOnline()) {
                        // Clearing before refilling makes the dialog show only this row's
                        // documents rather than those of a row opened earlier.
                        mActionArray.clear();
                        mActionArray.addAll(tmp.getLoanDocuments());
                        showAttachmentDialog(tmp);
                    }
                    else
                    {
                        Common.showToast(mContext, mContext.getString(R.string.msg_connection));
                    }
                }
                catch (Exception e)
                {
                    Common.printStackTrace(e);
                }
            }
        });

        holder.rowVehicleLoanBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Opens the edit screen in edit mode with IS_EDIT "1", the loan record at this
                    // row's bound position as "LoanData", and the adapter's vehicle id.
                    Intent intent = new Intent(mContext, AddNewVehicleLoanActivity.class);
                    intent.putExtra(Constants.IS_EDIT,"1");
                    intent.putExtra("LoanData",mList.get(position));
                    intent.putExtra("VehicleId",mStrVehicleId);
                    mContext.startActivity(intent);
                    ((BaseActivity) mContext).onClickAnimation();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        holder.rowVehicleLoanBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Confirmation is not cancelable, so the user must choose; only "Yes" sends a
                    // request and "No" just closes the dialog.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                    // set title
                    alertDialogBuilder.setTitle(mContext.getString(R.string.app_name));
                    alertDialogBuilder.setCancelable(false);
                    // set dialog message
                    alertDialogBuilder
                            .setMessage("Are you sure you want to Delete ?")
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // The loan's detail id is converted to a string and
                                            // passed to getDeleteLoan, which performs the online
                                            // check itself.
                                            getDeleteLoan(tmp.getVehicleLoanDetailsId().toString());

                                        }
                                    })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds a new dialog on each call and overwrites mShowActionDialog; the nested adapter
     * receives mActionArray, filled by the caller beforehand, and the loan record whose document
     * string is edited on delete.
     */
    public void showAttachmentDialog(final VehicleLoanModel.DataList mAttachmentData) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            mShowActionDialog = alertDialog.create();

            TextView txtDialogTitle  = view.findViewById(R.id.txtDialogTitle);
            txtDialogTitle.setText("Attachment List");

            RecyclerView recyclerViewYear = view.findViewById(R.id.recyclerViewYear);
            // A one-column grid gives a plain vertical list of attachments.
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));
            ActionListDataAdpter mAdapter = new ActionListDataAdpter(mContext,mActionArray,mAttachmentData);
            recyclerViewYear.setAdapter(mAdapter);
            ImageView btnClose = view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mShowActionDialog.dismiss();
                }
            });
            // The window animation is set on the created dialog before show so it applies to the
            // opening transition.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the loan delete for the current user and shows the list screen's progress bar; a
     * response flag of "1" toasts the message and reloads the list through the activity, any other
     * flag only toasts, and a null body shows nothing.
     */
    private void getDeleteLoan(String mId){
        try {
            if (((BaseActivity) mContext).isOnline()) {
                mVehicleListBinding.Progressbar.setVisibility(View.VISIBLE);
                Call<VehicleListModel> mCallback = ((BaseActivity) mContext).callRetrofitServices().getDeleteVehLoan(((BaseActivity) mContext).getUserId_2(), mId);
                mCallback.enqueue(new Callback<VehicleListModel>() {
                    @Override
                    public void onResponse(Call<VehicleListModel> call, Response<VehicleListModel> response) {
                        VehicleListModel model = response.body();
                        if (model != null) {
                            // The equalsIgnoreCase("1") test alone decides success; the null check
                            // keeps it from throwing when the field is absent.
                            if (model.getResponse() != null && !model.getResponse().equalsIgnoreCase("") && model.getResponse().equalsIgnoreCase("1")) {
                                Common.showToast(mContext, model.getMessage());
                                ((VehicleLoanListActivitiy) mContext).getVehicleLoanList();
                            } else {
                                Common.showToast(mContext, model.getMessage());
                            }
                        }
                        // Hidden after every response, including a null body, so the bar never
                        // stays visible after the call returns.
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<VehicleListModel> call, Throwable t) {
                        // Failure is only logged and hides the bar; the user sees no message.
                        Common.writelog("getDeleteDie 440", t.getMessage());
                        mVehicleListBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Hides the bar if building or queuing the request throws after it was shown.
            mVehicleListBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the row's data binding so onBindViewHolder can reach its views without lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowVehicleLoanBinding rowVehicleLoanBinding;

        public ViewHolder(RowVehicleLoanBinding rowVehicleLoanBinding) {
            super(rowVehicleLoanBinding.getRoot());
            this.rowVehicleLoanBinding = rowVehicleLoanBinding;
        }
    }


    /**
     * Lists one loan's documents inside the attachment dialog, opening each in a viewer or
     * deleting it through the outer adapter's getDeleteAttachment.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private Activity mContext;
        /**
         * Replaced in the constructor with the outer mActionArray instance, so both adapters read
         * the same list.
         */
        private ArrayList<VehicleLoanModel.LoanDocument> mList = new ArrayList<>();
        private LayoutInflater viewinflater = null;

        private String mAttachmentFile = "";
        /**
         * Replaced in the constructor by the record whose attachments are shown; its document
         * string and id are used for deletion.
         */
        private VehicleLoanModel.DataList mData = new VehicleLoanModel().new DataList();

        public ActionListDataAdpter(Activity mContext, ArrayList<VehicleLoanModel.LoanDocument> mList, VehicleLoanModel.DataList mAttachmentData) {
            this.mContext = mContext;
            this.mList = mList;

            this.mData = mAttachmentData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {

                if (mList != null) {
                    final VehicleLoanModel.LoanDocument tmp = mList.get(position);
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        // Titles are numbered from one, so position 0 reads "Attachment File 1";
                        // an entry without a URL gets a blank title and its tap does nothing.
                        holder.txtMainTitle.setText("Attachment File " + (position + 1));
                    } else {
                        holder.txtMainTitle.setText("");
                    }

                    holder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    String[] split = tmp.getFileUrl().replace(".", ",").split(",");
                                    String mOneString = split[split.length - 1];
                                    // Any other last segment, including a whole URL with no dot,
                                    // opens the image viewer.
                                    if (mOneString != null && mOneString.equalsIgnoreCase("pdf")) {
                                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    } else {
                                        Intent intent = new Intent(mContext, ImageViewActivity.class);
                                        intent.putExtra("Name", "");
                                        intent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(intent);
                                        ((BaseActivity) mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });

                    holder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Confirmation dialog for deleting the single attachment at this row's
                            // position.
                            AlertDialog.Builder alertadd = new AlertDialog.Builder(mContext);
                            alertadd.setIcon(R.mipmap.ic_launcher);
                            alertadd.setTitle(R.string.msg_alert);
                            alertadd.setMessage("Are you sure you want to delete attachment ?");
                            alertadd.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dlg, int sumthin) {
                                    try {
                                        // The position indexes the split document string, so
                                        // removal depends on that string listing documents in the
                                        // same order as the displayed list.
                                        mAttachmentFile = mData.getLoanDocuments_string();
                                        String[] mAttechment = mAttachmentFile.split(",");
                                        // Arrays.asList gives a fixed-size list, so it is copied
                                        // into an ArrayList before remove can be called.
                                        List<String> fixedLenghtList = Arrays.asList(mAttechment);
                                        ArrayList<String> listOfStudents = new ArrayList<>(fixedLenghtList);
                                        listOfStudents.remove(position);
                                        String mNewFilePath = "";

                                        // Example: "a.jpg,b.pdf,c.jpg" with position 1 leaves
                                        // a.jpg and c.jpg, joined as "a.jpg,c.jpg," before
                                        // removeLastComma is applied; removing the only document
                                        // leaves an empty string.
                                        if (listOfStudents.size() > 0) {
                                            for (int i = 0; i < listOfStudents.size(); i++) {
                                                mNewFilePath += listOfStudents.get(i) + ",";
                                            }
                                        }
                                        Common.showLog("FilePath::", BaseActivity.removeLastComma(mNewFilePath));

                                        String mFilePath = "";
                                        // An empty result skips removeLastComma and sends an empty
                                        // path string.
                                        if (mNewFilePath != null && !mNewFilePath.isEmpty()) {
                                            mFilePath = BaseActivity.removeLastComma(mNewFilePath);
                                        }

                                        // Sends the loan's detail id, the remaining paths and the
                                        // flag "2" to the attachment delete call.
                                        getDeleteAttachment(String.valueOf(mData.getVehicleLoanDetailsId()), mFilePath, "2");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            alertadd.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dlg, int sumthin) {
                                    dlg.dismiss();
                                }
                            });
                            alertadd.show();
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

            TextView txtMainTitle;
            TextView btnDeleteAttechment;
            View ll_MainView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                txtMainTitle = itemView.findViewById(R.id.txtMainTitle);
                // The bold typeface is applied once per holder, and the delete button is forced
                // visible for every attachment row.
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);
                btnDeleteAttechment = itemView.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);
                ll_MainView = itemView.findViewById(R.id.ll_MainView);
            }
        }
    }

    /**
     * Sends the attachment update for the current user behind a non-cancelable progress dialog;
     * the progress dialog is dismissed on every response and on failure, which shows no message.
     */
    private void getDeleteAttachment(String mIds, String mPathFiles, String mFlag) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pDialog = new ProgressDialog(this.mContext);
                pDialog.setMessage("Please Wait...");
                pDialog.setCancelable(false);
                pDialog.show();

                Call<CommonStringModel> mCall = ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleAllAttachment(((BaseActivity) mContext).getUserId_2(), mPathFiles, mIds, mFlag);
                mCall.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        // Success requires a non-null body whose result flag equals "1" ignoring
                        // case; any other result only toasts a non-empty message.
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty()
                                && mModel.getResultflag().equalsIgnoreCase("1")) {

                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                            ((VehicleLoanListActivitiy) mContext).getVehicleLoanList();
                            if (mShowActionDialog != null && mShowActionDialog.isShowing()) {
                                mShowActionDialog.dismiss();
                            }

                        } else {
                            if (mModel != null && mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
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
