package com.lanveria.speech;

public class RecordStopper {
}
