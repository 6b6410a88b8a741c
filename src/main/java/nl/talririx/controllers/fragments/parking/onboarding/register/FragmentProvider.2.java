package nl.talririx.controllers.fragments.parking.onboarding.register;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Owner producer that always returns the same fragment, so that fragment's own ViewModelStore is
 * used.
 */
public final class FragmentProvider extends Lambda implements Function0<Fragment> {

   public final Fragment fragment;

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Fragment invoke() {
      return this.fragment;
   }
}
