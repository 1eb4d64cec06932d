/*
 * Builds and shows a full-width menu dialog anchored to the bottom of the screen, listing
 * icon-and-label actions for one OA record, and reports the tapped action back to a control
 * supplied by the caller. show inflates the layout and wires the grid to an adapter over the
 * shared static data list. It then fills that list from the record's OrderType, status, ownership
 * and flags, notifies the adapter and shows the dialog. Every call shares the static fields, so
 * each call replaces the dialog and adapter and clears the list before refilling it.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OAMoreOptionControl;
import com.selrador.mobile.module.entity.ApproveUsersBean;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;

import java.util.ArrayList;
import java.util.List;

public class OABaseLIstMenuDialog {

    /**
     * 菜单项
     */
    public static class MenuItem {
        /**
         * Drawable resource id shown in the row. The click handler also passes it to handleOption
         * as the action code, so items that share an icon, such as follow and unfollow, report the
         * same code.
         */
        public int icon;
        public String name;
        public MenuItem(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }
    /**
     * 数据集合
     */
    static List<MenuItem> data = new ArrayList<>();
    /**
     * These fields hold only the most recent dialog's objects and are overwritten by each call to
     * show. The click listeners read dialog when clicked, not when they are created.
     */
    static OAMenuDialogAdapter adapter;
    static Dialog dialog;
    static MeasureGridView gridView;
    /**
     * 显示 logic
     */
    public static void show(Context context, BaseOABean base, final OAMoreOptionControl control) {
            // context must be an Activity, because getScreenWidth casts it, and base must be
            // non-null. The menu is rebuilt from scratch on every call.
            dialog = new Dialog(context, R.style.MenuDialog_Style);
            View view = LayoutInflater.from(context).inflate(R.layout.view_oa_base_list_menu_dialog,null);
            gridView = (MeasureGridView) view.findViewById(R.id.oa_list_menu_gridview);
            Button btnCancel = (Button) view.findViewById(R.id.oa_list_menu_cancel);
            dialog.setContentView(view);
            // The adapter wraps this same list object, so items added below appear in the grid
            // once notifyDataSetChanged runs at the end.
            adapter = new OAMenuDialogAdapter(context,data);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the tapped item's icon id goes to the
                    // control. position indexes the shared data list, which matches the grid
                    // because both use the same list.
                    control.handleOption(data.get(position).icon);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Window mWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // Width is set to the full screen width in pixels and gravity to bottom, so the menu
            // spans the screen along its lower edge.
            lp.width = getScreenWidth(context);
            mWindow.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
            mWindow.setWindowAnimations(R.style.dialogAnim);  // 添加动画
            mWindow.setAttributes(lp);
            // Clearing here removes the items left from the previous call. Without it the list
            // would keep growing across calls.
            data.clear();
            // The first switch picks the base items by OrderType. Types not listed here, such as 2
            // or 26, add nothing at this stage.
            switch (base.OrderType) {
                case 0:
                    // FormID is parsed only for OrderType 0 and must then be a decimal integer, or
                    // parseInt throws NumberFormatException. Only 90002 adds items.
                    switch (Integer.parseInt(base.FormID)) {
                        case 90002:
                            data.add(new MenuItem(R.mipmap.icon_oa_remind, context.getResources().getString(R.string.oa_warnning)));
                            // Cancel and close are offered only when the signed-in user's sign
                            // equals the record's UserSign.
                            if (UserConfig.getInstance().getUserSign() == base.UserSign) {
                                data.add(new MenuItem(R.mipmap.icon_oa_cancel, context.getResources().getString(R.string.cancel)));
                                data.add(new MenuItem(R.mipmap.icon_oa_close, context.getResources().getString(R.string.close)));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 6:
                    data.add(new MenuItem(R.mipmap.icon_oa_remind, context.getResources().getString(R.string.oa_warnning)));
                    data.add(new MenuItem(R.mipmap.icon_oa_todo, context.getResources().getString(R.string.mine_deal)));
                    data.add(new MenuItem(R.mipmap.icon_oa_tag, context.getResources().getString(R.string.tag)));
                    // MeConcern 0 gives the follow label and any other value gives the unfollow
                    // label. Both use the same icon.
                    if (base.MeConcern == 0) {
                        data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_flowing)));
                    } else {
                        data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_cancel_flowing)));
                    }
                    // Example: with Status 0 viewed by the owner, this adds delay and cancel, and
                    // the delete switch below adds delete, giving 7 items. Viewed by the
                    // FollowUser, only delay is added. Any other Status adds neither.
                    if (base.Status == 0
                            || base.Status == 1) {
                        if (UserConfig.getInstance().getUserSign() == base.UserSign) {
                            data.add(new MenuItem(R.mipmap.icon_oa_delay, context.getResources().getString(R.string.oa_deley)));
                            data.add(new MenuItem(R.mipmap.icon_oa_cancel, context.getResources().getString(R.string.cancel)));
                        } else if (UserConfig.getInstance().getUserSign() == base.FollowUser) {
                            data.add(new MenuItem(R.mipmap.icon_oa_delay, context.getResources().getString(R.string.oa_deley)));
                        }
                    }
                    break;
                case 11:
                    data.add(new MenuItem(R.mipmap.icon_oa_add, context.getResources().getString(R.string.target_create_task)));
                    data.add(new MenuItem(R.mipmap.icon_oa_remind, context.getResources().getString(R.string.oa_warnning)));
                    data.add(new MenuItem(R.mipmap.icon_oa_todo, context.getResources().getString(R.string.mine_deal)));
                    data.add(new MenuItem(R.mipmap.icon_oa_tag, context.getResources().getString(R.string.tag)));
                    if (base.MeConcern == 0) {
                        data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_flowing)));
                    } else {
                        data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_cancel_flowing)));
                    }
                    break;
                case 12:
                case 21:
                case 22:
                case 15:
                case 24:
                case 25:
                    data.add(new MenuItem(R.mipmap.icon_oa_add, context.getResources().getString(R.string.target_create_task)));
                    data.add(new MenuItem(R.mipmap.icon_oa_remind, context.getResources().getString(R.string.oa_warnning)));
                    data.add(new MenuItem(R.mipmap.icon_oa_todo, context.getResources().getString(R.string.mine_deal)));
                    data.add(new MenuItem(R.mipmap.icon_oa_tag, context.getResources().getString(R.string.tag)));
                    if (base.MeConcern == 0) {
                        data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_flowing)));
                    } else {
                        data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_cancel_flowing)));
                    }
                    break;
                case 16:
                    data.add(new MenuItem(R.mipmap.icon_oa_remind, context.getResources().getString(R.string.oa_warnning)));
                    //ic 版本 不显示 任务 和 标签
                    if (!ApplicationUtils.isICApp(context)) {
                        data.add(new MenuItem(R.mipmap.icon_oa_todo, context.getResources().getString(R.string.mine_deal)));
                        data.add(new MenuItem(R.mipmap.icon_oa_tag, context.getResources().getString(R.string.tag)));
                    }
                    break;
                case 17:
                    data.add(new MenuItem(R.mipmap.icon_oa_remind, context.getResources().getString(R.string.oa_warnning)));
                    data.add(new MenuItem(R.mipmap.icon_oa_tag, context.getResources().getString(R.string.tag)));
                    // Only the owner gets state actions. Status 0 adds finished and closed, Status
                    // 1 adds closed only, and other values add none.
                    if (UserConfig.getInstance().getUserSign() == base.UserSign) {
                        if (base.Status == 0) {
                            data.add(new MenuItem(R.mipmap.icon_oa_finish, context.getResources().getString(R.string.finished)));
                            data.add(new MenuItem(R.mipmap.icon_oa_close, context.getResources().getString(R.string.closed)));
                        } else if (base.Status == 1) {
                            data.add(new MenuItem(R.mipmap.icon_oa_close, context.getResources().getString(R.string.closed)));
                        }
                    }
                    break;
                case 23:
                    data.add(new MenuItem(R.mipmap.icon_oa_add, context.getResources().getString(R.string.target_create_task)));
                    data.add(new MenuItem(R.mipmap.icon_oa_remind, context.getResources().getString(R.string.oa_warnning)));
                    data.add(new MenuItem(R.mipmap.icon_oa_todo, context.getResources().getString(R.string.mine_deal)));
                    data.add(new MenuItem(R.mipmap.icon_oa_tag, context.getResources().getString(R.string.tag)));
                    if (base.MeConcern == 0) {
                        data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_flowing)));
                    } else {
                        data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_cancel_flowing)));
                    }
                    break;
                default:
                    break;
            }
            // 删除项
            switch (base.OrderType) {
                // The second switch appends delete after the base items. Types 6, 12, 23 and 25
                // also need Status 0, while the others need only ownership. Type 26 gets delete as
                // its sole item, and only for the owner.
                case 6:
                case 12:
                case 23:
                case 25:
                    if (UserConfig.getInstance().getUserSign() == base.UserSign &&
                            base.Status == 0) {
                        data.add(new MenuItem(R.mipmap.icon_oa_delete, context.getResources().getString(R.string.delete)));
                    }
                    break;
                case 11:
                case 15:
                case 16:
                case 17:
                case 21:
                case 22:
                case 24:
                case 26:
                    if (UserConfig.getInstance().getUserSign() == base.UserSign) {
                        data.add(new MenuItem(R.mipmap.icon_oa_delete, context.getResources().getString(R.string.delete)));
                    }
                    break;
                default:
                    break;
            }
            // OrderType 2 is handled after both switches. Its delete entry comes from CanDel
            // instead of ownership.
            if (base.OrderType == 2) {
                data.add(new MenuItem(R.mipmap.icon_oa_add, context.getResources().getString(R.string.target_create_task)));
                data.add(new MenuItem(R.mipmap.icon_oa_remind, context.getResources().getString(R.string.oa_warnning)));
                data.add(new MenuItem(R.mipmap.icon_oa_todo, context.getResources().getString(R.string.mine_deal)));
                data.add(new MenuItem(R.mipmap.icon_oa_tag, context.getResources().getString(R.string.tag)));
                if (base.MeConcern == 0) {
                    data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_flowing)));
                } else {
                    data.add(new MenuItem(R.mipmap.icon_oa_love, context.getResources().getString(R.string.oa_cancel_flowing)));
                }
                // ApproveUsers must be non-null for this type. The break adds the countersign item
                // at most once, for the first entry that matches the current user and has
                // Countersign 0.
                for (ApproveUsersBean user : base.ApproveUsers) {
                    if (user.UserSign == UserConfig.getInstance().getUserSign() && user.Countersign == 0) {
                        data.add(new MenuItem(R.mipmap.icon_add_countersign, context.getResources().getString(R.string.oa_add_countsign)));
                        break;
                    }
                }
                if (base.CanBack == 1) {
                    data.add(new MenuItem(R.mipmap.icon_back, context.getResources().getString(R.string.oa_back_level)));
                }
                if (base.ShowFlowChart == 1) {
                    data.add(new MenuItem(R.mipmap.icon_oa_flowchart, context.getResources().getString(R.string.oa_flowchart)));
                }
                if (base.CanDel == 1) {
                    data.add(new MenuItem(R.mipmap.icon_oa_delete, context.getResources().getString(R.string.delete)));
                }
                // Re-approval is offered when the user owns the record, ApproveStatus is neither 0
                // nor 3, and FormID is not "29011". Its label is a literal rather than a string
                // resource.
                if (base.UserSign == UserConfig.getInstance().getUserSign()&&base.ApproveStatus!=0&&base.ApproveStatus!=3&&!"29011".equals(base.FormID)) {//如果是自己的审批
                    data.add(new MenuItem(R.mipmap.reapprovalicon, "重新审批"));
                }
            }
            // Notifying only after the list is filled makes the grid show the rebuilt items before
            // the dialog appears.
            adapter.notifyDataSetChanged();
            dialog.show();
    }
    /**
     * Reads the default display's metrics through the Activity's window manager and returns its
     * width in pixels. A non-Activity context throws ClassCastException at the cast.
     */
    private static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * 适配器
     */
    public static class OAMenuDialogAdapter extends ArrayAdapter<MenuItem> {

        private Context context;
        /**
         * Passes 0 as the layout resource because getView inflates item_oa_menu_dialog itself
         * instead of relying on ArrayAdapter's default view.
         */
        public OAMenuDialogAdapter(Context context, List<MenuItem> data) {
            super(context, 0, data);
            this.context = context;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call with attachToRoot false, so the grid itself adds
            // it to the parent.
            View view = LayoutInflater.from(context).inflate(R.layout.item_oa_menu_dialog, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_oa_menu_dailog_img);
            TextView txtView = (TextView) view.findViewById(R.id.item_oa_menu_dailog_txt);
            // The item's icon id and name fill the row's image and text.
            MenuItem bean = getItem(position);
            imageView.setImageResource(bean.icon);
            txtView.setText(bean.name);
            return view;
        }
    }
}
