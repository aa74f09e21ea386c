// Part of the stand-in server (see StandInServer): the routes of one area.
// The FN union server (base /fn/): the switches (stubs/data/fn-config.json), the logs (kept in the server's
// request records), new order ids (each one unique and recorded with the request that asked for it) and
// the login check of the game's debug mode (the ext's signStr must be the one the sign-in issued to uid).
package com.welvaren.server;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

class FnRoutes {
    /** Every order id given out, with its request. */
    static final Map<String, StandInServer.Request> orders = new LinkedHashMap<String, StandInServer.Request>();

    static void register(StandInServer server) {
        server.route("/fn/config", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request request) throws Exception {
                return StandInServer.Response.json(StandInServer.readData("fn-config.json"));
            }
        });
        server.route("/fn/log", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request request) throws Exception {
                return StandInServer.Response.json(new JSONObject().put("code", 1).put("type", request.param("type")).toString());
            }
        });
        server.route("/fn/api/login.php", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request request) throws Exception {
                String uid = request.param("uid");
                JSONObject ext = new JSONObject(request.param("ext"));
                if (uid.equals(ext.optString("suid")) && ext.optString("signStr").equals(PlatformRoutes.signs.get(uid))) {
                    JSONObject content = new JSONObject().put("uid", uid).put("name", request.param("name"));
                    return StandInServer.Response.json(new JSONObject().put("code", 1).put("content", content.toString()).toString());
                }
                return StandInServer.Response.json(new JSONObject().put("code", 0).put("msg", "登录信息无效").toString());
            }
        });
        server.route("/fn/order", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request request) throws Exception {
                String orderId;
                synchronized (orders) {
                    orderId = "FN" + System.currentTimeMillis() + "_" + (orders.size() + 1);
                    orders.put(orderId, request);
                }
                return StandInServer.Response.json(new JSONObject().put("code", 1).put("orderId", orderId).toString());
            }
        });
    }
}
