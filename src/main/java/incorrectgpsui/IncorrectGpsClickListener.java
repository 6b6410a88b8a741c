package incorrectgpsui;

import android.content.IntentSender;
import android.view.View;

import nl.talririx.controllers.activities.incorrectgps.IncorrectGpsActivity;

/**
 * The incorrect-GPS screen's clicks, by kind: 0 opens the location settings (the Play services
 * resolution the screen was started with, answered by request 1840; without one, the app's settings).
 * The close button and the switch row use clickhandlers.ScreenClickListener kinds 5 and 4.
 */
public final class IncorrectGpsClickListener implements View.OnClickListener {
    public final int kind;
    public final IncorrectGpsActivity activity;
    public final Object target;

    public IncorrectGpsClickListener(int kind, IncorrectGpsActivity activity, Object target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (this.activity.status != null && this.activity.status.hasResolution()) {
                    try {
                        this.activity.status.startResolutionForResult(this.activity, 1840);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        // no resolution could be started: fall back to the app's settings
                    }
                }
                this.activity.openAppSettings();
                return;
            default:
                return;
        }
    }
}
