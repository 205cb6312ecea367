package com.sytero.ali;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main window against the back-end stand-in. */
public class RootActivityTest extends BackendTest {

    static RootActivity start() {
        return Robolectric.buildActivity(RootActivity.class).setup().get();
    }

    static String menu(RootActivity a) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < a.menuContainer.getChildCount(); i++) {
            s.append(((TextView) a.menuContainer.getChildAt(i).findViewById(R.id.item_text)).getText()).append('|');
        }
        return s.toString();
    }

    @Test
    public void startsWithFiveMenuItems() {
        RootActivity a = start();
        assertEquals("首页|应用列表|个人中心|商店|当前活动|", menu(a));
    }
}
