/*
 * Sets up Hilt injection for an activity whose views come from a view binding of type VB. The
 * constructor registers a listener that receives this activity once a context is available. The
 * activity-scoped component manager is built lazily on first request. onCreate gives the manager's
 * saved-state holder the default view-model creation extras when it has none, and onDestroy clears
 * that holder.
 */
package nl.talririx.controllers.activities.achievements;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import achievements.ui.ActivityContextListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_AchievementsActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so that a thread reading it as non-null also sees a fully built manager; only
     * componentManager() writes it.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected;

    public Hilt_AchievementsActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which it keeps as its delegate
        // instead of replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
     * read under the lock keeps two threads from each building one.
     */
    public final ActivityComponentManager componentManager() {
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
        // Skipped when the application is not a component manager, so the holder field stays null
        // and onDestroy must check it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createHolder = componentManager().getSavedStateHandleHolder();
            this.creationExtrasHolder = createHolder;
            if (createHolder.isInvalid()) {
                this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder creationExtrasHolder = this.creationExtrasHolder;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
