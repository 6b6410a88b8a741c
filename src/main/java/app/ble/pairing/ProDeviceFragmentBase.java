/*
 * Provides a fragment with an injection component built on first use and a wrapper around its host
 * context. Both onAttach overloads call super, then initContext, which creates the wrapper only
 * while none exists, then inject, which fetches the component through generatedComponent on its
 * first call only. getContext and onGetLayoutInflater return the wrapper. The Activity overload
 * refuses a repeat attach to a different activity.
 */
package app.ble.pairing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingProDeviceFragment;

import app.base.ui.BaseViewBindingFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for a Hilt-style fragment. It wraps the host context in a FragmentContextWrapper, builds its
 * component lazily and runs injection once per instance.
 */
public abstract class ProDeviceFragmentBase<VB extends ViewBinding> extends BaseViewBindingFragment<VB> implements GeneratedComponentManager
{
  /**
   * Made by the first initContext call and not cleared anywhere here, so later attaches reuse this
   * same wrapper.
   */
  public FragmentContextWrapper componentContext;
  /**
   * Volatile so that a thread passing the unlocked null check in generatedComponent sees a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock;
  /**
   * Set to true before the component is fetched, so the body of inject runs once per instance even
   * though both onAttach overloads call it.
   */
  public boolean injected;
  /**
   * Set by initContext; when it is true, getContext still returns the wrapper once the host
   * context is null.
   */
  public boolean contextInjected;

  public ProDeviceFragmentBase() {
    super();
    this.componentLock = new Object();
    this.injected = false;
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.initContext();
    this.inject();
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper internal = this.componentContext;
    // The condition holds on the first attach, when no wrapper exists yet, or when the existing
    // wrapper resolves to the same activity. Otherwise checkState throws.
    boolean condition = internal == null || FragmentComponentManager.findActivity(internal) == activity;
    Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initContext();
    this.inject();
  }

  @Override
  public final Context getContext()
  {
    // Null while detached, unless contextInjected keeps the wrapped context available.
    if(super.getContext() == null && !this.contextInjected) {
      return null;
    }
    this.initContext();
    return this.componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is missing, and the inner
    // check keeps two threads from both creating one.
    if(this.componentManager == null) {
      Object lock = this.componentLock;
      synchronized(lock) {
        if(this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }

    return this.componentManager.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a FragmentContextWrapper bound to this fragment, not the
    // bare host context.
    return layoutInflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public final void initContext() {
    if(this.componentContext == null) {
      Context context = super.getContext();
      this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  private void inject() {
    if(!this.injected) {
      this.injected = true;
      // The entry point injects no members; only the casts and the null check remain.
      ProDeviceEntryPoint entryPoint = (ProDeviceEntryPoint)this.generatedComponent();
      // The cast binds this base to one concrete fragment type; any other subclass fails with
      // ClassCastException on its first attach.
      TalririxDevicePairingProDeviceFragment fragment = (TalririxDevicePairingProDeviceFragment)this;
      entryPoint.getClass();
    }

  }
}
