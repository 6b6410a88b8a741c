/*
 * Holds two ComposableLambda singletons built at class initialisation. closeIconLambda draws a
 * 17.5 dp close icon tinted with the theme's primary colour, choosing the dark or light variant by
 * system theme. sheetLambda shows DeviceTypeBottomSheet for the Phone device type, with a
 * remembered sheet state and remembered callbacks. Both content objects take a Composer and a
 * changed mask, skip when allowed, emit trace events only while tracing is on, and keep their
 * replace groups balanced.
 */
package app.talvera.settings;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.theme.ColorResources;
import app.theme.ColorTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.features.talvera.model.TripHistoryDeviceType;

public final class TalveRaComposables {
    /**
     * The key matches the one passed to traceEventStart in CloseIconContent; false is passed as
     * the tracked argument.
     */
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-809727666, false, CloseIconContent.INSTANCE);
    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(2111297696, false, SheetContent.INSTANCE);

    /**
     * Stateless, so one shared INSTANCE serves every use.
     */
    public static final class CloseIconContent implements Function2 {
        public static final CloseIconContent INSTANCE = new CloseIconContent();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            int changed = ((Number) obj2).intValue();
            // Skips only when the low two bits equal 2 and the composer allows skipping. A mask of
            // 2 can skip, while 3, with the lowest bit set, always runs the body.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-809727666, changed, -1, "nl.talririx.features.talvera.main.settings.ComposableSingletons$TalveRaSettingsFragmentKt.lambda-1.<anonymous> (TalveRaSettingsFragment.kt:290)");
                }
                Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(17.5f));
                Painter painter = PainterResources_androidKt.painterResource(nl.talririx.R.drawable.ic_close_without_padding, composer, 6);
                long iconColor;
                // A system dark theme picks the primary colour's dark value, otherwise its light
                // value. Each branch opens its own replace group with a distinct key, so the
                // composer can tell which branch ran.
                if (DarkThemeKt.isSystemInDarkTheme(composer, 0)) {
                    composer.startReplaceGroup(-308574724); if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
                    }
                    composer.startReplaceGroup(-1728809788);
                    // Reads the colour theme from the LocalColors composition local, so the icon
                    // follows whichever theme the caller provides.
                    ColorTheme colors = composer.consume(ColorResources.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Each branch closes the colour read's replace group, and the call below
                    // closes the branch's own. The number of endReplaceGroup calls on each path
                    // must equal the groups opened, or the composer's group structure breaks.
                    composer.endReplaceGroup();
                    iconColor = colors.getPrimaryColors().getDarkValue();
                } else {
                    composer.startReplaceGroup(-308573412); if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
                    }
                    composer.startReplaceGroup(-1728809788);
                    ColorTheme colors = composer.consume(ColorResources.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceGroup();
                    iconColor = colors.getPrimaryColors().getLightValue();
                }
                // Closes the branch group opened at the top of whichever branch ran.
                composer.endReplaceGroup();
                // The icon gets the content description "close", the 17.5 dp size modifier and the
                // chosen colour.
                IconKt.Icon_ww6aTOc_3(painter, "close", modifier, iconColor, composer, 432, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
    }

    public static final class SheetContent implements Function2 {
        public static final SheetContent INSTANCE = new SheetContent();

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Composer composer = (Composer) obj;
            int changed = ((Number) obj2).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2111297696, changed, -1, "nl.talririx.features.talvera.main.settings.ComposableSingletons$TalveRaSettingsFragmentKt.lambda-2.<anonymous> (TalveRaSettingsFragment.kt:352)");
                }
                // The sheet state is remembered, so it survives recomposition.
                SheetState rememberModalBottomSheetState = ModalBottomSheetKt.rememberModalBottomSheetState(false, null, composer, 0, 3);
                TripHistoryDeviceType.Phone phone = TripHistoryDeviceType.Phone.INSTANCE;
                // Each remembered object is created only when its slot holds
                // Composer.Companion.getEmpty(), that is on first composition. It is then stored
                // with updateRememberedValue, and later passes reuse the same instance.
                composer.startReplaceGroup(1199057307);
                Object rememberedValue = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                if (rememberedValue == companion.getEmpty()) {
                    rememberedValue = new androidx.room.q_2(3);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 rememberedAction = (Function0) rememberedValue;
                // The second remember gets its own replace group and key, so its slot is never
                // confused with the first.
                composer.endReplaceGroup(); composer.startReplaceGroup(1199058554); Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == companion.getEmpty()) {
                    rememberedValue2 = new androidx.room.s(1);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function1 rememberedCallback = (Function1) rememberedValue2;
                composer.endReplaceGroup();
                // Shows the sheet with Phone as the device type, the two remembered callbacks and
                // the remembered sheet state.
                TripHistoryDeviceTypeSheetKt.DeviceTypeBottomSheet(rememberedAction, phone, rememberedCallback, rememberModalBottomSheetState, composer, 438);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
