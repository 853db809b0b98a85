/*
 * Signs a user in with phone number and password. A tap on the login button reads and trims both
 * fields, rejects empty input with a toast, and posts them to the login endpoint. On result code 1
 * the returned id, email and token are written to shared preferences and MainActivity replaces
 * this screen. Otherwise the server message or a network error appears in the error label.
 * Register and forgot-password open their own screens, and Back returns to MainActivity with a
 * "from" extra of "login".
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.callback.LogAndRegCallback;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MyBaseActivity implements LogAndRegCallback {

    @BindView(R.id.login_username)
    EditText loginUserName;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.login_forget_pwd_btn)
    TextView loginForgetPwdBtn;
    @BindView(R.id.login_regist_btn)
    TextView loginRegistBtn;
    @BindView(R.id.fg_login_error)
    TextView error;

    private SharedPreferencesUtils share;
    private String userId;

    @Override
    protected void initView() {
        share = SharedPreferencesUtils.getInstance();
        userId = share.getShared("userId");
    }

    @OnClick({R.id.login_btn, R.id.login_forget_pwd_btn, R.id.login_regist_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_regist_btn:
                startActivity(new Intent(this, RegistStepOneActivity.class));
                break;
            case R.id.login_forget_pwd_btn:
                // Forgot-password and login only go ahead when CustomUtils.isClickAllowed() returns
                // true. Register is not gated.
                if (CustomUtils.isClickAllowed()) {
                    startActivity(new Intent(this, ForgetPwdActivity.class));
                }
                break;
            case R.id.login_btn:
                if (CustomUtils.isClickAllowed()) {
                    doLogin();
                }
                break;
        }
    }

    @Override
    public void onLoginCallBack(String id, String shareName, String token) {
        // The account email is stored under both "userName" and "shareName", and "userPhoto" is
        // set to "1" on each login; "userId" must be written before MainActivity starts because
        // its onResume reads it.
        share.addShared("userId", id);
        share.addShared("userName", shareName);
        share.addShared("shareName", shareName);
        share.addShared("token", token);
        share.addShared("userPhoto", "1");
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen so Back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onRegisterCallBack() {
    }

    @Override
    public void onBackPressed() {
        // super closes this screen, then MainActivity is opened with the extra "from" set to
        // "login".
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class).putExtra("from", "login"));
    }

    private void doLogin() {
        final String phone = loginUserName.getText().toString().trim();
        final String pass = loginPwd.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if ("".equals(phone) || "".equals(pass)) {
            ToastUtils.show(getResources().getString(R.string.input_error));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("pass", pass);
            new OkHttpUtils(this, HttpModel.Login, map, new OkHttpUtils.NetCallBack() {
                @Override
                public void httpCallback(String result) throws JSONException {
                    JSONObject json = new JSONObject(result);
                    // the response carries the session token, so only the result code is logged
                    Log.e("doLogin-----", "code=" + json.optInt("code"));
                    int code = json.optInt("code");
                    final String msg = json.optString("msg");
                    // Only code 1 counts as success; any other code, including 0 when "code" is
                    // absent (the optInt default), shows the server's msg.
                    if (1 == code) {
                        JSONObject data = json.optJSONObject("data");
                        String id = data.optString("id");
                        String shareName = data.optString("email");
                        String token = data.optString("token");
                        onLoginCallBack(id, shareName, token);
                    } else {
                        // The label update is posted to the UI thread because views may only be
                        // changed there.
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                error.setText(msg);
                            }
                        });
                    }
                }

                @Override
                public void httpCallbackFailed(String e) {
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed request shows a fixed network error text instead of any
                            // server message.
                            error.setText(getResources().getString(R.string.net_connect_error));
                        }
                    });
                }
            }).doPost();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

}
