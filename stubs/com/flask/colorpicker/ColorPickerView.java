/*
 * Stand-in for the QuadFlask colour picker's ColorPickerView (com.flask.colorpicker, not served):
 * a wheel of colour dots in rings, hue by angle and saturation by ring; a touch picks the dot under
 * the finger.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {FLOWER}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** The colour of ring i, dot j (ring i holds 6 * i dots; ring 0 is the white centre). */
    private int dotColor(int i, int j) {
        return Color.HSVToColor(new float[]{i == 0 ? 0 : 360f * j / (6 * i), (float) i / density, 1});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float c = getWidth() / 2f, step = c / (density + 1);
        for (int i = 0; i <= density; i++) {
            for (int j = 0; j < Math.max(1, 6 * i); j++) {
                double a = i == 0 ? 0 : 2 * Math.PI * j / (6 * i);
                paint.setColor(dotColor(i, j));
                canvas.drawCircle(c + (float) (i * step * Math.cos(a)), c + (float) (i * step * Math.sin(a)), step / 2.5f, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(c, c, step / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float c = getWidth() / 2f, dx = event.getX() - c, dy = event.getY() - c;
        int i = Math.min(density, Math.round((float) Math.hypot(dx, dy) / (c / (density + 1))));
        double a = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
        selectedColor = dotColor(i, i == 0 ? 0 : (int) Math.round(a / (2 * Math.PI) * 6 * i) % (6 * i));
        invalidate();
        return true;
    }
}
