/*
 * Renders an action entry of the app-top list. If the item has leading content, it emits
 * AppTopComponents.ActionTitle with a remembered click handler built from the transition state,
 * the view model and the shared MutableState. Otherwise it falls back to AppTopComponents.Title
 * with the same title. In both paths the text size is the theme's large font size when the item
 * asks for the theme size, and null otherwise. Replace groups are opened and closed in strict
 * pairs so that Compose can match its slot table across recompositions.
 */
package app.apptop;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.TextUnit;

import app.content.LeadingContent;
import app.flow.combine.AppTopContentViewModel;
import app.theme2.DimensLocals;
import app.theme2.StyleSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppTopLeadingLambda implements Function2 {
    /**
     * Captured entry; invoke casts it to ActionItem without a check, so only action entries may be
     * given here.
     */
    public final AppTopContentViewModel.AppTopItem item;
    public final AnimatedVisibilityScope visibilityScope;
    public final MutableTransitionState<Boolean> transitionState;
    public final AppTopContentViewModel viewModel;
    /**
     * Shared flag that is only handed to the click action; this class never reads or writes it.
     */
    public final MutableState<Boolean> state;

    public AppTopLeadingLambda(AppTopContentViewModel.AppTopItem appTopItem, AnimatedVisibilityScope animatedVisibilityScope, MutableTransitionState<Boolean> mutableTransitionState, AppTopContentViewModel appTopContentViewModel, MutableState<Boolean> mutableState) {
        this.item = appTopItem;
        this.visibilityScope = animatedVisibilityScope;
        this.transitionState = mutableTransitionState;
        this.viewModel = appTopContentViewModel;
        this.state = mutableState;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Nothing changed and the composer allows skipping
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(183145622, intValue, -1,
                        "nl.roadwatch.fmx.composables.apptop.AppTopContent.<anonymous>.<anonymous>.<anonymous> (AppTopContent.kt:309)");
            }
            AppTopContentViewModel.AppTopItem.ActionItem actionItem = (AppTopContentViewModel.AppTopItem.ActionItem) this.item;
            LeadingContent content = actionItem.getContent();
            // This group wraps the whole leading-content branch. It is closed after that branch
            // whether or not the content is null, so the group nesting is the same in both cases.
            composer.startReplaceGroup(-1185420206);
            Unit result;
            if (content == null) {
                // A null result means nothing was drawn, which later triggers the plain-title
                // fallback.
                result = null;
            } else {
                String title = actionItem.getTitle();
                composer.startReplaceGroup(-1185415816);
                TextUnit unit;
                if (actionItem.useThemeTextSize()) {
                    composer.startReplaceGroup(1387740929);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1387740929, 0, -1,
                                "nl.roadwatch.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
                    }
                    // Reads the current dimension set from the LocalDimensions composition local,
                    // so this call recomposes when the provided dimensions change.
                    StyleSet dimensions = composer.consume(DimensLocals.LocalDimensions);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceGroup();
                    // The packed large font size is boxed into a TextUnit so it can travel as a
                    // nullable object; the other branch passes null instead.
                    unit = TextUnit.box_impl(dimensions.getFontSizes().getLarge());
                } else {
                    unit = null;
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(1085309099);
                MutableTransitionState<Boolean> transitionState = this.transitionState;
                // The click action is rebuilt only when the transition state or view model
                // instance differs from the last composition, or when nothing has been remembered
                // yet. Otherwise the same Function0 is reused. A change of the shared state alone
                // does not rebuild it.
                boolean changedInstance = composer.changedInstance(transitionState);
                AppTopContentViewModel viewModel = this.viewModel;
                boolean changed = changedInstance | composer.changedInstance(viewModel);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == Composer.Companion_2.getEmpty()) {
                    remembered = new AppTopClickAction(transitionState, viewModel, 0, state);
                    // Stores the action in the slot table so that later compositions get it back
                    // from rememberedValue.
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                int variant = actionItem.getVariant();
                // content.value supplies the leading content, and the item's variant is forwarded
                // unchanged.
                AppTopComponents.ActionTitle(null, title, unit, content.value, 0, onClick, variant, composer, 0);
                result = Unit.INSTANCE;
            }
            composer.endReplaceGroup();
            // Without leading content only the plain title is shown
            if (result == null) {
                // Fallback path: it repeats the theme-size lookup inside its own keyed group,
                // because the first lookup ran only inside the content branch.
                String title = actionItem.getTitle();
                composer.startReplaceGroup(-1185393032);
                TextUnit unit;
                if (actionItem.useThemeTextSize()) {
                    composer.startReplaceGroup(1387740929);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1387740929, 0, -1,
                                "nl.roadwatch.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
                    }
                    StyleSet dimensions = composer.consume(DimensLocals.LocalDimensions);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceGroup();
                    unit = TextUnit.box_impl(dimensions.getFontSizes().getLarge());
                } else {
                    unit = null;
                }
                composer.endReplaceGroup();
                AppTopComponents.Title(null, title, unit, 0, 0, composer, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
