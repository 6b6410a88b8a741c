/*
 * Suspend lambda run as a Compose effect that appends every road in the captured list to the
 * snapshot list of selected roads. invoke builds a fresh copy bound to the given completion and
 * runs it at once with Unit; the body never suspends, so it finishes in one step.
 */
package app.ui.reports;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.models.data.report.Road;

@DebugMetadata(
    c = "nl.talririx.fmx.activities.reportslist.composables.filter.FilterModalBottomSheetKt$FilterModalBottomSheet$1$1",
    f = "FilterModalBottomSheet.kt",
    l = {},
    m = "invokeSuspend")
public final class AddRoadsToSelectionEffect extends SuspendLambda implements Function2<Object, Object, Object> {

  // Compose snapshot list; writing to it notifies the composables that read it.
  public final SnapshotStateList selectedRoads;
  public final List<Road> roads;

  public AddRoadsToSelectionEffect(SnapshotStateList selectedRoads,
      List roads,
      Continuation completion) {
    // Arity 2 matches the coroutine scope plus continuation that invoke receives.
    super(2, completion);
    this.selectedRoads = selectedRoads;
    this.roads = roads;
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation2) {
    // The scope argument is passed to create, which ignores it.
    return ((AddRoadsToSelectionEffect) create(coroutineScope,
        (Continuation) continuation2)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The copy shares the same list references, so running it mutates the original selectedRoads.
    return new AddRoadsToSelectionEffect(this.selectedRoads, this.roads, completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If a failure was delivered, it is rethrown before the list is touched.
    ResultKt.throwOnFailure($result);
    Collection<Road> roads = (Collection) this.roads;
    // The selection is a list, not a set: a road already present is appended a second time.
    selectedRoads.addAll(roads);
    return Unit.INSTANCE;
  }
}
