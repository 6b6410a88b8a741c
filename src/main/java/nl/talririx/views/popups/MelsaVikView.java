/*
 * Route suggestion popup built on BaseInformationPopupView. The constructor inflates the layout,
 * binds seven children, rounds the progress bar, logs a loading event, and starts in a loading
 * state with the shimmers running and the arrow, duration and via texts hidden. It does not
 * animate in when attached; showLoadingMask restores the loading state and animates in. onShown
 * records the show time and logs it, and dismiss logs the seconds since then unless userDismissed
 * is set.
 */
package nl.talririx.views.popups;

import text.Analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import databinding.ModularContentBinding;

import java.util.concurrent.TimeUnit;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.SimpleProgressBar;

import a1.ViewFinder;

public final class MelsaVikView extends BaseInformationPopupView<ModularContentBinding> {

    public final ModularContentBinding binding;

    /**
     * Holds -1 until onShown sets it; the value comes from elapsedRealtime, so changes to the wall
     * clock do not affect it.
     */
    public long shownAtMillis = -1;

    /**
     * When true, dismiss skips its analytics event.
     */
    public boolean userDismissed;

    @Override
    public final void dismiss() {
        // super runs first, so shown is reset and the timers are stopped before the event is
        // logged.
        super.dismiss();
        if (!userDismissed) {
            // Milliseconds are truncated to whole seconds; for example, shown at 10000 and
            // dismissed at 24900 gives 14900ms, which is logged as "14".
            Analytics.logEvent("popup - route suggestion - dismissed",
                new StringParam("dismissedAfter", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - shownAtMillis))),
                new StringParam("device", "phone"));
        }

    }

    public MelsaVikView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View inflatedView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_route_suggestion, this, /*attachToRoot*/false);
        this.addView(inflatedView);

        // Id of the child that is looked up next, reported when it is missing
        int missingId = R.id.destinationNameTextView;
        NightmodeTextView destinationNameTextView = (NightmodeTextView) ViewFinder.findChildViewById(inflatedView, R.id.destinationNameTextView);
        if (destinationNameTextView != null) {
            missingId = R.id.durationTextView;
            TextView durationTextView = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.durationTextView);
            if (durationTextView != null) {
                missingId = R.id.progressBar;
                SimpleProgressBar progressBar = (SimpleProgressBar) ViewFinder.findChildViewById(inflatedView, R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.melsaVikArrow;
                    ImageView melsaVikArrow = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.melsaVikArrow);
                    if (melsaVikArrow != null) {
                        missingId = R.id.shimmerBottom;
                        ShimmerFrameLayout shimmerBottom = (ShimmerFrameLayout) ViewFinder.findChildViewById(inflatedView, R.id.shimmerBottom);
                        if (shimmerBottom != null) {
                            missingId = R.id.shimmerTop;
                            ShimmerFrameLayout shimmerTop = (ShimmerFrameLayout) ViewFinder.findChildViewById(inflatedView, R.id.shimmerTop);
                            if (shimmerTop != null) {
                                missingId = R.id.viaLocationsTextView;
                                NightmodeTextView viaLocationsTextView = (NightmodeTextView) ViewFinder.findChildViewById(inflatedView, R.id.viaLocationsTextView);
                                if (viaLocationsTextView != null) {
                                    // The binding receives the children in a different order from
                                    // the lookups, followed by the value 3; the root is cast to
                                    // NightmodeConstraintLayout.
                                    this.binding = new ModularContentBinding((NightmodeConstraintLayout) inflatedView, destinationNameTextView, durationTextView, progressBar, melsaVikArrow, shimmerBottom,
                                        shimmerTop, viaLocationsTextView, 3);

                                    progressBar.cornerRadius = 16.0f;
                                    // postInvalidate schedules a redraw so the new corner radius
                                    // shows on the next frame.
                                    progressBar.postInvalidate();

                                    // Logged once each time a view is constructed, before any
                                    // show.
                                    Analytics.logEvent("popup - route suggestion - Loading",
                                        new StringParam("value", "true"));

                                    // In the loading state the shimmers are visible and the
                                    // content uses INVISIBLE rather than GONE, so the hidden views
                                    // keep their space and the layout does not change size when
                                    // they appear.
                                    shimmerTop.setVisibility(VISIBLE);
                                    shimmerTop.showShimmer(true);
                                    shimmerBottom.setVisibility(VISIBLE);
                                    shimmerBottom.showShimmer(true);
                                    melsaVikArrow.setVisibility(INVISIBLE);
                                    durationTextView.setVisibility(INVISIBLE);
                                    viaLocationsTextView.setVisibility(INVISIBLE);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onShown() {
        // onShown sets shown itself instead of calling super, so animateIn logs the show only once
        // until dismiss resets it.
        shown = true;

        Analytics.logEvent("popup - route suggestion - shown",
            new StringParam("device", "phone"));

        shownAtMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public final long getAutoDismissDelay() {
        // 15 seconds; this class starts no timer with it.
        return 15000L;
    }

    @Override
    public final void updateProgress(float progress) {
        SimpleProgressBar progressBar = (SimpleProgressBar) this.binding.progressBar;
        // Progress below 1 is passed to the bar with 1 as the second argument and the bar is
        // shown; at 1 or more the bar is hidden.
        if (progress < 1) {
            progressBar.setProgress(progress, 1);
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the popup in its loading state while a route suggestion is calculated: the shimmers
     * run, and the arrow, duration and via texts stay hidden (as when the view is built).
     */
    public final void showLoadingMask() {
        // The children are found again by id on the root; the constructor has already verified
        // that each of these ids exists.
        View root = this.binding.root;
        ShimmerFrameLayout shimmerTop = root.findViewById(R.id.shimmerTop);
        ShimmerFrameLayout shimmerBottom = root.findViewById(R.id.shimmerBottom);
        shimmerTop.setVisibility(VISIBLE);
        shimmerTop.showShimmer(true);
        shimmerBottom.setVisibility(VISIBLE);
        shimmerBottom.showShimmer(true);
        root.findViewById(R.id.melsaVikArrow).setVisibility(INVISIBLE);
        root.findViewById(R.id.durationTextView).setVisibility(INVISIBLE);
        root.findViewById(R.id.viaLocationsTextView).setVisibility(INVISIBLE);
        // animateIn still returns without animating for a top popup while a parking session is
        // active.
        animateIn();
    }

    // This popup is not animated in when it gets attached
    @Override
    public final void onAttached() {}
}
