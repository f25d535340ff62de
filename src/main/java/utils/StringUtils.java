/*
 * Tells whether a string holds at least one character; null counts as empty.
 */
package utils;

public class StringUtils {
    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
