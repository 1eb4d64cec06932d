// Stand-in for the iFlytek speech SDK (not served by any registry): no audio is recognised; the
// text of what was "said" is fed in with feedText (by a test). A dictation begins with
// startListening; fed text ends it with one final result in the SDK's JSON form, and
// stopListening with nothing fed ends it with error 10118 (no speech). Events arrive on the main
// thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final ArrayDeque<String> FED = new ArrayDeque<>();
    private static SpeechRecognizer listening;
    private static int sequence;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /** What the speaker says: ends the dictation under way, or the next one to start. */
    public static void feedText(String text) {
        synchronized (FED) {
            FED.add(text);
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listening != null) listening.finish(false);
            }
        });
    }

    /** Setting "params" to null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) parameters.clear();
        else parameters.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener l) {
        if (listening != null && listening != this) listening.cancel();
        listener = l;
        listening = this;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listening != SpeechRecognizer.this) return;
                listener.onBeginOfSpeech();
                finish(false);
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listening == SpeechRecognizer.this) finish(true);
            }
        });
    }

    public void cancel() {
        if (listening == this) listening = null;
        listener = null;
    }


    /** Ends the dictation with fed text, or with error 10118 when stopped with nothing fed. */
    private void finish(boolean stopped) {
        String text;
        synchronized (FED) {
            text = FED.poll();
        }
        if (text == null && !stopped) return;
        RecognizerListener l = listener;
        listening = null;
        listener = null;
        if (l == null) return;
        l.onEndOfSpeech();
        if (text == null) {
            l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            JSONObject json = new JSONObject().put("sn", ++sequence).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws));
            l.onResult(new RecognizerResult(json.toString()), true);
        } catch (JSONException e) {
            l.onError(new SpeechError(20005, "无匹配结果"));
        }
    }
}
