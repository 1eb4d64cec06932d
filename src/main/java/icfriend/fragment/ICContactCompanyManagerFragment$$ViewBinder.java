/*
 * Binds the four views of the company-manager layout into ICContactCompanyManagerFragment fields
 * by resource id, and clears them on unbind. Each view is first found as required, so a layout
 * missing any id fails at bind time with the quoted field name. The found view is then cast to the
 * field's declared type.
 */
package icfriend.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;

public class ICContactCompanyManagerFragment$$ViewBinder<T extends ICContactCompanyManagerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frag_contact_home_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.frag_contact_home_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.frag_contact_company_manager_info, "field 'itemCompanyInfo'");
        target.itemCompanyInfo = finder.castView(view, R.id.frag_contact_company_manager_info, "field 'itemCompanyInfo'");
        view = finder.findRequiredView(source, R.id.frag_contact_company_manager_setting, "field 'itemCompanySetting'");
        target.itemCompanySetting = finder.castView(view, R.id.frag_contact_company_manager_setting, "field " +
                "'itemCompanySetting'");
        view = finder.findRequiredView(source, R.id.frag_contact_company_manager_staff, "field 'itemStaff'");
        target.itemStaff = finder.castView(view, R.id.frag_contact_company_manager_staff, "field 'itemStaff'");
    }

    /**
     * Nulling each field releases the view references once the fragment's layout is gone. Any
     * field left out here would keep its view alive after unbind.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.itemCompanyInfo = null;
        target.itemCompanySetting = null;
        target.itemStaff = null;
    }
}
