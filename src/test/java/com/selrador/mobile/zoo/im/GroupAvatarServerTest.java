package com.selrador.mobile.zoo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.admin.control.NetIMTribeControl;
import com.selrador.mobile.frame.fragment.mine.AvatarServerTest;
import com.selrador.mobile.module.internet.im.IMCreateUserImgUrl;
import com.selrador.mobile.module.internet.im.TimModGroupUrl;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.zoo.im.utils.SapChattingPrestener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import server.AppServer;

/**
 * Group avatars: the server makes one picture of the members' icons (each member's own colour in
 * his part); when a member joins, the group's avatar is made again with him and set; members
 * without an icon give no avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAvatarServerTest {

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
    public void theAvatarIsMadeOfTheMembersIcons() throws Exception {
        int companyID = server.addCompany("示例科技有限公司", "示例科技", false);
        long zhang = server.addUser("13900000001", "张三", "secret");
        long li = server.addUser("13900000009", "李四", "secret");
        server.addMember(companyID, zhang, true);
        server.addMember(companyID, li, false);
        String liIcon = icon(companyID, "13900000009", 0xFF2E7D32);
        icon(companyID, "13900000001", 0xFFC62828);

        AtomicReference<IMCreateUserImgUrl.Response> made = new AtomicReference<>();
        NetIMTribeControl.POST_CREATE_USER_IMAGE_URL(Arrays.asList(zhang, li), ServerLogin.callback(made));
        BufferedImage face;
        try (InputStream in = new URL(ServerLogin.await(made).Result).openStream()) {
            face = ImageIO.read(in);
        }
        // 张三's red on the left, 李四's green on the right (the uploaded pictures are compressed)
        java.awt.Color left = new java.awt.Color(face.getRGB(face.getWidth() / 4, face.getHeight() / 2));
        java.awt.Color right = new java.awt.Color(face.getRGB(face.getWidth() * 3 / 4, face.getHeight() / 2));
        assertTrue(left.toString(), left.getRed() > 150 && left.getGreen() < 80);
        assertTrue(right.toString(), right.getGreen() > 100 && right.getRed() < 80);

        // 李四 joins a group whose avatar showed 张三: it is made again and set
        UserT joined = new UserT();
        joined.UserSign = li;
        joined.IconUrl = liIcon;
        List<Long> shown = new ArrayList<>();
        shown.add(zhang);
        SapChattingPrestener.GroupHeadIcon("7001", shown, Arrays.asList(joined), "", "", true);
        assertEquals(0, ServerLogin.await(events, TimModGroupUrl.Response.class).Code);

        AtomicReference<IMCreateUserImgUrl.Response> none = new AtomicReference<>();
        NetIMTribeControl.POST_CREATE_USER_IMAGE_URL(Arrays.asList(99L), ServerLogin.callback(none));
        assertNotEquals(0, ServerLogin.await(none).Code);
    }

    /** MOBILE logs in and sets a picture of COLOR as his icon on his personal info page; the icon's address. */
    private String icon(int companyID, String mobile, int color) throws Exception {
        ServerLogin.loginToCompany(activity, mobile, "secret", companyID);
        return AvatarServerTest.setIcon(activity, mobile + ".png", color);
    }
}
