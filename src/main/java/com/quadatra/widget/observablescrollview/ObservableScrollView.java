package com.quadatra.widget.observablescrollview;

public class ObservableScrollView extends android.widget.ScrollView {
  public ObservableScrollView(android.content.Context c){super(c);}
  public ObservableScrollView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
