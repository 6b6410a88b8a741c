/*
 * Gives the launcher activity, built on BaseActivity, a lazily created activity component manager.
 * Construction registers a listener that gets this activity once a context exists. After the
 * superclass, onCreate passes default creation extras to the manager's saved-state holder if the
 * application manages a component. onDestroy releases the holder after the superclass has
 * finished.
 */
package nl.talririx.controllers.activities.launcher;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.launcher.referrer.LauncherContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import nl.talririx.controllers.activities.base.BaseActivity;

public abstract class Hilt_LauncherActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected;

    public Hilt_LauncherActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new LauncherContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory decides for each view model, using the superclass factory as its
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check keeps later calls lock-free; the check under componentManagerLock
        // stops two first calls from each creating a manager.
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
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An application that is not a component manager leaves creationExtrasHolder null, so no
        // holder is fetched here or cleared later.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createHolder = componentManager().getSavedStateHandleHolder();
            this.creationExtrasHolder = createHolder;
            // Only an invalid holder receives the extras; a holder that is already valid keeps
            // what it has.
            if (createHolder.isInvalid()) {
                this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy() runs first, so the holder is cleared only after the superclass has
        // finished its own teardown.
        super.onDestroy();
        SavedStateHandleHolder creationExtrasHolder = this.creationExtrasHolder;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
