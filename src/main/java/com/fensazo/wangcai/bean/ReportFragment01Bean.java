package com.fensazo.wangcai.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One group row of the report list (item type 0): a category or a time bucket with its record
 * count, amount and share of the period's total; its records are the sub-items.
 */
public class ReportFragment01Bean extends AbstractExpandableItem<ReportFragment02Bean> implements MultiItemEntity {
    private int se_size;
    private double se_total_amount;
    private String se_type;
    private float se_total_proportion;

    public int getSe_size() {
        return se_size;
    }

    public void setSe_size(int se_size) {
        this.se_size = se_size;
    }

    public double getSe_total_amount() {
        return se_total_amount;
    }

    public void setSe_total_amount(double se_total_amount) {
        this.se_total_amount = se_total_amount;
    }

    public String getSe_type() {
        return se_type;
    }

    public void setSe_type(String se_type) {
        this.se_type = se_type;
    }

    public float getSe_total_proportion() {
        return se_total_proportion;
    }

    public void setSe_total_proportion(float se_total_proportion) {
        this.se_total_proportion = se_total_proportion;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
