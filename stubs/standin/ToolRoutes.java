/*
 * Stand-in backend (see StandInServer): medicine and service prices and smart triage.
 */
package standin;

final class ToolRoutes {

    private ToolRoutes() {
    }

    static void install(StandInServer server) {
    }
}
