package com.quadatra.widget.signcalendar.manager;

public class CalendarManager {
}
