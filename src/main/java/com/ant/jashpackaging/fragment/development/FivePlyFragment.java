/*
 * Runs a costing form for a five-ply board built from Top, MetPet and Bopp layers plus two flute
 * and two plain layers: it loads a saved quotation for the product, recomputes every weight, cost
 * and total as the user edits, and posts the form back in one request. Input watchers and spinner
 * listeners all lead into ChangePaperSize, whose steps each read the field text an earlier step
 * wrote, so the EditTexts themselves are the shared state and the step order matters. Typing is
 * debounced through one shared Timer whose task hops to the main thread, and an ups change reruns
 * only the last three steps through ChangeNoOfUps. init must run after the timer exists and ends
 * by fetching the quotation; its callback fills the form, recalculates, and only then loads the
 * flute-type lists and plain-type spinners so they can match the saved selections. The save button
 * flattens the form into comma- and "$$"-joined strings for getSaveDuplexBoard.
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
 * A value shown in any derived field is only as current as the last run of the calculation chain,
 * because every step reads the text of the fields written before it. The host activity must be a
 * BaseActivity, since init, the loaders and the save path all cast getActivity() to it for the
 * network service, the online check, the typeface and the keyboard and animation helpers.
 */
public class FivePlyFragment extends Fragment {

    /**
     * Root of the inflated costing layout; every view lookup in init goes through it, so init can
     * only run after onCreateView has assigned it.
     */
    private View mParentView;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private RadioGroup mRadioGroupTypOfBox;
    private RadioButton mRBtnpaperBoard, mRBtnCorugatedBox3Ply, mRBtnCorugatedBox5Ply;
    private String mSelectedRadioGroupTypeOfBox = "1";

    /**
     * Section containers: init hides the three-ply section and shows the five-ply and conversion
     * sections, so only the five-ply spinners and fields are reachable on screen.
     */
    private View mLl3PlayDetail, mLl5PlayDetail, mLlConversationDetail;

    /**
     * The inputs with a TextWatcher are the sheet size, the ups count, each layer's GSM and per-kg
     * rate, the conversion rate, the transport rate, printing, punching and pasting, and the
     * packaging, profit and GST percentages. The weight, cost, amount and total fields are written
     * by the calculation methods, and since none of those has a watcher, writing them never
     * schedules another recalculation, so the chain cannot loop.
     */
    private EditText mEdtKeyPaperSize, mEdtKeyNoUps, mEdtTopGSM, mEdtTopWeight, mEdtTopPerKg, mEdtTopPaperCoast,
            mEdtMetPetGSM, mEdtMetPetWeight, mEdtMetPetPerKg, mEdtMetPetPaperCoast, mEdtBoppGSM, mEdtBoppWeight, mEdtBoppPerKg, mEdtBoppPaperCoast,
            mEdt3FluteCraftGSM, mEdt3FluteCraftWeight, mEdt3FluteCraftPerKg, mEdt3FluteCraftPaperCoast, mEdt3PlainPaperGSM, mEdt3PlainPaperWeight,
            mEdt3PlainPaperPerKg, mEdt3PlainPaperPaperCoast, mEdt5FluteCraftGSM, mEdt5FluteCraftWeight, mEdt5FluteCraftPerKg,
            mEdt5FluteCraftPaperCoast, mEdt5PlainPaperGSM, mEdt5PlainPaperWeight, mEdt5PlainPaperPerKg, mEdt5PlainPaperPaperCoast,
            mEdt5FluteCraftGSM1, mEdt5FluteCraftWeight1, mEdt5FluteCraftPerKg1, mEdt5FluteCraftPaperCoast1, mEdt5PlainPaperGSM1,
            mEdt5PlainPaperWeight1, mEdt5PlainPaperPerKg1, mEdt5PlainPaperPaperCoast1, mEdtTotalWeight, mEdtTotalPaperCoast,
            mEdtConversactionAmt, mEdtConversactionrate, mEdtTotalConversactionCharges, mEdtTotalTransportCharge, mEdtTransportPerKg,
            mEdtTotalTransportCharges, mEdtPrintingCoast, mEdtPunchingCoast, mEdtPastingCoast, mEdtTotal1,
            mEdtPackagingValue, mEdtPackagingAmount, mEdtTotal2,
            mEdtProfitValue, mEdtProfitAmount, mEdtTotal3, mEdtperMonoCost, mEdtGSTCost, mEdtGstPercentage, mEdtGroundTotal;

    private TextView mBtnSave, mBtnViewPrint;

    /**
     * Six type pickers: two sit in the hidden three-ply section and four serve the five-ply
     * layers, two flute and two plain. Each has its own adapter, name list, id list and
     * selected-value fields.
     */
    private Spinner mSpn3PlyFluteType, mSpn3PlyPlainType, mSpn5PlyFluteType, mSpn5PlyFluteType1, mSpn5PlyPlainType, mSpn5PlyPlainType1;

    private ProgressBar mProgressbar;

    /**
     * Position each spinner's listener last acted on. Starting at 0 means the spinner's first
     * callback for position 0 does nothing, and any later callback recomputes only when the
     * position really changes.
     */
    private int mSelectedIndex3PlyFluteType = 0, mSelectedIndex3PlyPlainType = 0, mSelectedIndex5PlyFluteType = 0, mSelectedIndex5PlyFluteType1 = 0, mSelectedIndex5PlyPlainType = 0, mSelectedIndex5PlyPlainType1 = 0;

    /**
     * Flute-type rows as loaded, with a synthetic "Flute Craft" row at index 0, so a spinner
     * position is also an index into this list and into the matching name, id and percentage
     * lists.
     */
    private ArrayList<FluteTypeSpinnerListModel.DataList> m3PlyFluteTypeList = new ArrayList<>(), m5PlyFluteTypeList = new ArrayList<>(), m5PlyFluteTypeList1 = new ArrayList<>();
    /**
     * Parallel lists per spinner: entry i of the name, id and, for flute spinners, percentage
     * lists all describe spinner position i, and the listeners read them all at the same position.
     * The name lists are the adapters' backing lists, so they are refilled in place rather than
     * replaced.
     */
    private List<String> mSpn3PlyFluteTypeNameArray = new ArrayList<>(), mSpn3PlyFluteTypeIdArray = new ArrayList<>(),
            mSpn3PlyFluteTypePercentageArray = new ArrayList<>(), mSpn3PlyPlainTypeNameArray = new ArrayList<>(), mSpn3PlyPlainTypeIdArray = new ArrayList<>(),
            mSpn5PlyFluteTypeNameArray = new ArrayList<>(), mSpn5PlyFluteTypeIdArray = new ArrayList<>(), mSpn5PlyFluteTypePercentageArray = new ArrayList<>(),
            mSpn5PlyFluteTypeNameArray1 = new ArrayList<>(), mSpn5PlyFluteTypeIdArray1 = new ArrayList<>(), mSpn5PlyFluteTypePercentageArray1 = new ArrayList<>(),
            mSpn5PlyPlainTypeNameArray = new ArrayList<>(), mSpn5PlyPlainTypeIdArray = new ArrayList<>(), mSpn5PlyPlainTypeNameArray1 = new ArrayList<>(), mSpn5PlyPlainTypeIdArray1 = new ArrayList<>();

    /**
     * Built in init over their name lists with a styling override; the loaders call
     * notifyDataSetChanged on them after refilling those lists.
     */
    private ArrayAdapter<String> m3PlyFluteTypeAdapter, m3PlyPlainTypeAdapter, m5PlyFluteTypeAdapter, m5PlyFluteTypeAdapter1, m5PlyPlainTypeAdapter, m5PlyPlainTypeAdapter1;

    /**
     * Index found when a loaded list is matched against the saved selection, then passed to
     * setSelection. If no row matches it keeps its previous value, 0 on the first load, which
     * selects the placeholder row.
     */
    private int m3PlyFluteTypeSelection = 0, m3PlyPlainTypeSelection = 0, m5PlyFluteTypeSelection = 0, m5PlyFluteTypeSelection1 = 0,
            m5PlyPlainTypeSelection = 0, m5PlyPlainTypeSelection1 = 0;

    /**
     * Current spinner choices. The flute percentages feed the flute layer weights, and an empty
     * percentage makes that weight blank. mSelected5PlyPlainTypeId briefly holds a type name
     * written by the quotation loader, until set5PlyPlainSpinnerData matches it against the names
     * and replaces it with the numeric id.
     */
    private String mSelected3PlyFluteTypeId = "", mSelected3PlyFluteTypeName = "", mSelected3PlyPlainTypeId = "", mSelected3PlyPlainTypeName = "",
            mSelected3PlyFluteTypePer = "", mSelected5PlyFluteTypeId = "", mSelected5PlyFluteTypeName = "", mSelected5PlyFluteTypePer = "",
            mSelected5PlyFluteTypeId1 = "", mSelected5PlyFluteTypeName1 = "", mSelected5PlyFluteTypePer1 = "", mSelected5PlyPlainTypeId = "",
            mSelected5PlyPlainTypeName = "", mSelected5PlyPlainTypeId1 = "", mSelected5PlyPlainTypeName1 = "";

    /**
     * Print-view address from the loaded quotation; the print button passes it to WebViewActivity,
     * and it stays empty until a quotation with a URL arrives.
     */
    private String mPrintUrl = "";

    /**
     * Called on an existing instance but returns a new fragment; the product id travels in the
     * arguments Bundle under "ProductId", the key onCreateView reads back.
     */
    public final FivePlyFragment newInstance(String productId) {
        FivePlyFragment f = new FivePlyFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("ProductId", productId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Save payload: the save click fills these from the form right before getSaveDuplexBoard sends
     * them, so between saves they hold the previous snapshot, not the live form. Several are
     * composite strings joined with commas in a fixed column order.
     */
    private String mProductId = "", mSheetSize = "", mNoOfUps = "", mGSMDetail = "", mFirstTotal = "", mTransportCost = "", mPringCost = "",
            mPunching = "", mPasting = "", mSecondTotal = "", mPackagingValue = "", mThirdTotal = "", mProfitValue = "", mFInalTotal = "", mPerMonoCost = "",
            mGstAmt = "", mGroundTotal = "", mConversitionCost = "";

    /**
     * Single debounce timer shared by every input watcher: each change cancels it and schedules a
     * fresh one, so only the last edit within 600 ms, in whichever watched field, triggers a
     * recalculation.
     */
    private Timer timer;

    /**
     * Reads the product id before init so the quotation request fired at the end of init carries
     * it. Errors are logged and the inflated view is returned in any case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.costing_layout, container, false);

        try {

            if (getArguments() != null && !getArguments().isEmpty()) {
                mProductId = getArguments().getString("ProductId");
            }
            // Created before init because the watchers init attaches call timer.cancel() on the
            // first text change, including the changes made when the loaded quotation fills the
            // form.
            timer=new Timer();

            init();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        return mParentView;
    }

    /**
     * Cancelling drops any pending recalculation, whose task would otherwise call getActivity()
     * and write to views after they are gone.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Binds the views, wires the spinners, watchers and buttons, and starts the quotation load
     * last, so every listener is already attached when the loaded values are written into the
     * fields. An exception anywhere is logged and skips the wiring that follows it.
     */
    public void init() {

        try {

            // The progress bar is shared by the quotation load and the three flute-type loads, and
            // each of them hides it when its own request finishes.
            mProgressbar = (ProgressBar) mParentView.findViewById(R.id.Progressbar);
            mEdtKeyPaperSize = (EditText) mParentView.findViewById(R.id.edtKeyPaperSize);
            mEdtKeyNoUps = (EditText) mParentView.findViewById(R.id.edtKeyNoUps);
            mEdtTopGSM = (EditText) mParentView.findViewById(R.id.edtTopGSM);
            mEdtTopWeight = (EditText) mParentView.findViewById(R.id.edtTopWeight);
            mEdtTopPerKg = (EditText) mParentView.findViewById(R.id.edtTopPerKg);
            mEdtTopPaperCoast = (EditText) mParentView.findViewById(R.id.edtTopPaperCoast);
            mEdtMetPetGSM = (EditText) mParentView.findViewById(R.id.edtMetPetGSM);
            mEdtMetPetWeight = (EditText) mParentView.findViewById(R.id.edtMetPetWeight);
            mEdtMetPetPerKg = (EditText) mParentView.findViewById(R.id.edtMetPetPerKg);
            mEdtMetPetPaperCoast = (EditText) mParentView.findViewById(R.id.edtMetPetPaperCoast);
            mEdtBoppGSM = (EditText) mParentView.findViewById(R.id.edtBoppGSM);
            mEdtBoppWeight = (EditText) mParentView.findViewById(R.id.edtBoppWeight);
            mEdtBoppPerKg = (EditText) mParentView.findViewById(R.id.edtBoppPerKg);
            mEdtBoppPaperCoast = (EditText) mParentView.findViewById(R.id.edtBoppPaperCoast);
            mRadioGroupTypOfBox = (RadioGroup) mParentView.findViewById(R.id.radioGroupTypOfBox);
            // The box-type choice is hidden, so the form stays on the five-ply layout shown below.
            mRadioGroupTypOfBox.setVisibility(View.GONE);
            mRBtnpaperBoard = (RadioButton) mParentView.findViewById(R.id.rBtnpaperBoard);
            mRBtnCorugatedBox3Ply = (RadioButton) mParentView.findViewById(R.id.rBtnCorugatedBox3Ply);
            mRBtnCorugatedBox5Ply = (RadioButton) mParentView.findViewById(R.id.rBtnCorugatedBox5Ply);
            mLl3PlayDetail = mParentView.findViewById(R.id.ll3PlayDetail);
            // The three-ply section is hidden, but its fields and spinners are still bound and
            // wired, so the lookups below must find them in the layout.
            mLl3PlayDetail.setVisibility(View.GONE);
            mEdt3FluteCraftGSM = (EditText) mParentView.findViewById(R.id.edt3FluteCraftGSM);
            mEdt3FluteCraftWeight = (EditText) mParentView.findViewById(R.id.edt3FluteCraftWeight);
            mEdt3FluteCraftPerKg = (EditText) mParentView.findViewById(R.id.edt3FluteCraftPerKg);
            mEdt3FluteCraftPaperCoast = (EditText) mParentView.findViewById(R.id.edt3FluteCraftPaperCoast);
            mEdt3PlainPaperGSM = (EditText) mParentView.findViewById(R.id.edt3PlainPaperGSM);
            mEdt3PlainPaperWeight = (EditText) mParentView.findViewById(R.id.edt3PlainPaperWeight);
            mEdt3PlainPaperPerKg = (EditText) mParentView.findViewById(R.id.edt3PlainPaperPerKg);
            mEdt3PlainPaperPaperCoast = (EditText) mParentView.findViewById(R.id.edt3PlainPaperPaperCoast);
            // These two spinners belong to the hidden three-ply section.
            mSpn3PlyFluteType = (Spinner) mParentView.findViewById(R.id.spn3PlyFluteType);
            mSpn3PlyPlainType = (Spinner) mParentView.findViewById(R.id.spn3PlyPlainType);
            mLl5PlayDetail = mParentView.findViewById(R.id.ll5PlayDetail);
            mLl5PlayDetail.setVisibility(View.VISIBLE);
            mSpn5PlyFluteType = (Spinner) mParentView.findViewById(R.id.spn5PlyFluteType);
            mEdt5FluteCraftGSM = (EditText) mParentView.findViewById(R.id.edt5FluteCraftGSM);
            mEdt5FluteCraftWeight = (EditText) mParentView.findViewById(R.id.edt5FluteCraftWeight);
            mEdt5FluteCraftPerKg = (EditText) mParentView.findViewById(R.id.edt5FluteCraftPerKg);
            mEdt5FluteCraftPaperCoast = (EditText) mParentView.findViewById(R.id.edt5FluteCraftPaperCoast);
            mSpn5PlyPlainType = (Spinner) mParentView.findViewById(R.id.spn5PlyPlainType);
            mEdt5PlainPaperGSM = (EditText) mParentView.findViewById(R.id.edt5PlainPaperGSM);
            mEdt5PlainPaperWeight = (EditText) mParentView.findViewById(R.id.edt5PlainPaperWeight);
            mEdt5PlainPaperPerKg = (EditText) mParentView.findViewById(R.id.edt5PlainPaperPerKg);
            mEdt5PlainPaperPaperCoast = (EditText) mParentView.findViewById(R.id.edt5PlainPaperPaperCoast);
            mSpn5PlyFluteType1 = (Spinner) mParentView.findViewById(R.id.spn5PlyFluteType1);
            mEdt5FluteCraftGSM1 = (EditText) mParentView.findViewById(R.id.edt5FluteCraftGSM1);
            mEdt5FluteCraftWeight1 = (EditText) mParentView.findViewById(R.id.edt5FluteCraftWeight1);
            mEdt5FluteCraftPerKg1 = (EditText) mParentView.findViewById(R.id.edt5FluteCraftPerKg1);
            mEdt5FluteCraftPaperCoast1 = (EditText) mParentView.findViewById(R.id.edt5FluteCraftPaperCoast1);
            mSpn5PlyPlainType1 = (Spinner) mParentView.findViewById(R.id.spn5PlyPlainType1);
            mEdt5PlainPaperGSM1 = (EditText) mParentView.findViewById(R.id.edt5PlainPaperGSM1);
            mEdt5PlainPaperWeight1 = (EditText) mParentView.findViewById(R.id.edt5PlainPaperWeight1);
            mEdt5PlainPaperPerKg1 = (EditText) mParentView.findViewById(R.id.edt5PlainPaperPerKg1);
            mEdt5PlainPaperPaperCoast1 = (EditText) mParentView.findViewById(R.id.edt5PlainPaperPaperCoast1);
            mEdtTotalWeight = (EditText) mParentView.findViewById(R.id.edtTotalWeight);
            mEdtTotalPaperCoast = (EditText) mParentView.findViewById(R.id.edtTotalPaperCoast);
            mLlConversationDetail = mParentView.findViewById(R.id.llConversationDetail);
            mLlConversationDetail.setVisibility(View.VISIBLE);
            mEdtConversactionAmt = (EditText) mParentView.findViewById(R.id.edtConversactionAmt);
            mEdtConversactionrate = (EditText) mParentView.findViewById(R.id.edtConversactionrate);
            mEdtTotalConversactionCharges = (EditText) mParentView.findViewById(R.id.edtTotalConversactionCharges);
            mEdtTotalTransportCharge = (EditText) mParentView.findViewById(R.id.edtTotalTransportCharge);
            mEdtTransportPerKg = (EditText) mParentView.findViewById(R.id.edtTransportPerKg);
            mEdtTotalTransportCharges = (EditText) mParentView.findViewById(R.id.edtTotalTransportCharges);
            mEdtPrintingCoast = (EditText) mParentView.findViewById(R.id.edtPrintingCoast);
            mEdtPunchingCoast = (EditText) mParentView.findViewById(R.id.edtPunchingCoast);
            mEdtPastingCoast = (EditText) mParentView.findViewById(R.id.edtPastingCoast);
            mEdtTotal1 = (EditText) mParentView.findViewById(R.id.edtTotal1);
            mEdtPackagingValue = (EditText) mParentView.findViewById(R.id.edtPackagingValue);
            mEdtPackagingAmount = (EditText) mParentView.findViewById(R.id.edtPackagingAmount);
            mEdtTotal2 = (EditText) mParentView.findViewById(R.id.edtTotal2);
            mEdtProfitValue = (EditText) mParentView.findViewById(R.id.edtProfitValue);
            mEdtProfitAmount = (EditText) mParentView.findViewById(R.id.edtProfitAmount);
            mEdtTotal3 = (EditText) mParentView.findViewById(R.id.edtTotal3);
            mEdtperMonoCost = (EditText) mParentView.findViewById(R.id.edtperMonoCost);
            mEdtGSTCost = (EditText) mParentView.findViewById(R.id.edtGSTCost);
            mEdtGstPercentage = (EditText) mParentView.findViewById(R.id.edtGstPercentage);
            mEdtGroundTotal = (EditText) mParentView.findViewById(R.id.edtGroundTotal);
            mBtnSave = (TextView) mParentView.findViewById(R.id.btnSave);
            mBtnViewPrint = (TextView) mParentView.findViewById(R.id.btnViewPrint);

            // The adapter is backed by the name list itself, so refilling that list and calling
            // notifyDataSetChanged updates the spinner without building a new adapter. The same
            // styling override is repeated for all six adapters.
            m3PlyFluteTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn3PlyFluteTypeNameArray) {

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent) {
                    // Styles only the closed spinner's view: black text, size 16 in the default
                    // scaled-pixel unit and the shared Roboto typeface. Dropdown rows come from
                    // getDropDownView and keep the row layout's own styling.
                    final View v = super.getView(position, convertView, parent);
                    final TextView txtItem = (TextView) v;
                    txtItem.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    txtItem.setTextSize(16);
                    txtItem.setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };

            mSpn3PlyFluteType.setAdapter(m3PlyFluteTypeAdapter);
            // The listener keeps the selected name, id and percentage in fields, because the
            // calculation methods read those fields rather than the spinner.
            mSpn3PlyFluteType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    // Skips repeat callbacks for the same position, including the spinner's first
                    // call for position 0 after the adapter is set.
                    if (position != mSelectedIndex3PlyFluteType) {
                        mSelectedIndex3PlyFluteType = position;
                        mSelected3PlyFluteTypeName = "";

                        // Name, id and percentage are read at the same position, so the three
                        // lists must stay the same length and order as the adapter's name list.
                        mSelected3PlyFluteTypeName = mSpn3PlyFluteTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected3PlyFluteTypeName);
                        mSelected3PlyFluteTypeId = mSpn3PlyFluteTypeIdArray.get(position);
                        // Stored before the recalculation so the chain sees the new percentage.
                        mSelected3PlyFluteTypePer = mSpn3PlyFluteTypePercentageArray.get(position);

                        // Runs the full chain at once, without the 600 ms delay used for typing.
                        ChangePaperSize();
                    }

                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Three-ply plain adapter over its fixed four-entry name list, styled like the others.
            m3PlyPlainTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn3PlyPlainTypeNameArray) {

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent) {
                    final View v = super.getView(position, convertView, parent);
                    final TextView txtItem = (TextView) v;
                    txtItem.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    txtItem.setTextSize(16);
                    txtItem.setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };

            mSpn3PlyPlainType.setAdapter(m3PlyPlainTypeAdapter);
            // Same position guard as the flute listeners; only the name and id are kept, since
            // plain types carry no percentage.
            mSpn3PlyPlainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    if (position != mSelectedIndex3PlyPlainType) {
                        mSelectedIndex3PlyPlainType = position;
                        mSelected3PlyPlainTypeName = "";

                        mSelected3PlyPlainTypeName = mSpn3PlyPlainTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected3PlyFluteTypeName);
                        mSelected3PlyPlainTypeId = mSpn3PlyPlainTypeIdArray.get(position);

                        ChangePaperSize();
                    }

                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Adapter for the first five-ply flute spinner, over the name list that getFluteType5
            // fills.
            m5PlyFluteTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn5PlyFluteTypeNameArray) {

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent) {
                    final View v = super.getView(position, convertView, parent);
                    final TextView txtItem = (TextView) v;
                    txtItem.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    txtItem.setTextSize(16);
                    txtItem.setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };

            mSpn5PlyFluteType.setAdapter(m5PlyFluteTypeAdapter);
            // The chosen percentage is what getFlutePaperWeight adds on top of the first flute
            // layer's weight, so this listener is how a flute-type change reaches the totals.
            mSpn5PlyFluteType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    if (position != mSelectedIndex5PlyFluteType) {
                        mSelectedIndex5PlyFluteType = position;
                        mSelected5PlyFluteTypeName = "";

                        mSelected5PlyFluteTypeName = mSpn5PlyFluteTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName);
                        mSelected5PlyFluteTypeId = mSpn5PlyFluteTypeIdArray.get(position);
                        // Written before ChangePaperSize runs, because getFlutePaperWeight reads
                        // this field and not the spinner.
                        mSelected5PlyFluteTypePer = mSpn5PlyFluteTypePercentageArray.get(position);

                        ChangePaperSize();
                    }

                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Adapter for the second five-ply flute spinner, over the name list that
            // getFluteType51 fills.
            m5PlyFluteTypeAdapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn5PlyFluteTypeNameArray1) {

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent) {
                    final View v = super.getView(position, convertView, parent);
                    final TextView txtItem = (TextView) v;
                    txtItem.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    txtItem.setTextSize(16);
                    txtItem.setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };

            mSpn5PlyFluteType1.setAdapter(m5PlyFluteTypeAdapter1);
            // Drives getFlutePaperWeight1 the same way for the second flute layer.
            mSpn5PlyFluteType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    if (position != mSelectedIndex5PlyFluteType1) {
                        mSelectedIndex5PlyFluteType1 = position;
                        mSelected5PlyFluteTypeName1 = "";

                        mSelected5PlyFluteTypeName1 = mSpn5PlyFluteTypeNameArray1.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName1);
                        mSelected5PlyFluteTypeId1 = mSpn5PlyFluteTypeIdArray1.get(position);
                        // The second flute weight reads this percentage; if it is empty that
                        // weight and its cost go blank.
                        mSelected5PlyFluteTypePer1 = mSpn5PlyFluteTypePercentageArray1.get(position);

                        ChangePaperSize();
                    }

                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Adapter for the first five-ply plain spinner, over the fixed list
            // set5PlyPlainSpinnerData fills.
            m5PlyPlainTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn5PlyPlainTypeNameArray) {

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent) {
                    final View v = super.getView(position, convertView, parent);
                    final TextView txtItem = (TextView) v;
                    txtItem.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    txtItem.setTextSize(16);
                    txtItem.setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };

            mSpn5PlyPlainType.setAdapter(m5PlyPlainTypeAdapter);
            // Plain-type listener for the first five-ply plain layer.
            mSpn5PlyPlainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    // The plain type enters no formula, yet the chain is rerun on each change like
                    // the other spinners.
                    if (position != mSelectedIndex5PlyPlainType) {
                        mSelectedIndex5PlyPlainType = position;
                        mSelected5PlyPlainTypeName = "";

                        // The save record for this layer carries this name, not the id, so the
                        // name is what a later save sends.
                        mSelected5PlyPlainTypeName = mSpn5PlyPlainTypeNameArray.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName);
                        mSelected5PlyPlainTypeId = mSpn5PlyPlainTypeIdArray.get(position);

                        ChangePaperSize();
                    }

                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Adapter for the second five-ply plain spinner, over the list
            // set5PlyPlainSpinnerData1 fills.
            m5PlyPlainTypeAdapter1 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_raw_layout, mSpn5PlyPlainTypeNameArray1) {

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent) {
                    final View v = super.getView(position, convertView, parent);
                    final TextView txtItem = (TextView) v;
                    txtItem.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    txtItem.setTextSize(16);
                    txtItem.setTypeface(BaseActivity.sRobotoRegular);
                    return v;
                }
            };

            mSpn5PlyPlainType1.setAdapter(m5PlyPlainTypeAdapter1);
            // Same as the first plain listener, for the second plain layer, whose name the save
            // click sends in record 7.
            mSpn5PlyPlainType1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    if (position != mSelectedIndex5PlyPlainType1) {
                        mSelectedIndex5PlyPlainType1 = position;
                        mSelected5PlyPlainTypeName1 = "";

                        mSelected5PlyPlainTypeName1 = mSpn5PlyPlainTypeNameArray1.get(position);
                        Common.showLog("Spinner", mSelected5PlyFluteTypeName1);
                        mSelected5PlyPlainTypeId1 = mSpn5PlyPlainTypeIdArray1.get(position);

                        ChangePaperSize();
                    }

                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Debounced recalculation: each keystroke restarts a 600 ms countdown, and
            // ChangePaperSize runs once typing pauses. Emptying the field instead clears the top
            // layer's weight at once, while its cost and the totals keep their values until the
            // next recalculation.
            mEdtTopGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0
                            && mEdtTopGSM.getText() != null && !mEdtTopGSM.getText().toString().isEmpty()) {
                        // A cancelled java.util.Timer rejects new tasks, so a new one replaces it;
                        // cancelling also discards the countdown started by the previous keystroke
                        // in any watched field.
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Timer tasks run on the timer's own thread, but views may
                                        // only be changed on the main thread, so the work is
                                        // handed over before ChangePaperSize touches any field.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        // Clears only the dependent weight; no recalculation is started for an
                        // empty GSM.
                        mEdtTopWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Per-kg rate for the top layer: a change reruns the chain after the pause, and
            // emptying it clears only the top layer's cost.
            mEdtTopPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        // Only the top cost is cleared; Total1 and the later totals still include
                        // the old cost until the next run.
                        mEdtTopPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // MetPet GSM uses the same debounce as the top GSM; emptying it clears only the MetPet
            // weight.
            mEdtMetPetGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0
                            && mEdtMetPetGSM.getText() != null && !mEdtMetPetGSM.getText().toString().isEmpty()) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdtMetPetWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // MetPet rate: a nonempty value reruns the chain after the pause, while an empty one
            // clears that layer's cost only.
            mEdtMetPetPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdtMetPetPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Bopp GSM, debounced like the other GSM fields; an empty value clears the Bopp weight
            // only.
            mEdtBoppGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0
                            && mEdtBoppGSM.getText() != null && !mEdtBoppGSM.getText().toString().isEmpty()) {
                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdtBoppWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Bopp rate, debounced; an empty value clears the Bopp cost only.
            mEdtBoppPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdtBoppPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // The first flute layer's weight also depends on the selected flute percentage, so a
            // GSM change reruns the whole chain rather than a single layer; an empty GSM clears
            // that weight only.
            mEdt5FluteCraftGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdt5FluteCraftWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // First flute layer rate: debounced rerun, or the layer cost is cleared when the field
            // is emptied.
            mEdt5FluteCraftPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdt5FluteCraftPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // First plain layer GSM: debounced rerun, or the weight is cleared when emptied.
            mEdt5PlainPaperGSM.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdt5PlainPaperWeight.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // First plain layer rate: debounced rerun, or the cost is cleared when emptied.
            mEdt5PlainPaperPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );

                    } else {
                        mEdt5PlainPaperPaperCoast.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Second flute layer GSM, paired with the second flute spinner's percentage in
            // getFlutePaperWeight1.
            mEdt5FluteCraftGSM1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdt5FluteCraftWeight1.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Second flute layer rate: debounced rerun, or the cost is cleared when emptied.
            mEdt5FluteCraftPerKg1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdt5FluteCraftPaperCoast1.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Second plain layer GSM: debounced rerun, or the weight is cleared when emptied.
            mEdt5PlainPaperGSM1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdt5PlainPaperWeight1.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Second plain layer rate: debounced rerun, or the cost is cleared when emptied.
            mEdt5PlainPaperPerKg1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );

                    } else {
                        mEdt5PlainPaperPaperCoast1.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // The conversion charge is the copied total weight times this rate over 1000. An empty
            // rate clears the charge but leaves Total1 and the later totals as they were until the
            // next run.
            mEdtConversactionrate.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdtTotalConversactionCharges.setText("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Transport rate, multiplied with the copied total weight in getTotalTransportCost.
            mEdtTransportPerKg.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );

                    } else {
                        // Unlike the layer inputs, an emptied transport rate also reruns the chain
                        // at once, so Total1 drops the transport cost immediately.
                        mEdtTotalTransportCharges.setText("");
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Printing cost is added straight into Total1. An emptied field reruns the chain
            // without delay and counts as zero.
            mEdtPrintingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );

                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Punching cost, handled like printing: added into Total1, and an empty field reruns
            // at once as zero.
            mEdtPunchingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );

                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Pasting cost, handled like printing and punching.
            mEdtPastingCoast.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );

                    } else {
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Packaging percentage is applied to Total1. An empty value clears the amount and
            // reruns at once, so Total2 then equals Total1.
            mEdtPackagingValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdtPackagingAmount.setText("");
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Profit percentage is applied to Total1, not Total2. Clearing it blanks the profit
            // amount and reruns, leaving Total3 equal to Total2.
            mEdtProfitValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdtProfitAmount.setText("");
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // GST percentage is applied to the per-mono cost. Clearing it blanks the GST amount
            // and reruns, so the grand total falls back to the per-mono cost alone.
            mEdtGstPercentage.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        mEdtGSTCost.setText("");
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Changing the number of ups reruns only the tail of the chain (per-mono cost, GST
            // and grand total). The paper, conversion and profit totals do not depend on ups.
            mEdtKeyNoUps.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // ChangeNoOfUps() also recomputes the grand total,
                                                // so mEdtGroundTotal follows an ups change.
                                                ChangeNoOfUps();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        // An emptied ups count recalculates at once: per-mono cost and GST go
                        // blank, and the grand total becomes "0.0" because getGroundTotal counts
                        // blank fields as zero.
                        ChangeNoOfUps();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Every layer weight depends on the sheet size, so a change here reruns the full
            // chain. An emptied size reruns it at once.
            mEdtKeyPaperSize.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A sheet-size change is debounced like the other inputs.
                    if (s != null && s.length() != 0) {

                        timer.cancel();
                        timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChangePaperSize();
                                            }
                                        });
                                    }
                                },
                                600
                        );
                    } else {
                        // With an empty size every weight method writes a blank weight, the costs
                        // follow, and the sums count those blanks as zero, so Total1 keeps only
                        // the printing, punching and pasting costs.
                        ChangePaperSize();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Snapshots the form into the save fields and sends them. Values are taken as
            // displayed, so a recalculation still waiting on the timer is not reflected in what is
            // saved.
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        ((BaseActivity) getActivity()).hideKeyboard(getActivity());

                        // Sheet size and ups are trimmed; the layer values below are sent exactly
                        // as typed.
                        mSheetSize = mEdtKeyPaperSize.getText().toString().trim();
                        mNoOfUps = mEdtKeyNoUps.getText().toString().trim();

                        // Each layer becomes one comma-joined record led by a fixed code: 1 to 3
                        // for Top, MetPet and Bopp, 4 and 6 for the flute layers with their type
                        // id, 5 and 7 for the plain layers with their type name. Empty fields
                        // still leave their commas, so positions stay fixed; an entirely empty Top
                        // layer gives "1,,,,".
                        String mTop = "1" + "," + mEdtTopGSM.getText().toString() + "," + mEdtTopWeight.getText().toString() + "," + mEdtTopPerKg.getText().toString() + "," + mEdtTopPaperCoast.getText().toString(),
                                mMetPet = "2" + "," + mEdtMetPetGSM.getText().toString() + "," + mEdtMetPetWeight.getText().toString() + "," + mEdtMetPetPerKg.getText().toString() + "," + mEdtMetPetPaperCoast.getText().toString(),
                                mBopp = "3" + "," + mEdtBoppGSM.getText().toString() + "," + mEdtBoppWeight.getText().toString() + "," + mEdtBoppPerKg.getText().toString() + "," + mEdtBoppPaperCoast.getText().toString(),
                                m5FluteCraftDetail = "4" + "," + mSelected5PlyFluteTypeId + "," + mEdt5FluteCraftGSM.getText().toString() + "," + mEdt5FluteCraftWeight.getText().toString() + "," + mEdt5FluteCraftPerKg.getText().toString() + "," + mEdt5FluteCraftPaperCoast.getText().toString()
                                , m5PlainPper = "5" + "," + mSelected5PlyPlainTypeName + "," + mEdt5PlainPaperGSM.getText().toString() + "," + mEdt5PlainPaperWeight.getText().toString() + "," + mEdt5PlainPaperPerKg.getText().toString() + "," + mEdt5PlainPaperPaperCoast.getText().toString(),
                                m5FluteCraftDetail1 = "6" + "," + mSelected5PlyFluteTypeId1 + "," + mEdt5FluteCraftGSM1.getText().toString() + "," + mEdt5FluteCraftWeight1.getText().toString() + "," + mEdt5FluteCraftPerKg1.getText().toString() + "," + mEdt5FluteCraftPaperCoast1.getText().toString()
                                , m5PlainPper1 = "7" + "," + mSelected5PlyPlainTypeName1 + "," + mEdt5PlainPaperGSM1.getText().toString() + "," + mEdt5PlainPaperWeight1.getText().toString() + "," + mEdt5PlainPaperPerKg1.getText().toString() + "," + mEdt5PlainPaperPaperCoast1.getText().toString()
                                ;

                        // The seven records are joined with "$$" in code order 1 to 7.
                        mGSMDetail = mTop + "$$" + mMetPet + "$$" + mBopp + "$$" + m5FluteCraftDetail + "$$" + m5PlainPper + "$$" + m5FluteCraftDetail1 + "$$" + m5PlainPper1;
                        // Composite values follow the form's column order: total weight then paper
                        // cost here, and below, conversion weight, rate and charge, then transport
                        // weight, rate and charge.
                        mFirstTotal = mEdtTotalWeight.getText().toString() + "," + mEdtTotalPaperCoast.getText().toString();
                        mConversitionCost = mEdtConversactionAmt.getText().toString() + "," + mEdtConversactionrate.getText().toString() + "," + mEdtTotalConversactionCharges.getText().toString();
                        mTransportCost = mEdtTotalTransportCharge.getText().toString() + "," + mEdtTransportPerKg.getText().toString() + "," + mEdtTotalTransportCharges.getText().toString();
                        mPringCost = mEdtPrintingCoast.getText().toString();
                        mPunching = mEdtPunchingCoast.getText().toString();
                        mPasting = mEdtPastingCoast.getText().toString();
                        mSecondTotal = mEdtTotal1.getText().toString();
                        // Percentage first, then the resulting amount, the same order used for
                        // profit and GST.
                        mPackagingValue = mEdtPackagingValue.getText().toString() + "," + mEdtPackagingAmount.getText().toString();
                        mThirdTotal = mEdtTotal2.getText().toString();
                        mProfitValue = mEdtProfitValue.getText().toString() + "," + mEdtProfitAmount.getText().toString();
                        mFInalTotal = mEdtTotal3.getText().toString();
                        mPerMonoCost = mEdtperMonoCost.getText().toString();
                        // GST percentage first, then the GST amount.
                        mGstAmt = mEdtGstPercentage.getText().toString() + "," + mEdtGSTCost.getText().toString();
                        mGroundTotal = mEdtGroundTotal.getText().toString();

                        // Runs only after every payload field has been assigned, since the request
                        // reads those fields rather than the views.
                        getSaveDuplexBoard();

                    } catch (Exception e) {
                        Common.printStackTrace(e);
                    }

                }
            });

            // Opens the stored print URL in WebViewActivity with a fixed title; before a quotation
            // with a URL has loaded, the extra is an empty string.
            mBtnViewPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The extras are read by WebViewActivity under these exact keys.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("isFromActivity", "Other");
                    intent.putExtra("url", mPrintUrl);
                    intent.putExtra("HTitle", "PrintView");
                    getActivity().startActivity(intent);
                    ((BaseActivity) getActivity()).onClickAnimation();
                }
            });

            // Started last so every watcher and spinner listener already exists when the response
            // writes into the form.
            getDuplexBoard();

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Fills the three-ply plain spinner with four fixed types whose ids are 0 to 3 in list order;
     * unlike the five-ply versions it restores no saved choice.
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

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Fills the first five-ply plain spinner with four fixed types, then restores the saved choice
     * by name and converts it back to an id.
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
            // Ids here are 0, 1, 2 and 5, so the last entry's id differs from its position.
            mSpn5PlyPlainTypeIdArray.add("5");

            m5PlyPlainTypeAdapter.notifyDataSetChanged();

            // The saved plain paper entry holds the type name, so match it against the names
            for (int i = 0; i < mSpn5PlyPlainTypeNameArray.size(); i++) {
                // Matching ignores case, and because the loop does not stop at a hit, the last
                // match wins. With no saved choice or an unknown name, the selection index keeps
                // its previous value.
                if (mSelected5PlyPlainTypeId.equalsIgnoreCase(mSpn5PlyPlainTypeNameArray.get(i))) {
                    m5PlyPlainTypeSelection = i;
                    mSelected5PlyPlainTypeName = mSpn5PlyPlainTypeNameArray.get(i);
                }
            }

            m5PlyPlainTypeAdapter.notifyDataSetChanged();

            // If this position differs from the one the listener last acted on, the listener
            // fires, records the choice and reruns the chain.
            mSpn5PlyPlainType.setSelection(m5PlyPlainTypeSelection);

            // From here the field holds a numeric id again: a saved "Craft" gives index 2 and id
            // "2", and a saved "WKL" gives index 3 and id "5".
            mSelected5PlyPlainTypeId = mSpn5PlyPlainTypeIdArray.get(m5PlyPlainTypeSelection);
            mSelected5PlyPlainTypeName = mSpn5PlyPlainTypeNameArray.get(m5PlyPlainTypeSelection);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Same as set5PlyPlainSpinnerData for the second plain layer, using its own lists, selection
     * index and fields.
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

            for (int i = 0; i < mSpn5PlyPlainTypeNameArray1.size(); i++) {
                // Matches mSelected5PlyPlainTypeId1 against the names; if nothing matches, the
                // index stays at its last value, 0 at first, which is the "Plain Paper" row.
                if (mSelected5PlyPlainTypeId1.equalsIgnoreCase(mSpn5PlyPlainTypeNameArray1.get(i))) {
                    m5PlyPlainTypeSelection1 = i;
                    mSelected5PlyPlainTypeName1 = mSpn5PlyPlainTypeNameArray1.get(i);
                }
            }

            m5PlyPlainTypeAdapter1.notifyDataSetChanged();

            mSpn5PlyPlainType1.setSelection(m5PlyPlainTypeSelection1);

            mSelected5PlyPlainTypeId1 = mSpn5PlyPlainTypeIdArray1.get(m5PlyPlainTypeSelection1);
            mSelected5PlyPlainTypeName1 = mSpn5PlyPlainTypeNameArray1.get(m5PlyPlainTypeSelection1);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Loads flute types for the three-ply flute spinner and restores its saved id, showing the
     * shared progress bar meanwhile; the five-ply loaders below repeat this for their own
     * spinners.
     */
    private void getFluteType() {

        try {

            if (((BaseActivity) getActivity()).isOnline()) {

                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }

                ((BaseActivity) getActivity()).callRetrofitServices().GetFlutetypeData()
                        .enqueue(new Callback<FluteTypeSpinnerListModel>() {
                    @Override
                    public void onResponse(Call<FluteTypeSpinnerListModel> call, Response<FluteTypeSpinnerListModel> response) {
                        // Retrofit gives a null body for an unsuccessful HTTP status, which the
                        // check below treats like a failed response flag.
                        FluteTypeSpinnerListModel obj = response.body();

                        m3PlyFluteTypeList.clear();
                        mSpn3PlyFluteTypeNameArray.clear();
                        mSpn3PlyFluteTypeIdArray.clear();

                        // Only a body whose response flag is "1" counts as success; anything else
                        // falls to the placeholder-only branch.
                        if (obj != null && obj.getResponse() != null && !obj.getResponse().isEmpty() && obj.getResponse().equalsIgnoreCase("1")) {

                            // Placeholder row with id "0" and an empty percentage, kept at
                            // position 0 ahead of the server rows.
                            FluteTypeSpinnerListModel.DataList newItem = new FluteTypeSpinnerListModel().new DataList();
                            newItem.setId("0");
                            newItem.setTypeName("Flute Craft");
                            newItem.setPerValue("");

                            m3PlyFluteTypeList.add(newItem);
                            m3PlyFluteTypeList.addAll(obj.getData().getDataList());

                            // Builds the parallel lists and notes the row whose id equals the
                            // saved id; the comparison ignores case and the last match wins.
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

                            // The selected id and percentage are read back from the lists at the
                            // chosen index, so an unmatched saved id falls back to the placeholder
                            // on the first load.
                            mSpn3PlyFluteType.setSelection(m3PlyFluteTypeSelection);
                            mSelected3PlyFluteTypeId = mSpn3PlyFluteTypeIdArray.get(m3PlyFluteTypeSelection);
                            mSelected3PlyFluteTypePer = mSpn3PlyFluteTypePercentageArray.get(m3PlyFluteTypeSelection);

                        } else {
                            // Only the placeholder is shown; the selected id and percentage keep
                            // their earlier values.
                            mSpn3PlyFluteTypeNameArray.add("Flute Craft");
                            mSpn3PlyFluteTypeIdArray.add("0");
                            mSpn3PlyFluteTypePercentageArray.add("");

                            m3PlyFluteTypeAdapter.notifyDataSetChanged();
                        }

                        mProgressbar.setVisibility(View.GONE);

                    }

                    // A network failure only hides the progress bar; the spinner keeps whatever
                    // its lists already held.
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
     * Loads flute types for the first five-ply flute layer, whose percentage feeds
     * getFlutePaperWeight. The quotation callback calls it after setting mSelected5PlyFluteTypeId
     * from the saved record, so the match below can find that id.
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
                        FluteTypeSpinnerListModel obj = response.body();

                        // The flute list and its name and id lists are emptied before refilling,
                        // so a repeat load does not duplicate rows.
                        m5PlyFluteTypeList.clear();
                        mSpn5PlyFluteTypeNameArray.clear();
                        mSpn5PlyFluteTypeIdArray.clear();

                        if (obj != null && obj.getResponse() != null && !obj.getResponse().isEmpty() && obj.getResponse().equalsIgnoreCase("1")) {

                            FluteTypeSpinnerListModel.DataList newItem = new FluteTypeSpinnerListModel().new DataList();
                            newItem.setId("0");
                            newItem.setTypeName("Flute Craft");
                            newItem.setPerValue("");

                            m5PlyFluteTypeList.add(newItem);
                            m5PlyFluteTypeList.addAll(obj.getData().getDataList());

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

                            // setSelection only changes what the spinner shows; the recalculation
                            // comes when the listener sees a position other than its last one. A
                            // match at index 0, or no match, leaves the listener silent, so no
                            // recalculation starts from here.
                            mSpn5PlyFluteType.setSelection(m5PlyFluteTypeSelection);
                            mSelected5PlyFluteTypeId = mSpn5PlyFluteTypeIdArray.get(m5PlyFluteTypeSelection);
                            // Written directly so that any later recalculation uses the loaded
                            // percentage even when the listener does not fire.
                            mSelected5PlyFluteTypePer = mSpn5PlyFluteTypePercentageArray.get(m5PlyFluteTypeSelection);

                        } else {
                            // The selected id and percentage are left untouched, so the first
                            // flute weight keeps using whatever percentage was set before.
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
     * Same as getFluteType5 for the second five-ply flute layer, whose percentage feeds
     * getFlutePaperWeight1 and whose saved id is mSelected5PlyFluteTypeId1.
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
                        FluteTypeSpinnerListModel obj = response.body();

                        m5PlyFluteTypeList1.clear();
                        mSpn5PlyFluteTypeNameArray1.clear();
                        mSpn5PlyFluteTypeIdArray1.clear();

                        if (obj != null && obj.getResponse() != null && !obj.getResponse().isEmpty() && obj.getResponse().equalsIgnoreCase("1")) {

                            FluteTypeSpinnerListModel.DataList newItem = new FluteTypeSpinnerListModel().new DataList();
                            newItem.setId("0");
                            newItem.setTypeName("Flute Craft");
                            newItem.setPerValue("");

                            m5PlyFluteTypeList1.add(newItem);
                            m5PlyFluteTypeList1.addAll(obj.getData().getDataList());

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
     * Recomputes only per-mono cost, GST and grand total, the only steps that read the ups count;
     * everything up to Total3 is left as displayed.
     */
    public void ChangeNoOfUps() {
        try {
            getPerMonoCost();
            getGSTCost();
            getGroundTotal();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Runs the whole chain in dependency order: each layer's weight then cost, total weight and
     * paper cost, conversion and transport (which read the total weight), Total1, packaging and
     * Total2, profit and Total3, then per-mono, GST and grand total. Each step reads the text an
     * earlier step wrote, so reordering gives stale results; a step with blank inputs writes a
     * blank, and the sums count blanks as zero.
     */
    public void ChangePaperSize() {
        try {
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
            getFlutePaperWeight1();
            getFlutePaperSheetCost1();
            getPlainPaperWeight1();
            getPlainPaperSheetCost1();
            getTotalWeight();
            getTotalPaperCoast();
            getConversactionCost();
            getTotalTransportCost();
            getTotal1();
            getPackagingCost();
            getTotal2();
            getProfitAmt();
            getTotal3();
            getPerMonoCost();
            getGSTCost();
            getGroundTotal();
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Top layer weight: the "L*W" sheet size times GSM, scaled down twice by 1000, plus 5 percent.
     * For "500*400" and GSM 120: 500*400/1000 is 200, 200/1000*120 is 24, plus 1.2 gives 25.2. The
     * field is always rewritten, blank when GSM or size is missing, the size is not two parts, or
     * a part is not a number.
     */
    private String getTopWeight() {

        String Value = "";

        try {

            if (mEdtTopGSM.getText() != null && !mEdtTopGSM.getText().toString().isEmpty() &&
                    mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
                String mGSMVal = mEdtTopGSM.getText().toString().trim(), mSheetSize = mEdtKeyPaperSize.getText().toString().trim();

                // split takes a regular expression, so the asterisk is escaped; a size such as
                // "500x400" yields one part and leaves the weight blank. The local mSheetSize
                // hides the field of the same name, which only the save click sets.
                String[] sheetSize = mSheetSize.split("\\*");

                // Exactly two parts are required; "500*400*2" gives three and "500*" gives one,
                // because split drops trailing empty parts, and both leave Value empty.
                if (sheetSize.length == 2) {
                    Double sheetArea = (Double.parseDouble(sheetSize[0]) * Double.parseDouble(sheetSize[1])) / 1000;
                    Double SheetWeight = (sheetArea / 1000) * Double.parseDouble(mGSMVal);
                    // Fixed 5 percent waste allowance, the same in every layer's weight method.
                    Double WeightIncludingWaste = SheetWeight + (SheetWeight * 5 / 100);

                    Value = String.valueOf(WeightIncludingWaste);
                }

            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        // Rounded to three decimals before display, and the cost step reads this rounded text
        // rather than the unrounded value.
        mEdtTopWeight.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * Top layer cost: weight times per-kg rate over 1000. With weight 25.2 and rate 40, 25.2*40 is
     * 1008, giving 1.008. Blank when either field is blank or cannot be parsed.
     */
    private String getTopSheetCost() {
        String Value = "";
        try {
            if (mEdtTopWeight.getText() != null && !mEdtTopWeight.getText().toString().isEmpty() &&
                    mEdtTopPerKg.getText() != null && !mEdtTopPerKg.getText().toString().isEmpty()) {
                // Reads the weight field just written by getTopWeight().
                String mTopWeight = mEdtTopWeight.getText().toString().trim(), mTopPerKg = mEdtTopPerKg.getText().toString().trim();

                Double PaperCostVal = Double.parseDouble(mTopWeight) * Double.parseDouble(mTopPerKg);

                // The same division by 1000 appears in every layer cost and in the conversion and
                // transport charges.
                PaperCostVal = PaperCostVal / 1000;

                Value = String.valueOf(PaperCostVal);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtTopPaperCoast.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * MetPet weight, using the same formula and 5 percent allowance as getTopWeight with this
     * layer's GSM.
     */
    private String getMetPetWeight() {

        String Value = "";

        try {

            if (mEdtMetPetGSM.getText() != null && !mEdtMetPetGSM.getText().toString().isEmpty() &&
                    mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
                String mGSMVal = mEdtMetPetGSM.getText().toString().trim(), mSheetSize = mEdtKeyPaperSize.getText().toString().trim();

                String[] sheetSize = mSheetSize.split("\\*");

                if (sheetSize.length == 2) {
                    Double sheetArea = (Double.parseDouble(sheetSize[0]) * Double.parseDouble(sheetSize[1])) / 1000;
                    Double SheetWeight = (sheetArea / 1000) * Double.parseDouble(mGSMVal);
                    Double WeightIncludingWaste = SheetWeight + (SheetWeight * 5 / 100);

                    Value = String.valueOf(WeightIncludingWaste);
                }

            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtMetPetWeight.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * MetPet cost: the rounded MetPet weight times its rate over 1000, as in getTopSheetCost.
     */
    private String getMetPetSheetCost() {
        String Value = "";
        try {
            if (mEdtMetPetWeight.getText() != null && !mEdtMetPetWeight.getText().toString().isEmpty() &&
                    mEdtMetPetPerKg.getText() != null && !mEdtMetPetPerKg.getText().toString().isEmpty()) {
                String mWeight = mEdtMetPetWeight.getText().toString().trim(), mPerKg = mEdtMetPetPerKg.getText().toString().trim();

                Double PaperCostVal = Double.parseDouble(mWeight) * Double.parseDouble(mPerKg);

                PaperCostVal = PaperCostVal / 1000;

                Value = String.valueOf(PaperCostVal);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtMetPetPaperCoast.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * Bopp weight, the same formula as the top layer with the Bopp GSM.
     */
    private String getBoppWeight() {

        String Value = "";

        try {

            if (mEdtBoppGSM.getText() != null && !mEdtBoppGSM.getText().toString().isEmpty() &&
                    mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
                String mGSMVal = mEdtBoppGSM.getText().toString().trim(), mSheetSize = mEdtKeyPaperSize.getText().toString().trim();

                String[] sheetSize = mSheetSize.split("\\*");

                if (sheetSize.length == 2) {
                    Double sheetArea = (Double.parseDouble(sheetSize[0]) * Double.parseDouble(sheetSize[1])) / 1000;
                    Double SheetWeight = (sheetArea / 1000) * Double.parseDouble(mGSMVal);
                    Double WeightIncludingWaste = SheetWeight + (SheetWeight * 5 / 100);

                    Value = String.valueOf(WeightIncludingWaste);
                }

            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtBoppWeight.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * Bopp cost: the rounded Bopp weight times its rate over 1000.
     */
    private String getBoppSheetCost() {
        String Value = "";
        try {
            if (mEdtBoppWeight.getText() != null && !mEdtBoppWeight.getText().toString().isEmpty() &&
                    mEdtBoppPerKg.getText() != null && !mEdtBoppPerKg.getText().toString().isEmpty()) {
                String mWeight = mEdtBoppWeight.getText().toString().trim(), mPerKg = mEdtBoppPerKg.getText().toString().trim();

                Double PaperCostVal = Double.parseDouble(mWeight) * Double.parseDouble(mPerKg);

                PaperCostVal = PaperCostVal / 1000;

                Value = String.valueOf(PaperCostVal);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtBoppPaperCoast.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * First flute layer weight: the sheet weight with 5 percent waste, increased by the selected
     * flute percentage. With a base of 25.2 and percentage 40, 10.08 is added for 35.28.
     */
    private String getFlutePaperWeight() {

        String Value = "";

        try {

            if (mEdt5FluteCraftGSM.getText() != null && !mEdt5FluteCraftGSM.getText().toString().isEmpty() &&
                    mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
                String mGSMVal = mEdt5FluteCraftGSM.getText().toString().trim(), mSheetSize = mEdtKeyPaperSize.getText().toString().trim();

                String[] sheetSize = mSheetSize.split("\\*");

                if (sheetSize.length == 2) {
                    Double sheetArea = (Double.parseDouble(sheetSize[0]) * Double.parseDouble(sheetSize[1])) / 1000;
                    Double SheetWeight = (sheetArea / 1000) * Double.parseDouble(mGSMVal);
                    Double WeightIncludingWaste = SheetWeight + (SheetWeight * 5 / 100);
                    // An empty percentage, as on the placeholder row or before the flute list
                    // loads, makes parseDouble throw; the exception is logged and the weight is
                    // written blank, which also blanks this layer's cost.
                    Double WeightWithFlute = WeightIncludingWaste * Double.parseDouble(mSelected5PlyFluteTypePer) / 100;

                    Value = String.valueOf(WeightIncludingWaste + WeightWithFlute);
                }

            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdt5FluteCraftWeight.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * First flute layer cost from the flute-adjusted weight: 35.28 at rate 38 gives 1340.64, over
     * 1000 is 1.34064, shown as 1.341.
     */
    private String getFlutePaperSheetCost() {
        String Value = "";
        try {
            if (mEdt5FluteCraftWeight.getText() != null && !mEdt5FluteCraftWeight.getText().toString().isEmpty() &&
                    mEdt5FluteCraftPerKg.getText() != null && !mEdt5FluteCraftPerKg.getText().toString().isEmpty()) {
                String mWeight = mEdt5FluteCraftWeight.getText().toString().trim(), mPerKg = mEdt5FluteCraftPerKg.getText().toString().trim();

                Double PaperCostVal = Double.parseDouble(mWeight) * Double.parseDouble(mPerKg);

                PaperCostVal = PaperCostVal / 1000;

                Value = String.valueOf(PaperCostVal);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdt5FluteCraftPaperCoast.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * First plain layer weight, the same formula as the top layer; the type picked in the plain
     * spinner plays no part.
     */
    private String getPlainPaperWeight() {

        String Value = "";

        try {

            if (mEdt5PlainPaperGSM.getText() != null && !mEdt5PlainPaperGSM.getText().toString().isEmpty() &&
                    mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
                String mGSMVal = mEdt5PlainPaperGSM.getText().toString().trim(), mSheetSize = mEdtKeyPaperSize.getText().toString().trim();

                String[] sheetSize = mSheetSize.split("\\*");

                if (sheetSize.length == 2) {
                    Double sheetArea = (Double.parseDouble(sheetSize[0]) * Double.parseDouble(sheetSize[1])) / 1000;
                    Double SheetWeight = (sheetArea / 1000) * Double.parseDouble(mGSMVal);
                    Double WeightIncludingWaste = SheetWeight + (SheetWeight * 5 / 100);

                    Value = String.valueOf(WeightIncludingWaste);
                }

            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdt5PlainPaperWeight.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * First plain layer cost: rounded weight times rate over 1000.
     */
    private String getPlainPaperSheetCost() {
        String Value = "";
        try {
            if (mEdt5PlainPaperWeight.getText() != null && !mEdt5PlainPaperWeight.getText().toString().isEmpty() &&
                    mEdt5PlainPaperPerKg.getText() != null && !mEdt5PlainPaperPerKg.getText().toString().isEmpty()) {
                String mWeight = mEdt5PlainPaperWeight.getText().toString().trim(), mPerKg = mEdt5PlainPaperPerKg.getText().toString().trim();

                Double PaperCostVal = Double.parseDouble(mWeight) * Double.parseDouble(mPerKg);

                PaperCostVal = PaperCostVal / 1000;

                Value = String.valueOf(PaperCostVal);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdt5PlainPaperPaperCoast.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * Second flute layer weight, adjusted by the second flute spinner's percentage in the same way
     * as the first.
     */
    private String getFlutePaperWeight1() {

        String Value = "";

        try {

            if (mEdt5FluteCraftGSM1.getText() != null && !mEdt5FluteCraftGSM1.getText().toString().isEmpty() &&
                    mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
                String mGSMVal = mEdt5FluteCraftGSM1.getText().toString().trim(), mSheetSize = mEdtKeyPaperSize.getText().toString().trim();

                String[] sheetSize = mSheetSize.split("\\*");

                if (sheetSize.length == 2) {
                    Double sheetArea = (Double.parseDouble(sheetSize[0]) * Double.parseDouble(sheetSize[1])) / 1000;
                    Double SheetWeight = (sheetArea / 1000) * Double.parseDouble(mGSMVal);
                    Double WeightIncludingWaste = SheetWeight + (SheetWeight * 5 / 100);
                    // Here the second flute percentage is parsed; when it is empty the throw is
                    // caught and both this weight and the cost derived from it end up blank.
                    Double WeightWithFlute = WeightIncludingWaste * Double.parseDouble(mSelected5PlyFluteTypePer1) / 100;

                    Value = String.valueOf(WeightIncludingWaste + WeightWithFlute);
                }

            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdt5FluteCraftWeight1.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * Second flute layer cost from its flute-adjusted weight, over 1000.
     */
    private String getFlutePaperSheetCost1() {
        String Value = "";
        try {
            if (mEdt5FluteCraftWeight1.getText() != null && !mEdt5FluteCraftWeight1.getText().toString().isEmpty() &&
                    mEdt5FluteCraftPerKg1.getText() != null && !mEdt5FluteCraftPerKg1.getText().toString().isEmpty()) {
                String mWeight = mEdt5FluteCraftWeight1.getText().toString().trim(), mPerKg = mEdt5FluteCraftPerKg1.getText().toString().trim();

                Double PaperCostVal = Double.parseDouble(mWeight) * Double.parseDouble(mPerKg);

                PaperCostVal = PaperCostVal / 1000;

                Value = String.valueOf(PaperCostVal);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdt5FluteCraftPaperCoast1.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * Second plain layer weight, same formula as the top layer.
     */
    private String getPlainPaperWeight1() {

        String Value = "";

        try {

            if (mEdt5PlainPaperGSM1.getText() != null && !mEdt5PlainPaperGSM1.getText().toString().isEmpty() &&
                    mEdtKeyPaperSize.getText() != null && !mEdtKeyPaperSize.getText().toString().isEmpty()) {
                String mGSMVal = mEdt5PlainPaperGSM1.getText().toString().trim(), mSheetSize = mEdtKeyPaperSize.getText().toString().trim();

                String[] sheetSize = mSheetSize.split("\\*");

                if (sheetSize.length == 2) {
                    Double sheetArea = (Double.parseDouble(sheetSize[0]) * Double.parseDouble(sheetSize[1])) / 1000;
                    Double SheetWeight = (sheetArea / 1000) * Double.parseDouble(mGSMVal);
                    Double WeightIncludingWaste = SheetWeight + (SheetWeight * 5 / 100);

                    Value = String.valueOf(WeightIncludingWaste);
                }

            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdt5PlainPaperWeight1.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * Second plain layer cost: rounded weight times rate over 1000.
     */
    private String getPlainPaperSheetCost1() {
        String Value = "";
        try {
            if (mEdt5PlainPaperWeight1.getText() != null && !mEdt5PlainPaperWeight1.getText().toString().isEmpty() &&
                    mEdt5PlainPaperPerKg1.getText() != null && !mEdt5PlainPaperPerKg1.getText().toString().isEmpty()) {
                String mWeight = mEdt5PlainPaperWeight1.getText().toString().trim(), mPerKg = mEdt5PlainPaperPerKg1.getText().toString().trim();

                Double PaperCostVal = Double.parseDouble(mWeight) * Double.parseDouble(mPerKg);

                PaperCostVal = PaperCostVal / 1000;

                Value = String.valueOf(PaperCostVal);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdt5PlainPaperPaperCoast1.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * Adds the seven layer weights, counting blank fields as zero. A field that fails to parse
     * aborts the sum and the total is written blank; with every layer blank the total is "0.0".
     */
    private String getTotalWeight() {
        Double mTopWeight = 0.0, mMetPetWeight = 0.0, mBoppWeight = 0.0, m5PlyFluteWeight = 0.0, m5PlyPlainWeight = 0.0,
                m5PlyFluteWeight1 = 0.0, m5PlyPlainWeight1 = 0.0;

        String Value = "";

        try {

            if (mEdtTopWeight.getText() != null && !mEdtTopWeight.getText().toString().isEmpty()) {
                mTopWeight = Double.parseDouble(mEdtTopWeight.getText().toString().trim());
            }

            if (mEdtMetPetWeight.getText() != null && !mEdtMetPetWeight.getText().toString().isEmpty()) {
                mMetPetWeight = Double.parseDouble(mEdtMetPetWeight.getText().toString().trim());
            }

            if (mEdtBoppWeight.getText() != null && !mEdtBoppWeight.getText().toString().isEmpty()) {
                mBoppWeight = Double.parseDouble(mEdtBoppWeight.getText().toString().trim());
            }

            if (mEdt5FluteCraftWeight.getText() != null && !mEdt5FluteCraftWeight.getText().toString().isEmpty()) {
                m5PlyFluteWeight = Double.parseDouble(mEdt5FluteCraftWeight.getText().toString().trim());
            }

            if (mEdt5PlainPaperWeight.getText() != null && !mEdt5PlainPaperWeight.getText().toString().isEmpty()) {
                m5PlyPlainWeight = Double.parseDouble(mEdt5PlainPaperWeight.getText().toString().trim());
            }

            if (mEdt5FluteCraftWeight1.getText() != null && !mEdt5FluteCraftWeight1.getText().toString().isEmpty()) {
                m5PlyFluteWeight1 = Double.parseDouble(mEdt5FluteCraftWeight1.getText().toString().trim());
            }

            if (mEdt5PlainPaperWeight1.getText() != null && !mEdt5PlainPaperWeight1.getText().toString().isEmpty()) {
                m5PlyPlainWeight1 = Double.parseDouble(mEdt5PlainPaperWeight1.getText().toString().trim());
            }

            // For example, top 25.2, first flute 35.28 and first plain 25.2 with the other layers
            // blank give 85.68.
            Value = String.valueOf(mTopWeight + mMetPetWeight + mBoppWeight + m5PlyFluteWeight + m5PlyPlainWeight +
                    m5PlyFluteWeight1 + m5PlyPlainWeight1);


        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtTotalWeight.setText(RoundValue(Value));

        //Set Other Edt
        mEdtConversactionAmt.setText(RoundValue(Value));
        mEdtTotalTransportCharge.setText(RoundValue(Value));

        return RoundValue(Value);
    }

    /**
     * Adds the seven layer costs the same way, blanks as zero; the result is the paper-cost part
     * of Total1.
     */
    private String getTotalPaperCoast() {

        Double mTopPaperCoast = 0.0, mMetPetPaperCoast = 0.0, mBoppPaperCoast = 0.0, m5PlyFlutePaperCoast = 0.0, m5PlyPlainPaperCoast = 0.0,
                m5PlyFluteCoast1 = 0.0, m5PlyPlainCoast1 = 0.0;
        String Value = "";

        try {

            if (mEdtTopPaperCoast.getText() != null && !mEdtTopPaperCoast.getText().toString().isEmpty()) {
                mTopPaperCoast = Double.parseDouble(mEdtTopPaperCoast.getText().toString().trim());
            }

            if (mEdtMetPetPaperCoast.getText() != null && !mEdtMetPetPaperCoast.getText().toString().isEmpty()) {
                mMetPetPaperCoast = Double.parseDouble(mEdtMetPetPaperCoast.getText().toString().trim());
            }

            if (mEdtBoppPaperCoast.getText() != null && !mEdtBoppPaperCoast.getText().toString().isEmpty()) {
                mBoppPaperCoast = Double.parseDouble(mEdtBoppPaperCoast.getText().toString().trim());
            }

            if (mEdt5FluteCraftPaperCoast.getText() != null && !mEdt5FluteCraftPaperCoast.getText().toString().isEmpty()) {
                m5PlyFlutePaperCoast = Double.parseDouble(mEdt5FluteCraftPaperCoast.getText().toString().trim());
            }

            if (mEdt5PlainPaperPaperCoast.getText() != null && !mEdt5PlainPaperPaperCoast.getText().toString().isEmpty()) {
                m5PlyPlainPaperCoast = Double.parseDouble(mEdt5PlainPaperPaperCoast.getText().toString().trim());
            }

            if (mEdt5FluteCraftPaperCoast1.getText() != null && !mEdt5FluteCraftPaperCoast1.getText().toString().isEmpty()) {
                m5PlyFluteCoast1 = Double.parseDouble(mEdt5FluteCraftPaperCoast1.getText().toString().trim());
            }

            if (mEdt5PlainPaperPaperCoast1.getText() != null && !mEdt5PlainPaperPaperCoast1.getText().toString().isEmpty()) {
                m5PlyPlainCoast1 = Double.parseDouble(mEdt5PlainPaperPaperCoast1.getText().toString().trim());
            }

            Value = String.valueOf(mTopPaperCoast + mMetPetPaperCoast + mBoppPaperCoast + m5PlyFlutePaperCoast +
                            m5PlyPlainPaperCoast + m5PlyFluteCoast1 + m5PlyPlainCoast1);


        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtTotalPaperCoast.setText(RoundValue(Value));
        return RoundValue(Value);
    }

    /**
     * Conversion charge: the copied total weight times the conversion rate over 1000, so 60 and 15
     * give 0.9. Blank when the rate is blank.
     */
    private String getConversactionCost() {
        String Value = "";

        try {

            if (mEdtConversactionAmt.getText() != null && !mEdtConversactionAmt.getText().toString().isEmpty()
                    && mEdtConversactionrate.getText() != null && !mEdtConversactionrate.getText().toString().isEmpty()) {

                String mWeightString = mEdtConversactionAmt.getText().toString().trim(), mRateString = mEdtConversactionrate.getText().toString().trim();

                Double CostValue = Double.parseDouble(mWeightString) * Double.parseDouble(mRateString);

                CostValue = CostValue / 1000;

                Value = String.valueOf(CostValue);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtTotalConversactionCharges.setText(RoundValue(Value));
        return RoundValue(Value);

    }

    /**
     * Transport charge: the same copied weight times the transport rate over 1000; blank when the
     * rate is blank.
     */
    private String getTotalTransportCost() {
        String Value = "";

        try {
            if (mEdtTotalTransportCharge.getText() != null && !mEdtTotalTransportCharge.getText().toString().isEmpty()
                    && mEdtTransportPerKg.getText() != null && !mEdtTransportPerKg.getText().toString().isEmpty()) {

                String mWeightString = mEdtTotalTransportCharge.getText().toString().trim(), mRateString = mEdtTransportPerKg.getText().toString().trim();

                Double CostValue = Double.parseDouble(mWeightString) * Double.parseDouble(mRateString);

                CostValue = CostValue / 1000;

                Value = String.valueOf(CostValue);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtTotalTransportCharges.setText(RoundValue(Value));
        return RoundValue(Value);

    }

    /**
     * Total1 sums paper cost, conversion, transport, printing, punching and pasting, blanks as
     * zero. It must run after the paper, conversion and transport steps, because it reads the
     * fields they write.
     */
    private String getTotal1() {
        String Value = "";

        Double mPaperCost = 0.0, mConversationCost = 0.0, mTransportCost = 0.0, mPringCost = 0.0, mPunchingCost = 0.0, mPostingCost = 0.0;

        try {

            if (mEdtTotalPaperCoast.getText() != null && !mEdtTotalPaperCoast.getText().toString().isEmpty()) {
                mPaperCost = Double.parseDouble(mEdtTotalPaperCoast.getText().toString().trim());
            }

            if (mEdtTotalConversactionCharges.getText() != null && !mEdtTotalConversactionCharges.getText().toString().isEmpty()) {
                mConversationCost = Double.parseDouble(mEdtTotalConversactionCharges.getText().toString().trim());
            }

            if (mEdtTotalTransportCharges.getText() != null && !mEdtTotalTransportCharges.getText().toString().isEmpty()) {
                mTransportCost = Double.parseDouble(mEdtTotalTransportCharges.getText().toString().trim());
            }

            if (mEdtPrintingCoast.getText() != null && !mEdtPrintingCoast.getText().toString().isEmpty()) {
                mPringCost = Double.parseDouble(mEdtPrintingCoast.getText().toString().trim());
            }

            if (mEdtPunchingCoast.getText() != null && !mEdtPunchingCoast.getText().toString().isEmpty()) {
                mPunchingCost = Double.parseDouble(mEdtPunchingCoast.getText().toString().trim());
            }

            if (mEdtPastingCoast.getText() != null && !mEdtPastingCoast.getText().toString().isEmpty()) {
                mPostingCost = Double.parseDouble(mEdtPastingCoast.getText().toString().trim());
            }

            // For example paper 7.0, conversion 0.9, transport 0.6, printing 1.0, punching 0.3 and
            // pasting 0.2 give a Total1 that rounds to 10.0.
            Value = String.valueOf(mTransportCost + mPringCost + mPunchingCost + mPostingCost + mPaperCost + mConversationCost);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtTotal1.setText(RoundValue(Value));

        return RoundValue(Value);

    }

    /**
     * Packaging amount is a percentage of Total1: 5 percent of a Total1 of 10 is 0.5. Blank when
     * Total1 or the percentage is blank.
     */
    private String getPackagingCost() {
        String Value = "";

        try {

            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty()
                    && mEdtPackagingValue.getText() != null && !mEdtPackagingValue.getText().toString().isEmpty()) {

                String mTotal1String = mEdtTotal1.getText().toString().trim(), mPerString = mEdtPackagingValue.getText().toString().trim();

                Double CostValue = Double.parseDouble(mTotal1String) * Double.parseDouble(mPerString);

                CostValue = CostValue / 100;

                Value = String.valueOf(CostValue);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtPackagingAmount.setText(RoundValue(Value));
        return RoundValue(Value);

    }

    /**
     * Total2 is Total1 plus the packaging amount, blanks as zero; 10 and 0.5 give 10.5.
     */
    private String getTotal2() {
        String Value = "";

        Double mTotal1 = 0.0, mPackagingAmt = 0.0;

        try {

            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty()) {
                mTotal1 = Double.parseDouble(mEdtTotal1.getText().toString().trim());
            }

            if (mEdtPackagingAmount.getText() != null && !mEdtPackagingAmount.getText().toString().isEmpty()) {
                mPackagingAmt = Double.parseDouble(mEdtPackagingAmount.getText().toString().trim());
            }

            Value = String.valueOf(mTotal1 + mPackagingAmt);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtTotal2.setText(RoundValue(Value));
        return RoundValue(Value);

    }

    /**
     * Profit is taken on Total1, not Total2: 10 percent of a Total1 of 10 is 1.0, regardless of
     * the packaging already in Total2.
     */
    private String getProfitAmt() {
        String Value = "";
        try {
            if (mEdtTotal1.getText() != null && !mEdtTotal1.getText().toString().isEmpty() &&
                    mEdtProfitValue.getText() != null && !mEdtProfitValue.getText().toString().isEmpty()) {

                String mTotal1String = mEdtTotal1.getText().toString().trim(), mPerString = mEdtProfitValue.getText().toString().trim();

                Double CostValue = Double.parseDouble(mTotal1String) * Double.parseDouble(mPerString);

                CostValue = CostValue / 100;

                Value = String.valueOf(CostValue);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtProfitAmount.setText(RoundValue(Value));

        return RoundValue(Value);
    }

    /**
     * Total3 is Total2 plus profit, blanks as zero; continuing the example, 10.5 plus 1.0 gives
     * 11.5.
     */
    private String getTotal3() {
        String Value = "";

        Double mTotal2 = 0.0, mProfitAmt = 0.0;

        try {

            if (mEdtTotal2.getText() != null && !mEdtTotal2.getText().toString().isEmpty()) {
                mTotal2 = Double.parseDouble(mEdtTotal2.getText().toString().trim());
            }

            if (mEdtProfitAmount.getText() != null && !mEdtProfitAmount.getText().toString().isEmpty()) {
                mProfitAmt = Double.parseDouble(mEdtProfitAmount.getText().toString().trim());
            }

            Value = String.valueOf(mTotal2 + mProfitAmt);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtTotal3.setText(RoundValue(Value));

        // Per-mono cost is refreshed as soon as Total3 is written; ChangePaperSize runs it again
        // before GST, with the same result.
        getPerMonoCost();

        return RoundValue(Value);

    }

    /**
     * Per-mono cost divides Total3 by the ups count, so 11.5 over 4 ups gives 2.875. Blank when
     * either field is blank.
     */
    private String getPerMonoCost() {
        String Value = "";
        try {
            if (mEdtTotal3.getText() != null && !mEdtTotal3.getText().toString().isEmpty() &&
                    mEdtKeyNoUps.getText() != null && !mEdtKeyNoUps.getText().toString().isEmpty()) {

                String mTotal3String = mEdtTotal3.getText().toString().trim(), mNoOfUpsString = mEdtKeyNoUps.getText().toString().trim();

                // A zero ups count divides to Infinity; RoundValue cannot round that, so the text
                // "Infinity" is shown and flows through GST into the grand total.
                Double CostValue = Double.parseDouble(mTotal3String) / Double.parseDouble(mNoOfUpsString);

                Value = String.valueOf(CostValue);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtperMonoCost.setText(RoundValue(Value));

        return RoundValue(Value);
    }

    /**
     * GST on the per-mono cost: 18 percent of 2.875 is 0.5175, stored as 0.518 after HALF_UP
     * rounding. Blank when either field is blank.
     */
    private String getGSTCost() {
        String Value = "";
        try {
            if (mEdtperMonoCost.getText() != null && !mEdtperMonoCost.getText().toString().isEmpty() &&
                    mEdtGstPercentage.getText() != null && !mEdtGstPercentage.getText().toString().isEmpty()) {

                String mPerMonoCostString = mEdtperMonoCost.getText().toString().trim(), mPerString = mEdtGstPercentage.getText().toString().trim();

                Double CostValue = Double.parseDouble(mPerMonoCostString) * Double.parseDouble(mPerString);

                CostValue = CostValue / 100;

                Value = String.valueOf(CostValue);

            }

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtGSTCost.setText(RoundValue(Value));

        return RoundValue(Value);
    }

    /**
     * The grand total adds per-mono cost and GST as displayed, so the rounded GST is used: 2.875
     * plus 0.518 gives 3.393. Blank inputs count as zero, giving "0.0" when both are blank.
     */
    private String getGroundTotal() {
        String Value = "";

        Double mPerMonoCost = 0.0, mGstCost = 0.0;

        try {

            if (mEdtperMonoCost.getText() != null && !mEdtperMonoCost.getText().toString().isEmpty()) {
                mPerMonoCost = Double.parseDouble(mEdtperMonoCost.getText().toString().trim());
            }

            if (mEdtGSTCost.getText() != null && !mEdtGSTCost.getText().toString().isEmpty()) {
                mGstCost = Double.parseDouble(mEdtGSTCost.getText().toString().trim());
            }

            Value = String.valueOf(mPerMonoCost + mGstCost);

        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        mEdtGroundTotal.setText(RoundValue(Value));
        return RoundValue(Value);

    }

    /**
     * Rounds a numeric string to three decimals with HALF_UP through BigDecimal, so the decimal
     * text is rounded rather than its binary approximation. Null or empty input comes back
     * unchanged, and text BigDecimal cannot parse, such as "Infinity", is logged and returned as
     * is.
     */
    private String RoundValue(String mValue) {
        try {
            if (mValue != null && !mValue.isEmpty()) {
                // The result goes back through double, so trailing zeros drop:
                // "25.200000000000003" becomes "25.2", and values of ten million or more come out
                // in exponent form, which parseDouble still reads back.
                mValue = Double.valueOf(new BigDecimal(mValue).setScale(3, RoundingMode.HALF_UP).doubleValue()) + "";
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }

        return mValue;
    }

    //Save Duplex Board
    private void getSaveDuplexBoard() {

        // Sends the snapshot taken by the save click in one request and reports the server's
        // message. A non-cancellable dialog blocks the form until the call returns or fails; when
        // offline only a toast is shown and nothing is sent.
        try {

            if (((BaseActivity) getActivity()).isOnline()) {

                // Created per save, and both callbacks close it.
                final ProgressDialog pDialog = new ProgressDialog(getActivity());
                pDialog.setMessage("Please Wait...");
                pDialog.setCancelable(false);
                pDialog.show();

                ((BaseActivity) getActivity()).callRetrofitServices()
                        .getSaveDuplexBoard(mProductId, mSheetSize, mNoOfUps, mGSMDetail, mFirstTotal, mTransportCost, mPringCost, mPunching, mPasting, mSecondTotal, mPackagingValue, mThirdTotal,
                                mProfitValue, mFInalTotal, mPerMonoCost, mGstAmt, mGroundTotal, mConversitionCost, "3", "")
                        .enqueue(new Callback<CommonStringModel>() {
                    @Override
                    public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                        CommonStringModel obj = response.body();

                        // Success and failure both toast the server's message when one is present;
                        // the form itself is not changed after a save.
                        if (obj != null && obj.getResultflag() != null && !obj.getResultflag().isEmpty() && obj.getResultflag().equalsIgnoreCase("1")) {

                            if (obj.getMessage() != null && !obj.getMessage().isEmpty()) {
                                Common.showToast(getActivity(), obj.getMessage());
                            }

                        } else {

                            if (obj != null && obj.getMessage() != null && !obj.getMessage().isEmpty()) {
                                Common.showToast(getActivity(), obj.getMessage());
                            }
                        }

                        // Dismissed whatever the response flag.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonStringModel> call, Throwable t) {

                        // On a transport failure the dialog closes with no message.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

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
     * Loads the saved quotation for this user and product, writes its values into the form,
     * recalculates, and then starts the flute-type loads and plain spinner setup that depend on
     * the saved selections just read.
     */
    private void getDuplexBoard() {

        try {

            if (((BaseActivity) getActivity()).isOnline()) {

                // Hidden again in both callbacks, and once more by each flute loader when its own
                // request finishes.
                mProgressbar.setVisibility(View.VISIBLE);

                ((BaseActivity) getActivity()).callRetrofitServices()
                        .getGuotationDetail(((BaseActivity) getActivity()).getUserId_2(), mProductId, "1")
                        .enqueue(new Callback<QuotationDetailModel>() {
                    @Override
                    public void onResponse(Call<QuotationDetailModel> call, Response<QuotationDetailModel> response) {
                        // Left before the reply came: filling the gone form would restart the
                        // recalculation timer, whose task needs the activity.
                        if (getView() == null) {
                            return;
                        }
                        QuotationDetailModel obj = response.body();

                        // Only a response flag of "1" with data fills the form; otherwise the form
                        // is left as it is, but the spinner setup below still runs.
                        if (obj != null && obj.getResponse() != null && !obj.getResponse().isEmpty() &&
                                obj.getResponse().equalsIgnoreCase("1") && obj.getData() != null) {

                            // A URL shows the print button; without one the button is hidden and
                            // mPrintUrl keeps its previous value.
                            if (obj.getData().getURL() != null && !obj.getData().getURL().isEmpty()) {
                                mPrintUrl = obj.getData().getURL();
                                mBtnViewPrint.setVisibility(View.VISIBLE);
                            } else {
                                mBtnViewPrint.setVisibility(View.GONE);
                            }

                            if (obj.getData().getSheetSize() != null && !obj.getData().getSheetSize().isEmpty()) {
                                // Each setText on a watched input fires its watcher and restarts
                                // the shared timer, so one more debounced recalculation follows
                                // about 600 ms after the last watched field is written.
                                mEdtKeyPaperSize.setText(obj.getData().getSheetSize());
                            }

                            if (obj.getData().getNumberofUps() != null && !obj.getData().getNumberofUps().isEmpty()) {
                                mEdtKeyNoUps.setText(obj.getData().getNumberofUps());
                            }

                            // The top record is read as GSM, weight, per-kg rate and cost at
                            // positions 0 to 3; a missing or empty position leaves its field as it
                            // was.
                            if (obj.getData().getTop() != null && !obj.getData().getTop().isEmpty()) {
                                String[] mTopArray = obj.getData().getTop().split(",");

                                if (mTopArray.length > 0 && mTopArray[0] != null && !mTopArray[0].isEmpty()) {
                                    mEdtTopGSM.setText(mTopArray[0]);
                                }

                                if (mTopArray.length > 1 && mTopArray[1] != null && !mTopArray[1].isEmpty()) {
                                    mEdtTopWeight.setText(mTopArray[1]);
                                }

                                if (mTopArray.length > 2 && mTopArray[2] != null && !mTopArray[2].isEmpty()) {
                                    mEdtTopPerKg.setText(mTopArray[2]);
                                }

                                if (mTopArray.length > 3 && mTopArray[3] != null && !mTopArray[3].isEmpty()) {
                                    mEdtTopPaperCoast.setText(mTopArray[3]);
                                }

                            }

                            // MetPet record, read in the same four positions as the top record.
                            if (obj.getData().getMetpet() != null && !obj.getData().getMetpet().isEmpty()) {
                                String[] mMetPetArray = obj.getData().getMetpet().split(",");

                                if (mMetPetArray.length > 0 && mMetPetArray[0] != null && !mMetPetArray[0].isEmpty()) {
                                    mEdtMetPetGSM.setText(mMetPetArray[0]);
                                }

                                if (mMetPetArray.length > 1 && mMetPetArray[1] != null && !mMetPetArray[1].isEmpty()) {
                                    mEdtMetPetWeight.setText(mMetPetArray[1]);
                                }

                                if (mMetPetArray.length > 2 && mMetPetArray[2] != null && !mMetPetArray[2].isEmpty()) {
                                    mEdtMetPetPerKg.setText(mMetPetArray[2]);
                                }

                                if (mMetPetArray.length > 3 && mMetPetArray[3] != null && !mMetPetArray[3].isEmpty()) {
                                    mEdtMetPetPaperCoast.setText(mMetPetArray[3]);
                                }

                            }

                            // Bopp record, read in the same four positions as the top record.
                            if (obj.getData().getBopp() != null && !obj.getData().getBopp().isEmpty()) {
                                String[] mBoppArray = obj.getData().getBopp().split(",");

                                if (mBoppArray.length > 0 && mBoppArray[0] != null && !mBoppArray[0].isEmpty()) {
                                    mEdtBoppGSM.setText(mBoppArray[0]);
                                }

                                if (mBoppArray.length > 1 && mBoppArray[1] != null && !mBoppArray[1].isEmpty()) {
                                    mEdtBoppWeight.setText(mBoppArray[1]);
                                }

                                if (mBoppArray.length > 2 && mBoppArray[2] != null && !mBoppArray[2].isEmpty()) {
                                    mEdtBoppPerKg.setText(mBoppArray[2]);
                                }

                                if (mBoppArray.length > 3 && mBoppArray[3] != null && !mBoppArray[3].isEmpty()) {
                                    mEdtBoppPaperCoast.setText(mBoppArray[3]);
                                }

                            }

                            // Flute record: position 0 is the flute type id, kept for
                            // getFluteType5 to match, then GSM, weight, rate and cost.
                            if (obj.getData().getFlutetype() != null && !obj.getData().getFlutetype().isEmpty()) {
                                String[] mFluteTypeArray = obj.getData().getFlutetype().split(",");

                                if (mFluteTypeArray.length > 0 && mFluteTypeArray[0] != null && !mFluteTypeArray[0].isEmpty()) {
                                    mSelected5PlyFluteTypeId = mFluteTypeArray[0];
                                }

                                if (mFluteTypeArray.length > 1 && mFluteTypeArray[1] != null && !mFluteTypeArray[1].isEmpty()) {
                                    mEdt5FluteCraftGSM.setText(mFluteTypeArray[1]);
                                }

                                if (mFluteTypeArray.length > 2 && mFluteTypeArray[2] != null && !mFluteTypeArray[2].isEmpty()) {
                                    mEdt5FluteCraftWeight.setText(mFluteTypeArray[2]);
                                }

                                if (mFluteTypeArray.length > 3 && mFluteTypeArray[3] != null && !mFluteTypeArray[3].isEmpty()) {
                                    mEdt5FluteCraftPerKg.setText(mFluteTypeArray[3]);
                                }

                                if (mFluteTypeArray.length > 4 && mFluteTypeArray[4] != null && !mFluteTypeArray[4].isEmpty()) {
                                    mEdt5FluteCraftPaperCoast.setText(mFluteTypeArray[4]);
                                }

                            }

                            // Plain record: position 0 is the saved plain type, placed in the id
                            // field for set5PlyPlainSpinnerData to match, then GSM, weight, rate
                            // and cost.
                            if (obj.getData().getPlainpaper() != null && !obj.getData().getPlainpaper().isEmpty()) {
                                String[] mPlainPaperArray = obj.getData().getPlainpaper().split(",");

                                if (mPlainPaperArray.length > 0 && mPlainPaperArray[0] != null && !mPlainPaperArray[0].isEmpty()) {
                                    mSelected5PlyPlainTypeId = mPlainPaperArray[0];
                                }

                                if (mPlainPaperArray.length > 1 && mPlainPaperArray[1] != null && !mPlainPaperArray[1].isEmpty()) {
                                    mEdt5PlainPaperGSM.setText(mPlainPaperArray[1]);
                                }

                                if (mPlainPaperArray.length > 2 && mPlainPaperArray[2] != null && !mPlainPaperArray[2].isEmpty()) {
                                    mEdt5PlainPaperWeight.setText(mPlainPaperArray[2]);
                                }

                                if (mPlainPaperArray.length > 3 && mPlainPaperArray[3] != null && !mPlainPaperArray[3].isEmpty()) {
                                    mEdt5PlainPaperPerKg.setText(mPlainPaperArray[3]);
                                }

                                if (mPlainPaperArray.length > 4 && mPlainPaperArray[4] != null && !mPlainPaperArray[4].isEmpty()) {
                                    mEdt5PlainPaperPaperCoast.setText(mPlainPaperArray[4]);
                                }

                            }

                            // The stored totals, charges and amounts written from here on are all
                            // derived fields, so ChangePaperSize below replaces each of them with
                            // values recomputed from the loaded inputs.
                            if (obj.getData().getFirsttotal_weight() != null && !obj.getData().getFirsttotal_weight().isEmpty()) {
                                mEdtTotalWeight.setText(obj.getData().getFirsttotal_weight());
                            }

                            if (obj.getData().getFinaltotal() != null && !obj.getData().getFinaltotal().isEmpty()) {
                                mEdtTotalPaperCoast.setText(obj.getData().getFinaltotal());
                            }

                            if (obj.getData().getTransportPerKg() != null && !obj.getData().getTransportPerKg().isEmpty()) {
                                mEdtTransportPerKg.setText(obj.getData().getTransportPerKg());
                            }

                            if (obj.getData().getTransportPersheetCost() != null && !obj.getData().getTransportPersheetCost().isEmpty()) {
                                mEdtTotalTransportCharges.setText(obj.getData().getTransportPersheetCost());
                            }

                            if (obj.getData().getPrintingCharge() != null && !obj.getData().getPrintingCharge().isEmpty()) {
                                mEdtPrintingCoast.setText(obj.getData().getPrintingCharge());
                            }

                            if (obj.getData().getPunchingCharge() != null && !obj.getData().getPunchingCharge().isEmpty()) {
                                mEdtPunchingCoast.setText(obj.getData().getPunchingCharge());
                            }

                            if (obj.getData().getPastingCharge() != null && !obj.getData().getPastingCharge().isEmpty()) {
                                mEdtPastingCoast.setText(obj.getData().getPastingCharge());
                            }

                            if (obj.getData().getSecondtotal() != null && !obj.getData().getSecondtotal().isEmpty()) {
                                mEdtTotal1.setText(obj.getData().getSecondtotal());
                            }

                            if (obj.getData().getPackagingPer() != null && !obj.getData().getPackagingPer().isEmpty()) {
                                mEdtPackagingValue.setText(obj.getData().getPackagingPer());
                            }

                            if (obj.getData().getPackagingPerVal() != null && !obj.getData().getPackagingPerVal().isEmpty()) {
                                mEdtPackagingAmount.setText(obj.getData().getPackagingPerVal());
                            }

                            if (obj.getData().getThirdtotal() != null && !obj.getData().getThirdtotal().isEmpty()) {
                                mEdtTotal2.setText(obj.getData().getThirdtotal());
                            }

                            if (obj.getData().getProfitPer() != null && !obj.getData().getProfitPer().isEmpty()) {
                                mEdtProfitValue.setText(obj.getData().getProfitPer());
                            }

                            if (obj.getData().getProfitPerVal() != null && !obj.getData().getProfitPerVal().isEmpty()) {
                                mEdtProfitAmount.setText(obj.getData().getProfitPerVal());
                            }

                            if (obj.getData().getFinaltotal() != null && !obj.getData().getFinaltotal().isEmpty()) {
                                mEdtTotal3.setText(obj.getData().getFinaltotal());
                            }

                            if (obj.getData().getPermonocost() != null && !obj.getData().getPermonocost().isEmpty()) {
                                mEdtperMonoCost.setText(obj.getData().getPermonocost());
                            }

                            if (obj.getData().getGstPer() != null && !obj.getData().getGstPer().isEmpty()) {
                                mEdtGstPercentage.setText(obj.getData().getGstPer());
                            }

                            if (obj.getData().getGstVal() != null && !obj.getData().getGstVal().isEmpty()) {
                                mEdtGSTCost.setText(obj.getData().getGstVal());
                            }

                            if (obj.getData().getGrandtotal() != null && !obj.getData().getGrandtotal().isEmpty()) {
                                mEdtGroundTotal.setText(obj.getData().getGrandtotal());
                            }

                            // Recalculates from the loaded inputs right away. On the first load
                            // the flute percentages are still empty, so both flute weights come
                            // out blank here and fill in only after the flute lists arrive and a
                            // recalculation runs.
                            ChangePaperSize();

                        }

                        mProgressbar.setVisibility(View.GONE);

                        // These also run when the quotation returned no data. They come after the
                        // fields above because the saved flute ids and plain type must already be
                        // set when the lists are matched against them.
                        getFluteType5();
                        getFluteType51();
                        set5PlyPlainSpinnerData();
                        set5PlyPlainSpinnerData1();

                    }

                    // On failure only the progress bar is hidden; the flute and plain loaders are
                    // not started, so the five-ply spinners stay empty.
                    @Override
                    public void onFailure(Call<QuotationDetailModel> call, Throwable t) {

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

}
