/*
 * Searches users by keyword and lists them in a paged XRecyclerView. Tapping a row opens the
 * user's detail screen, and when that screen returns, the row's follow state is updated. key
 * starts a fresh search at page 1 with a loading dialog, while refresh and load-more reuse the
 * stored keyword. Each request posts type 1, the page, 15 per page and the keyword; onSuccess
 * parses a BeanSearch that listUserData turns into replaced or appended rows. index carries the
 * tapped position from getData to onActivityResult. Once onDestroyView has nulled the bound views,
 * the callbacks return early.
 */
package com.yl.diaoji.find.fragment;

import com.yl.diaoji.utils.Const;

import android.content.Intent;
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
import com.yl.diaoji.api.CallBackScrolly;
import com.yl.diaoji.api.CallbackSearch;
import com.yl.diaoji.bean.BeanSearch;
import com.yl.diaoji.find.activity.Search_Activity;
import com.yl.diaoji.find.adapter.SearchUser_Adapter;
import com.yl.diaoji.home.activity.UserDetails_Activity;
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
 * 页面功能：搜素用户
 */

public class SearchUser_Fragment extends BaseFragment implements CallBackScrolly, CallbackSearch {

    /**
     * Set to null by ButterKnife.reset in onDestroyView; the request callbacks check this before
     * touching the UI.
     */
    @InjectView(R.id.recommendAttention_listview) XRecyclerView mListView;
    @InjectView(R.id.recommendAttention_text_null) View mNullData;

    private BeanSearch mBeanSearch;
    /**
     * Stored by key and sent with every request, including the ones from refresh and load-more.
     */
    private String keyword;
    /**
     * Replacement row built in onActivityResult from the old row plus the returned follow state.
     */
    private BeanSearch.ListBean mData;
    private List<BeanSearch.ListBean> mList;
    private SearchUser_Adapter mUserAdapter;
    private Search_Activity search_activity;
    /**
     * index holds the row last opened, so that onActivityResult can write back to that same
     * position.
     */
    private int index,type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.search_fragment_layout,container,false);
        // Views must be bound before initData sets the layout manager on mListView.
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
        mBeanSearch=new BeanSearch();
        mList=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        search_activity=new Search_Activity();
    }

    @Override
    public void initEvent() {
        mListView.setLoadingListener(this);
    }



    //******************************XListview*****刷新**********************//
    @Override
    public void onRefresh() {
        isRefresh=true;
        // Page 1 makes listUserData replace the results instead of appending to them.
        indexPage=1;
        httpSearch();
    }

    //*******************************XListview***加载*********************//
    @Override
    public void onLoadMore() {
        // Advanced before the request; on failure, onError replaces it with the value from
        // loadFailed.
        indexPage++;
        httpSearch();
    }

    //***********************************网络请求****搜索用户****************************//

    private void httpSearch(){
        mParams=new RequestParams(Const.URL_SEARCH);
        mParams.setHeader("Authorization",mApplication.getAuthToken(getActivity()));
        mParams.addBodyParameter("page",indexPage+"");
        mParams.addBodyParameter("count",15+"");
        // Type 1 plus the keyword marks the user search; the fishing-category fragment posts type
        // 2 and no keyword.
        mParams.addBodyParameter("type","1");
        mParams.addBodyParameter("keyword",keyword);
        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mListView==null) return; // 界面已销毁
                Log.e("eeeeeeeeeeeee",result);
                mBeanSearch=mGson.fromJson(result,BeanSearch.class);
                listUserData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mListView==null) return; // 界面已销毁
                // Only HTTP failures, or errors not thrown from inside a callback method, are
                // passed to netException.
                if (ex instanceof HttpException || !isOnCallback){
                    mApplication.netException(getActivity(),mDialog);
                }
                // The value returned by loadFailed becomes the page number for the next attempt.
                indexPage = mApplication.loadFailed(mListView, indexPage);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the dialog that key shows is always
                // dismissed.
                mDialog.dismiss(getActivity());
            }
        });
    }

    //*********************解析，设置适配器**********************//
    private void listUserData(){
        if (indexPage==1){
            // 原列表就地更新，已设置的适配器随之清空旧结果
            mList.clear();
            mList.addAll(mBeanSearch.getList());
            if (mList.size()!=0){
                mListView.setVisibility(View.VISIBLE);
                // Unlike the category fragment, a new adapter is created and set on every
                // non-empty first page.
                mUserAdapter=new SearchUser_Adapter(getActivity(),mList);
                mListView.setAdapter(mUserAdapter);
                mNullData.setVisibility(View.GONE);
            }else {
                mNullData.setVisibility(View.VISIBLE);
            }
            mListView.refreshComplete();
        }else {
            List<BeanSearch.ListBean> listBeans=mBeanSearch.getList();
            // An empty later page stops paging: 15 rows are appended and loading stays open, but 0
            // rows calls setNoMore.
            if (listBeans.size()!=0){
                mList.addAll(listBeans);
                mListView.loadMoreComplete();
            }else {
                mListView.setNoMore(true);
            }
        }
        // 首次搜索无结果时适配器尚未创建
        if (mUserAdapter!=null){
            mUserAdapter.notifyDataSetChanged();
            // Registers this fragment as the adapter's CallBackScrolly listener after every
            // update.
            mUserAdapter.setCallBackScrolly(this);
        }
    }

    @Override
    public void getData(String id, int position) {
        // Remembered so the detail screen's result can be written back to this row.
        index=position;
        //点击进入用户详情
        mIntent=new Intent(getActivity(),UserDetails_Activity.class);
        mIntent.putExtra("id",mList.get(position).getUser_id());
        // Request code 0 is the one onActivityResult checks for.
        startActivityForResult(mIntent,0);
    }

    //***********************************回传关注数据************************//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back with no intent, or under another request code, leave the row
        // unchanged.
        if (data!=null&&requestCode==0){
            // The follow state arrives as the string extra "is" and is parsed to an int; for
            // example, "1" is stored as is_follow 1.
            int isFollow=Integer.parseInt(data.getStringExtra("is"));
            // A new bean copies five fields of the old row, takes the new follow value, and then
            // replaces the row at index.
            mData=new BeanSearch.ListBean();
            mData.setCity(mList.get(index).getCity());
            mData.setUser_id(mList.get(index).getUser_id());
            mData.setAvatar(mList.get(index).getAvatar());
            mData.setUser_login(mList.get(index).getUser_login());
            mData.setUrl(mList.get(index).getUrl());
            mData.setIs_follow(isFollow);
            mList.set(index,mData);
            mUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void key(String key,int type) {
        keyword=key;
        // A new keyword always restarts at page 1, so the old results are replaced rather than
        // extended.
        indexPage=1;
        mDialog.show(getActivity());
        httpSearch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that late network callbacks return without touching the UI.
        ButterKnife.reset(this);
    }
}
