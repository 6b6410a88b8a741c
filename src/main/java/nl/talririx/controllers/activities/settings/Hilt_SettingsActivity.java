/*
 * Connects the settings activity to Hilt. A context listener built on this activity is registered
 * at construction, and a component manager is created the first time it is needed. A saved-state
 * holder obtained from that manager in onCreate is cleared in onDestroy.
 */
package nl.talririx.controllers.activities.settings;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import nl.talririx.controllers.activities.base.BaseComponentActivity;

import app.settings.inject.SettingsActivityInjector;

public abstract class Hilt_SettingsActivity extends BaseComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile and written only under componentManagerLock, so every thread sees either null or
     * the one finished manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected;

    public Hilt_SettingsActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new SettingsActivityInjector(this));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: most calls return after the first read, and the second read
        // under the lock makes racing first calls share one manager.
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
        // View models requested through the default factory go to Hilt's activity factory, which
        // falls back to the superclass factory it wraps.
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
        // Without a component-managing application the holder stays null and onDestroy skips
        // clearing it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder createHolder = componentManager().getSavedStateHandleHolder();
            this.creationExtrasHolder = createHolder;
            if (createHolder.isInvalid()) {
                this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Not final in this class, so a subclass may override it; an override must call super to keep
     * the holder cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder creationExtrasHolder = this.creationExtrasHolder;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
