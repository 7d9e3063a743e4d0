/*
 * Static helpers that parse the fixed date-time pattern into a Date and return today's midnight,
 * both in the default time zone.
 */
package com.solnonia.duokan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，格式与 library TimeUtils.parseTime 一致
 */
public class TimeUtils {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 解析 "yyyy-MM-dd HH:mm:ss"；为空或格式不对时返回 1970 年，按已过期处理
     */
    public static Date parseString2Date(String time) {
        if (time == null)
            return new Date(0);
        try {
            // A new formatter is made for each call because SimpleDateFormat is not thread-safe.
            // It is lenient by default, so out-of-range fields roll over instead of failing.
            return new SimpleDateFormat(FORMAT, Locale.US).parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /**
     * 今天 00:00:00
     */
    public static Date getCurrentDateZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
