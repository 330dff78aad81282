/*
 * Stand-in backend (see StandInServer): the older API's login, registration, account and token routes.
 */
package standin;

final class OlderUserRoutes {

    private OlderUserRoutes() {
    }

    static void install(StandInServer server) {
    }
}
