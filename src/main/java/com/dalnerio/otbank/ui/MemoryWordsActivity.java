/*
 * Fetches a word list for a user from the server, shows it, and hands it on to the confirmation
 * screen. initView takes the "uname" extra and posts it as "phone" to HttpModel.MemoryWords. The
 * response handler runs on the UI thread and writes the "data" array into the words TextView as
 * space-separated text. The next button forwards whatever that TextView holds, together with
 * uname, to MemoryWordsActivity2, so pressing it before a successful response forwards the
 * layout's initial text.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemoryWordsActivity extends MyBaseActivity {

    /**
     * Read once from the "uname" extra; sent as "phone" in the request and passed on to
     * MemoryWordsActivity2.
     */
    private String uname;

    @BindView(R.id.memory_words)
    TextView words;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_words;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        uname = intent.getStringExtra("uname");
        getMemory(uname);
    }

    @OnClick(R.id.memory_words_next)
    public void onClick() {
        if (CustomUtils.isClickAllowed()) {
            // The words keep the trailing space added in getMemory, e.g. "a b ";
            // MemoryWordsActivity2 splits on single spaces and String.split drops the trailing
            // empty part, giving [a, b].
            startActivity(new Intent(this, MemoryWordsActivity2.class).putExtra("mnemonic", words.getText().toString()).putExtra("uname", uname));
        }
    }

    /**
     * 获取助记词
     */
    private void getMemory(String uname) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", uname);
        new OkHttpUtils(this, HttpModel.MemoryWords, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (null != activity) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);

                                // optInt yields 0 when "code" is missing, so such a response takes
                                // the failure branch and toasts msg, which optString turns into ""
                                // when absent.
                                int code = jsonObject.optInt("code");
                                String msg = jsonObject.optString("msg");
                                if (1 == code) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    StringBuilder sb = new StringBuilder();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is cast to String and followed by one
                                        // space, so ["a", "b"] becomes "a b ".
                                        sb.append((String) jsonArray.get(i) + " ");
                                    }
                                    words.setText(sb);
                                } else {
                                    ToastUtils.show(msg);
                                }

                            } catch (JSONException e) {
                                // A response that cannot be parsed is reported as a network error.
                                e.printStackTrace();
                                ToastUtils.show(getResources().getString(R.string.net_connect_error));
                            }
                        }
                    });
                }

            }

            // A failed request leaves the words view unchanged.
            @Override
            public void httpCallbackFailed(String error) {

            }
        }).doPost();

    }
}
