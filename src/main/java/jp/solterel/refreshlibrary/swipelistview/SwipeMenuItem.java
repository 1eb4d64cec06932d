/*
 * Plain holder whose values SwipeMenuLayout reads once, when it builds the button for this item.
 */
package jp.solterel.refreshlibrary.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a {@link SwipeMenu}: its title, title size and colour, background and width in
 * pixels.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String title;
    /**
     * Ignored when 0 or less, which leaves the button's default text size; it stays 0 unless set.
     */
    private int titleSize;
    /**
     * An ARGB colour passed to setTextColor unchanged.
     */
    private int titleColor;
    private Drawable background;
    /**
     * Used as the button's layout width in pixels; the buttons' widths add up to the menu width
     * that bounds the slide.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /**
     * @param titleSize in sp
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
