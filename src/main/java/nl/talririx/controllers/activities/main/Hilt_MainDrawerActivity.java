/*
 * Prepares MainDrawerActivity for Hilt injection. The constructor registers a listener that calls
 * inject once a context is available. inject casts the lazily created component to
 * MainDrawerActivity_GeneratedInjector and hands it this activity. The component manager is built
 * on first use by componentManagerInternal and shared by componentManager, generatedComponent and
 * inject.
 */
package nl.talririx.controllers.activities.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_MainDrawerActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, so its work happens at most once per instance even if the listener fires
     * again.
     */
    private boolean injected = false;

    public Hilt_MainDrawerActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainDrawerActivity.this.inject();
            }
        });
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
        // Double-checked locking: the volatile read skips the lock once built, and the second
        // check inside the lock keeps racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Public and not final, so a subclass can supply a different manager; componentManagerInternal
     * calls it at most once per instance.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the injector call, so a failed injection is not retried. The
        // casts that follow throw ClassCastException if this instance is not a MainDrawerActivity
        // or the component does not implement the injector interface.
        this.injected = true;
        ((MainDrawerActivity_GeneratedInjector) generatedComponent()).injectMainDrawerActivity((MainDrawerActivity) this);
    }
}
