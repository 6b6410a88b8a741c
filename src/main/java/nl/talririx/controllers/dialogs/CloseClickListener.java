/*
 * Handles the decline button of the avoidance dialog. A click logs the close with the report id,
 * sends a denied analytics event with the extra travel time, seconds since the dialog appeared and
 * report category, then cancels the countdown and dismisses the dialog.
 */
package nl.talririx.controllers.dialogs;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import logging2.AppLogger;
import shared.app.core.reports.ReportMapper;
import text.Analytics;

import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;


public final class CloseClickListener implements View.OnClickListener {
    public final NightmodeTextView button;
    public final AvoidanceFullScreenDialog dialog;

    public CloseClickListener(NightmodeTextView nightmodeTextView, AvoidanceFullScreenDialog avoidanceFullScreenDialog) {
        this.button = nightmodeTextView;
        this.dialog = avoidanceFullScreenDialog;
    }

    @Override
    public final void onClick(View view) {
        Analytics.trackEvent("socrates - route advices action - cancelled");
        Context context = this.button.getContext();
        StringBuilder builder = new StringBuilder("User closed avoidance dialog [avoid_id = ");
        BaseReport baseReport = this.dialog.report;
        String message = builder.append(baseReport != null ? baseReport.getId() : null).append(']').toString();
        BaseReport baseReport2 = this.dialog.report;
        AppLogger.i(context, message, baseReport2 != null ? ReportMapper.map(baseReport2) : null);
        // Category is incident for an Incident report and traffic jam for anything else, a null
        // report included.
        Analytics.trackEventWithParams("avoidance pop up", new StringParam("state", "denied"), new StringParam("extra travel time", this.dialog.extraTravelTime + " min"), new StringParam("click time", AvoidanceFullScreenDialog.secondsSinceShown(this.dialog) + " seconden"), new StringParam("category", this.dialog.report instanceof Incident ? "incident" : "traffic jam"));
        // Cancelling before the dismiss keeps the countdown from auto-accepting the route the user
        // just declined.
        CountDownTimer timer = this.dialog.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.dialog.dismissAllowingStateLoss();
    }
}
