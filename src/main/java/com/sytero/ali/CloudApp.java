package com.sytero.ali;

import android.app.Application;
import android.content.Context;

import java.io.File;

import armadillo.SdkClient;

/**
 * The application: keeps its context and the app folders in external storage.
 */
public class CloudApp extends Application {

    public static Context appContext;

    public static File appDir;
    public static File workDir;
    public static File cacheDir;
    public static File outputDir;
    public static File tempDir;

    /** The QQ SDK client that signs in with QQ. */
    public static SdkClient qqClient;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        appDir = new File(getExternalFilesDir(null), "CloudApp");
        workDir = new File(appDir, "work");
        cacheDir = new File(appDir, "cache");
        outputDir = new File(appDir, "output");
        tempDir = new File(appDir, "temp");
        qqClient = SdkClient.createInstance("cloudapp", this);
    }
}
