/*
 * Restart lambda that calls one of three composables again with the arguments it stored, given a
 * composer and changed flags. kind picks the target: 0 is PaymentMethodNavHost, 1 is
 * SettingsLanguage, and anything else is AllSoundPacks. The three general fields are cast for each
 * kind to the types that composable expects. The stored flags, with the lowest bit set, are passed
 * through updateChangedFlags on every call.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import settings.general.LanguageSettingsViewModel;
import languagesettings.SettingsLanguageKt;
import app.elbenia.ElbeNiaDialogViewModel;
import settings.sound.SettingsSpeechAndSoundPacksKt;
import settings.sound.SpeechAndSoundPacksViewModel;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object controller;
    public final Object content;
    public final Object callback;
    public final int flags;

    /**
     * Sets kind to 1 and takes SettingsLanguage's arguments in that composable's own order,
     * storing the view model in controller.
     */
    public ScreenContentLambda(Modifier.Companion modifier, Function1 content, Function0 callback, LanguageSettingsViewModel controller, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = content;
        this.callback = callback;
        this.controller = controller;
        this.flags = flags;
    }

    /**
     * General form where kind comes from the last parameter; controller, content and callback must
     * match the casts in that kind's branch, or invoke fails with a ClassCastException.
     */
    public ScreenContentLambda(Modifier modifier, Object controller, Object content, Object callback, int flags, int n) {
        this.kind = n;
        this.modifier = modifier;
        this.controller = controller;
        this.content = content;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Kinds 0 and 1 cast modifier to Modifier.Companion, so they need the default
                // modifier; any other Modifier fails the cast here.
                PaymentMethodNavHostKt.PaymentMethodNavHost((Modifier.Companion) modifier, (NavHostController) controller, (Function1) content, (Function0) callback, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                SettingsLanguageKt.SettingsLanguage((Modifier.Companion) modifier, (Function1) content, (Function0) callback, (LanguageSettingsViewModel) controller, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                // In this branch controller holds the UI state, content holds the sound packs view
                // model and callback holds the dialog view model, and modifier can be any
                // Modifier.
                SettingsSpeechAndSoundPacksKt.AllSoundPacks(modifier, (SpeechAndSoundPacksViewModel.SpeechAndSoundPacksUIState) controller, (SpeechAndSoundPacksViewModel) content, (ElbeNiaDialogViewModel) callback, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
