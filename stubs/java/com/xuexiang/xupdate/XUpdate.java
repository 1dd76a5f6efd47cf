// Stand-in for the XUpdate SDK (called members only): the builder of an update manager for a screen.
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
