/*
 * Stand-in for the app-management back end, which cannot be had: a small working HTTP server
 * (JDK HttpServer and Gson) that keeps its own data in memory, seeded from backend-seed.json.
 * Each area registers its routes from its own class: UserRoutes, SoftRoutes, CardRoutes, PageRoutes.
 * Start by hand: see README.md.
 */
package com.sytero.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Backend {

    /** A refusal: answered as {code, msg} with the given code. */
    public static class Refused extends RuntimeException {
        public final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form and query fields, and its JSON body when it sends one. */
    public static class Request {
        public final Map<String, String> fields = new HashMap<>();
        public JsonElement body;

        public String get(String name) {
            String value = fields.get(name);
            if (value == null) {
                throw new Refused(400, "缺少参数:" + name);
            }
            return value;
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                throw new Refused(400, "参数错误:" + name);
            }
        }
    }

    public interface Route {
        /** Returns the reply's data (null for none); throws Refused to refuse. */
        Object handle(Request request);
    }

    public static final Gson GSON = new Gson();

    /** Every table of the seed file, by name; rows are JSON objects changed in place. */
    public final JsonObject data;
    /** Issued tokens and the user name each belongs to. */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, Route> routes = new HashMap<>();
    public HttpServer server;

    public Backend(InputStream seed) {
        data = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        UserRoutes.register(this);
        SoftRoutes.register(this);
        CardRoutes.register(this);
        PageRoutes.register(this);
    }

    /** The server on the seed data file, stubs/backend-seed.json, read from the working folder. */
    public static Backend withSeed() throws IOException {
        try (InputStream in = new FileInputStream("stubs/backend-seed.json")) {
            return new Backend(in);
        }
    }

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The user name that the request's token belongs to; refuses an unknown token. */
    public String user(Request request) {
        String user = tokens.get(request.fields.get("token"));
        if (user == null) {
            throw new Refused(401, "登录已失效,请重新登录");
        }
        return user;
    }

    public String issueToken(String user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    synchronized JsonObject answer(String path, Request request) {
        JsonObject reply = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new Refused(404, "没有此接口:" + path);
            }
            Object result = route.handle(request);
            reply.addProperty("code", 200);
            reply.addProperty("msg", "成功");
            if (result != null) {
                reply.add("data", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
            }
        } catch (Refused e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        }
        return reply;
    }

    void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        readFields(exchange.getRequestURI().getRawQuery(), request.fields);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            request.body = JsonParser.parseString(body);
        } else {
            readFields(body, request.fields);
        }
        byte[] out = answer(exchange.getRequestURI().getPath(), request).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static void readFields(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        withSeed().start(port);
        System.out.println("back-end stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
