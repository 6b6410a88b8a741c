/*
 * Hooks an onboarding activity into Hilt: it lazily builds one ActivityComponentManager, exposes
 * its component, routes view-model creation through Hilt's activity factory, and ties a
 * SavedStateHandleHolder to the activity lifecycle. The constructor registers a listener that runs
 * once a context is available. onCreate fills the holder's creation extras and onDestroy clears
 * them.
 */
package nl.talririx.features.onboarding.composables;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.onboarding.ui.OnboardingContextListener;

import nl.talririx.controllers.activities.base.BaseComponentActivity;

public abstract class Hilt_OnboardingActivity extends BaseComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Set in onCreate only when the application passes the component-manager check; otherwise it
     * stays null, which is why onDestroy tests it before use.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder creationExtrasHolder;
    /**
     * Volatile so that the unlocked first read in obtainComponentManager sees a fully built
     * manager published by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_OnboardingActivity() {
        addOnContextAvailableListener(new OnboardingContextListener(this));
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two racing threads from each creating a manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager obtainComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory, whose result becomes this
        // activity's default, so Hilt view models can be built here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // creationExtrasHolder is assigned whenever the application implements GeneratedComponentManagerHolder, even if a()
        // is false. Otherwise it stays null.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.creationExtrasHolder = obtainComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Extras are set only while the holder reports invalid, so a holder that already has
            // extras keeps them.
            this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder creationExtrasHolder = this.creationExtrasHolder;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
