// Stand-in server (see StandInServer): the services area's endpoints that the me area's routes lack (rating a repair).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void register(StandInServer server) {
        // a rating of one of the customer's reports (WorkCommentActivity): reportId, appraise, appraiseLevel, appraisePic
        server.route("/report/appraise", call -> {
            String customerId = call.customer().get("customerId").getAsString();
            for (JsonElement e : server.data.getAsJsonArray("reports")) {
                JsonObject report = e.getAsJsonObject();
                if (report.get("id").getAsString().equals(call.param("reportId"))
                        && report.get("customerId").getAsString().equals(customerId)) {
                    for (String field : new String[] {"appraise", "appraiseLevel", "appraisePic"}) {
                        report.addProperty(field, call.param(field) == null ? "" : call.param(field));
                    }
                    return null;
                }
            }
            throw new StandInServer.Refusal("1", "记录不存在");
        });
    }
}
