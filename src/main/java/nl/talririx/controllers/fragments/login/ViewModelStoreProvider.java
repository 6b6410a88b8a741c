package nl.talririx.controllers.fragments.login;

import core.LazyValue;

import functions.NoArgFunction;

import kotlinsupport.BaseLambda;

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
    return androidx.car.app.a_2.b(this.lazy, "owner.viewModelStore");
  }
}
