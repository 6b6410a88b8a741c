package nl.talririx.controllers.fragments.login;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.NoArgFunction;

import kotlinsupport.BaseLambda;

public final class OwnerStoreProvider extends BaseLambda implements NoArgFunction {
  public final NoArgFunction provider;

  public OwnerStoreProvider(FragmentProvider fragmentProvider) {
    super(0);
    this.provider = fragmentProvider;
  }

  @Override
  public final Object invoke() {
    // The cast throws ClassCastException if the supplied object is not a ViewModelStoreOwner.
    return (ViewModelStoreOwner) this.provider.invoke();
  }
}
