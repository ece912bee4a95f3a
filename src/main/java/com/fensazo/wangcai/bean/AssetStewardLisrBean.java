package com.fensazo.wangcai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the asset overview: an account, its bills and their sums (wp_type 0 in
 * total_expenses, every other type in total_revenue). Travels to FundDetailsActivity as an extra.
 */
public class AssetStewardLisrBean implements Serializable {

    private AssetStewardBeanEA assetStewardBean;
    private List<WritePenBeanEA> writePenBeans;
    private double total_expenses;
    private double total_revenue;

    public AssetStewardBeanEA getAssetStewardBean() {
        return assetStewardBean;
    }

    public void setAssetStewardBean(AssetStewardBeanEA assetStewardBean) {
        this.assetStewardBean = assetStewardBean;
    }

    public List<WritePenBeanEA> getWritePenBeans() {
        return writePenBeans;
    }

    public void setWritePenBeans(List<WritePenBeanEA> writePenBeans) {
        this.writePenBeans = writePenBeans;
    }

    public double getTotal_expenses() {
        return total_expenses;
    }

    public void setTotal_expenses(double total_expenses) {
        this.total_expenses = total_expenses;
    }

    public double getTotal_revenue() {
        return total_revenue;
    }

    public void setTotal_revenue(double total_revenue) {
        this.total_revenue = total_revenue;
    }
}
