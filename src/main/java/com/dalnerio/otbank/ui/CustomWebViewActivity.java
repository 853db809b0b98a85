/*
 * Shows a titled page in a WebView from one of three sources, tried in order. A linkUrl extra is
 * loaded as a URL; otherwise a content extra is rendered as HTML; otherwise the article named by
 * the aid extra is fetched by POST and its content rendered. The title extra appears in the title
 * bar in every case. The web view is set up before any source is chosen, so scripts run in
 * whichever page is shown.
 */
package com.dalnerio.otbank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.weight.MyTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * Description： 自定义webView界面
 */

public class CustomWebViewActivity extends MyBaseActivity {

    @BindView(R.id.custom_wv)
    WebView webView;

    private MyTitleBar titleBar;
    private String aid, title, content, url;
    private SharedPreferencesUtils share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_wv;
    }

    @Override
    protected void initView() {
        // Runs before any load so that JavaScript and the client apply to the first page.
        initWebView();
        Intent intent = getIntent();
        share = SharedPreferencesUtils.getInstance();
        aid = intent.getStringExtra("aid");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        url = intent.getStringExtra("linkUrl");
        titleBar = findViewById(R.id.custom_title_bar);
        titleBar.setTitle(title);
        // For example, an intent with only aid 9 and a title has neither url nor content, so it
        // falls through to getData.
        if (url != null) {
            Log.e("CustomWebViewAc-1", url);
            webView.loadUrl(url);
        } else if ((content != null) && (!"null".equals(content))) {
            webView.loadData(content, "text/html; charset=UTF-8", null);
        } else {
            getData();
        }
    }

    // 获取详细内容
    private void getData() {
        // Sends the article id with the session credentials; on code 1 the content field of the
        // data object is rendered, and any other code shows the server message.
        Map<String, Object> map = new HashMap<>();
        map.put("a_id", aid);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.GetContent, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String json) {
                if (activity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(json);
                                Log.e("GetContent-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (1 == code) {
                                    JSONObject data = object.optJSONObject("data");
                                    String content = data.optString("content");
                                    webView.loadData(content, "text/html; charset=UTF-8", null);
                                } else {
                                    ToastUtils.show(msg);
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON shows the network error toast
                                // instead.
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
        }).doPost();
    }

    /****初始化webview*/
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }

}
