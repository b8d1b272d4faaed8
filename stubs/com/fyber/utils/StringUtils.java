// Stand-in for Fyber's string helper.
package com.fyber.utils;

public class StringUtils {
    public static boolean nullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
