/*
 * Tests the three card screens, indexed by k into SCREENS, TABLES and KEYS, against the test
 * server: paging, creating batches, searching, filtering, exporting, deleting, copying and
 * closing. open launches a screen for an app key and waits out its first load. row binds one
 * adapter position into a fresh holder to read its text, while held and newest read the server's
 * tables directly, so list contents can be compared with stored rows. Dialog helpers act on the
 * latest dialog and idle the main looper after each press.
 */
package com.sytero.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.sytero.ali.Activity.PointActivity;
import com.sytero.ali.Activity.RecardActivity;
import com.sytero.ali.Activity.RecodeActivity;
import com.sytero.ali.Model.UserSoft;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import armadillo.UserStore;

/** The point card, recharge card and code screens (k = 0, 1, 2) against the back-end stand-in. */
public class CardsTest extends BackendTest {
    static final String APP = "a1b2c3d4e5f60001";
    /**
     * SCREENS, TABLES and KEYS are indexed together by k: screen class, server table, and the JSON
     * field that holds each row's card code.
     */
    static final Class<?>[] SCREENS = {PointActivity.class, RecardActivity.class, RecodeActivity.class};
    static final String[] TABLES = {"points", "recards", "recodes"};
    static final String[] KEYS = {"card", "recard", "card"};

    /**
     * The UserSoft.data carries only appkey and soft_name "app" plus k; the method returns once
     * the refresh indicator is off, meaning the first page has loaded.
     */
    static AppCompatActivity open(int k, String appkey) throws Exception {
        UserStore.getInstance().token = backend.issueToken("demo");
        UserSoft.data soft = new UserSoft.data();
        soft.setAppkey(appkey);
        soft.setSoft_name("app" + k);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SoftInfo", soft);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCREENS[k]).putExtras(bundle);
        AppCompatActivity a = (AppCompatActivity) Robolectric.buildActivity((Class<AppCompatActivity>) SCREENS[k], intent).setup().get();
        await(() -> !((SwipeRefreshLayout) a.findViewById(R.id.refresh)).isRefreshing());
        return a;
    }

    static RecyclerView list(AppCompatActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    static int count(AppCompatActivity a) {
        return list(a).getAdapter().getItemCount();
    }

    /** What row i shows: its card, "|", its other fields. */
    static String row(AppCompatActivity a, int i) {
        RecyclerView.Adapter adapter = list(a).getAdapter();
        // Binding into a new holder, instead of reading laid-out children, lets rows that are off
        // screen be read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(a), 0);
        adapter.bindViewHolder(holder, i);
        return ((TextView) holder.itemView.findViewById(R.id.card)).getText() + "|" + ((TextView) holder.itemView.findViewById(R.id.info)).getText();
    }

    /**
     * Returns true for an empty list, since no row fails the check.
     */
    static boolean allRows(AppCompatActivity a, String text) {
        for (int i = 0; i < count(a); i++) {
            if (!row(a, i).contains(text)) {
                return false;
            }
        }
        return true;
    }

    /** Rows of the app that the server holds with the field's value. */
    static int held(int k, String appkey, String field, String value) {
        // Counts the app's rows where the field exists and its string equals value; passing
        // softappkey with the app key itself counts every row of the app.
        int n = 0;
        for (JsonElement row : backend.table(TABLES[k])) {
            n += row.getAsJsonObject().get("softappkey").getAsString().equals(appkey) && row.getAsJsonObject().has(field)
                    && row.getAsJsonObject().get(field).getAsString().equals(value) ? 1 : 0;
        }
        return n;
    }

    static String newest(int k) {
        // Each matching row overwrites card, so the last row of APP in table order wins; null if
        // the app has none.
        String card = null;
        for (JsonElement row : backend.table(TABLES[k])) {
            card = row.getAsJsonObject().get("softappkey").getAsString().equals(APP) ? row.getAsJsonObject().get(KEYS[k]).getAsString() : card;
        }
        return card;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void choose(int item) {
        dialog().getListView().performItemClick(null, item, item);
        idle();
    }

    static void press(String text) {
        // Looks through the three standard button slots for the label; missing buttons are null
        // and skipped, and no match fails the test.
        for (int b : new int[]{Dialog.BUTTON_POSITIVE, Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_NEUTRAL}) {
            Button button = dialog().getButton(b);
            if (button != null && text.equals(button.getText().toString())) {
                button.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Makes a batch in the create dialog: value is the point value or a number of days. */
    static void create(AppCompatActivity a, int k, int value, int size, String mark) throws Exception {
        // For k 0 the dialog takes a point value in point; the other screens take days in all_time
        // and get card_mode item 2.
        a.findViewById(R.id.add).performClick();
        idle();
        ((EditText) dialog().findViewById(k == 0 ? R.id.point : R.id.all_time)).setText("" + value);
        if (k > 0) {
            ((Spinner) dialog().findViewById(R.id.card_mode)).setSelection(2);
        }
        ((EditText) dialog().findViewById(R.id.size)).setText("" + size);
        ((EditText) dialog().findViewById(R.id.mark)).setText(mark);
        press("生成");
        // A batch counts as created once its mark shows in row 0, the top of the list.
        await(() -> count(a) > 0 && row(a, 0).contains(mark));
    }

    static void search(AppCompatActivity a, String text, int kind) {
        ((EditText) a.findViewById(R.id.search)).setText(text);
        ((EditText) a.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action opens a list dialog; kind is the position picked there: 0 card, 1
        // mark, then the numeric fields the screen offers.
        idle();
        choose(kind);
    }

    static void filter(AppCompatActivity a, int item) {
        a.findViewById(R.id.sort).performClick();
        idle();
        choose(item);
    }

    static void scrollToEnd(AppCompatActivity a) {
        list(a).smoothScrollToPosition(count(a) - 1);
        // Advancing the clock 5 seconds lets the smooth scroll finish, which is what brings in the
        // next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void listsFiftyAPageAndPullToRefreshStartsOver() throws Exception {
        for (int k = 0; k < 3; k++) {
            AppCompatActivity a = open(k, "a13bd9e4aa85a667");
            // 60 new cards on app a1b2c3d4e5f60002 push it past one page, so the first load shows
            // exactly 50.
            create(a, k, 1, 60, "page");
            assertEquals(50, count(a));
            scrollToEnd(a);
            int all = held(k, "a13bd9e4aa85a667", "softappkey", "a13bd9e4aa85a667");
            await(() -> count(a) == all);
            // row returns card|info, so part 0 of the split is the card code.
            String card = row(a, 0).split("\\|")[0];
            search(a, card, 0);
            await(() -> count(a) == 1);
            SwipeRefreshLayout refresh = a.findViewById(R.id.refresh);
            list(a).scrollToPosition(0);
            idle();
            long t = 0;
            // A down at y 10, moves in steps of 50 up to 960 and an up at 1000 drag far enough to
            // start the refresh.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
            for (int y = 10; y < 1000; y += 50) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 1000, 0));
            assertTrue(refresh.isRefreshing());
            // the spinner's animation does not run under Robolectric; at its end the listener runs
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
            // The refresh reloads the first page and clears the search text, which the last two
            // asserts check.
            await(() -> !refresh.isRefreshing());
            assertEquals(50, count(a));
            assertEquals("", ((EditText) a.findViewById(R.id.search)).getText().toString());
        }
    }

    @Test
    public void createsABatchThatAppearsInTheList() throws Exception {
        for (int k = 0; k < 3; k++) {
            AppCompatActivity a = open(k, APP);
            // A value of 7 means 7 points for k 0 and 7 days otherwise, stored as 7 × 1440 = 10080
            // minutes.
            create(a, k, 7, 3, "new" + k);
            assertEquals(3, held(k, APP, "mark", "new" + k));
            // The minutes field is named all_minutes in recards and allminutes in recodes.
            assertEquals(3, held(k, APP, new String[]{"point", "all_minutes", "allminutes"}[k], k == 0 ? "7" : "10080"));
            assertTrue(row(a, 2).contains(k == 0 ? "点数:7" : "时长:10080分钟"));
        }
    }

    @Test
    public void searchesByCardMarkPointUseCountAndMinutes() throws Exception {
        for (int k = 0; k < 3; k++) {
            AppCompatActivity a = open(k, APP);
            // Seeded card codes begin with P, R or C for k 0, 1 or 2, followed by the same suffix.
            String card = "PRC".charAt(k) + "1A2B3C4D5E6F703";
            search(a, card, 0);
            await(() -> count(a) == 1 && row(a, 0).startsWith(card));
            int seeds = held(k, APP, "mark", "seed");
            search(a, "seed", 1);
            await(() -> count(a) == seeds && allRows(a, "seed"));
            if (k == 0) {
                // Kind 2 searches points on the point screen and use count on the code screen;
                // kind 3 searches minutes.
                search(a, "20", 2);
                await(() -> count(a) == 2 && allRows(a, "点数:20"));
            } else if (k == 2) {
                search(a, "2", 2);
                await(() -> count(a) == 1 && row(a, 0).contains("次数:2"));
                search(a, "43200", 3);
                await(() -> count(a) == 1 && row(a, 0).contains("时长:43200分钟"));
            }
        }
    }

    @Test
    public void filtersAndTheNextPageKeepsTheFilter() throws Exception {
        for (int k = 0; k < 3; k++) {
            AppCompatActivity a = open(k, APP);
            create(a, k, 3, 55, "filter" + k);
            // The filter item whose rows show 已使用 sits at position 1 on the recharge screen and 3
            // on the others, with the 未使用 item right after it.
            int used = k == 1 ? 1 : 3;
            filter(a, used);
            await(() -> count(a) == 1 && allRows(a, "已使用"));
            filter(a, used + 1);
            await(() -> count(a) == 50 && allRows(a, "未使用"));
            scrollToEnd(a);
            // Rows beyond 50 must come from a second page fetched with the same filter, which the
            // next assert checks.
            await(() -> count(a) > 50);
            assertTrue(allRows(a, "未使用"));
            // "all" starts over at the first page, the newest card first
            filter(a, 0);
            await(() -> count(a) == 50);
            assertTrue(row(a, 0).startsWith(newest(k)));
            if (k != 1) {
                filter(a, 2);
                await(() -> count(a) == held(0, APP, "frozen", "1") && allRows(a, "冻结"));
                filter(a, 1);
                await(() -> count(a) == 50 && allRows(a, "正常"));
            }
        }
    }

    @Test
    public void exportsToAFileAndCopiesTheListedCards() throws Exception {
        for (int k = 0; k < 3; k++) {
            AppCompatActivity a = open(k, APP);
            search(a, "seed", 1);
            await(() -> allRows(a, "seed"));
            a.findViewById(R.id.export).performClick();
            idle();
            press("导出");
            String message = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
            // The path follows the marker 导出路径: in the dialog message; the file is read as UTF-8
            // and holds one line per listed card.
            String text = new String(Files.readAllBytes(new File(message.split("导出路径:")[1]).toPath()), "UTF-8");
            assertEquals(count(a), text.split("\n").length);
            // Each line starts with a prefix chosen by k, then the card, then the point or
            // duration label.
            assertTrue(text.startsWith((k == 1 ? "充值卡:" : "卡密:") + row(a, 0).split("\\|")[0] + (k == 0 ? " 点数:" : " 时长:")));
            a.findViewById(R.id.export).performClick();
            idle();
            press("复制");
            assertEquals(text, clip(a));
            // a file that cannot be written is reported
            ((UserSoft.data) ReflectionHelpers.getField(a, "softInfo")).setSoft_name("none/app");
            // softInfo is private, so it was changed through ReflectionHelpers; the slash in the
            // new soft_name is what the test relies on to make the export write fail.
            a.findViewById(R.id.export).performClick();
            idle();
            press("导出");
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("导出失败"));
        }
    }

    static String clip(AppCompatActivity a) {
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void deletesEveryListedCardAfterConfirming() throws Exception {
        for (int k = 0; k < 3; k++) {
            AppCompatActivity a = open(k, APP);
            // The seed count is read first to show that deleting the listed cards leaves the app's
            // other rows alone.
            int seeds = held(k, APP, "mark", "seed");
            create(a, k, 1, 2, "del" + k);
            search(a, "del" + k, 1);
            await(() -> count(a) == 2);
            // Delete acts on every card currently listed, here the two found by their mark.
            a.findViewById(R.id.delete).performClick();
            idle();
            press("确定");
            await(() -> count(a) == 0);
            assertEquals(0, held(k, APP, "mark", "del" + k));
            assertEquals(seeds, held(k, APP, "mark", "seed"));
        }
    }

    @Test
    public void tapOnARowCopiesItsCard() throws Exception {
        for (int k = 0; k < 3; k++) {
            AppCompatActivity a = open(k, APP);
            list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
            // Tapping a row puts its card code, without the info text, on the clipboard.
            assertEquals(row(a, 0).split("\\|")[0], clip(a));
        }
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        for (int k = 0; k < 3; k++) {
            AppCompatActivity a = open(k, APP);
            a.findViewById(R.id.back).performClick();
            assertTrue(a.isFinishing());
            // without the app the screen closes at once
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCREENS[k]).putExtra("other", 1);
            // With no SoftInfo extra the screen finishes already during setup.
            assertTrue(Robolectric.buildActivity((Class<AppCompatActivity>) SCREENS[k], intent).setup().get().isFinishing());
        }
    }
}
