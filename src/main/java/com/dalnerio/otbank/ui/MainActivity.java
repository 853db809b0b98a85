/*
 * Hosts the four bottom tabs and switches their fragments in one container. Each fragment is
 * created and added the first time its tab is chosen and afterwards only shown. Before a tap
 * switches tabs, resetTheme hides all existing fragments and restores the unselected icons, then
 * switchFragment shows the chosen one and sets its selected icon. The bank and user-centre tabs
 * need a stored user id other than "-1", which onResume reloads each time the screen returns.
 * onResume also asks the server for the app version and offers an update when it differs, and Back
 * must be pressed twice within two seconds to leave.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.model.HttpModel;
import com.dalnerio.otbank.ui.fragment.FragmentBank;
import com.dalnerio.otbank.ui.fragment.FragmentQuotation;
import com.dalnerio.otbank.ui.fragment.MainFragment;
import com.dalnerio.otbank.ui.fragment.UcenterFragment;
import com.dalnerio.otbank.utils.CustomDialogUpdateWindow;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.OkHttpUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;
import com.dalnerio.otbank.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MyBaseActivity {

    @BindView(R.id.main_img1)
    ImageView main;
    @BindView(R.id.main_img2)
    ImageView quotation;
    @BindView(R.id.main_img3)
    ImageView bank;
    @BindView(R.id.main_img4)
    ImageView ucenter;
    @BindView(R.id.main_contaion)
    FrameLayout contaion;

    private FragmentManager fm;
    /**
     * Shared by resetTheme and switchFragment; each begins and commits its own transaction, so the
     * field only holds the most recent one.
     */
    private FragmentTransaction ft;
    /**
     * Null until its tab is first opened; a non-null value means the fragment is already in the
     * container and only needs show or hide.
     */
    private MainFragment fgMain;
    private FragmentQuotation fgQuotation;
    private FragmentBank fgBank;
    private UcenterFragment fgUcenter;
    /**
     * uid is refreshed in onResume from the "userId" preference.
     */
    private String uid, from;


    @Override
    protected void initView() {
        fm = getSupportFragmentManager();
        // Opens the first tab without resetTheme, since no fragment exists yet that would need
        // hiding.
        switchFragment(main);
    }

    @OnClick({R.id.main_img1, R.id.main_img2, R.id.main_img3, R.id.main_img4})
    public void bottomOnClick(View v) {
        // Tabs 3 and 4 are refused while uid is "-1": the user is sent to login and the current
        // tab and icons stay as they were.
        if ((v.getId() == R.id.main_img3 || v.getId() == R.id.main_img4) && "-1".equals(uid)) {
            ToastUtils.show("请登录后操作");
            startActivity(new Intent(this, LoginActivity.class));
        }else{
            // The reset must come first, because switchFragment only shows one fragment and never
            // hides the others, so the previous tab would stay visible.
            resetTheme();
            switchFragment(v);
        }
    }

    private void switchFragment(View v) {
        ft = fm.beginTransaction();
        switch (v.getId()) {
            case R.id.main_img1:
                // Adding again on a later visit would put a second copy in the container, so add
                // happens only while the field is still null.
                if (fgMain == null) {
                    fgMain = new MainFragment();
                    ft.add(R.id.main_contaion, fgMain);
                } else {
                    ft.show(fgMain);
                }
                main.setImageResource(R.drawable.main_icon11);
                break;
            case R.id.main_img2:
                if (fgQuotation == null) {
                    fgQuotation = new FragmentQuotation();
                    ft.add(R.id.main_contaion, fgQuotation);
                } else {
                    ft.show(fgQuotation);
                }
                quotation.setImageResource(R.drawable.main_icon22);
                break;
            case R.id.main_img3:
                if (fgBank == null) {
                    fgBank = new FragmentBank();
                    ft.add(R.id.main_contaion, fgBank);
                } else {
                    ft.show(fgBank);
                }
                bank.setImageResource(R.drawable.main_icon33);
                break;
            case R.id.main_img4:
                if (fgUcenter == null) {
                    fgUcenter = new UcenterFragment();
                    ft.add(R.id.main_contaion, fgUcenter);
                } else {
                    ft.show(fgUcenter);
                }
                ucenter.setImageResource(R.drawable.main_icon44);
                break;
        }
        ft.commit();
    }

    private void resetTheme() {
        ft = fm.beginTransaction();
        main.setImageResource(R.drawable.main_icon1);
        quotation.setImageResource(R.drawable.main_icon2);
        bank.setImageResource(R.drawable.main_icon3);
        ucenter.setImageResource(R.drawable.main_icon4);
        if (fgMain != null) {
            ft.hide(fgMain);
        }
        if (fgQuotation != null) {
            ft.hide(fgQuotation);
        }
        if (fgBank != null) {
            ft.hide(fgBank);
        }
        if (fgUcenter != null) {
            ft.hide(fgUcenter);
        }
        ft.commit();
    }

    public void getVerison() {
        HashMap<String, Object> map = new HashMap<>();
        // Runs on every onResume, so the check repeats each time the screen returns; a failed
        // request is ignored.
        new OkHttpUtils(this, HttpModel.getVersion, map, new OkHttpUtils.NetCallBack() {
            @Override
            public void httpCallback(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    Log.e("getVersion-----", json.toString());
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (1 == code) {
                        JSONObject data = json.optJSONObject("data");
                        final String version = data.optString("APP_version");
                        final String url = data.optString("APP_url");
                        // Plain string comparison with the installed version: any difference, for
                        // example "2" against "1" or "1.0" against "1.0.0", opens the dialog,
                        // whether or not the server version is newer.
                        if (!version.equals(CustomUtils.getVersionCode(MainActivity.this))) {
                            checkDialog(msg, version, url);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void httpCallbackFailed(String e) {
            }
        }).doPost();
    }

    public void checkDialog(final String message, final String appVersion, final String url) {
        // Posted to the UI thread because dialogs can only be shown there.
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialogUpdateWindow.getInstance(MainActivity.this).show();
                CustomDialogUpdateWindow.getInstance(MainActivity.this).setContent(message);
                CustomDialogUpdateWindow.getInstance(MainActivity.this).setTitile(MainActivity.this.getResources().getString(R.string.update_app_title_lable) + appVersion);
                // Submitting opens APP_url through ACTION_VIEW in whatever app handles that link,
                // such as a browser.
                CustomDialogUpdateWindow.getInstance(MainActivity.this).setSubmitClickListener(new CustomDialogUpdateWindow.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String value) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished on another screen unlocks the gated tabs
        // when the user comes back.
        uid = SharedPreferencesUtils.getInstance().getShared("userId");
        getVerison();
    }

    long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Example: with firstTime 0, a press at 10000 ms shows the toast and stores 10000; a press
        // at 11500 (1500 later) finishes, while one at 12500 (2500 later) only shows the toast
        // again and restarts the window.
        if (secondTime - firstTime > 2000) {
            ToastUtils.show(getResources().getString(R.string.press_the_exit_procedure_again));
            firstTime = secondTime;
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

}
