// Stand-in for the app's own server (which can't be had): OA designed forms (oadesign), documents and queries, knowledge base and the draft box.
package server;

final class DesignRoutes {

    private DesignRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
