/*
 * Screen that shows the app's current version line, filling its single text view once the layout
 * is in place.
 */
package com.dalnerio.otbank.ui;

import android.widget.TextView;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.CustomUtils;

/**
 * Description： 关于我们
 * Shows the app name and version.
 */
public class AboutUsActivity extends MyBaseActivity {

    private TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        version = findViewById(R.id.aboutus_version);
        // Joins the localised current_version label, a space, "V" and the version from CustomUtils
        // into one line of text.
        version.setText(getResources().getString(R.string.current_version) + " V" + CustomUtils.getVersion(this));
    }
}
