/*
 * Contains an empty marker interface with no methods that marks a scrollable container.
 */
package com.selrador.mobile.fragment;

/**
 * 可滚动页的帮助类: ScrollableContainer 标出一个可滚动的页(ScrollAbleFragment)
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
    }
}
