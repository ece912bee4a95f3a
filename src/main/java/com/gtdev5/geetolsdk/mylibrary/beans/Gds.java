package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A VIP product of the update reply. payway lists the pay channels ("1" = WeChat).
 */
public class Gds {
    private String name;
    private String original;
    private double price;
    private String payway;

    public String getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public double getPrice() {
        return price;
    }

    public String getPayway() {
        return payway;
    }
}
