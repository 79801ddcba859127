/*
 * Works out a cost estimate on one screen. The user enters a sheet size, a number of ups, GSM and
 * rate values for the top, MetPet and Bopp layers, plus extra charges and percentages, and the
 * activity fills in weights, costs, subtotals, a per-up cost and a tax. Each input watcher
 * restarts one shared Timer, so recalculation runs once, 600 ms after the last keystroke, through
 * ChangePaperSize or ChangeNoOfUps. Those methods run a chain of getters in which each step reads
 * fields that an earlier step wrote. A box-type radio group shows the 3-ply or 5-ply section and
 * loads flute types from a Retrofit service into spinners.
 */
package com.ant.jashpackaging.activity.development;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.FluteTypeSpinnerListModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all of its state in views and fields. The calculated values live only in the EditTexts and
 * are parsed back out by later steps, so a field's text is the hand-off between one calculation
 * and the next.
 */
public class CoastingDetailActivity extends BaseActivity {
    /**
     * One timer is shared by every TextWatcher below. Each watcher cancels it and schedules a new
     * one, so a keystroke in any input field drops the recalculation that was still pending from
     * another field.
     */
    private Timer timer = new Timer();

    /**
     * These fields hold both inputs (size, ups, GSM, rate per kg, charges, percentages) and
     * computed outputs (weights, sheet costs, totals). Only the inputs get watchers, so writing
     * results into the output fields with setText does not start another recalculation.
     */
    private EditText mEdtKeyPaperSize, mEdtKeyNoUps, mEdtTopGSM, mEdtTopWeight, mEdtTopPerKg, mEdtTopPaperCoast;
    private EditText mEdtMetPetGSM, mEdtMetPetWeight, mEdtMetPetPerKg, mEdtMetPetPaperCoast,mEdtBoppGSM, mEdtBoppWeight;
    private EditText  mEdtBoppPerKg, mEdtBoppPaperCoast,mEdt3PlainPaperGSM, mEdt3PlainPaperWeight, mEdt3PlainPaperPerKg, mEdt3PlainPaperPaperCoast;
    private EditText mEdt5FluteCraftGSM, mEdt5FluteCraftWeight, mEdt5FluteCraftPerKg, mEdt5FluteCraftPaperCoast;
    private EditText mEdt5PlainPaperGSM, mEdt5PlainPaperWeight, mEdt5PlainPaperPerKg, mEdt5PlainPaperPaperCoast;
    private EditText mEdt5FluteCraftGSM1, mEdt5FluteCraftWeight1, mEdt5FluteCraftPerKg1, mEdt5FluteCraftPaperCoast1;
    private EditText mEdt5PlainPaperGSM1, mEdt5PlainPaperWeight1, mEdt5PlainPaperPerKg1, mEdt5PlainPaperPaperCoast1;
    private EditText mEdt3FluteCraftGSM,mEdt3FluteCraftWeight,mEdt3FluteCraftPerKg,mEdt3FluteCraftPaperCoast;
    private EditText mEdtTotalWeight,mEdtTransportPerKg,mEdtTotalPaperCoast,mEdtTotalTransportCharge;
    private EditText mEdtTotalTransportCharges,mEdtPrintingCoast,mEdtPunchingCoast,mEdtPastingCoast;
    private EditText mEdtTotal1,mEdtPackagingValue,mEdtPackagingAmount,mEdtTotal2,mEdtProfitValue,mEdtProfitAmount;
    private EditText mEdtTotal3,mEdtperMonoCost,mEdtGSTCost,mEdtGstPercentage,mEdtGroundTotal;
    private TextView mBtnSave;

    private ProgressBar mProgressbar;

    private RadioGroup mRadioGroupTypOfBox;
    private RadioButton mRBtnpaperBoard, mRBtnCorugatedBox3Ply, mRBtnCorugatedBox5Ply;
    private String mSelectedRadioGroupTypeOfBox = "1";// 1 -PaperBoard 2- CorugatedBox3Ply, 3- CorugatedBox5Ply

    /**
     * These are the containers for the 3-ply and 5-ply sections. The radio listener hides both for
     * paper board and shows exactly one of them for the corrugated choices.
     */
    private  View mLl3PlayDetail, mLl5PlayDetail;
    private Spinner mSpn3PlyFluteType, mSpn3PlyPlainType, mSpn5PlyFluteType, mSpn5PlyPlainType,mSpn5PlyFluteType1, mSpn5PlyPlainType1;
    /**
     * These hold the last position each spinner listener acted on. They start at 0, so picking the
     * first entry never changes the selected id, name or percentage; those come from the load
     * methods instead.
     */
    private int mSelectedIndex3PlyFluteType = 0, mSelectedIndex3PlyPlainType = 0, mSelectedIndex5PlyFluteType = 0, mSelectedIndex5PlyPlainType = 0,mSelectedIndex5PlyFluteType1 = 0, mSelectedIndex5PlyPlainType1 = 0;
    /**
     * These are the full flute-type models per spinner, rebuilt on each load with a local "Flute
     * Craft" entry (id "0") at index 0 followed by the server list.
     */
    private ArrayList<FluteTypeSpinnerListModel.DataList> m3PlyFluteTypeList = new ArrayList<>();
    private ArrayList<FluteTypeSpinnerListModel.DataList> m5PlyFluteTypeList = new ArrayList<>();
    private ArrayList<FluteTypeSpinnerListModel.DataList> m5PlyFluteTypeList1 = new ArrayList<>();

    /**
     * For each spinner, the name, id and percentage lists are kept parallel: index i in each list
     * describes the same entry, and the spinner's position indexes all of them. The name list is
     * the adapter's backing list, so it must be mutated in place and followed by
     * notifyDataSetChanged.
     */
    private List<String> mSpn3PlyFluteTypeNameArray = new ArrayList<>();
    private List<String> mSpn3PlyFluteTypeIdArray = new ArrayList<>();
    private List<String> mSpn3PlyFluteTypePercentageArray = new ArrayList<>();
    private List<String> mSpn3PlyPlainTypeNameArray = new ArrayList<>();
    private List<String> mSpn3PlyPlainTypeIdArray = new ArrayList<>();

    private List<String> mSpn5PlyFluteTypeNameArray = new ArrayList<>();
    private List<String> mSpn5PlyFluteTypeIdArray = new ArrayList<>();
    private List<String> mSpn5PlyFluteTypePercentageArray = new ArrayList<>();

    private List<String> mSpn5PlyFluteTypeNameArray1 = new ArrayList<>();
    private List<String> mSpn5PlyFluteTypeIdArray1 = new ArrayList<>();
    private List<String> mSpn5PlyFluteTypePercentageArray1 = new ArrayList<>();

    private List<String> mSpn5PlyPlainTypeNameArray = new ArrayList<>();
    private List<String> mSpn5PlyPlainTypeIdArray = new ArrayList<>();

    private List<String> mSpn5PlyPlainTypeNameArray1 = new ArrayList<>();
    private List<String> mSpn5PlyPlainTypeIdArray1 = new ArrayList<>();


    /**
     * Each adapter wraps one of the name lists by reference, so clearing and refilling that list
     * and then notifying the adapter is how the spinner contents change.
     */
    private ArrayAdapter<String> m3PlyFluteTypeAdapter;
    private ArrayAdapter<String> m3PlyPlainTypeAdapter;
    private ArrayAdapter<String> m5PlyFluteTypeAdapter;
    private ArrayAdapter<String> m5PlyPlainTypeAdapter;
    private ArrayAdapter<String> m5PlyFluteTypeAdapter1;
    private ArrayAdapter<String> m5PlyPlainTypeAdapter1;

    /**
     * These are the positions the load methods choose after a reload. Each keeps its value between
     * loads, so if no entry matches the stored id, the spinner goes back to the position used last
     * time (0 at first).
     */
    private int m3PlyFluteTypeSelection = 0, m3PlyPlainTypeSelection = 0,m5PlyFluteTypeSelection = 0, m5PlyFluteTypeSelection1 = 0, m5PlyPlainTypeSelection = 0, m5PlyPlainTypeSelection1 = 0;
    /**
     * These hold the current spinner choices as id, display name and percentage text. An empty id
     * matches no server entry unless the server sends an empty id, which leaves the default
     * position in place.
     */
    private String mSelected3PlyFluteTypeId = "", mSelected3PlyFluteTypeName = "", mSelected3PlyPlainTypeId = "", mSelected3PlyPlainTypeName = "",mSelected3PlyFluteTypePer = "";
    private String mSelected5PlyFluteTypeId = "", mSelected5PlyFluteTypeName = "",mSelected5PlyFluteTypePer = "";
    private String mSelected5PlyFluteTypeId1 = "", mSelected5PlyFluteTypeName1 = "",mSelected5PlyFluteTypePer1 = "";
    private String mSelected5PlyPlainTypeId = "", mSelected5PlyPlainTypeName = "", mSelected5PlyPlainTypeId1 = "", mSelected5PlyPlainTypeName1 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init runs, because init looks up every view by id and
        // would get null references otherwise.
        setContentView(R.layout.costing_layout);
        // init wires up views, listeners and adapters; no network call runs until a corrugated box
        // type is chosen.
        init();
    }

    /**
     * This looks up every view, registers the box-type, spinner and text listeners, and binds each
     * spinner to its list-backed adapter. Everything runs inside one try, so an exception from a
     * missing view stops the remaining setup and is only logged.
     */
    public void init() {
        try {
            // The title and up arrow are set only when the theme provides an action bar; the
            // arrow's click is handled in onOptionsItemSelected as android.R.id.home.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                setTitle("Coasting");
            }

            mProgressbar = (ProgressBar) findViewById(R.id.Progressbar);
            mEdtKeyPaperSize = (EditText) findViewById(R.id.edtKeyPaperSize);
            mEdtKeyNoUps = (EditText) findViewById(R.id.edtKeyNoUps);
            mEdtTopGSM = (EditText) findViewById(R.id.edtTopGSM);
            mEdtTopWeight = (EditText) findViewById(R.id.edtTopWeight);
            mEdtTopPerKg = (EditText) findViewById(R.id.edtTopPerKg);
            mEdtTopPaperCoast = (EditText) findViewById(R.id.edtTopPaperCoast);

            mEdtMetPetGSM = (EditText) findViewById(R.id.edtMetPetGSM);
            mEdtMetPetWeight = (EditText) findViewById(R.id.edtMetPetWeight);
            mEdtMetPetPerKg = (EditText) findViewById(R.id.edtMetPetPerKg);
            mEdtMetPetPaperCoast = (EditText) findViewById(R.id.edtMetPetPaperCoast);

            mEdtBoppGSM = (EditText) findViewById(R.id.edtBoppGSM);
            mEdtBoppWeight = (EditText) findViewById(R.id.edtBoppWeight);
            mEdtBoppPerKg = (EditText) findViewById(R.id.edtBoppPerKg);
            mEdtBoppPaperCoast = (EditText) findViewById(R.id.edtBoppPaperCoast);

            mRadioGroupTypOfBox = (RadioGroup) findViewById(R.id.radioGroupTypOfBox);
            mRBtnpaperBoard = (RadioButton) findViewById(R.id.rBtnpaperBoard);
            mRBtnCorugatedBox3Ply = (RadioButton) findViewById(R.id.rBtnCorugatedBox3Ply);
            mRBtnCorugatedBox5Ply = (RadioButton) findViewById(R.id.rBtnCorugatedBox5Ply);

            mLl3PlayDetail = findViewById(R.id.ll3PlayDetail);

            mEdt3FluteCraftGSM = (EditText) findViewById(R.id.edt3FluteCraftGSM);
            mEdt3FluteCraftWeight = (EditText) findViewById(R.id.edt3FluteCraftWeight);
            mEdt3FluteCraftPerKg = (EditText) findViewById(R.id.edt3FluteCraftPerKg);
            mEdt3FluteCraftPaperCoast = (EditText) findViewById(R.id.edt3FluteCraftPaperCoast);
            mEdt3PlainPaperGSM = (EditText) findViewById(R.id.edt3PlainPaperGSM);
            mEdt3PlainPaperWeight = (EditText) findViewById(R.id.edt3PlainPaperWeight);
            mEdt3PlainPaperPerKg = (EditText) findViewById(R.id.edt3PlainPaperPerKg);
            mEdt3PlainPaperPaperCoast = (EditText) findViewById(R.id.edt3PlainPaperPaperCoast);
            mSpn3PlyFluteType = (Spinner) findViewById(R.id.spn3PlyFluteType);
            mSpn3PlyPlainType = (Spinner) findViewById(R.id.spn3PlyPlainType);

            mLl5PlayDetail = findViewById(R.id.ll5PlayDetail);
            mSpn5PlyFluteType = (Spinner) findViewById(R.id.spn5PlyFluteType);
            mEdt5FluteCraftGSM = (EditText) findViewById(R.id.edt5FluteCraftGSM);
            mEdt5FluteCraftWeight = (EditText) findViewById(R.id.edt5FluteCraftWeight);
            mEdt5FluteCraftPerKg = (EditText) findViewById(R.id.edt5FluteCraftPerKg);
            mEdt5FluteCraftPaperCoast = (EditText) findViewById(R.id.edt5FluteCraftPaperCoast);
            mSpn5PlyPlainType = (Spinner) findViewById(R.id.spn5PlyPlainType);
            mEdt5PlainPaperGSM = (EditText) findViewById(R.id.edt5PlainPaperGSM);
            mEdt5PlainPaperWeight = (EditText) findViewById(R.id.edt5PlainPaperWeight);
            mEdt5PlainPaperPerKg = (EditText) findViewById(R.id.edt5PlainPaperPerKg);
            mEdt5PlainPaperPaperCoast = (EditText) findViewById(R.id.edt5PlainPaperPaperCoast);

            mSpn5PlyFluteType1 = (Spinner) findViewById(R.id.spn5PlyFluteType1);
            mEdt5FluteCraftGSM1 = (EditText) findViewById(R.id.edt5FluteCraftGSM1);
            mEdt5FluteCraftWeight1 = (EditText) findViewById(R.id.edt5FluteCraftWeight1);
            mEdt5FluteCraftPerKg1 = (EditText) findViewById(R.id.edt5FluteCraftPerKg1);
            mEdt5FluteCraftPaperCoast1 = (EditText) findViewById(R.id.edt5FluteCraftPaperCoast1);
            mSpn5PlyPlainType1 = (Spinner) findViewById(R.id.spn5PlyPlainType1);
            mEdt5PlainPaperGSM1 = (EditText) findViewById(R.id.edt5PlainPaperGSM1);
            mEdt5PlainPaperWeight1 = (EditText) findViewById(R.id.edt5PlainPaperWeight1);
            mEdt5PlainPaperPerKg1 = (EditText) findViewById(R.id.edt5PlainPaperPerKg1);
            mEdt5PlainPaperPaperCoast1 = (EditText) findViewById(R.id.edt5PlainPaperPaperCoast1);

            mEdtTotalWeight = (EditText) findViewById(R.id.edtTotalWeight);
            mEdtTotalPaperCoast = (EditText) findViewById(R.id.edtTotalPaperCoast);
            mEdtTotalTransportCharge = (EditText) findViewById(R.id.edtTotalTransportCharge);
            mEdtTransportPerKg = (EditText) findViewById(R.id.edtTransportPerKg);
            mEdtTotalTransportCharges = (EditText) findViewById(R.id.edtTotalTransportCharges);
            mEdtPrintingCoast = (EditText) findViewById(R.id.edtPrintingCoast);
            mEdtPunchingCoast = (EditText) findViewById(R.id.edtPunchingCoast);
            mEdtPastingCoast = (EditText) findViewById(R.id.edtPastingCoast);
            mEdtTotal1 = (EditText) findViewById(R.id.edtTotal1);
            mEdtPackagingValue = (EditText) findViewById(R.id.edtPackagingValue);
            mEdtPackagingAmount = (EditText) findViewById(R.id.edtPackagingAmount);
            mEdtTotal2 = (EditText) findViewById(R.id.edtTotal2);
            mEdtProfitValue = (EditText) findViewById(R.id.edtProfitValue);
            mEdtProfitAmount = (EditText) findViewById(R.id.edtProfitAmount);
            mEdtTotal3 = (EditText) findViewById(R.id.edtTotal3);
            mEdtperMonoCost = (EditText) findViewById(R.id.edtperMonoCost);
            mEdtGSTCost = (EditText) findViewById(R.id.edtGSTCost);
            mEdtGstPercentage = (EditText) findViewById(R.id.edtGstPercentage);
            mEdtGroundTotal = (EditText) findViewById(R.id.edtGroundTotal);
            mBtnSave = (TextView) findViewById(R.id.btnSave);
            // Only the costing fragments save; this screen has no save of its own.
            mBtnSave.setVisibility(View.GONE);

            // Switching box type records a code, toggles which ply section is visible and, for
            // corrugated types, reloads that section's spinners. The choice changes only
            // visibility and spinner contents; the cost chain below reads none of these fields.
            mRadioGroupTypOfBox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Paper board hides both ply sections and starts no network request.
                    if (checkedId == R.id.rBtnpaperBoard) {
                        mSelectedRadioGroupTypeOfBox = "1";
                        mLl3PlayDetail.setVisibility(View.GONE);
                        mLl5PlayDetail.setVisibility(View.GONE);
                    } else if (checkedId == R.id.rBtnCorugatedBox3Ply) {
                        mSelectedRadioGroupTypeOfBox = "2";
                        mLl3PlayDetail.setVisibility(View.VISIBLE);
                        mLl5PlayDetail.setVisibility(View.GONE);
                        // The flute list is fetched again on every switch to 3-ply, so the spinner
                        // always shows the latest server data. The plain-type list is filled
                        // locally right away, without waiting for the fetch.
                        getFluteType();
                        set3PlyPlainSpinnerData();
                    } else if (checkedId == R.id.rBtnCorugatedBox5Ply) {
                        mSelectedRadioGroupTypeOfBox = "3";
                        mLl3PlayDetail.setVisibility(View.GONE);
                        mLl5PlayDetail.setVisibility(View.VISIBLE);
                        // Two separate requests go to the same endpoint, one per 5-ply flute
                        // spinner. Each callback fills only its own list set, so the two may
                        // arrive in any order.
                        getFluteType5();
                        getFluteType51();
                        set5PlyPlainSpinnerData();
                        set5PlyPlainSpinnerData1();
                    }
                }
            });

            // getView is overridden to style the closed spinner's text (black, 16,
            // sRobotoRegular). The drop-down rows use the default styling from the same layout.
            m3PlyFluteTypeAdapter = new ArrayAdapter<String>(CoastingDetailActivity.this, R.layout.spinner_item_raw_layout, mSpn3PlyFluteTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(ContextCompat.getColor(CoastingDetailActivity.this, android.R.color.black));
                    view.setTextSize(16);
                    view.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpn3PlyFluteType.setAdapter(m3PlyFluteTypeAdapter);
            // This copies the chosen entry's name, id and percentage into the selection fields by
            // reading the parallel lists at the same position.
            mSpn3PlyFluteType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                    // The guard skips positions already handled, including the first callback for
                    // position 0 when the adapter is set. Without it, each layout pass that
                    // re-reports the selection would rewrite the fields.
                    if (position != mSelectedIndex3PlyFluteType) {
                        mSelectedIndex3PlyFluteType = position;
                        mSelected3PlyFluteTypeName = "";
                        mSelected3PlyFluteTypeName = mSpn3PlyFluteTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected3PlyFluteTypeName);
                        mSelected3PlyFluteTypeId = mSpn3PlyFluteTypeIdArray.get(position);
                        // The percentage is kept as text, exactly as the server sent it; the local
                        // "Flute Craft" entry carries an empty string.
                        mSelected3PlyFluteTypePer = mSpn3PlyFluteTypePercentageArray.get(position);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });


            // This works like the flute adapter but is backed by the fixed plain-type names that
            // set3PlyPlainSpinnerData fills.
            m3PlyPlainTypeAdapter = new ArrayAdapter<String>(CoastingDetailActivity.this, R.layout.spinner_item_raw_layout, mSpn3PlyPlainTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(ContextCompat.getColor(CoastingDetailActivity.this, android.R.color.black));
                    view.setTextSize(16);
                    view.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpn3PlyPlainType.setAdapter(m3PlyPlainTypeAdapter);
            mSpn3PlyPlainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                    // Only the name and id are tracked here; plain types have no percentage list.
                    if (position != mSelectedIndex3PlyPlainType) {
                        mSelectedIndex3PlyPlainType = position;
                        mSelected3PlyPlainTypeName = "";
                        mSelected3PlyPlainTypeName = mSpn3PlyPlainTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected3PlyFluteTypeName);
                        mSelected3PlyPlainTypeId = mSpn3PlyPlainTypeIdArray.get(position);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });


            // This is the first 5-ply flute spinner. It works like the 3-ply one but uses its own
            // lists, index and selection fields, so the two 5-ply flute spinners stay independent.
            m5PlyFluteTypeAdapter = new ArrayAdapter<String>(CoastingDetailActivity.this, R.layout.spinner_item_raw_layout, mSpn5PlyFluteTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(ContextCompat.getColor(CoastingDetailActivity.this, android.R.color.black));
                    view.setTextSize(16);
                    view.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpn5PlyFluteType.setAdapter(m5PlyFluteTypeAdapter);
            mSpn5PlyFluteType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                    // Position 0 is ignored until another entry has been picked, for the same
                    // reason as in the 3-ply listener.
                    if (position != mSelectedIndex5PlyFluteType) {
                        mSelectedIndex5PlyFluteType = position;
                        mSelected5PlyFluteTypeName = "";
                        mSelected5PlyFluteTypeName = mSpn5PlyFluteTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName);
                        mSelected5PlyFluteTypeId = mSpn5PlyFluteTypeIdArray.get(position);
                        mSelected5PlyFluteTypePer = mSpn5PlyFluteTypePercentageArray.get(position);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });

            // This is the second 5-ply flute spinner, filled by getFluteType51 into the lists that
            // end in 1.
            m5PlyFluteTypeAdapter1 = new ArrayAdapter<String>(CoastingDetailActivity.this, R.layout.spinner_item_raw_layout, mSpn5PlyFluteTypeNameArray1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(ContextCompat.getColor(CoastingDetailActivity.this, android.R.color.black));
                    view.setTextSize(16);
                    view.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpn5PlyFluteType1.setAdapter(m5PlyFluteTypeAdapter1);
            mSpn5PlyFluteType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                    if (position != mSelectedIndex5PlyFluteType1) {
                        mSelectedIndex5PlyFluteType1 = position;
                        mSelected5PlyFluteTypeName1 = "";
                        mSelected5PlyFluteTypeName1 = mSpn5PlyFluteTypeNameArray1.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName1);
                        mSelected5PlyFluteTypeId1 = mSpn5PlyFluteTypeIdArray1.get(position);
                        mSelected5PlyFluteTypePer1 = mSpn5PlyFluteTypePercentageArray1.get(position);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });


            // This is the first 5-ply plain spinner, backed by the fixed list from
            // set5PlyPlainSpinnerData.
            m5PlyPlainTypeAdapter = new ArrayAdapter<String>(CoastingDetailActivity.this, R.layout.spinner_item_raw_layout, mSpn5PlyPlainTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(ContextCompat.getColor(CoastingDetailActivity.this, android.R.color.black));
                    view.setTextSize(16);
                    view.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpn5PlyPlainType.setAdapter(m5PlyPlainTypeAdapter);
            mSpn5PlyPlainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                    if (position != mSelectedIndex5PlyPlainType) {
                        mSelectedIndex5PlyPlainType = position;
                        mSelected5PlyPlainTypeName = "";
                        mSelected5PlyPlainTypeName = mSpn5PlyPlainTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName);
                        mSelected5PlyPlainTypeId = mSpn5PlyPlainTypeIdArray.get(position);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });


            // This is the second 5-ply plain spinner, backed by the list from
            // set5PlyPlainSpinnerData1.
            m5PlyPlainTypeAdapter1 = new ArrayAdapter<String>(CoastingDetailActivity.this, R.layout.spinner_item_raw_layout, mSpn5PlyPlainTypeNameArray1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setTextColor(ContextCompat.getColor(CoastingDetailActivity.this, android.R.color.black));
                    view.setTextSize(16);
                    view.setTypeface(sRobotoRegular);
                    return view;
                }
            };
            mSpn5PlyPlainType1.setAdapter(m5PlyPlainTypeAdapter1);
            mSpn5PlyPlainType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                    if (position != mSelectedIndex5PlyPlainType1) {
                        mSelectedIndex5PlyPlainType1 = position;
                        mSelected5PlyPlainTypeName1 = "";
                        mSelected5PlyPlainTypeName1 = mSpn5PlyPlainTypeNameArray1.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName1);
                        mSelected5PlyPlainTypeId1 = mSpn5PlyPlainTypeIdArray1.get(position);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });

            // When the top GSM is cleared, the top weight is cleared at once and nothing is
            // scheduled. Any other edit restarts the shared debounce and then runs the full
            // ChangePaperSize chain.
            mEdtTopGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0 || mEdtTopGSM.getText() == null || mEdtTopGSM.getText().toString().isEmpty()) {
                        mEdtTopWeight.setText("");
                        return;
                    }

                    // Cancelling a Timer ends it for good, so a fresh Timer has to be created
                    // before scheduling. Reusing the cancelled one would throw
                    // IllegalStateException.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own background thread, and views may
                            // only be touched on the main thread, so the recalculation is posted
                            // with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Clearing the top rate empties the top sheet cost and returns without scheduling. A
            // non-empty rate restarts the debounce and recalculates everything.
            mEdtTopPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtTopPaperCoast.setText("");
                        return;
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            //Met Pet Related
            mEdtMetPetGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    // The MetPet watchers work like the top ones: an empty GSM clears the MetPet
                    // weight only, and any other edit schedules ChangePaperSize.
                    if (charSequence == null || charSequence.length() == 0 || mEdtMetPetGSM.getText() == null || mEdtMetPetGSM.getText().toString().isEmpty()) {
                        mEdtMetPetWeight.setText("");
                        return;
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            mEdtMetPetPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    // Clearing the MetPet rate empties only the MetPet sheet cost; totals already
                    // shown are left as they were.
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtMetPetPaperCoast.setText("");
                        return;
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            //Bopp Related
            mEdtBoppGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    // The Bopp GSM watcher works like the top and MetPet ones: it clears the Bopp
                    // weight on empty input and otherwise schedules the full chain.
                    if (charSequence == null || charSequence.length() == 0 || mEdtBoppGSM.getText() == null || mEdtBoppGSM.getText().toString().isEmpty()) {
                        mEdtBoppWeight.setText("");
                        return;
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            mEdtBoppPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    // Clearing the Bopp rate empties the Bopp sheet cost and returns before
                    // scheduling.
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtBoppPaperCoast.setText("");
                        return;
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // These charge and percentage watchers clear their result field on empty input but do
            // not return. The debounce is still scheduled, so the chain recomputes that field,
            // here from an empty rate, which leaves it empty.
            mEdtTransportPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtTotalTransportCharges.setText("");
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Printing, punching and pasting costs feed only getTotal1. Clearing any of them
            // blanks Total1 until the scheduled chain refills it, counting the empty field as 0.
            mEdtPrintingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtTotal1.setText("");
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            mEdtPunchingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtTotal1.setText("");
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            mEdtPastingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtTotal1.setText("");
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The packaging value is a percentage of Total1; see getPackagingCost for the formula.
            mEdtPackagingValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtPackagingAmount.setText("");
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The profit value is also a percentage of Total1, not of Total2, so packaging is not
            // marked up.
            mEdtProfitValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtProfitAmount.setText("");
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // After the debounce, the GST percentage applies to the per-up cost, and getGSTCost
            // uses it to produce the tax and the grand total.
            mEdtGstPercentage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtGSTCost.setText("");
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Calculate Per Mono Cost
            mEdtKeyNoUps.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    // An empty ups value returns before scheduling, so the per-up cost and tax
                    // keep their last values until ups is entered again.
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtBoppPaperCoast.setText("");
                        return;
                    }

                    // Changing ups reruns only the per-up, GST and grand-total steps, because
                    // nothing earlier in the chain reads the ups field.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangeNoOfUps();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            //Recalculate all fields on change in KeyPaperSize

            mEdtKeyPaperSize.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                    // The sheet size feeds all three weights, so its watcher runs the whole
                    // ChangePaperSize chain; an empty size returns before scheduling.
                    if (charSequence == null || charSequence.length() == 0) {
                        mEdtBoppPaperCoast.setText("");
                        return;
                    }

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ChangePaperSize();
                                }
                            });
                        }
                    }, 600);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

        } catch (Exception e) {
            // Any failure during setup is only logged, and the activity stays open with whatever
            // listeners were attached before the failure.
            Common.printStackTrace(e);
        }

    }

    /**
     * This refills the 3-ply plain spinner with four fixed entries whose ids are "0" to "3", in
     * display order. The lists are cleared first, so repeated switches to 3-ply do not add
     * duplicates.
     */
    public void set3PlyPlainSpinnerData() {
        try {
            mSpn3PlyPlainTypeNameArray.clear();
            mSpn3PlyPlainTypeIdArray.clear();

            mSpn3PlyPlainTypeNameArray.add("Plain Paper");
            mSpn3PlyPlainTypeIdArray.add("0");
            mSpn3PlyPlainTypeNameArray.add("Duplex");
            mSpn3PlyPlainTypeIdArray.add("1");
            mSpn3PlyPlainTypeNameArray.add("Craft");
            mSpn3PlyPlainTypeIdArray.add("2");
            mSpn3PlyPlainTypeNameArray.add("WKL");
            mSpn3PlyPlainTypeIdArray.add("3");

            // The adapter holds the same list object, so this notify is what makes the spinner
            // show the new entries.
            m3PlyPlainTypeAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * This does the same for the first 5-ply plain spinner. Here the last entry's id is "5" rather
     * than "3", so ids are not always equal to positions.
     */
    public void set5PlyPlainSpinnerData() {
        try {
            mSpn5PlyPlainTypeNameArray.clear();
            mSpn5PlyPlainTypeIdArray.clear();

            mSpn5PlyPlainTypeNameArray.add("Plain Paper");
            mSpn5PlyPlainTypeIdArray.add("0");
            mSpn5PlyPlainTypeNameArray.add("Duplex");
            mSpn5PlyPlainTypeIdArray.add("1");
            mSpn5PlyPlainTypeNameArray.add("Craft");
            mSpn5PlyPlainTypeIdArray.add("2");
            mSpn5PlyPlainTypeNameArray.add("WKL");
            mSpn5PlyPlainTypeIdArray.add("5");

            m5PlyPlainTypeAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * This fills the second 5-ply plain spinner with the same four entries and ids as
     * set5PlyPlainSpinnerData, kept in separate lists so each spinner has its own adapter.
     */
    public void set5PlyPlainSpinnerData1() {
        try {
            mSpn5PlyPlainTypeNameArray1.clear();
            mSpn5PlyPlainTypeIdArray1.clear();

            mSpn5PlyPlainTypeNameArray1.add("Plain Paper");
            mSpn5PlyPlainTypeIdArray1.add("0");
            mSpn5PlyPlainTypeNameArray1.add("Duplex");
            mSpn5PlyPlainTypeIdArray1.add("1");
            mSpn5PlyPlainTypeNameArray1.add("Craft");
            mSpn5PlyPlainTypeIdArray1.add("2");
            mSpn5PlyPlainTypeNameArray1.add("WKL");
            mSpn5PlyPlainTypeIdArray1.add("5");

            m5PlyPlainTypeAdapter1.notifyDataSetChanged();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared before calling the base class, and returning true shows whatever the
        // base class added; this screen contributes no items of its own.
        menu.clear();
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The base onBackPressed already finishes the activity; the explicit finish keeps the exit
        // the same if that behavior changes. onBackClickAnimation runs after finishing so the
        // closing transition is applied.
        super.onBackPressed();
        finish();
        onBackClickAnimation();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed through onBackPressed so it gets the same exit animation as the
        // back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This loads flute types for the 3-ply spinner through the Retrofit call. Offline, it shows a
     * toast and makes no request, so the spinner keeps its previous entries.
     */
    private void getFluteType() {
        try {
            if (isOnline()) {
                if (mProgressbar != null)
                    mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetFlutetypeData(
                ).enqueue(new Callback<FluteTypeSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<FluteTypeSpinnerListModel> call, Response<FluteTypeSpinnerListModel> response) {
                        FluteTypeSpinnerListModel mResponse = response.body();

                        // The lists are cleared on every response, including unsuccessful ones, so
                        // the spinner never shows leftover entries and the fallback below still
                        // produces a list of exactly one.
                        m3PlyFluteTypeList.clear();
                        mSpn3PlyFluteTypeNameArray.clear();
                        mSpn3PlyFluteTypeIdArray.clear();
                        mSpn3PlyFluteTypePercentageArray.clear();

                        // A response flag of "1" means usable data. Any other flag, or an empty
                        // body, falls through to a single "Flute Craft" placeholder.
                        if (mResponse != null && mResponse.getResponse() != null && !mResponse.getResponse().isEmpty()) {
                            if (mResponse.getResponse().equalsIgnoreCase("1")) {
                                FluteTypeSpinnerListModel ad = new FluteTypeSpinnerListModel();

                                // DataList is an inner class of FluteTypeSpinnerListModel, so a
                                // throwaway outer instance is needed to build the local default
                                // entry.
                                FluteTypeSpinnerListModel.DataList dl = ad.new DataList();
                                dl.setId("0");
                                dl.setTypeName("Flute Craft");
                                dl.setPerValue("");
                                m3PlyFluteTypeList.add(dl);

                                // Server entries follow the local default, so server entry k ends
                                // up at spinner position k + 1.
                                m3PlyFluteTypeList.addAll(mResponse.getData().getDataList());

                                // One pass fills the three parallel lists and looks for the stored
                                // id. If several entries share that id, the last match wins,
                                // because the loop keeps overwriting the selection.
                                for (int i = 0; i < m3PlyFluteTypeList.size(); i++) {
                                    if (mSelected3PlyFluteTypeId.equalsIgnoreCase(m3PlyFluteTypeList.get(i).getId())) {
                                        m3PlyFluteTypeSelection = i;
                                        mSelected3PlyFluteTypeName = m3PlyFluteTypeList.get(i).getTypeName();
                                    }
                                    mSpn3PlyFluteTypeNameArray.add(m3PlyFluteTypeList.get(i).getTypeName());
                                    mSpn3PlyFluteTypeIdArray.add(m3PlyFluteTypeList.get(i).getId());
                                    mSpn3PlyFluteTypePercentageArray.add(m3PlyFluteTypeList.get(i).getPerValue());
                                }
                                m3PlyFluteTypeAdapter.notifyDataSetChanged();
                                // Restoring the position only after the notify ensures the
                                // position exists in the adapter; for example, a stored id found
                                // at index 3 selects the fourth row.
                                mSpn3PlyFluteType.setSelection(m3PlyFluteTypeSelection);
                                // The id and percentage are copied from the restored position
                                // directly, because the spinner listener ignores positions equal
                                // to the index it last handled.
                                mSelected3PlyFluteTypeId = mSpn3PlyFluteTypeIdArray.get(m3PlyFluteTypeSelection);
                                mSelected3PlyFluteTypePer = mSpn3PlyFluteTypePercentageArray.get(m3PlyFluteTypeSelection);

                            } else {

                                // With no usable data, only the placeholder with id "0" and an
                                // empty percentage is offered.
                                mSpn3PlyFluteTypeNameArray.add("Flute Craft");
                                mSpn3PlyFluteTypeIdArray.add("0");
                                mSpn3PlyFluteTypePercentageArray.add("");
                                m3PlyFluteTypeAdapter.notifyDataSetChanged();

                            }

                        } else {
                            mSpn3PlyFluteTypeNameArray.add("Flute Craft");
                            mSpn3PlyFluteTypeIdArray.add("0");
                            mSpn3PlyFluteTypePercentageArray.add("");
                            m3PlyFluteTypeAdapter.notifyDataSetChanged();

                        }
                        // This hides the shared progress bar; with two 5-ply requests in flight,
                        // whichever finishes first hides it.
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<FluteTypeSpinnerListModel> call, Throwable t) {
                        // On a transport failure, the lists are not cleared, so the spinner keeps
                        // its previous contents while the error screen opens.
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(CoastingDetailActivity.this);

                    }
                });
            } else {
                // Offline, no request is made and the spinner keeps its previous entries.
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * This is the same load as getFluteType, but it fills the first 5-ply flute spinner's lists
     * and restores its stored id.
     */
    private void getFluteType5() {
        try {
            if (isOnline()) {
                if (mProgressbar != null)
                    mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetFlutetypeData(
                ).enqueue(new Callback<FluteTypeSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<FluteTypeSpinnerListModel> call, Response<FluteTypeSpinnerListModel> response) {
                        FluteTypeSpinnerListModel mResponse = response.body();

                        m5PlyFluteTypeList.clear();
                        mSpn5PlyFluteTypeNameArray.clear();
                        mSpn5PlyFluteTypeIdArray.clear();
                        mSpn5PlyFluteTypePercentageArray.clear();

                        // The same rule applies: only a "1" flag gives server entries; anything
                        // else leaves the single "Flute Craft" placeholder.
                        if (mResponse != null && mResponse.getResponse() != null && !mResponse.getResponse().isEmpty()) {
                            if (mResponse.getResponse().equalsIgnoreCase("1")) {
                                FluteTypeSpinnerListModel ad = new FluteTypeSpinnerListModel();

                                FluteTypeSpinnerListModel.DataList dl = ad.new DataList();
                                dl.setId("0");
                                dl.setTypeName("Flute Craft");
                                dl.setPerValue("");
                                m5PlyFluteTypeList.add(dl);

                                m5PlyFluteTypeList.addAll(mResponse.getData().getDataList());

                                for (int i = 0; i < m5PlyFluteTypeList.size(); i++) {
                                    if (mSelected5PlyFluteTypeId.equalsIgnoreCase(m5PlyFluteTypeList.get(i).getId())) {
                                        m5PlyFluteTypeSelection = i;
                                        mSelected5PlyFluteTypeName = m5PlyFluteTypeList.get(i).getTypeName();
                                    }
                                    mSpn5PlyFluteTypeNameArray.add(m5PlyFluteTypeList.get(i).getTypeName());
                                    mSpn5PlyFluteTypeIdArray.add(m5PlyFluteTypeList.get(i).getId());
                                    mSpn5PlyFluteTypePercentageArray.add(m5PlyFluteTypeList.get(i).getPerValue());

                                }
                                m5PlyFluteTypeAdapter.notifyDataSetChanged();
                                // The saved position is restored and its id and percentage copied,
                                // exactly as for the 3-ply spinner.
                                mSpn5PlyFluteType.setSelection(m5PlyFluteTypeSelection);
                                mSelected5PlyFluteTypeId = mSpn5PlyFluteTypeIdArray.get(m5PlyFluteTypeSelection);
                                mSelected5PlyFluteTypePer = mSpn5PlyFluteTypePercentageArray.get(m5PlyFluteTypeSelection);

                            } else {

                                mSpn5PlyFluteTypeNameArray.add("Flute Craft");
                                mSpn5PlyFluteTypeIdArray.add("0");
                                mSpn5PlyFluteTypePercentageArray.add("");
                                m5PlyFluteTypeAdapter.notifyDataSetChanged();

                            }

                        } else {
                            mSpn5PlyFluteTypeNameArray.add("Flute Craft");
                            mSpn5PlyFluteTypeIdArray.add("0");
                            mSpn5PlyFluteTypePercentageArray.add("");
                            m5PlyFluteTypeAdapter.notifyDataSetChanged();

                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<FluteTypeSpinnerListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(CoastingDetailActivity.this);

                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * This is the same load again, for the second 5-ply flute spinner, using only the lists and
     * selection fields that end in 1.
     */
    private void getFluteType51() {
        try {
            if (isOnline()) {
                if (mProgressbar != null)
                    mProgressbar.setVisibility(View.VISIBLE);
                callRetrofitServices().GetFlutetypeData(
                ).enqueue(new Callback<FluteTypeSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<FluteTypeSpinnerListModel> call, Response<FluteTypeSpinnerListModel> response) {
                        FluteTypeSpinnerListModel mResponse = response.body();

                        m5PlyFluteTypeList1.clear();
                        mSpn5PlyFluteTypeNameArray1.clear();
                        mSpn5PlyFluteTypeIdArray1.clear();
                        mSpn5PlyFluteTypePercentageArray1.clear();

                        if (mResponse != null && mResponse.getResponse() != null && !mResponse.getResponse().isEmpty()) {
                            if (mResponse.getResponse().equalsIgnoreCase("1")) {
                                FluteTypeSpinnerListModel ad = new FluteTypeSpinnerListModel();

                                FluteTypeSpinnerListModel.DataList dl = ad.new DataList();
                                dl.setId("0");
                                dl.setTypeName("Flute Craft");
                                dl.setPerValue("");
                                m5PlyFluteTypeList1.add(dl);

                                m5PlyFluteTypeList1.addAll(mResponse.getData().getDataList());

                                for (int i = 0; i < m5PlyFluteTypeList1.size(); i++) {
                                    if (mSelected5PlyFluteTypeId1.equalsIgnoreCase(m5PlyFluteTypeList1.get(i).getId())) {
                                        m5PlyFluteTypeSelection1 = i;
                                        mSelected5PlyFluteTypeName1 = m5PlyFluteTypeList1.get(i).getTypeName();
                                    }
                                    mSpn5PlyFluteTypeNameArray1.add(m5PlyFluteTypeList1.get(i).getTypeName());
                                    mSpn5PlyFluteTypeIdArray1.add(m5PlyFluteTypeList1.get(i).getId());
                                    mSpn5PlyFluteTypePercentageArray1.add(m5PlyFluteTypeList1.get(i).getPerValue());

                                }
                                m5PlyFluteTypeAdapter1.notifyDataSetChanged();
                                // This restores the second 5-ply spinner's position by matching
                                // its own stored id, separate from the first 5-ply spinner.
                                mSpn5PlyFluteType1.setSelection(m5PlyFluteTypeSelection1);
                                mSelected5PlyFluteTypeId1 = mSpn5PlyFluteTypeIdArray1.get(m5PlyFluteTypeSelection1);
                                mSelected5PlyFluteTypePer1 = mSpn5PlyFluteTypePercentageArray1.get(m5PlyFluteTypeSelection1);

                            } else {

                                mSpn5PlyFluteTypeNameArray1.add("Flute Craft");
                                mSpn5PlyFluteTypeIdArray1.add("0");
                                mSpn5PlyFluteTypePercentageArray1.add("");
                                m5PlyFluteTypeAdapter1.notifyDataSetChanged();

                            }

                        } else {
                            mSpn5PlyFluteTypeNameArray1.add("Flute Craft");
                            mSpn5PlyFluteTypeIdArray1.add("0");
                            mSpn5PlyFluteTypePercentageArray1.add("");
                            m5PlyFluteTypeAdapter1.notifyDataSetChanged();

                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<FluteTypeSpinnerListModel> call, Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                        webServicesNotWorkingActivity(CoastingDetailActivity.this);

                    }
                });
            } else {
                Common.showToast(this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * This recomputes only the steps that depend on ups: the per-up cost, then GST, which in turn
     * refreshes the grand total. The earlier totals are read as they stand.
     */
    public void ChangeNoOfUps(){
        try{
            getPerMonoCost();
            getGSTCost();
        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }

    /**
     * The full recalculation runs in dependency order: layer weights and sheet costs, then total
     * weight and paper cost, transport, Total1, packaging, Total2, profit, Total3, per-up, GST and
     * grand total. Several getters also call later steps themselves, so some steps run more than
     * once; each recomputes from the current fields, so repeating one gives the same result.
     */
    public void ChangePaperSize(){
        try{
            getTopWeight();
            getTopSheetCost();
            getMetPetWeight();
            getMetPetSheetCost();
            getBoppWeight();
            getBoppSheetCost();
            getTotalWeight();
            getTotalPaperCoast();
            getTotalTransportCost();
            getTotal1();
            getPackagingCost();
            getTotal2();
            getProfitAmt();
            getTotal3();
            getPerMonoCost();
            getGSTCost();
            getGroundTotal();

        }catch (Exception e){
            Common.printStackTrace(e);
        }
    }
    //method Related to Top Paper
    private String getTopWeight() {
        // This computes the top layer's weight from sheet size and GSM and writes it to the top
        // weight field. An empty GSM or size, a size that does not split into two parts, or a
        // parse error all leave the field empty.
        String mWeight = "";
        if (mEdtTopGSM.getText() != null && !mEdtTopGSM.getText().toString().isEmpty() && mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()){

            String mTopGSM = mEdtTopGSM.getText().toString().trim();
            String mKeyPaperSize = mEdtKeyPaperSize.getText().toString().trim();

            try {
                // The size must be typed as two numbers joined by "*". For example, "700*1000"
                // gives two parts, while "700x1000" or "700*1000*2" gives a different count and no
                // weight.
                String[] spValPaperSize = mKeyPaperSize.split("\\*");
                if(spValPaperSize.length == 2){
                    // The product of the two sides is divided by a million; for example, 700*1000
                    // gives 0.7, and with GSM 300 that gives w = 210.
                    Double  num1 = Double.parseDouble(spValPaperSize[0]) * Double.parseDouble(spValPaperSize[1])  /1000/1000;
                    Double w = num1 * Double.parseDouble(mTopGSM);
                    // A fixed 5% is added on top: 210 plus 10.5 gives 220.5 in the top weight
                    // field.
                    Double PP = w * 5/100;
                    w = w + PP;
                    mWeight = String.valueOf(w);
                }
            }catch (Exception e){
                Common.printStackTrace(e);
            }
        }
        // The rounded value is written even when empty, so bad input clears a stale weight instead
        // of leaving the old one.
        mEdtTopWeight.setText(RoundValue(mWeight));
        // Total weight is refreshed at once so it matches the new layer weight without waiting for
        // the rest of the chain.
        getTotalWeight();
        return  RoundValue(mWeight);
    }

    /**
     * The sheet cost is weight times rate per kg divided by 1000. For example, a weight of 220.5
     * and a rate of 60 give 13.23. If either field is empty, the cost field is cleared.
     */
    private String getTopSheetCost() {
        String mSheetCost = "";
        try {
            if (mEdtTopWeight.getText() != null && !mEdtTopWeight.getText().toString().isEmpty() && mEdtTopPerKg.getText() != null && !mEdtTopPerKg.getText().toString().isEmpty()) {
                String mWeight = mEdtTopWeight.getText().toString().trim();
                String mPerKg = mEdtTopPerKg.getText().toString().trim();

                // This reads the rounded weight back from its field, so it depends on getTopWeight
                // having run first in the chain.
                double multiPerKg  =  (Double.parseDouble(mWeight) * Double.parseDouble(mPerKg)) / 1000;
                mSheetCost = String.valueOf(multiPerKg);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTopPaperCoast.setText(RoundValue(mSheetCost));
        // Paper-cost totals are refreshed right away; that call also refreshes Total1.
        getTotalPaperCoast();
        return  RoundValue(mSheetCost);
    }

    //method Related to MetPet Paper
    private String getMetPetWeight() {
        String mWeight = "";
        // This is the same formula as the top layer, using the MetPet GSM and the shared sheet
        // size, with the same 5% added.
        if (mEdtMetPetGSM.getText() != null && !mEdtMetPetGSM.getText().toString().isEmpty() && mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()){

            String mMetPetGSM = mEdtMetPetGSM.getText().toString().trim();
            String mKeyPaperSize = mEdtKeyPaperSize.getText().toString().trim();

            try {
                String[] spValPaperSize = mKeyPaperSize.split("\\*");
                if(spValPaperSize.length == 2){
                    Double  num1 = Double.parseDouble(spValPaperSize[0]) * Double.parseDouble(spValPaperSize[1])  /1000/1000;
                    Double w = num1 * Double.parseDouble(mMetPetGSM);
                    Double PP = w * 5/100;
                    w = w + PP;
                    mWeight = String.valueOf(w);
                }
            }catch (Exception e){
                Common.printStackTrace(e);
            }
        }
        mEdtMetPetWeight.setText(RoundValue(mWeight));
        getTotalWeight();
        return  RoundValue(mWeight);
    }

    /**
     * MetPet cost is the MetPet weight times its rate divided by 1000, read from the fields
     * getMetPetWeight just wrote.
     */
    private String getMetPetSheetCost() {
        String mSheetCost = "";
        try {
            if (mEdtMetPetWeight.getText() != null && !mEdtMetPetWeight.getText().toString().isEmpty() && mEdtMetPetPerKg.getText() != null && !mEdtMetPetPerKg.getText().toString().isEmpty()) {
                String mWeight = mEdtMetPetWeight.getText().toString().trim();
                String mPerKg = mEdtMetPetPerKg.getText().toString().trim();

                double multiPerKg  =  (Double.parseDouble(mWeight) * Double.parseDouble(mPerKg)) / 1000;
                mSheetCost = String.valueOf(multiPerKg);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtMetPetPaperCoast.setText(RoundValue(mSheetCost));
        getTotalPaperCoast();
        return  RoundValue(mSheetCost);
    }

    //method Related to Bopp Paper
    private String getBoppWeight() {
        String mWeight = "";
        // This is the Bopp weight by the same size, GSM and 5% formula as the other two layers.
        if (mEdtBoppGSM.getText() != null && !mEdtBoppGSM.getText().toString().isEmpty() && mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()){

            String mBoppGSM = mEdtBoppGSM.getText().toString().trim();
            String mKeyPaperSize = mEdtKeyPaperSize.getText().toString().trim();

            try {
                String[] spValPaperSize = mKeyPaperSize.split("\\*");
                if(spValPaperSize.length == 2){
                    Double  num1 = Double.parseDouble(spValPaperSize[0]) * Double.parseDouble(spValPaperSize[1])  /1000/1000;
                    Double w = num1 * Double.parseDouble(mBoppGSM);
                    Double PP = w * 5/100;
                    w = w + PP;
                    mWeight = String.valueOf(w);
                }
            }catch (Exception e){
                Common.printStackTrace(e);
            }
        }
        mEdtBoppWeight.setText(RoundValue(mWeight));
        getTotalWeight();
        return  RoundValue(mWeight);
    }

    /**
     * Bopp cost is the Bopp weight times its rate divided by 1000; an empty weight or rate clears
     * the field.
     */
    private String getBoppSheetCost() {
        String mSheetCost = "";
        try {
            if (mEdtBoppWeight.getText() != null && !mEdtBoppWeight.getText().toString().isEmpty() && mEdtBoppPerKg.getText() != null && !mEdtBoppPerKg.getText().toString().isEmpty()) {
                String mWeight = mEdtBoppWeight.getText().toString().trim();
                String mPerKg = mEdtBoppPerKg.getText().toString().trim();

                double multiPerKg  =  (Double.parseDouble(mWeight) * Double.parseDouble(mPerKg)) / 1000;
                mSheetCost = String.valueOf(multiPerKg);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtBoppPaperCoast.setText(RoundValue(mSheetCost));
        getTotalPaperCoast();
        return  RoundValue(mSheetCost);
    }

    //Method Related to Total
    private String getTotalWeight() {
        // This sums the three layer weights, treating an empty field as 0. For example, 220.5 +
        // 110.25 + 0 gives 330.75. Text that cannot be parsed makes the sum fail, and both total
        // fields are cleared.
        Double c = 0.0, p = 0.0, b = 0.0;
        String mAllTotal = "";
        try {

            c = mEdtTopWeight.getText() != null && !mEdtTopWeight.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTopWeight.getText().toString().trim()) : 0;

            p = mEdtMetPetWeight.getText() != null && !mEdtMetPetWeight.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtMetPetWeight.getText().toString().trim()) : 0;

            b = mEdtBoppWeight.getText() != null && !mEdtBoppWeight.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtBoppWeight.getText().toString().trim()) : 0;


            double total = c + p + b;
            mAllTotal = String.valueOf(total);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotalWeight.setText(RoundValue(mAllTotal));
        // The same total is copied into the transport weight field, which getTotalTransportCost
        // reads, so this method must run before it.
        mEdtTotalTransportCharge.setText(RoundValue(mAllTotal));
        return RoundValue(mAllTotal);
    }

    /**
     * This sums the three sheet costs, with empty fields counted as 0, writes the result, and then
     * refreshes Total1, which reads it.
     */
    private String getTotalPaperCoast() {
        Double c = 0.0, p = 0.0, b = 0.0;
        String mAllTotal = "";
        try {

            c = mEdtTopPaperCoast.getText() != null && !mEdtTopPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTopPaperCoast.getText().toString().trim()) : 0;

            p = mEdtMetPetPaperCoast.getText() != null && !mEdtMetPetPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtMetPetPaperCoast.getText().toString().trim()) : 0;

            b = mEdtBoppPaperCoast.getText() != null && !mEdtBoppPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtBoppPaperCoast.getText().toString().trim()) : 0;


            double total = c + p + b;
            mAllTotal = String.valueOf(total);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotalPaperCoast.setText(RoundValue(mAllTotal));
        getTotal1();
        return RoundValue(mAllTotal);
    }

    //Method Related to TransPort
    private String getTotalTransportCost() {
        // Transport cost is the total weight copied above times the transport rate per kg, divided
        // by 1000. For example, 330.75 with a rate of 4 gives 1.323. An empty rate clears the
        // field.
        String mBoppSheetCost = "";
        try {
            if (mEdtTotalTransportCharge.getText() != null && !mEdtTotalTransportCharge.getText().toString().isEmpty() && mEdtTransportPerKg.getText() != null && !mEdtTransportPerKg.getText().toString().isEmpty()) {
                String mWeight = mEdtTotalTransportCharge.getText().toString().trim();
                String mPerKg = mEdtTransportPerKg.getText().toString().trim();

                double multiPerKg  =  (Double.parseDouble(mWeight) * Double.parseDouble(mPerKg)) / 1000;
                mBoppSheetCost = String.valueOf(multiPerKg);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotalTransportCharges.setText(RoundValue(mBoppSheetCost));
        // Paper cost and Total1 are recomputed so Total1 picks up the new transport charge.
        getTotalPaperCoast();
        getTotal1();
        return  RoundValue(mBoppSheetCost);
    }
    //Total1
    private String getTotal1() {
        // Total1 is the sum of paper cost, transport charge, and printing, punching and pasting
        // costs, with empty fields counted as 0. For example, 13.23 + 1.323 + 5 + 2 + 1 gives
        // 22.553.
        Double c = 0.0, p = 0.0, b = 0.0, cc = 0.0, pc = 0.0, bc = 0.0;
        String mAllTotal = "";
        try {

            c = mEdtTotalPaperCoast.getText() != null && !mEdtTotalPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTotalPaperCoast.getText().toString().trim()) : 0;

            p = mEdtTotalTransportCharges.getText() != null && !mEdtTotalTransportCharges.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTotalTransportCharges.getText().toString().trim()) : 0;

            b = mEdtPrintingCoast.getText() != null && !mEdtPrintingCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtPrintingCoast.getText().toString().trim()) : 0;

            cc = mEdtPunchingCoast.getText() != null && !mEdtPunchingCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtPunchingCoast.getText().toString().trim()) : 0;

            pc = mEdtPastingCoast.getText() != null && !mEdtPastingCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtPastingCoast.getText().toString().trim()) : 0;

            // Text that cannot be parsed in any of the five fields throws, and Total1 is cleared
            // instead of being summed partially.
            double total = c + p + b + cc + pc;
            mAllTotal = String.valueOf(total);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotal1.setText(RoundValue(mAllTotal));
        return RoundValue(mAllTotal);
    }
    //ExtraPackagingCost
    private String getPackagingCost() {
        // The packaging amount is Total1 times the packaging percentage divided by 100. For
        // example, 22.553 at 10 gives 2.255 after rounding to three places. An empty Total1 or
        // percentage clears it.
        String mBoppSheetCost = "";
        try {
            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty() && mEdtPackagingValue.getText() != null && !mEdtPackagingValue.getText().toString().isEmpty()) {
                String mWeight = mEdtTotal1.getText().toString().trim();
                String mPerKg = mEdtPackagingValue.getText().toString().trim();

                double multiPerKg  =  (Double.parseDouble(mWeight) * Double.parseDouble(mPerKg)) / 100;
                mBoppSheetCost = String.valueOf(multiPerKg);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtPackagingAmount.setText(RoundValue(mBoppSheetCost));
        // Paper cost is refreshed first, which also rewrites Total1, and then Total2 is rebuilt
        // from Total1 plus the new packaging amount.
        getTotalPaperCoast();
        getTotal2();
        return  RoundValue(mBoppSheetCost);
    }
    //Total2
    private String getTotal2() {
        // Total2 is Total1 plus the packaging amount, with either counted as 0 when empty; from
        // the example, 22.553 + 2.255 gives 24.808.
        Double c = 0.0, p = 0.0;
        String mAllTotal = "";
        try {

            c = mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTotal1.getText().toString().trim()) : 0;

            p = mEdtPackagingAmount.getText() != null && !mEdtPackagingAmount.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtPackagingAmount.getText().toString().trim()) : 0;

            double total = c + p;
            mAllTotal = String.valueOf(total);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotal2.setText(RoundValue(mAllTotal));
        return RoundValue(mAllTotal);
    }
    //profit
    private String getProfitAmt() {
        // The profit amount is Total1 times the profit percentage divided by 100. For example,
        // 22.553 at 20 gives 4.511 after rounding. An empty percentage clears it.
        String mBoppSheetCost = "";
        try {
            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty() && mEdtProfitValue.getText() != null && !mEdtProfitValue.getText().toString().isEmpty()) {
                String mWeight = mEdtTotal1.getText().toString().trim();
                String mPerKg = mEdtProfitValue.getText().toString().trim();

                double multiPerKg  =  (Double.parseDouble(mWeight) * Double.parseDouble(mPerKg)) / 100;
                mBoppSheetCost = String.valueOf(multiPerKg);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtProfitAmount.setText(RoundValue(mBoppSheetCost));
        // Total3 is refreshed at once, and that step in turn refreshes the per-up cost.
        getTotal3();
        return  RoundValue(mBoppSheetCost);
    }
    //Total3
    private String getTotal3() {
        // Total3 is Total2 plus the profit amount; with the figures above, 24.808 + 4.511 gives
        // 29.319.
        Double c = 0.0, p = 0.0;
        String mAllTotal = "";
        try {

            c = mEdtTotal2.getText() != null && !mEdtTotal2.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTotal2.getText().toString().trim()) : 0;

            p = mEdtProfitAmount.getText() != null && !mEdtProfitAmount.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtProfitAmount.getText().toString().trim()) : 0;

            double total = c + p ;
            mAllTotal = String.valueOf(total);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotal3.setText(RoundValue(mAllTotal));
        // The per-up cost depends on Total3, so it is refreshed here to keep the two in step.
        getPerMonoCost();
        return RoundValue(mAllTotal);
    }
    //PerMono
    private String getPerMonoCost() {
        // The per-up cost is Total3 divided by the number of ups. For example, 29.319 over 4 gives
        // 7.32975, shown as 7.33. It is recomputed whenever Total3 or ups changes.
        String mPerMono = "";
        try {
            if (mEdtTotal3.getText() != null && !mEdtTotal3.getText().toString().isEmpty()) {
                String mTotal3 = mEdtTotal3.getText().toString().trim();
                // An empty ups field makes parseDouble throw, which is caught, so the per-up field
                // is cleared. An ups of 0 divides a double by zero and gives Infinity, which
                // RoundValue cannot round and returns unchanged.
                String mNoUps = mEdtKeyNoUps.getText().toString().trim();

                double perUp  =  Double.parseDouble(mTotal3) / Double.parseDouble(mNoUps) ;
                mPerMono = String.valueOf(perUp);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtperMonoCost.setText(RoundValue(mPerMono));
        return  RoundValue(mPerMono);
    }
    //GSTCost
    private String getGSTCost() {
        // GST is the per-up cost times the GST percentage divided by 100. For example, 7.33 at 18
        // gives 1.319 after rounding. An empty percentage fails to parse, and GST is cleared.
        String mBoppSheetCost = "";
        try {
            if (mEdtperMonoCost.getText() != null && !mEdtperMonoCost.getText().toString().isEmpty()) {
                String mWeight = mEdtperMonoCost.getText().toString().trim();
                String mPerKg = mEdtGstPercentage.getText().toString().trim();

                double multiPerKg  =  (Double.parseDouble(mWeight) * Double.parseDouble(mPerKg)) / 100;
                mBoppSheetCost = String.valueOf(multiPerKg);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtGSTCost.setText(RoundValue(mBoppSheetCost));
        // The grand total is rebuilt here, so a GST change always reaches it, even on the
        // ChangeNoOfUps path.
        getGroundTotal();
        return  RoundValue(mBoppSheetCost);
    }

    /**
     * The grand total is the per-up cost plus GST, with an empty GST counted as 0. For example,
     * 7.33 + 1.319 gives 8.649.
     */
    private String getGroundTotal() {
        Double c = 0.0, p = 0.0;
        String mGroundTotal = "";
        try {

            c = mEdtperMonoCost.getText() != null && !mEdtperMonoCost.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtperMonoCost.getText().toString().trim()) : 0;

            p = mEdtGSTCost.getText() != null && !mEdtGSTCost.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtGSTCost.getText().toString().trim()) : 0;

            double total = c + p;
            mGroundTotal = String.valueOf(total);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtGroundTotal.setText(RoundValue(mGroundTotal));
        return RoundValue(mGroundTotal);
    }

    /**
     * This rounds numeric text to three decimal places, with halves rounded up, and returns it as
     * text. Text that BigDecimal cannot parse, including the empty string, is returned unchanged,
     * so callers can pass "" through to clear a field.
     */
    private String RoundValue(String value) {
        try {
            if (value != null) {
                // BigDecimal is built from the string, so rounding applies to the printed decimal.
                // For example, "0.30000000000000004" becomes 0.3, and "7.32975" becomes 7.33
                // because the trailing zero is dropped by the double conversion.
                double val = new BigDecimal(value).setScale(3, RoundingMode.HALF_UP).doubleValue();
                value = String.valueOf(val);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        // The result is the original input when parsing fails, so callers receive either a rounded
        // number or exactly what they passed in.
        return value;
    }
}
