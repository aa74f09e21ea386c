// Part of the stand-in server (see StandInServer): the routes of one area.
// The platform's exit-dialog info (/plugin/service/logout_info: images, their links and the button of
// stubs/data/exit-info.json for a signed-in player, status 0 without a token) and the images themselves
// (blank PNG placeholders, generated).
package com.welvaren.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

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
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB), "png", png);
            final byte[] blank = png.toByteArray();
            StandInServer.Route image = new StandInServer.Route() {
                public StandInServer.Response handle(StandInServer.Request request) {
                    StandInServer.Response r = new StandInServer.Response();
                    r.contentType = "image/png";
                    r.body = blank;
                    return r;
                }
            };
            JSONArray images = new JSONObject(info).getJSONArray("imgList");
            for (int i = 0; i < images.length(); i++) {
                server.route(new URL(images.getJSONObject(i).getString("imgFile")).getPath(), image);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
