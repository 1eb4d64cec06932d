/*
 * Builds one TextView per title inside a horizontal LinearLayout and paints the line under the
 * chosen tab in onDraw. With setViewPager, pageListener keeps currentPosition and
 * currentPositionOffset in step with the pager's scrolling so the line glides between tabs, and
 * passes every pager event on to the delegate listener. setTitleArrays builds tabs from given
 * titles and icons instead. select recolours tabs, swaps icons, centres the chosen tab and
 * redraws; taps, page selection, both setup methods and setTextColor all go through it.
 */
package com.quadatra.widget.scrollview.tabband;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable strip of tabs with a line under the selected one. Bound to a ViewPager it takes the
 * page titles as tabs and follows the pages; given only titles it keeps its own selection. A tap
 * on a tab selects it and is reported to the {@link TabClickListener}.
 */
public class TabBandViewPagerScrollView extends HorizontalScrollView {

    public interface TabClickListener {
        void tabClick(int position);
    }

    /**
     * Used for both the chosen tab's text and the line under it; other tabs take textColor.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#41A0FF");

    /**
     * Holds the tabs as its only children, so a tab's index equals its position.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    /**
     * Stays null when tabs come from setTitleArrays; taps then only change this view's own
     * selection.
     */
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private TabClickListener tabClickListener;

    /**
     * Index of the tab the line is under; together with the offset it decides where onDraw paints
     * the line.
     */
    private int currentPosition;
    /**
     * Fraction, as given by ViewPager, of the way from currentPosition to the next tab; select
     * resets it to 0.
     */
    private float currentPositionOffset;
    /** Whether a tap on a tab slides the pager to its page or jumps there. */
    private boolean animChange = true;
    private int textColor = Color.parseColor("#666666");
    /**
     * Kept in pixels, because every tab applies it with COMPLEX_UNIT_PX; the default is 15sp
     * converted once in the constructor.
     */
    private int textSize;
    private int tabTextStyle = Typeface.NORMAL;
    /**
     * Indexed by tab position; an array shorter than the tab count leaves the tabs past its end
     * without an icon change.
     */
    private int[] iconRes;
    private int[] selectIconRes;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Storing the offset here and calling invalidate lets onDraw move the line while the
            // finger drags the page.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position);
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // select resets the offset, so the line settles fully under the new tab.
            select(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };

    public TabBandViewPagerScrollView(Context context) {
        this(context, null);
    }

    public TabBandViewPagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches tabsContainer to this view's width, which the weighted layout of four or fewer
        // tabs needs in order to share that width.
        setFillViewport(true);
        // Keeps onDraw running so the line is painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        // Converts 15sp to pixels for the current display, so the default matches what setTextSize
        // expects.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        indicatorPaint.setColor(SELECTED_COLOR);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from an earlier pager, so its page events no longer move this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives zero tabs; the loop below then never touches the null
        // adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title still gets a tab, with empty text, so indexes keep matching
            // pages.
            titles[i] = title == null ? "" : title.toString();
        }
        buildTabs(titles);
        // Starts on the pager's current page rather than the first tab.
        currentPosition = pager.getCurrentItem();
        select(currentPosition);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setTabClickListener(TabClickListener listener) {
        tabClickListener = listener;
    }

    /**
     * Tabs from titles alone, with optional icons (drawable ids) shown above the title, plain and
     * selected; either icon array may be null.
     */
    public void setTitleArrays(String[] titles, int[] iconRes, int[] selectIconRes) {
        this.iconRes = iconRes;
        this.selectIconRes = selectIconRes;
        buildTabs(titles);
        // Replacing the tabs always restarts the selection at the first tab.
        currentPosition = 0;
        select(0);
    }

    public void setAnimChange(boolean animChange) {
        this.animChange = animChange;
    }

    public void setTextColor(int color) {
        textColor = color;
        // Goes through select so the new colour reaches every tab except the chosen one, which
        // keeps SELECTED_COLOR.
        select(currentPosition);
    }

    /**
     * @param size text size in pixels
     */
    public void setTextSize(int size) {
        textSize = size;
        // Affects only tabs already built; later tabs pick up the stored textSize in buildTabs.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * @param style a Typeface style, e.g. Typeface.BOLD
     */
    public void setTabTextStyle(int style) {
        tabTextStyle = style;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTypeface(null, style);
        }
    }

    private void buildTabs(String[] titles) {
        tabsContainer.removeAllViews();
        // A null array leaves the strip empty, and onDraw then draws no line.
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTypeface(null, tabTextStyle);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving the pager also fires onPageSelected, which selects the same tab
                    // again; the direct select call below is what covers the case without a pager.
                    if (pager != null) {
                        pager.setCurrentItem(position, animChange);
                    }
                    select(position);
                    if (tabClickListener != null) {
                        tabClickListener.tabClick(position);
                    }
                }
            });
            // Few tabs share the width evenly; many keep their own width and scroll.
            LinearLayout.LayoutParams lp = titles.length <= 4
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
    }

    private void select(int position) {
        currentPosition = position;
        currentPositionOffset = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? SELECTED_COLOR : textColor);
            // The chosen tab uses selectIconRes when that array is set, otherwise iconRes like the
            // rest.
            int[] icons = selected && selectIconRes != null ? selectIconRes : iconRes;
            // When both arrays are null, icons are left as they are.
            if (icons != null && i < icons.length) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            }
        }
        // Centring and redrawing here keep the strip and the line in step with every change of
        // selection.
        scrollToChild(position);
        invalidate();
    }

    private void scrollToChild(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab sits in the middle: with this view 360px wide, a tab at left 500
            // and 100 wide gives a scroll x of 500 - 130 = 370.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A position with no tab, as before any tabs exist, draws no line.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // getChildAt gives null past the last tab, so on the last tab the line just stays under
        // it.
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && next != null) {
            // Linear blend toward the next tab: offset 0.25, current tab 0–100, next tab 100–220
            // gives a line from 25 to 130.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // Drawn along the bottom edge, indicatorHeight (2dp) tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
