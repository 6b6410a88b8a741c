package nl.talririx.controllers.fragments.login;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import core.LazyValue;

import extras.ViewModelExtras;

import functions.NoArgFunction;

import kotlinsupport.BaseLambda;

/**
 * Supplies the creation extras used to build the view model.
 */
public final class CreationExtrasProvider extends BaseLambda implements NoArgFunction {
  public final LazyValue lazy;

  public CreationExtrasProvider(LazyValue lazy) {
    super(0);
    this.lazy = lazy;
  }

  @Override
  public final Object invoke() {
    ViewModelStoreOwner owner = ViewFinder.storeOwnerOf(this.lazy);
    ViewModelExtras extras = null;
    // Falls back to the empty NoExtras instance when the owner has no default factory or returns
    // null extras, so this never returns null.
    HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
    if (hasDefaultViewModelProviderFactory != null) {
      extras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
    }
    return extras == null ? ViewModelExtras.NoExtras.instance : extras;
  }
}
