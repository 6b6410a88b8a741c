/*
 * Supplies the account activity with one lazily created ActivityComponentManager and hands view
 * model creation to Hilt's activity factory. The constructor registers a listener built from this
 * activity, and the listener runs when a context becomes available.
 */
package nl.talririx.controllers.activities.account;

import androidx.lifecycle.ViewModelProvider;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_AccountActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AccountActivity() {
        addOnContextAvailableListener(new accountui.AccountContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once the manager exists, and the second check inside
        // the lock keeps racing threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
