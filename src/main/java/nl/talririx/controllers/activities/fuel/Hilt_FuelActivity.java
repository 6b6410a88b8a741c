/*
 * Connects a Compose-based fuel activity to Hilt. The constructor registers a context listener
 * built on this activity. generatedComponent() and the view-model factory both go through a
 * component manager created on first use. The manager's saved-state holder is filled in onCreate
 * and cleared in onDestroy.
 */
package nl.talririx.controllers.activities.fuel;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.fuel.FuelContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import nl.talririx.controllers.activities.base.BaseComponentActivity;

public abstract class Hilt_FuelActivity extends BaseComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Null until componentManager() first runs; volatile so that the double-checked read below
     * sees the finished object.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected;

    public Hilt_FuelActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new FuelContextListener(this));
    }

    public final ActivityComponentManager componentManager() {
        // The first check avoids locking on every call, and the second, under
        // componentManagerLock, makes concurrent first calls share one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it, so view models without Hilt
        // bindings are still built by that delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder createHolder = componentManager().getSavedStateHandleHolder();
            this.creationExtrasHolder = createHolder;
            // Extras are set only while the holder is invalid, so a holder that already has them
            // keeps them.
            if (createHolder.isInvalid()) {
                this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder creationExtrasHolder = this.creationExtrasHolder;
        // Null when the application is not a component manager, since onCreate then never fetches
        // a holder.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
