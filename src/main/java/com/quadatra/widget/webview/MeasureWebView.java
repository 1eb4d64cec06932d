package com.quadatra.widget.webview;

public class MeasureWebView extends android.webkit.WebView {
  public MeasureWebView(android.content.Context c){super(c);}
  public MeasureWebView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
