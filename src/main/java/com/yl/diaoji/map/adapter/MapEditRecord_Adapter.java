/*
 * Feeds a RecyclerView with one row per string in the given list, inflating item_map_edit_record
 * for each holder and writing the string at that position into its name TextView.
 */
package com.yl.diaoji.map.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yl.diaoji.R;

import java.util.List;

/**
 * One row per edit-record text.
 */
public class MapEditRecord_Adapter extends RecyclerView.Adapter<MapEditRecord_Adapter.ViewHolder> {

    private Context mContext;
    private List<String> list;

    public MapEditRecord_Adapter(Context context, List<String> list) {
        this.mContext = context;
        // Keeps the caller's list itself, so its size and contents are read live at each count and
        // bind.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but false takes the parent's layout params without attaching,
        // since RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_map_edit_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mName.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.item_map_edit_record_name);
        }
    }
}
