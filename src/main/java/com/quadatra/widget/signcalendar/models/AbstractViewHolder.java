package com.quadatra.widget.signcalendar.models;

public class AbstractViewHolder {
}
