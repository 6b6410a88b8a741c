/*
 * Hilt plumbing for a view-binding fragment. It lazily creates one FragmentComponentManager per
 * instance and builds a FragmentContextWrapper around the fragment's base context. That wrapper is
 * returned from getContext and is used for every inflater the fragment hands out. Both onAttach
 * overloads build the wrapper after the superclass call, then fetch the component once, guarded by
 * injected. The Activity overload also rejects a repeat attach to a different activity. ViewModels
 * get Hilt's fragment factory layered over the default one.
 */
package quaradex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for the trip overview fragment: wraps its context and creates its component.
 */
public abstract class BaseHiltFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * Set by initContextWrapper only while it is null, and not cleared anywhere in this class.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix is disabled for the base context; getContext then keeps
     * returning the wrapper even after the base context becomes null.
     */
    public boolean contextWrapperReady;

    /**
     * It is volatile so that the unlocked null check in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Makes the component lookup in onAttach run only once, even when both overloads are called.
     */
    public boolean injected = false;

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so super.getContext() is already non-null when the wrapper is
        // built.
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component has nothing to inject into the fragment.
            OverviewEntryPoint component = (OverviewEntryPoint) generatedComponent();
            // This cast throws ClassCastException unless this instance is a QuaraDexFragment.
            QuaraDexFragment fragment = (QuaraDexFragment) this;
        }
    }


    @CallSuper
    @Override
    @MainThread
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // as happens when a retained fragment is re-attached.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component has nothing to inject into the fragment.
            OverviewEntryPoint component = (OverviewEntryPoint) generatedComponent();
            QuaraDexFragment fragment = (QuaraDexFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach while the fix is enabled, this returns null instead of
        // building a wrapper.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, which it uses as the delegate for
        // ViewModels that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking takes the lock only while the manager is still null, so racing
        // callers create at most one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater handed out is cloned with a FragmentContextWrapper built from the base inflater and this
        // fragment.
        return layoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
