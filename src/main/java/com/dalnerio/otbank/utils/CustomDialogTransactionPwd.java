/*
 * Shows a transaction-password dialog and passes a trimmed, non-empty entry to a listener.
 * getInstance keeps one instance, bound to the first context passed, until destoryDialog resets
 * it. show builds a new dialog on each call from its own layout, which uses the same view ids as
 * the login-password dialog. The static dialog refers to the dialog last shown, which dismiss and
 * setCanceledOnTouchOutside act on.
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
public class CustomDialogTransactionPwd {

    private Context mContext;
    private static AlertDialog dialog;
    private static CustomDialogTransactionPwd instance;
    private OnSubmitClickListener submitClickListener;

    private CustomDialogTransactionPwd(Context mContext) {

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
    public static synchronized CustomDialogTransactionPwd getInstance(Context context) {
        if (instance == null) {
            // 创建一个新的实例并返回
            instance = new CustomDialogTransactionPwd(context);
        }
        return instance;
    }

    /**
     * dialog stays null until show has run once, so this must follow show. It sets back-key and
     * outside-tap cancelling together.
     */
    public void setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }



    /**
     * New views and a new dialog are made on each call. A dialog from an earlier call is not
     * closed here; only the latest one stays reachable through the static field.
     */
    public void show(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_transaction_password, null);
        EditText et = view.findViewById(R.id.dialog_password_et);
        Button submit=view.findViewById(R.id.dialog_password_submit);
        TextView cancle = view.findViewById(R.id.dialog_password_cancle);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog1 = builder.create();
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Kept in the static field, so dismiss and destoryDialog reach the dialog shown here.
        dialog = builder.create();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // A blank entry only shows a toast and keeps the dialog open. A valid one closes the
        // dialog and then calls the listener. The listener is called without a check, so it must
        // be set before the user can submit.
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
        dialog = null;
        instance = null;
    }
}
