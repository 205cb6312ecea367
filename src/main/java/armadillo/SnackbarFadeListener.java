package armadillo;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar bar;

    public SnackbarFadeListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator's value must be a Float. It is used directly as the bar view's alpha, so
        // the animator should run over 0 to 1.
        this.bar.getView().setAlpha((float) valueAnimator.getAnimatedValue());
    }
}
