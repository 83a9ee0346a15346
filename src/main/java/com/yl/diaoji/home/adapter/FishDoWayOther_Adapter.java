package com.yl.diaoji.home.adapter;

import android.content.Context;

import com.yl.diaoji.bean.BeanFishDoWay;

import java.util.List;

/**
 * Rows of the other fishing methods, shown as the recent ones are.
 */
public class FishDoWayOther_Adapter extends FishDoWayLately_Adapter {

    public FishDoWayOther_Adapter(Context mContext, List<BeanFishDoWay.OtherFishingMethodBean.ListBean> list) {
        super(mContext, list);
    }
}
