/*
 * Shows the parking dashboard and parking button on the map while a parking session is active, the
 * drive state is not DRIVING and no route is active, and hides them otherwise. The constructor
 * first prepares a StopSessionDialog: its positive action stops the current session through
 * Parking4411Service, its negative action dismisses it, and its dismissal re-runs
 * updateViewOrButton. It then inflates and binds the child layout. While attached, four bus
 * subscriptions live in subscriptions and are cleared on detach, and updateViewOrButton decides
 * from activeSession, driveState and hasActiveRoute.
 */
package nl.talririx.views.parking;

import a1.ViewFinder;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import parkingcallbacks.StopSessionCallback;

import sheets.AlertedReportsConsumer;
import sheets.StopSessionDialog;

import wrappers.Function0Callback;

import databinding.SettingsSliderBinding;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import listeners.BusClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.models.enums.DriveState;
import nl.talririx.fmcore.models.eventbuses.DriveStateBus;
import nl.talririx.fmcore.models.eventbuses.RouteBus;
import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.Parking4411DashboardView;

import bus.ReportsSubscriber;

import analytics.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lambdas.AlertSubscriber;
import lambdas.DfuEventConsumer;

public final class ParkingMapLayout extends RelativeLayout {

    public static final int INITIAL_STATE = 0;

    public final SettingsSliderBinding binding;

    public boolean hasActiveRoute;

    public Location location;

    /**
     * UNKNOWN is not DRIVING, so until a drive-state update arrives only activeSession and
     * hasActiveRoute decide what updateViewOrButton shows.
     */
    public DriveState driveState = DriveState.UNKNOWN;

    /**
     * Active parking session.
     */
    public Parking4411Session activeSession;

    /**
     * Passed to stopCurrentParkingSessionFM when the user confirms stopping a session.
     */
    public boolean showButton = true;

    /**
     * Subscriptions while attached to the window.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Dialog you can use to stop a session.
     */
    public final StopSessionDialog stopSessionDialog;

    /**
     * Listener for a completed session.
     */
    public ParkingMapLayout$SessionSummaryListener sessionListener;

    public ParkingMapLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Pre-create session dialog.
        stopSessionDialog = new StopSessionDialog();
        stopSessionDialog.isCancelable = true;
        stopSessionDialog.positiveButtonText = R.string.parking_4411_stop_parking;
        // Nothing here dismisses the dialog. Its loader button, when present, is set loading, and
        // a StopSessionCallback built from this layout and the context is handed to the stop call.
        stopSessionDialog.onPositiveClick = new Function1<StopSessionDialog, Unit>() {
            @Override
            public Unit invoke(final StopSessionDialog stopSessionDialog) {
                // Track stopping session
                AnalyticsTracker.trackEvent("stop session button");

                // Show loading within this dialog.
                if (stopSessionDialog.loaderButton != null) stopSessionDialog.loaderButton.setLoading(true);

                // Stop the session.
                ((Parking4411Service) Parking4411Service.Companion.getInstance(context)).stopCurrentParkingSessionFM(context, showButton, new StopSessionCallback(ParkingMapLayout.this, context));

                return Unit.INSTANCE;
            }
        };
        stopSessionDialog.negativeButtonText = R.string.action_dont_stop;
        stopSessionDialog.onNegativeClick = ParkingMapLayout$DismissAction.INSTANCE;
        // Every dismissal that reaches onDismiss brings both the dashboard and the button in line with the current state.
        stopSessionDialog.onDismiss = new Function0Callback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                updateViewOrButton();
                return Unit.INSTANCE;
            }
        });

        // Inflate child layout.
        final View child = LayoutInflater.from(context).inflate(R.layout.view_parking_map, this, false);
        // The inflate call uses this as parent only for layout parameters, with attachToRoot
        // false, so the child is attached exactly once, here.
        addView(child);

        // Bind the child views; a missing one fails with its resource name.
        int missingId = R.id.parkingButton;
        // missingId always names the lookup in progress: if the button is found but the dashboard
        // is not, it holds R.id.parkingDashboardView and the exception below names that resource.
        Parking4411MapButton button = (Parking4411MapButton) ViewFinder.findChildViewById(child, R.id.parkingButton);
        if (button != null) {
            missingId = R.id.parkingDashboardView;
            Parking4411DashboardView dashboardView = (Parking4411DashboardView) ViewFinder.findChildViewById(child, R.id.parkingDashboardView);
            if (dashboardView != null) {
                binding = new SettingsSliderBinding((RelativeLayout) child, button, dashboardView, 0);

                showButton = true;

                // Session completed view.
                sessionListener = new ParkingMapLayout$SessionSummaryListener(context);
                // This return is the only way the constructor completes; binding is final, so
                // every path that does not assign it ends in the throw below.
                return;
            }
        }
        String resourceName = child.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The dashboard is always set GONE and updated, but the button is refreshed only when
     * shownOnMap actually changes from true to false.
     */
    public final void hideParkingViews() {
        // Hide board
        Parking4411DashboardView dashboardView = (Parking4411DashboardView) binding.parkingDashboardView;
        dashboardView.requestedVisibility = GONE;
        dashboardView.updateVisibility();

        // Hide button
        Parking4411MapButton button = (Parking4411MapButton) binding.parkingButton;
        if (button.shownOnMap) {
            button.shownOnMap = false;
            button.refreshState();
        }
    }

    /** Hides the dashboard only (the map screen's center button); the parking button stays as it is. */
    public final void hideDashboard() {
        Parking4411DashboardView dashboardView = (Parking4411DashboardView) binding.parkingDashboardView;
        dashboardView.requestedVisibility = GONE;
        dashboardView.updateVisibility();
    }

    /**
     * With a session, driveState UNKNOWN and no route, both views are shown; the same session with
     * DRIVING or with an active route, or no session at all, takes the hide branch. As in
     * hideParkingViews, the button is refreshed only on a change.
     */
    public final void updateViewOrButton() {
        if (activeSession != null && driveState != DriveState.DRIVING && !hasActiveRoute) {
            // Show board
            Parking4411DashboardView dashboardView = (Parking4411DashboardView) binding.parkingDashboardView;
            dashboardView.requestedVisibility = VISIBLE;
            dashboardView.updateVisibility();
            // Show button
            Parking4411MapButton button = (Parking4411MapButton) binding.parkingButton;
            if (!button.shownOnMap) {
                button.shownOnMap = true;
                button.refreshState();
            }
        } else {
            // Hide parking views
            hideParkingViews();
        }
    }

    /**
     * Visibility is forced to VISIBLE on every attach, before the four subscriptions are added.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Start by displaying this view.
        setVisibility(VISIBLE);

        // Listen on parking session updates.
        subscriptions.add(Parking4411BusKt.getBus4411Update().subscribe(new DfuEventConsumer(this, 15)));

        // Listen on route updates.
        subscriptions.add(RouteBus.getBusUpdated().subscribe(new AlertSubscriber(this, 12)));

        // Subscription to current location.
        subscriptions.add(ReportsSubscriber.getBusRealTime().subscribe(new AlertedReportsConsumer(this, 24)));

        // Listen on drive state changed.
        subscriptions.add(DriveStateBus.getBusDriveStateChanged().subscribe(new BusClickListener(this, 22)));
    }

    /**
     * clear() disposes all four subscriptions yet keeps the container usable, so the next attach
     * can subscribe again.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unsubscribe all
        subscriptions.clear();
    }
}
