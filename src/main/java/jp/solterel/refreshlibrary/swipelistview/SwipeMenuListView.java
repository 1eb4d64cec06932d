package jp.solterel.refreshlibrary.swipelistview;

public class SwipeMenuListView extends android.widget.ListView {
  public SwipeMenuListView(android.content.Context c){super(c);}
  public SwipeMenuListView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
