/*
 * Part of the back-end stand-in (see Backend): the routes for accounts, QQ accounts, notices and the version.
 */
package com.sytero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserRoutes {

    static void register(Backend backend) {
        backend.routes.put("/user/login", request -> {
            JsonObject user = find(backend, "username", request.get("username"));
            if (user == null || !user.get("password").getAsString().equals(request.get("password"))) {
                throw new Backend.Refused(201, "用户名或密码错误");
            }
            return session(backend, user);
        });
        backend.routes.put("/user/retrieve", request -> {
            JsonObject user = find(backend, "username", request.get("username"));
            if (user == null || !user.get("email").getAsString().equalsIgnoreCase(request.get("email"))) {
                throw new Backend.Refused(202, "用户名与邮箱不匹配");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("to", user.get("email").getAsString());
            mail.addProperty("text", "您的密码: " + user.get("password").getAsString());
            backend.table("mails").add(mail);
            return null;
        });
        backend.routes.put("/user/qq_login", request -> {
            String openid = request.get("openid");
            JsonObject user = openid.isEmpty() ? null : find(backend, "openid", openid);
            if (user == null) {
                if (openid.isEmpty()) {
                    throw new Backend.Refused(400, "参数错误:openid");
                }
                user = new JsonObject();
                user.addProperty("username", "qq_" + openid);
                user.addProperty("password", "");
                user.addProperty("email", "");
                user.addProperty("openid", openid);
                user.addProperty("vip_time", "");
                user.addProperty("v_value", 0);
                backend.table("users").add(user);
            }
            return session(backend, user);
        });
        backend.routes.put("/user/notice", request -> {
            backend.user(request);
            return backend.table("notices");
        });
        // the newest published version, when it is newer than the app's; none otherwise
        backend.routes.put("/user/version", request -> {
            int current = request.getInt("version");
            JsonObject newest = null;
            for (JsonElement row : backend.table("version")) {
                JsonObject ver = row.getAsJsonObject();
                int number = ver.get("version").getAsInt();
                if (ver.get("version_state").getAsInt() == 1 && number > current
                        && (newest == null || number > newest.get("version").getAsInt())) {
                    newest = ver;
                }
            }
            return newest;
        });
    }

    static JsonObject find(Backend backend, String field, String value) {
        for (JsonElement row : backend.table("users")) {
            if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new token for the user: {token, vip_time}. */
    static JsonObject session(Backend backend, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", backend.issueToken(user.get("username").getAsString()));
        data.addProperty("vip_time", user.get("vip_time").getAsString());
        return data;
    }
}
