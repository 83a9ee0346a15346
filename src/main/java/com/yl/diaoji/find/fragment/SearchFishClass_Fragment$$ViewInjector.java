/*
 * Binds the two views of SearchFishClass_Fragment: inject looks up each required id in the source
 * and stores it in the fragment, casting the list to XRecyclerView. reset nulls both fields again.
 */
package com.yl.diaoji.find.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yl.diaoji.R;

public class SearchFishClass_Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchFishClass_Fragment target, Object source) {
    View view;
    // The quoted field name is used in the error message if this id is missing from the source.
    view = finder.findRequiredView(source, R.id.recommendAttention_listview, "field 'mListview'");
    target.mListview = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.recommendAttention_text_null, "field 'mTextNull'");
    target.mTextNull = view;
  }

  public static void reset(SearchFishClass_Fragment target) {
    target.mListview = null;
    target.mTextNull = null;
  }
}
