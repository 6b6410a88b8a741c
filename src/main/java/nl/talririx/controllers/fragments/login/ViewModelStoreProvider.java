/*
 * Gives the ViewModelStore in which the lazily built view model is kept, taken from the owner in
 * the shared lazy.
 */
package nl.talririx.controllers.fragments.login;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Lazy lazy;

  public ViewModelStoreProvider(Lazy lazy) {
    super(0);
    this.lazy = lazy;
  }

  @Override
  public final Object invoke() {
    // Reading the value resolves the owner lazy; a value that is not a ViewModelStoreOwner fails
    // the cast.
    return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
  }
}
