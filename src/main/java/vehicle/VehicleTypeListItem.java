/*
 * Renders one row of a vehicle type picker. It turns a profile into title, subtitle and
 * description text and passes these, along with the selected flag and click callback, to
 * SelectVehicleTypeItem. It handles Compose's restart-group bookkeeping by hand: a dirty mask
 * built from the changed flags decides whether to skip, and VehicleTypeItemContent is registered
 * so the row can recompose on its own.
 */
package vehicle;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.composables.SelectVehicleTypeItemKt;
import app.util.VehicleProfileUtils;

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;

import kotlin.jvm.functions.Function1;

public final class VehicleTypeListItem {
    // Takes its composer explicitly, so it is not marked @Composable: Kotlin callers pass the
    // composer themselves instead of the compiler adding one.
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void VehicleTypeListItem(Modifier.Companion companion, BaseVehicleProfile profile, boolean selected, Function1 onClick,
            Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1244217764);
        // OR-ing in 6 marks the modifier slot as static, since the incoming modifier is replaced
        // below anyway.
        int dirty = changed | 6;
        // A slot is compared only when the caller left both of its bits at zero; otherwise the
        // caller's answer stands. For the profile, 32 means changed and 16 means same.
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(profile) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 2048 : 1024;
        }
        // 0x493 selects the force bit and the low bit of each slot, and 1170 means every slot is
        // same or static with force off. Example: changed=0 with nothing different gives
        // 6|16|128|1024 = 1174, and 1174 & 0x493 = 1170, so the row is skipped.
        if ((dirty & 0x493) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The incoming modifier is discarded. Modifier.Companion is used for drawing and is
            // also what the restart captures.
            companion = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1244217764, dirty, -1,
                        "nl.talririx.fmx.composables.listitem.SelectVehicleTypeItem (ListItems.kt:52)");
            }
            // LocalContext is read so that the title and description resolve their strings in the
            // current context. The subtitle needs no context.
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String title = VehicleProfileUtils.getTitle(profile, context);
            String subtitle = VehicleProfileUtils.getSubtitle(profile);
            String description = VehicleProfileUtils.getDescription(profile, context);
            // A shift of 6 moves the selected bits (7-9) to 13-15 and the onClick bits (10-12) to
            // 16-18. These match their fifth and sixth positions in SelectVehicleTypeItem, while
            // dirty & 0xe keeps the modifier bits. The three strings get zero bits, so the callee
            // compares them itself.
            int shiftedDirty = dirty << 6;
            SelectVehicleTypeItemKt.SelectVehicleTypeItem(companion, title, subtitle, description, selected, onClick, restartComposer,
                    dirty & 0xe | 0xe000 & shiftedDirty | shiftedDirty & 0x70000);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        Modifier.Companion scopeModifier = companion;
        // When this returns null, no restart scope is registered for the group.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The original changed value is passed rather than dirty, so the restart starts again
            // from the caller's flags.
            scope.updateScope(new VehicleTypeItemContent(scopeModifier, profile, selected, onClick, changed));
        }
    }
}
