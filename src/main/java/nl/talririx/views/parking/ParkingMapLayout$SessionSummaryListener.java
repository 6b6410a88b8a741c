/*
 * Shows the transaction summary of a stopped parking session. A MainDrawerActivity in front gets
 * the converted summary directly; otherwise one is started from the stored context with the
 * summary as an intent extra. onPassedTimeFinished does nothing.
 */
package nl.talririx.views.parking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.features.parking.views.fragments.ParkingZoneLicensePlateBottomSheetFragment;
import nl.talririx.parking.domain.model.Parking4411Session;

public final class ParkingMapLayout$SessionSummaryListener implements ParkingZoneLicensePlateBottomSheetFragment.Listener {

    @Override
    public final void onSessionStopped(final Parking4411Session session) {
        // No session was running (the stop answers success with none): no summary to show.
        if (session == null) return;
        WeakReference<Activity> currentActivityRef = TalririxApplication.activityRef;
        Activity current = TalririxApplication.Companion.getCurrentActivity();
        // unit doubles as a flag that becomes non-null only when the direct path ran, so exactly
        // one of the two paths handles each non-null session.
        Unit unit = null;
        MainDrawerActivity activity = current instanceof MainDrawerActivity ? (MainDrawerActivity) current : null;
        if (activity != null) {
            activity.showParking4411TransactionSummary(SessionSummaryConversion.toSummarySession(session));
            unit = Unit.INSTANCE;
        }
        // No main activity in front: open it with the summary.
        if (unit == null) {
            Intent intent2 = new Intent(context, MainDrawerActivity.class);
            intent2.putExtra("Parking4411TransactionSummary", SessionSummaryConversion.toSummarySession(session));
            context.startActivity(intent2);
        }
    }

    @Override
    public final void onPassedTimeFinished() {
    }

    /**
     * Kept for the listener's lifetime and used only to start MainDrawerActivity when none is in
     * front.
     */
    public final Context context;

    public ParkingMapLayout$SessionSummaryListener(final Context context) {
        this.context = context;
    }
}
