/*
 * Coroutine body that adds one geohash to the overlay's startHashes and then redraws the overlay's
 * hash layers. With no suspension points, it runs to completion in one step.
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

import nl.talririx.fmcore.data.model.geohash.GeoHash;

@DebugMetadata(c = "nl.talririx.fmcore.overlays.GeoHashTestOverlay$addPositiveGeoHash$2", f = "GeoHashTestOverlay.kt", l = {}, m = "invokeSuspend")
public final class AddPositiveGeoHashLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public AddPositiveGeoHashLambda(GeoHashTestOverlay overlay, GeoHash hash, Continuation continuation) {
      // Arity 2 matches the scope and continuation that invoke receives.
      super(2, continuation);
      this.overlay = overlay;
      this.hash = hash;
   }

   public final GeoHashTestOverlay overlay;

   public final GeoHash hash;

   public final Continuation create(Object value, Continuation completion) {
      // The scope value is dropped; the new instance keeps only the overlay and hash.
      return (Continuation)(new AddPositiveGeoHashLambda(overlay, hash, completion));
   }

   public final Object invoke(Object p1, Object p2) {
      return ((AddPositiveGeoHashLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here, before the overlay is touched.
      ResultKt.throwOnFailure(result);
      overlay.startHashes.add(hash);
      // The redraw runs after the add, so the new hash appears.
      GeoHashTestOverlay.refreshHashOverlays(overlay);
      return Unit.INSTANCE;
   }
}
