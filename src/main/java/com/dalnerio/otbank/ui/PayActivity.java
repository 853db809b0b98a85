/*
 * Collects the sending wallet and destination address for a transfer, then hands them to
 * PayNumActivity as intent extras. For ETH, the sender's name and address come from shared
 * preferences and the balance comes from a bundled HTML page: once the page finishes loading,
 * MyWebViewClient calls its get_eth_balance function, and the page reports back through
 * getEthBalance on the "Interactive" interface. For any other coin, getAddress posts the user id
 * and token to GetWalletAddr and fills the address and balance from the reply. The destination is
 * typed, scanned through CaptureActivity (request 1) or picked in ContactsActivity (request 2),
 * and onActivityResult writes it into toAddress.
 */
package com.dalnerio.otbank.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.CoinModel;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.weight.MyTitleBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends MyBaseActivity {
    /**
     * Set to the latest instance in initView; onDestroy clears it.
     */
    public static PayActivity payActivity;
    @BindView(R.id.pay_contact)
    ImageView contact;
    @BindView(R.id.pay_to_address)
    EditText toAddress;
    @BindView(R.id.pay_wv)
    WebView webView;
    @BindView(R.id.pay_name)
    TextView payName;
    @BindView(R.id.pay_address)
    TextView payAddress;
    @BindView(R.id.pay_coin)
    TextView cName;
    @BindView(R.id.coin_image)
    ImageView coinImage;
    /**
     * Coin identifier from the launching intent; "ETH" selects the WebView balance path and any
     * other value the server lookup, and it is forwarded as currency_id and to ContactsActivity
     * and PayNumActivity.
     */
    private String coinId;
    private String coinName;
    /**
     * Balance passed on to PayNumActivity; it starts as the intent's coinNum and is overwritten by
     * the server reply's num or, for ETH, by the balance the page reports.
     */
    private String coinNum;
    /**
     * For ETH this is the stored walletName, otherwise the stored userName; it is forwarded
     * unchanged.
     */
    private String walletName;
    /**
     * Sending address: the stored walletAddr for ETH, otherwise the address field of the
     * GetWalletAddr reply, so for other coins it stays null until that reply arrives.
     */
    private String walletAddr;
    private MyTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        payActivity = this;
        coinId = getIntent().getStringExtra("coinId");
        coinName = getIntent().getStringExtra("coinName");
        coinNum = getIntent().getStringExtra("coinNum");
        // The literal comes first so a missing coinId extra (null) falls to the server branch
        // instead of throwing.
        if ("ETH".equals(coinId)) {
            walletName = SharedPreferencesUtils.getInstance().getShared("walletName");
            walletAddr = SharedPreferencesUtils.getInstance().getShared("walletAddr");
            payName.setText(walletName);
            payAddress.setText(walletAddr);
            // ETH pays from the local wallet, so the contact picker is hidden and the destination
            // can only be typed or scanned.
            contact.setVisibility(View.GONE);
            initWebView();
        } else {
            // Other coins display userName at once; the address and balance are filled later, when
            // getAddress gets its reply.
            walletName = SharedPreferencesUtils.getInstance().getShared("userName");
            getAddress();
        }
        cName.setText(coinName);
        titleBar = findViewById(R.id.pay_title_bar);
        titleBar.setRightImg(R.drawable.icon_scan);
        titleBar.setRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doScan();
            }
        });

        setCoinImage();
    }

    /**
     * Picks the icon by coinName for five known names; any other name leaves whatever image the
     * layout set.
     */
    private void setCoinImage() {
        if (coinName.equals("ETH")) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_eth));
        } else if (coinName.equals("BTC")) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_btn));
        } else if (coinName.equals("EOC")) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_eoc));
        } else if (coinName.equals("XRP")) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_xrp));
        } else if (coinName.equals("LTC")) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_ltc));
        }
    }

    /**
     * Posts currency_id, id and token to GetWalletAddr; the reply is handled inside runOnUiThread
     * so the views are only touched on the UI thread.
     */
    private void getAddress() {
        Map map = new HashMap();
        map.put("currency_id", coinId);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils client = new OkHttpUtils(this, HttpModel.GetWalletAddr, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                // Skips the reply entirely when the base class's activity reference is null.
                if (activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject obj = new JSONObject(result);
                                Log.e("GetWalletAddr-----", obj.toString());
                                int code = obj.optInt("code");
                                String msg = obj.optString("msg");
                                // Only code 1 counts as success; data must then be present, its
                                // num replaces coinNum and its address becomes walletAddr. Any
                                // other code shows the server's msg.
                                if (code == 1) {
                                    JSONObject data = obj.optJSONObject("data");
                                    coinNum = data.optString("num");
                                    walletAddr = data.optString("address");
                                    payName.setText(SharedPreferencesUtils.getInstance().getShared("userName"));
                                    payAddress.setText(walletAddr);
                                } else {
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON is reported to the user as a
                                // connection error.
                                e.printStackTrace();
                                ToastUtils.show(getResources().getString(R.string.net_connect_error));
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String error) {
                // Transport failures show the same message and change no state, so walletAddr
                // stays unset.
                ToastUtils.show(getResources().getString(R.string.net_connect_error));
            }
        });
        client.doPost();
    }

    /**
     * Requests camera and storage read permissions; when granted, it opens the scanner with
     * request code 1, whose result onActivityResult reads from codedContent.
     */
    private void doScan() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(PayActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // On denial, the app's system settings page opens so the user can grant the
                // permissions by hand.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ToastUtils.show(getResources().getString(R.string.unable_to_scan_without_permission));
            }
        }).start();
    }

    /**
     * Called by the balance page through the Interactive interface, on a WebView background thread
     * rather than the UI thread. params must be JSON with address and balance; the balance
     * replaces coinNum, and malformed JSON makes the JSONException propagate out of the call.
     */
    @JavascriptInterface
    public void getEthBalance(String params) throws JSONException {
        CoinModel model = new CoinModel();
        JSONObject balanceDataObj = new JSONObject(params);
        String address = balanceDataObj.optString("address");
        coinNum = balanceDataObj.optString("balance");
        model.setNumber(coinNum);
        model.setWalletId(address);
        Log.e("getEthBalance========", coinNum);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Loads the bundled balance page with JavaScript enabled and this activity exposed to it
        // as Interactive; the cache mode prefers cached content over the network.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl("file:///android_asset/Wap/Application/getBalance.html");
        webView.addJavascriptInterface(this, "Interactive");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }
                );
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }
        });
    }

    @OnClick({R.id.pay_contact, R.id.pay_next})
    public void onClick(View v) {
        // The contact picker gets coinId and returns with request code 2; any other view bound
        // here is the next button.
        if (v.getId() == R.id.pay_contact) {
            startActivityForResult(new Intent(this, ContactsActivity.class).putExtra("coinId", coinId), 2);
        } else {
            String address = toAddress.getText().toString();
            // Only emptiness is checked; the address text is passed on exactly as typed.
            if (TextUtils.isEmpty(address)) {
                ToastUtils.show(getResources().getString(R.string.transfer_address_cannot_be_empty));
                return;
            }
            // For non-ETH coins, walletAddr and coinNum may still hold their initial values here
            // if GetWalletAddr has not answered yet.
            startActivity(new Intent(this, PayNumActivity.class)
                    .putExtra("coinId", coinId)
                    .putExtra("coinNum", coinNum)
                    .putExtra("coinName", coinName)
                    .putExtra("walletName", walletName)
                    .putExtra("walletAddr", walletAddr)
                    .putExtra("toAddress", address)
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner's result is read under codedContent, while ContactsActivity's is read under
        // content; either one replaces the typed address.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String toAddr = data.getStringExtra("codedContent");
            toAddress.setText(toAddr);
        }
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            String toAddr = data.getStringExtra("content");
            toAddress.setText(toAddr);
        }
    }

    /**
     * Triggers the balance lookup after every finished page load.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("onPageFinished=======", "onPageFinished," + url);
            // Runs get_eth_balance in the loaded page with the stored address inside single
            // quotes; the page answers through getEthBalance.
            view.loadUrl("javascript:get_eth_balance('" + SharedPreferencesUtils.getInstance().getShared("walletAddr") + "')");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen is no longer reachable from the others.
        if (payActivity == this) {
            // The identity check keeps a newer instance, already stored by its own initView, from
            // being cleared when an older one is destroyed.
            payActivity = null;
        }
    }
}
