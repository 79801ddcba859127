/*
 * Shows a grid of photos, one per string in the caller's list, loading each through Glide and
 * letting the user remove one with a button on its cell. Removal edits the caller's list in place
 * and refreshes the grid, so the caller sees the shorter list too.
 */
package com.ant.jashpackaging.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.ant.jashpackaging.R;
import com.ant.jashpackaging.common.Common;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class UploadSelectPhotoAdapter extends BaseAdapter {
    private Context ctx;
    private LayoutInflater inflater;
    /**
     * Image sources, one per cell; if Glide cannot load a string, the cell shows the placeholder
     * drawable.
     */
    List<String> mEncoded;
    private int pos;
    private ImageView ivGallery;
    AppCompatButton btn_remove;

    public UploadSelectPhotoAdapter(Context ctx, List<String> mEncoded) {
        this.ctx = ctx;
        this.mEncoded = mEncoded;
    }

    @Override
    public int getCount() {
        return mEncoded.size();
    }

    @Override
    public Object getItem(int i) {
        return mEncoded.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        pos = position;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated on each call and convertView is not reused; pos, ivGallery and
        // btn_remove are overwritten each time, so they hold only the most recently built cell.
        View gridView = inflater.inflate(R.layout.gv_item_row, parent, false);
        ivGallery = (ImageView) gridView.findViewById(R.id.ivGallery);
        btn_remove = (AppCompatButton) gridView.findViewById(R.id.delete_btn);
        Glide.with(ctx).load(mEncoded.get(position))
                .error(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivGallery);
        btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Removes by the position this cell was built for; notifyDataSetChanged then
                    // rebuilds every cell, so later photos move up one place.
                    mEncoded.remove(position);
                    notifyDataSetChanged();
                } catch (Exception ex) {
                    Common.showLog("UploadAdapter:Exp 134:", ex.getMessage());
                }
            }
        });
        return gridView;
    }
}
