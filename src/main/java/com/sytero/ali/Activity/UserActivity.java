/*
 * Lists the end users of the app handed in as "SoftInfo", one line per user with the name and the
 * end time. onCreate reads that extra, which must be present, and sets the title to the app name
 * plus a suffix. It then asks the back end for the users with the stored token and the app's
 * appkey. Each user is added to the list's adapter when the reply arrives.
 */
package com.sytero.ali.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import armadillo.ApiClient;
import armadillo.ResultCallback;
import armadillo.SimpleObserver;
import armadillo.UserStore;

import com.sytero.ali.Model.SoftUser;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;

/**
 * The end users of the app passed as "SoftInfo", each with the time their use runs out.
 */
public class UserActivity extends AppCompatActivity {

    public UserSoft.data softInfo;
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        softInfo = (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(softInfo.getSoft_name() + "-用户管理");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The adapter starts empty; ArrayAdapter.add updates the list on each call by default, so
        // the rows appear as the loop adds them.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.user_list)).setAdapter(adapter);

        ApiClient.ServiceHolder.service.getSoftUsers(UserStore.getInstance().token, softInfo.getAppkey()).subscribe(new SimpleObserver(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                SoftUser users = (SoftUser) result;
                // Only the code is checked; a 200 reply with two users adds two lines, each in the
                // form "name  到期: end_time".
                if (users.getCode() != 200) {
                    Toast.makeText(UserActivity.this, users.getMsg(), Toast.LENGTH_LONG).show();
                    return;
                }
                for (SoftUser.data user : users.data) {
                    adapter.add(user.username + "  到期: " + user.end_time);
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(UserActivity.this, "用户获取失败", Toast.LENGTH_LONG).show();
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
