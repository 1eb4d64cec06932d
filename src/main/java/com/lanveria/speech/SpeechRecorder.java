package com.lanveria.speech;

public class SpeechRecorder {
}
