package com.dalnerio.otbank.callback;

/**
 * What the import pages (mnemonic, keystore, private key) hand to their host activity.
 */
public interface ImprotWalletCallback {

    void onMnCallBack(String password, String mnemonic, String passwordTip, String walletName);

    void onKsCallBack(String password, String keystore, String walletName);

    void onPkCallBack(String password, String privateKey, String passwordTip, String walletName);

    /**
     * The service and privacy terms link was tapped.
     */
    void onAgreeCallBack();
}
