package com.yl.diaoji.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * "加载中..." progress dialog. show is skipped for a finishing activity and when already showing;
 * dismiss does nothing when nothing is showing.
 */
public class LoadDialog {
    private final ProgressDialog mDialog;

    public LoadDialog(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("加载中...");
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing() || mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }

    public void dismiss(Context context) {
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
