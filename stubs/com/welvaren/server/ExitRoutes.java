// Part of the stand-in server (see StandInServer): the routes of one area.
// The platform's exit-dialog info (/plugin/service/logout_info: images, their links and the button of
// stubs/data/exit-info.json for a signed-in player, status 0 without a token) and the images themselves
// (PNG placeholders in stubs/data/exit/, named as in the image URL).
package com.welvaren.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URL;

class ExitRoutes {
    static void register(StandInServer server) throws IOException {
        try {
            final String info = StandInServer.readData("exit-info.json");
            server.route("/plugin/service/logout_info", new StandInServer.Route() {
                public StandInServer.Response handle(StandInServer.Request request) throws Exception {
                    if (request.param("oauth_token").isEmpty()) {
                        return StandInServer.Response.json("{\"status\":0,\"msg\":\"未登录\"}");
                    }
                    return StandInServer.Response.json(new JSONObject(info).put("status", 1).toString());
                }
            });
            JSONArray images = new JSONObject(info).getJSONArray("imgList");
            for (int i = 0; i < images.length(); i++) {
                String path = new URL(images.getJSONObject(i).getString("imgFile")).getPath();
                final byte[] png = StandInServer.readDataBytes("exit/" + new File(path).getName());
                server.route(path, new StandInServer.Route() {
                    public StandInServer.Response handle(StandInServer.Request request) {
                        StandInServer.Response r = new StandInServer.Response();
                        r.contentType = "image/png";
                        r.body = png;
                        return r;
                    }
                });
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
