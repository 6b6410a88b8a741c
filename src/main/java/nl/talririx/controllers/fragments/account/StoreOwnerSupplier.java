/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; the cast throws if the
 * produced object is not a store owner, which a Fragment always is.
 */
package nl.talririx.controllers.fragments.account;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
   /**
    * Declared as a plain Function0, so invoke's result has to be cast.
    */
   public final Function0 $ownerProducer;

   public StoreOwnerSupplier(final OwnerFragmentSupplier $receiver) {
      super(0);
      this.$ownerProducer = $receiver;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner)this.$ownerProducer.invoke();
   }
}
