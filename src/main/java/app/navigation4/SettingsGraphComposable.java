/*
 * Navigation destination body that shows the speech and sound packs settings screen. On each
 * composition it remembers a boolean-setting adapter built over the home view model, and rebuilds
 * it only when that model instance changes. It then passes the adapter and the dialog view model
 * to the screen, so the function object stays the same across recompositions while the same model
 * is held.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.elbenia.ElbeNiaDialogViewModel;

import settings.general.SettingsHomeViewModel;
import settings.sound.SettingsSpeechAndSoundPacksKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphComposable implements Function4 {
    public final ElbeNiaDialogViewModel $callbacks;
    public final SettingsHomeViewModel $state;

    public SettingsGraphComposable(ElbeNiaDialogViewModel elbeNiaDialogViewModel, SettingsHomeViewModel settingsHomeViewModel) {
        this.$callbacks = elbeNiaDialogViewModel;
        this.$state = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The scope and the back-stack entry must both be non-null, although neither is used after
        // this check. The flags are read only for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1672302960, changed, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:252)");
        }
        // The replace group keeps the remembered slot at a fixed position. Start and end must stay
        // paired around the remember steps.
        composer.startReplaceGroup(-1660392152);
        boolean changedInstance = composer.changedInstance(this.$state);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new BooleanSettingAdapter(this.$state, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composer.endReplaceGroup();
        // Default mask 5 is binary 101. It marks the first and third parameters, the two nulls, as
        // left out.
        SettingsSpeechAndSoundPacksKt.SettingsSpeechAndSoundPacks(null, this.$callbacks, null, function1, composer, 0, 5);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
