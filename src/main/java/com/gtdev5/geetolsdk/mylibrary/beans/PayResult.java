package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * The result map a payment SDK hands back; resultStatus is its status code.
 */
public class PayResult {
    private final Map<String, String> values = new HashMap<>();

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            values.putAll(rawResult);
        }
    }

    public String getResultStatus() {
        return values.get("resultStatus");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
