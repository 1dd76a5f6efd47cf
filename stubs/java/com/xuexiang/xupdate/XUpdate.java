// Plain stand-in for the XUpdate SDK (called members only): builds an update manager that shows and downloads nothing.
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder();
    }
}
