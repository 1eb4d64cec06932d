package com.lanveria.speech;

/**
 * Stops the controller's current recorder on its own thread, so the caller does not wait for the
 * recording to wind down.
 */
public class RecordStopper extends Thread {

    private final SpeechController controller;

    public RecordStopper(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        SpeechRecorder recorder = controller.recorder;
        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecording();
        }
    }
}
