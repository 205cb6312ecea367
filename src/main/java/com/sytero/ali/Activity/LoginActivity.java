/*
 * Edits the login-verification settings of one UserSoft.data record passed in the intent extra
 * "SoftInfo" and sends the edited record to the server. onCreate fills the text fields and
 * spinners from the record. The save button copies them back into that same object, then calls
 * ApiClient.Requests.updateSoft with a SaveSoftCallback holding this activity and the record. Each
 * spinner's selected position is stored as the record's integer code, so the entries of each
 * spinner must keep the order of those codes. The toolbar's up arrow closes the screen.
 */
package com.sytero.ali.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import armadillo.ApiClient;
import armadillo.LoadingDialog;
import armadillo.SaveSoftCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;
import com.sytero.ali.View.BounceScrollView;

public class LoginActivity extends AppCompatActivity {

    public UserSoft.data softInfo;
    public Toolbar toolbar;
    public EditText titleEdit;
    public EditText noticeEdit;
    public EditText weburlEdit;
    public EditText reggiveTimeEdit;
    public EditText unbindTimeEdit;
    public AppCompatSpinner bindModeSpinner;
    public AppCompatSpinner loginStyleSpinner;
    public AppCompatSpinner rebindModeSpinner;
    public AppCompatSpinner frozenSpinner;
    public EditText bjUrlEdit;
    public FloatingActionButton saveButton;
    public BounceScrollView bounceScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Bundle extras = getIntent().getExtras();
        softInfo = (UserSoft.data) extras.getSerializable("SoftInfo");
        // Without a record there is nothing to edit, so the activity closes before any view is
        // looked up or any listener is set.
        if (softInfo == null) {
            finish();
        } else {
            saveButton = findViewById(R.id.save);
            bounceScrollView = findViewById(R.id.Bounce);
            bounceScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                if (bounceScrollView.getScrollY() > bounceScrollView.getScaleY()) {
                    saveButton.hide();
                } else {
                    saveButton.show();
                }
            });
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(softInfo.getTitle() + "-登录验证配置");
            setSupportActionBar(toolbar);
            // Enabling home-as-up shows the back arrow, whose clicks arrive in
            // onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            titleEdit = findViewById(R.id.title);
            noticeEdit = findViewById(R.id.notice);
            weburlEdit = findViewById(R.id.weburl);
            reggiveTimeEdit = findViewById(R.id.reggive_time);
            unbindTimeEdit = findViewById(R.id.unbind_time);
            bindModeSpinner = findViewById(R.id.bindmode);
            loginStyleSpinner = findViewById(R.id.login_style);
            rebindModeSpinner = findViewById(R.id.rebindmode);
            frozenSpinner = findViewById(R.id.frozen);
            bjUrlEdit = findViewById(R.id.bj_url);
            titleEdit.setText(softInfo.getTitle());
            noticeEdit.setText(softInfo.getNotice());
            frozenSpinner.setSelection(softInfo.getFrozen());
            // Concatenating with a string turns the int into text; passing the bare int would pick
            // the setText overload that expects a string resource id.
            reggiveTimeEdit.setText(softInfo.getReggive_time() + "");
            unbindTimeEdit.setText(softInfo.getUnbind_time() + "");
            weburlEdit.setText(softInfo.getWeburl());
            // Stored integers are used directly as spinner positions, e.g. a bindmode of 2 selects
            // the third entry.
            bindModeSpinner.setSelection(softInfo.getBindmode());
            rebindModeSpinner.setSelection(softInfo.getRebindmode());
            // The login style opens at the stored dialog_style. Saving writes the chosen position
            // back to it.
            loginStyleSpinner.setSelection(softInfo.getDialog_style());
            bjUrlEdit.setText(softInfo.getBj_url());

            saveButton.setOnClickListener(v -> {
                // Title and notice are written before the integer check, so a rejected number
                // leaves them changed in softInfo even though no request is sent.
                softInfo.setTitle(titleEdit.getText().toString());
                softInfo.setNotice(noticeEdit.getText().toString());
                try {
                    // parseInt accepts only whole decimal numbers within int range: "30" gives 30,
                    // while an empty field, "1.5" or "3000000000" throw and end the save after the
                    // toast; reggive_time is already set when only unbind_time fails.
                    softInfo.setReggive_time(Integer.parseInt(reggiveTimeEdit.getText().toString()));
                    softInfo.setUnbind_time(Integer.parseInt(unbindTimeEdit.getText().toString()));
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请输入整数", Toast.LENGTH_LONG).show();
                    return;
                }
                softInfo.setWeburl(weburlEdit.getText().toString());
                softInfo.setBindmode(bindModeSpinner.getSelectedItemPosition());
                softInfo.setRebindmode(rebindModeSpinner.getSelectedItemPosition());
                softInfo.setDialog_style(loginStyleSpinner.getSelectedItemPosition());
                softInfo.setFrozen(frozenSpinner.getSelectedItemPosition());
                softInfo.setBj_url(bjUrlEdit.getText().toString());
                // The loading dialog is shown first, then the request goes out carrying the same
                // softInfo object that was just filled.
                LoadingDialog.getInstance().show(this);
                ApiClient.Requests.updateSoft(new SaveSoftCallback(this, softInfo), softInfo);
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; every other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
