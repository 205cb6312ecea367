/*
 * Part of the back-end stand-in (see Backend): the routes of the main window's pages: the user's
 * account, the store's items and the models offered for injection (the home page).
 */
package com.sytero.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PageRoutes {

    static void register(Backend backend) {
        backend.routes.put("/user/info", request -> {
            String user = backend.user(request);
            for (JsonElement row : backend.table("users")) {
                JsonObject account = row.getAsJsonObject();
                if (account.get("username").getAsString().equals(user)) {
                    JsonObject info = new JsonObject();
                    for (String field : new String[]{"username", "vip_time", "v_value", "openid", "inject_count"}) {
                        info.add(field, account.get(field));
                    }
                    int softs = 0;
                    for (JsonElement soft : backend.table("softs")) {
                        if (soft.getAsJsonObject().get("owner").getAsString().equals(user)) {
                            softs++;
                        }
                    }
                    info.addProperty("soft_count", softs);
                    return info;
                }
            }
            throw new Backend.Refused(404, "用户不存在");
        });
        backend.routes.put("/store/list", request -> backend.table("store"));
        backend.routes.put("/inject/list", request -> {
            backend.user(request);
            return backend.table("inject");
        });
    }
}
