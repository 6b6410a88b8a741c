package nl.talririx.services.autostart;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Hilt base of AutoStartDetectionService: injects the service's fields from the application
 * component once, before onCreate runs.
 */
public abstract class Hilt_AutoStartDetectionService extends Service {
    private boolean injected = false;

    @CallSuper
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            EntryPointAccessors.fromApplication(this, AutoStartDetectionService_GeneratedInjector.class)
                    .injectAutoStartDetectionService((AutoStartDetectionService) this);
        }
    }
}
