// Stand-in for the app's own server (which can't be had): the IM group routes that the app calls
// around the IM (NetIMTribeControl) — a new group's id, handed out before the group is made in the
// IM, the notice of a group made, changed or deleted, which the server keeps, members added to a
// group (kept, and put into the IM group on this machine, LocalImServer), and a group's avatar,
// composed from its members' icons and kept with the members it shows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.LocalImServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class ImRoutes {

    /** a group's avatar as last set (TimModGroupUrl.Request): GroupID, FaceUrl, AppDefinedData, UserSign */
    static final String GROUP_FACE = "ImGroupFace";
    /** a member added to a group (GroupAddMember): GroupID, Member_Account, NameCard, AppMemberDefinedData, UserSign */
    static final String GROUP_MEMBER = "ImGroupMember";
    /** side of a composed avatar, in pixels */
    private static final int SIDE = 150;

    private ImRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;

        s.route("GET", "api/IM/V1/InitGroupID/{sessionKey}/{timeStamp}/{token}", c -> {
            c.user();
            long id = st.NextGroupID++;
            c.changed();
            return Wire.ok().with("Result", new Wire.Json().with("DocEntry", id));
        });

        s.route("GET", "API/IM/V1/GroupChange/{sessionKey}/{groupID}/{optType}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            Store.ImGroup group = null;
            for (Store.ImGroup g : st.ImGroups) {
                if (g.GroupID.equals(c.param("groupID"))) {
                    group = g;
                }
            }
            if (group == null) {
                group = new Store.ImGroup();
                group.GroupID = c.param("groupID");
                st.ImGroups.add(group);
            }
            group.UserSign = me.UserSign;
            group.OptType = (int) c.longParam("optType");
            group.Version = st.stamp();
            c.changed();
            return Wire.ok();
        });

        // members added to a group (TimUserAddGroup.Request): each is kept with the group and
        // put into the IM group with the name card and custom fields sent, as the app's server
        // does through the IM's server interface; answers the members added
        s.route("POST", "api/IM/v1/GroupAddMember/{sessionKey}/{groupID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonElement sent = c.jsonElement();
            List<Long> added = new ArrayList<>();
            for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                JsonObject m = e.getAsJsonObject();
                Store.User u = st.user(AccountRoutes.num(m, "Member_Account"));
                if (u == null) {
                    return Wire.error(1, "成员不存在");
                }
                Map<String, byte[]> custom = new HashMap<>();
                for (JsonElement d : m.has("AppMemberDefinedData") ? m.getAsJsonArray("AppMemberDefinedData") : new JsonArray()) {
                    custom.put(AccountRoutes.str(d.getAsJsonObject(), "Key"), AccountRoutes.str(d.getAsJsonObject(), "Value").getBytes(StandardCharsets.UTF_8));
                }
                if (!LocalImServer.get().serverAddMember(c.param("groupID"), String.valueOf(me.UserSign), String.valueOf(u.UserSign), AccountRoutes.str(m, "NameCard"), custom)) {
                    return Wire.error(1, "群不存在");
                }
                m.addProperty("GroupID", c.param("groupID"));
                m.addProperty("UserSign", me.UserSign);
                st.records(GROUP_MEMBER).add(m);
                added.add(u.UserSign);
            }
            c.changed();
            return Wire.ok().with("Result", added);
        });

        // a group avatar from the icons of the users sent (a list of UserSign, as the app picks the
        // members that have an icon): a picture of their icons side by side, kept as an uploaded
        // file is; answers its address (IMCreateUserImgUrl.Response)
        s.route("POST", "api/Discussion/v1/CreateUserImgUrl/{sessionKey}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            List<BufferedImage> icons = new ArrayList<>();
            JsonElement sent = c.jsonElement();
            for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
                Store.User u = st.user(e.getAsLong());
                BufferedImage icon = u == null ? null : icon(st, u.IconUrl);
                if (icon != null) {
                    icons.add(icon);
                }
            }
            if (icons.isEmpty()) {
                return Wire.error(1, "成员没有头像");
            }
            int cols = icons.size() <= 4 ? 2 : 3;
            if (icons.size() == 1) cols = 1;
            int cell = SIDE / cols;
            BufferedImage face = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = face.createGraphics();
            g.setColor(new Color(0xDD, 0xDE, 0xE0));
            g.fillRect(0, 0, SIDE, SIDE);
            int rows = (icons.size() + cols - 1) / cols;
            int top = (SIDE - rows * cell) / 2;
            for (int i = 0; i < icons.size(); i++) {
                g.drawImage(icons.get(i), (i % cols) * cell + 1, top + (i / cols) * cell + 1, cell - 2, cell - 2, null);
            }
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(face, "png", png);
            } catch (java.io.IOException e) {
                return Wire.error(1, "头像合成失败");
            }
            JsonObject file = FmRoutes.newFile(st, me, "0", "group.png");
            file.addProperty("Content", Base64.getEncoder().encodeToString(png.toByteArray()));
            file.addProperty("Done", 1);
            c.changed();
            return Wire.ok().with("Result", AccountRoutes.downloadServer(c.baseUrl) + "/" + AccountRoutes.str(file, "Name"));
        });

        // a group's new avatar and the members it shows (IconUser), as the app sets them after the
        // members change (TimModGroupUrl): Result 0 is set
        s.route("POST", "api/IM/v1/GroupInfoChangFaceUrl/{sessionKey}/{groupID}/{timeStamp}/{token}", c -> {
            Store.User me = c.user();
            JsonObject sent = c.json();
            if (AccountRoutes.str(sent, "FaceUrl").isEmpty()) {
                return Wire.error(1, "头像地址为空");
            }
            JsonObject face = null;
            for (JsonObject f : st.records(GROUP_FACE)) {
                if (AccountRoutes.str(f, "GroupID").equals(c.param("groupID"))) {
                    face = f;
                }
            }
            if (face == null) {
                face = new JsonObject();
                face.addProperty("GroupID", c.param("groupID"));
                st.records(GROUP_FACE).add(face);
            }
            face.addProperty("FaceUrl", AccountRoutes.str(sent, "FaceUrl"));
            face.add("AppDefinedData", sent.has("AppDefinedData") ? sent.get("AppDefinedData") : new JsonArray());
            face.addProperty("UserSign", me.UserSign);
            c.changed();
            return Wire.ok().with("Result", 0);
        });
    }

    /** The picture at a user's icon address, when it is a file kept here (as api/file/post keeps it). */
    private static BufferedImage icon(Store st, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        for (JsonObject f : st.records(FmRoutes.FILE)) {
            if (AccountRoutes.str(f, "Name").equals(name)) {
                try {
                    return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(AccountRoutes.str(f, "Content"))));
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
