/*
 * Routes two restart calls through one Function2 by an int variant. Variant 0 re-runs
 * FlagEmojiAndWelcomeText with first as Modifier.Companion and second as Country. Any other value
 * re-runs MenuItemImpl.historyMenuItem with first as the Function0 and second as the IconData.
 * Both paths force the captured change flags and pass the defaults mask through.
 */
package app.brivino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.menu.IconData;
import app.menu.items.MenuItemImpl;

import kotlin.Unit;

import nl.talririx.fmx.models.data.country.Country;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchComposeLambda implements Function2 {
    /**
     * Fixes at construction which call is made and how first and second are cast.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final int changed;
    public final int defaults;

    public SwitchComposeLambda(Object first, Object second, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object first = this.first;
        Object second = this.second;
        int changed = this.changed;
        Composer composer = (Composer) composerArg;
        // Null check only: the incoming flag value is never read.
        changedArg.getClass();
        switch (variant) {
            case 0:
                // Setting bit 0 forces the welcome text to run. For example, a captured 2 becomes
                // 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int defaults = this.defaults;
                BriviNoBottomSheetKt.FlagEmojiAndWelcomeText((Modifier.Companion) first, (Country) second, composer, updateChangedFlags, defaults);
                return Unit.INSTANCE;
            default:
                int menuChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                int menuDefaults = this.defaults;
                // The argument order here differs from the other branch, with the flags first and
                // the callback last.
                MenuItemImpl.historyMenuItem(menuChangedFlags, menuDefaults, composer, (IconData) second, (Function0) first);
                return Unit.INSTANCE;
        }
    }
}
