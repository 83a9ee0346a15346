/*
 * Supplies a FragmentPagerAdapter with pages from a caller-owned list, reading its size live.
 */
package com.yl.diaoji.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages that are the given fragments, in list order.
 */
public class Fragment_Adapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public Fragment_Adapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position's fragment only when the manager doesn't hold
        // it already.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
