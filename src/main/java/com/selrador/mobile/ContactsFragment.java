/*
 * Hosts the contacts screen as four tabs, each an OAListViewInterface that is also added to
 * mListView as a LinearLayout. position, views, imageViews, tvs and the two drawable lists share
 * tab indexes 0 to 3. onClick greys every tab, picks a new position, then highlights that tab and
 * reloads its data. The root view is built once and cached, and the first build can also show a
 * two-step guide dialog. The add buttons start other screens for a result, and onActivityResult
 * refreshes the colleague tab or the discussion-group tab when they return.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.TabBarActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.ColleagueNotExpandListView2;
import com.selrador.mobile.widget.spdwidget.DeptPathExpandListView;
import com.selrador.mobile.widget.spdwidget.DisscussGroupListView;
import com.selrador.mobile.widget.spdwidget.OAListViewInterface;
import com.selrador.mobile.widget.spdwidget.RecentContactsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class ContactsFragment extends Fragment implements DialogInterface.OnCancelListener, View.OnClickListener {

    private ImageView recent_image, contact_image, disscuss_image, dept_image;
    private LinearLayout recent_ll, contact_ll, disscuss_ll, dept_ll;
    private SpdTextView recent_tv, contact_tv, disscuss_tv, dept_tv;
    private LinearLayout mListView;

    /**
     * Tab content in tab order; each entry is also cast to LinearLayout so it can be added to
     * mListView.
     */
    private ArrayList<OAListViewInterface> views;
    /**
     * Selected and unselected icons, index-aligned with the tabs.
     */
    private List<Drawable> image_select_drawables, image_not_select_drawables;
    /**
     * Text colours: index 0 for unselected tabs, index 1 for the selected one.
     */
    private int[] colorId;
    /**
     * Index of the tab on screen; it starts at 0 and only the tab cases in onClick change it.
     */
    private int position;

    private SpdTextView title_tv;
    private RelativeLayout title_rl;
    private Context context;
    private String[] titles;
    private List<ImageView> imageViews;
    private List<SpdTextView> tvs;
    /** 导航使用 */
    private int guideCount = 1;
    /**
     * This fragment, kept so the sheet's click listeners can start activities whose results come
     * back to onActivityResult.
     */
    ContactsFragment fragment;
    /**
     * Looked up in the host activity by id and handed to every tab view.
     */
    SlidingPaneLayout mSlide;
    ImageButton ib_create, addDisscussGroup;

    /**
     * init runs before the super call and needs the host activity's resources; the pane layout is
     * fetched from the host activity, not from this fragment's view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        fragment = this;
        context = getActivity();
        init();
        mSlide = (SlidingPaneLayout) ((Activity) context).findViewById(R.id.slidingpanellayout);
        super.onCreate(savedInstanceState);
    }

    private void init() {
        image_select_drawables = new ArrayList<Drawable>();
        image_not_select_drawables = new ArrayList<Drawable>();
        Resources res = getResources();
        colorId = new int[] { res.getColor(R.color.contact_not_select), res.getColor(R.color.contact_select) };

        // The two arrays must stay the same length and in tab order, since the loop pairs them by
        // index.
        int[] image_select = new int[] { R.drawable.recent_contact_select, R.drawable.contact_select,
                R.drawable.disscuss_group_select, R.drawable.dept_selected };
        int[] image_not_select = new int[] { R.drawable.recent_contact, R.drawable.contact, R.drawable.disscuss_group,
                R.drawable.dept };
        int image_length = image_select.length;

        for (int i = 0; i < image_length; i++) {
            image_select_drawables.add(res.getDrawable(image_select[i]));
            image_not_select_drawables.add(res.getDrawable(image_not_select[i]));
        }

        imageViews = new ArrayList<ImageView>();
        tvs = new ArrayList<SpdTextView>();
        // Five titles, but position only reaches indexes 0 to 3.
        titles = new String[] { res.getString(R.string.recent_contact), res.getString(R.string.contacts),
                res.getString(R.string.disscuss_group), res.getString(R.string.dept), res.getString(R.string.role) };
    }

    /**
     * Cached root view, so the tabs and their state carry over to later onCreateView calls.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, wiring and the guide check happen only on the first call; later calls return
        // the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_contacts2, container, false);
            findViewByID(view);
            setOnClickListener();
            showGuideView();
        }
        ViewTool.isRemoveFragmentView(view);
        return view;
    }

    private void setOnClickListener() {
        recent_ll.setOnClickListener(this);
        contact_ll.setOnClickListener(this);
        disscuss_ll.setOnClickListener(this);
        dept_ll.setOnClickListener(this);
        ib_create.setOnClickListener(this);
        // The new-discussion-group screen is started with request code 102, which onActivityResult
        // answers by reloading the discussion tab.
        addDisscussGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GeneralActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", 6);
                bundle.putBoolean("isNewDiscussionGroup", true);
                bundle.putInt("resultCode", 0);
                intent.putExtras(bundle);
                startActivityForResult(intent, 102);
            }
        });

        // The list is built here, so onStop and the tab clicks rely on onCreateView having run
        // first.
        views = new ArrayList<OAListViewInterface>();

        // Index i here must match the tab order used by position and the icon lists.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                views.add(new RecentContactsListView(context, mSlide));
            } else if (i == 1) {
                views.add(new ColleagueNotExpandListView2(context, mSlide));
            } else if (i == 2) {
                // the list view keeps nothing of the fragment it is given (it takes the other copy's type)
                views.add(new DisscussGroupListView(context, mSlide, null));
            } else {
                views.add(new DeptPathExpandListView(context, mSlide));
            }
        }

        // Only the first tab is shown and loaded at start.
        mListView.addView((LinearLayout) views.get(0));
        if (views.size() > 0) {
            views.get(0).firstGetData();
        }

    }

    @Override
    public void onResume() {
        // Reloads the tab on screen each time the fragment resumes; the null and size checks cover
        // a resume before the views exist.
        if (views != null && views.size() > position) {
            views.get(position).firstGetData();
        }
        super.onResume();
    }

    /**
     * Cancels any search running in the colleague tab at index 1 when the fragment stops.
     */
    @Override
    public void onStop() {
        ((ColleagueNotExpandListView2) views.get(1)).searchCancel();
        super.onStop();
    }

    /**
     * 导航使用
     */
    private void showGuideView() {
        // The guide is shown only inside TabBarActivity, once per company code and user code,
        // which together name the preferences file.
        if (getActivity() instanceof TabBarActivity) {
            SharedPreferences sp = getActivity().getSharedPreferences(
                    Configuration.getConfig().companyCode + Company.getInstance().userCode + "guideview",
                    Context.MODE_PRIVATE);
            if (!sp.getBoolean("isShow3", false)) {
                // Switches to the colleague tab first, so the guide appears over it.
                onClick(contact_ll);
                final SharedPreferences.Editor sp_editor = sp.edit();
                final Dialog dialog = new Dialog(getActivity(), R.style.guideview_dialog_transparent);
                dialog.setContentView(R.layout.guide4_view);
                dialog.setCancelable(true);
                View bg = dialog.findViewById(R.id.guide_view);
                final View image5 = dialog.findViewById(R.id.guide5);
                final View guide6 = dialog.findViewById(R.id.guide6);
                // guideCount starts at 1: the first tap hides guide5 and shows guide6, and the
                // second saves isShow3 and closes the dialog; if the dialog is cancelled before
                // that, isShow3 stays false and the guide returns the next time the view is built.
                bg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (guideCount == 1) {
                            image5.setVisibility(View.INVISIBLE);
                            guide6.setVisibility(View.VISIBLE);

                        } else if (guideCount == 2) {
                            sp_editor.putBoolean("isShow3", true).commit();
                            dialog.dismiss();
                        }
                        guideCount++;
                    }
                });
                dialog.show();

            }
        }
    }

    private void findViewByID(View view) {

        title_tv = (SpdTextView) view.findViewById(R.id.tv_title);
        // Starts on title 0 to match the tab shown first.
        title_tv.setText(titles[0]);

        addDisscussGroup = (ImageButton) view.findViewById(R.id.addDisscussGroup);
        ib_create = (ImageButton) view.findViewById(R.id.ib_create);

        mListView = (LinearLayout) view.findViewById(R.id.mListView);
        recent_ll = (LinearLayout) view.findViewById(R.id.recent_ll);
        contact_ll = (LinearLayout) view.findViewById(R.id.contact_ll);
        disscuss_ll = (LinearLayout) view.findViewById(R.id.disscuss_ll);
        dept_ll = (LinearLayout) view.findViewById(R.id.dept_ll);

        recent_image = (ImageView) view.findViewById(R.id.recent_image);
        contact_image = (ImageView) view.findViewById(R.id.contact_image);
        disscuss_image = (ImageView) view.findViewById(R.id.disscuss_image);
        dept_image = (ImageView) view.findViewById(R.id.dept_image);

        recent_tv = (SpdTextView) view.findViewById(R.id.recent_tv);
        contact_tv = (SpdTextView) view.findViewById(R.id.contact_tv);
        disscuss_tv = (SpdTextView) view.findViewById(R.id.disscuss_tv);
        dept_tv = (SpdTextView) view.findViewById(R.id.dept_tv);

        title_rl = (RelativeLayout) view.findViewById(R.id.title_rl);

        // Added in tab order; since this runs once per cached view, each list holds exactly four
        // entries.
        imageViews.add(recent_image);
        imageViews.add(contact_image);
        imageViews.add(disscuss_image);
        imageViews.add(dept_image);

        tvs.add(recent_tv);
        tvs.add(contact_tv);
        tvs.add(disscuss_tv);
        tvs.add(dept_tv);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    private Dialog dlg;

    /**
     * Every click first clears mListView and greys all tabs, then the case sets position, so the
     * end of the method re-highlights and reloads whichever tab position names.
     */
    @Override
    public void onClick(View v) {
        mListView.removeAllViews();
        for (int i = 0; i < imageViews.size(); i++) {
            tvs.get(i).setTextColor(colorId[0]);
            imageViews.get(i).setImageDrawable(image_not_select_drawables.get(i));
        }

        switch (v.getId()) {
        case R.id.recent_ll:
            position = 0;
            title_tv.setText(titles[position]);

            addDisscussGroup.setVisibility(View.GONE);
            ib_create.setVisibility(View.GONE);
            break;

        case R.id.contact_ll:
            position = 1;
            title_tv.setText(titles[position]);

            addDisscussGroup.setVisibility(View.GONE);
            ib_create.setVisibility(View.VISIBLE);
            break;

        case R.id.disscuss_ll:
            addDisscussGroup.setVisibility(View.VISIBLE);
            position = 2;
            title_tv.setText(titles[position]);

            addDisscussGroup.setVisibility(View.VISIBLE);

            ib_create.setVisibility(View.GONE);
            break;

        case R.id.dept_ll:
            // The department tab also collapses its expanded entries when selected.
            position = 3;
            title_tv.setText(titles[position]);

            addDisscussGroup.setVisibility(View.GONE);
            ib_create.setVisibility(View.GONE);
            ((DeptPathExpandListView) views.get(position)).closeExpand();

            break;

        // Leaves position unchanged, so after the menu is shown the current tab is re-added and
        // reloaded.
        case R.id.ib_create:
            String[] items = { getString(R.string.adress_contacts), getString(R.string.adress_contectsbymyself) };
            // Item 0 opens ContactsAcitvity and item 1 ContactsAddByMySelf, both under request
            // 0x65; negative indexes are ignored.
            MyDialog.showMenu(context, null, items, new MyDialog.MenuItemClickListener() {
                @Override
                public void confirm(int idx) {
                    if (idx >= 0) {
                        if (idx == 0) {
                            Intent intent = new Intent(context, ContactsAcitvity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 0x65);
                        } else if (idx == 1) {
                            Intent intent = new Intent(context, ContactsAddByMySelf.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 0x65);
                        }
                    }
                }
            });
            break;
        }

        // position indexes tvs, imageViews, the drawable lists and views alike, so all of them
        // must keep the same order.
        tvs.get(position).setTextColor(colorId[1]);
        imageViews.get(position).setImageDrawable(image_select_drawables.get(position));
        // The same view object is re-added on each selection, and firstGetData is called every
        // time.
        mListView.addView((LinearLayout) views.get(position));
        views.get(position).firstGetData();
    }

    /**
     * Dispatches on the request code alone; the result code and data are not read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // 0x65 covers both add screens and refreshes the colleague tab at index 1 through
        // getshowDataNow.
        case 0x65:
            // 添加外部联系人返回，刷新同事页面
            if (views != null) {
                views.get(1).getshowDataNow();
            }
            break;
        // 102 is the new-discussion-group request and reloads tab 2.
        case 102:
            if (views != null) {
                views.get(2).firstGetData();
            }
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a bottom sheet with cancel, external-contact and add-by-hand options and returns it;
     * the sheet is also kept in dlg so its listeners can dismiss it.
     */
    public Dialog showSheet(final Context context, DialogInterface.OnCancelListener l) {
        dlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The sheet layout is inflated into a local view, so the cached fragment view keeps the tabs.
        final View view = inflater.inflate(R.layout.contacts_dialog, null);

        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvAddBySelf = (TextView) view.findViewById(R.id.tvAddBySelf);
        TextView tvContacts = (TextView) view.findViewById(R.id.tvContacts);

        // A minimum width far above any screen width makes the content fill the sheet's width.
        final int cFullFillWidth = 10000;
        view.setMinimumWidth(cFullFillWidth);

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        // Outside touches are refused while the sheet is set up and shown, and allowed once show
        // has returned.
        dlg.setCanceledOnTouchOutside(false);

        // A null listener leaves the dialog with no cancel callback.
        if (l != null) {
            dlg.setOnCancelListener(l);
        }
        dlg.setContentView(view);
        dlg.show();

        dlg.setCanceledOnTouchOutside(true);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();

            }
        });
        // 外部添加
        tvContacts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    dlg.dismiss();

                    Intent intent = new Intent(context, ContactsAcitvity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started through the fragment rather than the context, so the 0x65 result
                    // reaches this fragment's onActivityResult and the colleague tab is refreshed.
                    fragment.startActivityForResult(intent, 0x65);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 自行添加
        tvAddBySelf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    dlg.dismiss();

                    Intent intent = new Intent(context, ContactsAddByMySelf.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Uses the same request code as the external option, so either add screen
                    // leads to the same refresh of the colleague tab.
                    fragment.startActivityForResult(intent, 0x65);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dlg;
    }

}
