/*
 * Registration form. Submit is switched on or off to follow the agreement checkbox. A submit click
 * checks that all six text fields are filled and then sends them through `doRegister` as a POST to
 * `HttpModel.Register`. A reply with code 1 opens `RegisterResActivity` with the returned `data`
 * and the entered email, and stores the email as the user name. Every reply's `msg` is shown as a
 * toast. The agreement link opens `CustomWebViewActivity` with a title from resources. `onAttach`
 * requires the host activity to be a `LogAndRegCallback`.
 */
package com.dalnerio.otbank.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.BaseFragment;
import com.dalnerio.otbank.callback.LogAndRegCallback;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.ui.CustomWebViewActivity;
import com.dalnerio.otbank.ui.RegisterResActivity;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册模块
 */

public class FragmentRegister extends BaseFragment {

    @BindView(R.id.fg_register_email)
    EditText email;
    @BindView(R.id.fg_register_pwd)
    EditText password;
    @BindView(R.id.fg_register_repwd)
    EditText rePassword;
    @BindView(R.id.fg_register_paypwd)
    EditText payPassword;
    @BindView(R.id.fg_register_repaypwd)
    EditText rePaypassword;
    @BindView(R.id.fg_register_code)
    EditText code;
    @BindView(R.id.fg_register_cb)
    CheckBox checkBox;
    @BindView(R.id.fg_register_agree)
    TextView agreement;
    @BindView(R.id.fg_register_submit)
    TextView submit;


    /**
     * Set from the host activity in `onAttach`.
     */
    LogAndRegCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView() {
        // 勾选协议后才可提交注册
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Enabling and disabling together with the clickable flag and background keeps
                // submit inactive and gray while the agreement is unchecked.
                if (isCheck) {
                    submit.setEnabled(true);
                    submit.setClickable(true);
                    submit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    submit.setBackgroundResource(R.drawable.shape_radio_btn);
                } else {
                    submit.setEnabled(false);
                    submit.setClickable(false);
                    submit.setBackgroundResource(R.drawable.shape_radio_gray);
                }
            }
        });


    }

    @OnClick({R.id.fg_register_submit, R.id.fg_register_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fg_register_submit:/*注册*/
                // The click proceeds only when CustomUtils.isClickAllowed() returns true. The
                // agreement link below is gated the same way.
                if (CustomUtils.isClickAllowed()) {
                    // `TextUtils.isEmpty` is true only for null or zero length, so a field holding
                    // only spaces counts as filled and is sent as is.
                    if (TextUtils.isEmpty(email.getText()) ||
                            TextUtils.isEmpty(password.getText()) ||
                            TextUtils.isEmpty(rePassword.getText()) ||
                            TextUtils.isEmpty(payPassword.getText()) ||
                            TextUtils.isEmpty(rePaypassword.getText()) ||
                            TextUtils.isEmpty(code.getText())) {

                        ToastUtils.show(getResources().getString(R.string.input_error));


                    } else {
                        doRegister();
                    }
                }
                break;
            case R.id.fg_register_agree:/*注册协议*/
                if (CustomUtils.isClickAllowed()) {
                    startActivity(new Intent(getActivity(), CustomWebViewActivity.class)
                            .putExtra("aid", "10")
                            .putExtra("title", getResources().getString(R.string.register_agreement)));
                }
                break;
        }
    }

    /**
     * 注册
     */
    private void doRegister() {
        // Keys are the names the register call sends. The `email` field goes out under "phone",
        // and `code` goes out under "referee". Both entries of each password pair go out
        // unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", email.getText().toString());
        map.put("pass", password.getText().toString());
        map.put("pass2", rePassword.getText().toString());
        map.put("trader", payPassword.getText().toString());
        map.put("trader2", rePaypassword.getText().toString());
        map.put("referee", code.getText().toString());

        // `doPost` starts the request. The reply arrives in `httpCallback` with the raw body, or
        // in `httpCallbackFailed` with an info string.
        new OkHttpUtils(getActivity(), HttpModel.Register, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String response) throws JSONException {
                // A response that is not JSON throws JSONException to OkHttpUtils. optInt returns
                // 0 when "code" is missing, so a missing code counts as failure. A response that
                // comes after the page has closed is dropped.
                if (getActivity() == null) {
                    return;
                }
                JSONObject object = new JSONObject(response);
                Log.e("doRegister-----", "code=" + object.optInt("code") + " msg=" + object.optString("msg"));
                int code = object.optInt("code");
                final String msg = object.optString("msg");
                // Code 1 is the only success case. In that case the result screen gets `data`,
                // which is "" when absent because of `optString`, together with the email as it
                // stands now.
                if (1 == code) {
                    String data = object.optString("data");

                    startActivity(new Intent(getActivity(), RegisterResActivity.class)
                            .putExtra("key", data)
                            .putExtra("uname", email.getText().toString()));
                    // The name is stored only on success, after the result screen has been
                    // started.
                    SharedPreferencesUtils.getInstance().addShared("userName",email.getText().toString());

                }
                // The toast is posted to the UI thread for success and failure codes alike. A
                // missing "msg" shows an empty toast.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }

            @Override
            public void httpCallbackFailed(String info) {
            }
        }).doPost();
    }

    /**
     * 宿主activity需实现LogAndRegCallback
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws `ClassCastException` when the host activity does not implement
        // `LogAndRegCallback`.
        callback = (LogAndRegCallback) context;
    }
}
