/*
 * Runs the VIP screen. On start it fires four independent POST requests, for the rule text, the
 * balance, the available quota amounts and the user's VIP status, and each response is parsed on
 * the UI thread and written into the bound views. The quota response fills the id-to-amount map
 * and tags the two quota buttons with their ids, and a tap on one copies its amount into num. The
 * status response sets isVip, which decides whether the main button asks for a payment password
 * and applies with num, or withdraws. After a successful apply or withdrawal the status and
 * balance are fetched again.
 */
package com.dalnerio.otbank.ui;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.utils.CustomDialog;
import com.dalnerio.otbank.utils.CustomPopUpWindowNew;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.vip_apply)
    TextView apply;
    @BindView(R.id.vip_eoc_ye)
    TextView vipBalance;
    @BindView(R.id.vip_rule)
    TextView rule;
    @BindView(R.id.vip_apply_btn)
    TextView button;
    @BindView(R.id.vip_5000)
    TextView vip5000;
    @BindView(R.id.vip_1000)
    TextView vip1000;
    @BindView(R.id.vip_back_btn)
    ImageView backBtn;
    @BindView(R.id.vip_eoc_ye_lable)
    TextView vipBalanceLable;
    /**
     * Set only by the status response; true means the main button withdraws rather than applies.
     * It stays false until that response arrives.
     */
    private boolean isVip;
    /**
     * Amount looked up in map by a quota tap. It is null when the tapped key is missing and is
     * reset to empty after a successful withdrawal, and either value blocks applying.
     */
    private String num;
    /**
     * Quota id to amount string, in the order the quota response lists them. The request methods
     * shadow this name with local parameter maps, which is why callbacks write
     * VipActivity.this.map.
     */
    private LinkedHashMap<String, String> map;

    private CustomPopUpWindowNew customPopUpWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        apply.setOnClickListener(this);
        button.setOnClickListener(this);
        vip5000.setOnClickListener(this);
        vip1000.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        map = new LinkedHashMap<>();
        customPopUpWindow = CustomPopUpWindowNew.getInstance(this);
        rule.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The four requests do not wait on each other, so their responses may update the screen in
        // any order. A quota tap made before the quota response arrives finds no tag and falls
        // back to a default key.
        getData();
        getMoney();
        getNum();
        getState();
    }

    /**
     * Fetches the VIP state for the stored userId and token, then maps four flags onto the apply
     * label, the main button text and isVip.
     */
    private void getState() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.GetVipState, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                // activity comes from the base class; when it is null the response is dropped.
                // runOnUiThread moves the JSON handling and view updates onto the UI thread.
                if (null != activity) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("GetVipState-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                // Any code other than 1 only shows msg as a toast and leaves the
                                // views and isVip unchanged.
                                if (1 == code) {
                                    JSONObject data = object.optJSONObject("data");
                                    int diaVip = data.optInt("dia_vip");
                                    int vip = data.optInt("vip");
                                    int apply = data.optInt("vip_apply");
                                    int applyDiamond = data.optInt("dia_vip_apply");
                                    // The checks run in order and later ones overwrite earlier
                                    // text. With dia_vip 0, vip 0 and vip_apply 1, the first
                                    // branch sets isVip false, then the last block shows the
                                    // ordinary-application label and cancel button and sets isVip
                                    // true. dia_vip is tested before vip, so when both are 1 the
                                    // diamond label is shown.
                                    if (null != VipActivity.this) {
                                        //0：申请vip
                                        if (diaVip == 0 && vip == 0) {
                                            // This is the only branch that re-attaches the click
                                            // listener, which the other states remove from the
                                            // apply label.
                                            isVip = false;
                                            VipActivity.this.apply.setText(getResources().getString(R.string.apply_vip_applicationquota));
                                            button.setText(getResources().getString(R.string.apply_vip_enter));
                                            VipActivity.this.apply.setOnClickListener(VipActivity.this);
                                        } else if (1 == diaVip) {
                                            VipActivity.this.apply.setText(getResources().getString(R.string.apply_vip_diamonds_lable_2));
                                            VipActivity.this.apply.setOnClickListener(null);
                                            button.setText(getResources().getString(R.string.application_for_cancellation_of_vip));
                                            isVip = true;
                                        } else if (1 == vip) {
                                            VipActivity.this.apply.setText(getResources().getString(R.string.apply_vip_ordinary_lable_2));
                                            VipActivity.this.apply.setOnClickListener(null);
                                            button.setText(getResources().getString(R.string.application_for_cancellation_of_vip));
                                            isVip = true;
                                        }
                                        // A pending diamond application overrides any label set
                                        // above, and a pending ordinary application, checked next,
                                        // overrides that too. If none of the branches or flags
                                        // match, isVip keeps its previous value.
                                        if (1 == applyDiamond) {
                                            VipActivity.this.apply.setText(getResources().getString(R.string.diamond_vip_application));
                                            VipActivity.this.apply.setOnClickListener(null);
                                            button.setText(getResources().getString(R.string.cancellation_of_application));
                                            isVip = true;
                                        }
                                        if (1 == apply) {
                                            VipActivity.this.apply.setText(getResources().getString(R.string.ordinary_vip_application));
                                            VipActivity.this.apply.setOnClickListener(null);
                                            button.setText(getResources().getString(R.string.cancellation_of_application));
                                            isVip = true;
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
            }

            // Network failures are ignored here, leaving the previous state on screen.
            @Override
            public void httpCallbackFailed(String result) {

            }
        }).doPost();
    }

    /**
     * Loads the quota options. Each entry's id and num go into map, and the first two entries also
     * label and tag the vip5000 and vip1000 views.
     */
    private void getNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.GetVipNum, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (null != activity) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("VipRule-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (1 == code) {
                                    // Here data is read as an array, while the other responses
                                    // read it as an object.
                                    JSONArray array = object.optJSONArray("data");
                                    // Entries past index 1 are stored in map but get no button.
                                    // With fewer than two entries, a button keeps its layout text
                                    // and has no tag.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject quota = (JSONObject) array.opt(i);
                                        String id = quota.optString("id");
                                        String value = quota.optString("num");
                                        String name = quota.optString("name");
                                        VipActivity.this.map.put(id, value);
                                        if (i == 0) {
                                            // The tag holds the quota id so onClick can look the
                                            // amount up in map. For example, entry {id "7", num
                                            // "300"} tags vip5000 with "7", and a tap then sets
                                            // num to "300".
                                            vip5000.setTag(id);
                                            vip5000.setText(value + "");
                                        } else if (i == 1) {
                                            vip1000.setTag(id);
                                            vip1000.setText(value + "");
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
            }

            @Override
            public void httpCallbackFailed(String result) {

            }
        }).doPost();
    }

    /**
     * Fetches the VIP rules and renders the content field as HTML in the rule view, which initView
     * made scrollable.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.VipRule, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (null != activity) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("VipRule-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (1 == code) {
                                    JSONObject data = object.optJSONObject("data");
                                    String content = data.optString("content");
                                    if (null != VipActivity.this) {
                                        rule.setText(Html.fromHtml(content));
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
            }

            @Override
            public void httpCallbackFailed(String result) {

            }
        }).doPost();
    }

    /**
     * Fetches the balance and shows the total field in vipBalance. Unlike the other requests, this
     * one is sent with doPostNoNeed.
     */
    private void getMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.GetBankMoney, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (null != activity) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("GetBankMoney-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (code == 1) {
                                    JSONObject data = object.optJSONObject("data");
                                    String total = data.optString("total");
                                    String price = data.optString("price");
                                    // The label is set only when this response succeeds, so after
                                    // a failed request it keeps its layout text.
                                    vipBalanceLable.setText("EOC" + getResources().getString(R.string.exchange_balance_lable));
                                    vipBalance.setText(total);
                                } else {
                                    ToastUtils.show(msg);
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

            }
        }).doPostNoNeed();
    }

    /**
     * Handles the two quota buttons, the back button and the main button. The current selection is
     * shown by swapping the two background drawables between the quota buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_5000:
                // Without a tag, as happens before the quota response arrives, key "2" is used for
                // vip5000 and "3" for vip1000. map.get returns null for an absent key, and the
                // empty check on the main button treats that as no selection.
                num = map.get(null != v.getTag() ? (String) v.getTag() : "2");
                vip5000.setBackgroundResource(R.drawable.shape_radio_btn_blue_30);
                vip1000.setBackgroundResource(R.drawable.shape_side_blue_storke_gray_30);
                break;
            case R.id.vip_1000:
                num = map.get(null != v.getTag() ? (String) v.getTag() : "3");
                vip5000.setBackgroundResource(R.drawable.shape_side_blue_storke_gray_30);
                vip1000.setBackgroundResource(R.drawable.shape_radio_btn_blue_30);
                break;
            case R.id.vip_back_btn:
                finish();
                break;
            case R.id.vip_apply_btn:
                // When isVip is true the button withdraws without any selection check; otherwise a
                // quota must be chosen before the password dialog opens.
                if (isVip) {
                    unApplyVip();
                } else {
                    if (TextUtils.isEmpty(num)) {
                        ToastUtils.show(getResources().getString(R.string.please_choose_the_application_quota));
                        return;
                    }
                    showDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the payment password in a transparent dialog that touches outside it cannot close.
     * Submit trims the input and, if it is non-empty, dismisses the dialog and calls doApply; an
     * empty entry shows a toast and keeps the dialog open.
     */
    private void showDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_password, null);
        EditText editText = view.findViewById(R.id.dialog_password_et);
        Button button = view.findViewById(R.id.dialog_password_submit);
        TextView cancle = view.findViewById(R.id.dialog_password_cancle);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.create().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        button.setOnClickListener(v -> {
            String pwd = editText.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show(getResources().getString(R.string.please_input_right));
                return;
            }
            dialog.dismiss();
            doApply(pwd);
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the apply request with num, the password, userId and token while a progress dialog is
     * shown, and both callbacks dismiss that dialog. On code 1 the status and balance are reloaded
     * so isVip and the labels follow the server; msg is toasted whatever the code.
     */
    private void doApply(String pwd) {
        CustomDialog.getInstance(this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("apply_num", num);
        map.put("pay_password", pwd);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.VipApply, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (null != activity) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.getInstance(VipActivity.this).dismiss();
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("getData-----", object.toString() + "-" + num);
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (1 == code) {
                                    getState();
                                    getMoney();
                                }
                                ToastUtils.show(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String result) {
                // A failed request shows the generic network error and leaves num and isVip as
                // they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.getInstance(VipActivity.this).dismiss();
                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                    }
                });
            }
        }).doPost();
    }

    /**
     * Withdraws the VIP status or pending application for the stored user, showing the progress
     * dialog until a callback dismisses it.
     */
    private void unApplyVip() {
        CustomDialog.getInstance(this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(this, HttpModel.UnApplyVip, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (null != activity) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomDialog.getInstance(VipActivity.this).dismiss();
                            try {
                                JSONObject object = new JSONObject(result);
                                Log.e("getData-----", object.toString());
                                int code = object.optInt("code");
                                String msg = object.optString("msg");
                                if (1 == code) {
                                    // Clearing num forces a new quota tap before the next
                                    // application can be submitted.
                                    num = "";
                                    getState();
                                    getMoney();
                                }
                                ToastUtils.show(msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void httpCallbackFailed(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialog.getInstance(VipActivity.this).dismiss();
                        ToastUtils.show(getResources().getString(R.string.net_connect_error));
                    }
                });
            }
        }).doPost();
    }
}
