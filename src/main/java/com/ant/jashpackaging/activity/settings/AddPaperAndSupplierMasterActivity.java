/*
 * Serves two master-data screens from one layout, chosen by the "isFrom" extra.
 * "isFromAddSupplier" shows the supplier card; any other non-empty value shows the paper master
 * card. onCreate reads the extras and calls init only when extras exist. init sets the mode flags,
 * prefills fields in edit mode, and registers the submit listener. onClick routes to the supplier
 * or paper validation, each of which calls its own save method. On a "1" response, each save
 * method sets its own static Constants flag and finishes.
 */
package com.ant.jashpackaging.activity.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.databinding.ActivityAddPaperAndSupplierMasterBinding;
import com.ant.jashpackaging.model.SpinnerModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPaperAndSupplierMasterActivity extends BaseActivity implements View.OnClickListener {

    ActivityAddPaperAndSupplierMasterBinding mAddLayoutBinding;
    private AddPaperAndSupplierMasterActivity mContextThis;
    /**
     * The record being edited, read from the "List" extra. It stays null in add mode.
     */
    private SpinnerModel.DataList mList;
    private String mStrIsEdit = "", mStrIsFrom = "";
    /**
     * Both stay false when "isFrom" is empty. onClick tests only is_From_Supplier, so that case
     * takes the paper path.
     */
    private boolean is_From_Supplier = false, is_From_PaperMaster = false;
    private String mStrSupplierName = "", mStrPaperName = "", mStrPaperPrice = "";
    /**
     * Set only from IS_EDIT being "1". The save methods then read mList.getId(), so callers that
     * pass "1" must also pass "List".
     */
    private boolean isEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddLayoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_paper_and_supplier_master);
        mContextThis = this;
        // init runs only inside this block. Without extras, no click listener is attached and
        // Submit does nothing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrIsEdit = getIntent().getExtras().getString(Constants.IS_EDIT, "");
            mStrIsFrom = getIntent().getExtras().getString("isFrom", "");
            mList = (SpinnerModel.DataList) getIntent().getSerializableExtra("List");
            init();
        }
    }

    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            if (mStrIsEdit != null && !mStrIsEdit.equalsIgnoreCase("")) {
                if (mStrIsEdit.equalsIgnoreCase("1")) {
                    isEdit = true;

                }
            }

            // Any non-empty value other than "isFromAddSupplier" selects paper master. An empty
            // value leaves both cards at their layout defaults and sets neither flag.
            if (mStrIsFrom != null && !mStrIsFrom.equalsIgnoreCase("")) {
                if (!mStrIsFrom.isEmpty()) {

                    if (mStrIsFrom.equalsIgnoreCase("isFromAddSupplier")) {
                        mAddLayoutBinding.cardSupplier.setVisibility(View.VISIBLE);
                        mAddLayoutBinding.cardPaperMaster.setVisibility(View.GONE);
                        setTitle("Supplier Master");
                        is_From_Supplier = true;

                        // Prefill needs both edit mode and a passed record. A null or empty name
                        // is written as "".
                        if (isEdit && mList != null) {
                            if (mList.getName() != null && !mList.getName().equalsIgnoreCase("")) {
                                mAddLayoutBinding.edtSupplierName.setText(mList.getName());
                            } else {
                                mAddLayoutBinding.edtSupplierName.setText("");
                            }
                        }


                    } else {
                        mAddLayoutBinding.cardSupplier.setVisibility(View.GONE);
                        mAddLayoutBinding.cardPaperMaster.setVisibility(View.VISIBLE);
                        setTitle("Paper Master");
                        is_From_PaperMaster = true;
                        if (isEdit && mList != null) {
                            if (mList.getName() != null && !mList.getName().equalsIgnoreCase("")) {
                                mAddLayoutBinding.edtPaperName.setText(mList.getName());
                            } else {
                                mAddLayoutBinding.edtPaperName.setText("");
                            }

                            // The price arrives as a string and is placed in edtPrice without
                            // formatting.
                            if (mList.getPaperTypeMasterPrice() != null && !mList.getPaperTypeMasterPrice().equalsIgnoreCase("")) {
                                mAddLayoutBinding.edtPrice.setText(mList.getPaperTypeMasterPrice());
                            } else {
                                mAddLayoutBinding.edtPrice.setText("");
                            }
                        }
                    }
                }
            }
            // Registered whatever the "isFrom" value is, including empty.
            ininListner();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ininListner() {
        mAddLayoutBinding.Submit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only is_From_Supplier is tested, so any click on Submit that is not on the supplier
        // screen runs the paper validation.
        if (v.getId() == R.id.Submit) {
            if (is_From_Supplier) {
                getSupplierDataAndSave();
            } else {
                getpaperDataAndSave();
            }
        }
    }

    /**
     * Requires a non-empty name and then a non-empty price, setting an error on the first field
     * that fails. The price is not parsed, so any non-empty text is sent as entered. For example,
     * name "Kraft" with an empty price stops with an error on edtPrice.
     */
    private void getpaperDataAndSave() {
        mStrPaperName = mAddLayoutBinding.edtPaperName.getText().toString();
        mStrPaperPrice = mAddLayoutBinding.edtPrice.getText().toString();
        if (!mStrPaperName.equalsIgnoreCase("")) {
            if (mStrPaperName != null && !mStrPaperName.isEmpty()) {
                if (!mStrPaperPrice.equalsIgnoreCase("")) {
                    if (mStrPaperPrice != null && !mStrPaperPrice.isEmpty()) {
                        savePaperMaster();
                    } else {
                        mAddLayoutBinding.edtPrice.setError("Please Enter Paper Price");
                    }
                } else {
                    mAddLayoutBinding.edtPrice.setError("Please Enter Paper Price");
                }
            } else {
                mAddLayoutBinding.edtPaperName.setError("Please Enter Paper Name");
            }
        } else {
            mAddLayoutBinding.edtPaperName.setError("Please Enter Paper Name");
        }
    }

    private void savePaperMaster() {
        try {
            if (isOnline()) {
                mAddLayoutBinding.Progressbar.setVisibility(View.VISIBLE);
                // "0" is sent for a new paper entry. In edit mode mList's id is sent instead.
                String mStrMasterId = "0";
                if (isEdit) {
                    mStrMasterId = mList.getId();
                }
                // The arguments go in the order id, name, price, user id.
                callRetrofitServices().getSavePaperMaster(mStrMasterId, mStrPaperName, mStrPaperPrice, getUserId_2()).enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                        // A missing body only hides the progress bar, since this callback runs
                        // outside the surrounding try.
                        SpinnerModel model = response.body();
                        if (model == null) {
                            mAddLayoutBinding.Progressbar.setVisibility(View.GONE);
                            return;
                        }
                        // Only a response of exactly "1" (case ignored) counts as success.
                        // Otherwise the server message is shown and the form stays open.
                        if (model.getResponse() != null && !model.getResponse().equalsIgnoreCase("") && model.getResponse().equalsIgnoreCase("1")) {
                            Common.showToast(mContextThis, model.getMessage());
                            mContextThis.finish();
                            // finish() does not return early, so this flag and the back animation
                            // still run after it.
                            Constants.IS_PAPER_MASTER_API_CALLED = true;
                            onBackClickAnimation();
                        } else {
                            Common.showToast(mContextThis, model.getMessage());
                        }
                        mAddLayoutBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        Common.writelog("saveSupplier 440", t.getMessage());
                        mAddLayoutBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                // When offline, only a toast is shown and no request is made.
                Common.showToast(AddPaperAndSupplierMasterActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            mAddLayoutBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * On this path mStrIsFrom is always "isFromAddSupplier", so the outer test passes and only the
     * supplier name decides.
     */
    private void getSupplierDataAndSave() {
        mStrSupplierName = mAddLayoutBinding.edtSupplierName.getText().toString();
        if (!mStrIsFrom.equalsIgnoreCase("")) {
            if (mStrSupplierName != null && !mStrSupplierName.isEmpty()) {
                saveSupplier();
            } else {
                mAddLayoutBinding.edtSupplierName.setError("Please Enter Supplier Name");
            }
        } else {
            mAddLayoutBinding.edtSupplierName.setError("Please Enter Supplier Name");
        }
    }

    private void saveSupplier() {
        try {
            if (isOnline()) {
                mAddLayoutBinding.Progressbar.setVisibility(View.VISIBLE);
                // "0" is sent for a new supplier. In edit mode mList's id is sent instead.
                String mStrMasterId = "0";
                if (isEdit) {
                    mStrMasterId = mList.getId();
                }
                // The arguments go in the order id, name, user id. Unlike the paper call, there is
                // no price.
                callRetrofitServices().getSaveSupplier(mStrMasterId, mStrSupplierName, getUserId_2()).enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                        // A null body, from an error status or empty reply, only hides the
                        // progress bar.
                        SpinnerModel model = response.body();
                        if (model == null) {
                            mAddLayoutBinding.Progressbar.setVisibility(View.GONE);
                            return;
                        }
                        if (model.getResponse() != null && !model.getResponse().equalsIgnoreCase("") && model.getResponse().equalsIgnoreCase("1")) {
                            Common.showToast(mContextThis, model.getMessage());
                            // A static flag in Constants, set on success before this screen
                            // finishes.
                            Constants.IS_SUPPLIER_MASTER_API_CALLED = true;
                            mContextThis.finish();
                            onBackClickAnimation();
                        } else {
                            Common.showToast(mContextThis, model.getMessage());
                        }
                        mAddLayoutBinding.Progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        // A failed call is only logged and the progress bar hidden. The user sees
                        // no toast.
                        Common.writelog("saveSupplier 440", t.getMessage());
                        mAddLayoutBinding.Progressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddPaperAndSupplierMasterActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            // Hides the progress bar in case it was shown before the exception was thrown.
            mAddLayoutBinding.Progressbar.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar up arrow goes through onBackPressed, so it gets the same finish and
            // transition as the back key.
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Common.writelog("AddDieMasterActivity", "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish and onBackClickAnimation run for this activity.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }


}
