/*
 * Holds a modifier, four untyped arguments and a changed value, and on invoke replays one of three
 * composables chosen by kind. Kind 0 replays RouteContentContainer, kind 1 replays
 * FuelStationDetailsBottomSheetContent, and any other kind replays ParkingOnboardingBottomSheet.
 * The four arguments are cast to the types each target expects, so they must match the kind. Each
 * branch sets bit 0 of flags before updateChangedFlags and returns Unit.
 */
package melsavik;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import sheet.BottomSheetState;

import app.model.fuel.FuelStation;

import app.model.levels.FuelType;

import app.compose.wrappers.FuelBottomSheet;

import parking.ui.ParkingOnboardingBottomSheetKt;

public final class NavigationComposable implements Function2 {
    public final int kind;

    public NavigationComposable(Modifier.Companion modifier, Object first, Object second, Object third, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

/**
 * o1 must be a Composer and o2 an Integer; o2 is only unboxed, so a null second argument throws.
 */
@Override
public final Object invoke(Object o1, Object o2) {

    switch (kind) {
        case 0:
        {
            Composer composer = (Composer) o1;
            ((Integer) o2).intValue();

            // Here first is an Integer and second to fourth are Strings. The default mask 0 marks
            // every argument as passed.
            MelsaVikKt.RouteContentContainer(
                    modifier,
                    (Integer) this.first,
                    (String) this.second,
                    (String) this.third,
                    (String) this.fourth,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                    0);

        return Unit.INSTANCE;
        }
        // Kind 1 expects two Function0 callbacks, a FuelStation and a FuelType, in that order.
        case 1:
        {
            Composer composer = (Composer) o1;
            ((Integer) o2).intValue();
            FuelBottomSheet.FuelStationDetailsBottomSheetContent(
                    this.modifier,
                    (Function0<Unit>) this.first,
                    (Function0<Unit>) this.second,
                    (FuelStation) this.third,
                    (FuelType) this.fourth,
                    composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return Unit.INSTANCE;
        }
        // Any kind other than 0 or 1 lands here and expects a NavHostController, two Function0
        // callbacks and a BottomSheetState.
        default:
        {
            Composer composer = (Composer)o1;
            ((Integer)o2).intValue();
            ParkingOnboardingBottomSheetKt.ParkingOnboardingBottomSheet(
                    this.modifier,
                    (NavHostController) this.first,
                    (Function0<Unit>) this.second,
                    (Function0<Unit>) this.third,
                    (BottomSheetState) this.fourth,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags | 1)
            );
            return Unit.INSTANCE;
        }
    }
}

    public final Modifier.Companion modifier;
    /**
     * These are untyped so one class serves all three kinds; a mismatched type fails with
     * ClassCastException at invoke.
     */
    public final Object first, second, third, fourth;
    public final int flags;
}
