/*
 * Feeds a list with one row per fishing-method bean, showing its name and a mark on the row chosen
 * through changeSelected. getView inflates a row only when the list offers no recycled one, and
 * otherwise reuses the holder kept in the row's tag. Because rows are reused, each bind must reset
 * everything it sets. The upper-bounded wildcard on the list is what lets the other-methods
 * subclass pass its own bean list.
 */
package com.yl.diaoji.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yl.diaoji.R;
import com.yl.diaoji.bean.BeanFishDoWay;

import java.util.List;

/**
 * Rows of recently used (and, through FishDoWayOther_Adapter, the other) fishing methods. The selected row (-1 = none) shows
 * a mark.
 */
public class FishDoWayLately_Adapter extends BaseAdapter {

    private Context mContext;
    private List<? extends BeanFishDoWay.RecentFishingMethodBean.ListBean> list;
    /**
     * Position of the marked row; -1 matches no position, so nothing is marked until
     * changeSelected is called.
     */
    private int mSelect = -1;

    public FishDoWayLately_Adapter(Context mContext, List<? extends BeanFishDoWay.RecentFishingMethodBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Redraws only when the position really changes; -1 clears the mark, and no range check is
     * done.
     */
    public void changeSelected(int position) {
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fish_do_way_lately, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BeanFishDoWay.RecentFishingMethodBean.ListBean data = list.get(i);
        holder.mName.setText(data.getName());
        if (mSelect == i) {
            holder.mCheck.setBackgroundResource(R.drawable.selectedtag);
        } else {
            // Clearing is needed because a recycled row may still carry the mark it had at another
            // position.
            holder.mCheck.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    static class ViewHolder {
        TextView mName;
        ImageView mCheck;

        ViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.item_fish_do_way_lately_name);
            mCheck = (ImageView) view.findViewById(R.id.item_fish_do_way_lately_check);
        }
    }
}
