// Small replacement for florent37's ViewAnimator, which is not served by any registry: the
// callbacks run before and after an animation.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
