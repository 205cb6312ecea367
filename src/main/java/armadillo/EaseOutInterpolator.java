package armadillo;

import android.view.animation.Interpolator;

/** Eases out: starts fast and slows down (quadratic). */
public class EaseOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return t * (2 - t);
    }
}
