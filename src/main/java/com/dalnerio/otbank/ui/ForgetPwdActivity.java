/*
 * Resets either the login password or the transaction password, using the wallet private key as
 * proof. password_type starts as "1" (login) and can be changed through a popup list offering "1"
 * and "2". On submit, all three inputs must be non-empty. The type, private key, both new-password
 * entries and the stored id and token are then posted to the ForgetPwd endpoint. The server's msg
 * is always toasted, and a successful login-password reset also closes the screen after one
 * second.
 */
package com.dalnerio.otbank.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomPopUpWindowNew;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends MyBaseActivity {

    @BindView(R.id.forget_pwd_type)
    TextView pwdType;   // 密码类型  默认登录密码
    @BindView(R.id.forget_key)
    EditText key;   // 私钥
    @BindView(R.id.forget_pwd_new)
    EditText newPwd;   // 新密码
    @BindView(R.id.forget_pwd_confirm)
    EditText confirm;   // 确认密码

    private CustomPopUpWindowNew customPopUpWindow;

    /**
     * Holds a key of the popup list, "1" or "2", and is sent as password_type.
     */
    private String password_type = "1";  // 默认 登录密码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        customPopUpWindow = CustomPopUpWindowNew.getInstance(this);
    }

    @OnClick({R.id.forget_pwd_type, R.id.forget_pwd_sub})
    public void onClick(View view) {
        if (view.getId() == R.id.forget_pwd_type) { // 密码类型
            showPopWindow();
        } else if (view.getId() == R.id.forget_pwd_sub) {
            doSubmit();
        }

    }

    /**
     * 提交
     */
    private void doSubmit() {
        String priv = key.getText().toString();     // 私钥字符串
        String new_pass = newPwd.getText().toString();    // 新密码
        String confirm_pass = confirm.getText().toString();    // 确认密码

        // Reports a missing type first, then empty fields; a request is sent only when both checks
        // pass.
        if ("".equals(password_type) || password_type == null) {
            ToastUtils.show(getResources().getString(R.string.please_pwd_type));
        } else if (TextUtils.isEmpty(priv) || TextUtils.isEmpty(new_pass) || TextUtils.isEmpty(confirm_pass)) {
            ToastUtils.show(getResources().getString(R.string.input_not_empty));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("password_type", password_type);
            map.put("private_key", priv);
            map.put("new_pass", new_pass);
            map.put("confirm_pass", confirm_pass);
            map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
            map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));

            new OkHttpUtils(this, HttpModel.ForgetPwd, map, new OkHttpUtils.NetCallBack() {
                @Override
                public void httpCallback(final String result) {
                    // The response is handled only while MyBaseActivity.activity is non-null, and
                    // it is parsed on the UI thread.
                    if (MyBaseActivity.activity != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    Log.e("getCoin-----", object.toString());
                                    int code = object.optInt("code");
                                    String msg = object.optString("msg");
                                    // Only a successful login-password reset closes the screen.
                                    // After a transaction-password reset the user stays on this
                                    // screen and sees just the message.
                                    if (code == 1 && "1".equals(password_type)) {
                                        // The 1000 ms delay leaves the toast shown below visible
                                        // before finish runs.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        },1000);
                                    }
                                    ToastUtils.show(msg);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                @Override
                public void httpCallbackFailed(String result) {

                }
            }).doPost();
        }

    }


    /**
     * Builds an ordered map of type key to label; insertion order keeps "1" above "2" in the list.
     * The popup's item listener is replaced each time the list opens. A chosen key updates the
     * label and password_type, so the key must be one of the map's keys.
     */
    private void showPopWindow() {
        final LinkedHashMap<String, String> pwdTypes = new LinkedHashMap<>(); // 1: 登陆密码；2：交易密码
        pwdTypes.put("1", getResources().getString(R.string.login_pwd));
        pwdTypes.put("2", getResources().getString(R.string.regist_transaction_pwd_hint));
        customPopUpWindow.showListPopwindow(getResources().getString(R.string.choose_pwd_type), pwdTypes);
        customPopUpWindow.set_OnItemOnClickListener(new com.dalnerio.otbank.utils.CustomPopUpWindowNew.OnItemOnClickListener() {
            @Override
            public void onItemClick(String type) {
                pwdType.setText(getResources().getString(R.string.pwd_type) + pwdTypes.get(type).toString());
                password_type = type;
            }
        });
        // Anchors the popup to the type label.
        customPopUpWindow.show(pwdType);
    }

}
