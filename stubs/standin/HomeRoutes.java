/*
 * Stand-in backend (see StandInServer): news and announcements, departments, experts and booking (current API).
 */
package standin;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void install(StandInServer server) {
    }
}
