/*
 * One-shot coroutine body that reads the main state from a captured ParkingBottomSheetState and
 * passes it to a selection callback; it never suspends.
 */
package parking.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import parking.ui.ParkingBottomSheetViewModel.ParkingBottomSheetState;
import parking.ui.ParkingBottomSheetViewModel.SheetState2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetKt$ParkingBottomSheet$1$4$4$3$1$2", f = "ParkingBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class SelectionChangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Typed as taking any SheetState2, though this body only ever passes the Main variant.
    public final Function1<SheetState2, Unit> $onSelectionChange;
    // Captured when the effect is created, so a newer ParkingBottomSheetState is not seen.
    public final ParkingBottomSheetState $screenState;

    // Arity 2 matches invoke(scope, continuation); both values are captured as given.
    public SelectionChangeCoroutine(Function1<? super SheetState2, Unit> onSelectionChange, ParkingBottomSheetState bottomSheetState, Continuation<? super SelectionChangeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$onSelectionChange = (Function1<SheetState2, Unit>) onSelectionChange;
        this.$screenState = bottomSheetState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SelectionChangeCoroutine(this.$onSelectionChange, this.$screenState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates the instance and runs its body directly, returning Unit.
        return ((SelectionChangeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure the coroutine was resumed with is rethrown before anything is read.
        ResultKt.throwOnFailure(obj);
        // getMainState is called when the body runs, so it reflects that object's state at that
        // moment, not at launch.
        SheetState2.Main mainState = this.$screenState.getMainState();
        this.$onSelectionChange.invoke(mainState);
        return Unit.INSTANCE;
    }
}
