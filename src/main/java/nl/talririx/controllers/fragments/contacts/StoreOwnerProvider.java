/*
 * Forwards to another zero-argument producer, here a FragmentProvider, so the store owner is
 * whatever that producer returns.
 */
package nl.talririx.controllers.fragments.contacts;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Supplies the owner of the view model store. */
public final class StoreOwnerProvider extends Lambda implements Function0 {
   public final Function0 ownerProducer;

   public StoreOwnerProvider(FragmentProvider ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final Object invoke() {
      // Calls the producer again on each invoke; any caching comes only from a Lazy that wraps
      // this provider.
      return ownerProducer.invoke();
   }
}
