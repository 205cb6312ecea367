/*
 * Edits the remote-notice settings of one UserSoft.data record taken from the intent extra
 * "SoftInfo" and saves them through ApiClient.Requests.updateSoft. onCreate looks up the views,
 * attaches a colour picker to each of the five dialog colour fields and item listeners to the two
 * action spinners, and then loads the record's values into the views. The save button copies every
 * view back into the same record object. It then shows the loading dialog and starts the request
 * with a SaveSoftCallback holding this activity and the record. Spinner positions are stored as
 * the record's integer codes, so the order of each spinner's entries must match those codes.
 */
package com.sytero.ali.Activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import armadillo.ApiClient;
import armadillo.ColorDialogBuilder;
import armadillo.ColorPickListener;
import armadillo.LoadingDialog;
import armadillo.SaveSoftCallback;
import armadillo.NoticeAdditionalActionListener;
import armadillo.NoticeConfirmActionListener;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.sytero.ali.Model.UserSoft;
import com.sytero.ali.R;
import com.sytero.ali.View.BounceScrollView;

public class NoticeActivity extends AppCompatActivity {

    public UserSoft.data softInfo;
    public Toolbar toolbar;

    public EditText noticeTitleEdit;
    public EditText noticeBodyEdit;
    public Switch noticeAutoSwitch;
    public AppCompatSpinner dialogStyleSpinner;
    public AppCompatSpinner cancelSpinner;
    public EditText confirmTextEdit;
    public EditText cancelTextEdit;
    public EditText additionalTextEdit;
    public AppCompatSpinner confirmActionSpinner;
    public AppCompatSpinner additionalActionSpinner;
    public TextInputLayout confirmActionLayout;
    public TextInputLayout additionalActionLayout;
    public EditText confirmActionBodyEdit;
    public EditText additionalActionBodyEdit;
    public EditText titleColorEdit;
    public EditText msgColorEdit;
    public EditText confirmColorEdit;
    public EditText cancelColorEdit;
    public EditText additionalColorEdit;
    public FloatingActionButton saveButton;
    public BounceScrollView bounceScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; findViewById returns null for a
        // missing one, and the first call on that view would throw.
        setContentView(R.layout.activity_notice_info);
        Bundle extras = getIntent().getExtras();
        softInfo = (UserSoft.data) extras.getSerializable("SoftInfo");
        // A missing record ends the activity here, before any view lookup or listener setup runs.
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
            toolbar.setTitle(softInfo.getTitle() + "-远程公告配置");
            setSupportActionBar(toolbar);
            // The back arrow enabled here reaches onOptionsItemSelected as android.R.id.home,
            // which finishes the screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            noticeTitleEdit = findViewById(R.id.notice_title);
            noticeBodyEdit = findViewById(R.id.notice_body);
            noticeAutoSwitch = findViewById(R.id.notice_auto);
            dialogStyleSpinner = findViewById(R.id.notice_dialog_style);
            cancelSpinner = findViewById(R.id.notice_cancel);
            confirmTextEdit = findViewById(R.id.notice_confirm_text);
            cancelTextEdit = findViewById(R.id.notice_cancel_text);
            additionalTextEdit = findViewById(R.id.notice_additional_text);
            confirmActionSpinner = findViewById(R.id.notice_confirm_action);
            additionalActionSpinner = findViewById(R.id.notice_additional_action);
            confirmActionLayout = findViewById(R.id.notice_confirm_action_view);
            additionalActionLayout = findViewById(R.id.notice_additional_action_view);
            confirmActionBodyEdit = findViewById(R.id.notice_confirm_action_body);
            additionalActionBodyEdit = findViewById(R.id.notice_additional_action_body);
            titleColorEdit = findViewById(R.id.dialog_title_color);
            msgColorEdit = findViewById(R.id.dialog_msg_color);
            confirmColorEdit = findViewById(R.id.dialog_confirm_color);
            cancelColorEdit = findViewById(R.id.dialog_cancel_color);
            additionalColorEdit = findViewById(R.id.dialog_additional_color);


            //颜色选择监听
            titleColorEdit.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
            // The key listener just set returns true for KEYCODE_DEL, consuming that key so a
            // key-event delete cannot edit the colour text; other keys return false and take their
            // normal path. Each time the field gains focus, a new picker dialog is built, and
            // losing focus does nothing. The picker always starts at white, whatever colour the
            // field already holds.
            titleColorEdit.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    final ColorDialogBuilder colorDialog = new ColorDialogBuilder(this);
                    // the title and the cancel button go straight to the AlertDialog builder
                    colorDialog.dialogBuilder.setTitle("选择颜色");
                    colorDialog.setInitialColor(Color.WHITE);
                    colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                    colorDialog.pickerView.setDensity(12);
                    // The positive button hands the picked ARGB int here, and it is written into
                    // the focused field as # plus lowercase hex, e.g. Color.WHITE (0xFFFFFFFF)
                    // becomes #ffffffff and opaque red becomes #ffff0000. toHexString adds no
                    // leading zeros, so a colour whose alpha is below 0x10 yields fewer than eight
                    // digits.
                    ColorPickListener colorListener = (dialog, selectedColor, allColors) -> {
                        EditText editText = (EditText) view;
                        editText.setText("#" + Integer.toHexString(selectedColor));
                    };
                    colorDialog.setPositiveButton("确定", colorListener);
                    // Cancel clears the field, so backing out of the picker also erases a colour
                    // that was already there.
                    DialogInterface.OnClickListener cancelListener = (dialog, i) -> {
                        EditText editText = (EditText) view;
                        editText.setText("");
                    };
                    colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                    colorDialog.build().show();

                }
            });
            //颜色选择监听
            msgColorEdit.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
            // Message colour uses the same picker setup as the title colour, with picks and
            // cancels applied to this field through the view argument.
            msgColorEdit.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    final ColorDialogBuilder colorDialog = new ColorDialogBuilder(this);
                    colorDialog.dialogBuilder.setTitle("选择颜色");
                    colorDialog.setInitialColor(Color.WHITE);
                    colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                    colorDialog.pickerView.setDensity(12);
                    ColorPickListener colorListener = (dialog, selectedColor, allColors) -> {
                        EditText editText = (EditText) view;
                        editText.setText("#" + Integer.toHexString(selectedColor));
                    };
                    colorDialog.setPositiveButton("确定", colorListener);
                    DialogInterface.OnClickListener cancelListener = (dialog, i) -> {
                        EditText editText = (EditText) view;
                        editText.setText("");
                    };
                    colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                    colorDialog.build().show();

                }
            });
            //颜色选择监听
            confirmColorEdit.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
            // The confirm-button colour uses the identical picker; because each lambda casts its
            // own view argument, the five listeners can share this body unchanged.
            confirmColorEdit.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    final ColorDialogBuilder colorDialog = new ColorDialogBuilder(this);
                    colorDialog.dialogBuilder.setTitle("选择颜色");
                    colorDialog.setInitialColor(Color.WHITE);
                    colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                    colorDialog.pickerView.setDensity(12);
                    ColorPickListener colorListener = (dialog, selectedColor, allColors) -> {
                        EditText editText = (EditText) view;
                        editText.setText("#" + Integer.toHexString(selectedColor));
                    };
                    colorDialog.setPositiveButton("确定", colorListener);
                    DialogInterface.OnClickListener cancelListener = (dialog, i) -> {
                        EditText editText = (EditText) view;
                        editText.setText("");
                    };
                    colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                    colorDialog.build().show();

                }
            });
            //颜色选择监听
            cancelColorEdit.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
            // The cancel-button colour behaves the same way: confirming writes the hex text and
            // cancelling empties the field.
            cancelColorEdit.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    final ColorDialogBuilder colorDialog = new ColorDialogBuilder(this);
                    colorDialog.dialogBuilder.setTitle("选择颜色");
                    colorDialog.setInitialColor(Color.WHITE);
                    colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                    colorDialog.pickerView.setDensity(12);
                    ColorPickListener colorListener = (dialog, selectedColor, allColors) -> {
                        EditText editText = (EditText) view;
                        editText.setText("#" + Integer.toHexString(selectedColor));
                    };
                    colorDialog.setPositiveButton("确定", colorListener);
                    DialogInterface.OnClickListener cancelListener = (dialog, i) -> {
                        EditText editText = (EditText) view;
                        editText.setText("");
                    };
                    colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                    colorDialog.build().show();

                }
            });
            //颜色选择监听
            additionalColorEdit.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_DEL);
            // The additional-button colour is the last of the five identical pickers, so a change
            // to the picker setup has to be made in all five blocks.
            additionalColorEdit.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    final ColorDialogBuilder colorDialog = new ColorDialogBuilder(this);
                    colorDialog.dialogBuilder.setTitle("选择颜色");
                    colorDialog.setInitialColor(Color.WHITE);
                    colorDialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                    colorDialog.pickerView.setDensity(12);
                    ColorPickListener colorListener = (dialog, selectedColor, allColors) -> {
                        EditText editText = (EditText) view;
                        editText.setText("#" + Integer.toHexString(selectedColor));
                    };
                    colorDialog.setPositiveButton("确定", colorListener);
                    DialogInterface.OnClickListener cancelListener = (dialog, i) -> {
                        EditText editText = (EditText) view;
                        editText.setText("");
                    };
                    colorDialog.dialogBuilder.setNegativeButton("取消", cancelListener);
                    colorDialog.build().show();

                }
            });


            // The listeners are attached before the stored actions are selected below, so those
            // initial selections are delivered to them too. Each listener receives this activity,
            // whose public fields include confirmActionLayout and additionalActionLayout; this
            // class itself never uses those two layouts after looking them up.
            confirmActionSpinner.setOnItemSelectedListener(new NoticeConfirmActionListener(this));
            additionalActionSpinner.setOnItemSelectedListener(new NoticeAdditionalActionListener(this));
            noticeTitleEdit.setText(softInfo.getOpen_notice_title());
            noticeBodyEdit.setText(softInfo.getOpen_notice_body());
            // Stored integers serve directly as positions, e.g. an open_notice_dialog_style of 1
            // selects the second entry.
            dialogStyleSpinner.setSelection(softInfo.getOpen_notice_dialog_style());
            cancelSpinner.setSelection(softInfo.getOpen_notice_cancel());
            confirmActionSpinner.setSelection(softInfo.getOpen_notice_confirm_action());
            additionalActionSpinner.setSelection(softInfo.getOpen_notice_additional_action());
            // The action bodies are loaded and later saved as plain text, whichever action the
            // spinners show.
            confirmActionBodyEdit.setText(softInfo.getOpen_notice_confirm_action_body());
            additionalActionBodyEdit.setText(softInfo.getOpen_notice_additional_action_body());
            confirmTextEdit.setText(softInfo.getOpen_notice_confirm_text());
            cancelTextEdit.setText(softInfo.getOpen_notice_cancel_text());
            additionalTextEdit.setText(softInfo.getOpen_notice_additional_text());

            // Setting text in code does not move focus, so loading the stored colours opens no
            // picker.
            titleColorEdit.setText(softInfo.getDialog_title_color());
            msgColorEdit.setText(softInfo.getDialog_msg_color());
            confirmColorEdit.setText(softInfo.getDialog_confirm_color());
            cancelColorEdit.setText(softInfo.getDialog_cancel_color());
            additionalColorEdit.setText(softInfo.getDialog_additional_color());
            // Only a stored value of exactly 1 checks the switch; any other value leaves the state
            // the layout gives it.
            if (softInfo.getOpen_notice_auto() == 1) {
                noticeAutoSwitch.setChecked(true);
            }
            saveButton.setOnClickListener(v -> {
                // Every field is copied back without validation, including colour text that the
                // picker's cancel may have emptied.
                softInfo.setOpen_notice_title(noticeTitleEdit.getText().toString());
                softInfo.setOpen_notice_body(noticeBodyEdit.getText().toString());
                // The switch is saved as 1 when checked and 0 otherwise, e.g. a stored 2 with the
                // switch left off is saved as 0.
                softInfo.setOpen_notice_auto(noticeAutoSwitch.isChecked() ? 1 : 0);
                softInfo.setOpen_notice_dialog_style(dialogStyleSpinner.getSelectedItemPosition());
                softInfo.setOpen_notice_cancel(cancelSpinner.getSelectedItemPosition());
                softInfo.setOpen_notice_confirm_text(confirmTextEdit.getText().toString());
                softInfo.setOpen_notice_cancel_text(cancelTextEdit.getText().toString());
                softInfo.setOpen_notice_additional_text(additionalTextEdit.getText().toString());
                softInfo.setOpen_notice_confirm_action(confirmActionSpinner.getSelectedItemPosition());
                softInfo.setOpen_notice_additional_action(additionalActionSpinner.getSelectedItemPosition());
                softInfo.setOpen_notice_confirm_action_body(confirmActionBodyEdit.getText().toString());
                softInfo.setOpen_notice_additional_action_body(additionalActionBodyEdit.getText().toString());
                softInfo.setDialog_title_color(titleColorEdit.getText().toString());
                softInfo.setDialog_msg_color(msgColorEdit.getText().toString());
                softInfo.setDialog_confirm_color(confirmColorEdit.getText().toString());
                softInfo.setDialog_cancel_color(cancelColorEdit.getText().toString());
                softInfo.setDialog_additional_color(additionalColorEdit.getText().toString());
                // The loading dialog appears before the request; SaveSoftCallback gets this
                // activity and the same record that was just filled.
                LoadingDialog.getInstance().show(this);
                ApiClient.Requests.updateSoft(new SaveSoftCallback(this, softInfo), softInfo);
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, closing the screen; other menu items fall through to
        // the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
