/*
 * Extends the parent binder. After MineHomeFragment's views are bound, it binds llWorkToolsBar and
 * itemViewUse by id, failing on a missing view. unbind clears the parent's fields first and then
 * these two.
 */
package icfriend.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.mine.MineHomeFragment$$ViewBinder;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ICMineHomeFragment$$ViewBinder<T extends ICMineHomeFragment> extends MineHomeFragment$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first, so inherited fields are also set when
    // ICMineHomeFragment.initView uses them.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_mine_home_ll_work_tools_bar, "field 'llWorkToolsBar'");
    target.llWorkToolsBar = finder.castView(view, R.id.fragment_mine_home_ll_work_tools_bar, "field 'llWorkToolsBar'");
    view = finder.findRequiredView(source, R.id.fragment_mine_home_itemview_use, "field 'itemViewUse'");
    target.itemViewUse = finder.castView(view, R.id.fragment_mine_home_itemview_use, "field 'itemViewUse'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.llWorkToolsBar = null;
    target.itemViewUse = null;
  }
}
