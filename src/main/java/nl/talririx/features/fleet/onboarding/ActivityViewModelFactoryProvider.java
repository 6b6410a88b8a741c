/*
 * Supplies, on each invoke, the default ViewModelProvider factory of the stored fragment's host
 * activity; the activity is read at call time, so a detached fragment makes requireActivity throw.
 */
package nl.talririx.features.fleet.onboarding;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public ActivityViewModelFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
   }
}
