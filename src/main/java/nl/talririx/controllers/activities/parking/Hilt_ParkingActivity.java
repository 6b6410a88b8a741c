/*
 * Attaches a Hilt activity component to parking screens. The constructor registers a
 * context-available listener, generatedComponent builds one component manager per instance on
 * first use, and view models are created through Hilt's activity factory.
 */
package nl.talririx.controllers.activities.parking;

import androidx.lifecycle.ViewModelProvider;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_ParkingActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_ParkingActivity() {
        addOnContextAvailableListener(new parkinghilt.ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory instead of replacing it, so Hilt creates the view models it
        // knows and passes the rest to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
