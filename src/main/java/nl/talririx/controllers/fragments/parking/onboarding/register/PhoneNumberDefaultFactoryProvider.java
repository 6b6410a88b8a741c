/*
 * Supplies the host activity's default ViewModel factory for the phone number fragment's
 * activity-scoped registration ViewModel. It is evaluated only when invoked.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider.Factory;

public final class PhoneNumberDefaultFactoryProvider extends Lambda<Factory> implements Function0<Factory> {

   public final Fragment fragment;

   public PhoneNumberDefaultFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Factory invoke() {
      // The fragment must be attached when this runs, because requireActivity throws otherwise.
      return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
   }
}
