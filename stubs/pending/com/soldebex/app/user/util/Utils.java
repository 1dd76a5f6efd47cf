// Build-order placeholder for part 3's Utils (missing from both trees; src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page asks it for repeated taps (none here).
package com.soldebex.app.user.util;

public class Utils {

    public static boolean isFastDoubleClick() {
        return false;
    }
}
