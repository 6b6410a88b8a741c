/*
 * Produces a ViewModelStore on demand, either from the target fragment's activity or from the
 * owner that a producer function returns. The phone number fragment uses one instance of each
 * mode.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneNumberViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

   // 0: store of the target fragment's activity, 1: store of the owner the target produces
   public final int mode;
   /**
    * In mode 0 the target must be a Fragment; in mode 1 it must be a Function0 whose result is a
    * ViewModelStoreOwner. Otherwise the cast throws ClassCastException.
    */
   public final Object target;

   public PhoneNumberViewModelStoreProvider(int mode, Object target) {
      super(0);
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final ViewModelStore invoke() {
      switch(this.mode) {
      case 0:
         ComponentActivity activity = ((Fragment)this.target).requireActivity();
         ViewModelStore activityStore = activity.getViewModelStore();
         return activityStore;
      case 1:
         // The producer is invoked on every call, so the store always comes from whatever owner it
         // currently returns.
         ViewModelStore ownerStore = ((ViewModelStoreOwner)((Function0)this.target).invoke()).getViewModelStore();
         return ownerStore;
      default:
         // Any mode other than 0 or 1 fails with a NullPointerException.
         throw null;
      }
   }
}
