/*
 * Plain holder for one transaction list row: coin name, amount, counterpart address, date and
 * direction, set field by field.
 */
package com.dalnerio.otbank.model;

/**
 * One row of a transaction list. state: 1 = paid out, 2 = received.
 */
public class TransactionModel {

    private String id;
    private String name;
    private String money;
    /**
     * The other side's address as text, stored as given with no format check.
     */
    private String address;
    private String date;
    /**
     * An int, unlike the text fields; a row whose state was never set holds 0, which is neither of
     * the two directions.
     */
    private int state;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
