// Stand-in for the app's own server (which can't be had): companies and contacts: create or join a company, structure, departments, positions, staff, admins, promo codes, friends and friend groups.
package server;

final class CompanyRoutes {

    private CompanyRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
