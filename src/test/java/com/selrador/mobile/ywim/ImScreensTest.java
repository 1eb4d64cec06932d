/*
 * Opens the IM rename, members, chat, tribe chat, tribe details and forward screens with the
 * Bundle extras their callers pass, and checks that each shows or keeps what it was given. Both
 * tests sign in through OtherVersionScreens first, then use its open to start each activity with a
 * Bundle and its texts to read back what a screen shows. The members screen gets its list from
 * DbUtils.queryT_OUSI_GetAll, so the names it checks come from that table.
 */
package com.selrador.mobile.ywim;

import static com.selrador.mobile.OtherVersionScreens.open;
import static com.selrador.mobile.OtherVersionScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.selrador.mobile.OtherVersionScreens;
import com.selrador.mobile.R;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.ywim.activity.ChattingActivity;
import com.selrador.mobile.ywim.activity.ForwardMessageSelectActivity;
import com.selrador.mobile.ywim.activity.TribeChattingActivity;
import com.selrador.mobile.ywim.activity.TribeDetailsActivity;
import com.selrador.mobile.ywim.activity.TribeMembersActivity;
import com.selrador.mobile.ywim.activity.TribeNameModActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The IM (ywim) chat and tribe screens open on the chat or tribe their caller hands them. */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {

    @Test
    public void tribeScreensShowTheGivenNameAndMembers() throws Exception {
        OtherVersionScreens.signIn();
        Bundle rename = new Bundle();
        rename.putString(TribeNameModActivity.TITLE, "群名称");
        rename.putString(TribeNameModActivity.CONTENT, "研发群");
        // The rename screen must show TITLE in tv_title and CONTENT as the starting value of the
        // edit field.
        TribeNameModActivity mod = open(TribeNameModActivity.class, rename);
        assertEquals("群名称", ((TextView) mod.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("研发群", ((TextView) mod.findViewById(R.id.et_init_value)).getText().toString());

        Bundle tribe = new Bundle();
        tribe.putLong(TribeMembersActivity.TRIBE_ID, 1001L);
        tribe.putString(TribeMembersActivity.TRIBE_NAME, "研发群");
        // Wrapped in an ArrayList, which is Serializable, so the list can go into the Bundle with
        // putSerializable.
        tribe.putSerializable(TribeMembersActivity.TRIBE_DATA, new ArrayList<T_OUSI>(DbUtils.queryT_OUSI_GetAll()));
        TribeMembersActivity members = open(TribeMembersActivity.class, tribe);
        // The collection's toString is the failure message, so a failed check shows what the
        // screen did list.
        assertTrue(texts(members).toString(), texts(members).containsAll(java.util.Arrays.asList("张三", "李四")));
    }

    @Test
    public void chattingTribeAndForwardScreensOpen() throws Exception {
        OtherVersionScreens.signIn();
        Bundle chat = new Bundle();
        chat.putString(ChattingActivity.USER_ID, "lisi");
        // Only checks that the screen did not finish itself while opening with these extras.
        assertTrue(!open(ChattingActivity.class, chat).isFinishing());
        Bundle tribeChat = new Bundle();
        tribeChat.putLong(TribeChattingActivity.TRIBE_ID, 1001L);
        assertTrue(!open(TribeChattingActivity.class, tribeChat).isFinishing());
        Bundle details = new Bundle();
        details.putInt(TribeDetailsActivity.TRIBE_ID, 1001);
        details.putString(TribeDetailsActivity.TRIBE_NAME, "");
        // Given under literal keys, next to the extras named by TribeDetailsActivity constants.
        details.putString("dataSource", "");
        details.putInt("queryId", 0);
        assertTrue(!open(TribeDetailsActivity.class, details).isFinishing());
        // Opened with no extras; its text must include "Contacts".
        assertTrue(texts(open(ForwardMessageSelectActivity.class, null)).contains("Contacts"));
    }
}
