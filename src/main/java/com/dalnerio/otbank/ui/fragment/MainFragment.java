/*
 * Runs the wallet home screen: the stored wallet name and shortened address, the ETH balance with
 * its dollar value, an optional second coin card and a popup menu. Each onResume loads a local
 * HTML page in the WebView. When the page finishes loading, its get_eth_balance is called with the
 * address, and the page answers through the Interactive bridge by calling getEthBalance. That
 * method stores the floored balance and requests the ETH price, and the price reply turns price
 * times balance into totalMoney. getDBTData adds its coin's value to totalMoney, so it depends on
 * the ETH step coming first.
 */
package com.dalnerio.otbank.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.FragmentMainAdapter;
import com.dalnerio.otbank.base.BaseFragment;
import com.dalnerio.otbank.base.BaseView;
import com.dalnerio.otbank.model.CoinModel;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.ui.CoinDetailsActivity;
import com.dalnerio.otbank.ui.ExportWalletActivity;
import com.dalnerio.otbank.ui.ImportWalletActivity;
import com.dalnerio.otbank.ui.LoginActivity;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so one onClick serves both the fragment's views and the popup
 * menu's items.
 */
public class MainFragment extends BaseFragment implements BaseView, View.OnClickListener {

    @BindView(R.id.fg_main_rv)
    RecyclerView recyclerView;
    @BindView(R.id.fg_main_menu)
    ImageView menu;
    @BindView(R.id.fg_main_wallet_addr)
    TextView walletAddr;
    @BindView(R.id.fg_main_wallet_name)
    TextView name;
    @BindView(R.id.fg_main_total)
    TextView total;
    @BindView(R.id.fg_main_cl)
    ConstraintLayout cl;
    @BindView(R.id.fg_main_cl2)
    ConstraintLayout cl2;
    @BindView(R.id.fg_mian_img)
    ImageView ethLogo;
    @BindView(R.id.fg_mian_img2)
    ImageView dbtLogo;
    @BindView(R.id.fg_main_num)
    TextView ethNum;
    @BindView(R.id.fg_main_num2)
    TextView dbtNum;
    @BindView(R.id.fg_main_money)
    TextView ethMoney;
    @BindView(R.id.fg_main_money2)
    TextView dbtMoney;
    @BindView(R.id.fg_main_name)
    TextView ethName;
    @BindView(R.id.fg_main_name2)
    TextView dbtName;
    @BindView(R.id.fg_main_unlogin)
    TextView unLogin;
    @BindView(R.id.fg_main_uimg)
    ImageView uimg;
    @BindView(R.id.fg_main_wv)
    WebView webView;
    /**
     * Replaced each time the popup opens, so only the latest popup's views are referenced here.
     */
    MyPopViewHolder popViewHolder;

    /**
     * Holds the three popup menu items; the constructor fills them through ButterKnife, which uses
     * MainFragment$MyPopViewHolder_ViewBinding.
     */
    class MyPopViewHolder {
        @BindView(R.id.pop_main_create)
        TextView create;
        @BindView(R.id.pop_main_import)
        TextView imp;
        @BindView(R.id.pop_main_record)
        TextView record;

        public MyPopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private FragmentMainAdapter adapter;

    private String coinDBTId;
    private String coinDBTName;
    /**
     * ETH balance already floored to four decimals by getEthBalance; getETHData multiplies it by
     * the price, and onClick passes it to the ETH details screen.
     */
    private String balanceETH;
    private String balanceDBT;
    /**
     * ETH value from the last successful getETHData reply; getDBTData adds the second coin's value
     * to it, so the combined total depends on this being set first.
     */
    private String totalMoney;
    private String totalDBTMoney;
    private SharedPreferencesUtils share;


    private List<CoinModel> list = new ArrayList<>();
    private String address;
    private String ethPrice;
    /**
     * Copied from shared preferences in onResume; "-1" means no signed-in user and makes
     * getETHData's reply show the login prompt.
     */
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        uimg.setOnClickListener(this);
        // onResume reads share, which is assigned only here, so this setup has to come before the
        // first onResume.
        share = SharedPreferencesUtils.getInstance();
        address = share.getShared("walletAddr");
        name.setText(share.getShared("walletName"));
        Log.e("========", address);
        // The coin cards, the login prompt, the menu icon and the address all route taps to this
        // fragment's onClick.
        cl.setOnClickListener(this);
        cl2.setOnClickListener(this);
        unLogin.setOnClickListener(this);
        menu.setOnClickListener(this);
        walletAddr.setOnClickListener(this);
    }

    /**
     * 获取ETH数据
     */
    private void getETHData() {
        // The ETH info request sends no parameters.
        Map<String, Object> map = new HashMap<>();
        new OkHttpUtils(getActivity(), HttpModel.GetETHInfo, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                // The reply can arrive after the fragment has left its activity; a null activity
                // drops the result, and the views are touched only on the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("GetETHInfo-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (1 == code) {
                                    JSONObject data = object.optJSONObject("data");
                                    ethPrice = data.optString("price");
                                    String currencyLogo = data.optString("currency_logo");
                                    Glide.with(getActivity()).load(HttpModel.URL + currencyLogo).into(ethLogo);
                                    // With price "2000.5" and balanceETH "1.2345" the product is
                                    // 2469.61725; FLOOR formatting with pattern 0.0000 gives
                                    // "2469.6172", which becomes totalMoney and the shown total.
                                    double totalDouble = new BigDecimal(ethPrice).multiply(new BigDecimal(balanceETH)).doubleValue();

                                    DecimalFormat df = new DecimalFormat("0.0000");
                                    df.setRoundingMode(RoundingMode.FLOOR);
                                    totalMoney = df.format(totalDouble);

                                    ethNum.setText(balanceETH);
                                    ethMoney.setText("$ " + totalMoney);
                                    Log.e("totalMoney,,", totalMoney);
                                    total.setText(df.format(totalDouble));
                                } else {
                                    ToastUtils.show(msg);
                                }
                                // The login prompt is set from uid on every reply that parses,
                                // whether or not code was 1.
                                if ("-1".equals(uid)) {
                                    unLogin.setVisibility(View.VISIBLE);
                                } else {
                                    unLogin.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismisses the shared per-activity dialog before reporting the
                            // network error.
                            CustomDialog.getInstance(getActivity()).dismiss();
                            ToastUtils.show(getResources().getString(R.string.net_connect_error));
                            Log.e("1111", getResources().getString(R.string.net_connect_error));
                        }
                    });
                }
            }
        }).doPost();
    }

    /**
     * 获取DBT数据
     */
    private void getDBTData() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the ETH request, this one carries the stored user id and token.
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(getActivity(), HttpModel.GetDBTInfo, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("GetDBTInfo-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                // The second coin card is shown only when code is 1 and is hidden
                                // otherwise.
                                if (1 == code) {
                                    JSONObject data = object.optJSONObject("data");
                                    coinDBTId = data.optString("type");
                                    coinDBTName = data.optString("name");
                                    balanceDBT = data.optString("num");
                                    String logo = data.optString("logo");
                                    totalDBTMoney = data.optString("price_count");

                                    cl2.setVisibility(View.VISIBLE);
                                    // The total becomes the ETH value plus price_count, for
                                    // example "2469.6172" + "10.5" = 2480.1172. This formatter
                                    // keeps DecimalFormat's default HALF_EVEN rounding instead of
                                    // FLOOR.
                                    double totalDouble = new BigDecimal(totalMoney).add(new BigDecimal(totalDBTMoney)).doubleValue();

                                    DecimalFormat df = new DecimalFormat("0.0000");
                                    total.setText(df.format(totalDouble));
                                    dbtNum.setText(balanceDBT);
                                    dbtName.setText(coinDBTName);
                                    dbtMoney.setText("$ " + totalDBTMoney);
                                    Glide.with(getActivity()).load(HttpModel.URL + logo).into(dbtLogo);
                                } else {
                                    cl2.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            // Failures of this request are ignored, and the card stays as it was.
            @Override
            public void httpCallbackFailed(String result) {
            }
        }).doPostNoNeed();
    }

    private void showPopWindow() {

        // Each menu tap inflates a fresh view and holder and wires their three items to onClick.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_fg_main, null);
        popViewHolder = new MyPopViewHolder(view);
        popViewHolder.create.setOnClickListener(this);
        popViewHolder.imp.setOnClickListener(this);
        popViewHolder.record.setOnClickListener(this);

        // The last argument makes the popup focusable; with the empty ColorDrawable background, a
        // touch outside it or the back key dismisses it.
        PopupWindow popupWindow = new PopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Placed at the top right of the window that holds menu, 16dp in from the right edge, with
        // no vertical offset.
        popupWindow.showAtLocation(menu, Gravity.TOP | Gravity.RIGHT, CustomUtils.dp2px(16), 0);
    }

    @Override
    public void onClick(View view) {
        // Popup items reach this switch too, because showPopWindow sets this fragment as their
        // listener.
        switch (view.getId()) {
            case R.id.fg_main_cl:
                // The ETH card passes the fixed id and name "ETH" plus whatever balance and value
                // the fields hold at tap time.
                startActivity(new Intent(getActivity(), CoinDetailsActivity.class)
                        .putExtra("coinId", "ETH")
                        .putExtra("coinName", "ETH")
                        .putExtra("coinBalance", balanceETH)
                        .putExtra("coinMoney", totalMoney)
                );
                break;
            case R.id.fg_main_cl2:
                // The id, name, balance and value here all come from the last successful
                // getDBTData reply.
                startActivity(new Intent(getActivity(), CoinDetailsActivity.class)
                        .putExtra("coinId", coinDBTId)
                        .putExtra("coinName", coinDBTName)
                        .putExtra("coinBalance", balanceDBT)
                        .putExtra("coinMoney", totalDBTMoney)
                );
                break;
            case R.id.fg_main_menu:
                showPopWindow();
                break;
            case R.id.fg_main_unlogin:
                //跳转到登录页面
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.pop_main_create:
                startActivity(new Intent(getActivity(), ExportWalletActivity.class));
                break;
            case R.id.pop_main_import:
                startActivity(new Intent(getActivity(), ImportWalletActivity.class));
                break;
            case R.id.pop_main_record:

                break;
            case R.id.fg_main_uimg:
                if (CustomUtils.isClickAllowed()) {
                    Log.e("isClickAllowed----", "" + CustomUtils.isClickAllowed());
                }
                break;
            case R.id.fg_main_wallet_addr:
                startActivity(new Intent(getActivity(), ExportWalletActivity.class));
                break;
        }
    }

    /**
     * Called from the page's JavaScript through the Interactive bridge, on a WebView thread rather
     * than the UI thread; msg is JSON with address and balance fields.
     */
    @JavascriptInterface
    public void getEthBalance(String msg) throws JSONException {
        CoinModel model = new CoinModel();
        JSONObject object = new JSONObject(msg);
        String address = object.optString("address");
        String balance = object.optString("balance");

        // FLOOR truncates instead of rounding, so "1.23456789" becomes "1.2345" and the shown
        // balance never exceeds the reported one.
        DecimalFormat df = new DecimalFormat("0.0000");
        df.setRoundingMode(RoundingMode.FLOOR);
        balanceETH = df.format(Double.parseDouble(balance));

        model.setNumber(balance);
        model.setWalletId(address);
        Log.e("getEthBalance========", balance);
        // balanceETH is set before this request starts, so the price reply can multiply it.
        getETHData();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        Log.e("getEthBalance========", "initWebView");
        // JavaScript has to be on for the page's own script and for the javascript: call made in
        // onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        // Cached copies are used whenever present, even expired ones, before going to the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new MyWebViewClient());
        // Exposes this fragment to the page under the name Interactive, which is how the page
        // reaches getEthBalance.
        webView.addJavascriptInterface(this, "Interactive");
        webView.loadUrl("file:///android_asset/Wap/Application/getBalance.html");
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("onPageFinished=======", "onPageFinished");
            // After the page loads, its get_eth_balance function is called with the stored address
            // in single quotes, which starts the chain that ends in getEthBalance and getETHData.
            view.loadUrl("javascript:get_eth_balance('" + address + "')");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume---", "FGMain");
        // "-1" means no wallet and shows nothing. Otherwise only the first and last six characters
        // are kept, so a 42-character address shows its six leading characters, "..." and its six
        // trailing ones.
        String shownAddr = share.getShared("walletAddr");
        if ("-1".equals(shownAddr)) {
            shownAddr = "";
        } else {
            String head = shownAddr.substring(0, 6);
            String tail = shownAddr.substring(shownAddr.length() - 6, shownAddr.length());
            shownAddr = head + "..." + tail;
        }
        walletAddr.setText(shownAddr);
        // uid is refreshed before initWebView starts the balance chain that later reads it.
        uid = share.getShared("userId");
        // Any value other than "-1" loads the same bundled drawable, not a downloaded photo.
        if (!"-1".equals(share.getShared("userPhoto"))) {
            Glide.with(getActivity()).load(R.drawable.icon_main_coinimg).into(uimg);
        }
        // Running this on every resume reloads the page, so balances and totals are fetched again
        // each time the fragment returns to the foreground.
        initWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls destoryDialog on the same per-activity CustomDialog that the ETH failure path
        // dismisses.
        CustomDialog.getInstance(getActivity()).destoryDialog();
    }
}
