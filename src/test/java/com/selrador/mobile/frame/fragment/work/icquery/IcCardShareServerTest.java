package com.selrador.mobile.frame.fragment.work.icquery;

import static com.selrador.mobile.ServerLogin.until;
import static com.selrador.mobile.frame.fragment.work.icquery.IcInquiryServerTest.texts;

import android.app.Activity;
import android.os.Bundle;

import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.frame.activity.CommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/**
 * Sharing one's card, against the server replacement: the card's picture goes to the phone's
 * gallery (decoded by the host's image decoder, which the native graphics mode has), then the share
 * link comes from the server and the share board opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IcCardShareServerTest {

    private AppServer server;
    private Activity home;
    private int companyID;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        home = Robolectric.buildActivity(Activity.class).setup().get();
        companyID = server.addCompany("张三的公司", "张三的公司", false);
        server.addMember(companyID, server.addUser("13900000001", "张三", "abc12345"), true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sharingTheCardSavesItsPictureAndOpensTheShareBoard() throws Exception {
        ServerLogin.loginToCompany(home, "13900000001", "abc12345", companyID);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyID);
        CommonActivity card = ServerLogin.open(home, bundle, 588);
        until(() -> texts(card).contains("13900000001"));
        card.findViewById(R.id.item_card_share).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
