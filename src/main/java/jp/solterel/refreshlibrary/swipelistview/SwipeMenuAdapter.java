package jp.solterel.refreshlibrary.swipelistview;

public class SwipeMenuAdapter {
}
