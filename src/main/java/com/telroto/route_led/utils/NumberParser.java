/*
 * Pulls an integer out of text by the character that follows it. numberBefore only forwards to
 * findNumberBefore.
 */
package com.telroto.route_led.utils;

import kotlin.text.Regex;

public final class NumberParser {
    @org.jetbrains.annotations.NotNull
    public static final String TAG = "Period";

    public static final int numberBefore(char separator, String source) {
        return findNumberBefore(separator, source);
    }

    /** Returns the first run of digits directly followed by {@code separator}, or 0 if there is none. */
    public static final int findNumberBefore(char separator, String source) {
        // The separator goes into the lookahead unescaped, so a regex metacharacter such as '.'
        // matches any character. For 'h' and "12x34h", the search skips 12, because 'x' follows
        // it, and returns 34.
        Regex regex = new Regex("(\\d+)(?=" + separator + ")");
        int result = 0;
        kotlin.text.MatchResult match = regex.find(source, 0);
        if (match != null) {
            String value = match.getValue();
            if (value != null) {
                // toIntOrNull gives null for a digit run too long for an int, which leaves the
                // result at 0.
                Integer number = kotlin.text.StringsKt.toIntOrNull(value);
                if (number != null) {
                    result = number;
                }
            }
        }
        return result;
    }
}
