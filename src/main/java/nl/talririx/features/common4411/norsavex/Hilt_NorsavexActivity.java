/*
 * Hilt base for the norsavex activity. It lazily builds one ActivityComponentManager per activity,
 * exposes that manager's generated component, and routes default view-model creation through
 * Hilt's activity factory. It also ties the saved-state extras holder to the activity's lifecycle.
 * The holder is fetched in onCreate and cleared in onDestroy, and it is set only when the
 * application itself is a GeneratedComponentManager.
 */
package nl.talririx.features.common4411.norsavex;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import activities.ContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import nl.talririx.controllers.activities.base.BaseComponentActivity;

public abstract class Hilt_NorsavexActivity extends BaseComponentActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_NorsavexActivity() {
        super();
        // Registered in the constructor so the listener is in place before ComponentActivity
        // dispatches context availability, which happens during onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second null check under the lock stops two threads from each creating a manager.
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt view models and passes every other request to the superclass
        // default factory it wraps.
        return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the default creation extras to the component's holder while it has none.
        if (getApplication() instanceof GeneratedComponentManager) {
            extrasHolder = getComponentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not a GeneratedComponentManager, so this check avoids
        // a NullPointerException on destroy.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
