/*
 * Supplies the creation extras used when the contacts settings view model is built: the store
 * owner's default extras when it offers them, otherwise CreationExtras.Empty. It reads the owner
 * from the Lazy it shares with the other providers, so all of them see the same owner.
 */
package nl.talririx.controllers.fragments.contacts;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import a1.ViewFinder;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda implements Function0 {
   public final Lazy ownerLazy;

   @Override
   public final Object invoke() {
      ViewModelStoreOwner owner = ViewFinder.getStoreOwner(ownerLazy);
      boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
      CreationExtras extras = null;
      HasDefaultViewModelProviderFactory factoryOwner;
      if (hasDefaults) {
         factoryOwner = (HasDefaultViewModelProviderFactory) owner;
      } else {
         factoryOwner = null;
      }
      if (factoryOwner != null) {
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      }
      // Falls back to Empty both when the owner lacks the default-factory interface and when it
      // returns null extras, so the result is never null.
      return extras == null ? CreationExtras.Empty.INSTANCE : extras;
   }

   public CreationExtrasProvider(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }
}
