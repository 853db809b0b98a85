/*
 * Shows the activity_scan layout and nothing more; initView sets up no views or listeners.
 */
package com.dalnerio.otbank.ui;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;

public class ScanActivity extends MyBaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {

    }
}
