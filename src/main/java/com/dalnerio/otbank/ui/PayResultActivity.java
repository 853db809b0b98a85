/*
 * Shows the outcome of a finished transfer, using the address, amount, coin id and coin name that
 * PayNumActivity passes when its doPay succeeds. The amount is shown directly followed by the coin
 * name. The complete button opens CoinDetailsActivity for the same coin and then finishes this
 * screen.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;

public class PayResultActivity extends MyBaseActivity {

    @BindView(R.id.pay_result_address)//收款地址
            TextView address;
    @BindView(R.id.pay_result_num)//转账金额
            TextView number;
    private String toAddress;
    private String num;
    private String coinName;
    private String coinId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        toAddress = intent.getStringExtra("toAddress");
        num = intent.getStringExtra("num");
        coinId = intent.getStringExtra("coinId");
        coinName = intent.getStringExtra("coinName");
        address.setText(toAddress);
        // The values are joined with no space: "10" and "EOC" give "10EOC", and a missing coinName
        // extra gives "10null".
        number.setText(num + coinName);
        address.setText(toAddress);
    }

    @OnClick(R.id.pay_result_complete)
    public void onClick() {
        // Closes the earlier payment screen, while it is open, before coin details open.
        if (PayActivity.payActivity != null) {
            PayActivity.payActivity.finish();
        }
        startActivity(new Intent(PayResultActivity.this, CoinDetailsActivity.class)
        .putExtra("coinId",coinId)
        .putExtra("coinName",coinName));
        // Finishing after the start means Back from coin details does not return to this result
        // screen.
        finish();
    }
}
