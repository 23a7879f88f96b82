package com.vallenix.android.common.util;

/**
 * The string checks of {@link unnamed.StringUtils} under their package name.
 */
public class StringUtils extends unnamed.StringUtils {

    protected StringUtils() {
    }
}
