// Part of the stand-in server (see StandInServer): the routes of one area.
// The platform's sign-in (/service/user/login) and statistics (/service/stat/event) servers.
package com.welvaren.server;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

class PlatformRoutes {
    /** The signStr issued to each suid at its latest sign-in, for the FN server's login check. */
    static final Map<String, String> signs = new ConcurrentHashMap<String, String>();

    static void register(StandInServer server) {
        // sign-in: a non-empty account and password sign in; the same account always gets the same suid
        server.route("/service/user/login", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request request) throws Exception {
                String username = request.param("username").trim();
                if (username.isEmpty() || request.param("password").isEmpty()) {
                    return StandInServer.Response.json(new JSONObject().put("code", 1)
                            .put("msg", "账号或密码不能为空").toString());
                }
                CRC32 crc = new CRC32();
                crc.update(username.getBytes(StandardCharsets.UTF_8));
                String suid = String.valueOf(crc.getValue());
                String token = UUID.randomUUID().toString().replace("-", "");
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String signStr = md5(suid + username + timestamp + request.param("client_id"));
                signs.put(suid, signStr);
                return StandInServer.Response.json(new JSONObject().put("code", 0)
                        .put("suid", suid).put("username", username).put("access_token", token)
                        .put("timestamp", timestamp).put("expires_in", "86400")
                        .put("signStr", signStr)
                        .put("targetServerId", request.param("serverId"))
                        .put("comeFrom", request.param("comeFrom"))
                        .put("verifyToken", md5(token + timestamp))
                        .put("isTempAccount", "0").toString());
            }
        });
        // statistics: each event is kept in the server's request records
        server.route("/service/stat/event", new StandInServer.Route() {
            public StandInServer.Response handle(StandInServer.Request request) throws Exception {
                return StandInServer.Response.json(new JSONObject().put("code", 0)
                        .put("event", request.param("event")).toString());
            }
        });
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
