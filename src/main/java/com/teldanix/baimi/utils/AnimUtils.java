/*
 * Builds vertical slides measured in the view's own height, so they fit a menu of any size; -1
 * starts or ends one full height above its resting place.
 */
package com.teldanix.baimi.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The drop-down menu's slide: in from above, and back up.
 */
public class AnimUtils {
    private static final long DURATION = 200;

    public static Animation showAnimation() {
        return slide(-1f, 0f);
    }

    public static Animation hideAnimation() {
        return slide(0f, -1f);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Each call returns a new 200 ms animation.
        animation.setDuration(DURATION);
        return animation;
    }
}
