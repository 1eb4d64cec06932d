package com.selrador.mobile.frame.fragment.work.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.work.maplocation.MapSearchLocationFragment;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.message.MessageConcernList;
import com.selrador.mobile.module.internet.oa.OAConcern;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.table.DesignProjectT;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The concern list (OAConcernListFragment's call) holds the OA items the user follows, and loses
 * one he stops following; the visitor report's form (28005) comes with its project asking for a
 * review (the designer then sends the filled form to the visitor send page), and a visitor report
 * sent as the send page does it shows in the visitor list with what was filled in; sign-ins sent
 * with the place the location gave show on the user's info list (his page's 外勤签到 tab). The
 * visitor week report counts a member's reports of the week and turns to the week before; the map
 * page's 搜索 opens the place search and its 不显示位置 row takes the pick; a place search whose
 * answer comes after its page was cancelled leaves the closed page alone, and one whose text was
 * typed over shows no answer of the old text.
 */
@RunWith(RobolectricTestRunner.class)
public class OaInfoServerTest {

    private AppServer server;
    private Activity activity;
    private int companyID;
    private AccountLoginUser.Response login;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        companyID = ServerLogin.company(server);
        login = ServerLogin.login(activity, "13900000001", "secret");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void followedItemsShowInTheConcernList() throws Exception {
        long first = send(OARequestControl.NORMAL, item(11, "今天的会议纪要"));
        send(OARequestControl.NORMAL, item(11, "新版设计稿"));
        assertEquals(0, concerns(11).Result.size());

        follow(first, 1);
        OAList.Response followed = concerns(11);
        assertEquals(1, followed.Result.size());
        assertEquals("今天的会议纪要", followed.Result.get(0).Content);
        assertEquals(1, followed.Result.get(0).MeConcern);
        assertEquals(0, concerns(21).Result.size());

        follow(first, 0);
        assertEquals(0, concerns(11).Result.size());
    }

    @Test
    public void aVisitorReportIsSentForReviewAndListed() throws Exception {
        AtomicBoolean synced = new AtomicBoolean();
        OADesignHttpUtils.GET_PROJECT_BY_TYPE(activity, companyID, "28005", 1, new OADesignHttpUtils.OADesignCallBack() {
            @Override
            public void onResponse() {
                synced.set(true);
            }

            @Override
            public void onFailure() {
            }
        });
        ServerLogin.until(synced::get);
        DesignProjectT project = DbUtils.query_DesignProject_By_CompanyID_ObjCode_ObjType(companyID, "28005", 1);
        assertNotNull(project);
        assertEquals(1, project.Comment);
        assertEquals(1, project.NeedScore);

        BaseOABean visit = item(23, "");
        visit.FormID = "28005";
        visit.FormName = "访客报告";
        visit.DataSource = "{\"@OVST\":[{\"U_Visitor\":\"王先生\",\"U_Company\":\"华东贸易\"}]}";
        send(OARequestControl.OAVISITOR, visit);

        OAList.Request request = ServerLogin.oaRequest(23);
        request.MeRelats.add(3);
        BaseOABean listed = ServerLogin.oaList(companyID, request).Result.get(0);
        assertEquals("28005", listed.FormID);
        assertTrue(listed.DataSource.contains("王先生"));
    }

    @Test
    public void signInsWithTheirPlaceShowOnTheUsersInfoList() throws Exception {
        for (String text : new String[]{"拜访国贸客户", "送样品"}) {
            BaseOABean signIn = item(15, text);
            signIn.IsPublic = 0;
            java.util.List<OAAttachmentBean> place = new java.util.ArrayList<>();
            place.add(new OAAttachmentBean(5, "北京市东城区东长安街天安门", 116.3975, 39.9087));
            send(OARequestControl.NORMAL, signIn, place);
        }
        OAList.Request request = ServerLogin.oaRequest(15);
        request.TargetUserSign = login.Login.UserSign;
        OAList.Response signIns = ServerLogin.oaList(companyID, request);
        assertEquals(2, signIns.Result.size());
        assertEquals("送样品", signIns.Result.get(0).Content);
        assertEquals("北京市东城区东长安街天安门", signIns.Result.get(0).Attachments.get(0).Content);
    }

    @Test
    public void theVisitorWeekReportCountsTheWeekAndTurnsToTheOneBefore() throws Exception {
        ServerLogin.loginToCompany(activity, "13900000001", "secret", companyID);   // the report asks in the user's company
        BaseOABean visit = item(23, "");
        visit.FormID = "28005";
        visit.DataSource = "{\"@OVST\":[{\"U_Visitor\":\"王先生\",\"U_Company\":\"华东贸易\"}]}";
        send(OARequestControl.OAVISITOR, visit);
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", 23);
        bundle.putString("bundle_form_id", "28005");
        CommonActivity week = ServerLogin.open(activity, bundle, 651);
        ServerLogin.until(() -> ServerLogin.texts(week).contains("【张三】 本周共 1 笔，本月共 1 笔"));
        tap(week.findViewById(R.id.frag_work_oa_journal_week_time_spleft));
        ServerLogin.until(() -> ServerLogin.texts(week).toString().contains("【张三】 本周共 0 笔"));
    }

    @Test
    public void theMapPagesSearchOpensThePlaceSearch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        StartUtils.GoMapChooseLocation(activity, 1L, "选择位置", false, false, false, false, true);
        CommonActivity map = ServerLogin.next(activity);
        ServerLogin.until(() -> ServerLogin.texts(map).contains("天安门"));
        tap(ServerLogin.shownText(map.getWindow().getDecorView(), "不显示位置"));
        assertTrue(map.findViewById(R.id.fragment_map_chouse_locatio_iv_crook).getVisibility() == View.VISIBLE);
        tap(ServerLogin.shownText(map.getWindow().getDecorView(), "搜索"));
        CommonActivity search = ServerLogin.next(map);
        assertTrue(search.getSupportFragmentManager().getFragments().get(0) instanceof MapSearchLocationFragment);
    }

    @Test
    public void aPlaceSearchAnsweredAfterItsPageIsCancelledLeavesTheClosedPageAlone() {
        Bundle bundle = new Bundle(); // as the map page's 搜索 opens page 220
        bundle.putDouble("bundle_latitude", 39.9087);
        bundle.putDouble("bundle_longitude", 116.3975);
        StartUtils.Go(activity, bundle, 220);
        ActivityController<CommonActivity> search = Robolectric.buildActivity(CommonActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ViewGroup input = search.get().findViewById(R.id.fragment_map_search_location_search_input_view);
        ((EditText) input.getChildAt(0)).setText("国贸");
        ServerLogin.shownText(input, "取消").performClick(); // the user cancels before the search answers
        search.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle(); // the answer comes
    }

    @Test
    public void aPlaceSearchShowsNoAnswerOfTextTypedOver() {
        Bundle bundle = new Bundle(); // page 220 opened without a position: no bound
        bundle.putString("bundle_city_code", "010");
        StartUtils.Go(activity, bundle, 220);
        CommonActivity search = Robolectric.buildActivity(CommonActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = (EditText) ((ViewGroup) search.findViewById(R.id.fragment_map_search_location_search_input_view)).getChildAt(0);
        input.setText("北京");
        input.setText("北京西");
        android.widget.ListView list = search.findViewById(R.id.fragment_map_search_location_listview);
        shadowOf(Looper.getMainLooper()).runOneTask(); // the answer to 北京 (the stand-in answers in order; a map server may not)
        assertEquals(0, list.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
    }

    /** A tap as a user's: on the view showing, with a size, or the nearest clickable one around it. */
    private static void tap(View view) {
        assertTrue(view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private BaseOABean item(int orderType, String content) {
        BaseOABean bean = new BaseOABean();
        bean.OrderType = orderType;
        bean.CompanyID = companyID;
        bean.Content = content;
        bean.IsPublic = 1;
        return bean;
    }

    /** Hands the bean to the control as the create pages do; the new item's DocEntry. */
    private long send(int type, BaseOABean bean) throws Exception {
        return send(type, bean, null);
    }

    private long send(int type, BaseOABean bean, java.util.List<OAAttachmentBean> attachments) throws Exception {
        OARequestControl control = new OARequestControl().setCompanyID(companyID).startRequest(type, bean, attachments);
        assertEquals("", ServerLogin.sent(control));
        control.reset();
        return ServerLogin.oaList(companyID, ServerLogin.oaRequest(bean.OrderType)).Result.get(0).DocEntry;
    }

    private void follow(long docEntry, int optType) throws Exception {
        AtomicReference<OAConcern.Response> done = new AtomicReference<>();
        NetOAControl.POST_OA_CONCERN(companyID, optType, new OAConcern.Request((int) docEntry, 0, null), ServerLogin.callback(done));
        assertEquals(0, ServerLogin.await(done).Code);
    }

    private OAList.Response concerns(int orderType) throws Exception {
        MessageConcernList.Request request = new MessageConcernList.Request();
        request.OrderType = orderType;
        request.IsGetNew = 1;
        AtomicReference<OAList.Response> result = new AtomicReference<>();
        NetMessageControl.POST_CONCERN_LIST(companyID, request, ServerLogin.callback(result));
        return ServerLogin.await(result);
    }
}
