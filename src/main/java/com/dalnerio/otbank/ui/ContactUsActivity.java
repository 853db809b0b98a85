package com.dalnerio.otbank.ui;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;

/**
 * Description： 联系我们
 * Opened when the chat service cannot start; shows the operator's contact details from strings.
 */
public class ContactUsActivity extends MyBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
    }
}
