package com.fensazo.wangcai.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One record row under a group of the report list (item type 1).
 */
public class ReportFragment02Bean implements MultiItemEntity {
    private WritePenBeanEA writePenBean;

    public WritePenBeanEA getWritePenBean() {
        return writePenBean;
    }

    public void setWritePenBean(WritePenBeanEA writePenBean) {
        this.writePenBean = writePenBean;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
