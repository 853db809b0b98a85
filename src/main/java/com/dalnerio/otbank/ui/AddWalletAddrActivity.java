/*
 * Collects a name and address from two text fields and a coin code from a radio group, then posts
 * them with the stored userId and token to the AddAddress endpoint. The submit button's listener,
 * set in initView, is the only route into doSubmit. The reply is handled on the UI thread: its msg
 * is toasted, a code of 1 closes the screen, and any other code leaves the form filled in for
 * another try.
 */
package com.dalnerio.otbank.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

/**
 * Description： 添加地址
 * Adds an address-book entry (name, address, coin) on the server, then finishes; the contacts
 * list reloads in its onResume.
 */
public class AddWalletAddrActivity extends MyBaseActivity {

    private EditText nameEt;
    private EditText addressEt;
    private RadioGroup coinGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_wallet_addr;
    }

    @Override
    protected void initView() {
        nameEt = findViewById(R.id.addwalletaddr_name);
        addressEt = findViewById(R.id.addwalletaddr_address);
        coinGroup = findViewById(R.id.addwalletaddr_coin);
        findViewById(R.id.addwalletaddr_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    private void doSubmit() {
        // Both inputs are trimmed, so a value made only of spaces counts as empty and is rejected
        // below; the trimmed text is what gets sent.
        String name = nameEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            ToastUtils.show(getResources().getString(R.string.input_not_empty));
            return;
        }
        // The checked button's text is the coin code: ETH, BTC, XRP, EOC or LTC.
        RadioButton coin = findViewById(coinGroup.getCheckedRadioButtonId());
        // The request body carries the new entry plus the session userId and token read from
        // shared preferences.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("address", address);
        map.put("currency_id", coin.getText().toString());
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.AddAddress, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String json) {
                // The reply is handled through runOnUiThread because it toasts and may call
                // finish. It is skipped entirely when the base class's static activity is null.
                if (activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject data = new JSONObject(json);
                                Log.e("AddAddress-----", data.toString());
                                int code = data.optInt("code");
                                String msg = data.optString("msg");
                                ToastUtils.show(msg);
                                // Only code 1 counts as success. Any other code, or a missing one
                                // that optInt reads as 0, keeps the screen open with the server
                                // message shown.
                                if (1 == code) {
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            // A failed request is ignored here, so this screen shows no message for it.
            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();
    }
}
