/*
 * A RelativeLayout that inflates its map-alert layout into itself. When showContent is called, it
 * puts the current report's thanks message into the description and switches from the ahead and
 * report-banner sections to the content section. The caller sets report, hasLocation and
 * showDetails before that call, because showContent reads all three. While attached to a window,
 * the view holds one device-button subscription in subscriptions, added on attach and cleared on
 * detach.
 */
package nl.talririx.views.alerts.v2.map;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import databinding.AheadBinding;
import databinding.MapAlertBinding;
import databinding.MapAlertViewBinding;
import databinding.ReportBannerBinding;

import app.singleton.SingletonHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.ui2.ReportUtilsKt;

import lambdas.AutoHideRunnable;

import listeners.BusClickListener;

import mapcontrol.MapController;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;

import us.AlertsComponent;

public final class MapAlertViewAhead extends RelativeLayout {

    public static final int INITIAL_STATE = 0;

    /**
     * Binding.
     */
    public final MapAlertViewBinding binding = MapAlertViewBinding.inflate(LayoutInflater.from(getContext()), this);

    /**
     * Subscriptions while attached to the window.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    public float distance;

    /**
     * Float.MAX_VALUE is the largest finite float, so this starts above every finite distance
     * until it is lowered.
     */
    public float minDistance = Float.MAX_VALUE;

    /**
     * The location of the current user.
     */
    public Location location;

    public long lastAlertTime = -1;

    public boolean showDetails;

    public boolean alertShown;

    public boolean hasLocation;

    /**
     * Current alerted report.
     */
    public BaseReport report;

    public MapAlertViewAhead(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MapAlertViewAhead(final Context context) {
        super(context);
    }

    /**
     * A null report is allowed, and the description then becomes an empty string instead of a
     * thanks message. The ahead and banner sections are hidden before the content section is
     * shown, so after the call the content section is visible and those two are not.
     */
    public final void showContent() {
        // Replace text if it's Christmas
        if (MapController.isChristmas()) {
            ((NightmodeTextView) ((MapAlertBinding) binding.mapAlert).titleText).setText(getContext().getString(R.string.christmas_ho_ho_hoppa));
        }

        // Set description
        ((NightmodeTextView) ((MapAlertBinding) binding.mapAlert).descriptionText).setText(report != null ? ReportUtilsKt.getThanksMessage(report, getContext()) : "");

        // Reset rest of map alert.
        ((NightmodeRelativeLayout) ((AheadBinding) binding.ahead).aheadLayout).setVisibility(GONE);
        ((NightmodeRelativeLayout) ((ReportBannerBinding) binding.reportBanner).bannerLayout).setVisibility(GONE);

        // Show content.
        ((NightmodeLinearLayout) ((MapAlertBinding) binding.mapAlert).contentLayout).setVisibility(VISIBLE);

        // Without a location, the AlertsComponent singleton is asked to showReport with both
        // leading arguments null, passing showDetails on.
        if (!hasLocation) {
            SingletonHolder holder = AlertsComponent.Companion;
            ((AlertsComponent) holder.getInstance(getContext())).showReport(null, null, showDetails);
        }

        // Each call with showDetails posts another runnable through this view, and nothing here
        // removes an earlier one, so two quick calls leave two pending.
        if (showDetails) {
            // 8 sec. show delay!
            MapAlertViewAhead.this.postDelayed(new AutoHideRunnable(MapAlertViewAhead.this, 2), 8000);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscription to device button state.
        subscriptions.add(ConnectedDeviceBusKt.getBusDeviceButton().subscribe(new BusClickListener(this, 13)));
    }

    /**
     * clear() disposes every subscription but leaves the CompositeDisposable usable, so a later
     * re-attach can add to it again, whereas after dispose() any added subscription would be
     * disposed at once.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unsubscribes all streams.
        subscriptions.clear();
    }
}
