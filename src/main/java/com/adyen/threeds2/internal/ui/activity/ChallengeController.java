/*
 * Manages what the hosting challenge activity shows: a loading dialog, then one challenge view per
 * challenge response, chosen by its ACS UI type, with cross-fades between successive views. A
 * static cancelled flag records whether the loading dialog is up, so showLoading and hideLoading
 * each do nothing when the flag already has the state they would set. Views live in the activity's
 * content layout: the first one becomes the content view directly, and later ones are added beside
 * the current one while its content fades out and theirs fades in. Each fade is an AnimatorSet in
 * a FIFO queue whose head is the running animation. When a fade ends, TransitionEndListener
 * removes the exiting view, drops the head and starts the next set, and once the queue is empty
 * and the new view is not a loading view it tells the ChallengeListener the challenge is ready.
 */
package com.adyen.threeds2.internal.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import atd.decoder.DecoderState;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.Request;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.api.challenge.model.HtmlChallenge;
import com.adyen.threeds2.internal.api.challenge.model.OutOfBandChallenge;
import com.adyen.threeds2.internal.api.challenge.model.SelectChallenge;
import com.adyen.threeds2.internal.api.challenge.model.TextChallenge;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AndroidId;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;
import com.adyen.threeds2.internal.ui.view.ChallengeView;
import com.adyen.threeds2.internal.ui.view.HtmlChallengeView;
import com.adyen.threeds2.internal.ui.view.LoadingChallengeView;
import com.adyen.threeds2.internal.ui.view.OutOfBandChallengeView;
import com.adyen.threeds2.internal.ui.view.SelectChallengeView;
import com.adyen.threeds2.internal.ui.view.TextChallengeView;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * This class is responsible for the lifecycle of the ChallengeViews.
 */
final class ChallengeController {

    // The hosting challenge activity, which the ChallengeController has control over.
    private final FragmentActivity activity;

    // Queue used for storing and executing animations.
    final Queue<AnimatorSet> animatorQueue;

    // Listener notified once a challenge view is ready.
    final ChallengeListener listener;

    // Set while the loading dialog is shown, cleared when it is hidden.
    private static boolean cancelled;

    // Loading dialog currently shown, if any.
    private LoadingDialogFragment progressDialog;

    // Counters driving the control flow checks.
    private static int flowCounter;
    private static int flowCounterAlt;

    // Counters driving the checks inside the string decoder.
    private static int decodeCounter;
    private static int decodeCounterAlt = 1;

    // Tables and offsets used to decode the encoded strings.
    private static int keyOffset;
    private static short[] encodedShorts;
    private static byte[] encodedBytes;
    private static int dataOffset;
    private static int charSeed;

    static {
        flowCounterAlt = 1;
        // The encoded tables and offsets must be filled here, before any decodeString call,
        // because showLoading decodes its fragment tags from them.
        initStringTables();
        ViewConfiguration.getPressedStateDuration();
        Color.green(0);
        MotionEvent.axisFromString("");
        ViewConfiguration.getScrollBarSize();
        ExpandableListView.getPackedPositionType(0L);
        int next = flowCounter + 1;
        flowCounterAlt = next % 128;
        if (next % 2 == 0) {
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The queue starts empty, so the first transition queued by animateTransition starts at once;
     * the activity and listener are kept for the controller's lifetime.
     */
    ChallengeController(FragmentActivity activity, ChallengeListener listener) {
        this.activity = activity;
        this.listener = listener;
        animatorQueue = new ArrayDeque<>();
    }

    /**
     * Routes a call to one of the static operations, chosen by the given numbers.
     */
    public static Object dispatch(Object[] args, int selector, int offset, int noise) {
        int notSelector = ~selector;
        int mixed = ~(notSelector | noise);
        int notOffset = ~offset;
        int notNoise = ~noise;
        // The three inputs are folded by bitwise and linear arithmetic into one operation code.
        // Callers pass a fixed selector and offset pair plus a varying third value, and the code
        // routes 1 to advancing the animation queue, 2 to fetching the content layout's first
        // child, and any other value to writing the cancelled flag.
        int operation = selector * 141 + offset * -139 + (~(notSelector | offset) | mixed) * -280
                + (mixed | ~(notOffset | noise)) * 140
                + (~(selector | (notNoise | notOffset)) | (~(offset | (notSelector | notNoise))
                | ~(notSelector | notOffset | noise))) * 140;
        Object result;
        if (operation != 1) {
            if (operation != 2) {
                // Any code other than 1 or 2 lands here, which expects args[0] to be a Boolean.
                result = applyCancelled(args);
            } else {
                ChallengeController controller = (ChallengeController) args[0];
                int entry = flowCounterAlt + 33;
                flowCounter = entry % 128;
                // getChildAt(0) gives the first child, or null when the layout is empty; since
                // addViewToContent inserts challenge views at index 0, this is the most recently
                // added one.
                result = controller.getContentGroup().getChildAt(0);
                int exit = flowCounterAlt + 17;
                flowCounter = exit % 128;
            }
        } else {
            // Code 1 expects args[0] to be the controller whose queue is advanced; the result
            // returned is null.
            result = pollAndStartNext(args);
        }
        return result;
    }

    /**
     * @return The current value of the cancelled flag.
     */
    static boolean isCancelled() {
        int entry = flowCounterAlt + 27;
        int counter = flowCounter = entry % 128;
        // Reads the static flag, so the answer is the same for every controller instance.
        boolean value = cancelled;
        int exit = counter + 59;
        flowCounterAlt = exit % 128;
        return value;
    }

    /**
     * Stores the boolean held in the first argument as the cancelled flag.
     */
    private static Object applyCancelled(Object[] args) {
        // args[0] must be a Boolean, as a null element fails when unboxed. The flag is static, so
        // setting it through one controller affects every other.
        boolean value = (Boolean) args[0];
        int next = flowCounterAlt + 17;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            cancelled = value;
        } else {
            cancelled = value;
            try {
                int trap = 79 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Shows the loading dialog unless it is already shown, reusing an existing dialog fragment if one is found.
     */
    final void showLoading() {
        int entry = flowCounterAlt + 67;
        flowCounter = entry % 128;
        // A true flag means the dialog is already up, so a repeated call returns without creating
        // a second dialog.
        if (!isCancelled()) {
            // The flag is raised before the fragment work below, so it is set whether the dialog
            // is reused or newly created.
            dispatch(new Object[]{Boolean.valueOf(true)}, -1772963764, 1772963764, (int) System.currentTimeMillis());
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            int findLengthKey = -86 - View.MeasureSpec.getSize(0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            byte findMask = (byte) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
            long threadTimeAgain = SystemClock.currentThreadTimeMillis();
            int findStart = -1157132962 + (threadTimeAgain < -1L ? -1 : threadTimeAgain == -1L ? 0 : 1);
            int findSeed = 1290340535 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            short findShift = (short) (TextUtils.getOffsetAfter("", 0) + 103);
            Object[] decodedTag = new Object[1];
            // The lookup tag is decoded at runtime from the static tables into decodedTag[0]; each
            // decoder input is computed from platform calls on fixed arguments.
            decodeString(findLengthKey, findMask, findStart, findSeed, findShift, decodedTag);
            String tag = ((String) decodedTag[0]).intern();
            // Finds a dialog already registered with the fragment manager under this tag, so a
            // second one is not stacked on top of it.
            LoadingDialogFragment fragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(tag);
            // Use existing
            if (fragment != null) {
                int next = flowCounter + 93;
                flowCounterAlt = next % 128;
                // Keeping the found fragment lets hideLoading dismiss it later through
                // progressDialog.
                progressDialog = fragment;
                return;
            } else {
                // No registered dialog was found, so a new one is created and shown under a
                // separately decoded tag.
                progressDialog = LoadingDialogFragment.createInstance();
                FragmentManager showFragmentManager = activity.getSupportFragmentManager();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int showLengthKey = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 87;
                float maxVolume = AudioTrack.getMaxVolume();
                byte showMask = (byte) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                float complexToFloat = TypedValue.complexToFloat(0);
                int showStart = -1157132961 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int showSeed = 1290340535 - View.resolveSize(0, 0);
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                short showShift = (short) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 104);
                Object[] decodedShowTag = new Object[1];
                decodeString(showLengthKey, showMask, showStart, showSeed, showShift, decodedShowTag);
                // DialogFragment.show commits its transaction asynchronously, so the fragment may
                // not be findable by tag right after this line; the flag set above is what stops a
                // duplicate.
                progressDialog.show(showFragmentManager, ((String) decodedShowTag[0]).intern());
            }
        }
        int exit = flowCounter + 27;
        flowCounterAlt = exit % 128;
    }

    /**
     * Hides the loading dialog if it is shown.
     */
    final void hideLoading() {
        // Acts only while the flag says the dialog is up; otherwise the call does nothing.
        if (isCancelled()) {
            int entry = flowCounter + 25;
            flowCounterAlt = entry % 128;
            // The flag is cleared even when no dialog instance is held, so a later showLoading can
            // show a new dialog.
            dispatch(new Object[]{Boolean.valueOf(false)}, -1772963764, 1772963764, (int) System.currentTimeMillis());
            // isAdded guards against dismissing a fragment that is not attached, such as one whose
            // show transaction has not run yet or that was already removed.
            if (progressDialog != null && progressDialog.isAdded()) {
                int next = flowCounter + 77;
                flowCounterAlt = next % 128;
                if (next % 2 != 0) {
                    progressDialog.dismiss();
                    // Dropping the reference makes the next showLoading look up or create a dialog
                    // again.
                    progressDialog = null;
                } else {
                    progressDialog.dismiss();
                    progressDialog = null;
                    try {
                        int trap = 55 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Displays an appropriate ChallengeView corresponding to the challenge response.
     *
     * @param challenge The challenge response.
     */
    final void showChallenge(Challenge challenge) {
        int entry = flowCounter + 3;
        flowCounterAlt = entry % 128;
        // The loading dialog is hidden first so it does not stay over the challenge view being
        // shown.
        hideLoading();

        // The UI type decides which view class is built; each cast below assumes the challenge
        // object has the class matching its type, and a mismatch fails with ClassCastException.
        switch (challenge.getAcsUiType()) {

            case SINGLE_TEXT_INPUT: {
                TextChallengeView textChallengeView = new TextChallengeView(activity);
                // The view is attached first and bound afterwards; when it is the first view,
                // showView may already report readiness to the listener before bindChallenge runs.
                showView(textChallengeView);

                textChallengeView.bindChallenge((TextChallenge) challenge);
                int next = flowCounter + 1;
                flowCounterAlt = next % 128;
                if (next % 2 != 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            case SINGLE_SELECT:
            case MULTI_SELECT:
                // Single and multi select share one view class, which receives the same
                // SelectChallenge type.
                SelectChallengeView selectChallengeView = new SelectChallengeView(activity);
                showView(selectChallengeView);

                selectChallengeView.bindChallenge((SelectChallenge) challenge);
                break;

            case OUT_OF_BAND:
                OutOfBandChallengeView oobChallengeView = new OutOfBandChallengeView(activity);
                showView(oobChallengeView);

                oobChallengeView.bindChallenge((OutOfBandChallenge) challenge);
                break;

            case HTML_UI:
                HtmlChallengeView htmlChallengeView = new HtmlChallengeView(activity);
                showView(htmlChallengeView);

                htmlChallengeView.bindChallenge((HtmlChallenge) challenge);
                break;

            default:
                // Any other UI type fails presentation with an SDK runtime exception.
                throw SdkRuntimeError.CHALLENGE_PRESENTATION_FAILURE.toSdkRuntimeException();
        }
    }

    /**
     * Refreshes the current OOB or HTML challenge view with the latest challenge.
     *
     * @param challenge The latest challenge.
     */
    final void refreshChallenge(Challenge challenge) {
        int entry = flowCounterAlt + 117;
        flowCounter = entry % 128;
        // The current view is the content layout's first child, which is the most recently added
        // challenge view.
        ChallengeView view = getCurrentChallengeView();
        // Nothing is refreshed when no challenge view exists or while a loading view is current.
        if (view == null || (view instanceof LoadingChallengeView)) {
            return;
        }

        // Only out-of-band and HTML challenges are refreshed and other types are ignored; the cast
        // assumes the current view matches the challenge's type.
        switch (challenge.getAcsUiType()) {
            case OUT_OF_BAND:
                ((OutOfBandChallengeView) view).refreshChallenge((OutOfBandChallenge) challenge);
                break;

            case HTML_UI: {
                ((HtmlChallengeView) view).refreshChallenge((HtmlChallenge) challenge);
                int next = flowCounterAlt + 17;
                flowCounter = next % 128;
                break;
            }
        }
    }

    /**
     * Cancels all animations and listeners from the queue and clears it in the end.
     */
    final void clearAnimations() {
        // Drains the queue from its head, so afterwards it is empty and the next enqueueAnimation
        // starts its set at once.
        while (!animatorQueue.isEmpty()) {
            AnimatorSet animatorSet = animatorQueue.poll();
            if (animatorSet != null) {
                int next = flowCounterAlt + 57;
                flowCounter = next % 128;
                if (next % 2 != 0) {
                    animatorSet.cancel();
                    animatorSet.removeAllListeners();
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // Listeners are removed after cancelling, so the set no longer holds its
                // TransitionEndListener.
                animatorSet.cancel();
                animatorSet.removeAllListeners();
            }
            int step = flowCounter + 63;
            flowCounterAlt = step % 128;
        }
    }

    // region VIEW HANDLING

    /**
     * Shows a view. Without a current view it becomes the activity's content view; otherwise the
     * current view is animated out and the new one in.
     *
     * @param toView The view to animate in.
     */
    private void showView(View toView) {
        // The last child is the one drawn on top; null means the content layout has no children
        // yet.
        View lastView = getLastChildView();
        // Animate between views
        if (lastView != null) {
            // Showing the view that is already last does nothing: no animation and no ready
            // notification.
            if (!lastView.equals(toView)) {
                int next = flowCounterAlt + 57;
                flowCounter = next % 128;
                // With an existing view, readiness is reported by TransitionEndListener once the
                // fade finishes, not here.
                animateTransition(lastView, toView);
            }
        } else {
            int next = flowCounter + 25;
            flowCounterAlt = next % 128;
            if (next % 2 != 0) {
                // The first view replaces the whole content view, with no animation.
                activity.setContentView(toView);
                // A loading view is not a challenge, so the listener is not told the challenge is
                // ready.
                if (toView instanceof LoadingChallengeView) {
                    return;
                }
            } else {
                activity.setContentView(toView);
                boolean loading = toView instanceof LoadingChallengeView;
                int marker;
                try {
                    int trap = 29 / 0;
                    marker = !loading ? 63 : 33;
                } catch (Throwable e) {
                    throw e;
                }
                if (marker != 63) {
                    return;
                }
            }
            // For the first real challenge view, readiness is reported at once, since there is no
            // transition to wait for.
            listener.onChallengeReady();
        }
    }

    /**
     * Removes a view from the content layout.
     *
     * @param target The view to remove.
     */
    void removeView(View target) {
        int next = flowCounter + 95;
        flowCounterAlt = next % 128;
        if (next % 2 != 0) {
            // Called from TransitionEndListener to drop the exiting view after its content has
            // faded out.
            getContentGroup().removeView(target);
            int after = flowCounter + 115;
            flowCounterAlt = after % 128;
            if (after % 2 == 0) {
                try {
                    int trap = 82 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        getContentGroup().removeView(target);
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Finds and returns the last child view of the content layout.
     *
     * @return The last child view if found; otherwise null.
     */
    private View getLastChildView() {
        int entry = flowCounter + 5;
        flowCounterAlt = entry % 128;
        ViewGroup contentGroup = getContentGroup();
        int childCount = contentGroup.getChildCount();
        int index = 0;
        // Without children the index stays 0 and getChildAt(0) returns null, which showView reads
        // as having no current view.
        if (childCount > 0) {
            int next = flowCounter + 61;
            flowCounterAlt = next % 128;
            if (next % 2 != 0) {
                index = 1;
            }
            // When index was set to 1 the result is childCount - 1, so 3 children give index 2,
            // the last one.
            index = index != 1 ? childCount * 1 : childCount - 1;
        }
        return contentGroup.getChildAt(index);
    }

    /**
     * Obtains a reference to the ViewGroup content layout of the enclosing Activity.
     *
     * @return The content ViewGroup instance.
     */
    private ViewGroup getContentGroup() {
        int entry = flowCounterAlt + 41;
        flowCounter = entry % 128;
        // android.R.id.content is the frame holding whatever setContentView installed, so the view
        // methods here work on its children directly.
        ViewGroup contentGroup = activity.findViewById(android.R.id.content);
        int exit = flowCounterAlt + 77;
        flowCounter = exit % 128;
        return contentGroup;
    }

    /**
     * Obtains the first child of the content layout if it is a {@link ChallengeView}.
     *
     * @return The {@link ChallengeView}; otherwise null.
     */
    final ChallengeView getCurrentChallengeView() {
        int entry = flowCounter + 111;
        flowCounterAlt = entry % 128;
        if (entry % 2 != 0) {
            // Fetches the content layout's first child through dispatch; since challenge views are
            // inserted at index 0, this is the newest one, which during a fade is the entering
            // view.
            View view = (View) dispatch(new Object[]{this}, 407715232, -407715230, System.identityHashCode(this));
            // A first child that is not a ChallengeView is reported as null.
            if (view instanceof ChallengeView) {
                return (ChallengeView) view;
            }
            int next = flowCounterAlt + 25;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        boolean isChallengeView = (View) dispatch(new Object[]{this}, 407715232, -407715230,
                System.identityHashCode(this)) instanceof ChallengeView;
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Gets the first child view of the content layout.
     */
    private View getTopView() {
        // Same first-child lookup as getCurrentChallengeView, without the type check.
        return (View) dispatch(new Object[]{this}, 407715232, -407715230, System.identityHashCode(this));
    }

    /**
     * Animates a cross-fade between two views.
     *
     * @param first First view (exiting).
     * @param last  Last view (entering).
     */
    private void animateTransition(final View first, final View last) {
        // Both views must contain a scrollView_content child, and only these inner views fade; a
        // missing one makes setAlpha below fail with NullPointerException.
        final View firstContentView = first.findViewById(R.id.scrollView_content);
        final View lastContentView = last.findViewById(R.id.scrollView_content);

        // Alpha is zeroed before the view is attached so its content never draws at full opacity
        // before the fade begins.
        lastContentView.setAlpha(0f);
        // Non-loading views are inserted at index 0 and a loading view at the end; see
        // addViewToContent.
        addViewToContent(last);

        // The exiting content goes from 1 to 0 and the entering content from 0 to 1, played
        // together as one set with the default duration.
        ObjectAnimator firstViewAnimation = ObjectAnimator.ofFloat(firstContentView, View.ALPHA, 1f, 0f);
        ObjectAnimator lastViewAnimation = ObjectAnimator.ofFloat(lastContentView, View.ALPHA, 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(firstViewAnimation, lastViewAnimation);

        // The listener removes the exiting view and advances the queue when this set ends.
        animatorSet.addListener(new TransitionEndListener(this, first, last));
        // The set starts now only if no other transition is running; otherwise it waits its turn
        // in the queue.
        enqueueAnimation(animatorSet);
        int next = flowCounterAlt + 23;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Adds a view to the content layout.
     *
     * @param toView The view to add.
     */
    private void addViewToContent(View toView) {
        int next = flowCounterAlt + 43;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            // The index decides stacking, since children later in the list draw on top.
            ViewGroup content = getContentGroup();
            // A loading view is appended at the end so it covers the challenge; any other view
            // goes to index 0, beneath the rest, which is why getCurrentChallengeView finds it as
            // the first child.
            if (toView instanceof LoadingChallengeView) {
                // Loading view goes on top
                content.addView(toView, content.getChildCount());
                int after = flowCounter + 99;
                flowCounterAlt = after % 128;
                return;
            }
            // Any other challenge view goes to the bottom
            content.addView(toView, 0);
            return;
        }
        getContentGroup();
        boolean loading = toView instanceof LoadingChallengeView;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Adds an animation to the queue so it can be executed orderly as soon as the previous one is cleared.
     *
     * @param toAnimatorSet The animation to add.
     */
    private void enqueueAnimation(AnimatorSet toAnimatorSet) {
        // The head of the queue is the running animation and stays there until it ends, so a
        // non-empty queue means something is running and the new set only waits.
        if (!animatorQueue.isEmpty()) {
            animatorQueue.add(toAnimatorSet);
        } else {
            int entry = flowCounterAlt + 47;
            flowCounter = entry % 128;
            // An empty queue means nothing is running, so the set becomes the head and starts at
            // once. For two quick showChallenge calls, the first set starts here and the second is
            // only added, to be started by pollAndStartNext when the first ends.
            animatorQueue.add(toAnimatorSet);
            toAnimatorSet.start();
            int next = flowCounter + 93;
            flowCounterAlt = next % 128;
            if (next % 2 != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Removes the finished animation from the queue and starts the next one, if any.
     */
    private void pollAnimationQueue() {
        // Dispatches to pollAndStartNext with this controller as the argument.
        dispatch(new Object[]{this}, -2039612160, 2039612161, System.identityHashCode(this));
    }

    /**
     * Removes the head of the controller's animation queue and starts the next queued animation.
     */
    private static Object pollAndStartNext(Object[] args) {
        ChallengeController controller = (ChallengeController) args[0];
        int entry = flowCounter + 63;
        flowCounterAlt = entry % 128;
        // Removes the finished animation, which has been the head since it started.
        controller.animatorQueue.poll();
        if (!controller.animatorQueue.isEmpty()) {
            // peek rather than poll keeps the next set in the queue as the new running head, so
            // later enqueues keep waiting behind it.
            AnimatorSet animatorSet = controller.animatorQueue.peek();
            if (animatorSet != null) {
                int next = flowCounter + 1;
                flowCounterAlt = next % 128;
                if (next % 2 == 0) {
                    animatorSet.start();
                    try {
                        int trap = 6 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    animatorSet.start();
                }
            }
        }
        return null;
    }

    //endregion

    static void initStringTables() {
        // Fills the static tables and offsets read by decodeString; this has to run before the
        // first decode.
        dataOffset = -942250200;
        charSeed = 809034268;
        encodedBytes = new byte[]{50, 22, 43, 24, 22, 22, 1, 44, 9, 56, 27, 23, 23, 21, 2, 21};
        keyOffset = -2094131748;
    }

    /**
     * Decodes an encoded string from the static tables and stores it in {@code result[0]}.
     */
    private static void decodeString(int lengthKey, byte mask, int start, int seed, short shift, Object[] result) {
        // The state object carries the read index, the previous and current characters and the
        // loop position across the decoding steps.
        DecoderState state = new DecoderState();
        StringBuilder builder = new StringBuilder();
        // The output length comes from combining lengthKey with the static keyOffset.
        int length = AndroidId.Companion.combine(lengthKey, keyOffset);
        int fallback;
        // A result of -1 selects the path that derives the length from the table entry at start
        // instead.
        if (length == -1) {
            fallback = 1;
        } else {
            fallback = 0;
        }
        if (fallback != 0) {
            int next = decodeCounterAlt + 29;
            decodeCounter = next % 128;
            if (next % 2 != 0) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] transformed = new byte[count];
                for (int i = 0; i < count; i++) {
                    int step = decodeCounter + 11;
                    decodeCounterAlt = step % 128;
                    transformed[i] = Request.Builder.transformByte(bytes[i]);
                }
                bytes = transformed;
            }
            if (bytes != null) {
                int step = decodeCounter + 117;
                decodeCounterAlt = step % 128;
                length = (byte) (step % 2 == 0
                        ? (byte) (int) (encodedBytes[AndroidId.Companion.combine(start, dataOffset)]
                        | 0x22a72a72832e1589L) << (int) (keyOffset % 2497011189715703177L)
                        : (byte) (int) (encodedBytes[AndroidId.Companion.combine(start, dataOffset)]
                        ^ 0x22a72a72832e1589L) + (int) (keyOffset ^ 0x22a72a72832e1589L));
            } else {
                length = (short) ((short) (int) (encodedShorts[start + (int) (dataOffset ^ 0x22a72a72832e1589L)]
                        ^ 0x22a72a72832e1589L) + (int) (keyOffset ^ 0x22a72a72832e1589L));
            }
        }
        // A length of zero or below skips decoding and yields an empty string.
        if (length > 0) {
            // Characters are read from state.index downward, from a position derived from start
            // and length toward lower indexes.
            state.index = start + length - 2 + (int) (dataOffset ^ 0x22a72a72832e1589L)
                    + (fallback != 0 ? 1 : 0);
            ((StringBuilder) JsonWebKey.seedDecoder(state, seed, charSeed, builder)).append(state.current);
            state.previous = state.current;
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] transformed = new byte[count];
                for (int i = 0; i < count; i++) {
                    transformed[i] = (byte) (int) (bytes[i] ^ 0x22a72a72832e1589L);
                }
                bytes = transformed;
            }
            int useBytes = bytes != null ? 1 : 0;
            state.position = 1;
            // Each further character is the previous character plus the next table entry after
            // adding shift and XOR with mask, so every output character depends on all earlier
            // ones.
            while (state.position < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (encodedBytes[state.index--] ^ 0x22a72a72832e1589L);
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                } else {
                    short value = (short) (int) (encodedShorts[state.index--] ^ 0x22a72a72832e1589L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                    int step = decodeCounterAlt + 71;
                    decodeCounter = step % 128;
                }
                builder.append(state.current);
                state.previous = state.current;
                state.position++;
            }
        }
        String text = builder.toString();
        int exit = decodeCounterAlt + 117;
        decodeCounter = exit % 128;
        if (exit % 2 != 0) {
            try {
                int trap = 51 / 0;
                result[0] = text;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The decoded text is handed back through result[0], since the method itself returns
        // nothing.
        result[0] = text;
    }

    /**
     * Sets the cancelled flag.
     */
    private static void setCancelled(boolean cancel) {
        // Routes through dispatch with the same fixed pair that showLoading and hideLoading use to
        // write the flag.
        dispatch(new Object[]{Boolean.valueOf(cancel)}, -1772963764, 1772963764, (int) System.currentTimeMillis());
    }

    /**
     * Ends a view transition: removes the exiting view and moves the animation queue forward.
     */
    private static final class TransitionEndListener extends AnimatorListenerAdapter {

        // Counters driving the control flow checks.
        private static int flowCounter;
        private static int flowCounterAlt = 1;

        // The associated challenge controller for this listener.
        private ChallengeController controller;

        // View animated out; removed once the transition ends.
        private View fromView;

        // View animated in.
        private View toView;

        /**
         * Ignores its three numeric inputs and always handles an animation end; args must hold the
         * listener and the finished Animator.
         */
        public static Object dispatch(Object[] args, int selector, int offset, int noise) {
            return handleAnimationEnd(args);
        }

        /**
         * Holds both views of one transition, so the exiting one can be removed and the entering
         * one checked when the set ends.
         */
        TransitionEndListener(ChallengeController controller, View fromView, View toView) {
            this.controller = controller;
            this.fromView = fromView;
            this.toView = toView;
        }

        /**
         * Removes the exiting view, advances the animation queue and reports the challenge as ready
         * once no animation is left and the entering view is not a loading view.
         */
        private static Object handleAnimationEnd(Object[] args) {
            TransitionEndListener endListener = (TransitionEndListener) args[0];
            Animator animator = (Animator) args[1];
            int counter = TransitionEndListener.flowCounter;
            int common = counter & 0x43;
            int next = ((counter | 0x43) & ~common) + (common << 1);
            TransitionEndListener.flowCounterAlt = next % 128;
            // Detaching listeners first keeps this handler from running again for the same set.
            animator.removeAllListeners();
            // The exiting view is removed only now, after its content has faded out.
            endListener.controller.removeView(endListener.fromView);
            ChallengeController controller = endListener.controller;
            // Advances the controller's queue, dropping this finished set and starting the next
            // waiting one, if any.
            ChallengeController.dispatch(new Object[]{controller}, -2039612160, 2039612161, System.identityHashCode(controller));
            // Once the transition is completed, notify that the challenge view is ready
            if (endListener.controller.animatorQueue.isEmpty()) {
                // Readiness waits until no transition is queued: with two back-to-back transitions
                // the listener is told once, after the second ends, and only if its entering view
                // is not a loading view.
                int counterAlt = TransitionEndListener.flowCounterAlt;
                int step = (counterAlt ^ 0xa) + ((counterAlt & 0xa) << 1) - 1;
                int stepMod = step % 128;
                TransitionEndListener.flowCounter = stepMod;
                // An entering loading view is not a ready challenge, so no notification is sent.
                if (!(endListener.toView instanceof LoadingChallengeView)) {
                    int shared = stepMod & 0x21;
                    int merged = stepMod ^ 0x21 | shared;
                    int sum = (shared & merged) + (merged | shared);
                    TransitionEndListener.flowCounterAlt = sum % 128;
                    endListener.controller.listener.onChallengeReady();
                    int after = TransitionEndListener.flowCounter + 103;
                    TransitionEndListener.flowCounterAlt = after % 128;
                }
            }
            int exit = TransitionEndListener.flowCounter + 6 - 1;
            TransitionEndListener.flowCounterAlt = exit % 128;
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
            // Forwards this listener and the finished animation to handleAnimationEnd through the
            // nested dispatch.
            dispatch(new Object[]{this, animation}, 605552915, -605552915, System.identityHashCode(this));
        }
    }
}
