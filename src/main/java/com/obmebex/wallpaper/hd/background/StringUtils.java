/*
 * True for null or zero-length strings; whitespace-only strings are not empty.
 */
package com.obmebex.wallpaper.hd.background;

public final class StringUtils {
    public static boolean isNullOrEmpty(final String value) {
        return value == null || value.isEmpty();
    }
}
