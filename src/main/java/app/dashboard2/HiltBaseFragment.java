/*
 * Lets a view-binding fragment take part in Hilt. Attaching builds a context wrapper once and, on
 * the first attach, requests the fragment component; getContext and onGetLayoutInflater then hand
 * out wrapped contexts, so views and view models created later can reach that component. The
 * component manager is created lazily and shared by every call through generatedComponent. The
 * subclass must be a DashboardFragment, since both attach paths cast this to that type.
 */
package app.dashboard2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;

/**
 * The host context and layout inflater are wrapped in FragmentContextWrapper, the component is built lazily, and a
 * one-time attach step runs.
 */
public abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once by initComponentContext and kept from then on; getContext returns it, and later
     * attaches compare its activity.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Copied from Hilt's FragmentGetContextFix flag; when true, getContext keeps returning the
     * wrapper even after super.getContext() has become null.
     */
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time component request, so re-attaching the same fragment does not repeat it.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper needs super.getContext(), so it must be built after super.onAttach has set
        // the host.
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Requesting the component here builds it on first attach; getClass only dereferences
            // the result, so a null component fails at this point.
            Marker2 marker2 = (Marker2) generatedComponent();
            DashboardFragment dashboardFragment = (DashboardFragment) this;
            marker2.getClass();
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper activityHost = this.componentContext;
        // A second attach is allowed only to the same activity; a different one makes checkState
        // throw with the message given.
        dagger.hilt.internal.Preconditions.checkState(activityHost == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(activityHost) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            Marker2 marker2 = (Marker2) generatedComponent();
            DashboardFragment dashboardFragment = (DashboardFragment) this;
            marker2.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach and after detach unless contextReady is set.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. component is volatile, and componentLock ensures only one FragmentComponentManager
        // is ever created for this fragment.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a Hilt context wrapper, so views inflated from it can
        // reach the fragment's component.
        return onGetLayoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
