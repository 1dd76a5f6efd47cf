// Plain stand-in for the iFlytek speech SDK (called members only): the utility is created, no engine is loaded.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    /**
     * Ignores both arguments and loads no engine, unlike the iFlytek SDK, which initializes from
     * params.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
