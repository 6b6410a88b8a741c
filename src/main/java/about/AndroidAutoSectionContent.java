/*
 * Draws the top bar of the Android Auto about screen. Compose invokes it with a Composer and
 * changed flags, and it resolves the localized title, remembers a click callback wrapping the
 * captured onClick, and remembers a back action. It then passes the title and both callbacks to
 * AboutTopBar. Each remembered value sits in its own replace group, so each keeps a separate slot
 * across recompositions.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import parking.topnotification.DispatchAction;

import app.language.LocaleStringResources;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AndroidAutoSectionContent implements Function2 {
    public final Function0<Unit> onClick;

    public AndroidAutoSectionContent(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer composer;
        Composer $composer = (Composer) o1;
        int i = ((Number) o2).intValue();
        // When the low two bits equal 2 and the composer reports skipping, the whole group is
        // skipped instead of being drawn again.
        if ((i&3)==2&&$composer.getSkipping()){
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()){
                ComposerKt.traceEventStart(-2021717742, i, -1, "nl.talririx.fmx.activities.menu.about.AboutAndroidAutoScreen.<anonymous> (AboutAndroidAutoScreen.kt:57)");
            }

            composer = $composer;
            String title = LocaleStringResources.stringResourceLocale(nl.talririx.R.string.common_android_auto, composer, 6);
            composer.startReplaceGroup(867165347);


            Function0<Unit> onClick = this.onClick;
            // A new ActionWrapper is built only when onClick differs from the one seen in the last
            // composition, or when nothing has been stored yet. Otherwise the remembered wrapper
            // is reused.
            boolean changedInstance = composer.changed(onClick);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionWrapper(onClick, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;

            // Moves on to the next remembered group and reads its stored value
            composer.endReplaceGroup();
            composer.startReplaceGroup(867167064);
            Object companion = composer.rememberedValue();
            // This slot depends on no input, so the DispatchAction is created on the first
            // composition and kept for as long as the group lives.
            if (companion == Composer.Companion.getEmpty()) {
                companion = new DispatchAction(4);
                composer.updateRememberedValue(companion);
            }
            Function0 onBack = (Function0) companion;
            composer.endReplaceGroup();

            AboutTopBarKt.AboutTopBar(title, true, false, function0, onBack, composer, 25008, 0);

            if (ComposerKt.isTraceInProgress()){
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
