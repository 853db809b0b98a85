package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

/**
 * Description： 备份完成
 * End of the create-wallet backup. Stores the new wallet as the current one (as
 * ImportWalletActivity does), closes the create and backup screens, and leads on to MainActivity.
 * Extras: walletName, walletAddr, privateKey, password.
 */
public class MnemonnicResActivity extends MyBaseActivity {

    private TextView nameTv;
    private TextView addrTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mnemonnic_res;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String walletName = intent.getStringExtra("walletName");
        String walletAddr = intent.getStringExtra("walletAddr");
        String privateKey = intent.getStringExtra("privateKey");

        // Without a stored walletAddr the splash screen keeps opening wallet creation.
        SharedPreferencesUtils share = SharedPreferencesUtils.getInstance();
        share.addShared("walletName", walletName + "");
        share.addShared("walletAddr", walletAddr + "");
        share.addShared("privateKey", privateKey + "");

        if (CreateWalletActivity.activity != null) {
            CreateWalletActivity.activity.finish();
        }
        if (MnemonicActivity.mnemonicActivity != null) {
            MnemonicActivity.mnemonicActivity.finish();
        }
        if (MnemonicNextActivity.mnemonicNextActivity != null) {
            MnemonicNextActivity.mnemonicNextActivity.finish();
        }

        nameTv = findViewById(R.id.mnemonnicres_name);
        addrTv = findViewById(R.id.mnemonnicres_addr);
        nameTv.setText(walletName);
        addrTv.setText(walletAddr);
        findViewById(R.id.mnemonnicres_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MnemonnicResActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
