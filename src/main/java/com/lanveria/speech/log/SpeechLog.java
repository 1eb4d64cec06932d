package com.lanveria.speech.log;

public class SpeechLog {
}
