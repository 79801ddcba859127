/*
 * Books a new order or edits an existing one. The customer, location and product spinners load one
 * after another from the server, the three date fields open a date picker, and picked files are
 * copied into the cache. On save the fields are checked, new files are uploaded over FTPS on a
 * background thread and their generated names are appended to the comma-separated document list,
 * then the order is posted. A successful result broadcasts two refresh intents and closes the
 * screen. Selected ids are kept in fields where "0" means nothing chosen, and setData must run
 * before getCustomerList so an edited order's ids are reselected.
 */
package com.ant.jashpackaging.activity.orderBooking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.fragment.datetime.DatePickerFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustometListModel;
import com.ant.jashpackaging.model.CustometLocationListModel;
import com.ant.jashpackaging.model.CustomerProductModel;
import com.ant.jashpackaging.model.OrderBookingListModel;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an order booking, or edits one ("IsFromEdit" "1" with the row in "mListData"). Picked
 * attachments are uploaded by FTP on save and sent with the order's existing files as "docs".
 */
public class AddOrderBookingActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to recognise the result of the attachment chooser.
     */
    private static final int REQUEST_ATTACHMENT = 501;

    private ProgressBar mProgressbar;
    private TextView mTxtOrderDate, mTxtPlanDate, mTxtDeliveryDate, mTxtAttachments;
    private Spinner mSpnCustomer, mSpnLocation, mSpnProduct;
    private EditText mEdtQty, mEdtOrderReceivedBy, mEdtPoNumber, mEdtPoReceivedBy, mEdtPoGivenBy, mEdtRemarks;

    /**
     * Parallel lists: the server id at index i of an ids list belongs to the row shown at index i
     * of its names list, and after fill runs index 0 holds the placeholder with id "0".
     */
    private final List<String> mCustomerIds = new ArrayList<>(), mCustomerNames = new ArrayList<>();
    private final List<String> mLocationIds = new ArrayList<>(), mLocationNames = new ArrayList<>();
    private final List<String> mProductIds = new ArrayList<>(), mProductNames = new ArrayList<>();
    private ArrayAdapter<String> mCustomerAdapter, mLocationAdapter, mProductAdapter;

    /**
     * Holds the "IsFromEdit" extra; only "1" switches the title, the button text and the loading
     * of the passed row.
     */
    private String mIsEdit = "";
    /**
     * Sent with the save request: "0" for a new order, the edited row's id otherwise.
     */
    private String mOrderId = "0";
    /**
     * "0" means nothing is selected, and the save button stops while any of the three is "0". fill
     * also uses these ids to choose which row to reselect after each list reload.
     */
    private String mCustomerId = "0", mLocationId = "0", mProductId = "0";
    /**
     * Comma-separated names of files already stored for the order. Uploads append to a copy of
     * this string, so the field itself only changes in setData.
     */
    private String mDocs = "";
    /**
     * Cache copies of files picked on this screen, uploaded in this order when saving.
     */
    private final ArrayList<File> mNewFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_order_booking_layout);
        MyApplication.mActivityList.add(this);
        OrderBookingListModel.DataList data = null;
        // Without extras the screen stays in add mode, with mIsEdit left empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("IsFromEdit", "");
            data = (OrderBookingListModel.DataList) getIntent().getSerializableExtra("mListData");
        }
        // init must come first because setData writes into the views init looks up. setData must
        // come before getCustomerList so the ids it restores are the ones fill reselects when each
        // list arrives.
        init();
        if (mIsEdit.equalsIgnoreCase("1") && data != null) {
            setData(data);
        }
        getCustomerList();
    }

    private void init() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(mIsEdit.equalsIgnoreCase("1") ? "Update Order Booking" : "Add New Order Booking");
        }
        mProgressbar = findViewById(R.id.Progressbar);
        mTxtOrderDate = findViewById(R.id.txtOrderDate);
        mTxtPlanDate = findViewById(R.id.txtPlanDate);
        mTxtDeliveryDate = findViewById(R.id.txtDeliveryDate);
        mTxtAttachments = findViewById(R.id.txtAttachments);
        mSpnCustomer = findViewById(R.id.spnCustomer);
        mSpnLocation = findViewById(R.id.spnLocation);
        mSpnProduct = findViewById(R.id.spnProduct);
        mEdtQty = findViewById(R.id.edtQty);
        mEdtOrderReceivedBy = findViewById(R.id.edtOrderReceivedBy);
        mEdtPoNumber = findViewById(R.id.edtPoNumber);
        mEdtPoReceivedBy = findViewById(R.id.edtPoReceivedBy);
        mEdtPoGivenBy = findViewById(R.id.edtPoGivenBy);
        mEdtRemarks = findViewById(R.id.edtRemarks);

        // The order date defaults to today in dd-MM-yyyy form; setData overwrites it when editing.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        mTxtOrderDate.setText(today);
        datePicker(R.id.llOrderDate, mTxtOrderDate);
        datePicker(R.id.llPlanDate, mTxtPlanDate);
        datePicker(R.id.llDeliveryDate, mTxtDeliveryDate);

        // Runs for each new selection, including the one fill makes after the list loads. Only a
        // real change of customer clears the location and product ids. When the same id comes
        // back, as with an edited order's customer, they are kept so the next lists can reselect
        // them. Locations are requested in both cases.
        mCustomerAdapter = spinner(mSpnCustomer, mCustomerNames, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!mCustomerIds.get(position).equals(mCustomerId)) {
                    mCustomerId = mCustomerIds.get(position);
                    mLocationId = "0";
                    mProductId = "0";
                }
                getLocationList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Works like the customer listener one level down: a changed location clears the product
        // id, and products are always requested again.
        mLocationAdapter = spinner(mSpnLocation, mLocationNames, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!mLocationIds.get(position).equals(mLocationId)) {
                    mLocationId = mLocationIds.get(position);
                    mProductId = "0";
                }
                getProductList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mProductAdapter = spinner(mSpnProduct, mProductNames, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder sets "0" here, which the save check rejects.
                mProductId = mProductIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.btnAddAttachment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any openable file type may be picked; the result comes back through
                // onActivityResult under REQUEST_ATTACHMENT.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "Select Attachment"), REQUEST_ATTACHMENT);
            }
        });

        TextView btnSave = findViewById(R.id.btnSave);
        btnSave.setText(mIsEdit.equalsIgnoreCase("1") ? "Update" : "Save");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddOrderBookingActivity.this);
                // The checks run in order and stop at the first failure, so each tap shows one
                // message. The order date is not checked because add mode prefills it.
                if (mCustomerId.equals("0")) {
                    Common.showToast(AddOrderBookingActivity.this, "Please select Customer");
                } else if (mLocationId.equals("0")) {
                    Common.showToast(AddOrderBookingActivity.this, "Please select Location");
                } else if (mProductId.equals("0")) {
                    Common.showToast(AddOrderBookingActivity.this, "Please select Product");
                } else if (mEdtQty.getText().toString().trim().isEmpty()) {
                    Common.showToast(AddOrderBookingActivity.this, "Please enter Qty");
                } else if (mTxtPlanDate.getText().toString().isEmpty() || mTxtDeliveryDate.getText().toString().isEmpty()) {
                    Common.showToast(AddOrderBookingActivity.this, "Please select Plan Date and Delivery Date");
                } else if (!isOnline()) {
                    Common.showToast(AddOrderBookingActivity.this, getString(R.string.msg_connection));
                } else {
                    uploadAndSave();
                }
            }
        });
    }

    private void setData(OrderBookingListModel.DataList data) {
        // value() turns missing ids into "0", so they count as not selected.
        mOrderId = value(data.getOrderId(), "0");
        mCustomerId = value(data.getCustid(), "0");
        mLocationId = value(data.getLocationid(), "0");
        mProductId = value(data.getProductid(), "0");
        // showAttachments below lists these stored names; later picks are added after them.
        mDocs = value(data.getDocsString(), "");
        mTxtOrderDate.setText(value(data.getOrderdate(), ""));
        mTxtPlanDate.setText(value(data.getPlandate(), ""));
        mTxtDeliveryDate.setText(value(data.getDeliverydate(), ""));
        mEdtQty.setText(value(data.getQty(), ""));
        mEdtOrderReceivedBy.setText(value(data.getOrderReceivedby(), ""));
        mEdtPoNumber.setText(value(data.getCustomerPonumber(), ""));
        mEdtPoReceivedBy.setText(value(data.getPoReceivedBy(), ""));
        mEdtPoGivenBy.setText(value(data.getPoGivenBy(), ""));
        mEdtRemarks.setText(value(data.getRemarks(), ""));
        showAttachments();
    }

    /**
     * Returns the fallback for null or empty text. For example, value(null, "0") and value("",
     * "0") both give "0", while value("15", "0") gives "15".
     */
    private static String value(String text, String fallback) {
        return text == null || text.isEmpty() ? fallback : text;
    }

    /**
     * A tap on the surrounding layout opens a DatePickerFragment bound to the target TextView,
     * which is given the field's current text.
     */
    private void datePicker(int layoutId, final TextView target) {
        findViewById(layoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment picker = new DatePickerFragment().newInstance(target, target.getText().toString());
                picker.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * The adapter wraps the live names list, so fill can rewrite that list and call
     * notifyDataSetChanged without building a new adapter.
     */
    private ArrayAdapter<String> spinner(Spinner spinner, List<String> names, AdapterView.OnItemSelectedListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_raw_layout, names);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
        return adapter;
    }

    /** Refills one spinner with a "Select ..." row first and selects the row whose id is selectedId. */
    private void fill(Spinner spinner, ArrayAdapter<String> adapter, List<String> ids, List<String> names,
                      String placeholder, List<String[]> rows, String selectedId) {
        // Both lists are rebuilt from scratch so they stay index-aligned, with the placeholder at
        // 0.
        ids.clear();
        names.clear();
        ids.add("0");
        names.add(placeholder);
        int selection = 0;
        for (String[] row : rows) {
            // selection takes the index the matching row is about to get. With rows
            // {"12","A"},{"15","B"} and selectedId "15", ids is ["0","12"] when "15" is reached,
            // so selection becomes 2, which is its index once added. With no match it stays 0, the
            // placeholder.
            if (row[0].equals(selectedId)) {
                selection = ids.size();
            }
            ids.add(row[0]);
            names.add(row[1]);
        }
        adapter.notifyDataSetChanged();
        // The new selection reaches the spinner's listener, which requests the next list down the
        // chain.
        spinner.setSelection(selection);
    }

    private void getCustomerList() {
        mProgressbar.setVisibility(View.VISIBLE);
        // Only this first request shows the progress bar; the location and product requests run
        // without it.
        callRetrofitServices().GetCustomerList(getUserId_2(), Common.getDeviceId(this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm)
                .enqueue(new Callback<CustometListModel>() {
                    @Override
                    public void onResponse(Call<CustometListModel> call, Response<CustometListModel> response) {
                        List<String[]> rows = new ArrayList<>();
                        CustometListModel model = response.body();
                        // A response other than "1", or a missing list, leaves rows empty, so the
                        // spinner shows only the placeholder.
                        if (model != null && "1".equals(model.getResponse()) && model.getData() != null && model.getData().getCompanyCustomerList() != null) {
                            for (CustometListModel.CompanyCustomerList row : model.getData().getCompanyCustomerList()) {
                                rows.add(new String[]{row.getCompanyCustomerId(), row.getCompanyCustomerName()});
                            }
                        }
                        fill(mSpnCustomer, mCustomerAdapter, mCustomerIds, mCustomerNames, "Select Customer", rows, mCustomerId);
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CustometListModel> call, Throwable t) {
                        // A failed customer request hides the progress bar and hands over to the
                        // shared web-service error screen.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(AddOrderBookingActivity.this);
                    }
                });
    }

    private void getLocationList() {
        // With no customer, the location spinner is reset to just its placeholder without calling
        // the server.
        if (mCustomerId.equals("0")) {
            fill(mSpnLocation, mLocationAdapter, mLocationIds, mLocationNames, "Select Location", new ArrayList<String[]>(), "0");
            return;
        }
        callRetrofitServices().GetCustomerLocationList(getUserId_2(), mCustomerId, Common.getDeviceId(this), "", Constants.COMMON_APP_VERSIONCODE, Constants.sPlatForm)
                .enqueue(new Callback<CustometLocationListModel>() {
                    @Override
                    public void onResponse(Call<CustometLocationListModel> call, Response<CustometLocationListModel> response) {
                        List<String[]> rows = new ArrayList<>();
                        CustometLocationListModel model = response.body();
                        if (model != null && "1".equals(model.getResponse()) && model.getData() != null && model.getData().getCompanyCustomerLocationsList() != null) {
                            for (CustometLocationListModel.CompanyCustomerLocationsList row : model.getData().getCompanyCustomerLocationsList()) {
                                rows.add(new String[]{row.getCompanyCustomerLocationId(), row.getCompanyCustomerLocationName()});
                            }
                        }
                        fill(mSpnLocation, mLocationAdapter, mLocationIds, mLocationNames, "Select Location", rows, mLocationId);
                    }

                    @Override
                    public void onFailure(Call<CustometLocationListModel> call, Throwable t) {
                        // On failure the previous location rows stay in the spinner; only a toast
                        // is shown.
                        Common.showToast(AddOrderBookingActivity.this, "Locations could not be loaded");
                    }
                });
    }

    private void getProductList() {
        if (mLocationId.equals("0")) {
            fill(mSpnProduct, mProductAdapter, mProductIds, mProductNames, "Select Product", new ArrayList<String[]>(), "0");
            return;
        }
        // This request sends only the user, customer and location ids, with none of the device and
        // version arguments the two requests above pass.
        callRetrofitServices().getCustomerProductListFilter(getUserId_2(), mCustomerId, mLocationId)
                .enqueue(new Callback<CustomerProductModel>() {
                    @Override
                    public void onResponse(Call<CustomerProductModel> call, Response<CustomerProductModel> response) {
                        List<String[]> rows = new ArrayList<>();
                        CustomerProductModel model = response.body();
                        if (model != null && "1".equals(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                            for (CustomerProductModel.DataList row : model.getData().getDataList()) {
                                rows.add(new String[]{row.getId(), row.getName()});
                            }
                        }
                        fill(mSpnProduct, mProductAdapter, mProductIds, mProductNames, "Select Product", rows, mProductId);
                    }

                    @Override
                    public void onFailure(Call<CustomerProductModel> call, Throwable t) {
                        Common.showToast(AddOrderBookingActivity.this, "Products could not be loaded");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a content Uri are ignored.
        if (requestCode == REQUEST_ATTACHMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Uri uri = data.getData();
                // The cache file is named after the Uri's last path segment, or "attachment" when
                // there is none. getName keeps only the part after the final slash, so
                // "docs/scan.pdf" gives "scan.pdf".
                String name = uri.getLastPathSegment() == null ? "attachment" : new File(uri.getLastPathSegment()).getName();
                File file = new File(getCacheDir(), name);
                InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read stops returning a positive count.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
                // A file is listed only after a complete copy; an exception shows a toast and
                // leaves mNewFiles unchanged.
                mNewFiles.add(file);
                showAttachments();
            } catch (Exception e) {
                Common.printStackTrace(e);
                Common.showToast(this, "Attachment could not be read");
            }
        }
    }

    private void showAttachments() {
        StringBuilder text = new StringBuilder();
        // Blank entries are skipped and names trimmed. For example, mDocs "a.pdf, ,b.jpg" plus a
        // new scan.png shows a.pdf, b.jpg and scan.png on separate lines, and an empty mDocs adds
        // nothing.
        for (String doc : mDocs.split(",")) {
            if (!doc.trim().isEmpty()) {
                text.append(doc.trim()).append("\n");
            }
        }
        for (File file : mNewFiles) {
            text.append(file.getName()).append("\n");
        }
        mTxtAttachments.setText(text.toString().trim());
    }

    /** Uploads the picked files by FTP off the main thread, then saves the order on the main thread. */
    private void uploadAndSave() {
        // The progress bar stays up until saveOrder's callback or the upload-failure branch hides
        // it.
        mProgressbar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each attempt starts from mDocs, so a retry after a failure does not keep names
                // from the earlier attempt; all new files are uploaded again.
                final StringBuilder docs = new StringBuilder(mDocs);
                boolean uploaded = true;
                try {
                    // With no new files nothing connects and uploaded stays true, so the order is
                    // saved straight away with the existing docs.
                    if (!mNewFiles.isEmpty()) {
                        FTPSClient ftpClient = new FTPSClient();
                        ftpClient.connect(InetAddress.getByName(getFTPHost()));
                        // A failed login sets uploaded to false. That skips the protection
                        // commands and the file loop, and leads to the failure toast.
                        uploaded = ftpClient.login(getFTPUserId(), getFTPPassword());
                        if (uploaded) {
                            // PBSZ 0 followed by PROT P asks the server for a protected data
                            // channel, the FTPS order these commands must come in before a
                            // transfer.
                            ftpClient.execPBSZ(0);
                            ftpClient.execPROT("P");
                        }
                        // Passive mode makes the client open the data connection to the server
                        // rather than wait for one.
                        ftpClient.enterLocalPassiveMode();
                        if (!getFTPFolder().isEmpty()) {
                            ftpClient.changeWorkingDirectory(getFTPFolder());
                        }
                        // Binary type sends the files byte for byte, without line-ending
                        // conversion.
                        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                        // The loop condition stops at the first file that fails to store.
                        for (int i = 0; i < mNewFiles.size() && uploaded; i++) {
                            String name = mNewFiles.get(i).getName();
                            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                            // For example, user "7" and the second file (i = 1) "scan.pdf" give
                            // "OrderFile_7_1_<ticks>.pdf". The extension comes from the last dot,
                            // or is empty when there is none, and the index keeps names apart when
                            // files share a tick value.
                            String remoteName = "OrderFile_" + getUserId_2() + "_" + i + "_" + Common.GetTimeTicks() + extension;
                            InputStream in = new FileInputStream(mNewFiles.get(i));
                            uploaded = ftpClient.storeFile(remoteName, in);
                            in.close();
                            // The comma is added only when docs already has content. With mDocs
                            // "a.pdf" the result is "a.pdf,OrderFile_…"; with an empty mDocs it is
                            // just the new name.
                            docs.append(docs.length() > 0 ? "," : "").append(remoteName);
                        }
                        ftpClient.logout();
                        ftpClient.disconnect();
                    }
                } catch (Exception e) {
                    Common.printStackTrace(e);
                    uploaded = false;
                }
                final boolean success = uploaded;
                // saveOrder reads text from views and the failure branch touches views, so the
                // outcome is handed back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            saveOrder(docs.toString());
                        } else {
                            mProgressbar.setVisibility(View.GONE);
                            Common.showToast(AddOrderBookingActivity.this, "Attachment upload failed, please try again");
                        }
                    }
                });
            }
        }).start();
    }

    private void saveOrder(String docs) {
        // Every field is read from the views at this moment, with free-text fields trimmed.
        // mOrderId is "0" for a new order and the edited row's id otherwise, and docs holds the
        // old names plus the newly uploaded ones.
        callRetrofitServices().GetSaveOrderBooking(getUserId_2(), mTxtOrderDate.getText().toString(), mTxtPlanDate.getText().toString(),
                mTxtDeliveryDate.getText().toString(), mEdtOrderReceivedBy.getText().toString().trim(), mCustomerId, mLocationId, mProductId,
                mEdtQty.getText().toString().trim(), mEdtPoNumber.getText().toString().trim(), mEdtPoReceivedBy.getText().toString().trim(),
                mEdtPoGivenBy.getText().toString().trim(), docs, mOrderId, mEdtRemarks.getText().toString().trim())
                .enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        mProgressbar.setVisibility(View.GONE);
                        CommonStringModel model = response.body();
                        // The server's message is shown whether the save succeeded or not.
                        if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                            Common.showToast(AddOrderBookingActivity.this, model.getMessage());
                        }
                        // Only resultflag "1" sends the two refresh broadcasts and closes the
                        // screen. Any other result leaves the form open with progress hidden, and
                        // tapping save again uploads the new files again.
                        if (model != null && "1".equals(model.getResultflag())) {
                            ((MyApplication) getApplicationContext()).getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(getString(R.string.broadcast_order_booking_add_new_Update)));
                            ((MyApplication) getApplicationContext()).getLocalBroadcastInstance()
                                    .sendBroadcast(new Intent(getString(R.string.broadcast_order_Plan_booking_add_new_Update)));
                            finish();
                            onBackClickAnimation();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(AddOrderBookingActivity.this);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it gets the same finish and exit
        // animation.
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
