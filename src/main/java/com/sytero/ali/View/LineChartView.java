/*
 * Draws two integer series as lines over shared x labels, scaled to one common maximum. The
 * setters keep the caller's lists by reference, and onDraw reads all three, so yValues and
 * y2Values need at least as many entries as xValues or get throws. It draws the labels first, then
 * passes each series to drawLine with the same step, baseline and max.
 */
package com.sytero.ali.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A line chart of two series over the same x labels: the y values in blue, the y2 values in red.
 * It draws the lists it is given, so changes to them show at the next redraw.
 */
public class LineChartView extends View {

    public List<String> xValues;
    public List<Integer> yValues;
    public List<Integer> y2Values;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
        paint.setTextSize(24);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setXValues(List<String> xValues) {
        this.xValues = xValues;
    }

    public void setYValues(List<Integer> yValues) {
        this.yValues = yValues;
    }

    public void setY2Values(List<Integer> y2Values) {
        this.y2Values = y2Values;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Starting at 1 keeps the divisor in drawLine non-zero when every value is 0 or negative.
        int max = 1;
        for (int i = 0; i < xValues.size(); i++) {
            max = Math.max(max, Math.max(yValues.get(i), y2Values.get(i)));
        }
        float step = getWidth() / (float) Math.max(1, xValues.size());
        float bottom = getHeight() - 32;
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < xValues.size(); i++) {
            canvas.drawText(xValues.get(i), i * step + step / 2, getHeight() - 4, paint);
        }
        drawLine(canvas, yValues, Color.BLUE, step, bottom, max);
        drawLine(canvas, y2Values, Color.RED, step, bottom, max);
    }

    public void drawLine(Canvas canvas, List<Integer> values, int color, float step, float bottom, int max) {
        paint.setColor(color);
        for (int i = 1; i < values.size(); i++) {
            // A value v is drawn at bottom - bottom*v/max, so 0 sits on the baseline and max at
            // the top edge: with bottom 200, max 10 and v 5 the point is at y 100.
            canvas.drawLine((i - 1) * step + step / 2, bottom - bottom * values.get(i - 1) / max,
                    i * step + step / 2, bottom - bottom * values.get(i) / max, paint);
        }
    }
}
