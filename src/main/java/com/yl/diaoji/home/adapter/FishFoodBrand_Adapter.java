/*
 * Fills a list with one text row per brand bean, inflating a row only when no recycled one is
 * offered and reusing the holder in its tag otherwise.
 */
package com.yl.diaoji.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yl.diaoji.R;
import com.yl.diaoji.bean.BeanFishFoodThree;

import java.util.List;

/**
 * Rows of brands in a bait sub-category.
 */
public class FishFoodBrand_Adapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; getCount, getItem and getView all read this same list.
     */
    private List<BeanFishFoodThree.BandsBean.ListBean> list;

    public FishFoodBrand_Adapter(Context mContext, List<BeanFishFoodThree.BandsBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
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
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving the adding to the list itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fish_food_brand, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BeanFishFoodThree.BandsBean.ListBean data = list.get(i);
        holder.mName.setText(data.getName());
        return view;
    }

    static class ViewHolder {
        TextView mName;

        ViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.item_fish_food_brand_name);
        }
    }
}
