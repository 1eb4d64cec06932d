// Stand-in for the app's own server (which can't be had): OA approvals, journals and templates, tasks, to-do, and comments, praise, CC and replies on OA items.
package server;

final class OaRoutes {

    private OaRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
