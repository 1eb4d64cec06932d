package com.selrador.mobile.frame.fragment.mine;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.module.entity.userconfig.UserConfig;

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

import server.AppServer;

/**
 * The avatar (personal info, 237): the cropped picture is uploaded and set as the user's icon;
 * the server then hands out the picture under the user's new icon name.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarServerTest {

    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCroppedPictureBecomesTheIcon() throws Exception {
        ServerLogin.loginToCompany(activity, "13900000001", "secret", ServerLogin.company(server));

        String icon = setIcon(activity, "crop.png", 0xFF1565C0);
        assertNotNull(icon);
        // the server hands the uploaded picture out under the new icon (an unknown one answers 404, which throws)
        try (InputStream in = new URL(icon).openStream()) {
            in.read();
        }
    }

    /** The logged-in user sets a picture of COLOR (cropped into FILENAME) as his icon on his personal info page; the icon's address. */
    public static String setIcon(Activity activity, String fileName, int color) throws Exception {
        PersonalInfoFragment fragment = (PersonalInfoFragment) ServerLogin.open(activity, 237).getSupportFragmentManager().getFragments().get(0);
        File cropped = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), fileName);
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        java.lang.reflect.Field file = PersonalInfoFragment.class.getDeclaredField("heardPicFile");
        file.setAccessible(true);
        file.set(fragment, cropped);
        String before = UserConfig.getInstance().getIconUrl();
        fragment.onActivityResult(500, Activity.RESULT_OK, null);
        ServerLogin.until(() -> UserConfig.getInstance().getIconUrl() != null && !UserConfig.getInstance().getIconUrl().isEmpty()
                && !UserConfig.getInstance().getIconUrl().equals(before));
        return UserConfig.getInstance().getIconUrl();
    }
}
