/*
 * Performs the activate activity's one-time injection step when its context becomes available. The
 * injected flag is set before the component is fetched, so any later callback does nothing. The
 * component and the activity are cast to their concrete types, which throws if either is of
 * another type.
 */
package nl.talririx.features.talvera.activation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TalveRaActivateContextListener implements OnContextAvailableListener {
    public final Hilt_TalveRaActivateActivity activity;

    public TalveRaActivateContextListener(Hilt_TalveRaActivateActivity hilt_TalveRaActivateActivity) {
        this.activity = hilt_TalveRaActivateActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_TalveRaActivateActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            TalveRaActivateComponent component = (TalveRaActivateComponent) activity.generatedComponent();
            TalveRaActivateActivity talveRaActivateActivity = (TalveRaActivateActivity) activity;
            component.getClass();
        }
    }
}
