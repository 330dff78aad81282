/*
 * Stand-in backend (see StandInServer): the list of route families, one class per part of the app.
 */
package standin;

final class Routes {

    private Routes() {
    }

    static void install(StandInServer server) {
    }
}
