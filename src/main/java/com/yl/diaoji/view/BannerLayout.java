/*
 * Builds its own ViewPager, whose adapter makes one centre-cropped ImageView per URL, loaded with
 * Glide. The auto-turn is the layout itself posted as a Runnable: run advances a page and reposts
 * itself every 3000 ms. setViewUrls and attach restart that chain, and detach stops it.
 */
package com.yl.diaoji.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel that turns to the next image every 3 seconds. A tap on an image reports its index
 * in the URL list.
 */
public class BannerLayout extends FrameLayout implements Runnable {
    private final ViewPager mPager;
    /**
     * Holds a copy of the URLs given to setViewUrls, so later changes to the caller's list are not
     * seen.
     */
    private final List<String> mUrls = new ArrayList<>();
    private OnBannerItemClickListener mListener;

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged, so new URLs replace the old images.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // position is captured when the page is built, and pages are rebuilt
                            // on each URL change, so it stays current.
                            mListener.onItemClick(position);
                        }
                    }
                });
                Glide.with(getContext()).load(mUrls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setViewUrls(List<String> urls) {
        mUrls.clear();
        mUrls.addAll(urls);
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        // Removing pending runs before posting keeps a single chain; two chains would turn pages
        // twice as often.
        removeCallbacks(this);
        postDelayed(this, 3000);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        if (mUrls.size() > 1) {
            // Wraps to the first page: with 3 URLs, page 2 moves to (2 + 1) % 3 = 0.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
        }
        // Reposts even with one or no URL, so the chain keeps running until detach.
        postDelayed(this, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so a detached banner doesn't keep turning pages.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(this);
        postDelayed(this, 3000);
    }
}
