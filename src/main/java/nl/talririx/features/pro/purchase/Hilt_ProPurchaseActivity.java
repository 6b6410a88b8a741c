/*
 * Base activity that lets Hilt inject it. The constructor registers a ContextAvailableInjector, so
 * injection runs once a context is available rather than at construction. generatedComponent hands
 * out the component held by an ActivityComponentManager that is created on first use. View models
 * obtained through the default factory go through Hilt's activity factory, which wraps the
 * superclass factory.
 */
package nl.talririx.features.pro.purchase;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import injection.ContextAvailableInjector;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_ProPurchaseActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements GeneratedComponentManager {
    /**
     * volatile so a thread that skips the lock in generatedComponent sees a fully built manager;
     * it is set at most once, under componentManagerLock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_ProPurchaseActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
