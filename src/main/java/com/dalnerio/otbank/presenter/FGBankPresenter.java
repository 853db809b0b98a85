/*
 * Loads the bank page data in three independent posts, each sending the stored user id and token
 * built by userParams. getData starts the coin list request and then, without waiting for it, the
 * latest-record request, so showData and showLatestRec or noLatestRec may arrive in either order;
 * getMoney is called on its own. Each callback re-reads the volatile view and makes no call once
 * detachView has cleared it. Only the coin list reports errors through showFailureMessage; the
 * other two requests end in noLatestRec or in no call at all.
 */
package com.dalnerio.otbank.presenter;

import android.content.Context;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.model.CoinModel;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.presenter.contract.FGBankContract;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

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
 * Loads the bank page: the user's coins from HttpModel.CoinList
 * (data[]{id, name, num, money, img (path relative to HttpModel.URL)}), the latest transaction
 * (the first row of HttpModel.PayRecord) and the total (data.total of HttpModel.GetBankMoney).
 * The View is called on the network thread, and no more once detached.
 */
public class FGBankPresenter<V extends FGBankContract.View> {

    /**
     * volatile so that clearing it in detachView on the main thread is seen by callbacks running
     * on the network thread.
     */
    private volatile V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * A fresh map on every call, so getLatestRec can add its own keys without affecting the other
     * requests.
     */
    private Map<String, Object> userParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        return map;
    }

    /**
     * The coin list, then showData; and the latest transaction, then showLatestRec or noLatestRec.
     */
    public void getData(final Context context) {
        new OkHttpUtils(context, HttpModel.CoinList, userParams(), new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                if (json.optInt("code") != 1) {
                    if (view != null) {
                        view.showFailureMessage(json.optString("msg"));
                    }
                    return;
                }
                JSONArray array = json.getJSONArray("data");
                List<CoinModel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    CoinModel model = new CoinModel();
                    model.setId(obj.optString("id"));
                    model.setName(obj.optString("name"));
                    model.setNumber(obj.optString("num"));
                    model.setMoney(obj.optString("money"));
                    // The server sends a relative path, so prefixing URL turns "img/eth.png" into
                    // URL + "img/eth.png". A missing img makes optString return "", leaving just
                    // URL.
                    model.setImg(HttpModel.URL + obj.optString("img"));
                    list.add(model);
                }
                if (view != null) {
                    view.showData(list);
                }
            }

            @Override
            public void httpCallbackFailed(String errorMsg) {
                if (view != null) {
                    view.showFailureMessage(context.getString(R.string.net_connect_error));
                }
            }
        }).doPost();
        // Started right after the coin list post, not from its callback, so both requests are in
        // flight at once.
        getLatestRec(context);
    }

    /**
     * The newest row of the user's payment records, all coins and kinds (bill_type ""). Anything
     * but such a row hides the latest-record line.
     */
    private void getLatestRec(Context context) {
        Map<String, Object> map = userParams();
        // Together with page 1, this asks for the first page of records, whose first row is the
        // newest.
        map.put("bill_type", "");
        map.put("page", 1);
        new OkHttpUtils(context, HttpModel.PayRecord, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                JSONArray array = json.optJSONArray("data");
                // Checked before anything else so a detached page gets neither noLatestRec nor
                // showLatestRec.
                if (view == null) {
                    return;
                }
                // optJSONArray gives null when data is missing or not an array; that, an empty
                // array or any code other than 1 all lead to noLatestRec.
                if (json.optInt("code") != 1 || array == null || array.length() < 1) {
                    view.noLatestRec();
                    return;
                }
                JSONObject obj = array.getJSONObject(0);
                // Built per reply since SimpleDateFormat is not thread-safe; it formats in the
                // device's default time zone and locale.
                SimpleDateFormat format = new SimpleDateFormat("MM.dd.yyyy HH:mm");
                CoinModel model = new CoinModel();
                model.setBill_typ(obj.optInt("bill_type"));
                model.setName(obj.optString("currency_mark"));
                model.setNumber(obj.optString("num"));
                // time arrives in seconds and Date takes milliseconds, hence the multiplication by
                // 1000; a missing time gives 0 and so formats as the epoch in the device's zone.
                model.setDate2(format.format(new Date(obj.optLong("time") * 1000)));
                view.showLatestRec(model);
            }

            @Override
            public void httpCallbackFailed(String errorMsg) {
                if (view != null) {
                    view.noLatestRec();
                }
            }
        }).doPost();
    }

    /**
     * The user's total, then showMoney. A failure leaves the shown total as it is.
     */
    public void getMoney(Context context) {
        new OkHttpUtils(context, HttpModel.GetBankMoney, userParams(), new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                // Requires code 1 and an attached view; getJSONObject then throws if data is
                // absent, which stops before showMoney is called.
                if (json.optInt("code") == 1 && view != null) {
                    view.showMoney(json.getJSONObject("data").optString("total"));
                }
            }

            @Override
            public void httpCallbackFailed(String errorMsg) {
            }
        }).doPostNoNeed();
    }
}
