package com.fensazo.wangcai.utils;

import OooO0o.o000OOo.OooOO0_2;
import OooO0o.o000OOo.OooOo;
import OooO0o.o000OOo.OooOo00;
import OooO0o.o000OOo.o000oOoO;
import OooO0o.o000OOo.o00O0O;
import OooO0o.o000OOo.o0OoOo0;
import OooO0o.o0OOO0o;
import OooO0o.o0ooOOo;
import OooO0o.oo0o0Oo.OooO00o_2;
import OooO0o.oo0o0Oo.OooO0O0_2;
import OooO0o.oo0o0Oo.OooO0OO_2;
import OooO0o.oo0o0Oo.OooO_2;

import android.content.Context;

import com.fensazo.wangcai.bean.WritePenBeanEA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BillExcelExporter {
    private static OooOo titleFont;
    private static OooOo00 titleStyle;
    private static OooOo contentFont;
    private static OooOo00 contentStyle;
    private static OooOo cellFont;
    private static OooOo00 cellStyle;
    /**
     * Every export rebuilds the shared static styles, and concurrent exports would overwrite each
     * other's styles.
     */
    private static void initStyles() {
        try {
            // 标题样式
            titleFont = new OooOo(OooOo.OooOOOo, 14, OooOo.OooOOo);
            titleFont.Oooo0O0(OooO_2.OooOO0o);
            titleStyle = new OooOo00(titleFont);
            titleStyle.OooooOo(OooO00o_2.OooO0Oo);
            titleStyle.Ooooooo(OooO0O0_2.OooO0O0, OooO0OO_2.OooO0o0);
            titleStyle.OoooooO(OooO_2.OooOO0O);

            // 内容居中
            contentFont = new OooOo(OooOo.OooOOOo, 10, OooOo.OooOOo);
            contentStyle = new OooOo00(contentFont);
            contentStyle.OooooOo(OooO00o_2.OooO0Oo);
            contentStyle.Ooooooo(OooO0O0_2.OooO0O0, OooO0OO_2.OooO0o0);
            contentStyle.OoooooO(OooO_2.OooOOOO);

            // 内容左对齐样式（用于账单数据）
            cellFont = new OooOo(OooOo.OooOOOo, 10);
            cellStyle = new OooOo00(cellFont);
            contentStyle.OooooOo(OooO00o_2.OooO0Oo);
            cellStyle.Ooooooo(OooO0O0_2.OooO0O0, OooO0OO_2.OooO0o0);
        } catch (o00O0O e) {
            e.printStackTrace();
        }


    }

    /**
     * 将内容逐项写入excel第一行
     *
     * @param desFilePath 存储路径
     * @param content     内容
     */
    public static void exportStringRows(String desFilePath, String[] content) {
        // 初始化字体和样式
        initStyles();
        o0OoOo0 desBook = null;
        try {
            File desFile = new File(desFilePath);
            if (!desFile.exists()) {
                desFile.createNewFile();
            }
            // 创建Excel
            desBook = o0ooOOo.OooO0o(desFile);
            // 创建工作表
            o000oOoO desSheet = desBook.OooO0oO("晴川记账---账单", 0);
            // 写入表头
            OooOO0_2 label = new OooOO0_2(0, 0, desFilePath, titleStyle);
            desSheet.OooO00o(label);
            // 写入数据
            for (int i = 0; i < content.length; i++) {
                OooOO0_2 content1 = new OooOO0_2(i, 0, content[i], contentStyle);
                desSheet.OooO00o(content1);
            }
            // 设置行的高度
            desSheet.OooO0OO(0, 340);
            // 写入Excel
            desBook.OooO();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (desBook != null) {
                try {
                    desBook.OooO0o();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param beans       要导出的账单数据
     * @param excelPath   模板路径
     * @param accountName 账户名称
     * @return 是否导出成功
     */
    public static <T> boolean exportBeanList(Context context,
                                             List<WritePenBeanEA> beans,
                                             String excelPath,
                                             String accountName) {
        // A null or empty list returns false before the template is opened.
        if (beans == null || beans.size() <= 0) {
            return false;
        }

        o0OoOo0 desBook = null;
        InputStream inputStream = null;
        try {
            o0OOO0o settings = new o0OOO0o();
            settings.OooOoOO("UTF-8");
            // The template is read from excelPath, and the writable book targets that same path,
            // so the export overwrites the template in place.
            inputStream = new FileInputStream(new File(excelPath));
            o0ooOOo tempBook = o0ooOOo.OooOOO0(inputStream);
            // 创建可写入的Excel工作簿
            File desFile = new File(excelPath);
            desBook = o0ooOOo.OooO0oO(desFile, tempBook);
            // 获取工作表
            o000oOoO desSheet = desBook.OooO0oo(0);
            // 写入账单数据
            for (int i = 0; i < beans.size(); i++) {
                WritePenBeanEA bean = beans.get(i);
                List<String> rows = new ArrayList<>();
                rows.add(bean.getWp_source_use());
                rows.add(bean.getWp_amount_money() + "");
                // Any wp_type other than 0 is exported as 收入.
                rows.add(bean.getWp_type() == 0 ? "支出" : "收入");
                rows.add(bean.getWp_saccount_type());
                rows.add(accountName);
                rows.add(CommonUtils.formatDateByType(bean.getWp_data(), 7, "yyyy-MM-dd HH:mm"));
                rows.add(bean.getWp_remarks());
                for (int j = 0; j < rows.size(); j++) {
                    OooOO0_2 content = new OooOO0_2(j, i + 1, rows.get(j), cellStyle);
                    desSheet.OooO00o(content);
                    //设置列宽
                    if (rows.get(j).length() <= 4) {
                        desSheet.OooO0o0(j, rows.get(j).length() + 8);
                    } else {
                        desSheet.OooO0o0(j, rows.get(j).length() + 5);
                    }
                }
                // 设置行高
                desSheet.OooO0OO(i + 1, 350);
            }
            // 写入Excel
            desBook.OooO();
        } catch (Exception e) {
            // Any failure returns false, but the finally block still closes the book and the
            // stream.
            e.printStackTrace();
            DebugLog.logDebug(e.toString());
            return false;
        } finally {
            if (desBook != null) {
                try {
                    desBook.OooO0o();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
