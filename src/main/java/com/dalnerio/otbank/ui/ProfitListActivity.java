/*
 * Shows the user's earnings summary. When the screen starts it sends two authenticated POSTs. The
 * profit-list reply fills eight text views. The bank-money reply is parsed and logged, but no view
 * is changed. Both replies arrive asynchronously. Each is handled on the main thread only while
 * the base class's activity reference is non-null. Views are set only when the reply carries code
 * 1; any other code toasts the server's msg.
 */
package com.dalnerio.otbank.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfitListActivity extends MyBaseActivity {

    /**
     * These fields, and the image below, are assigned by ProfitListActivity_ViewBinding. They are
     * null before binding and again after unbind.
     */
    @BindView(R.id.profit_list_allearns)
    TextView allEarns;

    @BindView(R.id.profit_list_price)
    TextView price;

    @BindView(R.id.profit_list_numvalue)
    TextView numValue;

    @BindView(R.id.profit_list_numallvalue)
    TextView numAllValue;

    @BindView(R.id.profit_list_earns)
    TextView earns;

    @BindView(R.id.profit_list_starearns)
    TextView starEarns;

    @BindView(R.id.profit_list_recommend)
    TextView recommend;

    @BindView(R.id.profit_list_backfee)
    TextView backFee;

    @BindView(R.id.profit_vip)
    ImageView vipImg;

    @Override
    protected void initView() {
        // The two requests are independent and asynchronous, so their responses may be handled in
        // either order; neither depends on the other finishing first.
        getMoney();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profitlist;
    }

    @OnClick(R.id.profitlist_back_btn)
    public void onClickListener(View view){
        // Only the back button is bound to this handler, so the single case closes the screen.
        switch (view.getId()){
            case R.id.profitlist_back_btn:
                finish();
                break;
        }
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // Both requests in this class authenticate with the user id and token read from shared
        // preferences.
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils okHttpUtils = new OkHttpUtils(ProfitListActivity.this, HttpModel.ProfitList, map,
                new OkHttpUtils.NetCallBack() {
                    @Override
                    public void httpCallback(String result) {
                        // The reply is handled only while the base class's activity reference is
                        // non-null. runOnUiThread then moves parsing and view updates onto the
                        // main thread, which Android requires before touching views.
                        if (activity!=null){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        Log.e("ProfitList-----", jsonObject.toString());
                                        // optInt yields 0 when code is absent or not numeric, so
                                        // any such reply takes the failure branch. There msg is
                                        // toasted, as an empty string if it is missing.
                                        int code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");
                                        if (code == 1) {
                                            JSONObject data = jsonObject.optJSONObject("data");
                                            // optString returns an empty string for a missing key,
                                            // so an absent amount shows as blank text rather than
                                            // raising an error.
                                            allEarns.setText("" + data.optString("allEarns"));
                                            // Example: with price "1.5" the view reads the
                                            // localized real-time-price label followed by 1.5,
                                            // inside full-width parentheses.
                                            price.setText("（" + getResources().getString(R.string.eoc_real_time_price) + data.optString("price") + "）");
                                            numValue.setText(getResources().getString(R.string.today_value) + data.optString("numValue"));
                                            // The partner figure is read from the hasopenoilnum
                                            // key, not from numValue.
                                            numAllValue.setText("（" + getResources().getString(R.string.partner_value) + "：" + data.optString("hasopenoilnum") + ")");
                                            earns.setText("" + data.optString("earns"));
                                            starEarns.setText("" + data.optString("starEarns"));
                                            recommend.setText("" + data.optString("recommendEarns"));
                                            backFee.setText("" + data.optString("backFee"));
                                        } else {
                                            ToastUtils.show(msg);
                                        }
                                    } catch (JSONException e) {
                                        // A body that is not valid JSON is only printed; the views
                                        // keep their current text and no toast appears.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    // A failed request leaves the views as they were and shows no message.
                    @Override
                    public void httpCallbackFailed(String backMessage) {

                    }
                });
        okHttpUtils.doPost();
    }

    /**
     * Uses the same id and token parameters as getData, but posts to the bank-money endpoint. On
     * code 1 it reads data.vip and logs this activity next to the base class's activity reference;
     * it sets no view.
     */
    public void getMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils okHttpUtils = new OkHttpUtils(ProfitListActivity.this, HttpModel.GetBankMoney, map,
                new OkHttpUtils.NetCallBack() {
                    @Override
                    public void httpCallback(String result) {
                        if (activity!=null){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        Log.e("GetBankMoney-----", jsonObject.toString());
                                        int code = jsonObject.optInt("code");
                                        String msg = jsonObject.optString("msg");
                                        if (code == 1) {
                                            JSONObject data = jsonObject.optJSONObject("data");
                                            String vipStr = data.optString("vip");
                                            Log.e("activity---","--"+ ProfitListActivity.this+"-"+MyBaseActivity.activity);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void httpCallbackFailed(String backMessage) {

                    }
                });
        okHttpUtils.doPost();
    }
}
