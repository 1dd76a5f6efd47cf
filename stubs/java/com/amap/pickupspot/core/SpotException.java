// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.core;

/** A failed pick-up-spot request: the error code and its message. */
public class SpotException extends Exception {
    private final int code;

    public SpotException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
