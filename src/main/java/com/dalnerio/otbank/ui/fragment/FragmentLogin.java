/*
 * Logs a user in with phone and password and hands the returned id, email and token to the host
 * activity. onAttach stores the host as a LogAndRegCallback, and initView prefills the phone field
 * from shared preferences. The submit click runs doLogin, which posts the credentials through
 * OkHttpUtils. The JSON reply is handled in callbacks that do nothing once no activity is
 * attached.
 */
package com.dalnerio.otbank.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.BaseFragment;
import com.dalnerio.otbank.callback.LogAndRegCallback;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.ui.ForgetPwdActivity;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLogin extends BaseFragment {
    @BindView(R.id.fg_register_code)
    EditText phone;
    @BindView(R.id.fg_register_email)
    EditText password;
    @BindView(R.id.fg_login_error)
    TextView error;
    /**
     * Set in onAttach and used only after a successful login reply.
     */
    LogAndRegCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView() {
        SharedPreferencesUtils share = SharedPreferencesUtils.getInstance();
        String shareName = share.getShared("shareName");
        // This code treats "-1" as meaning no saved name, so the field is left empty rather than
        // showing it.
        phone.setText("-1".equals(shareName) ? "" : shareName);
    }

    @OnClick({R.id.fg_register_submit, R.id.fg_login_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fg_register_submit:
                // Login is attempted only when CustomUtils.isClickAllowed() returns true.
                if (CustomUtils.isClickAllowed()) {
                    doLogin();
                }
                break;
            case R.id.fg_login_forget:
                if (CustomUtils.isClickAllowed()) {
                    startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
                }
                break;
        }
    }

    private void doLogin() {
        String phoneText = phone.getText().toString().trim();
        String passwordText = password.getText().toString().trim();
        // Both values are checked after trimming. A password of only spaces counts as empty and
        // gets the input_error toast, with no request sent.
        if (!"".equals(phoneText) && !"".equals(passwordText)) {
            Map<String, Object> params = new HashMap<>();
            // The credentials go to HttpModel.Login under the keys phone and pass.
            params.put("phone", phoneText);
            params.put("pass", passwordText);
            OkHttpUtils http = new OkHttpUtils(getActivity(), HttpModel.Login, params, new OkHttpUtils.NetCallBack() {
                @Override
                public void httpCallback(String response) throws JSONException {
                    if (getActivity() != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("doLogin-----", "code=" + jsonObject.optInt("code") + " msg=" + jsonObject.optString("msg"));
                        // optInt returns 0 when code is missing or not a number, so such replies
                        // take the error branch. optString returns an empty string for a missing
                        // msg, which then clears the error text.
                        final int code = jsonObject.optInt("code");
                        final String msg = jsonObject.optString("msg");
                        if (1 == code) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            String uid = data.optString("id");
                            String username = data.optString("email");
                            String token = data.optString("token");
                            // Called directly from httpCallback, without the runOnUiThread used
                            // for the error text in the other branch.
                            callback.onLoginCallBack(uid, username, token);
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    error.setText(msg);
                                }
                            });
                        }

                    }
                }

                @Override
                public void httpCallbackFailed(String failed) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every transport failure shows the same net_connect_error text;
                                // the failed string itself is not shown.
                                error.setText(getResources().getString(R.string.net_connect_error));
                            }
                        });
                    }
                }

            });
            http.doPost();
        } else {
            ToastUtils.show(getResources().getString(R.string.input_error));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LogAndRegCallback; otherwise this cast throws
        // ClassCastException as soon as the fragment is attached.
        callback = (LogAndRegCallback) context;
    }
}
