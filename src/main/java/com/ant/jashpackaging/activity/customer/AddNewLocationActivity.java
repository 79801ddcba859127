/*
 * Shows a form for one customer location (address, location name, GST number, three contact groups
 * of name, number and email, latitude, longitude and toll tax amount) and sends it to a web
 * service, either as a new location or as an update. onCreate copies the customer id and any
 * existing values from the intent extras into string fields, then init binds the views, sets the
 * title and button label from the edit flag, and fills the form through setData when editing. A
 * save click copies every edit text back into those string fields, checks the optional emails and
 * the required location name, then calls getSaveLocation or getUpdateLocation. Both enqueue a
 * Retrofit call with the same argument list. On success, a save opens the location list for the
 * customer, while an update closes the form and sends a local broadcast.
 */
package com.ant.jashpackaging.activity.customer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.constants.Constants;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.CustometListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form state in plain String fields rather than reading the views at request time, so
 * the request methods depend on the click handler having refreshed those fields first.
 */
public class AddNewLocationActivity extends BaseActivity
    {
        /**
         * Used as the log tag in onOptionsItemSelected.
         */
        final static String tag = "AddNewCustomerActivity";
        /**
         * Progress indicator for the update request only; the save request uses a modal
         * ProgressDialog instead.
         */
        private ProgressBar mProgressbar;
        private TextView mNoRecord;
        /**
         * Form values start as empty strings, are first filled from the intent extras in onCreate,
         * and are overwritten from the edit texts on every save click; these fields, not the
         * views, are what the requests send.
         */
        private String mPurchaseName = "", mPurchaseNumber = "", mPurchaseEmail = "",
                mCustomerId = "", mAddress = "", mLocationName = "", mGstNo = "";
        private String mTollTaxAmount = "";

        /**
         * Second contact group, bound to the edtName2, edtNumber2 and edtEmail2 views and checked
         * as the QC email.
         */
        private String mQcName = "", mQcNumber = "", mQcEmail = "";
        /**
         * Third contact group, bound to the edtName3, edtNumber3 and edtEmail3 views and checked
         * as the Store email.
         */
        private String mStoreName = "", mStoreNumber = "", mStoreEmail = "";
        /**
         * Edit mode only when this equals "1", ignoring case; any other value, including the empty
         * default, means a new location is being added.
         */
        private String mIsEdit = "";
        private TextView mBtnSave;
        private EditText mEdtName1, mEdtNumber1, mEdtEmail1, mEdtName2, mEdtNumber2, mEdtEmail2, mEdtName3,
                mEdtNumber3, mEdtEmail3, mEdtAddress, mEdtLocationname, mEdtGstNo, mEdtLatitude, mEdtLongitude, mEdtTollTaxAmt;
        private CustometListModel.CompanyCustomerList tmp;
        /**
         * Coordinates stay as text and are sent exactly as typed, with no numeric parsing or range
         * check.
         */
        private String mStrLatitude = "", mStrLongitude = "";

        @Override
        public void onCreate(Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);

                setContentView(R.layout.add_location_detail_layout);
                // Adds this activity to the application-wide activity list held in MyApplication.
                MyApplication.mActivityList.add(this);
                // A missing extra falls back to "", so an add-mode launch that passes only
                // Customerid leaves every other field empty. Note that some keys carry an "m"
                // prefix and some do not; callers must use these exact keys.
                if (getIntent() != null && getIntent().getExtras() != null)
                    {
                        mCustomerId = getIntent().getExtras().getString("Customerid", "");
                        mAddress = getIntent().getExtras().getString("Address", "");
                        mLocationName = getIntent().getExtras().getString("LocationName", "");
                        mGstNo = getIntent().getExtras().getString("GstNo", "");
                        mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
                        mPurchaseName = getIntent().getExtras().getString("mPurchaseName", "");
                        mPurchaseNumber = getIntent().getExtras().getString("mPurchaseNumber", "");
                        mPurchaseEmail = getIntent().getExtras().getString("mPurchaseEmail", "");
                        mQcName = getIntent().getExtras().getString("mQcName", "");
                        mQcNumber = getIntent().getExtras().getString("mQcNumber", "");
                        mQcEmail = getIntent().getExtras().getString("mQcEmail", "");
                        mStoreName = getIntent().getExtras().getString("mStoreName", "");
                        mStoreNumber = getIntent().getExtras().getString("mStoreNumber", "");
                        mStoreEmail = getIntent().getExtras().getString("mStoreEmail", "");
                        mStrLatitude = getIntent().getExtras().getString("Latitude", "");
                        mStrLongitude = getIntent().getExtras().getString("Longitude", "");
                        mTollTaxAmount = getIntent().getExtras().getString("TollTaxAmount", "");
                    }
                // Must run after the extras are read, because init decides edit mode from mIsEdit
                // and setData copies these fields into the views.
                init();
            }

        private void init()
            {
                try
                    {
                        if (getSupportActionBar() != null)
                            {
                                getSupportActionBar().setDisplayShowHomeEnabled(true);
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                // The title follows the same "1" rule for edit mode that the
                                // button label and the save branch use further down.
                                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1"))
                                    {
                                        setTitle("Update Location");
                                    } else
                                    {
                                        setTitle("Add New Location");
                                    }
                            }

                        // Reports a screen event through the BaseActivity helper using the string
                        // resource shown.
                        setFirebaseEventTrack(AddNewLocationActivity.this,
                                getString(R.string.inquiryList_Screen_event));
                        mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
                        mNoRecord = (TextView) findViewById(R.id.nodatatxt);

                        // The edit texts are bound before the click listener and setData use them;
                        // setData relies on these references being set.
                        mEdtLocationname = (EditText) findViewById(R.id.edtLocationname);
                        mEdtAddress = (EditText) findViewById(R.id.edtAddress);
                        mEdtGstNo = (EditText) findViewById(R.id.edtGstNo);

                        mEdtName1 = (EditText) findViewById(R.id.edtName1);
                        mEdtNumber1 = (EditText) findViewById(R.id.edtNumber1);
                        mEdtEmail1 = (EditText) findViewById(R.id.edtEmail1);

                        mEdtName2 = (EditText) findViewById(R.id.edtName2);
                        mEdtNumber2 = (EditText) findViewById(R.id.edtNumber2);
                        mEdtEmail2 = (EditText) findViewById(R.id.edtEmail2);

                        mEdtName3 = (EditText) findViewById(R.id.edtName3);
                        mEdtNumber3 = (EditText) findViewById(R.id.edtNumber3);
                        mEdtEmail3 = (EditText) findViewById(R.id.edtEmail3);

                        mEdtLatitude = (EditText) findViewById(R.id.edtLatitude);
                        mEdtLongitude = (EditText) findViewById(R.id.edtLongitude);
                        mEdtTollTaxAmt = (EditText) findViewById(R.id.edtTollTaxAmt);
                        // The latitude/longitude row is shown when the user id parses to a number
                        // of at most 5, or when the stored customer lat/long display setting is
                        // "1". For example, user id "3" shows it whatever the setting is, while
                        // user id "12" with the setting "0" hides it.
                        if ((getUserId_2() != null && !getUserId_2().isEmpty() && Integer.parseInt(getUserId_2()) <= 5)
                                || (Constants.getCustomerLatLongDisplay(AddNewLocationActivity.this) != null &&
                                        !Constants.getCustomerLatLongDisplay(AddNewLocationActivity.this).isEmpty() &&
                                        Constants.getCustomerLatLongDisplay(AddNewLocationActivity.this).equalsIgnoreCase("1")))
                            {
                                findViewById(R.id.llLatLongView).setVisibility(View.VISIBLE);
                            } else
                            {
                                // Hiding the row does not clear its fields. In edit mode setData
                                // still fills them, and the click handler still reads them, so the
                                // existing coordinates are resent unchanged.
                                findViewById(R.id.llLatLongView).setVisibility(View.GONE);
                            }

                        mBtnSave = (TextView) findViewById(R.id.btnAddNewInquiry);
                        mBtnSave.setOnClickListener(new View.OnClickListener()
                            {

                                @Override
                                public void onClick(View view)
                                    {

                                        // Offline clicks only show the connection message and
                                        // leave the stored field values as they were.
                                        if (isOnline())
                                            {
                                                hideKeyboard(AddNewLocationActivity.this);
                                                // Trimming means input made only of spaces is stored
                                                // and sent as an empty string.
                                                mAddress = mEdtAddress.getText().toString().trim();
                                                mLocationName = mEdtLocationname.getText().toString().trim();
                                                mGstNo = mEdtGstNo.getText().toString().trim();

                                                // The first group is the purchase contact; its email
                                                // is the first one validated below.
                                                mPurchaseName = mEdtName1.getText().toString().trim();
                                                mPurchaseNumber = mEdtNumber1.getText().toString().trim();
                                                mPurchaseEmail = mEdtEmail1.getText().toString().trim();

                                                mQcName = mEdtName2.getText().toString().trim();
                                                mQcNumber = mEdtNumber2.getText().toString().trim();
                                                mQcEmail = mEdtEmail2.getText().toString().trim();

                                                mStoreName = mEdtName3.getText().toString().trim();
                                                mStoreNumber = mEdtNumber3.getText().toString().trim();
                                                mStoreEmail = mEdtEmail3.getText().toString().trim();

                                                mStrLatitude = mEdtLatitude.getText().toString().trim();
                                                mStrLongitude = mEdtLongitude.getText().toString().trim();
                                                mTollTaxAmount = mEdtTollTaxAmt.getText().toString().trim();

                                                // Emails are optional: checkEmail runs only on
                                                // non-empty values. The checks go purchase, then QC,
                                                // then store, and the first failure shows its toast
                                                // and stops, so at most one message appears per
                                                // click.
                                                if (mPurchaseEmail != null && !mPurchaseEmail.isEmpty() && !checkEmail(mPurchaseEmail))
                                                    {
                                                        Common.showToast(AddNewLocationActivity.this, "Please enter valid Purchase EmailId");

                                                    } else if (mQcEmail != null && !mQcEmail.isEmpty() && !checkEmail(mQcEmail))
                                                     {
                                                        Common.showToast(AddNewLocationActivity.this, "Please enter valid QC EmailId");

                                                    } else if (mStoreEmail != null && !mStoreEmail.isEmpty() && !checkEmail(mStoreEmail))
                                                     {
                                                        Common.showToast(AddNewLocationActivity.this, "Please enter valid Store EmailId");

                                                    } else if (mEdtLocationname.getText() != null && !mEdtLocationname.getText().toString().isEmpty())
                                                 {
                                                    // Uses the same edit flag as the title and button
                                                    // label, so an update screen always calls the update
                                                    // service.
                                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1"))
                                                        {
                                                            getUpdateLocation();
                                                        } else
                                                        {
                                                            getSaveLocation();
                                                        }
                                                } else
                                                 {
                                                    Common.showToast(AddNewLocationActivity.this, "Please enter Location name");
                                                }
                                            } else
                                            {
                                                Common.showToast(AddNewLocationActivity.this, getString(R.string.msg_connection));
                                            }
                                    }
                            });

                        // setData must run here, after all edit texts are bound, or its setText
                        // calls would have no views to write to.
                        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1"))
                            {
                                mBtnSave.setText("Update");
                                setData();
                            } else
                            {
                                mBtnSave.setText("Save");
                            }
                    } catch (Exception e)
                    {
                        Common.showLog("AddNewCustomerActivityinit()", e.getMessage());
                    }
            }

        /**
         * Copies each non-empty stored value into its edit text; empty values leave that view as
         * the layout defines it, so an add-mode form opens blank.
         */
        public void setData()
            {
                try
                    {

                        if (mLocationName != null && !mLocationName.isEmpty())
                            {
                                mEdtLocationname.setText(mLocationName);
                            }
                        if (mAddress != null && !mAddress.isEmpty())
                            {
                                mEdtAddress.setText(mAddress);
                            }
                        if (mGstNo != null && !mGstNo.isEmpty())
                            {
                                mEdtGstNo.setText(mGstNo);
                            }
                        if (mPurchaseName != null && !mPurchaseName.isEmpty())
                            {
                                mEdtName1.setText(mPurchaseName);
                            }
                        if (mPurchaseNumber != null && !mPurchaseNumber.isEmpty())
                            {
                                mEdtNumber1.setText(mPurchaseNumber);
                            }
                        if (mPurchaseEmail != null && !mPurchaseEmail.isEmpty())
                            {
                                mEdtEmail1.setText(mPurchaseEmail);
                            }
                        if (mQcName != null && !mQcName.isEmpty())
                            {
                                mEdtName2.setText(mQcName);
                            }
                        if (mQcNumber != null && !mQcNumber.isEmpty())
                            {
                                mEdtNumber2.setText(mQcNumber);
                            }
                        if (mQcEmail != null && !mQcEmail.isEmpty())
                            {
                                mEdtEmail2.setText(mQcEmail);
                            }
                        if (mStoreName != null && !mStoreName.isEmpty())
                            {
                                mEdtName3.setText(mStoreName);
                            }
                        if (mStoreNumber != null && !mStoreNumber.isEmpty())
                            {
                                mEdtNumber3.setText(mStoreNumber);
                            }
                        if (mStoreEmail != null && !mStoreEmail.isEmpty())
                            {
                                mEdtEmail3.setText(mStoreEmail);
                            }
                        if (mStrLatitude != null && !mStrLatitude.isEmpty())
                            {
                                mEdtLatitude.setText(mStrLatitude);
                            }
                        if (mStrLongitude != null && !mStrLongitude.isEmpty())
                            {
                                mEdtLongitude.setText(mStrLongitude);
                            }
                        // Toll tax is shown as the text received, with no number formatting.
                        if (mTollTaxAmount != null && !mTollTaxAmount.isEmpty())
                            {
                                mEdtTollTaxAmt.setText(mTollTaxAmount);
                            }

                    } catch (Exception e)
                    {
                        Common.printStackTrace(e);
                    }
            }

        /**
         * No menu items are inflated here; returning true still lets the options menu be
         * displayed.
         */
        @Override
        public boolean onCreateOptionsMenu(Menu menu)
            {
                super.onCreateOptionsMenu(menu);
                return true;
            }

        /**
         * Routes the action bar up arrow through onBackPressed, so it closes the screen with the
         * same animation as the hardware back key.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item)
            {
                try
                    {
                        switch (item.getItemId())
                            {
                                case android.R.id.home:
                                    onBackPressed();
                                    break;

                            }
                    } catch (Exception e)
                    {
                        Common.writelog(tag, "onOptionsItemSelected() 589: Error: " +
                                e.getMessage());
                    }

                // Falls through to the superclass for every item, including home after it has been
                // handled above.
                return super.onOptionsItemSelected(item);
            }

        /**
         * set api calling function
         */

        private void getSaveLocation()
            {
                // Sends the current field values as a new location for mCustomerId. It assumes the
                // click handler has just refreshed those fields.
                try
                    {
                        if (isOnline())
                            {
                                // A non-cancelable dialog blocks the screen while the request is
                                // in flight; both callbacks dismiss it.
                                ProgressDialog dialog = new ProgressDialog(AddNewLocationActivity.this);
                                dialog.setMessage("Please Wait...");
                                dialog.setCancelable(false);
                                dialog.show();

                                // The argument order must match the service method: user id,
                                // customer id, the three contact groups, then address, location
                                // name, latitude, longitude, GST number and toll tax amount.
                                Call<CommonStringModel> call = callRetrofitServices().GetSaveCustometLocation(getUserId_2(), mCustomerId,
                                        mPurchaseName, mPurchaseNumber, mPurchaseEmail,
                                        mQcName, mQcNumber, mQcEmail,
                                        mStoreName, mStoreNumber, mStoreEmail,
                                        mAddress, mLocationName, mStrLatitude, mStrLongitude, mGstNo, mTollTaxAmount);

                                // enqueue runs the request in the background; Retrofit on Android
                                // delivers these callbacks on the main thread, so they may touch
                                // views directly.
                                call.enqueue(new Callback<CommonStringModel>()
                                    {
                                        @Override
                                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response)
                                            {
                                                try
                                                    {
                                                        // body() is null for a non-2xx HTTP response, in
                                                        // which case neither branch below runs and only the
                                                        // dialog is dismissed, with no message.
                                                        CommonStringModel res_data = response.body();

                                                        // A result flag of "1", ignoring case, counts as
                                                        // success; any other flag is treated as failure.
                                                        if (res_data != null && res_data.getResultflag() != null &&
                                                                !res_data.getResultflag().isEmpty() && res_data.getResultflag().equalsIgnoreCase("1"))
                                                            {

                                                                if (res_data.getMessage() != null && !res_data.getMessage().isEmpty())
                                                                    {
                                                                        Common.showToast(AddNewLocationActivity.this, res_data.getMessage());
                                                                    }
                                                                // Opens the location list with the same customer id
                                                                // and address, then finishes, so the filled form is
                                                                // not left on the back stack.
                                                                Intent intent = new Intent(AddNewLocationActivity.this, CustomerLocationListActivity.class);
                                                                intent.putExtra("Customerid", mCustomerId);
                                                                intent.putExtra("Address", mAddress);
                                                                startActivity(intent);
                                                                onClickAnimation();
                                                                finish();
                                                            } else if (res_data != null && res_data.getMessage() != null && !res_data.getMessage().isEmpty())
                                                            {
                                                                Common.showToast(AddNewLocationActivity.this, res_data.getMessage());
                                                            }
                                                    } catch (Exception e)
                                                    {
                                                        Common.printStackTrace(e);
                                                    }

                                                // Placed after the try block so the dialog is
                                                // dismissed even when handling the response throws.
                                                if (dialog.isShowing())
                                                    {
                                                        dialog.dismiss();
                                                    }
                                            }

                                        @Override
                                        public void onFailure(Call<CommonStringModel> call, Throwable t)
                                            {

                                                // A transport-level failure, such as no response or
                                                // a parse error, dismisses the dialog and hands
                                                // control to the shared service-unavailable handler.
                                                if (dialog.isShowing())
                                                    {
                                                        dialog.dismiss();
                                                    }
                                                webServicesNotWorkingActivity(AddNewLocationActivity.this);
                                            }
                                    });

                            } else
                            {
                                // Reached only if connectivity is lost between the click check and
                                // this call.
                                Common.showToast(this, getString(R.string.msg_connection));
                            }
                    } catch (Exception e)
                    {
                        Common.printStackTrace(e);
                    }
            }

        /**
         * Sends the edited location with the same argument list as a save, but it shows the inline
         * progress bar instead of a modal dialog, so the form stays visible during the request.
         */
        private void getUpdateLocation()
            {
                try
                    {
                        if (isOnline())
                            {
                                // Shown here and hidden in both callbacks; an exception thrown
                                // before the call is enqueued would leave it visible.
                                mProgressbar.setVisibility(View.VISIBLE);

                                Call<CommonStringModel> call = callRetrofitServices().GetUpdateCustometLocation(getUserId_2(), mCustomerId,
                                        mPurchaseName, mPurchaseNumber, mPurchaseEmail,
                                        mQcName, mQcNumber, mQcEmail,
                                        mStoreName, mStoreNumber, mStoreEmail,
                                        mAddress, mLocationName, mStrLatitude, mStrLongitude, mGstNo, mTollTaxAmount);

                                // Success closes the form instead of opening a new list, so the
                                // screen that launched this edit is returned to.
                                call.enqueue(new Callback<CommonStringModel>()
                                    {
                                        @Override
                                        public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response)
                                            {
                                                try
                                                    {
                                                        // As with saving, a null body for a non-2xx response
                                                        // falls through both branches silently.
                                                        CommonStringModel res_data = response.body();

                                                        if (res_data != null && res_data.getResultflag() != null &&
                                                                !res_data.getResultflag().isEmpty() && res_data.getResultflag().equalsIgnoreCase("1"))
                                                            {

                                                                if (res_data.getMessage() != null && !res_data.getMessage().isEmpty())
                                                                    {
                                                                        Common.showToast(AddNewLocationActivity.this, res_data.getMessage());
                                                                    }
                                                                // finish() only schedules the close, so the
                                                                // animation and the broadcast below still run. The
                                                                // broadcast tells any screen registered for this
                                                                // action that a location changed.
                                                                finish();
                                                                onBackClickAnimation();
                                                                ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.broadcast_location_add_new_Update))));
                                                            } else if (res_data != null && res_data.getMessage() != null && !res_data.getMessage().isEmpty())
                                                            {
                                                                // On a failure flag the form stays open with the
                                                                // user's edits.
                                                                Common.showToast(AddNewLocationActivity.this, res_data.getMessage());
                                                            }
                                                    } catch (Exception e)
                                                    {
                                                        Common.printStackTrace(e);
                                                    }
                                                // Runs after the try block, so the bar is hidden
                                                // whether handling succeeded or threw.
                                                mProgressbar.setVisibility(View.GONE);
                                            }

                                        @Override
                                        public void onFailure(Call<CommonStringModel> call, Throwable t)
                                            {
                                                // Hides the bar before leaving for the
                                                // service-unavailable handler, because this activity
                                                // stays alive underneath it.
                                                mProgressbar.setVisibility(View.GONE);
                                                webServicesNotWorkingActivity(AddNewLocationActivity.this);
                                            }
                                    });

                            } else
                            {
                                Common.showToast(this, getString(R.string.msg_connection));
                            }
                    } catch (Exception e)
                    {
                        Common.printStackTrace(e);
                    }
            }

        /**
         * Shared by the hardware back key and the action bar up arrow, so both close this screen
         * the same way.
         */
        @Override
        public void onBackPressed()
            {
                super.onBackPressed();
                finish();
                // The back transition animation is applied after finish so the close uses the
                // app's back animation.
                onBackClickAnimation();
            }
    }
