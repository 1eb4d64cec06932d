// Stand-in for the iFlytek speech SDK (not served by any registry): one dictation result, as the
// SDK's JSON text ({"sn":..,"ls":..,"ws":[{"cw":[{"w":..}]}]}).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
