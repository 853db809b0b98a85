/*
 * Fetches the coin list for the exchange record filter and hands it to an attached View. getData
 * posts the stored user id and token to the coin list endpoint; the callback builds one CoinModel
 * per array entry with only id and name set, then calls showData, or showFailureMessage with the
 * server's msg or a network error text. attachView has to come first, or no View call is made.
 */
package com.dalnerio.otbank.presenter;

import android.content.Context;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.model.CoinModel;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.presenter.contract.ExchangeRecContract;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the coins the exchange records can be filtered by (id and name) from HttpModel.CoinList.
 * The View is called on the network thread.
 */
public class ExchangeRecPresenter<V extends ExchangeRecContract.View<List<CoinModel>>> {

    /**
     * Checked for null before every View call, so results arriving while no view is attached are
     * ignored.
     */
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void getData(final Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(context, HttpModel.CoinList, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                // Any code other than 1 counts as failure, including a missing code, for which
                // optInt gives 0.
                if (json.optInt("code") != 1) {
                    if (view != null) {
                        view.showFailureMessage(json.optString("msg"));
                    }
                    return;
                }
                // getJSONArray throws when data is missing or not an array, and that JSONException
                // propagates out of httpCallback before showData is reached.
                JSONArray array = json.getJSONArray("data");
                List<CoinModel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    CoinModel model = new CoinModel();
                    model.setId(obj.optString("id"));
                    model.setName(obj.optString("name"));
                    list.add(model);
                }
                if (view != null) {
                    view.showData(list);
                }
            }

            @Override
            public void httpCallbackFailed(String errorMsg) {
                if (view != null) {
                    // The transport error text is not shown; the View gets the localised
                    // net_connect_error string instead.
                    view.showFailureMessage(context.getString(R.string.net_connect_error));
                }
            }
        }).doPost();
    }
}
