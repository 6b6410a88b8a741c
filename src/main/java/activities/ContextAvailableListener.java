/*
 * Runs a one-time injection step for a Hilt activity once its context becomes available. The
 * activity's injected flag makes any later callback return at once. The first callback fetches the
 * activity's generated component and casts it to that activity's injector type.
 */
package activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import about.AboutInjector;

import nl.talririx.controllers.activities.base.BaseComponentActivity;
import nl.talririx.features.common4411.norsavex.Hilt_NorsavexActivity;
import nl.talririx.features.common4411.norsavex.NorsavexActivity;
import nl.talririx.fmx.activities.menu.about.AboutActivity;
import nl.talririx.fmx.activities.menu.about.Hilt_AboutActivity;

/**
 * kind 0 expects a norsavex activity and any other value an about activity. A mismatched activity
 * throws ClassCastException on the first callback.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final int kind;
    public final BaseComponentActivity activity;

    /**
     * The activity comes before the kind here, and the kind stays fixed for the listener's
     * lifetime.
     */
    public ContextAvailableListener(BaseComponentActivity baseComponentActivity, int kind) {
        this.kind = kind;
        this.activity = baseComponentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                Hilt_NorsavexActivity hilt_NorsavexActivity = (Hilt_NorsavexActivity) this.activity;
                if (!hilt_NorsavexActivity.injected) {
                    // The flag is set before the component is fetched, so if fetching or casting
                    // throws, later callbacks still skip the step.
                    hilt_NorsavexActivity.injected = true;
                    ActivitiesInjector injector = (ActivitiesInjector) hilt_NorsavexActivity.generatedComponent();
                    NorsavexActivity norsavexActivity = (NorsavexActivity) hilt_NorsavexActivity;
                    // This only dereferences the component, so a null component throws
                    // NullPointerException here.
                    injector.getClass();
                    return;
                }
                return;
            default:
                Hilt_AboutActivity hilt_AboutActivity = (Hilt_AboutActivity) this.activity;
                if (!hilt_AboutActivity.injected) {
                    // The order matches the norsavex branch: the flag is set first, then the
                    // component is fetched.
                    hilt_AboutActivity.injected = true;
                    AboutInjector component = (AboutInjector) hilt_AboutActivity.generatedComponent();
                    AboutActivity aboutActivity = (AboutActivity) hilt_AboutActivity;
                    component.getClass();
                    return;
                }
                return;
        }
    }
}
