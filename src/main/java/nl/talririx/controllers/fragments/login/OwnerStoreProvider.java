/*
 * Turns the fragment returned by the wrapped FragmentProvider into a ViewModelStoreOwner for the
 * owner lazy.
 */
package nl.talririx.controllers.fragments.login;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda implements Function0 {
  public final Function0 provider;

  public OwnerStoreProvider(FragmentProvider fragmentProvider) {
    super(0);
    this.provider = fragmentProvider;
  }

  @Override
  public final Object invoke() {
    // The cast throws ClassCastException if the provider returns something that is not a store
    // owner.
    return (ViewModelStoreOwner) this.provider.invoke();
  }
}
