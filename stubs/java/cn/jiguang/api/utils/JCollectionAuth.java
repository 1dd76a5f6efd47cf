// Plain stand-in for the JCore SDK (called members only): the collection consent is accepted, nothing is collected.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
