// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): a scrolling row of
// buttons, one per emoticon set; a tap picks the set and the chosen set's button is marked.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sj.keyboard.data.PageSetEntity;

/**
 * Each added set gets a 48dp-wide button tagged with its uuid. setToolBtnSelect shades light gray
 * the button whose tag equals the uuid, scrolls to it and clears the rest; a null uuid clears them
 * all.
 */
public class EmoticonsToolBarView extends HorizontalScrollView {
    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    protected final LinearLayout items;
    private OnToolBarItemClickListener listener;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.HORIZONTAL);
        addView(items, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.listener = listener;
    }

    public void addToolItemView(final PageSetEntity pageSetEntity) {
        ImageView button = new ImageView(getContext());
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int pad = size / 6;
        button.setPadding(pad, pad, pad, pad);
        if (pageSetEntity.getIconResId() != 0) button.setImageResource(pageSetEntity.getIconResId());
        button.setTag(pageSetEntity.getUuid());
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onToolBarItemClick(pageSetEntity);
            }
        });
        items.addView(button, new LinearLayout.LayoutParams(size, LayoutParams.MATCH_PARENT));
    }

    public void setToolBtnSelect(String uuid) {
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            boolean selected = uuid != null && uuid.equals(child.getTag());
            child.setBackgroundColor(selected ? Color.LTGRAY : Color.TRANSPARENT);
            if (selected) smoothScrollTo(child.getLeft(), 0);
        }
    }
}
