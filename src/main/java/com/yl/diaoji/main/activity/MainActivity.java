/*
 * Shows one of four tab fragments in main_content, driven by the RadioGroup: onCheckedChanged maps
 * the checked button to an index, and showTab swaps fragments in one transaction. Fragments are
 * created on first visit, kept in mFragments and afterwards only hidden and shown, so each keeps
 * its state between visits. The mine tab is refused without an auth token.
 */
package com.yl.diaoji.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.yl.diaoji.R;
import com.yl.diaoji.main.MyApplication;
import com.yl.diaoji.main.fragment.Find_Fragment;
import com.yl.diaoji.main.fragment.Home_Fragment;
import com.yl.diaoji.main.fragment.Map_Fragment;
import com.yl.diaoji.main.fragment.Mine_Fragment;
import com.yl.diaoji.message.RongIMUtils;
import com.yl.diaoji.mine.activity.UserInfo_Activity;

/**
 * 主页：首页、地图、发现、我的四个标签
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    private MyApplication mApplication;
    private RadioGroup mTabGroup;
    /**
     * Indexed like TAB_IDS; an entry stays null until its tab is first shown.
     */
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * -1 until the first showTab, so there is nothing to hide the first time.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mApplication = (MyApplication) getApplication();
        mTabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
        mTabGroup.setOnCheckedChangeListener(this);
        showTab(0);

        if (getIntent().getStringExtra("type") != null) {
            // 注册后先完善个人信息
            Intent intent = new Intent(this, UserInfo_Activity.class);
            intent.putExtra("type", getIntent().getStringExtra("type"));
            startActivity(intent);
        }
        // Chat is connected only when a token exists, using the stored user id.
        if (mApplication.getAuthToken(this) != null) {
            RongIMUtils.connectChat(mApplication.getUserId(this));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids fall back to 0, the home tab; for example main_tab_find gives 2.
        int index = checkedId == R.id.main_tab_map ? 1 : checkedId == R.id.main_tab_find ? 2
                : checkedId == R.id.main_tab_mine ? 3 : 0;
        if (index == 3 && mApplication.getAuthToken(this) == null) {
            // “我的”需要登录
            mApplication.startLoginActivity(this);
            // Rechecks the previous tab's button; this fires onCheckedChanged again, and showTab
            // returns at once because that index equals mCurrent.
            group.check(TAB_IDS[mCurrent]);
            return;
        }
        showTab(index);
    }

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_map, R.id.main_tab_find, R.id.main_tab_mine};

    private void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            ft.hide(mFragments[mCurrent]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = index == 0 ? new Home_Fragment() : index == 1 ? new Map_Fragment()
                    : index == 2 ? new Find_Fragment() : new Mine_Fragment();
            ft.add(R.id.main_content, mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity's state has
        // been saved.
        ft.commitAllowingStateLoss();
        mCurrent = index;
    }
}
