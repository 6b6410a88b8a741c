/*
 * Chooses the ViewModelProvider.Factory for the lazily built view model. The owner from the shared
 * lazy supplies its default factory when it has one; otherwise the fragment's own default factory
 * is used, so a factory is always returned.
 */
package nl.talririx.controllers.fragments.login;

import a1.ViewFinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
  public final Fragment fragment;
  public final Lazy lazy;

  public ViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
    super(0);
    this.fragment = fragment;
    this.lazy = lazy;
  }

  @Override
  public final Object invoke() {
    ViewModelProvider.Factory factory;
    ViewModelStoreOwner owner = ViewFinder.storeOwnerOf(this.lazy);
    HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
    // Both a non-factory owner and a null default factory fall through to the fragment's factory.
    if (hasDefaultViewModelProviderFactory == null || (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
      factory = this.fragment.getDefaultViewModelProviderFactory();
    }
    return factory;
  }
}
