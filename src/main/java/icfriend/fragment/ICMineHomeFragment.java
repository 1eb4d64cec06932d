/*
 * Trims the inherited "mine" screen. initView hides the work tools bar and the QR code, customer
 * service and draft box items, shows the usage item and adjusts two divider lines. Tapping the
 * usage item opens a fixed guide page through StartUtils.GoUrlFragment. refreshPointFlag is
 * overridden to do nothing.
 */
package icfriend.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.mine.MineHomeFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.utiltools.programutils.StartUtils;

public class ICMineHomeFragment extends MineHomeFragment {
    @Bind(R.id.fragment_mine_home_ll_work_tools_bar)
    LinearLayout llWorkToolsBar;
    @Bind(R.id.fragment_mine_home_itemview_use)
    CommonItemView itemViewUse;

    @Override
    public void refreshPointFlag() {

    }

    @Override
    protected void initView() {
        // The parent setup runs first, so the inherited views it configures can be hidden or
        // changed afterwards.
        super.initView();
        llWorkToolsBar.setVisibility(View.GONE);
        qrCode.setVisibility(View.GONE);
        customService.setVisibility(View.GONE);
        draftBox.setVisibility(View.GONE);

        itemViewUse.setVisibility(View.VISIBLE);
        setting.setTopLineType(0);
        invitation.setBottomLineType(1);

        itemViewUse.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                String userGuideUrl = "http://guide.example/v2/manage/book/guide/";
                StartUtils.GoUrlFragment(getContext(), userGuideUrl);
            }
        });

    }

}
