package com.sytero.ali;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does (the manifest's Application, then its launcher activity) against the
 * back-end stand-in and prints what the first screen shows. Not a test: run it with
 * mvn -q test -Dtest=Start (see README.md).
 */
public class Start extends BackendTest {

    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        RootActivity a = (RootActivity) Robolectric.buildActivity(RootActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Application: " + app.getClass().getName() + ", activity: " + launch.getComponent().getClassName());
        System.out.println("Back end: " + System.getProperty("ali.server"));
        System.out.println("Page: " + a.currentFragment.getClass().getSimpleName());
        System.out.println("Menu: " + RootActivityTest.texts(a.menuContainer));
        System.out.println("First screen shows: " + RootActivityTest.texts(a.getWindow().getDecorView()));
    }
}
