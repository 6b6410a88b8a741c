/*
 * Holds the saved state of a suspended registerDevice call on the view model. When resumed, it
 * stores the result and calls registerDevice again, passing itself.
 */
package app.ble.pairing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingProDeviceViewModel",
   f = "TalririxDevicePairingProDeviceViewModel.kt",
   l = {78, 90},
   m = "registerDevice"
)
public final class RegisterDeviceContinuation extends ContinuationImpl {
   public ProDeviceViewModel L$0;
   public boolean Z$0;
   public Object result;
   public int label;
   public final ProDeviceViewModel this$0;

   public RegisterDeviceContinuation(ProDeviceViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit marks this continuation as resuming, so that registerDevice can
      // recognise it and reuse it.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.registerDevice(null, this);
   }
}
