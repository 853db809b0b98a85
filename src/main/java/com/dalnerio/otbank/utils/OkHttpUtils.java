package com.dalnerio.otbank.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

/**
 * One form POST to the server. Every parameter is sent as text (String.valueOf, so an Integer page
 * goes as "1" and a null as "null"). The reply body goes to httpCallback, a network or HTTP error
 * to httpCallbackFailed; both run on OkHttp's thread, not the UI thread. Callers show and hide
 * their own waiting dialog.
 */
public class OkHttpUtils {

    private static final String TAG = "OkHttpUtils";
    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final Map<String, Object> params;
    private final NetCallBack callBack;

    public OkHttpUtils(Context context, String url, Map<String, Object> params, NetCallBack callBack) {
        this.url = url;
        this.params = params;
        this.callBack = callBack;
    }

    public void doPost() {
        post();
    }

    /**
     * The same request as doPost. The callers use it for look-ups whose failure they ignore (the
     * balance, the DBT info).
     */
    public void doPostNoNeed() {
        post();
    }

    private void post() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, url + " failed: " + e);
                callBack.httpCallbackFailed(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) {
                        callBack.httpCallbackFailed(response.code() + " " + response.message());
                        return;
                    }
                    body = responseBody.string();
                } catch (IOException e) {
                    Log.e(TAG, url + " failed: " + e);
                    callBack.httpCallbackFailed(String.valueOf(e.getMessage()));
                    return;
                }
                try {
                    callBack.httpCallback(body);
                } catch (JSONException e) {
                    // A reply that is not the JSON the caller expects is reported as a failure.
                    Log.e(TAG, url + " bad reply: " + e);
                    callBack.httpCallbackFailed(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public interface NetCallBack {
        void httpCallback(String result) throws JSONException;

        void httpCallbackFailed(String errorMsg);
    }
}
