package com.dalnerio.otbank.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnerio.otbank.R;

/**
 * Process-wide holder for a waiting dialog. dialog and tv are static and replaced on every show,
 * so a dialog still showing is closed first: only the most recent dialog can be reached.
 */
public class CustomDialog {
    private Context mContext;
    private static AlertDialog dialog;
    private static CustomDialog instance;
    private static TextView tv;

    private CustomDialog(Context context) {
        mContext = context;
    }

    /**
     * 通过单例模式获取实例
     */
    public static synchronized CustomDialog getInstance(Context context) {
        // The context from the first call is kept until destoryDialog. Later calls ignore their
        // argument.
        if (instance == null) {
            // 创建一个新的实例并返回
            instance = new CustomDialog(context);
        }
        return instance;
    }

    /**
     * 设置按空白处是否可销毁
     *
     * @param cancelable
     */
    public void setCanceledOnTouchOutside(boolean cancelable) {
        // dialog is assigned only in show, so call this after show.
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 设置按空白处是否可销毁
     *
     * @param cancelable
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 设置dialog里的内容
     *
     * @param string
     */
    public void setContent(String string) {
        // tv comes from the most recent show, so call this after show.
        tv.setText(string);
    }

    public void show(String text) {
        dismiss();
        //创建dialog
        dialog = new android.app.AlertDialog.Builder(mContext, R.style.AlertDialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the dialog window.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Window window = dialog.getWindow();
        // The content is set on the window after show, replacing the builder's default layout.
        window.setContentView(R.layout.dialog_waitting);
        tv = window.findViewById(R.id.custom_dialog_tv);
        tv.setText(text);
    }

    public void show() {
        dismiss();
        //创建dialog
        dialog = new android.app.AlertDialog.Builder(mContext, R.style.AlertDialog).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_waitting);
        tv = window.findViewById(R.id.custom_dialog_tv);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * instance is reset as well, so the next call builds a new instance with the new context.
     */
    public void destoryDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        instance = null;
        mContext = null;
    }
}
