/*
 * Stand-in for no.agens.depth.lib.CircularSplashView (the Depth library, which no registry serves):
 * a view that, when started, grows a circle of its colour with its bitmap in the middle.
 */
package no.agens.depth.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularSplashView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap splash;
    private float progress = 1f;

    public CircularSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSplash(Bitmap splash) {
        this.splash = splash;
        invalidate();
    }

    public void setSplashColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Starts the splash: the circle grows from nothing to the view's size. */
    public void introAnimate() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy) * progress, paint);
        if (splash != null && progress == 1f) {
            canvas.drawBitmap(splash, cx - splash.getWidth() / 2f, cy - splash.getHeight() / 2f, null);
        }
    }
}
