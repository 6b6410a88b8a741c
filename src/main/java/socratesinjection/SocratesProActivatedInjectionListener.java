package socratesinjection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.socrates.Hilt_SocratesProActivatedFullscreenActivity;
import nl.talririx.controllers.activities.socrates.SocratesProActivatedFullscreenActivity;
import prostatus.ProStatus;

/**
 * SocratesProActivatedFullscreenActivity's injection step, run once its context is available:
 * creates the activity's component (which its view-model factory uses) and sets its injected
 * pro-status check; the flag keeps a repeated context callback from doing it twice.
 */
public final class SocratesProActivatedInjectionListener implements OnContextAvailableListener {
    public final Hilt_SocratesProActivatedFullscreenActivity<?> activity;

    public SocratesProActivatedInjectionListener(Hilt_SocratesProActivatedFullscreenActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
            ((SocratesProActivatedFullscreenActivity) activity).proStatusProvider = new ProStatus();
        }
    }
}
