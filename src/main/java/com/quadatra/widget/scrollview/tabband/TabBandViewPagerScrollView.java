package com.quadatra.widget.scrollview.tabband;

public class TabBandViewPagerScrollView extends android.widget.HorizontalScrollView {
  public TabBandViewPagerScrollView(android.content.Context c){super(c);}
  public TabBandViewPagerScrollView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
