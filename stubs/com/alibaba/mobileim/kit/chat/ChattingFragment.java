// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the kit's chat screen for one user or one group: the conversation's messages, oldest first,
// and a box to send text; it refreshes as messages arrive and marks them read while shown.
package com.alibaba.mobileim.kit.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.mobileim.YWLocalHub;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.message.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real kit's chat screen, which talks to the OpenIM service and draws message bubbles,
 * images and other kinds, this stub reads and sends through the in-process store from YWLocalHub.
 * It shows each message only as a plain text line "author: summary", using the content when the
 * summary is null.
 */
public class ChattingFragment extends Fragment {
    private static final String ARG_ME = "me", ARG_OTHER = "other", ARG_APPKEY = "appKey", ARG_TRIBE = "tribeId";
    private static final int SHOWN = 200;

    private IYWConversationService store;
    private YWConversation conversation;
    private ArrayAdapter<String> adapter;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public static ChattingFragment newInstance(String me, String otherUserId, String otherAppKey, long tribeId) {
        Bundle args = new Bundle();
        args.putString(ARG_ME, me);
        args.putString(ARG_OTHER, otherUserId);
        args.putString(ARG_APPKEY, otherAppKey);
        args.putLong(ARG_TRIBE, tribeId);
        ChattingFragment fragment = new ChattingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        store = YWLocalHub.store(args.getString(ARG_ME));
        long tribeId = args.getLong(ARG_TRIBE);
        conversation = tribeId != 0 ? store.getTribeConversation(tribeId)
                : store.getP2PConversation(new Contact(args.getString(ARG_OTHER), args.getString(ARG_APPKEY)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) return;
                conversation.getMessageSender().sendMessage(new Message(0, new YWMessageBody(text)), 120, null);
                input.setText("");
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        store.addWatcher(refresh);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onStop() {
        store.removeWatcher(refresh);
        super.onStop();
    }

    private void refresh() {
        if (adapter == null) return;
        if (conversation.getUnreadCount() > 0 && isResumed()) store.markReaded(conversation);
        List<String> lines = new ArrayList<>();
        for (YWMessage m : conversation.getMessages(SHOWN)) {
            YWMessageBody body = m.getMessageBody();
            String text = body == null ? "" : body.getSummary() != null ? body.getSummary() : body.getContent();
            lines.add(m.getAuthorUserId() + ": " + text);
        }
        adapter.clear();
        adapter.addAll(lines);
    }

    /** Nothing of its own to close on back. */
    public boolean onBackPressed() {
        return false;
    }
}
