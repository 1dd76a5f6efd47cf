// Stand-in for the AMap track/route-sharing SDK core (obfuscated class, not served): only the members
// the app's AMap code calls. The time stamp and the request signature (scode) of a web-service call.
package com.amap.api.col.trace;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class ja {
    private ja() {
    }

    /** The time stamp sent with a request, in milliseconds. */
    public static String a() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** MD5 (hex) over the app's package name, the time stamp and the signed text. */
    public static String a(Context context, String ts, String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((context.getPackageName() + ":" + ts + ":" + content).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
