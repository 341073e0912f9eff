// Stand-in for AnyLayer 2.5.0's AnimHelper (not served by any reachable registry): the four
// animators this app asks for, made with android.animation.ObjectAnimator.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimHelper {
    private static final long DURATION = 250;

    private AnimHelper() {
    }

    /** Fades the view in. */
    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f).setDuration(DURATION);
    }

    /** Fades the view out. */
    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f).setDuration(DURATION);
    }

    /** Slides the view up from below. */
    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", distance(target), 0f).setDuration(DURATION);
    }

    /** Slides the view down out of sight. */
    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), distance(target))
                .setDuration(DURATION);
    }

    // Before the first layout the view has no height yet: the screen height is far enough.
    private static float distance(View target) {
        int height = target.getHeight();
        return height > 0 ? height : target.getResources().getDisplayMetrics().heightPixels;
    }
}
