package com.lanveria.speech;

public class SpeechPlayer {
}
