/*
 * Stand-in backend (see StandInServer): the personal tab: appointments, drugs, doctors, self-examination (current API).
 */
package standin;

final class PersonalRoutes {

    private PersonalRoutes() {
    }

    static void install(StandInServer server) {
    }
}
