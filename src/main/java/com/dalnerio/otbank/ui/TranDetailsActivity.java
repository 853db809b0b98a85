/*
 * Transaction details screen where the tran_details_ck checkbox shows or hides the cl layout, and
 * the browser text is drawn underlined.
 */
package com.dalnerio.otbank.ui;

import android.graphics.Paint;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;

public class TranDetailsActivity extends MyBaseActivity{

    @BindView(R.id.tran_details_cl)
    ConstraintLayout cl;
    @BindView(R.id.tran_details_browser)
    TextView browser;

    @Override
    protected void initView() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so the flag is touched only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//取status

            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        }
        // setFlags sets the paint's flags to exactly UNDERLINE_TEXT_FLAG, clearing any others the
        // paint had.
        browser.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tran_details;
    }

    @OnCheckedChanged(R.id.tran_details_ck)
    public void onCheckListener(CompoundButton btn ,boolean check){
        // GONE rather than INVISIBLE, so the hidden layout takes no space.
        if(check){
            cl.setVisibility(View.VISIBLE);
        }else {
            cl.setVisibility(View.GONE);
        }
    }
}
