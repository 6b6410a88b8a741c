/*
 * Base activity for a test screen that hooks into Hilt's per-activity dependency graph. The
 * constructor registers a context-available listener. getComponentManager builds one
 * ActivityComponentManager, which generatedComponent delegates to, and the default view-model
 * factory is wrapped by Hilt's helper. Only when the application is itself a
 * GeneratedComponentManager does onCreate take the manager's SavedStateHandleHolder into a field
 * that onDestroy later clears, so that clear happens only after onCreate has stored a holder.
 */
package nl.talririx.fmx.activities.testing;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.testing.HiltContextListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HiltTestActivity extends ComponentActivity implements GeneratedComponentManager {
    /**
     * volatile so that a manager published under the lock by one thread is seen fully built by
     * another thread's unlocked null check.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Stays null when onCreate skips the holder because the application isn't a
     * GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_HiltTestActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available, which ComponentActivity signals ahead of onCreate.
        addOnContextAvailableListener(new HiltContextListener(this));
    }

    // Lazily creates the component manager, double-checked under the lock.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's helper and returns whatever factory that helper
        // gives back.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager componentManager = getComponentManager();
            this.savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid, so a holder that
            // already has them keeps them.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder creationExtrasHolder = this.savedStateHandleHolder;
        // Null when onCreate never stored a holder, so there is nothing to clear.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
