package com.g8z.rm1.dvp7.utils;

import android.util.Base64;

public class Base64Util {

    /**
     * Base64 text of the bytes on one line; "" for null or empty input.
     */
    public static String encode(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        // NO_WRAP leaves out line breaks, so the text fits in one form field or JSON string.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
