/*
 * Carries one bill of a calendar day together with that day's totals, as plain values with getters
 * and setters and no checks, so every bill of a day repeats the same totals and they agree only if
 * they are set together.
 */
package com.fensazo.wangcai.bean;

/**
 * One bill of the day shown in the calendar's list, with that day's totals.
 */
public class CalendarBean {
    /**
     * Amount of this single bill, unlike the three day totals below.
     */
    private double cbAmountMoney; // 金额
    private double cbBalanceDay; // 当天结余
    private double cbSameSayExpenditure; // 当天支出
    private double cbSameDayIncome; // 当天收入
    /**
     * Text rather than a date; because it is zero-padded, string order equals time order.
     */
    private String cbTime; // yyyy-MM-dd HH:mm
    private String cbSourceUse; // 类别
    private int cbType; // 0 支出，1 收入

    public double getCbAmountMoney() {
        return cbAmountMoney;
    }

    public void setCbAmountMoney(double cbAmountMoney) {
        this.cbAmountMoney = cbAmountMoney;
    }

    public double getCbBalanceDay() {
        return cbBalanceDay;
    }

    public void setCbBalanceDay(double cbBalanceDay) {
        this.cbBalanceDay = cbBalanceDay;
    }

    public double getCbSameSayExpenditure() {
        return cbSameSayExpenditure;
    }

    public void setCbSameSayExpenditure(double cbSameSayExpenditure) {
        this.cbSameSayExpenditure = cbSameSayExpenditure;
    }

    public double getCbSameDayIncome() {
        return cbSameDayIncome;
    }

    public void setCbSameDayIncome(double cbSameDayIncome) {
        this.cbSameDayIncome = cbSameDayIncome;
    }

    public String getCbTime() {
        return cbTime;
    }

    public void setCbTime(String cbTime) {
        this.cbTime = cbTime;
    }

    public String getCbSourceUse() {
        return cbSourceUse;
    }

    public void setCbSourceUse(String cbSourceUse) {
        this.cbSourceUse = cbSourceUse;
    }

    public int getCbType() {
        return cbType;
    }

    public void setCbType(int cbType) {
        this.cbType = cbType;
    }
}
