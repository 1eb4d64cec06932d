/*
 * Reuses the parent's create-company form but hides the profession row, the extra-content block,
 * and the more toggle with its two divider lines. Only the parent's remaining fields stay visible.
 */
package icfriend.fragment;

import android.os.Bundle;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactCreateCompanyFragment;

public class ICContactCreateCompanyFragment extends ContactCreateCompanyFragment {
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        super.initUI(savedInstanceState, rootView);
        civProfession.setVisibility(View.GONE);
        llMoreContent.setVisibility(View.GONE);
        // findViewById returns null for an id missing from rootView, so each of these three ids
        // must exist in the layout or setVisibility throws.
        rootView.findViewById(R.id.frg_contact_create_comp_ll_more).setVisibility(View.GONE);
        rootView.findViewById(R.id.frg_contact_create_comp_ll_more_line_one).setVisibility(View.GONE);
        rootView.findViewById(R.id.frg_contact_create_comp_ll_more_line_two).setVisibility(View.GONE);
    }
}
