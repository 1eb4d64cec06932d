/*
 * Runs an attachment round trip against a local AppServer: one member posts an OA item with a file
 * through OARequestControl, a second member of the same company lists items and downloads the
 * attachment through NetUpDownLoadControl, and the bytes are compared. Order matters: the server
 * and a bare activity exist first, login switches the current user before each side acts, and
 * asynchronous callbacks become values through ServerLogin.await. The second test downloads a path
 * the server never stored and expects a failure report and no file.
 */
package com.selrador.mobile.admin.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.internet.oa.OAList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;

/**
 * A file attached to an OA item (a broadcast) goes up the way the create pages send it
 * (OARequestControl: NetUpDownLoadControl.UPLOAD_OKHTTP, a multipart form, then the item with the
 * file's download link); a colleague lists the item and downloads the file from that link with
 * the app's download code (NetUpDownLoadControl.downFile): the same bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentServerTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private AppServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerLogin.server();
        // A plain activity is the context the login and download calls take.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aColleagueDownloadsTheItemsFileWithTheSameBytes() throws Exception {
        int companyID = ServerLogin.company(server);
        // The second user joins the same company, so the posted item is within their company too.
        server.addMember(companyID, server.addUser("13900000002", "李四", "secret"), false);
        byte[] content = new byte[200000];
        // A fixed seed makes the 200000 bytes repeat on every run, so a mismatch can be
        // reproduced.
        new Random(7).nextBytes(content);
        // The non-ASCII file name must come back unchanged in the listing, as checked below.
        File sent = new File(RuntimeEnvironment.getApplication().getCacheDir(), "报告.pdf");
        Files.write(sent.toPath(), content);

        ServerLogin.login(activity, "13900000001", "secret");
        BaseOABean bean = new BaseOABean();
        bean.OrderType = 26;
        bean.Title = "季度报告";
        bean.Content = "请看附件";
        bean.CompanyID = companyID;
        // ChooseCompanys holds only this company, in a mutable list.
        bean.ChooseCompanys = new ArrayList<>(Collections.singletonList(companyID));
        List<OAAttachmentBean> files = new ArrayList<>(Collections.singletonList(new OAAttachmentBean(4, sent.getAbsolutePath(), "报告.pdf")));
        assertEquals("", ServerLogin.sent(new OARequestControl().setCompanyID(0).startRequest(11, bean, files)));

        // Logging in again switches the session, so the listing below is made as the colleague,
        // not the sender.
        ServerLogin.login(activity, "13900000002", "secret");
        OAList.Request request = new OAList.Request();
        // The request asks for items of this one company.
        request.CompanyIDs.add(companyID);
        AtomicReference<OAList.Response> list = new AtomicReference<>();
        NetPlatformControl.POST_PLATFORM_LIST(companyID, request, ServerLogin.callback(list));
        // Takes the first item's first attachment, the only ones this test posted on a fresh
        // server.
        OAAttachmentBean file = ServerLogin.await(list).Result.get(0).Attachments.get(0);
        assertEquals("报告.pdf", file.FileName);

        File received = new File(RuntimeEnvironment.getApplication().getCacheDir(), "received.pdf");
        AtomicReference<Boolean> done = new AtomicReference<>();
        // Downloads from the link the listing returned into received.pdf; reportInto records the
        // outcome in done.
        NetUpDownLoadControl.downFile(activity, file.DownLoadLink, received.getAbsolutePath(), reportInto(done));
        assertEquals(true, ServerLogin.await(done));
        assertArrayEquals(content, Files.readAllBytes(received.toPath()));
    }

    @Test
    public void aLinkTheServerDoesNotHaveIsReportedAsFailed() throws Exception {
        File received = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.pdf");
        AtomicReference<Boolean> done = new AtomicReference<>();
        // A path under the download route that the server never stored: the callback must report
        // failed and the target file must not exist afterwards.
        NetUpDownLoadControl.downFile(activity, server.baseUrl() + "DocManage/downloadfile/missing.pdf", received.getAbsolutePath(), reportInto(done));
        assertEquals(false, ServerLogin.await(done));
        assertEquals(false, received.exists());
    }

    /** A download callback that sets done to true on success and to false on failure. */
    private static NetUpDownLoadControl.DownFileProgressCallback reportInto(AtomicReference<Boolean> done) {
        return new NetUpDownLoadControl.DownFileProgressCallback() {
            @Override
            public void failed() {
                done.set(false);
            }

            // Progress is ignored; done stays null until success or failed sets it, and only that
            // outcome is asserted.
            @Override
            public void progress(int progress) {
            }

            @Override
            public void success() {
                done.set(true);
            }
        };
    }
}
