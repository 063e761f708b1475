/*
 * Checks a phone number with a regex that must match the whole string. A null argument throws
 * NullPointerException.
 */
package com.obdedor.xingyikaojiao.receiver;

public class ValidUtil {
    /**
     * 手机号: 11 digits, 1 followed by 3-9.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles.matches("1[3-9]\\d{9}");
    }
}
