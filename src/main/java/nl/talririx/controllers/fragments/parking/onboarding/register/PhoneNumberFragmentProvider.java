/*
 * Returns the fragment it was built with each time it is invoked, which serves as the owner
 * producer for the phone ViewModel's store.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneNumberFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

   public final Fragment fragment;

   public PhoneNumberFragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Fragment invoke() {
      // The same instance is returned on every call.
      return this.fragment;
   }
}
