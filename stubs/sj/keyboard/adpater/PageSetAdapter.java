// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): the pages of all
// emoticon sets, one after another, for the emoticon pager.
package sj.keyboard.adpater;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import sj.keyboard.data.PageEntity;
import sj.keyboard.data.PageSetEntity;

public class PageSetAdapter extends PagerAdapter {
    private final ArrayList<PageSetEntity> pageSets = new ArrayList<>();

    public void add(PageSetEntity pageSet) {
        pageSets.add(pageSet);
        notifyDataSetChanged();
    }

    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return pageSets;
    }

    /** Index of the set's first page among all pages, or -1. */
    public int getPageSetStartPosition(PageSetEntity pageSet) {
        int start = 0;
        for (PageSetEntity set : pageSets) {
            if (set == pageSet) return start;
            start += set.getPageCount();
        }
        return -1;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity set : pageSets) count += set.getPageCount();
        return count;
    }

    PageEntity pageAt(int position) {
        for (PageSetEntity set : pageSets) {
            if (position < set.getPageCount()) return set.getPageEntityList().get(position);
            position -= set.getPageCount();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageAt(position).instantiateItem(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
