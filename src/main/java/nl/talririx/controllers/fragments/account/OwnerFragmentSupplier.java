/*
 * Returns the fragment given at construction; this is the first link of the view-model owner chain
 * and is wrapped by StoreOwnerSupplier.
 */
package nl.talririx.controllers.fragments.account;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
   public final Fragment $this_viewModels;

   public OwnerFragmentSupplier(final Fragment $receiver) {
      super(0);
      this.$this_viewModels = $receiver;
   }

   @Override
   public final Fragment invoke() {
      return this.$this_viewModels;
   }
}
