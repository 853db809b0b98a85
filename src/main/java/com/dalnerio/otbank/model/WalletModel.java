package com.dalnerio.otbank.model;

/**
 * A wallet kept on the device (DbService), keyed by its address. current: the wallet in use;
 * backup: its mnemonic is already backed up (true for imported wallets, false for a new one).
 */
public class WalletModel {

    private String address;
    private String name;
    private String privateKey;
    private String mnemonic;
    private String password;
    private String passwordTip;
    private String balance;
    private String createTime;
    private boolean current;
    private boolean backup;

    public WalletModel(String address, String name, String privateKey, String mnemonic, String password,
                       String passwordTip, String balance, String createTime, boolean current, boolean backup) {
        this.address = address;
        this.name = name;
        this.privateKey = privateKey;
        this.mnemonic = mnemonic;
        this.password = password;
        this.passwordTip = passwordTip;
        this.balance = balance;
        this.createTime = createTime;
        this.current = current;
        this.backup = backup;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordTip() {
        return passwordTip;
    }

    public String getBalance() {
        return balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isBackup() {
        return backup;
    }
}
