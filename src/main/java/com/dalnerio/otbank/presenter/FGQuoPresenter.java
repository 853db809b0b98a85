/*
 * Fetches the quotation list and hands it to an attached View. getData posts an empty parameter
 * map, so no user id or token is sent; the callback builds one QuotationModel per entry of data
 * and calls showData, or calls showFailureMessage with the server's msg on a code other than 1, or
 * with net_connect_error on a transport failure.
 */
package com.dalnerio.otbank.presenter;

import android.content.Context;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.model.QuotationModel;
import com.dalnerio.otbank.presenter.contract.FGQuotationContract;
import com.dalnerio.otbank.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the quotation list from HttpModel.Quotation:
 * data[]{name, price, percent, flag ("1" = up), img (path relative to HttpModel.URL)}.
 * The View is called on the network thread.
 */
public class FGQuoPresenter<V extends FGQuotationContract.View<List<QuotationModel>>> {

    /**
     * Checked for null before each View call, so a reply arriving before attachView is dropped.
     */
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void getData(final Context context) {
        Map<String, Object> map = new HashMap<>();
        new OkHttpUtils(context, HttpModel.Quotation, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                // optInt returns 0 when code is missing, so such a reply is treated as a failure
                // and shows the server's msg, which is then "".
                if (json.optInt("code") != 1) {
                    if (view != null) {
                        view.showFailureMessage(json.optString("msg"));
                    }
                    return;
                }
                // getJSONArray throws when data is missing or not an array, so no showData call is
                // made for that reply.
                JSONArray array = json.getJSONArray("data");
                List<QuotationModel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    QuotationModel model = new QuotationModel();
                    model.setName(obj.optString("name"));
                    model.setPrice(obj.optString("price"));
                    model.setPercent(obj.optString("percent"));
                    // Kept as the raw string; a missing flag becomes "" from optString, which does
                    // not equal "1".
                    model.setFlag(obj.optString("flag"));
                    // Left relative, unlike FGBankPresenter which prefixes HttpModel.URL, so
                    // whoever loads this image must add the base itself.
                    model.setImg(obj.optString("img"));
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
    }
}
