/*
 * Renders the emergency vehicle warning settings screen with fixed sample state for
 * SAFETY_VEHICLES and the final flag off. Before drawing, it registers a configuration manager
 * built from the local context. Each of the five callbacks is created once and stored in the
 * composition's remembered slots. Later passes reuse those slots, so the screen receives the same
 * instances every time.
 */
package app.valsadex;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import nl.talririx.models.enums.SignalScreens;

import alerts2.AppDependencies;

import app.services.ServiceLocator;

import app.lambdas.ScreenLambda;
import app.lambdas.ContentLambda;

import nl.talririx.features.bledevices.models.data.DfuFunctionHandler;

import parking.topnotification.DispatchAction;

import kotlin.Unit;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Renders the emergency vehicle warning settings with remembered callbacks.
 */
public final class EmergencyVehicleSheetPreview implements Function2 {
    public static final EmergencyVehicleSheetPreview INSTANCE = new EmergencyVehicleSheetPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips to the group end only when the low two bits of changed are 2 and the composer
        // permits skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1807237459, changed, -1, "nl.talririx.fmx.composables.settings.warnings.hazardsituations.ComposableSingletons$SettingsWarningsEmergencyVehicleKt.lambda-2.<anonymous> (SettingsWarningsEmergencyVehicle.kt:158)");
            }
            Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // This runs on every pass that is not skipped, so the locator is set again each time
            // the body executes, using the factory's instance for the current context.
            ServiceLocator.setConfigurationManager((Context) context, AppDependencies.FACTORY.getInstance((Context) context));
            composer.startReplaceGroup(654261740);
            // The slot is read first. If it still holds the composer's Empty marker, the handler
            // is created and stored; later passes get the stored object back instead of a new one.
            Object rememberedHeader = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedHeader == companion.getEmpty()) {
                rememberedHeader = new DfuFunctionHandler(1);
                composer.updateRememberedValue(rememberedHeader);
            }
            Function2 header = (Function2) rememberedHeader;
            // Each remembered value lives in its own replace group with its own key. The groups
            // and reads must occur in this same order on every pass, because slots are matched by
            // position within the group.
            composer.endReplaceGroup(); composer.startReplaceGroup(654263055); Object rememberedContentState = composer.rememberedValue();
            if (rememberedContentState == companion.getEmpty()) {
                rememberedContentState = new NoOpAlertSignalHandler();
                composer.updateRememberedValue(rememberedContentState);
            }
            Function3 contentState = (Function3) rememberedContentState;
            composer.endReplaceGroup(); composer.startReplaceGroup(654264521); Object rememberedOnToggle = composer.rememberedValue();
            if (rememberedOnToggle == companion.getEmpty()) {
                rememberedOnToggle = new ScreenLambda(6);
                composer.updateRememberedValue(rememberedOnToggle);
            }
            Function1 onToggle = (Function1) rememberedOnToggle;
            composer.endReplaceGroup(); composer.startReplaceGroup(654265901); Object rememberedFooter = composer.rememberedValue();
            if (rememberedFooter == companion.getEmpty()) {
                rememberedFooter = new DispatchAction(1);
                composer.updateRememberedValue(rememberedFooter);
            }
            Function0 footer = (Function0) rememberedFooter;
            composer.endReplaceGroup(); composer.startReplaceGroup(654267363); Object rememberedOnDismiss = composer.rememberedValue();
            if (rememberedOnDismiss == companion.getEmpty()) {
                rememberedOnDismiss = new ContentLambda(7);
                composer.updateRememberedValue(rememberedOnDismiss);
            }
            Function1 onDismiss = (Function1) rememberedOnDismiss;
            composer.endReplaceGroup();
            // The modifier is passed as null, and the warning state objects are built fresh on
            // each pass, while the callbacks come from the remembered slots above. The last
            // boolean is false here; the muted rendering passes true.
            SettingsWarningsEmergencyVehicleKt.SettingsWarningsEmergencyVehicle(null, header, contentState, onToggle, footer, onDismiss, new WarningsSettingsViewModel.BasicWarningUIState(SignalScreens.SAFETY_VEHICLES, null, 58), new WarningsSettingsViewModel.WarningsSettingsUIState(false), false, composer, 100887984, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
