/*
 * Plays one audio clip at a time through a MediaPlayer kept in a static field, so every instance
 * drives the same player, and reports each start and stop to a ControlAnimaState listener.
 * initMediaPlayer works as a toggle: when idle it starts the requested clip, and while playing it
 * stops, starting again only if a different position was tapped. The static isLock flag goes up
 * once an asynchronous prepare is under way and comes down when that prepare ends, fails or the
 * player is released, so idle taps during preparation are ignored. setControlAnimaState must be
 * called before playback, because every path calls the listener.
 */
package com.brisalor.user.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class MediaPlayerUtils {

    private static MediaPlayer mMediaPlayer;
    public int currentPosition;
    private static boolean isLock;
    public ControlAnimaState controlAnimaState;


    public void initMediaPlayer(Context context, Uri uri, int position) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // "Not playing" covers both idle and still-preparing; isLock separates the two, so a
        // second tap during prepare does not reset the player.
        if (!mMediaPlayer.isPlaying()) {
            if (!isLock) {
                mMediaPlayer.reset();
                playAudio(context, uri, position);
            }
        } else {
            mMediaPlayer.reset();
            controlAnimaState.animStop();
            // The same position as the clip just stopped means the tap was a stop. For example,
            // while item 3 plays, tapping 3 only stops it and tapping 5 switches to 5.
            if (currentPosition != position) {
                playAudio(context, uri, position);
            }
        }
    }

    public void playAudio(Context context, Uri uri, int position) {
        // The position is recorded before the data source is set, so even a failed load counts as
        // the current position.
        currentPosition = position;
        try {
            mMediaPlayer.setDataSource(context, uri);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mMediaPlayer.start();
                    isLock = false;
                    controlAnimaState.animStart();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here leaves isLock false, so the next tap can try again.
            return;
        }
        isLock = true;
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                mMediaPlayer.reset();
                isLock = false;
                return false;
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Reset puts the player back to idle, so the not-playing branch of initMediaPlayer
                // can load the next clip.
                mMediaPlayer.reset();
                controlAnimaState.animStop();
            }
        });
    }

    public void pauseAudio() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();//暂停播放
        }
    }

    public void releaseAudio() {
        if (mMediaPlayer != null) {
            isLock = false;
            mMediaPlayer.stop();
            controlAnimaState.animStop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Uses a separate throwaway player with a blocking prepare and returns 0 on any failure; the
     * finally block releases that player either way.
     */
    public int getTotalDuration(Context context, Uri uri) {
        int duration = 0;
        MediaPlayer m = new MediaPlayer();
        try {
            m.setDataSource(context, uri);
            m.prepare();
            duration = m.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            m.release();
        }
        return duration;
    }

    public String getAudioName(String path) {
        String name = "";
        // Only ".wav" paths give a name: "a/b.wav" gives "a/b", and "a/b.mp3" gives an empty
        // string.
        if (path.endsWith(".wav")) {
            name = path.substring(0, path.lastIndexOf("."));
        }
        return name;
    }

    public void setControlAnimaState(ControlAnimaState controlAnimaState) {
        this.controlAnimaState = controlAnimaState;
    }

    public boolean isMediaPlaying(){
        if(mMediaPlayer.isPlaying()){
            return true;
        }
        return false;
    }

    public interface ControlAnimaState {
        void animStart();

        void animStop();
    }
}
