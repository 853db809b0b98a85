/*
 * Plain holder for one exchange record, set field by field and read back for display; it does no
 * conversion or validation.
 */
package com.dalnerio.otbank.model;

/**
 * One exchange record: from-coin name, to-coin name, amount and date.
 */
public class ExtendModel {

    private String id;
    private String name;
    private String name2;
    /**
     * Amount kept as text exactly as given, so formatting or adding amounts needs parsing by the
     * caller.
     */
    private String money;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
