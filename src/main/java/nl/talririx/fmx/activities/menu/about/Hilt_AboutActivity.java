/*
 * Abstract base activity that connects the about screen to Hilt's activity component. A
 * context-available listener is added in the constructor, and a single ActivityComponentManager is
 * built on first use and reused by generatedComponent and onCreate. The saved-state holder is
 * fetched in onCreate and cleared in onDestroy, so subclasses must call super.onCreate for it to
 * be set.
 */
package nl.talririx.fmx.activities.menu.about;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import activities.ContextAvailableListener;

import nl.talririx.controllers.activities.base.BaseComponentActivity;

public abstract class Hilt_AboutActivity extends BaseComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the unlocked first check in componentManager sees a fully built manager
     * once another thread has set it.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
    /**
     * Set only in onCreate, and only when the application is a Hilt component manager; otherwise
     * it stays null, which onDestroy allows for.
     */
    public SavedStateHandleHolder extrasHolder;
    public boolean injected = false;
    public final Object lock = new Object();

    public Hilt_AboutActivity() {
        // Registered in the constructor so it is attached before the context becomes available;
        // the second argument is passed through to ContextAvailableListener as is.
        addOnContextAvailableListener(new ContextAvailableListener(this, 1));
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
        // Hilt's activity factory is built on top of the superclass factory, passed in as its
        // delegate.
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
        // An application that is not a Hilt component manager skips this block entirely and leaves
        // extrasHolder null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.extrasHolder = savedStateHandleHolder;
            // When the holder is invalid it is filled with the default view-model creation extras
            // before it is used.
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
            // Cleared after the superclass has run its own onDestroy, and only if onCreate
            // actually set the holder.
            creationExtrasHolder.clear();
        }
    }
}
