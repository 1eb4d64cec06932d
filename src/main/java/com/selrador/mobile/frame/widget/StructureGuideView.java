/*
 * Horizontal breadcrumb strip. appendItem inflates an item with a label and an arrow, adds it to a
 * row inside a horizontal scroll view, and scrolls to the row's end. Four parallel lists hold each
 * item's string, view, label and arrow, and each item's tag is its position in them. Tapping an
 * item scrolls to it, drops every item after it and reports its index to the listener. After each
 * append or removal the last item is grey with no arrow, and earlier ones are blue with arrows.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 层级点击View
 * 功能：在View中创建多层级指示
 */
public class StructureGuideView extends LinearLayout {
    private Context context;
    /**
     * The four lists are kept the same length; entry i of each describes the item at position i of
     * llContainer.
     */
    private List<View> itemViewList;
    private List<TextView> itemTextList;
    private List<ImageView> itemImgList;
    private int curIndex;
    private OnGuideClickListener clickListener;
    private List<String> itemStrs;

    public StructureGuideView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public StructureGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Inflates the layout into this view before binding, so ButterKnife finds llContainer and
     * mScrollView among the children.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_struture_guide_view_layout, this);
        ButterKnife.bind(this);

        itemViewList = new ArrayList<>();
        itemTextList = new ArrayList<>();
        itemImgList = new ArrayList<>();
        itemStrs = new ArrayList<>();

    }

    @Bind(R.id.common_struture_guide_view_layout_container)
    LinearLayout llContainer;
    @Bind(R.id.common_struture_guide_view_layout_scrollview)
    HorizontalScrollView mScrollView;


    View.OnClickListener itemClick = new OnClickListener() {
        public void onClick(View v) {
            // The order matters: the scroll reads the tapped view's position before later items
            // are removed. For tags 0 to 3, tapping tag 1 scrolls to it, keeps two items and
            // reports 1.
            setScroll((Integer) v.getTag());
            removeItem((Integer) v.getTag() + 1);
            if (clickListener != null) {
                clickListener.clickItem((Integer) v.getTag());
            }
        }
    };

    /**
     * 添加item
     */
    public void appendItem(String attrName) {

        itemStrs.add(attrName);
        llContainer.addView(createItem(attrName, itemStrs.size() - 1));
        setTextSelector();
        setImgSelector();
        setScrollFill();
    }

    /**
     * 提出item
     */
    public void subtract() {
        // Keeps all but the last item; with a single item endCount is 0 and nothing is removed.
        removeItem(itemStrs.size() - 1);
    }

    /**
     * 移除item
     *
     * @param endCount 保留item数量
     */
    public void removeItem(int endCount) {
        // A count of 0 or less changes nothing. Otherwise the row is rebuilt from the shortened
        // view list and recoloured for the new last item.
        if (endCount > 0) {
            itemStrs = itemStrs.subList(0, endCount);
            itemTextList = itemTextList.subList(0, endCount);
            itemImgList = itemImgList.subList(0, endCount);
            itemViewList = itemViewList.subList(0, endCount);
            llContainer.removeAllViews();
            for (View v : itemViewList) {
                llContainer.addView(v);
            }

            setTextSelector();
            setImgSelector();
        }

    }

    /**
     * Empties only the item row; the inflated scroll view stays attached and the four lists are
     * untouched.
     */
    public void removeAllViews() {
        llContainer.removeAllViews();
    }

    /**
     * 创建item
     */
    private View createItem(String string, int index) {
        View view = View.inflate(context, R.layout.common_struture_guide_item, null);
        TextView tvName = (TextView) view.findViewById(R.id.common_struture_guide_item_tv_name);
        ImageView imgArrow = (ImageView) view.findViewById(R.id.common_struture_guide_item_img_arrow);

        tvName.setText(string);
        view.setTag(index);
        view.setOnClickListener(itemClick);
        itemViewList.add(view);
        itemTextList.add(tvName);
        itemImgList.add(imgArrow);
        return view;
    }


    /**
     * 设置字体样式
     */
    private void setTextSelector() {

        for (int i = 0; i < itemTextList.size(); i++) {
            if (i == itemTextList.size() - 1) {
                itemTextList.get(i).setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
            } else {
                itemTextList.get(i).setTextColor(context.getResources().getColor(R.color.common_style_blue));
            }
        }
    }

    /**
     * 设置箭头
     */
    private void setImgSelector() {
        for (int i = 0; i < itemImgList.size(); i++) {
            if (i == itemImgList.size() - 1) {
                // The last item gets a transparent image, so arrows appear only between items.
                itemImgList.get(i).setImageResource(R.color.common_style_trans);
            } else {
                itemImgList.get(i).setImageResource(R.mipmap.arrow_right_bule);
            }
        }
    }


    /**
     * 设置滑动位置
     */
    private void setScroll(int index) {
        int x = itemViewList.get(index).getLeft();
        mScrollView.smoothScrollTo(x, 0);
    }

    /**
     * 设置滑动位置（进入最上层位置）
     */
    private void setScrollFill() {
        // The 200 ms delay lets the width be read after the row is laid out with the new item,
        // rather than straight after addView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the row's right end is visible: a 900 px row in a 400 px scroll view
                // gives x 500; a narrower row clamps to 0.
                int x = llContainer.getMeasuredWidth() - mScrollView.getWidth();
                if (x < 0) {
                    x = 0;
                }
                mScrollView.scrollTo(x, 0);
            }
        }, 200);
    }

    public void setClickListener(OnGuideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 清空数据
     */
    public void clear() {
        itemViewList.clear();
        itemTextList.clear();
        itemImgList.clear();
        itemStrs.clear();
        removeAllViews();
    }


    public interface OnGuideClickListener {
        public void clickItem(int index);
    }

}
