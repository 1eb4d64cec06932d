/*
 * Exercises PullToRefreshLayout directly, without an activity. A PullableListView with three items
 * fills a 480 by 800 layout, and each pass is measured and laid out by hand. Touch events are
 * built with MotionEvent.obtain and dispatched to the layout. They share one downTime, so each
 * move and up belongs to the gesture its down began. The listener records each callback's name in
 * calls, which the tests compare after drags. refreshFinish or loadmoreFinish, followed by a
 * three-second idle, ends each state before the next drag.
 */
package jp.solterel.refreshlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * A pull-to-refresh layout around a short PullableListView: dragging the list down and letting go
 * asks the listener to refresh, dragging it up and letting go asks it to load more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutTest {

    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;

    private PullToRefreshLayout layout;
    /**
     * Names of the callbacks in the order they fired, so a test checks both which fired and when.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set on each ACTION_DOWN and reused by the moves and the up that follow, because every event
     * of a gesture carries its start time.
     */
    private long downTime;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new PullToRefreshLayout(context);
        PullableListView listView = new PullableListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                Arrays.asList("one", "two", "three")));
        layout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Checks that the layout passes itself to the listener.
                assertSame(layout, pullToRefreshLayout);
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                assertSame(layout, pullToRefreshLayout);
                calls.add("loadMore");
            }
        });
        // The first pass gives the layout and its list their sizes before any touch arrives.
        layoutPass();
    }

    private void layoutPass() {
        // EXACTLY specs fix the size at 480 by 800 whatever the content wants.
        layout.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, WIDTH, HEIGHT);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // Every event sits at the layout's horizontal middle, x 240, with no meta state.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, WIDTH / 2f, y, 0);
        layout.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once the synchronous dispatch has returned.
        event.recycle();
    }

    /** Drags from one height to another in small steps and lets go. */
    private void drag(float fromY, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromY);
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            // Twenty equal steps: from 100 to 500, each step is 20 px, giving 120, 140 and so on
            // up to 500.
            touch(MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / steps);
            // A layout pass after each move applies the new pull offset before the next move
            // arrives.
            layoutPass();
        }
        touch(MotionEvent.ACTION_UP, toY);
    }

    private void settle() {
        // Three seconds of looper time lets the head's or foot's delayed return work run to the
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        layoutPass();
    }

    @Test
    public void pullingDownRefreshesAndPullingUpLoadsMore() {
        // A 400 px downward pull on a list that is at its top.
        drag(100, 500);
        assertEquals(Arrays.asList("refresh"), calls);
        assertEquals(RefreshEnum.REFRESH, layout.refreshStatus);

        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        // Without finishing and settling, the layout would still be in its refresh state when the
        // next drag begins.
        settle();

        // A 400 px upward pull; the three short rows leave the list at its end as well, so the
        // pull can load more.
        drag(700, 300);
        assertEquals(Arrays.asList("refresh", "loadMore"), calls);
        assertEquals(RefreshEnum.LOADMORE, layout.refreshStatus);

        layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        settle();

        // A short drag, less than the head's height, does not refresh.
        drag(100, 140);
        assertEquals(Arrays.asList("refresh", "loadMore"), calls);
    }

    @Test
    public void aListThatMayNotRefreshOnlyLoadsMore() {
        // The list is the layout's last child.
        PullableListView listView = (PullableListView) layout.getChildAt(layout.getChildCount() - 1);
        listView.setIsCanRefresh(false);

        drag(100, 500);
        assertEquals(new ArrayList<String>(), calls);

        drag(700, 300);
        assertEquals(Arrays.asList("loadMore"), calls);
    }
}
