/*
 * Restart lambda for DeveloperToggleItem. It keeps the title, the two booleans and the two click
 * callbacks from the first call and replays them. Unlike the change mask, defaultFlags is passed
 * through untouched, so parameters that used defaults stay defaulted on every re-run.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AboutSectionContent implements Function2 {
    public final String title;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 onFirstClick;
    public final Function0 onSecondClick;
    public final int changed;
    public final int defaultFlags;

    public AboutSectionContent(String title, boolean enabled, boolean checked, Function0 onFirstClick, Function0 onSecondClick, int changed, int defaultFlags) {
        this.title = title;
        this.enabled = enabled;
        this.checked = checked;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        Function0 onSecondClick = this.onSecondClick;
        // The argument order must follow DeveloperToggleItem's signature. The two booleans and the
        // two callbacks share a type, so swapping either pair would still compile.
        DeveloperToggleItemKt.DeveloperToggleItem(this.title, this.enabled, this.checked, this.onFirstClick, onSecondClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
