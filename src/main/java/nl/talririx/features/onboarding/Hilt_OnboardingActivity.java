/*
 * Supplies the Hilt wiring for the onboarding activity. The constructor registers a
 * context-available listener. generatedComponent lazily builds one ActivityComponentManager per
 * activity and returns its component. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package nl.talririx.features.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

import onboardingbase.OnboardingContextAvailableListener;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_OnboardingActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    /**
     * Guards creation of componentManager; the volatile field makes the unlocked first null check
     * see a fully built manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_OnboardingActivity() {
        this.addOnContextAvailableListener(new OnboardingContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate for the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
