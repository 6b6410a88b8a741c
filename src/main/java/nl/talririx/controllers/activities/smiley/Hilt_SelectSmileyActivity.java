/*
 * Hilt injection base for the smiley selection screen. The constructor registers
 * SelectSmileyInjectionListener, which runs once a context is available. generatedComponent lazily
 * builds a single ActivityComponentManager and reuses it for every later call.
 */
package nl.talririx.controllers.activities.smiley;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import nl.talririx.controllers.activities.base.BaseActivity;

import smileyinjection.SelectSmileyInjectionListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SelectSmileyActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SelectSmileyActivity() {
        addOnContextAvailableListener(new SelectSmileyInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock together make concurrent first
        // calls create only one manager. Later calls return without taking the lock.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that ViewModels requested from this activity are created
        // through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
