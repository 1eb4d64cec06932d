package com.quadatra.widget.wheel.commonselectwheel.adapter;

public class WheelTextAdapter {
}
