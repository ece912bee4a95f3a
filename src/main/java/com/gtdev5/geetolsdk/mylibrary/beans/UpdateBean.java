package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Reply of "update": VIP state, products, switches, contact, the app's configuration and the WeChat app id.
 */
public class UpdateBean {
    private boolean issucc;
    private String msg;
    private Vip vip;
    private List<Gds> gds;
    private List<Swt> swt;
    private Contract contract;
    private Config config;
    private String wxid;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public Vip getVip() {
        return vip;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public Contract getContract() {
        return contract;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The WeChat app id for WeChat pay and sign-in, "" or null when none is configured.
     */
    public String getWxid() {
        return wxid;
    }

    public static class Config {
        private String share_url;

        public String getShare_url() {
            return share_url;
        }
    }
}
