package com.example.administrator.parrotdriving.Utils;

/**
 * Small shared helpers.
 */
public class CommonUtils {

    /**
     * A month (or day) number as two digits: 3 gives "03", 11 gives "11".
     */
    public static String getDoubleMnth(int month) {
        return month < 10 ? "0" + month : String.valueOf(month);
    }
}
