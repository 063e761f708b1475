package com.obdedor.xingyikaojiao.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CurrentTime {
    /**
     * Today's date in Beijing time, e.g. 20240101: sent as tokenday and hashed into token.
     */
    public static String getTimeTokenDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date());
    }
}
