/*
 * Settings menu that opens the language, change-password and about screens, and exports the key
 * after asking for the transaction password. Export takes the password from the dialog and posts
 * it with the stored userId and token. On a code of 1 it opens ExportResActivity with the returned
 * private key and the stored user name, then closes this screen. The password dialog is obtained
 * in initView and destroyed in onDestroy.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomDialogTransactionPwd;
import com.dalnerio.otbank.utils.CustomPopUpWindowNew;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends MyBaseActivity {
    @BindView(R.id.setting_language)
    TextView language;

    CustomPopUpWindowNew customPopUpWindow;
    /**
     * Obtained once in initView and released in onDestroy.
     */
    CustomDialogTransactionPwd customDialogTransactionPwd;

    SharedPreferencesUtils share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        customPopUpWindow = CustomPopUpWindowNew.getInstance(SettingActivity.this);
        customDialogTransactionPwd = CustomDialogTransactionPwd.getInstance(SettingActivity.this);
        share = SharedPreferencesUtils.getInstance();

    }

    @OnClick({R.id.setting_alter_pwd, R.id.setting_export_keystore, R.id.setting_aboutus, R.id.setting_language})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_language:
                startActivity(new Intent(SettingActivity.this, LanguageSettingsActivity.class));
                break;
            case R.id.setting_alter_pwd:
                startActivity(new Intent(this, AlterPwdActivity.class));
                break;
            case R.id.setting_export_keystore:
                // The submit listener is set after show() on each click of this item; an empty
                // password is ignored and no request is sent.
                customDialogTransactionPwd.show();
                customDialogTransactionPwd.setSubmitClickListener(new CustomDialogTransactionPwd.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String pwd) {
                        if (!TextUtils.isEmpty(pwd)) {
                            doExport(pwd);
                        }
                    }
                });
                break;
            case R.id.setting_aboutus:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The password is trimmed before sending, and user id and token are read from shared
     * preferences at call time. The response is handled on the UI thread: code 1 opens the export
     * result, any other code toasts the server message, and a parse error is only logged.
     */
    public void doExport(String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("pay_password", pwd.trim());
        params.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        params.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.ExportKeyStore, params, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            Log.e("ExportKeyStore-----", "code=" + object.optInt("code"));
                            int code = object.optInt("code");
                            String msg = object.optString("msg");
                            if (code == 1) {
                                JSONObject obj = object.optJSONObject("data");
                                // The key comes from data.private_key; optString gives an empty
                                // string when that field is absent.
                                String privateKey = obj.optString("private_key");
                                // name is the userName preference, which RegistStepTwoActivity
                                // writes after a successful registration.
                                startActivity(new Intent(SettingActivity.this, ExportResActivity.class)
                                        .putExtra("key", privateKey)
                                        .putExtra("name", SharedPreferencesUtils.getInstance().getShared("userName")));
                                // Finishing removes settings from the back stack, so backing out
                                // of the result does not return here.
                                finish();
                            } else {
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void httpCallbackFailed(String s) {

            }
        }).doPost();
    }

    /**
     * Releases the dialog after the base class teardown, so it does not outlive this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        customDialogTransactionPwd.destoryDialog();
    }
}
