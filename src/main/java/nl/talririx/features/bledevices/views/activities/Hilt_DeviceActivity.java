package nl.talririx.features.bledevices.views.activities;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import g8.f;

import app.ble.inject.DeviceActivityInjector;

import nl.talririx.controllers.activities.base.BaseComponentActivity;

public abstract class Hilt_DeviceActivity extends BaseComponentActivity implements j8.b {
    public volatile g8.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public f extrasHolder;
    public boolean injected = false;

    public Hilt_DeviceActivity() {
        // Registered in the constructor so injection runs once the context is available, during
        // super.onCreate.
        addOnContextAvailableListener(new DeviceActivityInjector(this));
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    public final g8.a_2 getComponentManager() {
        // Double-checked locking: volatile lets a thread see a fully built manager without
        // locking, and the lock ensures only one instance is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g8.a_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return f8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only when the application implements j8.b. Otherwise extrasHolder stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof j8.b) {
            this.extrasHolder = getComponentManager().b();
            if (this.extrasHolder.a()) {
                this.extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        f holder = this.extrasHolder;
        if (holder != null) {
            holder.a = null;
        }
    }
}
