package com.fensazo.wangcai.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An invoice title (抬头) as the bookkeeping server keeps it (get_all_invoice answers the
 * use_invoice_* fields) and InvoiceAdapter shows it: the name and the tax number. Nothing in the
 * app stores it locally, so it has no table. The timestamp identifies it for del_invoice.
 */
public class InvoiceAssistantBeanEA implements Serializable {

    @SerializedName("use_invoice_timestamp")
    private String ia_timestamp;
    @SerializedName("use_invoice_name")
    private String ia_name; // 名称
    @SerializedName("use_invoice_number")
    private String ia_tax_number; // 税号

    public String getIa_timestamp() {
        return ia_timestamp == null ? "" : ia_timestamp;
    }

    public String getIa_name() {
        return ia_name == null ? "" : ia_name;
    }

    public void setIa_name(String ia_name) {
        this.ia_name = ia_name;
    }

    public String getIa_tax_number() {
        return ia_tax_number == null ? "" : ia_tax_number;
    }

    public void setIa_tax_number(String ia_tax_number) {
        this.ia_tax_number = ia_tax_number;
    }
}
