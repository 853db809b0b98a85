/*
 * Shows a password-entry dialog and hands a trimmed, non-empty password to a listener. getInstance
 * keeps one instance, tied to the first context passed, until destoryDialog clears it. The caller
 * sets the listener and then calls show, which builds a new dialog from the layout on each call
 * and stores it in the static dialog. setContent and setCanceledOnTouchOutside act on the dialog
 * last shown, so they must be called after show.
 */
package com.dalnerio.otbank.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnerio.otbank.R;

/**
 * ##创建dialog
 */
public class CustomDialogPwd {

    private Context mContext;
    private static AlertDialog dialog;
    private static CustomDialogPwd instance;
    private OnSubmitClickListener submitClickListener;
    private TextView content;

    private CustomDialogPwd(Context mContext) {

        this.mContext = mContext;
    }

    public void setSubmitClickListener(OnSubmitClickListener listener) {
        this.submitClickListener = listener;
    }

    public interface OnSubmitClickListener {

        void onSubmitClick(String pwd);
    }


    /**
     * 通过单例模式获取实例
     */
    public static synchronized CustomDialogPwd getInstance(Context context) {
        if (instance == null) {
            // 创建一个新的实例并返回
            instance = new CustomDialogPwd(context);
        }
        return instance;
    }

    /**
     * dialog is null until the first show, so call this only after show. It sets back-key and
     * outside-tap cancelling together.
     */
    public void setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }



    /**
     * Each call inflates new views and creates a new dialog. The static field and content then
     * point only to these, and an earlier dialog is not dismissed here.
     */
    public void show(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_password, null);
        EditText et = view.findViewById(R.id.dialog_password_et);
        Button submit=view.findViewById(R.id.dialog_password_submit);
        TextView cancle = view.findViewById(R.id.dialog_password_cancle);
        content = view.findViewById(R.id.dialog_password_title);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog1 = builder.create();
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Kept in the static field, so setCanceledOnTouchOutside, dismiss and destoryDialog reach
        // the dialog shown here.
        dialog = builder.create();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Input that is empty after trimming shows a toast and leaves the dialog open. Otherwise
        // the dialog closes before the listener runs. The listener is called without a null check,
        // so it must be set before this tap.
        submit.setOnClickListener(v -> {
            String pwd = et.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)){
                ToastUtils.show("请输入正确后操作");
                return;
            }
            dialog.dismiss();
            submitClickListener.onSubmitClick(pwd);

        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The prompt above the password field of the dialog last shown, so call this after show.
     */
    public void setContent(String text) {
        content.setText(text);
    }

    public void dismiss(){
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }


    /**
     * Resetting instance makes the next call build a new instance with its context.
     */
    public void destoryDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The instance is cleared as well, so the listener set on it is dropped along with it.
        dialog = null;
        instance = null;
    }
}
