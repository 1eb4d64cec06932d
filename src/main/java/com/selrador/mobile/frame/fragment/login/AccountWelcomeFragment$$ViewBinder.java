/*
 * Connects the welcome fragment's annotated view fields and its click handler to views inside the
 * inflated layout. bind looks up each id in source, casts the view to the field's declared type
 * and assigns it, and gives the two text buttons debounced listeners that call clickInto. unbind
 * clears the same nine fields, so the fragment stops referencing its views. bind has to run after
 * the layout exists and before any field is read.
 */
package com.selrador.mobile.frame.fragment.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrador.mobile.R;

public class AccountWelcomeFragment$$ViewBinder<T extends com.selrador.mobile.frame.fragment.login.AccountWelcomeFragment>
    implements ButterKnife.ViewBinder<T> 
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) 
    {
        View view;
        // findRequiredView throws, with the quoted description in its message, if the id is not in
        // source, so every id bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.fragment_account_welcome_img1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.fragment_account_welcome_img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.fragment_account_welcome_img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.fragment_account_welcome_img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.fragment_account_welcome_img3, "field 'img3'");
        target.img3 = finder.castView(view, R.id.fragment_account_welcome_img3, "field 'img3'");
        view = finder.findRequiredView(source, R.id.fragment_account_welcome_img4, "field 'img4'");
        target.img4 = finder.castView(view, R.id.fragment_account_welcome_img4, "field 'img4'");
        view = finder.findRequiredView(source, R.id.fragment_account_welcome_img5, "field 'img5'");
        target.img5 = finder.castView(view, R.id.fragment_account_welcome_img5, "field 'img5'");
        view = finder.findRequiredView(source, R.id.fragment_account_welcome_img6, "field 'img6'");
        target.img6 = finder.castView(view, R.id.fragment_account_welcome_img6, "field 'img6'");
        // This one view both fills tvInto and receives a click listener, which is why the
        // description names the field and the method.
        view = finder.findRequiredView(source, R.id.fragment_account_welcome_tv_next, "field 'tvInto' and method 'clickInto'");
        target.tvInto = finder.castView(view, R.id.fragment_account_welcome_tv_next, "field 'tvInto'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap runs clickInto once and does not start the next screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() 
        {
            @Override
            public void doClick(View view) 
            {
                target.clickInto();
            }
        });
        // Both text buttons route to the same clickInto, matching the two ids listed in that
        // method's @OnClick.
        view = finder.findRequiredView(source, R.id.fragment_account_welcome_tv_login, "field 'tvStart' and method 'clickInto'");
        target.tvStart = finder.castView(view, R.id.fragment_account_welcome_tv_login, "field 'tvStart'");
        view.setOnClickListener(new DebouncingOnClickListener() 
        {
            @Override
            public void doClick(View view) 
            {
                target.clickInto();
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_account_welcome_viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.fragment_account_welcome_viewpager, "field 'viewpager'");
    }

    @Override public void unbind(T target) 
    {
        // Nulls exactly the fields bind assigned. The listeners stay on the views, but the
        // fragment no longer holds them.
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.img6 = null;
        target.tvInto = null;
        target.tvStart = null;
        target.viewpager = null;
    }
}
