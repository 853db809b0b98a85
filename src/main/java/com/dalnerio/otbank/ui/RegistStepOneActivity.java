/*
 * First registration step. It collects an email and a password typed twice, checks them, and
 * passes them to RegistStepTwoActivity as intent extras; the server is never contacted. The return
 * and back buttons both just close the screen.
 */
package com.dalnerio.otbank.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.MyBaseActivity;
import com.dalnerio.otbank.utils.ToastUtils;

public class RegistStepOneActivity extends MyBaseActivity {

    @BindView(R.id.regist_email)
    EditText email;

    @BindView(R.id.regist_login_pwd)
    EditText loginPwd;

    @BindView(R.id.regist_enter_login_pwd)
    EditText enterPwd;

    @BindView(R.id.regist_nextstep)
    Button registNextStep;


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_step_one;
    }

    @OnClick({R.id.regist_nextstep, R.id.regist_return_btn,R.id.regist_back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_nextstep:
                // All three inputs are trimmed first, so leading and trailing spaces are dropped
                // from the values checked and passed on; "abc " and "abc" count as matching.
                String emailStr = email.getText().toString().trim();
                String pwdStr = loginPwd.getText().toString().trim();
                String enterPwdStr = enterPwd.getText().toString().trim();
                // Checks run in order and stop at the first failure, so only one message appears:
                // empty email, then empty password, then empty confirmation, then mismatch.
                if (TextUtils.isEmpty(emailStr)) {
                    ToastUtils.show(getResources().getString(R.string.email_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(pwdStr)) {
                    ToastUtils.show(getResources().getString(R.string.login_pwd_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(enterPwdStr)) {
                    ToastUtils.show(getResources().getString(R.string.login_enter_pwd_not_empty));
                    return;
                }
                if (!pwdStr.equals(enterPwdStr)) {
                    showToast(getResources().getString(R.string.two_inconsistent_password_input));
                    return;
                }
                Intent intent = new Intent(RegistStepOneActivity.this, RegistStepTwoActivity.class);
                // Extras are keyed email, pass and pass2. After the equality check, pass and pass2
                // always hold the same string.
                intent.putExtra("email", emailStr);
                intent.putExtra("pass", pwdStr);
                intent.putExtra("pass2", enterPwdStr);
                startActivity(intent);
                break;
            case R.id.regist_return_btn:
                finish();
                break;
            case R.id.regist_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

}
