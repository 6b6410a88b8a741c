/*
 * Holds the arguments of one EditNawScreen call, including two changed-flag words and a default
 * mask, and replays it on the Composer it receives. Only the first changed word gets bit 0 set.
 * Both words pass through updateChangedFlags, and the default mask is forwarded unchanged.
 */
package app.norsavex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;

import calnolor.CALNOLORState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlateListContent implements Function2 {
    /**
     * Typed as Modifier.Companion, so the captured modifier can only be the empty companion
     * Modifier.
     */
    public final Modifier.Companion $modifier;
    public final CALNOLORState $plateItems;

    public final boolean $enabled;
    /**
     * The reference is stored, not a copy, so changes the caller later makes to this list are seen
     * on replay.
     */
    public final ArrayList $itemList;
    public final Function1 $onAddPlate;
    public final Function1 $onRemovePlate;
    public final Function1 $onEditPlate;
    public final Function1 $onSelectPlate;
    public final Function1 $onRefresh;
    public final Function1 $onDelete;
    public final Function0 $onEmpty;
    public final int $$changed;
    /**
     * Second changed word for the callee's later parameters; unlike $$changed, it does not get bit
     * 0 set.
     */
    public final int $$changed1;
    public final int $$default;

    public PlateListContent(Modifier.Companion modifier, CALNOLORState plateItems, boolean enabled,
                                    ArrayList itemList,
                                    Function1 onAddPlate,
                                    Function1 onRemovePlate,
                                    Function1 onEditPlate,
                                    Function1 onSelectPlate,
                                    Function1 onRefresh,
                                    Function1 onDelete,
                                    Function0 onEmpty, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$plateItems = plateItems;
        this.$enabled = enabled;
        this.$itemList = itemList;
        this.$onAddPlate = onAddPlate;
        this.$onRemovePlate = onRemovePlate;
        this.$onEditPlate = onEditPlate;
        this.$onSelectPlate = onSelectPlate;
        this.$onRefresh = onRefresh;
        this.$onDelete = onDelete;
        this.$onEmpty = onEmpty;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * Casts to Composer and Integer; other argument types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Integer) changedArg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: a $$changed of 8 becomes 9, while a $$changed1 of 8 stays 8 before each passes
     * through updateChangedFlags.
     */
    public final void invoke(Composer composer, int changed) {
        EditNawScreenKt.EditNawScreen(this.$modifier, this.$plateItems, this.$enabled, this.$itemList, this.$onAddPlate, this.$onRemovePlate, this.$onEditPlate, this.$onSelectPlate, this.$onRefresh, this.$onDelete, this.$onEmpty, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
    }
}
