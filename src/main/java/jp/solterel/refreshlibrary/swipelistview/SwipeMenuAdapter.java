/*
 * Puts every row of the wrapped adapter inside a SwipeMenuLayout and passes all other calls
 * straight through. Counts, ids, view types and data observers are therefore the wrapped adapter's
 * own. A newly built row gets a menu filled by the list's creator for that position's view type.
 * Menu taps are handed back to the list's onMenuItemClick.
 */
package jp.solterel.refreshlibrary.swipelistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's own adapter: each row it returns is the wrapped row inside a
 * {@link SwipeMenuLayout}, whose menu is built by the list's {@link SwipeMenuCreator} for the
 * row's view type.
 */
public class SwipeMenuAdapter implements WrapperListAdapter {

    private final ListAdapter mAdapter;
    private final SwipeMenuListView mListView;

    SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
        mListView = listView;
        mAdapter = adapter;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled layout already holds a menu for this view type, since ListView reuses rows by
        // the view type reported below; it is shut first so a reused row never shows an earlier
        // row's menu open.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            layout.closeMenu();
            // The old content is offered back to the wrapped adapter for reuse; if a different
            // view comes back, it replaces the old one.
            View content = mAdapter.getView(position, layout.getContentView(), parent);
            if (content != layout.getContentView()) {
                layout.setContentView(content);
            }
        } else {
            View content = mAdapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(parent.getContext());
            menu.setViewType(mAdapter.getItemViewType(position));
            // Without a creator the menu has no items, so its width is 0 and the row cannot slide.
            if (mListView.getMenuCreator() != null) {
                mListView.getMenuCreator().create(menu);
            }
            layout = new SwipeMenuLayout(content, menu, new SwipeMenuLayout.OnMenuItemClick() {
                @Override
                public void onItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
                    mListView.onMenuItemClick(layout, menu, index);
                }
            });
        }
        // Set on every bind, so clicks and swipe callbacks report the position the row shows now.
        layout.setPosition(position);
        return layout;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
