/*
 * Base fragment that gives the achievement screen Hilt support. It wraps the real context in a
 * Hilt context wrapper, builds the fragment component lazily, and runs injection once on the first
 * attach. Both onAttach overloads follow the same order: set up the wrapper, then inject if not
 * yet done. The layout inflater and getContext both hand out the wrapper, so views and callers see
 * the Hilt context instead of the plain one.
 */
package achievements.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;

import nl.talririx.controllers.fragments.achievements.AchievementFragment;

public abstract class HiltAchievementFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so later attaches skip the injection block.
     */
    public boolean injected = false;
    /**
     * Decides whether getContext still returns the wrapper after the base context has gone away.
     */
    public boolean usesWrapperContext;

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // AchievementsEntryPoint.
            AchievementsEntryPoint injector = (AchievementsEntryPoint) this.generatedComponent();
            AchievementFragment fragment = (AchievementFragment)this;
            injector.getClass();
        }

    }

    @Override
    @MainThread
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        if (wrapper != null) {
            // Re-attaching is accepted only if the wrapper's activity is the activity passed in;
            // with no wrapper yet, the first attach always passes.
            sameActivity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity;
        } else {
            sameActivity = true;
        }

        // Fails with IllegalStateException when a retained fragment is attached to a different
        // activity.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injected) {
            this.injected = true;
            AchievementsEntryPoint injector = (AchievementsEntryPoint) this.generatedComponent();
            AchievementFragment fragment = (AchievementFragment)this;
            injector.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a Hilt wrapper so views inflated by this fragment get the Hilt
        // context.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null once detached, unless usesWrapperContext was set when the wrapper was
        // created.
        if (super.getContext() == null && !this.usesWrapperContext) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // The wrapper is built only once; later calls keep the first wrapper even if the base
        // context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesWrapperContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                // Checked again under the lock so two threads racing here create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
