/*
 * Lists the attachments saved for one product development and adds new ones to it. At start,
 * getAttachmentTypes fills the type spinner and getAttachmentList fills the recycler, both
 * asynchronously, and deleting a row through the adapter reloads the list. A save passes save's
 * checks, uploads the picked files through the current VehicleDocumentForm, then posts their names
 * with the attachment name and type in getSaveAttachment. On success the form is swapped for an
 * empty one and the list reloads. Each form is registered after it is made and unregistered before
 * it is replaced or the screen is destroyed, and activity results are forwarded to it.
 */
package com.ant.jashpackaging.activity.development;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.transport.VehicleDocumentForm;
import com.ant.jashpackaging.adapter.AttechmentHistoryListDataAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.common.ExpandableHeightGridView;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.AttachmentListModel;
import com.ant.jashpackaging.model.CommonSpinnerListModel;
import com.ant.jashpackaging.model.CommonStringModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The attachments of the development in the "ProductDevId" extra: lists them (view and delete
 * through AttechmentHistoryListDataAdapter) and adds new ones of a chosen attachment type.
 */
public class ProductDevAttachmentActivity extends BaseActivity {
    /**
     * Both start empty. mProductDevId stays "" when the extra is missing, and mAttachmentTypeId
     * stays "" until types load, which stops save at its first check.
     */
    private String mProductDevId = "", mAttachmentTypeId = "";
    /**
     * Shared with the adapter, so it is cleared and refilled in place and the adapter is told to
     * redraw; the list object is never replaced.
     */
    private final ArrayList<AttachmentListModel.DataList> mAttachmentList = new ArrayList<>();
    /**
     * Parallel lists: the spinner shows mTypeNames, and the same position in mTypeIds holds the id
     * sent on save.
     */
    private final List<String> mTypeIds = new ArrayList<>(), mTypeNames = new ArrayList<>();
    private AttechmentHistoryListDataAdapter mAdapter;
    private Spinner mSpnAttachmentType;
    private EditText mEdtAttachmentName;
    private TextView mTxtNoData;
    private ProgressBar mProgressbar;
    /**
     * The current set of picked files; newAttachmentForm replaces it after each successful save.
     */
    private VehicleDocumentForm mAttachments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_dev_attachment_layout);
        MyApplication.mActivityList.add(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mProductDevId = getIntent().getExtras().getString("ProductDevId", "");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Development Attachments");
        }
        setFirebaseEventTrack(this, getString(R.string.development_attachment_Screen_event));
        mProgressbar = findViewById(R.id.Progressbar);
        mTxtNoData = findViewById(R.id.nodatatxt);
        mEdtAttachmentName = findViewById(R.id.edtAttachmentName);
        mSpnAttachmentType = findViewById(R.id.spnAttachmentType);
        mSpnAttachmentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes mTypeIds directly. This holds because the spinner
                // adapter is built from mTypeNames, which is filled in the same loop as mTypeIds.
                mAttachmentTypeId = mTypeIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new AttechmentHistoryListDataAdapter(this, mAttachmentList);
        // Reloads the whole list after any delete callback, whatever status it carries.
        mAdapter.deleteCartItemListner(new DeleteDataListner() {
            @Override
            public void onDeleteItem(boolean status) {
                getAttachmentList();
            }
        });
        recyclerView.setAdapter(mAdapter);
        ((ExpandableHeightGridView) findViewById(R.id.gv)).setExpanded(true);
        // Must run before the browse listener or onActivityResult can fire, since both use
        // mAttachments.
        newAttachmentForm();
        findViewById(R.id.btnBrowse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAttachments.select();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(ProductDevAttachmentActivity.this);
                save();
            }
        });
        // Both calls return asynchronously and in either order; they touch separate state.
        getAttachmentTypes();
        getAttachmentList();
    }

    /**
     * Starts an empty set of picked files, at the start and after each saved attachment.
     */
    private void newAttachmentForm() {
        // Both file views start hidden, so a fresh form shows nothing.
        findViewById(R.id.gv).setVisibility(View.GONE);
        findViewById(R.id.pdfList).setVisibility(View.GONE);
        mAttachments = new VehicleDocumentForm(this, (ExpandableHeightGridView) findViewById(R.id.gv), (RecyclerView) findViewById(R.id.pdfList));
        // Each new form is registered here and unregistered before it is dropped, in
        // getSaveAttachment and in onDestroy.
        mAttachments.register();
    }

    private void getAttachmentTypes() {
        if (!isOnline()) {
            // Returns without a toast, since getAttachmentList shows the offline message on the
            // same start.
            return;
        }
        callRetrofitServices().GetAttachmentType().enqueue(new Callback<CommonSpinnerListModel>() {
            @Override
            public void onResponse(Call<CommonSpinnerListModel> call, Response<CommonSpinnerListModel> response) {
                CommonSpinnerListModel model = response.body();
                // Cleared before the reply is checked, so a failed or empty reply leaves an empty
                // spinner and no type id.
                mTypeIds.clear();
                mTypeNames.clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null) {
                    for (CommonSpinnerListModel.DataList row : model.getData().getDataList()) {
                        mTypeIds.add(row.getId());
                        mTypeNames.add(row.getName());
                    }
                }
                mSpnAttachmentType.setAdapter(new ArrayAdapter<>(ProductDevAttachmentActivity.this, R.layout.spinner_item_raw_layout, mTypeNames));
                // Set directly because the spinner's selection callback may not have run yet. With
                // types ["4","7"], the id starts as "4" until the user picks another.
                mAttachmentTypeId = mTypeIds.isEmpty() ? "" : mTypeIds.get(0);
            }

            @Override
            public void onFailure(Call<CommonSpinnerListModel> call, Throwable t) {
                Common.writelog("ProductDevAttachmentActivity getAttachmentTypes", t.getMessage());
            }
        });
    }

    private void getAttachmentList() {
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().getProductDevAttachmentList(mProductDevId).enqueue(new Callback<AttachmentListModel>() {
            @Override
            public void onResponse(Call<AttachmentListModel> call, Response<AttachmentListModel> response) {
                mProgressbar.setVisibility(View.GONE);
                AttachmentListModel model = response.body();
                // Cleared even when the response is not "1", so a failed load shows the no-data
                // text instead of stale rows.
                mAttachmentList.clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null
                        && model.getData().getDataList() != null) {
                    mAttachmentList.addAll(model.getData().getDataList());
                }
                mAdapter.notifyDataSetChanged();
                mTxtNoData.setVisibility(mAttachmentList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<AttachmentListModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(ProductDevAttachmentActivity.this);
            }
        });
    }

    private void save() {
        // Checks run in this order and stop at the first failure. The type check also catches
        // types that never loaded.
        if (mAttachmentTypeId.isEmpty()) {
            Common.showToast(this, "Please select attachment type");
        } else if (mEdtAttachmentName.getText().toString().trim().isEmpty()) {
            Common.showToast(this, "Please enter attachment name");
        } else if (mAttachments.isEmpty()) {
            Common.showToast(this, "Please select attachment");
        } else if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else {
            // The files are uploaded first; the attachment record is saved only from the upload
            // callback, using the uploaded names.
            mAttachments.upload(new VehicleDocumentForm.UploadListener() {
                @Override
                public void onUploaded(String fileNames) {
                    getSaveAttachment(fileNames);
                }
            });
        }
    }

    private void getSaveAttachment(String files) {
        mProgressbar.setVisibility(View.VISIBLE);
        // The name is read again here, after the upload finishes, so any edit made during the
        // upload is what gets sent.
        callRetrofitServices().getProductDevSaveAttachment(mProductDevId, mEdtAttachmentName.getText().toString().trim(), files,
                getUserId_2(), mAttachmentTypeId).enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                if (model != null) {
                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                        Common.showToast(ProductDevAttachmentActivity.this, model.getMessage());
                    }
                    // Only a "1" result flag resets the form. On any other flag the picked files
                    // and name stay for another try. The chosen type is kept either way.
                    if ("1".equalsIgnoreCase(model.getResultflag())) {
                        // Unregistered before newAttachmentForm replaces it, so only one form is
                        // registered at a time.
                        mAttachments.unregister();
                        newAttachmentForm();
                        mEdtAttachmentName.setText("");
                        getAttachmentList();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(ProductDevAttachmentActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the results of picking started by mAttachments.select reach the current
        // form.
        mAttachments.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAttachments.unregister();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }
}
