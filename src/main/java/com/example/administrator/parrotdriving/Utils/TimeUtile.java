package com.example.administrator.parrotdriving.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversions between local date texts and Unix times in seconds (as Strings).
 */
public class TimeUtile {

    /**
     * "yyyy年MM月dd日 HH时mm分ss秒" (as the booking picker formats it) to Unix seconds;
     * "0" when the text cannot be read.
     */
    public static String data(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        try {
            Date d = sdr.parse(time.trim());
            return String.valueOf(d.getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    /** The year of Unix seconds, e.g. "2024". */
    public static String times1(String time) {
        return format("yyyy", time);
    }

    /** The month of Unix seconds, e.g. "03". */
    public static String times2(String time) {
        return format("MM", time);
    }

    /** The day of month of Unix seconds, e.g. "05". */
    public static String times3(String time) {
        return format("dd", time);
    }

    private static String format(String pattern, String seconds) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
