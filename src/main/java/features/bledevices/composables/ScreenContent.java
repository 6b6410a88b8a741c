/*
 * Calls one of two screen composables again, chosen by classId. Each constructor fixes classId to
 * match the view model it accepts: PairedDevicesViewModel leads to ManageDevicesContent and
 * MapViewViewModel to SettingsMapView, and invoke relies on this pairing for its casts.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import app.ble.warnings.PairedDevicesViewModel;
import settings.general.MapViewViewModel;
import settings.general.SettingsMapViewKt;

import kotlin.jvm.functions.Function0;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {

    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Modifier.Companion modifier;
    public final ViewModel viewModel;
    public final Function1 onAction;
    /**
     * Holds a Function2 content lambda when classId is 0 and an Function0 when classId is 1. invoke
     * casts it to match.
     */
    public final Function dependency;
    public final int changedFlags;

    /**
     * Sets classId to 0; the content lambda comes before the action callback here, unlike the
     * other constructor.
     */
    public ScreenContent(Modifier.Companion companion, PairedDevicesViewModel pairedDevicesViewModel, Function2 function2, Function1 function1, int i) {
        this.classId = 0;
        this.modifier = companion;
        this.viewModel = pairedDevicesViewModel;
        this.dependency = function2;
        this.onAction = function1;
        this.changedFlags = i;
    }

    /**
     * Sets classId to 1; the action callback comes before the Function0 here.
     */
    public ScreenContent(Modifier.Companion companion, MapViewViewModel mapViewViewModel, Function1 function1, Function0 coroutineAction, int i) {
        this.classId = 1;
        this.modifier = companion;
        this.viewModel = mapViewViewModel;
        this.onAction = function1;
        this.dependency = coroutineAction;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the two constructors set classId, so default is reached only with 1.
        switch (this.classId) {
            case 0:
                // In both branches the second argument must be a non-null Integer, because
                // getClass throws NullPointerException on null; otherwise its value is unused.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored flags get their lowest bit set and go through updateChangedFlags to
                // form the mask passed last.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function2 content = (Function2) this.dependency;
                Function1 onAction = this.onAction;
                ManageDevicesContentKt.ManageDevicesContent(this.modifier, (PairedDevicesViewModel) this.viewModel, content, onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 enableCam = (Function0) this.dependency;
                // The Function0 held in dependency fills SettingsMapView's fourth parameter, after
                // the action callback.
                SettingsMapViewKt.SettingsMapView(this.modifier, (MapViewViewModel) this.viewModel, this.onAction, enableCam, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
