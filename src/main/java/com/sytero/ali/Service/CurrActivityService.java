/*
 * Runs as an accessibility service that keeps a small overlay label in the top-start corner of the
 * screen and writes into it the class name from each window-state-changed event. onCreate builds
 * the label and adds it to the WindowManager, onAccessibilityEvent updates its text, and onDestroy
 * removes the same TextView, so the field must stay set between those calls.
 */
package com.sytero.ali.Service;

import android.accessibilityservice.AccessibilityService;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

/**
 * Shows the name of the activity in front in a small window over every app.
 */
public class CurrActivityService extends AccessibilityService {

    public TextView textView;

    @Override
    public void onCreate() {
        super.onCreate();
        textView = new TextView(this);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0x99000000);
        // TYPE_APPLICATION_OVERLAY is used from Android O on and TYPE_PHONE before it; the two
        // flags keep the label from taking focus or touches, so input goes to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(textView, params);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            textView.setText(event.getClassName());
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(textView);
        super.onDestroy();
    }
}
