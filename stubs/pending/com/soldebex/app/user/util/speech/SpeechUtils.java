// Build-order placeholder for part 7's SpeechUtils (moved from the older tree; src/main/java, same path): compiled
// only while that file is not built (tools/sources.sh); the home screen calls it. Until it is built nothing is
// spoken.
package com.soldebex.app.user.util.speech;

public class SpeechUtils {

    public static void speek(String msg) {
    }

    public static void free() {
    }
}
