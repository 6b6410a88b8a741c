/*
 * Draws the attribution bottom sheet inside a composition, using the sheet state and visibility
 * flag it is handed. When the flag is true it builds a remembered callback from the activity and
 * passes it, with the sheet state, to OsmAttributionBottomSheet. When the flag is false nothing is
 * emitted, so the sheet leaves the composition.
 */
package app.main.ui;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import nl.talririx.fmx.activities.main.MainActivity;
import app.bottomsheet2.OsmAttributionBottomSheetKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AttributionSheetComposable implements Function2 {
    public final MainActivity activity;
    public final SheetState sheetState;
    public final MutableState<Boolean> isVisible;

    public AttributionSheetComposable(SheetState sheetState, MutableState isVisible, MainActivity activity) {
        this.activity = activity;
        this.sheetState = sheetState;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // When the caller reports no changed inputs and the composer allows skipping, the whole
        // body is skipped and the previous output is kept.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end calls are paired, and they are only made while a trace is being
            // recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1931751265, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpAttributionView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:963)");
            }
            // The sheet is only composed while it is meant to be shown
            if (isVisible.getValue().booleanValue()) {
                Modifier modifier = Modifier.Companion;
                composer.startReplaceGroup(-1781770751);
                boolean changedInstance = composer.changedInstance(activity);
                Object rememberedValue = composer.rememberedValue();
                // The callback is rebuilt only when the activity instance differs from the last
                // composition or nothing has been stored yet, so recomposition otherwise reuses
                // the same object.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new app.debugmenu.ServiceActions(activity, 4);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                composer.endReplaceGroup();
                OsmAttributionBottomSheetKt.OsmAttributionBottomSheet(modifier, function0, sheetState, composer, 6);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
