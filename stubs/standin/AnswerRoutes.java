/*
 * Stand-in backend (see StandInServer): questions and answers and the pharmacist service (current API).
 */
package standin;

final class AnswerRoutes {

    private AnswerRoutes() {
    }

    static void install(StandInServer server) {
    }
}
