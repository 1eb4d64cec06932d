// Stand-in for the app's own server (which can't be had): the work page: the module catalogue, the user layout, icon library, templates, flags, base data and the client log (issue: work page).
package server;

final class WorkRoutes {

    private WorkRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
