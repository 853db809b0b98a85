/*
 * Lets the user pick one of four interface languages. On start it reads the saved "language"
 * preference and marks the matching row with a check drawable. A tap moves the mark, stores the
 * chosen code ("zh", "en", "ja" or "ko") under the same key and restarts MainActivity in a cleared
 * task. The field selectLanguge tracks the marked row, so only one row carries the icon at a time.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.SharedPreferencesUtils;

public class LanguageSettingsActivity extends MyBaseActivity {

    @BindView(R.id.language_settings_simplified_chinese)
    TextView simplifiedChinese;
    @BindView(R.id.language_settings_en)
    TextView english;
    @BindView(R.id.language_settings_jp)
    TextView japan;
    @BindView(R.id.language_settings_kor)
    TextView Korea;

    /**
     * Row currently showing the check icon; null until the first call to setSelectLangugeItem.
     */
    TextView selectLanguge;
    SharedPreferencesUtils share;


    @Override
    protected void initView() {
        share = SharedPreferencesUtils.getInstance();
        String language = share.getShared("language");
        // A stored "-1" is treated as no choice made yet and falls back to Simplified Chinese; any
        // value outside the five handled here leaves no row marked.
        if ("-1".equals(language)) {//default,default show zh
            setSelectLangugeItem(simplifiedChinese);
        } else if ("zh".equals(language)) {
            setSelectLangugeItem(simplifiedChinese);
        } else if ("en".equals(language)) {
            setSelectLangugeItem(english);
        } else if ("ja".equals(language)) {
            setSelectLangugeItem(japan);
        } else if ("ko".equals(language)) {
            setSelectLangugeItem(Korea);
        }
    }

    @OnClick({R.id.language_settings_simplified_chinese, R.id.language_settings_en, R.id.language_settings_jp, R.id.language_settings_kor})
    public void onClick(View view) {
        // Each case pairs a row with the code written to preferences; adding a language needs a
        // new id here, in the @OnClick list and in initView.
        switch (view.getId()) {
            case R.id.language_settings_simplified_chinese:
                setSelectLangugeItem(simplifiedChinese);
                goMain("zh");
                break;
            case R.id.language_settings_en:
                setSelectLangugeItem(english);
                goMain("en");
                break;
            case R.id.language_settings_jp:
                setSelectLangugeItem(japan);
                goMain("ja");
                break;
            case R.id.language_settings_kor:
                setSelectLangugeItem(Korea);
                goMain("ko");
                break;
        }
    }

    /**
     * set select item language
     *
     * @param selectLanguge
     */
    private void setSelectLangugeItem(TextView selectLanguge) {
        // Clears the icon from the previously marked row so only the new one keeps it; skipped on
        // the first call when nothing is marked yet.
        if (this.selectLanguge != null) {
            this.selectLanguge.setCompoundDrawables(null, null, null, null);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.icon_languagesettings_item_sel);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The third argument is the right-hand slot, so the check appears at the end of the row.
        selectLanguge.setCompoundDrawables(null, null, drawable, null);
        this.selectLanguge = selectLanguge;
    }

    /**
     * turn to MainActivity
     *
     * @param language
     */
    private void goMain(String language) {
        // save select language
        share.addShared("language", language);
        //reset activity
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the current task, this one included,
        // so MainActivity starts fresh as the only screen after the new language has been saved.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_languagesetting;
    }
}
