/*
 * Shows the signed-in user's account details from the back end and offers a QQ login button.
 * onViewCreated finds the six text views and wires the login button before handing on to the
 * superclass. reload then fetches the user info and fills those views, so the views must be found
 * before any reply arrives. A reply with a code other than 200, or with no data, shows the
 * server's msg instead.
 */
package armadillo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sytero.ali.CloudApp;
import com.sytero.ali.Model.UserInfoBean;
import com.sytero.ali.R;
import com.sytero.ali.RootActivity;

/**
 * The account page: the user's account as the back end holds it, and a QQ login.
 */
public class UserFragment extends PageFragment {

    /** The main window's QQ login, which RootActivity.onActivityResult serves while this page shows. */
    public LoginCallback qqCallbackHolder;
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
            RootActivity root = (RootActivity) getActivity();
            // no login dialog to close here: the callback gets one that was never shown
            qqCallbackHolder = root.new QqLoginCallback(new AlertDialog.Builder(root).create());
            // The loading dialog is shown on the main window before the QQ login starts.
            LoadingDialog.getInstance().show(root);
            CloudApp.qqClient.login(root, "all", qqCallbackHolder);
        });
        // The superclass runs last, so anything it starts finds every view field already set.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void reload() {
        String token = token();
        // When token() gives null, nothing is fetched and the views keep whatever they showed
        // before.
        if (token == null) {
            return;
        }
        ApiClient.ServiceHolder.service.getUserInfo(token).subscribe(new SimpleObserver(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                UserInfoBean info = (UserInfoBean) obj;
                // Checking data as well guards the reads below, because a 200 reply with no data
                // is also treated as a failure.
                if (info.code != 200 || info.data == null) {
                    Toast.makeText(CloudApp.appContext, info.msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                UserInfoBean.data data = info.getData();
                // Any of the views gives a context for the formatted strings, such as
                // R.string.user_soft_count with the count filled in.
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
                // A failed request has no reply and so no msg, which is why a fixed string is
                // shown instead.
                Toast.makeText(CloudApp.appContext, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
