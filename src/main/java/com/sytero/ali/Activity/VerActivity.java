/*
 * Edits the app's update notice: the version, the download address and the message. All three
 * fields are plain text, so store cannot throw the integer error and the base class always goes on
 * to save. A blank field is saved as an empty string.
 */
package com.sytero.ali.Activity;

import android.os.Bundle;

import com.sytero.ali.R;

/**
 * The app's update notice: the newest version, where to get it and what it brings.
 */
public class VerActivity extends SoftSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_ver, "-更新配置");
    }

    @Override
    public void show() {
        field(R.id.update_version).setText(softInfo.getUpdate_version());
        field(R.id.update_url).setText(softInfo.getUpdate_url());
        field(R.id.update_msg).setText(softInfo.getUpdate_msg());
    }

    @Override
    public void store() {
        softInfo.setUpdate_version(field(R.id.update_version).getText().toString());
        softInfo.setUpdate_url(field(R.id.update_url).getText().toString());
        softInfo.setUpdate_msg(field(R.id.update_msg).getText().toString());
    }
}
