package com.quadatra.widget.searchview;

public class SearchInputView extends android.widget.LinearLayout {
  public SearchInputView(android.content.Context c){super(c);}
  public SearchInputView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
