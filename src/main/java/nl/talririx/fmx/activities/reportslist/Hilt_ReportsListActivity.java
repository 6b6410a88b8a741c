/*
 * Abstract base activity that connects the reports list screen to Hilt's activity component. The
 * constructor adds a ReportsListContextListener, and componentManager builds one
 * ActivityComponentManager lazily, which generatedComponent and onCreate both use. onCreate
 * fetches the saved-state holder and seeds it when it is invalid, and onDestroy clears it, so
 * subclasses must call super.onCreate.
 */
package nl.talririx.fmx.activities.reportslist;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import nl.talririx.controllers.activities.base.BaseComponentActivity;

import app.dispatch2.ReportsListContextListener;

public abstract class Hilt_ReportsListActivity extends BaseComponentActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so a manager that is assigned inside the lock is fully visible to the unlocked read
     * at the start of componentManager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
    /**
     * Null until onCreate runs under an application that is a Hilt component manager, so onDestroy
     * has to check it for null.
     */
    public SavedStateHandleHolder extrasHolder;
    public boolean injected = false;
    public final Object lock = new Object();

    public Hilt_ReportsListActivity() {
        // Added in the constructor so the listener is already registered when the context becomes
        // available.
        addOnContextAvailableListener(new ReportsListContextListener(this));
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
        // Hilt's activity factory is built on top of the superclass factory, which acts as its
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
        // The holder is only taken when the application implements GeneratedComponentManager; in
        // any other case extrasHolder is left null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.extrasHolder = savedStateHandleHolder;
            // An invalid holder is filled with the default creation extras, so the holder has
            // extras from then on.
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
            // Cleared after super.onDestroy, so the holder's extras outlive the superclass
            // teardown and nothing after it.
            creationExtrasHolder.clear();
        }
    }
}
