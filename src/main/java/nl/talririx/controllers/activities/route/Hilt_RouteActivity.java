/*
 * Abstract Hilt base for the route activity. It creates its ActivityComponentManager lazily behind
 * a lock and sends default view model creation through Hilt's activity factory.
 */
package nl.talririx.controllers.activities.route;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

import xe.ContextListener;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class Hilt_RouteActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_RouteActivity() {
        // The listener is registered in the constructor, so it runs once the activity's context
        // becomes available during creation.
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking: the volatile field lets the unlocked first read skip the
        // lock once the field is set, and the second check inside the lock stops two threads from
        // each creating a manager.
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
        // Hilt's activity factory wraps the super factory, which stays the fallback for view
        // models that Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
