/*
 * Binds eight views of the contact home layout into ICContactHomeFragment fields: the title bar,
 * scroll container, search bar, company list, the manual-input and phone-contacts rows, and the
 * create and join company rows. Each lookup uses findRequiredView, so a missing id stops binding
 * with an error naming the field. castView then converts the view to the field's declared type.
 * Unbind nulls all eight fields, so the fragment holds no views after its layout is torn down.
 */
package icfriend.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICContactHomeFragment$$ViewBinder<T extends ICContactHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frag_contact_home_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.frag_contact_home_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.frag_contact_home_scroll, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.frag_contact_home_scroll, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.frag_contact_home_search_bar, "field 'search_bar'");
        target.search_bar = finder.castView(view, R.id.frag_contact_home_search_bar, "field 'search_bar'");
        view = finder.findRequiredView(source, R.id.frag_contact_home_company_lv, "field 'company_lv'");
        target.company_lv = finder.castView(view, R.id.frag_contact_home_company_lv, "field 'company_lv'");
        view = finder.findRequiredView(source, R.id.frag_contact_home_input_friend, "field 'inputFriendItem'");
        target.inputFriendItem = finder.castView(view, R.id.frag_contact_home_input_friend, "field 'inputFriendItem'");
        view = finder.findRequiredView(source, R.id.frag_contact_home_friend, "field 'friendItem'");
        target.friendItem = finder.castView(view, R.id.frag_contact_home_friend, "field 'friendItem'");
        // The create-company field is bound from the add-layout id, so that row in the layout must
        // be a CommonItemView for the cast to succeed.
        view = finder.findRequiredView(source, R.id.frag_contact_home_add_layout, "field 'civCreateCompany'");
        target.civCreateCompany = finder.castView(view, R.id.frag_contact_home_add_layout, "field 'civCreateCompany'");
        view = finder.findRequiredView(source, R.id.fragment_contact_home_civ_join_company, "field 'civJoinCompany'");
        target.civJoinCompany = finder.castView(view, R.id.fragment_contact_home_civ_join_company, "field " +
                "'civJoinCompany'");
    }

    /**
     * Every field assigned in bind is cleared here. A field added to bind must also be added here,
     * or the fragment keeps a reference to that view.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.scrollView = null;
        target.search_bar = null;
        target.company_lv = null;
        target.inputFriendItem = null;
        target.friendItem = null;
        target.civCreateCompany = null;
        target.civJoinCompany = null;
    }
}
