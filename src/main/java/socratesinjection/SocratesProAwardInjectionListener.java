package socratesinjection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.socrates.Hilt_SocratesProAwardFullscreenActivity;

/**
 * SocratesProAwardFullscreenActivity's injection step, run once its context is available.
 * SocratesProAwardFullscreenActivity has no injected members, so the step only creates the
 * activity's component (which its view-model factory uses); the flag keeps a repeated context
 * callback from doing it twice.
 */
public final class SocratesProAwardInjectionListener implements OnContextAvailableListener {
    public final Hilt_SocratesProAwardFullscreenActivity<?> activity;

    public SocratesProAwardInjectionListener(Hilt_SocratesProAwardFullscreenActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
