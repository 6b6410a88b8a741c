/*
 * Supplies the CreationExtras for AccountFragment's lazy view model. It resolves the owner through
 * the shared lazy and uses the owner's default extras when the owner implements
 * HasDefaultViewModelProviderFactory; otherwise it falls back to CreationExtras.Empty.
 */
package nl.talririx.controllers.fragments.account;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import a1.ViewFinder;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   /**
    * This is the same lazy owner that the store and factory suppliers use, so all three resolve
    * one owner.
    */
   public final Lazy $owner$delegate;

   public CreationExtrasSupplier(final Lazy $owner$delegate) {
      super(0);
      this.$owner$delegate = $owner$delegate;
   }

   @Override
   public final CreationExtras invoke() {
      ViewModelStoreOwner owner = ViewFinder.getOwner(this.$owner$delegate);
      CreationExtras extras = null;
      HasDefaultViewModelProviderFactory factoryOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      } else {
         factoryOwner = null;
      }

      if (factoryOwner != null) {
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      }

      // Covers both a non-factory owner and a null result, so invoke never returns null.
      if (extras == null) {
         extras = CreationExtras.Empty.INSTANCE;
      }

      return extras;
   }
}
