/*
 * Resolves the lazy owner on the first invoke and returns its view-model store. The lazy value
 * must hold a ViewModelStoreOwner, or the cast fails with ClassCastException.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProvider extends Lambda implements Function0 {
  public final Lazy $owner$delegate;

  public OwnerViewModelStoreProvider(Lazy lazy) {
    super(0);
    $owner$delegate = lazy;
  }

  @Override
  public final Object invoke() {
    return ((ViewModelStoreOwner) $owner$delegate.getValue()).getViewModelStore();
  }
}
