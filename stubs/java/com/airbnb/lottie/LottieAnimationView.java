/*
 * Stand-in for the Lottie renderer, which is not rebuilt: an ImageView that shows a plain coloured
 * placeholder instead of the named animation and runs an animator of a set length, so that its
 * listeners are told of start and end.
 */
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    private static final long DURATION = 1000;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
    private String animationName;
    private String imageAssetsFolder;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(new ColorDrawable(0xFFFFB300));
    }

    public void setAnimation(String animationName) {
        this.animationName = animationName;
    }

    public void setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void playAnimation() {
        animator.start();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public void pauseAnimation() {
        animator.pause();
    }
}
