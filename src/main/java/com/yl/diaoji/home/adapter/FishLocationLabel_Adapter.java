/*
 * Fills a list with one row per place bean. Each row shows the name, an address line joined from
 * the bean's parts, and a mark on the row chosen through changeSelected. Rows are recycled through
 * the holder kept in each row's tag. For that reason, getView rewrites the name, the address and
 * the mark on every bind.
 */
package com.yl.diaoji.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yl.diaoji.R;
import com.yl.diaoji.bean.BeanFishLocation;

import java.util.List;

/**
 * Rows of waters near a place: the name, and below it the non-empty parts of city, province and
 * district (the server's "city" holds the province; the made-up last row keeps its hint in
 * province). The selected row (-1 = none) shows a mark.
 */
public class FishLocationLabel_Adapter extends BaseAdapter {

    private Context mContext;
    private List<BeanFishLocation.ListBean> list;
    /**
     * -1 matches no position, so no row is marked until changeSelected is called.
     */
    private int mSelect = -1;

    public FishLocationLabel_Adapter(Context mContext, List<BeanFishLocation.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Redraws only when the position changes; -1 clears the mark and no range check is done.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fish_location_label, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BeanFishLocation.ListBean data = list.get(i);
        holder.mName.setText(data.getName());
        StringBuilder address = new StringBuilder();
        // Order is city, province, district; TextUtils.isEmpty skips null and empty parts alike,
        // so "A", null and "C" give "A C".
        for (String part : new String[]{data.getCity(), data.getProvince(), data.getDistrict()}) {
            if (!TextUtils.isEmpty(part)) {
                // A space goes only before parts after the first kept one, so there is never a
                // leading or doubled space, and all parts empty give an empty line.
                address.append(address.length() == 0 ? "" : " ").append(part);
            }
        }
        holder.mAddress.setText(address);
        // Both branches are needed because a recycled row may still show the mark from another
        // position.
        if (mSelect == i) {
            holder.mCheck.setBackgroundResource(R.drawable.selectedtag);
        } else {
            holder.mCheck.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    static class ViewHolder {
        TextView mName;
        TextView mAddress;
        ImageView mCheck;

        ViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.item_fish_location_label_name);
            mAddress = (TextView) view.findViewById(R.id.item_fish_location_label_address);
            mCheck = (ImageView) view.findViewById(R.id.item_fish_location_label_check);
        }
    }
}
