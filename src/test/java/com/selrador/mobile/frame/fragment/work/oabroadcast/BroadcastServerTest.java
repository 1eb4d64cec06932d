package com.selrador.mobile.frame.fragment.work.oabroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.admin.control.NetPlatformControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.activity.WebActivity;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.frame.fragment.msg.utils.SkipUtil;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.DraftBoxT;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.module.internet.message.MessageList;
import com.selrador.mobile.module.internet.message.MessageMainList;
import com.selrador.mobile.module.internet.message.MessageReaded;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * 张三 publishes a broadcast to his company the way the broadcast page does (OARequestControl,
 * PlatformCreate); his colleague 李四 sees it in the company's broadcast list, and his message tab
 * gets the company conversation with one unread message, whose row opens the broadcast in the OA
 * message list and is read after that. The maker deletes a broadcast through its detail's more
 * menu, and it is gone from 李四's list; a comment written in the detail's 评论 page is kept with
 * the broadcast. On the create page a link's and a file's delete marks take them off; a broadcast's
 * link, tapped, opens the web page at its address. A draft reopened from the draft box is sent
 * to the company it chose.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastServerTest {

    private AppServer server;
    private Activity activity;
    private final ServerLogin.Events events = new ServerLogin.Events();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    @Test
    public void broadcastReachesTheColleaguesListAndMessageCentre() throws Exception {
        int companyID = twoColleagues();

        ServerLogin.login(activity, "13900000001", "secret");
        send(companyID, "年会通知");

        ServerLogin.login(activity, "13900000002", "secret");
        OAList.Response broadcasts = list(companyID);
        assertEquals(1, broadcasts.Result.size());
        assertEquals("年会通知", broadcasts.Result.get(0).Title);
        assertEquals("张三", broadcasts.Result.get(0).UserName);
        // the device 张三 signed in on (the list's "来自…")
        assertEquals(UserConfig.getInstance().getDeviceName(), broadcasts.Result.get(0).DeviceName);

        MessageMainList.MainListResultBean conversation = mainList().Result.get(0);
        assertEquals(companyID, conversation.CompanyID);
        assertEquals(1, conversation.MsgCount);

        NetMessageControl.POST_MESSAGE_LIST(companyID, 1, new MessageList.Request(0));
        MessageList.MListResultBean row = ServerLogin.await(events, MessageList.Response.class).Result.get(0);
        assertEquals(26, row.MessageType);
        assertEquals("年会通知", row.MsgText);

        SkipUtil.getInstance(activity).markGroupTypeRead(row, 1L);
        assertEquals(0, ServerLogin.await(events, MessageReaded.Response.class).Code);
        assertEquals(0, mainList().Result.get(0).MsgCount);
    }

    @Test
    public void theMakerDeletesABroadcastFromItsDetailsMoreMenu() throws Exception {
        int companyID = twoColleagues();
        ServerLogin.login(activity, "13900000001", "secret");
        send(companyID, "季度例会");
        send(companyID, "新品发布");
        CommonActivity detail = detail(companyID, list(companyID).Result.get(1).DocEntry);
        detail.findViewById(R.id.frg_oa_base_details_more_layout).performClick();
        // the maker's menu of a broadcast (OABaseLIstMenuDialog) holds Delete alone
        AdapterView<?> menu = ShadowDialog.getLatestDialog().findViewById(R.id.oa_list_menu_gridview);
        menu.performItemClick(null, 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ServerLogin.until(() -> "Delete success".equals(ShadowToast.getTextOfLatestToast()));

        ServerLogin.login(activity, "13900000002", "secret");
        List<BaseOABean> left = list(companyID).Result;
        assertEquals(1, left.size());
        assertEquals("新品发布", left.get(0).Title);
    }

    @Test
    public void aCommentFromTheDetailIsKeptWithTheBroadcast() throws Exception {
        int companyID = twoColleagues();
        ServerLogin.login(activity, "13900000001", "secret");
        send(companyID, "年终总结");
        long entry = list(companyID).Result.get(0).DocEntry;
        CommonActivity detail = detail(companyID, entry);
        commentButton(detail).performClick();
        CommonActivity comment = ServerLogin.next(detail);
        ((TextView) comment.findViewById(R.id.frg_work_oa_base_create_edt_content)).setText("请带上笔记本");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the title button takes a tap at most each 800 ms
        comment.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        ServerLogin.until(comment::isFinishing);

        ServerLogin.login(activity, "13900000002", "secret");
        AtomicReference<OADetail.Response> seen = new AtomicReference<>();
        NetPlatformControl.GET_PLATFORM_DETAIL(companyID, 26, entry, ServerLogin.callback(seen));
        BaseOABean broadcast = ServerLogin.await(seen).Result;
        assertEquals(1, broadcast.ReplyCount);
        assertEquals("请带上笔记本", broadcast.Comments.get(0).Content);
    }

    @Test
    public void aLinkIsTakenOffTheCreatePageAndASentOneOpensTheWebPage() throws Exception {
        int companyID = twoColleagues();
        ServerLogin.login(activity, "13900000001", "secret");
        CommonActivity create = create(companyID);
        ((OABaseCreateFragment) create.getSupportFragmentManager().getFragments().get(0))
                .onActivityResult(666, Activity.RESULT_OK, new Intent().putExtra("key_link_attachment_bean", link()));
        shadowOf(Looper.getMainLooper()).idle();
        View link = create.findViewById(R.id.frg_work_oa_base_create_link);
        assertTrue(link.isShown());
        tap(create.findViewById(R.id.view_link_del));
        assertFalse(link.isShown());

        BaseOABean bean = new BaseOABean();
        bean.OrderType = 26;
        bean.Title = "新品发布";
        bean.Content = "请看链接";
        bean.CompanyID = companyID;
        bean.ChooseCompanys = new ArrayList<>(Collections.singletonList(companyID));
        bean.Attachments.add(link());
        assertEquals("", ServerLogin.sent(new OARequestControl().setCompanyID(0).startRequest(11, bean, new ArrayList<>())));
        CommonActivity detail = detail(companyID, list(companyID).Result.get(0).DocEntry);
        tap(ServerLogin.shownText(detail.getWindow().getDecorView(), "新品介绍"));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://www.example.com/new", opened.getStringExtra("bundle_common_html_url"));
    }

    @Test
    public void aPickedFileIsTakenOffTheCreatePage() throws Exception {
        int companyID = twoColleagues();
        ServerLogin.login(activity, "13900000001", "secret");
        CommonActivity create = create(companyID);
        IMTribeFile.FileResultBean file = new IMTribeFile.FileResultBean();
        file.FileName = "报价单.txt";
        file.DownLoadLink = "报价单.txt";
        file.FileSize = 9;
        ((OABaseCreateFragment) create.getSupportFragmentManager().getFragments().get(0))
                .onActivityResult(2002, Activity.RESULT_OK, new Intent().putExtra("FOR_RESULT_STRING", new ArrayList<>(Collections.singletonList(file))));
        shadowOf(Looper.getMainLooper()).idle();
        View files = create.findViewById(R.id.frg_work_oa_base_create_files);
        assertTrue(files.isShown());
        tap(create.findViewById(R.id.item_work_oa_file_delete));
        assertFalse(files.isShown());
    }

    /** the broadcast create page (547) of the company */
    private CommonActivity create(int companyID) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        CommonActivity page = ServerLogin.open(activity, bundle, 547);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    /** a link as the link page hands it back (AddLinkActivity) */
    private static OAAttachmentBean link() {
        OAAttachmentBean link = new OAAttachmentBean();
        link.MediaType = 9;
        link.Field1 = "新品介绍";
        link.Field2 = "三款新品";
        link.Url = "http://www.example.com/new";
        link.DownLoadLink = "cover.png";
        return link;
    }

    @Test
    public void aDraftWithItsCompanyIsSentFromTheDraftBox() throws Exception {
        int companyID = twoColleagues();
        ServerLogin.login(activity, "13900000001", "secret");
        // a broadcast kept as a draft with its company chosen, as the page keeps it when the user leaves it
        BaseOABean draft = new BaseOABean();
        draft.OrderType = 26;
        draft.CompanyID = companyID;
        draft.Title = "年会通知";
        draft.Content = "周五下午三点";
        draft.ChooseCompanys = new ArrayList<>(Collections.singletonList(companyID));
        DraftBoxT.setDraftData(draft, 1000L, 26);

        // 我的 → 草稿箱, its row reopens the create page, whose send goes out to the chosen company
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        bundle.putLong("bundle_user_sign", UserConfig.getInstance().getUserSign());
        CommonActivity box = ServerLogin.open(activity, bundle, 142);
        String row = OAConstants.getOrderString(26, companyID);
        ServerLogin.until(() -> ServerLogin.shownText(box.getWindow().getDecorView(), row) != null);
        View title = ServerLogin.shownText(box.getWindow().getDecorView(), row);
        while (!title.isClickable()) title = (View) title.getParent();
        title.performClick();
        CommonActivity page = ServerLogin.next(box);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ServerLogin.until(() -> ServerLogin.shownText(page.getWindow().getDecorView(), "周五下午三点") != null);
        page.findViewById(R.id.common_titleview_layout_ll_right_text).performClick();
        String tip = page.getString(R.string.oa_send_company_tip);
        ServerLogin.until(() -> page.isFinishing() || tip.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        assertEquals("年会通知", list(companyID).Result.get(0).Title);
    }

    /** A tap as a user's: on the view showing, with a size, or the nearest clickable one around it. */
    private static void tap(View view) {
        assertTrue(view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int twoColleagues() throws Exception {
        int companyID = ServerLogin.company(server);
        server.addMember(companyID, server.addUser("13900000002", "李四", "secret"), false);
        return companyID;
    }

    /** the signed-in user sends a broadcast to his company as the broadcast page does (OARequestControl, PlatformCreate) */
    private static void send(int companyID, String title) throws Exception {
        BaseOABean bean = new BaseOABean();
        bean.OrderType = 26;
        bean.Title = title;
        bean.Content = "周五下午三点";
        bean.CompanyID = companyID;
        bean.ChooseCompanys = new ArrayList<>(Collections.singletonList(companyID));
        assertEquals("", ServerLogin.sent(new OARequestControl().setCompanyID(0).startRequest(11, bean, new ArrayList<>())));
    }

    /** the company's broadcasts, newest first, as the broadcast list loads them */
    private static OAList.Response list(int companyID) throws Exception {
        OAList.Request request = new OAList.Request();
        request.CompanyIDs.add(companyID);
        AtomicReference<OAList.Response> list = new AtomicReference<>();
        NetPlatformControl.POST_PLATFORM_LIST(companyID, request, ServerLogin.callback(list));
        return ServerLogin.await(list);
    }

    /** the broadcast's detail page (551), opened as a row of the list opens it, once it has loaded */
    private CommonActivity detail(int companyID, long entry) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 551);
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("key_ordertype", 26);
        bundle.putLong("key_docentry", entry);
        CommonActivity page = ServerLogin.open(activity, bundle, 551);
        // the page loads a moment after it shows; its comment button takes taps once the broadcast has come
        ServerLogin.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return commentButton(page).hasOnClickListeners();
        });
        return page;
    }

    /** the detail's 评论 in its bottom bar (the item above it has a comment layout of its own) */
    private static View commentButton(Activity detail) {
        return detail.findViewById(R.id.frg_oa_base_details_comment_layout).findViewById(R.id.item_work_oa_comment_layout);
    }

    private MessageMainList.ResponseNew mainList() throws Exception {
        NetMessageControl.GET_MESSAGE_NEW_LIST(0, 2L);
        return ServerLogin.await(events, MessageMainList.ResponseNew.class);
    }
}
