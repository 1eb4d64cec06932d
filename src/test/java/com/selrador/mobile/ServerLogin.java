package com.selrador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.admin.updateData.SyncIncrData;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.ApproveUsersBean;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import server.AppServer;

/** The sign-in and page steps that the server tests share: a user logs in against the server replacement. */
public final class ServerLogin {

    private ServerLogin() {
    }

    /** Starts the server replacement and points the app at it. */
    public static AppServer server() throws IOException {
        AppServer server = new AppServer(0).start();
        AppConstants.setLoginBaseURL(RuntimeEnvironment.getApplication(), server.baseUrl());
        return server;
    }

    /** The company 示例科技 with its manager 张三 (13900000001, password "secret"); the company's id. */
    public static int company(AppServer server) {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        return companyID;
    }

    /** MOBILE logs in with PASSWORD as the login page does and works in COMPANYID, as the main page leaves him. */
    public static AccountLoginUser.Response loginToCompany(Activity activity, String mobile, String password, int companyID) throws Exception {
        AccountLoginUser.Response response = login(activity, mobile, password);
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));
        return response;
    }

    /**
     * MOBILE logs in with PASSWORD as the login page does, and the sync that the login starts ends (as
     * the user waits for the main page); the test needs no subscriber of its own for the answer.
     */
    public static AccountLoginUser.Response login(Activity activity, String mobile, String password) throws Exception {
        AccountLoginUser.Response response = answer(activity, mobile, password);
        assertEquals(0, response.Code);
        LoginUtils.loginResult(activity, response, null);
        loggedIn();
        return response;
    }

    /** After a login's answer: the sync that the login started ends, as the user waits for the main page, which is taken as shown. */
    public static void loggedIn() {
        AppWork.settle();
        for (Intent shown; (shown = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && !CommonActivity.class.getName().equals(shown.getComponent().getClassName()); ) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the main page, not a page the login asks for
        }
    }

    /** The server's answer to MOBILE logging in with PASSWORD on the login page, before the page acts on it. */
    public static AccountLoginUser.Response answer(Activity activity, String mobile, String password) throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            return answer(activity, mobile, password, events);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /** Every result the network controls post while it is registered on the EventBus, as the screens receive them. */
    public static final class Events extends CopyOnWriteArrayList<Object> {
        @Subscribe
        public void onEvent(Object event) {
            add(event);
        }

        /** The EventBus keeps its subscribers by equality: this list is one subscriber whatever it holds. */
        @Override
        public boolean equals(Object other) {
            return this == other;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this);
        }
    }

    /** MOBILE logs in with the password "secret" as the login page does, its sync ended; the answer comes back into {@code login}. */
    public static void login(Activity activity, String mobile, AtomicReference<AccountLoginUser.Response> login) throws Exception {
        AccountLoginUser.Request bean = request(activity, mobile, "secret");
        LoginUtils.login(activity, bean);
        until(() -> login.get() != null && login.get().eventTag == bean.eventTag);
        assertEquals(0, login.get().Code);
        LoginUtils.loginResult(activity, login.get(), null);
        loggedIn();
    }

    /** MOBILE logs in with PASSWORD as the login page does, its sync ended; the answer is taken from the test's {@code events}. */
    public static AccountLoginUser.Response login(Activity activity, String mobile, String password, List<Object> events) throws Exception {
        AccountLoginUser.Response response = answer(activity, mobile, password, events);
        assertEquals(0, response.Code);
        LoginUtils.loginResult(activity, response, null);
        loggedIn();
        return response;
    }

    /** The server's answer to MOBILE logging in with PASSWORD on the login page, before the page acts on it. */
    public static AccountLoginUser.Response answer(Activity activity, String mobile, String password, List<Object> events) throws Exception {
        AccountLoginUser.Request bean = request(activity, mobile, password);
        LoginUtils.login(activity, bean);
        AccountLoginUser.Response response;
        do {
            response = await(events, AccountLoginUser.Response.class);
        } while (response.eventTag != bean.eventTag);
        return response;
    }

    private static AccountLoginUser.Request request(Activity activity, String mobile, String password) {
        AccountLoginUser.Request bean = new AccountLoginUser.Request();
        UserConfig config = UserConfig.getInstance();
        bean.DeviceID = config.getGuide(activity);
        bean.DeviceName = config.getDeviceName();
        bean.DeviceType = config.getDeviceType(activity);
        bean.ClientVersion = config.getClientVersion();
        bean.Language = config.getLanguage();
        bean.MobilePhone = mobile;
        bean.Password = MD5Util.MD5Encode(password, "UTF-8");
        bean.SessionKey = "";
        bean.eventTag = System.currentTimeMillis();
        return bean;
    }

    /** The first event of TYPE that the test's subscriber put into {@code events}, taken out of them. */
    public static <T> T await(List<Object> events, Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (type.isInstance(event)) {
                    events.remove(event);
                    return type.cast(event);
                }
            }
            Thread.sleep(20);
        }
        fail("no " + type.getName() + " arrived");
        return null;
    }

    /** A callback that puts the server's answer into {@code result}. */
    public static <T> Callback<T> callback(AtomicReference<T> result) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result.set(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                throw new AssertionError(t);
            }
        };
    }

    /** The answer that {@link #callback} put into {@code result}, once it came. */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        until(() -> result.get() != null);
        return result.get();
    }

    /** Waits until CONTROL's started request is done, as the create and approval pages do: "" when it succeeded, else the message. */
    public static String sent(OARequestControl control) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        control.setRequestListener(new OARequestControl.RequestListener() {
            @Override
            public void success() {
                result.set("");
            }

            @Override
            public void fail(boolean isShow, String msg) {
                result.set(String.valueOf(msg));
            }
        });
        until(() -> result.get() != null);
        return result.get();
    }

    /** An approval of FORMID with CONTENT that goes to APPROVER (APPROVERNAME), as the approval create page hands it to the control. */
    public static Create.Request approval(String formID, String content, long approver, String approverName) {
        Create.Request create = new Create.Request();
        create.ApproveData = new BaseOABean();
        create.ApproveData.OrderType = 2;
        create.ApproveData.FormID = formID;
        create.ApproveData.Content = content;
        create.ApproveData.ApproveUsers.add(new ApproveUsersBean(approver, approverName, 0));
        create.ApproveTemplate = new ArrayList<>();
        create.ApproveTemplate.add(new Create.Bean(-1, null, null));
        return create;
    }

    /** The list pages' request for the newest OA items of ORDERTYPE. */
    public static OAList.Request oaRequest(int orderType) {
        OAList.Request request = new OAList.Request();
        request.OrderType = orderType;
        request.IsGetNew = 1;
        return request;
    }

    /** The server's answer to REQUEST for the OA items of COMPANYID, asked for as the list pages ask. */
    public static OAList.Response oaList(int companyID, OAList.Request request) throws InterruptedException {
        AtomicReference<OAList.Response> result = new AtomicReference<>();
        NetOAControl.POST_OA_LIST("api/OA/v1/List/{sessionKey}/{companyID}/{timeStamp}/{token}", companyID, request, callback(result));
        return await(result);
    }

    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Opens page ID from {@code from} as StartUtils.Go does; the page once it shows. */
    public static CommonActivity open(Activity from, int id) {
        StartUtils.Go(from, id);
        return next(from);
    }

    /** Opens page ID with BUNDLE from {@code from} as StartUtils.Go does; the page once it shows. */
    public static CommonActivity open(Activity from, Bundle bundle, int id) {
        StartUtils.Go(from, bundle, id);
        return next(from);
    }

    /** The page's list (refresh_listview) once it shows COUNT rows. */
    public static ListView listed(Activity page, int count) throws InterruptedException {
        until(() -> page.findViewById(R.id.refresh_listview) != null
                && ((ListView) page.findViewById(R.id.refresh_listview)).getAdapter() != null
                && ((ListView) page.findViewById(R.id.refresh_listview)).getAdapter().getCount() == count);
        return page.findViewById(R.id.refresh_listview);
    }

    /** The texts of all text views of PAGE, shown or not. */
    public static List<String> texts(Activity page) {
        List<String> out = new ArrayList<>();
        collect(page.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Runs the data sync as the main page starts it, until it is done. */
    public static void sync() throws InterruptedException {
        final AtomicBoolean synced = new AtomicBoolean();
        new SyncIncrData().start(null, new SyncIncrData.UpdateListener() {
            @Override
            public void updateSuccess() {
                synced.set(true);
            }

            @Override
            public void updateFailure() {
            }
        });
        until(synced::get);
    }

    /** The first shown text view below ROOT whose text is TEXT, or null. */
    public static View shownText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page that {@code from} opened next (not the main page that a login opens), once its first load is done. */
    public static CommonActivity next(Activity from) {
        Intent intent = null;
        long end = System.currentTimeMillis() + 20000;
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && !CommonActivity.class.getName().equals(intent.getComponent().getClassName())) {
                intent = null; // the main page that the login opens
            }
            if (intent == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        assertNotNull(intent);
        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        AppWork.settle();
        return page;
    }
}
