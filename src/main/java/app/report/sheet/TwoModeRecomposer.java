/*
 * Recomposition callback shared by the report details block and the app icon bottom sheet, chosen
 * by switchId. Its six object slots carry different values in each mode: in mode 0 they are
 * strings, a Road and a Float, and otherwise they are two view models, two callbacks and
 * composable content. invoke casts the slots back to what the chosen composable expects and hands
 * them over with a fresh Composer and rewritten flags.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.models.data.report.Road;

import app.bottomsheet2.AppIconBottomSheetKt;
import app.bottomsheet2.AppIconViewModel;
import app.dialogs5.ConfirmationDialogViewModel;

public final class TwoModeRecomposer implements Function2 {
    public final int switchId;
    public final Modifier modifier;
    /**
     * In the other mode this slot holds the AppIconViewModel.
     */
    public final Object title;
    /**
     * In the other mode this holds the ConfirmationDialogViewModel.
     */
    public final Object subtitle;
    /**
     * In the other mode this holds a Function0 callback.
     */
    public final Object description;
    /**
     * A Road in mode 0; otherwise the second Function0 callback.
     */
    public final Object road;
    /**
     * A nullable Float in mode 0; otherwise the ComposableLambda content.
     */
    public final Object speedLimit;
    public final int changedFlags;

    public TwoModeRecomposer(Modifier modifier, Object title, Object subtitle, Object description, Object road, Object speedLimit, int changedFlags, int switchId) {
        this.switchId = switchId;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.road = road;
        this.speedLimit = speedLimit;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switchId) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Bit 0 is set before updateChangedFlags; e.g. captured 8 becomes 9.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String address = (String) this.title;
                Road roadVar = (Road) this.road;
                Float speed = (Float) this.speedLimit;
                // Title, subtitle and description must all be Strings here, or the casts throw
                // when Compose replays.
                TopReportKt.TopReportDetails(this.modifier, address, (String) this.subtitle, (String) this.description, roadVar, speed, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 action = (Function0) this.road;
                ComposableLambda content = (ComposableLambda) this.speedLimit;
                // The modifier must be Modifier.Companion in this mode.
                AppIconBottomSheetKt.AppIconBottomSheet((Modifier.Companion) this.modifier, (AppIconViewModel) this.title, (ConfirmationDialogViewModel) this.subtitle, (Function0) this.description, action, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
