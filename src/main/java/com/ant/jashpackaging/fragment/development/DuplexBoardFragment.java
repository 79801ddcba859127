/*
 * Builds a costing form that prices a layered board product, loads any saved quotation for the
 * product id it was given, recalculates as the user types, and posts the figures back to the
 * server. Inputs are EditTexts with watchers, and each edit restarts one shared 600 ms Timer; when
 * it fires, ChangePaperSize runs on the UI thread. That call recomputes layer weights and costs,
 * transport, three running totals, per mono cost, GST and grand total. Each step reads the values
 * earlier steps wrote into the fields, so the fields are the shared state and call order matters.
 * Derived fields carry no watchers, so writing them never schedules another run. Save gathers
 * field text into delimited strings; the print button opens the URL from the loaded quotation.
 */
package com.ant.jashpackaging.fragment.development;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.activity.WebViewActivity;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.FluteTypeSpinnerListModel;
import com.ant.jashpackaging.model.QuotationDetailModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DuplexBoardFragment extends Fragment {

    /**
     * Root of the inflated costing layout. Every findViewById in init searches it, so onCreateView
     * assigns it before calling init. The 3-ply and 5-ply section containers are looked up only so
     * they can be hidden.
     */
    private View mParentView, mLl3PlayDetail, mLl5PlayDetail;
    private ProgressBar mProgressbar;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One debounce timer shared by every watcher. Each keystroke cancels it and replaces it with a
     * new Timer holding a single 600 ms task, so quick edits across several fields end in one
     * recalculation. A cancelled Timer refuses new tasks, which is why the watchers build a fresh
     * one instead of rescheduling. It must exist before the first text change and is cancelled in
     * onDestroyView.
     */
    private Timer timer;
    /**
     * One adapter per spinner, each built over the matching name list below. The adapter keeps
     * that list object, so the list is cleared and refilled in place and then notifyDataSetChanged
     * is called; assigning a new list to the field would leave the spinner showing the old one.
     */
    private ArrayAdapter<String> m3PlyFluteTypeAdapter, m3PlyPlainTypeAdapter,
            m5PlyFluteTypeAdapter, m5PlyFluteTypeAdapter1,
            m5PlyPlainTypeAdapter, m5PlyPlainTypeAdapter1;
    private Spinner mSpn3PlyFluteType, mSpn3PlyPlainType,
            mSpn5PlyFluteType, mSpn5PlyFluteType1, mSpn5PlyPlainType, mSpn5PlyPlainType1;
    private RadioGroup mRadioGroupTypOfBox;
    private RadioButton mRBtnpaperBoard, mRBtnCorugatedBox3Ply, mRBtnCorugatedBox5Ply;
    private String mSelectedRadioGroupTypeOfBox = "1";
    /**
     * Inputs the user types carry watchers: paper size, ups, each layer's GSM and per-kg rate,
     * transport per kg, printing, punching, pasting, packaging, profit and GST percentages. The
     * derived fields have none: weights, layer costs, totals, transport charges, packaging and
     * profit amounts, per mono cost, GST cost and grand total. Only the get* methods and the
     * quotation load write the derived fields, so recalculation cannot feed back into itself.
     */
    private EditText mEdtKeyPaperSize, mEdtKeyNoUps, mEdtTopGSM, mEdtTopWeight, mEdtTopPerKg,
            mEdtTopPaperCoast, mEdtMetPetGSM, mEdtMetPetWeight, mEdtMetPetPerKg,
            mEdtMetPetPaperCoast, mEdtBoppGSM, mEdtBoppWeight, mEdtBoppPerKg, mEdtBoppPaperCoast,
            mEdt3FluteCraftGSM, mEdt3FluteCraftWeight, mEdt3FluteCraftPerKg, mEdt3FluteCraftPaperCoast,
            mEdt3PlainPaperGSM, mEdt3PlainPaperWeight, mEdt3PlainPaperPerKg, mEdt3PlainPaperPaperCoast,
            mEdt5FluteCraftGSM, mEdt5FluteCraftWeight, mEdt5FluteCraftPerKg, mEdt5FluteCraftPaperCoast,
            mEdt5PlainPaperGSM, mEdt5PlainPaperWeight, mEdt5PlainPaperPerKg, mEdt5PlainPaperPaperCoast,
            mEdt5FluteCraftGSM1, mEdt5FluteCraftWeight1, mEdt5FluteCraftPerKg1, mEdt5FluteCraftPaperCoast1,
            mEdt5PlainPaperGSM1, mEdt5PlainPaperWeight1, mEdt5PlainPaperPerKg1, mEdt5PlainPaperPaperCoast1,
            mEdtTotalWeight, mEdtTotalPaperCoast, mEdtTotalTransportCharge, mEdtTransportPerKg,
            mEdtTotalTransportCharges, mEdtPrintingCoast, mEdtPunchingCoast, mEdtPastingCoast,
            mEdtTotal1, mEdtPackagingValue, mEdtPackagingAmount, mEdtTotal2, mEdtProfitValue, mEdtProfitAmount,
            mEdtTotal3, mEdtperMonoCost, mEdtGSTCost, mEdtGstPercentage, mEdtGroundTotal;
    /**
     * TextViews used as buttons through click listeners. The print button's visibility follows
     * whether the loaded quotation carries a URL.
     */
    private TextView mBtnSave, mBtnViewPrint;
    /**
     * Last spinner position each listener acted on. Each starts at 0, so the callback a spinner
     * sends for row 0 when first laid out is ignored, and the mSelected* values for that row come
     * from the getFluteType methods instead.
     */
    private int mSelectedIndex3PlyFluteType = 0;
    private int mSelectedIndex3PlyPlainType = 0;
    private int mSelectedIndex5PlyFluteType = 0;
    private int mSelectedIndex5PlyFluteType1 = 0;
    private int mSelectedIndex5PlyPlainType = 0;
    private int mSelectedIndex5PlyPlainType1 = 0;
    /**
     * Flute-type rows rebuilt on each flute reload: a local first row with id "0", followed by the
     * server's rows. The matching name, id and percentage lists below are filled from these.
     */
    private ArrayList<FluteTypeSpinnerListModel.DataList> m3PlyFluteTypeList = new ArrayList<>();
    private ArrayList<FluteTypeSpinnerListModel.DataList> m5PlyFluteTypeList = new ArrayList<>();
    private ArrayList<FluteTypeSpinnerListModel.DataList> m5PlyFluteTypeList1 = new ArrayList<>();
    /**
     * Parallel lists. Entry i of a spinner's name, id and percentage lists describes spinner row
     * i, so they are filled together. The listeners and reload methods index them by the same
     * position.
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
     * Row to select after a flute list reloads, found by matching the remembered id. It keeps its
     * previous value when no row matches, so the first reload falls back to row 0.
     */
    private int m3PlyFluteTypeSelection = 0;
    private int m3PlyPlainTypeSelection = 0;
    private int m5PlyFluteTypeSelection = 0;
    private int m5PlyFluteTypeSelection1 = 0;
    private int m5PlyPlainTypeSelection = 0;
    private int m5PlyPlainTypeSelection1 = 0;
    /**
     * Current choice for each spinner as id, name and, for flute types, percentage. The selection
     * listeners write them, and so do the reload methods after restoring a row. A reload matches
     * the remembered id to decide which row to select.
     */
    private String mSelected3PlyFluteTypeId = "";
    private String mSelected3PlyFluteTypeName = "";
    private String mSelected3PlyPlainTypeId = "";
    private String mSelected3PlyPlainTypeName = "";
    private String mSelected3PlyFluteTypePer = "";
    private String mSelected5PlyFluteTypeId = "";
    private String mSelected5PlyFluteTypeName = "";
    private String mSelected5PlyFluteTypePer = "";
    private String mSelected5PlyFluteTypeId1 = "";
    private String mSelected5PlyFluteTypeName1 = "";
    private String mSelected5PlyFluteTypePer1 = "";
    private String mSelected5PlyPlainTypeId = "";
    private String mSelected5PlyPlainTypeName = "";
    private String mSelected5PlyPlainTypeId1 = "";
    private String mSelected5PlyPlainTypeName1 = "";

    /**
     * URL of the printable quotation, taken from the loaded quotation and passed to
     * WebViewActivity by the print button. It is still empty if the button is tapped before a
     * quotation with a URL has arrived.
     */
    private String mPrintUrl = "";
    /**
     * Product whose quotation is loaded and saved. It comes from the "ProductId" argument and
     * stays empty when the fragment was created without arguments.
     */
    private String mProductId = "";

    /**
     * Save payload, rebuilt from the fields on every Save tap just before getSaveDuplexBoard sends
     * it. Values that combine several fields are comma-joined, and the three layer rows are
     * further joined with "$$".
     */
    private String mSheetSize = "", mNoOfUps = "", mGSMDetail = "", mFirstTotal = "", mTransportCost = "",
            mPringCost = "", mPunching = "", mPasting = "", mSecondTotal = "",
            mPackagingValue = "", mThirdTotal = "", mProfitValue = "", mFInalTotal = "",
            mPerMonoCost = "", mGstAmt = "", mGroundTotal = "";

    /**
     * Returns a new fragment, not this one, with the product id stored under "ProductId", the key
     * onCreateView reads back. Arguments are kept when the system recreates a fragment, so the id
     * survives that while a plain field set after construction would not. Bundle(1) only sizes the
     * map for the one entry.
     */
    public final DuplexBoardFragment newInstance(String productId) {
        DuplexBoardFragment fragmentFirst = new DuplexBoardFragment();
        Bundle args = new Bundle(1);
        args.putString("ProductId", productId);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Inflates the form, reads the product id and runs init, which ends by starting the quotation
     * load. An exception during setup is logged and the possibly half-bound view is still
     * returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment host adds the returned view to the container
        // itself.
        mParentView = inflater.inflate(R.layout.costing_layout, container, false);
        try {
            // With no arguments the id stays empty, and both the load and the save requests go out
            // with an empty product id.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mProductId = getArguments().getString("ProductId");
            }
            // Created before init because every watcher begins with timer.cancel(). Those
            // callbacks are not wrapped in try, so a missing timer would throw on the first text
            // change, including the changes made when the loaded quotation fills the form.
            timer = new Timer();
            init();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        return mParentView;
    }

    @Override
    public void onDestroyView() {
        // Drops any pending recalculation so its task does not reach for the activity after the
        // views are gone. The watchers replace the timer on each edit, so this cancels whichever
        // instance is current.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Binds every view, attaches adapters and listeners to the six spinners, adds the watchers and
     * the two button actions, and only then starts the quotation load. That order means the reply
     * finds every field bound and every watcher in place. An exception anywhere is logged and the
     * remaining setup is skipped.
     */
    public void init() {
        try {
            mProgressbar = mParentView.findViewById(R.id.Progressbar);

            mEdtKeyPaperSize = mParentView.findViewById(R.id.edtKeyPaperSize);
            mEdtKeyNoUps = mParentView.findViewById(R.id.edtKeyNoUps);

            mEdtTopGSM = mParentView.findViewById(R.id.edtTopGSM);
            mEdtTopWeight = mParentView.findViewById(R.id.edtTopWeight);
            mEdtTopPerKg = mParentView.findViewById(R.id.edtTopPerKg);
            mEdtTopPaperCoast = mParentView.findViewById(R.id.edtTopPaperCoast);

            mEdtMetPetGSM = mParentView.findViewById(R.id.edtMetPetGSM);
            mEdtMetPetWeight = mParentView.findViewById(R.id.edtMetPetWeight);
            mEdtMetPetPerKg = mParentView.findViewById(R.id.edtMetPetPerKg);
            mEdtMetPetPaperCoast = mParentView.findViewById(R.id.edtMetPetPaperCoast);

            mEdtBoppGSM = mParentView.findViewById(R.id.edtBoppGSM);
            mEdtBoppWeight = mParentView.findViewById(R.id.edtBoppWeight);
            mEdtBoppPerKg = mParentView.findViewById(R.id.edtBoppPerKg);
            mEdtBoppPaperCoast = mParentView.findViewById(R.id.edtBoppPaperCoast);

            mRadioGroupTypOfBox = mParentView.findViewById(R.id.radioGroupTypOfBox);
            // The box-type choice and both ply sections are hidden here, so the form shows the
            // top, met pet and BOPP layer rows plus the totals. Their spinners are still wired
            // below and keep their own state.
            mRadioGroupTypOfBox.setVisibility(View.GONE);
            mRBtnpaperBoard = mParentView.findViewById(R.id.rBtnpaperBoard);
            mRBtnCorugatedBox3Ply = mParentView.findViewById(R.id.rBtnCorugatedBox3Ply);
            mRBtnCorugatedBox5Ply = mParentView.findViewById(R.id.rBtnCorugatedBox5Ply);

            mLl3PlayDetail = mParentView.findViewById(R.id.ll3PlayDetail);
            mLl3PlayDetail.setVisibility(View.GONE);
            mEdt3FluteCraftGSM = mParentView.findViewById(R.id.edt3FluteCraftGSM);
            mEdt3FluteCraftWeight = mParentView.findViewById(R.id.edt3FluteCraftWeight);
            mEdt3FluteCraftPerKg = mParentView.findViewById(R.id.edt3FluteCraftPerKg);
            mEdt3FluteCraftPaperCoast = mParentView.findViewById(R.id.edt3FluteCraftPaperCoast);
            mEdt3PlainPaperGSM = mParentView.findViewById(R.id.edt3PlainPaperGSM);
            mEdt3PlainPaperWeight = mParentView.findViewById(R.id.edt3PlainPaperWeight);
            mEdt3PlainPaperPerKg = mParentView.findViewById(R.id.edt3PlainPaperPerKg);
            mEdt3PlainPaperPaperCoast = mParentView.findViewById(R.id.edt3PlainPaperPaperCoast);
            mSpn3PlyFluteType = mParentView.findViewById(R.id.spn3PlyFluteType);
            mSpn3PlyPlainType = mParentView.findViewById(R.id.spn3PlyPlainType);

            mLl5PlayDetail = mParentView.findViewById(R.id.ll5PlayDetail);
            mLl5PlayDetail.setVisibility(View.GONE);
            mSpn5PlyFluteType = mParentView.findViewById(R.id.spn5PlyFluteType);
            mEdt5FluteCraftGSM = mParentView.findViewById(R.id.edt5FluteCraftGSM);
            mEdt5FluteCraftWeight = mParentView.findViewById(R.id.edt5FluteCraftWeight);
            mEdt5FluteCraftPerKg = mParentView.findViewById(R.id.edt5FluteCraftPerKg);
            mEdt5FluteCraftPaperCoast = mParentView.findViewById(R.id.edt5FluteCraftPaperCoast);
            mSpn5PlyPlainType = mParentView.findViewById(R.id.spn5PlyPlainType);
            mEdt5PlainPaperGSM = mParentView.findViewById(R.id.edt5PlainPaperGSM);
            mEdt5PlainPaperWeight = mParentView.findViewById(R.id.edt5PlainPaperWeight);
            mEdt5PlainPaperPerKg = mParentView.findViewById(R.id.edt5PlainPaperPerKg);
            mEdt5PlainPaperPaperCoast = mParentView.findViewById(R.id.edt5PlainPaperPaperCoast);
            mSpn5PlyFluteType1 = mParentView.findViewById(R.id.spn5PlyFluteType1);
            mEdt5FluteCraftGSM1 = mParentView.findViewById(R.id.edt5FluteCraftGSM1);
            mEdt5FluteCraftWeight1 = mParentView.findViewById(R.id.edt5FluteCraftWeight1);
            mEdt5FluteCraftPerKg1 = mParentView.findViewById(R.id.edt5FluteCraftPerKg1);
            mEdt5FluteCraftPaperCoast1 = mParentView.findViewById(R.id.edt5FluteCraftPaperCoast1);
            mSpn5PlyPlainType1 = mParentView.findViewById(R.id.spn5PlyPlainType1);
            mEdt5PlainPaperGSM1 = mParentView.findViewById(R.id.edt5PlainPaperGSM1);
            mEdt5PlainPaperWeight1 = mParentView.findViewById(R.id.edt5PlainPaperWeight1);
            mEdt5PlainPaperPerKg1 = mParentView.findViewById(R.id.edt5PlainPaperPerKg1);
            mEdt5PlainPaperPaperCoast1 = mParentView.findViewById(R.id.edt5PlainPaperPaperCoast1);

            mEdtTotalWeight = mParentView.findViewById(R.id.edtTotalWeight);
            mEdtTotalPaperCoast = mParentView.findViewById(R.id.edtTotalPaperCoast);
            mEdtTotalTransportCharge = mParentView.findViewById(R.id.edtTotalTransportCharge);
            mEdtTransportPerKg = mParentView.findViewById(R.id.edtTransportPerKg);
            mEdtTotalTransportCharges = mParentView.findViewById(R.id.edtTotalTransportCharges);

            mEdtPrintingCoast = mParentView.findViewById(R.id.edtPrintingCoast);
            mEdtPunchingCoast = mParentView.findViewById(R.id.edtPunchingCoast);
            mEdtPastingCoast = mParentView.findViewById(R.id.edtPastingCoast);
            mEdtTotal1 = mParentView.findViewById(R.id.edtTotal1);

            mEdtPackagingValue = mParentView.findViewById(R.id.edtPackagingValue);
            mEdtPackagingAmount = mParentView.findViewById(R.id.edtPackagingAmount);
            mEdtTotal2 = mParentView.findViewById(R.id.edtTotal2);

            mEdtProfitValue = mParentView.findViewById(R.id.edtProfitValue);
            mEdtProfitAmount = mParentView.findViewById(R.id.edtProfitAmount);
            mEdtTotal3 = mParentView.findViewById(R.id.edtTotal3);

            mEdtperMonoCost = mParentView.findViewById(R.id.edtperMonoCost);
            mEdtGSTCost = mParentView.findViewById(R.id.edtGSTCost);
            mEdtGstPercentage = mParentView.findViewById(R.id.edtGstPercentage);

            mEdtGroundTotal = mParentView.findViewById(R.id.edtGroundTotal);

            mBtnSave = mParentView.findViewById(R.id.btnSave);
            mBtnViewPrint = mParentView.findViewById(R.id.btnViewPrint);

            //////////////////////// 3 Ply Spinner Data Start ////////////////////////
            m3PlyFluteTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn3PlyFluteTypeNameArray) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    // Only the closed spinner's view is restyled: black text, size 16 and the
                    // shared Roboto typeface from BaseActivity. Open dropdown rows come from
                    // getDropDownView, which is not overridden, so they keep the item layout's
                    // look. The casts assume that layout's root is a TextView.
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) view).setTextSize(16);
                    ((TextView) view).setTypeface(BaseActivity.sRobotoRegular);
                    return view;
                }
            };
            mSpn3PlyFluteType.setAdapter(m3PlyFluteTypeAdapter);
            mSpn3PlyFluteType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A spinner reports a selection when first laid out and again after
                    // setSelection. Comparing with the last handled index skips those repeats, so
                    // the stored choice changes only when the row really moves. Name, id and
                    // percentage are read at the same position from the three parallel lists,
                    // which must therefore be the same length as the spinner's rows.
                    if (position != mSelectedIndex3PlyFluteType) {
                        mSelectedIndex3PlyFluteType = position;
                        mSelected3PlyFluteTypeName = "";
                        mSelected3PlyFluteTypeName = mSpn3PlyFluteTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected3PlyFluteTypeName);
                        mSelected3PlyFluteTypeId = mSpn3PlyFluteTypeIdArray.get(position);
                        mSelected3PlyFluteTypePer = mSpn3PlyFluteTypePercentageArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            m3PlyPlainTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn3PlyPlainTypeNameArray) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) view).setTextSize(16);
                    ((TextView) view).setTypeface(BaseActivity.sRobotoRegular);
                    return view;
                }
            };
            mSpn3PlyPlainType.setAdapter(m3PlyPlainTypeAdapter);
            mSpn3PlyPlainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Plain types carry no percentage, so only the name and id are taken. The log
                    // line prints the stored flute name rather than the plain one.
                    if (position != mSelectedIndex3PlyPlainType) {
                        mSelectedIndex3PlyPlainType = position;
                        mSelected3PlyPlainTypeName = "";
                        mSelected3PlyPlainTypeName = mSpn3PlyPlainTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected3PlyFluteTypeName);
                        mSelected3PlyPlainTypeId = mSpn3PlyPlainTypeIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            //////////////////////// 3 Ply Spinner Data End ////////////////////////

            //////////////////////// 5 Ply Spinner Data Start ////////////////////////
            m5PlyFluteTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn5PlyFluteTypeNameArray) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) view).setTextSize(16);
                    ((TextView) view).setTypeface(BaseActivity.sRobotoRegular);
                    return view;
                }
            };
            mSpn5PlyFluteType.setAdapter(m5PlyFluteTypeAdapter);
            mSpn5PlyFluteType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The four 5-ply listeners follow the same scheme, each against its own last
                    // index and lists. The suffix-1 spinners are second rows with separate state,
                    // so the two rows can hold different choices.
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
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            m5PlyFluteTypeAdapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn5PlyFluteTypeNameArray1) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) view).setTextSize(16);
                    ((TextView) view).setTypeface(BaseActivity.sRobotoRegular);
                    return view;
                }
            };
            mSpn5PlyFluteType1.setAdapter(m5PlyFluteTypeAdapter1);
            mSpn5PlyFluteType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            m5PlyPlainTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn5PlyPlainTypeNameArray) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) view).setTextSize(16);
                    ((TextView) view).setTypeface(BaseActivity.sRobotoRegular);
                    return view;
                }
            };
            mSpn5PlyPlainType.setAdapter(m5PlyPlainTypeAdapter);
            mSpn5PlyPlainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != mSelectedIndex5PlyPlainType) {
                        mSelectedIndex5PlyPlainType = position;
                        mSelected5PlyPlainTypeName = "";
                        mSelected5PlyPlainTypeName = mSpn5PlyPlainTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName);
                        mSelected5PlyPlainTypeId = mSpn5PlyPlainTypeIdArray.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            m5PlyPlainTypeAdapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn5PlyPlainTypeNameArray1) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) view).setTextSize(16);
                    ((TextView) view).setTypeface(BaseActivity.sRobotoRegular);
                    return view;
                }
            };
            mSpn5PlyPlainType1.setAdapter(m5PlyPlainTypeAdapter1);
            mSpn5PlyPlainType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != mSelectedIndex5PlyPlainType1) {
                        mSelectedIndex5PlyPlainType1 = position;
                        mSelected5PlyPlainTypeName1 = "";
                        mSelected5PlyPlainTypeName1 = mSpn5PlyPlainTypeNameArray1.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName1);
                        mSelected5PlyPlainTypeId1 = mSpn5PlyPlainTypeIdArray1.get(position);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            //////////////////////// 5 Ply Spinner Data End ////////////////////////
            // edtTopGSM

            mEdtTopGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty GSM schedules work; the second check rereads the field itself.
                    // Debounce: cancel the shared timer, make a new one and run ChangePaperSize
                    // 600 ms later unless another keystroke in any watched field cancels it first.
                    // Typing "3", "30", "300" within 600 ms therefore ends in one recalculation.
                    if (s != null && s.length() != -0 && mEdtTopGSM.getText() != null &&
                            !mEdtTopGSM.getText().toString().isEmpty()) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the Timer's own background thread, but views
                                // may only be changed on the main thread, so the recalculation is
                                // posted with runOnUiThread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        // Clearing GSM blanks this layer's weight at once. The layer cost and the
                        // totals only catch up when a later recalculation runs.
                        mEdtTopWeight.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtTopPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same debounce as the GSM watcher. The per-kg rate only feeds the layer cost,
                    // so clearing it blanks just that cost immediately. There is no second check
                    // of the field's own text here.
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        mEdtTopPaperCoast.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtMetPetGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The met pet and BOPP watchers mirror the top-layer pair, each clearing its
                    // own weight or cost field when emptied.
                    if (s != null && s.length() != -0 && mEdtMetPetGSM.getText() != null &&
                            !mEdtMetPetGSM.getText().toString().isEmpty()) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        mEdtMetPetWeight.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtMetPetPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        mEdtMetPetPaperCoast.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtBoppGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != -0 && mEdtBoppGSM.getText() != null &&
                            !mEdtBoppGSM.getText().toString().isEmpty()) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        mEdtBoppWeight.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtBoppPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        mEdtBoppPaperCoast.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtTransportPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Transport per kg feeds the transport charge and every total after it, so a
                    // change reruns the whole chain through ChangePaperSize rather than a single
                    // step.
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        // For transport, printing, punching, pasting, packaging, profit, GST and
                        // paper size, an emptied field recalculates at once without the 600 ms
                        // wait, so the totals drop the removed value immediately. A task scheduled
                        // by an earlier keystroke is not cancelled on this path and still runs
                        // afterwards.
                        ChangePaperSize();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtPrintingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtPunchingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtPastingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtPackagingValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtProfitValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            mEdtGstPercentage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The GST percentage only affects the last two steps, but like the other cost
                    // inputs it reruns the full chain. That gives the same result because every
                    // step recomputes from the current fields.
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            mEdtKeyNoUps.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The number of ups only divides Total3, so this watcher
                                        // runs the shorter ChangeNoOfUps and leaves the weights
                                        // and earlier totals as they are.
                                        ChangeNoOfUps();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        ChangeNoOfUps();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtKeyPaperSize.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Sheet size drives all three layer weights, so any change reruns the whole
                    // chain. An emptied size recalculates at once, which blanks every weight and
                    // cost that depends on it.
                    if (s != null && s.length() != -0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ((BaseActivity) getActivity()).hideKeyboard(getActivity());

                        // The fields are read as they stand, not recomputed. A tap within 600 ms
                        // of an edit therefore saves derived values from before the pending
                        // recalculation.
                        mSheetSize = mEdtKeyPaperSize.getText().toString().trim();
                        mNoOfUps = mEdtKeyNoUps.getText().toString().trim();
                        String mTopGSMDetail = "";
                        String mMetPetGSMDetail = "";
                        String mBoppGSMDetail = "";
                        // Each layer row starts with a tag, 1, 2 or 3 for top, met pet and BOPP,
                        // then lists GSM, weight, per kg and cost in that order, e.g.
                        // "1,300,110.25,60,6.615". An empty field leaves two commas side by side,
                        // so the positions stay fixed.
                        mTopGSMDetail = "1" + "," + mEdtTopGSM.getText().toString() + "," +
                                mEdtTopWeight.getText().toString() + "," +
                                mEdtTopPerKg.getText().toString() + "," +
                                mEdtTopPaperCoast.getText().toString();
                        mMetPetGSMDetail = "2" + "," + mEdtMetPetGSM.getText().toString() + "," +
                                mEdtMetPetWeight.getText().toString() + "," +
                                mEdtMetPetPerKg.getText().toString() + "," +
                                mEdtMetPetPaperCoast.getText().toString();
                        mBoppGSMDetail = "3" + "," + mEdtBoppGSM.getText().toString() + "," +
                                mEdtBoppWeight.getText().toString() + "," +
                                mEdtBoppPerKg.getText().toString() + "," +
                                mEdtBoppPaperCoast.getText().toString();
                        // The rows join with "$$", giving "1,…$$2,…$$3,…"; a separator other than
                        // a comma keeps rows apart from the values inside each row.
                        mGSMDetail = mTopGSMDetail + "$$" + mMetPetGSMDetail + "$$" + mBoppGSMDetail;
                        // Grouped values keep the field order: total weight then total paper cost;
                        // transport base weight, rate per kg, then charge; and for packaging,
                        // profit and GST the percentage comes before the amount.
                        mFirstTotal = mEdtTotalWeight.getText().toString() + "," +
                                mEdtTotalPaperCoast.getText().toString();
                        mTransportCost = mEdtTotalTransportCharge.getText().toString() + "," +
                                mEdtTransportPerKg.getText().toString() + "," +
                                mEdtTotalTransportCharges.getText().toString();
                        mPringCost = mEdtPrintingCoast.getText().toString();
                        mPunching = mEdtPunchingCoast.getText().toString();
                        mPasting = mEdtPastingCoast.getText().toString();
                        mSecondTotal = mEdtTotal1.getText().toString();
                        mPackagingValue = mEdtPackagingValue.getText().toString() + "," +
                                mEdtPackagingAmount.getText().toString();
                        mThirdTotal = mEdtTotal2.getText().toString();
                        mProfitValue = mEdtProfitValue.getText().toString() + "," + mEdtProfitAmount.getText().toString();
                        mFInalTotal = mEdtTotal3.getText().toString();
                        mPerMonoCost = mEdtperMonoCost.getText().toString();
                        mGstAmt = mEdtGstPercentage.getText().toString() + "," + mEdtGSTCost.getText().toString();
                        mGroundTotal = mEdtGroundTotal.getText().toString();

                        // Sends the strings just assembled. It reads the payload fields, so it
                        // must come after every assignment above.
                        getSaveDuplexBoard();
                    } catch (Exception ex) {
                        Common.printStackTrace(ex);
                    }
                }
            });

            mBtnViewPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the print view with mPrintUrl and fixed "isFromActivity" and "HTitle"
                    // extras. The animation is requested after the start call.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("isFromActivity", "Other");
                    intent.putExtra("url", mPrintUrl);
                    intent.putExtra("HTitle", "PrintView");
                    getActivity().startActivity(intent);
                    ((BaseActivity) getActivity()).onClickAnimation();
                }
            });

            // Started last so the reply writes into bound views that already have their watchers
            // attached.
            getDuplexBoard();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Fills the 3-ply plain spinner with four fixed rows and ids "0" to "3". Clearing first keeps
     * repeated calls from stacking duplicate rows. The adapter shares these lists, so
     * notifyDataSetChanged is enough to redraw it.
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

            m3PlyPlainTypeAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Same four names for the first 5-ply plain spinner, but WKL carries id "5" here, where the
     * 3-ply list uses "3".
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
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Identical rows for the second 5-ply plain spinner, filled into its own pair of lists.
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
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Fetches flute types and rebuilds the 3-ply flute spinner. The progress bar shows while the
     * call is out and is hidden on reply or failure. When offline, only a toast appears and the
     * lists keep their current rows.
     */
    private void getFluteType() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                ((BaseActivity) getActivity()).callRetrofitServices().GetFlutetypeData().enqueue(new Callback<FluteTypeSpinnerListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<FluteTypeSpinnerListModel> call, @NonNull Response<FluteTypeSpinnerListModel> response) {
                        FluteTypeSpinnerListModel fluteTypeListModel = response.body();
                        m3PlyFluteTypeList.clear();
                        mSpn3PlyFluteTypeNameArray.clear();
                        mSpn3PlyFluteTypeIdArray.clear();

                        // Only a response flag of "1" counts as success. Any other reply,
                        // including a missing body, leaves a single local "Flute Craft" row so the
                        // spinner still has something to show.
                        if (fluteTypeListModel != null && fluteTypeListModel.getResponse() != null && !fluteTypeListModel.getResponse().isEmpty() && fluteTypeListModel.getResponse().equalsIgnoreCase("1")) {
                            // The local first row has id "0" and no percentage and sits ahead of
                            // the server rows. DataList is an inner class, so it needs an outer
                            // FluteTypeSpinnerListModel instance to be created.
                            FluteTypeSpinnerListModel.DataList data = new FluteTypeSpinnerListModel().new DataList();
                            data.setId("0");
                            data.setTypeName("Flute Craft");
                            data.setPerValue("");
                            m3PlyFluteTypeList.add(data);
                            m3PlyFluteTypeList.addAll(fluteTypeListModel.getData().getDataList());

                            // One pass fills the three parallel lists and looks for the row whose
                            // id equals the remembered id, ignoring case. If several rows match,
                            // the last one wins. Example: remembered id "4" with server ids 2, 4
                            // and 7 after the local "0" row gives index 2.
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
                            // setSelection may fire onItemSelected, which the listener skips when
                            // the index is the one it last handled. The id and percentage are
                            // therefore set here directly from the restored index.
                            mSpn3PlyFluteType.setSelection(m3PlyFluteTypeSelection);
                            mSelected3PlyFluteTypeId = mSpn3PlyFluteTypeIdArray.get(m3PlyFluteTypeSelection);
                            mSelected3PlyFluteTypePer = mSpn3PlyFluteTypePercentageArray.get(m3PlyFluteTypeSelection);
                        } else {
                            mSpn3PlyFluteTypeNameArray.add("Flute Craft");
                            mSpn3PlyFluteTypeIdArray.add("0");
                            mSpn3PlyFluteTypePercentageArray.add("");
                            m3PlyFluteTypeAdapter.notifyDataSetChanged();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<FluteTypeSpinnerListModel> call, @NonNull Throwable t) {
                        // On a network failure only the progress bar is hidden; the spinner's
                        // lists keep whatever rows they had.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Same flow as getFluteType for the first 5-ply flute spinner, using its own row list,
     * parallel lists, remembered id and selection index.
     */
    private void getFluteType5() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                ((BaseActivity) getActivity()).callRetrofitServices().GetFlutetypeData().enqueue(new Callback<FluteTypeSpinnerListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<FluteTypeSpinnerListModel> call, @NonNull Response<FluteTypeSpinnerListModel> response) {
                        FluteTypeSpinnerListModel fluteTypeListModel = response.body();
                        m5PlyFluteTypeList.clear();
                        mSpn5PlyFluteTypeNameArray.clear();
                        mSpn5PlyFluteTypeIdArray.clear();

                        if (fluteTypeListModel != null && fluteTypeListModel.getResponse() != null && !fluteTypeListModel.getResponse().isEmpty() && fluteTypeListModel.getResponse().equalsIgnoreCase("1")) {
                            FluteTypeSpinnerListModel.DataList data = new FluteTypeSpinnerListModel().new DataList();
                            data.setId("0");
                            data.setTypeName("Flute Craft");
                            data.setPerValue("");
                            m5PlyFluteTypeList.add(data);
                            m5PlyFluteTypeList.addAll(fluteTypeListModel.getData().getDataList());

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
                            mSpn5PlyFluteType.setSelection(m5PlyFluteTypeSelection);
                            mSelected5PlyFluteTypeId = mSpn5PlyFluteTypeIdArray.get(m5PlyFluteTypeSelection);
                            mSelected5PlyFluteTypePer = mSpn5PlyFluteTypePercentageArray.get(m5PlyFluteTypeSelection);
                        } else {
                            mSpn5PlyFluteTypeNameArray.add("Flute Craft");
                            mSpn5PlyFluteTypeIdArray.add("0");
                            mSpn5PlyFluteTypePercentageArray.add("");
                            m5PlyFluteTypeAdapter.notifyDataSetChanged();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<FluteTypeSpinnerListModel> call, @NonNull Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Same flow again for the second 5-ply flute spinner, with the suffix-1 lists and state.
     */
    private void getFluteType51() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                ((BaseActivity) getActivity()).callRetrofitServices().GetFlutetypeData().enqueue(new Callback<FluteTypeSpinnerListModel>() {
                    @Override
                    public void onResponse(@NonNull Call<FluteTypeSpinnerListModel> call, @NonNull Response<FluteTypeSpinnerListModel> response) {
                        FluteTypeSpinnerListModel fluteTypeListModel = response.body();
                        m5PlyFluteTypeList1.clear();
                        mSpn5PlyFluteTypeNameArray1.clear();
                        mSpn5PlyFluteTypeIdArray1.clear();

                        if (fluteTypeListModel != null && fluteTypeListModel.getResponse() != null && !fluteTypeListModel.getResponse().isEmpty() && fluteTypeListModel.getResponse().equalsIgnoreCase("1")) {
                            FluteTypeSpinnerListModel.DataList data = new FluteTypeSpinnerListModel().new DataList();
                            data.setId("0");
                            data.setTypeName("Flute Craft");
                            data.setPerValue("");

                            m5PlyFluteTypeList1.add(data);
                            m5PlyFluteTypeList1.addAll(fluteTypeListModel.getData().getDataList());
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
                            mSpn5PlyFluteType1.setSelection(m5PlyFluteTypeSelection1);
                            mSelected5PlyFluteTypeId1 = mSpn5PlyFluteTypeIdArray1.get(m5PlyFluteTypeSelection1);
                            mSelected5PlyFluteTypePer1 = mSpn5PlyFluteTypePercentageArray1.get(m5PlyFluteTypeSelection1);
                        } else {
                            mSpn5PlyFluteTypeNameArray1.add("Flute Craft");
                            mSpn5PlyFluteTypeIdArray1.add("0");
                            mSpn5PlyFluteTypePercentageArray1.add("");
                            m5PlyFluteTypeAdapter1.notifyDataSetChanged();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<FluteTypeSpinnerListModel> call, @NonNull Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Partial rerun for a change in the number of ups. Per mono cost is Total3 divided by ups, and
     * getGSTCost recomputes the GST and then the grand total itself, so nothing earlier in the
     * chain needs updating.
     */
    public void ChangeNoOfUps() {
        try {
            getPerMonoCost();
            getGSTCost();
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Full recalculation in dependency order; each step parses fields that earlier steps wrote, so
     * moving a call earlier makes it read stale text. Several steps also call their successors:
     * each weight calls getTotalWeight, and each cost calls getTotalPaperCoast and through it
     * getTotal1. Some totals are therefore computed more than once per pass, and the last run sees
     * the final inputs.
     */
    public void ChangePaperSize() {
        try {
            getTopWeight();
            getTopSheetCost();
            getMetPetWeight();
            getMetPetSheetCost();
            getBoppWeight();
            getBoppSheetCost();

            // Total weight is also copied into the transport base field, which
            // getTotalTransportCost multiplies, so this must run before it.
            getTotalWeight();
            getTotalPaperCoast();
            // Transport is computed after the paper cost total but feeds Total1. It calls
            // getTotal1 itself, and getTotal1 runs again below, so Total1 ends up including the
            // fresh charge.
            getTotalTransportCost();

            // Packaging and profit are both percentages of Total1, so Total1 must be current
            // first. getTotal2 then needs the packaging amount, and getTotal3 needs Total2 and the
            // profit amount.
            getTotal1();
            getPackagingCost();
            getTotal2();
            getProfitAmt();
            getTotal3();

            // Per mono cost, GST and grand total come last because they read Total3, and each
            // later one reads the one before.
            getPerMonoCost();
            getGSTCost();
            getGroundTotal();


        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Top-layer weight from a sheet size "A*B" and GSM: A·B/1000/1000·GSM, plus 5 %. Example:
     * "500*700" with GSM 300 gives 350, 0.35, 105, then 105 + 5.25 = 110.25. A missing GSM or
     * size, a size without exactly one "*", or text that is not a number leaves the result empty,
     * and the weight field is then cleared.
     */
    private String getTopWeight() {
        String TopWeight = "";
        if (mEdtTopGSM.getText() != null && !mEdtTopGSM.getText().toString().isEmpty() &&
                mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
            String TopGSM = mEdtTopGSM.getText().toString().trim();
            String PaperSize = mEdtKeyPaperSize.getText().toString().trim();
            try {
                // split takes a regular expression, so "*" is escaped. "500x700" yields one part
                // and "500*700*2" yields three; both fail the length check.
                String[] mSplitPaperSize = PaperSize.split("\\*");
                if (mSplitPaperSize.length == 2) {
                    Double TopWeightMM = Double.parseDouble(mSplitPaperSize[0]) * Double.parseDouble(mSplitPaperSize[1]) / 1000;
                    Double GSMWeight = (TopWeightMM / 1000) * Double.parseDouble(TopGSM);
                    Double Weight5Adjust = GSMWeight * 5d / 100;
                    TopWeight = String.valueOf(Double.valueOf(GSMWeight + Weight5Adjust));
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
        // The field receives the value rounded to three places, and the steps downstream parse
        // that rounded text, so rounding carries along the chain. getTotalWeight follows so the
        // total reflects this layer.
        mEdtTopWeight.setText(RoundValue(TopWeight));
        getTotalWeight();
        return RoundValue(TopWeight);
    }

    /**
     * Layer cost is the weight already written to its field times the rate per kg, divided by
     * 1000. Example: 110.25 × 60 = 6615, giving 6.615. A blank weight or rate, or a non-number,
     * leaves the cost blank.
     */
    private String getTopSheetCost() {
        String TopPaperCoast = "";
        try {
            if (mEdtTopWeight.getText() != null && !mEdtTopWeight.getText().toString().isEmpty() &&
                    mEdtTopPerKg.getText() != null && !mEdtTopPerKg.getText().toString().isEmpty()) {
                String TopWeight = mEdtTopWeight.getText().toString().trim();
                String TopPerKg = mEdtTopPerKg.getText().toString().trim();
                Double TopCost = Double.parseDouble(TopWeight) * Double.parseDouble(TopPerKg);
                TopPaperCoast = String.valueOf(Double.valueOf(TopCost / 1000));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtTopPaperCoast.setText(RoundValue(TopPaperCoast));
        // Refreshes the paper cost total, which in turn refreshes Total1.
        getTotalPaperCoast();
        return RoundValue(TopPaperCoast);
    }

    /**
     * Met pet weight uses the top layer's formula with the met pet GSM and the same sheet size.
     */
    private String getMetPetWeight() {
        String MetPetWeight = "";
        if (mEdtMetPetGSM.getText() != null && !mEdtMetPetGSM.getText().toString().isEmpty() &&
                mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
            String MetPetGSM = mEdtMetPetGSM.getText().toString().trim();
            String PaperSize = mEdtKeyPaperSize.getText().toString().trim();
            try {
                String[] mSplitPaperSize = PaperSize.split("\\*");
                if (mSplitPaperSize.length == 2) {
                    Double TopWeightMM = Double.parseDouble(mSplitPaperSize[0]) * Double.parseDouble(mSplitPaperSize[1]) / 1000;
                    Double GSMWeight = (TopWeightMM / 1000) * Double.parseDouble(MetPetGSM);
                    Double Weight5Adjust = GSMWeight * 5d / 100;
                    MetPetWeight = String.valueOf(Double.valueOf(GSMWeight + Weight5Adjust));
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
        mEdtMetPetWeight.setText(RoundValue(MetPetWeight));
        getTotalWeight();
        return RoundValue(MetPetWeight);
    }

    /**
     * Met pet cost uses the top layer's formula with its own weight and rate.
     */
    private String getMetPetSheetCost() {
        String MetPetPaperCoast = "";
        try {
            if (mEdtMetPetWeight.getText() != null && !mEdtMetPetWeight.getText().toString().isEmpty() &&
                    mEdtMetPetPerKg.getText() != null && !mEdtMetPetPerKg.getText().toString().isEmpty()) {
                String MetPetWeight = mEdtMetPetWeight.getText().toString().trim();
                String MetPetPerKg = mEdtMetPetPerKg.getText().toString().trim();
                Double MetPetCost = Double.parseDouble(MetPetWeight) * Double.parseDouble(MetPetPerKg);
                MetPetPaperCoast = String.valueOf(Double.valueOf(MetPetCost / 1000));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtMetPetPaperCoast.setText(RoundValue(MetPetPaperCoast));
        getTotalPaperCoast();
        return RoundValue(MetPetPaperCoast);
    }

    /**
     * BOPP weight, same formula with the BOPP GSM.
     */
    private String getBoppWeight() {
        String BoppWeight = "";
        if (mEdtBoppGSM.getText() != null && !mEdtBoppGSM.getText().toString().isEmpty() &&
                mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
            String BoppGSM = mEdtBoppGSM.getText().toString().trim();
            String PaperSize = mEdtKeyPaperSize.getText().toString().trim();
            try {
                String[] mSplitPaperSize = PaperSize.split("\\*");
                if (mSplitPaperSize.length == 2) {
                    Double TopWeightMM = Double.parseDouble(mSplitPaperSize[0]) * Double.parseDouble(mSplitPaperSize[1]) / 1000;
                    Double GSMWeight = (TopWeightMM / 1000) * Double.parseDouble(BoppGSM);
                    Double Weight5Adjust = GSMWeight * 5d / 100;
                    BoppWeight = String.valueOf(Double.valueOf(GSMWeight + Weight5Adjust));
                }
            } catch (Exception ex) {
                Common.printStackTrace(ex);
            }
        }
        mEdtBoppWeight.setText(RoundValue(BoppWeight));
        getTotalWeight();
        return RoundValue(BoppWeight);
    }

    /**
     * BOPP cost, same formula with the BOPP weight and rate.
     */
    private String getBoppSheetCost() {
        String BoppPaperCoast = "";
        try {
            if (mEdtBoppWeight.getText() != null && !mEdtBoppWeight.getText().toString().isEmpty() &&
                    mEdtBoppPerKg.getText() != null && !mEdtBoppPerKg.getText().toString().isEmpty()) {
                String BoppWeight = mEdtBoppWeight.getText().toString().trim();
                String BoppPerKg = mEdtBoppPerKg.getText().toString().trim();
                Double BoppCost = Double.parseDouble(BoppWeight) * Double.parseDouble(BoppPerKg);
                BoppPaperCoast = String.valueOf(Double.valueOf(BoppCost / 1000));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtBoppPaperCoast.setText(RoundValue(BoppPaperCoast));
        getTotalPaperCoast();
        return RoundValue(BoppPaperCoast);
    }

    /**
     * Sums the three layer weights, counting a blank field as 0, so with only the top layer filled
     * the total equals its 110.25. A non-number in any field aborts the sum, and both fields
     * written below are cleared.
     */
    private String getTotalWeight() {
        String TotalWeight = "";
        Double Weight1 = 0d, Weight2 = 0d, Weight3 = 0d;
        try {
            if (mEdtTopWeight.getText() != null && !mEdtTopWeight.getText().toString().isEmpty()) {
                Weight1 = Double.parseDouble(mEdtTopWeight.getText().toString().trim());
            }
            if (mEdtMetPetWeight.getText() != null && !mEdtMetPetWeight.getText().toString().isEmpty()) {
                Weight2 = Double.parseDouble(mEdtMetPetWeight.getText().toString().trim());
            }
            if (mEdtBoppWeight.getText() != null && !mEdtBoppWeight.getText().toString().isEmpty()) {
                Weight3 = Double.parseDouble(mEdtBoppWeight.getText().toString().trim());
            }
            TotalWeight = String.valueOf(Double.valueOf(Weight1 + Weight2 + Weight3));
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtTotalWeight.setText(RoundValue(TotalWeight));
        // The same total goes into the transport base field, which getTotalTransportCost
        // multiplies by the rate per kg.
        mEdtTotalTransportCharge.setText(RoundValue(TotalWeight));
        return RoundValue(TotalWeight);
    }

    /**
     * Sums the three layer costs with blanks as 0, e.g. 6.615 + 0 + 0 = 6.615. It then refreshes
     * Total1, which reads this field. A non-number clears the total.
     */
    private String getTotalPaperCoast() {
        String TotalPaperCoast = "";
        Double PaperCoast1 = 0d, PaperCoast2 = 0d, PaperCoast3 = 0d;
        try {
            if (mEdtTopPaperCoast.getText() != null && !mEdtTopPaperCoast.getText().toString().isEmpty()) {
                PaperCoast1 = Double.parseDouble(mEdtTopPaperCoast.getText().toString().trim());
            }
            if (mEdtMetPetPaperCoast.getText() != null && !mEdtMetPetPaperCoast.getText().toString().isEmpty()) {
                PaperCoast2 = Double.parseDouble(mEdtMetPetPaperCoast.getText().toString().trim());
            }
            if (mEdtBoppPaperCoast.getText() != null && !mEdtBoppPaperCoast.getText().toString().isEmpty()) {
                PaperCoast3 = Double.parseDouble(mEdtBoppPaperCoast.getText().toString().trim());
            }
            TotalPaperCoast = String.valueOf(Double.valueOf(PaperCoast1 + PaperCoast2 + PaperCoast3));
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtTotalPaperCoast.setText(RoundValue(TotalPaperCoast));
        getTotal1();
        return RoundValue(TotalPaperCoast);
    }

    /**
     * Transport charge is the base weight times the rate per kg, divided by 1000. Example: 110.25
     * × 2 = 220.5, giving 0.2205, rounded half up to 0.221. A blank base or rate blanks the
     * charge.
     */
    private String getTotalTransportCost() {
        String TotalTransportCost = "";
        try {
            if (mEdtTotalTransportCharge.getText() != null && !mEdtTotalTransportCharge.getText().toString().isEmpty() &&
                    mEdtTransportPerKg.getText() != null && !mEdtTransportPerKg.getText().toString().isEmpty()) {
                String TransportCharge = mEdtTotalTransportCharge.getText().toString().trim();
                String TransportPerKg = mEdtTransportPerKg.getText().toString().trim();
                Double Cost = Double.parseDouble(TransportCharge) * Double.parseDouble(TransportPerKg);
                TotalTransportCost = String.valueOf(Double.valueOf(Cost / 1000));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtTotalTransportCharges.setText(RoundValue(TotalTransportCost));
        // getTotalPaperCoast already runs getTotal1, and getTotal1 then runs again; either way
        // Total1 now includes this charge.
        getTotalPaperCoast();
        getTotal1();
        return RoundValue(TotalTransportCost);
    }

    /**
     * Total1 adds the transport, printing, punching and pasting costs to the paper cost read from
     * the total paper cost field. Blank fields count as 0. For example, 6.615 + 0.294 + 1 + 0.5 + 0.2 =
     * 8.609.
     */
    private String getTotal1() {
        String Total1 = "";
        Double PaperCoast = 0d, TransportCost = 0d, PrintingCoast = 0d,
                PunchingCoast = 0d, PastingCoast = 0d;
        try {

            if (mEdtTotalPaperCoast.getText() != null && !mEdtTotalPaperCoast.getText().toString().isEmpty()) {
                PaperCoast = Double.valueOf(Double.parseDouble(mEdtTotalPaperCoast.getText().toString().trim()));
            }
            if (mEdtTotalTransportCharges.getText() != null && !mEdtTotalTransportCharges.getText().toString().isEmpty()) {
                TransportCost = Double.parseDouble(mEdtTotalTransportCharges.getText().toString().trim());
            }
            if (mEdtPrintingCoast.getText() != null && !mEdtPrintingCoast.getText().toString().isEmpty()) {
                PrintingCoast = Double.parseDouble(mEdtPrintingCoast.getText().toString().trim());
            }
            if (mEdtPunchingCoast.getText() != null && !mEdtPunchingCoast.getText().toString().isEmpty()) {
                PunchingCoast = Double.parseDouble(mEdtPunchingCoast.getText().toString().trim());
            }
            if (mEdtPastingCoast.getText() != null && !mEdtPastingCoast.getText().toString().isEmpty()) {
                PastingCoast = Double.parseDouble(mEdtPastingCoast.getText().toString().trim());
            }
            // A non-number in any of the five fields aborts the sum and Total1 is cleared.
            Total1 = String.valueOf(Double.valueOf(TransportCost + PrintingCoast + PunchingCoast + PastingCoast + PaperCoast));
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        // Total1 triggers nothing further, so packaging, profit and the later totals are refreshed
        // only when ChangePaperSize calls them.
        mEdtTotal1.setText(RoundValue(Total1));
        return RoundValue(Total1);
    }

    /**
     * Packaging amount is the packaging percentage of Total1. Example: 8.609 × 2 / 100 = 0.17218,
     * shown as 0.172. A blank Total1 or percentage blanks the amount.
     */
    private String getPackagingCost() {
        String TotalPackagingCost = "";
        try {
            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty() &&
                    mEdtPackagingValue.getText() != null && !mEdtPackagingValue.getText().toString().isEmpty()) {
                String Total1 = mEdtTotal1.getText().toString().trim();
                String PackagingValue = mEdtPackagingValue.getText().toString().trim();
                Double Getval = Double.parseDouble(Total1) * Double.parseDouble(PackagingValue);
                TotalPackagingCost = String.valueOf(Double.valueOf(Getval / 100));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtPackagingAmount.setText(RoundValue(TotalPackagingCost));
        // Reruns the paper cost total and Total1 before getTotal2 adds this amount to Total1.
        getTotalPaperCoast();
        getTotal2();
        return RoundValue(TotalPackagingCost);
    }

    /**
     * Total2 is Total1 plus the packaging amount, with blanks counted as 0: 8.609 + 0.172 = 8.781.
     */
    private String getTotal2() {
        String Total2 = "";
        Double Total1 = 0d, PackagingCost = 0d;
        try {
            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty()) {
                Total1 = Double.parseDouble(mEdtTotal1.getText().toString().trim());
            }
            if (mEdtPackagingAmount.getText() != null && !mEdtPackagingAmount.getText().toString().isEmpty()) {
                PackagingCost = Double.parseDouble(mEdtPackagingAmount.getText().toString().trim());
            }
            Total2 = String.valueOf(Double.valueOf(Total1 + PackagingCost));
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtTotal2.setText(RoundValue(Total2));
        return RoundValue(Total2);
    }


    /**
     * Profit is a percentage of Total1, not Total2, so the packaging amount is not part of its
     * base. Example: 8.609 × 10 / 100 = 0.8609, shown as 0.861. A blank Total1 or percentage
     * blanks it.
     */
    private String getProfitAmt() {
        String ProfitAmount = "";
        try {
            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty() &&
                    mEdtProfitValue.getText() != null && !mEdtProfitValue.getText().toString().isEmpty()) {
                String Total1 = mEdtTotal1.getText().toString().trim();
                String ProfitValue = mEdtProfitValue.getText().toString().trim();
                Double Getval = Double.parseDouble(Total1) * Double.parseDouble(ProfitValue);
                ProfitAmount = String.valueOf(Double.valueOf(Getval / 100));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtProfitAmount.setText(RoundValue(ProfitAmount));
        // getTotal3 follows so the final total includes the new profit.
        getTotal3();
        return RoundValue(ProfitAmount);
    }

    /**
     * Total3 is Total2 plus the profit amount: 8.781 + 0.861 = 9.642. It then refreshes per mono
     * cost, which divides this value.
     */
    private String getTotal3() {
        String Total3 = "";
        Double Total2 = 0d, ProfitAmount = 0d;
        try {
            if (mEdtTotal2.getText() != null && !mEdtTotal2.getText().toString().isEmpty()) {
                Total2 = Double.parseDouble(mEdtTotal2.getText().toString().trim());
            }
            if (mEdtProfitAmount.getText() != null && !mEdtProfitAmount.getText().toString().isEmpty()) {
                ProfitAmount = Double.parseDouble(mEdtProfitAmount.getText().toString().trim());
            }
            Total3 = String.valueOf(Double.valueOf(Total2 + ProfitAmount));
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtTotal3.setText(RoundValue(Total3));
        getPerMonoCost();
        return RoundValue(Total3);
    }

    /**
     * Divides Total3 by the number of ups: 9.642 / 2 = 4.821. With ups of 0 the double division
     * gives Infinity, or NaN if Total3 is also 0. RoundValue cannot convert that text, so it is
     * shown as is. A non-number clears the field.
     */
    private String getPerMonoCost() {
        String PerMonoCost = "";
        try {
            if (mEdtTotal3.getText() != null && !mEdtTotal3.getText().toString().isEmpty() &&
                    mEdtKeyNoUps.getText() != null && !mEdtKeyNoUps.getText().toString().isEmpty()) {
                String Total3 = mEdtTotal3.getText().toString().trim();
                String No_Of_UpsValue = mEdtKeyNoUps.getText().toString().trim();
                PerMonoCost = String.valueOf(Double.valueOf(Double.parseDouble(Total3) / Double.parseDouble(No_Of_UpsValue)));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtperMonoCost.setText(RoundValue(PerMonoCost));
        return RoundValue(PerMonoCost);
    }

    /**
     * GST cost is the GST percentage of per mono cost: 4.821 × 18 / 100 = 0.86778, shown as 0.868.
     * It then refreshes the grand total.
     */
    private String getGSTCost() {
        String GSTCost = "";
        try {
            if (mEdtperMonoCost.getText() != null && !mEdtperMonoCost.getText().toString().isEmpty() &&
                    mEdtGstPercentage.getText() != null && !mEdtGstPercentage.getText().toString().isEmpty()) {
                String GetmEdtperMonoCost = mEdtperMonoCost.getText().toString().trim();
                String GstPercentage = mEdtGstPercentage.getText().toString().trim();
                Double Cost = Double.parseDouble(GetmEdtperMonoCost) * Double.parseDouble(GstPercentage);
                GSTCost = String.valueOf(Double.valueOf(Cost / 100));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtGSTCost.setText(RoundValue(GSTCost));
        getGroundTotal();
        return RoundValue(GSTCost);
    }

    /**
     * Grand total is per mono cost plus GST cost, with blanks counted as 0: 4.821 + 0.868 = 5.689.
     * Any tiny binary floating-point remainder from the addition is removed by the three-place
     * rounding.
     */
    private String getGroundTotal() {
        String GroundTotal = "";
        Double GetEdtperMonoCost = 0d, GstCost = 0d;
        try {
            if (mEdtperMonoCost.getText() != null && !mEdtperMonoCost.getText().toString().isEmpty()) {
                GetEdtperMonoCost = Double.parseDouble(mEdtperMonoCost.getText().toString().trim());
            }
            if (mEdtGSTCost.getText() != null && !mEdtGSTCost.getText().toString().isEmpty()) {
                GstCost = Double.parseDouble(mEdtGSTCost.getText().toString().trim());
            }
            GroundTotal = String.valueOf(Double.valueOf(GetEdtperMonoCost + GstCost));
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        mEdtGroundTotal.setText(RoundValue(GroundTotal));
        return RoundValue(GroundTotal);
    }


    /**
     * Rounds decimal text to three places, half up, through BigDecimal built from the string, so
     * the text's own digits decide: "0.2205" becomes 0.221. The result passes through double, so
     * whole numbers come back as "2.0" and trailing zeros drop. Empty or null input is returned as
     * given, and text BigDecimal rejects, such as "Infinity", is logged and returned unchanged.
     */
    private String RoundValue(String val) {
        try {
            if (val != null && !val.isEmpty()) {
                val = String.valueOf(Double.valueOf(new BigDecimal(val).setScale(3, RoundingMode.HALF_UP).doubleValue()));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
        return val;
    }

    /**
     * Posts the payload with the product id and three fixed trailing arguments. A non-cancelable
     * dialog blocks the screen until the call ends. The server message is toasted whether or not
     * the result flag is "1"; a missing body shows nothing, and a network failure only closes the
     * dialog. Offline, nothing is sent and a toast says so.
     */
    private void getSaveDuplexBoard() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                final ProgressDialog progressDoalog = new ProgressDialog(getActivity());
                progressDoalog.setMessage("Please Wait...");
                progressDoalog.setCancelable(false);
                progressDoalog.show();

                ((BaseActivity) getActivity()).callRetrofitServices().getSaveDuplexBoard(mProductId, mSheetSize, mNoOfUps, mGSMDetail,
                        mFirstTotal, mTransportCost, mPringCost, mPunching, mPasting, mSecondTotal,
                        mPackagingValue, mThirdTotal, mProfitValue, mFInalTotal, mPerMonoCost,
                        mGstAmt, mGroundTotal, "", "1",
                        "").enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonStringModel> call, @NonNull Response<CommonStringModel> response) {

                        CommonStringModel resModel = response.body();
                        if (resModel != null && resModel.getResultflag() != null && !resModel.getResultflag().isEmpty() && resModel.getResultflag().equalsIgnoreCase("1")) {
                            if (resModel.getMessage() != null && !resModel.getMessage().isEmpty()) {
                                Common.showToast(getActivity(), resModel.getMessage());
                            }
                        } else {
                            if (resModel != null && resModel.getMessage() != null && !resModel.getMessage().isEmpty()) {
                                Common.showToast(getActivity(), resModel.getMessage());
                            }
                        }
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonStringModel> call, @NonNull Throwable t) {
                        if (progressDoalog.isShowing()) {
                            progressDoalog.dismiss();
                        }
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }

        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }

    /**
     * Loads the saved quotation for the current user and product and writes it into the form. The
     * progress bar is hidden on reply or failure. Offline, only a toast appears and the form stays
     * as it was.
     */
    private void getDuplexBoard() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).callRetrofitServices().getGuotationDetail(((BaseActivity) getActivity()).getUserId_2(),
                        mProductId, "1").enqueue(new Callback<QuotationDetailModel>() {
                    @Override
                    public void onResponse(@NonNull Call<QuotationDetailModel> call, @NonNull Response<QuotationDetailModel> response) {
                        // Left before the reply came: filling the gone form would restart the
                        // recalculation timer, whose task needs the activity.
                        if (getView() == null) {
                            return;
                        }

                        QuotationDetailModel resModel = response.body();

                        // Only a flag of "1" with data fills the form; any other reply leaves
                        // every field untouched apart from hiding the progress bar.
                        if (resModel != null && resModel.getResponse() != null && !resModel.getResponse().isEmpty() && resModel.getResponse().equalsIgnoreCase("1") && resModel.getData() != null) {
                            if (resModel.getData().getURL() != null && !resModel.getData().getURL().isEmpty()) {
                                // A non-empty URL enables printing; without one the print button
                                // is hidden.
                                mPrintUrl = resModel.getData().getURL();
                                mBtnViewPrint.setVisibility(View.VISIBLE);
                            } else {
                                mBtnViewPrint.setVisibility(View.GONE);
                            }
                            if (resModel.getData().getSheetSize() != null && !resModel.getData().getSheetSize().isEmpty()) {
                                // setText on a watched input fires its watcher, which restarts the
                                // 600 ms timer. So besides the direct ChangePaperSize call at the
                                // end, one more debounced recalculation runs about 600 ms after
                                // the last watched field is filled.
                                mEdtKeyPaperSize.setText(resModel.getData().getSheetSize());
                            }
                            if (resModel.getData().getNumberofUps() != null && !resModel.getData().getNumberofUps().isEmpty()) {
                                mEdtKeyNoUps.setText(resModel.getData().getNumberofUps());
                            }
                            // Top mEdtTopGSM mEdtTopWeight mEdtTopPaperCoast
                            if (resModel.getData().getTop() != null && !resModel.getData().getTop().isEmpty()) {
                                String TopVal = resModel.getData().getTop();
                                // Layer text is read as "GSM,weight,per kg,cost", and each
                                // position is applied only if present and non-empty. split drops
                                // trailing empty parts, so "300,,60" gives three parts, skips the
                                // empty weight and leaves the cost field as it was.
                                String[] SplTopVal = TopVal.split(",");

                                if (SplTopVal.length > 0) {
                                    if (SplTopVal[0] != null && !SplTopVal[0].isEmpty()) {
                                        mEdtTopGSM.setText(SplTopVal[0]);
                                    }
                                    if (SplTopVal.length > 1) {
                                        if (SplTopVal[1] != null && !SplTopVal[1].isEmpty()) {
                                            mEdtTopWeight.setText(SplTopVal[1]);
                                        }
                                    }
                                    if (SplTopVal.length > 2) {
                                        if (SplTopVal[2] != null && !SplTopVal[2].isEmpty()) {
                                            mEdtTopPerKg.setText(SplTopVal[2]);
                                        }
                                    }
                                    if (SplTopVal.length > 3) {
                                        if (SplTopVal[3] != null && !SplTopVal[3].isEmpty()) {
                                            mEdtTopPaperCoast.setText(SplTopVal[3]);
                                        }
                                    }
                                }
                            }
                            //setMetpet mEdtMetPetGSM mEdtMetPetWeight mEdtMetPetPaperCoast mEdtMetPetPerKg
                            if (resModel.getData().getMetpet() != null && !resModel.getData().getMetpet().isEmpty()) {
                                // Met pet and BOPP use the same four-part layout and the same
                                // per-position checks.
                                String MetpetVal = resModel.getData().getMetpet();
                                String[] SplMetpetVal = MetpetVal.split(",");

                                if (SplMetpetVal.length > 0) {
                                    if (SplMetpetVal[0] != null && !SplMetpetVal[0].isEmpty()) {
                                        mEdtMetPetGSM.setText(SplMetpetVal[0]);
                                    }
                                    if (SplMetpetVal.length > 1) {
                                        if (SplMetpetVal[1] != null && !SplMetpetVal[1].isEmpty()) {
                                            mEdtMetPetWeight.setText(SplMetpetVal[1]);
                                        }
                                    }
                                    if (SplMetpetVal.length > 2) {
                                        if (SplMetpetVal[2] != null && !SplMetpetVal[2].isEmpty()) {
                                            mEdtMetPetPerKg.setText(SplMetpetVal[2]);
                                        }
                                    }
                                    if (SplMetpetVal.length > 3) {
                                        if (SplMetpetVal[3] != null && !SplMetpetVal[3].isEmpty()) {
                                            mEdtMetPetPaperCoast.setText(SplMetpetVal[3]);
                                        }
                                    }
                                }
                            }
                            // setBopp mEdtBoppGSM mEdtBoppWeight mEdtBoppPerKg mEdtBoppPaperCoast
                            if (resModel.getData().getBopp() != null && !resModel.getData().getBopp().isEmpty()) {
                                String BoppVal = resModel.getData().getBopp();
                                String[] SplBoppVal = BoppVal.split(",");

                                if (SplBoppVal.length > 0) {
                                    if (SplBoppVal[0] != null && !SplBoppVal[0].isEmpty()) {
                                        mEdtBoppGSM.setText(SplBoppVal[0]);
                                    }
                                    if (SplBoppVal.length > 1) {
                                        if (SplBoppVal[1] != null && !SplBoppVal[1].isEmpty()) {
                                            mEdtBoppWeight.setText(SplBoppVal[1]);
                                        }
                                    }
                                    if (SplBoppVal.length > 2) {
                                        if (SplBoppVal[2] != null && !SplBoppVal[2].isEmpty()) {
                                            mEdtBoppPerKg.setText(SplBoppVal[2]);
                                        }
                                    }
                                    if (SplBoppVal.length > 3) {
                                        if (SplBoppVal[3] != null && !SplBoppVal[3].isEmpty()) {
                                            mEdtBoppPaperCoast.setText(SplBoppVal[3]);
                                        }
                                    }
                                }
                            }
                            // mEdtTotalWeight mEdtTotalPaperCoast
                            if (resModel.getData().getFirsttotal_weight() != null && !resModel.getData().getFirsttotal_weight().isEmpty()) {
                                // Derived values from the reply are written into the weight, cost,
                                // total, amount, per mono and GST fields. ChangePaperSize below
                                // then recomputes each of them from the loaded inputs, and blanks
                                // any whose inputs are missing.
                                mEdtTotalWeight.setText(resModel.getData().getFirsttotal_weight());
                            }
                            if (resModel.getData().getFinaltotal() != null && !resModel.getData().getFinaltotal().isEmpty()) {
                                mEdtTotalPaperCoast.setText(resModel.getData().getFinaltotal());
                            }

                            // mEdtTransportPerKg mEdtTotalTransportCharges
                            if (resModel.getData().getTransportPerKg() != null && !resModel.getData().getTransportPerKg().isEmpty()) {
                                mEdtTransportPerKg.setText(resModel.getData().getTransportPerKg());
                            }
                            if (resModel.getData().getTransportPersheetCost() != null && !resModel.getData().getTransportPersheetCost().isEmpty()) {
                                mEdtTotalTransportCharges.setText(resModel.getData().getTransportPersheetCost());
                            }

                            //mEdtPrintingCoast, mEdtPunchingCoast, mEdtPastingCoast, mEdtTotal1
                            if (resModel.getData().getPrintingCharge() != null && !resModel.getData().getPrintingCharge().isEmpty()) {
                                mEdtPrintingCoast.setText(resModel.getData().getPrintingCharge());
                            }
                            if (resModel.getData().getPunchingCharge() != null && !resModel.getData().getPunchingCharge().isEmpty()) {
                                mEdtPunchingCoast.setText(resModel.getData().getPunchingCharge());
                            }
                            if (resModel.getData().getPastingCharge() != null && !resModel.getData().getPastingCharge().isEmpty()) {
                                mEdtPastingCoast.setText(resModel.getData().getPastingCharge());
                            }
                            if (resModel.getData().getSecondtotal() != null && !resModel.getData().getSecondtotal().isEmpty()) {
                                mEdtTotal1.setText(resModel.getData().getSecondtotal());
                            }


                            //mEdtPackagingAmount, mEdtPackagingValue, mEdtTotal2
                            if (resModel.getData().getPackagingPer() != null && !resModel.getData().getPackagingPer().isEmpty()) {
                                mEdtPackagingValue.setText(resModel.getData().getPackagingPer());
                            }
                            if (resModel.getData().getPackagingPerVal() != null && !resModel.getData().getPackagingPerVal().isEmpty()) {
                                mEdtPackagingAmount.setText(resModel.getData().getPackagingPerVal());
                            }
                            if (resModel.getData().getThirdtotal() != null && !resModel.getData().getThirdtotal().isEmpty()) {
                                mEdtTotal2.setText(resModel.getData().getThirdtotal());
                            }

                            //mEdtProfitAmount, mEdtProfitValue, mEdtTotal3
                            if (resModel.getData().getProfitPer() != null && !resModel.getData().getProfitPer().isEmpty()) {
                                mEdtProfitValue.setText(resModel.getData().getProfitPer());
                            }
                            if (resModel.getData().getProfitPerVal() != null && !resModel.getData().getProfitPerVal().isEmpty()) {
                                mEdtProfitAmount.setText(resModel.getData().getProfitPerVal());
                            }
                            if (resModel.getData().getFinaltotal() != null && !resModel.getData().getFinaltotal().isEmpty()) {
                                mEdtTotal3.setText(resModel.getData().getFinaltotal());
                            }

                            // mEdtperMonoCost mEdtGstPercentage mEdtGSTCost
                            if (resModel.getData().getPermonocost() != null && !resModel.getData().getPermonocost().isEmpty()) {
                                mEdtperMonoCost.setText(resModel.getData().getPermonocost());
                            }
                            if (resModel.getData().getGstPer() != null && !resModel.getData().getGstPer().isEmpty()) {
                                mEdtGstPercentage.setText(resModel.getData().getGstPer());
                            }
                            if (resModel.getData().getGstVal() != null && !resModel.getData().getGstVal().isEmpty()) {
                                mEdtGSTCost.setText(resModel.getData().getGstVal());
                            }
                            if (resModel.getData().getGrandtotal() != null && !resModel.getData().getGrandtotal().isEmpty()) {
                                mEdtGSTCost.setText(resModel.getData().getGrandtotal());
                            }

                            // Runs the chain directly, without the timer, so the derived fields
                            // match the loaded inputs as soon as the reply is applied.
                            ChangePaperSize();
                        }
                        mProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<QuotationDetailModel> call, @NonNull Throwable t) {
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.printStackTrace(ex);
        }
    }
}
