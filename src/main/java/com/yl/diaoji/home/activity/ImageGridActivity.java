/*
 * Lists the device's images from MediaStore, newest first, in a three-column grid and lets the
 * user toggle a selection capped by ImagePicker's select limit. initData fills mImages once and
 * binds GridAdapter; each tap changes mSelected, then refreshes the counter on mNext and redraws
 * the grid. Confirming either starts MeasureActivity for the "liangyu" extra or
 * FishClass_Activity, handing over the selection, or returns the selection to the caller under
 * RESULT_CODE_ITEMS.
 */
package com.yl.diaoji.home.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.yl.diaoji.R;
import com.yl.diaoji.find.activity.MeasureActivity;
import com.yl.diaoji.main.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 从相册选择图片。带 "first" 启动时（发布渔获、测钓）选好后直接进入下一步，否则把所选图片返回给调用者
 */
public class ImageGridActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Result code set when the selection is returned to the caller, which compares against this
     * value when handling the result.
     */
    public static final int RESULT_CODE_ITEMS = 1004;

    GridView mGridView;
    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    /**
     * Selected items in tap order, a subset of mImages that never grows past mLimit.
     */
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    /**
     * Read once in initData, so a limit changed in ImagePicker afterwards is not seen here.
     */
    private int mLimit;
    private GridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGridView = new GridView(this);
        mGridView.setNumColumns(3);
        mBaseLayout.addView(mGridView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initData();
        initEvent();
    }

    @Override
    public void initData() {
        mTitle.setText("选择图片");
        mLimit = ImagePicker.getInstance().getSelectLimit();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The query can return null, in which case the grid simply stays empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // Indexes 0 and 1 follow the projection order above, DATA then DISPLAY_NAME.
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                mImages.add(item);
            }
            cursor.close();
        }
        mAdapter = new GridAdapter();
        mGridView.setAdapter(mAdapter);
        // Shows the counter before any tap, e.g. 完成(0/9) with a limit of 9.
        updateNext();
    }

    @Override
    public void initEvent() {
        back(mActivity);
        // Clicks on mNext go to onClick, which only acts for the R.id.public_next id.
        mNext.setOnClickListener(this);
        mGridView.setOnItemClickListener(this);
    }

    private void updateNext() {
        mNext.setText("完成(" + mSelected.size() + "/" + mLimit + ")");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = mImages.get(position);
        // Deselect is tested first so a full selection can still shrink; contains and remove rely
        // on ImageItem equality.
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() < mLimit) {
            mSelected.add(item);
        } else {
            Toast.makeText(this, "最多选择" + mLimit + "张图片", Toast.LENGTH_SHORT).show();
        }
        // Both refreshes run after every tap, even a rejected one, so the counter and the
        // highlight always match mSelected.
        updateNext();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.public_next) {
            return;
        }
        // Confirming with nothing selected only shows a toast; no result is set and the activity
        // stays open.
        if (mSelected.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        // "liangyu" is checked before "first", so if both extras are present MeasureActivity is
        // started.
        if (getIntent().getStringExtra("liangyu") != null) {
            intent = new Intent(this, MeasureActivity.class);
        } else if (getIntent().getStringExtra("first") != null) {
            intent = new Intent(this, FishClass_Activity.class);
            intent.putExtra("first2", "first2");
        } else {
            // This branch returns early so the shared tail below does not start an activity with
            // this bare Intent.
            intent = new Intent();
            intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, mSelected);
            setResult(RESULT_CODE_ITEMS, intent);
            finish();
            return;
        }
        // Both forward branches pass the same selection under EXTRA_RESULT_ITEMS, then finish so
        // Back does not return to the picker.
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, mSelected);
        startActivity(intent);
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled ImageView when there is one; every attribute is reset below, so
            // state from another cell does not carry over.
            ImageView view = convertView == null ? new ImageView(ImageGridActivity.this) : (ImageView) convertView;
            // One third of width per cell to match the three columns, e.g. width 1080 gives
            // 360-pixel squares; the same size is passed to the loader.
            int size = width / 3;
            view.setLayoutParams(new GridView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The 6-pixel padding leaves a frame where the background shows, so the blue color
            // appears as a border around selected images.
            view.setPadding(6, 6, 6, 6);
            // Recomputed on every bind from mSelected, which is why onItemClick calls
            // notifyDataSetChanged.
            boolean selected = mSelected.contains(mImages.get(position));
            view.setBackgroundColor(selected ? Color.parseColor("#1E88E5") : Color.TRANSPARENT);
            ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this,
                    mImages.get(position).path, view, size, size);
            return view;
        }
    }
}
