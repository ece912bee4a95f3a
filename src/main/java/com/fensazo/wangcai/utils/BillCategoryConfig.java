/*
 * Holds fixed lookup tables: category names with icon resource ids for expenses and for income,
 * currency codes with flag icons, account type names, and a colour palette for charts. The tables
 * are parallel by index, so position i in a name array goes with position i in its icon array.
 * Expense and income each have 9 entries, currency codes and flags 36 each, account types 7, and
 * chart colours 24. Adding, removing or reordering an entry in one array without its partner
 * shifts every later pairing.
 */
package com.fensazo.wangcai.utils;

import com.bill.jn.nm.R;
import com.github.mikephil.charting.utils.ColorTemplate;

public class BillCategoryConfig {

    // 支出类别
    public static final String[] expenseCategoryNames = {
            "餐饮", "购物","教育","人情","交通", "医疗", "娱乐", "住宿","其它"
    };
    /**
     * Index-matched to expenseCategoryNames: z_1 is the icon for 餐饮 and z_9 for 其它, so both arrays
     * must keep 9 entries in the same order.
     */
    public static final int[] expenseCategoryIcons = {
            R.mipmap.z_1, R.mipmap.z_2,R.mipmap.z_3,R.mipmap.z_4,R.mipmap.z_5,R.mipmap.z_6,R.mipmap.z_7,R.mipmap.z_8,R.mipmap.z_9
    };

    // 收入类别
    public static final String[] incomeCategoryNames = {
            "工资", "红包", "生活费","奖金","报销", "兼职", "借贷", "投资","其它"
    };
    /**
     * Paired the same way with incomeCategoryNames: s_1 goes with 工资 and s_9 with 其它.
     */
    public static final int[] incomeCategoryIcons = {
            R.mipmap.s_1, R.mipmap.s_2,R.mipmap.s_3,R.mipmap.s_4,R.mipmap.s_5,R.mipmap.s_6,R.mipmap.s_7,R.mipmap.s_8,R.mipmap.s_9
    };

    // 常见币种 36个国家
    public static final String[] currencyCodes = {
            "CNY", //中国
            "HKD", //中国-香港
            "JPY", //日本
            "KRW", //韩国
            "THB",  //泰国
            "USD", //美国
            "GBP", //英国
            "EUR", //欧盟
            "AUD", //澳大利亚
            "TWD", //中国-台湾
            "MOP", //中国-澳门
            "BRL", //巴西
            "ISK", //冰岛
            "PLN", //波兰
            "DKK", //丹麦
            "PHP", //菲律宾
            "KZT", //哈萨克斯坦
            "CAD", //加拿大
            "CZK", //捷克
            "QAR", //卡塔尔
            "MYR", //马来西亚
            "RUB", //俄罗斯
            "RON", //罗马尼亚
            "ZAR", //南非
            "NPR", //尼泊尔
            "NOK", //挪威
            "SEK", //瑞典
            "CHF", //瑞士
            "SAR", //沙特阿拉伯
            "LKR", //斯里兰卡
            "SGD", //新加坡
            "NZD", //新西兰
            "INR", //印度
            "IDR", //印度尼西亚
            "AED", //阿联酋
            "AMD"  //亚美尼亚
    };

    // 账户类别
    public static final String[] accountTypeNames = {
            "现金", "银行卡", "支付宝", "微信", "花呗","投资", "工资"
    };

    // 币种额国旗
    public static final int[] currencyFlagIcons = {
            R.mipmap.flag_cny, // 中国大陆
            R.mipmap.flag_hkd, // 中国香港
            R.mipmap.flag_jpy, // 日本
            R.mipmap.flag_krw, // 韩国
            R.mipmap.flag_thb, // 泰国
            R.mipmap.flag_usd, // 美国
            R.mipmap.flag_gbp, // 英国
            R.mipmap.flag_eur, // 欧盟
            R.mipmap.flag_aud, // 澳大利亚
            R.mipmap.flag_twd, // 中国台湾
            R.mipmap.flag_mop, // 中国澳门
            R.mipmap.flag_brl, // 巴西
            R.mipmap.flag_isk, // 冰岛
            R.mipmap.flag_pln, // 波兰
            R.mipmap.flag_dkk, // 丹麦
            R.mipmap.flag_php, // 菲律宾
            R.mipmap.flag_kzt, // 哈萨克斯坦
            R.mipmap.flag_cad, // 加拿大
            R.mipmap.flag_czk, // 捷克
            R.mipmap.flag_qar, // 卡塔尔
            R.mipmap.flag_myr, // 马来西亚
            R.mipmap.flag_rub, // 俄罗斯
            R.mipmap.flag_ron, // 罗马尼亚
            R.mipmap.flag_zar, // 南非
            R.mipmap.flag_npr, // 尼泊尔
            R.mipmap.flag_nok, // 挪威
            R.mipmap.flag_sek, // 瑞典
            R.mipmap.flag_chf, // 瑞士
            R.mipmap.flag_sar, // 沙特阿拉伯
            R.mipmap.flag_lkr, // 斯里兰卡
            R.mipmap.flag_sgd, // 新加坡
            R.mipmap.flag_nzd, // 新西兰
            R.mipmap.flag_inr, // 印度
            R.mipmap.flag_idr, // 印度尼西亚
            R.mipmap.flag_aed, // 阿联酋
            R.mipmap.flag_amd, // 亚美尼亚
    };
    /**
     * ColorTemplate.rgb turns each hex string into a fully opaque packed int colour once, when the
     * class loads. The blank lines only group entries and do not affect indexes, so the palette is
     * 24 colours in this fixed order.
     */
    public static final int[] chartColors = {
            ColorTemplate.rgb("#da8f97"),
            ColorTemplate.rgb("#499070"),
            ColorTemplate.rgb("#61adab"),

            ColorTemplate.rgb("#72487d"),
            ColorTemplate.rgb("#dbb6a5"),
            ColorTemplate.rgb("#215461"),

            ColorTemplate.rgb("#a3c965"),
            ColorTemplate.rgb("#c6d39e"),

            ColorTemplate.rgb("#4b4992"),
            ColorTemplate.rgb("#746f3c"),
            ColorTemplate.rgb("#e6d085"),
            ColorTemplate.rgb("#d58b66"),

            ColorTemplate.rgb("#7ca7c6"),
            ColorTemplate.rgb("#c9e0cf"),
            ColorTemplate.rgb("#925474"),
            ColorTemplate.rgb("#8e76a0"),
            ColorTemplate.rgb("#578296"),
            ColorTemplate.rgb("#f7936e"),

            ColorTemplate.rgb("#c65e5c"),
            ColorTemplate.rgb("#1d5f4e"),
            ColorTemplate.rgb("#d28050"),
            ColorTemplate.rgb("#58323f"),

            ColorTemplate.rgb("#dbc350"),
            ColorTemplate.rgb("#3499a9"),
    };
}
