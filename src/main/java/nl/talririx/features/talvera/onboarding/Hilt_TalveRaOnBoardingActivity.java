/*
 * Hilt base for the onboarding activity. componentManager lazily creates one
 * ActivityComponentManager that backs generatedComponent and the saved-state holder. onCreate
 * obtains that holder and supplies the default creation extras when it is invalid, and onDestroy
 * clears it. View models are created through Hilt's factory, which wraps the inherited one.
 */
package nl.talririx.features.talvera.onboarding;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.cydetra.ActivityContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_TalveRaOnBoardingActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in componentManager only ever sees null or a completely
     * constructed manager.
     */
    public volatile ActivityComponentManager cachedComponent;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_TalveRaOnBoardingActivity() {
        super();
        // Must be registered in the constructor, because the context becomes available inside
        // onCreate, after construction.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    public final ActivityComponentManager componentManager() {
        if (cachedComponent == null) {
            synchronized (componentLock) {
                // Re-checked inside the lock so that concurrent first calls produce only one
                // manager.
                if (cachedComponent == null) {
                    cachedComponent = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponent;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            // Skipped when the application is not a GeneratedComponentManager, which leaves
            // extrasHolder null.
            extrasHolder = componentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                // Only an invalid holder receives the default extras; a valid one is not
                // overwritten.
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Non-Hilt view models are still created, by the super factory that is passed as the
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards against the case where onCreate never assigned the holder.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
