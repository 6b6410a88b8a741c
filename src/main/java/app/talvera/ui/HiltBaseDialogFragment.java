/*
 * Base bottom sheet that builds a Hilt fragment component on demand and serves a wrapped context.
 * Attach creates the wrapper through ensureContext and then runs a one-time step guarded by
 * injectedFlag. After that, getContext and the layout inflater hand out the same wrapper.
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

public abstract class HiltBaseDialogFragment<VB extends ViewBinding> extends BaseBottomSheetFragment<VB> implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked build in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext keeps returning the old wrapper after the fragment's own context is
     * gone.
     */
    public boolean contextInjected;
    public FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // The first attach needs the component to be a FragmentComponent and this to be a
        // ManualTripDialog; any other type throws ClassCastException.
        if (!injectedFlag) {
            injectedFlag = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            ManualTripDialog manualTripDialog = (ManualTripDialog) this;
        }
    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        FragmentContextWrapper contextHost = componentContext;
        // Only a reattach to a different activity fails, with IllegalStateException; on the first
        // attach there is no wrapper yet, so the check passes.
        boolean shouldBeEqual = (contextHost == null || FragmentComponentManager.findActivity(contextHost) == activity);
        Preconditions.checkState(shouldBeEqual, message);
        ensureContext();
        if (!injectedFlag) {
            injectedFlag = true;
            FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent();
            ManualTripDialog manualTripDialog = (ManualTripDialog) this;
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before the first attach, since the flag starts false; after detach it
        // returns null only if the flag was read as false.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one for view models requested here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock so that two threads racing here cannot each build a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(HiltBaseDialogFragment.this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContext() {
        if (componentContext == null) {
            Context fragContext = super.getContext();
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(fragContext, this);
            // The wrapper is built once and kept, and the flag is read from the same host context.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapped context makes inflated views see the FragmentContextWrapper.
        return baseInflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
