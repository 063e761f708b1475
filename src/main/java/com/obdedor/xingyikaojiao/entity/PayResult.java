/*
 * Copies the three values of a payment result map into fields once, at construction. Changes made
 * to the map later are not seen by this object.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.Map;

/**
 * Alipay payV2 result: the keys "resultStatus", "result" and "memo" of the map it returns.
 */
public class PayResult {
    String resultStatus;
    String result;
    String memo;

    /**
     * A missing key leaves its field null. A null map throws NullPointerException on the first
     * get.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
