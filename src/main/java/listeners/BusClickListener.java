package listeners;

import android.location.Location;
import android.view.View;

import app.report.DisplaySurface;
import app.report.RateReportManager;

import bindings.ReportBannerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.enums.DriveState;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;
import nl.talririx.views.parking.ParkingMapLayout;
import nl.talririx.views.BaseDrivingModeView;
import nl.talririx.views.RouteView;

import di.ColorScheme;

/**
 * Bus handlers R8 merged into one class; {@code kind} picks the body. Kind 13: a press on the
 * connected device's button answers the map alert's "still there?" question for the report
 * ahead (the blue button yes, the other no), rated from the device, and the alert thanks for it.
 * Kind 22: a new drive state reaches the map's parking layout, which refreshes its views. Kind 2:
 * the GPS connection state reaches a driving-mode view (without a fix its speed shows "-"). Kind 8:
 * the road's max speed reaches the route view, whose "navigate to" text shows while driving. The
 * other kinds its callers name belong to views nothing creates (left out in sources.txt).
 */
public final class BusClickListener implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public BusClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        if (kind == 13) {
            MapAlertViewAhead view = (MapAlertViewAhead) target;
            TalririxDeviceButtonEvent event = (TalririxDeviceButtonEvent) value;
            BaseReport report = view.report;
            Location location = view.location;
            View question = ((ReportBannerBinding) view.binding.questionLayout).container;
            if (event.isPushed() && report != null && location != null && question.getVisibility() == View.VISIBLE) {
                RateReportManager.Companion.getInstance(view.getContext()).rateReport(report, event.isBlueButton(), DisplaySurface.FM_ONE, location, false, null);
                view.showContent();
            }
        } else if (kind == 2) {
            // The plainest reading (the first commit holds no body): without a GPS fix the limit no
            // longer holds, and the max-speed view shows "-", its own text for an unknown limit
            // (MaxSpeedTextView.updateMaxSpeed), until the next update.
            if ((ColorScheme) value != ColorScheme.GPS) {
                ((BaseDrivingModeView) target).getMaxSpeedView().setText("-");
            }
        } else if (kind == 8) {
            // A max-speed update re-applies the "navigate to" text by the drive state the view keeps
            // (kind 27); nothing in the code ties the text to the speed's value.
            RouteView routeView = (RouteView) target;
            routeView.showNavigateTo(routeView.driveState == DriveState.DRIVING);
        } else if (kind == 22) {
            ParkingMapLayout layout = (ParkingMapLayout) target;
            layout.driveState = (DriveState) value;
            layout.updateViewOrButton();
        }
        return Unit.INSTANCE;
    }
}
