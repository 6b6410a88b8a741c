/*
 * Base fragment that connects a view-binding fragment to Hilt. It lazily creates one
 * FragmentComponentManager and one FragmentContextWrapper, serves that wrapper from getContext and
 * through a cloned layout inflater, and sends view-model creation through Hilt's fragment factory.
 * Both onAttach overloads share the injected flag, so the injection step runs on the first attach
 * only.
 */
package app.dallario;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Wrapper around the host context; ensureContext builds it once and nothing clears it, so
     * later calls reuse it.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper context;
    /**
     * When true, getContext keeps returning the wrapper even after the base context has become
     * null.
     */
    public boolean contextReady;
    /**
     * Volatile so the unlocked null check in generatedComponent only sees a fully built manager.
     */
    public volatile FragmentComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper activityHost = this.context;
        // A re-attach must use the activity the existing wrapper was built on; on the first attach
        // no wrapper exists yet, so the check passes.
        Preconditions.checkState(activityHost == null || FragmentComponentManager.findActivity(activityHost) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Only the component and fragment types are checked here
        TalveRaEntry injector = (TalveRaEntry) generatedComponent();
        // If either cast fails, ClassCastException is thrown after injected is already true, so a
        // later attach does not retry.
        TalveRaExportFragment fragment = (TalveRaExportFragment) this;
        injector.getClass();
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            // Double-checked locking: the inner null check stops two threads that both passed the
            // outer check from each creating a manager.
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed through
        // DefaultViewModelFactories.getFragmentFactory together with this fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultViewModelProviderFactory = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a FragmentContextWrapper context, so views inflated here see the
        // fragment-bound context.
        return defaultViewModelProviderFactory.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(defaultViewModelProviderFactory, this));
    }

    @Override
    public final Context getContext() {
        // Before any attach, and with the flag unset, this returns null rather than wrapping a
        // null base context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContext();
        return this.context;
    }

    public final void ensureContext() {
        if (this.context == null) {
            this.context = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Only the component and fragment types are checked here
        TalveRaEntry injector = (TalveRaEntry) generatedComponent();
        TalveRaExportFragment fragment = (TalveRaExportFragment) this;
        injector.getClass();
    }
}
