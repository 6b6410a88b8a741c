/*
 * Base for the pro onboarding screen that holds one Hilt ActivityComponentManager, created on
 * first demand, and swaps in Hilt's activity view-model factory. The constructor registers an
 * onboarding context-available listener, and generatedComponent creates the manager lazily under
 * componentLock.
 */
package nl.talririx.controllers.activities.pro;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

import prolisteners.OnboardingContextListener;

public abstract class Hilt_ProOnboardingActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ProOnboardingActivity() {
        addOnContextAvailableListener(new OnboardingContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked pattern as the home base class: the volatile read avoids locking
        // once the manager exists. The inner check keeps creation to one instance when threads
        // race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Subclasses asking for the default factory get Hilt's activity factory wrapped around the
        // superclass one.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
