/*
 * Lets the user tick machines from the full server machine list, shown in a two-column grid, and
 * return the ticked ones to the calling screen. onCreate reads the title, customer id, origin and
 * any earlier selection ("MachineMasterList") from the extras. It then runs init, which builds the
 * views and the save handler, and getMachineList, which loads all machines. getMachineList copies
 * each server machine into mMachineArrayListNew, the list bound to the adapter, with IsChecked set
 * to "true" when its id matches a machine passed in. The search menu filters through the adapter.
 * Save collects the checked rows and finishes with result code 1002 and the selection under
 * "MachineMasterList", or shows a toast when none is checked.
 */
package com.ant.jashpackaging.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.MyApplication;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.adapter.MachineListSelectedAdapter;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.MachineListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachineListSelectActivity extends BaseActivity {
    /**
     * Log tag, the simple class name, used in onOptionsItemSelected.
     */
    private static final String tag = MachineListSelectActivity.class.getSimpleName();
    /**
     * mSelectedMachineIds is rebuilt on every save as a comma-joined id string with a trailing
     * comma, for example "3,7,".
     */
    private String mStrIsFrom = "", mStrTitle = "", mStrList = "", mSelectedMachineIds = "";
    private ProgressBar mProgressbar;
    private TextView mNoRecord;
    private RecyclerView mRecyclerViewHistory;
    private TextView mBtnSave;
    private String mCustomerId = "";
    /**
     * Machines selected earlier by the caller. It is replaced by the "MachineMasterList" extra in
     * onCreate, and becomes null when that key is absent.
     */
    private ArrayList<MachineListModel.DataList> mMachineList = new ArrayList<>();
    /**
     * Rebuilt on each save tap, holding id and name only. It is what the caller receives.
     */
    private ArrayList<MachineListModel.DataList> mSelectedMachineList = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager1;
    private MachineListSelectedAdapter mAdapter;
    /**
     * Raw machine rows from the server, used only as the source for the display copies.
     */
    private ArrayList<MachineListModel.DataList> mMachineArrayList = new ArrayList<>();
    /**
     * Display copies bound to the adapter. Each carries IsChecked as the string "true" or "false",
     * which the save handler reads back.
     */
    private ArrayList<MachineListModel.DataList> mMachineArrayListNew = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_product_list_layout);
        MyApplication.mActivityList.add(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mStrTitle = getIntent().getExtras().getString("HTitle", "");
            mCustomerId = getIntent().getExtras().getString("CustomerId", "");
            mStrIsFrom = getIntent().getExtras().getString("isFrom", "");
            try {
                // This is an unchecked cast. If the extra holds something else, the exception is
                // logged and mMachineList keeps its previous value.
                mMachineList = (ArrayList<MachineListModel.DataList>) getIntent().getExtras().getSerializable("MachineMasterList");
            } catch (Exception e) {
                Common.printStackTrace(e);
            }
        }
        // init must run before getMachineList, because the fetch uses mProgressbar and mAdapter,
        // which are created in init.
        init();

        getMachineList();
    }

    // Init
    private void init() {
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // Falls back to "Machine List" when no title was passed.
                if (mStrTitle != null && !mStrTitle.isEmpty())
                    setTitle(mStrTitle);
                else
                    setTitle("Machine List");
            }

            TextView txtTitle = findViewById(R.id.txtTitle);
            txtTitle.setText("Machine");

            setFirebaseEventTrack(MachineListSelectActivity.this, getString(R.string.development_attachment_Screen_event));

            mProgressbar = findViewById(R.id.Progressbar);
            mNoRecord = findViewById(R.id.nodatatxt);
            mRecyclerViewHistory = findViewById(R.id.recyclerViewHistory);
            mGridLayoutManager1 = new GridLayoutManager(MachineListSelectActivity.this, 2);
            mRecyclerViewHistory.setLayoutManager(mGridLayoutManager1);

            // The adapter holds mMachineArrayListNew, which getMachineList refills and then
            // signals with notifyDataSetChanged.
            mAdapter = new MachineListSelectedAdapter(MachineListSelectActivity.this, mMachineArrayListNew);
            mRecyclerViewHistory.setAdapter(mAdapter);
            mRecyclerViewHistory.setNestedScrollingEnabled(false);

            mBtnSave = findViewById(R.id.btnSave);
            mBtnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnline()) {
                        try {
                            // Both are reset first so ids and entries from an earlier tap do not
                            // pile up.
                            mSelectedMachineIds = "";
                            mSelectedMachineList.clear();

                            for (int i = 0; i < mMachineArrayListNew.size(); i++) {
                                // A row counts as picked only when IsChecked equals "true",
                                // ignoring case; null or empty means unpicked. Example: rows 3
                                // "true", 5 "false", 7 "TRUE" give "3,7," and two selected
                                // entries.
                                if (mMachineArrayListNew.get(i).getIsChecked() != null && !mMachineArrayListNew.get(i).getIsChecked().isEmpty() && mMachineArrayListNew.get(i).getIsChecked().equalsIgnoreCase("true")) {
                                    mSelectedMachineIds = mSelectedMachineIds + mMachineArrayListNew.get(i).getId() + ",";

                                    // New objects carry only id and name, so IsChecked is not
                                    // returned to the caller. The inner-class syntax needs an
                                    // outer MachineListModel instance.
                                    MachineListModel.DataList objLocation = new MachineListModel().new DataList();
                                    objLocation.setId(mMachineArrayListNew.get(i).getId());
                                    objLocation.setName(mMachineArrayListNew.get(i).getName());
                                    mSelectedMachineList.add(objLocation);
                                }
                            }

                            // The trailing comma is stripped only for the log; the check below
                            // uses the raw string.
                            Common.showLog("Problem Ids", "Selected ids : " + removeLastComma(mSelectedMachineIds));

                            // The string is non-empty exactly when at least one row was picked,
                            // because every pick appends an id and a comma.
                            if (mSelectedMachineIds != null && !mSelectedMachineIds.isEmpty()) {
                                Intent intent = new Intent();
                                intent.putExtra("MachineMasterList", mSelectedMachineList);

                                // The caller receives result code 1002 with the selected list
                                // under the same "MachineMasterList" key it uses to pass machines
                                // in.
                                MachineListSelectActivity.this.setResult(1002, intent);
                                MachineListSelectActivity.this.finish();
                                onBackClickAnimation();
                            } else {
                                Common.showToast(MachineListSelectActivity.this, "Please Select atleast one Machine");
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        Common.showToast(MachineListSelectActivity.this, getString(R.string.msg_connection));
                    }
                }
            });
        } catch (Exception ex) {
            Common.showLog("MachineListSelectActivityinit()", ex.getMessage());
        }
    }

    // Option menu search
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.request_list_menu, menu);

        // Filter the machine list as the search text changes
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        // The action view of the search item drives the adapter's filter on every text change.
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                mAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // has already happened while typing.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) onBackPressed();
        } catch (Exception ex) {
            Common.writelog(tag, "onOptionsItemSelected() 589: Error: " + ex.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    // Get machine list, marking machines passed in as already selected
    private void getMachineList() {
        try {
            if (isOnline()) {
                mProgressbar.setVisibility(View.VISIBLE);
                Call<MachineListModel> _Callback;
                // Fetches every machine; the customer id read in onCreate is not sent.
                _Callback = callRetrofitServices().getMachineListAll();
                _Callback.enqueue(new Callback<MachineListModel>() {
                    @Override
                    public void onResponse(Call<MachineListModel> call, Response<MachineListModel> response) {
                        try {
                            MachineListModel _Model = response.body();

                            // Both lists are cleared before the response check, so each successful
                            // response rebuilds the grid from scratch.
                            mMachineArrayList.clear();
                            mMachineArrayListNew.clear();

                            // A null body, or a response code other than "1", skips the rebuild;
                            // the progress bar is still hidden below.
                            if (_Model != null && _Model.getResponse() != null && !_Model.getResponse().isEmpty() && _Model.getResponse().equalsIgnoreCase("1")) {
                                if (_Model.getData() != null && _Model.getData().getDataList() != null) {
                                    mMachineArrayList.addAll(_Model.getData().getDataList());
                                }

                                // With an earlier selection, each row is matched against it;
                                // otherwise every row starts unchecked.
                                if(mMachineList != null && mMachineList.size() > 0) {
                                    for (int i = 0; i < mMachineArrayList.size(); i++) {
                                        boolean isAlreadySelected = false;

                                        /*Already selected item*/
                                        for (int k = 0; k < mMachineList.size(); k++) {
                                            // Ids are compared ignoring case, and the scan keeps
                                            // going after a match. Example: server ids 1, 2, 3 and
                                            // passed-in id 2 give rows 1 "false", 2 "true", 3
                                            // "false".
                                            if (mMachineList.get(k).getId().equalsIgnoreCase(mMachineArrayList.get(i).getId()))
                                                isAlreadySelected = true;
                                        }

                                        // Fresh copies are built so the server rows in
                                        // mMachineArrayList are never changed.
                                        MachineListModel.DataList objLocation1 = new MachineListModel().new DataList();
                                        objLocation1.setId(mMachineArrayList.get(i).getId());
                                        objLocation1.setName(mMachineArrayList.get(i).getName());

                                        if (isAlreadySelected)
                                            objLocation1.setIsChecked("true");
                                        else
                                            objLocation1.setIsChecked("false");

                                        mMachineArrayListNew.add(objLocation1);
                                    }
                                } else {
                                    /*No preselected items*/
                                    for (int k = 0; k < mMachineArrayList.size(); k++) {
                                        MachineListModel.DataList objLocation1 = new MachineListModel().new DataList();
                                        objLocation1.setId(mMachineArrayList.get(k).getId());
                                        objLocation1.setName(mMachineArrayList.get(k).getName());
                                        objLocation1.setIsChecked("false");

                                        mMachineArrayListNew.add(objLocation1);
                                    }
                                }

                                mAdapter.notifyDataSetChanged();
                            }
                            mProgressbar.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MachineListModel> call, Throwable t) {
                        // A failure only hides the progress bar and logs; no toast is shown and
                        // the grid is left as it was.
                        mProgressbar.setVisibility(View.GONE);
                        Common.writelog("getCustomerList 216 :", t.getMessage());
                    }
                });
            } else {
                Common.showToast(MachineListSelectActivity.this, getString(R.string.msg_connection));
            }
        } catch (Exception ex) {
            Common.writelog("getCustomerProductList 223 :", ex.getMessage());
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back skips the save path, so no selection extra is returned.
        finish();
        onBackClickAnimation();
    }
}
