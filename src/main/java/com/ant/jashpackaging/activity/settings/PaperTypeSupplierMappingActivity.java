/*
 * Screen for creating or editing a link between a paper type, a supplier and an optional mill
 * name. onCreate reads the prefill values from the intent extras. init then binds two spinners to
 * list-backed adapters and starts two async requests that fill those lists and preselect the rows
 * whose ids match the prefill. The spinner listeners keep the selected ids in fields, and the Add
 * button checks those ids before sending a save or an update request. On success it finishes and
 * sends a local broadcast so other listeners can refresh.
 */
package com.ant.jashpackaging.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.PaperTypeAddedListAdapter;
import com.ant.jashpackaging.adapter.SupplierPaperTypeListAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.databinding.ActivityPaperTypeSupplierMappingBinding;
import com.ant.jashpackaging.model.CommonStringModel;
import com.ant.jashpackaging.model.PaperMasterBindingModel;
import com.ant.jashpackaging.model.PaperTypeSupplierListModel;
import com.ant.jashpackaging.model.SpinnerModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaperTypeSupplierMappingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated binding for the layout; every view access in this class goes through it, so it
     * must be set before init runs.
     */
    ActivityPaperTypeSupplierMappingBinding mMasterBindingLayout;
    private ArrayAdapter<String> mPaperTypeListAdapter;
    private ArrayAdapter<String> mSupplierListAdapter;
    private PaperTypeSupplierMappingActivity mContextThis;
    /**
     * Rows for the recycler; setAdapterToRecycler hides the recycler container when this list is
     * empty.
     */
    private ArrayList<PaperMasterBindingModel> mBindingList = new ArrayList<>();
    private SupplierPaperTypeListAdapter mAdapter;
    private PaperTypeAddedListAdapter mPaperTypeAddedListAdapter;
    private PaperMasterBindingModel masterBindingModel;
    private String mMappingText = "";
    /**
     * The name and id lists run in parallel: index i of a name list pairs with index i of its id
     * list. Index 0 always holds the placeholder with id "0" after a fetch.
     */
    private List<String> mSpnPaperTypeNameArray = new ArrayList<>();
    private List<String> mSpnSupplierNameArray = new ArrayList<>();
    private List<String> mSpnPaperTypeIdArray = new ArrayList<>();
    private List<String> mSpnSupplierIdArray = new ArrayList<>();
    /**
     * Current selections. "0" means nothing chosen, and onClick rejects it. The ids start with the
     * intent values so the fetch callbacks can find and preselect the matching row.
     */
    private String mStrPaperTypeId = "0";
    private String mStrSupplierId = "0";
    private String mStrPaperTypeName = "0";
    private String mStrSuppilerSelectName = "0";
    private String mStrMillName = "";
    private String mStrEditId = "";
    private boolean is_Edit = false;

    private String mPaperTypeName = "";
    private String mSupplierName = "";
    private String mMillName = "";
    private String mPaperTypeId = "";
    /**
     * Equal to "1" when the screen edits an existing mapping; this decides both the locked
     * spinners in setdata and update-versus-save in onClick.
     */
    private String mIsFromEdit ="";
    /**
     * Id of the mapping being edited; only the update request sends it.
     */
    private String mMappingId ="";

    /**
     * Spinner positions, already shifted by one for the placeholder. They stay 0, the placeholder,
     * when no server id matches the prefill id.
     */
    private int  mSupplierPisition = 0;
    private int  mPaperTypePosition = 0;

    private ArrayList<PaperTypeSupplierListModel.DataList> mSupplierPaperArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMasterBindingLayout = DataBindingUtil.setContentView(this, R.layout.activity_paper_type_supplier_mapping);
        mContextThis = PaperTypeSupplierMappingActivity.this;
        if(getIntent()!= null && getIntent().getExtras() != null){
            mMappingId = getIntent().getExtras().getString("MappingId", "");
             mPaperTypeName = getIntent().getExtras().getString("PaperTypeName", "");
            // The value under the "SupplierName" key is stored as the supplier id and later
            // compared against server supplier ids.
            mStrSupplierId = getIntent().getExtras().getString("SupplierName", "0");
            mMillName = getIntent().getExtras().getString("MillName", "");
            mStrPaperTypeId = getIntent().getExtras().getString("PaperTypeId", "0");
             mIsFromEdit = getIntent().getExtras().getString("IsFromEdit", "");

        }
        init();
    }

    private void init() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Papertype Supplier Mapping");

        }
        mMasterBindingLayout.paperSupplierList.setLayoutManager(new LinearLayoutManager(this));

        // The adapters must exist before the fetches start, because the callbacks call
        // notifyDataSetChanged on them.
        setAdapterToSpinner();

        // Both requests run at the same time and share one progress bar; each callback hides it
        // when it finishes.
        getPaperType();
        getSupplierList();
        initListener();
        // In edit mode this only locks the spinners and fills the mill name. The spinner rows
        // themselves are selected later, when the fetch callbacks arrive.
        setdata();

    }





    private void initListener() {
        mMasterBindingLayout.btnAdd.setOnClickListener(this);
        mMasterBindingLayout.btnShowHide.setOnClickListener(this);
        mMasterBindingLayout.btnCancle.setOnClickListener(this);
    }
    private void setAdapterToSpinner() {
        try{
            // The adapter wraps the name list object itself, so the fetch callbacks refill that
            // same list and notify instead of building a new adapter.
            mPaperTypeListAdapter = new ArrayAdapter<String>(mContextThis,R.layout.spinner_item_raw_layout, mSpnPaperTypeNameArray) {
                @Override
                public View getView(int position, View convertView,ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // The cast requires spinner_item_raw_layout to have a TextView as its root.
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(mContextThis, android.R.color.black));
                    tv.setTextSize(14f);
                    tv.setTypeface(sRobotoRegular);
                    return view;

                }
            };

            mMasterBindingLayout.spnPaperType.setAdapter(mPaperTypeListAdapter);
            mMasterBindingLayout.spnPaperType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The same index is safe in the id list because both lists are filled in one
                    // loop. Choosing the placeholder sets the id back to "0".
                    mStrPaperTypeId = mSpnPaperTypeIdArray.get(i);
                    mStrPaperTypeName = mSpnPaperTypeNameArray.get(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            mSupplierListAdapter = new ArrayAdapter<String>(mContextThis, R.layout.spinner_item_raw_layout, mSpnSupplierNameArray) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTextColor(ContextCompat.getColor(mContextThis, android.R.color.black));
                    tv.setTextSize(14f);
                    tv.setTypeface(sRobotoRegular);
                    return view;
                }
            };

            mMasterBindingLayout.spnSupplier.setAdapter(mSupplierListAdapter);
            mMasterBindingLayout.spnSupplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Stores the chosen supplier's id and name; the id is what the save and update
                    // requests send.
                    mStrSupplierId = mSpnSupplierIdArray.get(i);
                    mStrSuppilerSelectName = mSpnSupplierNameArray.get(i);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void getPaperType()
    {
        try {

            // When offline, no request is sent and the list stays empty, so the spinner shows
            // nothing.
            if (isOnline()) {
                mMasterBindingLayout.Progressbar.setVisibility(View.VISIBLE);

                final Call<SpinnerModel> model = callRetrofitServices().getPaperList();
                model.enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                        try {
                            SpinnerModel resultList = response.body();
                            // Both lists are cleared and rebuilt with the placeholder first, so
                            // spinner row = server index + 1.
                            mSpnPaperTypeIdArray.clear();
                            mSpnPaperTypeNameArray.clear();
                            mSpnPaperTypeNameArray.add("---- Select PaperType ----");
                            mSpnPaperTypeIdArray.add("0");
                            // A response value of "1" marks success; any other value shows the
                            // server's message and leaves only the placeholder.
                            if (resultList.getResponse() != null && resultList.getResponse().equalsIgnoreCase("1")) {
                                List<SpinnerModel.DataList> mList = resultList.getData().getDataList();
                                if (mList != null) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        // Example: the prefill id is "12" and the server entry at
                                        // i = 2 has id "12". The position becomes 3, which is that
                                        // entry's row after the placeholder. If several entries
                                        // match, the last one wins.
                                        if (mStrPaperTypeId != null && !mStrPaperTypeId.isEmpty() && mStrPaperTypeId.equalsIgnoreCase(mList.get(i).getId())) {
                                            mPaperTypePosition = i + 1;
                                        }
                                        mSpnPaperTypeIdArray.add(mList.get(i).getId());
                                        mSpnPaperTypeNameArray.add(mList.get(i).getName());
                                    }

                                    // Needed because the adapter holds this same list and would
                                    // not otherwise redraw.
                                    mPaperTypeListAdapter.notifyDataSetChanged();

                                    // This selection goes through the spinner listener, which
                                    // overwrites mStrPaperTypeId and mStrPaperTypeName with the
                                    // values at that row.
                                    mMasterBindingLayout.spnPaperType.setSelection(mPaperTypePosition);

                                }

                            } else {
                                Common.showToast(mContextThis, resultList.getMessage());
                            }
                            // Hidden here once the body has been handled; if the body is null the
                            // exception is caught and the catch block hides it.
                            mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                            Common.showToast(mContextThis, "Please try again after sometime.");
                        }

                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getSupplierList 216 :", t.getMessage());
                    }
                });

            } else {
                Common.showToast(mContextThis,getString(R.string.msg_connection));

            }
        } catch (Exception e) {

            // Reached only by errors thrown before the request is queued, for example while
            // building the service call.
            Common.writelog("getSupplierList 223 :", e.getMessage());
            this.mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
        }
    }



    private void getSupplierList()
    {
        try {

            if (isOnline()) {
                mMasterBindingLayout.Progressbar.setVisibility(View.VISIBLE);

                final Call<SpinnerModel> model = callRetrofitServices().getSupplierList();
                model.enqueue(new Callback<SpinnerModel>() {
                    @Override
                    public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                        try {
                            SpinnerModel resultList = response.body();
                            // Same rebuild as for paper types: placeholder with id "0" at index 0,
                            // then the server entries.
                            mSpnSupplierNameArray.clear();
                            mSpnSupplierIdArray.clear();
                            mSpnSupplierNameArray.add("---- Select Supplier ----");
                            mSpnSupplierIdArray.add("0");
                            if (resultList.getResponse() != null && resultList.getResponse().equalsIgnoreCase("1")) {
                                List<SpinnerModel.DataList> mList = resultList.getData().getDataList();
                                if (mList != null) {
                                    for (int i = 0; i <mList.size() ; i++) {
                                       // The prefill supplier id from the intent is compared
                                       // case-insensitively with each server id to find the row to
                                       // preselect.
                                       if( mStrSupplierId != null && !mStrSupplierId.isEmpty() && mStrSupplierId.equalsIgnoreCase(mList.get(i).getId())){
                                           mSupplierPisition = i+1;
                                       }
                                        mSpnSupplierIdArray.add(mList.get(i).getId());
                                        mSpnSupplierNameArray.add(mList.get(i).getName());
                                    }

                                    mSupplierListAdapter.notifyDataSetChanged();
                                    // Selecting the row fires the supplier listener, which sets
                                    // mStrSupplierId from the id list.
                                    mMasterBindingLayout.spnSupplier.setSelection(mSupplierPisition);

                                }

                            } else {
                                Common.showToast(mContextThis, resultList.getMessage());
                            }
                            mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                            Common.showToast(mContextThis, "Please try again after sometime.");
                        }

                    }

                    @Override
                    public void onFailure(Call<SpinnerModel> call, Throwable t) {
                        Common.showToast(mContextThis, "Please try again after sometime.");
                        mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                        Common.writelog("getPaperType 216 :", t.getMessage());
                    }
                });

            } else {
                Common.showToast(mContextThis,getString(R.string.msg_connection));

            }
        } catch (Exception e) {

            Common.writelog("getPaperType 223 :", e.getMessage());
            this.mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // The mill name is read at click time and is not checked, so an empty name is sent
                // as is.
                mStrMillName = mMasterBindingLayout.edtMillName.getText().toString();
                // Paper type is checked first, so with neither chosen only the paper type toast
                // appears.
                if (mStrPaperTypeId.equalsIgnoreCase("0")) {
                    Common.showToast(mContextThis, "Please select paper Type");
                }else if (mStrSupplierId.equalsIgnoreCase("0")) {
                    Common.showToast(mContextThis, "Please Select Supplier");
                  }
                  else {
                    // Fields joined with "$$" for the save request
                    mMappingText = "0" + "$$" + mStrSupplierId + "$$" + mStrMillName + "$$" + mStrPaperTypeId;

                    // Update sends its fields as separate parameters; only the save path uses
                    // mMappingText.
                    if (mIsFromEdit != null && !mIsFromEdit.isEmpty() && mIsFromEdit.equalsIgnoreCase("1")){
                        getUpdatePaperSupplierMapping();
                    }else {
                        getSavePaperSupplierMapping();
                    }
                }
                break;
            case R.id.btnCancle:
                finish();
                break;
            case R.id.btnShowHide:
                // Toggles the list's visibility and swaps the button icon to match the new state.
                if (mMasterBindingLayout.paperSupplierList.getVisibility() == View.VISIBLE) {
                    mMasterBindingLayout.btnShowHide.setBackgroundResource(R.drawable.add_show_icon);
                    mMasterBindingLayout.paperSupplierList.setVisibility(View.GONE);
                } else {
                    mMasterBindingLayout.btnShowHide.setBackgroundResource(R.drawable.remove_hide_icon);
                    mMasterBindingLayout.paperSupplierList.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new adapter over mBindingList on each call, and shows both the container and the
     * list when there are rows.
     */
    public void setAdapterToRecycler() {
        try {
            if (mBindingList != null && mBindingList.size() > 0) {
                mPaperTypeAddedListAdapter = new PaperTypeAddedListAdapter(this, mBindingList);
                mMasterBindingLayout.paperSupplierList.setAdapter(mPaperTypeAddedListAdapter);
                mMasterBindingLayout.llRecycler.setVisibility(View.VISIBLE);
                mMasterBindingLayout.paperSupplierList.setVisibility(View.VISIBLE);
            } else {
                mMasterBindingLayout.llRecycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setdata() {

        try {
            // Both spinners are disabled in edit mode, so the paper type and supplier ids stay
            // whatever the fetch callbacks preselected from the intent.
            if (mIsFromEdit != null && !mIsFromEdit.isEmpty() && mIsFromEdit.equalsIgnoreCase("1")){
                mMasterBindingLayout.spnPaperType.setEnabled(false);
                mMasterBindingLayout.spnSupplier.setEnabled(false);

                // An empty or null mill name clears the field.
                if(mMillName != null && !mMillName.equalsIgnoreCase("")){
                    mMasterBindingLayout.edtMillName.setText(mMillName);
                }else {
                    mMasterBindingLayout.edtMillName.setText("");
                }
                mMasterBindingLayout.btnCancle.setVisibility(View.VISIBLE);
                mMasterBindingLayout.btnAdd.setText("UPDATE");
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    /**
     * Selects spinner rows by display text. ArrayAdapter.getPosition returns -1 when the text is
     * not in the current list, so this should run only after the fetches have filled the lists.
     */
    public void setSelectedSpinner(String paperType, String mSupplierName, String millname, String mId) {

             mStrEditId = mId;
             // The button label changes to UPDATE here, but onClick chooses update only from
             // mIsFromEdit, not from these fields.
             is_Edit = true;
        if (paperType!= null && !paperType.equalsIgnoreCase("")){
            int paperPosition = mPaperTypeListAdapter.getPosition(paperType);
            mMasterBindingLayout.spnPaperType.setSelection(paperPosition);
        }

        if (mSupplierName!= null && !mSupplierName.equalsIgnoreCase("")){
            int supplierPosition = mSupplierListAdapter.getPosition(mSupplierName);
            mMasterBindingLayout.spnSupplier.setSelection(supplierPosition);
        }

        if(millname != null && !millname.equalsIgnoreCase("")){
            mMasterBindingLayout.edtMillName.setText(millname);
        }else {
            mMasterBindingLayout.edtMillName.setText("");
        }

        mMasterBindingLayout.btnCancle.setVisibility(View.VISIBLE);
        mMasterBindingLayout.btnAdd.setText("UPDATE");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow, enabled in init, takes the same path as the system back
            // button.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }

        } catch (Exception e) {
            Common.writelog(PaperTypeSupplierMappingActivity.class.getSimpleName(), "onOptionsItemSelected() 589: Error: " + e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then closes this activity and plays the base class back
        // transition.
        super.onBackPressed();
        mContextThis.finish();
        onBackClickAnimation();
    }

    private void getSavePaperSupplierMapping() {
        try {
            if (isOnline()) {
                mMasterBindingLayout.Progressbar.setVisibility(View.VISIBLE);
                // Sends the "$$"-joined mapping text together with the user id from the base
                // class.
                Call<CommonStringModel> call = callRetrofitServices().getSaveSupplierMapping(mMappingText, getUserId_2());
                call.enqueue(new Callback<CommonStringModel>() {
                                 @Override
                                 public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                                     CommonStringModel paperModel = response.body();
                                     // A Resultflag of "1" marks success; the server message, if
                                     // it has one, is shown in both outcomes.
                                     if(paperModel!= null && (paperModel.getResultflag() != null) && (!paperModel.getResultflag().isEmpty()) && (paperModel.getResultflag().equalsIgnoreCase("1"))) {
                                         if (paperModel != null && paperModel.getMessage() != null && !paperModel.getMessage().isEmpty()) {
                                             Common.showToast(PaperTypeSupplierMappingActivity.this, paperModel.getMessage());
                                         }

                                         // Finishing does not stop this callback. The broadcast
                                         // below, whose action comes from a string resource, still
                                         // goes out through the application's local broadcast
                                         // instance so registered receivers can reload mappings.
                                         finish();
                                         onBackClickAnimation();
                                         ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.Supplier_paper_mapping_Update))));

                                     } else {
                                         if (paperModel != null && paperModel.getMessage() != null && !paperModel.getMessage().isEmpty()) {
                                             Common.showToast(PaperTypeSupplierMappingActivity.this, paperModel.getMessage());

                                         }
                                     }
                                     // Reached on both success and failure of the flag check, so
                                     // the bar is hidden even after finish.
                                     mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                                 }

                                 @Override
                                 public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                     // A transport failure only hides the bar; the user gets no
                                     // message and the screen stays open for another try.
                                     mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                                 }
                             }
                );
            } else {
                // Offline: no request is sent and the entered values stay in place.
                Common.showToast(PaperTypeSupplierMappingActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

    private void getUpdatePaperSupplierMapping() {
        try {
            if (isOnline()) {
                mMasterBindingLayout.Progressbar.setVisibility(View.VISIBLE);
                // Sends the mapping id from the intent with the current paper type id, supplier id
                // and mill name as separate parameters.
                Call<CommonStringModel> call = callRetrofitServices().getUpdatePaperSupplierMapping(mMappingId,mStrPaperTypeId,mStrSupplierId,mStrMillName,getUserId_2());
                call.enqueue(new Callback<CommonStringModel>() {
                                 @Override
                                 public void onResponse(Call<CommonStringModel> call, Response<CommonStringModel> response) {
                                     CommonStringModel paperModel = response.body();
                                     // Handles the response the same way as the save path: flag
                                     // "1" closes the screen and broadcasts, any other result only
                                     // shows the server message.
                                     if(paperModel!= null && (paperModel.getResultflag() != null) && (!paperModel.getResultflag().isEmpty()) && (paperModel.getResultflag().equalsIgnoreCase("1"))) {
                                         if (paperModel != null && paperModel.getMessage() != null && !paperModel.getMessage().isEmpty()) {
                                             Common.showToast(PaperTypeSupplierMappingActivity.this, paperModel.getMessage());
                                         }

                                         finish();
                                         onBackClickAnimation();
                                         ((MyApplication) getApplicationContext()).getLocalBroadcastInstance().sendBroadcast(new Intent(new Intent(getResources().getString(R.string.Supplier_paper_mapping_Update))));

                                     } else {
                                         if (paperModel != null && paperModel.getMessage() != null && !paperModel.getMessage().isEmpty()) {
                                             Common.showToast(PaperTypeSupplierMappingActivity.this, paperModel.getMessage());

                                         }
                                     }
                                     mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                                 }

                                 @Override
                                 public void onFailure(Call<CommonStringModel> call, Throwable t) {
                                     // As with save, a transport failure only hides the progress
                                     // bar.
                                     mMasterBindingLayout.Progressbar.setVisibility(View.GONE);
                                 }
                             }
                );
            } else {
                // Offline: the update is not attempted and the screen stays as it is.
                Common.showToast(PaperTypeSupplierMappingActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception e) {
            Common.printStackTrace(e);
        }
    }

}
