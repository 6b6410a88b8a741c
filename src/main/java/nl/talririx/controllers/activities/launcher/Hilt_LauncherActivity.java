package nl.talririx.controllers.activities.launcher;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import factories.HiltViewModelFactories;

import generated.ComponentProvider;

import app.launcher.referrer.LauncherContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import managers.CreationExtrasHolder;

import nl.talririx.controllers.activities.base.BaseActivity;

public abstract class Hilt_LauncherActivity extends BaseActivity implements ComponentProvider {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public CreationExtrasHolder creationExtrasHolder;
    public boolean injected;

    public Hilt_LauncherActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Added in the constructor so the listener is registered before the context becomes
        // available during onCreate.
        addOnContextAvailableListener(new LauncherContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // generated.ComponentProvider
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: volatile publishes the built manager to other threads, and the
        // check inside the lock keeps racing threads from creating two.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // android.app.Activity
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when the application is not a ComponentProvider. No holder is created then, and
        // onDestroy sees null.
        if (getApplication() instanceof ComponentProvider) {
            CreationExtrasHolder createHolder = componentManager().createHolder();
            this.creationExtrasHolder = createHolder;
            if (createHolder.needsExtras()) {
                this.creationExtrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        CreationExtrasHolder creationExtrasHolder = this.creationExtrasHolder;
        // Null when onCreate skipped the holder. Clearing extras releases them once the activity
        // is destroyed.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.extras = null;
        }
    }
}
