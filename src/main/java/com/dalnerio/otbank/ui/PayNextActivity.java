/*
 * Confirms an ETH transfer: it shows the amount, addresses and remark from the intent, lets the
 * user pick a gas price on a slider, and sends the transfer through a bundled transaction page.
 * getGasEth fetches gas, the highest gas price and the default gas price, which set the slider
 * range and the fee label. Submit opens a password dialog; doPay then calls transfer_eth in the
 * page with the addresses, amount, slider value, gas, password and the stored private key. The
 * page reports back through transFerEth on the Interactive interface, which opens
 * PayResultActivity on success or shows the message otherwise.
 */
package com.dalnerio.otbank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayNextActivity extends MyBaseActivity {
    @BindView(R.id.pay_next_gas)
    TextView gasTv;
    @BindView(R.id.pay_next_send_sum)
    TextView cSum;
    @BindView(R.id.pay_next_toaddress)
    TextView toAddr;
    @BindView(R.id.pay_next_address)
    TextView address;
    @BindView(R.id.pay_next_remark)
    TextView cRemark;
    @BindView(R.id.pay_next_progress)
    SeekBar seekBar;
    @BindView(R.id.pay_next_wv)
    WebView webView;
    private String money;
    private String remark;
    private String walletName;
    private String walletAddr;
    private String toAddress;
    /**
     * Value of the GetGasEth reply's gas field; it stays 0 until that reply arrives, and doPay
     * sends whatever it holds.
     */
    private int gas;
    /**
     * Default slider position and slider maximum, both taken from the same reply.
     */
    private int gasPrice_default;
    private int gasPrice_end;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_next;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        remark = intent.getStringExtra("remark");
        walletName = intent.getStringExtra("walletName");
        walletAddr = intent.getStringExtra("walletAddr");
        toAddress = intent.getStringExtra("toAddress");
        cSum.setText(money);
        toAddr.setText(toAddress);
        address.setText(walletAddr);
        cRemark.setText(remark);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider position 0 is treated as 1, as in doPay, so the fee shown is never zero
                // while gas is positive.
                if (progress == 0) {
                    progress = 1;
                }
                // progress * gas is an int product divided by 1e9; for example, progress 5 and gas
                // 60000 give 300000 / 1e9 = 0.0003, shown as 0.00030000.
                double fee = progress * gas / 1000000000.00;
                BigDecimal fee_big = new BigDecimal(fee);
                // 8 decimal places, rounded half up. toPlainString avoids exponent form, so
                // 0.00042 shows as "0.00042000".
                gasTv.setText(fee_big.setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        getGasEth();
        initWebView();
    }

    @OnClick(R.id.pay_next_submit)
    public void onClick() {
        showDialog();

    }

    /**
     * Builds the password dialog; an empty or whitespace-only entry keeps the dialog open with a
     * toast, otherwise the trimmed password goes to doPay.
     */
    private void showDialog() {
        View dealView = LayoutInflater.from(this).inflate(R.layout.dialog_password, null);
        EditText eText = dealView.findViewById(R.id.dialog_password_et);
        Button commit = dealView.findViewById(R.id.dialog_password_submit);
        TextView cancle = dealView.findViewById(R.id.dialog_password_cancle);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dealView);
        builder.create().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final AlertDialog dialog = builder.create();
        // Touches outside do not dismiss the dialog; the cancel text does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        commit.setOnClickListener(v -> {
            String password = eText.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show((getResources().getString(R.string.please_input_right)));
            } else {
                dialog.dismiss();
                doPay(password);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the user id and token to GetGasEth; only status 1 is applied, so a failed request or
     * any other status leaves gas and the slider unchanged.
     */
    public void getGasEth() {
        Map map = new HashMap();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils client = new OkHttpUtils(this, HttpModel.GetGasEth, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject(result);
                                Log.e("GetGasEth-----", obj.toString());
                                int status = obj.optInt("status");
                                String info = obj.optString("msg");
                                if (status == 1) {
                                    JSONObject data = obj.optJSONObject("data");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            gas = data.optInt("gas");
                                            gasPrice_end = data.optInt("gasPrice_end");
                                            gasPrice_default = data.optInt("gasPrice_default");
                                            // The maximum is set before the progress so the
                                            // default position is not clamped to the old maximum.
                                            seekBar.setMax(gasPrice_end);
                                            seekBar.setProgress(gasPrice_default);
                                            // Computed here too because setProgress fires
                                            // onProgressChanged only when the position actually
                                            // changes.
                                            double fee = gasPrice_default * gas / 1000000000.00;
                                            BigDecimal fee_big = new BigDecimal(fee);
                                            gasTv.setText(fee_big.setScale(8, BigDecimal.ROUND_HALF_UP).toPlainString());
                                        }
                                    });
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
        });
        client.doPost();
    }

    /**
     * Shows the progress dialog, which transFerEth dismisses when the page answers. money must
     * parse as a double, or NumberFormatException is thrown.
     */
    private void doPay(String password) {
        CustomDialog.getInstance(this).show();
        int gasValue = seekBar.getProgress();
        if (gasValue == 0) {
            gasValue = 1;
        }
        double cNum = Double.parseDouble(money);
        String privateKey = SharedPreferencesUtils.getInstance().getShared("privateKey");
        // String values go through jsEscape so quotes or backslashes cannot end the literal; cNum
        // is inserted via Double.toString, so 1 becomes '1.0' and 0.0001 becomes '1.0E-4'.
        webView.loadUrl("javascript:transfer_eth('" + jsEscape(walletAddr) + "', '" + jsEscape(toAddress) + "','" + cNum + "','" + gasValue + "','" + gas + "', '" + jsEscape(password) + "', '" + jsEscape(privateKey) + "')");
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String jsEscape(String value) {
        // A null value becomes the text null inside the quotes, so the page receives the string
        // 'null', not a JavaScript null.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example, it's becomes it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Called by the transaction page on a WebView background thread with JSON holding status, msg
     * and info. A true status opens PayResultActivity with the amount and destination and finishes
     * this screen; otherwise msg is toasted on the UI thread. Malformed JSON is only logged, after
     * the progress dialog has been dismissed.
     */
    @JavascriptInterface
    public void transFerEth(String result) {
        CustomDialog.getInstance(PayNextActivity.this).dismiss();
        try {
            JSONObject resultObj = new JSONObject(result);
            Log.e("transFerEth=======", resultObj.toString());
            boolean status = resultObj.optBoolean("status");
            String msg = resultObj.optString("msg");
            if (status) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = sdf.format(new Date(System.currentTimeMillis()));
                String hash = resultObj.optString("info");
                startActivity(new Intent(this, PayResultActivity.class)
                        .putExtra("num", money)
                        .putExtra("toAddress", toAddress)
                        .putExtra("coinId", "ETH")
                        .putExtra("coinName", "ETH")
                );
                finish();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show((msg));
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        Log.e("getEthBalance========", "initWebView");
        // Here the interface is registered before loadUrl and a plain WebViewClient is used, so
        // nothing runs on page load; the page is driven only by doPay.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // the page keeps the wallet's keystore in localStorage
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "Interactive");
        webView.loadUrl("file:///android_asset/Wap/Application/transaction.html");
    }
}
