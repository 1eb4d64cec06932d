/*
 * List header with a SearchView on top and a row of equal-width tabs beneath it. Each tab is a
 * FrameLayout that stacks a centred title, a red count badge at the top right and a blue underline
 * at the bottom. initView builds the tabs from the titles into three parallel lists indexed by
 * tab. notifyUI recolours the titles and shows only the selected underline. setRedNumber updates
 * one badge. Tapping a tab calls notifyUI with the callback on, so TabChangeListener hears user
 * changes, while initView selects the first tab silently.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * OA 列表头部：上面是搜索框，下面是一排可切换的标签（每个标签可显示未读数）
 */
public class OABaseHeadView extends LinearLayout {

    public interface TabChangeListener {
        void changed(int position);
    }

    /**
     * Reachable both directly and through getSearchView.
     */
    public SearchView searchView;
    private LinearLayout tabLayout;
    /**
     * tabTexts, tabNumbers and tabLines share the tab index. initView clears and refills them
     * together, and notifyUI and setRedNumber rely on them staying the same size.
     */
    private final List<TextView> tabTexts = new ArrayList<>();
    private final List<TextView> tabNumbers = new ArrayList<>();
    private final List<View> tabLines = new ArrayList<>();
    private TabChangeListener listener;
    /**
     * Index of the last selection. It is written only after notifyUI's range check passes.
     */
    private int curPosition;

    public OABaseHeadView(Context context) {
        this(context, null);
    }

    public OABaseHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.common_style_white));
        searchView = new SearchView(context);
        addView(searchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
    }

    public SearchView getSearchView() {
        return searchView;
    }

    /**
     * 按标题生成标签，默认选中第一个
     */
    public void initView(String[] tabs) {
        // Calling initView again drops the old tabs, so any badges shown before go back to hidden.
        tabLayout.removeAllViews();
        tabTexts.clear();
        tabNumbers.clear();
        tabLines.clear();
        for (int i = 0; i < tabs.length; i++) {
            // The click listener captures this final copy, so each tab reports its own index.
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView text = new TextView(getContext());
            text.setText(tabs[i]);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView number = new TextView(getContext());
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            number.setTextColor(getResources().getColor(R.color.common_style_white));
            number.setBackgroundColor(0xFFFF3B30);
            number.setGravity(Gravity.CENTER);
            number.setPadding(dp(4), 0, dp(4), 0);
            // A badge stays hidden until setRedNumber gives it a positive count.
            number.setVisibility(GONE);
            FrameLayout.LayoutParams numberParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.RIGHT);
            numberParams.setMargins(0, dp(4), dp(8), 0);
            tab.addView(number, numberParams);
            View line = new View(getContext());
            line.setBackgroundColor(getResources().getColor(R.color.common_style_blue));
            tab.addView(line, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyUI(position, true);
                }
            });
            // Zero width with weight 1 splits the row evenly; three tabs each take a third.
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabTexts.add(text);
            tabNumbers.add(number);
            tabLines.add(line);
        }
        // The initial selection does not call the listener. With an empty title array, the range
        // check makes this a no-op and no tab is selected.
        notifyUI(0, false);
    }

    public void setListener(TabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 选中标签
     *
     * @param isCallBack 是否通知监听
     */
    public void notifyUI(int position, boolean isCallBack) {
        // Out-of-range positions, including any call made before initView, change nothing and call
        // no listener.
        if (position < 0 || position >= tabTexts.size()) {
            return;
        }
        curPosition = position;
        for (int i = 0; i < tabTexts.size(); i++) {
            boolean selected = i == position;
            tabTexts.get(i).setTextColor(getResources().getColor(selected ? R.color.common_style_blue : R.color.common_style_gray_hint_3));
            tabLines.get(i).setVisibility(selected ? VISIBLE : INVISIBLE);
        }
        // The listener fires even when the already-selected tab is tapped again, because there is
        // no check that the position changed.
        if (isCallBack && listener != null) {
            listener.changed(curPosition);
        }
    }

    /**
     * 设置标签上的未读数，0 时隐藏
     */
    public void setRedNumber(int position, int number) {
        if (position < 0 || position >= tabNumbers.size()) {
            return;
        }
        TextView view = tabNumbers.get(position);
        if (number > 0) {
            // For example, 5 shows "5", 120 shows "99+", and 0 or a negative count hides the
            // badge.
            view.setText(number > 99 ? "99+" : String.valueOf(number));
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
