// Stand-in for the app's own server (which can't be had): OA broadcasts and notices, visitors, share, six events, sign-in records, info and concern lists, OA messages.
package server;

final class OaInfoRoutes {

    private OaInfoRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
