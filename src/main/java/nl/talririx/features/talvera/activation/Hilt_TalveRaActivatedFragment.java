/*
 * Connects a view-binding fragment to Hilt. The fragment's context is replaced by a
 * FragmentContextWrapper built on first need, layout inflaters are cloned onto such a wrapper, and
 * view models come from Hilt's fragment factory. Attaching through either onAttach overload builds
 * the context and runs the component lookup once, guarded by injected. generatedComponent lazily
 * creates a single FragmentComponentManager.
 */
package nl.talririx.features.talvera.activation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;

public abstract class Hilt_TalveRaActivatedFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag that is read together with the wrapper; getContext uses
     * it to decide whether a missing base context yields null.
     */
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is built only once; later calls keep the first wrapper even if the base context
     * has changed since.
     */
    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as in the activity: the volatile field lets the first check
        // run without the lock.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attachment the base context is null, and with contextReady false this returns
        // null instead of building a wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails if an existing wrapper belongs to a different activity, that is, if this fragment
        // instance is attached to a new activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Shared with onAttach(Context), so whichever overload runs first does the component
        // lookup and the other one returns here.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The casts of the component and of this check their types; the component interface
        // declares no members to call.
        TalveRaActivatedFragmentComponent component = (TalveRaActivatedFragmentComponent) generatedComponent();
        TalveRaActivatedFragment fragment = (TalveRaActivatedFragment) this;
        component.getClass();
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        TalveRaActivatedFragmentComponent component = (TalveRaActivatedFragmentComponent) generatedComponent();
        TalveRaActivatedFragment fragment = (TalveRaActivatedFragment) this;
        component.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a new wrapper on each call, so inflated views get the
        // Hilt-aware context instead of the plain one.
        return layoutInflaterOnGetLayoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }
}
