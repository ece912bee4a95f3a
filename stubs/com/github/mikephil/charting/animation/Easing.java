// Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting.animation.Easing): easing
// functions handed to the charts' animate calls.
package com.github.mikephil.charting.animation;

public class Easing {

    /** Maps the elapsed fraction of an animation (0..1) to its progress (0..1). */
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            input *= 2f;
            if (input < 1f) {
                return 0.5f * input * input;
            }
            input -= 1f;
            return -0.5f * (input * (input - 2f) - 1f);
        }
    };
}
