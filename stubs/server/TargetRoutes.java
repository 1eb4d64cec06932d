// Stand-in for the app's own server (which can't be had): targets, scores and attention.
package server;

final class TargetRoutes {

    private TargetRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
