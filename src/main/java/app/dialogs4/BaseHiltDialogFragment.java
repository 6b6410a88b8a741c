/*
 * Supplies the Hilt wiring for a DialogFragment: a lazily built FragmentComponentManager, a
 * context wrapper that carries the fragment component, and one-time field injection on attach.
 * Both onAttach overloads create the wrapper and then inject once through DialogInjector.
 * getContext and onGetLayoutInflater hand out the wrapper, so views and lookups see the injected
 * graph. Injection casts this to ReportOnTwoWhatsNewDialog, so that class is the only subclass the
 * casts accept.
 */
package app.dialogs4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltDialogFragment extends DialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextReady;

    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach, super has no context, and null is returned then unless the earlier flag
        // check set contextReady. In that case the wrapper keeps being returned after the fragment
        // context goes away.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initializeComponentContext();
            return contextWrapper;
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching is allowed only to the same activity the wrapper was built from; a different
        // one fails the check with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        // The injected flag limits injection to one run per instance, whichever overload is called
        // and however often.
        if (!injected) {
            injected = true;
            ((DialogInjector) generatedComponent()).inject((ReportOnTwoWhatsNewDialog) this);
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            DialogInjector injector = (DialogInjector) this.generatedComponent();
            ReportOnTwoWhatsNewDialog fragment = (ReportOnTwoWhatsNewDialog) this;
            injector.inject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds the manager once, even when threads
        // race.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    public final void initializeComponentContext() {
        // The wrapper is built only once, from the first attached context, which is why onAttach
        // checks that later activities match.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
