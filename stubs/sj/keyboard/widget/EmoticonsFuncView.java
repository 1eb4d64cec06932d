// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): the pager of
// emoticon pages; it tells its listener which set and which page of the set is showing.
package sj.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;

public class EmoticonsFuncView extends ViewPager {
    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }

    private PageSetAdapter pageSetAdapter;
    private OnEmoticonsPageViewListener listener;
    private int currentPosition;

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        super.setAdapter(adapter);
        pageSetAdapter = adapter;
        currentPosition = 0;
        if (adapter != null && !adapter.getPageSetEntityList().isEmpty() && listener != null) {
            PageSetEntity first = adapter.getPageSetEntityList().get(0);
            listener.emoticonSetChanged(first);
            listener.playTo(0, first);
        }
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        this.listener = listener;
    }

    public void setCurrentPageSet(PageSetEntity pageSetEntity) {
        if (pageSetAdapter == null) return;
        int start = pageSetAdapter.getPageSetStartPosition(pageSetEntity);
        if (start >= 0) setCurrentItem(start);
    }

    private void pageSelected(int position) {
        if (pageSetAdapter == null || listener == null) {
            currentPosition = position;
            return;
        }
        PageSetEntity oldSet = setAt(currentPosition), newSet = setAt(position);
        if (newSet == null) return;
        int newInSet = position - pageSetAdapter.getPageSetStartPosition(newSet);
        if (oldSet != newSet) {
            listener.emoticonSetChanged(newSet);
            listener.playTo(newInSet, newSet);
        } else {
            listener.playBy(currentPosition - pageSetAdapter.getPageSetStartPosition(oldSet), newInSet, newSet);
        }
        currentPosition = position;
    }

    private PageSetEntity setAt(int position) {
        for (PageSetEntity set : pageSetAdapter.getPageSetEntityList()) {
            if (position < set.getPageCount()) return set;
            position -= set.getPageCount();
        }
        return null;
    }
}
