/*
 * Cold weather warning popup built on BaseInformationPopupView. The constructor inflates the
 * layout, binds six children and rounds the progress bar. When shown, the popup replaces any
 * running AutoDismissTimer with a new one for its delay, logs a shown event and records the time.
 * dismiss logs the seconds since then.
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

import databinding.ReportBannerBinding;

import java.util.concurrent.TimeUnit;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.views.SimpleProgressBar;

import timers.AutoDismissTimer;

import a1.ViewFinder;

public final class WeatherWarningView extends BaseInformationPopupView<ReportBannerBinding> {

    public final ReportBannerBinding binding;

    /**
     * Holds -1 until onShown sets it from elapsedRealtime.
     */
    public long shownAtMillis = -1;

    @Override
    public final void dismiss() {
        super.dismiss();
        // Logged on every call to dismiss, and the weather type is always COLD_WEATHER.
        Analytics.logEvent("popup - weather info - dismissed",
            new StringParam("weatherType", "COLD_WEATHER"),
            new StringParam("dismissed-after", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - shownAtMillis))));
    }

    public WeatherWarningView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View inflatedView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_weather_warning, this, /*attachToRoot*/false);
        this.addView(inflatedView);
        // Id of the child that is looked up next, reported when it is missing
        int missingId = R.id.progressbar;
        SimpleProgressBar progressBar = (SimpleProgressBar) ViewFinder.findChildViewById(inflatedView, R.id.progressbar);
        if (progressBar != null) {
            missingId = R.id.weatherWarningClose;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.weatherWarningClose);
            if (closeButton != null) {
                missingId = R.id.weatherWarningIcon;
                ImageView icon = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.weatherWarningIcon);
                if (icon != null) {
                    missingId = R.id.weatherWarningRootView;
                    View rootView = ViewFinder.findChildViewById(inflatedView, R.id.weatherWarningRootView);
                    if (rootView != null) {
                        missingId = R.id.weatherWarningSubText;
                        TextView subText = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.weatherWarningSubText);
                        if (subText != null) {
                            missingId = R.id.weatherWarningTitle;
                            TextView title = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.weatherWarningTitle);
                            if (title != null) {
                                // The view found by weatherWarningRootView is stored separately
                                // from inflatedView, which serves as the binding's root.
                                this.binding = new ReportBannerBinding(inflatedView, progressBar, closeButton, icon, rootView, subText, title);
                                progressBar.cornerRadius = 16.0f;
                                progressBar.postInvalidate();
                                return;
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
        shown = true;

        // The earlier timer is cancelled before it is replaced, so a repeated show does not leave
        // two timers running.
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
        }

        // The timer gets this view and the 7000ms delay; the value returned by start is kept so
        // that cancelTimers can stop it.
        autoDismissTimer = new AutoDismissTimer(this, getAutoDismissDelay()).start();
        Analytics.logEvent("popup - weather info - shown", new StringParam("weatherType", "COLD_WEATHER"));
        shownAtMillis = SystemClock.elapsedRealtime();
    }


    /**
     * Unlike MelsaVikView, the bar is always made visible, whatever the progress value, and
     * receives the progress with 1 as the second argument.
     */
    @Override
    public final void updateProgress(float progress) {
        ((SimpleProgressBar) this.binding.progressBar).setVisibility(VISIBLE);
        ((SimpleProgressBar) this.binding.progressBar).setProgress(progress, 1);
    }

    /**
     * 7000ms, passed to AutoDismissTimer in onShown.
     */
    @Override
    public final long getAutoDismissDelay() {
        return 7000L;
    }
}
