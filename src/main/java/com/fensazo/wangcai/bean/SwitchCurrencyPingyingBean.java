package com.fensazo.wangcai.bean;

import java.io.Serializable;

/**
 * A row of the currency picker: a currency (type 0) with its rates, or the header of a pinyin
 * initial (type 1, the letter in erif_name). erif_torenminbi is the price of one unit in 人民币.
 */
public class SwitchCurrencyPingyingBean implements Serializable {

    private int type;
    private String erif_name;
    private String erif_abbreviation;
    private double erif_renminbi;
    private double erif_torenminbi;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getErif_name() {
        return erif_name == null ? "" : erif_name;
    }

    public void setErif_name(String erif_name) {
        this.erif_name = erif_name;
    }

    public String getErif_abbreviation() {
        return erif_abbreviation == null ? "" : erif_abbreviation;
    }

    public void setErif_abbreviation(String erif_abbreviation) {
        this.erif_abbreviation = erif_abbreviation;
    }

    public double getErif_renminbi() {
        return erif_renminbi;
    }

    public void setErif_renminbi(double erif_renminbi) {
        this.erif_renminbi = erif_renminbi;
    }

    public double getErif_torenminbi() {
        return erif_torenminbi;
    }

    public void setErif_torenminbi(double erif_torenminbi) {
        this.erif_torenminbi = erif_torenminbi;
    }
}
