/*
 * Composable body that shows a full-screen signal dialog driven by the activity's signal view
 * model. It observes the signal and distance LiveData and keeps two saveable states: a selected
 * report id and a dialog-visible flag, whose initial value SignalDialogAction computes from the
 * signal and the id. A launched effect keyed on the current signal model receives all three
 * states. While the flag is true, FullScreenSignal renders the current signal and distance and
 * gets a callback built over the same states. Each callback object is cached in the composer's
 * remembered slots and is rebuilt only when a state it captures changes.
 */
package nl.talririx.fmx.activities.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import app.callbacks5.NorsavexEntryAction;
import app.composables.signaling.FullScreenSignalKt;
import app.main.ui.SignalDialogAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import norsavex.DestinationLambda;

public final class MainContentLambda implements Function2 {

        public final MainActivity activity;

        public MainContentLambda(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public final Object invoke(Object $this$LocalizedFullscreenContent, Object it) {
            Composer $composer = (Composer) $this$LocalizedFullscreenContent;
            int $changed = ((Number) it).intValue();
            // If the low two bits of $changed equal 2, the caller reports no changed inputs, and a
            // skipping composer jumps to the group end. For example, $changed = 2 gives 2 & 3 = 2,
            // so the body is skipped; $changed = 0 runs it.
            if ((($changed & 3) != 2 || !$composer.getSkipping())) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1012778903, $changed, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpContentComposeView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1729)");
                }
                int i = MainActivity.REQUEST_CODE_MAIN;
                MainActivity mainActivity = this.activity;
                State signalModelState = LiveDataAdapterKt.observeAsState(mainActivity.getSignalViewModel().signal, $composer, 0);
                State distanceState = LiveDataAdapterKt.observeAsState(mainActivity.getSignalViewModel().distance, $composer, 0);
                Object[] objArr = new Object[0];
                $composer.startReplaceGroup(-1638773969);
                Object it$iv = $composer.rememberedValue();
                // rememberedValue returns Empty only the first time this group is composed, so the
                // initializer object is created once and then reused.
                if (it$iv == Composer.Companion.getEmpty()) {
                    it$iv = new DestinationLambda(5);
                    $composer.updateRememberedValue(it$iv);
                }
                $composer.endReplaceGroup();
                // The inputs array is empty, so the saved id is never reset by a key change and
                // survives activity recreation through the saveable registry.
                MutableState selectedReportIdState = (MutableState) RememberSaveableKt.rememberSaveable(objArr, null, null, (Function0<Object>) it$iv, $composer, 3072, 6);
                Object[] objArr2 = new Object[0];
                $composer.startReplaceGroup(-1638769706);
                // The non-short-circuit | makes both changed calls run, so each one records its
                // argument for the next comparison.
                boolean changed$iv$iv = $composer.changed(signalModelState) | $composer.changed(selectedReportIdState);
                Object it$iv22 = $composer.rememberedValue();
                if (changed$iv$iv || it$iv22 == Composer.Companion.getEmpty()) {
                    it$iv22 = new SignalDialogAction(0, signalModelState, selectedReportIdState);
                    $composer.updateRememberedValue(it$iv22);
                }
                $composer.endReplaceGroup();
                // Visibility is saveable as well, so an open dialog stays open after recreation;
                // its first value comes from the SignalDialogAction remembered above.
                MutableState dialogVisibleState = (MutableState) RememberSaveableKt.rememberSaveable(objArr2, null, null, (Function0<Object>) it$iv22, $composer, 0, 6);
                SignalViewModel.SignalModel signalModel = (SignalViewModel.SignalModel) signalModelState.getValue();
                $composer.startReplaceGroup(-1638761890);
                boolean changed$iv$iv2 = $composer.changed(signalModelState) | $composer.changed(selectedReportIdState) | $composer.changed(dialogVisibleState);
                Object it$iv3 = $composer.rememberedValue();
                if (changed$iv$iv2 || it$iv3 == Composer.Companion.getEmpty()) {
                    it$iv3 = new SignalStateSuspend(signalModelState, selectedReportIdState, dialogVisibleState, null);
                    $composer.updateRememberedValue(it$iv3);
                }
                $composer.endReplaceGroup();
                // The effect is keyed on the signal model value. When the signal changes, the
                // running effect is cancelled and a new one starts with the cached
                // SignalStateSuspend.
                EffectsKt.LaunchedEffect(signalModel, (Function2) it$iv3, $composer, 0);
                if (((Boolean) dialogVisibleState.getValue()).booleanValue()) {
                    SignalViewModel.SignalModel currentSignal = (SignalViewModel.SignalModel) signalModelState.getValue();
                    Float distanceValue = (Float) distanceState.getValue();
                    // A null distance, such as before the LiveData has emitted, is shown as 0f.
                    float distance = distanceValue != null ? distanceValue.floatValue() : 0.0f;
                    $composer.startReplaceGroup(-1638744157);
                    boolean changed$iv$iv3 = $composer.changed(dialogVisibleState) | $composer.changed(selectedReportIdState) | $composer.changed(signalModelState);
                    Object it2 = $composer.rememberedValue();
                    if (changed$iv$iv3 || it2 == Composer.Companion.getEmpty()) {
                        // The callback is recreated whenever any of the three states it captures
                        // changes, so FullScreenSignal never holds stale state objects.
                        it2 = new NorsavexEntryAction(dialogVisibleState, signalModelState, 1, selectedReportIdState);
                        $composer.updateRememberedValue(it2);
                    }
                    $composer.endReplaceGroup();
                    // The bare Modifier.Companion means the dialog gets no extra layout modifiers.
                    FullScreenSignalKt.FullScreenSignal(androidx.compose.ui.Modifier.Companion, currentSignal, distance, (Function0) it2, $composer, 0);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
