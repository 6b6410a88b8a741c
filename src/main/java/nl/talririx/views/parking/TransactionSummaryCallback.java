/*
 * Parking session listener that sends a changed Parking4411Session to the transaction summary in
 * MainDrawerActivity, reusing the current one when possible.
 */
package nl.talririx.views.parking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.fragments.parking.general.ParkingZoneLicensePlateFragment;
import nl.talririx.services.parking.model.common.Parking4411Session;

public final class TransactionSummaryCallback implements ParkingZoneLicensePlateFragment.ParkingSessionListener {
    public final Context context;

    public TransactionSummaryCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onExpanded() {
    }

    @Override
    public void onSessionChanged(Parking4411Session session) {
        Activity activity = TalririxApplication.Companion.getCurrentActivity();
        // This is null unless the current activity is a MainDrawerActivity, so the cast cannot
        // fail.
        MainDrawerActivity mainDrawerActivity = (MainDrawerActivity) (!(activity instanceof MainDrawerActivity) ? null : activity);
        if (mainDrawerActivity != null) {
            mainDrawerActivity.showParking4411TransactionSummary(session);
        } else {
            // Otherwise a new MainDrawerActivity is started from the stored context, carrying the
            // session under the "Parking4411TransactionSummary" extra key.
            Intent intent = new Intent(context, MainDrawerActivity.class);
            intent.putExtra("Parking4411TransactionSummary", session);
            context.startActivity(intent);
        }
    }
}
