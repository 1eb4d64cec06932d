package com.quadatra.widget.datespandview;

public class CalendarUtils {
}
