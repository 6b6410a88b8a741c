/*
 * Inflates the navigation-directions layout into this view, checks that each required child
 * exists, and keeps the found children in a binding that the other methods use. Window attachment
 * drives the rest. Attaching registers the view as a shared-preferences listener and, unless the
 * app counts as being in landscape multi-window mode, subscribes three event-bus handlers built
 * with this view. Their Disposables are collected in subscriptions, and detaching unregisters the
 * listener and clears them. The multi-window decision is stored in static MultiWindowState fields.
 * It is computed while checked is still false, and later attaches read the stored result.
 */
package nl.talririx.views;

import a1.ViewFinder;
import app.util.DimensionFunctionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import device.OrientationKt;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;

import java.lang.ref.WeakReference;

import databinding.ViewNavigationDirectionsBinding;

import reactive.BusObservable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import nl.talririx.TalririxApplication;
import nl.talririx.R;
import nl.talririx.fmcore.models.eventbuses.RouteBus;
import nl.talririx.fmcore.views.BaseView;
import nl.talririx.fmcore.views.RoadView;
import nl.talririx.lba.task.MaxSpeedConsumer;

import app.notification.MultiWindowState;

import reports.AlertedReportsConsumer;
import listeners.BusClickListener;
import aw.BusAlertViewTranslateY;

public final class NavigationView extends BaseView implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned only by the constructor, after every required lookup succeeded; setCompactMode
     * reads navigationIcon from it.
     */
    public final ViewNavigationDirectionsBinding binding;
    public boolean compact;
    public String label;
    public float progress;
    public int state;
    /**
     * Holds the bus subscriptions made in onAttachedToWindow; it is cleared rather than disposed
     * on detach, so a later attach can add to it again.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false so the layout root itself is returned, then added as a
        // child by the next line; the binding later casts that root to LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_navigation_directions, this, false);
        addView(view);
        // missingId always names the view currently being looked up, and each step advances it
        // before the next lookup. If any required lookup returns null, control falls out of the
        // nested ifs to the throw with that ID. For example, if navigationIcon is absent, the
        // chain stops with missingId equal to R.id.navigationIcon.
        int missingId = R.id.navigationContainer;
        // navigationContainer, navigationFullscreenContainer and navigationNextInstructionLayout
        // are only checked for presence; none of them is passed into the binding.
        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.navigationContainer) != null) {
            missingId = R.id.navigationExitText;
            TextView navigationExitText = (TextView) ViewFinder.findChildViewById(view, R.id.navigationExitText);
            if (navigationExitText != null) {
                // Optional view, looked up without being required
                ConstraintLayout navigationExitTextContainer = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.navigationExitTextContainer);
                missingId = R.id.navigationFullscreenContainer;
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.navigationFullscreenContainer) != null) {
                    missingId = R.id.navigationIcon;
                    ImageView navigationIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.navigationIcon);
                    if (navigationIcon != null) {
                        missingId = R.id.navigationKmText;
                        TextView navigationKmText = (TextView) ViewFinder.findChildViewById(view, R.id.navigationKmText);
                        if (navigationKmText != null) {
                            missingId = R.id.navigationLaneGuidanceCardView;
                            CardView navigationLaneGuidanceCardView = (CardView) ViewFinder.findChildViewById(view, R.id.navigationLaneGuidanceCardView);
                            if (navigationLaneGuidanceCardView != null) {
                                missingId = R.id.navigationLaneGuidanceLayout;
                                LinearLayout navigationLaneGuidanceLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.navigationLaneGuidanceLayout);
                                if (navigationLaneGuidanceLayout != null) {
                                    missingId = R.id.navigationNextInstructionCardView;
                                    CardView navigationNextInstructionCardView = (CardView) ViewFinder.findChildViewById(view, R.id.navigationNextInstructionCardView);
                                    if (navigationNextInstructionCardView != null) {
                                        missingId = R.id.navigationNextInstructionImage;
                                        ImageView navigationNextInstructionImage = (ImageView) ViewFinder.findChildViewById(view, R.id.navigationNextInstructionImage);
                                        if (navigationNextInstructionImage != null) {
                                            missingId = R.id.navigationNextInstructionLayout;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.navigationNextInstructionLayout) != null) {
                                                missingId = R.id.navigationRoadNameText;
                                                TextView navigationRoadNameText = (TextView) ViewFinder.findChildViewById(view, R.id.navigationRoadNameText);
                                                if (navigationRoadNameText != null) {
                                                    missingId = R.id.navigationRoadView;
                                                    RoadView navigationRoadView = (RoadView) ViewFinder.findChildViewById(view, R.id.navigationRoadView);
                                                    if (navigationRoadView != null) {
                                                        missingId = R.id.navigationSecondText;
                                                        TextView navigationSecondText = (TextView) ViewFinder.findChildViewById(view, R.id.navigationSecondText);
                                                        if (navigationSecondText != null) {
                                                            // Optional view, looked up without being required
                                                            LinearLayout topNavigationContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.topNavigationContainer);
                                                            // Reached only when every required lookup succeeded;
                                                            // the root plus ten children go into the binding,
                                                            // and the return skips the throw.
                                                            this.binding = new ViewNavigationDirectionsBinding((LinearLayout) view, navigationExitText, navigationIcon, navigationKmText,
                                                                    navigationLaneGuidanceCardView, navigationLaneGuidanceLayout, navigationNextInstructionCardView,
                                                                    navigationNextInstructionImage, navigationRoadNameText, navigationRoadView, navigationSecondText);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its full resource name for the exception message, so the
        // failure names the missing view rather than a raw integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setCompactMode(boolean enabled) {
        // The icon's width becomes 65 dp when enabled and 35 dp otherwise, converted to pixels,
        // with -1 (MATCH_PARENT) as height. The fresh LinearLayout.LayoutParams replace the
        // existing ones, so margins or weight from the layout are reset to defaults.
        this.binding.navigationIcon.setLayoutParams(new LinearLayout.LayoutParams((int) DimensionFunctionsKt.dpToPxInt(Integer.valueOf(enabled ? 65 : 35)), -1));
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered before the edit-mode and multi-window early returns, so the listener is
        // active on every attach; onDetachedFromWindow unregisters it unconditionally to match.
        PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        // In the layout editor no app state is read and no bus subscriptions are made.
        if (isInEditMode()) {
            return;
        }
        // The view is hidden while the app runs in multi-window mode
        boolean inMultiWindow = false;
        // On the first pass the result is decided and cached. It counts as multi-window only when
        // a current activity exists, the API level is at least 24 (where
        // Activity.isInMultiWindowMode exists), the activity reports multi-window mode and it is
        // not portrait. With no current activity, false is cached.
        if (!MultiWindowState.checked) {
            MultiWindowState.checked = true;
            WeakReference<Activity> weakReference = TalririxApplication.activityRef;
            Activity currentActivity = TalririxApplication.activityTracker.getCurrentActivity();
            if (currentActivity != null && Build.VERSION.SDK_INT >= 24 && currentActivity.isInMultiWindowMode()
                    && !OrientationKt.isPortrait(currentActivity)) {
                inMultiWindow = true;
            }
            MultiWindowState.inMultiWindow = inMultiWindow;
        } else if (Build.VERSION.SDK_INT >= 24 && MultiWindowState.inMultiWindow) {
            inMultiWindow = true;
        }
        if (inMultiWindow) {
            // 8 is View.GONE: the view takes no layout space and no subscriptions are created, so
            // detach has only the preference listener to undo.
            setVisibility(8);
            return;
        }
        // Each subscribe returns a Disposable that goes into the shared container; the handlers
        // are built with this view, so clearing the container on detach is what ends their
        // delivery to it.
        CompositeDisposable compositeDisposable = this.subscriptions;
        Disposable subscribe = BusAlertViewTranslateY.getBus().subscribe(new AlertedReportsConsumer(this, 8));
        compositeDisposable.add(subscribe);
        CompositeDisposable compositeDisposable2 = this.subscriptions;
        Disposable subscribe2 = ((BusObservable) BusAlertViewTranslateY.busToolBarSizeChanged.getValue()).subscribe(new MaxSpeedConsumer(this, 25));
        compositeDisposable2.add(subscribe2);
        CompositeDisposable compositeDisposable3 = this.subscriptions;
        Disposable subscribe3 = RouteBus.getBusUpdated().subscribe(new BusClickListener(this, 7));
        compositeDisposable3.add(subscribe3);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        // clear() disposes every added subscription but leaves the container open, so the next
        // onAttachedToWindow can add new ones; dispose() would make later additions be disposed
        // immediately.
        this.subscriptions.clear();
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
