/*
 * The first test opens the mail writing screen with reply extras and reads its recipient and
 * subject fields. The second starts the attachment upload service directly, with a mail whose
 * first attachment file does not exist. It then polls the progress text in the service's
 * notification. That test starts a test server before signing in and stops it after polling,
 * before the final assertion.
 */
package com.selrador.mobile.activity.email;

import static com.selrador.mobile.OtherVersionScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selrador.mobile.EmailWriteActivity;
import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.ServerLogin;
import com.selrador.mobile.bean.email.EmailLocalAttachment;
import com.selrador.mobile.bean.email.EmailSend;
import com.selrador.mobile.service.UpLoadEmailService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import server.AppServer;

/**
 * Writing a reply shows the mail's sender as recipient and its subject as the reply's subject. A mail
 * whose first attachment is gone still shows the upload of the others.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailScreensTest {

    @Test
    public void replyShowsTheSenderAndSubject() throws Exception {
        OtherVersionScreens.signIn();
        Bundle reply = new Bundle();
        reply.putInt("mailCode", 7);
        reply.putString("reply", "李四 <lisi@example.com>");
        reply.putString("subject", "周报");
        EmailWriteActivity write = open(EmailWriteActivity.class, reply);
        assertTrue(((TextView) write.findViewById(R.id.mail_to)).getText().toString().contains("李四"));
        // The expected subject is the comment_back string, then a colon with no space, then the
        // original subject.
        assertEquals(write.getString(R.string.comment_back) + ":周报",
                ((TextView) write.findViewById(R.id.subject)).getText().toString());
    }

    @Test
    public void aMailWhoseFirstAttachmentIsGoneShowsTheUploadOfTheOthers() throws Exception {
        AppServer server = ServerLogin.server();
        OtherVersionScreens.signIn();
        Context app = RuntimeEnvironment.getApplication();
        File report = new File(app.getCacheDir(), "report.txt");
        // 3000 zero bytes give a real file to upload. moved.txt is never created, so the first
        // attachment names a file that is not there.
        Files.write(report.toPath(), new byte[3000]);
        EmailSend mail = new EmailSend();
        mail.setAttachments(new ArrayList<>(Arrays.asList(
                EmailLocalAttachment.GetFileInfo(new File(app.getCacheDir(), "moved.txt").getPath()),
                EmailLocalAttachment.GetFileInfo(report.getPath()))));

        // startCommand with flags 0 and start id 1 runs the service's onStartCommand. The
        // notification is then looked up under the service's own mNotificationId.
        Robolectric.buildService(UpLoadEmailService.class, new Intent().putExtra("emailSend", mail)).create().startCommand(0, 1);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(UpLoadEmailService.mNotificationId);
        String progress = "";
        // Polls up to 30 times, settling and re-applying the notification's RemoteViews each time
        // to read the current progress text. It stops early once that text is exactly 100%.
        for (int i = 0; i < 30 && !progress.equals("100%"); i++) {  // the upload runs on its own thread
            OtherVersionScreens.settle();
            progress = ((TextView) shown.contentView.apply(app, null).findViewById(R.id.app_upgrade_progresstext)).getText().toString();
        }
        server.stop();

        assertEquals("100%", progress);
    }
}
