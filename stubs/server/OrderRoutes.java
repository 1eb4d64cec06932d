// Stand-in for the app's own server (which can't be had): order tracking, logistics, payment (processors answer unpaid) and scan tasks.
package server;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
