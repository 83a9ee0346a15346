/*
 * Shows fishing-category search results in a paged pull-to-refresh XRecyclerView. onCreateView
 * binds the views, then initData sets up the helpers and layout manager, and initEvent makes the
 * fragment the list's loading listener. Refresh resets the page to 1 and load-more advances it.
 * Both post a type 2 request for 15 items per page, and the success callback parses the JSON into
 * mBeanRecommendAttention for listData, which replaces or appends rows. After onDestroyView the
 * bound views are null, and the network callbacks stop early.
 */
package com.yl.diaoji.find.fragment;

import com.yl.diaoji.utils.Const;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yl.diaoji.R;
import com.yl.diaoji.api.CallbackSearch;
import com.yl.diaoji.bean.BeanRecommendAttention;
import com.yl.diaoji.find.activity.Search_Activity;
import com.yl.diaoji.find.adapter.RecommendAttention_Adapter;
import com.yl.diaoji.main.MyApplication;
import com.yl.diaoji.main.fragment.BaseFragment;
import com.yl.diaoji.utils.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 页面功能：钓鱼分类搜素
 */

public class SearchFishClass_Fragment extends BaseFragment implements CallbackSearch {

    /**
     * Assigned by the injector and set back to null by ButterKnife.reset in onDestroyView, which
     * is what the request callbacks test for.
     */
    @InjectView(R.id.recommendAttention_listview) XRecyclerView mListview;
    @InjectView(R.id.recommendAttention_text_null) View mTextNull;

    private Search_Activity search_activity;
    /**
     * Rows gathered across pages: a first page clears it and refills it, and later pages append to
     * it.
     */
    private List<BeanRecommendAttention.ListBean> mList;
    private RecommendAttention_Adapter mAdapter;
    private BeanRecommendAttention mBeanRecommendAttention;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.search_fragment_layout,container,false);
        // Must run before initData, which calls setLayoutManager on the bound mListview.
        ButterKnife.inject(this,mView);
        initData();
        initEvent();
        return mView;
    }

    @Override
    public void initData() {
        mGson=new Gson();
        mDialog=new LoadDialog(getActivity());
        mApplication=(MyApplication)getActivity().getApplication();
        mBeanRecommendAttention=new BeanRecommendAttention();
        mList=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        mListview.setLayoutManager(layoutManager);
        search_activity=new Search_Activity();
    }

    @Override
    public void initEvent() {
        // The fragment itself then receives onRefresh and onLoadMore from the list.
        mListview.setLoadingListener(this);
    }

    //******************************Xlistview*******刷新************************//
    @Override
    public void onRefresh() {
        isRefresh=true;
        // Page 1 makes listData replace the rows rather than append.
        indexPage=1;
        httpFishClass();
    }

    //******************************Xlistview******加载***********************//
    @Override
    public void onLoadMore() {
        // Advanced before the request; if it fails, onError overwrites indexPage with the value
        // loadFailed returns.
        indexPage++;
        httpFishClass();
    }

    //****************************网络请求*******搜索******************//

    private void httpFishClass(){
        mParams=new RequestParams(Const.URL_SEARCH);
        mParams.setHeader("Authorization",mApplication.getAuthToken(getActivity()));
        mParams.addBodyParameter("page",indexPage+"");
        mParams.addBodyParameter("count",15+"");
        // Unlike the user search, no keyword is sent; the body holds only the page, the page size
        // of 15 and type 2.
        mParams.addBodyParameter("type","2");
        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mListview==null) return; // 界面已销毁
                Log.e("eeeeeeeeeeeee",result);
                mBeanRecommendAttention=mGson.fromJson(result,BeanRecommendAttention.class);
                listData();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mListview==null) return; // 界面已销毁
                // HTTP failures and errors not raised from inside a callback method go to
                // netException; other errors from within the callbacks skip it.
                if (ex instanceof HttpException || !isOnCallback){
                    mApplication.netException(getActivity(),mDialog);
                }
                // loadFailed receives the list and the current page, and its return value becomes
                // the new page number.
                indexPage = mApplication.loadFailed(mListview, indexPage);
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {
                // onFinished follows success and error alike, so the loading dialog is dismissed
                // either way.
                mDialog.dismiss(getActivity());
            }
        });
    }

    //*******************************钓鱼分类数据****设置适配器*********************//

    private void listData(){
        // A first page, whether from a refresh or the initial load, rebuilds the rows and toggles
        // the empty-state view.
        if (indexPage==1){
            mList.clear();
            mList.addAll(mBeanRecommendAttention.getList());
            if (mList.size()!=0){
                // The adapter is created only once, on the first non-empty first page; later
                // refreshes reuse it.
                if (mListview.getAdapter()==null){
                    mAdapter=new RecommendAttention_Adapter(getActivity(),mList,2);
                    mListview.setAdapter(mAdapter);
                }
                mTextNull.setVisibility(View.GONE);
            }else {
                mTextNull.setVisibility(View.VISIBLE);
            }
            mListview.refreshComplete();
        }else {
            List<BeanRecommendAttention.ListBean> list=mBeanRecommendAttention.getList();
            // An empty later page ends paging: for example, 15 new rows are appended and loading
            // stays open, while 0 rows calls setNoMore instead.
            if (list.size()!=0){
                mList.addAll(list);
                mListview.loadMoreComplete();
            }else {
                mListview.setNoMore(true);
            }
        }
        // mAdapter stays null until some first page returns rows, so an empty first result skips
        // the notification.
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void key(String key,int type) {
        // Only stores the key; no request is started from here.
        keyword=key;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that any request still in flight returns early.
        ButterKnife.reset(this);
    }

}
