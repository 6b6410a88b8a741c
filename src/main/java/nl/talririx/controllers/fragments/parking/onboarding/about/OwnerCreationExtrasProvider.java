/*
 * Yields creation extras for a view model whose store owner is held in a lazy value, reading the
 * owner's default extras when it offers them.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerCreationExtrasProvider extends Lambda implements Function0 {
  public final Lazy $owner$delegate;

  public OwnerCreationExtrasProvider(Lazy lazy) {
    super(0);
    $owner$delegate = lazy;
  }

  @Override
  public final Object invoke() {
    ViewModelStoreOwner owner = ViewFinder.ownerOf($owner$delegate);
    HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
    CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
    // When the owner does not implement HasDefaultViewModelProviderFactory, or returns null
    // extras, CreationExtras.Empty is used, so the caller always receives a non-null value.
    return extras == null ? CreationExtras.Empty.INSTANCE : extras;
  }
}
