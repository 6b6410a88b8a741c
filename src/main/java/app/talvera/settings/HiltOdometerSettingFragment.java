package app.talvera.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;

import nl.talririx.features.talvera.main.settings.TalveRaOdometerSettingFragment;

/**
 * Base of TalveRaOdometerSettingFragment. It wraps the fragment's context in a FragmentContextWrapper and
 * creates its FragmentComponentManager on first use.
 */
public abstract class HiltOdometerSettingFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextInjected;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // The injected flag makes this step run once per instance, whichever onAttach overload
        // comes first.
        if (!this.injected) {
            this.injected = true;
            SettingsEntryPoint injector = (SettingsEntryPoint) generatedComponent();
            // This cast throws ClassCastException for any subclass other than
            // TalveRaOdometerSettingFragment.
            TalveRaOdometerSettingFragment fragment = (TalveRaOdometerSettingFragment) this;
            injector.getClass();
        }
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A mismatch is only possible once a component context exists and FragmentComponentManager.findActivity of it is not the
        // given activity.
        if (!(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            SettingsEntryPoint injector = (SettingsEntryPoint) generatedComponent();
            TalveRaOdometerSettingFragment fragment = (TalveRaOdometerSettingFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while the superclass has no context and contextInjected is false.
        // Otherwise it returns the same FragmentContextWrapper wrapper every time.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once the field is set. The second check inside the lock
        // keeps two threads from each creating a FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Built once: later calls keep the first wrapper even if the superclass context changes.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
