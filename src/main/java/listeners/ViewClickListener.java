package listeners;

import android.view.View;

import nl.talririx.views.alerts.v2.map.MapAlertView;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 17: the map alert's
 * finish button dismisses the alert on show, as a swipe does (its clickAction). Kind 1: the end
 * screen of the parking sign-up (ParkingEndActivity) starts a session: it opens the parking
 * screen at its location map and closes itself. The onboarding screens that name other kinds are
 * not created (left out in sources.txt).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 17:
                ((MapAlertView) target).clickAction.run();
                return;
            case 1: {
                android.app.Activity activity = (android.app.Activity) target;
                activity.startActivity(parking.ParkingIntents.INSTANCE.createIntent(activity, "OpenParkingLocationFragment", 0));
                activity.finish();
                return;
            }
            default:
                return;
        }
    }
}
