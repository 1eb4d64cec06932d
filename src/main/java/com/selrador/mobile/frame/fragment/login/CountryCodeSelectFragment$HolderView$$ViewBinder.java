/*
 * Binds one list row's CommonItemView into a HolderView. The HolderView constructor calls
 * ButterKnife.bind, which runs this before the holder styles the item view.
 */
package com.selrador.mobile.frame.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;

public class CountryCodeSelectFragment$HolderView$$ViewBinder<T extends com.selrador.mobile.frame.fragment.login.CountryCodeSelectFragment.HolderView>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
        target.itemView = finder.castView(view, R.id.item_contact_principal_setting_itemview, "field 'itemView'");
    }

    @Override
    public void unbind(T target)
    {
        target.itemView = null;
    }
}
