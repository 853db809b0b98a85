package com.dalnerio.otbank.model;

/**
 * One row of the quotation list: name, price, percent the change without a sign, flag "1"
 * when the price went up, img a path relative to HttpModel.URL.
 */
public class QuotationModel {

    private String name;
    private String price;
    private String percent;
    private String flag;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
