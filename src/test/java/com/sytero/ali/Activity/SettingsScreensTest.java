/*
 * Launches each settings screen in Robolectric with a UserSoft.data in the "SoftInfo" extra, edits
 * its fields, saves, and checks both the returned result and the row the test server now holds.
 * Helpers read the server's tables, launch screens, wait for result code 200, press dialog buttons
 * and flush the main looper. Waits go through await because replies arrive off the main thread,
 * and each test first stores a fresh token for user demo in UserStore.
 */
package com.sytero.ali.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import armadillo.JsonParser;
import armadillo.UserStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytero.ali.BackendTest;
import com.sytero.ali.Model.AppsCheckInfo;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The settings screens, each started as SoftInfoActivity starts it, against the back-end stand-in. */
public class SettingsScreensTest extends BackendTest {

    @Before
    public void login() {
        UserStore.getInstance().token = backend.issueToken("demo");
    }

    /**
     * Reads the server's live softs table, so it reflects saves made during the test; an unknown
     * appkey fails the test with an AssertionError naming the key instead of returning null.
     */
    static JsonObject soft(String appkey) {
        for (JsonElement soft : backend.table("softs")) {
            if (soft.getAsJsonObject().get("appkey").getAsString().equals(appkey)) {
                return soft.getAsJsonObject();
            }
        }
        throw new AssertionError(appkey);
    }

    /**
     * setup() runs create, start and resume, so the screen has read its "SoftInfo" extra and bound
     * its fields by the time this returns.
     */
    static <T extends Activity> T launch(Class<T> type, UserSoft.data softInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SoftInfo", softInfo);
        Intent intent = new Intent().putExtras(bundle);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T launch(Class<T> type, String appkey) {
        // Converts the seeded JSON row with the app's own JsonParser.GSON, so the model gets the
        // same field mapping the screens use.
        return launch(type, JsonParser.GSON.fromJson(soft(appkey), UserSoft.data.class));
    }

    /** The saved "SoftInfo" handed back with result 200, once the save has been answered. */
    static UserSoft.data result(Activity activity) throws InterruptedException {
        // The result is set only once the server has answered the save, so the code is polled
        // until it is 200 before the extra is read.
        await(() -> shadowOf(activity).getResultCode() == 200);
        return (UserSoft.data) shadowOf(activity).getResultIntent().getExtras().getSerializable("SoftInfo");
    }

    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the root itself first and returns the first view of the type,
     * or null when the tree holds none.
     */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loginSettingsShowSaveAndReturn() throws Exception {
        LoginActivity activity = launch(LoginActivity.class, "a1b2c3d4e5f60002");
        assertEquals(soft("a1b2c3d4e5f60002").get("title").getAsString(), activity.titleEdit.getText().toString());
        activity.reggiveTimeEdit.setText("");
        activity.saveButton.performClick(); // a cleared number is refused with a message
        assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
        activity.reggiveTimeEdit.setText("7");
        activity.loginStyleSpinner.setSelection(1);
        activity.saveButton.performClick();
        // By the time result returns the server row already holds the new values, which the next
        // two asserts read back.
        UserSoft.data saved = result(activity);
        assertEquals(7, soft("a1b2c3d4e5f60002").get("reggive_time").getAsInt());
        assertEquals(1, soft("a1b2c3d4e5f60002").get("dialog_style").getAsInt());
        // the next visit shows the saved style
        assertEquals(1, launch(LoginActivity.class, saved).loginStyleSpinner.getSelectedItemPosition());
    }

    @Test
    public void singleSettingsPickColourAndSave() throws Exception {
        SingleActivity activity = launch(SingleActivity.class, "a1b2c3d4e5f60002");
        activity.dialogTitleColor.requestFocus();
        // Focusing the colour field opens a picker dialog; its ColorPickerView is found inside
        // that dialog's decor view.
        View picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.flask.colorpicker.ColorPickerView.class);
        // Idling lets the dialog lay out, so the picker has a real width before the touch point is
        // computed from it.
        idle();
        // a touch on the wheel's right edge: full red
        float c = picker.getWidth() / 2f, x = c + 12 * c / 13;
        // Only ACTION_DOWN is sent, at x = c + 12c/13 with c the half width: for a width of 260, c
        // is 130 and x is 250.
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, c, 0));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("#ffff0000", activity.dialogTitleColor.getText().toString());
        activity.tryMinutes.setText("");
        activity.saveButton.performClick(); // a cleared number is refused with a message
        assertEquals("请输入整数", ShadowToast.getTextOfLatestToast());
        activity.tryMinutes.setText("30");
        activity.tryCount.setText("5");
        activity.saveButton.performClick();
        // try_count is read from the returned result, while the colour string is checked on the
        // server row.
        assertEquals(5, result(activity).getTry_count());
        assertEquals("#ffff0000", soft("a1b2c3d4e5f60002").get("dialog_title_color").getAsString());
    }

    @Test
    public void noticeSettingsSave() throws Exception {
        NoticeActivity activity = launch(NoticeActivity.class, "a1b2c3d4e5f60002");
        activity.noticeTitleEdit.setText("新公告");
        activity.noticeAutoSwitch.setChecked(true);
        activity.confirmActionSpinner.setSelection(1);
        // Idling lets the spinner's selection listener run, which is what shows
        // confirmActionLayout.
        idle();
        assertEquals(View.VISIBLE, activity.confirmActionLayout.getVisibility());
        activity.msgColorEdit.requestFocus();
        // The colour dialog opened by focusing msgColorEdit is dismissed with its negative button,
        // which leaves the field empty.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", activity.msgColorEdit.getText().toString());
        activity.saveButton.performClick();
        assertEquals("新公告", result(activity).getOpen_notice_title());
        JsonObject soft = soft("a1b2c3d4e5f60002");
        // The switch and the second spinner item are both stored as the integer 1.
        assertEquals(1, soft.get("open_notice_auto").getAsInt());
        assertEquals(1, soft.get("open_notice_confirm_action").getAsInt());
    }

    @Test
    public void adsSettingsListAndSave() throws Exception {
        AdsActivity activity = launch(AdsActivity.class, "a11b2eb4e1ae6ca9");
        // The ads list loads from the server asynchronously, so the test waits for rows before
        // pressing the fab.
        await(() -> activity.adapter.getItemCount() > 0);
        activity.fab.performClick();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        // Saving is a toolbar menu item, triggered here through performIdentifierAction rather
        // than a click.
        activity.toolbar.getMenu().performIdentifierAction(R.id.toolbar_apps_save, 0);
        assertEquals("a11b2eb4e1ae6ca9", result(activity).getAppkey());
    }

    static boolean stored(String table, String name) {
        for (JsonElement row : backend.table(table)) {
            if (row.getAsJsonObject().get("apps_name").getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Listed again after the save, with the id the server gave it. */
    static boolean listed(List<AppsCheckInfo.data> rows, String name) {
        // row.id > 0 singles out rows that came back from the server with an id.
        return rows.stream().anyMatch(row -> row.id > 0 && name.equals(row.getApps_name()));
    }

    @Test
    public void appsCheckAddSaveDelete() throws Exception {
        AppsCheckActivity activity = launch(AppsCheckActivity.class, "a1b2c3d4e5f60002");
        await(() -> activity.adapter.getItemCount() > 0);
        activity.fab.performClick();
        RecyclerView list = activity.recyclerView;
        // A manual measure and layout at 480 by 800 makes the RecyclerView create child views, so
        // the newly added last row can be edited.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(list.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.apps_name)).setText("com.check.added");
        activity.toolbar.getMenu().performIdentifierAction(R.id.toolbar_apps_save, 0);
        // Both conditions are awaited because the list reload follows the save as a separate
        // reply.
        await(() -> stored("apps_check", "com.check.added") && listed(activity.dataList, "com.check.added"));
        int count = activity.dataList.size();
        list.layout(0, 0, 480, 800);
        // Relayout picks up the reloaded rows; the child at count - 1 is taken as the row just
        // added.
        list.getChildAt(count - 1).findViewById(R.id.delete).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // The delete must remove the server row and shrink the list by exactly one.
        await(() -> !stored("apps_check", "com.check.added") && activity.dataList.size() == count - 1);
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    @Test
    public void appsSignCheckAddAndSave() throws Exception {
        AppsSignCheckActivity activity = launch(AppsSignCheckActivity.class, "a1b2c3d4e5f60002");
        await(() -> activity.adapter.getItemCount() > 0);
        activity.fab.performClick();
        // The name is set on the added row's model directly rather than through its EditText, so
        // no layout is needed here.
        activity.dataList.get(activity.dataList.size() - 1).setApps_name("com.sign.added");
        activity.toolbar.getMenu().performIdentifierAction(R.id.toolbar_apps_save, 0);
        await(() -> stored("apps_sign_check", "com.sign.added") && listed(activity.dataList, "com.sign.added"));
    }
}
