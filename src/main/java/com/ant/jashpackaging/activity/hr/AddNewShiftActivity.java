/*
 * An Android screen for creating a shift or editing an existing one: a name, a unit, a machine
 * shift category, and start and end times. onCreate reads the intent extras, then init wires the
 * views and listeners, then setData fills the form in edit mode, and then getSourceLocation loads
 * the units. The unit response then starts getMachineShiftCategoryList, so the two lists load one
 * after the other. The selected unit id, category id and shift id are fields shared by the intent,
 * setData, the spinner listeners and both list responses. The save button checks the form and
 * calls getSaveShiftDetail, which sends a broadcast and closes the screen when the server accepts.
 */
package com.ant.jashpackaging.activity.hr;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.fragment.datetime.TimePicker12HrsFragment;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.MachineShiftCategoryListModel;
import com.ant.jashpackaging.model.ShiftListModel;
import com.ant.jashpackaging.model.SourceLocationListModel;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddNewShiftActivity extends BaseActivity {
    static final String tag = "AddNewShiftActivity";

    /**
     * mIsEdit turns on edit mode only when it equals "1". mShiftId stays "0" unless setData copies
     * the record's id, and it is always sent as the shift id when saving.
     */
    private String mIsEdit = "", mShiftId = "0", mShiftName = "", mShiftStartTime = "", mShiftEndTime = "";

    /**
     * Holds the record passed in the "DataDetail" extra. It is null when the extra is missing or
     * is not this type, and only setData reads it.
     */
    private ShiftListModel.DataList mDataDetail;

    private ProgressBar mProgressbar;
    private TextView mNoRecord, mBtnCreateTrip, mTxtTime, mTxtEndTime;
    private EditText mEdtShiftName;
    private Spinner mSpnSourceLocation;
    private View mLlTime, mLlEndTime;
    private TimePicker12HrsFragment timePickerFragment, timePickerFragmentEnd;
    private SearchableSpinner mSpnMachineShiftCategory;

    /**
     * These are parallel lists: the model list, the names shown by the spinner and the ids share
     * indexes with the spinner positions. After a load, index 0 is the "Select Unit" placeholder
     * with id "0".
     */
    private ArrayList<SourceLocationListModel.DataList> mUnitArrayList = new ArrayList<>();
    private List<String> mSpnUnitNameArray = new ArrayList<>();
    private List<String> mSpnUnitIdArray = new ArrayList<>();
    private ArrayAdapter<String> mUnitAdapter;
    /**
     * selectedIndex is the last spinner position the unit listener acted on. mUnitSelection is the
     * index found for preselection during the unit load.
     */
    private int selectedIndex = 0, mUnitSelection = 0;
    private String mSelectedUnit = "", mSelectedUnitId = "";

    /**
     * The date is captured once, when the activity is built, so every default time shows the
     * moment the screen opened, not the moment of a click. For example, 14:05 formats as "02:05
     * PM" once upper-cased.
     */
    private Date date = new Date();
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

    /**
     * These are the category lists, kept in parallel like the unit lists. The placeholder id "0"
     * means no category is chosen, and the save check rejects it.
     */
    private ArrayList<MachineShiftCategoryListModel.DataList> MachineShiftCategoryArrayList = new ArrayList<>();
    private ArrayList<String> MachineShiftCategoryNameArray = new ArrayList<>();
    private ArrayList<String> MachineShiftCategoryIdArray = new ArrayList<>();
    private ArrayAdapter<String> MachineShiftCategoryAdapter;
    /**
     * In edit mode setData replaces the id with the record's category id, and the category load
     * then uses that id to find the entry to preselect.
     */
    private String mSelectedMachineShiftCategoryId = "0", mSelectedMachineShiftCategoryName = "";
    private int mMachineShiftCategorySelection = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_shift_layout);

        MyApplication.mActivityList.add(this);
        // UnitId lets the caller preset the unit before any list is loaded. The serializable cast
        // sits in a try, so a wrong type is only logged and leaves mDataDetail null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsEdit = getIntent().getExtras().getString("mIsEdit", "");
            mSelectedUnitId = getIntent().getExtras().getString("UnitId", "");
            try {
                mDataDetail = (ShiftListModel.DataList) getIntent().getSerializableExtra("DataDetail");
            } catch (Exception e) {
                Common.printStackTrace(e);

            }
        }
        // init must run before setData, because setData writes into views that init looks up.
        init();

        if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
            setData();
        }

        // The load starts after setData so that the record's unit and category ids are already in
        // the fields when the lists come back and preselection is worked out.
        getSourceLocation();
    }

    /**
     * Looks up the views, sets the title to match the mode, builds both spinner adapters on the
     * shared name lists and attaches every click and selection listener. Any exception is only
     * logged.
     */
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                    setTitle("Update Shift Detail");
                } else {
                    setTitle("Add New Shift");
                }
            }
            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);
            mEdtShiftName = findViewById(R.id.edtContractorName);
            mSpnSourceLocation = findViewById(R.id.spnSourceLocation);
            mSpnMachineShiftCategory = findViewById(R.id.spnMachineShiftCategory);
            mBtnCreateTrip = findViewById(R.id.btnCreateTrip);
            mLlTime = findViewById(R.id.llTime);
            mLlEndTime = findViewById(R.id.llEndTime);
            mTxtTime = findViewById(R.id.txtTime);
            mTxtEndTime = findViewById(R.id.txtEndTime);

            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            String hourText;
            String minuteText;
            if (hour <= 9)
                hourText = "0" + hour;
            else
                hourText = String.valueOf(hour);
            if (minute <= 9)
                minuteText = "0" + minute;
            else
                minuteText = String.valueOf(minute);
            // Both time labels start with the creation-time string. setData may later replace them
            // with the record's times.
            mTxtTime.setText(timeFormat.format(date).toUpperCase());
            mTxtEndTime.setText(timeFormat.format(date).toUpperCase());

            // The adapter is bound directly to mSpnUnitNameArray, so the unit load refreshes the
            // spinner by changing that list and calling notifyDataSetChanged. getView styles only
            // the collapsed item shown in the spinner.
            mUnitAdapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item_raw_layout, mSpnUnitNameArray) {
                /* styles the item view shown in the spinner */
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view;
                    textView.setTextColor(ContextCompat.getColor(AddNewShiftActivity.this, android.R.color.black));
                    textView.setTextSize(15);
                    textView.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpnSourceLocation.setAdapter(mUnitAdapter);
            mSpnSourceLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A callback for the position already in selectedIndex changes nothing.
                    // Because selectedIndex starts at 0, the first callback on the placeholder
                    // keeps the unit id that came from the intent or the record. Choosing position
                    // 2 copies names[2] and ids[2].
                    if (position != selectedIndex) {
                        selectedIndex = position;
                        mSelectedUnit = "";
                        mSelectedUnit = mSpnUnitNameArray.get(position);
                        mSelectedUnitId = mSpnUnitIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // This adapter uses the platform's stock spinner layouts and reads
            // MachineShiftCategoryNameArray, which the category load fills.
            MachineShiftCategoryAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, MachineShiftCategoryNameArray);
            MachineShiftCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnMachineShiftCategory.setAdapter(MachineShiftCategoryAdapter);
            mSpnMachineShiftCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long arg3) {
                    try {
                        // Positions map straight into the id list, which matches the name list
                        // index for index. The size check stops a lookup before the list is
                        // filled.
                        if (MachineShiftCategoryIdArray != null && MachineShiftCategoryIdArray.size() > 0) {
                            String name = arg0.getItemAtPosition(position).toString();
                            mSelectedMachineShiftCategoryId = MachineShiftCategoryIdArray.get(position);
                            hideKeyboard(AddNewShiftActivity.this);
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Opens the start-time picker with the label and an initial value. The value is the
            // label's current text, or the creation-time string when the label is empty or reads
            // "Select Time". Saving reads whatever text the label holds.
            mLlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTxtTime.getText() != null && !mTxtTime.getText().toString().isEmpty() && !mTxtTime.getText().equals("Select Time")){
                        timePickerFragment = new TimePicker12HrsFragment().newInstance(mTxtTime, mTxtTime.getText().toString());
                    }else {
                        timePickerFragment = new TimePicker12HrsFragment().newInstance(mTxtTime, timeFormat.format(date).toUpperCase());
                    }
                        timePickerFragment.show(getSupportFragmentManager(), "");
                }
            });
            // Works the same way for the end-time label, using its own fragment field.
            mLlEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTxtEndTime.getText() != null && !mTxtEndTime.getText().toString().isEmpty() && !mTxtEndTime.getText().equals("Select Time")){
                        timePickerFragmentEnd = new TimePicker12HrsFragment().newInstance(mTxtEndTime, mTxtEndTime.getText().toString());
                    }else {
                        timePickerFragmentEnd = new TimePicker12HrsFragment().newInstance(mTxtEndTime, timeFormat.format(date).toUpperCase());
                    }
                    timePickerFragmentEnd.show(getSupportFragmentManager(), "");
                }
            });

            // The checks run in a fixed order: unit, name, category, start time, end time. The
            // first that fails shows its toast and stops. The values are copied into fields first,
            // because getSaveShiftDetail reads those fields rather than the views.
            mBtnCreateTrip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(AddNewShiftActivity.this);
                        // The name is not trimmed, so a name made only of spaces passes the empty
                        // check. Both time strings are trimmed.
                        mShiftName = mEdtShiftName.getText().toString();
                        mShiftStartTime = mTxtTime.getText().toString().trim();
                        mShiftEndTime = mTxtEndTime.getText().toString().trim();
                        // A unit id of "0" is the placeholder, so it counts as no unit selected.
                        if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty() && !mSelectedUnitId.equalsIgnoreCase("0")) {
                            if (mShiftName != null && !mShiftName.isEmpty()) {
                                if (mSelectedMachineShiftCategoryId != null && !mSelectedMachineShiftCategoryId.isEmpty() && !mSelectedMachineShiftCategoryId.equalsIgnoreCase("0")) {
                                    if (mShiftStartTime != null && !mShiftStartTime.isEmpty() && !mShiftStartTime.equalsIgnoreCase("Select Time")) {
                                        if (mShiftEndTime != null && !mShiftEndTime.isEmpty() && !mShiftEndTime.equalsIgnoreCase("Select Time")) {
                                            getSaveShiftDetail();
                                        } else {
                                            Common.showToast(AddNewShiftActivity.this, "Please select End Time");
                                        }
                                    } else {
                                        Common.showToast(AddNewShiftActivity.this, "Please select Start Time");
                                    }
                                } else {
                                    Common.showToast(AddNewShiftActivity.this, "Please select Machine Shift Category");
                                }
                            } else {
                                Common.showToast(AddNewShiftActivity.this, "Please enter Shift name");
                            }
                        } else {
                            Common.showToast(AddNewShiftActivity.this, "Please select Unit");
                        }
                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Copies the edit record into the form state. Each id or time is taken only when it is
     * non-empty, so a record with an empty start time keeps the default label text. The name field
     * is cleared when the record has no name.
     */
    private void setData() {
        try {
            if (mDataDetail != null) {
                if (mDataDetail.getMachineShiftCategoryId() != null && !mDataDetail.getMachineShiftCategoryId().isEmpty()) {
                    mSelectedMachineShiftCategoryId = mDataDetail.getMachineShiftCategoryId();
                }
                if (mDataDetail.getId() != null && !mDataDetail.getId().isEmpty()) {
                    mShiftId = mDataDetail.getId();
                }
                if (mDataDetail.getUnitId() != null && !mDataDetail.getUnitId().isEmpty()) {
                    mSelectedUnitId = mDataDetail.getUnitId();
                }
                if (mDataDetail.getName() != null && !mDataDetail.getName().isEmpty()) {
                    mEdtShiftName.setText(mDataDetail.getName());
                } else {
                    mEdtShiftName.setText("");
                }
                if (mDataDetail.getStartTime() != null && !mDataDetail.getStartTime().isEmpty()) {
                    mTxtTime.setText(mDataDetail.getStartTime());
                }
                if (mDataDetail.getEndTime() != null && !mDataDetail.getEndTime().isEmpty()) {
                    mTxtEndTime.setText(mDataDetail.getEndTime());
                }
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow goes through onBackPressed so it gets the same keyboard
            // hiding and exit animation as the back key.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            Common.writelog("AddNewShiftActivity", "onOptionsItemSelected() 248: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * After the default back handling, hides the keyboard, finishes the activity and plays the
     * exit transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(this);
        finish();
        onBackClickAnimation();
    }

    /**
     * Loads the units available to the current user and rebuilds the unit lists. When offline it
     * shows the connection toast, and the category list is then never requested either.
     */
    private void getSourceLocation() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().getFilterUnitList(getUserId_2()).enqueue(new Callback<SourceLocationListModel>() {
                    @Override
                    public void onResponse(Call<SourceLocationListModel> call, Response<SourceLocationListModel> response) {
                        try {
                            SourceLocationListModel output = response.body();
                            // All three lists are cleared on every response, so a failed or
                            // rejected response leaves only the placeholder rather than stale
                            // units.
                            mUnitArrayList.clear();
                            mSpnUnitNameArray.clear();
                            mSpnUnitIdArray.clear();
                            if (output != null && output.getResponse() != null && !output.getResponse().isEmpty() && output.getResponse().equalsIgnoreCase("1")) {

                                // The placeholder goes first so that position 0 means "Select
                                // Unit" with id "0". Server units follow from position 1. If
                                // getData() or its list is null, the exception is caught below and
                                // the lists stay partly filled.
                                SourceLocationListModel.DataList mDataList = new SourceLocationListModel().new DataList();
                                mDataList.setSourceLocationId("0");
                                mDataList.setSourceLocationName("Select Unit");
                                mUnitArrayList.add(mDataList);

                                mUnitArrayList.addAll(output.getData().getDataList());

                                // Looks for the unit whose id equals mSelectedUnitId, ignoring
                                // case, and the last match wins. For example, with ids
                                // ["0","5","7"] and a selected id of "7", mUnitSelection becomes 2
                                // and mSelectedUnit becomes the third name.
                                for (int i = 0; i < mUnitArrayList.size(); i++) {
                                    if (mSelectedUnitId != null && !mSelectedUnitId.isEmpty() &&
                                            mUnitArrayList.get(i).getSourceLocationId() != null && !mUnitArrayList.get(i).getSourceLocationId().isEmpty()
                                            && mSelectedUnitId.equalsIgnoreCase(mUnitArrayList.get(i).getSourceLocationId())) {
                                        mUnitSelection = i;
                                        mSelectedUnit = mUnitArrayList.get(i).getSourceLocationName();
                                    }
                                    mSpnUnitNameArray.add(mUnitArrayList.get(i).getSourceLocationName());
                                    mSpnUnitIdArray.add(mUnitArrayList.get(i).getSourceLocationId());
                                }
                                mUnitAdapter.notifyDataSetChanged();
                                // The id is reset from the list at the chosen index. When the
                                // preset id is not in the list, the index stays 0 and the id
                                // becomes "0", so saving then asks for a unit.
                                mSpnSourceLocation.setSelection(mUnitSelection);
                                mSelectedUnitId = mSpnUnitIdArray.get(mUnitSelection);
                            } else {
                                mSpnUnitNameArray.add("Select Unit");
                                mSpnUnitIdArray.add("0");
                                mUnitAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // This runs after success, rejection or a caught exception, so the
                        // category load always follows an HTTP response. It does not follow a
                        // network failure, where onFailure only hides the progress bar.
                        mProgressbar.setVisibility(View.GONE);
                        getMachineShiftCategoryList();
                    }

                    @Override
                    public void onFailure(Call<SourceLocationListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewShiftActivity.this, getString(R.string.msg_connection));
            }
        } catch (
                Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Loads the machine shift categories for the user into the parallel category lists, using the
     * same placeholder-first layout as the units. The progress bar is shown only if it is not
     * already visible, because this runs straight after the unit callback hides it.
     */
    private void getMachineShiftCategoryList() {
        try {
            if (isOnline()) {
                if (mProgressbar != null && !mProgressbar.isShown()) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                final Call<MachineShiftCategoryListModel> call = callRetrofitServices().GetMachineShiftMasterCategoryList(getUserId_2());
                call.enqueue(new Callback<MachineShiftCategoryListModel>() {
                    @Override
                    public void onResponse(Call<MachineShiftCategoryListModel> call, Response<MachineShiftCategoryListModel> response) {
                        try {
                            MachineShiftCategoryListModel output = response.body();
                            MachineShiftCategoryArrayList.clear();
                            MachineShiftCategoryIdArray.clear();
                            MachineShiftCategoryNameArray.clear();
                            // A response flag of "1" means success. Any other value, a null body
                            // or a missing flag falls to the placeholder-only branch.
                            if (output != null && output.getResponse() != null && !output.getResponse().isEmpty() && output.getResponse().equalsIgnoreCase("1")) {

                                MachineShiftCategoryListModel.DataList mDataList = new MachineShiftCategoryListModel().new DataList();
                                mDataList.setId("0");
                                mDataList.setName("Select MachineShift Category");
                                MachineShiftCategoryArrayList.add(mDataList);

                                MachineShiftCategoryArrayList.addAll(output.getDataList());

                                for (int i = 0; i < MachineShiftCategoryArrayList.size(); i++) {
                                    // The record's category is preselected only in edit mode. When
                                    // creating a shift, mMachineShiftCategorySelection stays 0, so
                                    // the placeholder stays selected.
                                    if (mIsEdit != null && !mIsEdit.isEmpty() && mIsEdit.equalsIgnoreCase("1")) {
                                        if (mSelectedMachineShiftCategoryId != null && !mSelectedMachineShiftCategoryId.isEmpty() &&
                                                MachineShiftCategoryArrayList.get(i).getId() != null && !MachineShiftCategoryArrayList.get(i).getId().isEmpty()
                                                && mSelectedMachineShiftCategoryId.equalsIgnoreCase(String.valueOf(MachineShiftCategoryArrayList.get(i).getId()))) {
                                            mMachineShiftCategorySelection = i;
                                            mSelectedMachineShiftCategoryName = MachineShiftCategoryArrayList.get(i).getName();
                                        }
                                    }
                                    MachineShiftCategoryNameArray.add(MachineShiftCategoryArrayList.get(i).getName());
                                    // Ids are stored through String.valueOf so they compare and
                                    // index the same way as the string ids kept in
                                    // mSelectedMachineShiftCategoryId.
                                    MachineShiftCategoryIdArray.add(String.valueOf(MachineShiftCategoryArrayList.get(i).getId()));
                                }
                                MachineShiftCategoryAdapter.notifyDataSetChanged();
                                mSpnMachineShiftCategory.setSelection(mMachineShiftCategorySelection);
                                // The id is reset from the preselected index. In edit mode, a
                                // record category missing from the list gives "0", and the save
                                // check then asks for a category.
                                mSelectedMachineShiftCategoryId = MachineShiftCategoryIdArray.get(mMachineShiftCategorySelection);
                            } else {
                                MachineShiftCategoryNameArray.add("Select MachineShift Category");
                                MachineShiftCategoryIdArray.add("0");
                                MachineShiftCategoryAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }

                        // The progress bar is hidden whether the response succeeded or not, and
                        // again on network failure below.
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MachineShiftCategoryListModel> call, Throwable t) {
                        if (mProgressbar != null && mProgressbar.isShown()) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }
                });

            } else {
                Common.showToast(AddNewShiftActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Sends the form to the server: the user id, the name, the start and end label text as shown
     * (for example "09:00 AM"), the unit id, the shift id and the category id. When offline it
     * only shows the connection toast, and the form stays as it is.
     */
    private void getSaveShiftDetail() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);

                final Call<CommonStringModel> call = callRetrofitServices().GetSaveShift(getUserId_2(), mShiftName, mShiftStartTime, mShiftEndTime, mSelectedUnitId, mShiftId, mSelectedMachineShiftCategoryId);
                call.enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel output = response.body();
                        try {
                            // A result flag of "1" counts as success. The server message is shown
                            // when present, and the screen is then closed.
                            if (output != null && output.getResultflag() != null && !output.getResultflag().isEmpty() && output.getResultflag().equalsIgnoreCase("1")) {
                                if (output.getMessage() != null && !output.getMessage().isEmpty()) {
                                    Common.showToast(AddNewShiftActivity.this, output.getMessage());
                                }
                                // Announces the save with a broadcast whose action comes from a
                                // string resource. FLAG_INCLUDE_STOPPED_PACKAGES makes the
                                // broadcast also reach packages that are in the stopped state.
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                intent.setAction(mContext.getString(R.string.broadcast_Shift_master_Update));
                                mContext.sendBroadcast(intent);
                                finish();
                                onBackClickAnimation();
                            } else {
                                // On rejection the activity stays open with the entered values,
                                // and shows the server's message only when it has one.
                                if (output != null && output.getMessage() != null && !output.getMessage().isEmpty()) {
                                    Common.showToast(AddNewShiftActivity.this, output.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            Common.printStackTrace(e);
                        }
                        // The progress bar is hidden after both outcomes. A network failure below
                        // hides it without showing any message.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(AddNewShiftActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}
