/*
 * Edits the one text that runs along the top of the app. show fills the field from softInfo, and
 * store writes it back before the base class saves.
 */
package com.sytero.ali.Activity;

import android.os.Bundle;

import com.sytero.ali.R;

/**
 * The text that runs along the top of the app.
 */
public class TopLampActivity extends SoftSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_top_lamp, "-顶部跑马灯配置");
    }

    @Override
    public void show() {
        field(R.id.top_lamp_text).setText(softInfo.getTop_lamp_text());
    }

    @Override
    public void store() {
        softInfo.setTop_lamp_text(field(R.id.top_lamp_text).getText().toString());
    }
}
