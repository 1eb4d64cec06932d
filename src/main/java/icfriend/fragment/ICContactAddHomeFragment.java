/*
 * Hides the add-friend title row and both add-friend inputs after the parent has built the
 * add-contact screen, and leaves all other parent views as they are.
 */
package icfriend.fragment;

import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.contact.addfriendcolleague.ContactAddHomeFragment;
import com.selrador.mobile.frame.widget.CommonItemView;

public class ICContactAddHomeFragment extends ContactAddHomeFragment {

    @Bind(R.id.fragment_contact_add_user_home_itemview_add_friend_title)
    CommonItemView itemAddFriendTitle;

    @Override
    protected void initView() {
        // Runs after super, so the hiding applies to views the parent has already set up.
        super.initView();
        itemAddFriendTitle.setVisibility(View.GONE);
        addFiendInput.setVisibility(View.GONE);
        addFiendMobile.setVisibility(View.GONE);
    }
}
