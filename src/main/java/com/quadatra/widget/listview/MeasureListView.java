package com.quadatra.widget.listview;

public class MeasureListView extends android.widget.ListView {
  public MeasureListView(android.content.Context c){super(c);}
  public MeasureListView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
