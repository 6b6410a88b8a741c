/*
 * Picks the view-model factory for a lazily resolved owner. It prefers the owner's own default
 * factory and falls back to the fragment's default factory.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import a1.ViewFinder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelFactoryProvider extends Lambda implements Function0 {
  public final Lazy $owner$delegate;
  public final Fragment $this_viewModels;

  public OwnerViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
    super(0);
    $this_viewModels = fragment;
    $owner$delegate = lazy;
  }

  @Override
  public final Object invoke() {
    ViewModelStoreOwner owner = ViewFinder.ownerOf($owner$delegate);
    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
    ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
    // The fallback applies both when the owner lacks the default-factory interface and when that
    // interface returns null.
    if (factory == null) {
      factory = $this_viewModels.getDefaultViewModelProviderFactory();
    }
    // Throws if both sources gave null, so the returned factory is never null.
    Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
    return factory;
  }
}
