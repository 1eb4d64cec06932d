package com.quadatra.widget.dialog;

public class MenuDialog {
}
