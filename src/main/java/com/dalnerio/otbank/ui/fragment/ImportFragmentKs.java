/*
 * Validates a wallet name, keystore text and password typed by the user and passes them to the
 * host activity through ImprotWalletCallback. onAttach keeps the host as the callback, initView
 * mirrors the checkbox into isCheck, and onClick acts on the import button and the agree text.
 */
package com.dalnerio.otbank.ui.fragment;

import android.content.Context;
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
 * Imports a wallet from text in etKeystore and a password in etPassword, then hands the values to
 * the host activity.
 */
public class ImportFragmentKs extends BaseFragment {

    @BindView(R.id.import_ks_name)
    EditText etName;
    @BindView(R.id.import_ks_et1)
    EditText etKeystore;
    @BindView(R.id.import_ks_et2)
    EditText etPassword;
    @BindView(R.id.import_ks_checkbox)
    CheckBox checkBox;
    @BindView(R.id.import_ks_agree)
    TextView agree;
    @BindView(R.id.import_ks_btn)
    Button button;

    /**
     * Mirrors the agreement checkbox. Only the listener in initView sets it, and it starts false.
     */
    private boolean isCheck;
    private ImprotWalletCallback callback;


    @OnClick({R.id.import_ks_agree, R.id.import_ks_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.import_ks_btn) {
            String name = etName.getText().toString().trim();
            String keystore = etKeystore.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            if ("".equals(keystore)) {
                ToastUtils.show(getResources().getString(R.string.content_cannot_be_empty));
                return;
            }
            if ("".equals(password)) {
                ToastUtils.show(getResources().getString(R.string.password_cannot_be_empty));
                return;
            }
            if ("".equals(name)) {
                ToastUtils.show(getResources().getString(R.string.please_enter_the_name_of_your_wallet));
                return;
            }

            if (!isCheck) {
                ToastUtils.show(getResources().getString(R.string.check_service_privacy_provisions));
                return;
            }
            // The arguments go in the order password, keystore, name, which differs from the order
            // the fields are read.
            callback.onKsCallBack(password, keystore, name);


        } else if (view.getId() == R.id.import_ks_agree) {
            callback.onAgreeCallBack();
        }
    }


    @Override
    protected void initView() {
        // isCheck follows every change of the checkbox, so onClick sees its current state.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> isCheck = isChecked);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_import_ks;
    }

    @Override
    public void onAttach(Context context) {
        // A host that is not an ImportWalletActivity makes this cast throw ClassCastException. The
        // callback is set before super.onAttach runs, so it is ready before any click.
        callback = (ImportWalletActivity) context;
        try {
            callback = (ImportWalletActivity) context;
        } catch (Exception e) {
            throw new ClassCastException(context.toString() + "must implement mbtnListener");
        }
        super.onAttach(context);
    }
}
