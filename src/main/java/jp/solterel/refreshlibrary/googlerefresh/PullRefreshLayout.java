package jp.solterel.refreshlibrary.googlerefresh;

public class PullRefreshLayout extends android.widget.FrameLayout {
  public PullRefreshLayout(android.content.Context c){super(c);}
  public PullRefreshLayout(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
