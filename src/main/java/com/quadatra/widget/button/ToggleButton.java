package com.quadatra.widget.button;

public class ToggleButton extends android.view.View {
  public ToggleButton(android.content.Context c){super(c);}
  public ToggleButton(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
