/*
 * IntentService that carries out a rating delivered through a PendingIntent. createRatingIntent
 * packs the rating, the report and a notification id into extras under "r", "m" and "n", and
 * onHandleIntent unpacks them, passes ratings 1 or 2 to RatingManager and then cancels that
 * notification.
 */
package nl.talririx.services.rating;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;

import location.CurrentLocation;

import rating.RatingManager;

import notifications.NotificationManagerWrapper;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public class RatingService extends IntentService {
    public RatingService() {
        super("RatingService");
    }

    /**
     * Android ignores extras when matching PendingIntents, so callers that need separate pending
     * intents for different ratings or reports must give each one its own requestCode.
     */
    public static PendingIntent createRatingIntent(ContextWrapper context, BaseReport baseReport, int rating, int notId, int requestCode) {
        Intent intent1 = new Intent(context, RatingService.class);
        intent1.putExtra("r", rating);
        intent1.putExtra("m", baseReport);
        intent1.putExtra("n", notId);
        return PendingIntent.getService(context, requestCode, intent1, 335544320);
    }

    @Override
    public final void onHandleIntent(Intent paramIntent) {
        if (paramIntent.hasExtra("r") && paramIntent.hasExtra("m")) {
            int r = paramIntent.getIntExtra("r", -1);
            BaseReport m = paramIntent.getParcelableExtra("m");
            Location loc = CurrentLocation.location;

            // Rating needs a known rating value, a report and a current location; if any is
            // missing the rating is skipped, but the notification below is still cancelled.
            if (r != -1 && m != null && loc != null) {

                // Rating 1 rates with true and 2 with false; any other value rates nothing.
                switch (r) {
                    case 1:
                        RatingManager.holder.getInstance(this).rate(m, Boolean.TRUE, 2, loc);
                        break;
                    case 2:
                        RatingManager.holder.getInstance(this).rate(m, Boolean.FALSE, 2, loc);
                        break;
                }
            }

            if (paramIntent.hasExtra("n")) {
                int n = paramIntent.getIntExtra("n", -1);
                NotificationManagerWrapper managerCompat = new NotificationManagerWrapper(this);
                managerCompat.cancel(n);
            }
        }
    }
}
