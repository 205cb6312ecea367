package armadillo;

import android.view.animation.Interpolator;

/** Eases in: starts slowly and speeds up (quadratic). */
public class EaseInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return t * t;
    }
}
