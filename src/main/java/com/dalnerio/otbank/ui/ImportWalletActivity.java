/*
 * Imports an existing wallet from a mnemonic, a keystore or a private key. Three tab fragments
 * collect the input and report it through the ImprotWalletCallback methods. Those methods remember
 * name, password and tip, set walletType, and call a JavaScript function in a local page loaded in
 * the WebView. The page answers by calling importWallet through the "Interactive" bridge with a
 * JSON result. On success, the wallet is saved through DbService, written to shared preferences,
 * and MainActivity is started; importWallet relies on the fields a callback set first.
 */
package com.dalnerio.otbank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.TabFragmentAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.callback.ImprotWalletCallback;
import com.dalnerio.otbank.greendao.DbService;
import com.dalnerio.otbank.model.WalletModel;
import com.dalnerio.otbank.ui.fragment.ImportFragmentKs;
import com.dalnerio.otbank.ui.fragment.ImportFragmentMn;
import com.dalnerio.otbank.ui.fragment.ImportFragmentPk;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImportWalletActivity extends MyBaseActivity implements ImprotWalletCallback {

    @BindView(R.id.improt_wv)
    WebView webView;
    @BindView(R.id.improt_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.improt_viewpager)
    ViewPager viewPager;

    private TabFragmentAdapter adapter;
    /**
     * titleList entry i labels the fragment at index i in the tabs, so both lists must be filled
     * in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Set by whichever callback started the import to MN-Wallet, KS-Wallet or PK-Wallet. It is
     * stored with the wallet and as walletId.
     */
    private String walletType;
    private String walletName;
    private String password;
    private String passwordTip;
    private SharedPreferencesUtils share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_import_wallet;
    }

    @Override
    protected void initView() {
        share = SharedPreferencesUtils.getInstance();
        titleList.add(getResources().getString(R.string.importwallet_mnemonicword));
        titleList.add(getResources().getString(R.string.importwallet_officialwallet));
        titleList.add(getResources().getString(R.string.keystore));
        fragments.add(new ImportFragmentMn());
        fragments.add(new ImportFragmentKs());
        fragments.add(new ImportFragmentPk());
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), titleList, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        initWebView();
    }

    @JavascriptInterface
    public void importWallet(String string) throws JSONException {
        // Closes the progress dialog that the keystore and private-key paths opened.
        CustomDialog.getInstance(ImportWalletActivity.this).dismiss();
        JSONObject importObj = new JSONObject(string);
        // the page answers status false with msg for input it cannot import, e.g. a wrong keystore password
        if (!importObj.optBoolean("status")) {
            ToastUtils.show(importObj.optString("msg"));
            return;
        }
        String address = importObj.optString("address");
        Log.e("importWallet===", address);
        String privateKey = importObj.optString("privateKey");
        String mnemonic = importObj.optString("mnemonic");
        // Stamps the creation time in the device's local time zone as yyyy-MM-dd HH:mm:ss.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        // Stores the address, type, key material, password, tip, a starting balance string of
        // "0.0000", the timestamp and two true flags as one WalletModel.
        DbService.getInstance(ImportWalletActivity.this).insertOrReplace(new WalletModel(address,
                walletType,
                privateKey,
                mnemonic,
                password,
                passwordTip,
                "0.0000",
                dateString,
                true,
                true));
        // Appending "" turns a field that is still null into the text "null" rather than storing
        // null.
        share.addShared("walletId", walletType + "");
        share.addShared("walletName", walletName + "");
        share.addShared("walletAddr", address + "");
        share.addShared("privateKey", privateKey + "");
        if (activity == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getResources().getString(R.string.importwallet_import_success));

                // Waits one second after the toast before starting MainActivity and finishing this
                // screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(ImportWalletActivity.this, MainActivity.class));
                        finish();
                    }
                }, 1000);
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // JavaScript must be enabled for the import functions and the bridge to work.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(false);   //Support zoom
        webSetting.setUseWideViewPort(true);//Set up wide viewport mode
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//Set cache mode
        // the page keeps the wallet's keystore in localStorage
        webSetting.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Exposes this activity's @JavascriptInterface methods, here importWallet, to the page
        // under the name Interactive.
        webView.addJavascriptInterface(ImportWalletActivity.this, "Interactive");
        // Loads the import page bundled in the app's assets. Its functions are what the three
        // callbacks invoke.
        webView.loadUrl("file:///android_asset/Wap/Application/import_wallets.html");
    }

    @Override
    public void onMnCallBack(String password01, String mnemonic, String passwordTip01, String walletName01) {
        walletName = walletName01;
        password = password01;
        passwordTip = passwordTip01;
        walletType = "MN-Wallet";
        // values are passed as quoted JS string literals
        webView.loadUrl("javascript:import_mnemonic(" + JSONObject.quote(password) + ", " + JSONObject.quote(mnemonic) + ")");
    }

    @Override
    public void onKsCallBack(String password01, String keystore, String walletName01) {
        walletName = walletName01;
        password = password01;
        walletType = "KS-Wallet";
        // The keystore path shows the progress dialog that importWallet later dismisses; the
        // mnemonic path shows none.
        CustomDialog.getInstance(this).show();
        CustomDialog.getInstance(ImportWalletActivity.this).setContent(getResources().getString(R.string.in_processing) + "...");
        webView.loadUrl("javascript:import_keystore(" + JSONObject.quote(password) + ", " + JSONObject.quote(keystore) + ")");
    }

    @Override
    public void onPkCallBack(String password01, String privateKey, String passwordTip01, String walletName01) {
        walletName = walletName01;
        password = password01;
        passwordTip = passwordTip01;
        walletType = "PK-Wallet";
        CustomDialog.getInstance(this).show();
        CustomDialog.getInstance(ImportWalletActivity.this).setCanceledOnTouchOutside(false);
        CustomDialog.getInstance(ImportWalletActivity.this).setContent(getResources().getString(R.string.in_processing) + "...");
        // The private-key call runs 3000 ms later, with the dialog already up and not closable by
        // an outside tap. It uses the callback's own parameters rather than the fields.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:import_privateKey(" + JSONObject.quote(password01) + ", " + JSONObject.quote(privateKey) + ")");
            }
        }, 3000);
    }

    @Override
    public void onAgreeCallBack() {
        // Opens the agreement article, id "9", in CustomWebViewActivity with the
        // register_agreement string as its title.
        startActivity(new Intent(ImportWalletActivity.this, CustomWebViewActivity.class)
                .putExtra("aid", "9")
                .putExtra("title", getResources().getString(R.string.register_agreement)));
    }
}
