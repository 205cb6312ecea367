package com.sytero.ali;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sytero.backend.Backend;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Base of the tests: one back-end stand-in for the whole run, on a free loopback port, which the
 * app reaches through the ali.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    public static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.withSeed().start(0);
            System.setProperty("ali.server", "http://127.0.0.1:" + backend.port() + "/");
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive off the main thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }
}
