/*
 * Part of the back-end stand-in (see Backend): the routes for an app's app checks and signature
 * checks, rows {id, softappkey, apps_name} kept per app in the tables apps_check and apps_sign_check.
 */
package com.sytero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CheckRoutes {

    static void register(Backend backend) {
        checks(backend, "apps_check");
        checks(backend, "apps_sign_check");
    }

    static void checks(Backend backend, String table) {
        backend.routes.put("/" + table + "/list", request -> {
            String appkey = request.get("appkey");
            SoftRoutes.soft(backend, request, appkey);
            JsonArray rows = new JsonArray();
            for (JsonElement row : backend.table(table)) {
                if (row.getAsJsonObject().get("softappkey").getAsString().equals(appkey)) {
                    rows.add(row);
                }
            }
            return rows;
        });
        backend.routes.put("/" + table + "/save", request -> {
            JsonArray rows = backend.table(table);
            for (JsonElement element : request.body.getAsJsonArray()) {
                JsonObject row = element.getAsJsonObject();
                JsonObject saved = find(backend, request, rows, row);
                if (saved == null) {
                    int id = 0;
                    for (JsonElement old : rows) {
                        id = Math.max(id, old.getAsJsonObject().get("id").getAsInt());
                    }
                    saved = new JsonObject();
                    saved.addProperty("id", id + 1);
                    saved.add("softappkey", row.get("softappkey"));
                    rows.add(saved);
                }
                saved.add("apps_name", row.get("apps_name"));
            }
            return null;
        });
        backend.routes.put("/" + table + "/delete", request -> {
            JsonArray rows = backend.table(table);
            rows.remove(find(backend, request, rows, request.body.getAsJsonObject()));
            return null;
        });
    }

    /** The stored row with the given row's id and app, refused unless the app is the user's. */
    static JsonObject find(Backend backend, Backend.Request request, JsonArray rows, JsonObject row) {
        String appkey = row.get("softappkey").getAsString();
        SoftRoutes.soft(backend, request, appkey);
        for (JsonElement old : rows) {
            JsonObject saved = old.getAsJsonObject();
            if (saved.get("id").equals(row.get("id")) && saved.get("softappkey").getAsString().equals(appkey)) {
                return saved;
            }
        }
        return null;
    }
}
