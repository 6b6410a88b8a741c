/*
 * Calls ManageDevicesContentKt.DeviceItem again with the ten values captured at construction plus
 * the Composer from its first argument. Two of the three int fields go through unchanged; only
 * changedFlags2 is turned into the composer mask.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormFieldContent implements Function2 {
    public final Modifier.Companion modifier;
    public final String title;
    public final boolean enabled;
    /**
     * Passed to DeviceItem as its fourth ordinary argument, right after enabled, and not used as
     * the composer mask.
     */
    public final int changedFlags;
    public final String subtitle;
    public final Integer icon;
    public final String label;
    public final String hint;
    public final boolean checked;
    public final Function0 onClick;
    /**
     * The only field that goes through updateChangedFlags, after its lowest bit is set.
     */
    public final int changedFlags2;
    /**
     * Passed unchanged as DeviceItem's last argument, after the updated mask.
     */
    public final int defaultFlags;

    public FormFieldContent(Modifier.Companion modifier, String title, boolean enabled, int changedFlags, String subtitle, Integer icon, String label, String hint, boolean checked, Function0 onClick, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.subtitle = subtitle;
        this.icon = icon;
        this.label = label;
        this.hint = hint;
        this.checked = checked;
        this.onClick = onClick;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // The second argument must be a non-null Integer; getClass throws NullPointerException on
        // null and its value is otherwise unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2 | 1);
        String subtitle = this.subtitle;
        Integer num = this.icon;
        String label = this.label;
        String hint = this.hint;
        boolean checked = this.checked;
        Function0 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        // The argument order matches the constructor's field order, with the Composer and the two
        // flag values appended at the end.
        ManageDevicesContentKt.DeviceItem(this.modifier, this.title, this.enabled, this.changedFlags, subtitle, num, label, hint, checked, onClick, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
