/*
 * Stand-in backend (see StandInServer): the list of route families, one class per part of the app.
 */
package standin;

final class Routes {

    private Routes() {
    }

    static void install(StandInServer server) {
        UserRoutes.install(server);
        HomeRoutes.install(server);
        QueryRoutes.install(server);
        MapRoutes.install(server);
        ToolRoutes.install(server);
        AnswerRoutes.install(server);
        PersonalRoutes.install(server);
        OlderUserRoutes.install(server);
        OlderRoutes.install(server);
        OlderRecordRoutes.install(server);
    }
}
