// Stand-in for the app's own server (which can't be had): personal work and the mine tab: schedule, notes, out-sign, locations, personal info, account safety, settings.
package server;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
