/*
 * Binds a list of die issue history rows (Jash code, manufacture date, amount) and gives each row
 * edit, delete and attachment actions that call the server through Retrofit. Edit opens a dialog
 * whose save sends getIssueDie with the row's IDs and current docfile. Delete asks for
 * confirmation and sends getIssueDieDelete. Attachments are shown in a nested adapter, where a
 * file opens in a PDF or image viewer, and removing a file re-saves the issue with a shortened
 * docfile. A successful save or delete calls onDeleteItem(true) on the registered listener, and
 * every method casts mContext to BaseActivity, so the host must extend it.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.ImageViewActivity;
import com.ant.jashpackaging.activity.PdfViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.IssueDieHistoryListModel;
import com.ant.jashpackaging.model.ManufactureListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DieHistoryListDataAdapter extends RecyclerView.Adapter<DieHistoryListDataAdapter.ViewHolder> {
    private LayoutInflater viewinflater = null;
    private DeleteDataListner mDeleteItem;
    private ArrayList<IssueDieHistoryListModel.DataList> mList = new ArrayList<>();
    private Activity mContext;
    /**
     * mShowActionDialog holds the most recent edit dialog and mShowActionDialogAttachment the most
     * recent attachment list dialog, so network callbacks and the nested adapter can dismiss them
     * later.
     */
    private AlertDialog mShowActionDialog,mShowActionDialogAttachment;
    private ArrayList<String> mFileArray = new ArrayList<>();
    /**
     * Timestamp from SystemClock.elapsedRealtime of the last accepted attachment tap; it is shared
     * by all rows, so a tap on any row within 1000 ms of the previous one is ignored.
     */
    private long mLastClickTime = 0;

    /**
     * cal and the three day, month and year fields start at the moment the adapter is built and
     * are shared by every edit dialog. Each dialog overwrites them from its date text, so the
     * picker reopens on the last parsed date when the text can't be parsed.
     */
    private Calendar cal = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;
    private int daytoday = cal.get(Calendar.DAY_OF_MONTH);
    private int monthtoday = cal.get(Calendar.MONTH);
    private int yeartoday = cal.get(Calendar.YEAR);
    /**
     * Shared buffer for the documents of the row whose attachments are open; the nested adapter
     * receives this same list object, not a copy.
     */
    private ArrayList<IssueDieHistoryListModel.ServiceDocument> mActionArray = new ArrayList<>();

    /**
     * Keeps the caller's list reference, so the host's changes to it are seen once it notifies the
     * adapter.
     */
    public DieHistoryListDataAdapter(Activity mContext, ArrayList<IssueDieHistoryListModel.DataList> dataList) {
        this.mContext = mContext;
        this.mList = dataList;
    }

    /**
     * The listener may stay null, because every call to it is guarded; it is told
     * onDeleteItem(true) after a successful save or delete.
     */
    public void deleteCartItemListner(DeleteDataListner deleteItem) {
        mDeleteItem = deleteItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_die_history_list, parent, false);
        viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new ViewHolder(view);
    }

    /**
     * Each optional field sets both its text and its container's visibility in both branches,
     * because recycled holders keep whatever the previous row left. The whole bind is wrapped so
     * that a bad row is logged instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        try {
            if (mList != null) {
                final IssueDieHistoryListModel.DataList tmp = mList.get(i);

                if (tmp.getJashcode() != null && !tmp.getJashcode().isEmpty()) {
                    // Html.fromHtml decodes markup and entities, but concatenating it with ": "
                    // turns the result back into a plain String, so styling is dropped and only
                    // the decoded text shows.
                    viewHolder.txtJashCode.setText(": " + Html.fromHtml(tmp.getJashcode()));
                    viewHolder.llJash.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtJashCode.setText(": -");
                    viewHolder.llJash.setVisibility(View.GONE);
                }
                if (tmp.getMenufecturedate() != null && !tmp.getMenufecturedate().isEmpty()) {
                    viewHolder.txtDate.setText(": " + Html.fromHtml(tmp.getMenufecturedate()));
                    viewHolder.llDate.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtDate.setText(": -");
                    viewHolder.llDate.setVisibility(View.GONE);
                }
                if (tmp.getAmount() != null && !tmp.getAmount().isEmpty()) {
                    viewHolder.txtAmount.setText(": " + Html.fromHtml(tmp.getAmount()));
                    viewHolder.llAmount.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtAmount.setText(": -");
                    viewHolder.llAmount.setVisibility(View.GONE);
                }

                // The attachment button appears only when the row has at least one service
                // document; a null list hides it the same way an empty one does.
                if (tmp.getServiceDocuments() != null && tmp.getServiceDocuments().size() > 0) {
                    viewHolder.btnViewAttechment.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.btnViewAttechment.setVisibility(View.GONE);
                }

                // The edit button opens the edit dialog prefilled with this row's amount and date.
                viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAttachmentDialog(tmp);
                    }
                });

                viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle(mContext.getString(R.string.app_name));
                            // The confirmation can't be dismissed by tapping outside, so the user
                            // must choose Yes or No.
                            builder.setCancelable(false);
                            builder.setMessage("Are you sure you want to Delete Issue Die ?");
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // With a null or empty issue ID, Yes closes the dialog and
                                    // nothing is sent.
                                    if (tmp.getDie_issue_Id() != null && !tmp.getDie_issue_Id().isEmpty()) {
                                        getDeleteIssueDie(tmp.getDie_issue_Id());
                                    }
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                viewHolder.btnViewAttechment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Debounce: a second tap within 1000 ms of the last accepted one
                            // returns early, so two attachment dialogs can't be stacked.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();

                            if (((BaseActivity) mContext).isOnline()) {
                                // The shared buffer is refilled with this row's documents just
                                // before the dialog that reads it is built; if the network check
                                // fails, the buffer keeps the previous row's data.
                                mActionArray.clear();
                                mActionArray.addAll(tmp.getServiceDocuments());
                                showAttachmentDialogView(tmp);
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
            Common.writelog("DocHistoryListDataAdapter", "onBindViewHolder::" + ex.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once per holder; only the Jash code and amount texts get the regular
     * Roboto typeface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtJashCode,txtAmount,txtDate,btnEdit,btnDelete,btnViewAttechment;
        ImageView imgMenuItems;
        View ll_MainView,llJash,llDate,llAmount;

        public ViewHolder(View view) {
            super(view);
            txtJashCode = (TextView) view.findViewById(R.id.txtJashCode);
            txtJashCode.setTypeface(BaseActivity.sRobotoRegular);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            txtAmount.setTypeface(BaseActivity.sRobotoRegular);

            txtDate = (TextView) view.findViewById(R.id.txtDate);

            btnEdit = (TextView) view.findViewById(R.id.btnEdit);
            btnDelete = (TextView) view.findViewById(R.id.btnDelete);
            btnViewAttechment = (TextView) view.findViewById(R.id.btnViewAttechment);

            llJash = view.findViewById(R.id.llJash);
            llDate = view.findViewById(R.id.llDate);
            llAmount = view.findViewById(R.id.llAmount);

            ll_MainView = view.findViewById(R.id.ll_MainView);
        }
    }

    /**
     * Builds a non-cancelable edit dialog prefilled from the row. Empty amount or date leave the
     * layout's defaults, and the date row opens a DatePickerDialog that writes back into txtDate.
     * Save is refused while the date still reads "select date" (case ignored); otherwise
     * getDieIssue runs with the row's master ID, Jash code, issue ID, the edited date and amount,
     * and the unchanged docfile, so existing attachments are kept.
     */
    public void showAttachmentDialog(IssueDieHistoryListModel.DataList list) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.die_action_dialog_layout, null);
            builder.setView(view);
            builder.setCancelable(false);
            mShowActionDialog = builder.create();

            final TextView txtDialogTitle = (TextView) view.findViewById(R.id.txtDialogTitle);
            View llDate = view.findViewById(R.id.llDate);
            final TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
            final EditText edtAmount = (EditText) view.findViewById(R.id.edtAmount);

            if (list.getAmount() != null && !list.getAmount().isEmpty()) {
                edtAmount.setText(list.getAmount());
            }
            if (list.getMenufecturedate() != null && !list.getMenufecturedate().isEmpty()) {
                txtDate.setText(list.getMenufecturedate());
            }

            TextView btnSave = (TextView) view.findViewById(R.id.btnSave);
            ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialog.dismiss();
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String dt = txtDate.getText().toString();
                    String amount = edtAmount.getText().toString();
                    // Compares against the layout's placeholder text, which is how the dialog
                    // knows no date has been picked yet.
                    if(dt.equalsIgnoreCase("select date")){
                        Common.showToast(mContext,"Please select date");
                    }else{
                        getDieIssue(list.getDie_master_Id(),list.getJashcode(),list.getDie_issue_Id(),txtDate.getText().toString(),amount,list.getDocfile());
                    }

                }
            });

            llDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (txtDate.getText() != null && !txtDate.getText().toString().isEmpty()) {
                        try {
                            // Expects the text as day/month/year split on "/". For a text whose
                            // fields are 5, 3 and a year, day becomes 5, month becomes index 2 and
                            // the year is used as is. Text without "/" throws on the first parse
                            // or on date[1]; the catch leaves the shared fields as they were.
                            String[] date = txtDate.getText().toString().split("/");
                            if (date[0] != null && !date[0].isEmpty()) {
                                daytoday = Integer.parseInt(date[0]);
                            }
                            if (date[1] != null && !date[1].isEmpty()) {
                                // The month in the text counts from 1, but Calendar and
                                // DatePickerDialog count from 0, hence the minus one.
                                monthtoday = Integer.parseInt(date[1])-1;
                            }
                            if (date[2] != null && !date[2].isEmpty()) {
                                yeartoday = Integer.parseInt(date[2]);
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                    }

                    datePickerDialog = new DatePickerDialog(mContext,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // Hour, minute and second are zeroed before formatting; the
                                    // milliseconds keep their previous value, but a date-only
                                    // pattern hides them.
                                    cal.set(year, monthOfYear, dayOfMonth,0,0,0);
                                    Date date = cal.getTime();
                                    // The text written here must keep the day/month/year "/"
                                    // layout, or the parse above fails when the picker reopens.
                                    String targetDate = Constants.targetFormat.format(date);
                                    txtDate.setText(targetDate);
                                }
                            }, yeartoday, monthtoday, daytoday);
                    datePickerDialog.show();
                }
            });

            // Sets the enter and exit animation style on this dialog's window before it is shown.
            mShowActionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialog.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends an update of the die issue with the user ID from getUserId_2. A progress dialog blocks
     * the screen until either callback closes it. Success means the response field equals "1":
     * then the server message is shown, the listener is notified, and the edit dialog is closed if
     * it is showing. Any other answer shows the server message, if there is one, and leaves the
     * edit dialog open. When offline, nothing is sent and a connection toast appears.
     */
    private void getDieIssue(String die_master_id,String jashCode,String die_issue_id,String date,String amount,String attechmentFile) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pd = new ProgressDialog(mContext);
                pd.setMessage("Please Wait...");
                pd.setCancelable(false);
                pd.show();
                Call<ManufactureListModel> call = ((BaseActivity) mContext).callRetrofitServices().getIssueDie(((BaseActivity) mContext).getUserId_2(),die_master_id,date,jashCode,die_issue_id,amount,attechmentFile);
                call.enqueue(new Callback<ManufactureListModel>() {
                    @Override
                    public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                        // Retrofit gives a null body for non-2xx responses, which falls into the
                        // else branch with no toast and only closes the progress dialog.
                        ManufactureListModel mModel = response.body();
                        if (mModel != null && mModel.getResponse() != null && !mModel.getResponse().equalsIgnoreCase("") && mModel.getResponse().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            if(mShowActionDialog != null && mShowActionDialog.isShowing()){
                                mShowActionDialog.dismiss();
                            }
                        } else {
                            if (mModel != null && mModel.getMessage() != null  && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }

                        if (pd.isShowing())
                            pd.dismiss();
                    }

                    // On transport failure the edit dialog stays open, so the user can retry; the
                    // error is only written to the log.
                    @Override
                    public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                        if (pd.isShowing())
                            pd.dismiss();

                        Common.writelog("getDieIssue 440",t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a die issue by its ID. It uses the same progress and offline handling as
     * getDieIssue, but reads success from getResultflag() equal to "1". On success the listener is
     * notified, and on any other answer only the server message is shown.
     */
    private void getDeleteIssueDie(String dieIssueId) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pd = new ProgressDialog(mContext);
                pd.setMessage("Please Wait...");
                pd.setCancelable(false);
                pd.show();

                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getIssueDieDelete(((BaseActivity) mContext).getUserId_2(),dieIssueId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().equalsIgnoreCase("") && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                        } else {
                            if (mModel != null && mModel.getMessage() != null  && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }

                        if (pd.isShowing())
                            pd.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pd.isShowing())
                            pd.dismiss();

                        Common.writelog("getDeleteIssueDie 440", t.getMessage());
                    }
                });
            } else {
                Common.showToast(mContext, mContext.getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Lists the open row's service documents as rows labelled "Attachment File n", with n counting
     * from 1. Tapping a row opens the file, and its delete button removes that file's name from
     * the row's docfile and re-saves the issue. As a non-static inner class it reaches the outer
     * getDieIssue and attachment dialog field directly.
     */
    private class ActionListDataAdpter extends RecyclerView.Adapter<ActionListDataAdpter.ViewHolder> {
        private LayoutInflater viewinflater = null;
        private ArrayList<IssueDieHistoryListModel.ServiceDocument> mList = new ArrayList<>();
        private Activity mContext;
        private String mAttachmentFile = "";
        /**
         * Replaced by the constructor argument; it is the history row whose docfile and IDs are
         * used when an attachment is deleted.
         */
        private IssueDieHistoryListModel.DataList mData = new IssueDieHistoryListModel().new DataList();

        /**
         * mList here is the outer mActionArray itself, so it changes whenever another row's
         * attachments are opened.
         */
        public ActionListDataAdpter(Activity mContext, ArrayList<IssueDieHistoryListModel.ServiceDocument> mList,IssueDieHistoryListModel.DataList data) {
            this.mContext = mContext;
            this.mList = mList;
            this.mData = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.development_action_list_raw_layout, parent, false);
            viewinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            try {
                if (mList != null) {
                    final IssueDieHistoryListModel.ServiceDocument tmp = mList.get(i);
                    // Rows without a URL get an empty title and their tap does nothing, but they
                    // still take a position in the list.
                    if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                        viewHolder.txtMainTitle.setText("Attachment File " + (i + 1));
                    } else {
                        viewHolder.txtMainTitle.setText("");
                    }

                    viewHolder.ll_MainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (tmp.getFileUrl() != null && !tmp.getFileUrl().isEmpty()) {
                                    String url = tmp.getFileUrl();
                                    // The extension is whatever follows the last dot or comma,
                                    // compared without case: ".../scan.PDF" gives "PDF" and opens
                                    // PdfViewActivity. A URL without either character yields the
                                    // whole string, so it goes to ImageViewActivity like any other
                                    // non-pdf extension.
                                    String str = url.replace(".", ",");
                                    String[] tempArray = str.split(",");
                                    String extention = tempArray[tempArray.length-1];
                                    // Both viewers get the URL in the "Url" extra and an empty
                                    // "Name"; onClickAnimation is called right after the activity
                                    // is started.
                                    if (extention != null && extention.equalsIgnoreCase("pdf")) {
                                        Intent mIntent = new Intent(mContext, PdfViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity)mContext).onClickAnimation();

                                    }else {
                                        Intent mIntent = new Intent(mContext, ImageViewActivity.class);
                                        mIntent.putExtra("Name", "");
                                        mIntent.putExtra("Url", tmp.getFileUrl());
                                        mContext.startActivity(mIntent);
                                        ((BaseActivity)mContext).onClickAnimation();
                                    }
                                }
                            } catch (Exception e) {
                                Common.printStackTrace(e);
                            }
                        }
                    });
                    viewHolder.btnDeleteAttechment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setIcon(R.mipmap.ic_launcher);
                            builder.setTitle(R.string.msg_alert);
                            builder.setMessage("Are you sure you want to delete attachment ?");
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // Position i in the attachment list is taken to match
                                        // position i in the comma-separated docfile, so both must
                                        // keep the same order. For docfile "a.jpg,b.pdf,c.png" and
                                        // i = 1, the list becomes a.jpg and c.png and str becomes
                                        // "a.jpg,c.png," before removeLastComma.
                                        mAttachmentFile = mData.getDocfile();
                                        String[] separated = mAttachmentFile.split(",");
                                        List<String> list = new ArrayList<String>(Arrays.asList(separated));
                                        // i is an int, so this is remove(int index) and removes by
                                        // position, not by value.
                                        list.remove(i);
                                        String str="";
                                        if(list.size()>0){
                                            for(int j=0;j<list.size();j++){
                                                str += list.get(j)+",";
                                            }
                                        }

                                        Common.showLog("FilePath::",((BaseActivity)mContext).removeLastComma(str));
                                        // When the only file is removed, str stays empty,
                                        // removeLastComma is skipped, and the issue is saved with
                                        // an empty docfile.
                                        if (str != null && !str.isEmpty()) {
                                            str = ((BaseActivity)mContext).removeLastComma(str);
                                        }
                                        // Saves the issue again with the remaining names as its
                                        // docfile; the reload fills the list, so this one closes.
                                        getDieIssue(mData.getDie_master_Id(), mData.getJashcode(), mData.getDie_issue_Id(), mData.getMenufecturedate(), mData.getAmount(), str);
                                        // Runs right after the request is queued, not after it
                                        // answers, so the list closes even if the save later
                                        // fails.
                                        mShowActionDialogAttachment.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.show();

                        }
                    });
                }
            } catch (Exception ex) {
                Common.writelog("ActionListDataAdpter", "onBindViewHolder::" + ex.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * The delete control is forced visible in code, whatever the layout says.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMainTitle;
            View ll_MainView;
            TextView btnDeleteAttechment;

            public ViewHolder(View view) {
                super(view);
                txtMainTitle = (TextView) view.findViewById(R.id.txtMainTitle);
                txtMainTitle.setTypeface(BaseActivity.sRobotoBold);

                btnDeleteAttechment = (TextView) view.findViewById(R.id.btnDeleteAttechment);
                btnDeleteAttechment.setVisibility(View.VISIBLE);

                ll_MainView = view.findViewById(R.id.ll_MainView);
            }
        }
    }
    /**
     * Shows a non-cancelable dialog with a single-column grid of the documents that the attachment
     * button copied into mActionArray, so mActionArray must be filled before this is called. Only
     * the close button dismisses it, apart from an attachment delete in the nested adapter.
     */
    public  void showAttachmentDialogView(IssueDieHistoryListModel.DataList dataList) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = mContext.getLayoutInflater().inflate(R.layout.development_action_dialog_layout, null);
            builder.setView(view);
            builder.setCancelable(false);
            mShowActionDialogAttachment = builder.create();

            final TextView txtDialogTitle = (TextView) view.findViewById(R.id.txtDialogTitle);

            txtDialogTitle.setText("Attachment List");

            RecyclerView recyclerViewYear = (RecyclerView) view.findViewById(R.id.recyclerViewYear);
            recyclerViewYear.setLayoutManager(new GridLayoutManager(mContext, 1));

            // Passing dataList lets the nested adapter re-save this issue with its IDs, date and
            // amount when a file is removed.
            ActionListDataAdpter mActionListAdpter = new ActionListDataAdpter(mContext, mActionArray,dataList);
            recyclerViewYear.setAdapter(mActionListAdpter);

            ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowActionDialogAttachment.dismiss();
                }
            });

            mShowActionDialogAttachment.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            mShowActionDialogAttachment.show();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
    private void getDeleteAttachment(String url, final String id) {
        try {
            if (((BaseActivity) mContext).isOnline()) {
                final ProgressDialog pd = new ProgressDialog(mContext);
                pd.setMessage("Please Wait...");
                pd.setCancelable(false);
                pd.show();

                Call<CommonStringModel> call = ((BaseActivity) mContext).callRetrofitServices().getDeleteVehicleAttachment(((BaseActivity) mContext).getUserId_2(), id,url);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel mModel = response.body();
                        if (mModel != null && mModel.getResultflag() != null && !mModel.getResultflag().isEmpty() && mModel.getResultflag().equalsIgnoreCase("1")) {
                            if (mModel.getMessage() != null && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                            if (mDeleteItem != null) {
                                mDeleteItem.onDeleteItem(true);
                            }
                            if(mShowActionDialogAttachment != null && mShowActionDialogAttachment.isShowing()){
                                mShowActionDialogAttachment.dismiss();
                            }
                        } else {
                            if (mModel != null && mModel.getMessage() != null  && !mModel.getMessage().isEmpty()) {
                                Common.showToast(mContext, mModel.getMessage());
                            }
                        }

                        if (pd.isShowing())
                            pd.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        if (pd.isShowing())
                            pd.dismiss();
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
