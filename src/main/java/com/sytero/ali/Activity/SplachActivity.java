/*
 * Edits the start-up picture's address and its display time. The time goes through
 * Integer.parseInt, so an entry that is not an integer makes the base class's save show its
 * integer prompt and skip saving.
 */
package com.sytero.ali.Activity;

import android.os.Bundle;

import com.sytero.ali.R;

/**
 * The app's start-up picture: its address and how many seconds it shows.
 */
public class SplachActivity extends SoftSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_splach, "-启动图配置");
    }

    @Override
    public void show() {
        field(R.id.splach_url).setText(softInfo.getSplach_url());
        // Adding "" turns the int into text, so 3 becomes "3".
        field(R.id.splach_time).setText(softInfo.getSplach_time() + "");
    }

    @Override
    public void store() {
        softInfo.setSplach_url(field(R.id.splach_url).getText().toString());
        softInfo.setSplach_time(Integer.parseInt(field(R.id.splach_time).getText().toString()));
    }
}
