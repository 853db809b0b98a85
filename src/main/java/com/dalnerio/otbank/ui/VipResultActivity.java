/*
 * Shows the VIP result layout, with nothing to set up in initView; tapping the complete view
 * closes the screen through finish.
 */
package com.dalnerio.otbank.ui;

import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;

public class VipResultActivity extends MyBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_result;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.vip_result_complete)
    public void onClick() {
        finish();
    }
}
