/*
 * Fills a list with one row per bait bean. getView inflates a row only when no recycled one is
 * offered, and otherwise takes the holder stored in the row's tag. It then sets the name, a
 * one-line summary and a picture loaded with Glide.
 */
package com.yl.diaoji.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yl.diaoji.R;
import com.yl.diaoji.bean.BeanFishFoodBait;
import com.yl.diaoji.utils.Const;

import java.util.List;

/**
 * Rows of one brand's baits: picture, name, and category, sub-category and brand.
 */
public class FishFoodBait_Adapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is used as is, so changes to it show after notifyDataSetChanged; getItem
     * and getView expect 0 ≤ i < getCount().
     */
    private List<BeanFishFoodBait.ListBean> list;

    public FishFoodBait_Adapter(Context mContext, List<BeanFishFoodBait.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fish_food_bait, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BeanFishFoodBait.ListBean data = list.get(i);
        holder.mName.setText(data.getName());
        // Parts are joined by single spaces and a null brand becomes empty, so category "A",
        // sub-category "B" and no brand give "A B ".
        holder.mClass.setText(data.getOne_class_name() + " " + data.getClassification() + " " + (data.getBrand() == null ? "" : data.getBrand()));
        // The picture URL is Const.URL_IMGPATH followed by the bean's smeta; loading into a reused
        // ImageView replaces the request left from the row it showed before.
        Glide.with(mContext).load(Const.URL_IMGPATH + data.getSmeta()).into(holder.mImg);
        return view;
    }

    static class ViewHolder {
        ImageView mImg;
        TextView mName;
        TextView mClass;

        ViewHolder(View view) {
            mImg = (ImageView) view.findViewById(R.id.item_fish_food_bait_img);
            mName = (TextView) view.findViewById(R.id.item_fish_food_bait_name);
            mClass = (TextView) view.findViewById(R.id.item_fish_food_bait_class);
        }
    }
}
