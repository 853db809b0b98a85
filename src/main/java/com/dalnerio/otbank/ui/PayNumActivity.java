/*
 * Screen where the user enters an amount of a coin to send to an address passed in through the
 * intent. initView reads the extras and shows the coin name and balance. For any coin other than
 * "ETH" it fetches the miner fee, and every edit of the amount posts to GetCNY to show an
 * approximate CNY value. The next button sends ETH to PayNextActivity. Other coins open a password
 * dialog whose submit calls doPay, which posts the transfer and, on success, opens
 * PayResultActivity and finishes. Each request carries userId and token from
 * SharedPreferencesUtils, and views are changed only inside runOnUiThread.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.CustomDialogPwd;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayNumActivity extends MyBaseActivity {

    @BindView(R.id.pay_num_name)//币种名称
            TextView cName;
    @BindView(R.id.pay_num_number)//币种数量
            TextView cNum;
    @BindView(R.id.pay_num_money)
    EditText money;//支付金额
    @BindView(R.id.pay_num_remark)
    EditText remark;//备注
    @BindView(R.id.pay_num_next)
    Button next;//下一步
    @BindView(R.id.pay_num_gas)
    TextView gas;//矿工费
    @BindView(R.id.pay_num_cny)
    TextView cny;
    /**
     * Filled from intent extras in initView. coinId also picks the flow: "ETH" skips the fee
     * lookup and goes to PayNextActivity, and any other value uses the password dialog and doPay.
     */
    private String coinId;
    private String coinName;
    private String coinNum;
    private String walletName;
    private String walletAddr;
    private String toAddress;
    /**
     * Set in initView and shown by onClick for non-ETH coins. doPay dismisses it only on a
     * successful transfer, and onDestroy releases it.
     */
    private CustomDialogPwd customDialogPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_num;
    }

    @Override
    protected void initView() {
        // Must be assigned before the first tap on next, because onClick and onDestroy use it
        // without a null check.
        customDialogPwd = CustomDialogPwd.getInstance(this);
        coinId = getIntent().getStringExtra("coinId");//币种id
        coinName = getIntent().getStringExtra("coinName");//币种名称
        coinNum = getIntent().getStringExtra("coinNum");//币种余额
        walletName = getIntent().getStringExtra("walletName");//钱包名称
        walletAddr = getIntent().getStringExtra("walletAddr");//钱包地址
        toAddress = getIntent().getStringExtra("toAddress");//转入地址
        cName.setText(coinName);
        // The balance and coin name are joined without a space: a balance of "12.5" and a name of
        // "EOC" give the label, a space, then "12.5EOC".
        cNum.setText(getResources().getString(R.string.exchange_balance_lable) + " " + coinNum + coinName);
        // For ETH getGas is never called, so nothing here sets the fee text or makes it visible.
        if (!"ETH".equals(coinId)) {
            getGas();
        }
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including one that empties the field, so each keystroke
                // sends one GetCNY request with the whole current text. Whichever response arrives
                // last sets the shown value.
                getCny(s.toString());
            }
        });
    }

    /**
     * Posts the typed amount, the coin id and the credentials. On code 1 it shows data.worth_cny
     * as "≈ <worth> CNY", and on any other code it toasts info. The failure callback does nothing,
     * so a network error leaves the previous CNY text in place.
     */
    private void getCny(String payNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_num", payNum);
        map.put("currency_id", coinId);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.GetCNY, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (PayNumActivity.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("GetGas-----", object.toString());
                                int code = object.optInt("code");
                                String info = object.optString("info");
                                if (1 == code) {
                                    String worth = object.optJSONObject("data").optString("worth_cny");
                                    cny.setText("≈ " + worth + " CNY");
                                } else {
                                    ToastUtils.show(info);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();
    }

    /**
     * post数据得到手续费
     */
    private void getGas() {
        // Sends only the coin id and credentials. On code 1 the fee line is made visible and
        // filled from pay_fee and pay_fee_vip: "0.5" and "0.2" give the label, then " 0.5 EOC(vip
        // 0.2 EOC)". The unit is fixed text whatever the coin.
        Map<String, Object> map = new HashMap<>();
        map.put("currency_id", coinId);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.GetGas, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (PayNumActivity.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("GetGas-----", object.toString());
                                int code = object.optInt("code");
                                String info = object.optString("info");
                                if (1 == code) {
                                    JSONObject data = object.optJSONObject("data");
                                    String num = data.optString("num");
                                    String payFee = data.optString("pay_fee");
                                    String payFeeVip = data.optString("pay_fee_vip");
                                    gas.setVisibility(View.VISIBLE);
                                    gas.setText(getResources().getString(R.string.Miner_is_fee) + " " + payFee + " EOC(vip " + payFeeVip + " EOC)");
                                } else {
                                    // An empty info shows no toast here, while getCny toasts info
                                    // even when it is empty.
                                    if (!TextUtils.isEmpty(info)) {
                                        ToastUtils.show(info);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();
    }

    /**
     * 转账
     *
     * @param pwd 支付密码
     */
    private void doPay(String pwd) {
        // Reads the field again at submit time, untrimmed, so the amount sent is whatever the
        // field holds now, not the trimmed value onClick checked.
        String num = money.getText().toString();//转账金额
        if (TextUtils.isEmpty(num)) {
            ToastUtils.show(getResources().getString(R.string.the_amount_cannot_be_empty));
            return;
        }
        Log.e("-------", coinId + "-" + coinNum + "-" + toAddress);
        // This loading dialog is dismissed first in both the success and the failure callback, so
        // it never outlives the request.
        CustomDialog.getInstance(PayNumActivity.this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("currency_id", coinId);
        map.put("pay_password", pwd);
        map.put("pay_num", num);
        map.put("address", toAddress);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.doPay, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (PayNumActivity.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.getInstance(PayNumActivity.this).dismiss();
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("doPay-----", object.toString());
                                int code = object.optInt("code");
                                // This call reads the message from "msg", while getCny and getGas
                                // read "info".
                                String msg = object.optString("msg");
                                // Only code 1 closes the password dialog, opens the result screen
                                // and finishes this activity. Any other code leaves the dialog
                                // open for another try. msg is toasted in both cases.
                                if (1 == code) {
                                    customDialogPwd.dismiss();
                                    startActivity(new Intent(PayNumActivity.this, PayResultActivity.class)
                                            .putExtra("num", num)
                                            .putExtra("toAddress", toAddress)
                                            .putExtra("coinId", coinId)
                                            .putExtra("coinName", coinName));
                                    finish();
                                }
                                ToastUtils.show(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            // A network failure dismisses only the loading dialog, so the password dialog stays
            // open and the user can submit again.
            @Override
            public void httpCallbackFailed(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.getInstance(PayNumActivity.this).dismiss();
                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                    }
                });
            }
        }).doPost();
    }

    @OnClick(R.id.pay_num_next)
    public void onClick() {
        // The trimmed text must not be empty, so an amount of only spaces is rejected here.
        String pay_money = money.getText().toString().trim();//支付金额
        if (TextUtils.isEmpty(pay_money)) {
            ToastUtils.show(getResources().getString(R.string.please_enter_the_amount_of_payment));
            return;
        }
        // Continues only when isClickAllowed returns true, which is the repeated-tap guard noted
        // beside it.
        if (CustomUtils.isClickAllowed()) {//防止多次点击
            // The ETH path asks for no password and does not finish this activity, so Back returns
            // to this screen.
            if (coinId.equals("ETH")) {
                startActivity(new Intent(PayNumActivity.this, PayNextActivity.class)
                        .putExtra("money", pay_money)
                        .putExtra("remark", remark.getText().toString())
                        .putExtra("walletName", walletName)
                        .putExtra("walletAddr", walletAddr)
                        .putExtra("toAddress", toAddress)
                );
            } else {
                customDialogPwd.show();
                // Each submit in the dialog calls doPay with the password typed there, so repeated
                // submits send repeated transfer requests.
                customDialogPwd.setSubmitClickListener(new CustomDialogPwd.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String pwd) {
                        doPay(pwd);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the password dialog is released once the activity is torn
        // down.
        customDialogPwd.destoryDialog();//销毁密码输入框
    }
}
