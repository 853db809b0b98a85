/*
 * Shows a splash screen with the app version and two entry animations, then after a fixed delay
 * opens either wallet creation or the main screen. initView reads the stored wallet address once.
 * A callback posted on the activity's own handler uses that address 1.5 seconds later to pick the
 * next activity. onDestroy clears the same handler, so pending work is dropped when the activity
 * is destroyed.
 */
package com.dalnerio.otbank.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.CustomUtils;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class WelcomeActivity extends MyBaseActivity {
    @BindView(R.id.wel_anim_img)
    ImageView logo;
    @BindView(R.id.wel_version)
    TextView version;
    /**
     * Read once in initView, before the delayed callback is posted, so the callback sees the value
     * as it was at startup.
     */
    private String walletAddr;
    private static boolean isPermissionRequested;
    private SharedPreferencesUtils share = SharedPreferencesUtils.getInstance();
    /**
     * Kept as a field so onDestroy can remove whatever is still pending on it; callbacks run on
     * the thread that created the activity.
     */
    private final Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }


    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明狀態欄
            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        //判断是否已经有地址
        walletAddr = share.getShared("walletAddr");
        // Example: if the string resource reads "Version" and getVersion returns "1.2.0", the
        // label shows "Version V1.2.0".
        version.setText(getResources().getString(R.string.current_version) + " V" + CustomUtils.getVersion(this));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_welcome_tran);
        Animation animationVersion = AnimationUtils.loadAnimation(this, R.anim.anim_welcome_tran2);
        // Each view gets its own animation resource, so the logo and the version label can move
        // differently.
        version.setAnimation(animationVersion);
        logo.setAnimation(animation);
        // The 1500 ms delay keeps the splash on screen; the route is decided only when the
        // callback fires.
        handler.postDelayed(() -> {
            // This code treats "-1" as meaning no saved wallet address, and that leads to wallet
            // creation. Any other value, null included, goes to MainActivity, since
            // "-1".equals(null) is false.
            if ("-1".equals(walletAddr)) {
                startActivity(new Intent(this, CreateWalletActivity.class));
                // finish removes the splash from the back stack, so Back on the next screen does
                // not return here.
                finish();
            } else {
                //进入钱包
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }, 1500);
    }

    private void requestPermission() {
        //版本在 23 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //没有请求过
            if (!isPermissionRequested) {
                isPermissionRequested = true;
                ArrayList<String> permissionsList = new ArrayList<>();
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.CAMERA);
                }
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (permissionsList.size() == 0) {
                    return;
                } else {
                    String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);
                    requestPermissions(permissions, 0);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.e("WelcomeAC----------", "onDestroy");
        // A splash screen left before its delay opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
