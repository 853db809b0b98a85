/*
 * Shows an app-update notice with a title, a message and one button. The first getInstance builds
 * and shows the dialog at once in the constructor, with back-key and outside-tap cancelling turned
 * off. Later calls return the same instance, and show reopens the dialog only if it is hidden. The
 * button reports to the listener and then closes the dialog. The title, message and button views
 * are static, so setTitile and setContent change the dialog of the current instance.
 */
package com.dalnerio.otbank.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnerio.otbank.R;

/**
 * ##创建dialog
 */
public class CustomDialogUpdateWindow {

    private static AlertDialog dialog;
    private static CustomDialogUpdateWindow instance;
    private OnSubmitClickListener submitClickListener;
    private static TextView updateBtn;
    private static TextView updateTitle;
    private static TextView updateMessage;

    private CustomDialogUpdateWindow(Context mContext) {
        dialog = new android.app.AlertDialog.Builder(mContext).create();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Shown before setContentView, so the layout set here replaces the alert's own content
        // instead of being replaced when the dialog is first created during show.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.dialog_update_app);
        // Runs on the dialog just created, disabling both back-key and outside-tap cancelling for
        // it.
        setCanceledOnTouchOutside(false);

        updateBtn = window.findViewById(R.id.update_enter_btn);
        updateTitle = window.findViewById(R.id.update_title);
        updateMessage = window.findViewById(R.id.update_message);

        updateBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The listener always receives an empty string. It is called without a null check,
                // so it must be set before the user taps the button.
                submitClickListener.onSubmitClick("");
                dismiss();
            }
        });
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
    public static synchronized CustomDialogUpdateWindow getInstance(Context context) {
        if (instance == null) {
            // 创建一个新的实例并返回
            instance = new CustomDialogUpdateWindow(context);
        }
        return instance;
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }


    /**
     * 设置dialog里的内容
     *
     * @param string
     */
    public void setContent(String string) {
        updateMessage.setText(string);
    }

    public void setTitile(String string) {
        updateTitle.setText(string);
    }

    public void show(){
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss(){
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }


    /**
     * The static views keep pointing at the old window. The next getInstance builds and shows a
     * new dialog and replaces them.
     */
    public void destoryDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        instance = null;
    }
}
