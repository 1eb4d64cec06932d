/*
 * Contacts home screen, loaded lazily. It shows a collapsible list of recent chat contacts, a list
 * of companies read from the local database, and fixed entries for friends, groups, joining and
 * creating a company. initUI wires the title, search bar, item listeners and coloured texts, then
 * registers with EventBus; reset unregisters. loadData creates both adapters and starts a worker
 * thread for recent contacts, whose result reaches the adapter through handler message 1001. The
 * company list is filled synchronously from the database. Company and user-data events reload the
 * lists, and every tap leads to StartUtils.Go with a numeric code and sometimes a bundle.
 */
package com.selrador.mobile.frame.fragment.contact;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.ContactCompanyStructActivity;
import com.selrador.mobile.frame.adatper.ContactCompanyAdapter;
import com.selrador.mobile.frame.adatper.ContactFrequentAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.ContactHomePopView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.event.UserDataChangEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.zoo.im.utils.SapYMContactManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录页面
 */
public class ContactHomeFragment extends LazyLoadFragment
{
    @Bind(R.id.frag_contact_home_title)
    CommonTitleView titleView;
    @Bind(R.id.frag_contact_home_scroll)
    ScrollView scrollView;
    @Bind(R.id.frag_contact_home_search_bar)
    LinearLayout search_bar;
    @Bind(R.id.frag_contact_home_frequent_lv)
    MeasureListView frequent_lv;
    @Bind(R.id.frag_contact_home_company_lv)
    MeasureListView company_lv;
    @Bind(R.id.frag_contact_home_triangle_img)
    ImageView triangle_img;

    @Bind(R.id.frag_contact_home_friend)
    CommonItemView friend;
    @Bind(R.id.frag_contact_home_group)
    CommonItemView group;
    @Bind(R.id.frag_contact_home_add_layout)
    CommonItemView civCreateCompany;
    @Bind(R.id.fragment_contact_home_civ_join_company)
    CommonItemView civJoinCompany;

    /**
     * Whether the frequent list is shown. loadData sets it to true and clickFrequentContact flips
     * it.
     */
    private boolean isExpand;

    /**
     * Replaced by the loader thread. The handler reads it to fill the adapter, and frequent-item
     * clicks index into it by position.
     */
    List<ContactModel> userList;
    /**
     * The same list is handed to companyAdapter, so a list position is also an index into this
     * list.
     */
    List<CompanyT> companyList;


    private ContactCompanyAdapter companyAdapter;
    private ContactFrequentAdapter frequentAdapter;

    /**
     * Pixel distance for hideSearchView. Zero means it has not been computed yet; after that the
     * value is cached.
     */
    private int scrollY;

    private ContactHomePopView popView;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // 1001 is the only message handled. loadFrequentUser sends it after removing nulls
                // from userList.
                case 1001:
                    // loadData starts the loader before it assigns frequentAdapter, so the adapter
                    // may still be unset here.
                    if (frequentAdapter != null)
                    {
                        frequentAdapter.update(userList);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_contact_home;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View currentView)
    {
        // Each step uses bound view fields. Registering with EventBus last means events arrive
        // only after listeners and texts are set.
        initTitle();
        initSearchView();
        initItemViews();
        initText();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void reset()
    {
        // Pairs with the register call in initUI so the fragment stops receiving events after
        // reset.
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData()
    {
        // Starts expanded, so the first header tap collapses the list.
        isExpand = true;
        // Starts as an empty list, so the handler and item clicks see a non-null list even when no
        // recent contacts are found.
        userList = new ArrayList<>();
        // Runs on a worker thread and returns at once. Its result is delivered later through the
        // handler.
        loadFrequentUser();
        frequentAdapter = new ContactFrequentAdapter(getActivity());
        frequent_lv.setAdapter(frequentAdapter);
        initContactItems();
        companyAdapter = new ContactCompanyAdapter(getActivity());
        company_lv.setAdapter(companyAdapter);
        initCompanyItems();

        // The query runs on the calling thread. The stored list is the one the company click
        // handler indexes.
        companyList = DbUtils.query_CompanyAll_ByUserSign_Without_NetError(UserConfig.getInstance().getUserSign());
        companyAdapter.update(companyList);
    }

    private void loadFrequentUser()
    {
        // Fetches recent contact signs, converts them to ContactModel, strips nulls, then posts
        // 1001.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<String> ImUserSigns = SapYMContactManager.getInstance().getRecentContactsReturn();
                // When the recent-contacts call returns null or an empty list, userList keeps its
                // earlier value and that value is still sent to the adapter.
                if (ImUserSigns != null && ImUserSigns.size() > 0)
                {
                    userList = ContactModel.transformByIM(ImUserSigns);
                }
                // The loop walks from the last index down, so removing an entry never shifts one
                // that is still to be checked. For example, with size 3 and a null at index 1:
                // index 2 is kept, index 1 is removed, index 0 is kept.
                if (userList != null)
                {
                    //避免 list中出现null值
                    for (int i = userList.size() - 1; i >= 0; i--)
                    {
                        ContactModel temp = userList.get(i);
                        if (temp == null)
                        {
                            userList.remove(i);
                        }
                    }
                    // obtainMessage takes a message from the pool with its target set to this
                    // handler.
                    Message msg = handler.obtainMessage();
                    msg.what = 1001;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    private void initTitle()
    {
        titleView.setTitleListener(titleListener);
        // The title switches between two labels depending on ApplicationUtils.isICApp.
        titleView.setTitleStr(ApplicationUtils.isICApp(getContext()) ? "公司" : "通讯录");

    }

    private void initSearchView()
    {
        // The pop view's callback calls showSearchView, which scrolls back to the top and undoes
        // the scroll made by hideSearchView.
        popView = new ContactHomePopView(getActivity(), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showSearchView();
            }
        });


        // Tapping the search bar first scrolls the content up by scrollY, then opens the pop view.
        search_bar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideSearchView();
                popView.showPopView();
            }
        });
    }

    public void showSearchView()
    {
        // scrollTo jumps to the top without animation.
        scrollView.scrollTo(0, 0);
    }

    private void hideSearchView()
    {
        // ScreenUtils.dp2px converts the distance once. At a density of 2, 35.5 dp is roughly 71
        // px.
        if (scrollY == 0)
        {
            //滚动距离为35.5 dp
            scrollY = ScreenUtils.dp2px(getActivity(), 35.5f);
        }
        // smoothScrollBy is relative to the current position, and ScrollView limits it to the
        // scrollable range.
        scrollView.smoothScrollBy(0, scrollY);
    }


    /**
     * 初始化Item点击事件
     */
    private void initItemViews()
    {
        // All four items share one listener, which picks the action by view id.
        friend.setOnItemClickListener(itemClickListener);
        group.setOnItemClickListener(itemClickListener);
        civCreateCompany.setOnItemClickListener(itemClickListener);
        civJoinCompany.setOnItemClickListener(itemClickListener);
    }

    private void initText()
    {
        // Html.fromHtml turns the font tags into coloured spans: the leading verb in blue, the
        // parenthesised text in grey. tvLeftName is accessed directly on CommonItemView.
        civJoinCompany.tvLeftName.setText(Html.fromHtml("<html><font color=\"#41A0FF\"> 加入</font><font color=\"#999999\"> (公司、组织、家庭、团队)</font></html>"));
        civCreateCompany.tvLeftName.setText(Html.fromHtml("<html><font color=\"#41A0FF\"> 创建</font><font color=\"#999999\"> (公司、组织、家庭、团队)</font></html>"));
    }

    /**
     * 初始化公司列表点击
     */
    private void initCompanyItems()
    {
        company_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The clicked position indexes companyList directly. This relies on the adapter
                // showing that list in the same order.
                if (companyList != null)
                {
                    CompanyT company = companyList.get(i);
                    ContactCompanyStructActivity.startActivity(getActivity(), company.CompanyID);
                }
            }
        });

        // A tap on a company's right text sends the serialised company, with its short name as the
        // title, to code 503.
        companyAdapter.addOnRightTextClick(new ContactCompanyAdapter.OnRightTextOnClick()
        {
            @Override
            public void rightTextClick(final CompanyT company)
            {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_company_info", company);
                bundle.putString("title", company.getShortName());
                StartUtils.Go(getActivity(), bundle, 503);
            }
        });
    }

    private void initContactItems()
    {
        frequent_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The position indexes userList, the list the handler last passed to the adapter.
                ContactModel model = userList.get(i);

                Bundle bundle = new Bundle();
                bundle.putLong("bundle_user_sign",model.UserSign);
                bundle.putInt(FriendInfoFragment.TYPE,FriendInfoFragment.USER_TYPE);
                StartUtils.Go(getActivity(), bundle, 671);
            }
        });
        frequentAdapter.addOnAvatarClick(new ContactFrequentAdapter.OnAvatarClick()
        {
            @Override
            public void avatarClick(ContactModel user)
            {

            }
        });
    }


    /**
     * Lets the LazyLoadFragment base class reach this fragment instance.
     */
    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    /**
     * 顶部导航TOP点击事件
     */
    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener()
    {
        @Override
        public void clickLeft(boolean isNoDouble)
        {

        }

        // Only clickRight acts: it opens code 111. Left and title taps are ignored.
        @Override
        public void clickRight(boolean isNoDouble)
        {//点击右边按钮
            StartUtils.Go(getContext(), 111);
        }

        @Override
        public void clickTitle(boolean isNoDouble)
        {

        }
    };

    /**
     * Item中各个点击事件
     */
    CommonItemView.OnItemClickListener itemClickListener = new CommonItemView.OnItemClickListener()
    {
        @Override
        public void clickItem(int viewId)
        {
            // viewId comes from CommonItemView and is matched against the ids bound to friend,
            // group, civJoinCompany and civCreateCompany.
            switch (viewId)
            {
                //好友
                case R.id.frag_contact_home_friend:
                    StartUtils.Go(getContext(), 601);
                    break;
                case R.id.frag_contact_home_group:
                    StartUtils.Go(getContext(), 243);
                    break;
                case R.id.fragment_contact_home_civ_join_company:
                    StartUtils.Go(getContext(), 240);
                    break;
                case R.id.frag_contact_home_add_layout:
                    // The create entry passes mode 100, a title and window type 32 to code 501,
                    // using the activity rather than the context.
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_create_or_info", 100);
                    bundle.putString("title", "创建");
                    bundle.putInt("bundle_window_type", 32);
                    StartUtils.Go(getActivity(), bundle, 501);
                    break;
            }
        }
    };


    @OnClick(R.id.frag_contact_home_frequent_layout)
    public void clickFrequentContact()
    {
        // Collapsing swaps the arrow to point right and sets the list to GONE, which removes it
        // from layout so the company list moves up. Expanding reverses both.
        if (isExpand)
        {
            isExpand = false;
            triangle_img.setImageResource(R.mipmap.arrow_triangle_right);
            frequent_lv.setVisibility(View.GONE);
        } else
        {
            isExpand = true;
            triangle_img.setImageResource(R.mipmap.arrow_triangle_down);
            frequent_lv.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCompanyInfoChangeEvent(final CompanyInfoChangeEvent event)
    {
        // Runs on the main thread and re-queries the database at once. Recent contacts are
        // reloaded only after loadData has created the company adapter.
        companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companyAdapter != null)
        {
            companyAdapter.update(companyList);
            loadFrequentUser();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserDataChangEvent(final UserDataChangEvent event)
    {
        // A user-data change refreshes only the recent-contacts list, again through the worker
        // thread and message 1001.
        loadFrequentUser();
    }

}
