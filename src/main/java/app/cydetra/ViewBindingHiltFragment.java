/*
 * Hooks a view-binding fragment into Hilt. It builds its component lazily, wraps the host context
 * so that getContext and inflated views see that component, and runs a one-time setup on attach.
 * Both onAttach overloads share the injected flag, so the setup runs only once even when both are
 * called for one attach. Each overload calls initContext before that setup. The wrapped context
 * outlives detach only when the get-context fix is reported disabled.
 */
package app.cydetra;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.ui.BaseViewBindingFragment;
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingOverviewFragment;

/**
 * Base for view-binding fragments; the casts in both onAttach overloads accept only a
 * TalveRaOnboardingOverviewFragment.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ViewBindingHiltFragment<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {

  // Volatile, so the unsynchronized null check in generatedComponent sees a manager that another
  // thread has published.
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Created once by initContext and then kept; later attaches reuse it.
  public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

  // True when the get-context fix is reported disabled; getContext then keeps returning the
  // wrapper after the host context is gone.
  public boolean contextReady;

  public boolean injected = false;

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper already exists for a different activity, as
    // happens if the fragment is retained and attached to a new host.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    if (!injected) {
      injected = true;
      TalveRaActivityEntry injector = (TalveRaActivityEntry) generatedComponent();
      TalveRaOnboardingOverviewFragment fragment = (TalveRaOnboardingOverviewFragment) this;
      // Nothing to inject; only the component itself is checked
      injector.getClass();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      TalveRaActivityEntry injector = (TalveRaActivityEntry) generatedComponent();
      TalveRaOnboardingOverviewFragment fragment = (TalveRaOnboardingOverviewFragment) this;
      // Nothing to inject; only the component itself is checked
      injector.getClass();
    }
  }

  @Override
  public final Context getContext() {
    // When the fragment is detached and the fix is enabled, this returns null, as a plain fragment
    // does.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment's component instead of the plain
    // inflater context.
    return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    if (componentContext == null) {
      componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
