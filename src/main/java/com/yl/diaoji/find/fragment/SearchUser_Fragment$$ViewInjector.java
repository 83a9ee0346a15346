/*
 * Binds the two views of SearchUser_Fragment: inject looks up each required id in the source and
 * assigns it, casting the list to XRecyclerView. reset nulls both fields for onDestroyView.
 */
package com.yl.diaoji.find.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yl.diaoji.R;

public class SearchUser_Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchUser_Fragment target, Object source) {
    View view;
    // The quoted field name appears in the error message if this id is absent.
    view = finder.findRequiredView(source, R.id.recommendAttention_listview, "field 'mListView'");
    target.mListView = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.recommendAttention_text_null, "field 'mNullData'");
    target.mNullData = view;
  }

  public static void reset(SearchUser_Fragment target) {
    target.mListView = null;
    target.mNullData = null;
  }
}
