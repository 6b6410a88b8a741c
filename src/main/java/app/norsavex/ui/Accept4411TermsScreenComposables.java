/*
 * Holds four reusable Compose content lambdas, each wrapped once in a static ComposableLambda
 * whose key equals the key used in its own trace event. Three of them render Accept4411TermsScreen
 * with the same header icons and terms texts, a state flow starting at false, and two remembered
 * callbacks. The first passes true for the boolean argument, and the other two pass false with a
 * different default mask. The fourth draws a rounded check icon tinted with the primary color read
 * from the LocalColors composition local. Every body has the same shape: a skip check, optional
 * tracing, the work, the end of the trace, then a return of Unit.
 */
package app.norsavex.ui;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.callbacks5.ParkingNavigationLambda;
import app.callbacks5.TripLambda;
import app.callbacks6.ValueProvider;
import app.dialogs.ValueMapper;
import app.reports.ui.DefaultValueProvider;
import app.theme.ColorResources;
import app.theme.ColorTheme;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;

import quaradex.DeferredAction;

public final class Accept4411TermsScreenComposables {
    /**
     * The second argument, false, marks each instance as untracked. Each key is repeated in the
     * matching traceEventStart call, so trace events line up with the lambda that produced them.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1725563515, false, TermsHeaderLambda.instance);

    public static final ComposableLambda headerNoPayLambda = ComposableLambdaKt.composableLambdaInstance(-1965296719, false, TermsHeaderNoPayLambda.instance);

    public static final ComposableLambda headerAltLambda = ComposableLambdaKt.composableLambdaInstance(-1003288229, false, TermsHeaderAltLambda.instance);

    public static final ComposableLambda checkIconLambda = ComposableLambdaKt.composableLambdaInstance(1841708986, false, CheckIconLambda.instance);

    /**
     * Content lambda showing the terms screen with its boolean argument set to true. It is invoked
     * with a Composer and a boxed changed-flag int.
     */
    public static final class TermsHeaderLambda implements Function2 {

        public static final TermsHeaderLambda instance = new TermsHeaderLambda();

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changedArg).intValue();
            // Skip rule: when the low two bits of the changed flags equal 2 and the composer
            // reports it may skip, nothing runs and skipToGroupEnd moves past the group. For
            // example, changed 6 gives 6 & 3 = 2, so a skipping composer skips, while changed 1
            // gives 1 and the body runs.
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                // Start and end of the trace sit behind the same check, so they stay paired.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1725563515, intValue, -1, "com.example.features.common4411.shared.composables.ComposableSingletons$Accept4411TermsScreenKt.lambda-2.<anonymous> (Accept4411TermsScreen.kt:231)");
                }
                // A new flow starting at false is built on each run of the body; only the two
                // callbacks below go through the remembered slots.
                MutableStateFlow termsState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                // Remember pattern: the slot value is read, and only when it is the Empty sentinel
                // is a new callback created and stored, so later recompositions reuse the same
                // instance. Each startReplaceGroup must be closed by endReplaceGroup in the same
                // order, or the slot positions get out of step.
                composer.startReplaceGroup(1786174104);
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ValueMapper((int) 10);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 onAction = (Function1) rememberedValue;
                // Moves on to the next replace group and reads its remembered value
                composer.endReplaceGroup(); composer.startReplaceGroup(1786187576); Object rememberedValue2 = composer.rememberedValue();
                // Same remember pattern for the dismiss callback, in its own group, so the two
                // remembered slots keep separate positions.
                if (rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new DeferredAction(5);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function0 onDismiss = (Function0) rememberedValue2;
                composer.endReplaceGroup();
                // Arguments in order are a null modifier, the action callback, the light and dark
                // header icons, the title and description texts, the state flow, the boolean flag
                // and the dismiss callback, followed by the composer and fixed changed and default
                // masks.
                Accept4411TermsScreenKt.Accept4411TermsScreen(null, onAction, R.drawable.ic_norsavex_register_header, R.drawable.ic_norsavex_register_header_dark, R.string.norsavex_activate_terms_title, R.string.norsavex_activate_terms_description, termsState, true, onDismiss, composer, 113470896, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // Skipped path: the composer jumps over this group and keeps what it emitted
                // before.
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }

        public TermsHeaderLambda() {
        }
    }

    /**
     * Same as the first terms lambda, except that the boolean argument is false, the default mask
     * is 129 instead of 1, and the callbacks come from other classes. Here the state flow is
     * created between the two remember groups.
     */
    public static final class TermsHeaderNoPayLambda implements Function2 {

        public static final TermsHeaderNoPayLambda instance = new TermsHeaderNoPayLambda();

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changedArg).intValue();
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1965296719, intValue, -1, "com.example.features.common4411.shared.composables.ComposableSingletons$Accept4411TermsScreenKt.lambda-3.<anonymous> (Accept4411TermsScreen.kt:247)");
                }
                // Group keys differ from those in the first lambda. Each remember group inside
                // this body needs its own key.
                composer.startReplaceGroup(-1001222663);
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ParkingNavigationLambda(8);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 onAction = (Function1) rememberedValue;
                composer.endReplaceGroup();
                MutableStateFlow termsState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                composer.startReplaceGroup(-1001210279);
                Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new ValueProvider(8);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function0 onDismiss = (Function0) rememberedValue2;
                composer.endReplaceGroup();
                Accept4411TermsScreenKt.Accept4411TermsScreen(null, onAction, R.drawable.ic_norsavex_register_header, R.drawable.ic_norsavex_register_header_dark, R.string.norsavex_activate_terms_title, R.string.norsavex_activate_terms_description, termsState, false, onDismiss, composer, 100887984, 129);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }

        public TermsHeaderNoPayLambda() {
        }
    }

    /**
     * Body matches the no-pay variant step for step; only the two remembered callback objects and
     * the group and trace keys differ.
     */
    public static final class TermsHeaderAltLambda implements Function2 {

        public static final TermsHeaderAltLambda instance = new TermsHeaderAltLambda();

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changedArg).intValue();
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1003288229, intValue, -1, "com.example.features.common4411.shared.composables.ComposableSingletons$Accept4411TermsScreenKt.lambda-4.<anonymous> (Accept4411TermsScreen.kt:262)");
                }
                // Same remember pattern as above; the TripLambda instance is created once and then
                // reused from the slot.
                composer.startReplaceGroup(506349530);
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new TripLambda(13);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 onAction = (Function1) rememberedValue;
                composer.endReplaceGroup();
                MutableStateFlow termsState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
                composer.startReplaceGroup(506361914);
                Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new DefaultValueProvider(3);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function0 onDismiss = (Function0) rememberedValue2;
                composer.endReplaceGroup();
                Accept4411TermsScreenKt.Accept4411TermsScreen(null, onAction, R.drawable.ic_norsavex_register_header, R.drawable.ic_norsavex_register_header_dark, R.string.norsavex_activate_terms_title, R.string.norsavex_activate_terms_description, termsState, false, onDismiss, composer, 100887984, 129);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }

        public TermsHeaderAltLambda() {
        }
    }

    /**
     * Draws the filled rounded check icon without a content description, tinted with the theme's
     * primary color.
     */
    public static final class CheckIconLambda implements Function2 {

        public static final CheckIconLambda instance = new CheckIconLambda();

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            Painter painterResource;
            Composer composer = (Composer) composerArg;
            int intValue = ((Number) changedArg).intValue();
            if ((intValue & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1841708986, intValue, -1, "com.example.features.common4411.shared.composables.ComposableSingletons$Accept4411TermsScreenKt.lambda-1.<anonymous> (Accept4411TermsScreen.kt:184)");
                }
                // The painter is obtained before the theme group opens, so the icon call below has
                // both the painter and the color in hand.
                painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_check_rounded_filled, composer, 6);
                // Inlined read of the theme colors
                composer.startReplaceGroup(-1728809788);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1728809788, 0, -1, "com.example.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
                }
                // consume reads the current LocalColors value, so this icon is recomposed when a
                // different color theme is provided above it.
                ColorTheme colors = (ColorTheme) composer.consume(ColorResources.LocalColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                // Icon arguments are the painter, a null content description, a null third
                // argument, and the primary color, followed by fixed changed and default masks.
                IconKt.Icon_ww6aTOc_3(painterResource, null, null, colors.getPrimaryColors().getColor(), composer, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                // Skipped path keeps the previously drawn icon.
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }

        public CheckIconLambda() {
        }
    }
}
