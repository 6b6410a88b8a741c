/*
 * Composable body for the main activity's base bottom sheet that shows the live speed view. It
 * turns six view-model StateFlows into Compose state and derives the flags LiveSpeed needs. It
 * passes those flags along with a remembered graphics-layer block and a remembered click action.
 * Reading each State's value during composition makes this body recompose whenever any of those
 * flows emits a new value.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import app.callbacks5.TripLambda;
import app.zalrevel.SpeedContainerKt;
import app.vms.VmsAction;
import di.ColorScheme;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetFlowContent implements Function2 {
    public final MainActivity activity;

    public BottomSheetFlowContent(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-304560944, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpBaseBottomsheetViews.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1184)");
            }
            MainActivity mainActivity = this.activity;
            // Each flow is collected with collectAsStateWithLifecycle, which ties collection to
            // the lifecycle of the composition's owner. The StateFlow's current value serves as
            // the initial state, so there is no placeholder value before the first emission.
            State<Boolean> isSpeedVisibleFlow = FlowExtKt.collectAsStateWithLifecycle((StateFlow) mainActivity.getMainViewModel().speedVisible, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            State<Boolean> showCurrentRoad = FlowExtKt.collectAsStateWithLifecycle((StateFlow) mainActivity.getMainViewModel().showCurrentRoad, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            State<Boolean> showAddress = FlowExtKt.collectAsStateWithLifecycle((StateFlow) mainActivity.getMainViewModel().showAddress, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            State<Boolean> isMainMapVisible = FlowExtKt.collectAsStateWithLifecycle((StateFlow) mainActivity.getMainViewModel().mainMapVisible, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            State<Boolean> isAddressSpeedVisible = FlowExtKt.collectAsStateWithLifecycle((StateFlow) mainActivity.getMainViewModel().addressSpeedVisible, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            State<ColorScheme> colorScheme = FlowExtKt.collectAsStateWithLifecycle((StateFlow) mainActivity.getMainViewModel().colorScheme, (LifecycleOwner) null, (Lifecycle.State) null, (CoroutineContext) null, composer, 0, 7);
            Modifier.Companion companion = Modifier.Companion;
            // The graphics-layer block is created only when the slot is empty. It has no key, so
            // it is never rebuilt and LiveSpeed always receives the same block instance.
            composer.startReplaceGroup(-1009137248);
            Object value = composer.rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
                value = new TripLambda(6);
                composer.updateRememberedValue(value);
            }
            Function1 block = (Function1) value;
            composer.endReplaceGroup();
            Modifier graphicsLayer = GraphicsLayerModifierKt.graphicsLayer(companion, block);
            boolean it = isMainMapVisible.getValue().booleanValue();
            // The combined flag is true only when a road name or an address may be shown and the
            // address-speed area is visible. For example, showCurrentRoad false, showAddress true
            // and addressSpeedVisible true give true. With addressSpeedVisible false, the result
            // is false whatever the other two are.
            boolean newSpeedContainer = (showCurrentRoad.getValue().booleanValue() || showAddress.getValue().booleanValue()) && isAddressSpeedVisible.getValue().booleanValue();
            boolean show = isSpeedVisibleFlow.getValue().booleanValue();
            ColorScheme colorScheme2 = colorScheme.getValue();
            composer.startReplaceGroup(-1009129534);
            // The click action is rebuilt only when the activity instance differs from the
            // remembered one, so a new activity never receives a callback bound to an old one.
            boolean changedInstance = composer.changedInstance(mainActivity);
            Object value2 = composer.rememberedValue();
            if (changedInstance || value2 == Composer.Companion.getEmpty()) {
                value2 = new VmsAction(mainActivity, 3);
                composer.updateRememberedValue(value2);
            }
            composer.endReplaceGroup();
            // The combined flag, map visibility and speed visibility are three adjacent booleans.
            // Swapping any of them would still compile but would pass the wrong state to
            // LiveSpeed.
            SpeedContainerKt.LiveSpeed(graphicsLayer, (Function0) value2, null, null, null, newSpeedContainer, it, show, colorScheme2, composer, 6, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
