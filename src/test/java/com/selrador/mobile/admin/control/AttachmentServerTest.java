package com.selrador.mobile.admin.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.LoginUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * An attachment goes up the way the OA and chat pages send it (NetUpDownLoadControl.UPLOAD_OKHTTP,
 * a multipart form to the company's UpLoadServer) and a colleague downloads it from the
 * DownLoadServer with the same bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentServerTest {

    private AppServer server;
    private Activity activity;
    private final AtomicReference<AccountLoginUser.Response> login = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = new AppServer(0).start();
        AppConstants.setLoginBaseURL(RuntimeEnvironment.getApplication(), server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onLogin(AccountLoginUser.Response response) {
        login.set(response);
    }

    @Test
    public void aColleagueDownloadsTheSameBytes() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "secret"), true);
        server.addMember(companyID, server.addUser("13900000002", "李四", "secret"), false);
        byte[] content = new byte[200000];
        new Random(7).nextBytes(content);
        File sent = new File(RuntimeEnvironment.getApplication().getCacheDir(), "报告.pdf");
        Files.write(sent.toPath(), content);

        login("13900000001");
        final AtomicReference<String> answer = new AtomicReference<>();
        NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", sent.getAbsolutePath(),
                companyID, 1, null, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        answer.set("failed " + e);
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        answer.set(response.body().string());
                    }
                });
        until(() -> answer.get() != null);
        UpLoadBean.Response uploaded = GsonUtils.getInstance().fromJson(answer.get(), UpLoadBean.Response.class);
        assertEquals(0, uploaded.Code);
        assertEquals(true, uploaded.Result.RemoteFileName.endsWith(".pdf"));

        login("13900000002");
        String url = DbUtils.query_Company_By_CompanyID(companyID).DownLoadServer + "/" + uploaded.Result.RemoteFileName;
        File received = new File(RuntimeEnvironment.getApplication().getCacheDir(), "received.pdf");
        final AtomicReference<Boolean> done = new AtomicReference<>();
        NetUpDownLoadControl.downFile(activity, url, received.getAbsolutePath(), new NetUpDownLoadControl.DownFileProgressCallback() {
            @Override
            public void failed() {
                done.set(false);
            }

            @Override
            public void progress(int progress) {
            }

            @Override
            public void success() {
                done.set(true);
            }
        });
        until(() -> done.get() != null);
        assertEquals(true, done.get());
        assertArrayEquals(content, Files.readAllBytes(received.toPath()));
    }

    private void login(String mobile) throws Exception {
        login.set(null);
        AccountLoginUser.Request bean = new AccountLoginUser.Request();
        UserConfig config = UserConfig.getInstance();
        bean.DeviceID = config.getGuide(activity);
        bean.DeviceName = config.getDeviceName();
        bean.DeviceType = config.getDeviceType(activity);
        bean.ClientVersion = config.getClientVersion();
        bean.Language = config.getLanguage();
        bean.MobilePhone = mobile;
        bean.Password = MD5Util.MD5Encode("secret", "UTF-8");
        bean.SessionKey = "";
        bean.eventTag = System.currentTimeMillis();
        LoginUtils.login(activity, bean);
        until(() -> login.get() != null && login.get().eventTag == bean.eventTag);
        assertEquals(0, login.get().Code);
        LoginUtils.loginResult(activity, login.get(), null);
    }

    private static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
