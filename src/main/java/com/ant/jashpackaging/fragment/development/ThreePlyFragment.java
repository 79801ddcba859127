/*
 * Builds the cost sheet for a three-ply board quotation. It loads a saved quotation for the
 * product id in the fragment arguments, lets the user edit layer GSM, per-kg rates, charges and
 * percentages, recalculates every derived weight, cost and total, and posts the sheet back on
 * save. Watched input fields restart one shared Timer, and once typing has paused for 600 ms the
 * run moves to the UI thread and calls ChangePaperSize or ChangeNoOfUps. Those call the get*
 * calculators in a fixed order, and each calculator reads EditText values written by the ones
 * before it, so the form fields are the shared state. The quotation reply has to be applied before
 * the flute and plain spinners are filled, because their saved selections come from that reply.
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

/**
 * Fragment that keeps its figures in EditTexts rather than in numeric fields: every calculator
 * parses text from the form and writes formatted text back. init fixes the layout to the three-ply
 * section. The five-ply widgets are bound and given adapters and listeners, but their section
 * stays hidden and no calculator reads them.
 */
public class ThreePlyFragment extends Fragment {

    /**
     * Root of the inflated costing layout. init looks up every widget through it, so init can only
     * run after onCreateView has assigned it.
     */
    private View mParentView;
    /**
     * The three-ply flute spinner supplies the percentage that getFlutePaperWeight adds to the
     * flute layer weight. The three-ply plain spinner only changes what is sent on save. The four
     * five-ply spinners record their choices but feed no calculation.
     */
    private Spinner mSpn3PlyFluteType, mSpn3PlyPlainType, mSpn5PlyFluteType, mSpn5PlyFluteType1,
            mSpn5PlyPlainType, mSpn5PlyPlainType1;
    /**
     * Mixes typed inputs (GSM, per-kg rates, conversion and transport rates, printing, punching
     * and pasting charges, packaging, profit and GST percentages, sheet size as length*width,
     * number of ups) with fields that the calculators overwrite on every run. Names ending in
     * Coast hold money amounts.
     */
    private EditText mEdtTopGSM, mEdtTopWeight, mEdtTopPerKg, mEdtTopPaperCoast, mEdtMetPetGSM,
            mEdtMetPetWeight, mEdtMetPetPerKg, mEdtMetPetPaperCoast, mEdtBoppGSM, mEdtBoppWeight, mEdtBoppPerKg,
            mEdtBoppPaperCoast, mEdt3FluteCraftGSM, mEdt3FluteCraftWeight, mEdt3FluteCraftPerKg,
            mEdt3FluteCraftPaperCoast, mEdt3PlainPaperGSM, mEdt3PlainPaperWeight, mEdt3PlainPaperPerKg,
            mEdt3PlainPaperPaperCoast, mEdt5FluteCraftGSM, mEdt5FluteCraftWeight, mEdt5FluteCraftPerKg,
            mEdt5FluteCraftPaperCoast, mEdt5PlainPaperGSM, mEdt5PlainPaperWeight, mEdt5PlainPaperPerKg,
            mEdt5PlainPaperPaperCoast, mEdt5FluteCraftGSM1, mEdt5FluteCraftWeight1, mEdt5FluteCraftPerKg1,
            mEdt5FluteCraftPaperCoast1, mEdt5PlainPaperGSM1, mEdt5PlainPaperWeight1, mEdt5PlainPaperPerKg1,
            mEdt5PlainPaperPaperCoast1, mEdtTotalWeight, mEdtTotalPaperCoast, mEdtConversactionAmt,
            mEdtConversactionrate, mEdtTotalConversactionCharges, mEdtTotalTransportCharge, mEdtTransportPerKg,
            mEdtTotalTransportCharges, mEdtPrintingCoast, mEdtPunchingCoast, mEdtPastingCoast, mEdtTotal1,
            mEdtPackagingValue, mEdtPackagingAmount, mEdtTotal2, mEdtProfitValue, mEdtProfitAmount, mEdtTotal3,
            mEdtperMonoCost, mEdtGSTCost, mEdtGstPercentage, mEdtGroundTotal, mEdtKeyNoUps, mEdtKeyPaperSize;
    private RadioButton mRBtnpaperBoard, mRBtnCorugatedBox3Ply, mRBtnCorugatedBox5Ply;
    private RadioGroup mRadioGroupTypOfBox;
    /**
     * Section containers. init shows the three-ply and conversion sections and hides the five-ply
     * one, so only three-ply inputs are visible.
     */
    private View mLl3PlayDetail, mLl5PlayDetail, mLlConversationDetail;
    /**
     * mBtnSave gathers the form into payload strings and posts them. mBtnViewPrint opens mPrintUrl
     * and is shown only when the quotation reply carries a URL.
     */
    private TextView mBtnSave, mBtnViewPrint;
    /**
     * Inline indicator shown while the quotation and flute-type requests are pending. Saving uses
     * its own blocking dialog instead.
     */
    private ProgressBar mProgressbar;
    /**
     * Each adapter wraps one of the name lists below directly. Clearing and refilling that list,
     * then calling notifyDataSetChanged, is how spinner contents change; replacing the list object
     * would leave the adapter showing the old one.
     */
    private ArrayAdapter<String> m3PlyFluteTypeAdapter, m5PlyFluteTypeAdapter, m5PlyFluteTypeAdapter1,
            m3PlyPlainTypeAdapter, m5PlyPlainTypeAdapter, m5PlyPlainTypeAdapter1;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Current choice of each spinner as id, display name and, for flute types, percentage text;
     * all start empty. mSelected3PlyFluteTypePer is parsed as a number in getFlutePaperWeight, so
     * while it is empty the flute weight cannot be computed. After a quotation loads,
     * mSelected3PlyPlainTypeId briefly holds a type name, until set3PlyPlainSpinnerData replaces
     * it with the numeric id.
     */
    private String mSelectedRadioGroupTypeOfBox = "1", mSelected3PlyFluteTypeId = "", mSelected3PlyFluteTypeName = "",
            mSelected3PlyPlainTypeId = "", mSelected3PlyPlainTypeName = "", mSelected3PlyFluteTypePer = "",
            mSelected5PlyFluteTypeId = "", mSelected5PlyFluteTypeName = "", mSelected5PlyFluteTypePer = "",
            mSelected5PlyFluteTypeId1 = "", mSelected5PlyFluteTypeName1 = "", mSelected5PlyFluteTypePer1 = "",
            mSelected5PlyPlainTypeId = "", mSelected5PlyPlainTypeName = "", mSelected5PlyPlainTypeId1 = "",
            mSelected5PlyPlainTypeName1 = "";
    /**
     * mSelectedIndex* hold the position each listener last handled; starting at 0 makes the
     * listener ignore the spinner's initial report of position 0. m*Selection hold the position
     * matched against a saved value while a list is filled; the default 0 selects the placeholder
     * entry.
     */
    private int mSelectedIndex3PlyFluteType = 0, mSelectedIndex3PlyPlainType = 0, mSelectedIndex5PlyFluteType = 0,
            mSelectedIndex5PlyFluteType1 = 0, mSelectedIndex5PlyPlainType = 0, mSelectedIndex5PlyPlainType1 = 0,
            m3PlyFluteTypeSelection = 0, m3PlyPlainTypeSelection = 0, m5PlyFluteTypeSelection = 0,
            m5PlyFluteTypeSelection1 = 0, m5PlyPlainTypeSelection = 0, m5PlyPlainTypeSelection1 = 0;
    /**
     * Full flute-type records from the server, each list headed by a locally created "Flute Craft"
     * placeholder with id "0" and an empty percentage.
     */
    private ArrayList<FluteTypeSpinnerListModel.DataList> m3PlyFluteTypeList = new ArrayList<>(),
            m5PlyFluteTypeList = new ArrayList<>(), m5PlyFluteTypeList1 = new ArrayList<>();
    /**
     * Display names, ids and flute percentages kept as separate string lists. Listeners and
     * loaders read the id and percentage at the same position as the chosen name. The name lists
     * are the data the adapters show.
     */
    private List<String> mSpn3PlyFluteTypeNameArray = new ArrayList<>(), mSpn3PlyFluteTypeIdArray = new ArrayList<>(),
            mSpn3PlyFluteTypePercentageArray = new ArrayList<>(),

    mSpn3PlyPlainTypeNameArray = new ArrayList<>(), mSpn3PlyPlainTypeIdArray = new ArrayList<>(),

    mSpn5PlyFluteTypeNameArray = new ArrayList<>(), mSpn5PlyFluteTypeIdArray = new ArrayList<>(),
            mSpn5PlyFluteTypePercentageArray = new ArrayList<>(), mSpn5PlyFluteTypeNameArray1 = new ArrayList<>(),
            mSpn5PlyFluteTypeIdArray1 = new ArrayList<>(), mSpn5PlyFluteTypePercentageArray1 = new ArrayList<>(),
            mSpn5PlyPlainTypeNameArray = new ArrayList<>(), mSpn5PlyPlainTypeIdArray = new ArrayList<>(),
            mSpn5PlyPlainTypeNameArray1 = new ArrayList<>(), mSpn5PlyPlainTypeIdArray1 = new ArrayList<>();
    /**
     * One timer shared by every text watcher. Each keystroke cancels it and creates a new one,
     * because a cancelled java.util.Timer throws IllegalStateException if asked to schedule again.
     * onDestroyView cancels it so no run is pending once the view is gone.
     */
    private Timer timer;
    /**
     * mPrintUrl comes from the quotation reply. The rest are the save payload: the save click
     * fills them from the form just before getSaveDuplexBoard passes them to the request.
     */
    private String mPrintUrl = "", mProductId = "", mSheetSize = "", mNoOfUps = "", mGSMDetail = "",
            mFirstTotal = "", mTransportCost = "", mPringCost = "", mPunching = "", mPasting = "",
            mSecondTotal = "", mPackagingValue = "", mThirdTotal = "", mProfitValue = "", mFInalTotal = "",
            mPerMonoCost = "", mGstAmt = "", mGroundTotal = "", mConversitionCost = "";

    /**
     * Creates a fresh fragment that carries the product id under the key "ProductId", the same key
     * onCreateView reads back.
     */
    public final ThreePlyFragment newInstance(String ProductId) {
        final ThreePlyFragment fragment = new ThreePlyFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("ProductId", ProductId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here as well would give it two parents.
        mParentView = inflater.inflate(R.layout.costing_layout, container, false);
        try {
            // With no arguments, mProductId stays empty and that empty value is what the quotation
            // and save requests send.
            if (getArguments() != null && !getArguments().isEmpty()) {
                mProductId = getArguments().getString("ProductId");
            }
            // The timer must exist before any watcher fires, because every watcher calls
            // timer.cancel() first and would throw on a null timer.
            timer = new Timer();
            // Wrapped in the same try, so a failure partway through init is only logged and the
            // partly wired view is still returned.
            init();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return mParentView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling drops any recalculation still waiting, so no TimerTask calls getActivity()
        // and touches views after the view hierarchy is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Binds widgets, fixes which sections show, wires spinners, text watchers and buttons, and
     * only then requests the saved quotation. That order means every listener is already attached
     * when the reply fills the fields.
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
            // Hiding the box-type group keeps the form in its three-ply layout; the radio buttons
            // are bound but nothing here changes sections based on them.
            mRadioGroupTypOfBox.setVisibility(View.GONE);
            mRBtnpaperBoard = mParentView.findViewById(R.id.rBtnpaperBoard);
            mRBtnCorugatedBox3Ply = mParentView.findViewById(R.id.rBtnCorugatedBox3Ply);
            mRBtnCorugatedBox5Ply = mParentView.findViewById(R.id.rBtnCorugatedBox5Ply);

            // The three-ply layer rows (flute craft and plain paper) feed getFlutePaperWeight and
            // getPlainPaperWeight and their cost methods.
            mLl3PlayDetail = mParentView.findViewById(R.id.ll3PlayDetail);
            mLl3PlayDetail.setVisibility(View.VISIBLE);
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

            // The five-ply rows are bound so that their adapters and listeners can be attached,
            // but they stay hidden.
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

            // Total weight and total paper cost are written only by getTotalWeight and
            // getTotalPaperCoast; no watcher is attached to them.
            mEdtTotalWeight = mParentView.findViewById(R.id.edtTotalWeight);
            mEdtTotalPaperCoast = mParentView.findViewById(R.id.edtTotalPaperCoast);

            // Conversion amount and transport weight are filled by getTotalWeight with the total
            // weight; the user supplies only the two rates beside them.
            mLlConversationDetail = mParentView.findViewById(R.id.llConversationDetail);
            mLlConversationDetail.setVisibility(View.VISIBLE);
            mEdtConversactionAmt = mParentView.findViewById(R.id.edtConversactionAmt);
            mEdtConversactionrate = mParentView.findViewById(R.id.edtConversactionrate);
            mEdtTotalConversactionCharges = mParentView.findViewById(R.id.edtTotalConversactionCharges);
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

            // Saving reads whatever the fields currently show, so a recalculation still waiting on
            // the timer when Save is tapped is not reflected in the payload.
            mBtnSave = mParentView.findViewById(R.id.btnSave);

            mBtnViewPrint = mParentView.findViewById(R.id.btnViewPrint);

            // Only getView is overridden, so the closed spinner shows black 16sp text in the
            // shared Roboto face while dropdown rows keep the layout's default look. The same
            // override is repeated for each of the six adapters.
            m3PlyFluteTypeAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_item_raw_layout, mSpn3PlyFluteTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) v).setTextSize(16);
                    ((TextView) v).setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };
            mSpn3PlyFluteType.setAdapter(m3PlyFluteTypeAdapter);
            mSpn3PlyFluteType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinner reports its initial position 0 once an adapter is set. Because the
                    // stored index also starts at 0, that report is skipped, and so is a repeated
                    // report of the current position.
                    if (position != mSelectedIndex3PlyFluteType) {
                        mSelectedIndex3PlyFluteType = position;
                        // Both branches read the same three lists at the chosen position. Position
                        // 0 is the placeholder, whose id is "0" and whose percentage is empty.
                        if (mSelectedIndex3PlyFluteType != 0) {
                            mSelected3PlyFluteTypeName = "";
                            mSelected3PlyFluteTypeName = mSpn3PlyFluteTypeNameArray.get(mSelectedIndex3PlyFluteType);

                            Common.showLog("Spinner", mSelected3PlyFluteTypeName);

                            mSelected3PlyFluteTypeId = mSpn3PlyFluteTypeIdArray.get(mSelectedIndex3PlyFluteType);

                            // The percentage text is the extra share of layer weight added in
                            // getFlutePaperWeight; for example "50" adds half the wasted-sheet
                            // weight to the flute layer.
                            mSelected3PlyFluteTypePer = mSpn3PlyFluteTypePercentageArray.get(mSelectedIndex3PlyFluteType);
                        } else {
                            mSelected3PlyFluteTypeName = "";
                            mSelected3PlyFluteTypeName = mSpn3PlyFluteTypeNameArray.get(0);

                            Common.showLog("Spinner", mSelected3PlyFluteTypeName);

                            mSelected3PlyFluteTypeId = mSpn3PlyFluteTypeIdArray.get(0);

                            mSelected3PlyFluteTypePer = mSpn3PlyFluteTypePercentageArray.get(0);

                        }
                        // The flute percentage changes the flute weight and cost and therefore
                        // every total after them, so the whole chain is rerun rather than one
                        // field.
                        ChangePaperSize();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            m3PlyPlainTypeAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_item_raw_layout, mSpn3PlyPlainTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) v).setTextSize(16);
                    ((TextView) v).setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };
            mSpn3PlyPlainType.setAdapter(m3PlyPlainTypeAdapter);
            mSpn3PlyPlainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Same guard as the flute spinner. Unlike the flute listener there is no
                    // separate branch for position 0, so the placeholder "Plain Paper" is stored
                    // like any other choice.
                    if (position != mSelectedIndex3PlyPlainType) {
                        mSelectedIndex3PlyPlainType = position;

                        mSelected3PlyPlainTypeName = "";
                        mSelected3PlyPlainTypeName = mSpn3PlyPlainTypeNameArray.get(mSelectedIndex3PlyPlainType);

                        Common.showLog("Spinner", mSelected3PlyFluteTypeName);

                        // The id is stored alongside the name, but the save payload sends the
                        // name, and set3PlyPlainSpinnerData matches saved rows by name.
                        mSelected3PlyPlainTypeId = mSpn3PlyPlainTypeIdArray.get(mSelectedIndex3PlyPlainType);
                        // No calculator reads the plain paper type, so this rerun produces the
                        // same figures; it keeps the displayed fields current with the inputs.
                        ChangePaperSize();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            m5PlyFluteTypeAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_item_raw_layout, mSpn5PlyFluteTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) v).setTextSize(16);
                    ((TextView) v).setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };
            mSpn5PlyFluteType.setAdapter(m5PlyFluteTypeAdapter);
            mSpn5PlyFluteType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Records the first five-ply flute choice with the same position-0 handling as
                    // the three-ply spinner, but does not recalculate, because no calculator reads
                    // five-ply values.
                    if (position != mSelectedIndex5PlyFluteType) {
                        mSelectedIndex5PlyFluteType = position;
                        if (mSelectedIndex5PlyFluteType != 0) {
                            mSelected5PlyFluteTypeName = "";
                            mSelected5PlyFluteTypeName = mSpn5PlyFluteTypeNameArray.get(mSelectedIndex5PlyFluteType);

                            Common.showLog("Spinner", mSelected5PlyFluteTypeName);

                            mSelected5PlyFluteTypeId = mSpn5PlyFluteTypeIdArray.get(mSelectedIndex5PlyFluteType);

                            // The percentage is stored for this spinner only; getFlutePaperWeight
                            // uses the three-ply percentage, not this one.
                            mSelected5PlyFluteTypePer = mSpn5PlyFluteTypePercentageArray.get(mSelectedIndex5PlyFluteType);
                        } else {
                            mSelected5PlyFluteTypeName = "";
                            mSelected5PlyFluteTypeName = mSpn5PlyFluteTypeNameArray.get(0);

                            Common.showLog("Spinner", mSelected5PlyFluteTypeName);

                            mSelected5PlyFluteTypeId = mSpn5PlyFluteTypeIdArray.get(0);

                            mSelected5PlyFluteTypePer = mSpn5PlyFluteTypePercentageArray.get(0);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            m5PlyFluteTypeAdapter1 = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_item_raw_layout, mSpn5PlyFluteTypeNameArray1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) v).setTextSize(16);
                    ((TextView) v).setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };
            mSpn5PlyFluteType1.setAdapter(m5PlyFluteTypeAdapter1);
            mSpn5PlyFluteType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Mirror of the first five-ply flute listener for the second five-ply flute
                    // spinner, with its own index, id, name and percentage fields.
                    if (position != mSelectedIndex5PlyFluteType1) {
                        mSelectedIndex5PlyFluteType1 = position;
                        if (mSelectedIndex5PlyFluteType1 != 0) {
                            mSelected5PlyFluteTypeName1 = "";
                            mSelected5PlyFluteTypeName1 = mSpn5PlyFluteTypeNameArray1.get(mSelectedIndex5PlyFluteType1);

                            Common.showLog("Spinner", mSelected5PlyFluteTypeName1);

                            mSelected5PlyFluteTypeId1 = mSpn5PlyFluteTypeIdArray1.get(mSelectedIndex5PlyFluteType1);

                            mSelected5PlyFluteTypePer1 = mSpn5PlyFluteTypePercentageArray1.get(mSelectedIndex5PlyFluteType1);
                        } else {
                            mSelected5PlyFluteTypeName1 = "";
                            mSelected5PlyFluteTypeName1 = mSpn5PlyFluteTypeNameArray1.get(0);

                            Common.showLog("Spinner", mSelected5PlyFluteTypeName1);

                            mSelected5PlyFluteTypeId1 = mSpn5PlyFluteTypeIdArray1.get(0);

                            mSelected5PlyFluteTypePer1 = mSpn5PlyFluteTypePercentageArray1.get(0);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            m5PlyPlainTypeAdapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_item_raw_layout, mSpn5PlyPlainTypeNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) v).setTextSize(16);
                    ((TextView) v).setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };
            mSpn5PlyPlainType.setAdapter(m5PlyPlainTypeAdapter);
            mSpn5PlyPlainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the first five-ply plain choice as a name and id; nothing is
                    // recalculated.
                    if (position != mSelectedIndex5PlyPlainType) {
                        mSelectedIndex5PlyPlainType = position;

                        mSelected5PlyPlainTypeName = "";
                        mSelected5PlyPlainTypeName = mSpn5PlyPlainTypeNameArray.get(mSelectedIndex5PlyPlainType);

                        Common.showLog("Spinner", mSelected5PlyFluteTypeName);

                        mSelected5PlyPlainTypeId = mSpn5PlyPlainTypeIdArray.get(mSelectedIndex5PlyPlainType);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            m5PlyPlainTypeAdapter1 = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_item_raw_layout, mSpn5PlyPlainTypeNameArray1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    ((TextView) v).setTextSize(16);
                    ((TextView) v).setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };
            mSpn5PlyPlainType1.setAdapter(m5PlyPlainTypeAdapter1);
            mSpn5PlyPlainType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Mirror of the previous listener for the second five-ply plain spinner.
                    if (position != mSelectedIndex5PlyPlainType1) {
                        mSelectedIndex5PlyPlainType1 = position;

                        mSelected5PlyPlainTypeName1 = "";
                        mSelected5PlyPlainTypeName1 = mSpn5PlyPlainTypeNameArray1.get(mSelectedIndex5PlyPlainType1);

                        Common.showLog("Spinner", mSelected5PlyFluteTypeName1);

                        mSelected5PlyPlainTypeId1 = mSpn5PlyPlainTypeIdArray1.get(mSelectedIndex5PlyPlainType1);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Each watcher restarts a 600 ms timer so recalculation runs once typing pauses
            mEdtTopGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The field text is checked as well as s; both describe the same edit. Any
                    // non-empty GSM schedules a full recalculation.
                    if (s != null && s.length() != 0 && mEdtTopGSM.getText() != null && !mEdtTopGSM.getText().toString().isEmpty()) {
                        // Because all watchers share this timer, an edit in any watched field
                        // within 600 ms cancels the run another watcher scheduled; only the last
                        // scheduled run survives.
                        timer.cancel();
                        // A new Timer is needed after cancel(), since a cancelled Timer refuses
                        // further schedule calls with IllegalStateException.
                        timer = new Timer();
                        // Each Timer starts its own background thread, so the task below runs off
                        // the UI thread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Views may only be changed on the UI thread, so the task only
                                // forwards the recalculation there.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChangePaperSize();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        // Clearing GSM blanks the weight at once without a recalculation, so the
                        // sheet cost and totals keep their previous values until the next run.
                        mEdtTopWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtTopPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty per-kg text schedules a full recalculation; text that does not
                    // parse leaves the sheet cost blank in getTopSheetCost.
                    if (s != null && s.length() != 0) {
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
                        // An empty rate clears only the sheet cost; totals stay as they were until
                        // a later recalculation reads the blank cost as zero.
                        mEdtTopPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtMetPetGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same debounce as the top GSM watcher, for the metallised PET layer.
                    if (s != null && s.length() != 0 && mEdtMetPetGSM.getText() != null && !mEdtMetPetGSM.getText().toString().isEmpty()) {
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
                        // Clears only the layer weight; the cost and totals update on the next
                        // recalculation.
                        mEdtMetPetWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtMetPetPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Per-kg rate for the metallised PET layer; it is multiplied by that layer's
                    // weight and divided by 1000 in getMetPetSheetCost.
                    if (s != null && s.length() != 0) {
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
                        // An emptied rate blanks this layer's cost right away; getTotalPaperCoast
                        // later counts the blank as zero.
                        mEdtMetPetPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtBoppGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same debounce for the BOPP layer GSM.
                    if (s != null && s.length() != 0 && mEdtBoppGSM.getText() != null && !mEdtBoppGSM.getText().toString().isEmpty()) {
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
                        // Blanks the BOPP weight without rerunning the chain.
                        mEdtBoppWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtBoppPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // BOPP per-kg rate; a recalculation turns it into the BOPP sheet cost.
                    if (s != null && s.length() != 0) {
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
                        // Blanks only the BOPP cost; totals catch up on the next recalculation.
                        mEdtBoppPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdt3FluteCraftGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Flute GSM edits recalculate the flute weight, which also depends on the
                    // selected flute percentage.
                    if (s != null && s.length() != 0) {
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
                        // Blanks the flute weight immediately; totals still include the previous
                        // value until a later recalculation.
                        mEdt3FluteCraftWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdt3FluteCraftPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Flute per-kg rate, multiplied by the flute weight and divided by 1000 in
                    // getFlutePaperSheetCost.
                    if (s != null && s.length() != 0) {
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
                        // Blanks the flute cost only.
                        mEdt3FluteCraftPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdt3PlainPaperGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Plain paper GSM edits rerun the chain.
                    if (s != null && s.length() != 0) {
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
                        // Blanks the plain paper weight only.
                        mEdt3PlainPaperWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdt3PlainPaperPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Plain paper per-kg rate, used by getPlainPaperSheetCost.
                    if (s != null && s.length() != 0) {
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
                        // Blanks the plain paper cost only.
                        mEdt3PlainPaperPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtConversactionrate.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The conversion rate is multiplied by the total weight and divided by 1000 in
                    // getConversactionCost.
                    if (s != null && s.length() != 0) {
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
                        // Blanks the conversion charge without recalculating, so Total1 keeps the
                        // old conversion share until the next run.
                        mEdtTotalConversactionCharges.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtTransportPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The transport rate is multiplied by the total weight and divided by 1000 in
                    // getTotalTransportCost.
                    if (s != null && s.length() != 0) {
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
                        // Unlike the layer watchers, this one reruns the chain at once, so Total1
                        // and everything after it drop the transport share immediately.
                        mEdtTotalTransportCharges.setText("");
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtPrintingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Printing cost is a flat amount added directly into Total1.
                    if (s != null && s.length() != 0) {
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
                        // An empty charge is read as zero by getTotal1, so the chain runs
                        // immediately and the totals drop without waiting for the timer.
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtPunchingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Punching cost is a flat amount added into Total1.
                    if (s != null && s.length() != 0) {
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
                        // Immediate recalculation with the charge counted as zero.
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtPastingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Pasting cost is a flat amount added into Total1.
                    if (s != null && s.length() != 0) {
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
                        // Immediate recalculation with the charge counted as zero.
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtPackagingValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Packaging is a percentage of Total1, applied in getPackagingCost.
                    if (s != null && s.length() != 0) {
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
                        // Clearing the percentage blanks the packaging amount and reruns the chain
                        // right away, so Total2 falls back to Total1.
                        mEdtPackagingAmount.setText("");
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtProfitValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Profit is a percentage of Total1, applied in getProfitAmt.
                    if (s != null && s.length() != 0) {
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
                        // Clearing the percentage blanks the profit amount and reruns the chain,
                        // so Total3 falls back to Total2.
                        mEdtProfitAmount.setText("");
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtGstPercentage.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The GST percentage is applied to the per-unit cost in getGSTCost.
                    if (s != null && s.length() != 0) {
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
                        // Clearing it blanks the GST amount and reruns the chain, so the grand
                        // total equals the per-unit cost.
                        mEdtGSTCost.setText("");
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtKeyNoUps.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The number of ups only divides Total3, so this watcher schedules the shorter
                    // ChangeNoOfUps instead of the full chain.
                    if (s != null && s.length() != 0) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs only the last three calculators; the layer weights,
                                        // costs and totals up to Total3 are left as they are.
                                        ChangeNoOfUps();
                                    }
                                });
                            }
                        }, 600);
                    } else {
                        // A cleared number-of-ups field clears the per-unit cost and the values derived from it.
                        ChangeNoOfUps();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mEdtKeyPaperSize.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every layer weight is computed from the sheet size, so any change reruns the
                    // full chain.
                    if (s != null && s.length() != 0) {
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
                        // Runs at once; with no sheet size, every weight calculator writes an
                        // empty weight, and the costs and totals follow.
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the soft keyboard before the blocking save dialog appears.
                    try {
                        ((BaseActivity) getActivity()).hideKeyboard(getActivity());

                        // Only the sheet size and number of ups are trimmed; every other value is
                        // sent exactly as the field shows it.
                        mSheetSize = mEdtKeyPaperSize.getText().toString().trim();
                        mNoOfUps = mEdtKeyNoUps.getText().toString().trim();

                        // Layer rows are comma-joined with a leading row number. With GSM 300,
                        // weight 220.5, rate 50 and cost 11.025 the top row is
                        // "1,300,220.5,50,11.025"; empty fields leave empty slots between commas.
                        String topStr = "1," + mEdtTopGSM.getText().toString() + "," + mEdtTopWeight.getText().toString() +
                                "," + mEdtTopPerKg.getText().toString() + "," + mEdtTopPaperCoast.getText().toString();
                        // Row 2 carries the metallised PET layer in the same GSM, weight, rate,
                        // cost order.
                        String MetPetStr = "2," + mEdtMetPetGSM.getText().toString() + "," + mEdtMetPetWeight.getText().toString() +
                                "," + mEdtMetPetPerKg.getText().toString() + "," + mEdtMetPetPaperCoast.getText().toString();
                        // Row 3 carries the BOPP layer in the same order.
                        String boppStr = "3," + mEdtBoppGSM.getText().toString() + "," + mEdtBoppWeight.getText().toString() +
                                "," + mEdtBoppPerKg.getText().toString() + "," + mEdtBoppPaperCoast.getText().toString();
                        // The flute row puts the selected flute type id after the row number,
                        // giving six parts instead of five.
                        String fluteStr = "4," + mSelected3PlyFluteTypeId + "," + mEdt3FluteCraftGSM.getText().toString() +
                                "," + mEdt3FluteCraftWeight.getText().toString() + "," + mEdt3FluteCraftPerKg.getText().toString() +
                                "," + mEdt3FluteCraftPaperCoast.getText().toString();
                        // The plain row carries the type name rather than its id, which is why
                        // set3PlyPlainSpinnerData matches a saved plain entry by name.
                        String plainStr = "5," + mSelected3PlyPlainTypeName + "," + mEdt3PlainPaperGSM.getText().toString() +
                                "," + mEdt3PlainPaperWeight.getText().toString() + "," + mEdt3PlainPaperPerKg.getText().toString() +
                                "," + mEdt3PlainPaperPaperCoast.getText().toString();

                        // The five rows are joined with "$$" into a single parameter.
                        mGSMDetail = topStr + "$$" + MetPetStr + "$$" + boppStr + "$$" + fluteStr + "$$" + plainStr;

                        // "weight,cost" pair taken from the two total fields.
                        mFirstTotal = mEdtTotalWeight.getText().toString() + "," + mEdtTotalPaperCoast.getText().toString();

                        // "amount,rate,charges": the amount is the total weight copied in by
                        // getTotalWeight.
                        mConversitionCost = mEdtConversactionAmt.getText().toString() + "," + mEdtConversactionrate.getText().toString()
                                + "," + mEdtTotalConversactionCharges.getText().toString();

                        // "weight,rate,charges" for transport, in the same layout as the
                        // conversion string.
                        mTransportCost = mEdtTotalTransportCharge.getText().toString() + "," + mEdtTransportPerKg.getText().toString()
                                + "," + mEdtTotalTransportCharges.getText().toString();

                        // Printing, punching and pasting are single values with no separators.
                        mPringCost = mEdtPrintingCoast.getText().toString();

                        mPunching = mEdtPunchingCoast.getText().toString();

                        mPasting = mEdtPastingCoast.getText().toString();
                        mSecondTotal = mEdtTotal1.getText().toString();

                        // "percentage,amount" pair; Total2 follows as a separate value.
                        mPackagingValue = mEdtPackagingValue.getText().toString() + "," + mEdtPackagingAmount.getText().toString();
                        mThirdTotal = mEdtTotal2.getText().toString();

                        // "percentage,amount" pair for profit, with Total3 sent separately.
                        mProfitValue = mEdtProfitValue.getText().toString() + "," + mEdtProfitAmount.getText().toString();
                        mFInalTotal = mEdtTotal3.getText().toString();

                        mPerMonoCost = mEdtperMonoCost.getText().toString();
                        // GST is sent as "percentage,amount".
                        mGstAmt = mEdtGstPercentage.getText().toString() + "," + mEdtGSTCost.getText().toString();
                        mGroundTotal = mEdtGroundTotal.getText().toString();
                        // The request reads the member strings assigned above, so they must all be
                        // set before this call.
                        getSaveDuplexBoard();

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }
                }
            });

            mBtnViewPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WebViewActivity receives the print URL together with two fixed label extras.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("isFromActivity", "Other");
                    // Until a quotation reply supplies a URL, mPrintUrl stays empty; the reply
                    // hides this button when no URL comes back.
                    intent.putExtra("url", mPrintUrl);
                    intent.putExtra("HTitle", "PrintView");
                    getActivity().startActivity(intent);
                    ((BaseActivity) getActivity()).onClickAnimation();
                }
            });
            // Requested last, so the reply finds all watchers and spinner listeners already
            // attached when it fills the fields.
            getDuplexBoard();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Fills the three-ply plain spinner with four fixed names and ids "0" to "3", then restores
     * the choice saved in the quotation. It must run after getDuplexBoard has placed the saved
     * name in mSelected3PlyPlainTypeId.
     */
    public void set3PlyPlainSpinnerData() {
        try {
            mSpn3PlyPlainTypeNameArray.clear();
            mSpn3PlyPlainTypeIdArray.clear();
            // The name and id lists are filled in step, so position i of one matches position i of
            // the other.
            mSpn3PlyPlainTypeNameArray.add("Plain Paper");
            mSpn3PlyPlainTypeIdArray.add("0");
            mSpn3PlyPlainTypeNameArray.add("Duplex");
            mSpn3PlyPlainTypeIdArray.add("1");
            mSpn3PlyPlainTypeNameArray.add("Craft");
            mSpn3PlyPlainTypeIdArray.add("2");
            mSpn3PlyPlainTypeNameArray.add("WKL");
            mSpn3PlyPlainTypeIdArray.add("3");
            // The adapter is told about the new entries before the selection is looked up.
            m3PlyPlainTypeAdapter.notifyDataSetChanged();

            // The saved plain paper entry holds the type name, so it is matched against the names
            for (int i = 0; i < mSpn3PlyPlainTypeNameArray.size(); i++) {
                if (mSelected3PlyPlainTypeId.equalsIgnoreCase(mSpn3PlyPlainTypeNameArray.get(i))) {
                    // If no name matches, m3PlyPlainTypeSelection keeps its previous value, which
                    // is 0 (the placeholder) on the first fill. If several names matched, the last
                    // match would win.
                    m3PlyPlainTypeSelection = i;
                    mSelected3PlyPlainTypeName = mSpn3PlyPlainTypeNameArray.get(i);
                }
            }
            m3PlyPlainTypeAdapter.notifyDataSetChanged();
            // setSelection makes the listener fire when the position differs from
            // mSelectedIndex3PlyPlainType; the listener then stores the same values and reruns the
            // chain.
            mSpn3PlyPlainType.setSelection(m3PlyPlainTypeSelection);
            // Replaces the saved name with the numeric id and normalises the name. A saved "craft"
            // matches "Craft" at position 2, giving id "2" and name "Craft".
            mSelected3PlyPlainTypeId = mSpn3PlyPlainTypeIdArray.get(m3PlyPlainTypeSelection);
            mSelected3PlyPlainTypeName = mSpn3PlyPlainTypeNameArray.get(m3PlyPlainTypeSelection);
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Fills the first five-ply plain spinner with the same four names and their ids; unlike the
     * three-ply version, it restores no saved selection.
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
     * Same fixed list for the second five-ply plain spinner, with no saved selection restored.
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

    /**
     * Loads flute types for the three-ply flute spinner, prepends the placeholder, restores the
     * saved flute id and records that type's id and percentage. It is started from the quotation
     * reply, after mSelected3PlyFluteTypeId has been set from the saved flute row.
     */
    private void getFluteType() {
        try {
            // When offline, only a toast is shown; the spinner keeps whatever entries it already
            // had.
            if (((BaseActivity) getActivity()).isOnline()) {
                if (mProgressbar != null) {
                    // The null check covers the case where init failed before the progress bar was
                    // found.
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                ((BaseActivity) getActivity()).callRetrofitServices().GetFlutetypeData()
                        .enqueue(new Callback<FluteTypeSpinnerListModel>() {
                            @Override
                            public void onResponse(Call<FluteTypeSpinnerListModel> call, Response<FluteTypeSpinnerListModel> response) {
                                // Retrofit gives a null body for non-2xx replies or an empty
                                // response body; that case falls through to the placeholder-only
                                // list below.
                                FluteTypeSpinnerListModel modelResponse = response.body();

                                // The record, name and id lists are emptied before refilling, so a
                                // reload does not append duplicate names.
                                m3PlyFluteTypeList.clear();
                                mSpn3PlyFluteTypeNameArray.clear();
                                mSpn3PlyFluteTypeIdArray.clear();
                                if (modelResponse != null) {
                                    // Only a response flag of "1" is treated as success; any other
                                    // flag produces a list with just the placeholder.
                                    if (modelResponse.getResponse() != null && !modelResponse.getResponse().isEmpty() &&
                                            modelResponse.getResponse().equalsIgnoreCase("1")) {
                                        // DataList is an inner class, so it needs an enclosing
                                        // FluteTypeSpinnerListModel instance to be created.
                                        FluteTypeSpinnerListModel.DataList dataF3ply = new FluteTypeSpinnerListModel().new DataList();
                                        dataF3ply.setId("0");
                                        dataF3ply.setTypeName("Flute Craft");
                                        dataF3ply.setPerValue("");
                                        m3PlyFluteTypeList.add(dataF3ply);
                                        // Server entries follow the placeholder, so server entry k
                                        // appears at spinner position k+1.
                                        m3PlyFluteTypeList.addAll(modelResponse.getData().getDataList());

                                        for (int i = 0; i < m3PlyFluteTypeList.size(); i++) {
                                            // Compares against the id restored from the saved
                                            // quotation. No match leaves the previous selection, 0
                                            // on the first load, which is the placeholder.
                                            if (mSelected3PlyFluteTypeId.equalsIgnoreCase(m3PlyFluteTypeList.get(i).getId())) {
                                                m3PlyFluteTypeSelection = i;
                                                mSelected3PlyFluteTypeName = m3PlyFluteTypeList.get(i).getTypeName();
                                            }
                                            mSpn3PlyFluteTypeNameArray.add(m3PlyFluteTypeList.get(i).getTypeName());
                                            mSpn3PlyFluteTypeIdArray.add(m3PlyFluteTypeList.get(i).getId());
                                            mSpn3PlyFluteTypePercentageArray.add(m3PlyFluteTypeList.get(i).getPerValue());
                                        }

                                        m3PlyFluteTypeAdapter.notifyDataSetChanged();
                                        // A position other than the listener's stored index fires
                                        // onItemSelected, which stores the choice and reruns the
                                        // chain with the flute percentage now known.
                                        mSpn3PlyFluteType.setSelection(m3PlyFluteTypeSelection);

                                        // The id and percentage are taken at the restored
                                        // position, so even when the listener does not fire,
                                        // getFlutePaperWeight has the percentage for the next
                                        // recalculation.
                                        mSelected3PlyFluteTypeId = mSpn3PlyFluteTypeIdArray.get(m3PlyFluteTypeSelection);
                                        mSelected3PlyFluteTypePer = mSpn3PlyFluteTypePercentageArray.get(m3PlyFluteTypeSelection);
                                    } else {
                                        // Failure flag: the spinner offers only the placeholder,
                                        // which has no percentage.
                                        mSpn3PlyFluteTypeNameArray.add("Flute Craft");
                                        mSpn3PlyFluteTypeIdArray.add("0");
                                        mSpn3PlyFluteTypePercentageArray.add("");
                                        m3PlyFluteTypeAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Null body: same placeholder-only list as a failure flag.
                                    mSpn3PlyFluteTypeNameArray.add("Flute Craft");
                                    mSpn3PlyFluteTypeIdArray.add("0");
                                    mSpn3PlyFluteTypePercentageArray.add("");
                                    m3PlyFluteTypeAdapter.notifyDataSetChanged();
                                }
                                // Runs after either branch, so the indicator hides once any reply
                                // has been handled.
                                mProgressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<FluteTypeSpinnerListModel> call, Throwable t) {
                                // Network failure only hides the indicator; the spinner keeps its
                                // previous contents.
                                mProgressbar.setVisibility(View.GONE);
                            }
                        });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Same load as getFluteType, but for the first five-ply flute spinner, with its own record
     * list, string lists, restored id and selection index.
     */
    private void getFluteType5() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                ((BaseActivity) getActivity()).callRetrofitServices().GetFlutetypeData()
                        .enqueue(new Callback<FluteTypeSpinnerListModel>() {
                            @Override
                            public void onResponse(Call<FluteTypeSpinnerListModel> call, Response<FluteTypeSpinnerListModel> response) {
                                FluteTypeSpinnerListModel modelResponse = response.body();

                                // Clears the first five-ply lists before refilling.
                                m5PlyFluteTypeList.clear();
                                mSpn5PlyFluteTypeNameArray.clear();
                                mSpn5PlyFluteTypeIdArray.clear();
                                if (modelResponse != null) {
                                    if (modelResponse.getResponse() != null && !modelResponse.getResponse().isEmpty() &&
                                            modelResponse.getResponse().equalsIgnoreCase("1")) {
                                        FluteTypeSpinnerListModel.DataList dataF5ply = new FluteTypeSpinnerListModel().new DataList();
                                        dataF5ply.setId("0");
                                        dataF5ply.setTypeName("Flute Craft");
                                        dataF5ply.setPerValue("");
                                        m5PlyFluteTypeList.add(dataF5ply);
                                        m5PlyFluteTypeList.addAll(modelResponse.getData().getDataList());

                                        for (int i = 0; i < m5PlyFluteTypeList.size(); i++) {
                                            // Matches against mSelected5PlyFluteTypeId; no match
                                            // keeps the previous selection index.
                                            if (mSelected5PlyFluteTypeId.equalsIgnoreCase(m5PlyFluteTypeList.get(i).getId())) {
                                                m5PlyFluteTypeSelection = i;
                                                mSelected5PlyFluteTypeName = m5PlyFluteTypeList.get(i).getTypeName();
                                            }

                                            mSpn5PlyFluteTypeNameArray.add(m5PlyFluteTypeList.get(i).getTypeName());
                                            mSpn5PlyFluteTypeIdArray.add(m5PlyFluteTypeList.get(i).getId());
                                            mSpn5PlyFluteTypePercentageArray.add(m5PlyFluteTypeList.get(i).getPerValue());
                                        }
                                        m5PlyFluteTypeAdapter.notifyDataSetChanged();
                                        // Selecting here fires the five-ply listener, which
                                        // records the choice without recalculating.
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
                            }
                        });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Same load for the second five-ply flute spinner, using the lists and fields whose names end
     * in 1.
     */
    private void getFluteType51() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
                ((BaseActivity) getActivity()).callRetrofitServices().GetFlutetypeData()
                        .enqueue(new Callback<FluteTypeSpinnerListModel>() {
                            @Override
                            public void onResponse(Call<FluteTypeSpinnerListModel> call, Response<FluteTypeSpinnerListModel> response) {
                                FluteTypeSpinnerListModel modelResponse = response.body();

                                m5PlyFluteTypeList1.clear();
                                mSpn5PlyFluteTypeNameArray1.clear();
                                mSpn5PlyFluteTypeIdArray1.clear();

                                if (modelResponse != null) {
                                    if (modelResponse.getResponse() != null && !modelResponse.getResponse().isEmpty() &&
                                            modelResponse.getResponse().equalsIgnoreCase("1")) {
                                        FluteTypeSpinnerListModel.DataList dataF5ply1 = new FluteTypeSpinnerListModel().new DataList();
                                        dataF5ply1.setId("0");
                                        dataF5ply1.setTypeName("Flute Craft");
                                        dataF5ply1.setPerValue("");
                                        m5PlyFluteTypeList1.add(dataF5ply1);
                                        m5PlyFluteTypeList1.addAll(modelResponse.getData().getDataList());

                                        for (int i = 0; i < m5PlyFluteTypeList1.size(); i++) {
                                            // Matches against mSelected5PlyFluteTypeId1; the last
                                            // matching entry wins.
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
                            }
                        });
            } else {
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Called when only the number of ups changes. Totals up to Total3 do not depend on it, so only
     * the per-unit cost, its GST and the grand total are recomputed.
     */
    public void ChangeNoOfUps() {
        try {
            // Order matters: GST reads the per-unit cost just written, and the grand total reads
            // both.
            getPerMonoCost();
            getGSTCost();
            getGroundTotal();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Reruns every calculator in dependency order: the five layer weights and costs, the total
     * weight (copied into the conversion and transport fields), total paper cost, conversion and
     * transport charges, Total1, packaging and Total2, profit and Total3, then per-unit cost, GST
     * and grand total. Each step reads fields written by earlier steps, so reordering would mix
     * fresh and stale values. None of the fields written here has a watcher, so a run does not
     * schedule another.
     */
    public void ChangePaperSize() {
        try {
            // Each weight must come before its cost, since the cost method reads the weight field
            // that the weight method has just written.
            getTopWeight();
            getTopSheetCost();
            getMetPetWeight();
            getMetPetSheetCost();
            getBoppWeight();
            getBoppSheetCost();
            getFlutePaperWeight();
            getFlutePaperSheetCost();
            getPlainPaperWeight();
            getPlainPaperSheetCost();
            // The totals run only after all five layers have been written.
            getTotalWeight();
            getTotalPaperCoast();
            // Reads the conversion amount that getTotalWeight has just copied from the total
            // weight.
            getConversactionCost();
            getTotalTransportCost();
            // Needs paper, conversion and transport totals already current.
            getTotal1();
            // Packaging and profit are both percentages of Total1, so they must follow it.
            getPackagingCost();
            getTotal2();
            // Profit is taken on Total1, not on Total2.
            getProfitAmt();
            getTotal3();
            // getTotal3 has already run this once; calling it again reads the same fields and
            // writes the same value.
            getPerMonoCost();
            getGSTCost();
            getGroundTotal();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Returns and displays the top layer weight from sheet size and GSM, or an empty string when
     * either is missing or unparseable.
     */
    private String getTopWeight() {
        Double finalValue = 0.0, lpValue = 0.0, lpLoss = 0.0;
        String TopWeight = "";

        // Both the layer GSM and the sheet size must be non-empty; otherwise the weight stays
        // empty and the field is blanked.
        if (mEdtTopGSM.getText() != null && !mEdtTopGSM.getText().toString().isEmpty() &&
                mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
            String GSM = mEdtTopGSM.getText().toString().trim();
            String PaperSize = mEdtKeyPaperSize.getText().toString().trim();
            try {
                // Sheet size is entered as "length*width"; the weight gets 5% added for wastage
                String[] temp = PaperSize.split("\\*");
                // A size without exactly one "*", such as "1000x700", splits into one part and
                // leaves the weight empty.
                if (temp.length == 2) {
                    // Dividing the product by 1000 twice: "1000*700" gives 700000, then 700, then
                    // 0.7.
                    lpValue = ((Double.parseDouble(temp[0]) * Double.parseDouble(temp[1])) / 1000.000);
                    finalValue = (lpValue / 1000.000);

                    // Area times GSM plus 5% of that: 0.7 * 300 = 210, plus 10.5, gives 220.5
                    // after rounding.
                    lpLoss = ((finalValue * Double.parseDouble(GSM)) + (finalValue * Double.parseDouble(GSM)) * 5 / 100);
                    TopWeight = String.valueOf(lpLoss);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // The field is written even when no weight was computed, so an old weight never outlives a
        // cleared input.
        mEdtTopWeight.setText(RoundValue(TopWeight));
        return RoundValue(TopWeight);
    }

    /**
     * Returns and displays the top layer cost as weight times per-kg rate over 1000, or empty when
     * either field is blank or does not parse.
     */
    private String getTopSheetCost() {
        Double TopCost = 0.0;
        String TopSheetCost = "";
        try {
            if (mEdtTopWeight.getText() != null && !mEdtTopWeight.getText().toString().isEmpty() &&
                    mEdtTopPerKg.getText() != null && !mEdtTopPerKg.getText().toString().isEmpty()) {
                String TopWeight = mEdtTopWeight.getText().toString().trim();
                String PerKg = mEdtTopPerKg.getText().toString().trim();
                // 220.5 * 50 / 1000 = 11.025. The weight is read back from the field after
                // rounding, not from an unrounded value.
                TopCost = ((Double.parseDouble(TopWeight) * Double.parseDouble(PerKg)) / 1000.00);
                TopSheetCost = String.valueOf(TopCost);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        // Written whatever happened above, so an input that does not parse blanks the cost instead
        // of leaving an old one.
        mEdtTopPaperCoast.setText(RoundValue(TopSheetCost));
        return RoundValue(TopSheetCost);
    }

    /**
     * Same formula as the top layer, using the metallised PET GSM: area from the sheet size times
     * GSM, plus 5%.
     */
    private String getMetPetWeight() {
        Double finalValue = 0.0, lpValue = 0.0, lpLoss = 0.0;
        String MetPetWeight = "";
        if (mEdtMetPetGSM.getText() != null && !mEdtMetPetGSM.getText().toString().isEmpty() &&
                mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
            String GSM = mEdtMetPetGSM.getText().toString().trim();
            String PaperSize = mEdtKeyPaperSize.getText().toString().trim();
            try {
                String[] temp = PaperSize.split("\\*");
                if (temp.length == 2) {
                    lpValue = ((Double.parseDouble(temp[0]) * Double.parseDouble(temp[1])) / 1000.000);
                    finalValue = (lpValue / 1000.000);
                    lpLoss = ((finalValue * Double.parseDouble(GSM)) + (finalValue * Double.parseDouble(GSM)) * 5 / 100);
                    MetPetWeight = String.valueOf(lpLoss);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        mEdtMetPetWeight.setText(RoundValue(MetPetWeight));
        return RoundValue(MetPetWeight);
    }

    /**
     * Metallised PET cost: layer weight times rate over 1000, blank if either is missing.
     */
    private String getMetPetSheetCost() {
        Double MetPetCost = 0.0;
        String MetPetSheetCost = "";
        try {
            if (mEdtMetPetWeight.getText() != null && !mEdtMetPetWeight.getText().toString().isEmpty() &&
                    mEdtMetPetPerKg.getText() != null && !mEdtMetPetPerKg.getText().toString().isEmpty()) {
                String MetPetWeight = mEdtMetPetWeight.getText().toString().trim();
                String PerKg = mEdtMetPetPerKg.getText().toString().trim();
                MetPetCost = ((Double.parseDouble(MetPetWeight) * Double.parseDouble(PerKg)) / 1000.00);
                MetPetSheetCost = String.valueOf(MetPetCost);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtMetPetPaperCoast.setText(RoundValue(MetPetSheetCost));
        return RoundValue(MetPetSheetCost);
    }

    /**
     * BOPP weight by the same area, GSM and 5% formula as the other flat layers.
     */
    private String getBoppWeight() {
        Double finalValue = 0.0, lpValue = 0.0, lpLoss = 0.0;
        String BoppWeight = "";
        if (mEdtBoppGSM.getText() != null && !mEdtBoppGSM.getText().toString().isEmpty() &&
                mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
            String GSM = mEdtBoppGSM.getText().toString().trim();
            String PaperSize = mEdtKeyPaperSize.getText().toString().trim();
            try {
                String[] temp = PaperSize.split("\\*");
                if (temp.length == 2) {
                    lpValue = ((Double.parseDouble(temp[0]) * Double.parseDouble(temp[1])) / 1000.000);
                    finalValue = (lpValue / 1000.000);
                    lpLoss = ((finalValue * Double.parseDouble(GSM)) + (finalValue * Double.parseDouble(GSM)) * 5 / 100);
                    BoppWeight = String.valueOf(lpLoss);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        mEdtBoppWeight.setText(RoundValue(BoppWeight));
        return RoundValue(BoppWeight);
    }

    /**
     * BOPP cost: weight times rate over 1000.
     */
    private String getBoppSheetCost() {
        Double BoppCost = 0.0;
        String BoppSheetCost = "";
        try {
            if (mEdtBoppWeight.getText() != null && !mEdtBoppWeight.getText().toString().isEmpty() &&
                    mEdtBoppPerKg.getText() != null && !mEdtBoppPerKg.getText().toString().isEmpty()) {
                String BoppWeight = mEdtBoppWeight.getText().toString().trim();
                String PerKg = mEdtBoppPerKg.getText().toString().trim();
                BoppCost = ((Double.parseDouble(BoppWeight) * Double.parseDouble(PerKg)) / 1000.00);
                BoppSheetCost = String.valueOf(BoppCost);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtBoppPaperCoast.setText(RoundValue(BoppSheetCost));
        return RoundValue(BoppSheetCost);
    }

    /**
     * Flute weight is the wasted-sheet weight plus the selected flute type's percentage of it.
     */
    private String getFlutePaperWeight() {
        Double finalValue = 0.0, lpValue = 0.0, lpLoss = 0.0, flutePaperLoss = 0.0;
        String flutePaperWeight = "";
        if (mEdt3FluteCraftGSM.getText() != null && !mEdt3FluteCraftGSM.getText().toString().isEmpty() &&
                mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
            String GSM = mEdt3FluteCraftGSM.getText().toString().trim();
            String PaperSize = mEdtKeyPaperSize.getText().toString().trim();
            try {
                String[] temp = PaperSize.split("\\*");
                if (temp.length == 2) {
                    lpValue = ((Double.parseDouble(temp[0]) * Double.parseDouble(temp[1])) / 1000.000);
                    finalValue = (lpValue / 1000.000);
                    lpLoss = ((finalValue * Double.parseDouble(GSM)) + (finalValue * Double.parseDouble(GSM)) * 5 / 100);
                    // With the 220.5 example and a percentage of "50", 110.25 is added. An empty
                    // percentage (the placeholder, or before the flute list has loaded) makes
                    // parseDouble throw; the catch leaves the weight empty.
                    flutePaperLoss = (lpLoss * Double.parseDouble(mSelected3PlyFluteTypePer) / 100);
                    // 220.5 + 110.25 = 330.75 is written as the flute weight.
                    flutePaperWeight = String.valueOf(lpLoss + flutePaperLoss);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        mEdt3FluteCraftWeight.setText(RoundValue(flutePaperWeight));
        return RoundValue(flutePaperWeight);
    }

    /**
     * Flute cost: flute weight times rate over 1000; it stays blank while the flute weight is
     * blank.
     */
    private String getFlutePaperSheetCost() {
        Double flutePaperCost = 0.0;
        String flutePaperSheetCost = "";
        try {
            if (mEdt3FluteCraftWeight.getText() != null && !mEdt3FluteCraftWeight.getText().toString().isEmpty() &&
                    mEdt3FluteCraftPerKg.getText() != null && !mEdt3FluteCraftPerKg.getText().toString().isEmpty()) {
                String flutePaperWeight = mEdt3FluteCraftWeight.getText().toString().trim();
                String PerKg = mEdt3FluteCraftPerKg.getText().toString().trim();
                flutePaperCost = ((Double.parseDouble(flutePaperWeight) * Double.parseDouble(PerKg)) / 1000.00);
                flutePaperSheetCost = String.valueOf(flutePaperCost);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdt3FluteCraftPaperCoast.setText(RoundValue(flutePaperSheetCost));
        return RoundValue(flutePaperSheetCost);
    }

    /**
     * Plain paper weight uses the flat formula with no type percentage; the plain spinner does not
     * affect it.
     */
    private String getPlainPaperWeight() {
        Double finalValue = 0.0, lpValue = 0.0, lpLoss = 0.0;
        String plainPaperWeight = "";
        if (mEdt3PlainPaperGSM.getText() != null && !mEdt3PlainPaperGSM.getText().toString().isEmpty() &&
                mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
            String GSM = mEdt3PlainPaperGSM.getText().toString().trim();
            String PaperSize = mEdtKeyPaperSize.getText().toString().trim();
            try {
                String[] temp = PaperSize.split("\\*");
                if (temp.length == 2) {
                    lpValue = ((Double.parseDouble(temp[0]) * Double.parseDouble(temp[1])) / 1000.000);
                    finalValue = (lpValue / 1000.000);
                    lpLoss = ((finalValue * Double.parseDouble(GSM)) + (finalValue * Double.parseDouble(GSM)) * 5 / 100);
                    plainPaperWeight = String.valueOf(lpLoss);
                }
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        mEdt3PlainPaperWeight.setText(RoundValue(plainPaperWeight));
        return RoundValue(plainPaperWeight);
    }

    /**
     * Plain paper cost: weight times rate over 1000.
     */
    private String getPlainPaperSheetCost() {
        Double plainPaperCost = 0.0;
        String plainPaperSheetCost = "";
        try {
            if (mEdt3PlainPaperWeight.getText() != null && !mEdt3PlainPaperWeight.getText().toString().isEmpty() &&
                    mEdt3PlainPaperPerKg.getText() != null && !mEdt3PlainPaperPerKg.getText().toString().isEmpty()) {
                String plainPaperWeight = mEdt3PlainPaperWeight.getText().toString().trim();
                String PerKg = mEdt3PlainPaperPerKg.getText().toString().trim();
                plainPaperCost = ((Double.parseDouble(plainPaperWeight) * Double.parseDouble(PerKg)) / 1000.00);
                plainPaperSheetCost = String.valueOf(plainPaperCost);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdt3PlainPaperPaperCoast.setText(RoundValue(plainPaperSheetCost));
        return RoundValue(plainPaperSheetCost);
    }

    /**
     * Sums the five layer weights. Blank fields count as zero, but a single value that does not
     * parse sends the whole sum to the catch and leaves the total empty.
     */
    private String getTotalWeight() {
        Double TopWeight = 0.0, metPetWeight = 0.0, boppWeight = 0.0, fluteWeight = 0.0, plainPaperWeight = 0.0;
        String totalWeight = "";
        try {
            // Blank-to-zero happens field by field, so a layer without GSM simply adds nothing.
            TopWeight = mEdtTopWeight.getText() != null && !mEdtTopWeight.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTopWeight.getText().toString().trim()) : 0.0;
            metPetWeight = mEdtMetPetWeight.getText() != null && !mEdtMetPetWeight.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtMetPetWeight.getText().toString().trim()) : 0.0;
            boppWeight = mEdtBoppWeight.getText() != null && !mEdtBoppWeight.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtBoppWeight.getText().toString().trim()) : 0.0;
            fluteWeight = mEdt3FluteCraftWeight.getText() != null && !mEdt3FluteCraftWeight.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdt3FluteCraftWeight.getText().toString().trim()) : 0.0;
            plainPaperWeight = mEdt3PlainPaperWeight.getText() != null && !mEdt3PlainPaperWeight.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdt3PlainPaperWeight.getText().toString().trim()) : 0.0;
            // Example: top 220.5 and flute 330.75 with the other layers blank gives 551.25.
            totalWeight = String.valueOf((TopWeight + metPetWeight + boppWeight + fluteWeight + plainPaperWeight));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotalWeight.setText(RoundValue(totalWeight));
        // The total weight also becomes the conversion amount and the transport weight, which
        // getConversactionCost and getTotalTransportCost read next. That is why this method must
        // run before them.
        mEdtConversactionAmt.setText(RoundValue(totalWeight));
        mEdtTotalTransportCharge.setText(RoundValue(totalWeight));

        return RoundValue(totalWeight);
    }

    /**
     * Sums the five layer costs with the same rules: blanks count as zero, and a value that does
     * not parse leaves the total empty.
     */
    private String getTotalPaperCoast() {
        Double TopPaperCoast = 0.0, MetPetPaperCoast = 0.0, BoppPaperCoast = 0.0, FluteCraftPaperCoast = 0.0, PlainPaperCoast = 0.0;
        String totalCoast = "";
        try {
            TopPaperCoast = mEdtTopPaperCoast.getText() != null && !mEdtTopPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTopPaperCoast.getText().toString().trim()) : 0.0;
            MetPetPaperCoast = mEdtMetPetPaperCoast.getText() != null && !mEdtMetPetPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtMetPetPaperCoast.getText().toString().trim()) : 0.0;
            BoppPaperCoast = mEdtBoppPaperCoast.getText() != null && !mEdtBoppPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtBoppPaperCoast.getText().toString().trim()) : 0.0;
            FluteCraftPaperCoast = mEdt3FluteCraftPaperCoast.getText() != null && !mEdt3FluteCraftPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdt3FluteCraftPaperCoast.getText().toString().trim()) : 0.0;
            PlainPaperCoast = mEdt3PlainPaperPaperCoast.getText() != null && !mEdt3PlainPaperPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdt3PlainPaperPaperCoast.getText().toString().trim()) : 0.0;
            // Example: 11.025 + 16.5375 with the others blank gives 27.5625, shown as 27.563 after
            // half-up rounding.
            totalCoast = String.valueOf((TopPaperCoast + MetPetPaperCoast + BoppPaperCoast + FluteCraftPaperCoast + PlainPaperCoast));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotalPaperCoast.setText(RoundValue(totalCoast));
        return RoundValue(totalCoast);
    }

    /**
     * Conversion charge = total weight times conversion rate over 1000; blank if either is
     * missing.
     */
    private String getConversactionCost() {
        Double CoversactionTotal = 0.0;
        String TotalConversactionCharges = "";
        try {
            if (mEdtConversactionAmt.getText() != null && !mEdtConversactionAmt.getText().toString().isEmpty() &&
                    mEdtConversactionrate.getText() != null && !mEdtConversactionrate.getText().toString().isEmpty()) {
                String AMount = mEdtConversactionAmt.getText().toString().trim();
                String Coversactionrate = mEdtConversactionrate.getText().toString().trim();
                // 220.5 * 20 / 1000 = 4.41.
                CoversactionTotal = ((Double.parseDouble(AMount) * Double.parseDouble(Coversactionrate)) / 1000.00);
                TotalConversactionCharges = String.valueOf(CoversactionTotal);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotalConversactionCharges.setText(RoundValue(TotalConversactionCharges));
        return RoundValue(TotalConversactionCharges);
    }

    /**
     * Transport charge = total weight times transport rate over 1000; same shape as the conversion
     * charge.
     */
    private String getTotalTransportCost() {
        Double TransportTotal = 0.0;
        String TotalTransportCharges = "";
        try {
            if (mEdtTotalTransportCharge.getText() != null && !mEdtTotalTransportCharge.getText().toString().isEmpty() &&
                    mEdtTransportPerKg.getText() != null && !mEdtTransportPerKg.getText().toString().isEmpty()) {
                String TotalAmount = mEdtTotalTransportCharge.getText().toString().trim();
                String TransportPerKg = mEdtTransportPerKg.getText().toString().trim();
                // 220.5 * 8 / 1000 = 1.764.
                TransportTotal = ((Double.parseDouble(TotalAmount) * Double.parseDouble(TransportPerKg)) / 1000.00);
                TotalTransportCharges = String.valueOf(TransportTotal);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotalTransportCharges.setText(RoundValue(TotalTransportCharges));
        return RoundValue(TotalTransportCharges);
    }

    /**
     * Total1 is paper cost plus conversion, transport, printing, punching and pasting. Each blank
     * counts as zero, and any value that does not parse empties the total.
     */
    private String getTotal1() {
        Double TotalPaperCoast = 0.0, TotalConversactionCharges = 0.0, TotalTransportCharges = 0.0,
                PrintingCoast = 0.0, PunchingCoast = 0.0, PastingCoast = 0.0;
        String Total1 = "";
        try {
            TotalPaperCoast = mEdtTotalPaperCoast.getText() != null && !mEdtTotalPaperCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTotalPaperCoast.getText().toString().trim()) : 0.0;
            TotalConversactionCharges = mEdtTotalConversactionCharges.getText() != null && !mEdtTotalConversactionCharges.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTotalConversactionCharges.getText().toString().trim()) : 0.0;
            TotalTransportCharges = mEdtTotalTransportCharges.getText() != null && !mEdtTotalTransportCharges.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTotalTransportCharges.getText().toString().trim()) : 0.0;
            PrintingCoast = mEdtPrintingCoast.getText() != null && !mEdtPrintingCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtPrintingCoast.getText().toString().trim()) : 0.0;
            PunchingCoast = mEdtPunchingCoast.getText() != null && !mEdtPunchingCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtPunchingCoast.getText().toString().trim()) : 0.0;
            PastingCoast = mEdtPastingCoast.getText() != null && !mEdtPastingCoast.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtPastingCoast.getText().toString().trim()) : 0.0;
            // Example: 20 + 5 + 2 + 3 + 1 + 1 = 32.
            Total1 = String.valueOf((TotalTransportCharges + PrintingCoast + PunchingCoast + PastingCoast
                    + TotalPaperCoast + TotalConversactionCharges));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotal1.setText(RoundValue(Total1));
        return RoundValue(Total1);
    }

    /**
     * Packaging amount is a percentage of Total1; it stays blank until both Total1 and the
     * percentage are present.
     */
    private String getPackagingCost() {
        Double PackagingCost = 0.0;
        String TotalPackagingAmt = "";
        try {
            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty() &&
                    mEdtPackagingValue.getText() != null && !mEdtPackagingValue.getText().toString().isEmpty()) {
                String Total1Amt = mEdtTotal1.getText().toString().trim();
                String PackagingAmt = mEdtPackagingValue.getText().toString().trim();
                // 32 * 10 / 100 = 3.2.
                PackagingCost = ((Double.parseDouble(Total1Amt) * Double.parseDouble(PackagingAmt)) / 100.00);
                TotalPackagingAmt = String.valueOf(PackagingCost);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtPackagingAmount.setText(RoundValue(TotalPackagingAmt));
        return RoundValue(TotalPackagingAmt);
    }

    /**
     * Total2 = Total1 + packaging amount, with a blank packaging amount counted as zero.
     */
    private String getTotal2() {
        Double TotalAmt1 = 0.0, PackagingAmt = 0.0;
        String Total2 = "";
        try {
            TotalAmt1 = mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTotal1.getText().toString().trim()) : 0.0;
            PackagingAmt = mEdtPackagingAmount.getText() != null && !mEdtPackagingAmount.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtPackagingAmount.getText().toString().trim()) : 0.0;
            // 32 + 3.2 = 35.2.
            Total2 = String.valueOf((TotalAmt1 + PackagingAmt));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotal2.setText(RoundValue(Total2));
        return RoundValue(Total2);
    }

    /**
     * Profit amount is a percentage of Total1, not Total2, so packaging itself earns no profit.
     */
    private String getProfitAmt() {
        Double ProfitCost = 0.0;
        String TotalProfitAmt = "";
        try {
            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty() &&
                    mEdtProfitValue.getText() != null && !mEdtProfitValue.getText().toString().isEmpty()) {
                String Total1Amt = mEdtTotal1.getText().toString().trim();
                String ProfitValue = mEdtProfitValue.getText().toString().trim();
                // 32 * 15 / 100 = 4.8.
                ProfitCost = ((Double.parseDouble(Total1Amt) * Double.parseDouble(ProfitValue)) / 100.00);
                TotalProfitAmt = String.valueOf(ProfitCost);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtProfitAmount.setText(RoundValue(TotalProfitAmt));
        return RoundValue(TotalProfitAmt);
    }

    /**
     * Total3 = Total2 + profit amount, blanks counting as zero.
     */
    private String getTotal3() {
        Double TotalAmt2 = 0.0, ProfitAmt = 0.0;
        String Total3 = "";
        try {
            TotalAmt2 = mEdtTotal2.getText() != null && !mEdtTotal2.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtTotal2.getText().toString().trim()) : 0.0;
            ProfitAmt = mEdtProfitAmount.getText() != null && !mEdtProfitAmount.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtProfitAmount.getText().toString().trim()) : 0.0;
            // 35.2 + 4.8 = 40.0.
            Total3 = String.valueOf((TotalAmt2 + ProfitAmt));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtTotal3.setText(RoundValue(Total3));
        // Refreshes the per-unit cost from the new Total3; ChangePaperSize calls it again right
        // after, with the same result.
        getPerMonoCost();
        return RoundValue(Total3);
    }

    /**
     * Per-unit cost = Total3 divided by the number of ups; blank when either field is empty.
     */
    private String getPerMonoCost() {
        Double MonoCost = 0.0;
        String PerMonoCost = "";
        try {
            if (mEdtTotal3.getText() != null && !mEdtTotal3.getText().toString().isEmpty() &&
                    mEdtKeyNoUps.getText() != null && !mEdtKeyNoUps.getText().toString().isEmpty()) {
                String TotalAmt = mEdtTotal3.getText().toString().trim();
                String noOfUps = mEdtKeyNoUps.getText().toString().trim();
                // 40.0 / 4 = 10.0. With ups "0", double division yields Infinity instead of
                // throwing; RoundValue cannot turn "Infinity" into a BigDecimal, so it shows as
                // typed.
                MonoCost = ((Double.parseDouble(TotalAmt) / Double.parseDouble(noOfUps)));
                PerMonoCost = String.valueOf(MonoCost);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        // Written every time, so clearing the ups field blanks the per-unit cost, and GST and the
        // grand total follow.
        mEdtperMonoCost.setText(RoundValue(PerMonoCost));
        return RoundValue(PerMonoCost);
    }

    /**
     * GST amount = per-unit cost times GST percentage over 100.
     */
    private String getGSTCost() {
        Double GSTCost = 0.0;
        String TotalGSTAmt = "";
        try {
            if (mEdtperMonoCost.getText() != null && !mEdtperMonoCost.getText().toString().isEmpty() &&
                    mEdtGstPercentage.getText() != null && !mEdtGstPercentage.getText().toString().isEmpty()) {
                String MonoPaperCost = mEdtperMonoCost.getText().toString().trim();
                String GstPercentage = mEdtGstPercentage.getText().toString().trim();
                // 10.0 * 18 / 100 = 1.8.
                GSTCost = ((Double.parseDouble(MonoPaperCost) * Double.parseDouble(GstPercentage)) / 100.00);
                TotalGSTAmt = String.valueOf(GSTCost);
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtGSTCost.setText(RoundValue(TotalGSTAmt));
        return RoundValue(TotalGSTAmt);
    }

    /**
     * Grand total = per-unit cost + GST amount, blanks counting as zero.
     */
    private String getGroundTotal() {
        Double GrounTotal = 0.0;
        Double perMonoCost = 0.0, GSTCost = 0.0;
        String TotalGrounAmt = "";

        try {
            perMonoCost = mEdtperMonoCost.getText() != null && !mEdtperMonoCost.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtperMonoCost.getText().toString().trim()) : 0.0;
            GSTCost = mEdtGSTCost.getText() != null && !mEdtGSTCost.getText().toString().isEmpty() ?
                    Double.parseDouble(mEdtGSTCost.getText().toString().trim()) : 0.0;
            // 10.0 + 1.8 = 11.8.
            TotalGrounAmt = String.valueOf((perMonoCost + GSTCost));
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        mEdtGroundTotal.setText(RoundValue(TotalGrounAmt));
        return RoundValue(TotalGrounAmt);
    }

    /**
     * Rounds a numeric string to three decimals, half up. Null or empty input is returned as it
     * came, and text that BigDecimal cannot parse is logged and returned unchanged.
     */
    private String RoundValue(String value) {
        try {
            if (value != null && !value.isEmpty()) {
                BigDecimal decimalValue = new BigDecimal(value);
                // HALF_UP at scale 3: "11.0255" becomes 11.026, and "220.50000000000003" becomes
                // 220.500.
                decimalValue = decimalValue.setScale(3, RoundingMode.HALF_UP);
                // Going through double drops trailing zeros, so 220.500 prints as "220.5". Very
                // small or large values print in E notation such as "1.0E-4", which
                // Double.parseDouble in the calculators still accepts.
                value = String.valueOf(decimalValue.doubleValue());
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
        return value;
    }

    /**
     * Posts the payload strings prepared by the save click, together with the product id, and
     * shows the server's message.
     */
    private void getSaveDuplexBoard() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                // A local dialog under the same name as the progress bar field; within this
                // method, mProgressbar means this dialog.
                final ProgressDialog mProgressbar = new ProgressDialog(getActivity());
                mProgressbar.setMessage("Please Wait...");
                // Not cancelable, so the user cannot interact with the form until the reply or
                // failure dismisses it.
                mProgressbar.setCancelable(false);
                mProgressbar.show();
                ((BaseActivity) getActivity()).callRetrofitServices().getSaveDuplexBoard(mProductId,
                        mSheetSize, mNoOfUps, mGSMDetail, mFirstTotal, mTransportCost, mPringCost, mPunching, mPasting, mSecondTotal,
                        mPackagingValue, mThirdTotal, mProfitValue, mFInalTotal, mPerMonoCost, mGstAmt, mGroundTotal, mConversitionCost,"2","")
                        .enqueue(new Callback<CommonStringModel>() {
                            @Override
                            public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                                CommonStringModel modelResponse = response.body();

                                // Success and failure flags behave the same: the server message is
                                // toasted when present. A null body shows nothing.
                                if (modelResponse != null && modelResponse.getResultflag() != null && !modelResponse.getResultflag().isEmpty()
                                        && modelResponse.getResultflag().equalsIgnoreCase("1")) {

                                    if (modelResponse.getMessage() != null && !modelResponse.getMessage().isEmpty()) {
                                        Common.showToast(getActivity(), modelResponse.getMessage());
                                    }
                                } else {
                                    if (modelResponse != null && modelResponse.getMessage() != null && !modelResponse.getMessage().isEmpty()) {
                                        Common.showToast(getActivity(), modelResponse.getMessage());
                                    }
                                }
                                // The dialog is closed after the message, whatever the flag.
                                if (mProgressbar.isShowing()) {
                                    mProgressbar.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                // On network failure the dialog is closed and no message is shown.
                                if (mProgressbar.isShowing()) {
                                    mProgressbar.dismiss();
                                }
                            }
                        });
            } else {
                // Offline: a toast only, and no request is sent.
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Requests the saved quotation for the current user and product, copies every present value
     * into the form, recalculates, then fills the three-ply flute and plain spinners so that they
     * can restore the saved choices.
     */
    private void getDuplexBoard() {
        try {
            if (((BaseActivity) getActivity()).isOnline()) {
                // Unlike the flute loaders, this one does not null-check the progress bar, so it
                // relies on init having found it first.
                mProgressbar.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).callRetrofitServices().getGuotationDetail(((BaseActivity) getActivity()).getUserId_2(),
                        mProductId, "1").enqueue(new Callback<QuotationDetailModel>() {
                    @Override
                    public void onResponse(Call<QuotationDetailModel> call, Response<QuotationDetailModel> response) {
                        // Left before the reply came: filling the gone form would restart the
                        // recalculation timer, whose task needs the activity.
                        if (getView() == null) {
                            return;
                        }
                        QuotationDetailModel modelResponse = response.body();
                        // Form values are applied only when the response flag is "1" and data is
                        // present; the spinner loads below run for every reply that arrives.
                        if (modelResponse != null && modelResponse.getResponse() != null && !modelResponse.getResponse().isEmpty() &&
                                modelResponse.getResponse().equalsIgnoreCase("1")) {

                            if (modelResponse.getData() != null) {

                                // The print button shows only when a non-empty URL is returned.
                                if (modelResponse.getData().getURL() != null && !modelResponse.getData().getURL().isEmpty()) {
                                    mPrintUrl = modelResponse.getData().getURL();
                                    mBtnViewPrint.setVisibility(View.VISIBLE);
                                } else {
                                    mBtnViewPrint.setVisibility(View.GONE);
                                }

                                // setText on a watched field triggers its watcher, so each applied
                                // input also schedules a debounced recalculation on the shared
                                // timer.
                                if (modelResponse.getData().getSheetSize() != null && !modelResponse.getData().getSheetSize().isEmpty()) {
                                    mEdtKeyPaperSize.setText(modelResponse.getData().getSheetSize());
                                }

                                // Restoring the ups field schedules ChangeNoOfUps through its
                                // watcher; a later watched setText cancels that run and schedules
                                // its own.
                                if (modelResponse.getData().getNumberofUps() != null && !modelResponse.getData().getNumberofUps().isEmpty()) {
                                    mEdtKeyNoUps.setText(modelResponse.getData().getNumberofUps());
                                }

                                // Top row parts in order: GSM, weight, rate, cost. Each part is
                                // applied only when present and non-empty, so a short string
                                // leaves the remaining fields untouched.
                                if (modelResponse.getData().getTop() != null && !modelResponse.getData().getTop().isEmpty()) {
                                    String[] TopArray = modelResponse.getData().getTop().split(",");
                                    // Length and emptiness are checked together for each part, so
                                    // "300,,50" fills GSM and rate and skips the weight.
                                    if (TopArray.length > 0 && TopArray[0] != null && !TopArray[0].isEmpty()) {
                                        mEdtTopGSM.setText(TopArray[0]);
                                    }
                                    if (TopArray.length > 1 && TopArray[1] != null && !TopArray[1].isEmpty()) {
                                        mEdtTopWeight.setText(TopArray[1]);
                                    }
                                    if (TopArray.length > 2 && TopArray[2] != null && !TopArray[2].isEmpty()) {
                                        mEdtTopPerKg.setText(TopArray[2]);
                                    }
                                    if (TopArray.length > 3 && TopArray[3] != null && !TopArray[3].isEmpty()) {
                                        mEdtTopPaperCoast.setText(TopArray[3]);
                                    }
                                }

                                // Metallised PET row, in the same four-part order as the top row.
                                if (modelResponse.getData().getMetpet() != null && !modelResponse.getData().getMetpet().isEmpty()) {
                                    String[] MetApArray = modelResponse.getData().getMetpet().split(",");
                                    if (MetApArray.length > 0 && MetApArray[0] != null && !MetApArray[0].isEmpty()) {
                                        mEdtMetPetGSM.setText(MetApArray[0]);
                                    }
                                    if (MetApArray.length > 1 && MetApArray[1] != null && !MetApArray[1].isEmpty()) {
                                        mEdtMetPetWeight.setText(MetApArray[1]);
                                    }
                                    if (MetApArray.length > 2 && MetApArray[2] != null && !MetApArray[2].isEmpty()) {
                                        mEdtMetPetPerKg.setText(MetApArray[2]);
                                    }
                                    if (MetApArray.length > 3 && MetApArray[3] != null && !MetApArray[3].isEmpty()) {
                                        mEdtMetPetPaperCoast.setText(MetApArray[3]);
                                    }
                                }

                                // BOPP row, in the same four-part order.
                                if (modelResponse.getData().getBopp() != null && !modelResponse.getData().getBopp().isEmpty()) {
                                    String[] BoppArray = modelResponse.getData().getBopp().split(",");
                                    if (BoppArray.length > 0 && BoppArray[0] != null && !BoppArray[0].isEmpty()) {
                                        mEdtBoppGSM.setText(BoppArray[0]);
                                    }
                                    if (BoppArray.length > 1 && BoppArray[1] != null && !BoppArray[1].isEmpty()) {
                                        mEdtBoppWeight.setText(BoppArray[1]);
                                    }
                                    if (BoppArray.length > 2 && BoppArray[2] != null && !BoppArray[2].isEmpty()) {
                                        mEdtBoppPerKg.setText(BoppArray[2]);
                                    }
                                    if (BoppArray.length > 3 && BoppArray[3] != null && !BoppArray[3].isEmpty()) {
                                        mEdtBoppPaperCoast.setText(BoppArray[3]);
                                    }
                                }

                                // The flute row starts with the flute type id, followed by GSM,
                                // weight, rate and cost.
                                if (modelResponse.getData().getFlutetype() != null && !modelResponse.getData().getFlutetype().isEmpty()) {
                                    String[] FluteTypeArray = modelResponse.getData().getFlutetype().split(",");
                                    if (FluteTypeArray.length > 0 && FluteTypeArray[0] != null && !FluteTypeArray[0].isEmpty()) {
                                        // Only stored here; getFluteType, called further down,
                                        // matches it against the loaded flute list to restore the
                                        // spinner.
                                        mSelected3PlyFluteTypeId = FluteTypeArray[0];
                                    }
                                    if (FluteTypeArray.length > 1 && FluteTypeArray[1] != null && !FluteTypeArray[1].isEmpty()) {
                                        mEdt3FluteCraftGSM.setText(FluteTypeArray[1]);
                                    }
                                    if (FluteTypeArray.length > 2 && FluteTypeArray[2] != null && !FluteTypeArray[2].isEmpty()) {
                                        mEdt3FluteCraftWeight.setText(FluteTypeArray[2]);
                                    }
                                    if (FluteTypeArray.length > 3 && FluteTypeArray[3] != null && !FluteTypeArray[3].isEmpty()) {
                                        mEdt3FluteCraftPerKg.setText(FluteTypeArray[3]);
                                    }
                                    if (FluteTypeArray.length > 4 && FluteTypeArray[4] != null && !FluteTypeArray[4].isEmpty()) {
                                        mEdt3FluteCraftPaperCoast.setText(FluteTypeArray[4]);
                                    }
                                }

                                // The plain row starts with the type name, followed by GSM,
                                // weight, rate and cost.
                                if (modelResponse.getData().getPlainpaper() != null && !modelResponse.getData().getPlainpaper().isEmpty()) {
                                    String[] PlainPaperArray = modelResponse.getData().getPlainpaper().split(",");
                                    if (PlainPaperArray.length > 0 && PlainPaperArray[0] != null && !PlainPaperArray[0].isEmpty()) {
                                        // The name is held in the id field until
                                        // set3PlyPlainSpinnerData matches it against the fixed
                                        // names and replaces it with the numeric id.
                                        mSelected3PlyPlainTypeId = PlainPaperArray[0];
                                    }
                                    if (PlainPaperArray.length > 1 && PlainPaperArray[1] != null && !PlainPaperArray[1].isEmpty()) {
                                        mEdt3PlainPaperGSM.setText(PlainPaperArray[1]);
                                    }
                                    if (PlainPaperArray.length > 2 && PlainPaperArray[2] != null && !PlainPaperArray[2].isEmpty()) {
                                        mEdt3PlainPaperWeight.setText(PlainPaperArray[2]);
                                    }
                                    if (PlainPaperArray.length > 3 && PlainPaperArray[3] != null && !PlainPaperArray[3].isEmpty()) {
                                        mEdt3PlainPaperPerKg.setText(PlainPaperArray[3]);
                                    }
                                    if (PlainPaperArray.length > 4 && PlainPaperArray[4] != null && !PlainPaperArray[4].isEmpty()) {
                                        mEdt3PlainPaperPaperCoast.setText(PlainPaperArray[4]);
                                    }
                                }

                                // Every computed field filled from here on is overwritten by the
                                // recalculation below, so only the input values decide what the
                                // form ends up showing.
                                if (modelResponse.getData().getFirsttotal_weight() != null && !modelResponse.getData().getFirsttotal_weight().isEmpty()) {
                                    mEdtTotalWeight.setText(modelResponse.getData().getFirsttotal_weight());
                                }

                                if (modelResponse.getData().getFinaltotal() != null && !modelResponse.getData().getFinaltotal().isEmpty()) {
                                    mEdtTotalPaperCoast.setText(modelResponse.getData().getFinaltotal());
                                }

                                // The transport rate is an input, so it survives the
                                // recalculation.
                                if (modelResponse.getData().getTransportPerKg() != null && !modelResponse.getData().getTransportPerKg().isEmpty()) {
                                    mEdtTransportPerKg.setText(modelResponse.getData().getTransportPerKg());
                                }

                                if (modelResponse.getData().getTransportPersheetCost() != null && !modelResponse.getData().getTransportPersheetCost().isEmpty()) {
                                    mEdtTotalTransportCharges.setText(modelResponse.getData().getTransportPersheetCost());
                                }

                                // Printing, punching and pasting charges are inputs that go
                                // straight into Total1.
                                if (modelResponse.getData().getPrintingCharge() != null && !modelResponse.getData().getPrintingCharge().isEmpty()) {
                                    mEdtPrintingCoast.setText(modelResponse.getData().getPrintingCharge());
                                }

                                if (modelResponse.getData().getPunchingCharge() != null && !modelResponse.getData().getPunchingCharge().isEmpty()) {
                                    mEdtPunchingCoast.setText(modelResponse.getData().getPunchingCharge());
                                }

                                if (modelResponse.getData().getPastingCharge() != null && !modelResponse.getData().getPastingCharge().isEmpty()) {
                                    mEdtPastingCoast.setText(modelResponse.getData().getPastingCharge());
                                }

                                if (modelResponse.getData().getSecondtotal() != null && !modelResponse.getData().getSecondtotal().isEmpty()) {
                                    mEdtTotal1.setText(modelResponse.getData().getSecondtotal());
                                }

                                // The packaging percentage is an input; the packaging amount next
                                // to it is recomputed.
                                if (modelResponse.getData().getPackagingPer() != null && !modelResponse.getData().getPackagingPer().isEmpty()) {
                                    mEdtPackagingValue.setText(modelResponse.getData().getPackagingPer());
                                }

                                if (modelResponse.getData().getPackagingPerVal() != null && !modelResponse.getData().getPackagingPerVal().isEmpty()) {
                                    mEdtPackagingAmount.setText(modelResponse.getData().getPackagingPerVal());
                                }

                                if (modelResponse.getData().getThirdtotal() != null && !modelResponse.getData().getThirdtotal().isEmpty()) {
                                    mEdtTotal2.setText(modelResponse.getData().getThirdtotal());
                                }

                                // The profit percentage is an input; the profit amount is
                                // recomputed from Total1.
                                if (modelResponse.getData().getProfitPer() != null && !modelResponse.getData().getProfitPer().isEmpty()) {
                                    mEdtProfitValue.setText(modelResponse.getData().getProfitPer());
                                }

                                if (modelResponse.getData().getProfitPerVal() != null && !modelResponse.getData().getProfitPerVal().isEmpty()) {
                                    mEdtProfitAmount.setText(modelResponse.getData().getProfitPerVal());
                                }

                                if (modelResponse.getData().getFinaltotal() != null && !modelResponse.getData().getFinaltotal().isEmpty()) {
                                    mEdtTotal3.setText(modelResponse.getData().getFinaltotal());
                                }

                                if (modelResponse.getData().getPermonocost() != null && !modelResponse.getData().getPermonocost().isEmpty()) {
                                    mEdtperMonoCost.setText(modelResponse.getData().getPermonocost());
                                }

                                // The GST percentage is an input to getGSTCost.
                                if (modelResponse.getData().getGstPer() != null && !modelResponse.getData().getGstPer().isEmpty()) {
                                    mEdtGstPercentage.setText(modelResponse.getData().getGstPer());
                                }

                                if (modelResponse.getData().getGstVal() != null && !modelResponse.getData().getGstVal().isEmpty()) {
                                    mEdtGSTCost.setText(modelResponse.getData().getGstVal());
                                }

                                if (modelResponse.getData().getGrandtotal() != null && !modelResponse.getData().getGrandtotal().isEmpty()) {
                                    mEdtGSTCost.setText(modelResponse.getData().getGrandtotal());
                                }
                                // Recalculates from the restored inputs at once. The flute
                                // percentage is not known yet, so the flute weight stays blank
                                // until the flute spinner selection triggers another run.
                                ChangePaperSize();
                            }
                        }
                        // Hidden for every reply, including one whose flag is not "1".
                        mProgressbar.setVisibility(View.GONE);
                        // Must come after the saved flute id has been stored above, because
                        // getFluteType searches its new list for that id.
                        getFluteType();
                        // Must also follow the reply, since the saved plain type name is what it
                        // matches on.
                        set3PlyPlainSpinnerData();
                    }

                    @Override
                    public void onFailure(Call<QuotationDetailModel> call, Throwable t) {
                        // On failure only the indicator is hidden; neither spinner is filled.
                        mProgressbar.setVisibility(View.GONE);
                    }
                });
            } else {
                // Offline: a toast only. The spinners stay empty, because their loaders are
                // started only from a reply.
                Common.showToast(getActivity(), getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }
}
