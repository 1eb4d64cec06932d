package com.quadatra.widget.signcalendar;

public class CollapseCalendarView extends android.widget.LinearLayout {
  public CollapseCalendarView(android.content.Context c){super(c);}
  public CollapseCalendarView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
