/*
 * Runs the app's main screen: a slide-up menu of five items built from resource arrays, a fragment
 * container whose page is swapped by menu taps, and the account login flows. onCreate builds the
 * menu, shows a ListFragment, asks for storage permissions and, when a saved token exists, checks
 * notices and the app version. currentFragment and currentIndex are shared state read by back
 * handling, activity results and refreshCurrent, so selectTab must keep the index in step with the
 * page type, while menuOpen gates most menu actions. QQ results arrive in onActivityResult and are
 * routed to a callback; a successful login stores the token in UserStore and SharedPreferences,
 * then reloads the page.
 */
package com.sytero.ali;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.os._u6dfu6e3u6e4u6e8u6e5;
import android.support.v4.os._u6dfu6e6u6dfu6e0u6e6;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget._u6e3u6e8u6e6u6e4;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter._u6e0u6e8u6e0u6e2;

import armadillo.AppAlertDialog;
import armadillo.NoticeHandler;
import armadillo.LoginHandler;
import armadillo.RetrieveHandler;
import armadillo.ApiClient;
import armadillo.LoadingDialog;
import armadillo.HomeFragment;
import armadillo.QqLoginTask;
import armadillo.LoginCallback;
import armadillo.SdkClient;
import armadillo.Page;
import armadillo.QqTokenInfo;
import armadillo.QqError;
import armadillo.SimpleObserver;
import armadillo.JsonParser;
import armadillo.ListFragment;
import armadillo.TextJoiner;
import armadillo.EaseOutInterpolator;
import armadillo.EaseInInterpolator;
import android.animation.ArgbEvaluator;
import armadillo.UserStore;
import armadillo.AccessibilityChecker;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import armadillo.UserFragment;
import armadillo.VersionTask;

import com.android.apksig._u6dfu6e3u6e4u6e1;
import com.android.apksig._u6e4u6dfu6e6u6e7;
import com.android.apksig.internal.apk.u6e5u6e3u6e1u6e6;
import com.google.android.material.badge._u6dfu6e6u6e6u6e2u6e3;
import com.google.android.material.behavior._u6dfu6dfu6dfu6e5u6e5;
import com.google.android.material.floatingactionbutton._u6e3u6e1u6dfu6e8;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.common.collect._u6e3u6dfu6e8u6e8;
import com.tencent.connect.common._u6dfu6e7u6e6u6dfu6e8;
import com.sytero.ali.Activity.StoreActivity;
import com.sytero.ali.Base.BaseActivity;
import com.sytero.ali.Base.StringDecoder;
import com.sytero.ali.Model.QQUserInfo;
import com.sytero.ali.Model.UserInfo;
import com.sytero.ali.Service.CurrActivityService;
import com.sytero.ali.View.ViewDecoder;

import io.reactivex.subjects._u6dfu6e7u6e5u6e7u6e6;

import java.util.ArrayList;
import java.util.List;

import no.agens.depth.lib.CircularSplashView;

import org.apache.commons.logging._u6dfu6dfu6e4u6e2u6e5;
import org.apache.http.entity._u6e0u6e0;
import org.apache.http.entity._u6e4u6e0u6e2u6e6;
import org.jf.dexlib2._u6dfu6e3u6e3u6e2;
import org.jf.dexlib2._u6e8u6dfu6e2u6e4;
import org.json.JSONException;
import org.json.JSONObject;

public class RootActivity extends BaseActivity {

    /**
     * Shared table handed, with three computed ints, to the helpers that produce the permission
     * name re-requested in onRequestPermissionsResult and the property name animated in
     * animateTextColor.
     */
    private static final short[] ENCODED = { 2918, 2921, 2915, 2933, 2920, 2926, 2915, 2857, 2935, 2914, 2933, 2922,
            2926, 2932, 2932, 2926, 2920, 2921, 2857, 2896, 2901, 2894, 2899, 2882, 2904, 2882, 2911, 2899, 2882,
            2901, 2889, 2886, 2891, 2904, 2900, 2899, 2888, 2901, 2886, 2880, 2882, 962, 990, 990, 986, 912, 901,
            901, 923, 900, 976, 925, 926, 974, 900, 969, 964, 901, 984, 975, 973, 900, 986, 962, 986, 1529, 1526, 1532,
            1514, 1527, 1521, 1532, 1462, 1521, 1526, 1516, 1533, 1526, 1516, 1462, 1529, 1531, 1516, 1521, 1527, 1526,
            1462, 1486, 1489, 1501, 1487, 2666, 2651, 2630, 2634, 2685, 2641, 2642, 2641, 2636 };

    /**
     * Holds one inflated item per menu entry in menu order, so child i is menu entry i; onCreate,
     * selectTab and showMenu all index it that way.
     */
    public ViewGroup menuContainer;
    /**
     * Anchor view for the exit Snackbar shown by onBackPressed.
     */
    public View rootView;

    /**
     * Starts as the ListFragment that onCreate adds; every page put here is cast to Page, and to
     * HomeFragment, ListFragment or UserFragment according to currentIndex, so the two fields must
     * agree.
     */
    public Fragment currentFragment = new ListFragment();
    /**
     * Overwritten to 1 by the selectTab call in onCreate; afterwards only selectTab changes it, so
     * on the paths shown it stays between 0 and 2.
     */
    public int currentIndex = 0;

    /**
     * Set only by showMenu and hideMenu; menu taps for switching pages, the store and the service
     * act only while it is true, and back presses close the menu instead of offering exit.
     */
    public boolean menuOpen = false;

    /**
     * Created each time the QQ button of the login dialog is tapped, replacing any earlier one;
     * while it is null, results outside the user tab are ignored.
     */
    public QqLoginCallback qqCallback;

    public RootActivity() {
        if (_u6dfu6dfu6dfu6e5u6e5._۟ۥۨۧۢ() <= 0) {
            String s = u6e5u6e3u6e1u6e6._ۣۦۦۦ("slLXABWh3LEZe1ziIkomxJf");
            System.out.println(s);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Items must be added before the loop body reads child i back, since addMenuItem appends
        // to the container.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        rootView = findViewById(R.id.rootView);
        menuContainer = findViewById(R.id.menuContainer);
        String[] texts = getResources().getStringArray(R.array.menu_items);
        int[] colors = getResources().getIntArray(R.array.menu_colors);
        // Five drawables per array, so menu_items may not have more entries than these arrays or
        // menu_colors, or the loop throws ArrayIndexOutOfBoundsException.
        int[] circles = {R.drawable.menu_home, R.drawable.menu_list, R.drawable.menu_user, R.drawable.menu_store, R.drawable.menu_service};
        int[] backgrounds = {R.drawable.menu_bg_home, R.drawable.menu_bg_list, R.drawable.menu_bg_user, R.drawable.menu_bg_store, R.drawable.menu_bg_service};
        for (int i = 0; i < texts.length; i++) {
            addMenuItem(menuContainer, texts[i], circles[i], colors[i], backgrounds[i], i);
            ((TextView) menuContainer.getChildAt(i).findViewById(R.id.item_color)).setTextColor(colors[i]);
        }
        // the menu starts hidden below the screen; the menu button slides it up
        menuContainer.post(() -> menuContainer.setTranslationY(menuContainer.getHeight()));
        // The height read in the posted task above is only known after layout, which is why that
        // task runs through post rather than directly.
        findViewById(R.id.menu_button).setOnClickListener(v -> showMenu());
        // The ListFragment added here is the one currentFragment already points to, so no
        // switchFragment call is needed at start.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, currentFragment).commit();
        // Highlights entry 1 with its own color and sets currentIndex to 1, matching the
        // ListFragment just added.
        selectTab(1, colors[1]);
        // Request code 200 marks this first request; onRequestPermissionsResult retries denied
        // permissions under code 100.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        // A null token means no saved login; the notice and version requests both send the token,
        // so they only run when one exists.
        UserStore.getInstance().token = getSharedPreferences("UserToken", MODE_PRIVATE).getString("token", null);
        if (UserStore.getInstance().token != null) {
            checkNotice(this);
            checkVersion(this);
        }
    }

    /**
     * Receives the result of the QQ login started from the login dialog; it keeps that dialog so
     * it can close it only after the server login succeeds.
     */
    public class QqLoginCallback implements LoginCallback {

        public AlertDialog dialog;

        public QqLoginCallback(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onCancel() {
            // Cancel and error only take down the loading dialog; the login dialog stays open so
            // the user can try again.
            LoadingDialog.getInstance().dismiss();
        }

        @Override
        public void onError(QqError error) {
            LoadingDialog.getInstance().dismiss();
        }

        @Override
        public void onComplete(Object o) {
            // Assumes the SDK hands back a JSONObject; if any of the three keys is missing
            // getString throws JSONException, and the catch below only dismisses the loading
            // dialog.
            JSONObject obj = (JSONObject) o;
            try {
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");

                // The open id and token are set on the shared client before getToken, so the
                // QqTokenInfo built below carries these values.
                CloudApp.qqClient.setOpenId(openID);
                CloudApp.qqClient
                        .setAccessToken(accessToken, expires);

                // The QQ credentials are also saved to the QQInfo preferences; apply writes them
                // in the background without blocking this callback.
                getSharedPreferences("QQInfo", MODE_PRIVATE).edit().putString("openID", openID)
                        .putString("accessToken", accessToken).putString("expires", expires).apply();

                QqTokenInfo qqTokenInfo = CloudApp.qqClient.getToken();

                QqLoginTask qqLoginTask = new QqLoginTask(qqTokenInfo);

                // Second stage: fetches the QQ user profile, and on completion parses it into
                // QQUserInfo and sends the open id to the server's loginQq call.
                qqLoginTask.login(new LoginCallback() {
                    @Override
                    public void onCancel() {
                        Toast.makeText(CloudApp.appContext, "登录取消", Toast.LENGTH_SHORT)
                                .show();
                        LoadingDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onError(QqError error) {
                        System.out.println(error.toString());
                        Toast.makeText(CloudApp.appContext, "登录失败", Toast.LENGTH_SHORT)
                                .show();
                        LoadingDialog.getInstance().dismiss();
                    }

                    @Override
                    public void onComplete(Object o) {
                        JsonParser jsonParser = new JsonParser();
                        QQUserInfo userInfo = jsonParser.fromJson(o.toString(), QQUserInfo.class);
                        ApiClient.UserServiceHolder.loginQq(
                                new SimpleObserver() {
                                    @Override
                                    public void onError(Throwable e) {
                                        Toast.makeText(CloudApp.appContext, "登录失败", Toast.LENGTH_SHORT)
                                                .show();
                                        LoadingDialog.getInstance().dismiss();
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        UserInfo ret = (UserInfo) o;
                                        // Code 200 means the server accepted the login; any other
                                        // code shows the server's msg and leaves the dialog open.
                                        if (ret.code == 200) {
                                            Toast.makeText(CloudApp.appContext,
                                                    TextJoiner.builder("登录成功:").append(userInfo.getNickname()).toString(),
                                                    Toast.LENGTH_SHORT).show();
                                            // The token goes both to UserStore for this run and to
                                            // the UserToken preferences under the same key
                                            // onCreate reads, so the login survives a restart.
                                            UserStore.getInstance().token = ret.data.token;
                                            UserStore.getInstance().avatar = userInfo.getFigureurl_qq_2();
                                            UserStore.getInstance().nickname = userInfo.getNickname();
                                            dialog.dismiss();
                                            getSharedPreferences("UserToken", MODE_PRIVATE).edit()
                                                    .putString("token", ret.data.token).apply();
                                            // Reloads the current page so it refetches with the
                                            // new token.
                                            refreshCurrent(RootActivity.this);
                                        } else {
                                            Toast.makeText(CloudApp.appContext,
                                                    TextJoiner.builder("登录失败:").append(ret.msg).toString(),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                        // Runs for both outcomes, so the loading dialog never
                                        // stays up after a server reply.
                                        LoadingDialog.getInstance().dismiss();
                                    }
                                }, openID);
                    }
                });
            } catch (JSONException e) {
                LoadingDialog.getInstance().dismiss();
            }
        }
    }


    /**
     * 检测通知
     */
    public static void checkNotice(RootActivity activity) {
        // NoticeHandler receives the notice preferences and an editor on them, so it can read and
        // record notice state between launches.
        SharedPreferences preferences = activity.getSharedPreferences("notice", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        NoticeHandler handler = new NoticeHandler(activity, preferences, editor);
        // The request sends the stored token; the result is delivered through SimpleObserver to
        // the handler.
        ApiClient.ServiceHolder.service.getNotice(UserStore.getInstance().token).subscribe(new SimpleObserver(handler));
        if (_u6dfu6e7u6e5u6e7u6e6._۟۠۟۟ۢ() >= 0) {
            String s = _u6e0u6e0._ۢۥۥۦ("giZAcrXN49Iq0eUuDhjtXl");
            System.out.println(s);
        }
    }

    /**
     * 检测版本
     */
    public static void checkVersion(RootActivity activity) {
        // VersionTask receives the server reply through the observer created below.
        final VersionTask versionTask = new VersionTask(activity);
        PackageManager manager = activity.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, info stays null and version code 0 is sent; for example a
        // failed lookup reports 0 rather than the installed code.
        ApiClient.ServiceHolder.service.getVersion(info != null ? info.versionCode : 0,
                UserStore.getInstance().token)
                .subscribe(new SimpleObserver(versionTask));
    }

    public static void refreshCurrent(RootActivity activity) {
        // Nothing to reload before a page exists.
        if (activity.currentFragment == null) {
            return;
        }
        // The cast is chosen by currentIndex, so index 0 must hold a HomeFragment, 1 a
        // ListFragment and 2 a UserFragment; other indexes do nothing.
        switch (activity.currentIndex) {
            case 0:
                ((HomeFragment) activity.currentFragment).reload();
                break;
            case 1:
                ((ListFragment) activity.currentFragment).reload();
                break;
            case 2:
                ((UserFragment) activity.currentFragment).reload();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On the user tab the UserFragment owns the QQ login in progress, so results go to its
        // callback holder; on other tabs they go to qqCallback from the login dialog.
        switch (currentIndex) {
            case 2:
                SdkClient.handleResult(requestCode, resultCode, data, (((UserFragment) currentFragment)).qqCallbackHolder);
                // The request code and result code pair 10100 and 11101 is the only case that also
                // passes the returned data to handleLoginData.
                if (requestCode == 10100 && resultCode == 11101) {
                    SdkClient.handleLoginData(data,
                            (((UserFragment) currentFragment)).qqCallbackHolder);
                }
                return;
            default:
                // No QQ login was started from the login dialog, so there is nothing to deliver.
                if (qqCallback == null)
                    return;
                SdkClient.handleResult(requestCode, resultCode, data, qqCallback);
                if (requestCode == 10100 && resultCode == 11101) {
                    SdkClient.handleLoginData(data, qqCallback);
                }
                return;
        }

    }

    @Override
    public void onBackPressed() {
        // With the menu open, back only closes it and resets the page; no exit prompt is shown.
        if (menuOpen) {
            hideMenu();
            ((Page) currentFragment).resetView();
        } else {
            // The action kills the process and exits, so nothing after it in this activity runs.
            final Snackbar snack = Snackbar.make(rootView, R.string.close_app, Snackbar.LENGTH_SHORT)
                    .setAction(R.string.yes, v -> {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    });
            // While the Snackbar is visible, the current page's header is slid up out of the way
            // and slid back when it goes.
            snack.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    if (RootActivity.this.currentFragment == null) {
                        return;
                    }
                    switch (RootActivity.this.currentIndex) {
                        case 0:
                            // Moves the header from one full height above its place back to it
                            // over 200 ms; fillAfter keeps it in its final position.
                            TranslateAnimation homeAnim = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, -1f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
                            homeAnim.setRepeatMode(Animation.REVERSE);
                            homeAnim.setDuration(200);
                            homeAnim.setFillAfter(true);
                            homeAnim.setInterpolator(new LinearInterpolator());

                            ((HomeFragment) RootActivity.this.currentFragment).headerView
                                    .startAnimation(homeAnim);
                            break;
                        case 1:
                            TranslateAnimation listAnim = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, -1f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
                            listAnim.setRepeatMode(Animation.REVERSE);
                            listAnim.setDuration(200);
                            listAnim.setFillAfter(true);
                            listAnim.setInterpolator(new LinearInterpolator());

                            ((ListFragment) RootActivity.this.currentFragment).headerView
                                    .startAnimation(listAnim);
                            break;
                        case 2:
                            TranslateAnimation userAnim = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, -1f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f);
                            userAnim.setRepeatMode(Animation.REVERSE);
                            userAnim.setDuration(200);
                            userAnim.setFillAfter(true);
                            userAnim.setInterpolator(new LinearInterpolator());

                            ((UserFragment) RootActivity.this.currentFragment).headerView
                                    .startAnimation(userAnim);
                            break;
                    }
                }

                @Override
                public void onShown(Snackbar transientBottomBar) {
                    if (RootActivity.this.currentFragment == null) {
                        return;
                    }
                    switch (RootActivity.this.currentIndex) {
                        case 0:
                            // Slides the header from its place to one full own height above it
                            // over 200 ms, the reverse of the dismissal animation; fillAfter holds
                            // it there until dismissal.
                            TranslateAnimation homeAnim = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                                    TranslateAnimation.RELATIVE_TO_SELF, -1f);
                            homeAnim.setDuration(200);
                            homeAnim.setFillAfter(true);
                            homeAnim.setInterpolator(new LinearInterpolator());

                            ((HomeFragment) RootActivity.this.currentFragment).headerView
                                    .startAnimation(homeAnim);
                            break;
                        case 1:
                            TranslateAnimation listAnim = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                                    TranslateAnimation.RELATIVE_TO_SELF, -1f);
                            listAnim.setDuration(200);
                            listAnim.setFillAfter(true);
                            listAnim.setInterpolator(new LinearInterpolator());

                            ((ListFragment) RootActivity.this.currentFragment).headerView
                                    .startAnimation(listAnim);
                            break;
                        case 2:
                            TranslateAnimation userAnim = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                                    TranslateAnimation.RELATIVE_TO_SELF, -1f);
                            userAnim.setDuration(200);
                            userAnim.setFillAfter(true);
                            userAnim.setInterpolator(new LinearInterpolator());

                            ((UserFragment) RootActivity.this.currentFragment).headerView
                                    .startAnimation(userAnim);
                            break;
                    }
                }
            });
            ((SnackbarContentLayout) ((ViewGroup) snack.getView()).getChildAt(0)).getActionView()
                    .setTextColor(Color.RED);
            snack.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 is the first request from onCreate and 100 the retry below; an empty result
        // array, which the platform sends when a request is interrupted, is ignored.
        if ((requestCode == 200 || requestCode == 100) && grantResults.length > 0) {
            // Collects the denied permissions by pairing each grant result with the permission at
            // the same position.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    list.add(permissions[i]);
                }
            }
            if (!list.isEmpty()) {
                // Example: on code 200 with read granted and write denied, the list holds one
                // entry and a single permission is requested again under code 100.
                if (requestCode == 100) return; // refused again: ask no more
                int keyPart = _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06df\u06e1\u06e2");
                requestPermissions(new String[]{_u6e0u6e8u6e0u6e2._ۨۥۦۦ(ENCODED,
                                0x1abde9 ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e5\u06e2\u06e6"),
                                0x1aab2c ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e0\u06e1\u06e6"), keyPart ^ 0x1aac47)},
                        100);
            } else {
                // Reached only when every permission was granted; the directories are created if
                // absent and the boolean from mkdirs is not checked.
                if (!CloudApp.appDir.exists()) {
                    CloudApp.appDir.mkdirs();
                }

                if (!CloudApp.workDir.exists()) {
                    CloudApp.workDir.mkdirs();
                }

                if (!CloudApp.cacheDir.exists()) {
                    CloudApp.cacheDir.mkdirs();
                }

                if (!CloudApp.outputDir.exists()) {
                    CloudApp.outputDir.mkdirs();
                }

                if (!CloudApp.tempDir.exists()) {
                    CloudApp.tempDir.mkdirs();
                }
            }
        }
    }

    /**
     * Opens the sign-up page with an ACTION_VIEW intent; startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    public void reg(View view) {
        Uri uri = Uri.parse("http://signup.example/reg.php"); //指定网址
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        startActivity(intent);
    }


    public void hideMenu() {
        // The flag flips before the animation ends, so taps during the slide already see the menu
        // as closed.
        menuOpen = false;

        // Animates from the current translation to the container height, moving the menu fully
        // below its rest place, so a show still in progress is reversed from where it is.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(menuContainer, View.TRANSLATION_Y, menuContainer.getHeight());
        animator.setDuration(375);
        animator.setInterpolator(new EaseOutInterpolator());

        animator.start();
    }

    public void showMenu() {
        menuOpen = true;

        // Always starts from the hidden position and slides to 0 after a 150 ms delay, over 500
        // ms.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(menuContainer, View.TRANSLATION_Y, menuContainer.getHeight(), 0);
        animator.setDuration(500);
        animator.setInterpolator(new EaseInInterpolator());
        animator.setStartDelay(150);

        animator.start();
        // Replays the highlight for the current item using the current color of a TextView in that
        // item, then asks the page to show its content.
        selectTab(currentIndex, ((TextView) menuContainer.getChildAt(currentIndex)
                .findViewById(0x7f13a8e0 ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06df\u06e8\u06e3"))).getCurrentTextColor());
        ((Page) currentFragment).showContent();
    }

    public void showLoginDialog() {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
        builder.setLayout(R.layout.dialog_login);
        // The dialog cannot be cancelled by the user; it is closed by the login handlers, which
        // receive it.
        builder.setCancelable(false);

        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();

        // Transparent window background so only the custom layout's own shape is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputEditText usernameText = dialog.findViewById(0x7f0901b1
                ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e4\u06e1\u06df")
                ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e4\u06e6\u06e5"));
        TextInputEditText passwordText = dialog.findViewById(0x7f09101b
                ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e0\u06e4\u06e0")
                ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e4\u06e3\u06e8"));

        dialog.findViewById(0x7f09dd29 ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e1\u06e6")).setOnClickListener(v -> {
            // Nothing happens unless both fields are filled; the loading dialog is shown before
            // the request and LoginHandler gets the dialog to close it.
            if (!usernameText.getText().toString().isEmpty()
                    && !passwordText.getText().toString().isEmpty()) {
                LoadingDialog.getInstance().show(RootActivity.this);
                LoginHandler handler = new LoginHandler(this, dialog);
                ApiClient.UserServiceHolder.service.login(
                        usernameText.getText().toString(),
                        passwordText.getText().toString())
                        .subscribe(new SimpleObserver(handler));
            }
            if (_u6dfu6e6u6e6u6e2u6e3._۟۟ۥۣۣ() <= 0) {
                Double d = Double.valueOf(ViewDecoder.decode("Zl9mWNK"));
                System.out.println(d);
            }
        });

        dialog.findViewById(0x7f096f0e ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06df\u06e5\u06e6")
                ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e8\u06e3\u06e0")).setOnClickListener(v -> {
            // Opens a second dialog for account retrieval on top of the login dialog.
            View retrieveView = LayoutInflater.from(this).inflate(R.layout.dialog_retrieve, null);
            AppAlertDialog.Builder retrieveBuilder = new AppAlertDialog.Builder(this);
            retrieveBuilder.setView(retrieveView);

            Window retrieveWindow = retrieveBuilder.show().getWindow();
            retrieveWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextInputEditText username = retrieveView.findViewById(R.id.retrieve_username);
            TextInputEditText email = retrieveView.findViewById(R.id.retrieve_email);

            retrieveView.findViewById(R.id.forget).setOnClickListener(button -> {
                // Both username and email must be filled; RetrieveHandler gets the server reply.
                if (!username.getText().toString().isEmpty() &&
                        !email.getText().toString().isEmpty()) {
                    LoadingDialog.getInstance().show(RootActivity.this);
                    RetrieveHandler handler = new RetrieveHandler(this);
                    ApiClient.UserServiceHolder.service.retrieve(
                            username.getText().toString(),
                            email.getText().toString())
                            .subscribe(new SimpleObserver(handler));
                }
            });
            if (_u6e4u6dfu6e6u6e7.ۦۥۨۤ() >= 0) {
                Integer integer = Integer.valueOf(_u6e8u6dfu6e2u6e4.ۦۨۥۨ("bG"));
                System.out.println(integer);
            }
        });

        dialog.findViewById(0x7f13a6fb ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06df\u06e3\u06e5")).setOnClickListener(v -> {
            LoadingDialog.getInstance().show(RootActivity.this);
            // A new callback per tap replaces qqCallback, so onActivityResult always delivers to
            // the latest one; the SDK is asked for the "all" scope.
            qqCallback = new QqLoginCallback(dialog);
            CloudApp.qqClient.login(this, "all", qqCallback);
        });
        if (_u6dfu6e6u6dfu6e0u6e6.ۦۡۥۤ() <= 0) {
            double parseDouble = Double.parseDouble(_u6dfu6dfu6e4u6e2u6e5._ۨۧ۠ۥ("4xOrw3MtEAAGteBto"));
            System.out.println(parseDouble);
        }
    }

    public void switchFragment(Fragment targetFragment) {
        FragmentManager manager = getSupportFragmentManager();
        // replace swaps the container's page; callers call selectTab afterwards, since this method
        // does not change currentIndex.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_container, targetFragment);
        transaction.commit();

        // The old page is kept in a final local so the delayed task removes that one even if
        // currentFragment has changed again.
        final Fragment previous = currentFragment;
        currentFragment = targetFragment;

        // Drop the old fragment once the new one has had time to appear
        getWindow().getDecorView().postDelayed(() -> {
            // Runs 1000 ms later on the decor view's queue; commitAllowingStateLoss lets it commit
            // even if the activity state was saved in the meantime.
            getSupportFragmentManager().beginTransaction().remove(previous).commitAllowingStateLoss();
        }, 1000);
        if (_u6dfu6e7u6e5u6e7u6e6._۟۠۟۟ۢ() >= 0) {
            Float f = Float.valueOf(_u6e3u6dfu6e8u6e8._ۢۦۤۦ("cGgCFA1a7zUxlrzrUP9wjDpaa"));
            System.out.println(f);
        }

    }


    public final void selectTab(int index, int color) {
        // Example with five items and selectTab(2, c): item 2 gets its circle splash and text in
        // c, while items 0, 1, 3 and 4 shrink their circles and fade their text to black.
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            final View item = menuContainer.getChildAt(i);
            if (i == index) {
                // Scale is reset to 1 before the intro animation, because an earlier deselection
                // left the circle scaled to 0 and invisible.
                CircularSplashView splashView = item.findViewById(R.id.circle);
                splashView.setScaleX(1f);
                splashView.setScaleY(1f);
                splashView.setVisibility(View.VISIBLE);
                splashView.introAnimate();
                animateTextColor(color, item.findViewById(R.id.item_text));
            } else {
                final View circle = item.findViewById(R.id.circle);
                // The circle shrinks to zero over 75 ms and is hidden only when the shrink
                // finishes.
                circle.animate().scaleX(0f).scaleY(0f).setDuration(75).withEndAction(() -> {
                    circle.setVisibility(View.INVISIBLE);
                    if (_u6dfu6e3u6e4u6e8u6e5._ۡۡۦۤ() >= 0) {
                        Float f = Float.valueOf(_u6dfu6e3u6e4u6e1._۠۠ۨ۠("TiJzG6Jcnm1L0Q2"));
                        System.out.println(f);
                    }
                }).start();
                animateTextColor(Color.BLACK,
                        item.findViewById(R.id.item_text));
            }
        }
        // Set last, after every item has been updated.
        currentIndex = index;
    }


    public final void animateTextColor(int endColor, TextView item) {
        // ArgbEvaluator blends each color channel separately, so the text moves smoothly between
        // the two colors.
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Starts from the color shown now, so an animation that is interrupted continues from
        // where it stopped.
        int startColor = item.getCurrentTextColor();
        int keyPart = _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e2\u06df\u06df");
        ObjectAnimator colorAnim = ObjectAnimator
                .ofObject(item, _u6e3u6e1u6dfu6e8._ۨۤۤۧ(ENCODED, 0xdcdf ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e4\u06e8"),
                        0x1aaf68 ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e1\u06e6\u06e6"), keyPart ^ 0x1ab87c), evaluator,
                        startColor, endColor);
        // 100 ms color change on the property named by the string built above.
        colorAnim.setDuration(100);
        colorAnim.start();
    }


    public final void addMenuItem(ViewGroup container, String text, int circleId, int color,
                                  int bgDrawableId,
                                  int index) {
        // Inflated with the container as parent for its layout params but not attached; addView
        // below attaches it with its own params.
        ViewGroup item = (ViewGroup) LayoutInflater.from(this)
                .inflate(0x7f16abbb ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e0\u06e8\u06e4"), container, false );
        ((TextView) item.findViewById(0x7f13b93c ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e4\u06df\u06e1"))).setText( text);

        CircularSplashView splashView = item.findViewById(0x7f131db4
                ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e7\u06e0")
                ^ _u6e3u6e8u6e6u6e4._ۣ۟۟ۢۤ_3("\u06e6\u06e4\u06e3"));
        // The circle drawable is decoded to a bitmap for the splash view and tinted with the item
        // color.
        splashView.setSplash(BitmapFactory.decodeResource(getResources(), circleId) );
        splashView.setSplashColor( color);

        // index and color are captured per item, so each listener knows its own menu entry.
        item.setOnClickListener(v -> {
            // A tap on the current entry skips all branches and, only if the menu is open, reaches
            // onBackPressed, which closes the menu.
            if (index != currentIndex) {
                // Home and list pages need a login; without a token the login dialog appears
                // instead of a page switch.
                if (index == 0 && !(currentFragment instanceof HomeFragment)) {
                    if (UserStore.getInstance().token != null) {
                        // With the menu closed the tap does nothing; otherwise the menu closes,
                        // the old page hides its content and the new page, marked as opened from
                        // the menu, replaces it.
                        if (menuOpen) {
                            hideMenu();
                            ((Page) currentFragment).hideContent();
                            HomeFragment fragment = new HomeFragment();
                            fragment.fromMenu = true;
                            switchFragment(fragment);
                            selectTab(index, color);
                        }
                        return;
                    }
                    showLoginDialog();
                    return;
                }
                if (index == 1 && !(currentFragment instanceof ListFragment)) {
                    if (UserStore.getInstance().token != null) {
                        if (menuOpen) {
                            hideMenu();
                            ((Page) currentFragment).hideContent();
                            ListFragment fragment = new ListFragment();
                            fragment.fromMenu = true;
                            switchFragment(fragment);
                            selectTab(index, color);
                        }
                        return;
                    }
                    showLoginDialog();
                    return;
                }
                // The user page needs no token, since it hosts its own QQ login.
                if (index == 2) {
                    if (menuOpen) {
                        hideMenu();
                        ((Page) currentFragment).hideContent();
                        UserFragment fragment = new UserFragment();
                        fragment.fromMenu = true;
                        switchFragment(fragment);
                        selectTab(index, color);
                    }
                    return;
                }
                // The store only opens while the menu is open; afterwards control falls through to
                // onBackPressed, which closes the menu.
                if (index == 3) {
                    if (!menuOpen) {
                        if (_u6e4u6e0u6e2u6e6.ۥۣ۠ۧ() >= 0) {
                            Long l = Long.decode(StringDecoder.decode("pTD8QCzt9KoYnW"));
                            System.out.println(l);
                        }
                        return;
                    }
                    startActivity(new Intent(this, StoreActivity.class));
                } else {
                    // Any index other than 4, or a closed menu, ends here without closing
                    // anything.
                    if (index != 4 || !menuOpen) {
                        return;
                    }

                    // From Android M on, overlay permission is checked first, then accessibility;
                    // earlier versions check only accessibility.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(this)) {
                            if (AccessibilityChecker.isEnabled(this)) {
                                Intent intent = new Intent(this, CurrActivityService.class);
                                // The service starts only when both checks pass; otherwise a
                                // dialog offers to open the matching system settings screen.
                                startService(intent);
                            } else {
                                AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
                                builder.setTitle(R.string.dialog_tips);
                                builder.setMessage(R.string.not_auxiliary);
                                builder.setPositiveButton(R.string.dialog_open, (dialog, which) -> {
                                    Intent intent = new Intent(
                                            "android.settings.ACCESSIBILITY_SETTINGS");
                                    startActivity(intent);
                                    if (_u6dfu6e7u6e6u6dfu6e8._ۣ۠۠ۨ() >= 0) {
                                        String s3 = _u6dfu6e3u6e3u6e2._ۣ۟ۡۧ۠("ltRgHsbG");
                                        System.out.println(s3);
                                    }
                                });
                                builder.setNegativeButton(R.string.dialog_cancel, null);
                                builder.show();
                            }
                        } else {
                            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
                            builder.setTitle(R.string.dialog_tips);
                            builder.setMessage(R.string.not_windows);
                            builder.setPositiveButton(R.string.dialog_open, (dialog, which) -> {
                                // The settings screen is opened for this app's own package through
                                // a package: URI.
                                StringBuilder packageUri = TextJoiner.builder("package:").append(getPackageName());
                                Intent intent = new Intent(
                                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                        Uri.parse(packageUri.toString()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            });
                            builder.setNegativeButton(R.string.dialog_cancel, null);
                            builder.show();
                        }
                    } else {
                        if (AccessibilityChecker.isEnabled(this)) {
                            Intent intent = new Intent(this, CurrActivityService.class);
                            startService(intent);
                        } else {
                            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
                            builder.setTitle(R.string.dialog_tips);
                            builder.setMessage(R.string.not_auxiliary);
                            builder.setPositiveButton(R.string.dialog_open, (dialog, which) -> {
                                Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                                startActivity(intent);
                            });
                            builder.setNegativeButton(R.string.dialog_cancel, null);
                            builder.show();
                        }
                    }
                }
            } else if (!menuOpen) {
                return;
            }
            // Reached after the store or service branches, or a tap on the current entry with the
            // menu open; with the menu open it closes the menu and resets the page.
            onBackPressed();
        });
        // Full width and a fixed height from menu_item_height, so the container's height, used by
        // the show and hide animations, is the item count times that height plus any padding.
        container.addView(item, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.menu_item_height)));
        // Set after the item is added; the two-argument getDrawable with a null theme needs API 21
        // or later.
        item.setBackground(getResources().getDrawable(bgDrawableId, null));
    }


}
