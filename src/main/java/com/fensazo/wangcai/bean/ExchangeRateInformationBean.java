/*
 * Holds one row of the `ExchangeRateInformationBean` table: a generated id, a name, an
 * abbreviation and two double values. It is saved through DBFlow's BaseModel, and the matching
 * adapter class reads and writes its fields.
 */
package com.fensazo.wangcai.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ExchangeRateInformationBean extends BaseModel implements Serializable {

    /**
     * Stays 0 until the database assigns a key on insert; the adapter's exists check treats 0 as
     * unsaved.
     */
    private int erif_id;

    private String erif_name;

    private String erif_abbreviation;

    private double erif_renminbi;

    private double erif_torenminbi;

    /**
     * The text getters and setters both replace null with an empty string, so text written through
     * this class is never NULL.
     */
    public String getErif_abbreviation() {
        return erif_abbreviation == null ? "" : erif_abbreviation;
    }

    public int getErif_id() {
        return erif_id;
    }

    public String getErif_name() {
        return erif_name == null ? "" : erif_name;
    }

    public double getErif_renminbi() {
        return erif_renminbi;
    }

    public double getErif_torenminbi() {
        return erif_torenminbi;
    }

    public void setErif_abbreviation(String erif_abbreviation) {
        this.erif_abbreviation = erif_abbreviation == null ? "" : erif_abbreviation;
    }

    public void setErif_id(int erif_id) {
        this.erif_id = erif_id;
    }

    public void setErif_name(String erif_name) {
        this.erif_name = erif_name == null ? "" : erif_name;
    }

    public void setErif_renminbi(double erif_renminbi) {
        this.erif_renminbi = erif_renminbi;
    }

    public void setErif_torenminbi(double erif_torenminbi) {
        this.erif_torenminbi = erif_torenminbi;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so text fields that were never set show as null.
        return "ExchangeRateInformationBean{" +
                "erif_id=" + erif_id +
                ", erif_name='" + erif_name + '\'' +
                ", erif_abbreviation='" + erif_abbreviation + '\'' +
                ", erif_renminbi=" + erif_renminbi +
                ", erif_torenminbi=" + erif_torenminbi +
                '}';
    }
}
