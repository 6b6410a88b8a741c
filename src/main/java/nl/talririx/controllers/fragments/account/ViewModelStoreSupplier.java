/*
 * Returns the ViewModelStore of the owner held by the shared lazy. The view model is kept in that
 * store, so it lives as long as the owner, which for AccountFragment is the fragment itself.
 */
package nl.talririx.controllers.fragments.account;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final Lazy $owner$delegate;

   public ViewModelStoreSupplier(final Lazy $owner$delegate) {
      super(0);
      this.$owner$delegate = $owner$delegate;
   }

   @Override
   public final ViewModelStore invoke() {
      // getValue() resolves the owner on first use and reuses it afterwards.
      ViewModelStore store = ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
      return store;
   }
}
