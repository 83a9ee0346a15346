/*
 * Provides a shared base screen for other activities. onCreate sets the activity_base shell, looks
 * up its title-bar views, and reads the user id and auth token once from MyApplication; subclasses
 * then inflate their own content into mBaseLayout and implement initData and initEvent. The class
 * also supplies reusable dialogs and a block-and-report flow for another user: httpIsLahei loads
 * islahei and stringLahei, userdialog shows that label, lahei posts to one of two endpoints and
 * flips the state on success, and jubao offers four reasons that httpJubao posts. mParams,
 * mAlertDialog, mTvAffirm and beanLogin are single fields that each call overwrites, so they only
 * describe the latest request or dialog.
 */
package com.yl.diaoji.main.activity;

import com.yl.diaoji.utils.Const;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yl.diaoji.R;
import com.yl.diaoji.bean.BeanIsLahei;
import com.yl.diaoji.bean.BeanLogin;
import com.yl.diaoji.main.MyApplication;
import com.yl.diaoji.utils.LoadDialog;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements OnClickListener and XRecyclerView.LoadingListener with the empty bodies at the end of
 * the class, so a subclass can pass this as a listener and override only the callbacks it needs.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        XRecyclerView.LoadingListener {
    public LinearLayout mBaseLayout;
    public TextView mTitle;
    public TextView mNext;
    public TextView mMore;
    public RelativeLayout mBack;
    public Intent mIntent;
    public Gson mGson;
    public BeanLogin beanLogin;
    public MyApplication mApplication;
    public String token;
    public String user_id;
    public RequestParams mParams;
    public Activity mActivity;
    public AlertDialog mAlertDialog;
    public int width;
    public int height;
    public String keyword;

    public LoadDialog mDialog;
    public TextView mTvAffirm;
    public TextView mTvCancel;
    /**
     * Starts at 1, the first page; nothing in this class changes it.
     */
    public int indexPage = 1;

    public Boolean isnext = false;
    public Boolean isRefresh = false;

    public String[] strings;
    /**
     * 1 means the target user is on the block list, and any other value means not. httpIsLahei
     * sets it, and lahei flips it after a successful request.
     */
    public int islahei;
    /**
     * Label shown by userdialog. It starts as the add text and is always switched together with
     * islahei, so the two stay in step.
     */
    public String stringLahei = "加入黑名单";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // initView must run after setContentView, because it looks up views that exist only once
        // activity_base is inflated.
        initView();
    }

    private void initView() {
        mActivity = this;
        mBack = (RelativeLayout) findViewById(R.id.public_back);
        mTitle = (TextView) findViewById(R.id.public_next_title);
        mNext = (TextView) findViewById(R.id.public_next);
        mMore = (TextView) findViewById(R.id.public_more);
        mBaseLayout = (LinearLayout) findViewById(R.id.base_layout);
        mGson = new Gson();
        beanLogin = new BeanLogin();
        mApplication = (MyApplication) getApplication();
        mDialog = new LoadDialog(this);
        width = mApplication.getWidth(this);
        height = mApplication.getHeight(this);

        // user_id and token are read once here, so a login change after onCreate is not seen by an
        // existing activity. Every request below sends this token as the Authorization header.
        user_id = mApplication.getUserId(this);
        token = mApplication.getAuthToken(this);
    }

    /**
     * 选择Layout布局
     *
     * @param layoutResID Layout布局
     */
    public void baseSetContentView(int layoutResID) {
        // Inflates the layout with no parent and appends it to mBaseLayout below the title bar.
        // Call this only after super.onCreate, because mBaseLayout is null until initView runs.
        LayoutInflater ly = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = ly.inflate(layoutResID, null);
        mBaseLayout.addView(view);
    }

    public abstract void initData();

    public abstract void initEvent();

    /**
     * 返回
     *
     * @param activity 当前活动
     */
    public void back(final Activity activity) {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Builds a cancellable confirm dialog from public_hint_dialog and stores it in mAlertDialog.
     * Only the cancel button gets a listener here; mTvAffirm has none, so the confirm action must
     * be attached through that field after the call returns.
     */
    public void hintDialog(Context context, final String info, final String affirm, final String cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.public_hint_dialog, null);
        mTvAffirm = (TextView) view.findViewById(R.id.public_hint_affirm);
        mTvCancel = (TextView) view.findViewById(R.id.public_hint_cancel);
        TextView textView_info = (TextView) view.findViewById(R.id.public_hint_info);
        textView_info.setText(info);
        mTvAffirm.setText(affirm);
        mTvCancel.setText(cancel);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.setCancelable(true);
        mAlertDialog.show();//显示dialog

        // The window's animation and its 0.9 alpha are applied after show(); the other dialog
        // methods repeat these same steps.
        Window window = mAlertDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

    }

    /**
     * Builds a dialog that Back and outside touches cannot close, and sets no listener on its only
     * button. It stays open until something dismisses mAlertDialog, for example a listener placed
     * on mTvAffirm.
     */
    public void addDialog(Context context, final String title, final String info, final String affirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.fishclass_search_dialog, null);
        mTvAffirm = (TextView) view.findViewById(R.id.fishclass_search_dialog);
        TextView textView_title = (TextView) view.findViewById(R.id.dialog_title1);
        TextView textView_info = (TextView) view.findViewById(R.id.dialog_title2);
        textView_title.setText(title);
        textView_info.setText(info);
        mTvAffirm.setText(affirm);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();//显示dialog

        Window window = mAlertDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);

    }

    /**
     * The first label comes from stringLahei, which follows islahei. Call httpIsLahei first so
     * that the label offers add or remove correctly.
     */
    public void userdialog(final String targetId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.photo_dialog, null);
        TextView lahei = (TextView) view.findViewById(R.id.photo_dialog_camera);
        TextView jubao = (TextView) view.findViewById(R.id.photo_dialog_photo);
        lahei.setText(stringLahei);
        jubao.setText("举报");
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        // The first entry sends the block or unblock request using the current islahei and then
        // closes the menu; the second entry closes the menu before opening the list of report
        // reasons.
        lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lahei(targetId);
                mAlertDialog.dismiss();
            }
        });
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                jubao(mActivity, targetId);
            }
        });
    }

    public void jubao(Context context, final String targetId) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        // Rebuilt on each call. The click handler reads entries back by index, so this order is
        // the order in which the reasons are offered.
        strings = new String[]{"垃圾广告,推销", "侮辱性语言", "色情", "其他"};
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row, 0 to 3, and each case sends strings[which]. For
                // example, tapping the third row reports with strings[2].
                switch (which) {
                    case 0:
                        httpJubao(targetId, strings[0]);
                        break;
                    case 1:
                        httpJubao(targetId, strings[1]);
                        break;
                    case 2:
                        httpJubao(targetId, strings[2]);
                        break;
                    case 3:
                        httpJubao(targetId, strings[3]);
                        break;
                }
            }
        });
        builder.show();
    }

    public void lahei(final String targetId) {
        mDialog.show(this);
        // Chooses the endpoint from the current state: islahei 1 sends the removal request to
        // URL_QUXIAOLAHEI, and any other value sends the add request to URL_LAHEI.
        if (islahei == 1) {
            mParams = new RequestParams(Const.URL_QUXIAOLAHEI);
        } else {
            mParams = new RequestParams(Const.URL_LAHEI);
        }
        mParams.setHeader("Authorization", token);
        mParams.addBodyParameter("touid", targetId);
        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                beanLogin = mGson.fromJson(result, BeanLogin.class);
                // Only a success value of 1 flips the state. For example, islahei 1 followed by a
                // successful removal becomes islahei 0 with the add label, so the next userdialog
                // offers adding again. Both branches toast the server's message.
                if (beanLogin.getSuccess() == 1) {
                    if (islahei == 1) {
                        islahei = 0;
                        stringLahei = "加入黑名单";
                    } else {
                        islahei = 1;
                        stringLahei = "移除黑名单";
                    }
                    Toast.makeText(mActivity, beanLogin.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, beanLogin.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // In xUtils, isOnCallback is true when the exception came from this callback's own
                // code. Errors raised outside the callback always reach netException, but a Gson
                // parse failure inside onSuccess reaches it only if it is an HttpException.
                if (ex instanceof HttpException || (!isOnCallback)) {
                    mApplication.netException(mActivity, mDialog);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the loading dialog shown at
                // the start is closed on every path.
                mDialog.dismiss(mActivity);
            }
        });
    }

    /**
     * Posts a report against targetId with the chosen reason text; this method always sends type
     * and type_value as "0". The result is toasted from the response msg.
     */
    public void httpJubao(String targetId, String reason) {
        mDialog.show(this);
        mParams = new RequestParams(Const.URL_JUBAO);
        mParams.setHeader("Authorization", token);
        mParams.addBodyParameter("touid", targetId);
        mParams.addBodyParameter("type", "0");
        mParams.addBodyParameter("type_value", "0");
        mParams.addBodyParameter("reason", reason);
        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                beanLogin = mGson.fromJson(result, BeanLogin.class);
                if (beanLogin.getSuccess() == 1) {
                    Toast.makeText(mActivity, beanLogin.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, beanLogin.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException || (!isOnCallback)) {
                    mApplication.netException(mActivity, mDialog);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mDialog.dismiss(mActivity);
            }
        });
    }

    /**
     * Queries block status without showing the loading dialog. The answer arrives asynchronously,
     * so islahei and stringLahei keep their previous values until onSuccess runs, and a userdialog
     * opened before then shows the older label.
     */
    public void httpIsLahei(String targetId) {
        mParams = new RequestParams(Const.URL_ISLAHEI);
        mParams.setHeader("Authorization", token);
        mParams.addBodyParameter("touid", targetId);
        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BeanIsLahei beanIsLahei = mGson.fromJson(result, BeanIsLahei.class);
                // Reads is_black from the response's nested list object; if the response has no
                // list, this throws inside onSuccess.
                islahei = beanIsLahei.getList().getIs_black();
                if (islahei == 1) {
                    stringLahei = "移除黑名单";
                } else {
                    stringLahei = "加入黑名单";
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException || (!isOnCallback)) {
                    mApplication.netException(mActivity, mDialog);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mDialog.dismiss(mActivity);
            }
        });
    }

    /** 上传失败：关闭加载框并提示 */
    public void uploadFailed() {
        mDialog.dismiss(mActivity);
        Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty default, so a subclass overrides only what it uses; the same holds for onRefresh and
     * onLoadMore below.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
