/*
 * Writes bill data into Excel workbooks with the jxl library. initStyles fills the shared static
 * cell formats. exportStringRows calls initStyles and then writes one row of strings to the given
 * file. exportBeanList opens an existing workbook as a template, writes one row per bill from the
 * second row down into its first sheet, and saves over the same path. exportBeanList uses
 * cellStyle without building it, so it depends on initStyles having run earlier through
 * exportStringRows.
 */
package com.fensazo.wangcai.utils;

import jxl.write.Label;
import jxl.write.WritableFont;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.WritableWorkbook;
import jxl.WorkbookSettings;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;

import android.content.Context;

import com.fensazo.wangcai.bean.WritePenBeanEA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BillExcelExporter {
    private static WritableFont titleFont;
    private static WritableCellFormat titleStyle;
    private static WritableFont contentFont;
    private static WritableCellFormat contentStyle;
    private static WritableFont cellFont;
    private static WritableCellFormat cellStyle;
    private static void initStyles() {
        // A WriteException is only printed, leaving every format after the failing step as it was
        // before this call.
        try {
            // 标题样式
            titleFont = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            titleFont.setColour(Colour.BRIGHT_GREEN);
            titleStyle = new WritableCellFormat(titleFont);
            titleStyle.setAlignment(Alignment.CENTRE);
            titleStyle.setBorder(Border.ALL, BorderLineStyle.THIN);
            titleStyle.setBackground(Colour.RED);

            // 内容居中
            contentFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            contentStyle = new WritableCellFormat(contentFont);
            contentStyle.setAlignment(Alignment.CENTRE);
            contentStyle.setBorder(Border.ALL, BorderLineStyle.THIN);
            contentStyle.setBackground(Colour.PINK);

            // 内容左对齐样式（用于账单数据）
            cellFont = new WritableFont(WritableFont.ARIAL, 10);
            cellStyle = new WritableCellFormat(cellFont);
            cellStyle.setAlignment(Alignment.LEFT);
            cellStyle.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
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
        WritableWorkbook desBook = null;
        try {
            File desFile = new File(desFilePath);
            if (!desFile.exists()) {
                // Ensures the file exists; its contents are replaced when the workbook is written.
                desFile.createNewFile();
            }
            // 创建Excel
            desBook = Workbook.createWorkbook(desFile);
            // 创建工作表
            WritableSheet desSheet = desBook.createSheet("晴川记账---账单", 0);
            // 写入表头
            desSheet.addCell(new Label(0, 0, desFilePath, titleStyle));
            // 写入数据
            for (int i = 0; i < content.length; i++) {
                // Column 0 of row 0 first gets the path in titleStyle. This loop then fills the
                // same row from column 0 in contentStyle, so any non-empty content puts content[0]
                // in that cell instead.
                desSheet.addCell(new Label(i, 0, content[i], contentStyle));
            }
            // 设置行的高度
            desSheet.setRowView(0, 340);
            // 写入Excel
            desBook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (desBook != null) {
                try {
                    desBook.close();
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
        // Null or empty input returns false before any file is opened.
        if (beans == null || beans.size() <= 0) {
            return false;
        }

        WritableWorkbook desBook = null;
        InputStream inputStream = null;
        Workbook templateBook = null;
        try {
            WorkbookSettings settings = new WorkbookSettings();
            settings.setEncoding("UTF-8");
            inputStream = new FileInputStream(new File(excelPath));
            templateBook = Workbook.getWorkbook(inputStream);
            // 创建可写入的Excel工作簿
            File desFile = new File(excelPath);
            // Template and output share one path. The template is read fully first and then
            // copied, so writing replaces the file with the template plus the new rows.
            desBook = Workbook.createWorkbook(desFile, templateBook);
            // 获取工作表
            WritableSheet desSheet = desBook.getSheet(0);
            // 写入账单数据
            int[] widths = new int[7];
            // Bill i lands on row i + 1, leaving row 0 as the template has it.
            for (int i = 0; i < beans.size(); i++) {
                WritePenBeanEA bean = beans.get(i);
                // Seven values per bill, one per column 0 to 6, matching the 7 slots of widths.
                List<String> rows = new ArrayList<>();
                rows.add(bean.getWp_source_use());
                rows.add(bean.getWp_amount_money() + "");
                // Type 0 is labelled 支出 (expense); any other value is labelled 收入 (income).
                rows.add(bean.getWp_type() == 0 ? "支出" : "收入");
                rows.add(bean.getWp_saccount_type());
                rows.add(accountName);
                rows.add(CommonUtils.formatDateStringByType(bean.getWp_data(), 7, "yyyy-MM-dd HH:mm"));
                rows.add(bean.getWp_remarks());
                for (int j = 0; j < rows.size(); j++) {
                    desSheet.addCell(new Label(j, i + 1, rows.get(j), cellStyle));
                    //设置列宽（取各行中最宽的）
                    if (rows.get(j).length() <= 4) {
                        widths[j] = Math.max(widths[j], rows.get(j).length() + 8);
                    } else {
                        widths[j] = Math.max(widths[j], rows.get(j).length() + 5);
                    }
                    // Set again after every cell, so the last call for each column leaves the
                    // widest width.
                    desSheet.setColumnView(j, widths[j]);
                }
                // 设置行高
                desSheet.setRowView(i + 1, 350);
            }
            // 写入Excel
            desBook.write();
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logDebug(e.toString());
            // finally still runs, closing the output book, then the template and its stream.
            return false;
        } finally {
            if (desBook != null) {
                try {
                    desBook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (templateBook != null) {
                templateBook.close();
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
