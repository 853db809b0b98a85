/*
 * Converts an amount of one coin into a second coin. initView reads coinId from the intent and
 * calls getData(), which loads both coins' names, balances, prices, fees and a total. It also
 * stores the second coin's id and name in coinId2 and coin2Name for later requests. Each edit of
 * the amount is checked against the first coin's shown balance and sent to getData(String) for a
 * quote. A quote that arrives for an older amount is dropped. Submit runs doExchange, which checks
 * the amount and payment password and posts them; on success it opens ExchangeRecordActivity and
 * closes this screen.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 币币兑换
 */
public class ExchangeActivity extends MyBaseActivity {
    /**
     * Id of the source coin, from the "coinId" intent extra; it is sent as currency_id and as
     * currency_one_id.
     */
    private String coinId;
    /**
     * Id of the target coin. It stays null until the first getData() success sets it from two_id,
     * and quote and exchange requests send whatever it holds at that moment.
     */
    private String coinId2;
    @BindView(R.id.exchange_coin1)
    TextView coinOne;
    @BindView(R.id.exchange_coin2)
    TextView coinTwo;
    @BindView(R.id.exchange_coin1_et)
    TextView coinEtOne;
    @BindView(R.id.exchange_coin2_et)
    TextView coinEtTwo;
    @BindView(R.id.exchange_charge)
    TextView charge;
    @BindView(R.id.exchange_coin1_tv)
    TextView coinTvOne;
    @BindView(R.id.exchange_coin2_tv)
    TextView coinTvTwo;
    @BindView(R.id.exchange_total_num)
    TextView totalNum;
    @BindView(R.id.exchange_num)
    TextView exchangeNum;
    @BindView(R.id.exchange_num_et)
    EditText numEt;
    @BindView(R.id.exchange_password)
    EditText password;
    /**
     * Starts empty so labels built before the first response append nothing; it is set from
     * two_name.
     */
    private String coin2Name = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initView() {
        // Read before getData() runs; if the extra is absent the value stays null.
        coinId = getIntent().getStringExtra("coinId");
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets the quote label to zero without any request.
                if (!"".equals(s.toString())) {
                    double amount;
                    double balance;
                    // The limit is the balance text shown in coinEtOne, compared as a number
                    // rather than as a string. A lone "." or a balance not loaded yet gives no
                    // number, and then no quote.
                    try {
                        amount = Double.parseDouble(s.toString());
                        balance = Double.parseDouble(coinEtOne.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // For example, with balance "12.5" and typed "20", the field is replaced with
                    // "12.5". That fires this watcher again with the balance itself, which is not
                    // greater, so the second pass requests a quote for "12.5". Typing "5" goes
                    // straight to getData("5").
                    if (amount > balance) {
                        numEt.setText(coinEtOne.getText().toString());
                        ToastUtils.show(getResources().getString(R.string.has_exceeded_the_maximum_convertible_quantity));
                    } else {
                        // Every accepted edit sends its own request, with no delay or batching;
                        // the check in the callback keeps only the latest.
                        getData(s.toString());
                    }
                } else {
                    // Uses a fixed ":0.0000" followed by the second coin's name.
                    exchangeNum.setText(getResources().getString(R.string.number_of_total_convertible_currencies) + ":0.0000" + coin2Name);
                }
            }
        });

        getData();
    }

    private void getData() {
        // The dialog is shown before the request and dismissed in the success callback before
        // parsing, or when the request fails.
        CustomDialog.getInstance(this).show();
        // Touches outside the dialog don't close it, so the user waits for the callback to dismiss
        // it.
        CustomDialog.getInstance(this).setCanceledOnTouchOutside(false);
        Map<String, Object> params = new HashMap<>();
        params.put("currency_id", coinId);  //币种id
        params.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));  //当前用户id
        params.put("token", SharedPreferencesUtils.getInstance().getShared("token"));  //当前用户token
        OkHttpUtils okHttpUtils =
                new OkHttpUtils(this, HttpModel.ExchangeCoin, params,
                        new OkHttpUtils.NetCallBack() {
                            @Override
                            public void httpCallback(final String result) {
                                // activity is inherited from MyBaseActivity; when it is null, the
                                // response is ignored.
                                if (activity != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomDialog.getInstance(ExchangeActivity.this).dismiss();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                Log.e("ExchangeCoin-----", jsonObject.toString());
                                                int code = jsonObject.optInt("code");
                                                String msg = jsonObject.optString("msg");
                                                if (1 == code) {
                                                    JSONObject data = jsonObject.optJSONObject("data");
                                                    String one_num = data.optString("one_num");
                                                    String one_price = data.optString("one_price");
                                                    String one_name = data.optString("one_name");
                                                    // coinId2 and coin2Name are the shared state that
                                                    // the quote, the labels and doExchange depend on.
                                                    coinId2 = data.optString("two_id");
                                                    String two_num = data.optString("two_num");
                                                    String two_price = data.optString("two_price");
                                                    coin2Name = data.optString("two_name");
                                                    String exchange_fee = data.optString("exchange_fee");
                                                    String vip_exchange_fee = data.optString("vip_exchange_fee");
                                                    String exchange_num = data.optString("exchange_num");

                                                    coinOne.setText(one_name);
                                                    coinTwo.setText(coin2Name);
                                                    coinEtOne.setText(one_num);
                                                    coinEtTwo.setText(two_num);
                                                    // With exchange_fee "0.5" and vip_exchange_fee
                                                    // "0.3", this reads "<label>:0.5% （vip:0.3%）".
                                                    charge.setText(getResources().getString(R.string.exchange_charge) + ":" + exchange_fee + "% （vip:" + vip_exchange_fee + "%）");
                                                    coinTvOne.setText(one_name + "（$）" + one_price);
                                                    coinTvTwo.setText(coin2Name + "（$）" + two_price);
                                                    // The label and exchange_num are joined with no
                                                    // separator, then the second coin's name is
                                                    // appended.
                                                    totalNum.setText(getResources().getString(R.string.exchange_total_lable) + exchange_num + coin2Name);

                                                } else {
                                                    ToastUtils.show(msg);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void httpCallbackFailed(String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomDialog.getInstance(ExchangeActivity.this).dismiss();
                                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                                    }
                                });
                            }
                        });
        okHttpUtils.doPost();
    }

    /**
     * Asks the server how much of the second coin the given amount yields. Only the exact strings
     * "" and "0" are caught here, so "0.0" still sends a request.
     */
    private void getData(String amount) {
        if (!"".equals(amount) && !"0".equals(amount)) {
            Map<String, Object> params = new HashMap<>();
            params.put("payment_num", amount);  //兑换数量
            params.put("currency_one_id", coinId);  //货币A
            params.put("currency_two_id", coinId2);  //货币B
            params.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));  //当前用户id
            params.put("token", SharedPreferencesUtils.getInstance().getShared("token"));  //当前用户token
            OkHttpUtils okHttpUtils =
                    new OkHttpUtils(this, HttpModel.ExchangeNum, params,
                            new OkHttpUtils.NetCallBack() {
                                @Override
                                public void httpCallback(final String result) {
                                    if (activity != null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A quote for an amount no longer typed is dropped.
                                                if (!amount.equals(numEt.getText().toString())) {
                                                    return;
                                                }
                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    Log.e("ExchangeNum-----", jsonObject.toString());
                                                    int code = jsonObject.optInt("code");
                                                    String msg = jsonObject.optString("msg");
                                                    // With data "3.2" and coin2Name "ABC", the label
                                                    // reads "<charge_number_lable>:3.2ABC".
                                                    if (1 == code) {
                                                        String data = jsonObject.optString("data");
                                                        exchangeNum.setText(getResources().getString(R.string.charge_number_lable) + ":" + data + coin2Name);
                                                    } else {
                                                        ToastUtils.show(msg);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void httpCallbackFailed(String msg) {
                                }
                            });
            okHttpUtils.doPost();
        } else {
            ToastUtils.show(getResources().getString(R.string.please_enter_the_amount_of_currency_to_be_converted));

            // This path uses charge_number with no colon, unlike the success branch, which uses
            // charge_number_lable and ":".
            exchangeNum.setText(getResources().getString(R.string.charge_number) + coin2Name);
        }
    }

    /**
     * 交易
     */
    private void doExchange() {
        // Both values are read untrimmed and sent as typed; only the numeric check below trims.
        String payment_num = numEt.getText().toString();//交易数量
        String pay_password = password.getText().toString();//支付密码
        if (TextUtils.isEmpty(payment_num)) {
            ToastUtils.show(getResources().getString(R.string.please_enter_the_amount_of_currency_to_be_converted));
            return;
        }
        if (TextUtils.isEmpty(pay_password)) {
            ToastUtils.show(getResources().getString(R.string.password_et));
            return;
        }
        // Rejects zero and negatives, such as "0.00" or "-1", and text that is no number, such as ".".
        double amount;
        try {
            amount = Double.parseDouble(numEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            // A parse failure becomes 0, so the single <= 0 test rejects it along with zero and
            // negatives.
            amount = 0;
        }
        if (amount <= 0) {
            ToastUtils.show(getResources().getString(R.string.coin_number_input_et));
            return;
        }
        // The dialog appears only after every check passes, so a rejected input never leaves it
        // open.
        CustomDialog.getInstance(this).show();
        Map<String, Object> params = new HashMap<>();
        params.put("payment_num", payment_num);//交易数量
        params.put("pay_password", pay_password);//支付密码
        params.put("currency_one_id", coinId);// 货币A
        params.put("currency_two_id", coinId2);// 货币B
        params.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));  //用户id
        params.put("token", SharedPreferencesUtils.getInstance().getShared("token"));  //当前用户token
        OkHttpUtils okHttpUtils =
                new OkHttpUtils(this, HttpModel.DoExchange, params,
                        new OkHttpUtils.NetCallBack() {
                            @Override
                            public void httpCallback(final String result) {
                                if (activity != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomDialog.getInstance(ExchangeActivity.this).dismiss();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                Log.e("DoExchange-----", jsonObject.toString());
                                                int code = jsonObject.optInt("code");
                                                String msg = jsonObject.optString("msg");
                                                // On code 1 the record screen opens and this one
                                                // finishes; the server msg toast shows either way.
                                                if (1 == code) {
                                                    startActivity(new Intent(ExchangeActivity.this, ExchangeRecordActivity.class));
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

                            @Override
                            public void httpCallbackFailed(final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomDialog.getInstance(ExchangeActivity.this).dismiss();
                                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                                    }
                                });
                            }
                        });
        okHttpUtils.doPost();
    }


    @OnClick(R.id.exchange_submit)
    public void onClick() {
        // A submit runs only when CustomUtils.isClickAllowed() returns true, in addition to
        // ButterKnife's debouncing listener.
        if (CustomUtils.isClickAllowed()) {
            doExchange();
        }
    }
}
