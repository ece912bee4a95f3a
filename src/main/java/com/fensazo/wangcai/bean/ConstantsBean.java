/*
 * Keeps membership state in static fields and decides from the stored UpdateBean whether the
 * membership has run out, marking it out and saving it back when it has.
 */
package com.fensazo.wangcai.bean;

import android.util.Log;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.AppDataStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConstantsBean {

    public static boolean vip;

    public static UpdateBean mUpdateBean;

    /**
     * True when there is no bean, no Vip or the out flag is already set. Otherwise the time string
     * is parsed as yyyy-MM-dd, which yields midnight at the start of that day, so the membership
     * counts as out once that day begins.
     */
    public static boolean isVipOutOffTime() {
        UpdateBean bean = AppDataStore.getInstance().getUpdateBean();
        if (bean == null)
            return true;
        try {
            if (bean.getVip() == null || bean.getVip().isIsout()) {
                return true;
            }
            Date date = new Date();
            SimpleDateFormat per = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date outDate = (Date) per.parse(bean.getVip().getTime());
            Log.d("时间错误", bean.getVip().getTime());
            boolean before = outDate.before(date);
            if (before) {
                bean.getVip().setIsout(true);
                AppDataStore.getInstance().saveUpdateBean(bean);
            }
        } catch (ParseException e) {
            // A time that fails to parse marks the membership out, unless it equals the literal
            // compared here.
            if (!bean.getVip().getTime().equals("永久")) {
                bean.getVip().setIsout(true);
                AppDataStore.getInstance().saveUpdateBean(bean);
            }
            e.printStackTrace();
        }
        if (bean != null && bean.getVip() != null) {
            return bean.getVip().isIsout();
        } else
            return true;

    }

    public static Vip mVip = new Vip();

    static {
        // Runs once when the class loads, so vip is a snapshot that holds true when that check
        // found no valid membership.
        vip = isVipOutOffTime();
    }


}
