/*
 * Builds an edit form for one software record taken from the launching intent and copies each
 * record value into a text field or spinner. It then installs per-field listeners: the five colour
 * fields open a colour picker when they gain focus, and the dialog-style spinner gets its own
 * listener. The same record object is shared with the save handler, which overwrites its fields
 * from the form and sends it through ApiClient with a SaveSoftCallback. The toolbar's home button
 * closes the screen.
 */
package com.sytero.ali.Activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import armadillo.ApiClient;
import armadillo.ColorDialogBuilder;
import armadillo.ColorPickListener;
import armadillo.LoadingDialog;
import armadillo.SaveSoftCallback;
import armadillo.DialogStyleListener;
import armadillo.TextJoiner;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;
import com.sytero.ali.View.BounceScrollView;

/**
 * Edit screen for one UserSoft.data record, passed in under the "SoftInfo" extra. It fills the
 * form from the record and sends the edited record to the back end on save.
 */
public class SingleActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and then mutated in place by the save handler, so any later reader of
     * this object sees the last values written from the form, including partial writes from a save
     * that stopped at integer parsing.
     */
    public UserSoft.data softInfo;
    public Toolbar toolbar;
    public FloatingActionButton saveButton;
    public BounceScrollView bounceScrollView;
    /**
     * The five dialog*Color fields can only be changed through the colour picker or cleared by its
     * cancel button, because their delete-key events are consumed.
     */
    public EditText title,notice,tryMinutes,tryCount,weburl,diyBody,bjUrl,dialogTitleColor,dialogMsgColor,dialogConfirmColor,dialogCancelColor,dialogAdditionalColor;
    /**
     * Each spinner's selected position is stored as the record's integer value and restored with
     * setSelection, so the stored numbers must be valid positions in the spinner's item list.
     */
    public AppCompatSpinner bindMode,dialogStyle,frozen;
    public TextInputLayout diyViewLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_single);

        //绑定数据
        softInfo = (UserSoft.data) getIntent().getExtras().getSerializable("SoftInfo");
        // Closing immediately and returning skips all view setup, so nothing below ever runs
        // against a null record.
        if (softInfo == null){
            finish();
            return;
        }

        //初始化UI
        saveButton = findViewById(R.id.save);
        bounceScrollView = findViewById(R.id.Bounce);
        bounceScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The button is hidden once the scroll offset exceeds the view's Y scale factor and
            // shown otherwise. With the default scale of 1.0, any scroll past the first pixel
            // takes the first branch.
            if (bounceScrollView.getScrollY() > bounceScrollView.getScaleY()) {
                saveButton.hide();
            } else {
                saveButton.show();
            }
        });
        toolbar = findViewById(R.id.toolbar);
        // A fresh StringBuilder is handed to TextJoiner together with the record, a fixed suffix
        // and the toolbar; this class never reads it again.
        StringBuilder builder = new StringBuilder();
        TextJoiner.setToolbarTitle(softInfo, builder, "-单码验证配置", toolbar);

        //设置toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar above; enabling
        // the up arrow makes its clicks arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //初始化文本框
        title = findViewById(R.id.title);
        notice = findViewById(R.id.notice);
        tryMinutes = findViewById(R.id.try_minutes);
        tryCount = findViewById(R.id.try_count);
        weburl = findViewById(R.id.weburl);
        diyBody = findViewById(R.id.diy_body);
        bindMode = findViewById(R.id.bindmode);
        dialogStyle = findViewById(R.id.dialog_style);
        frozen = findViewById(R.id.frozen);
        diyViewLayout = findViewById(R.id.diy_view);
        bjUrl = findViewById(R.id.bj_url);
        dialogTitleColor = findViewById(R.id.dialog_title_color);
        dialogMsgColor = findViewById(R.id.dialog_msg_color);
        dialogConfirmColor = findViewById(R.id.dialog_confirm_color);
        dialogCancelColor = findViewById(R.id.dialog_cancel_color);
        dialogAdditionalColor = findViewById(R.id.dialog_additional_color);

        //赋值
        title.setText(softInfo.getTitle());
        notice.setText(softInfo.getNotice());
        // The stored integer is used directly as an item index, for example a frozen value of 1
        // selects the second entry.
        frozen.setSelection(softInfo.getFrozen());
        // Appending an empty string turns the int into text, so a count of 3 shows as "3" and is
        // parsed back on save.
        tryCount.setText(softInfo.getTry_count()+"");
        tryMinutes.setText(softInfo.getTry_minutes()+"");
        weburl.setText(softInfo.getWeburl());
        bindMode.setSelection(softInfo.getBindmode());
        dialogStyle.setSelection(softInfo.getDialog_style());
        diyBody.setText(softInfo.getDiy_body());
        bjUrl.setText(softInfo.getBj_url());

        //选择框事件
        dialogStyle.setOnItemSelectedListener(new DialogStyleListener(this));

        dialogTitleColor.setText(softInfo.getDialog_title_color());
        dialogMsgColor.setText(softInfo.getDialog_msg_color());
        dialogConfirmColor.setText(softInfo.getDialog_confirm_color());
        dialogCancelColor.setText(softInfo.getDialog_cancel_color());
        dialogAdditionalColor.setText(softInfo.getDialog_additional_color());

        //屏蔽删除键，获得焦点时弹出颜色选择框
        dialogTitleColor.setOnKeyListener((view, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
        // The picker opens only when focus is gained (hasFocus is true), so losing focus never
        // shows a second dialog.
        dialogTitleColor.setOnFocusChangeListener((view,hasFocus) -> {
            if (hasFocus){
                // A new dialog builder is created on every focus gain, so no picker state carries
                // over between openings.
                ColorDialogBuilder colorDialog = new ColorDialogBuilder(SingleActivity.this);
                colorDialog.dialogBuilder.setTitle("选择颜色");
                // Every picker starts from white, not from the colour already in the field.
                colorDialog.setInitialColor(Color.WHITE);
                colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                // Density 12 sets how many colour dots the flower wheel draws.
                colorDialog.pickerView.setDensity(12);
                ColorPickListener colorListener = (dialog, color, allColors) -> {
                    // The focus listener is attached to this EditText, so the view argument is
                    // always the field that gained focus and the cast holds.
                    EditText editText = (EditText) view;
                    // TextJoiner builds the field text from a "#" prefix and the picked int colour
                    // and writes it into the field, replacing its previous value.
                    TextJoiner.setTextWithInt(color, TextJoiner.builder("#"), editText);
                };
                // Picking a colour runs only when the positive button is pressed. The
                // ColorDialogBuilder passes the picker's result on to colorListener.
                colorDialog.setPositiveButton("确定", colorListener);
                // Cancelling clears the field, so saving afterwards stores an empty colour string
                // for this slot.
                DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                    EditText editText = (EditText) view;
                    editText.setText("");
                };
                colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                // Showing the dialog does not clear focus, so the field stays focused after it
                // closes.
                colorDialog.build().show();
            }
        });

        // Returning true only for KEYCODE_DEL consumes delete presses; every other key returns
        // false and is handled normally by the EditText.
        dialogMsgColor.setOnKeyListener((view, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
        // Same picker setup as the title colour, targeting the message colour field; the selected
        // colour or an empty string lands in this field.
        dialogMsgColor.setOnFocusChangeListener((view,hasFocus) -> {
            if (hasFocus){
                ColorDialogBuilder colorDialog = new ColorDialogBuilder(SingleActivity.this);
                colorDialog.dialogBuilder.setTitle("选择颜色");
                colorDialog.setInitialColor(Color.WHITE);
                colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorDialog.pickerView.setDensity(12);
                ColorPickListener colorListener = (dialog, color, allColors) -> {
                    EditText editText = (EditText) view;
                    TextJoiner.setTextWithInt(color, TextJoiner.builder("#"), editText);
                };
                colorDialog.setPositiveButton("确定", colorListener);
                DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                    EditText editText = (EditText) view;
                    editText.setText("");
                };
                colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                colorDialog.build().show();
            }
        });

        dialogConfirmColor.setOnKeyListener((view, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
        // Same picker setup, writing into the confirm-button colour field.
        dialogConfirmColor.setOnFocusChangeListener((view,hasFocus) -> {
            if (hasFocus){
                ColorDialogBuilder colorDialog = new ColorDialogBuilder(SingleActivity.this);
                colorDialog.dialogBuilder.setTitle("选择颜色");
                colorDialog.setInitialColor(Color.WHITE);
                colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorDialog.pickerView.setDensity(12);
                ColorPickListener colorListener = (dialog, color, allColors) -> {
                    EditText editText = (EditText) view;
                    TextJoiner.setTextWithInt(color, TextJoiner.builder("#"), editText);
                };
                colorDialog.setPositiveButton("确定", colorListener);
                DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                    EditText editText = (EditText) view;
                    editText.setText("");
                };
                colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                colorDialog.build().show();
            }
        });

        dialogCancelColor.setOnKeyListener((view, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
        // Same picker setup, writing into the cancel-button colour field.
        dialogCancelColor.setOnFocusChangeListener((view,hasFocus) -> {
            if (hasFocus){
                ColorDialogBuilder colorDialog = new ColorDialogBuilder(SingleActivity.this);
                colorDialog.dialogBuilder.setTitle("选择颜色");
                colorDialog.setInitialColor(Color.WHITE);
                colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorDialog.pickerView.setDensity(12);
                ColorPickListener colorListener = (dialog, color, allColors) -> {
                    EditText editText = (EditText) view;
                    TextJoiner.setTextWithInt(color, TextJoiner.builder("#"), editText);
                };
                colorDialog.setPositiveButton("确定", colorListener);
                DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                    EditText editText = (EditText) view;
                    editText.setText("");
                };
                colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                colorDialog.build().show();
            }
        });

        dialogAdditionalColor.setOnKeyListener((view, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
        // Same picker setup, writing into the additional-button colour field.
        dialogAdditionalColor.setOnFocusChangeListener((view,hasFocus) -> {
            if (hasFocus){
                ColorDialogBuilder colorDialog = new ColorDialogBuilder(SingleActivity.this);
                colorDialog.dialogBuilder.setTitle("选择颜色");
                colorDialog.setInitialColor(Color.WHITE);
                colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorDialog.pickerView.setDensity(12);
                ColorPickListener colorListener = (dialog, color, allColors) -> {
                    EditText editText = (EditText) view;
                    TextJoiner.setTextWithInt(color, TextJoiner.builder("#"), editText);
                };
                colorDialog.setPositiveButton("确定", colorListener);
                DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
                    EditText editText = (EditText) view;
                    editText.setText("");
                };
                colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                colorDialog.build().show();
            }
        });

        //保存按钮点击事件
        saveButton.setOnClickListener(view -> {

            // Title and notice are written to the record before the integer checks, so they are
            // already updated on the record even when parsing fails below.
            softInfo.setTitle(title.getText().toString());
            softInfo.setNotice(notice.getText().toString());
            // Integer.parseInt throws for an empty field, a decimal such as "2.5", or a value
            // beyond int range such as "3000000000"; a negative value such as "-1" is accepted.
            try {
                softInfo.setTry_count(Integer.parseInt(tryCount.getText().toString()));
                softInfo.setTry_minutes(Integer.parseInt(tryMinutes.getText().toString()));
            } catch (NumberFormatException e) {
                // Returning here shows the toast but skips the loading dialog and the network
                // request; the remaining fields keep their old record values.
                Toast.makeText(this, "请输入整数", Toast.LENGTH_LONG).show();
                return;
            }
            softInfo.setWeburl(weburl.getText().toString());
            // Spinner positions are saved as the record's int codes, mirroring the setSelection
            // calls in onCreate.
            softInfo.setBindmode(bindMode.getSelectedItemPosition());
            softInfo.setDialog_style(dialogStyle.getSelectedItemPosition());
            softInfo.setDiy_body(diyBody.getText().toString());
            softInfo.setFrozen(frozen.getSelectedItemPosition());
            softInfo.setBj_url(bjUrl.getText().toString());
            softInfo.setDialog_title_color(dialogTitleColor.getText().toString());
            softInfo.setDialog_msg_color(dialogMsgColor.getText().toString());
            softInfo.setDialog_confirm_color(dialogConfirmColor.getText().toString());
            softInfo.setDialog_cancel_color(dialogCancelColor.getText().toString());
            softInfo.setDialog_additional_color(dialogAdditionalColor.getText().toString());

            // The loading dialog is shown before the request is issued; nothing in this class
            // hides it.
            LoadingDialog.getInstance().show(this);
            // The same mutated record is passed both to the callback and as the request payload.
            ApiClient.Requests.updateSoft(new SaveSoftCallback(this, softInfo), softInfo);
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up button is handled here; its id comes from
        // setDisplayHomeAsUpEnabled.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing returns to the previous screen without saving any edits.
                finish();
                return true;
        }
        // Any other menu item falls through to the default handling, which usually returns false.
        return super.onOptionsItemSelected(item);
    }

}
