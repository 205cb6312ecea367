package com.sytero.ali.Activity;

import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import armadillo.ApiClient;
import armadillo.LoadingDialog;
import armadillo.SaveSoftCallback;

import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;

/**
 * A plain settings screen of one feature of the app passed as "SoftInfo": a form of the feature's
 * fields, saved with the rest of the app's settings; after a good save the result is 200 with the
 * saved "SoftInfo".
 */
public abstract class SoftSettingsActivity extends AppCompatActivity {

    public UserSoft.data softInfo;

    /** Fills the form from softInfo. */
    public abstract void show();

    /** Writes the form into softInfo. */
    public abstract void store();

    public void setUp(int layout, String title) {
        setContentView(layout);
        softInfo = (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(softInfo.getSoft_name() + title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        show();
        findViewById(R.id.save).setOnClickListener(view -> {
            try {
                store();
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入整数", Toast.LENGTH_LONG).show();
                return;
            }
            LoadingDialog.getInstance().show(this);
            ApiClient.Requests.updateSoft(new SaveSoftCallback(this, softInfo), softInfo);
        });
    }

    public EditText field(int id) {
        return findViewById(id);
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
