/*
 * One-shot coroutine body that, when reportOnStart is set, switches the device settings view model
 * to the report item and navigates to the report_device route. create builds a fresh copy carrying
 * the same three captured values. invoke chains create with invokeSuspend, so each launch runs on
 * its own instance. The body has no suspension point, so it finishes within one invokeSuspend
 * call.
 */
package features.bledevices.composables;

import androidx.navigation.NavHostController;

import app.ble.warnings.DeviceSettingsViewModel;
import app.devices.nav.DeviceSettingsItem;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/* compiled from: DeviceSettingsScreen.kt */
@DebugMetadata(c = "nl.talririx.features.bledevices.composables.DeviceSettingsScreenKt$DeviceSettingsScreen$1$1", f = "DeviceSettingsScreen.kt", l = {}, m = "invokeSuspend")
public final class DeviceSettingsEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean reportOnStart;
    public final DeviceSettingsViewModel viewModel;
    public final NavHostController controller;

    public DeviceSettingsEffect(boolean reportOnStart, DeviceSettingsViewModel deviceSettingsViewModel, NavHostController navHostController, Continuation<? super DeviceSettingsEffect> continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, (Continuation) continuation);
        this.reportOnStart = reportOnStart;
        this.viewModel = deviceSettingsViewModel;
        this.controller = navHostController;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeviceSettingsEffect(this.reportOnStart, this.viewModel, this.controller, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeviceSettingsEffect) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any state is changed.
        ResultKt.throwOnFailure(obj);
        if (this.reportOnStart) {
            DeviceSettingsItem.ReportDeviceItem reportDeviceItem = DeviceSettingsItem.ReportDeviceItem.INSTANCE;
            // The view model is updated before navigate, so its screen state already names the
            // report item; BackPressHandler and ActionCallback read that state to decide whether
            // back pops the stack.
            this.viewModel.setScreenState(reportDeviceItem);
            reportDeviceItem.getClass();
            this.controller.navigate("report_device");
        }
        return Unit.INSTANCE;
    }
}
