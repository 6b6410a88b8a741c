/*
 * Recomposition callback shared by two composables, chosen by switchId. The four untyped slots
 * hold different things in each mode, and invoke casts each slot to what the chosen composable
 * expects. A mismatch between switchId and the stored values only fails as a ClassCastException
 * when Compose replays the call.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;
import java.util.ArrayList;

import nl.talririx.fmx.models.data.report.Road;

import app.ui.buttons.ButtonsKt;

public final class ListRecomposer implements Function2 {
    /**
     * 0 draws the report title; any other value draws the multi-select column.
     */
    public final int switchId;
    public final Modifier modifier;
    /**
     * Serializable so it can hold either mode's first argument: a String title in mode 0, an
     * ArrayList of items otherwise.
     */
    public final Serializable label;
    public final Object items;
    public final Object onSelect;
    public final int changedFlags;

    public ListRecomposer(Modifier modifier, Serializable label, Object items, Object onSelect, int changedFlags, int switchId) {
        this.switchId = switchId;
        this.modifier = modifier;
        this.label = label;
        this.items = items;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switchId) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // In mode 0 items carries a Road and onSelect carries a nullable Float, despite
                // the slot names.
                Road roadVar = (Road) this.items;
                Float speedValue = (Float) this.onSelect;
                TopReportKt.TopReportTitle(this.modifier, (String) this.label, roadVar, speedValue, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // In the other mode label is the full item list and items is the current
                // selection, so the slot names are shifted by one.
                ArrayList itemsList = (ArrayList) this.label;
                ArrayList selected = (ArrayList) this.items;
                Function1 onSelect = (Function1) this.onSelect;
                // The modifier must then be Modifier.Companion, or the cast throws.
                ButtonsKt.fmxMultiSelectColumn((Modifier.Companion) this.modifier, itemsList, selected, onSelect, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
