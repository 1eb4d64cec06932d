/*
 * Builds a bottom navigation bar at runtime from a list of TabModel entries. Each tab gets an
 * equal-width cell with an icon above a title, a count badge and a small red dot. init rebuilds
 * the cells, while getRelayout and getIconTxtlayout append each new cell's views to the parallel
 * lists textViews, imageViews, badgeViews and imgTags, so each list grows in tab order. The
 * selection lives in curPosition and is drawn by changeCurrSelect; a click updates it and then
 * notifies the TabClickListener. refresh, setNewMessageNumber and setMineHasMessage change the
 * built cells in place and rely on init having run.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadatra.widget.scrollview.tabband.BadgeView;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MainBottomTabView extends LinearLayout {
    private Context context;
    private List<TextView> textViews;
    private List<ImageView> imageViews;
    private List<BadgeView> badgeViews;
    private List<View> imgTags;
    private TabClickListener listener;
    /**
     * Index of the selected tab. It starts at 0 and is not reset by init, so a rebuild keeps the
     * same selection.
     */
    private int curPosition;

    public MainBottomTabView(Context context) {
        this(context, null);
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        badgeViews = new ArrayList<>();
        textViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        imgTags = new ArrayList<>();
    }

    public void setListener(TabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Hidden tabs still get a cell and list entries, so positions stay aligned with indexes into
     * tabModels. changeCurrSelect runs last because it walks the freshly filled imageViews and
     * textViews.
     */
    public void init(List<TabModel> tabModels) {
        removeAllViews();
        badgeViews.clear();
        textViews.clear();
        imageViews.clear();
        this.tabModels = tabModels;
        for (int i = 0; i < tabModels.size(); i++) {
            addTabView(tabModels.get(i), i);
        }
        setBackgroundColor(Color.parseColor("#FCFCFC"));
        changeCurrSelect(curPosition);
    }

    /**
     * Kept so that refresh can re-read titles, icons and isHide after callers change the models.
     */
    public List<TabModel> tabModels;

    public static class TabModel {
        public TabModel(String title, IconState iconState) {
            this.title = title;
            this.iconState = iconState;
        }

        public TabModel(String title, IconState iconState, boolean isHide) {
            this.title = title;
            this.iconState = iconState;
            this.isHide = isHide;
        }

        public String title;
        public IconState iconState;
        public boolean isHide;
        
    }

    /**
     * defualtIcon is the resource set as the tab icon's background. A drawable with selected
     * states there will follow the setSelected calls made by changeCurrSelect.
     */
    public static class IconState {
        public String iconNarmol;//标准状态
        public String iconPressed;//按下状态

        public IconState(String iconNarmol, String iconPressed, int defualtIcon) {
            this.iconNarmol = iconNarmol;
            this.iconPressed = iconPressed;
            this.defualtIcon = defualtIcon;
        }

        public int defualtIcon;
    }

    private void addTabView(final TabModel tabModel, final int position) {
        RelativeLayout relativeLayout = getRelayout(tabModel);
        if (relativeLayout != null) {
            // Every cell has width 0 and the same weight of 100, so visible cells split the bar's
            // width evenly. GONE cells take no share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 100;
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap neither changes the selection nor notifies
                    // anyone.
                    if (listener != null) {
                        curPosition = position;
                        changeCurrSelect(position);
                        listener.itemClick(position);
                    }
                }
            });
            if (tabModel.isHide)
                relativeLayout.setVisibility(GONE);
            addView(relativeLayout, params);
        }
    }

    /**
     * Walks the child views by index and reads tabModels and the view lists at the same index, so
     * it expects the same tabs that init built. For example, setting isHide on tab 2 and calling
     * refresh hides only the third cell.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(tabModels.get(i).isHide ? GONE : VISIBLE);
            textViews.get(i).setText(tabModels.get(i).title);
            imageViews.get(i).setBackgroundResource(tabModels.get(i).iconState.defualtIcon);
        }
    }

    private RelativeLayout getRelayout(TabModel tabModel) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        LinearLayout ll = getIconTxtlayout(tabModel);
        ll.setId(R.id.main_bottom_tab_view_layout);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which switches the rule on.
        rl.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        relativeLayout.addView(ll, rl);


        BadgeView badgeView = new BadgeView(context);
        RelativeLayout.LayoutParams bvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // When UserConfig reports a screen width of 640 or less, the badge is pinned to the cell's
        // top-right corner with 5dp margins. On wider screens it sits just right of the
        // icon-and-title block, pulled 8dp back over it by the negative left margin.
        if (UserConfig.getInstance().getScreenWidth() <= 640) {
            bvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            bvParams.setMargins(0, ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 5), 0);
        } else {
            bvParams.addRule(RelativeLayout.RIGHT_OF, R.id.main_bottom_tab_view_layout);
            bvParams.addRule(RelativeLayout.ALIGN_TOP, R.id.main_bottom_tab_view_layout);
            bvParams.setMargins(-ScreenUtils.dp2px(context, 8), 0, 0, 0);
        }
        relativeLayout.addView(badgeView, bvParams);
        badgeViews.add(badgeView);

        // A 5dp red dot aligned to the top-right of the icon-and-title block, hidden until
        // setMineHasMessage shows it.
        View view = new View(context);
        RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 5));
        vParams.addRule(RelativeLayout.RIGHT_OF, R.id.main_bottom_tab_view_layout);
        vParams.addRule(RelativeLayout.ALIGN_TOP, R.id.main_bottom_tab_view_layout);
        view.setBackgroundResource(R.drawable.shape_circle_red);
        view.setVisibility(GONE);
        relativeLayout.addView(view, vParams);
        imgTags.add(view);
        return relativeLayout;
    }


    private LinearLayout getIconTxtlayout(TabModel tabModel) {
        LinearLayout ll = new LinearLayout(context);

        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams vll = new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 22), ScreenUtils.dp2px(context, 22));
        vll.setMargins(0, 0, 0, ScreenUtils.dp2px(context, 4));
        img.setBackgroundResource(tabModel.iconState.defualtIcon);
        ll.addView(img, vll);
        imageViews.add(img);

        TextView textView = new TextView(context);
        textView.setText(tabModel.title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams txtll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.addView(textView, txtll);
        textViews.add(textView);
        return ll;
    }

    /**
     * The selected tab gets the selected icon state and #41a0ff text, and every other tab gets
     * #929292. A position outside the list, such as -1, leaves every tab unselected.
     */
    public void changeCurrSelect(int position) {
        for (int i = 0; i < imageViews.size(); i++) {
            if (i == position) {
                imageViews.get(i).setSelected(true);
                textViews.get(i).setTextColor(Color.parseColor("#41a0ff"));
            } else {
                imageViews.get(i).setSelected(false);
                textViews.get(i).setTextColor(Color.parseColor("#929292"));
            }
        }
    }

    /**
     * The count is set first; zero or less then hides the badge. position must be within the built
     * tabs, or get throws an IndexOutOfBoundsException.
     */
    public void setNewMessageNumber(int position, int number) {
        if (badgeViews != null) {
            badgeViews.get(position).setBadgeCount(number);
            if (number <= 0)
                badgeViews.get(position).setVisibility(GONE);
            else
                badgeViews.get(position).setVisibility(VISIBLE);
        }
    }

    /**
     * Only the dot of the last-built cell is changed, which after a single init is the last tab's
     * dot.
     */
    public void setMineHasMessage(boolean hasMessage) {
        if (imgTags != null && imgTags.size() > 0)
            imgTags.get(imgTags.size() - 1).setVisibility(hasMessage ? VISIBLE : GONE);
    }

    public interface TabClickListener {
        void itemClick(int position);
    }
}
