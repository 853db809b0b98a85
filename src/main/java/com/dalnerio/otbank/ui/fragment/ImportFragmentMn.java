/*
 * Collects mnemonic words, a wallet name, a password with its repeat and an optional hint, checks
 * them in order, and passes them to the host ImportWalletActivity through ImprotWalletCallback.
 * onAttach stores the host as the callback before any click can arrive. initView keeps isCheck in
 * step with the agreement checkbox, and onClick acts on the import button and the agree text.
 */
package com.dalnerio.otbank.ui.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * 根据助记词导入
 */
public class ImportFragmentMn extends BaseFragment {

    /**
     * etMnemonic holds the words, etPassword and etRePassword hold the password and its repeat,
     * and etTip holds the hint passed on as tip.
     */
    @BindView(R.id.import_mn_et1)
    EditText etMnemonic;
    @BindView(R.id.import_mn_et2)
    EditText etPassword;
    @BindView(R.id.import_mn_et3)
    EditText etRePassword;
    @BindView(R.id.import_mn_et4)
    EditText etTip;
    @BindView(R.id.import_mn_name)
    EditText etName;
    @BindView(R.id.import_mn_tip)
    TextView tip;
    @BindView(R.id.import_mn_agree)
    TextView agree;
    @BindView(R.id.import_mn_checkbox)
    CheckBox checkBox;
    @BindView(R.id.import_mn_btn)
    Button button;

    /**
     * Mirrors the agreement checkbox. Only its change listener sets it, and it starts false, so
     * import is refused until the box is ticked.
     */
    private boolean isCheck;
    private ImprotWalletCallback callback;


    @OnClick({R.id.import_mn_btn, R.id.import_mn_agree})
    public void onClick(View view) {
        if (view.getId() == R.id.import_mn_btn) {
            String name = etName.getText().toString().trim();
            String words = etMnemonic.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            String password2 = etRePassword.getText().toString().trim();
            // This local tip is the hint text from etTip. It hides the bound TextView field of the
            // same name.
            String tip = etTip.getText().toString().trim();


            if ("".equals(words)) {
                ToastUtils.show(getResources().getString(R.string.mnemonic_word_cannot_be_empty));
                return;
            }
            if ("".equals(name)) {
                ToastUtils.show(getResources().getString(R.string.wallet_name_et));
                return;
            }
            if ("".equals(password)) {
                ToastUtils.show(getResources().getString(R.string.password_cannot_be_empty));
                return;
            }
            // Both sides are trimmed first. For example, "abc" and "abc " match and pass, while
            // "abc" and "abd" show the mismatch toast.
            if (!password.equals(password2)) {
                ToastUtils.show(getResources().getString(R.string.inconsistent_password_input));
                return;
            }
            if (!isCheck) {
                ToastUtils.show(getResources().getString(R.string.check_service_privacy_provisions));
                return;
            }
            // The arguments go in the order password, words, tip, name. Only the first password is
            // passed on.
            callback.onMnCallBack(password, words, tip, name);
        } else if (view.getId() == R.id.import_mn_agree) {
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
        // Each check change updates isCheck, which the import button reads at click time.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_import_mn;
    }


    @Override
    public void onAttach(Activity activity) {
        callback = (ImportWalletActivity) activity;
        try {
            callback = (ImportWalletActivity) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString() + "must implement mbtnListener");
        }
        super.onAttach(activity);

    }
}
