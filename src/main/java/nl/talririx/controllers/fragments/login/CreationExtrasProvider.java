/*
 * Supplies the CreationExtras used when the lazily built view model is created. It asks the owner
 * held by the shared owner lazy for its default creation extras, and falls back to
 * CreationExtras.Empty when the owner has no default factory or returns null, so invoke never
 * returns null.
 */
package nl.talririx.controllers.fragments.login;

import a1.ViewFinder;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
  public final Lazy lazy;

  public CreationExtrasProvider(Lazy lazy) {
    super(0);
    this.lazy = lazy;
  }

  @Override
  public final Object invoke() {
    ViewModelStoreOwner owner = ViewFinder.storeOwnerOf(this.lazy);
    CreationExtras extras = null;
    HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
    if (hasDefaultViewModelProviderFactory != null) {
      extras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
    }
    return extras == null ? CreationExtras.Empty.INSTANCE : extras;
  }
}
