package com.dalnerio.otbank.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnerio.otbank.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ##注册dialog
 */
public class CustomDialogSign {

    /**
     * Built once in the constructor and reused by every show, so the fields keep their text
     * between openings.
     */
    private static AlertDialog dialog;
    private static CustomDialogSign instance;
    private OnClickListener clickListener;
    private CustomPopUpWindowNew customPopUpWindow;
    //注册
    private TextView title;
    private EditText mobile,code;
    private Button getCode;
    private Spinner spinner;
    /**
     * Area code set by the spinner: "+86" or "+886". It stays null until onItemSelected first
     * runs.
     */
    private String areaCode;// + 86   + 886

    /**
     * 61000 ms with 1000 ms ticks. millisUntilFinished / 1000 truncates, so 60998 ms shows "60 秒".
     * The button stays disabled through the ticks and is enabled again only in onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(61000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCode.setText((int) (millisUntilFinished / 1000) + " 秒");
            getCode.setEnabled(false);//点击，不能再重复点击
            getCode.setClickable(false);//点击，不能再重复点击
        }

        @Override
        public void onFinish() {
            getCode.setText("重新获取");
            getCode.setEnabled(true);//计时完毕，按钮重新可以点击
            getCode.setClickable(true);//计时完毕，按钮重新可以点击
        }
    };



    /**
     * The whole view and dialog are built here, once per instance, with the context from the first
     * getInstance call.
     */
    private CustomDialogSign(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign, null);
        title=view.findViewById(R.id.sign_title);
        mobile=view.findViewById(R.id.sign_et1);
        code=view.findViewById(R.id.sign_et2);
        getCode=view.findViewById(R.id.sign_getcode);
        Button submit=view.findViewById(R.id.sign_btn1);
        Button cancle=view.findViewById(R.id.sign_btn2);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog1 = builder.create();
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // Both trimmed fields must be non-empty, otherwise a toast shows and the dialog stays
        // open. On success the dialog closes before the listener gets mobile and code.
        // clickListener must be set before any tap.
        submit.setOnClickListener(v -> {
            String mobileText= mobile.getText().toString().trim();
            String codeText= code.getText().toString().trim();
            if (TextUtils.isEmpty(mobileText)||TextUtils.isEmpty(codeText)) {
                ToastUtils.show("请输入正确后操作");
                return;
            }
            dialog.dismiss();
            clickListener.onSubmitClick(mobileText,codeText);
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile text goes untrimmed here, unlike on submit. area is whatever areaCode
                // holds at the time, possibly null.
                clickListener.onGetCodeClick(areaCode,mobile.getText().toString());
            }
        });

        spinner = view.findViewById(R.id.dialog_sign_spinner);
        List<String> list = new ArrayList<>();
        list.add("+86[中国大陆]");
        list.add("+886[中国台湾]");
        // List positions map to areaCode in onItemSelected: 0 → "+86", 1 → "+886". A new entry
        // needs its own branch there, or areaCode keeps its previous value.
        spinner.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, list));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Log.e("position",position+"-"+id);
                if (position==0){
                    areaCode="+86";
                }else if (position==1){
                    areaCode="+886";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    public interface OnClickListener {
        void onSubmitClick(String mobile, String code);

        void onGetCodeClick(String area,String mobile);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * 通过单例模式获取实例
     */
    public static synchronized CustomDialogSign getInstance(Context context) {
        if (instance == null) {
            // 创建一个新的实例并返回
            instance = new CustomDialogSign(context);
        }
        return instance;
    }

    /**
     * 设置按空白处是否可销毁
     *
     * @param cancelable
     */
    public void setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Opens only when not already showing. The mobile field is prefilled with mobileText on each
     * opening, while the code field keeps its earlier text.
     */
    public void show(String mobileText) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            mobile.setText(mobileText);
        }
    }


    /**
     * 验证码倒计时开始
     */
    public void timerCountdown() {
        // Nothing in this class starts the countdown. The getCode click only notifies the
        // listener, so the caller must invoke this.
        countDownTimer.start();
    }


    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The timer is cancelled and dropped. Since instance is cleared too, the next call creates
     * a new instance with a new timer.
     */
    public void destoryDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        instance = null;
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }

    }
}
