package armadillo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sytero.ali.CloudApp;
import com.sytero.ali.Model.QQUserInfo;
import com.sytero.ali.Model.UserInfo;
import com.sytero.ali.Model.UserInfoBean;
import com.sytero.ali.R;

import org.json.JSONObject;

/**
 * The account page: the user's account as the back end holds it, and a QQ login.
 */
public class UserFragment extends PageFragment {

    public LoginCallback qqCallbackHolder = new QqCallback();
    public TextView username, vipTime, softCount, injectCount, vValue, openid;

    public UserFragment() {
        super(R.layout.fragment_user);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        username = view.findViewById(R.id.user_name);
        vipTime = view.findViewById(R.id.user_vip_time);
        softCount = view.findViewById(R.id.user_soft_count);
        injectCount = view.findViewById(R.id.user_inject_count);
        vValue = view.findViewById(R.id.user_v_value);
        openid = view.findViewById(R.id.user_openid);
        view.findViewById(R.id.user_qq_login).setOnClickListener(v -> {
            LoadingDialog.getInstance().show(getActivity());
            CloudApp.qqClient.login(getActivity(), "all", qqCallbackHolder);
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void reload() {
        String token = token();
        if (token == null) {
            return;
        }
        ApiClient.ServiceHolder.service.getUserInfo(token).subscribe(new SimpleObserver(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                UserInfoBean info = (UserInfoBean) obj;
                if (info.code != 200 || info.data == null) {
                    Toast.makeText(CloudApp.appContext, info.msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                UserInfoBean.data data = info.getData();
                Context context = username.getContext();
                username.setText(data.getUsername());
                vipTime.setText(context.getString(R.string.user_vip_time, data.getVip_time()));
                softCount.setText(context.getString(R.string.user_soft_count, data.getSoft_count()));
                injectCount.setText(context.getString(R.string.user_inject_count, data.getInject_count()));
                vValue.setText(context.getString(R.string.user_v_value, data.getV_value()));
                openid.setText(context.getString(R.string.user_openid, data.getOpenid()));
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(CloudApp.appContext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * A QQ sign-in from this page: the QQ account's token and user info, then the back end's login
     * by openid; the session keeps the token, nickname and avatar, and the page shows the account.
     */
    public class QqCallback implements LoginCallback {

        @Override
        public void onComplete(Object o) {
            JSONObject obj = (JSONObject) o;
            String openID = obj.optString("openid");
            CloudApp.qqClient.setOpenId(openID);
            CloudApp.qqClient.setAccessToken(obj.optString("access_token"), obj.optString("expires_in"));
            new QqLoginTask(CloudApp.qqClient.getToken()).login(new LoginCallback() {
                @Override
                public void onComplete(Object o) {
                    QQUserInfo userInfo = new JsonParser().fromJson(o.toString(), QQUserInfo.class);
                    ApiClient.UserServiceHolder.loginQq(new SimpleObserver() {
                        @Override
                        public void onNext(Object o) {
                            UserInfo ret = (UserInfo) o;
                            LoadingDialog.getInstance().dismiss();
                            if (ret.code != 200) {
                                Toast.makeText(CloudApp.appContext, ret.msg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            UserStore.getInstance().token = ret.data.token;
                            UserStore.getInstance().nickname = userInfo.getNickname();
                            UserStore.getInstance().avatar = userInfo.getFigureurl_qq_2();
                            CloudApp.appContext.getSharedPreferences("UserToken", Context.MODE_PRIVATE).edit()
                                    .putString("token", ret.data.token).apply();
                            reload();
                        }

                        @Override
                        public void onError(Throwable e) {
                            QqCallback.this.onError(null);
                        }
                    }, openID);
                }

                @Override
                public void onError(QqError e) {
                    QqCallback.this.onError(e);
                }

                @Override
                public void onCancel() {
                    QqCallback.this.onCancel();
                }
            });
        }

        @Override
        public void onError(QqError e) {
            LoadingDialog.getInstance().dismiss();
            Toast.makeText(CloudApp.appContext, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            LoadingDialog.getInstance().dismiss();
        }
    }
}
