/*
 * Stand-in for the Tencent QQ SDK's user-info request (com.tencent.connect.UserInfo), which no
 * registry serves: the signed-in account's nickname and avatar, of its own making from the openid.
 */
package armadillo;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginTask {

    public final QqTokenInfo token;

    public QqLoginTask(QqTokenInfo token) {
        this.token = token;
    }

    /** Hands {nickname, figureurl_qq_2} to cb.onComplete on the main thread. */
    public void login(LoginCallback cb) {
        JSONObject info = new JSONObject();
        try {
            info.put("nickname", "QQ" + token.openid.substring(0, 6))
                    .put("figureurl_qq_2", "http://example.com/qq/" + token.openid + ".png");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> cb.onComplete(info));
    }
}
