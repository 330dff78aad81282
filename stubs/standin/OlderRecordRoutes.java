/*
 * Stand-in backend (see StandInServer): the older API's guide, inspections, outpatient records, medication, health records, triage and news.
 */
package standin;

final class OlderRecordRoutes {

    private OlderRecordRoutes() {
    }

    static void install(StandInServer server) {
    }
}
