/*
 * Stand-in backend (see StandInServer): the older API's departments, experts, registration, reservations, self-examination and questions.
 */
package standin;

final class OlderRoutes {

    private OlderRoutes() {
    }

    static void install(StandInServer server) {
    }
}
