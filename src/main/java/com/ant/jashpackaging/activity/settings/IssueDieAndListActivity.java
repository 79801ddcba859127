/*
 * Issues one die and shows its issue history on a single screen. The die model comes from the
 * intent, and a missing model closes the screen before any view is set up. Issuing checks the date
 * label and connectivity first. If a file is attached, it is uploaded to FTP on a worker thread,
 * and the resulting name is then sent with the issue request on the UI thread. Every successful
 * issue, and every change the history adapter reports, reloads the history list in place.
 */
package com.ant.jashpackaging.activity.settings;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.DieHistoryListDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityIssueDieAndListBinding;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.DieMasterListModel;
import com.ant.jashpackaging.model.IssueDieHistoryListModel;
import com.ant.jashpackaging.model.ManufactureListModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Issues the die in the "DieMasterList" extra (date, amount and one attachment) and lists its issue
 * history, which DieHistoryListDataAdapter edits and deletes. The die's products are shown and
 * changed from here too.
 */
public class IssueDieAndListActivity extends BaseActivity {

    /**
     * Holds the activity itself for use inside the anonymous listeners and callbacks.
     */
    private IssueDieAndListActivity mContextThis;
    private ActivityIssueDieAndListBinding mIssueBinding;
    private DieMasterListModel.DataList mDieData;
    private String mStrTitle = "";
    /**
     * The adapter shares this same list instance. It is only cleared and refilled, never replaced,
     * so notifyDataSetChanged reflects the new rows.
     */
    private ArrayList<IssueDieHistoryListModel.DataList> mHistoryList = new ArrayList<>();
    private DieHistoryListDataAdapter mHistoryAdapter;
    /**
     * Cached copy of the picked file. When it is null, issuing sends an empty document name and
     * uploads nothing.
     */
    private File mAttachment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIssueBinding = DataBindingUtil.setContentView(this, R.layout.activity_issue_die_and_list);
        mContextThis = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
            mDieData = (DieMasterListModel.DataList) getIntent().getSerializableExtra("DieMasterList");
        }
        // init and the history call both read mDieData, so a screen started without the extra must
        // stop here.
        if (mDieData == null) {
            finish();
            return;
        }
        init();
        getIssueDieHistory();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mStrTitle != null && !mStrTitle.isEmpty() ? mStrTitle : "Issue Die");
        }
        // Absent die number or product text is shown as "-" rather than "null".
        mIssueBinding.txtDieDetail.setText(Html.fromHtml("<b>Die Number : </b>" + (mDieData.getMenufacturedienumber() != null ? mDieData.getMenufacturedienumber() : "-")
                + "<br><b>Products : </b>" + (mDieData.getProductList_string() != null ? mDieData.getProductList_string() : "-")));
        mIssueBinding.txtJashCode.setText(mDieData.getJashcode());
        // The die's products: a tap on the detail shows them, the button changes them.
        mIssueBinding.txtDieDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContextThis, CustomerProductListActivity.class);
                intent.putExtra("isFrom", "CustomerProductList");
                intent.putExtra("HTitle", mDieData.getCustname());
                // This screen receives the product list as JSON, while the products button below
                // passes the whole die model as a Serializable.
                intent.putExtra("productList", new Gson().toJson(mDieData.getProductList()));
                startActivity(intent);
                onClickAnimation();
            }
        });
        mIssueBinding.btnProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContextThis, CustomerProductListNewActivity.class);
                intent.putExtra("isFrom", "CustomerProductList");
                intent.putExtra("HTitle", mDieData.getCustname());
                intent.putExtra("DieMasterList", mDieData);
                startActivity(intent);
                onClickAnimation();
            }
        });

        mHistoryAdapter = new DieHistoryListDataAdapter(mContextThis, mHistoryList);
        mIssueBinding.recyclerViewHistory.setLayoutManager(new LinearLayoutManager(mContextThis));
        mIssueBinding.recyclerViewHistory.setAdapter(mHistoryAdapter);
        // The adapter reports every edit and delete it saved, so the history is reloaded.
        mHistoryAdapter.deleteCartItemListner(new DeleteDataListner() {
            @Override
            public void onDeleteItem(boolean isDeleted) {
                if (isDeleted) {
                    getIssueDieHistory();
                }
            }
        });

        mIssueBinding.llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // The dialog opens on today's date.
                new DatePickerDialog(mContextThis, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar picked = Calendar.getInstance();
                        // DatePicker months are zero-based, like Calendar's, so the values pass
                        // straight through. The time is zeroed, and the label holds only the
                        // formatted date.
                        picked.set(year, month, day, 0, 0, 0);
                        mIssueBinding.txtDate.setText(Constants.targetFormat.format(picked.getTime()));
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        mIssueBinding.btnBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DieAttachment.pick(mContextThis);
            }
        });
        mIssueBinding.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachment = null;
                mIssueBinding.txtSelectedPath.setText("");
                mIssueBinding.remove.setVisibility(View.GONE);
            }
        });
        mIssueBinding.btnIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unset date is recognised by the label still reading its placeholder. The
                // comparison ignores case, so the "Select Date" reset after a successful issue
                // counts as unset again.
                if (mIssueBinding.txtDate.getText().toString().equalsIgnoreCase("select date")) {
                    Common.showToast(mContextThis, "Please select date");
                } else if (!isOnline()) {
                    Common.showToast(mContextThis, getString(R.string.msg_connection));
                } else if (mAttachment != null) {
                    mIssueBinding.Progressbar.setVisibility(View.VISIBLE);
                    // The FTP upload does network I/O, so it must run off the main thread. Its
                    // result is posted back with runOnUiThread because the code then touches views
                    // and starts the Retrofit call.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final String storeName = DieAttachment.upload(mContextThis, mAttachment);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success the progress bar stays visible, because
                                    // getIssueDie shows it again and hides it when the request
                                    // finishes.
                                    if (storeName != null) {
                                        getIssueDie(storeName);
                                    } else {
                                        mIssueBinding.Progressbar.setVisibility(View.GONE);
                                        Common.showToast(mContextThis, "Please Try Again.");
                                    }
                                }
                            });
                        }
                    }).start();
                } else {
                    // With no attachment the issue is sent straight away with an empty document
                    // name.
                    getIssueDie("");
                }
            }
        });
    }

    /**
     * The date is sent exactly as the label shows it, and the amount is trimmed but not validated,
     * so an empty amount is sent as "". A response of "1" clears the form and the attachment and
     * then reloads the history. Any other body only shows its message, and a null body just hides
     * the progress bar.
     */
    private void getIssueDie(String docFile) {
        mIssueBinding.Progressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getIssueDie(getUserId_2(), mDieData.getMasterDieDetailsId(), mIssueBinding.txtDate.getText().toString(),
                mDieData.getJashcode(), "0", mIssueBinding.edtAmount.getText().toString().trim(), docFile).enqueue(new Callback<ManufactureListModel>() {
            @Override
            public void onResponse(Call<ManufactureListModel> call, Response<ManufactureListModel> response) {
                ManufactureListModel model = response.body();
                mIssueBinding.Progressbar.setVisibility(View.GONE);
                if (model != null && "1".equalsIgnoreCase(model.getResponse())) {
                    Common.showToast(mContextThis, model.getMessage());
                    mIssueBinding.txtDate.setText("Select Date");
                    mIssueBinding.edtAmount.setText("");
                    mAttachment = null;
                    mIssueBinding.txtSelectedPath.setText("");
                    mIssueBinding.remove.setVisibility(View.GONE);
                    getIssueDieHistory();
                } else if (model != null) {
                    Common.showToast(mContextThis, model.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ManufactureListModel> call, Throwable t) {
                mIssueBinding.Progressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(mContextThis);
            }
        });
    }

    private void getIssueDieHistory() {
        // Offline, the current list is left as it is and only a toast is shown.
        if (!isOnline()) {
            Common.showToast(mContextThis, getString(R.string.msg_connection));
            return;
        }
        mIssueBinding.Progressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getIssueDieListHistory(getUserId_2(), mDieData.getMasterDieDetailsId(), mDieData.getCustId()).enqueue(new Callback<IssueDieHistoryListModel>() {
            @Override
            public void onResponse(Call<IssueDieHistoryListModel> call, Response<IssueDieHistoryListModel> response) {
                IssueDieHistoryListModel model = response.body();
                // The list is cleared before checking the body, so a failed or empty response
                // shows the no-data text instead of stale rows.
                mHistoryList.clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    mHistoryList.addAll(model.getData().getDataList());
                }
                mHistoryAdapter.notifyDataSetChanged();
                mIssueBinding.nodatatxt.setVisibility(mHistoryList.isEmpty() ? View.VISIBLE : View.GONE);
                mIssueBinding.Progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<IssueDieHistoryListModel> call, Throwable t) {
                mIssueBinding.Progressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(mContextThis);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from DieAttachment.pick are handled, and only when a Uri came back. The
        // picked content is copied right away, so later uploads do not depend on the content Uri.
        if (requestCode == DieAttachment.REQUEST_CODE_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mAttachment = DieAttachment.copy(mContextThis, data.getData());
            if (mAttachment != null) {
                mIssueBinding.txtSelectedPath.setText(mAttachment.getName());
                mIssueBinding.remove.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back key, including its exit
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish follows super.onBackPressed so the screen closes, and then the back transition
        // plays.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}
