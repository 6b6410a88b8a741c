/*
 * Holds what Hilt needs for this fragment: a context wrapper made lazily from the host context, a
 * component manager built once under a lock, and a flag so injection runs once. Either attach call
 * first sets up the wrapper and then creates the component. Afterwards getContext and the layout
 * inflater hand out the wrapper rather than the raw host context. The view-model factory wraps the
 * base class's default factory.
 */
package nl.talririx.controllers.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;

/**
 * Hilt's base of AccountFragment (as Hilt generates one for an entry-point fragment): the fragment's
 * component and context wrapper (the account list's "become Pro" row takes that wrapper), and the
 * Hilt view-model factory, which builds its injected AccountViewModel (the view-model map's
 * AccountViewModel entry). The screen injects no fields.
 */
public abstract class Hilt_AccountFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Made by initContext from the host context; it stays null until an attach or a getContext
     * call finds a host.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken from Hilt's context-fix flag when the wrapper is made; when true, getContext keeps
     * returning the wrapper even with no host context.
     */
    public boolean contextReady;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully set by
     * another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContext() {
        // Only the first call builds the wrapper, and later calls keep it, so a different host
        // later is caught by the check in onAttach(Activity).
        if (this.contextWrapper == null) {
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while the manager is null, and the inner check
        // stops two threads from each creating one.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base class's factory, which it is given as the
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With no host context this returns null, as a plain fragment would, unless contextReady
        // is set.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when the fragment is attached to another activity than the one its wrapper was
        // made for, because the wrapper is never rebuilt.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    /** Creates the fragment's component once (both onAttach forms may run for one attach). */
    private void inject() {
        // The flag is never cleared, so a later attach keeps the first component.
        if (!this.injected) {
            this.injected = true;
            generatedComponent();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt wrapper around it, so views inflated for this
        // fragment get that context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
