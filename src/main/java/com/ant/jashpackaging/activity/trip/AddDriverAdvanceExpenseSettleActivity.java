/*
 * Reuses the whole AddExpenseActivity flow and changes only three hooks: the mode and transaction
 * rows are hidden, no modes are fetched, and the saved mode id comes from the constant.
 */
package com.ant.jashpackaging.activity.trip;

import android.view.View;

/**
 * An expense the driver paid out of the trip's advance: the expense form with its payment mode
 * fixed to driver advance ("4"), which is what AdvanceExpenseListActivity lists.
 */
public class AddDriverAdvanceExpenseSettleActivity extends AddExpenseActivity {

    private static final String DRIVER_ADVANCE_MODE = "4";

    @Override
    protected void init() {
        super.init();
        mLlPaymentMode.setVisibility(View.GONE);
        mLlTransactionId.setVisibility(View.GONE);
        if (mTitle == null || mTitle.isEmpty()) {
            setTitle("Driver Advance Expense");
        }
    }

    /**
     * No request is made, so the hidden mode spinner stays empty.
     */
    @Override
    protected void getPaymentMode() {
    }

    @Override
    protected String getSelectedPaymentModeId() {
        return DRIVER_ADVANCE_MODE;
    }
}
