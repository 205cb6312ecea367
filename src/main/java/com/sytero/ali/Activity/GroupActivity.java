package com.sytero.ali.Activity;

import android.os.Bundle;

import com.sytero.ali.R;

/**
 * The join-group run mode: the dialog's title and notice, and the QQ group the user must join.
 */
public class GroupActivity extends SoftSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_group, "-加群验证配置");
    }

    @Override
    public void show() {
        field(R.id.title).setText(softInfo.getTitle());
        field(R.id.notice).setText(softInfo.getNotice());
        field(R.id.qq_group).setText(softInfo.getQq_group());
    }

    @Override
    public void store() {
        softInfo.setTitle(field(R.id.title).getText().toString());
        softInfo.setNotice(field(R.id.notice).getText().toString());
        softInfo.setQq_group(field(R.id.qq_group).getText().toString());
    }
}
