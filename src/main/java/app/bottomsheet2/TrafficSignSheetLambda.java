/*
 * Composable lambda that serves two screens, chosen by kind. Kind 0 forwards to a captured
 * composable content slot with changed flags of 0. Any other kind draws AboutTopBar. It passes the
 * cits_url string resource, read through the locale helper, and two remembered actions: a
 * VoidActionWrapper around the captured Function0 and an androidx.room.v_2 of kind 5. The content
 * field is a plain Function, so its runtime type must match the kind: a ComposableLambda for kind
 * 0, a Function0 otherwise.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import about.AboutTopBarKt;
import features.bledevices.composables.VoidActionWrapper;
import app.language.LocaleStringResources;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import nl.talririx.R;

public final class TrafficSignSheetLambda implements Function2 {
    public final Function content;
    public final int kind;

    public TrafficSignSheetLambda(Function content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, neither
        // branch draws anything.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Here the kind picks only the trace label; the second switch picks what is drawn.
                switch (i) {
                    case 0:
                        ComposerKt.traceEventStart(1225128002, changedFlags, -1, "nl.talririx.fmx.composables.bottomsheet.SettingsTrafficSignBottomSheet.<anonymous> (SettingsTrafficSignBottomSheet.kt:83)");
                        break;
                    default:
                        ComposerKt.traceEventStart(-373870616, changedFlags, -1, "nl.talririx.fmx.activities.menu.about.AboutCITSEnvScreen.<anonymous> (AboutCITSEnvScreen.kt:41)");
                        break;
                }
            }
            switch (i) {
                case 0:
                    Integer changed = 0;
                    ((ComposableLambda) this.content).invoke(composer, changed);
                    break;
                default:
                    // The string is resolved during composition through the composer, not through
                    // a Context.
                    String stringResourceLocale = LocaleStringResources.stringResourceLocale(R.string.cits_url, composer, 6);
                    composer.startReplaceGroup(-683011859);
                    Function0 contentAction = (Function0) this.content;
                    // The wrapper is rebuilt only when the captured Function0 changes, so
                    // AboutTopBar otherwise receives the same instance each time.
                    boolean contentChanged = composer.changed(contentAction);
                    Object rememberedAction = composer.rememberedValue();
                    if (contentChanged || rememberedAction == Composer.Companion.getEmpty()) {
                        rememberedAction = new VoidActionWrapper(contentAction, 1);
                        composer.updateRememberedValue(rememberedAction);
                    }
                    Function0 function0 = (Function0) rememberedAction;
                    composer.endReplaceGroup(); composer.startReplaceGroup(-683010142); Object rememberedSecond = composer.rememberedValue();
                    // This action depends on no input, so it is created once on first composition
                    // and then reused.
                    if (rememberedSecond == Composer.Companion.getEmpty()) {
                        rememberedSecond = new androidx.room.v_2(5);
                        composer.updateRememberedValue(rememberedSecond);
                    }
                    Function0 function02 = (Function0) rememberedSecond;
                    composer.endReplaceGroup();
                    AboutTopBarKt.AboutTopBar(stringResourceLocale, true, false, function0, function02, composer, 25008, 0);
                    break;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
