/*
 * Builds a 480 by 800 SwipeMenuListView over a ten-row adapter with two view types. Its
 * SwipeMenuCreator records the view type it is asked for and adds one 90 px button, titled 删除 for
 * type 0 or 编辑 for type 1. The first test checks that the list's adapter is a SwipeMenuAdapter
 * wrapping the one set, then checks the creator's calls and the title and text in each laid-out
 * row. The second test swipes row 1 left with hand-made touch events and lets the looper run. It
 * then taps the revealed button, and the click listener records position, view type and index as
 * one string.
 */
package jp.solterel.refreshlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuAdapter;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuItem;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

/**
 * A SwipeMenuListView asks its SwipeMenuCreator for the menu of each row, per view type, and a tap
 * on a menu button of a row swiped open reaches the OnMenuItemClickListener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuListViewTest {

    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;

    private Context context;
    private SwipeMenuListView listView;
    private RowAdapter adapter;
    /**
     * One entry for each creator call, in call order; the first test matches entry i with child i.
     */
    private final List<Integer> createdViewTypes = new ArrayList<>();
    /**
     * Each click is stored as "position:viewType:index", so a click on row 1 of type 1 at button 0
     * reads "1:1:0".
     */
    private final List<String> clicks = new ArrayList<>();

    /** Ten rows of two view types: even rows are type 0, odd rows type 1. */
    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public Object getItem(int position) {
            return "row " + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position % 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused and anything else is replaced by a new one; each row
            // is 60 px high, so the ten rows take 600 px before dividers.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setText((String) getItem(position));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            return view;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        listView = new SwipeMenuListView(context);
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The view type is recorded before the item is built, so every call is counted
                // even if building fails.
                createdViewTypes.add(menu.getViewType());
                SwipeMenuItem delete = new SwipeMenuItem(menu.getContext());
                delete.setBackground(new ColorDrawable(Color.RED));
                // The 90 px width is what the swipe test later uses to place the opened button at
                // 480 - 90 = 390.
                delete.setWidth(90);
                delete.setTitle(menu.getViewType() == 0 ? "删除" : "编辑");
                delete.setTitleSize(18);
                delete.setTitleColor(Color.WHITE);
                menu.addMenuItem(delete);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicks.add(position + ":" + menu.getViewType() + ":" + index);
                return false;
            }
        });
        adapter = new RowAdapter();
        listView.setAdapter(adapter);
        // The first pass lays out the rows, and laying them out is what calls the creator.
        layoutPass();
    }

    private void layoutPass() {
        listView.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, WIDTH, HEIGHT);
    }

    /**
     * Searches depth-first and returns the first TextView whose text matches exactly, or null if
     * there is none.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void menusAreBuiltByTheCreatorForEachViewType() {
        assertTrue(listView.getAdapter() instanceof SwipeMenuAdapter);
        // getWrappedAdapter must return the very adapter that was set, not a copy.
        assertSame(adapter, ((SwipeMenuAdapter) listView.getAdapter()).getWrappedAdapter());

        // Every row shown got its own menu, made by the creator for that row's view type.
        assertEquals(listView.getChildCount(), createdViewTypes.size());
        for (int i = 0; i < listView.getChildCount(); i++) {
            // The list is unscrolled, so child i is row i and its type is i % 2, as the adapter
            // gives it.
            int viewType = i % 2;
            assertEquals(Integer.valueOf(viewType), createdViewTypes.get(i));
            assertNotNull(findText(listView.getChildAt(i), viewType == 0 ? "删除" : "编辑"));
            // The menu view wraps the row's own view, so the row text is found inside the same
            // child.
            assertNotNull(findText(listView.getChildAt(i), "row " + i));
        }
    }

    @Test
    public void swipingARowOpensItsMenuAndTheButtonReachesTheListener() {
        // Child 1 is row 1, of view type 1, whose button reads 编辑.
        View row = listView.getChildAt(1);
        // The row's vertical middle keeps every event of the swipe inside that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long downTime = SystemClock.uptimeMillis();
        // Down at x 400, then moves every 20 px from 380 to 200 (ten moves) and up at 200: a 200
        // px leftward swipe, wider than the 90 px menu.
        listView.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int x = 380; x >= 200; x -= 20) {
            listView.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, y, 0));
        // One second of looper time lets the opening scroll finish before the positions are
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layoutPass();

        // The button is looked up again in row 1 after the swipe and the fresh layout pass.
        TextView button = findText(listView.getChildAt(1), "编辑");
        assertNotNull(button);
        // The row slid left by the menu's width, so the button now lies inside the list.
        assertEquals(WIDTH - 90, button.getLeft() + ((View) button.getParent()).getLeft());

        // performClick skips touch handling; the listener must get position 1, view type 1, and
        // index 0, because the menu has only one item.
        button.performClick();
        assertEquals(1, clicks.size());
        assertEquals("1:1:0", clicks.get(0));
    }
}
