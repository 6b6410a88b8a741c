/*
 * Abstract base that connects a view-binding activity to a Dagger Hilt activity component. The
 * component manager is built lazily, once per instance, and both generatedComponent and onCreate
 * reach the component through getComponentManager. onCreate takes the saved-state holder from that
 * manager only when the Application is itself a component manager, and fills it with the default
 * view-model creation extras if it is invalid. onDestroy clears whichever holder was stored. The
 * default view-model factory is wrapped so view models can be supplied from the component.
 */
package nl.talririx.fmx.activities.main;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.main.ui.ContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_MainActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements GeneratedComponentManager {
    /**
     * Monitor for the lazy creation in getComponentManager; it is final, so every thread locks the
     * same object.
     */
    public final Object componentLock = new Object();
    public SavedStateHandleHolder creationExtras;
    public boolean injected = false;
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public Hilt_MainActivity() {
        // Added in the constructor so the listener is in place before onCreate dispatches context
        // availability.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback rather than replaced.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check skips locking once the manager exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the Application is not a component manager, creationExtras stays null, and onDestroy
        // allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.creationExtras = getComponentManager().getSavedStateHandleHolder();
            if (creationExtras.isInvalid()) {
                creationExtras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is copied to a local before the null check and the clear call.
        SavedStateHandleHolder creationExtrasHolder = this.creationExtras;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
