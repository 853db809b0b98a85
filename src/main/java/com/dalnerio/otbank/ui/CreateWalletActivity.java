/*
 * Creates a new wallet by passing the entered password to a bundled page in a WebView and
 * receiving the result through a JavaScript bridge. The submit handler validates the form, shows a
 * loading dialog and calls the page's create_wallets function. The page answers by calling
 * creatWallet on the object registered as Interactive. That callback parses the address, private
 * key and mnemonic, saves a WalletModel with the name, password and hint kept from the submit
 * step, and opens the mnemonic screen. A static field exposes the live instance to other screens
 * until it is destroyed.
 */
package com.dalnerio.otbank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.greendao.DbService;
import com.dalnerio.otbank.model.WalletModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * Description： 创建钱包界面
 */

public class CreateWalletActivity extends MyBaseActivity {

    @BindView(R.id.create_wv)
    WebView webView;
    @BindView(R.id.create_et_1)
    EditText et1;
    @BindView(R.id.create_et_2)
    EditText et2;
    @BindView(R.id.create_et_3)
    EditText et3;
    @BindView(R.id.create_et_4)
    EditText et4;
    @BindView(R.id.create_cb)
    CheckBox checkBox;
    @BindView(R.id.create_agree)
    TextView agreement;
    @BindView(R.id.create_tip)
    TextView tip;
    @BindView(R.id.create_sub)
    Button submit;
    @BindView(R.id.create_import)
    Button imp;

    /**
     * Filled when submit passes validation and read later by creatWallet, so the callback relies
     * on submit having run first.
     */
    private String walletName, password, rePassword, passwordTip;
    private String address, privateKey, mnemonic;
    /**
     * Mirrors the agreement checkbox; it starts false, so creation is refused until the box is
     * ticked.
     */
    private boolean isCheck;
    /**
     * Set in initView and cleared in onDestroy; other screens reach the current instance through
     * it.
     */
    public static CreateWalletActivity activity = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_wallet;
    }

    @Override
    protected void initView() {
        activity = CreateWalletActivity.this;
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
        // All three watcher callbacks are empty, so typing in the password field triggers nothing.
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initWebView();
    }

    // 由页面脚本回调，返回新钱包的地址、私钥和助记词
    @JavascriptInterface
    public void creatWallet(String content) {
        // The loading dialog opened by submit is dismissed first, so it closes whether parsing
        // succeeds or fails.
        CustomDialog.getInstance(this).dismiss();
        try {
            JSONObject data = new JSONObject(content);
            Log.e("doCreate=======", data.optString("address"));
            // optString yields an empty string for a missing key, so a reply without an address
            // still goes ahead with an empty address.
            address = data.optString("address");
            privateKey = data.optString("privateKey");
            mnemonic = data.optString("mnemonic");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(getResources().getString(R.string.create_fail));
            return;
        }
        //保存到数据库
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = simpleDateFormat.format(date);
        // The record combines the page's keys with the form values; the balance text starts at
        // 0.00, and the time is local time in the pattern above.
        WalletModel walletModel = new WalletModel(address, walletName, privateKey, mnemonic, password, passwordTip, "0.00", currentTime, true, false);
        DbService.getInstance(this).insertOrReplace(walletModel);
        ToastUtils.show(getResources().getString(R.string.create_success));
        // Shared preferences also keep the private key under privateKey, replacing any earlier
        // value.
        SharedPreferencesUtils.getInstance().addShared("privateKey", privateKey);
        startActivity(new Intent(this, MnemonicActivity.class)
                .putExtra("walletName", walletName)
                .putExtra("walletAddr", address)
                .putExtra("mnemonic", mnemonic)
                .putExtra("password", password)
                .putExtra("privateKey", privateKey));
    }

    /****初始化webview*/
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // JavaScript must be enabled before the page loads, or create_wallets would not exist when
        // submit calls it.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);  //不支持页面缩放
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        // Cached copies are preferred over the network; the page itself is a bundled asset.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // the page keeps the wallet's keystore in localStorage
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Registers this activity under the name the page script uses to call creatWallet; only
        // methods annotated with JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(this, "Interactive");
        webView.loadUrl("file:///android_asset/Wap/Application/create_wallet.html");

    }

    @OnClick({R.id.create_sub, R.id.create_import, R.id.create_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_sub:
                if (CustomUtils.isClickAllowed()) {
                    walletName = et1.getText().toString().trim();
                    password = et2.getText().toString().trim();
                    rePassword = et3.getText().toString().trim();
                    passwordTip = et4.getText().toString().trim();
                    // Checks run in order and stop at the first failure: name, password,
                    // confirmation, match, then the agreement box; the hint may be left empty.
                    if (TextUtils.isEmpty(walletName)) {
                        showToast(getResources().getString(R.string.wallet_name_et));
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        showToast(getResources().getString(R.string.password_et));
                        return;
                    }
                    if (TextUtils.isEmpty(rePassword)) {
                        showToast(getResources().getString(R.string.password_confirm_et));
                        return;
                    }
                    if (!password.equals(rePassword)) {
                        showToast(getResources().getString(R.string.two_inconsistent_password_input));
                        return;
                    }
                    if (isCheck == false) {
                        ToastUtils.show(getResources().getString(R.string.check_service_privacy_provisions));
                        return;
                    }
                    CustomDialog.getInstance(this).show(getResources().getString(R.string.createing_loading));
                    // JSONObject.quote turns the password into a valid JavaScript string literal,
                    // so for the input a"b the page receives create_wallets("a\"b") rather than
                    // broken script.
                    webView.loadUrl("javascript:create_wallets(" + JSONObject.quote(password) + ")");
                }
                break;
            case R.id.create_import:
                startActivity(new Intent(this, ImportWalletActivity.class));
                break;
            case R.id.create_agree:
                // The agreement text is fetched by article id 9 on the web view screen.
                startActivity(new Intent(this, CustomWebViewActivity.class).putExtra("aid", "9").putExtra("title", getResources().getString(R.string.agrees)));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen is no longer reachable from the others.
        if (activity == this) {
            activity = null;
        }
    }
}
