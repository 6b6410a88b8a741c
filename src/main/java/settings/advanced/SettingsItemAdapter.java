/*
 * Captures the arguments of one SettingsPrivacyItem call (a modifier, four strings and a click
 * handler) so Compose can call it again as a function of a Composer and an int.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsItemAdapter implements Function2 {
    public final Modifier.Companion modifier;
    public final String title;
    public final String subtitle;
    public final String value;
    public final String link;
    public final Function0 onClick;
    public final int flags;

    public SettingsItemAdapter(Modifier.Companion modifier, String title, String subtitle, String value, String link, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.link = link;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1Composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The int passed in is ignored. The item receives the captured flags, with the lowest bit
        // set and run through updateChangedFlags, together with the given composer.
        int flags0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SettingsPrivacyKt.SettingsPrivacyItem(this.modifier, this.title, this.subtitle, this.value, this.link, this.onClick, p1Composer, flags0);
        return Unit.INSTANCE;
    }
}
