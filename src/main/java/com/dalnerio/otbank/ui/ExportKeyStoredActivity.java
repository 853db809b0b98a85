/*
 * Asks for the payment password and, on submit, posts it with the stored user id and token to the
 * key-export endpoint. On success the returned private key and the stored user name go to
 * ExportResActivity, and this screen finishes so that Back skips it. Any other code shows the
 * server's message and keeps the user here.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入密码导出私钥
 */
public class ExportKeyStoredActivity extends MyBaseActivity {
    @BindView(R.id.export_keystore_pwd)
    EditText password;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_keystore;
    }

    @Override
    protected void initView() {

    }

    /**
     * A request is sent only when CustomUtils.isClickAllowed returns true.
     */
    @OnClick(R.id.export_keystore_next)
    public void onClick(){
        if (CustomUtils.isClickAllowed()) {
            doExport();
        }
    }
    public void doExport(){
        Map<String,Object> params = new HashMap<>();
        // The password is trimmed and sent as entered, even when empty.
        params.put("pay_password", password.getText().toString().trim());
        params.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        params.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils http = new OkHttpUtils(this, HttpModel.ExportKeyStore, params,new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (activity != null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                // Code 1 means success; private_key is read from the data object,
                                // and optString returns an empty string when it is absent.
                                if (code == 1){
                                    JSONObject data = object.optJSONObject("data");
                                    startActivity(new Intent(ExportKeyStoredActivity.this,ExportResActivity.class)
                                            .putExtra("key",data.optString("private_key"))
                                            .putExtra("name",SharedPreferencesUtils.getInstance().getShared("userName")));
                                    // Finishing removes the password screen from the back stack.
                                    finish();
                                }else {
                                    ToastUtils.show(msg);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                                ToastUtils.show(getResources().getString(R.string.net_connect_error));
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String error) {

            }
        });
        http.doPost();
    }
}
