/*
 * Handles the start button of the avoidance dialog. onClick passes the button's context and the
 * dialog's shownRoute to AcceptRouteHandler, which flags the route service to auto-accept, records
 * a started avoidance action with the bypassed points and report, logs and tracks the acceptance,
 * and starts the route. The countdown is then cancelled and the dialog dismissed. shownRoute is
 * set only once the dialog's map has drawn both routes.
 */
package nl.talririx.controllers.dialogs;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.common.actions.avoidance.StartedAvoidanceAction;
import logging2.AppLogger;
import util.SafeCalls;
import shared.app.core.reports.ReportMapper;
import app.common.core.routing.planner.model.Route;
import text.Analytics;
import app.route.AppRouteService;
import app.route2.TalririxRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;


public final class StartRouteClickListener implements View.OnClickListener {
    public final TextView button;
    public final AvoidanceFullScreenDialog dialog;

    public StartRouteClickListener(TextView textView, AvoidanceFullScreenDialog avoidanceFullScreenDialog) {
        this.button = textView;
        this.dialog = avoidanceFullScreenDialog;
    }

    /**
     * Works like the dialog's timeout handler, but records a started rather than a waited action
     * and reports the state as accepted, together with the click time.
     */
    public final class AcceptRouteHandler extends Lambda<Unit> implements Function2<Context, Route, Unit> {
        public AcceptRouteHandler() {
            super(2);
        }

        @Override
        public Unit invoke(Context ctx, Route foundRoute) {
            Analytics.trackEvent("socrates - route advices action - started");
            AppRouteService.getInstance(ctx).autoAccept = true;
            AvoidanceFullScreenDialog avoidanceDialog = StartRouteClickListener.this.dialog;
            SafeCalls.safeLet(avoidanceDialog.grayedOutPoints, avoidanceDialog.report, new StartedAvoidanceAction(ctx));
            StringBuilder builder = new StringBuilder("User accepted the avoidance route [avoid_id = ");
            BaseReport baseReport = StartRouteClickListener.this.dialog.report;
            String message = builder.append(baseReport != null ? baseReport.getId() : null).append(']').toString();
            BaseReport baseReport2 = StartRouteClickListener.this.dialog.report;
            AppLogger.i(ctx, message, baseReport2 != null ? ReportMapper.map(baseReport2) : null);
            // Click time comes from secondsSinceShown, so it reads 0 seconds if onViewCreated
            // never set the start time.
            Analytics.trackEventWithParams("avoidance pop up", new StringParam("state", "accepted"), new StringParam("extra travel time", StartRouteClickListener.this.dialog.extraTravelTime + " min"), new StringParam("click time", AvoidanceFullScreenDialog.secondsSinceShown(StartRouteClickListener.this.dialog) + " seconden"), new StringParam("category", StartRouteClickListener.this.dialog.report instanceof Incident ? "incident" : "traffic jam"));
            // The route must be the route service's own route subtype, or this cast throws.
            AppRouteService.getInstance(ctx).startRoute((TalririxRoute) foundRoute);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onClick(View view) {
        Context context = this.button.getContext();
        // The route is accepted before the countdown is cancelled and the dialog closes.
        SafeCalls.safeLet(context, this.dialog.shownRoute, new AcceptRouteHandler());
        CountDownTimer timer = this.dialog.timer;
        // Cancelled so the countdown cannot later accept the same route a second time.
        if (timer != null) {
            timer.cancel();
        }
        this.dialog.dismissAllowingStateLoss();
    }
}
