/*
 * Builds one fragment per URL, each showing its image scaled to fit with Glide. The URL travels in
 * the fragment's arguments, and the state-saving pager adapter destroys and recreates the
 * fragments as pages move out of reach.
 */
package com.yl.diaoji.home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One full-screen image page per URL.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> mUrls;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> urls) {
        super(fm);
        this.mUrls = urls;
    }

    @Override
    public int getCount() {
        // A null list gives no pages instead of failing.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        // Arguments are kept across destruction and recreation of the fragment, so the page can
        // still find its URL afterwards.
        args.putString("url", mUrls.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays public and static with its default constructor so the system can recreate it from
     * saved state.
     */
    public static class ImageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide.with(this) ties the load to this fragment's lifecycle, so it stops when the
            // page goes away; FIT_CENTER keeps the aspect ratio.
            Glide.with(this).load(getArguments().getString("url")).into(image);
            return image;
        }
    }
}
