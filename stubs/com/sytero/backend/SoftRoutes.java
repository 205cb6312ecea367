/*
 * Part of the back-end stand-in (see Backend): the routes for the user's apps, their settings,
 * chart rows, app checks and signature checks.
 */
package com.sytero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class SoftRoutes {

    static void register(Backend backend) {
        CheckRoutes.register(backend);
        backend.routes.put("/soft/list", request -> {
            String user = backend.user(request);
            JsonArray mine = new JsonArray();
            for (JsonElement soft : backend.table("softs")) {
                if (soft.getAsJsonObject().get("owner").getAsString().equals(user)) {
                    mine.add(soft);
                }
            }
            return mine;
        });
        backend.routes.put("/soft/update", request -> {
            JsonObject soft = soft(backend, request, request.body.getAsJsonObject().get("appkey").getAsString());
            for (Map.Entry<String, JsonElement> field : request.body.getAsJsonObject().entrySet()) {
                if (!field.getKey().equals("appkey") && !field.getKey().equals("owner")) {
                    soft.add(field.getKey(), field.getValue());
                }
            }
            return null;
        });
        backend.routes.put("/soft/chart", request -> rows(backend, request, "chart"));
        backend.routes.put("/soft/users", request -> rows(backend, request, "soft_users"));
    }

    /** The rows of a table that belong to the request's app, refused unless the app is the user's. */
    static JsonArray rows(Backend backend, Backend.Request request, String table) {
        String appkey = soft(backend, request, request.get("appkey")).get("appkey").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonElement row : backend.table(table)) {
            if (row.getAsJsonObject().get("appkey").getAsString().equals(appkey)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The app with this key, refused unless it belongs to the request's user. */
    static JsonObject soft(Backend backend, Backend.Request request, String appkey) {
        String user = backend.user(request);
        for (JsonElement soft : backend.table("softs")) {
            JsonObject row = soft.getAsJsonObject();
            if (row.get("appkey").getAsString().equals(appkey) && row.get("owner").getAsString().equals(user)) {
                return row;
            }
        }
        throw new Backend.Refused(404, "应用不存在");
    }
}
