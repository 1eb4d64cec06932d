/*
 * Extends the parent binder so the parent's views are bound first. The one extra item view is then
 * found and cast into the subclass field. Unbind clears the parent's fields first and then this
 * one.
 */
package icfriend.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddHomeFragment$$ViewBinder;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ICContactAddHomeFragment$$ViewBinder<T extends ICContactAddHomeFragment>
        extends ContactAddHomeFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field name in its message if the layout lacks
        // this id.
        view = finder.findRequiredView(source, R.id.fragment_contact_add_user_home_itemview_add_friend_title, "field " +
                "'itemAddFriendTitle'");
        target.itemAddFriendTitle = finder.castView(view, R.id.fragment_contact_add_user_home_itemview_add_friend_title, "field " +
                "'itemAddFriendTitle'");

    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.itemAddFriendTitle = null;
    }
}
