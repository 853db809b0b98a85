package com.dalnerio.otbank.model;

/**
 * A coin the user holds: id (the server's currency id), name (e.g. "ETH"), number (balance),
 * money (its USD value) and img (full image URL). bill_typ and date2 describe the latest
 * transaction (bill_typ 1 = payment) when the model carries that instead.
 */
public class CoinModel {

    private String id;
    private String name;
    private String number;
    private String money;
    private String img;
    private String walletId;
    private int bill_typ;
    private String date2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public int getBill_typ() {
        return bill_typ;
    }

    public void setBill_typ(int bill_typ) {
        this.bill_typ = bill_typ;
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    @Override
    public String toString() {
        return "CoinModel{id=" + id + ", name=" + name + ", number=" + number + ", money=" + money
                + ", img=" + img + ", walletId=" + walletId + ", bill_typ=" + bill_typ + ", date2=" + date2 + "}";
    }
}
