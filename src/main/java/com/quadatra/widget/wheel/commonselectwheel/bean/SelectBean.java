package com.quadatra.widget.wheel.commonselectwheel.bean;

public class SelectBean {
}
