/*
 * Draws the close button of the user PIN sheet as an icon button sized by the theme's stroke
 * dimension. The click handler is a ClickAction built from the view model and onClick. It is kept
 * in the composer's remembered slot, so the same handler object is reused until either input
 * changes.
 */
package app.bottomsheet2;

import app.compose.bridge.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import callbacks.ClickAction;
import kotlin.Unit;
import app.theme2.DimensLocals;
import app.theme2.StyleSet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PinButtonContent implements Function2 {
    public final UserPinViewModel viewModel;
    public final Function0<Unit> onClick;

    public PinButtonContent(UserPinViewModel userPinViewModel, Function0<Unit> onClick) {
        this.viewModel = userPinViewModel;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A changed value whose low two bits equal 2, such as 6, lets a skipping composer skip the
        // whole button.
        if ((intValue & 3) == 2 && p0.getSkipping()) {
            p0.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2011041138, intValue, -1, "nl.talririx.fmx.composables.bottomsheet.UserPinBottomSheetContent.<anonymous>.<anonymous>.<anonymous> (UserPinBottomSheet.kt:203)");
            }
            Modifier.Companion companion = Modifier.Companion;
            p0.startReplaceGroup(1387740929);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387740929, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
            }
            // Reads the StyleSet provided through DimensLocals.LocalDimens at this point in the
            // tree. The replace group started above must be closed right after, so that group
            // starts and ends stay paired.
            StyleSet styleSet = (StyleSet) p0.consume(DimensLocals.LocalDimens);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            p0.endReplaceGroup();
            float stroke = styleSet.getSize().getStroke();
            p0.startReplaceGroup(1077650627);
            UserPinViewModel userPinViewModel = this.viewModel;
            boolean changedInstance = p0.changedInstance(userPinViewModel);
            Function0<Unit> onClick = this.onClick;
            boolean z = changedInstance | p0.changed(onClick);
            Object remembered = p0.rememberedValue();
            // Builds a new ClickAction only when the view model instance or onClick has changed
            // since the last composition, or on the first pass when the slot still holds the empty
            // marker. Otherwise the cached handler is reused, so IconButton keeps getting the same
            // click object.
            if (z || remembered == Composer.Companion.getEmpty()) {
                remembered = new ClickAction(1, userPinViewModel, onClick);
                p0.updateRememberedValue(remembered);
            }
            Function0 onButtonClick = (Function0) remembered;
            p0.endReplaceGroup();
            // Width and height both come from the stroke dimension, and the icon content is the
            // shared closeIcon lambda.
            IconButtonKt.IconButton(onButtonClick, SizeKt.size_3ABfNKs(companion, stroke), false, null, null, (Function2) UserPinSheetLambdas.closeIcon, p0, 196608, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
