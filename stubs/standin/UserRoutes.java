/*
 * Stand-in backend (see StandInServer): the current API's user, session, token and file routes, and the app update file.
 */
package standin;

final class UserRoutes {

    private UserRoutes() {
    }

    static void install(StandInServer server) {
    }
}
