/*
 * Coroutine block that calls updateVisibility on a NorsavexMapOverlay.
 */
package app.dispatch3;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Re-evaluates the norsavex overlay's visibility in a coroutine; nothing suspends, so it completes
 * in one step.
 */
@DebugMetadata(c = "nl.talririx.fmcore.overlays.NorsavexOverlay$isVisible$1", f = "NorsavexOverlay.kt", l = {}, m = "invokeSuspend")
public final class NorsavexVisibilityLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public NorsavexVisibilityLambda(NorsavexMapOverlay overlay, Continuation continuation) {
      // Arity 2: the coroutine scope and the continuation.
      super(2, continuation);
      this.overlay = overlay;
   }

   public final NorsavexMapOverlay overlay;

   public final Continuation create(Object value, Continuation completion) {
      // The scope passed in is not stored; the new instance carries only the overlay.
      return (Continuation)(new NorsavexVisibilityLambda(overlay, completion));
   }

   public final Object invoke(Object p1, Object p2) {
      // Builds a fresh instance for the given scope and runs its body with Unit as the first
      // result.
      return ((NorsavexVisibilityLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here before the overlay is touched.
      ResultKt.throwOnFailure(result);
      overlay.updateVisibility();
      return Unit.INSTANCE;
   }
}
