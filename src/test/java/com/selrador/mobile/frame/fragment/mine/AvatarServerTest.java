package com.selrador.mobile.frame.fragment.mine;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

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
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * The avatar (personal info, 237): the cropped picture is uploaded and set as the user's icon;
 * the server then hands out the picture under the user's new icon name.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarServerTest {

    private AppServer server;
    private Activity activity;
    private final AtomicReference<AccountLoginUser.Response> login = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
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
    public void theCroppedPictureBecomesTheIcon() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        long me = server.addUser("13900000001", "张三", "secret");
        server.addMember(companyID, me, true);
        ServerLogin.login(activity, "13900000001", login);
        UserConfig.getInstance().setCompanyConfig(DbUtils.query_Company_By_CompanyID(companyID));

        StartUtils.Go(activity, 237);
        CommonActivity page = ServerLogin.next(activity);
        PersonalInfoFragment fragment = (PersonalInfoFragment) page.getSupportFragmentManager().getFragments().get(0);
        File cropped = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crop.png");
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1565C0);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        java.lang.reflect.Field file = PersonalInfoFragment.class.getDeclaredField("heardPicFile");
        file.setAccessible(true);
        file.set(fragment, cropped);
        fragment.onActivityResult(500, Activity.RESULT_OK, null);
        ServerLogin.until(() -> UserConfig.getInstance().getIconUrl() != null && !UserConfig.getInstance().getIconUrl().isEmpty());

        String icon = UserConfig.getInstance().getIconUrl();
        assertNotNull(icon);
        // the server hands the uploaded picture out under the new icon (an unknown one answers 404, which throws)
        try (InputStream in = new URL(icon).openStream()) {
            in.read();
        }
    }
}
