/*
 * Shows the stored wallet address and name and uses a bundled HTML page in a WebView to export the
 * wallet as a private key or a keystore. A button opens the shared password dialog. Its submit
 * handler calls a script function in the page with the address, the private key and the escaped
 * password. The page answers through two methods exposed as "Interactive": keyStorePro reports
 * progress and transFerEth reports the result. Progress is forwarded through MyHandler to the
 * progress dialog, and a successful result opens ExportResActivity with the exported text.
 * initView must load address, privateKey and name before any click sends them to the page.
 */
package com.dalnerio.otbank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import com.dalnerio.otbank.utils.CustomDialogPwd;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ExportWalletActivity extends MyBaseActivity {

    @BindView(R.id.export_wv)
    WebView webView;
    @BindView(R.id.export_wallet_addr)
    TextView addr;    // 钱包地址
    @BindView(R.id.export_wallet_name)
    TextView walletName;  // 钱包名

    private String address;
    private String privateKey;

    private String name;

    /**
     * Created while the activity is constructed on the main thread, so the handler is bound to the
     * main looper and handleMessage runs there even when messages are sent from worker threads.
     */
    private final MyHandler myHandler = new MyHandler(this);

    /**
     * Turns progress messages into dialog updates: what 1 carries a percentage in obj, and what 0
     * closes the dialog.
     */
    private static class MyHandler extends Handler {
        // 当匿名内部类的handler或者Runable引用了外部类的属性，对应的Activity或者Fragment会被泄漏
        // 添加弱引用
        private final WeakReference<ExportWalletActivity> mActivity;

        private MyHandler(ExportWalletActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected; late messages are then dropped.
            ExportWalletActivity activity = mActivity.get();
            if (activity != null) {
                if (msg.what == 1){
                    // The shared dialog is dismissed and shown again so its text can be replaced.
                    // For example, obj 42 shows the later_on text followed by "...42%".
                    CustomDialog.getInstance(activity).dismiss();
                    CustomDialog.getInstance(activity).show(activity.getResources().getString(R.string.later_on)+"..."+msg.obj+"%");
                }else if(msg.what == 0){
                    CustomDialog.getInstance(activity).dismiss();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export;
    }

    @Override
    protected void initView() {
        // All three values come from shared preferences and are kept in fields because the click
        // handlers pass address and privateKey to the page.
        address = SharedPreferencesUtils.getInstance().getShared("walletAddr");
        name = SharedPreferencesUtils.getInstance().getShared("walletName");
        walletName.setText(getResources().getString(R.string.wallet_name)+":"+name);
        privateKey = SharedPreferencesUtils.getInstance().getShared("privateKey");
        addr.setText(address);
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);  //设置WebView可以使用JavaScript脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);  //加载图片
        // Uses cached copies of the page's resources when they exist and goes to the network only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // the page keeps the wallet's keystore in localStorage
        webSettings.setDomStorageEnabled(true);

        // Having a WebViewClient keeps page navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new MyWebViewClient());

        // Page script calls the @JavascriptInterface methods of this activity as
        // Interactive.transFerEth and Interactive.keyStorePro.
        webView.addJavascriptInterface(this,"Interactive");
        webView.loadUrl("file:///android_asset/Wap/Application/wallet_export.html"); //相对路径，assets文件夹

    }
    /**
     * Called by page script with a JSON string holding status, info, msg and type. When status is
     * true, type 3 closes the progress dialog and opens ExportResActivity with info as "key". Type
     * 1 does the same with the extra "type" set to "KeyStore" and leaves the dialog to
     * keyStorePro. Other types do nothing. When status is false, msg is toasted.
     */
    @JavascriptInterface
    public void transFerEth(String msg){
        try {
            JSONObject jsonObject = new JSONObject(msg);
            final boolean status = jsonObject.optBoolean("status");
            final String info = jsonObject.optString("info"); // 返回信息
            final String message = jsonObject.optString("msg"); // 返回信息
            int type = jsonObject.optInt("type"); // 1：keystore
            if(status){
                if (3==type){
                    CustomDialog.getInstance(this).dismiss();
                    Intent intent = new Intent(this, ExportResActivity.class);
                    startActivity(intent.putExtra("key", info).putExtra("name", name));
                }
                if (1==type){ // keystore
                    Intent intent = new Intent(this,ExportResActivity.class);
                    startActivity(intent.putExtra("key", info).putExtra("name", name).putExtra("type","KeyStore"));
                }

            }else{
                // Script-interface calls arrive on a WebView background thread, so the toast is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(message);
                    }
                });
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the user sees no message.
            e.printStackTrace();
        }

    }

    /**
    * 密钥生成进度回调
    */
    @JavascriptInterface
    public void keyStorePro(final int  progress) {
        Log.e("keyStorePro==========",progress+"");
        if (progress<100){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;  // 标识
                    msg.obj = progress;
                    myHandler.sendMessage(msg);
                }
            }).start();
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 0;  // 标识
                    myHandler.sendMessage(msg); // 用于传递
                }
            }).start();
        }
    }

    // 转义 JS 单引号字符串中的特殊字符
    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    @OnClick({R.id.export_key, R.id.export_keystore})
    public void onClick(View view) {
        // Both buttons reuse the singleton password dialog and replace its submit listener on
        // every click, so only the last listener set is active.
        if (view.getId()==R.id.export_key) {
            CustomDialogPwd.getInstance(this).show();
            CustomDialogPwd.getInstance(this).setContent(getResources().getString(R.string.export_ks));
            CustomDialogPwd.getInstance(this).setSubmitClickListener(new CustomDialogPwd.OnSubmitClickListener() {
                @Override
                public void onSubmitClick(String content) {
                    // The progress dialog is shown first, and the script call follows 2000 ms
                    // later on the UI thread. Of the two values put into the script string, only
                    // the password is passed through escapeJs.
                    CustomDialog.getInstance(ExportWalletActivity.this).show(getResources().getString(R.string.export_ks_ing));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:export_privateKey('" + address + "', '" + privateKey + "', '" + escapeJs(content) + "')");
                        }
                    },2000);
                }
            });
        }else if(view.getId()==R.id.export_keystore){
            CustomDialogPwd.getInstance(this).show();
            CustomDialogPwd.getInstance(this).setContent(getResources().getString(R.string.export_keystore));
            CustomDialogPwd.getInstance(this).setSubmitClickListener(new CustomDialogPwd.OnSubmitClickListener() {
                @Override
                public void onSubmitClick(String content) {
                    // No progress dialog is opened here; during keystore export it is driven by
                    // keyStorePro calls from the page.
                    webView.loadUrl("javascript:export_keystroe('" + address + "', '" + privateKey + "', '" + escapeJs(content) + "')");
                }
            });
        }
    }

    /**
     * Both callbacks only defer to the superclass.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 页面开始加载
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 页面加载完成
            super.onPageFinished(view, url);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The two dialogs are singletons obtained with this activity, so they are torn down here
        // together with it.
        CustomDialogPwd.getInstance(this).destoryDialog();
        CustomDialog.getInstance(this).destoryDialog();
    }
}
