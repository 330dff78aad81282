/*
 * Stand-in backend (see StandInServer): call-number, physical-exam and examination-report queries (current API).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class QueryRoutes {

    private QueryRoutes() {
    }

    static void install(StandInServer server) {
        // ApiService.getPatientQueue: the queues of one outpatient number (mzhm) at one campus (branch 1 or 3).
        server.currentApi("patient/queue", request -> {
            String number = request.param("mzhm");
            String branch = request.param("branch");
            if (isEmpty(number) || isEmpty(branch)) {
                return StandInServer.error(10001, "请输入门诊号码");
            }
            return StandInServer.ok("result", matching(server.data("query-queue.json"), "mzhm", number, "branch", branch));
        });
        // ApiService.getPhysicalCheckDetails: the physical-exam report with this check number on this date.
        server.currentApi("physical_check/show", request -> {
            String number = request.param("check_number");
            String date = request.param("check_date");
            if (isEmpty(number) || isEmpty(date)) {
                return StandInServer.error(10001, "请输入体检编号和体检日期");
            }
            for (JsonElement e : server.data("query-physical.json").getAsJsonArray()) {
                JsonObject summary = e.getAsJsonObject().getAsJsonObject("summary");
                if (number.equals(summary.get("check_number").getAsString())
                        && date.equals(summary.get("check_date").getAsString())) {
                    return StandInServer.ok("summary", summary, "report", e.getAsJsonObject().get("report"));
                }
            }
            return StandInServer.error(10002, "未查询到该日期的体检报告");
        });
        // ApiService.getExamineList: the examination reports of one card number (id) on one date at one campus.
        server.currentApi("examine/list", request -> {
            String id = request.param("id");
            String date = request.param("date");
            String branch = request.param("branch");
            if (isEmpty(id) || isEmpty(date) || isEmpty(branch)) {
                return StandInServer.error(10001, "请输入医保卡号和检验日期");
            }
            return StandInServer.ok("list", matching(server.data("query-examine.json"), "id", id, "date", date, "branch", branch));
        });
    }

    /** The records of a data file whose fields equal the given values (field, value, field, value, ...). */
    private static List<JsonObject> matching(JsonElement records, String... fieldValues) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : records.getAsJsonArray()) {
            JsonObject record = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                match &= fieldValues[i + 1].equals(record.get(fieldValues[i]).getAsString());
            }
            if (match) {
                list.add(record);
            }
        }
        return list;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
