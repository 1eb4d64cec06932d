package com.quadatra.widget.listview;

public class MaxHeightListView extends android.widget.ListView {
  public MaxHeightListView(android.content.Context c){super(c);}
  public MaxHeightListView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
