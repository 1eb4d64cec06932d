// Stand-in for the app's own server (which can't be had): FM radio, the report centre and common HTML pages, attachment upload and download.
package server;

final class FmRoutes {

    private FmRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
