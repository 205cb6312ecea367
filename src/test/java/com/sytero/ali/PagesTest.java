package com.sytero.ali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import armadillo.AccessibilityChecker;
import armadillo.HomeFragment;
import armadillo.ListFragment;
import armadillo.UserFragment;
import armadillo.UserStore;

import com.google.gson.JsonObject;
import com.sytero.ali.Activity.SoftInfoActivity;
import com.sytero.ali.Activity.StoreActivity;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.Service.CurrActivityService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class PagesTest extends BackendTest {

    @Before
    public void ownAccount() {
        // a user of these tests only, with two apps copied from the seed app
        if (backend.table("users").toString().indexOf("\"pagestest\"") < 0) {
            JsonObject user = backend.table("users").get(0).getAsJsonObject().deepCopy();
            user.addProperty("username", "pagestest");
            user.addProperty("inject_count", 7);
            backend.table("users").add(user);
            for (String key : new String[]{"pagestest1", "pagestest2"}) {
                JsonObject soft = backend.table("softs").get(0).getAsJsonObject().deepCopy();
                soft.addProperty("owner", "pagestest");
                soft.addProperty("appkey", key);
                soft.addProperty("soft_name", key);
                backend.table("softs").add(soft);
            }
        }
        UserStore.getInstance().token = backend.issueToken("pagestest");
    }

    static <T extends Fragment> T host(T page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    static TextView row(RecyclerView list, int position, int textId) {
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId);
    }

    @Test
    public void listShowsTheAppsAndATapOpensTheirSettings() throws Exception {
        ListFragment page = host(new ListFragment());
        await(() -> page.adapter.getItemCount() == 2 && !page.refreshLayout.isRefreshing());
        RecyclerView list = page.getView().findViewById(R.id.soft_list);
        TextView name = row(list, 1, android.R.id.text1);
        assertEquals("pagestest2", name.getText().toString());
        ((android.view.View) name.getParent()).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SoftInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pagestest2", ((UserSoft.data) started.getExtras().getSerializable("SoftInfo")).appkey);
    }

    @Test
    public void userPageShowsTheAccount() throws Exception {
        UserFragment page = host(new UserFragment());
        await(() -> page.username.getText().toString().equals("pagestest"));
        assertEquals("应用数: 2", page.softCount.getText().toString());
        assertEquals("注入次数: 7", page.injectCount.getText().toString());
        assertEquals("会员到期: 2027-12-31 00:00:00", page.vipTime.getText().toString());
    }

    @Test
    public void qqLoginOnTheAccountPageLogsIn() throws Exception {
        RootActivity a = RootActivityTest.start(null);
        a.showMenu();
        a.menuContainer.getChildAt(2).performClick();
        UserFragment page = (UserFragment) a.currentFragment;
        shadowOf(Looper.getMainLooper()).idle();
        UserStore.getInstance().token = null;
        page.getView().findViewById(R.id.user_qq_login).performClick();
        await(() -> UserStore.getInstance().token != null);
        assertEquals("qq_" + CloudApp.qqClient.getToken().openid, backend.tokens.get(UserStore.getInstance().token));
    }

    @Test
    public void homeShowsTheInjectableModels() throws Exception {
        HomeFragment page = host(new HomeFragment());
        await(() -> page.adapter.getItemCount() == 3);
        RecyclerView list = page.getView().findViewById(R.id.page_content);
        assertEquals("更新检测 (VIP)", row(list, 2, android.R.id.text1).getText().toString());
        assertEquals("title,notice", row(list, 0, android.R.id.text2).getText().toString());
    }

    @Test
    public void storeListsItsItemsAndSearchFiltersThem() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        await(() -> store.adapter.getItemCount() == 2);
        store.toolbar.getMenu().performIdentifierAction(R.id.store_search, 0);
        assertTrue(store.searchView.isSearchOpen());
        store.searchView.input.setText("天气");
        await(() -> store.adapter.getItemCount() == 1);
        assertEquals("天气预报", store.adapter.items.get(0).getApp_name());
        store.onBackPressed();
        await(() -> store.adapter.getItemCount() == 2);
    }

    @Test
    public void serviceShowsTheFrontActivity() {
        CurrActivityService service = Robolectric.buildService(CurrActivityService.class).create().get();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName("com.example.MainActivity");
        service.onAccessibilityEvent(event);
        assertEquals("com.example.MainActivity", service.textView.getText().toString());
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(service.textView));
    }

    @Test
    public void checkerSeesTheServiceSwitchedOn() {
        Context context = CloudApp.appContext;
        String key = Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES;
        Settings.Secure.putString(context.getContentResolver(), key, "com.other/.Reader");
        assertFalse(AccessibilityChecker.isEnabled(context));
        Settings.Secure.putString(context.getContentResolver(), key, "com.other/.Reader:com.sytero.ali/.Service.CurrActivityService");
        assertTrue(AccessibilityChecker.isEnabled(context));
    }
}
