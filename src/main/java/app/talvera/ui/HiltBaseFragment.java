/*
 * Gives Hilt a lazily built fragment component and makes getContext and inflated views share one
 * wrapper around the host context. Both onAttach overloads create that wrapper via ensureContext
 * before a once-only step, and getContext keeps serving it afterwards. The Activity overload also
 * rejects reattachment to another activity.
 */
package app.talvera.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseBottomSheetFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for bottom sheets that wraps the fragment context in a FragmentContextWrapper and builds its
 * component lazily. First attach casts this to DestinationBottomSheet, so other subclasses fail
 * there.
 */
public abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseBottomSheetFragment<VB> implements GeneratedComponentManager {

    /**
     * Once set, this is read without the lock; volatile makes the lock-guarded write in
     * generatedComponent visible to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set in ensureContext from FragmentGetContextFix; when true, getContext returns the stale
     * wrapper even after the host context is gone.
     */
    public boolean contextInjected; // updated from ContextChecks.shouldKeepContext()
    public FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Keeps the attach step to one run per instance, whichever onAttach overload comes first.
     */
    public boolean injectedFlag = false;

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // The component must be an EntryPointHolder here, or the cast throws ClassCastException.
        if (!injectedFlag) {
            injectedFlag = true;
            EntryPointHolder entryPointHolder = (EntryPointHolder) generatedComponent();
            DestinationBottomSheet destinationBottomSheet = (DestinationBottomSheet) this;
        }
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        FragmentContextWrapper contextHost = componentContext;
        Context activityContext = (Context) activity;
        // A null wrapper means this is the first attach, and the check passes; otherwise the
        // wrapper's activity must be the one passed in, or checkState throws IllegalStateException
        // with that message.
        boolean shouldBeEqual = (contextHost == null || FragmentComponentManager.findActivity(contextHost) == activityContext);
        Preconditions.checkState(shouldBeEqual, message);
        ensureContext();
        if (!injectedFlag) {
            injectedFlag = true;
            EntryPointHolder entryPointHolder = (EntryPointHolder) generatedComponent();
            DestinationBottomSheet destinationBottomSheet = (DestinationBottomSheet) this;
        }
    }

    @Override
    public final Context getContext() {
        // Before the first ensureContext the flag is false, so an unattached fragment gets null
        // rather than a wrapper around null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips the lock once the manager is built, and the inner
        // one stops a racing thread from building a second one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(HiltBaseFragment.this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContext() {
        if (componentContext == null) {
            Context fragContext = super.getContext();
            // Done only once, so later calls keep the first wrapper even if the host context
            // changes.
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(fragContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the wrapped context, so views inflated through it receive
        // the FragmentContextWrapper as their context.
        return baseInflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
