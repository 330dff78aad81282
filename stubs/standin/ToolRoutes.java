/*
 * Stand-in backend (see StandInServer): medicine and service prices and smart triage.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltebex.txutils.util.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data: tool-medicines.json (western medicines, "tid" = the type id of westernmedicine.xml), tool-herbs.json (Chinese
 * medicines), tool-services.json (service price rows by type id of service.xml), tool-symptoms.json and
 * tool-diseases.json (smart triage).
 * <p>
 * api/MedicineService is built once per process by ServiceFactory with whichever client asks first: TxCore's client
 * (SignInterceptor: parameters encrypted in the form field "json", answer encrypted) or a plain OkHttpClient
 * (parameters in the query string, answer plain). So its paths answer in the form they were asked in.
 * diagnose/api/TriageApi always goes through TxCore's client (encrypted).
 */
final class ToolRoutes {

    static final String PRICE_HOST = "www.medprice.example";
    static final String TRIAGE_HOST = "api.clinic.example";
    /** The current API's "no data" code (the price screens show their empty view for it). */
    static final int NO_DATA = 30041;
    static final int MISSING = 40001;

    private ToolRoutes() {
    }

    static void install(StandInServer server) {
        asAsked(server, PRICE_HOST, "/androidapi/medic_prices.jsp", request -> medicinePrices(server, request));
        asAsked(server, PRICE_HOST, "/androidapi/jqm/ServiceTypeQuery.jsp", request -> servicePrices(server, request));
        asAsked(server, StandInServer.CURRENT_HOST, "/v2/price/list", request -> StandInServer.ok("data", herbNames(server, null)));
        asAsked(server, StandInServer.CURRENT_HOST, "/v2/price/query", request -> {
            String letter = request.param("letter");
            if (letter == null || letter.trim().isEmpty()) {
                return StandInServer.error(MISSING, "缺少参数: letter");
            }
            List<JsonObject> found = herbNames(server, letter.trim());
            return found.isEmpty() ? StandInServer.error(NO_DATA, "无数据") : StandInServer.ok("data", found);
        });
        asAsked(server, StandInServer.CURRENT_HOST, "/v2/price/detail", request -> {
            String name = request.param("item_name");
            if (name == null || name.isEmpty()) {
                return StandInServer.error(MISSING, "缺少参数: item_name");
            }
            for (JsonElement e : server.data("tool-herbs.json").getAsJsonArray()) {
                if (name.equals(e.getAsJsonObject().get("item_name").getAsString())) {
                    JsonObject medicine = e.getAsJsonObject().deepCopy();
                    medicine.remove("item_name");
                    return StandInServer.ok("data", medicine);
                }
            }
            return StandInServer.error(NO_DATA, "无数据");
        });
        server.encrypted(TRIAGE_HOST, "/v2/smart_triage/symptom", request -> symptoms(server, request));
        server.encrypted(TRIAGE_HOST, "/v2/smart_triage/disease", request -> diseases(server, request));
    }

    /** A path answered encrypted when asked encrypted (form field "json"), plain otherwise. */
    static void asAsked(StandInServer server, String host, String path, StandInServer.Handler handler) {
        server.route(host, path, StandInServer.coded(CryptoUtils::decrypt, CryptoUtils::encrypt, false, handler));
    }

    static StandInServer.Reply badRequest(String message) {
        return new StandInServer.Reply(400, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    static boolean nameMatches(JsonObject o, String text, String... fields) {
        String lower = text.toLowerCase();
        for (String field : fields) {
            if (o.has(field) && o.get(field).getAsString().contains(text)) {
                return true;
            }
        }
        return o.has("firstPin") && o.get("firstPin").getAsString().startsWith(lower)
                || o.has("fullPin") && o.get("fullPin").getAsString().startsWith(lower);
    }

    /** The type ids of a request: mtid, plus mtids written "a'_'b" (or a single id). */
    static Set<String> typeIds(String mtid, String mtids) {
        Set<String> ids = new HashSet<>();
        ids.add(mtid);
        if (mtids != null && !mtids.isEmpty()) {
            ids.addAll(Arrays.asList(mtids.split("'_'")));
        }
        return ids;
    }

    /** Western medicines of a type (mtid/mtids), or found by name (mtid -1, cpm); a list without envelope. */
    static Object medicinePrices(StandInServer server, StandInServer.Request request) {
        String mtid = request.param("mtid");
        String cpm = request.param("cpm") == null ? "" : request.param("cpm").trim();
        if (mtid == null || mtid.isEmpty()) {
            return badRequest("mtid required");
        }
        boolean search = "-1".equals(mtid);
        Set<String> ids = typeIds(mtid, request.param("mtids"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data("tool-medicines.json").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            boolean typeOk = search || ids.contains(m.get("tid").getAsString());
            boolean nameOk = cpm.isEmpty() ? !search : nameMatches(m, cpm, "cpm", "zwtym", "spm", "ywtym");
            if (typeOk && nameOk) {
                found.add(m);
            }
        }
        return found;
    }

    /** Service price rows of the types asked (mtid/mtids) whose name holds ServiceName; a list of rows. */
    static Object servicePrices(StandInServer server, StandInServer.Request request) {
        String mtid = request.param("mtid");
        if (!"search".equals(request.param("act")) || mtid == null || mtid.isEmpty()) {
            return badRequest("act=search and mtid required");
        }
        String name = request.param("ServiceName") == null ? "" : request.param("ServiceName").trim();
        Set<String> ids = typeIds(mtid, request.param("mtids"));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : server.data("tool-services.json").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (ids.contains(s.get("mtid").getAsString())
                    && s.getAsJsonArray("row").get(1).getAsString().contains(name)) {
                rows.add(s.get("row"));
            }
        }
        return rows;
    }

    /** Chinese medicines ({item_name}), all or those whose name holds the text or whose initials start with it. */
    static List<JsonObject> herbNames(StandInServer server, String text) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data("tool-herbs.json").getAsJsonArray()) {
            JsonObject herb = e.getAsJsonObject();
            if (text == null || nameMatches(herb, text, "item_name")) {
                JsonObject item = new JsonObject();
                item.add("item_name", herb.get("item_name"));
                found.add(item);
            }
        }
        return found;
    }

    /** Symptoms of a body part for a gender (sex "1" male, "0" female; records with sex "" are for both). */
    static Object symptoms(StandInServer server, StandInServer.Request request) {
        String part = request.param("part");
        if (part == null || part.isEmpty()) {
            return StandInServer.error(MISSING, "缺少参数: part");
        }
        String sex = request.param("sex");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data("tool-symptoms.json").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            String only = s.remove("sex").getAsString();
            if (part.equals(s.get("partname").getAsString()) && (only.isEmpty() || only.equals(sex))) {
                found.add(s);
            }
        }
        return StandInServer.ok("symptom", found);
    }

    /** Diseases that may cause a symptom. */
    static Object diseases(StandInServer server, StandInServer.Request request) {
        String id = request.param("symptom_id");
        if (id == null || id.isEmpty()) {
            return StandInServer.error(MISSING, "缺少参数: symptom_id");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data("tool-diseases.json").getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            boolean causes = false;
            for (JsonElement s : d.remove("symptoms").getAsJsonArray()) {
                causes |= id.equals(s.getAsString());
            }
            if (causes) {
                found.add(d);
            }
        }
        return StandInServer.ok("disease", found);
    }
}
