/*
 * Callback for audio playback, told when playing starts and when it ends.
 */
package com.soldebex.app.user.util.speech;

public interface AudioPlayerCallback {
    void playStart();
    void playOver();
}
