/*
 * Puts the given symbol before each chart axis value, formatted with digit grouping and no more
 * than two decimals.
 */
package com.fensazo.wangcai.widget.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Axis labels as amounts behind a currency symbol, e.g. "￥1,250.5".
 */
public class CurrencyAxisFormatter extends ValueFormatter {
    /**
     * Optional decimals drop trailing zeros: 1250.50 gives "1,250.5" and 3 gives "3".
     */
    private final DecimalFormat format = new DecimalFormat("###,###,###,##0.##");
    private final String symbol;

    public CurrencyAxisFormatter(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String getFormattedValue(float value) {
        return symbol + format.format(value);
    }
}
