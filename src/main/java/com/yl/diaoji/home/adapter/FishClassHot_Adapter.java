package com.yl.diaoji.home.adapter;

import android.content.Context;

import com.yl.diaoji.bean.BeanFishClass;

import java.util.List;

/**
 * Rows of popular fish species, shown as the recent ones are.
 */
public class FishClassHot_Adapter extends FishClassLately_Adapter {

    public FishClassHot_Adapter(Context mContext, List<BeanFishClass.HotFishSpeciesBean.ListBean> list) {
        super(mContext, list);
    }
}
