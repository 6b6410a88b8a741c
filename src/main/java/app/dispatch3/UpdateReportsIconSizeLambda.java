/*
 * Coroutine block that applies one icon-size expression to both symbol layers of a report overlay,
 * its bottom layer and its center layer. It never suspends, so it completes in one pass and
 * returns Unit.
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

import nl.talririx.fmcore.data.model.reports.BaseReport;

import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.PropertyValue;
import org.maplibre.android.style.layers.SymbolLayer;

@DebugMetadata(c = "nl.talririx.fmcore.overlays.BaseReportMapOverlay$updateReports$1", f = "BaseReportMapOverlay.kt", l = {}, m = "invokeSuspend")
public final class UpdateReportsIconSizeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   // Style expression used as the icon size on both layers.
   public final Expression expression;
   public UpdateReportsIconSizeLambda(BaseReportMapOverlay<BaseReport> reportFlow, Expression expression, Continuation continuation) {
      // Arity 2, for the coroutine scope and continuation.
      super(2, continuation);
      this.reportFlow = reportFlow;
      this.expression = expression;
   }

   public final BaseReportMapOverlay<BaseReport> reportFlow;

   public final Continuation create(Object value, Continuation completion) {
      // The new instance keeps the same overlay and expression; the scope argument is dropped.
      return (Continuation)(new UpdateReportsIconSizeLambda(this.reportFlow, this.expression, completion));
   }

   public final Object invoke(Object p1, Object p2) {
      return ((UpdateReportsIconSizeLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Stops here on a failed resume. Otherwise, both layer values are cast to SymbolLayer, which
      // throws ClassCastException if either holds another layer type.
      ResultKt.throwOnFailure(result);
      ((SymbolLayer)reportFlow.bottomLayer.getValue()).setProperties(new PropertyValue[] {PropertyFactory.iconSize(expression)});
      ((SymbolLayer)reportFlow.centerLayer.getValue()).setProperties(new PropertyValue[] {PropertyFactory.iconSize(expression)});
      return Unit.INSTANCE;
   }
}
