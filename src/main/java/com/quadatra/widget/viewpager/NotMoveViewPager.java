package com.quadatra.widget.viewpager;

public class NotMoveViewPager extends android.support.v4.view.ViewPager {
  public NotMoveViewPager(android.content.Context c){super(c);}
  public NotMoveViewPager(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
