/*
 * Shows an event sign-up form and submits it. initView calls getEvents, which posts the stored
 * userId and token; on a code of 1 it fills the amount label and rules text from data.event. When
 * data.event_apply.status is "1", it also refills and locks the three fields with the earlier
 * application and disables the enter button. The two amount labels only swap backgrounds when
 * clicked. The enter button checks name, contact and passbook in that order before applyEvents
 * posts them, and a code of 1 closes the screen. Network callbacks move to the UI thread before
 * any view is touched.
 */
package com.dalnerio.otbank.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class EventRegistrationActivity extends MyBaseActivity {
    /**
     * These seven view fields are set by EventRegistrationActivity_ViewBinding and set back to
     * null by its unbind, so they are usable only between the two.
     */
    @BindView(R.id.eventregistration_fullname)
    EditText fullName;//"请输入姓名"
    @BindView(R.id.eventregistration_contact_information)
    EditText contactInformation;//"联系方式"
    @BindView(R.id.eventregistration_passbook)
    EditText passbook;//存折号
    /**
     * getEvents replaces this label's text with the localized amount label, ":", the event's
     * eocnum and "EOC"; it never changes the text of the 1000 label.
     */
    @BindView(R.id.eventregistration_5000)
    TextView eventregistration5000;
    @BindView(R.id.eventregistration_1000)
    TextView eventregistration1000;
    @BindView(R.id.eventregistration_enter_btn)
    TextView enterBtn;//立即报名
    @BindView(R.id.eventregistration_ruls)
    TextView ruls;//规则


    @Override
    protected int getLayoutId() {
        return R.layout.activity_eventregistration;
    }

    @Override
    protected void initView() {
        // Only the status request starts here, so until its response arrives the fields are
        // editable and the enter button keeps the state the layout gives it.
        getEvents();
    }

    @OnClick({R.id.eventregistration_5000, R.id.eventregistration_1000, R.id.eventregistration_enter_btn})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.eventregistration_5000:
                eventregistration5000.setBackgroundResource(R.drawable.shape_radio_btn_blue_30);
                eventregistration1000.setBackgroundResource(R.drawable.shape_side_blue_storke_gray_30);
                break;
            case R.id.eventregistration_1000:
                eventregistration5000.setBackgroundResource(R.drawable.shape_side_blue_storke_gray_30);
                eventregistration1000.setBackgroundResource(R.drawable.shape_radio_btn_blue_30);
                break;
            case R.id.eventregistration_enter_btn:
                // Values are trimmed, so a field holding only spaces counts as empty. The checks
                // stop at the first empty field, so at most one toast shows.
                String nameStr = fullName.getText().toString().trim();
                String contactInformationStr = contactInformation.getText().toString().trim();
                String passbookStr = passbook.getText().toString().trim();

                if (TextUtils.isEmpty(nameStr)) {
                    showToast(getResources().getString(R.string.eventregistration_fullname_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(contactInformationStr)) {
                    showToast(getResources().getString(R.string.eventregistration_contact_information));
                    return;
                }
                if (TextUtils.isEmpty(passbookStr)) {
                    showToast(getResources().getString(R.string.eventregistration_passbook_not_empty));
                    return;
                }
                // Reached only when all three trimmed values are non-empty; the trimmed strings,
                // not the raw text, are sent.
                applyEvents(nameStr, contactInformationStr, passbookStr);

                break;
            default:
                break;
        }
    }

    /**
     * status 为 "1" 表示已报名，按钮不可点击；否则可报名
     *
     * @param status 报名状态
     */
    private void setEnterBtnStatus(String status) {
        // Any other status, including the empty string that a missing key gives, enables the
        // button again.
        if ("1".equals(status)) {
            enterBtn.setEnabled(false);
            enterBtn.setClickable(false);
        } else {
            enterBtn.setEnabled(true);
            enterBtn.setClickable(true);
        }
    }

    /**
     * Fetches the user's current event and application state. Only the code-1 branch updates
     * views; any other code shows the server msg, and a JSON parse error is only printed.
     */
    private void getEvents() {
        Map<String, Object> params = new HashMap<>();
        // The userId and token from SharedPreferencesUtils go out as "id" and "token"; applyEvents
        // sends the same pair.
        params.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        params.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        OkHttpUtils okHttpUtils = new OkHttpUtils(this, HttpModel.getEvents, params, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                // Views may be touched only on the UI thread, so the parsing and all view updates
                // are posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Log.e("VipRule-----", jsonObject.toString());
                            // optInt gives 0 when "code" is missing or not numeric, and that falls
                            // into the msg-toast branch.
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("msg");
                            if (1 == code) {
                                JSONObject data = jsonObject.optJSONObject("data");

                                JSONObject event = data.optJSONObject("event");
                                JSONObject event_apply = data.optJSONObject("event_apply");

                                String eocnum = event.optString("eocnum");
                                String status = event_apply.optString("status");
                                String desc = event.optString("desc");
                                String name = event_apply.optString("name");
                                String phone = event_apply.optString("phone");
                                String passbook = event_apply.optString("passbook");
                                eventregistration5000.setText(getResources().getString(R.string.eventregistration_bmje) + ":" + eocnum + "EOC");

                                // Status "1" means the user has already applied. The stored name,
                                // phone and passbook are shown, and the fields are locked so they
                                // can't be edited.
                                if ("1".equals(status)) {
                                    enterBtn.setText(getResources().getString(R.string.eventregistration_enrolment));

                                    fullName.setText(name);
                                    contactInformation.setText(phone);
                                    // The field is named through EventRegistrationActivity.this
                                    // because the local String passbook shadows it in this scope.
                                    EventRegistrationActivity.this.passbook.setText(passbook);

                                    setEditViewEnable(fullName);//失去焦点,禁止点击
                                    setEditViewEnable(contactInformation);//失去焦点,禁止点击
                                    setEditViewEnable(EventRegistrationActivity.this.passbook);//失去焦点,禁止点击
                                } else {
                                    enterBtn.setText(getResources().getString(R.string.eventregistration_sign_up));
                                }

                                // This runs for both branches, so the button's enabled state
                                // always follows the latest status received.
                                setEnterBtnStatus(status);
                                enterBtn.setTag(status);
                                ruls.setText(desc);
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
            public void httpCallbackFailed(String s) {

            }
        });
        okHttpUtils.doPost();
    }

    /**
     * Posts the three checked values as name, phone and passbook, together with the user's id and
     * token. Every parsed response shows the server msg, and a code of 1 also closes the activity.
     * A response that is not JSON shows the network-error toast instead and leaves the screen
     * open.
     */
    private void applyEvents(String nameStr, String contactInformationStr, String passbookStr) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        params.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        params.put("name", nameStr);
        params.put("phone", contactInformationStr);
        params.put("passbook", passbookStr);
        OkHttpUtils okHttpUtils = new OkHttpUtils(this, HttpModel.applyEvents, params, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            Log.e("VipRule-----", jsonObject.toString());
                            int code = jsonObject.optInt("code");
                            ToastUtils.show(jsonObject.optString("msg"));
                            if (1 == code) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(getResources().getString(R.string.net_connect_error));
                        }
                    }
                });
            }

            @Override
            public void httpCallbackFailed(String s) {

            }
        });
        okHttpUtils.doPost();
    }

    //设置控件不可用
    private void setEditViewEnable(EditText editText) {
        // Called for each of the three fields only when getEvents finds status "1"; nothing in
        // this class turns them back on.
        editText.setEnabled(false);// 输入框不可点击
        editText.setFocusable(false);// 输入框不可聚焦
        editText.setKeyListener(null);// 禁止输入
    }
}
