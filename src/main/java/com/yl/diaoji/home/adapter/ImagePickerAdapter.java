/*
 * Shows picked photos in a RecyclerView whose cells are a quarter of the given width tall.
 * onBindViewHolder tells the trailing add cell from a photo cell by position alone, and reports
 * taps through the listener. The adapter keeps its own copy of the photo list: setImages replaces
 * it and redraws, and getImages hands back a copy. Callers therefore change the photos only
 * through setImages.
 */
package com.yl.diaoji.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.yl.diaoji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of four square cells per row. While fewer than maxImgCount photos are picked, an
 * "add" cell follows them; a tap on it reports position -1, a tap on a photo its index.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Private copy; changing the list passed to setImages or returned by getImages does not change
     * what the grid shows.
     */
    private List<ImageItem> mData = new ArrayList<>();
    private int maxImgCount;
    private int mSize;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount, int width) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        // Integer division: a width of 1080 gives 270-pixel cells, and anything below 4 gives 0.
        this.mSize = width / 4;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // data must not be null, since the copy constructor reads it.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return new ArrayList<>(mData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false);
        // Fixes the cell height so the cells come out square when the grid lays out four columns.
        view.getLayoutParams().height = mSize;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add cell is the one at index mData.size(): with maxImgCount 9 and 3 photos there are
        // 4 cells and position 3 reports -1.
        final boolean add = position == mData.size();
        final int index = add ? -1 : position;
        holder.mAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        if (add) {
            // Clearing drops any photo still loaded into a recycled cell, so the add cell shows
            // only its label.
            Glide.clear(holder.mImg);
        } else {
            Glide.with(mContext).load(mData.get(position).path).into(holder.mImg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // index is captured at bind time, so a tap reports the position as it was when
                    // this cell was last bound.
                    listener.onItemClick(v, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The add cell appears only below the limit: 9 photos with maxImgCount 9 give 9 cells and
        // no add cell.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mAdd;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.item_image_picker_img);
            mAdd = (TextView) itemView.findViewById(R.id.item_image_picker_add);
        }
    }
}
