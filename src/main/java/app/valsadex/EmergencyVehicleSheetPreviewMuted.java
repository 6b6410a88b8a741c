/*
 * Renders the emergency vehicle warning settings screen with the same fixed SAFETY_VEHICLES state
 * as the unmuted rendering, but with the last boolean set to true and a different set of callback
 * objects. It first registers a configuration manager for the local context. It then caches five
 * callbacks in remembered slots, so the screen receives the same instances on every pass.
 */
package app.valsadex;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import nl.talririx.models.enums.SignalScreens;

import alerts2.AppDependencies;

import app.services.ServiceLocator;

import callbacks.KeyedAction;
import callbacks.KeyedCallback;

import app.lambdas.BannerSemanticsLambda;

import kotlin.Unit;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Renders the emergency vehicle warning settings with remembered callbacks and the last flag set.
 */
public final class EmergencyVehicleSheetPreviewMuted implements Function2 {
    public static final EmergencyVehicleSheetPreviewMuted INSTANCE = new EmergencyVehicleSheetPreviewMuted();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the two low bits of changed read 2 and the composer may skip, nothing below runs
        // and the earlier output is reused.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-343318764, changed, -1, "nl.talririx.fmx.composables.settings.warnings.hazardsituations.ComposableSingletons$SettingsWarningsEmergencyVehicleKt.lambda-3.<anonymous> (SettingsWarningsEmergencyVehicle.kt:181)");
            }
            Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // This is executed on each non-skipped pass, so the locator's configuration manager is
            // set again every time with the factory's instance for this context.
            ServiceLocator.setConfigurationManager((Context) context, AppDependencies.FACTORY.getInstance((Context) context));
            composer.startReplaceGroup(-2133129555);
            Object rememberedHeader = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The composer's Empty marker means the slot has never been filled. Only then is a new
            // handler built and stored, so later passes see the first instance.
            if (rememberedHeader == companion.getEmpty()) {
                rememberedHeader = new NoOpSignalScreenHandler();
                composer.updateRememberedValue(rememberedHeader);
            }
            Function2 header = (Function2) rememberedHeader;
            // Each remembered callback has its own keyed replace group. The reads must happen in
            // this fixed order on each pass, because slots within a group are matched by position.
            composer.endReplaceGroup(); composer.startReplaceGroup(-2133128240); Object rememberedContentState = composer.rememberedValue();
            if (rememberedContentState == companion.getEmpty()) {
                rememberedContentState = new IgnoreScreenSignalCallback();
                composer.updateRememberedValue(rememberedContentState);
            }
            Function3 contentState = (Function3) rememberedContentState;
            composer.endReplaceGroup(); composer.startReplaceGroup(-2133126774); Object rememberedOnToggle = composer.rememberedValue();
            if (rememberedOnToggle == companion.getEmpty()) {
                rememberedOnToggle = new KeyedCallback(4);
                composer.updateRememberedValue(rememberedOnToggle);
            }
            Function1 onToggle = (Function1) rememberedOnToggle;
            composer.endReplaceGroup(); composer.startReplaceGroup(-2133125394); Object rememberedFooter = composer.rememberedValue();
            if (rememberedFooter == companion.getEmpty()) {
                rememberedFooter = new KeyedAction(3);
                composer.updateRememberedValue(rememberedFooter);
            }
            Function0 footer = (Function0) rememberedFooter;
            composer.endReplaceGroup(); composer.startReplaceGroup(-2133123932); Object rememberedOnDismiss = composer.rememberedValue();
            if (rememberedOnDismiss == companion.getEmpty()) {
                rememberedOnDismiss = new BannerSemanticsLambda(7);
                composer.updateRememberedValue(rememberedOnDismiss);
            }
            Function1 onDismiss = (Function1) rememberedOnDismiss;
            composer.endReplaceGroup();
            // Unlike the callbacks, the two UI state objects are newly constructed on every pass.
            // The last boolean is true here, where the unmuted rendering passes false.
            SettingsWarningsEmergencyVehicleKt.SettingsWarningsEmergencyVehicle(null, header, contentState, onToggle, footer, onDismiss, new WarningsSettingsViewModel.BasicWarningUIState(SignalScreens.SAFETY_VEHICLES, null, 58), new WarningsSettingsViewModel.WarningsSettingsUIState(false), true, composer, 100887984, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
