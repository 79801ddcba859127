/*
 * Shows and edits one product development in three steps chosen from a horizontal strip. The strip
 * is built from the fixed STEPS list, its adapter calls back when the choice changes, and showStep
 * then shows the key line panel, the estimate panel or the costing fragment. getDevelopmentDetail
 * loads the saved key line and estimate values into the fields. A watcher on the cost, profit, GST
 * and ups fields recomputes the estimate text on every edit through estimate and showEstimate.
 * saveKeyLine and saveEstimate check their fields and hand a prepared call to save, which reports
 * the reply and broadcasts an update on success.
 */
package com.ant.jashpackaging.activity.development;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.MenuListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.development.DuplexBoardFragment;
import com.ant.jashpackaging.fragment.development.FivePlyFragment;
import com.ant.jashpackaging.fragment.development.ThreePlyFragment;
import com.ant.jashpackaging.listner.DeleteDataListner;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.DevelopmentStepListModel;
import com.ant.jashpackaging.model.ProductDevelopmentDetailModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Develops the product of the "ProductDevId" extra in three steps chosen from the step strip:
 * its key line, its costing (the 3-ply, 5-ply or duplex board quotation form by the ply in
 * "SubTypeofBox", for the "ProductId" extra) and its estimate cost. "IsFromView" "1" opens it read
 * only. Every save broadcasts broadcast_approved_reject_Update so the development list reloads.
 */
public class ProductDevelopmentActivity extends BaseActivity {
    /**
     * Step ids, matching the MenuId values in STEPS and compared as strings in showStep.
     */
    private static final String STEP_KEY_LINE = "1", STEP_COSTING = "2", STEP_ESTIMATE = "3";
    /**
     * Key Line is the only entry with IsSelected "1", which matches the showStep(STEP_KEY_LINE)
     * call at the end of init.
     */
    private static final String STEPS = "[{\"MenuId\":\"1\",\"MenuName\":\"Key Line\",\"IsVisible\":\"True\",\"IsSelected\":\"1\"},"
            + "{\"MenuId\":\"2\",\"MenuName\":\"Costing\",\"IsVisible\":\"True\",\"IsSelected\":\"0\"},"
            + "{\"MenuId\":\"3\",\"MenuName\":\"Estimate Cost\",\"IsVisible\":\"True\",\"IsSelected\":\"0\"}]";

    /**
     * mTypeofBoxId and mIsTray are not edited on this screen. Both are sent back with the key line
     * save, mIsTray as loaded from the saved key line.
     */
    private String mProductDevId = "", mProductId = "", mTypeofBoxId = "", mSubTypeofBox = "", mIsTray = "";
    /**
     * When true, the two save buttons are hidden.
     */
    private boolean mIsFromView = false;
    private ArrayList<DevelopmentStepListModel.MenuList> mSteps = new ArrayList<>();
    private MenuListAdapter mStepAdapter;
    private View mSvForm, mLlKeyLine, mLlEstimate, mFlCosting;
    private EditText mEdtKeyLineSize, mEdtSheetSize, mEdtNumberOfUps, mEdtBoxDimensions;
    private EditText mEdtTotalCost, mEdtProfitPercent, mEdtGstPercent, mEdtRemarks;
    private TextView mTxtEstimate;
    private CheckBox mChkQuoteCompleted;
    private ProgressBar mProgressbar;
    /**
     * The grand total as last loaded, sent with the estimate save alongside the new grand total;
     * "" when none was saved.
     */
    private String mOldRate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_development_layout);
        MyApplication.mActivityList.add(this);
        String title = "", customer = "", location = "", product = "", typeOfBox = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            title = extras.getString("HTitle", "");
            customer = extras.getString("CustomerName", "");
            location = extras.getString("CustLocation", "");
            product = extras.getString("ProductName", "");
            typeOfBox = extras.getString("TypeofBox", "");
            mProductDevId = extras.getString("ProductDevId", "");
            mProductId = extras.getString("ProductId", "");
            mTypeofBoxId = extras.getString("TypeofBoxId", "");
            mSubTypeofBox = extras.getString("SubTypeofBox", "");
            mIsFromView = extras.getString("IsFromView", "").equalsIgnoreCase("1");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(title.isEmpty() ? "Product Development" : title);
        }
        ((TextView) findViewById(R.id.txtCustomerName)).setText(Html.fromHtml("<b>Company : </b>" + customer));
        ((TextView) findViewById(R.id.txtCustomerLocation)).setText(Html.fromHtml("<b>Location : </b>" + location));
        ((TextView) findViewById(R.id.txtProductName)).setText(Html.fromHtml("<b>Product Name : </b>" + product));
        // Only a single "2", "3" or "5" adds a ply suffix: "3" gives " (3 Ply)". Any other value,
        // including "", adds nothing.
        String ply = mSubTypeofBox.matches("[235]") ? " (" + mSubTypeofBox + " Ply)" : "";
        ((TextView) findViewById(R.id.txtTypeOfBox)).setText(Html.fromHtml("<b>Type Of Box : </b>" + typeOfBox + ply));
        // init must run before getDevelopmentDetail, because that reply writes into the fields
        // init looks up.
        init();
        getDevelopmentDetail();
    }

    private void init() {
        mProgressbar = findViewById(R.id.Progressbar);
        mSvForm = findViewById(R.id.svForm);
        mLlKeyLine = findViewById(R.id.llKeyLine);
        mLlEstimate = findViewById(R.id.llEstimate);
        mFlCosting = findViewById(R.id.flCosting);
        mEdtKeyLineSize = findViewById(R.id.edtKeyLineSize);
        mEdtSheetSize = findViewById(R.id.edtSheetSize);
        mEdtNumberOfUps = findViewById(R.id.edtNumberOfUps);
        mEdtBoxDimensions = findViewById(R.id.edtBoxDimensions);
        mEdtTotalCost = findViewById(R.id.edtTotalCost);
        mEdtProfitPercent = findViewById(R.id.edtProfitPercent);
        mEdtGstPercent = findViewById(R.id.edtGstPercent);
        mEdtRemarks = findViewById(R.id.edtRemarks);
        mTxtEstimate = findViewById(R.id.txtEstimate);
        mChkQuoteCompleted = findViewById(R.id.chkQuoteCompleted);

        // Parsed from the constant, so the strip always has the same three steps.
        mSteps = new Gson().fromJson(STEPS, new TypeToken<ArrayList<DevelopmentStepListModel.MenuList>>() {
        }.getType());
        RecyclerView stepList = findViewById(R.id.recyclerViewMenu);
        stepList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mStepAdapter = new MenuListAdapter(this, mSteps);
        mStepAdapter.deleteItemListner(new DeleteDataListner() {
            @Override
            public void onDeleteItem(boolean status) {
                // Shows the step whose IsSelected is "1". If more than one were marked, the last
                // in list order would win, because each call replaces the visibility set by the
                // call before.
                for (DevelopmentStepListModel.MenuList step : mSteps) {
                    if ("1".equals(step.getIsSelected())) {
                        showStep(step.getMenuId());
                    }
                }
            }
        });
        stepList.setAdapter(mStepAdapter);

        // One watcher on four fields. Every change, including the setText calls made when the
        // detail loads, rebuilds the estimate text.
        TextWatcher estimateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showEstimate();
            }
        };
        mEdtTotalCost.addTextChangedListener(estimateWatcher);
        mEdtProfitPercent.addTextChangedListener(estimateWatcher);
        mEdtGstPercent.addTextChangedListener(estimateWatcher);
        mEdtNumberOfUps.addTextChangedListener(estimateWatcher);

        if (mIsFromView) {
            // Only the buttons are hidden; their listeners are still set below.
            findViewById(R.id.btnSaveKeyLine).setVisibility(View.GONE);
            findViewById(R.id.btnSaveEstimate).setVisibility(View.GONE);
        }
        findViewById(R.id.btnSaveKeyLine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(ProductDevelopmentActivity.this);
                saveKeyLine();
            }
        });
        findViewById(R.id.btnSaveEstimate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(ProductDevelopmentActivity.this);
                saveEstimate();
            }
        });
        // The key line step is shown first, before any detail arrives.
        showStep(STEP_KEY_LINE);
    }

    private void showStep(String stepId) {
        mLlKeyLine.setVisibility(STEP_KEY_LINE.equals(stepId) ? View.VISIBLE : View.GONE);
        mLlEstimate.setVisibility(STEP_ESTIMATE.equals(stepId) ? View.VISIBLE : View.GONE);
        // The key line and estimate panels share the scrolling form, so it is hidden only for the
        // costing step, which has its own container.
        mSvForm.setVisibility(STEP_COSTING.equals(stepId) ? View.GONE : View.VISIBLE);
        mFlCosting.setVisibility(STEP_COSTING.equals(stepId) ? View.VISIBLE : View.GONE);
        // The costing fragment is added only the first time the costing step is shown. Switching
        // away only hides its container, so the fragment stays in place for later visits.
        if (STEP_COSTING.equals(stepId) && getSupportFragmentManager().findFragmentById(R.id.flCosting) == null) {
            Fragment costing;
            // "3" gives the 3-ply form and "5" the 5-ply form. Any other value, "2" and ""
            // included, gives the duplex board form. Each form receives mProductId, not the
            // development id.
            if (mSubTypeofBox.equals("3")) {
                costing = new ThreePlyFragment().newInstance(mProductId);
            } else if (mSubTypeofBox.equals("5")) {
                costing = new FivePlyFragment().newInstance(mProductId);
            } else {
                costing = new DuplexBoardFragment().newInstance(mProductId);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.flCosting, costing).commit();
        }
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Blank or non-numeric text counts as 0, so an empty field never stops the estimate; both
     * "abc" and "" give 0.
     */
    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Always two decimals, with halves rounded up: 3 gives "3.00" and 14.16 gives "14.16".
     */
    private static String round(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The estimate from the per sheet cost: profit and GST are percentages of it, and the cost of
     * one mono carton is the final per sheet cost shared by the number of ups.
     * Returns {profit, final, per mono, gst, grand total}.
     */
    private String[] estimate() {
        // Worked example: cost 10 with profit 20% gives profit 2 and final 12. With 4 ups the per
        // mono cost is 3. GST 18% of 12 is 2.16, so the grand total is 14.16.
        double total = number(text(mEdtTotalCost));
        double profit = total * number(text(mEdtProfitPercent)) / 100;
        double finalCost = total + profit;
        double ups = number(text(mEdtNumberOfUps));
        double gst = finalCost * number(text(mEdtGstPercent)) / 100;
        // With ups 0, blank or negative, the per mono cost falls back to the final per sheet cost,
        // so there is no division by zero.
        return new String[]{round(profit), round(finalCost), round(ups > 0 ? finalCost / ups : finalCost), round(gst), round(finalCost + gst)};
    }

    private void showEstimate() {
        // The indexes follow the order estimate returns: profit, final, per mono, GST, grand
        // total.
        String[] estimate = estimate();
        mTxtEstimate.setText(Html.fromHtml("<b>Profit : </b>" + estimate[0] + "<br><b>Final Per Sheet : </b>" + estimate[1]
                + "<br><b>Per Mono Cost : </b>" + estimate[2] + "<br><b>GST : </b>" + estimate[3] + "<br><b>Grand Total : </b>" + estimate[4]));
    }

    private void getDevelopmentDetail() {
        if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
            return;
        }
        mProgressbar.setVisibility(View.VISIBLE);
        callRetrofitServices().GetProductDevelopmentData(getUserId_2(), mProductDevId).enqueue(new Callback<ProductDevelopmentDetailModel>() {
            @Override
            public void onResponse(Call<ProductDevelopmentDetailModel> call, Response<ProductDevelopmentDetailModel> response) {
                mProgressbar.setVisibility(View.GONE);
                ProductDevelopmentDetailModel model = response.body();
                // A missing body or a response other than "1" leaves the fields unchanged, showing
                // the server message when there is one.
                if (model == null || !"1".equalsIgnoreCase(model.getResponse())) {
                    if (model != null && model.getMessage() != null && !model.getMessage().isEmpty()) {
                        Common.showToast(ProductDevelopmentActivity.this, model.getMessage());
                    }
                    return;
                }
                ProductDevelopmentDetailModel.Keylinedetail keyLine = model.getKeylinedetail();
                if (keyLine != null) {
                    mEdtKeyLineSize.setText(keyLine.getKeyLineSize());
                    mEdtSheetSize.setText(keyLine.getPaperSheetSize());
                    mEdtNumberOfUps.setText(keyLine.getNumberofUps());
                    mEdtBoxDimensions.setText(keyLine.getBoxDimensions());
                    // Kept as "" when absent, so the key line save never sends null for it.
                    mIsTray = keyLine.getIsTray() == null ? "" : keyLine.getIsTray();
                }
                ProductDevelopmentDetailModel.EstimateCostDetails estimate = model.getEstimateCostDetails();
                if (estimate != null) {
                    mEdtTotalCost.setText(estimate.getTotal_PerSheetCost_after_packaging());
                    mEdtProfitPercent.setText(estimate.getProfit_Percent());
                    mEdtGstPercent.setText(estimate.getGST_Percent());
                    mEdtRemarks.setText(estimate.getRemarks());
                    // Only "1" ticks the box; any other value leaves it clear.
                    mChkQuoteCompleted.setChecked("1".equals(estimate.getIsquotecompleted()));
                    mOldRate = estimate.getGrand_Total() == null ? "" : estimate.getGrand_Total();
                }
                // Also run here because, with no estimate details, none of the watched fields
                // change and the estimate text would stay blank.
                showEstimate();
            }

            @Override
            public void onFailure(Call<ProductDevelopmentDetailModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(ProductDevelopmentActivity.this);
            }
        });
    }

    private void saveKeyLine() {
        // The sheet size must split on "*" into exactly two parts. "20*30" passes, "20" gives one
        // part and "20*30*40" gives three. "20*" gives one part, since split drops trailing empty
        // strings.
        if (text(mEdtSheetSize).split("\\*").length != 2) {
            Common.showToast(this, "Please enter sheet size as length*width");
        } else if (number(text(mEdtNumberOfUps)) <= 0) {
            Common.showToast(this, "Please enter number of ups");
        } else if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else {
            // Values are sent as typed and trimmed; the estimate plays no part in this save.
            save(callRetrofitServices().GetSaveKeyLine(getUserId_2(), mProductDevId, text(mEdtKeyLineSize), text(mEdtSheetSize),
                    text(mEdtNumberOfUps), mTypeofBoxId, text(mEdtBoxDimensions), "", mIsTray));
        }
    }

    private void saveEstimate() {
        // The per sheet cost must parse to more than 0. Profit and GST may be blank and are then
        // taken as 0.
        if (number(text(mEdtTotalCost)) <= 0) {
            Common.showToast(this, "Please enter per sheet cost");
        } else if (!isOnline()) {
            Common.showToast(this, getString(R.string.msg_connection));
        } else {
            // The derived amounts are computed again from the fields at save time, so they match
            // what showEstimate displays. The percentages themselves are sent as typed.
            String[] estimate = estimate();
            save(callRetrofitServices().GetSaveEstimateCost(getUserId_2(), mProductDevId, text(mEdtTotalCost), text(mEdtProfitPercent),
                    estimate[0], estimate[1], estimate[2], text(mEdtGstPercent), estimate[3], estimate[4],
                    mChkQuoteCompleted.isChecked() ? "1" : "0", text(mEdtRemarks), mOldRate));
        }
    }

    /**
     * Shared by both saves; the caller has already checked the fields and the connection.
     */
    private void save(Call<CommonStringModel> call) {
        mProgressbar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<CommonStringModel>() {
            @Override
            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                mProgressbar.setVisibility(View.GONE);
                CommonStringModel model = response.body();
                if (model != null) {
                    if (model.getMessage() != null && !model.getMessage().isEmpty()) {
                        Common.showToast(ProductDevelopmentActivity.this, model.getMessage());
                    }
                    // Only a "1" result flag sends broadcast_approved_reject_Update, telling its
                    // listeners the development changed.
                    if ("1".equalsIgnoreCase(model.getResultflag())) {
                        ((MyApplication) getApplicationContext()).getLocalBroadcastInstance()
                                .sendBroadcast(new Intent(getResources().getString(R.string.broadcast_approved_reject_Update)));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                mProgressbar.setVisibility(View.GONE);
                webServicesNotWorkingActivity(ProductDevelopmentActivity.this);
            }
        });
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
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }
}
