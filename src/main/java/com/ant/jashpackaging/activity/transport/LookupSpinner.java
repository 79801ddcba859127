/*
 * Wraps an Android Spinner so that its rows mirror two parallel lists, ids and display names, with
 * row 0 always the prompt under id "0". load enqueues a Retrofit call, rebuilds both lists from
 * the SpinnerModel answer and selects the row whose id matches the requested one, falling back to
 * the prompt. getSelectedId maps the current position back through the id list.
 */
package com.ant.jashpackaging.activity.transport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ant.jashpackaging.BaseActivity;
import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.ant.jashpackaging.model.SpinnerModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A spinner of the driver and conductor forms filled from a SpinnerModel list (states, cities,
 * countries), with a prompt first under id "0". The id to preselect is kept until the list that
 * holds it has arrived.
 */
class LookupSpinner {

    interface OnSelected {
        void onSelected(String id);
    }

    /**
     * Kept index for index with mNames, which backs the adapter, so both lists must change
     * together before notifyDataSetChanged.
     */
    private final List<String> mIds = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private final Spinner mSpinner;
    private final ArrayAdapter<String> mAdapter;
    private final String mPrompt;
    private String mSelectId = "";
    /**
     * Starts null, so the first selection is always reported, even the prompt's "0".
     */
    private String mNotifiedId = null;

    LookupSpinner(BaseActivity activity, Spinner spinner, String prompt, final OnSelected listener) {
        mSpinner = spinner;
        mPrompt = prompt;
        mAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_raw_layout, mNames);
        clear();
        mSpinner.setAdapter(mAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // a spinner may report the same choice more than once; tell the listener only of changes
                if (listener != null && !mIds.get(position).equals(mNotifiedId)) {
                    mNotifiedId = mIds.get(position);
                    listener.onSelected(mNotifiedId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    void clear() {
        mIds.clear();
        mNames.clear();
        mIds.add("0");
        mNames.add(mPrompt);
        mAdapter.notifyDataSetChanged();
    }

    void load(Call<SpinnerModel> call, String selectId) {
        // Kept in a field so the callback reads the latest requested id; null becomes "", which
        // matches no row, so the prompt is selected.
        mSelectId = selectId == null ? "" : selectId;
        call.enqueue(new Callback<SpinnerModel>() {
            @Override
            public void onResponse(Call<SpinnerModel> call, Response<SpinnerModel> response) {
                SpinnerModel model = response.body();
                // Rebuilding from the prompt alone means a failed or non-"1" answer still leaves a
                // spinner showing just the prompt.
                clear();
                if (model != null && "1".equalsIgnoreCase(model.getResponse()) && model.getData() != null && model.getData().getDataList() != null) {
                    for (SpinnerModel.DataList row : model.getData().getDataList()) {
                        mIds.add(row.getId());
                        mNames.add(row.getName());
                    }
                }
                mAdapter.notifyDataSetChanged();
                int position = mIds.indexOf(mSelectId);
                // indexOf gives -1 when the id is absent and max turns that into row 0; for
                // example, "7" against ids ["0","3","5"] gives -1, then 0.
                mSpinner.setSelection(Math.max(position, 0));
            }

            @Override
            public void onFailure(Call<SpinnerModel> call, Throwable t) {
                Common.writelog("LookupSpinner", t.getMessage());
            }
        });
    }

    String getSelectedId() {
        int position = mSpinner.getSelectedItemPosition();
        // Position 0 is the prompt and -1 means no selection, so both give "" rather than "0".
        return position > 0 ? mIds.get(position) : "";
    }
}
