// Stand-in server (see StandInServer): accounts, logins, SMS codes and the customer's default house.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/customer/loginByAccount", call -> {
            JsonObject customer = byPhone(server, call.param("account"));
            if (customer == null || !customer.get("password").getAsString().equals(call.param("password"))) {
                throw new StandInServer.Refusal("1", "账号或密码错误");
            }
            return login(server, customer);
        });
        server.route("/sms/send", call -> {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            server.data.getAsJsonObject("smsCodes").addProperty(call.param("type") + ":" + call.param("phone"), code);
            return null;
        });
        server.route("/customer/loginByPhone", call -> {
            checkSmsCode(server, "login", call.param("phone"), call.param("code"));
            JsonObject customer = byPhone(server, call.param("phone"));
            if (customer == null) {
                throw new StandInServer.Refusal("1", "该手机号未注册");
            }
            return login(server, customer);
        });
        server.route("/customerHouse/getDefaultEid", call -> call.customer().get("defaultHouse"));
    }

    /** The SMS code last sent to a phone for a purpose (what the user would read on the phone). */
    static String smsCode(StandInServer server, String type, String phone) {
        JsonObject codes = server.data.getAsJsonObject("smsCodes");
        return codes.has(type + ":" + phone) ? codes.get(type + ":" + phone).getAsString() : null;
    }

    static void checkSmsCode(StandInServer server, String type, String phone, String code) throws StandInServer.Refusal {
        String sent = smsCode(server, type, phone);
        if (sent == null || !sent.equals(code)) {
            throw new StandInServer.Refusal("1", "验证码错误");
        }
    }

    static JsonObject byPhone(StandInServer server, String phone) {
        JsonArray customers = server.data.getAsJsonArray("customers");
        for (int i = 0; i < customers.size(); i++) {
            JsonObject customer = customers.get(i).getAsJsonObject();
            if (customer.get("phone").getAsString().equals(phone)) {
                return customer;
            }
        }
        return null;
    }

    private static JsonObject login(StandInServer server, JsonObject customer) {
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, customer);
        JsonObject entity = customer.deepCopy();
        entity.remove("password");
        entity.remove("defaultHouse");
        entity.addProperty("token", token);
        return entity;
    }
}
