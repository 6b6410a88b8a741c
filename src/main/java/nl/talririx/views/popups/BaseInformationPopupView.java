/*
 * Base for popups that slide in from the top or bottom edge, follow a vertical drag, and either
 * slide back or slide away when released. setEntryPoint must run once the view has layout params.
 * It anchors the popup, moves it off screen by getPopupHeight, creates the PopupGestureController
 * with this view, and calls onAttached, which by default animates in. onTouchEvent turns touches
 * into drag, tap, snap-back or swipe-away calls on the controller's listener, and this view
 * implements those listener methods. shown is true from onShown until dismiss; subclasses supply
 * the auto-dismiss delay and the progress display.
 */
package nl.talririx.views.popups;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import io.reactivex.disposables.CompositeDisposable;

import app.singleton.SingletonHolder;

import kotlin.NoWhenBranchMatchedException;

import nl.talririx.R;
import nl.talririx.services.parking.Parking4411Service;

import placement.EntryPointPlacement;

/**
 * Presents some information to a user, this popup can be dismissed by the user by swiping it down/ or up (depending on screen entry).
 * Tapping on the view calls {@link #callOnClick()}. Call {@link #setOnClickListener(View.OnClickListener)} to
 * register an OnClickListener to handle this event.
 * <p>
 * The BasePopup handles animating in and out.
 */
public abstract class BaseInformationPopupView<VB extends ViewBinding> extends RelativeLayout implements PopupGestureController.Listener {

    // 1 = enters from the top, 2 = enters from the bottom
    public int entryPoint = 1;

    /**
     * cancelTimers clears this set of disposables rather than disposing it, so it can still accept
     * new ones afterwards.
     */
    public final CompositeDisposable gestureTracker = new CompositeDisposable();

    /**
     * Null until setEntryPoint runs; while it is null, onTouchEvent ignores touches but still
     * returns true.
     */
    public PopupGestureController controller;

    /**
     * Assigned by subclasses; it is cancelled in cancelTimers, which also runs on detach.
     */
    public CountDownTimer autoDismissTimer;

    /**
     * animateIn calls onShown only while this is false, and animateAway calls dismiss only while
     * it is true, so repeated entrances report one show, and a dismiss follows only a show.
     */
    public boolean shown;

    public BaseInformationPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Hook run at the end of setEntryPoint; subclasses can override it to skip the entrance
     * animation.
     */
    public void onAttached() {
        animateIn();
    }


    public BaseInformationPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * belowView is the id of the view the popup is anchored to. If the layout params are not
     * RelativeLayout.LayoutParams, no rule or start offset is set, yet the controller is still
     * created and onAttached still runs.
     */
    public final void setEntryPoint(int entryPoint, int belowView) {
        this.entryPoint = entryPoint;
        // Set the layout params depending on entry point
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        RelativeLayout.LayoutParams lparams = null;

        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            lparams = (RelativeLayout.LayoutParams) layoutParams;
        }

        if (lparams != null) {
            // Both rules are removed first, so calling this again with another entry point leaves
            // only one anchor rule.
            lparams.removeRule(RelativeLayout.ABOVE);
            lparams.removeRule(RelativeLayout.BELOW);
            final float popupHeight = getPopupHeight(entryPoint);
            float startTranslation;

            switch (entryPoint) {
                case 1: {
                    lparams.addRule(RelativeLayout.BELOW, belowView);
                    // Moves the popup fully off its own edge. For example, if the two dimensions
                    // and the measured height sum to 180px, top entry starts at -180 and bottom
                    // entry at +180. Any other entry point throws earlier, in getPopupHeight.
                    startTranslation = -popupHeight;
                    break;
                }
                case 2: {
                    lparams.addRule(RelativeLayout.ABOVE, belowView);
                    startTranslation = popupHeight;
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
            setTranslationY(startTranslation);
        }

        controller = new PopupGestureController(entryPoint, this);
        // onAttached runs after the controller exists, so touches during the entrance are handled.
        onAttached();
    }

    public void onShown() {
        shown = true;
    }

    /**
     * Animate in the Popup, depending on the {@link #entryPoint}
     */
    public final void animateIn() {

        // When a session is running and this popup shows up
        // from the top, don't show the popup
        SingletonHolder companion = Parking4411Service.Companion;
        // A popup entering from the top is not animated while a parking session is active, so it
        // stays at its off-screen offset; bottom popups still animate.
        if (((Parking4411Service) companion.getInstance(getContext())).getActiveParkingSession() != null
            && entryPoint == 1) {
            return;
        }

        // The duration in milliseconds equals the distance in pixels, so a slide from -180 takes
        // 180ms, and a popup already at 0 gets a duration of 0; the overshoot interpolator with
        // tension 0.5 passes 0 slightly before it settles.
        this.animate()
            .translationY(0)
            .setInterpolator(new OvershootInterpolator(0.5f))
            .setDuration((long) Math.abs(this.getTranslationY()))
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // animateAway leaves the view INVISIBLE, so a new entrance restores it; a view
                    // that is GONE is not changed here.
                    if (BaseInformationPopupView.this.getVisibility() == View.INVISIBLE) {
                        BaseInformationPopupView.this.setVisibility(View.VISIBLE);
                    }
                    if (!shown) {
                        onShown();
                    }
                }
            })
            .start();
    }

    /**
     * Slides the popup out towards the edge it entered from.
     */
    public final void animateAway() {
        float translation;
        // The target offset is chosen from EntryPointPlacement.ordinal(entryPoint): 0 moves the
        // popup up and 1 moves it down, each by getPopupHeight; any other result throws.
        switch (EntryPointPlacement.ordinal(entryPoint)) {
            case 0: {
                translation = -getPopupHeight(entryPoint);
                break;
            }
            case 1: {
                translation = getPopupHeight(entryPoint);
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        this.animate()
            .translationY(translation)
            .setDuration(600)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    setVisibility(View.INVISIBLE);
                    if (shown) {
                        dismiss();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.INVISIBLE);
                    if (shown) {
                        dismiss();
                    }
                }
            }).start();
    }


    /**
     * Returns the distance needed to move fully off screen: two dimension resources for the given
     * edge plus the measured height. The measured height is 0 before the view is measured. Entry
     * points other than 1 and 2 throw.
     */
    public final float getPopupHeight(int entryPoint) {
        Resources resources = getContext().getResources();
        switch (entryPoint) {
            case 1: {
                return resources.getDimension(R.dimen.default_toolbar_height) + resources.getDimension(R.dimen.top_filler_height) + getMeasuredHeight();
            }
            case 2: {
                return resources.getDimension(R.dimen.default_tab_height) + resources.getDimension(R.dimen.driving_mode_view_height_plus_shadow) + getMeasuredHeight();
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Returns a delay in milliseconds; WeatherWarningView passes it to its AutoDismissTimer.
     */
    public abstract long getAutoDismissDelay();

    public abstract void updateProgress(float progress);

    /**
     * Subclass overrides call this first; it resets shown so a later entrance reports a new show,
     * and it stops the timers.
     */
    public void dismiss() {
        shown = false;
        cancelTimers();
    }


    public final void cancelTimers() {
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
        }
        gestureTracker.clear();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the timer and the tracked disposables but does not reset shown or call
        // dismiss.
        cancelTimers();
    }

    /**
     * Returns true for every event, so the view consumes the DOWN and keeps receiving MOVE, UP and
     * CANCEL. DOWN records the start point, MOVE forwards a drag offset, and UP or CANCEL
     * classifies the gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        boolean shouldAnmateBack = false;
        float distance = 0;

        if (controller != null) {
            final Integer action = event != null ? event.getAction() : null;
            if (action == null || action != MotionEvent.ACTION_DOWN) {
                if (action != null && action == MotionEvent.ACTION_MOVE) {
                    float rawD = event.getRawY() - controller.touchStartY;
                    // Movement away from the edge the popup entered from is not followed
                    controller.listener.onDragProgress((controller.direction == 1 ? !(rawD > 0) : !(rawD < 0)) ? rawD : 0);
                } else {
                    shouldAnmateBack = (action != null && action == MotionEvent.ACTION_UP)
                        || (action != null && action == MotionEvent.ACTION_CANCEL);
                    if (shouldAnmateBack) {
                        // distance counts movement in either direction, while y counts only
                        // movement toward the entry edge, so a long drag the other way snaps back
                        // instead of counting as a tap.
                        distance = Math.abs(event.getRawY() - controller.touchStartY);
                        float rawD = event.getRawY() - controller.touchStartY;

                        // Movement away from the edge the popup entered from does not count
                        if (controller.direction == 1 ? rawD > 0 : rawD < 0) {
                            rawD = 0;
                        }
                        float y = Math.abs(rawD);

                        long timeDiff = SystemClock.elapsedRealtime() - controller.touchStartTime;

                        // The start values are reset so the next gesture begins fresh.
                        controller.touchStartY = 0;
                        controller.touchStartTime = -1;

                        // If the current move distance is small and the time between DOWN & UP is short
                        // the gesture was a CLICK/TAP

                        if (distance > 15) {
                            if (y > PopupGestureController.SWIPE_AWAY_DISTANCE) {
                                controller.listener.onSwipeAway();
                            } else {
                                controller.listener.onSnapBack();
                            }
                        } else {
                            if (timeDiff > 500) {
                                controller.listener.onSnapBack();
                            } else {
                                controller.listener.onTap();
                            }
                        }
                    }
                }
            } else {
                controller.touchStartY = event.getRawY();
                controller.touchStartTime = SystemClock.elapsedRealtime();
            }
        }
        return true;
    }

    @Override
    public final void onDragProgress(float y) {
        // The drag offset is applied directly, without animation.
        this.setTranslationY(y);
    }

    @Override
    public final void onTap() {
        this.callOnClick();
    }

    @Override
    public final void onSnapBack() {
        // Reuses the entrance animation to return to 0; a top popup with an active parking session
        // stays at its dragged offset, because animateIn returns early.
        this.animateIn();
    }

    @Override
    public final void onSwipeAway() {
        this.animateAway();
    }
}
