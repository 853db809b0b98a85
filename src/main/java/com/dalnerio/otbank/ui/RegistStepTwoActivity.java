/*
 * Collects the transaction password twice, an invite code and agreement consent, then sends them
 * to the register endpoint together with the email and login passwords taken from the Intent
 * extras of the calling activity. onClick checks the fields in a fixed order and stops at the
 * first failure with a toast, so doRegister runs only when every check passes. On a response code
 * of 1 it opens RegisterResActivity with the returned data and stores the user name in shared
 * preferences. The server message is toasted for any response that parses as JSON.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistStepTwoActivity extends MyBaseActivity {

    @BindView(R.id.regist_transaction_pwd)
    EditText transactionPwd;
    @BindView(R.id.regist_enter_transaction_pwd)
    EditText enterTransactionPwd;
    @BindView(R.id.regist_invite_code)
    EditText inviteCode;
    @BindView(R.id.regist_btn)
    Button registBtn;
    @BindView(R.id.regist_service_clause_checkbox)
    CheckBox checkBox;

    /**
     * Tracks the agreement checkbox as last reported by the listener set in initView; it starts
     * false, so registration is refused until the box has been ticked.
     */
    private boolean mIsChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_step_two;
    }

    @Override
    protected void initView() {
        // Fires on every toggle, unticking included, so mIsChecked always follows the box.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mIsChecked = isChecked;
            }
        });
    }

    @OnClick({R.id.regist_btn, R.id.regist_return_btn, R.id.regist_back_btn,R.id.regist_service_privacy_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_btn:
                // Values are trimmed, so input of only spaces counts as empty and outer spaces
                // never become part of the password sent.
                String pwd = transactionPwd.getText().toString().trim();
                String enterPwd = enterTransactionPwd.getText().toString().trim();
                String invite = inviteCode.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(getResources().getString(R.string.transaction_pwd_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(enterPwd)) {
                    ToastUtils.show(getResources().getString(R.string.confirm_tran_pwd_not_empty));
                    return;
                }
                // Compared after trimming, so "abc " and "abc" count as matching.
                if (!pwd.equals(enterPwd)) {
                    showToast(getResources().getString(R.string.two_inconsistent_password_input));
                    return;
                }
                if (TextUtils.isEmpty(invite)) {
                    ToastUtils.show(getResources().getString(R.string.yaoqingma_not_empty));
                    return;
                }
                // Consent is checked last, so a user with an empty field sees that field's message
                // first even when the box is unticked.
                if (!mIsChecked) {
                    ToastUtils.show(getResources().getString(R.string.check_regist_servie));
                    return;
                }
                // Both copies of the transaction password are sent, as trader and trader2.
                doRegister(pwd, enterPwd, invite);
                break;
            // Both return buttons only close this screen.
            case R.id.regist_return_btn:
            case R.id.regist_back_btn:
                finish();
                break;
            case R.id.regist_service_privacy_btn:
                // The agreement page is requested from the web view by aid "10", with the
                // register_agreement string as its title.
                startActivity(new Intent(RegistStepTwoActivity.this, CustomWebViewActivity.class)
                        .putExtra("aid", "10")
                        .putExtra("title", getResources().getString(R.string.register_agreement)));
                break;
            default:
                break;
        }

    }

    /**
     * Merges both registration steps into one request: the calling Intent supplies email, pass and
     * pass2, and this screen supplies the transaction passwords and invite code. A missing extra
     * is put into the HashMap as a null value.
     */
    private void doRegister(String pwd, String enterPwd, String invite) {
        Map<String, Object> params = new HashMap<>();
        Intent intent = getIntent();
        String uname = intent.getStringExtra("email");
        String loginPwd = intent.getStringExtra("pass");
        String loginPwd2 = intent.getStringExtra("pass2");
        // The email extra is sent under the phone key.
        params.put("phone", uname);
        params.put("pass", loginPwd);
        params.put("pass2", loginPwd2);
        params.put("trader", pwd);
        params.put("trader2", enterPwd);
        params.put("referee", invite);
        // OkHttpUtils calls back after doPost; the JSON is parsed straight in httpCallback, and a
        // JSONException is thrown out of it as its signature declares.
        new OkHttpUtils(this, HttpModel.Register, params, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                Log.e("doRegister-----", "code=" + object.optInt("code"));
                int code = object.optInt("code");
                String msg = object.optString("msg");
                // A code of 1 marks success; any other code, or a missing one that optInt reads as
                // 0, leads only to the message toast.
                if (1 == code) {
                    String data = object.optString("data");
                    // The response's data field is shown as the key on the result screen, next to
                    // the user name.
                    startActivity(new Intent(RegistStepTwoActivity.this,RegisterResActivity.class)
                    .putExtra("key",data)
                    .putExtra("uname",uname.toString()));
                    // Saved under userName, which SettingActivity later reads for the export
                    // result screen.
                    SharedPreferencesUtils.getInstance().addShared("userName", uname);
                }
                // The toast is posted through runOnUiThread, so it runs on the main thread
                // whatever thread httpCallback runs on; msg is an empty string when the response
                // has no msg field.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }

            @Override
            public void httpCallbackFailed(String failed) {

            }
        }).doPost();
    }
}
