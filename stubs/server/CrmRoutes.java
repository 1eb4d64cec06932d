// Stand-in for the app's own server (which can't be had): CRM (clients, contacts, opportunities, nearby) and the business query (IC query).
package server;

final class CrmRoutes {

    private CrmRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
