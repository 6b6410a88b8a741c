/*
 * Supplies, on each invoke, the ViewModelStore of the stored fragment's host activity, so a
 * consumer using it gets activity-scoped view models instead of ones tied to the fragment.
 */
package nl.talririx.features.fleet.onboarding;


import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public ActivityViewModelStoreProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity().getViewModelStore();
   }
}
