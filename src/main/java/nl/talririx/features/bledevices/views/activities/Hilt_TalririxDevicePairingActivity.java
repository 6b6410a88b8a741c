/*
 * Base for the pairing activity, generic over its view binding type. Construction registers a
 * pairing injector for when the context becomes available. The Hilt component manager is created
 * on first request and is shared afterwards. View models come from Hilt's activity factory. A
 * saved-state holder is populated in onCreate and cleared in onDestroy.
 */
package nl.talririx.features.bledevices.views.activities;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.ble.inject.PairingActivityInjector;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_TalririxDevicePairingActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile ensures a manager assigned under the lock is visible to unsynchronised readers in
     * getComponentManager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder extrasHolder;
    public boolean injected = false;

    public Hilt_TalririxDevicePairingActivity() {
        // Because this listener exists before onCreate, injection happens while super.onCreate
        // dispatches context availability.
        addOnContextAvailableListener(new PairingActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The field is checked once outside the lock for speed and again inside it, so concurrent
     * first calls still produce exactly one manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's factory, which falls back to the superclass factory for view models
        // Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application does not implement GeneratedComponentManagerHolder, this is skipped and extrasHolder stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            this.extrasHolder = getComponentManager().getSavedStateHandleHolder();
            // Default creation extras are stored only when the holder is invalid, so extras that
            // are already present are not overwritten.
            if (this.extrasHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing happens after the superclass teardown. A holder left null by onCreate is
        // skipped.
        super.onDestroy();
        SavedStateHandleHolder holder = this.extrasHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
