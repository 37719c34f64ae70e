// Small replacement for florent37's ViewAnimator, which is not served by any registry: one link of
// a chain, animating its views over its own duration.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class AnimationBuilder {

    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<float[]> translationsY = new ArrayList<>();
    /** Used when duration is not called; the same as a plain ValueAnimator's default. */
    private long duration = 300;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    /** Applies to every animation of this link, wherever it is called in the link. */
    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder translationY(float... y) {
        translationsY.add(y);
        return this;
    }

    /** Starts a new link; its animations run together with this one's. */
    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addBuilder(views);
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.setStartListener(startListener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.setStopListener(stopListener);
        return this;
    }

    public void start() {
        viewAnimator.start();
    }

    List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            for (float[] y : translationsY) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y);
                animator.setDuration(duration);
                animators.add(animator);
            }
        }
        return animators;
    }
}
