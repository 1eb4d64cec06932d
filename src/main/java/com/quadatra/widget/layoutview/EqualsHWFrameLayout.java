package com.quadatra.widget.layoutview;

public class EqualsHWFrameLayout extends android.widget.FrameLayout {
  public EqualsHWFrameLayout(android.content.Context c){super(c);}
  public EqualsHWFrameLayout(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
