/*
 * Plain holder for one referred partner row, filled through its setters and read back through its
 * getters; it does no parsing or checking of its own.
 */
package com.dalnerio.otbank.model;

/**
 * A referred partner. status 1 = opened; level is the star level; eocNums the total performance
 * as a number in text.
 */
public class BusinessPartnerModel {

    private String name;
    private String date;
    /**
     * An int, so callers compare it as a number; a row whose status was never set holds 0.
     */
    private int status;
    private String money;
    private int level;
    /**
     * Kept as text, so any sum or comparison needs parsing first; a null or non-numeric value is
     * stored as given.
     */
    private String eocNums;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getEocNums() {
        return eocNums;
    }

    public void setEocNums(String eocNums) {
        this.eocNums = eocNums;
    }
}
