/*
 * Fills a coin's header from intent extras, fetches the balance itself when none was passed, and
 * pages the coin's transaction history into a RecyclerView. The balance has two sources:
 * getBalance scans the CoinList reply for the entry whose id matches coinId, while the ETH path
 * loads a local page that calls getEthBalance through a JavaScript bridge, which then prices the
 * balance with GetETHInfo. getData loads history one page at a time. curPage and isAllLoad are
 * shared with the scroll listener, which requests the next page when scrolling stops on the last
 * row after a non-empty page. The pay and open-pool buttons pass coinBalance on, so after a fetch
 * they pass the fetched value.
 */
package com.dalnerio.otbank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.adapter.CoinDetailsAdapter;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.model.TransactionModel;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.weight.MyTitleBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 币种详情
 * Shows one coin with its balance, value and transaction list, and hands the coin on to the
 * pay, receive, open-pool and exchange screens. Extras: coinId, coinName, coinBalance, coinMoney
 * (PayResultActivity passes only the first two).
 */
public class CoinDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    private MyTitleBar titleBar;
    private ImageView coinImage;
    private TextView balanceTv;
    private TextView moneyTv;
    private TextView noData;
    private RecyclerView recyclerView;
    private WebView webView;

    private CoinDetailsAdapter adapter;
    /**
     * Backing list shared with the adapter. getData clears it for page 1, appends later pages,
     * then notifies the adapter.
     */
    private List<TransactionModel> list = new ArrayList<>();
    /**
     * Page number sent as "page", starting at 1; only the scroll listener advances it.
     */
    private int curPage = 1;
    /**
     * Set true after a page that returned rows and false after an empty page, which stops further
     * paging. It starts false, so paging begins only once a page has returned data.
     */
    private boolean isAllLoad;

    private String coinId;
    private String coinName;
    private String coinBalance;
    private String coinMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_details;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // coinId is used both to match CoinList entries and as currency_id for history; coinName
        // drives the title and the icon.
        coinId = intent.getStringExtra("coinId");
        coinName = intent.getStringExtra("coinName");
        coinBalance = intent.getStringExtra("coinBalance");
        coinMoney = intent.getStringExtra("coinMoney");

        titleBar = findViewById(R.id.coindetails_title_bar);
        coinImage = findViewById(R.id.coindetails_img);
        balanceTv = findViewById(R.id.coindetails_balance);
        moneyTv = findViewById(R.id.coindetails_money);
        noData = findViewById(R.id.coindetails_nodata);
        recyclerView = findViewById(R.id.coindetails_rv);
        webView = findViewById(R.id.coindetails_wv);
        findViewById(R.id.coindetails_btn_pay).setOnClickListener(this);
        findViewById(R.id.coindetails_btn_receive).setOnClickListener(this);
        findViewById(R.id.coindetails_btn_pool).setOnClickListener(this);
        findViewById(R.id.coindetails_btn_exchange).setOnClickListener(this);

        if (coinName != null) {
            titleBar.setTitle(coinName);
        }
        setCoinImage();
        // Missing extras show blank text instead of "null"; the money line gets its "$ " prefix
        // only when a value was passed.
        balanceTv.setText(coinBalance == null ? "" : coinBalance);
        moneyTv.setText(coinMoney == null ? "" : "$ " + coinMoney);
        // Without a balance (from PayResultActivity) the screen reads it as the screens that open
        // it do: ETH from the wallet's balance page and GetETHInfo's price, a bank coin from CoinList.
        if (coinBalance == null) {
            // This test is on coinId, while setCoinImage tests coinName. An entry whose id is not
            // "ETH" takes the getBalance path instead.
            if ("ETH".equals(coinId)) {
                initWebView();
            } else {
                getBalance();
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoinDetailsAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.set_OnItemClickListener((view, position) -> {
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Fires only when scrolling stops with the last row fully visible. For
                    // example, with 10 rows loaded, position 9 must be completely on screen.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        // isAllLoad gates the next request, so an empty page ends paging.
                        if (isAllLoad) {
                            curPage++;
                            getData();
                        }
                    }
                }
            }
        });
        // The first page is requested whether or not the balance is also being fetched.
        getData();
    }

    /**
     * Icons are chosen by coinName; any other name leaves the layout's default image.
     */
    private void setCoinImage() {
        if ("ETH".equals(coinName)) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_eth));
        } else if ("BTC".equals(coinName)) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_btn));
        } else if ("EOC".equals(coinName)) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_eoc));
        } else if ("XRP".equals(coinName)) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_xrp));
        } else if ("LTC".equals(coinName)) {
            coinImage.setImageDrawable(getDrawable(R.drawable.coin_ltc));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coindetails_btn_pay:
                // Pay and open-pool receive coinBalance as coinNum. That is the extra, the fetched
                // value, or null while a fetch has not yet replied.
                startActivity(new Intent(this, PayActivity.class)
                        .putExtra("coinId", coinId)
                        .putExtra("coinName", coinName)
                        .putExtra("coinNum", coinBalance));
                break;
            case R.id.coindetails_btn_receive:
                startActivity(new Intent(this, ReceiveActivity.class)
                        .putExtra("coinId", coinId)
                        .putExtra("coinName", coinName));
                break;
            case R.id.coindetails_btn_pool:
                startActivity(new Intent(this, OpenPoolActivity.class)
                        .putExtra("coinId", coinId)
                        .putExtra("coinName", coinName)
                        .putExtra("coinNum", coinBalance));
                break;
            case R.id.coindetails_btn_exchange:
                // The exchange screen gets only the coin id.
                startActivity(new Intent(this, ExchangeActivity.class)
                        .putExtra("coinId", coinId));
                break;
            default:
                break;
        }
    }

    // 获取余额
    private void getBalance() {
        // CoinList returns all of the user's coins; only the entry whose id equals coinId updates
        // the header.
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.CoinList, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result);
                            Log.e("CoinList-----", obj.toString());
                            int code = obj.optInt("code");
                            String msg = obj.optString("msg");
                            if (code == 1) {
                                JSONArray array = obj.optJSONArray("data");
                                // The loop does not stop at a match, so if several entries share
                                // the id, the last one shown wins.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject coin = array.optJSONObject(i);
                                    if (coin.optString("id").equals(coinId)) {
                                        // num is shown as sent, without the four-decimal floor
                                        // applied on the ETH path.
                                        coinBalance = coin.optString("num");
                                        balanceTv.setText(coinBalance);
                                        moneyTv.setText("$ " + coin.optString("money"));
                                    }
                                }
                            } else {
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();
    }

    /**
     * Called by getBalance.html through "Interactive" on a WebView thread: the balance floored to
     * four decimals, as on the main screen, then its value at GetETHInfo's price.
     */
    @JavascriptInterface
    public void getEthBalance(String msg) throws JSONException {
        // FLOOR never rounds up a positive balance: 1.23456789 becomes "1.2345".
        DecimalFormat df = new DecimalFormat("0.0000");
        df.setRoundingMode(RoundingMode.FLOOR);
        // The page passes JSON whose balance field is text. A missing or non-numeric balance makes
        // parseDouble throw NumberFormatException, and optString turns a missing field into "".
        coinBalance = df.format(Double.parseDouble(new JSONObject(msg).optString("balance")));
        // This method runs on a WebView thread, so views are touched only through runOnUiThread.
        runOnUiThread(() -> balanceTv.setText(coinBalance));
        // GetETHInfo is sent an empty body. Its price is multiplied by the already floored balance
        // string, not the raw one.
        new OkHttpUtils(this, HttpModel.GetETHInfo, new HashMap<>(), new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) throws JSONException {
                // This reply is parsed directly in the callback, without runOnUiThread; only the
                // text update is posted to the UI thread.
                JSONObject obj = new JSONObject(result);
                if (obj.optInt("code") == 1) {
                    String price = obj.optJSONObject("data").optString("price");
                    // BigDecimal keeps the product exact before it becomes a double and is floored
                    // again to four places. A price of "2000.5" times a balance of "1.2345" gives
                    // 2469.61725, shown as "$ 2469.6172".
                    String money = df.format(new BigDecimal(price).multiply(new BigDecimal(coinBalance)).doubleValue());
                    runOnUiThread(() -> moneyTv.setText("$ " + money));
                }
            }

            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // JavaScript must be enabled before the page loads so that the bridge and get_eth_balance
        // can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to the page as Interactive; only its @JavascriptInterface method,
        // getEthBalance, can be called from script.
        webView.addJavascriptInterface(this, "Interactive");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the local page has loaded, its get_eth_balance function is called with the
                // stored wallet address passed as a quoted JavaScript string.
                view.loadUrl("javascript:get_eth_balance('" + SharedPreferencesUtils.getInstance().getShared("walletAddr") + "')");
            }
        });
        webView.loadUrl("file:///android_asset/Wap/Application/getBalance.html");
    }

    // 交易记录
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("bill_type", "");
        map.put("currency_id", coinId);
        // curPage is read when the request is built, so each call asks for whatever page the
        // scroll listener has reached.
        map.put("page", curPage);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.PayRecord, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 replaces the list's contents; later pages append to it.
                        if (curPage == 1)
                            list.clear();
                        try {
                            JSONObject json = new JSONObject(result);
                            Log.e("PayRecord-----", json.toString() + "-" + curPage + "-" + coinId);
                            int code = json.optInt("code");
                            String msg = json.optString("msg");
                            if (code == 1) {
                                JSONArray array = json.optJSONArray("data");
                                if (array == null || array.length() < 1) {
                                    // An empty first page shows the no-data view. An empty later
                                    // page only hides it, since rows are already on screen, and
                                    // clears isAllLoad to stop paging.
                                    noData.setVisibility(curPage > 1 ? View.GONE : View.VISIBLE);
                                    isAllLoad = false;
                                } else {
                                    isAllLoad = true;
                                    // time is in epoch seconds, multiplied by 1000 for Date, and
                                    // formatted month first in the device's default time zone.
                                    SimpleDateFormat format = new SimpleDateFormat("MM.dd.yyyy HH:mm");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) array.opt(i);
                                        TransactionModel model = new TransactionModel();
                                        model.setId(jsonObject.optString("id"));
                                        model.setName(jsonObject.optString("currency_mark"));
                                        model.setMoney(jsonObject.optString("num"));
                                        model.setAddress(jsonObject.optString("address"));
                                        model.setDate(format.format(new Date(jsonObject.optLong("time") * 1000)));
                                        // bill_type is kept as an int state for the adapter to
                                        // render.
                                        model.setState(jsonObject.optInt("bill_type"));
                                        list.add(model);
                                    }
                                    noData.setVisibility(View.GONE);
                                }
                                // The adapter is notified for both empty and filled pages, so a
                                // cleared page 1 is redrawn.
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();
    }
}
