package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

/**
 * Description： 引导页
 * Both buttons leave the guide for the screen the splash would open: wallet creation when no
 * wallet address is stored, the main screen otherwise.
 */
public class IntroduceActivity extends MyBaseActivity {

    @BindView(R.id.guide_ib_start)
    Button ib_start;   // 立即体验
    @BindView(R.id.guide_ib_next)
    TextView next;   // 跳过

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.guide_ib_start, R.id.guide_ib_next})
    public void onClick(View view) {
        if ("-1".equals(SharedPreferencesUtils.getInstance().getShared("walletAddr"))) {
            startActivity(new Intent(this, CreateWalletActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
