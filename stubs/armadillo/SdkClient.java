/*
 * Stand-in for the Tencent QQ SDK client (com.tencent.tauth.Tencent), which no registry serves.
 * It signs in at once, without the QQ app: the device's one QQ account gets an openid of its own
 * making on the first sign-in, each sign-in a fresh access token.
 */
package armadillo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class SdkClient {

    public final QqTokenInfo token = new QqTokenInfo();
    public String account;

    public static SdkClient createInstance(String appId, Context ctx) {
        return new SdkClient();
    }

    public void setOpenId(String openId) {
        token.openid = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
        token.expiresIn = expiresIn;
    }

    public QqTokenInfo getToken() {
        return token;
    }

    /** Signs in and hands {openid, access_token, expires_in} to cb.onComplete on the main thread. */
    public int login(Activity activity, String scope, LoginCallback cb) {
        if (account == null) {
            account = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        }
        JSONObject reply = new JSONObject();
        try {
            reply.put("openid", account).put("access_token", UUID.randomUUID().toString().replace("-", ""))
                    .put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> cb.onComplete(reply));
        return 0;
    }

    /** The stand-in starts no QQ screen, so no result of one comes back to hand over. */
    public static boolean handleResult(int requestCode, int resultCode, Intent data, LoginCallback cb) {
        return false;
    }

    public static void handleLoginData(Intent data, LoginCallback cb) {
    }
}
