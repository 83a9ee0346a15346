/*
 * Feeds a RecyclerView with one name row per search-result bean. onBindViewHolder sets the name
 * and attaches a click listener that hands the tapped position to the callback set through
 * setCallBackScrolly. The callback can be set or replaced at any time. Taps are dropped while it
 * is null.
 */
package com.yl.diaoji.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yl.diaoji.R;
import com.yl.diaoji.api.CallBackScrolly;
import com.yl.diaoji.bean.BeanSearchLocation;

import java.util.List;

/**
 * Rows of searched waters. A tap reports the row's position through CallBackScrolly.getData.
 */
public class FishLocationSearch_Adapter extends RecyclerView.Adapter<FishLocationSearch_Adapter.ViewHolder> {

    private Context mContext;
    private List<BeanSearchLocation.ListBean> list;
    /**
     * Read at tap time rather than bind time, so a callback set after binding still receives taps.
     */
    private CallBackScrolly callBackScrolly;

    public FishLocationSearch_Adapter(Context context, List<BeanSearchLocation.ListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setCallBackScrolly(CallBackScrolly callBackScrolly) {
        this.callBackScrolly = callBackScrolly;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fish_location_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mName.setText(list.get(position).getName());
        // A new listener is attached on each bind, replacing the one left on a reused row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackScrolly != null) {
                    // The position captured at bind time is sent, with an empty string as the
                    // first argument.
                    callBackScrolly.getData("", position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.item_fish_location_search_name);
        }
    }
}
