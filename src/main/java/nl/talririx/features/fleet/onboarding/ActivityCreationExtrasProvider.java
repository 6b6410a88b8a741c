/*
 * Supplies, each time it is invoked, the default CreationExtras of the stored fragment's host
 * activity; requireActivity throws IllegalStateException if the fragment is not attached.
 */
package nl.talririx.features.fleet.onboarding;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public ActivityCreationExtrasProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
   }
}
