/*
 * Part of the back-end stand-in (see Backend): the routes for point cards, recharge cards and codes.
 */
package com.sytero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public class CardRoutes {

    static void register(Backend backend) {
        kind(backend, "point", "points", "card", "point");
        kind(backend, "recard", "recards", "recard", "all_minutes", "userid");
        kind(backend, "recode", "recodes", "card", "allminutes", "usecount");
    }

    /**
     * The routes of one kind, kept in the table: create (a batch of new unique cards holding the
     * given value field and mark), list (the app's rows, newest first, that match every field sent
     * besides token, appkey, page and limit; use asks for rows with or without a mac) and delete
     * (the rows sent in the body).
     */
    static void kind(Backend backend, String area, String table, String key, String value, String... zeros) {
        JsonArray rows = backend.table(table);
        backend.routes.put("/" + area + "/create", request -> {
            String appkey = request.get("appkey");
            SoftRoutes.soft(backend, request, appkey);
            JsonArray made = new JsonArray();
            for (int i = request.getInt("size"); i > 0; i--) {
                JsonObject row = new JsonObject();
                String card;
                do {
                    card = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
                } while (find(rows, key, card) != null);
                row.addProperty(key, card);
                row.addProperty("softappkey", appkey);
                row.addProperty(value, request.getInt(value));
                row.addProperty("mark", request.get("mark"));
                row.addProperty("frozen", 0);
                for (String zero : zeros) {
                    row.addProperty(zero, 0);
                }
                rows.add(row);
                made.add(row);
            }
            return made;
        });
        backend.routes.put("/" + area + "/list", request -> {
            String appkey = request.get("appkey");
            SoftRoutes.soft(backend, request, appkey);
            int limit = request.fields.containsKey("limit") ? request.getInt("limit") : 50;
            int skip = request.fields.containsKey("page") ? request.getInt("page") * limit : 0;
            JsonArray out = new JsonArray();
            for (int i = rows.size() - 1; i >= 0 && out.size() < limit; i--) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (row.get("softappkey").getAsString().equals(appkey) && matches(row, request.fields) && skip-- <= 0) {
                    out.add(row);
                }
            }
            return out;
        });
        backend.routes.put("/" + area + "/delete", request -> {
            for (JsonElement gone : request.body.getAsJsonArray()) {
                JsonObject row = find(rows, key, gone.getAsJsonObject().get(key).getAsString());
                if (row != null) {
                    SoftRoutes.soft(backend, request, row.get("softappkey").getAsString());
                    rows.remove(row);
                }
            }
            return null;
        });
    }

    static JsonObject find(JsonArray rows, String key, String card) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(key).getAsString().equals(card)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Text fields match by containing the text sent, numbers by equality. */
    static boolean matches(JsonObject row, Map<String, String> fields) {
        for (Map.Entry<String, String> field : fields.entrySet()) {
            String name = field.getKey();
            String want = field.getValue();
            if (name.equals("use")) {
                if (row.has("mac") != Boolean.parseBoolean(want)) {
                    return false;
                }
            } else if (!name.equals("token") && !name.equals("appkey") && !name.equals("page") && !name.equals("limit")) {
                JsonElement have = row.get(name);
                if (have == null || !(have.getAsJsonPrimitive().isString() ? have.getAsString().contains(want) : have.getAsString().equals(want))) {
                    return false;
                }
            }
        }
        return true;
    }
}
