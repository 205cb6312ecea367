package com.sytero.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import armadillo.JsonParser;
import armadillo.UserStore;

import com.google.gson.JsonObject;
import com.sytero.ali.Activity.*;
import com.sytero.ali.Model.UserSoft;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SoftInfoActivityTest extends BackendTest {

    @Before
    public void ownApps() {
        // two apps of a user of these tests only, copies of the seed app
        if (row("softtest1") == null) {
            for (String key : new String[]{"softtest1", "softtest2"}) {
                JsonObject soft = backend.table("softs").get(0).getAsJsonObject().deepCopy();
                soft.addProperty("owner", "softtest");
                soft.addProperty("appkey", key);
                soft.addProperty("soft_name", key);
                backend.table("softs").add(soft);
            }
        }
        UserStore.getInstance().token = backend.issueToken("softtest");
    }

    static JsonObject row(String appkey) {
        for (var soft : backend.table("softs")) {
            if (soft.getAsJsonObject().get("appkey").getAsString().equals(appkey)) return soft.getAsJsonObject();
        }
        return null;
    }

    static Intent extra(Class<?> screen, String appkey) {
        UserSoft.data soft = JsonParser.GSON.fromJson(row(appkey), UserSoft.data.class);
        return new Intent(CloudApp.appContext, screen).putExtra("SoftInfo", soft);
    }

    static <T extends Activity> T open(Class<T> screen, String appkey) {
        return Robolectric.buildActivity(screen, extra(screen, appkey)).setup().get();
    }

    static UserSoft.data info(Intent intent) {
        return (UserSoft.data) intent.getExtras().getSerializable("SoftInfo");
    }

    static ShadowActivity.IntentForResult askToCopy(SoftInfoActivity info) throws Exception {
        await(() -> info.toolbar.getMenu().findItem(R.id.toolbar_apps_copy) != null);
        info.toolbar.getMenu().performIdentifierAction(R.id.toolbar_apps_copy, 0);
        return shadowOf(info).getNextStartedActivityForResult();
    }

    @Test
    public void listsAppsAndReturnsTheTappedOne() throws Exception {
        SoftInfoActivity info = open(SoftInfoActivity.class, "softtest1");
        ShadowActivity.IntentForResult asked = askToCopy(info);
        assertEquals(600, asked.requestCode);
        SoftListActivity list = Robolectric.buildActivity(SoftListActivity.class, asked.intent).setup().get();
        await(() -> list.adapter.getItemCount() == 2 && !list.refreshLayout.isRefreshing());
        list.recyclerView.measure(480, 800);
        list.recyclerView.layout(0, 0, 480, 800);
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(200, shadowOf(list).getResultCode());
        assertEquals("softtest2", info(shadowOf(list).getResultIntent()).appkey);
    }

    @Test
    public void copiesAnotherAppsSettingsKeepingItsOwnIdentity() throws Exception {
        SoftInfoActivity info = open(SoftInfoActivity.class, "softtest1");
        Intent picked = extra(SoftListActivity.class, "softtest2");
        info(picked).open_vxp_check = 1;
        info(picked).authmode = 3;
        shadowOf(info).receiveResult(askToCopy(info).intent, 200, picked);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("softtest1", info.softInfo.appkey);
        assertEquals("softtest1", info.softInfo.soft_name);
        assertTrue(info.vxpCheckSwitch.isChecked());
        assertEquals(3, info.authmodeSpinner.getSelectedItemPosition());
        assertEquals("复制成功,请点击保存进行更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheUsageChart() throws Exception {
        UserStore.getInstance().token = backend.issueToken("demo");
        SoftInfoActivity info = open(SoftInfoActivity.class, "a1b2c3d4e5f60001");
        await(() -> info.timeList.size() == 5);
        assertEquals(info.timeList, info.chartView.xValues);
        assertEquals("12-14", info.chartView.xValues.get(0));
        assertEquals(20, (int) info.chartView.y2Values.get(0));
        assertEquals(14, (int) info.chartView.yValues.get(4));
    }

    @Test
    public void savesRunModeSwitchesAndBuglyKey() throws Exception {
        SoftInfoActivity info = open(SoftInfoActivity.class, "softtest1");
        info.authmodeSpinner.setSelection(3);
        info.secureCheck.setChecked(true);
        info.buglySwitch.setChecked(true);
        info.buglyAppkeyInput.setText("bk-1");
        info.saveButton.performClick();
        await(() -> shadowOf(info).getResultCode() == 200);
        assertEquals("bk-1", row("softtest1").get("bugly_appkey").getAsString());
        assertEquals(3, row("softtest1").get("authmode").getAsInt());
        assertEquals(1, row("softtest1").get("open_secure_check").getAsInt());
        assertEquals("bk-1", info(shadowOf(info).getResultIntent()).bugly_appkey);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // a refusal shows the server's message
        info.softInfo.appkey = "not-mine";
        info.saveButton.performClick();
        await(() -> "应用不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void runModeShowsItsPanelWithTheManageButtons() {
        SoftInfoActivity info = open(SoftInfoActivity.class, "softtest1");
        Object[][] panels = {{3, R.id.usermanage, "UserActivity"}, {3, R.id.pointmanage, "PointActivity"},
                {3, R.id.recardmanage, "RecardActivity"}, {1, R.id.recodemanage, "RecodeActivity"}};
        for (Object[] p : panels) {
            info.authmodeSpinner.setSelection((int) p[0]);
            shadowOf(Looper.getMainLooper()).idle();
            info.rootLayout.findViewById((int) p[1]).performClick();
            Intent started = shadowOf(info).getNextStartedActivity();
            assertEquals(p[2], started.getComponent().getShortClassName().substring(10));
            assertEquals("softtest1", info(started).appkey);
        }
    }

    static ShadowActivity.IntentForResult openSettings(SoftInfoActivity info, int id) {
        if (id < 5) {
            info.authmodeSpinner.setSelection(id);
            id = R.id.model_settings;
        }
        info.findViewById(id).performClick();
        return shadowOf(info).getNextStartedActivityForResult();
    }

    @Test
    public void opensEachSettingsScreen() {
        SoftInfoActivity info = open(SoftInfoActivity.class, "softtest1");
        Object[][] screens = {{R.id.open_splach_settings, "SplachActivity"}, {R.id.open_notice_settings, "NoticeActivity"},
                {R.id.open_update_settings, "VerActivity"}, {R.id.open_top_lamp_settings, "TopLampActivity"},
                {R.id.open_apps_check_settings, "AppsCheckActivity"}, {R.id.open_apps_sign_check_settings, "AppsSignCheckActivity"},
                {1, "SingleActivity"}, {2, "GroupActivity"}, {3, "LoginActivity"}, {4, "AdsActivity"}};
        for (Object[] s : screens) {
            ShadowActivity.IntentForResult started = openSettings(info, (int) s[0]);
            assertEquals(s[1], started.intent.getComponent().getShortClassName().substring(10));
            assertEquals(100, started.requestCode);
            assertEquals("softtest1", info(started.intent).appkey);
        }
        openSettings(info, 0);
        assertEquals("该模式不需要配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void featureScreensSaveAndTheSettingsScreenTakesItBack() throws Exception {
        Object[][] screens = {{R.id.open_splach_settings, R.id.splach_url, "splach_url"}, {R.id.open_update_settings, R.id.update_msg, "update_msg"},
                {R.id.open_top_lamp_settings, R.id.top_lamp_text, "top_lamp_text"}, {2, R.id.qq_group, "qq_group"}};
        for (Object[] s : screens) {
            SoftInfoActivity info = open(SoftInfoActivity.class, "softtest2");
            Intent asked = openSettings(info, (int) s[0]).intent;
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(asked.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, asked).setup().get();
            ((EditText) screen.findViewById((int) s[1])).setText("12345");
            if (screen.findViewById(R.id.splach_time) != null) { // a cleared number is refused with a message
                ((EditText) screen.findViewById(R.id.splach_time)).setText("");
                screen.findViewById(R.id.save).performClick();
                assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
                ((EditText) screen.findViewById(R.id.splach_time)).setText("3");
            }
            screen.findViewById(R.id.save).performClick();
            await(() -> shadowOf(screen).getResultCode() == 200);
            assertEquals("12345", row("softtest2").get((String) s[2]).getAsString());
            shadowOf(info).receiveResult(asked, 200, shadowOf(screen).getResultIntent());
            assertEquals("12345", JsonParser.GSON.toJsonTree(info.softInfo).getAsJsonObject().get((String) s[2]).getAsString());
            assertEquals(200, shadowOf(info).getResultCode());
        }
    }

    @Test
    public void listsTheAppsUsers() throws Exception {
        UserStore.getInstance().token = backend.issueToken("demo");
        UserActivity users = open(UserActivity.class, "a1b2c3d4e5f60001");
        await(() -> users.adapter.getCount() == 3);
        assertTrue(users.adapter.getItem(0).startsWith("tom"));
        assertEquals(3, ((ListView) users.findViewById(R.id.user_list)).getCount());
    }
}
