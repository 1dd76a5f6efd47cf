/*
 * Turns text messages into spoken audio through the NlsClient speech SDK, fetching an access token
 * over HTTP when none is cached or the cached one has expired. speek is the entry point: with a
 * valid token and an idle msgList it starts a synthesis request, and otherwise it parks the
 * message in msgNextList. MyCallback sends the synthesized PCM chunks to the shared AudioPlayer.
 * When a channel closes, the callback drops the finished message and calls speek with the next
 * queued one. All state is static, so the app shares one queue; free clears it and releases the
 * client.
 */
package com.soldebex.app.user.util.speech;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechSynthesizer;
import com.alibaba.idst.util.SpeechSynthesizerCallback;
import com.android.volley.VolleyError;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.travel.config.AppConstant;
import com.brisalor.user.util.JsonUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SpeechUtils {

    /**
     * Receives PCM chunks from MyCallback and is created by init, so chunks are dropped while it
     * is null.
     */
    private static AudioPlayer audioPlayer;
    private static NlsClient client;
    private static final String TAG = "AliSpeechDemo";
    /**
     * Holds at most the one message being synthesized, because speek adds to it only when it is
     * empty; an empty list means idle.
     */
    private static List<String> msgList = new ArrayList<>();
    /**
     * Pending messages in arrival order; the contains() checks keep each text once, so repeating a
     * text that is still waiting is ignored.
     */
    private static List<String> msgNextList = new ArrayList<>();
    private static SpeechTokenWraper wraper;
    /**
     * Expiry of the cached token; it stays null until the first fetch succeeds, which makes speek
     * request a token.
     */
    private static Date tokenLivingTime;
    private static SpeechSynthesizer speechSynthesizer;

    /**
     * speek also calls this when the client is missing, for example after free.
     */
    public static void init() {

        audioPlayer = new AudioPlayer();
//单例，应用程序全局建议一个
        client = new NlsClient();

    }

    /**
     * Posts an empty parameter map to the token endpoint. On errorCode 0 it caches the expiry and
     * re-enters speek with the same message; otherwise it shows the server's message.
     */
    private static void getToken(String msg) {

        Map<String, String> map = new HashMap<>();

        LocationApplication app = LocationApplication.getInstance();

        Context context = app.getApplicationContext();
        VolleyRequestUtil.AddRequestPost(context,
                "https://userapi.travel-app.example/rest/api/user/voiceRecognition/getVoiceRecognitionToken", "",
                map, new VolleyListenerInterface(
                        context) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {

                            wraper = JsonUtils.fromJsonToO(result.toString(), SpeechTokenWraper.class);
                            if (wraper.getErrorCode() == 0) {
                                // expireTime is treated as seconds, so a value of 3600 becomes a
                                // Date 3600000 ms after the epoch.
                                tokenLivingTime = new Date(wraper.getData()
                                        .getExpireTime() * 1000);
                                // This second entry finds a valid token; msg is still in
                                // msgNextList, and onChannelClosed removes it there.
                                speek(msg);
                            } else {
                                ToastHelper.showToast(wraper.getMessage());
                            }

                        } catch (Exception e) {
                            // This also catches parse failures and a response without a data
                            // object.
                            ToastHelper.showDataWarn();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastHelper.showNetWarn();
                    }
                }
        );
    }

    public static void speek(String msg){

        Log.d(TAG, "speek " +msg +" msgList "+msgList.size() + " msgNextList " +msgNextList.size());
        Date now = new Date();
        // A missing or expired token queues the message and fetches a new one, and every call made
        // in this state sends its own request.
        if (tokenLivingTime==null || now.after(tokenLivingTime)) {
            if (!msgNextList.contains(msg)){
                msgNextList.add(msg);
            }
            getToken(msg);
        }else{
            // Only one synthesis runs at a time, so an idle queue makes this message the current
            // one.
            if (msgList.size()==0) {
                msgList.add(msg);
                // Synthesis starts only when the cached access token is non-empty.
                if (wraper!=null && !TextUtils.isEmpty(wraper.getData().getAliAccessToken())) {

                    MyCallback callback = new MyCallback();
                    if (client == null) {
                        init();
                    }
                    // Each message gets a new synthesizer bound to a fresh callback, which keeps
                    // it so the callback can stop it later.
                    speechSynthesizer = client.createSynthesizerRequest(callback);
                    callback.setSynthesizer(speechSynthesizer);
                    speechSynthesizer.setToken(wraper.getData().getAliAccessToken());
                    speechSynthesizer.setAppkey(AppConstant.SPEECH_APP_ID);
                    // The voice, the 16000 Hz sample rate and raw PCM format together define the
                    // stream that AudioPlayer receives.
                    speechSynthesizer.setVoice("siqi");
                    speechSynthesizer.setSampleRate("16000");
                    speechSynthesizer.setFormat("pcm");
                    speechSynthesizer.setText(msg);
                    int ret = speechSynthesizer.start();
                    if (ret < 0) {
                        ToastHelper.showToast("启动语音合成失败！");
                        speechSynthesizer.stop();
                    }

                }
            }else{
                // The synthesizer is busy, so the message waits here until onChannelClosed picks
                // it up.
                if (!msgNextList.contains(msg)){
                    msgNextList.add(msg);
                }
            }
        }

    }

    /**
     * Clears both queues and stops playback. The client is released and its reference cleared, so
     * speek re-creates it.
     */
    public static void free(){
        msgList.clear();
        msgNextList.clear();
        if (audioPlayer!=null) {
            audioPlayer.stop();
        }
        if (client!=null) {
            client.release();
            client = null;
        }
    }

    //实现Callback接口
    private static class MyCallback implements SpeechSynthesizerCallback {

        /**
         * Held weakly, so the callback does not keep the synthesizer alive; once it is collected,
         * stop is skipped.
         */
        private WeakReference<SpeechSynthesizer> synthesizerWeakReference;

        public void setSynthesizer(SpeechSynthesizer synthesizer) {
            synthesizerWeakReference = new WeakReference<>(synthesizer);
        }

        @Override
        public void onSynthesisStarted(String s, int i) {
            Log.d(TAG, "OnSynthesisStarted " + s + ": " + String.valueOf(i));
        }

        @Override
        public void onBinaryReceived(byte[] bytes, int i) {
            Log.i(TAG, "bonBinaryReceived: "+ msgList.size());
            // Audio plays only while one message is current, so chunks that arrive after free
            // empties msgList are dropped.
            if (msgList.size()==1) {
                Log.i(TAG, "binary received length: " + bytes.length);
                if (audioPlayer != null) {
                    audioPlayer.setAudioData(bytes);
                }
            }
        }

        @Override
        public void onMetaInfo(String s, int i) {
            Log.d(TAG, "onMetaInfo " + s + ": " + String.valueOf(i));
        }

        @Override
        public void onSynthesisCompleted(String s, int i) {
            Log.d(TAG, "OnSynthesisCompleted " + s + ": " + String.valueOf(i));
            // get() is checked because the synthesizer may already have been collected.
            if (synthesizerWeakReference.get()!=null) {
                synthesizerWeakReference.get().stop();
            }
        }

        @Override
        public void onTaskFailed(String s, int i) {
            Log.d(TAG, "OnTaskFailed " + s + ": " + String.valueOf(i));
            if (synthesizerWeakReference.get()!=null) {
                synthesizerWeakReference.get().stop();
            }
        }

        /**
         * Runs when a synthesis channel closes. It removes the finished head message from both
         * lists, then starts the next queued message. Does nothing if msgList is already empty,
         * for example after free().
         */
        @Override
        public void onChannelClosed(String s, int i) {
                if (msgList.isEmpty()) {
                    return;
                }
                // The head is removed from both lists because a message queued during a token
                // fetch sits in msgNextList as well as in msgList.
                String msg = msgList.get(0);
                msgList.remove(msg);
                msgNextList.remove(msg);
                Log.d(TAG, "OnChannelClosed msgNextList " + msgNextList.size() +" : "+ msgList.size());
                // The oldest waiting message goes next; speek either starts it or, if the token
                // has expired, queues it again and fetches a new token.
                if (msgNextList.size()>0) {
                    if (msgNextList.size()>0) {
                        String newMsg = msgNextList.get(0);
                        msgNextList.remove(0);
                        speek(newMsg);
                    }
                }
            Log.d(TAG, "OnChannelClosed " + s + ": " + String.valueOf(i));

        }
    }

}
