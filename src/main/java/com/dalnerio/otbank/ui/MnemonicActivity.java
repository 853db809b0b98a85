/*
 * Obtains a wallet's mnemonic by running a bundled HTML page in a WebView and passes the result on
 * to the backup check. initView reads the wallet extras, shows a progress dialog and loads
 * wallet_export.html with this activity exposed to the page as "Interactive". When the page
 * finishes loading, MyWebViewClient calls export_mnemonic with the address, mnemonic and password.
 * The page answers through transFerEth, which dismisses the dialog and, for a successful type 2
 * reply, shows info. The next button forwards info, not the mnemonic extra, to
 * MnemonicNextActivity, so before any reply it forwards null.
 */
package com.dalnerio.otbank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//助记词
public class MnemonicActivity extends MyBaseActivity {

    @BindView(R.id.mnemonic_wv)
    WebView webView;
    @BindView(R.id.mnemonic_tv)
    TextView mnemonicTv;
    private String walletAddr, privateKey, walletName, mnemonic, password;
    private CustomDialog customDialog;
    /**
     * Last info value from transFerEth, kept whatever the status or type; this is what the next
     * screen receives as "mnemonic".
     */
    private String info;

    /**
     * Set in initView so other screens can reach this instance; onDestroy clears it.
     */
    public static MnemonicActivity mnemonicActivity = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mnemonic;
    }

    @Override
    protected void initView() {
        mnemonicActivity = this;
        // The dialog shown while the page works; transFerEth dismisses it on every reply.
        customDialog = CustomDialog.getInstance(this);
        Intent intent = getIntent();
        walletName = intent.getStringExtra("walletName");
        privateKey = intent.getStringExtra("privateKey");
        walletAddr = intent.getStringExtra("walletAddr");
        mnemonic = intent.getStringExtra("mnemonic");
        password = intent.getStringExtra("password");
        initWebView();
    }

    @OnClick(R.id.mnemonic_next)
    public void onClick() {

        startActivity(new Intent(this, MnemonicNextActivity.class).putExtra("walletName", walletName).putExtra("walletAddr", walletAddr)
                .putExtra("mnemonic", info)
                .putExtra("privateKey", privateKey)
                .putExtra("password", password));
    }


    /**
     * 获取助记词回调
     */
    @JavascriptInterface
    public void transFerEth(String json) {
        // Methods called from page script run on the WebView's JavaScript bridge thread, not the
        // UI thread, which is why the view update below goes through runOnUiThread.
        customDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean status = jsonObject.optBoolean("status");
            info = jsonObject.optString("info");
            String msg = jsonObject.optString("msg");
            // optInt gives 0 when "type" is missing, and only type 2 updates the text view.
            int type = jsonObject.optInt("type");
            if (null != activity) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status) {
                            if (2 == type) {
                                mnemonicTv.setText(info);
                            }
                        } else {
                            ToastUtils.show(msg);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            // A malformed reply is only logged; the dialog has already been dismissed.
            e.printStackTrace();
        }
    }


    /**
     * 初始化
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Stays visible until the page calls transFerEth.
        customDialog.show(getResources().getString(R.string.generating_auxiliaries));
        webView.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合WebView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //缩放操作
        //设置是否支持缩放，若为false，内置缩放功能将失效
        webView.getSettings().setSupportZoom(false);

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //是否自动打开图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        //WebSettings.LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //WebSettings.LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //WebSettings.LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //WebSettings.LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // the page keeps the wallet's keystore in localStorage
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new MnemonicActivity.MyWebViewClient());
        // Page script reaches transFerEth through the name "Interactive".
        webView.addJavascriptInterface(this, "Interactive");
        webView.loadUrl("file:///android_asset/Wap/Application/wallet_export.html");
    }


    /**
     * Hooks page-load completion to start the export.
     */
    private class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, so a reload repeats the export call.
            Log.e("onPageFinished=======", "onPageFinished");
            // arguments are passed as quoted JS string literals
            webView.loadUrl("javascript:export_mnemonic(" + JSONObject.quote(walletAddr) + ", " + JSONObject.quote(mnemonic) + ", " + JSONObject.quote(password) + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen is no longer reachable from the others.
        if (mnemonicActivity == this) {
            mnemonicActivity = null;
        }
    }
}
