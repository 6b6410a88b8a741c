/*
 * Base class for parking registration screens that links each activity to a Hilt activity
 * component. The constructor hooks a listener that runs once a context is available,
 * generatedComponent creates the component manager on first use, and view models come from Hilt's
 * factory layered over the default one.
 */
package nl.talririx.controllers.activities.parking.register;

import androidx.lifecycle.ViewModelProvider;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_ParkingRegisterActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_ParkingRegisterActivity() {
        addOnContextAvailableListener(new registerhilt.RegisterContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the inner
        // check stops two threads from each creating one.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
