/*
 * Shows the iFlytek dictation dialog and collects its partial results in arrival order, keyed by
 * each result's "sn" field. When the last part arrives, the parts are joined and inserted at the
 * cursor of the focused EditText, or shown in a toast when no text field has focus. getInstance
 * returns a new object on every call, start() creates the dialog on first use, and each start()
 * clears the previous session's parts.
 */
package com.selrador.mobile.ywim.utils.ImUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.selrador.mobile.zoo.spdmessage.utils.xFlyJsonParser;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

/**
 * Voice input of the chat screen's reply bar: shows the iFlytek dictation dialog and, when the
 * user has finished speaking, adds the recognised text to the chat's input box (the text field
 * that has the focus on the chat screen).
 */
public class xFlyVoiceUtils2 {

    /**
     * Also used for toasts; the text reaches an input box only when this is an Activity, because
     * putIntoInput returns early otherwise.
     */
    private final Context context;
    private final WeakReference<IMChattingBizService> chattingService;
    /**
     * Insertion order is kept, so joining the values gives the parts in the order they first
     * arrived; a repeated sn replaces its text in place.
     */
    private final LinkedHashMap<String, String> results = new LinkedHashMap<String, String>();
    private RecognizerDialog dialog;

    private xFlyVoiceUtils2(Context context, WeakReference<IMChattingBizService> chattingService) {
        this.context = context;
        this.chattingService = chattingService;
    }

    public static xFlyVoiceUtils2 getInstance(Context context, WeakReference<IMChattingBizService> chattingService) {
        return new xFlyVoiceUtils2(context, chattingService);
    }

    public void init() {
        dialog = new RecognizerDialog(context, new InitListener() {
            @Override
            public void onInit(int code) {
                // A failed init only shows the error code; the dialog is kept and still shown by
                // start().
                if (code != ErrorCode.SUCCESS) {
                    Toast.makeText(context, "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void start() {
        // Lets start() work without a prior init() call.
        if (dialog == null) {
            init();
        }
        // Without this, parts from the previous dictation would be joined into the new text.
        results.clear();
        dialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                String text = xFlyJsonParser.parseIatResult(result.getResultString());
                String sn = null;
                try {
                    // If the result is not JSON, sn stays null and every such part shares the null
                    // key, each replacing the one before.
                    sn = new JSONObject(result.getResultString()).optString("sn");
                } catch (Exception ignored) {
                }
                results.put(sn, text);
                // Earlier parts are only stored; the joined text is delivered once, on the last
                // part.
                if (isLast) {
                    StringBuilder all = new StringBuilder();
                    for (String part : results.values()) {
                        all.append(part);
                    }
                    putIntoInput(all.toString());
                }
            }

            @Override
            public void onError(SpeechError error) {
                // On error the stored parts are not delivered.
                Toast.makeText(context, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    private void putIntoInput(String text) {
        if (text == null || text.isEmpty() || !(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus instanceof EditText) {
            EditText input = (EditText) focus;
            // getSelectionStart is -1 when there is no cursor, and max makes that 0; for example
            // "ab" with the cursor at 1 becomes "aXb" after inserting "X". A selected range is
            // kept, and the text goes in at its start.
            input.getText().insert(Math.max(input.getSelectionStart(), 0), text);
        } else {
            // Without a focused text field the recognised text is only shown.
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
