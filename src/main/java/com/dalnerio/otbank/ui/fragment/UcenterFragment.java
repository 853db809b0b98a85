/*
 * Runs the user-center screen. Each onResume shows the stored user name, then fires three
 * requests: the first notice, the sign-in state and the balance/VIP data. Each reply updates its
 * own views. Taps on the menu rows open other activities. The sign-in row runs a chain of calls:
 * showSignDialog opens the dialog, its get-code button calls getCode, which starts the dialog's
 * countdown on success, and its submit button calls doSign, which disables the row on success. The
 * userId and token in SharedPreferences go with the user requests, and the mobile field carries
 * the number from getSigninInfo into the dialog.
 */
package com.dalnerio.otbank.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.BaseFragment;
import com.dalnerio.otbank.base.BaseView;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.ui.AddWalletAddrActivity;
import com.dalnerio.otbank.ui.BusinessActivity;
import com.dalnerio.otbank.ui.CandyLogsActivity;
import com.dalnerio.otbank.ui.ContactUsActivity;
import com.dalnerio.otbank.ui.EventRegistrationActivity;
import com.dalnerio.otbank.ui.ExchangeRecordActivity;
import com.dalnerio.otbank.ui.ExtendActivity;
import com.dalnerio.otbank.ui.HelpCenterActivity;
import com.dalnerio.otbank.ui.LoginActivity;
import com.dalnerio.otbank.ui.NoticeActivity;
import com.dalnerio.otbank.ui.ProfitListActivity;
import com.dalnerio.otbank.ui.SettingActivity;
import com.dalnerio.otbank.ui.TranRecordActivity;
import com.dalnerio.otbank.ui.VipActivity;
import com.dalnerio.otbank.utils.CustomDialogSign;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;
import com.dalnerio.otbank.weight.MQGlideImageLoader4;
import com.dalnerio.otbank.weight.StarBar;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseFragment inflates getLayoutId's layout. The BaseView interface adds nothing that this class
 * overrides.
 */
public class UcenterFragment extends BaseFragment implements BaseView {

    @BindView(R.id.ucenter_uphoto)
    ImageView uphoto;
    @BindView(R.id.ucenter_vip_icon)
    ImageView vipIcon;
    @BindView(R.id.fg_ucenter_uname)
    TextView uname;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.fg_ucenter_notice_tv)
    TextView noticeTv;
    @BindView(R.id.fg_ucenter_qiandao)
    TextView qiandao;
    @BindView(R.id.fg_ucenter_ll)
    LinearLayout root;
    @BindView(R.id.fg_ucenter_eventregistration)
    TextView eventregistration;
    @BindView(R.id.textView11)
    TextView noticeLable;
    @BindView(R.id.fg_ucenter_notice)
    ConstraintLayout notice;

    /**
     * Filled only by a successful getSigninInfo reply. Until then it is null, and showSignDialog
     * passes that null to the dialog.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ucenter;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.fg_ucenter_notice, R.id.fg_ucenter_vip, R.id.fg_ucenter_list, R.id.fg_ucenter_ex_record,
            R.id.fg_ucenter_add, R.id.fg_ucenter_extend, R.id.fg_ucenter_help, R.id.fg_ucenter_contact,
            R.id.fg_ucenter_setting, R.id.fg_ucenter_logout, R.id.fg_ucenter_business, R.id.fg_ucenter_tran_record,
            R.id.fg_ucenter_qiandao, R.id.fg_ucenter_candylogs, R.id.fg_ucenter_otc, R.id.fg_ucenter_eventregistration})
    public void onClickListener(View view) {
        // Most cases just start an activity with no extras. Only the sign-in, logout and contact
        // cases do more than that.
        switch (view.getId()) {
            case R.id.fg_ucenter_candylogs:
                Intent candy_log = new Intent(getActivity(), CandyLogsActivity.class);
                startActivity(candy_log);
                break;
            case R.id.fg_ucenter_add:
                Intent add_intent = new Intent(getActivity(), AddWalletAddrActivity.class);
                startActivity(add_intent);
                break;
            case R.id.fg_ucenter_notice:
                Intent notice_intent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(notice_intent);
                break;
            case R.id.fg_ucenter_list:
                Intent list_intent = new Intent(getActivity(), ProfitListActivity.class);
                startActivity(list_intent);
                break;
            case R.id.fg_ucenter_setting:
                Intent setting_intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(setting_intent);
                break;
            case R.id.fg_ucenter_vip:
                Intent vip_intent = new Intent(getActivity(), VipActivity.class);
                startActivity(vip_intent);
                break;
            case R.id.fg_ucenter_business:
                Intent business_intent = new Intent(getActivity(), BusinessActivity.class);
                startActivity(business_intent);
                break;
            case R.id.fg_ucenter_eventregistration://活动报名
                Intent eventregistration = new Intent(getActivity(), EventRegistrationActivity.class);
                startActivity(eventregistration);
                break;
            case R.id.fg_ucenter_qiandao:
                // A userId of "-1" is read as logged out, the same value onResume checks for the
                // user name. Such a user goes to the login screen, and the return keeps the sign
                // dialog from opening.
                if ("-1".equals(SharedPreferencesUtils.getInstance().getShared("userId"))) {
                    Intent logInt = new Intent(getActivity(), LoginActivity.class);
                    startActivity(logInt);
                    return;
                }
                showSignDialog();
                break;
            case R.id.fg_ucenter_extend:
                Intent exint = new Intent(getActivity(), ExtendActivity.class);
                startActivity(exint);
                break;
            case R.id.fg_ucenter_logout:
                // Stored user values are cleared before the toast and the login screen. The host
                // activity is not finished, so it stays in the back stack under the login screen.
                SharedPreferencesUtils.getInstance().clearUserShared();
                ToastUtils.show(getResources().getString(R.string.logout_success));
                Intent logIn = new Intent(getActivity(), LoginActivity.class);
                startActivity(logIn);
                break;
            case R.id.fg_ucenter_tran_record:
                Intent tranlog = new Intent(getActivity(), TranRecordActivity.class);
                startActivity(tranlog);
                break;
            case R.id.fg_ucenter_ex_record:
                Intent exlog = new Intent(getActivity(), ExchangeRecordActivity.class);
                startActivity(exlog);
                break;
            case R.id.fg_ucenter_help:
                Intent help = new Intent(getActivity(), HelpCenterActivity.class);
                startActivity(help);
                break;
            case R.id.fg_ucenter_contact://联系我们
                // The chat SDK is initialised on every tap, not once. On success its chat screen
                // opens. On failure a toast shows and ContactUsActivity opens instead, so the tap
                // always leads somewhere.
                MQConfig.init(getActivity(), "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // The image loader is set before the chat intent is built, so the chat
                        // screen loads its images through Glide.
                        MQImage.setImageLoader(new MQGlideImageLoader4());
                        Intent intent = new MQIntentBuilder(getActivity()).build();
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.show("int failure");
                        Intent intent = new Intent(getActivity(), ContactUsActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    private void showSignDialog() {
        // The dialog is shown with the mobile field first, and then its click listener is set on
        // the object getInstance returns.
        CustomDialogSign.getInstance(getActivity()).show(mobile);
        CustomDialogSign.getInstance(getActivity()).setClickListener(new CustomDialogSign.OnClickListener() {
            @Override
            public void onGetCodeClick(String mark, String phone) {
                // An empty phone number never reaches the server. Only a toast shows, and the
                // dialog's countdown does not start.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getResources().getString(R.string.phone_not_empty));
                    return;
                }
                getCode(mark, phone);
            }

            @Override
            public void onSubmitClick(String phone, String verifyCode) {
                doSign(phone, verifyCode);
            }
        });
    }

    //获取签到信息
    public void getSigninInfo() {
        Map<String, Object> map = new HashMap<>();
        // The stored id and token go with the request, so the server reports the state of the
        // account on this device.
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(getActivity(), HttpModel.SigninInfo, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                // The callback can arrive after the fragment has detached. In that case
                // getActivity is null and the reply is dropped, because the views would be gone.
                // Otherwise parsing and view updates are posted to the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json;
                            try {
                                json = new JSONObject(result);
                                Log.e("SigninInfo-----", json.toString());
                                int code = json.optInt("code");
                                String msg = json.optString("msg");
                                // Only code 1 changes anything. Any other code, like a failed
                                // request, leaves the button's text and state as they were.
                                if (1 == code) {
                                    JSONObject data = json.optJSONObject("data");
                                    // Saved for the next showSignDialog call, so the dialog opens
                                    // with the number the server has on record.
                                    mobile = data.optString("mobile");
                                    // Status 1 means the user has already signed: the row shows
                                    // already_sign and can no longer be enabled or clicked. Any
                                    // other value, including a missing one (optInt gives 0), puts
                                    // back the sign text and lets the row be clicked.
                                    if (1 == data.optInt("status")) {
                                        qiandao.setText(getResources().getString(R.string.already_sign));
                                        qiandao.setEnabled(false);
                                        qiandao.setClickable(false);
                                    } else {
                                        qiandao.setText(getResources().getString(R.string.sign));
                                        qiandao.setEnabled(true);
                                        qiandao.setClickable(true);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }

            // Failures are ignored, so the row keeps whatever state the last good reply or doSign
            // gave it.
            @Override
            public void httpCallbackFailed(String errorMsg) {
            }
        }).doPost();

    }


    /**
     * 获取验证码
     *
     * @param mark
     * @param mobile
     */
    private void getCode(String mark, String mobile) {
        Map<String, Object> map = new HashMap<>();
        // The mark comes from the dialog's callback as is. The mobile sent is the one typed in the
        // dialog, not the field.
        map.put("mark", mark);
        map.put("mobile", mobile);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(getActivity(), HttpModel.GetCode, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json;
                            try {
                                json = new JSONObject(result);
                                Log.e("GetCode-----", json.toString());
                                int code = json.optInt("code");
                                String msg = json.optString("msg");
                                // The countdown on the dialog's code button starts only on code 1.
                                // The server's msg is shown as a toast either way, so a rejected
                                // request still tells the user why.
                                if (1 == code) {
                                    CustomDialogSign.getInstance(getActivity()).timerCountdown();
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
            public void httpCallbackFailed(String errorMsg) {
            }
        }).doPost();
    }


    /**
     * 签到
     *
     * @param mobile
     */
    private void doSign(String mobile, String verify_code) {
        Map<String, Object> map = new HashMap<>();
        // The phone and code typed in the dialog are sent with the stored id and token.
        map.put("verify_code", verify_code);
        map.put("mobile", mobile);
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(getActivity(), HttpModel.Dosign, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json;
                            try {
                                json = new JSONObject(result);
                                Log.e("SigninInfo-----", json.toString());
                                int code = json.optInt("code");
                                String msg = json.optString("msg");
                                // Success puts the row in the same state that getSigninInfo gives
                                // for status 1. A later resume therefore agrees with it once the
                                // server reports the sign-in.
                                if (1 == code) {
                                    qiandao.setText(getResources().getString(R.string.already_sign));
                                    qiandao.setEnabled(false);
                                    qiandao.setClickable(false);
                                    ToastUtils.show(msg);
                                } else {
                                    // A failed sign-in leaves the row enabled, so the user can try
                                    // again with a new code.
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
            public void httpCallbackFailed(String errorMsg) {
            }
        }).doPost();
    }

    /**
     * 最新公告
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // Only page 1 is asked for, and only its first entry is shown.
        map.put("page", 1);
        new OkHttpUtils(getActivity(), HttpModel.Notice, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                // Kept once: the fragment may detach while the reply is parsed.
                Activity activity = getActivity();
                // Unlike the other requests, the JSON is parsed in the callback itself. Only the
                // view changes are posted to the UI thread through the saved activity.
                if (activity != null) {
                    JSONObject json;
                    try {
                        json = new JSONObject(result);
                        Log.e("Notice-----", json.toString());
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        if (1 == code) {
                            JSONArray adlist = json.optJSONArray("data");
                            // An empty list hides the notice block and returns before opt(0) is
                            // reached. For example, a reply of {"code":1,"data":[]} leaves the
                            // block GONE.
                            if (adlist.length() < 1) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notice.setVisibility(View.GONE);
                                    }
                                });
                                return;
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // The first array element is taken as the notice to show. The title is
                            // final so that the runnable below can read it.
                            JSONObject object = (JSONObject) adlist.opt(0);
                            String id = object.optString("id");
                            final String title = object.optString("title");
                            String add_time = object.optString("add_time");
                            String content = object.optString("content");

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both views are set to VISIBLE here because an earlier empty
                                    // reply may have hidden the notice block.
                                    noticeLable.setVisibility(View.VISIBLE);
                                    notice.setVisibility(View.VISIBLE);
                                    noticeTv.setText(title);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void httpCallbackFailed(String errorMsg) {

            }
        }).doPost();

    }

    /**
     * 获取各项余额
     */
    private void getMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getInstance().getShared("userId"));
        map.put("token", SharedPreferencesUtils.getInstance().getShared("token"));
        new OkHttpUtils(getActivity(), HttpModel.GetBankMoney, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json;
                            try {
                                json = new JSONObject(result);
                                Log.e("GetBankMoney-----", json.toString());
                                int code = json.optInt("code");
                                String msg = json.optString("msg");
                                // Only code 1 updates the views. Any other code shows the server's
                                // msg as a toast, which getSigninInfo does not do.
                                if (code == 1) {
                                    JSONObject data = json.optJSONObject("data");
                                    String total = data.optString("total");
                                    String price = data.optString("price");
                                    String bShowEvent = data.optString("bShowEvent");
                                    int vip = data.optInt("vip");
                                    //活动报名是否显示
                                    if ("0".equals(bShowEvent)) {
                                        eventregistration.setVisibility(View.GONE);
                                    } else {
                                        eventregistration.setVisibility(View.VISIBLE);
                                    }
                                    // A vip value above 1 shows the VIP icon. A value of 0 or 1,
                                    // or a missing key (which optInt reads as 0), shows the normal
                                    // icon.
                                    if (vip > 1) {
                                        vipIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_personalhomepage_vip));
                                    } else {
                                        vipIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_personalhomepage_vip_normal));
                                    }
                                    // A missing level reads as 0, so the star bar shows no stars.
                                    int level = data.optInt("level");
                                    starBar.setStarMark(level);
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
            public void httpCallbackFailed(String errorMsg) {

            }
        }).doPostNoNeed();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A stored name of "-1" means logged out: the not_login text is shown instead of the name.
        String userName = SharedPreferencesUtils.getInstance().getShared("userName");
        uname.setText("-1".equals(userName) ? getResources().getString(R.string.not_login) : userName);
        // A logged-in name opens nothing.
        uname.setOnClickListener(null);
        if ("-1".equals(userName)) {
            uname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent login = new Intent(getActivity(), LoginActivity.class);
                    startActivity(login);
                }
            });
            // The stars are reset for a logged-out user. A later getMoney reply with code 1 can
            // still set them from its level.
            starBar.setStarMark(0);
        }
        if (!"-1".equals(SharedPreferencesUtils.getInstance().getShared("userPhoto"))) {
            Glide.with(getActivity()).load(R.drawable.icon_personalhomepage_default_header).into(uphoto);
        } else {
            Glide.with(getActivity()).load(R.drawable.icon_personalhomepage_default_header).into(uphoto);
        }
        // All three requests are sent on every resume, and their replies can arrive in any order.
        // Each reply updates only its own views, so the order does not change the final screen.
        getData();
        getSigninInfo();
        getMoney();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The sign dialog is released on pause. Any later sign-in tap goes back through
        // getInstance, so the dialog does not outlive the screen that showed it.
        CustomDialogSign.getInstance(getActivity()).destoryDialog();
    }

}
