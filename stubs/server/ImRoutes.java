// Stand-in for the app's own server (which can't be had): the IM group routes that the app calls
// around the IM (NetIMTribeControl) — a new group's id, handed out before the group is made in the
// IM, and the notice of a group made, changed or deleted, which the server keeps.
package server;

final class ImRoutes {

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
    }
}
