/*
 * Abstract base activity that connects the menu screen to Hilt's activity component. The
 * constructor registers a context-available listener before any context exists. One
 * ActivityComponentManager is created on first use and shared by generatedComponent and onCreate.
 * onCreate and onDestroy bracket the life of the saved-state holder, so subclasses must call
 * super.onCreate for the holder to be fetched and, when invalid, seeded with creation extras.
 */
package nl.talririx.fmx.activities.menu;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.menu.MenuContextListener;

import nl.talririx.controllers.activities.base.BaseComponentActivity;

public abstract class Hilt_MenuActivity extends BaseComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that a manager published inside the lock is seen fully by threads that read it
     * outside the lock in componentManager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
    /**
     * Stays null unless onCreate ran with an application that implements
     * GeneratedComponentManager, which is why onDestroy checks it for null.
     */
    public SavedStateHandleHolder extrasHolder;
    public boolean injected = false;
    public final Object lock = new Object();

    public Hilt_MenuActivity() {
        // Added in the constructor so the listener is in place before the activity's context
        // becomes available; what it does is up to MenuContextListener.
        addOnContextAvailableListener(new MenuContextListener(this));
    }

    // Created lazily with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is built on top of the superclass factory, which is passed in as
        // its delegate.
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
        // The holder is taken only when the application itself is a Hilt component manager;
        // otherwise extrasHolder keeps its null value.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.extrasHolder = savedStateHandleHolder;
            // An invalid holder is given the activity's default view-model creation extras before
            // anything reads from it.
            if (savedStateHandleHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder creationExtrasHolder = this.extrasHolder;
        if (creationExtrasHolder != null) {
            // Runs after super.onDestroy, so the holder's extras are released only once the
            // activity is torn down.
            creationExtrasHolder.clear();
        }
    }
}
