// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the kit's conversation list: one row per conversation (name, last message, unread count);
// a tap on a user or group conversation opens its chat.
package com.alibaba.mobileim.kit.conversation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.mobileim.YWLocalHub;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.kit.chat.WxChattingActivity;
import com.alibaba.mobileim.lib.presenter.conversation.CustomViewConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real kit's list, which is kept in step with the OpenIM service, this stub builds
 * plain text rows from the in-process store. Each row is "name (unread)" plus the last summary,
 * and the rows are rebuilt only through the store's watcher between onStart and onStop.
 */
public class ConversationListFragment extends Fragment {
    private IYWConversationService store;
    private ArrayAdapter<String> adapter;
    private List<YWConversation> shown = new ArrayList<>();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public static ConversationListFragment newInstance(String me) {
        Bundle args = new Bundle();
        args.putString("me", me);
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        store = YWLocalHub.store(getArguments().getString("me"));
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YWConversation c = shown.get(position);
                if (c.getConversationBody() instanceof YWP2PConversationBody) {
                    YWP2PConversationBody body = (YWP2PConversationBody) c.getConversationBody();
                    startActivity(WxChattingActivity.intent(getActivity(), store.getUserId(), body.getContact().getUserId(), body.getContact().getAppKey(), 0));
                } else if (c.getConversationBody() instanceof YWTribeConversationBody) {
                    long tribeId = ((YWTribeConversationBody) c.getConversationBody()).getTribe().getTribeId();
                    startActivity(WxChattingActivity.intent(getActivity(), store.getUserId(), null, null, tribeId));
                }
            }
        });
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        store.addWatcher(refresh);
        refresh();
    }

    @Override
    public void onStop() {
        store.removeWatcher(refresh);
        super.onStop();
    }

    private void refresh() {
        if (adapter == null) return;
        shown = store.getConversationList();
        List<String> rows = new ArrayList<>();
        for (YWConversation c : shown) {
            String name = c.getConversationId(), last = "";
            if (c.getConversationBody() instanceof YWTribeConversationBody) {
                name = ((YWTribeConversationBody) c.getConversationBody()).getTribe().getTribeName();
            }
            if (c instanceof CustomViewConversation) {
                last = ((CustomViewConversation) c).getConversationModel().getContent();
            } else {
                List<YWMessage> latest = c.getMessages(1);
                if (!latest.isEmpty() && latest.get(0).getMessageBody() != null) last = latest.get(0).getMessageBody().getSummary();
            }
            rows.add(name + (c.getUnreadCount() > 0 ? " (" + c.getUnreadCount() + ")" : "") + "\n" + (last == null ? "" : last));
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
