package com.quadatra.widget.gridview;

public class MeasureGridView extends android.widget.GridView {
  public MeasureGridView(android.content.Context c){super(c);}
  public MeasureGridView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
