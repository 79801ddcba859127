/*
 * Shows a grid of local image files and lets the user mark several of them. The list of file paths
 * comes in through the constructor; onBindViewHolder loads each path with Glide and marks the
 * row's container as selected when its position is in a SparseBooleanArray. Callers flip marks
 * with toggleSelection, reset them with clearSelections, and read the result either as paths
 * through getCheckedItems or as positions through getSelectedItems. Marks are stored by position,
 * so they follow a position and not a path if the list changes.
 */
package com.ant.jashpackaging.adapter;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.jashpackaging.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.internal.service.Common;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapterNew extends RecyclerView.Adapter<ImageAdapterNew.MyViewHolder> {

    // Variables
    private Activity mContext;
    private ArrayList<String> mImagesList;
    /**
     * Holds an entry only for selected positions, because toggleSelection deletes a position when
     * it is unselected, so size() equals the selection count.
     */
    private SparseBooleanArray mSparseBooleanArray;
    ActionBar supportActionBar;
    Common mCommon;
    int size;

    // Returns all the selected Images items
    public ArrayList<String> getCheckedItems() {
        ArrayList<String> items = new ArrayList<>();
        // Walks every index of the image list; get(i) returns false for positions never put in the
        // array, so only marked paths are collected, in list order.
        for (int i = 0; i < mImagesList.size(); i++) {
            if (mSparseBooleanArray.get(i)) {
                items.add(mImagesList.get(i));
            }
        }
        return items;
    }

    public String getItem(int position) {
        return mImagesList.get(position);
    }

    // MyViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public CheckBox checkBox;
        RelativeLayout galleryinnerContainer;
        RelativeLayout galleryContainer;

        public MyViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox1);
            imageView = view.findViewById(R.id.imageView1);
            galleryContainer = view.findViewById(R.id.galleryContainer);
        }
    }

    // Constructor
    public ImageAdapterNew(ActionBar supportActionBar, Activity context, ArrayList<String> imagesList) {
        mContext = context;
        mSparseBooleanArray = new SparseBooleanArray();
        mImagesList = new ArrayList<>();
        this.supportActionBar = supportActionBar;
        // The passed list is kept as the data source, replacing the empty list created just above.
        this.mImagesList = imagesList;
        mCommon=new Common();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multiphoto_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String photoImageURI = mImagesList.get(position);
        // Load Original Image
        Glide.with(mContext)
                .load("file://"+photoImageURI)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.imageView);

        // setSelected switches the container to its selected look, and the default false covers
        // positions never toggled.
        holder.galleryContainer.setSelected(mSparseBooleanArray.get(position, false));
    }

    /**
     * For example, pos 3 unmarked gets put as true, and a second call deletes it;
     * notifyItemChanged then rebinds only that row so its selected look updates.
     */
    public void toggleSelection(int pos) {
        if (mSparseBooleanArray.get(pos, false)) {
            mSparseBooleanArray.delete(pos);
        } else {
            mSparseBooleanArray.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    // Remove selected selections
    public void clearSelections() {
        // Every row may have been marked, so all are rebound rather than one by one.
        mSparseBooleanArray.clear();
        notifyDataSetChanged();
    }


    // Number of selected items
    public int getSelectedItemCount() {
        return mSparseBooleanArray.size();
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so the positions come back sorted, for
     * example [1, 4, 7].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> itemLists = new ArrayList<>(mSparseBooleanArray.size());
        for (int i = 0; i < mSparseBooleanArray.size(); i++) {
            itemLists.add(mSparseBooleanArray.keyAt(i));
        }
        return itemLists;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the grid stays empty rather than failing.
        return (null != mImagesList ? mImagesList.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it tracks a slot in the grid and not a particular image
        // path.
        return position;
    }
}
