/*
 * Horizontal tab strip. Each Model becomes a TextView inside a LinearLayout held by a
 * HorizontalScrollView. The Model's positon, its index in listData and its child index in
 * container are the same number, and selection depends on that. Exactly one tab is checked and
 * drawn larger in the highlight color. A tap or setTabPosition moves the check, scrolls the chosen
 * tab toward a fixed offset and reports the index to the listener. An animated image beside the
 * strip pages it to the right.
 */
package com.selrador.mobile.frame.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class OAScrollTabView extends RelativeLayout {
    @Bind(R.id.view_scroll_tab_list)
    HorizontalScrollView scrollView;
    @Bind(R.id.view_scroll_tab_img)
    ImageView imgAnim;
    Context context;
    OnTabSelectListener listener;
    /**
     * Kept parallel to container's children, so index i here always describes child i there.
     */
    List<Model> listData = new ArrayList<>();
    LinearLayout container;

    public OAScrollTabView(Context context) {
        this(context, null);
    }

    public OAScrollTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OAScrollTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout into this view and binds the two fields, then starts the image's frame
     * animation. It creates the one child a HorizontalScrollView can hold, the tab container, and
     * makes a tap on the image page the strip right.
     */
    @TargetApi(16)
    void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_scorll_tab, this);
        ButterKnife.bind(this);
        // The drawable must be an animation-list, or the cast to AnimationDrawable on the next
        // line fails.
        imgAnim.setBackground(context.getResources().getDrawable(R.drawable.anim_scroll_tab_list));
        AnimationDrawable animationDrawable = (AnimationDrawable) imgAnim.getBackground();
        animationDrawable.start();
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(container);
        imgAnim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightScroll();
            }
        });
    }

    /**
     * selectTab calls this listener without a null check, so it must be set before any tab can be
     * tapped or selected.
     */
    public void setListener(OnTabSelectListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * Selecting the tab that is already checked does nothing and sends no callback.
     */
    public void setTabPosition(int position) {
        selectTab(position);
    }

    public Model getTabItem(int position){
        return listData.get(position);
    }

    public int getCurOrderID(int position) {
        return listData.get(position).orderID;
    }

    /**
     * Nine tabs whose labels come from OAConstants.getOrderString for each order ID.
     */
    private void initDefaultData() {
        List<Model> list = new ArrayList<>();
        list.add(new Model(11));
        list.add(new Model(21));
        list.add(new Model(22));
        list.add(new Model(15));
        list.add(new Model(6));
        list.add(new Model(2));
        list.add(new Model(12));
        list.add(new Model(26));
        list.add(new Model(17));
        loadData(list);
    }

    /**
     * A null or empty list falls back to the nine default tabs.
     */
    public void setData(List<Model> arrays) {
        if (null != arrays && arrays.size() > 0) {
            loadData(arrays);
        } else {
            initDefaultData();
        }
    }

    /**
     * Appends each model, stamps its index as positon, and checks only index 0, so the first tab
     * starts selected.
     */
    private void loadData(List<Model> arrays) {
        for (int i = 0; i < arrays.size(); i++) {
            if (i == 0) {
                arrays.get(i).positon = i;
                arrays.get(i).checked = true;
                listData.add(arrays.get(i));
                addView(listData.get(i));
            } else {
                arrays.get(i).positon = i;
                arrays.get(i).checked = false;
                listData.add(arrays.get(i));
                addView(listData.get(i));
            }
        }
    }

    /**
     * The first tab gets 14 dp of left padding and the others 7 dp, with 7 dp on the right for
     * all. The position tag is what the click handler reads back to find the model.
     */
    private void addView(Model item) {
        TextView textView = new TextView(context);
        textView.setText(item.text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        if (item.positon == 0) {
            textView.setPadding(ScreenUtils.dp2px(context, 14), 0, ScreenUtils.dp2px(context, 7), 0);
        } else {
            textView.setPadding(
                    ScreenUtils.dp2px(context, 7),
                    0,
                    ScreenUtils.dp2px(context, 7),
                    0);
        }

        if (item.checked) {
            textView.setTextColor(Color.parseColor("#41A0FF"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else {
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        textView.setTag(item.positon);
        container.addView(textView);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                selectTab(position);
            }
        });
    }

    /**
     * Only acts on an unchecked tab. Every checked tab is reset to black 14 sp, then the new one
     * is set to the highlight color at 17 sp, scrolled and reported. For example, with tab 0
     * checked, tapping tab 3 resets tab 0, highlights tab 3, calls moveToThere(3), then
     * selectTab(3) on the listener.
     */
    private void selectTab(int position) {
        Model item = listData.get(position);
        TextView text = (TextView) container.getChildAt(position);
        if (!item.checked) {
            for (Model tab : listData) {
                if (tab.checked) {
                    TextView childAt = (TextView) container.getChildAt(tab.positon);
                    childAt.setTextColor(Color.parseColor("#000000"));
                    childAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tab.checked = false;
                }
            }

            item.checked = true;
            text.setTextColor(Color.parseColor("#41A0FF"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            moveToThere(item.positon);
            listener.selectTab(position);
        }
    }

    /**
     * The page step is computed on the first rightScroll and kept afterwards. For example, a 1080
     * px wide view scrolls 980 px per tap.
     */
    private int pagsize;

    public void rightScroll() {
        if (pagsize == 0) {
            pagsize = getWidth() - 100;
        }
        scrollView.smoothScrollBy(pagsize, 0);
    }

    private int offset;
    private int move;

    /**
     * The offset is taken once: the left edge, within the container, of the third child (or of the
     * second or first if there are fewer). Each call then scrolls by the target's on-screen x
     * minus that offset. For example, with offset 300, a target at x 800 scrolls 500 px right and
     * a target at x 100 scrolls 200 px left.
     */
    public void moveToThere(int index) {
        if (offset == 0) {
            View child = null;
            if (container.getChildCount() >= 3) {
                child = container.getChildAt(2);
            } else if (container.getChildCount() >= 2) {
                child = container.getChildAt(1);
            } else if (container.getChildCount() >= 1) {
                child = container.getChildAt(0);
            }
            if (null != child) {
                offset = child.getLeft();
            }
        }

        int position = index;
        View childView = container.getChildAt(position);
        int[] children = new int[2];
        childView.getLocationOnScreen(children);
        move = children[0] - offset;
        scrollView.smoothScrollBy(move, 0);
    }

    public interface OnTabSelectListener {
        void selectTab(int position);
    }

    /**
     * positon and checked are overwritten by loadData. The one-argument constructor takes its
     * label from OAConstants, while the three-argument one supplies the label and form ID
     * directly.
     */
    public static class Model {
        public boolean checked;
        public int positon;
        public int orderID;
        public String text;
        public String formID;// 表单ID，用于区分同一业务的不同表单

        public Model(int orderID) {
            this.orderID = orderID;
            this.text = OAConstants.getOrderString(orderID);
        }

        public Model(int orderID, String formID, String text) {
            this.orderID = orderID;
            this.formID = formID;
            this.text = text;
        }
    }
}
