package com.selrador.mobile.activity.email;

import static com.selrador.mobile.OtherVersionScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.selrador.mobile.EmailWriteActivity;
import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Writing a reply shows the mail's sender as recipient and its subject as the reply's subject. */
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
        assertEquals(write.getString(R.string.comment_back) + ":周报",
                ((TextView) write.findViewById(R.id.subject)).getText().toString());
    }
}
