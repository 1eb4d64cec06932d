package com.quadatra.widget.layoutview;

public class FlowLayout extends android.widget.FrameLayout {
  public FlowLayout(android.content.Context c){super(c);}
  public FlowLayout(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
