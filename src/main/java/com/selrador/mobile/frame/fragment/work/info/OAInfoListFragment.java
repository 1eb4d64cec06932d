/*
 * A header-less list that reads the same BaseInfoModel argument as OABaseInfoFragment and turns
 * its style and id into at most one filter, which the base class reads through the four getters.
 * Unlike OABaseInfoFragment, it checks the model for null, so missing arguments or a missing model
 * leave the filters at their defaults.
 */
package com.selrador.mobile.frame.fragment.work.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selrador.mobile.frame.fragment.work.base.OABaseListFragment;

/**
 * 按用户、关联对象或标签加载的列表
 */
public class OAInfoListFragment extends OABaseListFragment {
    /**
     * 传进来的对象,用来区分下面加载的列表内容及做相关的处理
     */
    private int TagID;
    private long UserSign;
    private int AroundType;
    private String AroundValue;

    private OABaseInfoFragment.BaseInfoModel bean;

    @Override
    protected View getHeadView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (OABaseInfoFragment.BaseInfoModel) bundle.getSerializable(OABaseInfoFragment.KEY_VALUE);
            if (bean != null) {
                // Each style sets one filter. Client, contact, project, position and department
                // use the style as AroundType and the id as AroundValue; an unknown style sets
                // nothing.
                switch (bean.style) {
                    case OABaseInfoFragment.STYLE_USER://用户
                        // The user id must parse as a long, or Long.valueOf throws.
                        UserSign = Long.valueOf(bean.id);
                        break;
                    case OABaseInfoFragment.STYLE_CLIENT://客户
                        AroundType = bean.style;
                        AroundValue = bean.id;
                        break;
                    case OABaseInfoFragment.STYLE_CONTACT://联系人
                        AroundType = bean.style;
                        AroundValue = bean.id;
                        break;
                    case OABaseInfoFragment.STYLE_PROJECT://项目
                        AroundType = bean.style;
                        AroundValue = bean.id;
                        break;
                    case OABaseInfoFragment.STYLE_POSITION://岗位
                        AroundType = bean.style;
                        AroundValue = bean.id;
                        break;
                    case OABaseInfoFragment.STYLE_DEPARTMENT://部门
                        AroundType = bean.style;
                        AroundValue = bean.id;
                        break;
                    case OABaseInfoFragment.STYLE_TAG://标签
                        // The tag id must parse as an int, or Integer.valueOf throws.
                        TagID = Integer.valueOf(bean.id);
                        break;
                }
            }
        }
    }

    /**
     * These getters return the filter fixed in onCreate: 0, 0, 0 and null for any that were not
     * set.
     */
    @Override
    protected int getTagID() {
        return TagID;
    }

    @Override
    protected long getTargetUserSign() {
        return UserSign;
    }

    @Override
    protected int getAroundType() {
        return AroundType;
    }

    @Override
    protected String getAroundValue() {
        return AroundValue;
    }
}
