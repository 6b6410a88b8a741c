/*
 * Connects an activity whose layout uses a view binding to Hilt. The constructor registers
 * TalveRaActivateContextListener, which performs the one-time injection step once a context
 * exists. obtainComponentManager lazily builds a single ActivityComponentManager, and view models
 * come from Hilt's activity factory. A SavedStateHandleHolder receives creation extras in onCreate
 * and is cleared in onDestroy.
 */
package nl.talririx.features.talvera.activation;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

public abstract class Hilt_TalveRaActivateActivity<VB extends ViewBinding> extends BaseViewBindingActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile for the unlocked read in obtainComponentManager; it is written at most once, under
     * componentLock.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder creationExtrasHolder;
    public final Object componentLock = new Object();
    /**
     * Set to true by TalveRaActivateContextListener, so its injection step runs only once per
     * instance.
     */
    public boolean injected = false;

    public Hilt_TalveRaActivateActivity() {
        addOnContextAvailableListener(new TalveRaActivateContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    /**
     * Two null checks: the first avoids locking after creation, and the second ensures that only
     * one of several racing threads creates the manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager obtainComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // creationExtrasHolder stays null unless the application implements GeneratedComponentManagerHolder. It is assigned
        // even when a() is false.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.creationExtrasHolder = obtainComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder creationExtrasHolder = this.creationExtrasHolder;
        // Null when onCreate skipped the assignment, in which case nothing is cleared.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
