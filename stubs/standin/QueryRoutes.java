/*
 * Stand-in backend (see StandInServer): call-number, physical-exam and examination-report queries (current API).
 */
package standin;

final class QueryRoutes {

    private QueryRoutes() {
    }

    static void install(StandInServer server) {
    }
}
