/*
 * Plain holder for one pool history row, with every field kept as text.
 */
package com.dalnerio.otbank.model;

/**
 * One pool history entry. state: "1" deposit, "2" withdrawn.
 */
public class PoolModel {

    private String date;
    private String number;
    /**
     * A string, so callers must compare against "1" or "2" as text, not as numbers.
     */
    private String state;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
