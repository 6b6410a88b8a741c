package nl.talririx.controllers.fragments.login;

import core.LazyValue;

import functions.NoArgFunction;

import kotlinsupport.BaseLambda;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Store source for the view model lazy; it shares one owner lazy value with the extras and factory
 * providers.
 */
public final class ViewModelStoreProvider extends BaseLambda implements NoArgFunction {
  public final LazyValue lazy;

  public ViewModelStoreProvider(LazyValue lazy) {
    super(0);
    this.lazy = lazy;
  }

  @Override
  public final Object invoke() {
    return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
  }
}
