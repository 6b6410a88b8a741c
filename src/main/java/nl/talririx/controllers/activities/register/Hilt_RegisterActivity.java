/*
 * Lets Hilt supply the register activity's dependency component and its view model factory. The
 * component manager is created lazily on the first generatedComponent call. A context-available
 * listener registered in the constructor runs once the activity has a context.
 */
package nl.talririx.controllers.activities.register;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import injection.ComponentContextListener;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_RegisterActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so that a manager published by one thread is seen fully built by others during the
     * double-checked creation.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_RegisterActivity() {
        super();
        addOnContextAvailableListener(new ComponentContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null check skips locking once the manager exists. The second, made under
        // componentLock, stops two threads that both saw null from creating two managers.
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
        // Wraps the superclass factory, so view models Hilt can inject are built by Hilt and other
        // view models fall back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
