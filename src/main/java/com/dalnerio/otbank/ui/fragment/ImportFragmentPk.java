/*
 * Collects a private key, a wallet name, a password with its repeat and an optional hint, and
 * checks them in order. It adds a "0x" prefix to the key when that prefix is absent, then passes
 * the values to the host ImportWalletActivity through onPkCallBack. onAttach stores the host as
 * the callback, initView ties isCheck to the checkbox, and onClick handles the import button and
 * the agree text.
 */
package com.dalnerio.otbank.ui.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnerio.otbank.R;
import com.dalnerio.otbank.base.BaseFragment;
import com.dalnerio.otbank.callback.ImprotWalletCallback;
import com.dalnerio.otbank.ui.ImportWalletActivity;
import com.dalnerio.otbank.utils.ToastUtils;

/**
 * 根据私钥导入
 */
public class ImportFragmentPk extends BaseFragment {


    /**
     * etPrivateKey holds the key text, etPassword and etRePassword hold the password and its
     * repeat, and etTip holds the hint passed on as tip.
     */
    @BindView(R.id.import_pk_name)
    EditText etName;
    @BindView(R.id.import_pk_et1)
    EditText etPrivateKey;
    @BindView(R.id.import_pk_et2)
    EditText etPassword;
    @BindView(R.id.import_pk_et3)
    EditText etRePassword;
    @BindView(R.id.import_pk_et4)
    EditText etTip;
    @BindView(R.id.import_pk_tip)
    TextView tip;
    @BindView(R.id.import_pk_agree)
    TextView agree;
    @BindView(R.id.import_pk_checkbox)
    CheckBox checkBox;
    @BindView(R.id.import_pk_btn)
    Button button;


    /**
     * Mirrors the agreement checkbox. Only the listener in initView sets it, and it starts false.
     */
    private boolean isCheck;
    private ImprotWalletCallback callback;


    @OnClick({R.id.import_pk_btn, R.id.import_pk_agree})
    public void onClick(View view) {
        if (view.getId() == R.id.import_pk_btn) {
            String name = etName.getText().toString().trim();
            String privateKey = etPrivateKey.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            String password2 = etRePassword.getText().toString().trim();
            // This local tip is the hint from etTip and hides the bound TextView field tip.
            String tip = etTip.getText().toString().trim();
            if ("".equals(privateKey)) {
                ToastUtils.show(getResources().getString(R.string.content_cannot_be_empty));
                return;
            }
            if ("".equals(name)) {
                ToastUtils.show(getResources().getString(R.string.please_enter_the_name_of_your_wallet));
                return;
            }
            if ("".equals(password)) {
                ToastUtils.show(getResources().getString(R.string.password_cannot_be_empty));
                return;
            }
            // Both passwords are trimmed, so "abc" and " abc" count as equal.
            if (!password2.equals(password)) {
                ToastUtils.show(getResources().getString(R.string.inconsistent_password_input));
                return;
            }
            if (!isCheck) {
                ToastUtils.show(getResources().getString(R.string.check_service_privacy_provisions));
                return;
            }
            // The check is case-sensitive and runs after trimming. For example, "ab12" becomes
            // "0xab12", while "0xab12" is passed unchanged.
            if (!privateKey.startsWith("0x")) {
                privateKey = "0x" + privateKey;
            }
            // The arguments go in the order password, privateKey, tip, name, and the key already
            // carries its prefix.
            callback.onPkCallBack(password, privateKey, tip, name);

        } else if (view.getId() == R.id.import_pk_agree) {
            callback.onAgreeCallBack();
        }
    }

    @Override
    protected void initView() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // isCheck follows each checkbox change, so onClick reads the current state.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> isCheck = isChecked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_import_pk;
    }

    @Override
    public void onAttach(Context context) {
        callback = (ImportWalletActivity) context;
        try {
            callback = (ImportWalletActivity) context;
        } catch (Exception e) {
            throw new ClassCastException(context.toString() + "must implement mbtnListener");
        }
        super.onAttach(context);

    }
}
