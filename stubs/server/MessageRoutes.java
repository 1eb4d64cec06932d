// Stand-in for the app's own server (which can't be had): the messages tab: message centre, notices, praise/at/reply, new colleagues, alarms and reminders, customer service.
package server;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(AppServer s) {
        Store st = s.store;
    }
}
