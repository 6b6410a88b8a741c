/*
 * Supplies the hosting activity's default ViewModelProvider.Factory on demand, so the view model
 * is created by the activity's factory, not the fragment's.
 */
package nl.talririx.controllers.fragments.parking.general;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
   public final Fragment fragment;

   public ViewModelFactorySupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
   }
}
