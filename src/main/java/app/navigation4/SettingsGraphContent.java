/*
 * Destination content for the force-phone-speaker sound setting. It remembers a
 * BooleanToggleAction built from the home view model and the value 5. It passes that action as the
 * single Function1 callback to SettingsSoundForcePhoneSpeaker, and holds no other state.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.SettingsHomeViewModel;
import settings.general.SettingsSoundForcePhoneSpeakerKt;

public final class SettingsGraphContent implements Function4 {
    public final  SettingsHomeViewModel viewModel;

    public SettingsGraphContent( SettingsHomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2063893794, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:403)");
        }
        // The replace group brackets the remember logic so its slot sits at a stable position.
        // startReplaceGroup and endReplaceGroup must stay paired, or the composer's group
        // structure no longer matches between compositions.
        composer.startReplaceGroup(-1660219256);
        boolean zChangedInstance = composer.changedInstance( viewModel);
        Object objRememberedValue = composer.rememberedValue();
        // A new action is created only on first composition or when a different view model
        // instance arrives, so the callback identity stays stable across recompositions.
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
            BooleanToggleAction speakerToggle = new BooleanToggleAction(viewModel, 5);
            composer.updateRememberedValue(speakerToggle);
            objRememberedValue = speakerToggle;
        }
        Function1 function1 = (Function1) objRememberedValue;
        composer.endReplaceGroup();
        // The trailing 3, binary 11, lets the first two arguments, passed as null, take their
        // defaults; 0 passes no change flags.
        SettingsSoundForcePhoneSpeakerKt.SettingsSoundForcePhoneSpeaker(null, null, function1, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
