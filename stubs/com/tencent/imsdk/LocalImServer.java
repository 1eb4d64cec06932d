// Stand-in for the Tencent IM SDK (not served by any registry): the in-process service behind it. It keeps
// the users, profiles, conversations, groups, members and messages of every user signed in during one run,
// and answers the SDK's calls from them. Results and new messages reach callbacks and listeners on the main
// thread, after the call has returned, as they would from the network.
package com.tencent.imsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalImServer {
    static final int ERR_FILE = 6004;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_PARAM = 6017;
    static final int ERR_NO_PERMISSION = 10003;
    static final int ERR_NAME_TOO_LONG = 10004;
    static final int ERR_NOT_MEMBER = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_NO_GROUP = 10010;
    static final int ERR_GROUP_ID_USED = 10025;
    static final int ERR_REVOKE = 20016;
    static final int ERR_SIG = 70001;
    static final int ERR_TOO_LONG = 80002;

    /** Largest text a message may carry, in UTF-8 bytes. */
    static final int MAX_TEXT_BYTES = 8 * 1024;
    /** Largest group name, in UTF-8 bytes. */
    static final int MAX_GROUP_NAME_BYTES = 30;
    static final String SYSTEM_PEER = "@TIM#SYSTEM";

    private static final LocalImServer INSTANCE = new LocalImServer();

    public static LocalImServer get() {
        return INSTANCE;
    }

    private static final class User {
        String nickName = "";
        String faceUrl = "";
        final Map<String, Conv> convs = new LinkedHashMap<>();
    }

    private static final class Conv {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> msgs = new ArrayList<>();
        long readSeq;
        TIMMessageDraft draft;

        Conv(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    private static final class Group {
        String id;
        String type;
        String name;
        String faceUrl;
        String owner;
        long createTime;
        final Map<String, byte[]> custom = new LinkedHashMap<>();
        final LinkedHashMap<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final LinkedHashSet<String> sessions = new LinkedHashSet<>();
    private final Map<String, TIMOfflinePushToken> pushTokens = new HashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private TIMMessageRevokedListener revokedListener;
    private String current;
    private long lastSeq;
    private long lastUniqueId = System.currentTimeMillis() * 1000;
    private int groupCounter;
    private Handler mainHandler;

    private LocalImServer() {
    }

    // ---------------------------------------------------------------- delivery

    private void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(main);
            }
        }
        mainHandler.post(r);
    }

    private void fail(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    private void ok(final TIMCallBack cb) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    private <T> void fail(final TIMValueCallBack<T> cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    private <T> void ok(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(value);
                }
            });
        }
    }

    /** Hands new messages to the listeners; called on the main thread. */
    private void deliver(List<TIMMessage> msgs) {
        for (TIMMessage m : msgs) {
            List<TIMMessage> one = Collections.singletonList(m);
            for (TIMMessageListener l : listeners) {
                l.onNewMessages(one);
            }
        }
    }

    void addListener(TIMMessageListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    void removeListener(TIMMessageListener l) {
        listeners.remove(l);
    }

    synchronized void setRevokedListener(TIMMessageRevokedListener l) {
        revokedListener = l;
    }

    // ---------------------------------------------------------------- sessions and profiles

    private User user(String id) {
        User u = users.get(id);
        if (u == null) {
            u = new User();
            users.put(id, u);
        }
        return u;
    }

    private Conv conv(String owner, TIMConversationType type, String peer) {
        User u = user(owner);
        String key = type.name() + ":" + peer;
        Conv c = u.convs.get(key);
        if (c == null) {
            c = new Conv(type, peer);
            u.convs.put(key, c);
        }
        return c;
    }

    synchronized String currentUser() {
        return current == null ? "" : current;
    }

    private boolean live(String id) {
        return id != null && sessions.contains(id);
    }

    void login(String identifier, String sig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty()) {
            fail(cb, ERR_PARAM, "identifier is empty");
            return;
        }
        // Any non-empty sig is accepted here, whereas the real service checks the user sig against
        // the app's key and rejects one that is invalid or expired.
        if (sig == null || sig.isEmpty()) {
            fail(cb, ERR_SIG, "user sig is empty or expired");
            return;
        }
        synchronized (this) {
            user(identifier);
            sessions.add(identifier);
            current = identifier;
        }
        ok(cb);
    }

    void logout(TIMCallBack cb) {
        synchronized (this) {
            if (current == null) {
                fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            sessions.remove(current);
            pushTokens.remove(current);
            current = null;
        }
        ok(cb);
    }

    /**
     * The token is only recorded per signed-in user and dropped at logout; unlike the real
     * service, this stub never sends an offline push.
     */
    synchronized void setPushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        if (current == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        pushTokens.put(current, token);
        ok(cb);
    }

    synchronized TIMUserProfile profile(String id) {
        User u = users.get(id);
        return u == null ? new TIMUserProfile(id, "", "") : new TIMUserProfile(id, u.nickName, u.faceUrl);
    }

    synchronized TIMUserProfile knownProfile(String id) {
        User u = id == null ? null : users.get(id);
        return u == null ? null : new TIMUserProfile(id, u.nickName, u.faceUrl);
    }

    void getUsersProfile(List<String> ids, TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (ids == null || ids.isEmpty()) {
            fail(cb, ERR_PARAM, "no identifiers");
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String id : ids) {
            result.add(profile(id));
        }
        ok(cb, result);
    }

    synchronized void setProfile(String nickName, String faceUrl, TIMCallBack cb) {
        if (current == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        User u = user(current);
        if (nickName != null) {
            u.nickName = nickName;
        }
        if (faceUrl != null) {
            u.faceUrl = faceUrl;
        }
        ok(cb);
    }

    /**
     * What the app's server does through the IM's server interface when it makes or renames an
     * account: the user's nickname, before his own IM login sets it.
     */
    public synchronized void serverSetNickName(String id, String nickName) {
        user(id).nickName = nickName;
    }

    // ---------------------------------------------------------------- sending

    void send(final TIMConversation c, final TIMMessage msg, final boolean online, final TIMValueCallBack<TIMMessage> cb) {
        if (msg == null || c == null || c.type == null) {
            fail(cb, ERR_PARAM, "no message or conversation");
            return;
        }
        synchronized (this) {
            msg.owner = c.owner;
            msg.sender = c.owner;
            msg.convType = c.type;
            msg.peer = c.peer;
            msg.status = TIMMessageStatus.Sending;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.uniqueId = ++lastUniqueId;
        }
        post(new Runnable() {
            @Override
            public void run() {
                final List<TIMMessage> copies = new ArrayList<>();
                int code = 0;
                String desc = null;
                synchronized (LocalImServer.this) {
                    if (!live(c.owner)) {
                        code = ERR_NOT_LOGGED_IN;
                        desc = "not logged in";
                    } else if (msg.elems.isEmpty() || c.peer == null || c.peer.isEmpty()
                            || c.type == TIMConversationType.System) {
                        code = ERR_PARAM;
                        desc = "empty message or no receiver";
                    } else if (textBytes(msg) > MAX_TEXT_BYTES) {
                        code = ERR_TOO_LONG;
                        desc = "message too long";
                    } else if (c.type == TIMConversationType.Group) {
                        Group g = groups.get(c.peer);
                        if (g == null) {
                            code = ERR_NO_GROUP;
                            desc = "group does not exist";
                        } else if (!g.members.containsKey(c.owner)) {
                            code = ERR_NOT_MEMBER;
                            desc = "not a member of the group";
                        }
                    }
                    if (code != 0) {
                        msg.status = TIMMessageStatus.SendFail;
                        if (!online && live(c.owner)) {
                            store(c.owner, msg);
                        }
                    } else {
                        prepareMedia(msg);
                        msg.seq = ++lastSeq;
                        msg.status = TIMMessageStatus.SendSucc;
                        if (c.type == TIMConversationType.Group) {
                            TIMGroupMemberInfo self = groups.get(c.peer).members.get(c.owner);
                            msg.senderMember = self.copy();
                        }
                        if (!online) {
                            store(c.owner, msg);
                        }
                        for (String r : recipients(c)) {
                            TIMMessage copy = msg.copyFor(r, c.type == TIMConversationType.C2C ? c.owner : c.peer);
                            if (!online) {
                                store(r, copy);
                            }
                            if (live(r)) {
                                copies.add(copy);
                            }
                        }
                    }
                }
                deliver(copies);
                if (cb != null) {
                    if (code != 0) {
                        cb.onError(code, desc);
                    } else {
                        cb.onSuccess(msg);
                    }
                }
            }
        });
    }

    private List<String> recipients(TIMConversation c) {
        List<String> list = new ArrayList<>();
        if (c.type == TIMConversationType.C2C) {
            if (!c.peer.equals(c.owner)) {
                list.add(c.peer);
            }
        } else {
            for (String m : groups.get(c.peer).members.keySet()) {
                if (!m.equals(c.owner)) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    private void store(String owner, TIMMessage m) {
        Conv conv = conv(owner, m.convType, m.peer);
        conv.msgs.remove(m);
        conv.msgs.add(m);
    }

    private static int textBytes(TIMMessage m) {
        int n = 0;
        for (TIMElem e : m.elems) {
            if (e instanceof TIMTextElem) {
                n += ((TIMTextElem) e).getText().getBytes(StandardCharsets.UTF_8).length;
            }
        }
        return n;
    }

    /** Gives the media parts of a message the ids under which the receivers fetch them. */
    private static void prepareMedia(TIMMessage m) {
        for (TIMElem e : m.elems) {
            if (e instanceof TIMImageElem) {
                TIMImageElem img = (TIMImageElem) e;
                if (img.images.isEmpty()) {
                    String path = img.getPath();
                    long size = new File(path).length();
                    String uuid = UUID.randomUUID().toString();
                    img.images.add(new TIMImage(TIMImageType.Original, uuid + "_o", path, size));
                    img.images.add(new TIMImage(TIMImageType.Large, uuid + "_l", path, size));
                    img.images.add(new TIMImage(TIMImageType.Thumb, uuid + "_t", path, size));
                }
            } else if (e instanceof TIMSoundElem) {
                TIMSoundElem s = (TIMSoundElem) e;
                if (s.uuid.isEmpty()) {
                    s.uuid = UUID.randomUUID().toString();
                }
            } else if (e instanceof TIMFileElem) {
                TIMFileElem f = (TIMFileElem) e;
                if (f.uuid.isEmpty()) {
                    f.uuid = UUID.randomUUID().toString();
                }
            } else if (e instanceof TIMVideoElem) {
                TIMVideoElem v = (TIMVideoElem) e;
                if (v.getVideoInfo().uuid.isEmpty()) {
                    v.getVideoInfo().uuid = UUID.randomUUID().toString();
                    v.getVideoInfo().source = v.getVideoPath();
                    v.getSnapshotInfo().uuid = UUID.randomUUID().toString();
                    v.getSnapshotInfo().source = v.getSnapshotPath();
                }
            }
        }
    }

    // ---------------------------------------------------------------- files

    void download(final String source, final String target, final int maxSide, final TIMCallBack cb) {
        post(new Runnable() {
            @Override
            public void run() {
                if (source == null || source.isEmpty() || !new File(source).isFile() || target == null || target.isEmpty()) {
                    if (cb != null) {
                        cb.onError(ERR_FILE, "file not found");
                    }
                    return;
                }
                try {
                    File parent = new File(target).getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    if (maxSide <= 0 || !writeScaled(source, target, maxSide)) {
                        copy(source, target);
                    }
                } catch (IOException e) {
                    if (cb != null) {
                        cb.onError(ERR_FILE, e.toString());
                    }
                    return;
                }
                if (cb != null) {
                    cb.onSuccess();
                }
            }
        });
    }

    private static void copy(String from, String to) throws IOException {
        if (new File(from).getCanonicalPath().equals(new File(to).getCanonicalPath())) {
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    /** Writes a copy no larger than maxSide on its longer side; false when the file is no image. */
    private static boolean writeScaled(String from, String to, int maxSide) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(from, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            return false;
        }
        int longer = Math.max(o.outWidth, o.outHeight);
        if (longer <= maxSide) {
            return false;
        }
        int sample = 1;
        while (longer / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap b = BitmapFactory.decodeFile(from, o);
        if (b == null) {
            return false;
        }
        float scale = (float) maxSide / Math.max(b.getWidth(), b.getHeight());
        if (scale < 1f) {
            b = Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * scale)), Math.max(1, Math.round(b.getHeight() * scale)), true);
        }
        try (OutputStream out = new FileOutputStream(to)) {
            return b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    // ---------------------------------------------------------------- conversations

    synchronized List<TIMConversation> conversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (current == null) {
            return list;
        }
        List<Conv> convs = new ArrayList<>();
        for (Conv c : user(current).convs.values()) {
            if (!c.msgs.isEmpty() || c.draft != null) {
                convs.add(c);
            }
        }
        Collections.sort(convs, (a, b) -> Long.compare(lastSeq(b), lastSeq(a)));
        for (Conv c : convs) {
            list.add(new TIMConversation(current, c.type, c.peer));
        }
        return list;
    }

    private static long lastSeq(Conv c) {
        return c.msgs.isEmpty() ? 0 : c.msgs.get(c.msgs.size() - 1).seq;
    }

    private Conv existing(TIMConversation c) {
        if (c == null || c.owner == null || c.type == null) {
            return null;
        }
        User u = users.get(c.owner);
        return u == null ? null : u.convs.get(c.type.name() + ":" + c.peer);
    }

    public void getMessages(TIMConversation c, int count, TIMMessage from, boolean newer, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (this) {
            if (c == null || !live(c.owner)) {
                fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Conv conv = existing(c);
            List<TIMMessage> all = conv == null ? new ArrayList<TIMMessage>() : conv.msgs;
            int at = from == null ? -1 : indexOf(all, from);
            if (newer) {
                int start = at + 1;
                for (int i = start; i < all.size() && result.size() < count; i++) {
                    result.add(all.get(i));
                }
            } else {
                int end = from == null || at < 0 ? all.size() : at;
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    result.add(all.get(i));
                }
            }
        }
        ok(cb, result);
    }

    private static int indexOf(List<TIMMessage> all, TIMMessage m) {
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) == m || all.get(i).uniqueId == m.uniqueId && m.uniqueId != 0) {
                return i;
            }
        }
        return -1;
    }

    public void setRead(TIMConversation c, TIMMessage upTo, TIMCallBack cb) {
        synchronized (this) {
            Conv conv = existing(c);
            if (conv != null) {
                long seq = lastSeq;
                if (upTo != null) {
                    int at = indexOf(conv.msgs, upTo);
                    if (at >= 0) {
                        seq = conv.msgs.get(at).seq;
                    }
                }
                conv.readSeq = Math.max(conv.readSeq, seq);
            }
        }
        ok(cb);
    }

    /** Messages from others that a person reads: not group tips or system notices. */
    private static boolean counts(TIMMessage m) {
        if (m.isSelf() || m.status == TIMMessageStatus.HasDeleted || m.elems.isEmpty()) {
            return false;
        }
        TIMElemType t = m.elems.get(0).getType();
        return t != TIMElemType.GroupTips && t != TIMElemType.GroupSystem;
    }

    public synchronized long unreadCount(TIMConversation c) {
        Conv conv = existing(c);
        if (conv == null) {
            return 0;
        }
        long n = 0;
        for (TIMMessage m : conv.msgs) {
            if (m.seq > conv.readSeq && counts(m)) {
                n++;
            }
        }
        return n;
    }

    public synchronized TIMMessage lastMessage(TIMConversation c) {
        Conv conv = existing(c);
        return conv == null || conv.msgs.isEmpty() ? null : conv.msgs.get(conv.msgs.size() - 1);
    }

    public synchronized void setDraft(TIMConversation c, TIMMessageDraft draft) {
        if (c == null || c.owner == null || c.type == null) {
            return;
        }
        if (draft == null) {
            Conv conv = existing(c);
            if (conv != null) {
                conv.draft = null;
            }
        } else {
            conv(c.owner, c.type, c.peer).draft = draft;
        }
    }

    public synchronized TIMMessageDraft getDraft(TIMConversation c) {
        Conv conv = existing(c);
        return conv == null ? null : conv.draft;
    }

    public synchronized boolean isRead(TIMMessage m) {
        if (m == null || m.isSelf()) {
            return true;
        }
        Conv conv = existing(m.getConversation());
        return conv == null || m.seq <= conv.readSeq;
    }

    public synchronized boolean remove(TIMMessage m) {
        if (m == null) {
            return false;
        }
        Conv conv = existing(m.getConversation());
        m.status = TIMMessageStatus.HasDeleted;
        return conv != null && conv.msgs.remove(m);
    }

    public synchronized void setCustomInt(TIMMessage m, int v) {
        if (m != null) {
            m.customInt = v;
        }
    }

    public synchronized int getCustomInt(TIMMessage m) {
        return m == null ? 0 : m.customInt;
    }

    public synchronized void setCustomStr(TIMMessage m, String v) {
        if (m != null) {
            m.customStr = v == null ? "" : v;
        }
    }

    public synchronized String getCustomStr(TIMMessage m) {
        return m == null ? "" : m.customStr;
    }

    public TIMMessageLocator locator(TIMMessage m) {
        return new TIMMessageLocator(m.convType, m.peer, m.uniqueId, m.timestamp);
    }

    public void revoke(TIMConversation c, TIMMessage m, TIMCallBack cb) {
        final List<TIMMessageLocator> notices = new ArrayList<>();
        final TIMMessageRevokedListener l;
        synchronized (this) {
            if (c == null || !live(c.owner)) {
                fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (m == null || m.status != TIMMessageStatus.SendSucc || !c.owner.equals(m.sender)) {
                fail(cb, ERR_REVOKE, "only a sent message of one's own can be revoked");
                return;
            }
            for (Map.Entry<String, User> e : users.entrySet()) {
                for (Conv conv : e.getValue().convs.values()) {
                    for (TIMMessage copy : conv.msgs) {
                        if (copy.uniqueId == m.uniqueId) {
                            copy.status = TIMMessageStatus.HasRevoked;
                            if (!e.getKey().equals(c.owner) && live(e.getKey())) {
                                notices.add(locator(copy));
                            }
                        }
                    }
                }
            }
            m.status = TIMMessageStatus.HasRevoked;
            l = revokedListener;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    for (TIMMessageLocator loc : notices) {
                        l.onMessageRevoked(loc);
                    }
                }
            }
        });
        ok(cb);
    }

    // ---------------------------------------------------------------- groups

    private static int bytes(String s) {
        return s == null ? 0 : s.getBytes(StandardCharsets.UTF_8).length;
    }

    /** Puts a group tip into the group conversation of each recipient; returns the copies to deliver. */
    private List<TIMMessage> tip(Group g, TIMGroupTipsElem elem, String op, List<String> recipients) {
        List<TIMMessage> out = new ArrayList<>();
        long seq = ++lastSeq;
        long id = ++lastUniqueId;
        for (String r : recipients) {
            TIMMessage m = new TIMMessage();
            m.elems.add(elem);
            m.owner = r;
            m.sender = op;
            m.convType = TIMConversationType.Group;
            m.peer = g.id;
            m.status = TIMMessageStatus.SendSucc;
            m.seq = seq;
            m.uniqueId = id;
            store(r, m);
            if (live(r)) {
                out.add(m);
            }
        }
        return out;
    }

    private TIMGroupTipsElem tipElem(Group g, TIMGroupTipsType type, String op) {
        return new TIMGroupTipsElem(type, g.id, g.name, op, profile(op));
    }

    private void deliverLater(final List<TIMMessage> msgs) {
        if (!msgs.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    deliver(msgs);
                }
            });
        }
    }

    void createGroup(TIMGroupManager.CreateGroupParam p, TIMValueCallBack<String> cb) {
        List<TIMMessage> out;
        String id;
        synchronized (this) {
            if (current == null) {
                fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (bytes(p.name) > MAX_GROUP_NAME_BYTES) {
                fail(cb, ERR_NAME_TOO_LONG, "group name too long");
                return;
            }
            id = p.groupId.isEmpty() ? "@TGS#" + (++groupCounter) : p.groupId;
            if (groups.containsKey(id)) {
                fail(cb, ERR_GROUP_ID_USED, "group id in use");
                return;
            }
            Group g = new Group();
            g.id = id;
            g.type = p.type;
            g.name = p.name;
            g.faceUrl = p.faceUrl;
            g.owner = current;
            g.createTime = System.currentTimeMillis() / 1000;
            g.custom.putAll(p.customInfo);
            TIMGroupMemberInfo creator = new TIMGroupMemberInfo(current);
            for (TIMGroupMemberInfo m : p.members) {
                if (m.getUser() != null && m.getUser().equals(current)) {
                    creator = m.copy();
                }
            }
            creator.setRoleType(TIMGroupMemberRoleType.Owner);
            creator.joinTime = g.createTime;
            g.members.put(current, creator);
            TIMGroupTipsElem elem = tipElem(g, TIMGroupTipsType.Join, current);
            for (TIMGroupMemberInfo m : p.members) {
                if (m.getUser() == null || m.getUser().isEmpty() || g.members.containsKey(m.getUser())) {
                    continue;
                }
                TIMGroupMemberInfo added = m.copy();
                if (added.getRole() == TIMGroupMemberRoleType.Owner || added.getRole() == TIMGroupMemberRoleType.NotMember) {
                    added.setRoleType(TIMGroupMemberRoleType.Normal);
                }
                added.joinTime = g.createTime;
                g.members.put(added.getUser(), added);
                user(added.getUser());
                elem.addChangedUser(profile(added.getUser()));
            }
            groups.put(id, g);
            out = tip(g, elem, current, new ArrayList<>(g.members.keySet()));
        }
        ok(cb, id);
        deliverLater(out);
    }

    void inviteMembers(String groupId, List<String> ids, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        List<TIMMessage> out = new ArrayList<>();
        List<TIMGroupMemberResult> results = new ArrayList<>();
        synchronized (this) {
            Group g = checkMember(groupId, cb);
            if (g == null) {
                return;
            }
            TIMGroupTipsElem elem = tipElem(g, TIMGroupTipsType.Join, current);
            boolean any = false;
            for (String id : ids) {
                if (g.members.containsKey(id)) {
                    results.add(new TIMGroupMemberResult(id, 2));
                } else {
                    TIMGroupMemberInfo m = new TIMGroupMemberInfo(id);
                    m.joinTime = System.currentTimeMillis() / 1000;
                    g.members.put(id, m);
                    user(id);
                    elem.addChangedUser(profile(id));
                    results.add(new TIMGroupMemberResult(id, 1));
                    any = true;
                }
            }
            if (any) {
                out = tip(g, elem, current, new ArrayList<>(g.members.keySet()));
            }
        }
        ok(cb, results);
        deliverLater(out);
    }

    /**
     * What the app's server does through the IM's server interface when members are added to a
     * group (GroupAddMember): the member joins, when he isn't in the group yet, and gets the name
     * card and custom fields sent. False when there is no such group.
     */
    public boolean serverAddMember(String groupId, String op, String id, String nameCard, Map<String, byte[]> custom) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (this) {
            Group g = groupId == null ? null : groups.get(groupId);
            if (g == null) {
                return false;
            }
            TIMGroupMemberInfo m = g.members.get(id);
            if (m == null) {
                m = new TIMGroupMemberInfo(id);
                m.joinTime = System.currentTimeMillis() / 1000;
                g.members.put(id, m);
                user(id);
                TIMGroupTipsElem elem = tipElem(g, TIMGroupTipsType.Join, op);
                elem.addChangedUser(profile(id));
                out = tip(g, elem, op, new ArrayList<>(g.members.keySet()));
            }
            m.setNameCard(nameCard);
            Map<String, byte[]> all = new HashMap<>(m.getCustomInfo());
            all.putAll(custom);
            m.setCustomInfo(all);
        }
        deliverLater(out);
        return true;
    }

    void deleteMembers(String groupId, List<String> ids, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        List<TIMMessage> out = new ArrayList<>();
        List<TIMGroupMemberResult> results = new ArrayList<>();
        synchronized (this) {
            Group g = checkMember(groupId, cb);
            if (g == null) {
                return;
            }
            TIMGroupMemberRoleType role = g.members.get(current).getRole();
            if (role != TIMGroupMemberRoleType.Owner && role != TIMGroupMemberRoleType.Admin) {
                fail(cb, ERR_NO_PERMISSION, "only the owner or an admin may remove members");
                return;
            }
            List<String> told = new ArrayList<>(g.members.keySet());
            TIMGroupTipsElem elem = tipElem(g, TIMGroupTipsType.Kick, current);
            boolean any = false;
            for (String id : ids) {
                if (id.equals(g.owner) || g.members.remove(id) == null) {
                    results.add(new TIMGroupMemberResult(id, 0));
                } else {
                    elem.addChangedUser(profile(id));
                    results.add(new TIMGroupMemberResult(id, 1));
                    any = true;
                }
            }
            if (any) {
                out = tip(g, elem, current, told);
            }
        }
        ok(cb, results);
        deliverLater(out);
    }

    void quitGroup(String groupId, TIMCallBack cb) {
        List<TIMMessage> out;
        synchronized (this) {
            Group g = checkMember(groupId, cb);
            if (g == null) {
                return;
            }
            if (current.equals(g.owner)) {
                fail(cb, ERR_OWNER_CANNOT_QUIT, "the owner cannot quit");
                return;
            }
            List<String> told = new ArrayList<>(g.members.keySet());
            g.members.remove(current);
            out = tip(g, tipElem(g, TIMGroupTipsType.Quit, current), current, told);
        }
        ok(cb);
        deliverLater(out);
    }

    void dismissGroup(String groupId, TIMCallBack cb) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (this) {
            Group g = checkMember(groupId, cb);
            if (g == null) {
                return;
            }
            if (!current.equals(g.owner)) {
                fail(cb, ERR_NO_PERMISSION, "only the owner may dismiss the group");
                return;
            }
            groups.remove(groupId);
            TIMGroupSystemElem elem = new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, groupId, current);
            long seq = ++lastSeq;
            long id = ++lastUniqueId;
            for (String r : g.members.keySet()) {
                TIMMessage m = new TIMMessage();
                m.elems.add(elem);
                m.owner = r;
                m.sender = current;
                m.convType = TIMConversationType.System;
                m.peer = SYSTEM_PEER;
                m.status = TIMMessageStatus.SendSucc;
                m.seq = seq;
                m.uniqueId = id;
                store(r, m);
                if (live(r)) {
                    out.add(m);
                }
            }
        }
        ok(cb);
        deliverLater(out);
    }

    void modifyGroup(String groupId, TIMGroupTipsGroupInfoType field, String value, TIMCallBack cb) {
        List<TIMMessage> out;
        synchronized (this) {
            Group g = checkMember(groupId, cb);
            if (g == null) {
                return;
            }
            if (field == TIMGroupTipsGroupInfoType.ModifyName) {
                if (value == null || value.isEmpty()) {
                    fail(cb, ERR_PARAM, "group name is empty");
                    return;
                }
                if (bytes(value) > MAX_GROUP_NAME_BYTES) {
                    fail(cb, ERR_NAME_TOO_LONG, "group name too long");
                    return;
                }
                g.name = value;
            } else {
                g.faceUrl = value == null ? "" : value;
            }
            TIMGroupTipsElem elem = tipElem(g, TIMGroupTipsType.ModifyGroupInfo, current);
            elem.addGroupInfo(new TIMGroupTipsElemGroupInfo(field, value));
            out = tip(g, elem, current, new ArrayList<>(g.members.keySet()));
        }
        ok(cb);
        deliverLater(out);
    }

    /** The group, when it exists and the current user is in it; otherwise reports the error. */
    private Group checkMember(String groupId, Object cb) {
        int code = 0;
        String desc = null;
        Group g = groupId == null ? null : groups.get(groupId);
        if (current == null) {
            code = ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (g == null) {
            code = ERR_NO_GROUP;
            desc = "group does not exist";
        } else if (!g.members.containsKey(current)) {
            code = ERR_NOT_MEMBER;
            desc = "not a member of the group";
        }
        if (code == 0) {
            return g;
        }
        if (cb instanceof TIMCallBack) {
            fail((TIMCallBack) cb, code, desc);
        } else if (cb instanceof TIMValueCallBack) {
            fail((TIMValueCallBack<?>) cb, code, desc);
        }
        return null;
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        synchronized (this) {
            Group g = checkMember(groupId, cb);
            if (g == null) {
                return;
            }
            for (TIMGroupMemberInfo m : g.members.values()) {
                list.add(m.copy());
            }
        }
        ok(cb, list);
    }

    public void modifyMemberInfo(TIMGroupManagerExt.ModifyMemberInfoParam p, TIMCallBack cb) {
        synchronized (this) {
            Group g = checkMember(p.getGroupId(), cb);
            if (g == null) {
                return;
            }
            TIMGroupMemberInfo target = g.members.get(p.getIdentifier());
            if (target == null) {
                fail(cb, ERR_NOT_MEMBER, "not a member of the group");
                return;
            }
            TIMGroupMemberRoleType role = g.members.get(current).getRole();
            if (!current.equals(p.getIdentifier()) && role != TIMGroupMemberRoleType.Owner && role != TIMGroupMemberRoleType.Admin) {
                fail(cb, ERR_NO_PERMISSION, "only the owner or an admin may change another member");
                return;
            }
            if (p.getReceiveMessageOpt() != null) {
                target.receiveMessageOpt = p.getReceiveMessageOpt();
            }
            if (p.getNameCard() != null) {
                target.setNameCard(p.getNameCard());
            }
            if (p.getCustomInfo() != null) {
                Map<String, byte[]> custom = new HashMap<>(target.getCustomInfo());
                custom.putAll(p.getCustomInfo());
                target.setCustomInfo(custom);
            }
        }
        ok(cb);
    }

    public void getGroupDetailInfo(List<String> ids, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                TIMGroupDetailInfo info = groupDetail(id);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        if (list.isEmpty()) {
            fail(cb, ERR_NO_GROUP, "group does not exist");
        } else {
            ok(cb, list);
        }
    }

    public synchronized TIMGroupDetailInfo groupDetail(String groupId) {
        Group g = groupId == null ? null : groups.get(groupId);
        if (g == null) {
            return null;
        }
        return new TIMGroupDetailInfo(g.id, g.type, g.name, g.faceUrl, g.owner, g.members.size(), g.createTime, g.custom);
    }

    public synchronized TIMGroupSelfInfo groupSelfInfo(String owner, String groupId) {
        Group g = groupId == null ? null : groups.get(groupId);
        TIMGroupMemberInfo m = g == null || owner == null ? null : g.members.get(owner);
        return m == null ? null : new TIMGroupSelfInfo(m.getRole(), m.receiveMessageOpt);
    }

    synchronized TIMGroupReceiveMessageOpt receiveOpt(String owner, String groupId) {
        Group g = groups.get(groupId);
        TIMGroupMemberInfo m = g == null ? null : g.members.get(owner);
        return m == null ? TIMGroupReceiveMessageOpt.ReceiveAndNotify : m.receiveMessageOpt;
    }

    public synchronized TIMGroupCacheInfo groupCacheInfo(String groupId) {
        Group g = groupId == null ? null : groups.get(groupId);
        if (g == null || current == null || !g.members.containsKey(current)) {
            return null;
        }
        return new TIMGroupCacheInfo(current, groupId);
    }

    public synchronized List<TIMGroupCacheInfo> groupCacheList() {
        List<TIMGroupCacheInfo> list = new ArrayList<>();
        if (current != null) {
            for (Group g : groups.values()) {
                if (g.members.containsKey(current)) {
                    list.add(new TIMGroupCacheInfo(current, g.id));
                }
            }
        }
        return list;
    }
}
