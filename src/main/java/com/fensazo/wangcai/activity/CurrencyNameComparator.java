/*
 * Orders beans by the uppercased pinyin initials of their erif_name, so sorting groups currencies
 * alphabetically by spoken name.
 */
package com.fensazo.wangcai.activity;

import com.fensazo.wangcai.bean.SwitchCurrencyPingyingBean;
import com.fensazo.wangcai.utils.PinyinUtils;

import java.util.Comparator;

class CurrencyNameComparator implements Comparator<SwitchCurrencyPingyingBean> {
    @Override
    public int compare(SwitchCurrencyPingyingBean o1, SwitchCurrencyPingyingBean o2) {
        if(o1!=null&&o2!=null){
        String str1 = PinyinUtils.toPinyinInitials(o1.getErif_name()).toUpperCase();
        String str2 = PinyinUtils.toPinyinInitials(o2.getErif_name()).toUpperCase();
        if(str1!=null&&str2!=null)
        return str1.compareTo(str2);
        }
        // Reached when either bean is null, which makes it compare equal to anything.
        return 0;
    }
}
