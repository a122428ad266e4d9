/*
 * Extracts the first optionally signed decimal number from text, returning 0 for null or
 * numberless input.
 */
package com.fenvinix.base.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URegex {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    /**
     * The first number in the text ("12.5", "¥12.50" → 12.5); 0 when there is none.
     */
    public static double convertDouble(String text) {
        if (text == null) {
            return 0;
        }
        // Commas are removed first, so "1,250.5" parses as 1250.5 rather than 1.
        Matcher matcher = NUMBER.matcher(text.replace(",", ""));
        return matcher.find() ? Double.parseDouble(matcher.group()) : 0;
    }
}
