/*
 * Stand-in backend (see StandInServer): route, place and geocode searches of the map screens (com.amap.api.services stand-ins).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The AMap web services the stand-in searches call (GET http://restapi.amap.example/v3/..., answers as described in
 * com.amap.api.services.core.AMapServiceClient), computed from small data files:
 * map-places.json (places near the hospital, each with its kind), map-bus-lines.json (bus lines and their stops),
 * map-roads.json (a few named roads). A failed search answers {"errcode": AMap code}; a search that finds nothing
 * answers empty lists. The map view's tile server (webrd0N.is.autonavi.com/appmaptile) gets plain blank tiles.
 */
final class MapRoutes {

    static final String HOST = "restapi.amap.example";
    /** AMap: 缺少必填参数. */
    static final int MISSING_PARAMETER = 1201;
    /** AMap: 规划点不在中国陆地范围内. */
    static final int OUTSIDE_CHINA = 3000;
    /** AMap: 起点终点距离过长. */
    static final int TOO_FAR = 3003;
    /** The longest walk to or from a stop a bus plan may hold, and the longest walking route, in metres. */
    static final double MAX_STOP_WALK = 1500;
    static final double MAX_WALK = 100000;
    static final double WALK_SPEED = 1.2;
    static final double BUS_SPEED = 5.5;
    static final double CAR_SPEED = 8.0;
    static final String CITY = "苏州";

    private MapRoutes() {
    }

    static void install(StandInServer server) {
        server.route(HOST, "/v3/route/bus", request -> bus(server, request));
        server.route(HOST, "/v3/route/driving", request -> lShaped(server, request, CAR_SPEED, true));
        server.route(HOST, "/v3/route/walking", request -> lShaped(server, request, WALK_SPEED, false));
        server.route(HOST, "/v3/place/around", request -> places(server, request, true));
        server.route(HOST, "/v3/place/text", request -> places(server, request, false));
        server.route(HOST, "/v3/geocode/regeo", request -> regeo(server, request));
        byte[] tile = blankTile();
        for (int i = 1; i <= 4; i++) {
            // The AMap tile servers send map imagery. Here every tile, at any zoom and position,
            // is the same plain 256×256 PNG in one colour.
            server.route("webrd0" + i + ".is.autonavi.com", "/appmaptile", request -> new StandInServer.Reply(200, "image/png", tile));
        }
    }

    // ---- points

    /** "lng,lat" -> {latitude, longitude}, or null. */
    static double[] point(String lngLat) {
        if (lngLat == null || !lngLat.contains(",")) {
            return null;
        }
        String[] parts = lngLat.split(",");
        try {
            return new double[]{Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * This check is a rectangle of latitudes and longitudes. Points in neighbouring countries or
     * at sea inside it pass, while AMap answers 3000 for points off China's land.
     */
    static boolean inChina(double[] p) {
        return p[0] > 18 && p[0] < 54 && p[1] > 73 && p[1] < 135;
    }

    static double[] at(JsonObject o) {
        return new double[]{o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble()};
    }

    static Map<String, Object> latLon(double[] p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("latitude", p[0]);
        m.put("longitude", p[1]);
        return m;
    }

    /** Great-circle distance in metres. */
    static double metres(double[] a, double[] b) {
        double r = 6371000;
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(2 * r * Math.asin(Math.sqrt(h)));
    }

    static Map<String, Object> errcode(int code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", code);
        return m;
    }

    /** Both ends of a route, or an error answer in ends[0] == null. */
    static double[][] ends(StandInServer.Request request) {
        return new double[][]{point(request.param("origin")), point(request.param("destination"))};
    }

    static Object endsError(double[][] ends) {
        if (ends[0] == null || ends[1] == null) {
            return errcode(MISSING_PARAMETER);
        }
        if (!inChina(ends[0]) || !inChina(ends[1])) {
            return errcode(OUTSIDE_CHINA);
        }
        return null;
    }

    static Map<String, Object> step(String instruction, String road, String action, double[] from, double[] to) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("instruction", instruction);
        s.put("road", road);
        s.put("action", action);
        s.put("polyline", Arrays.asList(latLon(from), latLon(to)));
        return s;
    }

    static Map<String, Object> walk(double[] from, double[] to, String toName) {
        double d = metres(from, to);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("distance", d);
        w.put("duration", Math.round(d / WALK_SPEED));
        w.put("steps", d == 0 ? new ArrayList<>() : Arrays.asList(step("步行" + (long) d + "米到达" + toName, "", "直行", from, to)));
        return w;
    }

    // ---- bus: one line from a stop near the origin to a stop near the destination

    static Object bus(StandInServer server, StandInServer.Request request) {
        double[][] ends = ends(request);
        Object error = endsError(ends);
        if (error == null && (request.param("city") == null || request.param("city").isEmpty())) {
            error = errcode(MISSING_PARAMETER);
        }
        if (error != null) {
            return error;
        }
        List<Map<String, Object>> paths = new ArrayList<>();
        String cityd = request.param("cityd");
        // AMap plans transit in any city, and across cities when cityd differs. Here only a city
        // and cityd that start with 苏州 get plans; any other city gets an empty paths list.
        if (request.param("city").startsWith(CITY) && (cityd == null || cityd.startsWith(CITY))) {
            for (JsonElement e : server.data("map-bus-lines.json").getAsJsonArray()) {
                Map<String, Object> path = busPath(e.getAsJsonObject(), ends[0], ends[1]);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        paths.sort(Comparator.comparingLong(p -> (Long) p.get("duration")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("paths", paths);
        return result;
    }

    /**
     * AMap transit plans can chain several lines with transfers. Here each path is a single ride
     * on one line, between the pair of stops with the least total walking, each stop within 1500
     * m.
     */
    static Map<String, Object> busPath(JsonObject line, double[] origin, double[] destination) {
        JsonArray stops = line.getAsJsonArray("stops");
        int bestOn = -1, bestOff = -1;
        double bestWalk = Double.MAX_VALUE;
        for (int on = 0; on < stops.size(); on++) {
            double walkOn = metres(origin, at(stops.get(on).getAsJsonObject()));
            for (int off = 0; off < stops.size(); off++) {
                double walkOff = metres(at(stops.get(off).getAsJsonObject()), destination);
                if (on != off && walkOn <= MAX_STOP_WALK && walkOff <= MAX_STOP_WALK && walkOn + walkOff < bestWalk) {
                    bestWalk = walkOn + walkOff;
                    bestOn = on;
                    bestOff = off;
                }
            }
        }
        if (bestOn < 0) {
            return null;
        }
        JsonObject on = stops.get(bestOn).getAsJsonObject();
        JsonObject off = stops.get(bestOff).getAsJsonObject();
        double ride = 0;
        int direction = bestOff > bestOn ? 1 : -1;
        for (int i = bestOn; i != bestOff; i += direction) {
            ride += metres(at(stops.get(i).getAsJsonObject()), at(stops.get(i + direction).getAsJsonObject()));
        }
        int passed = Math.abs(bestOff - bestOn) - 1;
        Map<String, Object> busLine = new LinkedHashMap<>();
        busLine.put("busLineName", line.get("name").getAsString());
        busLine.put("departureBusStation", Map.of("busStationName", on.get("name").getAsString()));
        busLine.put("arrivalBusStation", Map.of("busStationName", off.get("name").getAsString()));
        busLine.put("passStationNum", passed);
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("walk", walk(origin, at(on), on.get("name").getAsString() + "站"));
        first.put("busLines", Arrays.asList(busLine));
        Map<String, Object> last = new LinkedHashMap<>();
        last.put("walk", walk(at(off), destination, "目的地"));
        last.put("busLines", new ArrayList<>());
        double walked = metres(origin, at(on)) + metres(at(off), destination);
        Map<String, Object> path = new LinkedHashMap<>();
        // The fare is always 2.0 here, whatever the line or ride length. AMap reports the fare of
        // each plan.
        path.put("cost", 2.0);
        path.put("distance", walked + ride);
        path.put("duration", Math.round(walked / WALK_SPEED + ride / BUS_SPEED + 60 * (passed + 1)));
        path.put("walkDistance", walked);
        path.put("steps", Arrays.asList(first, last));
        return path;
    }

    // ---- driving and walking: along the east-west road nearest the origin, then the north-south road nearest the destination

    static Object lShaped(StandInServer server, StandInServer.Request request, double speed, boolean driving) {
        double[][] ends = ends(request);
        Object error = endsError(ends);
        if (error != null) {
            return error;
        }
        double[] origin = ends[0], destination = ends[1];
        if (!driving && metres(origin, destination) > MAX_WALK) {
            return errcode(TOO_FAR);
        }
        JsonObject roads = server.data("map-roads.json").getAsJsonObject();
        String eastWest = nearestRoad(roads.getAsJsonArray("eastWest"), "latitude", origin[0]);
        String northSouth = nearestRoad(roads.getAsJsonArray("northSouth"), "longitude", destination[1]);
        // AMap follows the road network for driving and walking. Here every route is at most two
        // great-circle legs meeting at this corner, which has the origin's latitude and the
        // destination's longitude. The road names only label the instructions and do not change
        // the distance or time.
        double[] corner = {origin[0], destination[1]};
        List<Map<String, Object>> steps = new ArrayList<>();
        double along = metres(origin, corner);
        double then = metres(corner, destination);
        String verb = driving ? "行驶" : "步行";
        if (along > 0) {
            steps.add(step("沿" + eastWest + "向" + (destination[1] > origin[1] ? "东" : "西") + verb + (long) along + "米",
                    eastWest, "", origin, corner));
        }
        if (then > 0) {
            boolean east = destination[1] > origin[1];
            boolean north = destination[0] > origin[0];
            String turn = along == 0 ? "" : (east == north ? "左转" : "右转");
            steps.add(step(turn + "进入" + northSouth + "，向" + (north ? "北" : "南") + verb + (long) then + "米",
                    northSouth, turn, corner, destination));
        }
        double distance = along + then;
        Map<String, Object> path = new LinkedHashMap<>();
        path.put("distance", distance);
        path.put("duration", Math.round(distance / speed));
        path.put("steps", steps);
        Map<String, Object> result = new LinkedHashMap<>();
        if (driving) {
            // 起步价 10 元含 3 公里，之后每公里 1.8 元
            result.put("taxiCost", Math.round((10 + Math.max(0, distance / 1000 - 3) * 1.8) * 10) / 10.0);
        }
        result.put("paths", Arrays.asList(path));
        return result;
    }

    static String nearestRoad(JsonArray roads, String axis, double value) {
        String name = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : roads) {
            double d = Math.abs(e.getAsJsonObject().get(axis).getAsDouble() - value);
            if (d < best) {
                best = d;
                name = e.getAsJsonObject().get("name").getAsString();
            }
        }
        return name;
    }

    // ---- places: keyword (title or kind) and type, within the radius of the location, a page of them

    static Object places(StandInServer server, StandInServer.Request request, boolean around) {
        String keywords = request.param("keywords");
        String types = request.param("types");
        double[] center = point(request.param("location"));
        if ((keywords == null || keywords.isEmpty()) && (types == null || types.isEmpty()) || around && center == null) {
            return errcode(MISSING_PARAMETER);
        }
        String city = request.param("city");
        int radius = request.intParam("radius", 3000);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data("map-places.json").getAsJsonArray()) {
            JsonObject place = e.getAsJsonObject();
            String type = place.get("type").getAsString();
            boolean keywordMatch = keywords == null || keywords.isEmpty()
                    || place.get("title").getAsString().contains(keywords) || type.contains(keywords);
            boolean typeMatch = types == null || types.isEmpty() || Arrays.asList(types.split("\\|")).contains(type);
            // AMap searches the city that is named. Here any city that is neither a prefix of 苏州
            // nor starts with it leaves every place out, so the answer is an empty list.
            boolean cityMatch = city == null || city.isEmpty() || CITY.startsWith(city) || city.startsWith(CITY);
            if (keywordMatch && typeMatch && cityMatch && (!around || metres(center, at(place)) <= radius)) {
                found.add(place);
            }
        }
        if (around && "distance".equals(request.param("sortrule"))) {
            found.sort(Comparator.comparingDouble(p -> metres(center, at(p))));
        }
        int size = Math.max(1, request.intParam("offset", 20));
        List<Map<String, Object>> pois = new ArrayList<>();
        for (JsonObject place : StandInServer.page(found, request.intParam("page", 0) + 1, size)) {
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("title", place.get("title").getAsString());
            poi.put("snippet", place.get("address").getAsString());
            poi.put("latLonPoint", latLon(at(place)));
            pois.add(poi);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pois", pois);
        result.put("suggestionCitys", new ArrayList<>());
        return result;
    }

    // ---- reverse geocode: the address of the nearest known place within the radius

    static Object regeo(StandInServer server, StandInServer.Request request) {
        double[] p = point(request.param("location"));
        if (p == null) {
            return errcode(MISSING_PARAMETER);
        }
        int radius = request.intParam("radius", 1000);
        // AMap reverse geocoding resolves the province, city and district of the point itself.
        // Here the prefix is always the same district, and only the nearest known place within the
        // radius adds its address.
        String address = "江苏省苏州市姑苏区";
        double best = Double.MAX_VALUE;
        for (JsonElement e : server.data("map-places.json").getAsJsonArray()) {
            JsonObject place = e.getAsJsonObject();
            double d = metres(p, at(place));
            if (d <= radius && d < best) {
                best = d;
                address = "江苏省苏州市姑苏区" + place.get("address").getAsString();
            }
        }
        return Map.of("regeocodeAddress", Map.of("formatAddress", address));
    }

    static byte[] blankTile() {
        try {
            BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(0xF2, 0xEF, 0xE9));
            g.fillRect(0, 0, 256, 256);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
