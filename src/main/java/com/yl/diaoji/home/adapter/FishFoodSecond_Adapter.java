/*
 * Fills a menu list with one text row per category bean and highlights the row chosen through
 * changeSelected. Rows are recycled through the holder kept in each row's tag. For that reason,
 * getView sets the background and text colour on every bind, for selected and unselected rows
 * alike.
 */
package com.yl.diaoji.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yl.diaoji.R;
import com.yl.diaoji.bean.BeanFishFoodStair;

import java.util.List;

/**
 * Left-hand menu of bait sub-categories. The selected row (-1 = none) is white with dark text,
 * the others grey.
 */
public class FishFoodSecond_Adapter extends BaseAdapter {

    private Context mContext;
    private List<BeanFishFoodStair.ListBean> list;
    /**
     * -1 matches no row, so until changeSelected is called every row shows the unselected colours.
     */
    private int mSelect = -1;

    public FishFoodSecond_Adapter(Context mContext, List<BeanFishFoodStair.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Redraws only on a real change; calling it again with the same position does nothing.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fish_food_second, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BeanFishFoodStair.ListBean data = list.get(i);
        holder.mName.setText(data.getName());
        // With mSelect 2, row 2 turns white with #333333 text, while a view reused from position 2
        // at another position goes back to #f2f2f2 and #666666.
        view.setBackgroundColor(mSelect == i ? Color.WHITE : Color.parseColor("#f2f2f2"));
        holder.mName.setTextColor(Color.parseColor(mSelect == i ? "#333333" : "#666666"));
        return view;
    }

    static class ViewHolder {
        TextView mName;

        ViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.item_fish_food_second_name);
        }
    }
}
