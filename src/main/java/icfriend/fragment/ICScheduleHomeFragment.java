/*
 * Reuses the schedule home screen without its back layout. After the parent's initUI it gives
 * llToday a 15 dp start margin converted to pixels; the cast assumes llToday sits in a
 * RelativeLayout.
 */
package icfriend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrador.mobile.frame.fragment.mine.schedule.ScheduleHomeFragment;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

public class ICScheduleHomeFragment extends ScheduleHomeFragment {

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        layoutBack.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams)llToday.getLayoutParams()).setMarginStart(ScreenUtils.dp2px(getContext(),15.0F));
    }
}
