// Stand-in for the platform's servers (sign-in, statistics, recharge, version, exit-dialog info and the
// FN union server), which cannot be had here. One small HTTP server on 127.0.0.1: each area registers
// its routes (PlatformRoutes, UpdateRoutes, ExitRoutes, PayRoutes, FnRoutes) and answers from the
// request's own parameters and the data files in stubs/data/. Started in-process by the tests, and
// alone by `mvn -q compile exec:java -Dexec.mainClass=com.welvaren.server.StandInServer` (see README).
package com.welvaren.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    public static final int DEFAULT_PORT = 18399;
    public static final String API_PREFIX = "/sdk";

    /** Answers one request path. */
    public interface Route {
        Response handle(Request request) throws Exception;
    }

    public static class Request {
        public String method;
        public String path;
        public Map<String, String> params = new LinkedHashMap<String, String>();
        public Map<String, String> headers = new LinkedHashMap<String, String>();

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    public static class Response {
        public int status = 200;
        public String contentType = "text/plain; charset=utf-8";
        public byte[] body = new byte[0];
        public Map<String, String> headers = new LinkedHashMap<String, String>();

        public static Response text(String text) {
            Response r = new Response();
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        public static Response json(String json) {
            Response r = text(json);
            r.contentType = "application/json; charset=utf-8";
            return r;
        }
    }

    private static StandInServer running;

    private final HttpServer server;
    private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
    /** Every request received, in order, for a run or a test to read. */
    public final List<Request> requests = new ArrayList<Request>();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        PlatformRoutes.register(this);
        UpdateRoutes.register(this);
        ExitRoutes.register(this);
        PayRoutes.register(this);
        FnRoutes.register(this);
        AppPayRoutes.register(this);
    }

    /** Starts the server on the default port, or returns the one already running. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer(DEFAULT_PORT);
            running.server.start();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + DEFAULT_PORT;
    }

    /** Registers the route of one path (without a trailing slash; "//" in requests is collapsed). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The requests received on one path, oldest first. */
    public List<Request> requestsTo(String path) {
        List<Request> found = new ArrayList<Request>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.path.equals(path)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    /** A data file of stubs/data, read as UTF-8 text. */
    public static String readData(String name) throws IOException {
        return new String(readDataBytes(name), StandardCharsets.UTF_8);
    }

    /** A data file of stubs/data, read as it is. */
    static byte[] readDataBytes(String name) throws IOException {
        return Files.readAllBytes(new File("stubs/data", name).toPath());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        // The SDK's base URL (meta-data com.welvaren.apiUrl) is API_PREFIX + "/", and it appends
        // "/service/..." to it: collapse the "//" and drop the prefix.
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (path.startsWith(API_PREFIX + "/")) {
            path = path.substring(API_PREFIX.length());
        }
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        request.path = path;
        for (String name : exchange.getRequestHeaders().keySet()) {
            request.headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        parseParams(exchange.getRequestURI().getRawQuery(), request.params);
        parseParams(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), request.params);
        synchronized (requests) {
            requests.add(request);
        }
        Response response;
        Route route = routes.get(path);
        try {
            if (route == null) {
                response = Response.text("not found: " + path);
                response.status = 404;
            } else {
                response = route.handle(request);
            }
        } catch (Exception e) {
            response = Response.text(String.valueOf(e));
            response.status = 500;
        }
        System.out.println("[stand-in server] " + request.method + " " + path + " " + request.params
                + " -> " + response.status);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        boolean head = "HEAD".equals(request.method);
        exchange.sendResponseHeaders(response.status, head ? -1 : (response.body.length == 0 ? -1 : response.body.length));
        OutputStream out = exchange.getResponseBody();
        if (!head) {
            out.write(response.body);
        }
        out.close();
    }

    private static void parseParams(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!name.isEmpty()) {
                into.put(name, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stand-in server] listening on " + baseUrl() + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }
}
