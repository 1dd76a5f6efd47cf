package com.soldebex.app.user.util.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plays the synthesized speech as it arrives: 16 kHz mono 16-bit PCM (the format SpeechUtils asks
 * the synthesizer for), written to a streaming AudioTrack on a thread of its own, in arrival order.
 */
public class AudioPlayer {

    private static final int SAMPLE_RATE = 16000;

    /**
     * One thread, so pieces reach the track in the order setAudioData received them.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private AudioTrack audioTrack;

    /** Queues one piece of audio; playing starts with the first piece. */
    public void setAudioData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        // Copied because the write runs later on the writer thread, and the caller may reuse its
        // array by then.
        final byte[] copy = data.clone();
        writer.execute(() -> {
            // Same lock as stop(), so a track is never released while a write to it is under way.
            synchronized (AudioPlayer.this) {
                AudioTrack track = track();
                if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    track.play();
                }
                track.write(copy, 0, copy.length);
            }
        });
    }

    /** Stops playing and drops what was not played yet. */
    public synchronized void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;
        }
    }

    private AudioTrack track() {
        // Created on first use and again after stop() cleared it, so playback can resume after a
        // stop.
        if (audioTrack == null) {
            int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, SAMPLE_RATE * 2), AudioTrack.MODE_STREAM);
        }
        return audioTrack;
    }
}
