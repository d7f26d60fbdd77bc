package com.adyen.threeds2.internal.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.adyen.threeds2.internal.ui.view.LoadingChallengeView;

final class ChallengeController$1 extends AnimatorListenerAdapter {

    // Counters driving the control flow checks.
    private static int flowCounter;
    private static int flowCounterAlt = 1;

    // The associated challenge controller for this listener.
    private ChallengeController val$controller;

    // View animated out; removed once the transition ends.
    private View val$fromView;

    // View animated in.
    private View val$toView;

    public static Object dispatch(Object[] args, int selector, int offset, int noise) {
        return handleAnimationEnd(args);
    }

    ChallengeController$1(ChallengeController controller, View view, View view2) {
        val$controller = controller;
        val$fromView = view;
        val$toView = view2;
    }

    /**
     * Removes the exiting view, advances the animation queue and reports the challenge as ready
     * once no animation is left and the entering view is not a loading view.
     */
    private static Object handleAnimationEnd(Object[] args) {
        // args holds this listener followed by the animator that ended.
        ChallengeController$1 endListener = (ChallengeController$1) args[0];
        Animator animator = (Animator) args[1];
        int counter = ChallengeController$1.flowCounter;
        int common = counter & 0x43;
        int next = ((counter | 0x43) & ~common) + (common << 1);
        ChallengeController$1.flowCounterAlt = next % 128;
        int parity = next % 2;
        // Listeners are detached first, so a repeated end callback cannot remove the view or poll
        // the queue twice.
        animator.removeAllListeners();
        // The exiting view is removed only after its fade-out has finished.
        endListener.val$controller.removeView(endListener.val$fromView);
        ChallengeController controller = endListener.val$controller;
        // The finished set is polled and the next queued transition is started.
        ChallengeController.dispatch(new Object[]{controller}, -2039612160, 2039612161, System.identityHashCode(controller));
        // Once the transition is completed, notify that the challenge view is ready
        if (endListener.val$controller.animatorQueue.isEmpty()) {
            int counterAlt = ChallengeController$1.flowCounterAlt;
            int step = (counterAlt ^ 0xa) + ((counterAlt & 0xa) << 1) - 1;
            int stepMod = step % 128;
            ChallengeController$1.flowCounter = stepMod;
            int stepParity = step % 2;
            // Landing on a loading view is not reported as a ready challenge.
            if (!(endListener.val$toView instanceof LoadingChallengeView)) {
                int shared = stepMod & 0x21;
                int merged = stepMod ^ 0x21 | shared;
                int sum = (shared & merged) + (merged | shared);
                ChallengeController$1.flowCounterAlt = sum % 128;
                int sumParity = sum % 2;
                endListener.val$controller.listener.onChallengeReady();
                int after = ChallengeController$1.flowCounter + 103;
                ChallengeController$1.flowCounterAlt = after % 128;
                int afterParity = after % 2;
            }
        }
        int exit = ChallengeController$1.flowCounter + 6 - 1;
        ChallengeController$1.flowCounterAlt = exit % 128;
        if (exit % 2 != 0) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // This routes to handleAnimationEnd with this listener and the finished animator.
        dispatch(new Object[]{this, animation}, 605552915, -605552915, System.identityHashCode(this));
    }
}
