/*
 * Single-method callback interface: implementations receive a SwipeMenu through create and return
 * nothing.
 */
package jp.solterel.refreshlibrary.swipelistview;

public interface SwipeMenuCreator {

    public void create(SwipeMenu menu);
}
