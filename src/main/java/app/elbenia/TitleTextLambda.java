/*
 * Stores the modifier, the title, subtitle and description texts, an optional icon resource id and
 * the changed flags of one elbeNiaDefaultContent call, and replays them when given a composer.
 */
package app.elbenia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart entry for elbeNiaDefaultContent, which replays the captured texts and optional icon
 * id.
 */
public final class TitleTextLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final String title;
    public final String subtitle;
    public final String description;
    /**
     * A boxed Integer, so it can hold null. It is forwarded exactly as captured.
     */
    public final Integer iconResId;
    public final int changedFlags;

    public TitleTextLambda(Modifier.Companion modifier, String title, String subtitle, String description, Integer iconResId, int changedFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconResId = iconResId;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on for the restart. The changed argument supplied by the composer is
        // only type-checked.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String description = this.description;
        Integer iconResId = this.iconResId;
        // The argument order differs from the field order: the flags and composer come first, then
        // the modifier and icon id, then the three texts. The compiler would not catch two String
        // arguments swapped by mistake.
        ElbeNiaDialogKt.elbeNiaDefaultContent(updateChangedFlags, composer, modifier, iconResId, title, subtitle, description);
        return Unit.INSTANCE;
    }
}
