/*
 * Yields the ViewModelStore of the owner held in the shared Lazy, which resolves that owner on
 * first use.
 */
package nl.talririx.controllers.fragments.contacts;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
   public final Lazy ownerLazy;

   @Override
   public final Object invoke() {
      // The owner must implement ViewModelStoreOwner; otherwise this cast throws
      // ClassCastException.
      return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
   }

   public ViewModelStoreProvider(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }
}
