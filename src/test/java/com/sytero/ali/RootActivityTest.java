package com.sytero.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytero.ali.Activity.StoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import armadillo.LoadingDialog;
import armadillo.UserStore;

/** The main window: start, login, retrieve, QQ login, notices, version, menu and back. */
public class RootActivityTest extends BackendTest {

    /** Starts the app as Android does: the manifest's launcher activity, with a saved token or none. */
    static RootActivity start(String token) {
        LoadingDialog.getInstance().dialog = null; // a dialog of an earlier test's window
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("UserToken", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RootActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(RootActivity.class, launch).setup().get();
    }

    /** Every text the view shows, "|" after each. */
    static String texts(View v) {
        if (v.getVisibility() == View.GONE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).length() > 0 ? ((TextView) v).getText() + "|" : "";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    static String dialogs() {
        StringBuilder s = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            s.append(d.isShowing() ? texts(d.getWindow().getDecorView()) : "");
        }
        return s.toString();
    }

    static Dialog loginDialog(RootActivity a) {
        a.menuContainer.getChildAt(0).performClick(); // the home page asks for a login first
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void startsFromManifestWithFiveMenuItems() {
        RootActivity a = start(null);
        assertTrue(RuntimeEnvironment.getApplication() instanceof CloudApp);
        assertEquals("首页|应用列表|个人中心|商店|当前活动|", texts(a.menuContainer));
        assertTrue(a.currentFragment instanceof armadillo.ListFragment);
        assertEquals(1, a.currentIndex);
        int header = ((ColorDrawable) a.findViewById(R.id.page_header).getBackground()).getColor();
        assertNotEquals(header, ((TextView) a.findViewById(R.id.menu_button)).getCurrentTextColor());
    }

    @Test
    public void logsInWithUserNameAndPassword() throws Exception {
        RootActivity a = start(null);
        Dialog d = loginDialog(a);
        d.findViewById(R.integer.login_button).performClick();
        assertNull(LoadingDialog.getInstance().dialog); // empty fields: nothing sent
        type(d, R.integer.login_user, "demo");
        type(d, R.integer.login_password, "wrong");
        d.findViewById(R.integer.login_button).performClick();
        assertTrue(LoadingDialog.getInstance().dialog.isShowing());
        await(() -> LoadingDialog.getInstance().dialog == null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(d, R.integer.login_password, "demo123");
        d.findViewById(R.integer.login_button).performClick();
        await(() -> !d.isShowing());
        String token = UserStore.getInstance().token;
        assertEquals("demo", backend.tokens.get(token));
        assertEquals(token, a.getSharedPreferences("UserToken", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void retrievesPassword() throws Exception {
        RootActivity a = start(null);
        loginDialog(a).findViewById(R.integer.login_forget).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.retrieve_username, "demo");
        type(d, R.id.retrieve_email, "other@example.com");
        d.findViewById(R.id.forget).performClick();
        await(() -> "用户名与邮箱不匹配".equals(ShadowToast.getTextOfLatestToast()));
        int mails = backend.table("mails").size();
        type(d, R.id.retrieve_email, "demo@example.com");
        d.findViewById(R.id.forget).performClick();
        await(() -> backend.table("mails").size() == mails + 1);
        await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInWithQq() throws Exception {
        RootActivity a = start(null);
        Dialog d = loginDialog(a);
        d.findViewById(R.id.qq_login).performClick();
        await(() -> !d.isShowing());
        String openid = a.getSharedPreferences("QQInfo", Context.MODE_PRIVATE).getString("openID", null);
        String user = backend.tokens.get(UserStore.getInstance().token);
        assertEquals(openid, ownerOf(openid));
        assertEquals("qq_" + openid, user);
        assertNotNull(UserStore.getInstance().nickname);
        assertEquals(UserStore.getInstance().token, a.getSharedPreferences("UserToken", Context.MODE_PRIVATE).getString("token", null));
    }

    static String ownerOf(String openid) {
        for (JsonElement row : backend.table("users")) {
            if (row.getAsJsonObject().get("openid").getAsString().equals(openid)) {
                return openid;
            }
        }
        return null;
    }

    @Test
    public void showsUnseenNoticesOnceAndOffersNewVersion() throws Exception {
        start(backend.issueToken("demo"));
        await(() -> dialogs().contains("维护通知") && dialogs().contains("发现新版本 1.1"));
        assertTrue(dialogs().contains("新增卡密导出"));
        ShadowDialog.reset();
        start(backend.issueToken("demo"));
        await(() -> dialogs().contains("发现新版本 1.1"));
        assertFalse(dialogs().contains("维护通知"));
    }

    @Test
    public void saysNothingWhenUpToDate() throws Exception {
        JsonObject ver = backend.table("version").get(0).getAsJsonObject();
        ver.addProperty("version", 1);
        try {
            RootActivity a = start(backend.issueToken("demo"));
            await(() -> dialogs().contains("欢迎使用"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialogs().contains("发现新版本"));
        } finally {
            ver.addProperty("version", 2);
        }
    }

    @Test
    public void menuOpensStoreAndChecksBeforeTheService() throws Exception {
        RootActivity a = start(backend.issueToken("demo"));
        ShadowDialog.reset();
        a.findViewById(R.id.menu_button).performClick();
        assertTrue(a.menuOpen);
        a.menuContainer.getChildAt(3).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.menuOpen); // each choice closes the menu
        ShadowSettings.setCanDrawOverlays(false);
        a.showMenu();
        a.menuContainer.getChildAt(4).performClick();
        assertTrue(dialogs().contains("请先允许悬浮窗权限"));
        ShadowSettings.setCanDrawOverlays(true);
        a.showMenu();
        a.menuContainer.getChildAt(4).performClick();
        assertTrue(dialogs().contains("请先开启无障碍服务"));
    }

    @Test
    public void backClosesMenuThenAsksToCloseTheApp() throws Exception {
        RootActivity a = start(null);
        a.findViewById(R.id.menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu's animations run
        a.onBackPressed();
        assertFalse(a.menuOpen);
        a.onBackPressed();
        await(() -> texts(a.getWindow().getDecorView()).contains("退出应用?|确定|"));
    }

    @Test
    public void asksForStorageAndMakesTheAppFolders() {
        RootActivity a = start(null);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(200, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode); // asks again
        assertFalse(CloudApp.appDir.exists()); // not before every permission is granted
        a.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(CloudApp.workDir.isDirectory() && CloudApp.tempDir.isDirectory());
    }
}
