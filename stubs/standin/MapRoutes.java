/*
 * Stand-in backend (see StandInServer): route, place and geocode searches of the map screens (com.amap.api.services stand-ins).
 */
package standin;

final class MapRoutes {

    private MapRoutes() {
    }

    static void install(StandInServer server) {
    }
}
