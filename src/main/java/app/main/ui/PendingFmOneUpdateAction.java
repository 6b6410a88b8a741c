/*
 * Coroutine body that shows the update sheet for an FM_ONE device when the view model publishes a
 * pending update. create places the emitted update in L$0 on a fresh instance, and invoke runs it
 * right away. The sheet appears only for a non-null update with release notes and only while the
 * activity's pendingSignal is empty. After that, the pending FM_ONE update is cleared and the
 * sheet occupies pendingSignal.
 */
package app.main.ui;

import app.ble.update.BleUpdateBottomSheet;
import app.callbacks5.ActivationDestinationSupplier;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.ResultKt;
import kotlin.Unit;
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate;
import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.managers.ble.BleDeviceType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainActivity$setupPendingFMDevicesUpdates$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class PendingFmOneUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public final MainActivity activity;

    public PendingFmOneUpdateAction(final MainActivity mainActivity, Continuation<? super PendingFmOneUpdateAction> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BleDeviceUpdate it;
        ResultKt.throwOnFailure(obj);
        it = (BleDeviceUpdate) this.L$0;
        // This handler shares the pendingSignal slot with the FM_TWO handler, so at most one of
        // their sheets is opened while the slot is filled. An update whose release notes are null
        // stays in the flow untouched.
        if (it != null && it.getReleasenotes() != null && this.activity.pendingSignal == null) {
            BleUpdateBottomSheet fmOneUpdateSheet = new BleUpdateBottomSheet(this.activity, new ActivationDestinationSupplier(3));
            fmOneUpdateSheet.showUpdateAvailable(false);
            fmOneUpdateSheet.setDeviceType(BleDeviceType.FM_ONE);
            fmOneUpdateSheet.bindUpdate(it);
            // The sheet is shown expanded, and with the collapsed state skipped, a drag down hides
            // it completely.
            fmOneUpdateSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            fmOneUpdateSheet.getBehavior().setSkipCollapsed(true);
            fmOneUpdateSheet.show();
            // Resetting the FM_ONE source to null prevents the same update from opening again,
            // because the following null value fails the first check.
            this.activity.getMainViewModel().pendingFmOneUpdate.setValue(null);
            // The slot is filled only after show, so both handlers see it as taken from then on.
            this.activity.pendingSignal = fmOneUpdateSheet;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object it, Continuation<?> continuation) {
        PendingFmOneUpdateAction continuation2 = new PendingFmOneUpdateAction(this.activity, (Continuation) continuation);
        continuation2.L$0 = it;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override
    public final Object invoke(Object bleDeviceUpdate, Object continuation) {
        return ((PendingFmOneUpdateAction) (Object) create((BleDeviceUpdate) bleDeviceUpdate, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
