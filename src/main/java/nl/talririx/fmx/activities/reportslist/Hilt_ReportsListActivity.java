package nl.talririx.fmx.activities.reportslist;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import g8.f;

import nl.talririx.controllers.activities.base.BaseComponentActivity;

import app.dispatch2.ReportsListContextListener;

/**
 * Volatile so that the unlocked null check in componentManager cannot see a half-built instance.
 */
public abstract class Hilt_ReportsListActivity extends BaseComponentActivity implements j8.b {
    public volatile g8.a_2 cachedComponentManager;
    public f extrasHolder;
    public boolean injected = false;
    public final Object lock = new Object();

    public Hilt_ReportsListActivity() {
        // Attached in the constructor so it is registered before the context becomes available.
        addOnContextAvailableListener(new ReportsListContextListener(this));
    }

    // Created lazily with double-checked locking.
    public final g8.a_2 componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new g8.a_2(this);
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return f8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object h() {
        return componentManager().h();
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Failing this check leaves extrasHolder null, which is why onDestroy tests for null.
        if (getApplication() instanceof j8.b) {
            f savedStateHandleHolder = componentManager().b();
            this.extrasHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.a()) {
                this.extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and drops the holder's reference to this activity's creation
        // extras.
        f creationExtrasHolder = this.extrasHolder;
        if (creationExtrasHolder != null) {
            creationExtrasHolder.a = null;
        }
    }
}
