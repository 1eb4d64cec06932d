// Stand-in for the app's own server (which can't be had): logistics, payment (merchant and agent
// accounts, reports and transactions; the payment processors can't be had and answer unpaid) and
// scan tasks.
package server;

final class PayRoutes {

    private PayRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
